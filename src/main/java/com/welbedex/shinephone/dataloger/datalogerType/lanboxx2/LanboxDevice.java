/*
 * Holds the state of one Lanbox device, with setters for every field and getters for most of them.
 * Master status is stored in three ways: the boolean masterMachine, the string isMasterMachine and
 * the string mode. isMasterDevice counts the device as master when any one of them says so.
 * isSlaveDevice and shouldShowParallelStatusTip both derive from that one check.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

public class LanboxDevice {

    private boolean masterMachine;
    private String devConnetState;
    private String deviceType;

    /**
     * Returns only the boolean field, ignoring isMasterMachine and mode; use isMasterDevice for
     * the combined answer.
     */
    public boolean getMasterMachine() {
        return masterMachine;
    }

    public void setMasterMachine(boolean masterMachine) {
        this.masterMachine = masterMachine;
    }

    public String getDevConnetState() {
        return devConnetState;
    }

    public void setDevConnetState(String devConnetState) {
        this.devConnetState = devConnetState;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public String getChannel485() {
        return channel485;
    }

    public void setChannel485(String channel485) {
        this.channel485 = channel485;
    }

    public String getRfSignal() {
        return rfSignal;
    }

    public void setRfSignal(String rfSignal) {
        this.rfSignal = rfSignal;
    }

    public String getRfStickSn() {
        return rfStickSn;
    }

    public void setRfStickSn(String rfStickSn) {
        this.rfStickSn = rfStickSn;
    }

    /**
     * These fields are declared between the accessors; where a field sits in the file has no
     * effect on behaviour.
     */
    private String channel485;
    private String rfSignal;
    private String rfStickSn;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPairstep() {
        return pairstep;
    }

    public void setPairstep(String pairstep) {
        this.pairstep = pairstep;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * 设备序列号
     */
    private String deviceSn;
    /**
     * 设备配对状态
     */
    private String pairstep;
    /**
     * 设备运行模式：1=主机
     */
    private String mode;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    private String deviceAddress;

    public String getAddress485() {
        return address485;
    }

    public void setAddress485(String address485) {
        this.address485 = address485;
    }

    private String address485;

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    /**
     * 寄主序列号
     */
    private String datalogSn;
    private String deviceModel;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 在线状态
     */
    private String status;
    /**
     * 1 主机；0从机
     */
    private String isMasterMachine;

    public String getIsMasterMachine() {
        return isMasterMachine;
    }

    public void setIsMasterMachine(String isMasterMachine) {
        this.isMasterMachine = isMasterMachine;
    }

    /**
     * The device is master if any of the three sources says so. For example, masterMachine false,
     * isMasterMachine "0" and mode "1" gives true. Null strings count as not master, because
     * "1".equals(null) is false.
     */
    public boolean isMasterDevice() {
        return masterMachine || "1".equals(isMasterMachine) || "1".equals(mode);
    }

    /**
     * True only when all three master sources fail, including when both strings are null and the
     * boolean is false.
     */
    public boolean isSlaveDevice() {
        return !isMasterDevice();
    }

    /**
     * The tip shows only for slave devices, judged from all three fields.
     */
    public boolean shouldShowParallelStatusTip() {
        return isSlaveDevice();
    }

    /**
     * Returns the same field as getMasterMachine; the two string fields are not consulted.
     */
    public boolean isMasterMachine() {
        return masterMachine;
    }
}
