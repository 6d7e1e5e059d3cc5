/*
 * Combines a signal value and its text for display. Both empty gives "", one empty gives the
 * other, and text "A" with signal "B" gives "A(B)".
 */
package com.welbedex.shinephone.server.balcony.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BalconySignalInfo implements Serializable {
    private String signal;
    private String signalText;

    public String getSignalText() {
        return signalText;
    }

    public String getSignal() {
        return signal;
    }

    public String getDisplayText() {
        if (TextUtils.isEmpty(signalText) && TextUtils.isEmpty(signal)) {
            return "";
        }
        if (TextUtils.isEmpty(signal)) {
            return signalText;
        }
        if (TextUtils.isEmpty(signalText)) {
            return signal;
        }
        return signalText + "(" + signal + ")";
    }
}
