/*
 * Holds one Aura5000 entry as private fields, each with a getter and setter. Three helpers turn
 * raw integer codes into booleans: parallelStatus and masterSlaveMark are compared with 1, and
 * forced charging is read from the lowest bit of register410.
 */
package com.welbedex.shinephone.server.activity.smarthome.noah;

/**
 * An Aura5000 of the device list, with its parallel (master/slave) state and register 410.
 */
public class Aura5000Bean {
    private String deviceSn;
    private String nickName;
    /**
     * online, soc and status are ints, so they read 0 until set.
     */
    private int online;
    private int soc;
    private int status;
    private String userId;
    private String plantId;
    private String plantName;
    /**
     * Only the value 1 means parallel; any other value, including the default 0, reads as not
     * parallel.
     */
    private int parallelStatus;
    /**
     * isMaster checks this field alone, without parallelStatus, so a unit with mark 1 reports
     * master even when isParallel is false.
     */
    private int masterSlaveMark;
    private int register410;

    /** In a parallel system. */
    public boolean isParallel() {
        return parallelStatus == 1;
    }

    /** The master of its parallel system. */
    public boolean isMaster() {
        return masterSlaveMark == 1;
    }

    /** Register 410 bit 0: forced charging is on. */
    public boolean isForceCharge() {
        // Masks bit 0 and ignores the rest. For example, 5 (binary 101) gives true and 4 (binary
        // 100) gives false.
        return (register410 & 1) == 1;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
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

    public int getParallelStatus() {
        return parallelStatus;
    }

    public void setParallelStatus(int parallelStatus) {
        this.parallelStatus = parallelStatus;
    }

    public int getMasterSlaveMark() {
        return masterSlaveMark;
    }

    public void setMasterSlaveMark(int masterSlaveMark) {
        this.masterSlaveMark = masterSlaveMark;
    }

    public int getRegister410() {
        return register410;
    }

    public void setRegister410(int register410) {
        this.register410 = register410;
    }
}
