/*
 * Holds one balcony system's readings and turns them into display text: revenue, energy, power,
 * socket and battery counts, and localized work-mode and charge/discharge labels. The status code
 * drives the checks. -1 marks the system offline, which makes every is...PowerZero check true
 * whatever power is stored, and 4 marks a fault. Localized strings are read through
 * ShineApplication's context. Setters exist only for the power values, status, mode, soc and
 * battery count; the currency, profit, energy, socket count and id fields are read-only here.
 */
package com.welbedex.shinephone.server.balcony.bean;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.ValueUtilV2;
import com.welbedex.shinephone.util.ValueUtils;

import kotlin.Pair;

/**
 * 阳台系统实体
 */
public class Noah2000SystemInfo {

    private double ppv;
    private double pac;
    private String moneyUnit;
    private double profitToday;
    private double profitTotal;
    private double eacToday;
    private double eacTotal;
    private int groplugNum;
    private double disChargePower;
    private double chargePower;
    private int soc;
    private int batteryNum;
    private int status;
    private int workMode;
    private String plantId;
    private String associatedInvSn;
    private String alias;
    private int groplugPower;

    /**
     * The result is the currency unit, a space, then profitToday formatted by
     * ValueUtils.formatDouble with precision argument 1; getTotalRevenue does the same with
     * profitTotal.
     */
    public String getTodayRevenue() {
        return moneyUnit + " " + ValueUtils.formatDouble(profitToday, 1);
    }

    public String getTodayPower() {
        // valueFromKWh returns two strings, which are joined with a single space; getTotalPower
        // uses the same scheme for eacTotal.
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
     * -1 is the only offline code. The power checks below all return true when offline, so an
     * offline system reads as zero power even if ppv, pac or the others hold nonzero values.
     */
    public boolean isOffline() {
        return status == -1;
    }

    public boolean isPvPowerZero() {
        return isOffline() || ppv == 0;
    }

    public boolean isOutputPowerZero() {
        return isOffline() || pac == 0;
    }

    public boolean isGroplugPowerZero() {
        return isOffline() || groplugPower == 0;
    }

    public boolean hasGroplug() {
        return groplugNum > 0;
    }

    public boolean isNoahPowerZero() {
        // This is zero only when both directions are zero; a nonzero value in either one counts as
        // active.
        return isOffline() || (disChargePower == 0 && chargePower == 0);
    }

    public String getPvPowerText() {
        return ValueUtils.formatDouble(ppv);
    }

    public String getOutputPowerText() {
        return ValueUtils.formatDouble(pac);
    }

    /**
     * Charging takes priority: a positive chargePower is shown, otherwise disChargePower is. For
     * example, charge 0 with discharge 150 shows the discharge value. getNoahPowerTypeText uses
     * the same test for its label.
     */
    public String getNoahPowerText() {
        //充电优先
        if(chargePower > 0){
            return ValueUtils.formatDouble(chargePower);
        }
        return ValueUtils.formatDouble(disChargePower);
    }

    /**
     * Noah设备显示 充电 放电 状态
     *
     * @return 充电 放电
     */
    public String getNoahPowerTypeText() {
        // This falls to the discharge label whenever chargePower is not positive, including when
        // both powers are zero.
        if (chargePower > 0) {
            return ShineApplication.getContext().getString(R.string.noah_charge);
        } else {
            return ShineApplication.getContext().getString(R.string.noah_discharge);
        }
    }

    public String getGroplugPowerText() {
        // Unlike the other power texts, groplugPower is an int and is shown as its plain decimal
        // value without ValueUtils formatting.
        return String.valueOf(groplugPower);
    }

    public String getGroplugNumText() {
        // Counts get an "x " prefix, e.g. groplugNum 3 gives "x 3"; getBatteryNumText uses the
        // same form.
        return "x " + groplugNum;
    }

    public String getBatteryNumText() {
        return "x " + batteryNum;
    }

    public String getSocText() {
        return String.valueOf(soc);
    }

    public int getSoc() {
        return soc;
    }

    public int getWorkMode() {
        return workMode;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getAssociatedInvSn() {
        return associatedInvSn;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Only status 4 counts as a fault; status -1 is handled separately by isOffline.
     */
    public boolean isFault() {
        return this.status == 4;
    }

    /**
     * Codes 0, 1 and 2 map to the load-first, battery-first and smart self-use labels; any other
     * mode yields an empty string.
     */
    public String getWorkModeText() {
        if (workMode == 0) {
            return ShineApplication.getContext().getString(R.string.load_first);
        } else if (workMode == 1) {
            return ShineApplication.getContext().getString(R.string.battery_first);
        } else if (workMode == 2) {
            return ShineApplication.getContext().getString(R.string.smart_self_use);
        }
        return "";
    }

    public void setChargePower(double chargePower) {
        this.chargePower = chargePower;
    }

    public double getChargePower() {
        return this.chargePower;
    }

    public void setPac(double pac) {
        this.pac = pac;
    }

    public double getPac() {
        return this.pac;
    }

    public void setPpv(double ppv) {
        this.ppv = ppv;
    }

    public double getPpv() {
        return this.ppv;
    }

    public void setBatteryNum(int batteryNum) {
        this.batteryNum = batteryNum;
    }

    public int getBatteryNum() {
        return this.batteryNum;
    }

    public void setDisChargePower(double disChargePower) {
        this.disChargePower = disChargePower;
    }

    public double getDisChargePower() {
        return this.disChargePower;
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

    public void setGroplugPower(int groplugPower) {
        this.groplugPower = groplugPower;
    }

    public int getGroplugPower() {
        return this.groplugPower;
    }
}
