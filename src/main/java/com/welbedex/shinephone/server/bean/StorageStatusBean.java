package com.welbedex.shinephone.server.bean;

/**
 * Live status of a storage system (SP, SPF, Sacolar, SPF6000).
 */
public class StorageStatusBean {
    private String apparentPower;
    private String batPower;
    private String capacity;
    private String deviceType;
    private String gridPower;
    private String loadPower;
    private String pacCharge;
    private String pacToGrid;
    private String pacToUser;
    private String panelPower;
    private String ppv1;
    private String ppv2;
    private String status;
    private String userLoad;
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
}
