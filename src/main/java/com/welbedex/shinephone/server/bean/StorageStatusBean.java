/*
 * Holds a live status snapshot of a storage system: battery, PV, AC input and output, load, grid
 * and charge values, plus device type and status. Every field is a string, so a caller must parse
 * it and handle null or non-numeric text. Nine of the power, capacity and status fields have
 * setters, so code can overwrite them after the object is filled. The other fields are read-only.
 */
package com.welbedex.shinephone.server.bean;

/**
 * Live status of a storage system (SP, SPF, Sacolar, SPF6000).
 */
public class StorageStatusBean {
    /**
     * Rated apparent power, battery type and off-grid load support, all as text; nothing here
     * limits their values.
     */
    private String rateVA;
    private String batteryType;
    private String supportOffGridLoad;
    private String vBat;
    private String vPv1;
    private String iPv1;
    private String iTotal;
    private String vAcInput;
    private String fAcInput;
    private String vAcOutput;
    private String fAcOutput;
    private String loadPrecent;
    /**
     * On-grid and backup load are stored apart from userLoad and loadPower, and this class does no
     * arithmetic between them.
     */
    private String onGridLoad;
    private String backUpGridLoad;
    private String apparentPower;
    private String batPower;
    private String capacity;
    /**
     * Text here, unlike the int deviceType of StorageParamsBean.StorageBean, so compare it as a
     * string.
     */
    private String deviceType;
    private String gridPower;
    private String loadPower;
    private String pacCharge;
    private String pacToGrid;
    private String pacToUser;
    private String panelPower;
    private String ppv1;
    private String ppv2;
    /**
     * A settable string, so screens can replace the reported state, and comparisons must be made
     * on text.
     */
    private String status;
    private String userLoad;
    /**
     * pCharge and pDisCharge are read-only while batPower can be set, so changing one does not
     * update the others.
     */
    private String pCharge;
    private String pDisCharge;
    private String genPower;
    private String pex;
    private String storagePpv;

    public String getApparentPower() {
        return apparentPower;
    }

    public String getBatPower() {
        return batPower;
    }

    /**
     * Replaces the reported battery power with no check on the text, so null or empty text is
     * stored as given.
     */
    public void setBatPower(String batPower) {
        this.batPower = batPower;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGridPower() {
        return gridPower;
    }

    public void setGridPower(String gridPower) {
        this.gridPower = gridPower;
    }

    public String getLoadPower() {
        return loadPower;
    }

    public void setLoadPower(String loadPower) {
        this.loadPower = loadPower;
    }

    public String getPacCharge() {
        return pacCharge;
    }

    public String getPacToGrid() {
        return pacToGrid;
    }

    public String getPacToUser() {
        return pacToUser;
    }

    public String getPanelPower() {
        return panelPower;
    }

    public void setPanelPower(String panelPower) {
        this.panelPower = panelPower;
    }

    public String getPpv1() {
        return ppv1;
    }

    public String getPpv2() {
        return ppv2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserLoad() {
        return userLoad;
    }

    public String getpCharge() {
        return pCharge;
    }

    public String getpDisCharge() {
        return pDisCharge;
    }

    public String getGenPower() {
        return genPower;
    }

    public void setGenPower(String genPower) {
        this.genPower = genPower;
    }

    public String getPex() {
        return pex;
    }

    public void setPex(String pex) {
        this.pex = pex;
    }

    public String getStoragePpv() {
        return storagePpv;
    }

    public void setStoragePpv(String storagePpv) {
        this.storagePpv = storagePpv;
    }

    public String getRateVA() {
        return rateVA;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public String getSupportOffGridLoad() {
        return supportOffGridLoad;
    }

    public String getvBat() {
        return vBat;
    }

    public String getvPv1() {
        return vPv1;
    }

    public String getiPv1() {
        return iPv1;
    }

    public String getiTotal() {
        return iTotal;
    }

    public String getvAcInput() {
        return vAcInput;
    }

    public String getfAcInput() {
        return fAcInput;
    }

    public String getvAcOutput() {
        return vAcOutput;
    }

    public String getfAcOutput() {
        return fAcOutput;
    }

    public String getLoadPrecent() {
        return loadPrecent;
    }

    public String getOnGridLoad() {
        return onGridLoad;
    }

    public String getBackUpGridLoad() {
        return backUpGridLoad;
    }
}
