/*
 * Fetches the device details and the live status of one storage device, identified by its serial,
 * through two form POSTs, and hands the parsed beans to the attached Wit10DetailView. Each request
 * method shows the loading dialog first, fills the form in Params, then parses the reply's "obj"
 * object with Gson inside success. The bean reaches the view only if a view is still attached when
 * the reply arrives. Parse failures are caught and printed, so the caller gets no callback in that
 * case.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.wit.wit10k.view.Wit10DetailView;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class Wit10kDetaiPresenter extends BasePresenter<Wit10DetailView> {

    public Wit10kDetaiPresenter(Context context, Wit10DetailView baseView) {
        super(context, baseView);
    }

    /**
     * Sends the serial as "witSn" and turns the reply's "obj" into a WitDeviceInfoBean; the broad
     * catch also covers Gson conversion errors, which end with a printed stack trace and no view
     * call.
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
                    // If "obj" is absent, the failure toast is shown and the view receives nothing.
                    JSONObject jsonObject = object.optJSONObject("obj");
                    if (jsonObject == null) {
                        T.toast(R.string.获取数据失败);
                        return;
                    }
                    // Gson reads the fields from the text form of "obj", so any extra keys the
                    // bean does not declare are skipped.
                    WitDeviceInfoBean witDeviceInfoBean = new Gson().fromJson(jsonObject.toString(), WitDeviceInfoBean.class);
                    // The reply is asynchronous, so the view may already be detached; delivery is
                    // skipped in that case.
                    if(getView() != null) {
                        getView().showDeviceInfo(witDeviceInfoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A login error gives no feedback here.
            @Override
            public void LoginError(String errormsg) {
            }
        });
    }

    /**
     * Posts both plantId and the serial, and treats the reply as valid only when "result" is 1.
     * optInt defaults to 0, so a missing or non-numeric "result" shows the failure toast, as
     * {"result":0} does.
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
                    if (mJsonObject.optInt("result", 0) == 1) {
                        JSONObject jsonObject = mJsonObject.optJSONObject("obj");
                        // If "result" is 1 but "obj" is absent, jsonObject is null and toString
                        // throws; the catch prints it, with no toast and no view call.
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
