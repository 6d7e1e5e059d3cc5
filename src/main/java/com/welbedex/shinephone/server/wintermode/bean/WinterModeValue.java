/*
 * Holds one device's winter-mode settings as Gson decodes them from the getWinterInfo response,
 * with field names matching the server's keys.
 */
package com.welbedex.shinephone.server.wintermode.bean;

public class WinterModeValue {
    private int status;// 状态
    private String onGridDischargeStopSocRegister;
    private String offGridDischargeStopSocRegister;
    private String winterEnd;// 结束时间
    private String winterStart;// 开始时间

    public int getStatus() {
        return status;
    }

    public String getWinterStart() {
        return winterStart;
    }

    public String getWinterEnd() {
        return winterEnd;
    }

    public String getOnGridDischargeStopSocRegister() {
        return onGridDischargeStopSocRegister;
    }

    public String getOffGridDischargeStopSocRegister() {
        return offGridDischargeStopSocRegister;
    }

    /**
     * Only status can be changed after decoding; the other fields keep the values read from the
     * response.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
