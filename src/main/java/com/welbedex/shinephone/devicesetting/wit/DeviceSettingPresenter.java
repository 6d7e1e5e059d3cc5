/*
 * Sends device setting requests and fetches current settings over HTTP through PostUtil, reporting
 * results to a DeviceSettingView. Activities set deviceId and type on it first. deviceId is read
 * when each request's parameters are built, so it must be assigned before witSet or witModelSet is
 * called. Both set methods post to the same endpoint with the serial number, setting type and app
 * version, then add the caller's param entries.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.content.Context;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSettingPresenter extends BasePresenter<DeviceSettingView> {
    public String deviceId;
    public String type;
    public List<String> indexs = new ArrayList<>();

    public DeviceSettingPresenter(Context context, DeviceSettingView baseView) {
        super(context, baseView);
    }

    /**
     * Shows a progress dialog and posts the setting. A reply whose success field is the text
     * "true" goes to setSuccess with its msg. Any other reply gives setFail with msg, and an
     * unparseable reply or a login error gives setFail with an empty string.
     */
    public void witSet(final String type, final Map<String, String> map) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.witSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params2) {
                params2.put("serialNum", deviceId);
                params2.put("type", type);
                params2.put("appVersion", AppUtils.getVersion(ShineApplication.context));
                // Added last, so a caller entry whose key was already set above replaces it.
                params2.putAll(map);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String success = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");

                    // The view may be gone by the time the reply arrives, so each callback checks
                    // for null.
                    if (getView() != null) {
                        if ("true".equals(success)) {
                            getView().setSuccess(msg);
                        } else {
                            getView().setFail(msg);
                        }
                    }

                } catch (Exception e) {
                    if (getView() != null) {
                        getView().setFail("");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String code) {
                if (getView() != null) {
                    getView().setFail("");
                }
            }
        });
    }

    /**
     * Same request as witSet, but a successful reply goes to setModelIndex with the caller's
     * index, so the view knows which item succeeded. Parse errors are only logged, and login
     * errors are ignored.
     */
    public void witModelSet(int index, final String type, final Map<String, String> map) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.witSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params2) {
                params2.put("serialNum", deviceId);
                params2.put("type", type);
                params2.put("appVersion", AppUtils.getVersion(ShineApplication.context));
                params2.putAll(map);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String success = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");
                    if (getView() != null) {
                        if ("true".equals(success)) {
                            getView().setModelIndex(index, msg);
                        } else {
                            getView().setFail(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String code) {

            }
        });
    }


    /**
     * Fetches the device's current settings without a dialog. A reply is forwarded to getData as
     * JSON text only when its result is "1" (a missing result counts as "0") and it carries an obj
     * object; other replies produce no callback.
     */
    public void getWITSetData(final String witSn) {
        PostUtil.post(Urlsutil.getWITSetData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("witSn", witSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {

                        JSONObject object = jsonObject.optJSONObject("obj");
                        if (object != null && getView() != null) {
                            getView().getData(object.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void LoginError(String code) {

            }
        });
    }
}
