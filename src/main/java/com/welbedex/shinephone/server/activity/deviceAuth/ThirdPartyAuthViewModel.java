/*
 * Sends two POST calls for a plant's inverter authorization codes: one lists the current codes and
 * the other asks for new ones. Both send the plant id and read a JSON reply in which result 1
 * means success, with the list in "obj" turned into InverterAuthInfo objects by Gson. Each outcome
 * is posted to the same LiveData as a pair of list and message; every failure posts a null list.
 * Because both calls share that LiveData, an observer cannot tell which request produced a value.
 */
package com.welbedex.shinephone.server.activity.deviceAuth;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ThirdPartyAuthViewModel extends ViewModel {
    /**
     * Carries the latest list and server message; the list is null for a server failure, a parse
     * error or a login error.
     */
    public MutableLiveData<Pair<List<InverterAuthInfo>, String>> inverterAuthLiveData = new MutableLiveData<>();
    //查询第三方设备授权码列表
    public void getInverterAuthCodes(String plantId) {
        PostUtil.post(Urlsutil.getInverterAuthCodes(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when "result" is missing or not a number, so such a reply
                    // counts as a failure.
                    int resultCode = jsonObject.optInt("result");
                    String msg = jsonObject.optString("msg");
                    if (resultCode == 1) {
                        // When "obj" is a JSON array, optString returns its JSON text, which Gson
                        // then parses into the list.
                        String obj = jsonObject.optString("obj");
                        List<InverterAuthInfo> deviceList = new Gson().fromJson(obj, 
                            new TypeToken<List<InverterAuthInfo>>() {}.getType());
                        // setValue works only on the main thread, so this depends on PostUtil
                        // calling back there.
                        inverterAuthLiveData.setValue(Pair.create(deviceList, msg));
                    } else {
                        inverterAuthLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    // A parse failure posts a fixed error message in place of the server's.
                    inverterAuthLiveData.setValue(Pair.create(null, "数据解析失败"));
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                inverterAuthLiveData.setValue(Pair.create(null, errorMsg));
            }
        });
    }


    //生成第三方的授权码
    public void generateInverterAuthCodes(String plantId) {
        // Parses the reply exactly as the query does, so the returned list replaces the one on
        // screen.
        PostUtil.post(Urlsutil.generateInverterAuthCodes(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCode = jsonObject.optInt("result");
                    String msg = jsonObject.optString("msg");
                    if (resultCode == 1) {
                        String obj = jsonObject.optString("obj");
                        List<InverterAuthInfo> deviceList = new Gson().fromJson(obj, 
                            new TypeToken<List<InverterAuthInfo>>() {}.getType());
                        inverterAuthLiveData.setValue(Pair.create(deviceList, msg));
                    } else {
                        inverterAuthLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    // Unlike the query, a parse failure here posts an empty message.
                    inverterAuthLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                inverterAuthLiveData.setValue(Pair.create(null, errorMsg));
            }

        });
    }
    
}
