/*
 * Holds one status snapshot of an Aura5000 system and turns its raw numbers into display text and
 * on/off flags for the UI. It is filled by Gson, as the @SerializedName keys show, and read
 * through getters. Raw PV and household-load readings are kept apart from derived values that
 * ensureLoadCalculated computes lazily. Each setter that changes an input to that calculation
 * clears the loadCalculated flag, so the next getter recomputes. Text getters read strings through
 * ShineApplication's context, so that context must exist before they are called. Fields describing
 * a linked inverter feed buildAssociatedInverterDevice, which maps them onto a ShineDeviceBean.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.ValueUtilV2;
import com.welbedex.shinephone.util.ValueUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.Pair;

/**
 * Transient fields are skipped by Gson, so after parsing the cached load values are 0 and
 * loadCalculated is false. The first call to a derived getter therefore runs the calculation.
 */
public class Aura5000SystemInfo {
    // 货币单位
    private String moneyUnit;
    // 系统今日收益
    private double profitToday;
    // 系统累计收益
    private double profitTotal;
    // 系统今日发电
    private double eacToday;
    // 系统累计发电
    private double eacTotal;
    // 状态
    private int status;
    // 有功功率：大于0充电，小于0放电
    private double pac;
    // SOC
    private int totalBatteryPackSoc;
    // 电池充电功率
    private double chargePower;
    // 电池放电功率
    private double disChargePower;
    // 工作模式 0 负载优先 1 电池优先 2 自发自用 3 智能调度
    private int workMode;
    // 模式选择0:Selling FirstMode 1:Zero Export To Load Mode 2:Zero Export To CT Mode
    private int modelSelect;
    //Bit2:0->1(Export limit enable) （0给用户看到的文本是Monitoring Mode，1给用户看到的文本是Limiting Mode）
    //Bit4:0->1(Charge from AC enable)
    //Bit9 : 0 -> 1 (work with CT enable）
    private int register410;
    //Bit0~1 (Work mode 0b00:Maximize self-consumption 0b01:Economic 0b10:Processing 0b11:Processing)
    //Bit 2~3(Battery protect mode 0b00:off 0b01-9:Category1 0b10-13:Category2 0b11-15:Category3)
    private int register317;

    private double onGridPower;
    /**
     * A negative value is read as power flowing into the off-grid port from a micro inverter (see
     * hasOffGridInverterInputPower). getEpsPowerText shows the signed value, while
     * getMicroPowerText shows its magnitude.
     */
    private double offGridPower;
    /**
     * Subtracted from the derived household load to get the load apart from the plug, so its
     * setter also clears the cached calculation.
     */
    private double plugPower;
    /**
     * 0 means off-grid inverter mode (isOffGridInverter). 0 is also the int default, so a missing
     * JSON key reads as that mode.
     */
    private int offGridMicroControlStatus;
    /**
     * 离并网模式 0:在线模式 1: 离线模式   (新 设备支持的条件：offGridMicroControlStatus==0 并且 设备启动电网在线)
     */
    private int onOffGrid;

    // 电网功率：大于等于0表示从电网取电
    private double gridPower;

    //PPV
    @SerializedName("ppv")
    private double rawPpv;//PV Power
    /**
     * The JSON keys "ppv" and "totalHouseholdLoad" fill the raw fields. getPpv and
     * getTotalHouseholdLoad return the adjusted values instead, so code that needs the server
     * figures must call getRawPpv or getRawTotalHouseholdLoad.
     */
    @SerializedName("totalHouseholdLoad")
    private double rawTotalHouseholdLoad;//Total household load
    /**
     * True only while the three calculated fields match the current raw inputs.
     */
    private transient boolean loadCalculated;
    private transient double calculatedPpv;
    private transient double calculatedTotalHouseholdLoad;
    /**
     * Derived total household load minus plugPower. It can be negative when the plug draws more
     * than the derived total.
     */
    private transient double calculatedHouseholdLoadApartFromGroplug;

