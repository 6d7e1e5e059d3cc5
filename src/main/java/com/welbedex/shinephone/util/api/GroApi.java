/*
 * Fetches the system-status device list for a plant: getSystemStatusDeviceList posts plantId and
 * isHaveAmmeter through PostUtil. When the reply's "result" is 1, it maps the "obj" array to a
 * List<GroDevice> with Gson and passes the list to the callback's showGroDevice. Any other result,
 * or an exception while parsing, calls T.toast with the 获取数据失败 string and skips the callback.
 */
package com.welbedex.shinephone.util.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.gro.GroDevice;
import com.welbedex.shinephone.server.internet_callback.gro.GroCallback;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroApi {
    /**
     * 获取系统状态设备数据
     */
    public static void getSystemStatusDeviceList(final Context mContext, final String plantId, final String isHaveAmmeter, final GroCallback callback) {
        PostUtil.post(Urlsutil.getSystemStatusDeviceList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("isHaveAmmeter", isHaveAmmeter);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    // optInt with default 0 treats a missing or non-numeric "result" the same as
                    // any value other than 1.
                    int result = json.optInt("result", 0);
                    if (result == 1) {
                        JSONArray obj = json.optJSONArray("obj");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the List<GroDevice> element type
                        // at runtime, so Gson builds a GroDevice for each array element.
                        Type listTyoe = new TypeToken<List<GroDevice>>() {
                        }.getType();
                        // If obj is absent, toString throws. The catch logs it and shows the
                        // same failure toast as the else branch.
                        List<GroDevice> data = gson.fromJson(obj.toString(), listTyoe);
                        callback.showGroDevice(data);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.toast(R.string.获取数据失败);
                }
            }

            @Override
            public void LoginError(String str) {

            }
        });


    }

}
