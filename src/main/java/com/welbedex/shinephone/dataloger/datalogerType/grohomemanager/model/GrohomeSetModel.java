/*
 * Holds one set of device settings as plain fields with getters and setters; nothing in it
 * computes, validates or links one field to another. Flags and thresholds mix types: some are
 * ints, others Strings, so callers must compare each with the type its field has. Unset ints read
 * as 0 and unset Strings and lists as null, so a zero value cannot be told apart from a field that
 * was never filled.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model;

import java.util.List;

public class GrohomeSetModel {

    /**
     * Stored as a String, unlike the int enable flags further down, so a check against it needs a
     * String comparison such as equals rather than a numeric one.
     */
    private String peakShavingEnable;
    /**
     * The SOC fields are plain ints whose setters do no range check, so any int, negative ones
     * included, is kept as given.
     */
    private int onGridEnergyFullSOC;
    private int failureProtectionTime;
    private int failureProtectionPower;
    private int onGridDischargeCutoffSOC;
    private int onGridACChargeCutoffSOC;
    private int offGridDischargeCutoffSOC;
    private int offGridGeneratorStartSOC;
    private int offGridGeneratorStopSOC;
    private int standbyEnergyPrepareSOC;
    private int drPrepareSOC;
    private int pvLinkageRegulationMode;
    private int demandReadySOC;
    private int demandManagementEnable;
    private int demandPowerThreshold;
    /**
     * Ordered list of String entries; the setter keeps the list it is given rather than a copy, so
     * later edits by the caller show up here.
     */
    private List<String> adjustPriority;
    private List<String> adjustableLoadPriority;

    //最高温度保护的阈值
    private String maxTempL1;
    /**
     * The L1, L2 and L3 fields come in triplets for max temperature and rated power, each kept as
     * a String, so numeric use needs parsing and the caller must handle a null or non-numeric
     * value.
     */
    private String maxTempL2;
    private String maxTempL3;
    private String ratedPowerL1;
    private String ratedPowerL2;
    private String ratedPowerL3;
    private String phaseAdjustMode;
    /**
     * Another String-typed enable flag, matching peakShavingEnable rather than the int-typed
     * backflowEnable and demandManagementEnable.
     */
    private String boostHeatAssuranceEnable;
    //boost热保障温度
    private String boostHeatAssuranceTemp;
    /**
     * The backflow group is four ints: the enable flag, a power threshold and two times for soft
     * and hard mode; the model keeps no link between them, so turning the flag off leaves the
     * other three values in place.
     */
    private int backflowEnable;
    private int backflowPowerThreshold;
    private int backflowSoftModeTime;
    private int backflowHardModeTime;
    private String boostLoadPriority;
    /**
     * Nested list: each inner list is a group of GroboostTimingModel entries and the outer list
     * holds the groups in order; either level may be null or empty, as nothing here fills it.
     */
    private List<List<GroboostTimingModel>> heatAssuranceTimeList;
    /**
     * Public, unlike every other field, so code can read or replace it directly without the
     * setter; the getter and setter still work on this same field.
     */
    public List<List<ChargeTimingModel>> chargerGunTimeList;
    /**
     * Flat list of ChargeSchedule entries, unlike the two nested timing lists above.
     */
    private List<ChargeSchedule> touModeTimeList;

    public String getMaxTempL1() {
        return maxTempL1;
    }

    public void setMaxTempL1(String maxTempL1) {
        this.maxTempL1 = maxTempL1;
    }

    public String getMaxTempL2() {
        return maxTempL2;
    }

    public void setMaxTempL2(String maxTempL2) {
        this.maxTempL2 = maxTempL2;
    }

    public String getMaxTempL3() {
        return maxTempL3;
    }

    public void setMaxTempL3(String maxTempL3) {
        this.maxTempL3 = maxTempL3;
    }

    public String getRatedPowerL1() {
        return ratedPowerL1;
    }

    public void setRatedPowerL1(String ratedPowerL1) {
        this.ratedPowerL1 = ratedPowerL1;
    }

    public String getRatedPowerL2() {
        return ratedPowerL2;
    }

    public void setRatedPowerL2(String ratedPowerL2) {
        this.ratedPowerL2 = ratedPowerL2;
    }

    public String getRatedPowerL3() {
        return ratedPowerL3;
    }

    public void setRatedPowerL3(String ratedPowerL3) {
        this.ratedPowerL3 = ratedPowerL3;
    }

    public String getPeakShavingEnable() {
        return peakShavingEnable;
    }

    public void setPeakShavingEnable(String peakShavingEnable) {
        this.peakShavingEnable = peakShavingEnable;
    }

    public String getBoostHeatAssuranceTemp() {
        return boostHeatAssuranceTemp;
    }

    public void setBoostHeatAssuranceTemp(String boostHeatAssuranceTemp) {
        this.boostHeatAssuranceTemp = boostHeatAssuranceTemp;
    }

    public String getPhaseAdjustMode() {
        return phaseAdjustMode;
    }

    public void setPhaseAdjustMode(String phaseAdjustMode) {
        this.phaseAdjustMode = phaseAdjustMode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it or to its inner lists change
     * this model.
     */
    public List<List<GroboostTimingModel>> getHeatAssuranceTimeList() {
        return heatAssuranceTimeList;
    }

    public List<List<ChargeTimingModel>> getChargerGunTimeList() {
        return chargerGunTimeList;
    }

    public void setChargerGunTimeList(List<List<ChargeTimingModel>> chargerGunTimeList) {
        this.chargerGunTimeList = chargerGunTimeList;
    }

    public void setHeatAssuranceTimeList(List<List<GroboostTimingModel>> heatAssuranceTimeList) {
        this.heatAssuranceTimeList = heatAssuranceTimeList;
    }

    public String getBoostHeatAssuranceEnable() {
        return boostHeatAssuranceEnable;
    }

    public void setBoostHeatAssuranceEnable(String boostHeatAssuranceEnable) {
        this.boostHeatAssuranceEnable = boostHeatAssuranceEnable;
    }

    public String getBoostLoadPriority() {
        return boostLoadPriority;
    }

    public void setBoostLoadPriority(String boostLoadPriority) {
        this.boostLoadPriority = boostLoadPriority;
    }

    public int getPvLinkageRegulationMode() {
        return pvLinkageRegulationMode;
    }

    public void setPvLinkageRegulationMode(int pvLinkageRegulationMode) {
        this.pvLinkageRegulationMode = pvLinkageRegulationMode;
    }

    public int getBackflowEnable() {
        return backflowEnable;
    }

    public void setBackflowEnable(int backflowEnable) {
        this.backflowEnable = backflowEnable;
    }

    public int getFailureProtectionTime() {
        return failureProtectionTime;
    }

    public void setFailureProtectionTime(int failureProtectionTime) {
        this.failureProtectionTime = failureProtectionTime;
    }

    public int getFailureProtectionPower() {
        return failureProtectionPower;
    }

    public void setFailureProtectionPower(int failureProtectionPower) {
        this.failureProtectionPower = failureProtectionPower;
    }

    public int getBackflowPowerThreshold() {
        return backflowPowerThreshold;
    }

    public void setBackflowPowerThreshold(int backflowPowerThreshold) {
        this.backflowPowerThreshold = backflowPowerThreshold;
    }

    public int getBackflowSoftModeTime() {
        return backflowSoftModeTime;
    }

    public void setBackflowSoftModeTime(int backflowSoftModeTime) {
        this.backflowSoftModeTime = backflowSoftModeTime;
    }

    public int getBackflowHardModeTime() {
        return backflowHardModeTime;
    }

    public void setBackflowHardModeTime(int backflowHardModeTime) {
        this.backflowHardModeTime = backflowHardModeTime;
    }

    public int getDemandManagementEnable() {
        return demandManagementEnable;
    }

    public void setDemandManagementEnable(int demandManagementEnable) {
        this.demandManagementEnable = demandManagementEnable;
    }

    public int getDemandPowerThreshold() {
        return demandPowerThreshold;
    }

    public void setDemandPowerThreshold(int demandPowerThreshold) {
        this.demandPowerThreshold = demandPowerThreshold;
    }

    public int getOnGridEnergyFullSOC() {
        return onGridEnergyFullSOC;
    }

    public void setOnGridEnergyFullSOC(int onGridEnergyFullSOC) {
        this.onGridEnergyFullSOC = onGridEnergyFullSOC;
    }

    public int getOnGridDischargeCutoffSOC() {
        return onGridDischargeCutoffSOC;
    }

    public void setOnGridDischargeCutoffSOC(int onGridDischargeCutoffSOC) {
        this.onGridDischargeCutoffSOC = onGridDischargeCutoffSOC;
    }

    public int getOnGridACChargeCutoffSOC() {
        return onGridACChargeCutoffSOC;
    }

    public void setOnGridACChargeCutoffSOC(int onGridACChargeCutoffSOC) {
        this.onGridACChargeCutoffSOC = onGridACChargeCutoffSOC;
    }

    public int getOffGridDischargeCutoffSOC() {
        return offGridDischargeCutoffSOC;
    }

    public void setOffGridDischargeCutoffSOC(int offGridDischargeCutoffSOC) {
        this.offGridDischargeCutoffSOC = offGridDischargeCutoffSOC;
    }

    public int getOffGridGeneratorStartSOC() {
        return offGridGeneratorStartSOC;
    }

    public void setOffGridGeneratorStartSOC(int offGridGeneratorStartSOC) {
        this.offGridGeneratorStartSOC = offGridGeneratorStartSOC;
    }

    public int getOffGridGeneratorStopSOC() {
        return offGridGeneratorStopSOC;
    }

    public void setOffGridGeneratorStopSOC(int offGridGeneratorStopSOC) {
        this.offGridGeneratorStopSOC = offGridGeneratorStopSOC;
    }

    public int getStandbyEnergyPrepareSOC() {
        return standbyEnergyPrepareSOC;
    }

    public void setStandbyEnergyPrepareSOC(int standbyEnergyPrepareSOC) {
        this.standbyEnergyPrepareSOC = standbyEnergyPrepareSOC;
    }

    public int getDrPrepareSOC() {
        return drPrepareSOC;
    }

    public void setDrPrepareSOC(int drPrepareSOC) {
        this.drPrepareSOC = drPrepareSOC;
    }

    public int getDemandReadySOC() {
        return demandReadySOC;
    }

    public void setDemandReadySOC(int demandReadySOC) {
        this.demandReadySOC = demandReadySOC;
    }

    public List<String> getAdjustPriority() {
        return adjustPriority;
    }

    public void setAdjustPriority(List<String> adjustPriority) {
        this.adjustPriority = adjustPriority;
    }

    public List<String> getAdjustableLoadPriority() {
        return adjustableLoadPriority;
    }

    public void setAdjustableLoadPriority(List<String> adjustableLoadPriority) {
        this.adjustableLoadPriority = adjustableLoadPriority;
    }

    public List<ChargeSchedule> getTouModeTimeList() {
        return touModeTimeList;
    }

    public void setTouModeTimeList(List<ChargeSchedule> touModeTimeList) {
        this.touModeTimeList = touModeTimeList;
    }
}
