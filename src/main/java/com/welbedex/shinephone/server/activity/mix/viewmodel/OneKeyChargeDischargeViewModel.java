/*
 * Sends the two one-key charge/discharge requests for a device and publishes their results through
 * LiveData. controlParamSet posts null on success and an empty string on a failure flag, a login
 * error or a parse error. controlParamRead posts a Pair whose first value is the success flag and
 * whose second value, on success only, is a three-element array decoded from the response. Both
 * requests send the same deviceSn and dtc form fields.
 */
package com.welbedex.shinephone.server.activity.mix.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.local.util.ByteUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class OneKeyChargeDischargeViewModel extends ViewModel {

    /**
     * Here null means success and "" means failure, because the string value is the only result
     * carried.
     */
    private final MutableLiveData<String> controlParamSetLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, int[]>> controlParamReadLiveData = new MutableLiveData<>();

    public LiveData<String> getControlParamSetLiveData() {
        return controlParamSetLiveData;
    }

    public LiveData<Pair<Boolean, int[]>> getControlParamReadLiveData() {
        return controlParamReadLiveData;
    }

    public void controlParamSet(String deviceSn, String dtc) {
        PostUtil.post(Urlsutil.chargeAndDischargeSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                params.put("dtc", dtc);
            }

            @Override
            public void LoginError(String validateMsg) {
                controlParamSetLiveData.setValue("");
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // optBoolean returns false when success is missing, so an unexpected body
                    // counts as a failure.
                    boolean success = obj.optBoolean("success");
                    if (success) {
                        controlParamSetLiveData.setValue(null);
                    } else {
                        controlParamSetLiveData.setValue("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    controlParamSetLiveData.setValue("");
                }
            }
        });
    }

    public void controlParamRead(String deviceSn, String dtc) {
        PostUtil.post(Urlsutil.chargeAndDischargeRead(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                params.put("dtc", dtc);
            }

            @Override
            public void LoginError(String validateMsg) {
                // Failure Pairs carry a null array, so consumers must check first before reading
                // second, as the activity does.
                controlParamReadLiveData.setValue(Pair.create(false, null));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    boolean flag = obj.optBoolean("success");
                    if (flag) {
                        // Index 0 holds the status code, 1 the charge result and 2 the discharge
                        // result, and the activity reads them in that order.
                        int[] result = new int[3];
                        // A missing obj or field throws JSONException, which the catch below turns
                        // into a failed Pair.
                        JSONObject dataObj = obj.getJSONObject("obj");
                        int diagnosis = dataObj.getInt("diagnosis");
                        // diagnosis is first packed into two bytes, and ByteUtils takes the
                        // sub-value selected by the index pair 3, 3 as the status.
                        result[0] = ByteUtils.convert2BytesToUnSignedIntSub(ByteUtils.intTo2Byte(diagnosis), 3, 3);

                        int detection = dataObj.getInt("detection");
                        // The same detection value feeds both results: index pair 0, 1 gives the
                        // charge result and 2, 3 gives the discharge result.
                        result[1] = ByteUtils.convert2BytesToUnSignedIntSub(ByteUtils.intTo2Byte(detection), 0, 1);
                        result[2] = ByteUtils.convert2BytesToUnSignedIntSub(ByteUtils.intTo2Byte(detection), 2, 3);

                        controlParamReadLiveData.setValue(Pair.create(true, result));
                    } else {
                        controlParamReadLiveData.setValue(Pair.create(false, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    controlParamReadLiveData.setValue(Pair.create(false, null));
                }
            }
        });
    }
}
