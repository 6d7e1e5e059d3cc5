/*
 * Runs the firmware update flow for one boost device, taking the device id from the launching
 * Intent's "devId" extra. getBoostBySn stores the serial numbers, firmware version and type
 * indicator in public fields. checkFirmwareVersion, updateBoostFirmware and
 * getBoostFileDownProcess then send those fields, so they depend on a successful getBoostBySn
 * first. Until then they send null values. Each result is passed to the BoostUpdataView if it is
 * still attached.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostUpdataView;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoostUpdataPresenter extends BasePresenter<BoostUpdataView> {
    public String devId;

    public BoostUpdataPresenter(Context context, BoostUpdataView view) {
        super(context, view);
        // The context must be a FragmentActivity, because the device id comes from its Intent when
        // the presenter is built.
        devId = ((FragmentActivity) context).getIntent().getStringExtra("devId");
    }


    /**
     * Fills the device fields from "obj" without checking a result code. isOnlyRequest is passed
     * through unchanged to showNowVersion.
     */
    public void getBoostBySn(final boolean isOnlyRequest) {
        PostUtil.post(SmartHomeUrlUtil.getBoostBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jsonObj = jsonObject.optJSONObject("obj");
                    // Without obj, the fields keep their earlier values and the view is not told.
                    if (jsonObj == null) {
                        return;
                    }
                    boostSn = jsonObj.optString("boostSn");
                    datalogSn = jsonObj.optString("datalogSn");
                    firmwareVersion = jsonObj.optString("firmwareVersion");
                    deviceTypeIndicate = jsonObj.optString("deviceTypeIndicate");
                    lost = jsonObj.optString("lost");
                    if (getView() != null) {
                        getView().showNowVersion(isOnlyRequest, firmwareVersion);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }


    /**
     * The fields below are filled by getBoostBySn and read by the later update requests.
     */
    public String boostSn;
    public String datalogSn;
    public String firmwareVersion;
    public String deviceTypeIndicate;
    public String lost;

    public void checkFirmwareVersion() {
        PostUtil.post(Urlsutil.checkFirmwareVersion(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("boostSn", boostSn);
                map.put("deviceTypeIndicate", deviceTypeIndicate);
                map.put("firmwareVersion", firmwareVersion);
                map.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing success flag counts as false, that is, no new version.
                    boolean success = jsonObject.optBoolean("success", false);
                    if (getView() != null) {
                        getView().isNewVersion(success);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * Starts the firmware update for boostSn. requestUpdate is called on any reply, without
     * reading the body.
     */
    public void updateBoostFirmware() {
        PostUtil.post(Urlsutil.updateBoostFirmware(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("boostSn", boostSn);
            }

            @Override
            public void success(String s) {
                if (getView() != null) {
                    getView().requestUpdate();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    public void getBoostFileDownProcess(){
        PostUtil.post(Urlsutil.getBoostFileDownProcess(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The parameter name here is boostSN, which is cased differently from the boostSn
                // key in the other requests.
                map.put("boostSN", boostSn);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // result and msg go to the view as raw strings. A missing key gives an empty
                    // string.
                    String result = jsonObject.optString("result");
                    String msg = jsonObject.optString("msg");
                    if (getView() != null) {
                        getView().showUpgradeProgress(result, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });

    }


}
