/*
 * Asks the server, at most once per ViewModel, whether the safety dialog should be shown for a
 * charger and country. The answer is published as a Boolean on showSafetyDialogLiveData. A request
 * sent here always ends by setting a value, whether it succeeds, fails to parse, returns a nonzero
 * code or reaches LoginError. Observers get true only when the reply's data.isPopUpWindow is 0.
 */
package com.welbedex.shinephone.server.charge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SafetyViewModel extends ViewModel {
    private final MutableLiveData<Boolean> showSafetyDialogLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getShowSafetyDialogLiveData() {
        return showSafetyDialogLiveData;
    }

    /**
     * Set before the request goes out and never cleared, so later calls return at once for the
     * ViewModel's lifetime, even after a failed request.
     */
    private boolean isRequested = false;

    public void getIsShowSafetyDialog(String chargeId, String country) {
        if (isRequested) {
            return;
        }
        isRequested = true;

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("chargeId", chargeId);
        mMap.put("country", country);
        mMap.put("userId", SmartHomeUtil.getChargingUserName());
        String mJsonString = SmartHomeUtil.mapToJsonString(mMap);

        // Writes the whole request body, including the user id, to the log.
        LogUtil.i(mJsonString);
        PostUtil.postJson(SmartHomeUrlUtil.getSafetyDialog(), mJsonString, new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONObject mData = object.getJSONObject("data");
                        int isPopUpWindow = mData.getInt("isPopUpWindow");
                        if (isPopUpWindow == 0) {
                            // LiveData.setValue may only be called on the main thread, so these
                            // callbacks must arrive there.
                            showSafetyDialogLiveData.setValue(true);
                        } else {
                            showSafetyDialogLiveData.setValue(false);
                        }
                    } else {
                        showSafetyDialogLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSafetyDialogLiveData.setValue(false);
                }
            }

            @Override
            public void LoginError(String json) {
                showSafetyDialogLiveData.setValue(false);
            }
        });

    }


}
