/*
 * Sends setting writes and reads for one device to the server and reports each outcome to the
 * view. sphSet posts a setting key and its parameter map together with the device serial and the
 * app version, then calls setSuccess or setFail. getWITSetData fetches the current values and
 * passes the "obj" object to getData as text. The view must fill deviceId before sphSet is called.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k.itemSet;

import android.content.Context;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.devicesetting.wit.wit10k.view.Wit10kParamView;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Wit10kParamsPresenter extends BasePresenter<Wit10kParamView> {
    /**
     * Serial of the device, filled in by the activity from its intent.
     */
    public String deviceId;

    public Wit10kParamsPresenter(Context context, Wit10kParamView baseView) {
        super(context, baseView);
    }

    /**
     * Posts type and each map entry as request parameters. The map entries are added last, so an
     * entry named serialNum, type or appVersion would replace the fixed value.
     */
    public void sphSet(String type, Map<String, String> map) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.witSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceId);
                params.put("type", type);
                params.put("appVersion", AppUtils.getVersion(ShineApplication.context));
                params.putAll(map);
            }

            @Override
            public void success(String json) {
                // A reply whose success field is anything other than "true", including a missing
                // field, counts as a failure. Nothing is reported when no view is attached.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String isSuccess = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");
                    if (getView() != null) {
                        if ("true".equals(isSuccess)) {
                            getView().setSuccess(msg);
                        } else {
                            getView().setFail(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Requests all current values for witSn. Only a result of "1" that also carries an obj object
     * reaches the view, and a missing result is treated as "0".
     */
    public void getWITSetData(String witSn) {
        Mydialog.Show(context);
        addPostQuest(Urlsutil.getWITSetData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("witSn", witSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null && getView() != null) {
                            getView().getData(obj.toString());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }


}
