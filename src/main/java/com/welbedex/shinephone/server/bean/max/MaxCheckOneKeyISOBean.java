package com.welbedex.shinephone.server.bean.max;

/**
 * The insulation resistance (ISO) found by the one-key diagnosis.
 */
public class MaxCheckOneKeyISOBean {
    private String isoValue;

    public String getIsoValue() {
        return isoValue;
    }

    public void setIsoValue(String isoValue) {
        this.isoValue = isoValue;
    }
}