    private String plantId;
    private String alias;
    /**
     * isShowMeterStatus hides the meter only for -1, and isMeterNormal accepts only 0.
     */
    private int eastronStatus; // -1 不显示 0 正常 其它异常
    private int acCoupleEnable; //为1时,表示支持离网监测
    private int parallelStatus; //并联状态 1 是 0 否
    private int masterSlaveMark; // 主从模式 1 主机 0 非主机
    private int slaveNumber;// 从机数量

    /**
     * Both null and "" mean no linked inverter. getAssociatedInvSn maps null to "", so the two are
     * read the same way.
     */
    private String associatedInvSn;
    private String invPlantId;
    private String invDeviceTypeName;
    private String invSelfDeviceType;
    /**
     * -1 is read as offline and 4 as fault. setInvStatus zeroes rawPpv for either value.
     */
    private int invStatus;
    /**
     * Compared with "true" ignoring case, so any other text, including null, counts as not lost.
     */
    private String invLost;
    private int plugOnline; // 设备是否关联
    //ct.flag
    private int ctFlag; // 是否连接电表 1 是 0 否

    public String getTodayRevenue() {
        // The profit is formatted to one decimal by ValueUtils and placed after the currency unit
        // with a space between them.
        return moneyUnit + " " + ValueUtils.formatDouble(profitToday, 1);
    }

