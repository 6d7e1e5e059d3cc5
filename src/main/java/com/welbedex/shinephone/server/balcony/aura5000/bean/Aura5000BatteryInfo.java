/*
 * Battery status for a master unit and up to three slaves (indexes 0 to 3). Faults are read from
 * the 405 bitmask when register data is present, otherwise from the per-battery fault code and
 * system status. findBatteryByDeviceIndex maps a device index to an entry in the batter array, and
 * the serial and fault-code lookups rely on it. The nested Battery type carries each unit's
 * readings.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

public class Aura5000BatteryInfo {

    private Battery[] batter;
    private String time;
    private String tempType;
    private int faultStatus405;
    /**
     * -1 means the 406 index was not given; any value of 0 or more switches fault checks to the
     * bitmask.
     */
    private int faultDeviceIndex406 = -1;

    public Battery[] getBatter() {
        return batter;
    }

    public void setBatter(Battery[] batter) {
        this.batter = batter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Inserts time into the app's update-time format string; a null time goes to the formatter
     * unchanged.
     */
    public String getUpdateTimeText() {
        return ShineApplication.getAppString(R.string.update_time_format, time);
    }

    public String getTempType() {
        return tempType;
    }

    public void setTempType(String tempType) {
        this.tempType = tempType;
    }

    public int getFaultStatus405() {
        return faultStatus405;
    }

    public void setFaultStatus405(int faultStatus405) {
        this.faultStatus405 = faultStatus405;
    }

    public int getFaultDeviceIndex406() {
        return faultDeviceIndex406;
    }

    public void setFaultDeviceIndex406(int faultDeviceIndex406) {
        this.faultDeviceIndex406 = faultDeviceIndex406;
    }

    /**
     * Chooses the 405 bitmask over per-battery fields when any of these holds: the mask is
     * nonzero, the 406 index is set, or a battery carries an explicit index. faultDeviceIndex406
     * defaults to -1, which means the 406 index is not set.
     */
    public boolean usesFaultStatus405Register() {
        if (faultStatus405 != 0 || faultDeviceIndex406 >= 0) {
            return true;
        }
        if (batter == null) {
            return false;
        }

        for (Battery battery : batter) {
            if (battery != null && battery.getDeviceIndex() >= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Indexes outside 0 to 3 are never faulted. In register mode, bit N of faultStatus405 is
     * device N; for example a mask of 5 (binary 101) faults devices 0 and 2. Otherwise a battery
     * faults if it has a non-empty fault code or a systemStatus of 1.
     */
    public boolean hasDeviceFault(int deviceIndex) {
        if (deviceIndex < 0 || deviceIndex > 3) {
            return false;
        }

        if (usesFaultStatus405Register()) {
            return ((faultStatus405 >> deviceIndex) & 0x1) != 0;
        }

        Battery battery = findBatteryByDeviceIndex(deviceIndex);
        if (battery == null) {
            return false;
        }

        if (!TextUtils.isEmpty(battery.getFaultCode())) {
            return true;
        }

        return battery.getSystemStatus() == 1;
    }

    /**
     * Checks slave indexes 1 to 3 only; the master at index 0 is ignored.
     */
    public boolean hasAnySlaveFault() {
        for (int deviceIndex = 1; deviceIndex <= 3; deviceIndex++) {
            if (hasDeviceFault(deviceIndex)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Searches in three passes: first a battery whose own index matches; then, for index 0, the
     * battery marked master; then the Nth non-master entry in array order. Example: with [slaveA,
     * master, slaveB] and no indexes set, 0 gives master and 2 gives slaveB. Index 0 returns null
     * if no master exists, because the slave count starts at 1.
     */
    public Battery findBatteryByDeviceIndex(int deviceIndex) {
        if (batter == null || batter.length == 0) {
            return null;
        }

        for (Battery battery : batter) {
            if (battery != null && battery.getDeviceIndex() == deviceIndex) {
                return battery;
            }
        }

        if (deviceIndex == 0) {
            for (Battery battery : batter) {
                if (battery != null && battery.isMaster()) {
                    return battery;
                }
            }
        }

        int slaveIndex = 0;
        for (Battery battery : batter) {
            if (battery == null || battery.isMaster()) {
                continue;
            }

            slaveIndex++;
            if (slaveIndex == deviceIndex) {
                return battery;
            }
        }

        return null;
    }

    /**
     * Returns "" only when no battery matches; a matched battery's serial is returned as stored,
     * which may be null.
     */
    public String getDeviceSerialNum(int deviceIndex) {
        Battery battery = findBatteryByDeviceIndex(deviceIndex);
        return battery == null ? "" : battery.getSerialNum();
    }

    /**
     * Same lookup and empty-string rule as getDeviceSerialNum, applied to the fault code.
     */
    public String getDeviceFaultCode(int deviceIndex) {
        Battery battery = findBatteryByDeviceIndex(deviceIndex);
        return battery == null ? "" : battery.getFaultCode();
    }

    /**
     * One battery unit's readings; most power and SOC values are kept as strings.
     */
    public static class Battery {
        private String temp;
        private String serialNum;
        private String soc;
        private int masterSlaveMark;
        /**
         * -1 means no explicit index, so findBatteryByDeviceIndex falls back to the master flag
         * and array position.
         */
        private int deviceIndex = -1;
        private int systemStatus;
        private String faultCode;
        private int batChargeStatus;
        private String batChargePower;
        private String acChargePower;
        private String onGridPower;
        private String activePower;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }

        public int getMasterSlaveMark() {
            return masterSlaveMark;
        }

        /**
         * Only a mark of exactly 1 counts as master; every other value is treated as a slave.
         */
        public boolean isMaster() {
            return masterSlaveMark == 1;
        }

        public int getDeviceIndex() {
            return deviceIndex;
        }

        public void setDeviceIndex(int deviceIndex) {
            this.deviceIndex = deviceIndex;
        }

        public int getSystemStatus() {
            return systemStatus;
        }

        public String getFaultCode() {
            return faultCode;
        }

        public void setFaultCode(String faultCode) {
            this.faultCode = faultCode;
        }

        /**
         * Same rule hasDeviceFault uses when the 405 register is not in use.
         */
        public boolean hasFault() {
            return systemStatus == 1 || !TextUtils.isEmpty(faultCode);
        }

        public int getBatChargeStatus() {
            return batChargeStatus;
        }

        public String getBatChargePower() {
            return batChargePower;
        }

        public String getAcChargePower() {
            return acChargePower;
        }

        public String getOnGridPower() {
            return onGridPower;
        }

        public String getActivePower() {
            return activePower;
        }

    }
}
