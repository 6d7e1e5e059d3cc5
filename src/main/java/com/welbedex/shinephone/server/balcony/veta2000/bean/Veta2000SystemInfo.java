/*
 * Holds one snapshot of a balcony system's live and summary values and turns them into display
 * text. Power, energy and revenue getters format numbers through ValueUtils or ValueUtilV2. Label
 * getters look up localized strings through ShineApplication. Boolean getters turn integer status
 * codes and the signs of power values into flags. The "zero" checks treat an offline system as
 * zero power whatever its stored reading, so callers can hide flow values for a device that is not
 * reporting.
 */
package com.welbedex.shinephone.server.balcony.veta2000.bean;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.ValueUtilV2;
import com.welbedex.shinephone.util.ValueUtils;

import kotlin.Pair;

public class Veta2000SystemInfo {
    private String plantId;
    private String alias;
    /**
     * Read by isOffline (-1) and isFault (4); other values mean neither.
     */
    private int status;
    private String moneyUnit;
    private String associatedInvSn;
    /**
     * 今日发电量
     */
    private double eacToday;
    /**
     * 总发电量
     */
    private double eacTotal;
    /**
     * 今日收益
     */
    private double profitToday;
    /**
     * 总收益
     */
    private double profitTotal;
    /**
     * 光伏功率
     */
    private double ppv;
    private double pac;
    private int workMode;
    /**
     * Only the sign and magnitude are used: isFromGrid counts zero as drawing, and the text getter
     * shows the absolute value.
     */
    private double gridPower;
    private double totalHouseholdLoad;
    /**
     * Shown by getOtherPowerText; it has a setter but nothing here derives it from
     * totalHouseholdLoad or plugPower.
     */
    private double householdLoadApartFromGroplug;
    private int totalBatteryPackSoc;
    private double chargePower;
    private double disChargePower;
    /**
     * Signed value: getMicroPowerText shows its absolute value, while getEpsPowerText and
     * getOffGridWithLoadText keep the sign, and hasOffGridInverterInputPower tests for a negative
     * value.
     */
    private double offGridPower;
    /**
     * 0 marks an off-grid inverter (isOffGridInverter); any other value makes loadContainOffGrid
     * true.
     */
    private int offGridMicroControlStatus;
    private int acCoupleEnable;
    private double plugPower;
    /**
     * -1 hides the meter status (isShowMeterStatus), 0 is normal, and any other value reads as
     * abnormal.
     */
    private int eastronStatus;
    private int plugOnline;
    /**
     * Only 1 counts as meter online; any other value is offline.
     */
    private int ctFlag;
    /**
     * Only 1 means off grid for isOffGrid.
     */
    private int onOffGrid;
    /**
     * No setter in this class; isHaveCt only returns it.
     */
    private boolean isHaveCt;


    public String getTodayRevenue() {
        // Java string concatenation prints a null moneyUnit as "null". The amount goes through
        // ValueUtils.formatDoubleDot with 1 as its second argument, joined by a single space.
        return moneyUnit + " " + ValueUtils.formatDoubleDot(profitToday,1 );
    }

    public String getTodayPower() {
        // valueFromKWhDot yields a number and a unit as a pair, which is joined with a space into
        // one string.
        Pair<String, String> pair = ValueUtilV2.INSTANCE.valueFromKWhDot(eacToday);
        return pair.getFirst() + " " + pair.getSecond();
    }

    public String getTotalRevenue() {
        return moneyUnit + " " + ValueUtils.formatDoubleDot(profitTotal,1 );
    }

    public String getTotalPower() {
        Pair<String, String> pair = ValueUtilV2.INSTANCE.valueFromKWhDot(eacTotal);
        return pair.getFirst() + " " + pair.getSecond();
    }

    /**
     *
     * @return -1离线
     * 4故障
     */
    public int getStatus() {
        return status;
    }

    public boolean isOffline(){
        return status == -1;
    }

    /**
     * 大于0从电网取电，小于0馈电
     */
    public String getGridPowerText(){
        // The direction is dropped here and shown by getGridPowerTypeText, so -350 and 350 give
        // the same number with different labels.
        return ValueUtils.formatDouble(Math.abs(gridPower));
    }