    public String getTodayPower() {
        // The two strings returned by valueFromKWh are joined with a space; eacTotal below is
        // handled the same way.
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

    //Offline(-1) Waiting(0)   Normal:(6) Fault(4) ForceCharge(8)
    public int getStatus() {
        // Status codes as seen by this class: isOffline checks -1, isFault checks 4, isForceCharge
        // checks 8, and isOnGrid/isOffGrid check 6 and 7.
        return status;
    }

    public boolean isOffline() {
        return status == -1;
    }

    public String getGridPowerText() {
        // The sign is dropped here; getGridPowerTypeText shows the direction.
        return ValueUtils.formatDouble(Math.abs(gridPower));
    }

    public String getGridPowerTypeText() {
        // gridPower 0 counts as drawing, because isFromGrid tests >= 0.
        return isFromGrid() ? ShineApplication.getContext().getString(R.string.drawing_power) :ShineApplication.getContext().getString(R.string.feeding_power);
    }

    public boolean isFromGrid() {
        return gridPower >= 0;
    }

    public String getAura5000PowerText() {
        // Abs comes first, then truncation toward zero; for example, pac -812.7 becomes "812".
        return String.valueOf((int) Math.abs(pac));
    }

    public String getPlugPowerText() {
        return ValueUtils.formatDouble(plugPower);
    }

    public String getAura5000PowerTypeText() {
        // Only pac above 0 shows the charge text, so a pac of exactly 0 shows the discharge text.
        return isCharge() ? ShineApplication.getContext().getString(R.string.noah_charge) : ShineApplication.getContext().getString(R.string.noah_discharge);
    }

    public boolean isCharge() {
        return pac > 0;
    }

    public String getSocText() {
        return String.valueOf(totalBatteryPackSoc);
    }

    public double getPac() {
        return pac;
    }

    public int getWorkMode() {
        return workMode;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isFault() {
        return status == 4;
    }

    private transient boolean parallelUnitAbnormal;

    public boolean isParallelUnitAbnormal() {
        return parallelUnitAbnormal;
    }

    public void setParallelUnitAbnormal(boolean parallelUnitAbnormal) {
        this.parallelUnitAbnormal = parallelUnitAbnormal;
    }

    public boolean shouldShowAlarmBell(String alarmCode) {
        // A fault or an abnormal parallel unit shows the bell whatever the alarm code. Otherwise
        // the bell needs a code with at least one non-whitespace character; null or blank gives
        // false.
        if (isFault() || parallelUnitAbnormal) {
            return true;
        }
        return alarmCode != null && alarmCode.trim().length() > 0;
    }

    public boolean isForceCharge() {
        return status == 8;
    }


    /**
     * 是否显示工作模式引导窗口（modelSelect 为 0 时显示）
     */
    public boolean shouldShowWorkModeGuideDialog() {
        // isWorkModeDialogDisabled below is the exact inverse, so any modelSelect other than 0
        // hides the guide and greys out the work-mode dialog.
        return modelSelect == 0 ? true : false;
    }

    /**
     * 工作模式置灰标识
     */
    public boolean isWorkModeDialogDisabled() {
        return modelSelect == 0 ? false : true;
    }

    /**
     * 是否有电表
     */
    private boolean isHaveCt;
    public boolean isHaveCt() {
        return isHaveCt;
    }

    /**
     *  电表是否在线
     */
    public boolean isMeterOnline() {
        // Only 1 counts as online; any other value is offline.
        return ctFlag == 1 ? true : false;
    }

    /**
     * Meter ：是否显示电表状态
     */
    public boolean isShowMeterStatus() {
        // Every value except -1 shows the status, including values other than 0 that isMeterNormal
        // reports as abnormal.
        return eastronStatus != -1 ? true : false;
    }

    /**
     * Meter：电表是否正常
     */
    public boolean isMeterNormal() {
        return eastronStatus == 0;
    }

    /**
     * 电表状态
     */
    public String getMeterStatusText() {
        return ShineApplication.getContext().getString(isMeterNormal() ? R.string.normal_meter : R.string.abnormal_meter);
    }

    public String getWorkModeText() {
        // Modes 0 to 3 map to string resources; any other value gives "" rather than an error.
        if (workMode == 0) {
            return ShineApplication.getContext().getString(R.string.load_first);
        } else if (workMode == 1) {
            return ShineApplication.getContext().getString(R.string.battery_first);
        } else if (workMode == 2) {
            return ShineApplication.getContext().getString(R.string.smart_self_use);
        } else if (workMode == 3) {
            return ShineApplication.getAppString(R.string.smart_schedule_mode);
        } else {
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

    public void setDisChargePower(double disChargePower) {
        this.disChargePower = disChargePower;
    }

    public double getDisChargePower() {
        return disChargePower;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getModelSelect() {
        return modelSelect;
    }

    public void setModelSelect(int modelSelect) {
        this.modelSelect = modelSelect;
    }

    public int getRegister410() {
        return register410;
    }

    public void setRegister410(int register410) {
        this.register410 = register410;
    }

    public int getRegister317() {
        return register317;
    }

    public void setRegister317(int register317) {
        this.register317 = register317;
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

    public void setPpv(double ppv) {
        this.rawPpv = ppv;
        // Clearing the cache here means the next getPpv recomputes using the new raw value.
        invalidateLoadCalculation();
    }

    public double getPpv() {
        ensureLoadCalculated();
        return calculatedPpv;
    }

    public double getRawPpv() {
        return rawPpv;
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
        this.rawTotalHouseholdLoad = totalHouseholdLoad;
        invalidateLoadCalculation();
    }

    public double getTotalHouseholdLoad() {
        ensureLoadCalculated();
        return calculatedTotalHouseholdLoad;
    }

    public double getRawTotalHouseholdLoad() {
        return rawTotalHouseholdLoad;
    }

    public int getOffGridMicroControlStatus() {
        return offGridMicroControlStatus;
    }

    public int getTotalBatteryPackSoc() {
        return totalBatteryPackSoc;
    }

    public void setHouseholdLoadApartFromGroplug(double householdLoadApartFromGroplug) {
        invalidateLoadCalculation();
    }

    public double getHouseholdLoadApartFromGroplug() {
        ensureLoadCalculated();
        return calculatedHouseholdLoadApartFromGroplug;
    }

    /**
     * Computes the three cached values in one pass, so they always come from the same inputs. It
     * does nothing while loadCalculated is true.
     */
    private void ensureLoadCalculated() {
        if (loadCalculated) {
            return;
        }
        double ppv = rawPpv;
        // PV is counted as 0 when the linked-inverter feature is active and that inverter is
        // offline or faulted.
        if (isAssociatedWelbedexInverterFeatureActive()
                && (isAssociatedInverterOffline() || isAssociatedInverterFault())) {
            ppv = 0;
        }
        // The derived load is the raw load plus PV; for example, raw -30 W with PV 400 W gives 370
        // W.
        double totalHouseholdLoad = rawTotalHouseholdLoad + ppv;
        // 负载在 (-75, 0) 之间视为误差：差值计入光伏功率，负载记为 0
        if (-75 < totalHouseholdLoad && totalHouseholdLoad < 0) {
            // A small negative sum is moved into PV. For example, raw load -450 with PV 400 gives
            // -50, so PV becomes 450 and the load 0. A sum of -100 lies outside the band and stays
            // negative.
            ppv = ppv + Math.abs(totalHouseholdLoad);
            totalHouseholdLoad = 0;
        }
        calculatedPpv = ppv;
        calculatedTotalHouseholdLoad = totalHouseholdLoad;
        // For example, a load of 370 with plugPower 120 gives 250.
        calculatedHouseholdLoadApartFromGroplug =
                calculatedTotalHouseholdLoad - plugPower;
        // The flag is set only after all three fields are written.
        loadCalculated = true;
    }

    private void invalidateLoadCalculation() {
        loadCalculated = false;
    }

    public double getOffGridPower() {
        return offGridPower;
    }

    public void setOffGridPower(double offGridPower) {
        this.offGridPower = offGridPower;
    }

    public double getOnGridPower() {
        return onGridPower;
    }

    public void setOnGridPower(double onGridPower) {
        this.onGridPower = onGridPower;
    }

    public double getPlugPower() {
        return plugPower;
    }

    public void setPlugPower(double plugPower) {
        this.plugPower = plugPower;
        invalidateLoadCalculation();
    }

    /**
     * Aura5000 功率是否为零（离线视为零）
     */
    public boolean isAura5000PowerZero() {
        // An offline unit reports zero even if the last pac value is nonzero.
        if (isOffline()) {
            return true;
        }
        return pac == 0;
    }


    /**
     * 是否并网
     * status == -1  false
     * status == 6 是并网模式 true
     * status == 7 不是并网
     *
     * 其它状态下 onOffGrid == 0 认为是并网模式
     */
    public boolean isOnGrid() {
        // Status 6 and 7 override onOffGrid, and -1 forces false. For other statuses, an onOffGrid
        // value other than 0 or 1 makes both isOnGrid and isOffGrid false.
        if (status == -1) {
            return false;
        } else if (status == 6) {
            return true;
        } else if (status == 7) {
            return false;
        }
        return onOffGrid == 0;
    }

    /**
     * 是否离网
     * status == -1  false
     * status == 7 是离网 true
     * status == 6 不是离网
     *
     * 其它状态下 onOffGrid == 1 认为是离网模式
     */
    public boolean isOffGrid() {
        // Mirrors isOnGrid, so for statuses 6 and 7 exactly one of the two is true.
        if (status == -1) {
            return false;
        }else if (status == 7) {
            return true;
        }else if (status == 6) {
            return false;
        }
        return onOffGrid == 1;
    }


    /**
     * 电网功率是否为零（离线视为零）
     */
    public boolean isGridPowerZero() {
        // Offline counts as zero whatever gridPower holds.
        if (isOffline()) {
            return true;
        }
        return gridPower == 0;
    }
    /**
     * 判断是否为 离网模式
     *
     */
    public boolean isOffGridInverter() {
        return offGridMicroControlStatus == 0;
    }

    /**
     * 获取关联微逆机序列号
     */
    public String getAssociatedInvSn(){
        // Never returns null, which lets callers trim or test it without a null check.
        return associatedInvSn == null ? "" : associatedInvSn;
    }

    public boolean hasAssociatedMicroInverter() {
        // Gives the same result as hasAssociatedInverter, since both treat null and "" as absent.
        return !TextUtils.isEmpty(getAssociatedInvSn());
    }

    /**
     * 离网模式下离网口有微逆输入功率
     */
    public boolean hasOffGridInverterInputPower() {
        // Needs off-grid inverter mode and power flowing into the port (negative offGridPower).
        return isOffGridInverter() && offGridPower < 0;
    }

    /**
     * 判断是否为 离网状态下 微逆已绑定
     */
    public boolean isOffGridInverterBound() {
        return isOffGridInverter() && hasAssociatedMicroInverter();
    }


    /**
     * 微逆功率
     */
    public String getMicroPowerText() {
        return ValueUtils.formatDouble(Math.abs(offGridPower));
    }

    public String getAssociatedInverterPowerText() {
        // An offline or faulted linked inverter shows "0" even if the derived PV is nonzero.
        if (isAssociatedInverterOffline() || isAssociatedInverterFault()) {
            return "0";
        }
        // The "0.#" pattern with US symbols keeps at most one decimal and uses a dot whatever the
        // device locale. With the default half-even rounding, -352.46 becomes "352.5" and 400.0
        // becomes "400".
        return new DecimalFormat("0.#", java.text.DecimalFormatSymbols.getInstance(Locale.US))
                .format(Math.abs(getPpv()));
    }

    public String getAssociatedInverterPowerTextWhenOffline() {
        return getAssociatedInverterPowerText();
    }

    public boolean isAssociatedInverterFault() {
        return invStatus == 4;
    }

    public boolean shouldAnimateAssociatedInverterFlow() {
        // Also needs a positive derived PV, so a healthy linked inverter producing nothing does
        // not animate.
        return hasAssociatedInverter()
                && !isAssociatedInverterOffline()
                && !isAssociatedInverterFault()
                && getPpv() > 0;
    }

    public boolean shouldShowOffGridPortMicroOnEnergyFlow() {
        if (!isOffGridInverter()) {
            return false;
        }
        // In off-grid inverter mode, either power into the port or a positive raw PV is enough to
        // show the node.
        return offGridPower < 0 || rawPpv > 0;
    }

    public boolean shouldShowEnergyFlowInverterNode() {
        return isAssociatedWelbedexInverterFeatureActive() || shouldShowOffGridPortMicroOnEnergyFlow();
    }

    public String getEnergyFlowInverterPowerText() {
        // Checked in order: linked-inverter text first, then off-grid port text, and "0" when
        // neither applies.
        if (isAssociatedWelbedexInverterFeatureActive()) {
            return getAssociatedInverterPowerText();
        }
        if (shouldShowOffGridPortMicroOnEnergyFlow()) {
            // A positive raw PV shows the derived PV with one decimal; otherwise the magnitude of
            // offGridPower is shown.
            if (rawPpv > 0) {
                return new DecimalFormat("0.#", java.text.DecimalFormatSymbols.getInstance(Locale.US))
                        .format(Math.abs(getPpv()));
            }
            return getMicroPowerText();
        }
        return "0";
    }

    public boolean shouldAnimateEnergyFlowInverter() {
        if (isAssociatedWelbedexInverterFeatureActive()) {
            return shouldAnimateAssociatedInverterFlow();
        }
        // An offline unit never animates the off-grid port node, even with stale power values.
        if (shouldShowOffGridPortMicroOnEnergyFlow() && !isOffline()) {
            return getPpv() > 0 || rawPpv > 0 || offGridPower < 0;
        }
        return false;
    }

    public boolean isAssociatedWelbedexInverterFeatureActive() {
        return false;
    }

    /**
     * EPS功率
     */
    public String getEpsPowerText() {
        return ValueUtils.formatDouble(offGridPower);
    }

    /**
     * 负载功率
     */
    public String getLoadPowerText() {
        // Uses the PV-adjusted load, so a small negative raw load shows as 0.
        return ValueUtils.formatDouble(getTotalHouseholdLoad());
    }

    /**
     * 是否关联设备
     */
    public boolean hasGroplug() {
        return plugOnline == 1;
    }

    /**
     * 负载是否包含离网
     */
    public boolean loadContainOffGrid() {
        // The load includes the off-grid side unless a micro inverter is bound in off-grid
        // inverter mode.
        return !isOffGridInverterBound();
    }

    /**
     * 离网负载功率
     */
    public String getOffGridWithLoadText() {
        return ValueUtils.formatDouble(offGridPower);
    }
    /**
     * 离、在网切换模式 0:在线模式 1: 离线模式   (新 设备支持的条件：offGridMicroControlStatus==0 并且 设备启动)
     */
    public int getOnOffGrid() {
        return onOffGrid;
    }

    public void setOnOffGrid(int onOffGrid) {
        this.onOffGrid = onOffGrid;
    }

    /**
     * 其他功率
     */
    public String getOtherPowerText() {
        // Reads the cached value, which equals getTotalHouseholdLoad() - getPlugPower() as
        // computed directly below.
        return ValueUtils.formatDouble(getHouseholdLoadApartFromGroplug());
    }

    public String getOtherPowerTextWhenAssociatedInverter() {
        return ValueUtils.formatDouble(getTotalHouseholdLoad() - getPlugPower());
    }

    public double getLoadFlowDirectionPower() {
        // Returns the raw server value, not the PV-adjusted total.
        return rawTotalHouseholdLoad;
    }

    /**
     * 关联 逆变器
     */
    public boolean hasAssociatedInverter() {
        return associatedInvSn != null && associatedInvSn.length() > 0;
    }

    public void setAssociatedInvSn(String associatedInvSn) {
        this.associatedInvSn = associatedInvSn;
    }

    public String getInvPlantId() {
        return invPlantId;
    }

    public void setInvPlantId(String invPlantId) {
        this.invPlantId = invPlantId;
    }

    public String getInvDeviceTypeName() {
        return invDeviceTypeName;
    }

    public void setInvDeviceTypeName(String invDeviceTypeName) {
        this.invDeviceTypeName = invDeviceTypeName;
    }

    public String getInvSelfDeviceType() {
        return invSelfDeviceType;
    }

    public void setInvSelfDeviceType(String invSelfDeviceType) {
        this.invSelfDeviceType = invSelfDeviceType;
    }

    public int getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(int invStatus) {
        // Only a real change has any effect, so repeating the same status neither zeroes PV nor
        // clears the cache. A new offline (-1) or fault (4) status zeroes rawPpv, and PV stays 0
        // until setPpv is called again.
        if(this.invStatus != invStatus){
            this.invStatus = invStatus;
            if (invStatus == -1 || invStatus == 4) {
                rawPpv = 0;
            }
            invalidateLoadCalculation();
        }
    }

    public boolean isAssociatedInverterOffline() {
        // Either signal is enough: status -1, or invLost set to "true".
        return invStatus == -1
                || "true".equalsIgnoreCase(invLost);
    }

    public String getInvLost() {
        return invLost;
    }

    public void setInvLost(String invLost) {
        this.invLost = invLost;
    }

    public void markAssociatedInverterOffline() {
        // Sets both offline signals so isAssociatedInverterOffline holds whichever one a caller
        // checks, and clears PV and the cache.
        invStatus = -1;
        invLost = "true";
        rawPpv = 0;
        invalidateLoadCalculation();
    }

    public void markAssociatedInverterOnline() {
        // Only an offline status is restored, to 6; a fault status of 4 stays. rawPpv is not
        // restored here, so fresh PV has to come through setPpv.
        if (invStatus == -1) {
            invStatus = 6;
            invalidateLoadCalculation();
        }
        invLost = "false";
    }

    public boolean hasAssociatedInverterMeta() {
        return hasAssociatedInverter() && !TextUtils.isEmpty(invDeviceTypeName);
    }

    public String resolveAssociatedInverterPlantId(String fallbackPlantId) {
        // The inverter's own plant id wins, then the caller's fallback, then this system's
        // plantId, which may itself be null.
        if (!TextUtils.isEmpty(invPlantId)) {
            return invPlantId;
        }
        if (!TextUtils.isEmpty(fallbackPlantId)) {
            return fallbackPlantId;
        }
        return plantId;
    }

    public ShineDeviceBean buildAssociatedInverterDevice(String targetPlantId) {
        // Returns null without a serial number or type name, so callers must handle null.
        if (!hasAssociatedInverterMeta()) {
            return null;
        }

        ShineDeviceBean deviceBean = new ShineDeviceBean();
        // The trimmed serial number serves as both the serial and the alias.
        deviceBean.setDeviceSn(getAssociatedInvSn().trim());
        deviceBean.setDeviceAilas(getAssociatedInvSn().trim());
        deviceBean.setPlantId(targetPlantId);
        deviceBean.setDeviceStatus(invStatus);
        // The lost flag follows invStatus only; invLost is not consulted.
        deviceBean.setLost(invStatus == -1);
        applyAssociatedInverterType(deviceBean, invDeviceTypeName, invSelfDeviceType);
        return deviceBean;
    }

    private void applyAssociatedInverterType(ShineDeviceBean deviceBean, String typeName, String selfType) {
        // Parsed once and used only by the max, storage and tlx branches.
        int type = parseInvSelfDeviceType(selfType);
        // Matching is trimmed and case-insensitive; a null name becomes "" and falls to the
        // default branch.
        String normalizedTypeName = typeName == null ? "" : typeName.trim().toLowerCase(Locale.US);
        switch (normalizedTypeName) {
            case "sph":
                deviceBean.setDeviceType("sph");
                break;
            case "wit":
                deviceBean.setDeviceType("wit");
                // The raw self-type string, lowercased, is used as the wit type; an empty one
                // gives "".
                deviceBean.setWitType(!TextUtils.isEmpty(selfType) ? selfType.trim().toLowerCase(Locale.US) : "");
                break;
            case "mix":
                deviceBean.setDeviceType("mix");
                break;
            case "max":
                // "max" becomes a generic inverter with invType "1", while unknown names get
                // invType "0".
                deviceBean.setDeviceType("inverter");
                deviceBean.setInvType("1");
                deviceBean.setType(type);
                break;
            case "storage":
                deviceBean.setDeviceType("storage");
                deviceBean.setStorageType(type);
                break;
            case "spa":
                deviceBean.setDeviceType("spa3000");
                break;
            case "tlx":
                deviceBean.setDeviceType("tlx");
                // For example, self type "3" gives type 1 and type2 3, while "abc" parses to 0 and
                // gives 0 and 0.
                deviceBean.setType(type > 0 ? 1 : 0);
                deviceBean.setType2(type);
                break;
            default:
                deviceBean.setDeviceType("inverter");
                deviceBean.setInvType("0");
                break;
        }
    }

    private int parseInvSelfDeviceType(String invSelfDeviceType) {
        // Empty or non-numeric input gives 0 instead of throwing.
        if (TextUtils.isEmpty(invSelfDeviceType)) {
            return 0;
        }
        try {
            return Integer.parseInt(invSelfDeviceType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //----------------------------------并机----------------

    public boolean isParallel() {
        // Only 1 counts as parallel; isMaster below also tests for 1.
        return parallelStatus == 1;
    }

    public boolean isMaster() {
        return masterSlaveMark == 1;
    }

    public int getSlaveNumber() {
        return slaveNumber;
    }

    public int getParallelStatus() {
        return parallelStatus;
    }

    public int getMasterSlaveMark() {
        return masterSlaveMark;
    }

    public void setParallelStatus(int parallelStatus) {
        this.parallelStatus = parallelStatus;
    }

    public void setMasterSlaveMark(int masterSlaveMark) {
        this.masterSlaveMark = masterSlaveMark;
    }

    public void setSlaveNumber(int slaveNumber) {
        this.slaveNumber = slaveNumber;
    }

    //--------------------------------------end---------------------------------

    public void setCtFlag(int ctFlag) {
        this.ctFlag = ctFlag;
    }

    public int getCtFlag() {
        return ctFlag;
    }

}
