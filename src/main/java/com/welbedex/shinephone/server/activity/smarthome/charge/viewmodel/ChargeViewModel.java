/*
 * Fetches a charger's metered energy and posts the result as a pair to a single LiveData.
 * getMeterPower sends a "meterInfo" command with the current language to the meter-info URL. On
 * success the reply callback puts the value in the first slot; on any failure it posts a null
 * first slot with an empty string. Observers can test the first slot for null to tell the two
 * cases apart.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeViewModel extends ViewModel {
    private final MutableLiveData<Pair<Integer, String>> meterPowerLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<Integer, String>> getMeterPowerLiveData() {
        return meterPowerLiveData;
    }

    /**
     * 获取充电电量
     */
    public void getMeterPower(String chargeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "meterInfo");
        params.put("lan", MyUpdateUtils.getLanguage());
        params.put("chargeId", chargeId);
        String json = SmartHomeUtil.mapToJsonString(params);
        PostUtil.postJson(SmartHomeUrlUtil.meterInfo(), json, new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        // A missing "data" field reads as 0, so a successful reply without it
                        // still reports 0.
                        int data = jsonObject.optInt("data");
                        meterPowerLiveData.setValue(Pair.create(data, null));
                    } else {
                        // This failure shape is shared by non-zero codes, unparseable replies and
                        // login errors.
                        meterPowerLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (JSONException e) {
                    meterPowerLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String s) {
                meterPowerLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });
    }
}