    public String getGridPowerTypeText(){
        // Zero grid power picks the drawing label, because isFromGrid uses >=.
        if (isFromGrid()){
            return ShineApplication.getContext().getString(R.string.drawing_power);
        }else {
            return ShineApplication.getContext().getString(R.string.feeding_power);
        }
    }

    public boolean isFromGrid(){
        return gridPower >= 0;
    }

    public String getVeta2000PowerText(){
        // Absolute value; getVeta2000InputOrOutputPowerTypeText supplies the direction from the
        // sign of pac.
        return ValueUtils.formatDouble(Math.abs(pac));
    }

    public String getVeta2000InputOrOutputPowerTypeText(){
        // pac of exactly 0 falls through to the output label; isVeta2000PowerZero lets callers
        // detect that case.
        if (pac > 0){
            return ShineApplication.getContext().getString(R.string.veta2000_input);
        }else {
            return ShineApplication.getContext().getString(R.string.veta2000_output);
        }
    }

    /**
     * chargePower大于0时显示chargePower，否则disChargePower大于0时显示disChargePower，否则显示0
     */
    public String getVeta2000ChargeOrDischargePowerText(){
        // Charge wins when both values are positive. When both are zero or negative, the result is
        // the formatted 0.0.
        if (chargePower > 0){
            return ValueUtils.formatDouble(chargePower);
        }else if (disChargePower > 0){
            return ValueUtils.formatDouble(disChargePower);
        }

        return ValueUtils.formatDouble(0.0);
    }

    public String getPlugPowerText() {
        return ValueUtils.formatDouble(plugPower);
    }

    public String getVeta2000PowerTypeText(){
        // Only chargePower is tested, so zero or negative charge always yields the discharge
        // label, even if disChargePower is also zero.
        if (chargePower > 0){
            return ShineApplication.getContext().getString(R.string.noah_charge);
        }else {
            return ShineApplication.getContext().getString(R.string.noah_discharge);
        }
    }

    public boolean isCharge(){
        // Same sign test as the input label: a positive pac counts as charging, and zero does not.
        return pac > 0;
    }

    public String getSocText(){
        // Plain decimal text of the stored integer, with no unit appended.
        return String.valueOf(totalBatteryPackSoc);
    }

    public double getPac() {
        return pac;
    }

