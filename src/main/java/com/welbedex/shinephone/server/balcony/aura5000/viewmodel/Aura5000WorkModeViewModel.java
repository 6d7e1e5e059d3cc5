/*
 * Loads, edits and deletes a device's time-period schedule and sets its work-mode selection
 * through HTTP posts, then reports each outcome to observers through its own LiveData.
 * getAura5000TimePeriod fetches the settings, parses and clamps the periods, and records the power
 * limits that the getters and the range-end methods read afterward. syncTimePeriodPowerLimits
 * fetches the same settings and resends only the periods whose power exceeds the given limits, one
 * request after another. Most result pairs carry a null second value on success and a message
 * string on failure, so observers should check that value before using the first one.
 */
package com.welbedex.shinephone.server.balcony.aura5000.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000TimePeriod;
import com.welbedex.shinephone.server.balcony.aura5000.util.Aura5000PowerRangeHelper;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Observers receive each result through setValue rather than postValue. LiveData allows setValue
 * only on the main thread, so every listener callback below must run there.
 */
public class Aura5000WorkModeViewModel extends ViewModel {

    /**
     * Holds the same object from the last non-null settings response. The two range-end getters
     * pass it to the helper, and it is null until a settings load succeeds.
     */
    private Aura5000SettingInfo.Aura5000 powerLimitAura5000;

    /**
     * The first value is the parsed period list and the second is null on success. On failure the
     * first value is null and the second is an empty string.
     */
    private final MutableLiveData<Pair<List<Aura5000TimePeriod>, String>> timePeriodLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isHaveShellyLiveData = new MutableLiveData<>();
    /**
     * A null value means the save succeeded. Any other value is a message, the raw code "515", or
     * an empty string for code "504".
     */
    private final MutableLiveData<String> setTimePeriodLiveData = new MutableLiveData<>();
    /**
     * The period that was sent is always returned as the first value, so the observer knows which
     * row the outcome belongs to.
     */
    private final MutableLiveData<Pair<Aura5000TimePeriod, String>> deleteTimePeriodLiveData = new MutableLiveData<>();
    /**
     * The first value counts the periods saved successfully before the sync stopped, and the
     * second is null unless a step failed.
     */
    private final MutableLiveData<Pair<Integer, String>> syncTimePeriodLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, String>> setModelSelectLiveData = new MutableLiveData<>();

    /**
     * Updated by a load, by a sync call, and by applyPowerLimitsFromSetting, so it holds whichever
     * of these wrote last.
     */
    private int maxSystemOutputPower;
    private int maxChargePower;

    /**
     * Used both as the "type" request parameter and as the tag in every setModelSelectLiveData
     * pair.
     */
    private static final String TYPE_MODEL_SELECT = "model_select";

    public LiveData<Pair<String, String>> getSetModelSelectLiveData() {
        return setModelSelectLiveData;
    }

    public LiveData<String> getSetTimePeriodLiveData() {
        return setTimePeriodLiveData;
    }

    public LiveData<Pair<List<Aura5000TimePeriod>, String>> getTimePeriodLiveData() {
        return timePeriodLiveData;
    }

    public LiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public LiveData<Pair<Aura5000TimePeriod, String>> getDeleteTimePeriodLiveData() {
        return deleteTimePeriodLiveData;
    }

    public LiveData<Boolean> getIsHaveShellyLiveData() {
        return isHaveShellyLiveData;
    }

    public LiveData<Pair<Integer, String>> getSyncTimePeriodLiveData() {
        return syncTimePeriodLiveData;
    }

    public int getMaxSystemOutputPower() {
        return maxSystemOutputPower;
    }

    public int getMaxChargePower() {
        return maxChargePower;
    }

    public int getTouDischargePowerRangeEnd() {
        return Aura5000PowerRangeHelper.getTouDischargePowerCap(powerLimitAura5000);
    }

    public int getTouChargePowerRangeEnd() {
        return Aura5000PowerRangeHelper.getTouChargePowerCap(powerLimitAura5000);
    }

    /** 从设置信息中更新功率上限 */
    private void applyPowerLimitsFromSetting(Aura5000SettingInfo.Aura5000 aura5000) {
        // A null setting leaves all three fields unchanged, including any values a sync call has
        // just written.
        if (aura5000 == null) {
            return;
        }
        powerLimitAura5000 = aura5000;
        maxSystemOutputPower = aura5000.getMaxSystemOutputPower();
        maxChargePower = aura5000.getMaxChargePower();
    }

