/*
 * Maps Aura5000 alarm codes to localized hint strings and wraps them with a device serial for
 * display. getAlarmHintText maps several known codes onto shared resource strings and echoes
 * unknown codes unchanged. getDeviceAlarmHint builds on it and adds the serial when one is given.
 */
package com.welbedex.shinephone.server.balcony.aura5000.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welbedex.shinephone.R;

public final class Aura5000AlarmHelper {

    private Aura5000AlarmHelper() {
    }

    @NonNull
    public static String getAlarmHintText(Context context, String alarmCode) {
        // This is the only place an empty string is returned, so callers can read empty as "no
        // code or no context".
        if (context == null || TextUtils.isEmpty(alarmCode)) {
            return "";
        }
        switch (alarmCode) {
            case "F01":
            case "F04":
                return context.getString(R.string.pv_alarm_hint);
            case "F09":
            case "F14":
            case "F16":
                return context.getString(R.string.sun_alarm_hint);
            case "A01":
                return context.getString(R.string.low_battery_alarm_hint_for_noah);
            default:
                // Unknown codes are returned as-is, so a non-empty code always gives non-empty
                // text here.
                return alarmCode;
        }
    }

    @NonNull
    public static String getDeviceAlarmHint(Context context, String deviceSn, String alarmCode) {
        String alarmHint = getAlarmHintText(context, alarmCode);
        if (TextUtils.isEmpty(alarmHint)) {
            // Reached when the code is empty, so the slave hint names the serial without any code
            // text.
            return context.getString(R.string.aura5000_slave_alarm_hint, deviceSn);
        }
        if (TextUtils.isEmpty(deviceSn)) {
            return alarmHint;
        }
        // For example, serial S1 with code F09 formats the with-code string using S1 and the sun
        // alarm hint.
        return context.getString(R.string.aura5000_slave_alarm_with_code, deviceSn, alarmHint);
    }
}