    /**
     *
     * @return 0负载优先，1电池优先，2智能自用，3智能调度。
     */
    public int getWorkMode() {
        return workMode;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isFault(){
        return status == 4;
    }

    public boolean isHaveCt() {
        return isHaveCt;
    }

    public boolean isMeterOnline(){
        return ctFlag == 1;
    }

    public boolean isShowMeterStatus(){
        return eastronStatus != -1;
    }

    public boolean isMeterNormal(){
        return eastronStatus == 0;
    }

    public String getMeterStatusText(){
        return ShineApplication.getContext().getString(isMeterNormal()? R.string.normal_meter:R.string.abnormal_meter);
    }

    public String getWorkModeText(){
        // Codes 0 to 3 match the getWorkMode documentation; any other value yields an empty
        // string.
        if (workMode == 0) {
            return ShineApplication.getContext().getString(R.string.load_first);
        }else if (workMode == 1) {
            return ShineApplication.getContext().getString(R.string.battery_first);
        }else if (workMode == 2) {
            return ShineApplication.getContext().getString(R.string.smart_self_use);
        }else if (workMode == 3){
            return ShineApplication.getInstance().getString(R.string.smart_schedule_mode);
        }
        return "";
    }

    public void setChargePower(double chargePower) {
        this.chargePower = chargePower;
    }

    public double getChargePower() {
        return chargePower;
    }

    public void setPac(double pac) {
        this.pac = pac;
    }

    public void setDisChargePower(double disChargePower) {
        this.disChargePower = disChargePower;
    }

    public double getDisChargePower() {
        return disChargePower;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public void setGridPower(double gridPower) {
        this.gridPower = gridPower;
    }

    public double getGridPower() {
        return gridPower;
    }

    public void setEastronStatus(int eastronStatus) {
        this.eastronStatus = eastronStatus;
    }

    public int getEastronStatus() {
        return eastronStatus;
    }

    public boolean isAcCoupleEnable() {
        return acCoupleEnable == 1;
    }

    public void setOffGridMicroControlStatus(int offGridMicroControlStatus) {
        this.offGridMicroControlStatus = offGridMicroControlStatus;
    }

    public void setTotalBatteryPackSoc(int totalBatteryPackSoc) {
        this.totalBatteryPackSoc = totalBatteryPackSoc;
    }

    public void setTotalHouseholdLoad(double totalHouseholdLoad) {
        this.totalHouseholdLoad = totalHouseholdLoad;
    }

    public void setHouseholdLoadApartFromGroplug(double householdLoadApartFromGroplug) {
        this.householdLoadApartFromGroplug = householdLoadApartFromGroplug;
    }

    public int getOffGridMicroControlStatus() {
        return offGridMicroControlStatus;
    }

    public int getTotalBatteryPackSoc() {
        return totalBatteryPackSoc;
    }

    public double getTotalHouseholdLoad() {
        return totalHouseholdLoad;
    }

    public double getHouseholdLoadApartFromGroplug() {
        return householdLoadApartFromGroplug;
    }

    public double getOffGridPower() {
        return offGridPower;
    }

    public void setOffGridPower(double offGridPower) {
        this.offGridPower = offGridPower;
    }

    public double getPlugPower() {
        return plugPower;
    }

    public void setPlugPower(double plugPower) {
        this.plugPower = plugPower;
    }

    public boolean isVeta2000PowerZero(){
        // Offline overrides the reading: status -1 reports zero even if pac still holds an older
        // non-zero value.
        return isOffline() || pac == 0;
    }

    public boolean isOffGrid(){
        return onOffGrid == 1;
    }

    public boolean isGridPowerZero(){
        // Same rule as isVeta2000PowerZero, applied to gridPower.
        return isOffline() || gridPower == 0;
    }

    public boolean isOffGridInverter(){
        return offGridMicroControlStatus == 0;
    }

    /**
     * [离网逆变器]有无离网输入
     */
    public boolean hasOffGridInverterInputPower(){
        // True only when offGridMicroControlStatus is 0 and offGridPower is strictly negative,
        // e.g. status 0 and -120 gives true, and status 0 and 0 gives false.
        return isOffGridInverter() && offGridPower < 0;
    }
    public String getMicroPowerText(){
        // Absolute value, unlike getEpsPowerText below, which keeps the sign of the same field.
        return  ValueUtils.formatDouble(Math.abs(offGridPower));
    }

    public String getEpsPowerText(){
        return ValueUtils.formatDouble(offGridPower);
    }

    public String getLoadPowerText(){
        return ValueUtils.formatDouble(totalHouseholdLoad);
    }

    public boolean hasGroplug(){
        return plugOnline == 1;
    }

    /**
     * 负载是否包含离网
     */
    public boolean loadContainOffGrid(){
        // Exact negation of isOffGridInverter, so the two predicates always disagree.
        return !isOffGridInverter();
    }

    public String getOffGridWithLoadText(){
        return ValueUtils.formatDouble(offGridPower);
    }

    public int getOnOffGrid() {
        return onOffGrid;
    }

    public void setOnOffGrid(int onOffGrid) {
        this.onOffGrid = onOffGrid;
    }

    public String getOtherPowerText() {
        return ValueUtils.formatDouble(householdLoadApartFromGroplug);
    }

    public void setCtFlag(int ctFlag) {
        this.ctFlag = ctFlag;
    }

    public int getCtFlag() {
        return ctFlag;
    }

    public String getPvPowerText(){
        return ValueUtils.formatDouble(ppv);
    }

    public boolean isPvPowerZero(){
        // Same offline-overrides rule as the other zero checks, applied to ppv.
        return isOffline() || ppv == 0;
    }

    public void setPpv(double ppv) {
        this.ppv = ppv;
    }

    public double getPpv() {
        return ppv;
    }
}
