/*
 * Carries one auto-refresh snapshot of system readings and merges it into an Aura5000SystemInfo.
 * The apply methods set the fields that may be absent from a refresh, and updateAura5000SystemInfo
 * then copies every value that differs into the system data. It returns whether anything changed,
 * so the caller can decide whether to redraw. The nullable invStatus and ppv, and the modelSelect
 * presence flag, keep absent readings from overwriting values already held.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

public class Aura5000AutoRefreshInfo {
    private String invLost;
    /**
     * Nullable so that a refresh without an inverter status leaves the system's status untouched;
     * -1 is handled as offline.
     */
    private Integer invStatus;
    private String associatedInvSn;
    /**
     * Primitive readings such as this one default to 0 and are always compared, so a value never
     * set is written to the system data as 0.
     */
    private double pac;
    /**
     * Nullable for the same reason as invStatus: null skips the photovoltaic update.
     */
    private Double ppv;
    private double gridPower;
    private double totalHouseholdLoad;
    private double onGridPower;
    private double plugPower;
    private double offGridPower;
    private int workMode;
    private int status;
    private int modelSelect;
    private int register410;
    private int register317;
    private int offGridMicroControlStatus;
    private double chargePower;
    private double disChargePower;
    private int totalBatteryPackSoc;
    private int parallelStatus;
    private int eastronStatus;
    private int onOffGrid;
    private int masterSlaveMark;
    private int slaveNumber;
    private int ctFlag;
    private double householdLoadApartFromGroplug;
    /**
     * auto_refresh 中是否带 modelSelect（仅此时可同步到 systemData）
     */
    private boolean modelSelectPresentInRefresh;

    public void applyInvStatusFromAutoRefresh(int invStatus) {
        this.invStatus = invStatus;
    }

    public void applyInvLostFromAutoRefresh(String invLost) {
        this.invLost = invLost;
    }

    /**
     * Also sets the presence flag, which is the only way modelSelect takes part in the merge.
     */
    public void applyModelSelectFromAutoRefresh(int modelSelect) {
        this.modelSelect = modelSelect;
        this.modelSelectPresentInRefresh = true;
    }

    public boolean isModelSelectPresentInRefresh() {
        return modelSelectPresentInRefresh;
    }

    /**
     * Each field is compared with exact equality and copied only when it differs. The result is
     * true if at least one field was written. Example: only gridPower differs, 120.0 against
     * 100.0, so the system's value becomes 120.0 and the method returns true.
     */
    public boolean updateAura5000SystemInfo(Aura5000SystemInfo mSystemData) {
        boolean isNeedRefresh = false;
        if (mSystemData.getWorkMode() != workMode) {
            mSystemData.setWorkMode(workMode);
            isNeedRefresh = true;
        }
        if (mSystemData.getStatus() != status) {
            mSystemData.setStatus(status);
            isNeedRefresh = true;
        }
        // modelSelect keeps its default 0 unless applyModelSelectFromAutoRefresh ran, so without
        // the presence flag the system's value would be reset to 0.
        if (modelSelectPresentInRefresh && mSystemData.getModelSelect() != modelSelect) {
            mSystemData.setModelSelect(modelSelect);
            isNeedRefresh = true;
        }
        if (mSystemData.getRegister410() != register410) {
            mSystemData.setRegister410(register410);
            isNeedRefresh = true;
        }
        if (mSystemData.getRegister317() != register317) {
            mSystemData.setRegister317(register317);
            isNeedRefresh = true;
        }
        if (mSystemData.getOffGridMicroControlStatus() != offGridMicroControlStatus) {
            mSystemData.setOffGridMicroControlStatus(offGridMicroControlStatus);
            isNeedRefresh = true;
        }
        if (mSystemData.getChargePower() != chargePower) {
            mSystemData.setChargePower(chargePower);
            isNeedRefresh = true;
        }
        if (mSystemData. getDisChargePower() != disChargePower) {
            mSystemData.setDisChargePower(disChargePower);
            isNeedRefresh = true;
        }
        if (mSystemData.getTotalBatteryPackSoc() != totalBatteryPackSoc) {
            mSystemData.setTotalBatteryPackSoc(totalBatteryPackSoc);
            isNeedRefresh = true;
        }
        if(mSystemData.getPac() != pac){
            mSystemData.setPac(pac);
            isNeedRefresh = true;
        }
        if(mSystemData.getGridPower() != gridPower){
            mSystemData.setGridPower(gridPower);
            isNeedRefresh = true;
        }
        if (invStatus != null) {
            // -1 never reaches setInvStatus; it marks the inverter offline, and only once, so
            // repeating the same status does not report a change.
            if (invStatus == -1) {
                if (!mSystemData.isAssociatedInverterOffline()) {
                    mSystemData.markAssociatedInverterOffline();
                    isNeedRefresh = true;
                }
            } else if (mSystemData.getInvStatus() != invStatus
                    || (invStatus == 4 && !mSystemData.isAssociatedInverterFault())) {
                mSystemData.setInvStatus(invStatus);
                if (invStatus != -1) {
                    // A valid status clears the lost flag on the system data.
                    mSystemData.setInvLost("false");
                }
                isNeedRefresh = true;
            }
        }
        // An invLost of "true" marks the inverter offline, as the full status does; a false or
        // missing value leaves the state to invStatus.
        if ("true".equalsIgnoreCase(invLost) && !mSystemData.isAssociatedInverterOffline()) {
            mSystemData.markAssociatedInverterOffline();
            isNeedRefresh = true;
        }
        // Compared against the raw stored value rather than a display value, so each refresh
        // compares like with like.
        if (ppv != null && mSystemData.getRawPpv() != ppv) {
            mSystemData.setPpv(ppv);
            isNeedRefresh = true;
        }
        // Like ppv, this compares against the raw stored load.
        if (mSystemData.getRawTotalHouseholdLoad() != totalHouseholdLoad) {
            mSystemData.setTotalHouseholdLoad(totalHouseholdLoad);
            isNeedRefresh = true;
        }
        if(mSystemData.getOffGridPower() != offGridPower){
            mSystemData.setOffGridPower(offGridPower);
            isNeedRefresh = true;
        }
        if (mSystemData.getOnGridPower() != onGridPower) {
            mSystemData.setOnGridPower(onGridPower);
            isNeedRefresh = true;
        }
        if (mSystemData.getPlugPower() != plugPower) {
            mSystemData.setPlugPower(plugPower);
            isNeedRefresh = true;
        }
        if (mSystemData.getEastronStatus() != eastronStatus) {
            mSystemData.setEastronStatus(eastronStatus);
            isNeedRefresh = true;
        }
        if (mSystemData.getOnOffGrid() != onOffGrid) {
            mSystemData.setOnOffGrid(onOffGrid);
            isNeedRefresh = true;
        }

        if(mSystemData.getParallelStatus() != parallelStatus){
            mSystemData.setParallelStatus(parallelStatus);
            isNeedRefresh = true;
        }
        if(mSystemData.getMasterSlaveMark() != masterSlaveMark){
            mSystemData.setMasterSlaveMark(masterSlaveMark);
            isNeedRefresh = true;
        }

        if (mSystemData.getSlaveNumber() != slaveNumber) {
            mSystemData.setSlaveNumber(slaveNumber);
            isNeedRefresh = true;
        }

        if (mSystemData.getCtFlag() != ctFlag) {
            mSystemData.setCtFlag(ctFlag);
            isNeedRefresh = true;
        }

        return isNeedRefresh;
    }
}
