/*
 * Decides whether to show the alarm icon and builds the alarm hint text for device indices 0 to 3.
 * It prefers the per-device fault flags, codes and serial numbers in the battery info and falls
 * back to the single alarm info. Index 0 gets the plain hint text, while indices 1 to 3 get a
 * device name plus fault code. Segments are joined by two spaces.
 */
package com.welbedex.shinephone.server.balcony.aura5000.util;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AlarmInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SystemInfo;

/**
 * 从机故障 UI 集中逻辑：故障图标、告警提示同时考虑主机与从机故障。
 * 各设备故障以 {@link Aura5000BatteryInfo} 中的设备故障信息为准。
 */
public final class Aura5000SlaveFaultUiHelper {

    private Aura5000SlaveFaultUiHelper() {
    }

    /** 主机故障或任意设备（0-3）有故障 → 显示告警图标 */
    public static boolean shouldShowAlarmIcon(Aura5000SystemInfo systemInfo, Aura5000BatteryInfo batteryInfo) {
        // A host fault wins outright. Without battery info, only the host flag can turn the icon
        // on.
        if (systemInfo != null && systemInfo.isFault()) {
            return true;
        }
        if (batteryInfo == null) {
            return false;
        }
        for (int i = 0; i <= 3; i++) {
            if (batteryInfo.hasDeviceFault(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 多设备告警提示文案，基于 {@link Aura5000AlarmHelper#getAlarmHintText(Context, String)}。
     * 主机故障 → 沿用原文案；从机故障 → 标注从机 SN + 故障码。
     */
    public static String buildAlarmHintText(Context context, Aura5000AlarmInfo alarmInfo,
            Aura5000BatteryInfo batteryInfo) {
        if (context == null) {
            return "";
        }
        StringBuilder hint = new StringBuilder();
        // With battery info, each flagged index adds a segment. Without it, only index 0 is tried,
        // and only when the alarm info has a code. Faults on devices 0 and 2 give "hint0  hint2".
        for (int i = 0; i <= 3; i++) {
            if (batteryInfo != null && !batteryInfo.hasDeviceFault(i)) {
                continue;
            }
            if (batteryInfo == null && (alarmInfo == null || !alarmInfo.hasAlarmCode())) {
                continue;
            }
            if (batteryInfo == null && i > 0) {
                continue;
            }
            appendDeviceAlarmHint(context, hint, i, alarmInfo, batteryInfo);
        }
        // Falls back to the alarm info alone when nothing was appended, for example when battery
        // info is present but no device is flagged, or when every segment came out empty.
        if (hint.length() == 0 && alarmInfo != null && alarmInfo.hasAlarmCode()) {
            appendLegacyAlarmHint(context, hint, alarmInfo);
        }
        return hint.toString();
    }

    private static void appendDeviceAlarmHint(Context context, StringBuilder hint, int deviceIndex,
            Aura5000AlarmInfo alarmInfo, Aura5000BatteryInfo batteryInfo) {
        String deviceName = getDeviceSerialNum(context, deviceIndex, alarmInfo, batteryInfo);
        String faultCode = resolveFaultCode(deviceIndex, alarmInfo, batteryInfo);
        // The resolved device name is used only for indices above 0.
        if (deviceIndex == 0) {
            appendSegment(hint, Aura5000AlarmHelper.getAlarmHintText(context, faultCode));
        } else {
            appendSegment(hint, Aura5000AlarmHelper.getDeviceAlarmHint(context, deviceName, faultCode));
        }
    }

    private static void appendLegacyAlarmHint(Context context, StringBuilder hint, Aura5000AlarmInfo alarmInfo) {
        // A master alarm or a negative device index uses the plain hint. Otherwise the alarm's SN
        // is used, or the localized slave label when the SN is empty.
        if (alarmInfo.isMasterAlarm() || alarmInfo.getDeviceIndex() < 0) {
            appendSegment(hint, Aura5000AlarmHelper.getAlarmHintText(context, alarmInfo.getAlarmCode()));
        } else {
            String alarmDevice = alarmInfo.getDeviceSn();
            if (TextUtils.isEmpty(alarmDevice)) {
                alarmDevice = context.getString(R.string.aura5000_slave_device);
            }
            appendSegment(hint, Aura5000AlarmHelper.getDeviceAlarmHint(context, alarmDevice, alarmInfo.getAlarmCode()));
        }
    }

    private static void appendSegment(StringBuilder hint, String segment) {
        // Empty segments are dropped, and the separator goes only between segments, never in
        // front.
        if (TextUtils.isEmpty(segment)) {
            return;
        }
        if (hint.length() > 0) {
            hint.append("  ");
        }
        hint.append(segment);
    }

    private static String resolveFaultCode(int setDeviceNumber, Aura5000AlarmInfo alarmInfo,
            Aura5000BatteryInfo batteryInfo) {
        // A code from the battery info takes priority. The alarm code is used only when its device
        // index matches, or when its index is negative and device 0 is asked for, as with index
        // -1. Otherwise the result is empty.
        if (batteryInfo != null) {
            String faultCode = batteryInfo.getDeviceFaultCode(setDeviceNumber);
            if (!TextUtils.isEmpty(faultCode)) {
                return faultCode;
            }
        }
        if (alarmInfo != null && alarmInfo.hasAlarmCode()) {
            int alarmIndex = alarmInfo.getDeviceIndex();
            if (alarmIndex == setDeviceNumber || (alarmIndex < 0 && setDeviceNumber == 0)) {
                return alarmInfo.getAlarmCode();
            }
        }
        return "";
    }

    private static String getDeviceSerialNum(Context context, int setDeviceNumber, Aura5000AlarmInfo alarmInfo,
            Aura5000BatteryInfo batteryInfo) {
        // Tries the battery info SN first, then the alarm SN when its index matches, and then the
        // localized slave label.
        if (batteryInfo != null) {
            String sn = batteryInfo.getDeviceSerialNum(setDeviceNumber);
            if (!TextUtils.isEmpty(sn)) {
                return sn;
            }
        }
        if (alarmInfo != null && alarmInfo.getDeviceIndex() == setDeviceNumber) {
            if (!TextUtils.isEmpty(alarmInfo.getDeviceSn())) {
                return alarmInfo.getDeviceSn();
            }
        }
        return context.getString(R.string.aura5000_slave_device);
    }
}
