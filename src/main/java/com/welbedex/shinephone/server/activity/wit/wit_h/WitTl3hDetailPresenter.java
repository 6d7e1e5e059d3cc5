/*
 * Fetches a device's info and live status by POST, parses the "obj" part of each JSON reply with
 * Gson, and hands the bean to the attached view if there still is one. Both calls show a loading
 * dialog and leave login errors unhandled. The status call goes on only when "result" is 1 and
 * otherwise shows a failure toast.
 */
package com.welbedex.shinephone.server.activity.wit.wit_h;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WitTl3hDetailPresenter extends BasePresenter<WitTl3hDetailView> {

    public WitTl3hDetailPresenter(Context context, WitTl3hDetailView view) {
        super(context, view);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public void getWITInfo(String witSn) {
        Mydialog.Show(context);
        // The request sends only witSn; the reply is expected to hold the device fields under
        // "obj".
        PostUtil.post(Urlsutil.getWITInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("witSn", witSn);
            }

            @Override
            public void LoginError(String dataError) {

            }

            @Override
            public void success(String data) {
                try {
                    // The result flag is not checked here, so a response without an "obj"
                    // object is ignored.
                    JSONObject obj = new JSONObject(data).optJSONObject("obj");
                    if (obj == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    WitDeviceInfoBean witDeviceInfoBean = gson.fromJson(obj.toString(), WitDeviceInfoBean.class);
                    // The view may have been detached before the reply arrived, so it is checked
                    // before each use.
                    if (getView() != null) {
                        getView().showDeviceInfo(witDeviceInfoBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getWITStatusData(Context context, String plantId, String witSn) {
        Mydialog.Show(context);
        // Sends both plantId and witSn as form parameters.
        PostUtil.post(Urlsutil.getWITStatusData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("witSn", witSn);
            }

            @Override
            public void LoginError(String dataError) {

            }

            @Override
            public void success(String data) {
                try {
                    JSONObject root = new JSONObject(data);
                    if (root.optInt("result", 0) == 1) {
                        // If "obj" is missing, obj.toString() throws inside the try; the broad
                        // catch only prints it, so the view is not called.
                        JSONObject obj = root.optJSONObject("obj");
                        Gson gson = new Gson();
                        WitStatusBean witStatusBean = gson.fromJson(obj.toString(), WitStatusBean.class);
                        if (getView() != null) {
                            getView().showStatus(witStatusBean);
                        }
                    } else {
                        T.toast(R.string.获取数据失败);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
