/*
 * Static text helpers for upgrade error codes: one tells whether a code is an environment error,
 * and two build the message for an environment failure or an upgrade failure, each falling back to
 * a plain resource string when the code is null or empty.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;

public final class UpgradeErrorHelper {

    private UpgradeErrorHelper() {
    }

    /**
     * Codes are compared as strings, so only "258" to "263" match, while "0258", null or empty
     * return false.
     */
    public static boolean isEnvironmentErrorCode(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return false;
        }
        switch (errorCode) {
            case "258":
            case "259":
            case "260":
            case "261":
            case "262":
            case "263":
                return true;
            default:
                return false;
        }
    }

    public static String formatEnvironmentErrorText(Context context, String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return context.getString(R.string.upgrade_condition_not_available);
        }
        // Appends the code in parentheses after the localized text, so code 260 gives
        // "<text>(260)".
        return String.format("%s(%s)", context.getString(R.string.upgrade_condition_not_available), errorCode);
    }

    public static String formatUpgradeFailText(Context context, String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return context.getString(R.string.updata_error_title);
        }
        return String.format(context.getString(R.string.upgrade_fail_with_code), errorCode);
    }
}
