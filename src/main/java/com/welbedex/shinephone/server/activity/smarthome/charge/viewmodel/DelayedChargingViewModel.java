/*
 * Reads and writes a charger's random-delay charge setting through two requests, each reported on
 * its own LiveData. readValue sends the charger id (as both "chargeId" and "sn"), the user id and
 * the language. On success it turns the returned G_RandDelayChargeTime into a DelayedChargeBean
 * via DelayedChargeBean.format. setValue sends the bean's value back, taken from
 * getG_RandDelayChargeTime, as a string. Each request body is logged before it is sent.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.server.activity.smarthome.charge.bean.DelayedChargeBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class DelayedChargingViewModel extends ViewModel {
    /**
     * The first slot holds the bean on success; a null bean with an empty string marks failure.
     */
    private final MutableLiveData<Pair<DelayedChargeBean, String>> delayedChargeInfoLiveData = new MutableLiveData<>();
    /**
     * Null means the setting was saved; an empty string means it failed.
     */
    private final MutableLiveData<String> delayedChargeSetLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<DelayedChargeBean, String>> getDelayedChargeInfoLiveData() {
        return delayedChargeInfoLiveData;
    }

    public MutableLiveData<String> getDelayedChargeSetLiveData() {
        return delayedChargeSetLiveData;
    }

    /**
     * 请求充电延时信息
     */
    public void readValue(String sn, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("lan", MyUpdateUtils.getLanguage());
        params.put("chargeId", sn);
        params.put("sn", sn);
        params.put("userId", userId);

        String json = SmartHomeUtil.mapToJsonString(params);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A code of 0 with no "data" object is still treated as a failure.
                        if (data == null) {
                            delayedChargeInfoLiveData.setValue(Pair.create(null, ""));
                            return;
                        }
                        // A missing field reads as 0, which format turns into a closed setting
                        // with no choice made.
                        int G_RandDelayChargeTime = data.optInt("G_RandDelayChargeTime");
                        delayedChargeInfoLiveData.setValue(Pair.create(DelayedChargeBean.format(G_RandDelayChargeTime), null));
                    } else {
                        delayedChargeInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (JSONException e) {
                    delayedChargeInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String s) {
                delayedChargeInfoLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });
    }

    /**
     * 设置充电延时
     */
    public void setValue(String sn, String userId, DelayedChargeBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("lan", MyUpdateUtils.getLanguage());
        params.put("chargeId", sn);
        // Sent as a string: open with the default chosen gives "600", and closed gives "0".
        params.put("G_RandDelayChargeTime", String.valueOf(bean.getG_RandDelayChargeTime()));
        params.put("userId", userId);

        String json = SmartHomeUtil.mapToJsonString(params);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        // Null signals success, so observers must check for null to tell it apart
                        // from the empty-string failure.
                        delayedChargeSetLiveData.setValue(null);
                    } else {
                        delayedChargeSetLiveData.setValue("");
                    }
                } catch (JSONException e) {
                    delayedChargeSetLiveData.setValue("");
                }
            }

            @Override
            public void LoginError(String s) {
                delayedChargeSetLiveData.setValue("");
            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });
    }
}
