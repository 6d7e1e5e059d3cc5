/*
 * Holds the live state of one device for display: energy totals, power flows, battery count and
 * SOC, status codes and grid flags. Most methods turn raw numbers into text, using ValueUtils and
 * ValueUtilV2 for number formatting and app string resources for labels. The sign of a value picks
 * the label: positive gridPower means drawing, positive pac means input and positive chargePower
 * means charging. Setters are the targets of Nexa2000AutoRefreshInfo.updateNexa2000SystemInfo,
 * which patches this object between full loads, so the text getters show the last merged snapshot.
 * Status -1 counts as offline and makes every power-is-zero check report true.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.bean;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.ValueUtilV2;
import com.welbedex.shinephone.util.ValueUtils;

import kotlin.Pair;

public class Nexa2000SystemInfo {

    private double eacToday;
    private double ppv;
    private double pac;
    private double loadPower;
    private double gridPower;
    private int groplugPower;
    private int groplugNum;
    private int soc;
    private int status;
    private double eacTotal;
    private double chargePower;
    private double disChargePower;
    private int workMode;
    private int batteryNum;
    private String alias;
    private String plantId;
    private double profitToday;
    private double profitTotal;
    private String moneyUnit;
    private boolean isHaveCt;
    private int onOffGrid;  //1:离网  0：并网
    private int eastronStatus;//0：正常 -1：不显示
    private int popupPrompt; //1.弹窗提示
    private int allowGridCharging;  //1:可以电网充电 0:不可电网充电
    private int acCoupleEnable;

    /**
     * Joins moneyUnit and today's profit, rounded by ValueUtils.formatDouble to one decimal place,
     * with a space between them.
     */
    public String getTodayRevenue() {
        return moneyUnit + " " + ValueUtils.formatDouble(profitToday, 1);
    }

    /**
     * Lets valueFromKWh scale eacToday and joins the two parts of the returned pair with a space.
     */
    public String getTodayPower() {
        Pair<String, String> pair = ValueUtilV2.INSTANCE.valueFromKWh(eacToday);
        return pair.getFirst() + " " + pair.getSecond();
    }

    public String getTotalRevenue() {
        return moneyUnit + " " + ValueUtils.formatDouble(profitTotal, 1);
    }

    public String getTotalPower() {
        Pair<String, String> pair = ValueUtilV2.INSTANCE.valueFromKWh(eacTotal);
        return pair.getFirst() + " " + pair.getSecond();
    }

    public int getStatus() {
        return status;
    }

    /**
     * The zero checks below rely on this, so an offline device shows no flow even while stale
     * power values are still stored.
     */
    public boolean isOffline(){
        return status == -1;
    }

    public boolean isPvPowerZero(){
        return isOffline() || ppv == 0;
    }

    public boolean isOutputPowerZero(){
        return isOffline() || pac == 0;
    }

    public boolean isLoadPowerZero(){
        return isOffline() || loadPower == 0;
    }

    public boolean isGridPowerZero(){
        return isOffline() || gridPower == 0;
    }

    /**
     * No offline check here, so callers pair it with isPvPowerZero.
     */
    public String getPvPowerText() {
        return ValueUtils.formatDouble(ppv);
    }

    /**
     * The "+" prefix appears only when AC coupling is enabled and loadPower is above zero. A zero
     * or negative value is formatted as is, so a negative value keeps its own minus sign.
     */
    public String getLoadPowerText() {
        if (isAcCoupleEnable() && loadPower > 0) {
            return "+" + ValueUtils.formatDouble(loadPower);
        } else {
            return ValueUtils.formatDouble(loadPower);
        }
    }

    public double getLoadPower(){
        return loadPower;
    }

    /**
     * Shows the magnitude only, and getGridPowerTypeText supplies the direction: for example, a
     * gridPower of -300 shows the formatted 300 with the feeding label.
     */
    public String getGridPowerText() {
        return ValueUtils.formatDouble(Math.abs(gridPower));
    }

    public String getGridPowerTypeText() {
        if (isFromGrid()) {
            return ShineApplication.getContext().getString(R.string.drawing_power);
        } else {
            return ShineApplication.getContext().getString(R.string.feeding_power);
        }
    }

    /**
     * Exactly 0 does not count as drawing, so getGridPowerTypeText shows the feeding label at
     * zero.
     */
    public boolean isFromGrid() {
        return gridPower > 0;
    }

    /**
     * Shows the magnitude only; isInputPower decides the input or output label.
     */
    public String getOutputPowerText() {
        return ValueUtils.formatDouble(Math.abs(pac));
    }

    /**
     * Uses the same chargePower > 0 test as getNexa2000PowerTypeText, so the value and label
     * agree. When chargePower is 0 or negative, disChargePower is shown instead, including when
     * both are 0.
     */
    public String getNexa2000PowerText() {
        if(chargePower > 0){
            return ValueUtils.formatDouble(chargePower);
        }else{
            return ValueUtils.formatDouble(disChargePower);
        }
    }

    public String getNexa2000PowerTypeText() {
        if (chargePower > 0) {
            return ShineApplication.getContext().getString(R.string.noah_charge);
        } else {
            return ShineApplication.getContext().getString(R.string.noah_discharge);
        }
    }

    public String getOutputPowerTypeText(){
        if(isInputPower()){
            return ShineApplication.getContext().getString(R.string.nexa2000_input);
        }else{
            return ShineApplication.getContext().getString(R.string.noah_output);
        }
    }

    public boolean isInputPower(){
        return pac > 0;
    }

    public double getPac(){
        return pac;
    }

    /**
     * The stored int is widened to double.
     */
    public double getGroPlugPower(){
        return groplugPower;
    }

    /**
     * Example: a batteryNum of 2 gives "x 2".
     */
    public String getBatteryNumText() {
        return "x " + batteryNum;
    }

    public String getSocText() {
        return String.valueOf(soc);
    }

    public int getSoc(){
        return soc;
    }

    public int getWorkMode() {
        return workMode;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Only status 4 counts as a fault.
     */
    public boolean isFault() {
        return status == 4;
    }

    public boolean isHaveCt() {
        return isHaveCt;
    }

    /**
     * Any value other than -1 shows the meter row. Among those values only 0 is normal in
     * isMeterNormal, so for example 2 shows the abnormal-meter text.
     */
    public boolean isShowMeterStatus() {
        return eastronStatus != -1;
    }

    public boolean isOffGrid() {
        return onOffGrid == 1;
    }

    /**
     * Unlike the other zero checks, a negative value also counts as zero here.
     */
    public boolean isGroplugPowerZero() {
        return isOffline() || groplugPower <= 0;
    }

    public boolean hasGroplug(){
        return groplugNum > 0;
    }

    public String getGroplugPowerText(){
        return ValueUtils.formatDouble(groplugPower);
    }

    public String getGroplugNumText(){
        return "x " + groplugNum;
    }

    public boolean isMeterNormal() {
        return eastronStatus == 0;
    }

    public String getMeterStatusText(){
        return ShineApplication.getContext().getString(isMeterNormal() ? R.string.normal_meter : R.string.abnormal_meter);
    }

    /**
     * Modes 0 to 3 map to four label resources; any other value gives an empty string.
     */
    public String getWorkModeText(){
        if(workMode == 0){
            return ShineApplication.getContext().getString(R.string.load_first);
        }else if(workMode == 1){
            return ShineApplication.getContext().getString(R.string.battery_first);
        }else if(workMode == 2){
            return ShineApplication.getContext().getString(R.string.smart_self_use);
        }else if(workMode == 3){
            return ShineApplication.getAppString(R.string.smart_schedul);
        }else{
            return "";
        }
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

    public void setPpv(double ppv) {
        this.ppv = ppv;
    }

    public double getPpv(){
        return ppv;
    }

    public void setBatteryNum(int batteryNum) {
        this.batteryNum = batteryNum;
    }

    public int getBatteryNum(){
        return batteryNum;
    }

    public void setDisChargePower(double disChargePower) {
        this.disChargePower = disChargePower;
    }

    public  double getDisChargePower(){
        return disChargePower;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }

    public void setLoadPower(double loadPower) {
        this.loadPower = loadPower;
    }

    public void setGridPower(double gridPower) {
        this.gridPower = gridPower;
    }

    public double getGridPower() {
        return gridPower;
    }

    public void setGroplugPower(int groplugPower) {
        this.groplugPower = groplugPower;
    }

    public void setOnOffGrid(int onOffGrid) {
        this.onOffGrid = onOffGrid;
    }

    public int getOnOffGrid() {
        return onOffGrid;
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

    public boolean isImportFromGrid() {
        return allowGridCharging == 1;
    }

    public boolean isShowAlwaysOnPopup() {
        return popupPrompt == 1;
    }
}
