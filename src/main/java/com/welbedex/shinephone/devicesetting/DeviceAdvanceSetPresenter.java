/*
 * Sends one device setting to the server. The activity fills sn, deviceType, paramId and title,
 * then calls deviceSet with two user values. getSetParamsByType picks a helper for each device
 * type that both sets url and fills the form fields, and a request is posted only when a url was
 * chosen. The reply's "success" field decides whether the view gets setSuccess or setFail, each
 * with the reply's "msg".
 */
package com.welbedex.shinephone.devicesetting;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceAdvanceSetPresenter extends BasePresenter<DeviceAdvanceSetView> {

    /**
     * url is set only as a side effect of the type helpers. An unmatched deviceType leaves it
     * unchanged, so on a fresh presenter it stays null.
     */
    public String url;
    public String sn;
    public String paramId;
    public String deviceType;
    public String title;


    public DeviceAdvanceSetPresenter(Context context, DeviceAdvanceSetView view) {
        super(context, view);
    }

    /**
     * 设置参数
     */
    public void deviceSet(String param1, String param2) {
        // The params must be built first, because building them is what sets url, which is checked
        // on the next line.
        final Map<String, String> params = getSetParamsByType(param1, param2);
        // With an unmatched device type, no request is sent and the view gets no callback.
        if (TextUtils.isEmpty(url))
            return;
        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // PostUtil passes in the map it will send, and the prepared fields are merged into
                // it. params is final so the callback can capture it.
                map.putAll(params);
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    String success = js.optString("success");
                    String msg = js.optString("msg");
                    // The view may already be gone when the reply arrives, so the callbacks are
                    // skipped in that case.
                    if (getView() != null) {
                        // Only the exact string "true" counts as success. For example,
                        // {"success":true,"msg":"ok"} gives "true" and then setSuccess("ok"),
                        // while a missing key gives "" and is treated as a failure.
                        if ("true".equals(success)) {
                            getView().setSuccess(msg);
                        } else {
                            getView().setFail(msg);
                        }
                    }
                } catch (Exception e) {
                    // Unparseable JSON is logged and reported to the view as a failure.
                    e.printStackTrace();
                    if (getView() != null) {
                        // An empty code falls through to the generic failure text in
                        // DeviceSetErrorCode.
                        getView().setFail("");
                    }
                }

            }
        });

    }

    /**
     * Returns the form fields for the current deviceType and sets url along the way. An unmatched
     * type returns an empty map.
     */
    private Map<String, String> getSetParamsByType(String param1, String param2) {
        Map<String, String> params = new HashMap<>();
        // A String switch matches with equals, so labels are case-sensitive; a null deviceType
        // throws NullPointerException here.
        switch (deviceType) {
            case "INVTER":
                setInverterParams(params, param1, param2);
                break;
            case "INVTER_MAX":
                setInverterMaxParams(params, param1, param2);


                break;
            case "SPH10K":
                setSphParams(params, param1, param2);
                break;

            case "STORAGE_SPF5000":
                setStorageSpfParams(params, param1, param2);
                break;
            case "STORAGE":
                setStorageParams(params, param1, param2);
                break;
            // TLX, TLXH, TLXH_NOBDC, TLXH_US and TLXH_NOBDC_US all post the same four fields to
            // postSet_TLX().
            case "TLX":
                setStorageTLXParams(params, param1, param2);
                break;
            case "TLXH":
                setStorageTLXHParams(params, param1, param2);
                break;
            case "TLXH_NOBDC":
                setStorageTLXHNOBDCParams(params, param1, param2);
                break;
            case "STORAGE_SACOLAR":
                setStorageScolarParams(params, param1, param2);
                break;

            case "TLXH_US":
                setStorageTLXHUSParams(params, param1, param2);
                break;
            case "TLXH_NOBDC_US":
                setStorageTLXHNOBDCUSParams(params, param1, param2);
                break;
            // MIX and SPH4-10k share the postMixSetApiNew endpoint and the same fields.
            case "MIX":
                setStorageMixParams(params, param1, param2);
                break;


            case "SPA3000":
                setSpa3000Params(params, param1, param2);
                break;
            case "WIT":
                setStorageWITParams(params, param1, param2);
                break;
            case "SPH4-10k":
                setStorageSPH410KParams(params, param1, param2);
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * sph设置参数
     */
    private void setSphParams(Map<String, String> params, String param1, String param2) {

        url = Urlsutil.sphSet();
        params.put("serialNum", sn);
        // Most helpers send the parameter id under the key "type".
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);

    }

    /**
     * 逆变器设置参数
     */
    private void setInverterParams(Map<String, String> params, String param1, String param2) {
        url = new Urlsutil().inverterSet;
        params.put("serialNum", sn);
        // Unlike most types, this endpoint takes the id as "paramId" and the values as "command_1"
        // and "command_2".
        params.put("paramId", paramId);
        params.put("command_1", param1);
        params.put("command_2", param2);
    }

    private void setInverterMaxParams(Map<String, String> params, String param1, String param2) {
        url = new Urlsutil().postInverterSet_max;
        params.put("serialNum", sn);
        // The MAX inverter also sends the id as "paramId", but it uses the param1 and param2 names
        // for the values.
        params.put("paramId", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }

    /**
     * 设置参数
     */
    private void setSpa3000Params(Map<String, String> params, String param1, String param2) {
        url = Urlsutil.postSetApi_SPA3000();
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }

    private void setStorageParams(Map<String, String> params, String param1, String param2) {

        url = new Urlsutil().storageSet;
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);

    }

    private void setStorageSpfParams(Map<String, String> params, String param1, String param2) {

        url = new Urlsutil().postStorageSpf5kSet;
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);

    }

    /**
     * 设置参数
     */
    private void setStorageScolarParams(Map<String, String> params, String param1, String param2) {

        url = new Urlsutil().sacolarStorageSet2020;
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);

    }


    /**
     * 设置参数
     */
    private void setStorageMixParams(Map<String, String> params, String param1, String param2) {

        url = new Urlsutil().postMixSetApiNew;
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }

    private void setStorageSPH410KParams(Map<String, String> params, String param1, String param2) {
        url = new Urlsutil().postMixSetApiNew;
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }


    private void setStorageTLXParams(Map<String, String> params, String param1, String param2) {

        url = Urlsutil.postSet_TLX();
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);

    }

    /**
     * 设置参数
     */
    private void setStorageTLXHNOBDCParams(Map<String, String> params, String param1, String param2) {
        url = Urlsutil.postSet_TLX();
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }

    /**
     * 设置参数
     */
    private void setStorageTLXHNOBDCUSParams(Map<String, String> params, String param1, String param2) {
        url = Urlsutil.postSet_TLX();
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }

    /**
     * 设置参数
     */
    private void setStorageTLXHParams(Map<String, String> params, String param1, String param2) {
        url = Urlsutil.postSet_TLX();
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }

    private void setStorageTLXHUSParams(Map<String, String> params, String param1, String param2) {
        url = Urlsutil.postSet_TLX();
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
    }

    private void setStorageWITParams(Map<String, String> params, String param1, String param2) {
        url = Urlsutil.witSet();
        params.put("serialNum", sn);
        params.put("type", paramId);
        params.put("param1", param1);
        params.put("param2", param2);
        // WIT is the only type that also sends the app version, read through the application
        // context.
        params.put("appVersion", AppUtils.getVersion(ShineApplication.context));


    }
}
