/*
 * Holds one device entry for the manager screens: its link kind (RS485 or RF), the RS485 channel
 * and address, the RF stick serial and signal, pairing step, serial, status, model, connection
 * state and master/slave data. Plain fields are filled from outside and read through getters.
 * Master status can come from three separate fields, and isMasterDevice merges them into one
 * answer.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.bean;

public class GrohomeManagerDevice {
    /// 0:485通信的逆变器,1:rf通信的wit
    private int type;
    private int channel485;
    private int address485;
    private String rfStickSn;
    private String rfSignal;
    private int pairstep;
    private String deviceSn;
    private int status;
    // 设备型号
    private String deviceModel;
    private int deviceType;
    /**
     * The default of -1 stays in place until a caller sets it. Only the value 1 counts in
     * isMasterDevice, so -1 and 0 both read as not master.
     */
    private int isMasterMachine = -1;
    private String mode;
    private boolean masterMachine;
    private int devConnetState; //设备链接状态
    public int getDevConnetState() {
        return devConnetState;
    }
    public void setDevConnetState(int devConnetState) {
        this.devConnetState = devConnetState;
    }
    public int getPairstep() {
        return pairstep;
    }

    public void setPairstep(int pairstep) {
        this.pairstep = pairstep;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getStatus() {
        return status;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * rfStickSn must not be null here, or equals throws NullPointerException. A null deviceSn
     * simply gives false.
     */
    public boolean isNeo() {
        return rfStickSn.equals(deviceSn);
    }

    public int getType() {
        return type;
    }


    public int getChannel485() {
        return channel485;
    }

    public int getAddress485() {
        return address485;
    }

    public String getRfStickSn() {
        return rfStickSn;
    }

    public String getRfSignal() {
        return rfSignal;
    }

    public boolean isRF() {
        return type == 1;
    }

    public boolean isRS485() {
        return type == 0;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getIsMasterMachine() {
        return isMasterMachine;
    }

    public void setIsMasterMachine(int isMasterMachine) {
        this.isMasterMachine = isMasterMachine;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }




    /**
     * 判断是否是主从机逻辑中的主机
     */
    public boolean isMasterDevice() {
        // Any one of the three sources is enough. Writing "1".equals(mode) with the literal first
        // keeps a null mode from throwing.
        return masterMachine || isMasterMachine == 1 || "1".equals(mode);
    }

    /**
     * 判断是否是从机
     */
    public boolean isSlaveDevice() {
        // This is the exact negation of isMasterDevice, so a device with no master data at all is
        // treated as a slave.
        return !isMasterDevice();
    }
    /**
     * This gives the same result as isSlaveDevice: the parallel-status tip shows for every device
     * that is not master.
     */
    public boolean shouldShowParallelStatusTip() {
        return !isMasterDevice();
    }

    /**
     * Returns only the boolean field, unlike isMasterDevice, which also checks isMasterMachine and
     * mode.
     */
    public boolean isMasterMachineFlag() {
        return masterMachine;
    }

    public void setMasterMachine(boolean masterMachine) {
        this.masterMachine = masterMachine;
    }
}
