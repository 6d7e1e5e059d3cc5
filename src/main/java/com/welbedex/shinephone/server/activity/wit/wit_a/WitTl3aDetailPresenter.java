/*
 * Requests the device info and status for one device by serial, and delivers the parsed beans to a
 * WitTl3aDetailView when one is still attached. Both methods show the loading dialog before
 * posting, and each parses the reply's "obj" with Gson. A device-info reply without "obj" ends
 * silently. The status reply is used only when "result" is 1, and any other result shows a failure
 * toast.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a;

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

public class WitTl3aDetailPresenter extends BasePresenter<WitTl3aDetailView> {

    public WitTl3aDetailPresenter(Context context, WitTl3aDetailView baseView) {
        super(context, baseView);
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Only JSONException is caught here, so an unchecked Gson conversion error is not handled in
     * this method and leaves success.
     */
    public void getWITInfo(final String witSn) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITInfo(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("witSn", witSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // When "obj" is absent the method returns with no toast and no view call.
                    JSONObject jsonObject = object.optJSONObject("obj");
                    if (jsonObject == null) {
                        return;
                    }
                    WitDeviceInfoBean witDeviceInfoBean = new Gson().fromJson(jsonObject.toString(), WitDeviceInfoBean.class);
                    if(getView() != null) {
                        getView().showDeviceInfo(witDeviceInfoBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
            }
        });
    }

    /**
     * The context parameter shadows the presenter's context field, so the dialog is shown on the
     * context the caller passes.
     */
    public void getWITStatusData(final Context context, final String plantId, final String witSn) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITStatusData(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("witSn", witSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject mJsonObject = new JSONObject(json);
                    // optInt defaults to 0, so a missing "result" counts as failure and shows the
                    // toast.
                    if (mJsonObject.optInt("result", 0) == 1) {
                        JSONObject jsonObject = mJsonObject.optJSONObject("obj");
                        // If "obj" is absent despite result 1, toString throws on null; the catch
                        // prints it and the view gets nothing.
                        WitStatusBean witStatusBean = new Gson().fromJson(jsonObject.toString(), WitStatusBean.class);
                        if(getView() != null) {
                            getView().showStatus(witStatusBean);
                        }
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
            }
        });
    }
}
