/*
 * Carries one device's live readings as strings plus nested lists, which VppDeviceDataPaser copies
 * into device-specific status beans. Most power strings are parsed with Double.parseDouble and
 * passed through MathUtils.divide(value, 1000, 2). Each one the chosen parser reads must hold a
 * number: null raises NullPointerException and other text raises NumberFormatException. The
 * getters return the stored lists directly.
 */
package com.welbedex.shinephone.websocket;

import java.util.List;

public class VppDeviceData {
    private String gridLoadPower;
    /**
     * Source of both ppv and storagePpv in parserSph10k; the other parsers read ppv instead.
     */
    private String selfPpv;
    /**
     * Read only by parserSph10k, which scales it by the 1000 divisor and stores it as the CT L1
     * active power.
     */
    private String meterPower;
    /**
     * Every parser scales this value, and the Mix and Spf6k paths subtract it from the scaled ppv
     * to get storagePpv.
     */
    private String pexPower;
    private String backupPower;
    private String genPower;
    /**
     * One inner list per tracker; parsers read element 0 unchanged and element 2 scaled, so each
     * inner list needs at least three entries or get throws IndexOutOfBoundsException.
     */
    private List<List<Double>> mppt;
    private String activePower;
    /**
     * Its sign picks the charge or discharge field in each Mix and Sph10k parser; parserSpf6k
     * stores the scaled value with its sign.
     */
    private String batPower;
    /**
     * Only the first two entries are read, and the count decides single or dual battery status.
     */
    private List<Battery> batteryList;
    private String batteryStatus;
    private String pac;
    private String payLoadPower;
    private String ppv;
    private String priority;
    /**
     * In parserSpf6k a value above zero takes precedence over activePower and is stored negated as
     * grid power.
     */
    private String reverActivePower;
    private String serialNum;
    /**
     * Top-level SOC copied by parserSph10k and parserSpf6k; the Mix parsers take SOC from
     * batteryList instead.
     */
    private String soc;
    /**
     * Parsed with Integer.parseInt by the Mix and Sph10k parsers and looked up in
     * VppDeviceStatusEnum; a value of 3 counts as a fault in the Mix paths.
     */
    private String status;
    private String time;
    private String vac1;
    private String vac2;
    private String vac3;

    public String getGridLoadPower() {
        return gridLoadPower;
    }

    public void setGridLoadPower(String gridLoadPower) {
        this.gridLoadPower = gridLoadPower;
    }

    public String getSelfPpv() {
        return selfPpv;
    }

    public void setSelfPpv(String selfPpv) {
        this.selfPpv = selfPpv;
    }

    public String getMeterPower() {
        return meterPower;
    }

    public void setMeterPower(String meterPower) {
        this.meterPower = meterPower;
    }

    public String getPexPower() {
        return pexPower;
    }

    public void setPexPower(String pexPower) {
        this.pexPower = pexPower;
    }

    public String getBackupPower() {
        return backupPower;
    }

    public void setBackupPower(String backupPower) {
        this.backupPower = backupPower;
    }

    public String getGenPower() {
        return genPower;
    }

    public void setGenPower(String genPower) {
        this.genPower = genPower;
    }

    public List<List<Double>> getMppt() {
        return mppt;
    }

    public void setMppt(List<List<Double>> mppt) {
        this.mppt = mppt;
    }

    public String getActivePower() {
        return activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    public String getBatPower() {
        return batPower;
    }

    public void setBatPower(String batPower) {
        this.batPower = batPower;
    }

    public List<Battery> getBatteryList() {
        return batteryList;
    }

    public void setBatteryList(List<Battery> batteryList) {
        this.batteryList = batteryList;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getPac() {
        return pac;
    }

    public void setPac(String pac) {
        this.pac = pac;
    }

    public String getPayLoadPower() {
        return payLoadPower;
    }

    public void setPayLoadPower(String payLoadPower) {
        this.payLoadPower = payLoadPower;
    }

    public String getPpv() {
        return ppv;
    }

    public void setPpv(String ppv) {
        this.ppv = ppv;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getReverActivePower() {
        return reverActivePower;
    }

    public void setReverActivePower(String reverActivePower) {
        this.reverActivePower = reverActivePower;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVac1() {
        return vac1;
    }

    public void setVac1(String vac1) {
        this.vac1 = vac1;
    }

    public String getVac2() {
        return vac2;
    }

    public void setVac2(String vac2) {
        this.vac2 = vac2;
    }

    public String getVac3() {
        return vac3;
    }

    public void setVac3(String vac3) {
        this.vac3 = vac3;
    }
}
