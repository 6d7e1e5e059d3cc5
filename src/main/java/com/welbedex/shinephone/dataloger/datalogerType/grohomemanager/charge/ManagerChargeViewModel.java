/*
 * Sends one charging parameter change, G_RFEnable for a given charger id, as a JSON POST and
 * reports the outcome through a Boolean LiveData. updateLinkMode builds the body from the charger
 * id, the charging user name from SmartHomeUtil, the app language and the new value. It posts this
 * body to the URL from SmartHomeUrlUtil.postSetChargingParams. Callers observe
 * setParamValueLiveData to learn the result.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ManagerChargeViewModel extends ViewModel {

    /**
     * Written with setValue, which LiveData only allows on the main thread, so PostUtil's
     * callbacks must arrive there.
     */
    private final MutableLiveData<Boolean> setParamValueLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSetParamValueLiveData() {
        return setParamValueLiveData;
    }

    /**
     * The context is used only to start a new charger login when the reply carries code 501.
     */
    public void updateLinkMode(Context context, String chargeId, String G_RFEnable) {
        Map<String, Object> map = new HashMap<>();
        map.put("chargeId", chargeId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", MyUpdateUtils.getLanguage());
        map.put("G_RFEnable", G_RFEnable);
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void LoginError(String result) {
                setParamValueLiveData.setValue(false);
            }

            @Override
            public void success(String sucess) {
                try {
                    // A reply that is not JSON, or that lacks an integer code, goes to the catch
                    // block and publishes false.
                    JSONObject jMeter = new JSONObject(sucess);
                    int code = jMeter.getInt("code");
                    // Code 0 publishes true. 501 starts a new charger login and publishes false.
                    // Any other code publishes nothing. LoginError publishes false.
                    if (code == 0) {
                        setParamValueLiveData.setValue(true);
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                        setParamValueLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    setParamValueLiveData.setValue(false);
                    e.printStackTrace();
                }
            }

            // Receives request parameters from PostUtil and does nothing with them here.
            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

}
