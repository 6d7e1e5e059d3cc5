/*
 * Turns a server error code string into a localized message for a failed setting. Codes 502–505,
 * 507 and 509 have their own texts, while 501 and every other value, including "", get the generic
 * failure text.
 */
package com.welbedex.shinephone.devicesetting;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

public class DeviceSetErrorCode {
    public static String getErrorMsgByCode(String code){
        String msg = ShineApplication.getAppString(R.string.m244设置失败_ios);
        // A null code throws NullPointerException here, because the switch is on a String.
        switch (code){
            // 501 shares the default branch. Where default sits does not change matching, so the
            // later labels still catch their codes.
            case "501":
            default:
                msg = ShineApplication.getAppString(R.string.m244设置失败_ios);
                break;
            case "502":
                msg = ShineApplication.getAppString(R.string.设置错误);
                break;
            case "503":
                msg = ShineApplication.getAppString(R.string.inverterset_set_no_facility);
                break;
            case "504":
                msg = ShineApplication.getAppString(R.string.inverterset_set_interver_no_online);
                break;
            case "505":
                msg = ShineApplication.getAppString(R.string.inverterset_set_no_online);
                break;
            case "507":
                msg = ShineApplication.getAppString(R.string.参数为空);
                break;
            case "509":
                msg = ShineApplication.getAppString(R.string.参数错误);
                break;

        }

        return msg;
    }
}
