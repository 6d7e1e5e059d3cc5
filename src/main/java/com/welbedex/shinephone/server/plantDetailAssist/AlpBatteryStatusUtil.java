/*
 * Turns a raw battery status string into display text. Empty or "null" input gives "". Numeric
 * input keeps only its low two bits, so every number maps to one of "0" to "3", and the result is
 * looked up through GetResourceByStatus.getLiBatStatuText.
 */
package com.welbedex.shinephone.server.plantDetailAssist;

import android.content.Context;
import android.text.TextUtils;

public class AlpBatteryStatusUtil {

    private AlpBatteryStatusUtil() {
    }

    public static String normalizeStatusCode(String status) {
        if (TextUtils.isEmpty(status) || "null".equalsIgnoreCase(status)) {
            return "";
        }
        try {
            // The cast binds before the mask. For example, "6.0" parses to 6, and 6 & 3 gives "2".
            // Text that is not a number is returned trimmed instead.
            return String.valueOf((int) Double.parseDouble(status.trim()) & 0b11);
        } catch (NumberFormatException e) {
            return status.trim();
        }
    }

    public static String resolveStatusCode(String spStatus, String pCharge1, String pDischarge1) {
        return normalizeStatusCode(spStatus);
    }

    public static String getStatusText(String status, Context context) {
        return getStatusText(status, null, null, context);
    }

    public static String getStatusText(String spStatus, String pCharge1, String pDischarge1, Context context) {
        String statusCode = resolveStatusCode(spStatus, pCharge1, pDischarge1);
        if (TextUtils.isEmpty(statusCode)) {
            return "";
        }
        return GetResourceByStatus.getLiBatStatuText(statusCode, context);
    }
}
