/*
 * Loads one device's system status, charge/discharge chart, auto-refresh data, alarm code and
 * battery-unit list through PostUtil.post, and publishes each result to its own LiveData. For the
 * system info, chart, auto-refresh and battery streams, a Pair with a null second element means
 * success and a Pair of (null, "") means any failure. A new system status is merged with the
 * previously held one before it is published: the bound inverter SN, a missing ppv and missing
 * inverter metadata are carried forward, and the cached parallel-unit-abnormal flag is stamped on.
 * refreshAlarmIndicatorState needs a system info loaded first, because the held info's isParallel
 * decides whether the slave list is queried or the flag is cleared. A change in that flag
 * republishes the held system info. State shared across callbacks is the held system info, the
 * confirmed inverter SN, the abnormal flag and the last alarm code.
 */
package com.welbedex.shinephone.server.balcony.aura5000.viewmodel;

import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.aura5000.Aura5000InvListByAuraParams;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AlarmInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AssociatedInverterInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SystemInfo;
import com.welbedex.shinephone.server.bean.DeviceTotalBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Aura5000InfoViewModel extends ViewModel {
    /**
     * Latest published system status. The first element is the merged info, and the second is null
     * on success or "" on failure.
     */
    private final MutableLiveData<Pair<Aura5000SystemInfo, String>> aura5000SystemInfoLiveData = new MutableLiveData<>();
    /**
     * Chart result from getChart, with the same success and failure Pair convention as the system
     * info.
     */
    private final MutableLiveData<Pair<ChartListDataModelV4,String>> chartsLiveData = new MutableLiveData<>();
    /**
     * Auto-refresh result from getAutoRefreshInfo. The second element is null on success and "" on
     * failure.
     */
    private final MutableLiveData<Pair<Aura5000AutoRefreshInfo,String>> aura5000AutoRefreshInfoLiveData = new MutableLiveData<>();
    /**
     * Last alarm code from the alarm-code request, or null when the server reports none. The
     * failure paths of the slave-list request re-emit the cached code here.
     */
    private final MutableLiveData<String> alarmCodeLiveData = new MutableLiveData<>();
    /**
     * Set to null when the slave-list request behind the parallel-unit flag throws or fails to log
     * in.
     */
    private final MutableLiveData<Aura5000AlarmInfo> alarmInfoLiveData = new MutableLiveData<>();
    /**
     * Battery-unit list from getBatteryInfo. The second element is null on success and "" on
     * failure.
     */
    private final MutableLiveData<Pair<Aura5000BatteryInfo,String>> batteryLiveData = new MutableLiveData<>();
    /**
     * Parallel-unit abnormal flag that is written onto every system info before publishing. It
     * changes only through setParallelUnitAbnormalCached, which republishes on a change.
     */
    private boolean parallelUnitAbnormalCached;
    /**
     * Last parsed alarm code, null when none or before the first response. It is written before
     * the LiveData, so the getter sees it even while a postValue is still pending.
     */
    private String cachedAlarmCode;
    private String deviceSn;
    /**
     * Used as a fallback plant id for a status that lacks one, and as the argument when resolving
     * the inverter's plant id.
     */
    private String plantId;
    private String plantName;
    /**
     * Stored selection only. getChart takes its own dateType and date arguments.
     */
    private int selectDateType = 0;
    private Date selectDate = new Date();
    /**
     * Currently held system info. getSystemInfo replaces it as soon as a response parses, and
     * publishSystemInfo sets it again. It is read as the previous value for the next merge and by
     * the alarm refresh.
     */
    private Aura5000SystemInfo aura5000SystemInfo;
    /** 已确认绑定的逆变器 SN */
    private String confirmedAssociatedInvSn;

    /**
     * Exposes the mutable type, so callers can also push values into this stream.
     */
    public MutableLiveData<Pair<Aura5000SystemInfo, String>> getAura5000SystemInfoLiveData() {
        return aura5000SystemInfoLiveData;
    }

    public LiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public LiveData<Pair<Aura5000AutoRefreshInfo,String>> getAura5000AutoRefreshInfoLiveData() {
        return aura5000AutoRefreshInfoLiveData;
    }

    public MutableLiveData<String> getAlarmCodeLiveData() {
        return alarmCodeLiveData;
    }

    public LiveData<Aura5000AlarmInfo> getAlarmInfoLiveData() {
        return alarmInfoLiveData;
    }

    public LiveData<Pair<Aura5000BatteryInfo,String>> getBatteryLiveData() {
        return batteryLiveData;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public int getSelectDateType() {
        return selectDateType;
    }

    public void setSelectDateType(int selectDateType) {
        this.selectDateType = selectDateType;
    }

    public Date getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    /**
     * Held system info. It is null until a status response parses.
     */
    public Aura5000SystemInfo getSystemInfo() {
        return aura5000SystemInfo;
    }

    /**
     * Cached alarm code, possibly null. It is not cleared by a failed alarm request.
     */
    public String getAlarmHintCode() {
        return cachedAlarmCode;
    }

    /**
     * 把缓存的告警状态写进新 SystemInfo。
     */
    public void applyCachedAlarmStateTo(Aura5000SystemInfo info) {
        // A null info is ignored. Otherwise the parallel-unit flag is overwritten with the cached
        // value.
        mergeAlarmIndicatorState(info);
    }

    /** 只合并缓存的并机单元异常状态；不根据 status 与 workMode 联动。 */
    private void mergeAlarmIndicatorState(Aura5000SystemInfo info) {
        // The cached flag overrides any parallelUnitAbnormal value that Gson parsed from the
        // response.
        if (info != null) {
            info.setParallelUnitAbnormal(parallelUnitAbnormalCached);
        }
    }

    /**
     * On result == 1 the response object is parsed, normalised, merged with the previous info and
     * published. A JSON error, any other result or a login error publishes (null, "").
     */
    public void getSystemInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getAura5000SystemStatus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String e) {
                try {
                    JSONObject json = new JSONObject(e);
                    if (json.optInt("result") == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        // Keeps the previous info before the field is overwritten, so the merge
                        // below can compare the bound SN and status.
                        Aura5000SystemInfo oldInfo = aura5000SystemInfo;
                        aura5000SystemInfo = new Gson().fromJson(obj.toString(), Aura5000SystemInfo.class);
                        // Re-reads modelSelect, workMode and status from the raw JSON, which
                        // accepts either numeric or string forms.
                        applySystemStatusFieldsFromJson(aura5000SystemInfo, obj);
                        // The server's plant id wins. The ViewModel's plantId is only filled in
                        // when the response lacks one.
                        if (!TextUtils.isEmpty(plantId) && TextUtils.isEmpty(aura5000SystemInfo.getPlantId())) {
                            aura5000SystemInfo.setPlantId(plantId);
                        }
                        if (oldInfo != null) {
                            applyAssociatedInverterBinding(aura5000SystemInfo, oldInfo, obj);
                            // ppv is carried over only when the key is absent or null, the old raw
                            // value is nonzero and the new one reads 0. For example, old 350.0
                            // with ppv missing from the response keeps 350.0.
                            if (!obj.has("ppv") || obj.isNull("ppv")) {
                                if (oldInfo.getRawPpv() != 0d && aura5000SystemInfo.getRawPpv() == 0d) {
                                    aura5000SystemInfo.setPpv(oldInfo.getRawPpv());
                                }
                            }
                            // Runs after the binding is decided, so metadata is kept only when the
                            // bound SN is unchanged and cleared when there is no binding.
                            preserveAssociatedInverterMeta(aura5000SystemInfo, oldInfo, obj);
                        } else {
                            // With no earlier info, the binding comes from the response or from
                            // the confirmed SN alone.
                            applyAssociatedInverterBinding(aura5000SystemInfo, null, obj);
                        }
                        // Runs last, so invStatus and invLost sent explicitly in this response
                        // override any values carried over from the old info.
                        applyAssociatedInverterStatusFromSystemStatusJson(aura5000SystemInfo, obj);
                        // The return skips the failure emission below.
                        publishSystemInfo(aura5000SystemInfo);
                        return;
                    }
                } catch (Exception ignored) {
                }
                aura5000SystemInfoLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void LoginError(String e) {
                aura5000SystemInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Returns early when no inverter is bound. It queries the inverters listed for this device,
     * falls back to the plant's device list unless a match is already offline, and publishes on
     * every outcome.
     */
    private void syncAssociatedInverterOfflineFromRemote(String deviceSn, Aura5000SystemInfo info) {
        if (info == null || !info.hasAssociatedInverter()) {
            return;
        }
        // These snapshots are passed through to the publish step.
        final boolean oldOffline = info.isAssociatedInverterOffline();
        final int oldInvStatus = info.getInvStatus();
        // The resolved plant id is captured here for use in the request parameters.
        String invPlantId = info.resolveAssociatedInverterPlantId(plantId);
        PostUtil.post(Urlsutil.getAura5000InvListByAura(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                Aura5000InvListByAuraParams.fill(params, deviceSn, invPlantId);
            }

            @Override
            public void success(String e) {
                try {
                    JSONObject json = new JSONObject(e);
                    if (json.optInt("result") == 1) {
                        Type type = new TypeToken<List<Aura5000AssociatedInverterInfo>>() {
                        }.getType();
                        List<Aura5000AssociatedInverterInfo> list =
                                new Gson().fromJson(json.getJSONArray("obj").toString(), type);
                        boolean matched = applyAssociatedInverterStatusFromInvList(info, list);
                        // A match that is already offline is final, so the plant device-list
                        // lookup is skipped.
                        if (matched && info.isAssociatedInverterOffline()) {
                            publishAssociatedInverterSyncResult(info, oldOffline, oldInvStatus);
                            return;
                        }
                        // Runs when there is no match or the match is online. The plant device
                        // list may then supply offline state or a nonzero status, and publishing
                        // waits for that request.
                        resolveAssociatedInverterOfflineFromPlantDeviceList(info, matched, () ->
                                publishAssociatedInverterSyncResult(info, oldOffline, oldInvStatus));
                        return;
                    }
                } catch (Exception ignored) {
                }
                // A bad response or result != 1 still publishes the info as it stands.
                publishAssociatedInverterSyncResult(info, oldOffline, oldInvStatus);
            }

            @Override
            public void LoginError(String e) {
                publishAssociatedInverterSyncResult(info, oldOffline, oldInvStatus);
            }
        });
    }

    /**
     * Publishes only while the info still has a bound inverter. Otherwise nothing is emitted.
     */
    private void publishAssociatedInverterSyncResult(Aura5000SystemInfo info, boolean oldOffline, int oldInvStatus) {
        if (info == null || !info.hasAssociatedInverter()) {
            return;
        }
        publishSystemInfo(info);
    }

    /** 等同于 {@link #publishAssociatedInverterSyncResult} */
    private void publishSystemInfoIfInverterDisplayChanged(Aura5000SystemInfo info, boolean oldOffline, int oldInvStatus) {
        publishAssociatedInverterSyncResult(info, oldOffline, oldInvStatus);
    }

    /**
     * 用逆变器列表中匹配项的状态更新已绑定逆变器状态。
     *
     * @return 是否在列表中匹配到已绑定逆变器
     */
    private boolean applyAssociatedInverterStatusFromInvList(
            Aura5000SystemInfo info,
            List<Aura5000AssociatedInverterInfo> list) {
        // Returns false for a null info or list, or when no inverter SN is bound.
        if (info == null || list == null || TextUtils.isEmpty(info.getAssociatedInvSn())) {
            return false;
        }
        // The SN is matched trimmed and case-insensitively, so a bound "abc123 " matches a list
        // entry "ABC123".
        String bound = info.getAssociatedInvSn().trim();
        for (Aura5000AssociatedInverterInfo item : list) {
            if (item == null || TextUtils.isEmpty(item.getDeviceSn())) {
                continue;
            }
            if (bound.equalsIgnoreCase(item.getDeviceSn().trim())) {
                // A lost entry always marks offline. A status of -1 already held on info is left
                // as is, but the match still counts as true.
                if (item.isLost()) {
                    info.markAssociatedInverterOffline();
                } else if (info.getInvStatus() != -1) {
                    applyAssociatedInverterStatusFromListItem(info, item);
                }
                return true;
            }
        }
        return false;
    }

    private void applyAssociatedInverterStatusFromListItem(
            Aura5000SystemInfo info,
            Aura5000AssociatedInverterInfo item) {
        // Null when deviceStatus and status are both empty or not integers. The info is then left
        // unchanged.
        Integer statusCode = parseAssociatedInverterStatusCode(item);
        if (statusCode == null) {
            return;
        }
        info.setInvStatus(statusCode);
        // Status -1 marks the inverter offline. Any other parsed code clears the lost flag to
        // "false".
        if (statusCode == -1) {
            info.markAssociatedInverterOffline();
        } else {
            info.setInvLost("false");
        }
    }

    /**
     * {@code workMode}/{@code status}/{@code modelSelect} 可能以字符串返回，按整数重新解析。
     */
    private static void applySystemStatusFieldsFromJson(Aura5000SystemInfo info, JSONObject obj) {
        // Keys that are absent or JSON null keep Gson's parsed values.
        if (info == null || obj == null) {
            return;
        }
        if (obj.has("modelSelect") && !obj.isNull("modelSelect")) {
            info.setModelSelect(parseFlexibleJsonInt(obj, "modelSelect", info.getModelSelect()));
        }
        if (obj.has("workMode") && !obj.isNull("workMode")) {
            info.setWorkMode(parseFlexibleJsonInt(obj, "workMode", info.getWorkMode()));
        }
        if (obj.has("status") && !obj.isNull("status")) {
            info.setStatus(parseFlexibleJsonInt(obj, "status", info.getStatus()));
        }
    }

    /**
     * A Number is truncated, so 3.7 gives 3. A String is trimmed and parsed, so " 2 " gives 2 and
     * "2.5" gives the default. Other types go to optInt, which returns the default when it cannot
     * convert.
     */
    private static int parseFlexibleJsonInt(JSONObject obj, String key, int defaultValue) {
        if (obj == null || !obj.has(key) || obj.isNull(key)) {
            return defaultValue;
        }
        Object raw = obj.opt(key);
        if (raw instanceof Number) {
            return ((Number) raw).intValue();
        }
        if (raw instanceof String) {
            try {
                return Integer.parseInt(((String) raw).trim());
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return obj.optInt(key, defaultValue);
    }

    /**
     * deviceStatus takes priority. status is used only when deviceStatus is empty or not an
     * integer.
     */
    private static Integer parseAssociatedInverterStatusCode(Aura5000AssociatedInverterInfo item) {
        if (item == null) {
            return null;
        }
        Integer statusCode = parseInvStatusInt(item.getDeviceStatus());
        if (statusCode != null) {
            return statusCode;
        }
        return parseInvStatusInt(item.getStatus());
    }

    /**
     * Null for a null or empty value and for non-integer text. A value of " 4 " gives 4.
     */
    private static Integer parseInvStatusInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * 从系统状态 JSON 解析已绑定逆变器的 {@code invStatus} 与 {@code invLost}。
     */
    private void applyAssociatedInverterStatusFromSystemStatusJson(Aura5000SystemInfo info, JSONObject obj) {
        // Does nothing unless an inverter is bound, so the binding must be applied before this
        // call.
        if (info == null || obj == null || !info.hasAssociatedInverter()) {
            return;
        }
        // optInt reads "4" or 4 as 4 and a JSON null as 0. A null invStatus therefore sets status
        // 0 but leaves invLost untouched. A value of -1 sets invLost to "true", and any other
        // present value sets it to "false".
        if (obj.has("invStatus")) {
            int invStatus = obj.optInt("invStatus");
            info.setInvStatus(invStatus);
            if (invStatus == -1) {
                info.setInvLost("true");
            } else if (!obj.isNull("invStatus")) {
                info.setInvLost("false");
            }
        }
        // Boolean true or the string "true" in any case marks offline. A false or other value
        // never clears an offline mark here.
        if (obj.has("invLost")) {
            String invLostRaw = obj.isNull("invLost") ? "" : obj.optString("invLost", "");
            if (obj.optBoolean("invLost", false) || "true".equalsIgnoreCase(invLostRaw)) {
                info.markAssociatedInverterOffline();
            }
        }
    }

    public void ensureAssociatedInverterBinding(Aura5000SystemInfo systemInfo) {
    }

    public void refreshAssociatedInverterRemoteStatus(String deviceSn) {
    }


    /**
     * Each path through this method runs onComplete once: the early exits with no bound SN or
     * plant id, the success callback after its try block, and the login error.
     */
    private void resolveAssociatedInverterOfflineFromPlantDeviceList(
            Aura5000SystemInfo info,
            boolean matchedFromInvList,
            Runnable onComplete) {
        if (info == null || !info.hasAssociatedInverter()
                || TextUtils.isEmpty(info.getAssociatedInvSn())) {
            onComplete.run();
            return;
        }
        String invPlantId = info.resolveAssociatedInverterPlantId(plantId);
        if (TextUtils.isEmpty(invPlantId)) {
            onComplete.run();
            return;
        }
        final String boundInvSn = info.getAssociatedInvSn().trim();
        PostUtil.post(Urlsutil.getAllDeviceListById(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The content parameter is sent empty, with the app's current language code
                // alongside.
                params.put("plantId", invPlantId);
                params.put("content", "");
                params.put("language", String.valueOf(MyUtils.getLanguage(ShineApplication.getContext())));
            }

            @Override
            public void success(String e) {
                try {
                    DeviceTotalBean bean = parseDeviceTotalBean(e);
                    ShineDeviceBean invDevice = findInverterDevice(bean, boundInvSn);
                    // A lost device marks offline. Otherwise its status is copied only when info
                    // is not already -1 and the device status is nonzero, and a status of 0
                    // changes nothing.
                    if (invDevice != null) {
                        if (invDevice.isLost()) {
                            info.markAssociatedInverterOffline();
                        } else if (info.getInvStatus() != -1) {
                            int inverterStatus = invDevice.getDeviceStatus();
                            if (inverterStatus != 0) {
                                info.setInvStatus(inverterStatus);
                                info.setInvLost("false");
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                onComplete.run();
            }

            @Override
            public void LoginError(String e) {
                onComplete.run();
            }
        });
    }

    /**
     * Accepts either a body that holds the device lists at its top level or a result/obj wrapper
     * with result == 1. Any other shape is still handed to Gson as is.
     */
    private DeviceTotalBean parseDeviceTotalBean(String raw) throws Exception {
        JSONObject json = new JSONObject(raw);
        if (json.has("invList") || json.has("deviceList")) {
            return new Gson().fromJson(raw, DeviceTotalBean.class);
        }
        if (json.optInt("result") == 1 && json.has("obj")) {
            return new Gson().fromJson(json.getJSONObject("obj").toString(), DeviceTotalBean.class);
        }
        return new Gson().fromJson(raw, DeviceTotalBean.class);
    }

    /**
     * Lists are searched in a fixed order and the first match wins, so an SN present in two lists
     * resolves to the earlier one. A null bean or empty SN gives null.
     */
    private ShineDeviceBean findInverterDevice(DeviceTotalBean deviceTotalBean, String invSn) {
        if (deviceTotalBean == null || TextUtils.isEmpty(invSn)) {
            return null;
        }
        ShineDeviceBean hit = findInverterInList(deviceTotalBean.getInvList(), invSn);
        if (hit != null) {
            return hit;
        }
        hit = findInverterInList(deviceTotalBean.getDeviceList(), invSn);
        if (hit != null) {
            return hit;
        }
        hit = findInverterInList(deviceTotalBean.getStorageList(), invSn);
        if (hit != null) {
            return hit;
        }
        hit = findInverterInList(deviceTotalBean.getWitList(), invSn);
        if (hit != null) {
            return hit;
        }
        hit = findInverterInList(deviceTotalBean.getSphList(), invSn);
        if (hit != null) {
            return hit;
        }
        return findInverterInList(deviceTotalBean.getOgbList(), invSn);
    }

    /**
     * The caller has already rejected an empty SN. Entries with no SN are skipped, and matching is
     * trimmed and case-insensitive.
     */
    private ShineDeviceBean findInverterInList(List<ShineDeviceBean> list, String invSn) {
        if (list == null) {
            return null;
        }
        String target = invSn.trim();
        for (ShineDeviceBean device : list) {
            if (device == null || TextUtils.isEmpty(device.getDeviceSn())) {
                continue;
            }
            if (target.equalsIgnoreCase(device.getDeviceSn().trim())) {
                return device;
            }
        }
        return null;
    }

    private void publishSystemInfo(Aura5000SystemInfo info) {
        // The cached abnormal flag is merged first, so every emission carries it.
        mergeAlarmIndicatorState(info);
        aura5000SystemInfo = info;
        Pair<Aura5000SystemInfo, String> pair = Pair.create(info, null);
        // setValue is only allowed on the main thread, so other threads use postValue, which
        // delivers later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            aura5000SystemInfoLiveData.setValue(pair);
        } else {
            aura5000SystemInfoLiveData.postValue(pair);
        }
    }

    /**
     * 优先采用 SystemStatus 的 {@code associatedInvSn}；未返回时沿用已确认绑定，再退回旧信息中的绑定。
     */
    private void applyAssociatedInverterBinding(
            Aura5000SystemInfo next,
            Aura5000SystemInfo prev,
            JSONObject obj) {
        // A null obj changes nothing. A present but empty or null associatedInvSn clears the
        // confirmed SN and all inverter fields and resets invStatus to 0. For example, when the
        // previous info held "INV1" and the response omits the key with no confirmed SN, "INV1"
        // becomes both confirmed and bound.
        if (obj != null) {
            if (obj.has("associatedInvSn")) {
                String sn = obj.isNull("associatedInvSn")
                        ? ""
                        : obj.optString("associatedInvSn", "").trim();
                if (TextUtils.isEmpty(sn)) {
                    confirmedAssociatedInvSn = null;
                    next.setAssociatedInvSn(null);
                    next.setInvPlantId(null);
                    next.setInvDeviceTypeName(null);
                    next.setInvSelfDeviceType(null);
                    next.setInvStatus(0);
                    next.setInvLost(null);
                } else {
                    confirmedAssociatedInvSn = sn;
                    next.setAssociatedInvSn(sn);
                }
            } else if (!TextUtils.isEmpty(confirmedAssociatedInvSn)) {
                next.setAssociatedInvSn(confirmedAssociatedInvSn);
            } else if (prev != null && prev.hasAssociatedInverter()) {
                confirmedAssociatedInvSn = prev.getAssociatedInvSn();
                next.setAssociatedInvSn(prev.getAssociatedInvSn());
            }
        }
    }

    /**
     * 无绑定逆变器时清空逆变器元数据；绑定未变时用 {@code prev} 补齐 {@code next} 中缺失的元数据与状态。
     */
    private void preserveAssociatedInverterMeta(
            Aura5000SystemInfo next,
            Aura5000SystemInfo prev,
            JSONObject obj) {
        // With no binding, every inverter field is reset, so stale metadata is not shown.
        if (!next.hasAssociatedInverter()) {
            next.setInvPlantId(null);
            next.setInvDeviceTypeName(null);
            next.setInvSelfDeviceType(null);
            next.setInvStatus(0);
            next.setInvLost(null);
            return;
        }
        // Metadata is copied only when the bound SN is the same in both infos, compared
        // case-insensitively. Each field is filled only where next is empty and prev has a value.
        if (!TextUtils.isEmpty(prev.getAssociatedInvSn())
                && prev.getAssociatedInvSn().equalsIgnoreCase(next.getAssociatedInvSn())) {
            if (TextUtils.isEmpty(next.getInvPlantId()) && !TextUtils.isEmpty(prev.getInvPlantId())) {
                next.setInvPlantId(prev.getInvPlantId());
            }
            if (TextUtils.isEmpty(next.getInvDeviceTypeName())
                    && !TextUtils.isEmpty(prev.getInvDeviceTypeName())) {
                next.setInvDeviceTypeName(prev.getInvDeviceTypeName());
            }
            if (TextUtils.isEmpty(next.getInvSelfDeviceType())
                    && !TextUtils.isEmpty(prev.getInvSelfDeviceType())) {
                next.setInvSelfDeviceType(prev.getInvSelfDeviceType());
            }
            // An offline previous state carries over when next reports status 0, or when prev's
            // status was -1 and next is not offline yet. Otherwise a fresh nonzero status is kept.
            if (prev.isAssociatedInverterOffline()) {
                if (next.getInvStatus() == 0) {
                    next.markAssociatedInverterOffline();
                } else if (!next.isAssociatedInverterOffline()
                        && prev.getInvStatus() == -1) {
                    next.markAssociatedInverterOffline();
                }
                if (TextUtils.isEmpty(next.getInvLost()) && !TextUtils.isEmpty(prev.getInvLost())) {
                    next.setInvLost(prev.getInvLost());
                }
            }
            // Only when the response has no invStatus key and next reads 0. A previous -1 or 4 is
            // restored, with 4 forcing invLost to "false". Any other nonzero previous status is
            // restored alone, and a previous 0 changes nothing.
            if (obj != null
                    && !obj.has("invStatus") && next.getInvStatus() == 0) {
                int prevInvStatus = prev.getInvStatus();
                if (prevInvStatus == -1 || prevInvStatus == 4) {
                    next.setInvStatus(prevInvStatus);
                    if (prevInvStatus == -1) {
                        if (TextUtils.isEmpty(next.getInvLost())) {
                            next.setInvLost(prev.getInvLost());
                        }
                    } else {
                        next.setInvLost("false");
                    }
                } else if (prevInvStatus != 0) {
                    next.setInvStatus(prevInvStatus);
                }
            }
        }
    }

    /**
     * dateType values 0 to 3 are sent as themselves and any other value is sent as "0", so 5
     * requests "0". The original dateType still selects units and labels in parseChartData.
     */
    public void getChart(String deviceSn, int dateType, Date dateTime) {
        PostUtil.post(Urlsutil.getAura5000DataChart(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                params.put("dateType", dateType == 0 ? "0" : (dateType == 1 ? "1" : (dateType == 2 ? "2" : (dateType == 3?"3":"0"))));
                params.put("dateTime", DateUtils.yyyy_MM_dd_format(dateTime));
            }

            @Override
            public void success(String e) {
                try {
                    JSONObject json = new JSONObject(e);
                    if (json.optInt("result") == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        ChartListDataModelV4 chartData = parseChartData(obj, dateType);
                        // Success is signalled by the null second element.
                        chartsLiveData.setValue(Pair.create(chartData, null));
                        return;
                    }
                } catch (Exception e1) {
                }
                chartsLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void LoginError(String e) {
                chartsLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * All three arrays are indexed by timeList's length. A shorter charge or discharge list, a
     * missing key or a non-numeric entry throws, and getChart turns that into its failure Pair.
     * Extra trailing values are ignored.
     */
    private ChartListDataModelV4 parseChartData(JSONObject obj, int dateType) throws Exception {
        JSONArray timeList = obj.getJSONArray("timeList");
        JSONArray chargeList = obj.getJSONArray("chargeList");
        JSONArray dischargeList = obj.getJSONArray("disChargeList");

        int length = timeList.length();
        String[] timeArray = new String[length];
        Float[] chargeArray = new Float[length];
        Float[] dischargeArray = new Float[length];

        for (int i = 0; i < length; i++) {
            timeArray[i] = timeList.getString(i);
            chargeArray[i] = (float) chargeList.getDouble(i);
            dischargeArray[i] = (float) dischargeList.getDouble(i);
        }

        List<ChartListDataModelV4.ChartYDataList> yDates = new ArrayList<>();
        // dateType 0 uses "W" with power labels. Every other value uses "kWh" with capacity
        // labels.
        String unit = dateType == 0 ? "W" : "kWh";
        ChartListDataModelV4.ChartYDataList chargeYDate = new ChartListDataModelV4.ChartYDataList(chargeArray, ShineApplication.getContext().getString(dateType == 0 ? R.string.charge_power_2 : R.string.charge_capacity));
        chargeYDate.setUnit(unit);
        chargeYDate.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_5AD5D5));
        yDates.add(chargeYDate);

        ChartListDataModelV4.ChartYDataList dischargeYDate = new ChartListDataModelV4.ChartYDataList(dischargeArray, ShineApplication.getContext().getString(dateType == 0 ? R.string.discharge_power : R.string.discharge_capacity));
        dischargeYDate.setUnit(unit);
        dischargeYDate.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_D2AAFF));
        yDates.add(dischargeYDate);

        // Charge and discharge series are added in that order, so series index 0 is charge and
        // index 1 is discharge.
        ChartListDataModelV4 chartData = new ChartListDataModelV4(timeArray, yDates.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chartData.setUnit(unit);
        chartData.setCanSelect(true);
        return chartData;
    }

    /**
     * On result == 1, Gson builds the info. modelSelect, invStatus and invLost are then reapplied
     * from the raw JSON when present and non-null, with numbers accepted in string form. Any
     * failure publishes (null, "").
     */
    public void getAutoRefreshInfo(String deviceSn) {
        PostUtil.post(Urlsutil.nexaNoahAutoRefresh(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String e) {
                try {
                    JSONObject json = new JSONObject(e);
                    if (json.optInt("result") == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        Aura5000AutoRefreshInfo info = new Gson().fromJson(obj.toString(), Aura5000AutoRefreshInfo.class);
                        if (obj.has("modelSelect") && !obj.isNull("modelSelect")) {
                            info.applyModelSelectFromAutoRefresh(parseFlexibleJsonInt(obj, "modelSelect", 0));
                        }
                        if (obj.has("invStatus") && !obj.isNull("invStatus")) {
                            info.applyInvStatusFromAutoRefresh(parseFlexibleJsonInt(obj, "invStatus", 0));
                        }
                        if (obj.has("invLost") && !obj.isNull("invLost")) {
                            info.applyInvLostFromAutoRefresh(obj.optString("invLost", ""));
                        }
                        aura5000AutoRefreshInfoLiveData.setValue(Pair.create(info, null));
                        return;
                    }
                } catch (Exception e1) {
                }
                aura5000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void LoginError(String e) {
                aura5000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /** 拉取告警码，并按是否并机刷新或清除并机单元异常标记 */
    public void refreshAlarmIndicatorState(String deviceSn) {
        // An empty SN does nothing. The alarm-code request always runs, and its callback and the
        // slave-list callback may arrive in either order.
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }
        getIsShowAlarmHint(deviceSn);
        Aura5000SystemInfo info = aura5000SystemInfo;
        // With no system info loaded, neither branch runs and the cached flag is left as it was. A
        // non-parallel device forces the flag to false.
        if (info != null && info.isParallel()) {
            refreshParallelUnitAbnormal(deviceSn);
        } else if (info != null && !info.isParallel()) {
            setParallelUnitAbnormalCached(false);
        }
    }

    /**
     * Publishes the parsed code, which is null when result != 1 or no code is present. A JSON
     * error or login error leaves the cached code and LiveData unchanged.
     */
    public void getIsShowAlarmHint(String deviceSn) {
        PostUtil.post(Urlsutil.getNoahAlarmCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String e) {
                try {
                    JSONObject json = new JSONObject(e);
                    String hintCode = parseAlarmCodeFromResponse(json);
                    publishAlarmCode(hintCode);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void LoginError(String e) {
            }
        });
    }

    /**
     * Updates the cached flag only when result == 1 and the battery units can be found. result !=
     * 1 does nothing, while an exception or login error clears the alarm info and re-emits the
     * cached code.
     */
    private void refreshParallelUnitAbnormal(String deviceSn) {
        PostUtil.post(Urlsutil.getAuraSlaveList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String e) {
                try {
                    JSONObject json = new JSONObject(e);
                    if (json.optInt("result") == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        Aura5000BatteryInfo batteryInfo = new Gson().fromJson(obj.toString(), Aura5000BatteryInfo.class);
                        Boolean abnormal = resolveParallelUnitAbnormal(batteryInfo, obj);
                        if (abnormal != null) {
                            setParallelUnitAbnormalCached(abnormal);
                        }
                    }
                } catch (Exception ignored) {
                    alarmInfoLiveData.setValue(null);
                    alarmCodeLiveData.setValue(cachedAlarmCode);
                }
            }

            @Override
            public void LoginError(String e) {
                alarmInfoLiveData.setValue(null);
                alarmCodeLiveData.setValue(cachedAlarmCode);
            }
        });
    }

    /**
     * Gson's batter array is used first, then the raw JSON. Null means unknown and leaves the
     * cache alone. An empty array gives false, and any unit with systemStatus == 1 gives true, so
     * statuses 0, 1, 0 give true.
     */
    private static Boolean resolveParallelUnitAbnormal(
            Aura5000BatteryInfo batteryInfo,
            JSONObject obj) {
        Aura5000BatteryInfo.Battery[] batteries = batteryInfo != null ? batteryInfo.getBatter() : null;
        if (batteries == null && obj != null) {
            batteries = parseBatteryUnitsFromJson(obj);
        }
        if (batteries == null) {
            return null;
        }
        if (batteries.length == 0) {
            return false;
        }
        for (Aura5000BatteryInfo.Battery battery : batteries) {
            if (battery != null && battery.getSystemStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    private static Aura5000BatteryInfo.Battery[] parseBatteryUnitsFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // Tries the key "batter" first and then "battery".
        JSONArray array = obj.optJSONArray("batter");
        if (array == null) {
            array = obj.optJSONArray("battery");
        }
        if (array == null) {
            return null;
        }
        if (array.length() == 0) {
            return new Aura5000BatteryInfo.Battery[0];
        }
        // Entries that are not JSON objects leave null slots, which resolveParallelUnitAbnormal
        // skips.
        Aura5000BatteryInfo.Battery[] batteries = new Aura5000BatteryInfo.Battery[array.length()];
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                batteries[i] = gson.fromJson(item.toString(), Aura5000BatteryInfo.Battery.class);
            }
        }
        return batteries;
    }

    private void setParallelUnitAbnormalCached(boolean abnormal) {
        // An unchanged value returns early, so observers are not sent a redundant system info.
        if (parallelUnitAbnormalCached == abnormal) {
            return;
        }
        parallelUnitAbnormalCached = abnormal;
        // Republishes the held info so observers see the new flag without waiting for another
        // status request.
        if (aura5000SystemInfo != null) {
            publishSystemInfo(aura5000SystemInfo);
        }
    }

    /**
     * A string is trimmed, and empty or "null" in any case gives null. A number is truncated, so
     * 12.9 gives "12". An object yields a non-empty alarmCode. Any other shape, or result != 1,
     * gives null.
     */
    private static String parseAlarmCodeFromResponse(JSONObject json) {
        if (json == null || json.optInt("result") != 1) {
            return null;
        }
        Object obj = json.opt("obj");
        if (obj == null || obj == JSONObject.NULL) {
            return null;
        }
        if (obj instanceof String) {
            String code = ((String) obj).trim();
            return code.isEmpty() || "null".equalsIgnoreCase(code) ? null : code;
        }
        if (obj instanceof Number) {
            return String.valueOf(((Number) obj).intValue());
        }
        if (obj instanceof JSONObject) {
            JSONObject item = (JSONObject) obj;
            if (item.has("alarmCode") && !item.isNull("alarmCode")) {
                String code = item.optString("alarmCode", "").trim();
                return code.isEmpty() ? null : code;
            }
        }
        return null;
    }

    private void publishAlarmCode(String alarmCode) {
        // Cached before publishing, so getAlarmHintCode reflects the new code even before a posted
        // value is delivered.
        cachedAlarmCode = alarmCode;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            alarmCodeLiveData.setValue(alarmCode);
        } else {
            alarmCodeLiveData.postValue(alarmCode);
        }
    }

    /**
     * For a JSONObject, alarmCode falls back to code, deviceIndex to faultDeviceIndex406 and then
     * -1, and deviceSn to serialNum. Any other object becomes its string form with index -1. Null
     * is returned unless the result has an alarm code.
     */
    private Aura5000AlarmInfo parseAlarmInfo(Object obj) {
        if (obj == null) {
            return null;
        }
        Aura5000AlarmInfo alarmInfo = new Aura5000AlarmInfo();
        if (obj instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) obj;
            alarmInfo.setAlarmCode(jsonObj.optString("alarmCode", jsonObj.optString("code", "")));
            alarmInfo.setDeviceIndex(jsonObj.optInt("deviceIndex", jsonObj.optInt("faultDeviceIndex406", -1)));
            alarmInfo.setDeviceSn(jsonObj.optString("deviceSn", jsonObj.optString("serialNum", "")));
        } else {
            alarmInfo.setAlarmCode(String.valueOf(obj));
            alarmInfo.setDeviceIndex(-1);
        }
        return alarmInfo.hasAlarmCode() ? alarmInfo : null;
    }


    /**
     * Uses the same slave-list request as refreshParallelUnitAbnormal but publishes the whole
     * parsed battery info. The cached abnormal flag is not touched.
     */
    public void getBatteryInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getAuraSlaveList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String e) {
                try {
                    JSONObject json = new JSONObject(e);
                    if (json.optInt("result") == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        Aura5000BatteryInfo batteryInfo = new Gson().fromJson(obj.toString(), Aura5000BatteryInfo.class);
                        batteryLiveData.setValue(Pair.create(batteryInfo, null));
                        return;
                    }
                } catch (Exception e1) {
                }
                batteryLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void LoginError(String e) {
                batteryLiveData.setValue(Pair.create(null, ""));
            }
        });
    }
}
