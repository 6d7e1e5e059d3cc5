/*
 * Runs the data logger setting requests and publishes their results through LiveData for the
 * screens that observe them. readSystemAllParam fetches all settings and fills two LiveData at
 * once, one with the raw JSON object and one with the parsed model. The three set methods all go
 * through postSetRequest. Whether a call passes an action decides which LiveData receives its
 * outcome. Results carry a status string: "200" on success, the server msg when the request is
 * rejected, and "" when the call or the parsing fails.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXSetModel;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXTouTime;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShineMaster4GXViewModel extends ViewModel {
    /**
     * Raw obj of the read response with its status; the JSON is null on any failure.
     */
    private final MutableLiveData<Pair<String, JSONObject>> systemSetDataLiveData = new MutableLiveData<>();
    /**
     * Result status of set calls made without an action.
     */
    private final MutableLiveData<String> setParamValueLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, ShineMaster4GXSetModel>> setDataLiveData = new MutableLiveData<>();
    /**
     * Result of set calls made with an action: the action number and the status string.
     */
    private final MutableLiveData<Pair<Integer, String>> touSetDataLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<String, JSONObject>> getSystemSetDataLiveData() {
        return systemSetDataLiveData;
    }

    public MutableLiveData<String> getSetParamValueLiveData() {
        return setParamValueLiveData;
    }

    public MutableLiveData<Pair<String, ShineMaster4GXSetModel>> getSetDataLiveData() {
        return setDataLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getTouSetDataLiveData() {
        return touSetDataLiveData;
    }

    /**
     * Adds datalogSn to the form parameters and posts. A response counts as good only when result
     * is 1 and obj is present; otherwise both LiveData get the server msg with a null payload.
     */
    public void readSystemAllParam(String datalogSn) {
        PostUtil.post(Urlsutil.readSystemAllParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    String msg = responseObj.optString("msg");
                    JSONObject obj = responseObj.optJSONObject("obj");

                    if (obj == null || responseObj.optInt("result") != 1) {
                        systemSetDataLiveData.setValue(new Pair<>(msg, null));
                        setDataLiveData.setValue(new Pair<>(msg, null));
                        return;
                    }

                    // Parsed with Gson, then each period's repeat rule is converted for display
                    // before the model is published.
                    ShineMaster4GXSetModel setModel = new Gson().fromJson(obj.toString(), ShineMaster4GXSetModel.class);
                    normalizeTouTimeListForDisplay(setModel);
                    systemSetDataLiveData.setValue(new Pair<>("200", obj));
                    setDataLiveData.setValue(new Pair<>("200", setModel));
                } catch (Exception e) {
                    e.printStackTrace();
                    systemSetDataLiveData.setValue(new Pair<>("", null));
                    setDataLiveData.setValue(new Pair<>("", null));
                }
            }

            @Override
            public void LoginError(String msg) {
                systemSetDataLiveData.setValue(new Pair<>("", null));
                setDataLiveData.setValue(new Pair<>("", null));
            }
        });
    }

    /**
     * A null action routes the result to setParamValueLiveData.
     */
    public void setSystemAllParam(String datalogSn, String type, Map<String, Object> jsonValue) {
        postSetRequest(datalogSn, type, jsonValue, null);
    }

    /**
     * Prepares every period in place with the same two calls the edit screen uses, so the caller's
     * objects are changed. It then sends the whole list as type tou_time_set.
     */
    public void setTouTimeList(String datalogSn, int action, List<ShineMaster4GXTouTime> touTimeList) {
        for (ShineMaster4GXTouTime touTime : touTimeList) {
            touTime.ensureSetDefaults();
            touTime.applyRepeatRuleForSet();
        }
        Map<String, Object> jsonValue = ShineMaster4GXRequestUtil.buildTouTimeJsonValue(touTimeList);
        postSetRequest(datalogSn, "tou_time_set", jsonValue, action);
    }

    /**
     * The request type comes from the field key, so one method covers single-field settings.
     */
    public void setTouParam(String datalogSn, int action, String fieldKey, String value) {
        String requestType = ShineMaster4GXRequestUtil.resolveRequestType(fieldKey);
        Map<String, Object> jsonValue = ShineMaster4GXRequestUtil.singleFieldValue(fieldKey, value);
        postSetRequest(datalogSn, requestType, jsonValue, action);
    }

    /**
     * Builds the JSON body and posts it. An exception while building or posting, a parse error or
     * a login error each end as a failure with an empty message.
     */
    private void postSetRequest(String datalogSn, String type, Map<String, Object> jsonValue, Integer action) {
        try {
            String requestJson = ShineMaster4GXRequestUtil.buildSetRequestJson(datalogSn, type, jsonValue);
            PostUtil.postJson(Urlsutil.setSystemAllParam(), requestJson, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        if (responseObj.optInt("result") == 1) {
                            notifySetSuccess(action);
                        } else {
                            notifySetFailure(action, responseObj.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifySetFailure(action, "");
                    }
                }

                @Override
                public void LoginError(String msg) {
                    notifySetFailure(action, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifySetFailure(action, "");
        }
    }

    /**
     * A null action means a plain parameter set. Otherwise the action is paired with "200" so the
     * observer can tell which request finished.
     */
    private void notifySetSuccess(Integer action) {
        if (action == null) {
            setParamValueLiveData.setValue("200");
            return;
        }
        touSetDataLiveData.setValue(Pair.create(action, "200"));
    }

    private void notifySetFailure(Integer action, String msg) {
        if (action == null) {
            setParamValueLiveData.setValue(msg);
            return;
        }
        touSetDataLiveData.setValue(Pair.create(action, msg));
    }

    /**
     * Skips a null model or a null period list.
     */
    private void normalizeTouTimeListForDisplay(ShineMaster4GXSetModel setModel) {
        if (setModel == null || setModel.getTouTimeList() == null) {
            return;
        }
        for (ShineMaster4GXTouTime touTime : setModel.getTouTimeList()) {
            touTime.applyRepeatRuleForDisplay();
        }
    }
}
