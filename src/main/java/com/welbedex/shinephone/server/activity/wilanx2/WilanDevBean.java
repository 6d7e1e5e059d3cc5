/*
 * Holds one device row as reported for a datalogger, derives its numeric type code through
 * SolarDeviceUtil, and decides its master or slave role from three separate flags.
 */
package com.welbedex.shinephone.server.activity.wilanx2;

import com.welbedex.shinephone.server.device.SolarDeviceUtil;

public class WilanDevBean {
    public String deviceType;
    public String deviceSn;
    public String invType;
    public String iconType;
    public String mode;
    public boolean masterMachine;
    /**
     * The default -1 means the value was not reported, and only 1 counts as master.
     */
    public int isMasterMachine = -1;
    public int storageType;
    public String status;
    public int type2;
    public int channel485;
    public int address485;
    public int tlxTpye;

    public int getType() {
        return SolarDeviceUtil.getType(deviceType, invType, storageType, tlxTpye, type2, "0");
    }

    public boolean isMasterDevice() {
        // Any one of three signals marks a master: the boolean flag, isMasterMachine set to 1, or
        // mode equal to "1". Every other device is a slave and shows the parallel-status tip.
        return masterMachine || isMasterMachine == 1 || "1".equals(mode);
    }

    public boolean isSlaveDevice() {
        return !isMasterDevice();
    }

    public boolean shouldShowParallelStatusTip() {
        return !isMasterDevice();
    }
}
