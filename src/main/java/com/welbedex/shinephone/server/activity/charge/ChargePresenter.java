/*
 * Posts JSON requests for the charging feature and forwards each response to the attached
 * ChargeView. Every method builds its parameters, including the user id from SmartHomeUtil, and
 * sends them through PostUtil.postJson. Results arrive in a listener that checks getView() for
 * null before calling the view. Each method sends its own request with its own callbacks; apart
 * from the view and context held by BasePresenter, they share no state.
 */
package com.welbedex.shinephone.server.activity.charge;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChargePresenter extends BasePresenter<ChargeView> {
    public ChargePresenter(Context context, ChargeView baseView) {
        super(context, baseView);
    }

    /*获取设备列表,主动刷新*/
    public void freshData() {
        // Success passes the raw response text to chargeFreshData; a LoginError calls
        // chargeFreshDataError.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        String json = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingList(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> paramsMap) {

            }

            @Override
            public void success(String result) {
                if (getView() != null) getView().chargeFreshData(result);
            }

            @Override
            public void LoginError(String msgCode) {
                if (getView() != null) getView().chargeFreshDataError();
            }
        });
    }

    /**
     * Builds its body with JSONObject, whose put can throw the declared JSONException. It sends
     * cmd "select" with the charger and connector ids and, unlike the other requests, no language.
     */
    public void getChargeMode(String sn, int connectId) throws JSONException {
        JSONObject chargeMode = new JSONObject();
        chargeMode.put("cmd", "select");
        chargeMode.put("chargeId", sn);
        chargeMode.put("connectorId", connectId);
        chargeMode.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonString = chargeMode.toString();
        PostUtil.postJson(SmartHomeUrlUtil.chargeMode(), jsonString, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> paramsMap) {

            }

            @Override
            public void success(String result) {
                // Exceptions thrown by the view are caught and printed, so they do not leave the
                // callback.
                try {
                    if (getView() != null) getView().chargeMode(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msgCode) {
                try {
                    if (getView() != null) getView().chargeModeError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Success returns the raw result plus connectId as a string. LoginError is empty, so the view
     * gets no callback when this request fails.
     */
    public void freshChargingGun(String sn, int connectId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sn", sn);
        paramsMap.put("connectorId", connectId);
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        String json = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingGunNew(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> paramsMap) {

            }

            @Override
            public void success(String result) {
                try {
                    if (getView() != null) getView().chargingun(result, String.valueOf(connectId));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void LoginError(String msgCode) {

            }
        });
    }

    /**
     * Sends cmd "noConfig" to the generic command URL. Unlike the other callbacks, exceptions from
     * the view are rethrown as RuntimeException.
     */
    public void getNoConfigParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "noConfig");
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        String json = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> paramsMap) {

            }

            @Override
            public void success(String result) {
                try {
                    if (getView() != null) getView().noconfigParams(result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void LoginError(String msgCode) {
                try {
                    if (getView() != null) getView().noconError();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Requests the basic parameters of one charger by serial number. Only a response with code 0
     * reaches the view.
     */
    public void getConfig(String sn) {
        /*获取基础参数*/
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sn", sn);
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        String json = SmartHomeUtil.mapToJsonString(paramsMap);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> paramsMap) {

            }

            @Override
            public void success(String result) {
                try {
                    // getInt throws if "code" is missing or the text is not JSON; the catch below
                    // prints it and the view is not called.
                    int code = new JSONObject(result).getInt("code");
                    if (code == 0) {
                        // Code 0 maps the full response into PileSetBean with Gson. Code 501 runs
                        // loginCharge with the presenter's context, and any other code gets no
                        // view callback.
                        PileSetBean bean = new Gson().fromJson(result, PileSetBean.class);
                        if (getView() != null) getView().showBasicParam(bean);
                    }else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Empty, so a failed request leaves the view without any callback.
            @Override
            public void LoginError(String msgCode) {
            }
        });
    }

}
