/*
 * Holds one balcony storage entry with getters and setters, plus static type checks that compare a
 * devType string against the BalconyPlantType constants. isSupportDevice combines the four checks
 * with OR, so a list can keep only supported entries by testing each entry's devType.
 */
package com.welbedex.shinephone.server.activity.smarthome.noah;

import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;

/**
 * A balcony storage device (Noah2000, Nexa2000, Aura5000, Veta2000) of the user's device list.
 */
public class NoahBean {
    private String deviceSn;
    /**
     * The raw type string, which is what the static is* helpers take as their argument.
     */
    private String devType;
    private String nickName;
    /**
     * online, soc and status are ints and read 0 until set.
     */
    private int online;
    private int soc;
    private int status;
    private String userId;
    private String plantId;
    private String plantName;

    public static boolean isNoah2000(String devType) {
        // The constant is the receiver, so a null devType returns false instead of throwing.
        return BalconyPlantInfo.BalconyPlantType.NOAH2000.equals(devType);
    }

    public static boolean isNexa2000(String devType) {
        return BalconyPlantInfo.BalconyPlantType.NEXA2000.equals(devType);
    }

    public static boolean isAura5000(String devType) {
        return BalconyPlantInfo.BalconyPlantType.AURA5000.equals(devType);
    }

    public static boolean isVeta2000(String devType) {
        return BalconyPlantInfo.BalconyPlantType.VETA2000.equals(devType);
    }

    /** The device types this list shows. */
    public static boolean isSupportDevice(String devType) {
        // Stops at the first match. A null or unknown type falls through all four checks and gives
        // false.
        return isNoah2000(devType) || isNexa2000(devType) || isAura5000(devType) || isVeta2000(devType);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getSoc() {
        return soc;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }
}
