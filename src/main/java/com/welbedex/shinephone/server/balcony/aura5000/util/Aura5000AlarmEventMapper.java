/*
 * Turns the live alarm and battery state of an Aura5000 master device into fault event beans and
 * merges them with history events. loadLiveFaultEvents sends two POST requests with the master
 * serial number and keeps each parsed result in a one-slot array. A shared countdown runs
 * buildLiveFaultEvents only after both requests have reported success or a login error.
 * buildLiveFaultEvents prefers per-device faults from the battery info and falls back to a single
 * event from the alarm info. mergeLiveFaultEvents then places live events ahead of history,
 * skipping live ones already present.
 */
package com.welbedex.shinephone.server.balcony.aura5000.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AlarmInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Aura5000AlarmEventMapper {

    private Aura5000AlarmEventMapper() {
    }

    public interface LiveFaultCallback {
        void onLoaded(@NonNull List<OVUserCenterDataBean.EventMessBeanListBean> events);
    }

    /**
     * A null callback is allowed: both requests still run and the built list is simply discarded.
     */
    public static void loadLiveFaultEvents(@NonNull final String masterDeviceSn,
                                           final LiveFaultCallback callback) {
        // One-element arrays let the anonymous listeners store results that the finish runnable
        // reads later, since captured locals must be effectively final.
        final Aura5000AlarmInfo[] alarmHolder = new Aura5000AlarmInfo[1];
        final Aura5000BatteryInfo[] batteryHolder = new Aura5000BatteryInfo[1];
        // Starts at 2 because there are two requests below, each of which calls finish from its
        // success or LoginError path.
        final int[] pending = new int[]{2};

        // Delivers the result once both requests have finished.
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                // The callback fires on the call that brings the count to zero, using whatever was
                // stored; a failed or unparsed request leaves its holder null.
                pending[0]--;
                if (pending[0] > 0) {
                    return;
                }
                if (callback != null) {
                    callback.onLoaded(buildLiveFaultEvents(masterDeviceSn, alarmHolder[0], batteryHolder[0]));
                }
            }
        };

        PostUtil.post(Urlsutil.getNoahAlarmCode(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                // A parse error or a result other than 1 leaves alarmHolder null, but finish still
                // runs so the countdown can complete.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (1 == jsonObject.optInt("result")) {
                        // obj may be a JSON object or a plain value; parseAlarmInfo accepts both
                        // and returns null when no alarm code results.
                        alarmHolder[0] = parseAlarmInfo(jsonObject.opt("obj"));
                    }
                } catch (Exception ignored) {
                }
                finish.run();
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", masterDeviceSn);
            }

            @Override
            public void LoginError(String error) {
                finish.run();
            }
        });

        PostUtil.post(Urlsutil.getAuraSlaveList(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (1 == jsonObject.optInt("result")) {
                        // getJSONObject throws if obj is missing or not an object, which lands in
                        // the catch and leaves batteryHolder null.
                        batteryHolder[0] = new Gson().fromJson(jsonObject.getJSONObject("obj").toString(), Aura5000BatteryInfo.class);
                    }
                } catch (Exception ignored) {
                }
                finish.run();
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", masterDeviceSn);
            }

            @Override
            public void LoginError(String error) {
                finish.run();
            }
        });
    }

    /**
     * Battery info wins when present: slots 0 through 3 are scanned, and each slot reporting a
     * fault yields one event. Alarm info only fills in a missing code, so if only slot 2 has a
     * fault, the list holds one event for slot 2. Only when battery info is null does an alarm
     * code produce a single legacy event. The result is otherwise empty, never null.
     */
    @NonNull
    public static List<OVUserCenterDataBean.EventMessBeanListBean> buildLiveFaultEvents(@NonNull String masterDeviceSn,
                                                                                        Aura5000AlarmInfo alarmInfo,
                                                                                        Aura5000BatteryInfo batteryInfo) {
        List<OVUserCenterDataBean.EventMessBeanListBean> events = new ArrayList<>();
        if (batteryInfo != null) {
            for (int index = 0; index <= 3; index++) {
                if (batteryInfo.hasDeviceFault(index)) {
                    events.add(createFaultEvent(masterDeviceSn, index, alarmInfo, batteryInfo));
                }
            }
        } else if (alarmInfo != null && alarmInfo.hasAlarmCode()) {
            events.add(createLegacyFaultEvent(masterDeviceSn, alarmInfo));
        }
        return events;
    }

    /**
     * Each live event is kept only if neither the history nor an earlier live event shares its
     * device serial and event code. The full history follows unchanged. For example, live [A/F01,
     * A/F01, B/F09] with history [B/F09] gives [A/F01, B/F09 from history]. Null lists count as
     * empty.
     */
    @NonNull
    public static List<OVUserCenterDataBean.EventMessBeanListBean> mergeLiveFaultEvents(List<OVUserCenterDataBean.EventMessBeanListBean> liveEvents,
                                                                                         List<OVUserCenterDataBean.EventMessBeanListBean> historyEvents) {
        List<OVUserCenterDataBean.EventMessBeanListBean> merged = new ArrayList<>();
        if (liveEvents != null) {
            for (OVUserCenterDataBean.EventMessBeanListBean liveEvent : liveEvents) {
                if (!containsDuplicate(liveEvent, historyEvents) && !containsDuplicate(liveEvent, merged)) {
                    merged.add(liveEvent);
                }
            }
        }
        if (historyEvents != null) {
            merged.addAll(historyEvents);
        }
        return merged;
    }

    private static boolean containsDuplicate(OVUserCenterDataBean.EventMessBeanListBean event,
                                             List<OVUserCenterDataBean.EventMessBeanListBean> list) {
        if (event == null || list == null) {
            return false;
        }
        for (OVUserCenterDataBean.EventMessBeanListBean target : list) {
            if (isSameFaultEvent(event, target)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameFaultEvent(OVUserCenterDataBean.EventMessBeanListBean first,
                                            OVUserCenterDataBean.EventMessBeanListBean second) {
        // TextUtils.equals treats two nulls as equal, so events that both lack a serial number
        // match on code alone.
        return first != null && second != null
                && TextUtils.equals(first.getDeviceSerialNum(), second.getDeviceSerialNum())
                && TextUtils.equals(first.getEventCode(), second.getEventCode());
    }

    /**
     * The serial falls back to the master's when the slot reports none. The alarm code is borrowed
     * only when the alarm's device index equals this slot.
     */
    @NonNull
    private static OVUserCenterDataBean.EventMessBeanListBean createFaultEvent(@NonNull String masterDeviceSn,
                                                                                int deviceIndex,
                                                                                Aura5000AlarmInfo alarmInfo,
                                                                                Aura5000BatteryInfo batteryInfo) {
        OVUserCenterDataBean.EventMessBeanListBean bean = new OVUserCenterDataBean.EventMessBeanListBean();
        String deviceSn = batteryInfo.getDeviceSerialNum(deviceIndex);
        if (TextUtils.isEmpty(deviceSn)) {
            deviceSn = masterDeviceSn;
        }
        String eventCode = batteryInfo.getDeviceFaultCode(deviceIndex);
        if (TextUtils.isEmpty(eventCode) && alarmInfo != null && alarmInfo.getDeviceIndex() == deviceIndex) {
            eventCode = alarmInfo.getAlarmCode();
        }
        bean.setDeviceSerialNum(deviceSn);
        // The alias is set to the master serial even for a slave's event.
        bean.setDeviceAlias(masterDeviceSn);
        bean.setOccurTime(batteryInfo.getTime());
        // The bean shows -- for a missing code, while the description below is built from the raw,
        // possibly empty, code.
        bean.setEventCode(TextUtils.isEmpty(eventCode) ? "--" : eventCode);
        bean.setDescription(buildDescription(deviceIndex, deviceSn, eventCode));
        return bean;
    }

    @NonNull
    private static OVUserCenterDataBean.EventMessBeanListBean createLegacyFaultEvent(@NonNull String masterDeviceSn,
                                                                                      @NonNull Aura5000AlarmInfo alarmInfo) {
        OVUserCenterDataBean.EventMessBeanListBean bean = new OVUserCenterDataBean.EventMessBeanListBean();
        String deviceSn = TextUtils.isEmpty(alarmInfo.getDeviceSn()) ? masterDeviceSn : alarmInfo.getDeviceSn();
        bean.setDeviceSerialNum(deviceSn);
        bean.setDeviceAlias(masterDeviceSn);
        // This path has no timestamp source, so the occur time is left empty.
        bean.setOccurTime("");
        bean.setEventCode(alarmInfo.getAlarmCode());
        bean.setDescription(buildDescription(alarmInfo.getDeviceIndex(), deviceSn, alarmInfo.getAlarmCode()));
        return bean;
    }

    /**
     * Preference order: the helper's text for the code, then the slave hint naming the serial for
     * an index above zero, then the generic abnormal text for an empty code, then the code itself.
     * The helper echoes any non-empty code when given a context, so the later branches mainly
     * cover an empty code.
     */
    private static String buildDescription(int deviceIndex, String deviceSn, String faultCode) {
        Context context = ShineApplication.getContext();
        String alarmText = Aura5000AlarmHelper.getAlarmHintText(context, faultCode);
        if (!TextUtils.isEmpty(alarmText)) {
            return alarmText;
        }
        if (deviceIndex > 0) {
            return context.getString(R.string.aura5000_slave_alarm_hint, deviceSn);
        }
        if (TextUtils.isEmpty(faultCode)) {
            return context.getString(R.string.abnormal);
        }
        return faultCode;
    }

    /**
     * A JSON object is read for code, index and serial, each with an alternate key as fallback.
     * Any other value has its string form used as the code, with device index -1. Null, JSON null,
     * or a result whose hasAlarmCode is false gives null.
     */
    private static Aura5000AlarmInfo parseAlarmInfo(Object rawValue) {
        if (rawValue == null || rawValue == JSONObject.NULL) {
            return null;
        }
        Aura5000AlarmInfo info = new Aura5000AlarmInfo();
        if (rawValue instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) rawValue;
            info.setAlarmCode(jsonObject.optString("alarmCode", jsonObject.optString("code", "")));
            // Defaults to -1 when neither key exists. That value matches no slot 0 to 3 in
            // createFaultEvent and skips the slave branch in buildDescription.
            info.setDeviceIndex(jsonObject.optInt("deviceIndex", jsonObject.optInt("faultDeviceIndex406", -1)));
            info.setDeviceSn(jsonObject.optString("deviceSn", jsonObject.optString("serialNum", "")));
        } else {
            info.setAlarmCode(String.valueOf(rawValue));
            info.setDeviceIndex(-1);
        }
        return info.hasAlarmCode() ? info : null;
    }
}
