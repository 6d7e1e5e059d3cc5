/*
 * Serializable holder for one alarm: the alarm code plus the serial and index of the device that
 * raised it, with two checks derived from those fields.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Aura5000AlarmInfo implements Serializable {

    private String alarmCode;
    /**
     * Starts at -1, meaning no index was given; isMasterAlarm counts that default as the master.
     */
    private int deviceIndex = -1;
    private String deviceSn;

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public boolean hasAlarmCode() {
        return !TextUtils.isEmpty(alarmCode);
    }

    /**
     * True for index 0 and for any negative index, so an alarm with no index set is treated as the
     * master's.
     */
    public boolean isMasterAlarm() {
        return deviceIndex <= 0;
    }
}