    public boolean isHaveShelly() {
        // setValue with a primitive autoboxes through Boolean.valueOf, which yields the
        // Boolean.TRUE instance, so this identity check works. Before any response the value is
        // null, and the method returns false.
        return isHaveShellyLiveData.getValue() == Boolean.TRUE;
    }

    public List<Aura5000TimePeriod> getTimePeriodList() {
        Pair<List<Aura5000TimePeriod>,String> pair = timePeriodLiveData.getValue();
        if (pair != null && pair.first != null) {
            // This returns the list held by the LiveData itself, so changes the caller makes to it
            // are visible to later readers. The empty fallback is a new list that nothing else
            // holds.
            return pair.first;
        }
        return new ArrayList<>();
    }

    public void getAura5000TimePeriod(final String deviceSn) {

        PostUtil.post(Urlsutil.getAura5000InfoBySn(), new PostUtil.postListener() {
            @Override
            public void success(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");
                    if(result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        // A missing "noah" object or "time_segment" array throws here, and the
                        // catch below reports failure.
                        JSONArray job = obj.getJSONObject("noah").getJSONArray("time_segment");
                        List<Aura5000TimePeriod> timePeriodList = parseTimePeriod(job);
                        Gson gson = new Gson();
                        String jsonStr = obj.toString();
                        Aura5000SettingInfo aura5000Info = gson.fromJson(jsonStr, Aura5000SettingInfo.class);
                        applyPowerLimitsFromSetting(aura5000Info.getAura5000());
                        // The clamp caps are computed before applySysRatePowerFromJson runs.
                        // Periods are therefore limited by the values that came from Gson.
                        int maxCharge = Aura5000PowerRangeHelper.getTouChargePowerCap(aura5000Info.getAura5000());
                        int maxDischarge = Aura5000PowerRangeHelper.getTouDischargePowerCap(aura5000Info.getAura5000());
                        clampTimePeriodList(timePeriodList, maxCharge, maxDischarge);
                        // This is chained on getAura5000() without a null check, so a response
                        // without that object ends in the catch branch.
                        aura5000Info.getAura5000()
                                .applySysRatePowerFromJson(obj.optJSONObject("noah"));
                        // These are read again after applySysRatePowerFromJson, so the two max
                        // getters reflect any values it applied from the "noah" object.
                        maxSystemOutputPower = aura5000Info.getAura5000().getMaxSystemOutputPower();
                        maxChargePower = aura5000Info.getAura5000().getMaxChargePower();
                        timePeriodLiveData.setValue(Pair.create(timePeriodList, null));
                    }else {
                        timePeriodLiveData.setValue(Pair.create(null, ""));
                    }
                    // This return skips the shared failure post below. Only an exception thrown
                    // inside the try reaches that post.
                    return;
                } catch (Exception e) {
                    //空指针之类
                }
                timePeriodLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                timePeriodLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void syncTimePeriodPowerLimits(final String deviceSn, final int maxCharge, final int maxDischarge) {

        // These parameter values stand only until the response arrives. A non-null setting in it
        // then overwrites both through applyPowerLimitsFromSetting.
        maxChargePower = maxCharge;
        maxSystemOutputPower = maxDischarge;
        PostUtil.post(Urlsutil.getAura5000InfoBySn(), new PostUtil.postListener() {
            @Override
            public void success(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");
                    // Any result other than 1, including a missing field (optInt gives 0), reports
                    // zero saved with the set_failed message.
                    if(result != 1) {
                        syncTimePeriodLiveData.setValue(Pair.create(0, ShineApplication.getAppString(R.string.set_failed)));
                        return;
                    }

                    JSONObject obj = jsonObject.getJSONObject("obj");
                    Aura5000SettingInfo aura5000Info = new Gson().fromJson(obj.toString(), Aura5000SettingInfo.class);
                    applyPowerLimitsFromSetting(aura5000Info.getAura5000());

                    JSONArray job = obj.getJSONObject("noah").getJSONArray("time_segment");
                    List<Aura5000TimePeriod> timePeriodList = parseTimePeriod(job);
                    List<Aura5000TimePeriod> modifiedList = new ArrayList<>();
                    // Only periods that exceed the caller's limits are clamped and collected.
                    // Periods already within range are neither changed nor resent.
                    for (Aura5000TimePeriod timePeriod : timePeriodList) {
                        if (Aura5000PowerRangeHelper.isTimePeriodPowerExceeded(timePeriod, maxCharge, maxDischarge)) {
                            Aura5000PowerRangeHelper.clampTimePeriodPower(timePeriod, maxCharge, maxDischarge);
                            modifiedList.add(timePeriod);
                        }
                    }

                    // With nothing to change, the sync reports zero saved and a null message,
                    // which observers treat as success.
                    if (modifiedList.isEmpty()) {
                        syncTimePeriodLiveData.setValue(Pair.create(0, null));
                    } else {
                        saveTimePeriodList(deviceSn, modifiedList, 0, 0);
                    }
                } catch (Exception e) {
                    syncTimePeriodLiveData.setValue(Pair.create(0,
                            ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                syncTimePeriodLiveData.setValue(Pair.create(0, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends the periods one at a time, and each success starts the next call with index and count
     * both raised by one. For example, with three periods where the second save fails, the result
     * is the pair (1, set_failed); if all three succeed, it is (3, null).
     */
    private void saveTimePeriodList(final String deviceSn, final List<Aura5000TimePeriod> list, final int index, final int successCount) {
        // Reached after the last success, or immediately for an empty list, which reports (0,
        // null).
        if (index >= list.size()) {
            syncTimePeriodLiveData.setValue(Pair.create(successCount, null));
            return;
        }

        final Aura5000TimePeriod timePeriod = list.get(index);
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.optInt("result") == 1) {
                        saveTimePeriodList(deviceSn, list, index + 1, successCount + 1);
                    } else {
                        // The first failure stops the chain, so later periods in the list are not
                        // sent.
                        syncTimePeriodLiveData.setValue(Pair.create(successCount,
                                ShineApplication.getAppString(R.string.set_failed)));
                    }
                } catch (Exception e) {
                    syncTimePeriodLiveData.setValue(Pair.create(successCount,
                            ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                // The period's id is sent as the command type, so the server updates that slot.
                // param7 "1" is sent here, and deleteTimePeriod sends "0" for it.
                params.put("type", timePeriod.getId());
                params.put("param1", String.valueOf(timePeriod.getSelectWorkMode()));
                // param2 and param3 are the first and second values of the start pair, and param4
                // and param5 do the same for the end pair.
                params.put("param2", String.valueOf(timePeriod.getShowStartTime().first));
                params.put("param3", String.valueOf(timePeriod.getShowStartTime().second));
                params.put("param4", String.valueOf(timePeriod.getShowEndTime().first));
                params.put("param5", String.valueOf(timePeriod.getShowEndTime().second));
                params.put("param6", String.valueOf(timePeriod.getDischargePower()));
                params.put("param7", "1");
                params.put("param8", timePeriod.getShowRepeat());
                params.put("param9", String.valueOf(timePeriod.getChargePower()));
            }

            @Override
            public void LoginError(String msg) {
                syncTimePeriodLiveData.setValue(Pair.create(successCount,
                        ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /** 将列表中所有时间段的功率限制在充放电上限内 */
    private void clampTimePeriodList(List<Aura5000TimePeriod> list, int maxCharge, int maxDischarge) {
        if (list == null) return;
        for (Aura5000TimePeriod p : list) {
            Aura5000PowerRangeHelper.clampTimePeriodPower(p, maxCharge, maxDischarge);
        }
    }

    public void setTimePeriod(final String deviceSn, final Aura5000TimePeriod timePeriod) {
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");
                    if(result == 1) {
                        setTimePeriodLiveData.setValue(null);
                    }else {
                        String msg = jsonObject.optString("msg");
                        // Each known code maps to its own string resource. Codes 502 and 503 share
                        // the inverterset_set_interver_no_online message.
                        if("502".equals(msg) || "503".equals(msg)) {
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.inverterset_set_interver_no_online));
                        } else if("504".equals(msg)) {
                            // An empty string, unlike null, is not treated as success. Observers
                            // must tell the two apart.
                            setTimePeriodLiveData.setValue("");
                        } else if("514".equals(msg)){
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.device_upgrading_dont_set));
                        }else if("515".equals(msg)) {
                            // Code 515 is passed through as the raw code string, not a localized
                            // message.
                            setTimePeriodLiveData.setValue(msg);
                        } else {
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                        }
                    }
                    // Every branch of the result check has already posted a value. Only an
                    // exception reaches the set_failed post below.
                    return;
                } catch (Exception e) {
                    //空指针之类
                }
                setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", timePeriod.getId());
                params.put("param1", String.valueOf(timePeriod.getSelectWorkMode()));
                params.put("param2", String.valueOf(timePeriod.getShowStartTime().first));
                params.put("param3", String.valueOf(timePeriod.getShowStartTime().second));
                params.put("param4", String.valueOf(timePeriod.getShowEndTime().first));
                params.put("param5", String.valueOf(timePeriod.getShowEndTime().second));
                params.put("param6", String.valueOf(timePeriod.getDischargePower()));
                params.put("param7", "1");
                params.put("param8", timePeriod.getShowRepeat());
                params.put("param9", String.valueOf(timePeriod.getChargePower()));
            }

            @Override
            public void LoginError(String msg) {
                setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }

    public void deleteTimePeriod(final String deviceSn, final Aura5000TimePeriod timePeriod) {
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");
                    if(result == 1) {
                        deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, null));
                    }else {
                        String msg = jsonObject.optString("msg");
                        if("502".equals(msg) || "503".equals(msg)) {
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)){
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                    return;
                } catch (Exception e) {
                    //空指针之类
                }
                deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.set_failed)));
            }

            @Override
            public void Params(Map<String, String> params) {
                // A delete sends only the id and param7 "0", with none of the time or power
                // parameters used by setTimePeriod.
                params.put("serialNum", deviceSn);
                params.put("type", timePeriod.getId());
                params.put("param7", "0");
            }

            @Override
            public void LoginError(String msg) {
                deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * An empty array gives an empty list. Any parse error is thrown to the caller's catch, so a
     * single bad entry fails the whole load.
     */
    private List<Aura5000TimePeriod> parseTimePeriod(JSONArray job) throws Exception {
        List<Aura5000TimePeriod> list = new ArrayList<>();

        for (int i = 0; i < job.length(); i++) {
            Aura5000TimePeriod timePeriod = Aura5000TimePeriod.parse(job.getJSONObject(i));
            list.add(timePeriod);
        }

        return list;
    }

    public void getHaveShelly(String deviceSn) {
        PostUtil.post(Urlsutil.getIsHaveShelly(), new PostUtil.postListener() {
            @Override
            public void success(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");
                    if(result == 1) {
                        boolean isHaveShelly = false;
                        // optInt covers a numeric or numeric-string "obj" such as 1 or "1". A
                        // boolean true is not converted to 1 by optInt, so it is checked
                        // separately with optBoolean.
                        if(jsonObject.optInt("obj", 0) == 1 ||jsonObject.optBoolean("obj", false)) {
                            isHaveShelly = true;
                        }
                        isHaveShellyLiveData.setValue(isHaveShelly);
                        return;
                    } else {
                        // A failed result, a parse error, and a login error all post false, so
                        // observers get a value on each of these paths.
                        isHaveShellyLiveData.setValue(false);
                        return;
                    }
                } catch (Exception e) {
                    isHaveShellyLiveData.setValue(false);
                    return;
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // This endpoint takes the serial under the key "noahSn", unlike the "deviceSn" and
                // "serialNum" keys used by the other requests.
                params.put("noahSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                isHaveShellyLiveData.setValue(false);
            }
        });
    }

    public void setModelSelect(final String deviceSn, final int modelSelect, final String meterSn, final String meterModel) {

        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");
                    if(result == 1) {
                        setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, null));
                    }else {
                        String msg = jsonObject.optString("msg");
                        if("502".equals(msg) || "503".equals(msg)) {
                            setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("511".equals(msg)) {
                            setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, ShineApplication.getAppString(R.string.first_associate_meter_hint)));
                        } else if("514".equals(msg)){
                            setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        }else if("515".equals(msg)) {
                            setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, msg));
                        } else if("516".equals(msg)) {
                            setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else if("517".equals(msg)) {
                            setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, msg));
                        } else {
                            setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                    return;
                } catch (Exception e) {
                    //空指针之类
                }
                setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, ShineApplication.getAppString(R.string.set_failed)));
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", TYPE_MODEL_SELECT);
                params.put("param1", String.valueOf(modelSelect));
                // param2 is sent only for a non-empty meter serial, and it is trimmed first.
                if(!TextUtils.isEmpty(meterSn)) {
                    params.put("param2", meterSn.trim());
                }
                // A null model is replaced with an empty string before the lookup. param3 is then
                // added only when getBindModel returns a non-empty value.
                String model = meterModel == null ? "" : meterModel;
                String bindModel = ThirdPartyMeterBean.getBindModel(model);
                if(!TextUtils.isEmpty(bindModel)) {
                    params.put("param3", bindModel);
                }
            }

            @Override
            public void LoginError(String msg) {
                setModelSelectLiveData.setValue(Pair.create(TYPE_MODEL_SELECT, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }
}
