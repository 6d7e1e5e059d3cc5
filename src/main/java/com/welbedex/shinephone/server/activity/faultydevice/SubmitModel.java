/*
 * Holds one row's chosen faulty serial number and return tracking number. Gson turns the two field
 * names into the JSON keys sent on submit.
 */
package com.welbedex.shinephone.server.activity.faultydevice;

import android.text.TextUtils;

public class SubmitModel {
    private String defectiveDeviceSN = "";
    private String returnExpressNumber = "";

    public String getDefectiveDeviceSN() {
        return defectiveDeviceSN;
    }

    public void setDefectiveDeviceSN(String defectiveDeviceSN) {
        this.defectiveDeviceSN = defectiveDeviceSN;
    }

    public String getReturnExpressNumber() {
        return returnExpressNumber;
    }

    public void setReturnExpressNumber(String returnExpressNumber) {
        this.returnExpressNumber = returnExpressNumber;
    }

    /**
     * Both values must be non-empty, and null or an empty string counts as missing.
     */
    public boolean isInputFinish() {
        return !TextUtils.isEmpty(defectiveDeviceSN) && !TextUtils.isEmpty(returnExpressNumber);
    }
}
