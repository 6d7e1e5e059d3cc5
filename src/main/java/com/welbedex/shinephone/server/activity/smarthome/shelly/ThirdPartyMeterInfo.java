/*
 * Carries one external meter's readings as strings and decides what the meter screen shows. Every
 * reading getter returns the stored value only while isOnline holds; otherwise it returns "--", or
 * "N/A" for power factors. Phase display and phase count come from the type code that
 * ThirdPartyMeterBean.getMeterType derives from model. For P1 types, the backend phaseNumber or
 * phaseType fields take precedence, and the raw per-phase fields are the fallback. Apparent power
 * and power factor visibility build on that phase count.
 */
package com.welbedex.shinephone.server.activity.smarthome.shelly;

import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;

/**
 * 外部电表实体类
 */
public class ThirdPartyMeterInfo {
    /**
     * Returned by reading getters while offline; hasPhaseMetric also treats it as no data.
     */
    private static final String LOST_TEXT = "--";
    /**
     * Returned instead of LOST_TEXT by the three power factor getters while offline.
     */
    private static final String N_A = "N/A";

    public String deviceName;
    private String devieSn;
    private String model;
    public int deviceType;
    private String bindDeviceSn;
    /**
     * Only the exact string "0" means online; every other value, null included, masks the
     * readings.
     */
    private String lost;
    /**
     * An unset field stays 0, so isRemote reports true until local is filled with another value.
     */
    private int local;
    // 后端直接返回的相位数
    private String phaseNumber;
    // 后端直接返回的相位类型（single/three）
    private String phaseType;

    private String total;
    private String total_power;
    private String total_returned;
    private String total_aprt_power;

    /**
     * Kept as text; only the exact string "true" enables apparent power in shouldShowAprtPower.
     */
    private String isShowAprtPower = "false";
    private String powerA;
    private String powerB;
    private String powerC;
    private String powerAprtA;
    private String powerAprtB;
    private String powerAprtC;
    private String voltageA;
    private String voltageB;
    private String voltageC;
    private String currentA;
    private String currentB;
    private String currentC;
    private String tavg;
    private String pfA;
    private String pfB;
    private String pfC;

    public ThirdPartyMeterInfo() {
        // A new instance starts offline, so its readings show as "--" until lost is set to "0".
        lost = "-1";
    }

    public String getTotal_returned() {
        // Same pattern as every reading getter below: the raw field only while isOnline, the
        // placeholder otherwise, and the stored value is never changed.
        return isOnline() ? total_returned : LOST_TEXT;
    }

    public void setTotal_returned(String total_returned) {
        this.total_returned = total_returned;
    }

    public String getCurrentA() {
        return isOnline() ? currentA : LOST_TEXT;
    }

    public void setCurrentA(String currentA) {
        this.currentA = currentA;
    }

    public String getCurrentB() {
        return isOnline() ? currentB : LOST_TEXT;
    }

    public void setCurrentB(String currentB) {
        this.currentB = currentB;
    }

    public String getTotal_power() {
        return isOnline() ? total_power : LOST_TEXT;
    }

    public void setTotal_power(String total_power) {
        this.total_power = total_power;
    }

    public String getCurrentC() {
        return isOnline() ? currentC : LOST_TEXT;
    }

    public void setCurrentC(String currentC) {
        this.currentC = currentC;
    }

    public String isShowAprtPower() {
        // Returns the raw flag without the online check; shouldShowAprtPower is the method that
        // applies the display rules.
        return isShowAprtPower;
    }

    public void setShowAprtPower(String showAprtPower) {
        isShowAprtPower = showAprtPower;
    }

    public String getPfA() {
        // Power factors fall back to "N/A" rather than "--" when the meter is offline.
        return isOnline() ? pfA : N_A;
    }

    public void setPfA(String pfA) {
        this.pfA = pfA;
    }

    public String getPowerC() {
        return isOnline() ? powerC : LOST_TEXT;
    }

    public void setPowerC(String powerC) {
        this.powerC = powerC;
    }

    public String getPfC() {
        return isOnline() ? pfC : N_A;
    }

    public void setPfC(String pfC) {
        this.pfC = pfC;
    }

    public String getPfB() {
        return isOnline() ? pfB : N_A;
    }

    public void setPfB(String pfB) {
        this.pfB = pfB;
    }

    public String getPowerA() {
        return isOnline() ? powerA : LOST_TEXT;
    }

    public void setPowerA(String powerA) {
        this.powerA = powerA;
    }

    public String getPowerB() {
        return isOnline() ? powerB : LOST_TEXT;
    }

    public void setPowerB(String powerB) {
        this.powerB = powerB;
    }

    public String getTotal() {
        return isOnline() ? total : LOST_TEXT;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPowerAprtC() {
        return isOnline() ? powerAprtC : LOST_TEXT;
    }

    public void setPowerAprtC(String powerAprtC) {
        this.powerAprtC = powerAprtC;
    }

    public String getPowerAprtB() {
        return isOnline() ? powerAprtB : LOST_TEXT;
    }

    public void setPowerAprtB(String powerAprtB) {
        this.powerAprtB = powerAprtB;
    }

    public String getPowerAprtA() {
        return isOnline() ? powerAprtA : LOST_TEXT;
    }

    public void setPowerAprtA(String powerAprtA) {
        this.powerAprtA = powerAprtA;
    }

    public String getDevieSn() {
        return devieSn;
    }

    public void setDevieSn(String devieSn) {
        this.devieSn = devieSn;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getVoltageA() {
        return isOnline() ? voltageA : LOST_TEXT;
    }

    public void setVoltageA(String voltageA) {
        this.voltageA = voltageA;
    }

    public String getTotal_aprt_power() {
        return isOnline() ? total_aprt_power : LOST_TEXT;
    }

    public void setTotal_aprt_power(String total_aprt_power) {
        this.total_aprt_power = total_aprt_power;
    }

    public String getVoltageB() {
        return isOnline() ? voltageB : LOST_TEXT;
    }

    public void setVoltageB(String voltageB) {
        this.voltageB = voltageB;
    }

    public String getVoltageC() {
        return isOnline() ? voltageC : LOST_TEXT;
    }

    public void setVoltageC(String voltageC) {
        this.voltageC = voltageC;
    }

    public boolean isRemote() {
        return local == 0;
    }

    public String getBindDeviceSn() {
        return bindDeviceSn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPhaseNumber() {
        return phaseNumber;
    }

    public void setPhaseNumber(String phaseNumber) {
        this.phaseNumber = phaseNumber;
    }

    public String getPhaseType() {
        return phaseType;
    }

    public void setPhaseType(String phaseType) {
        this.phaseType = phaseType;
    }

    public String getTavg() {
        return isOnline() ? tavg : LOST_TEXT;
    }

    /**
     * 是否为 EverHome Eco Tracker
     */
    public boolean isEverHomeEcoTracker() {
        // True only when the type code derived from model equals 3.
        return ThirdPartyMeterBean.getMeterType(model) == 3;
    }

    /**
     * 是否展示相位信息（单相 Single / 三相 Three）
     * - P1：有后端相位字段，或有非零分相数据时展示；全无则不展示
     * - 其他：按电表类型决定
     */
    public boolean isShowPhase() {
        // The derived type decides the branch; getPhaseCount uses the same split, so the two agree
        // on which meters count as P1.
        int meterType = ThirdPartyMeterBean.getMeterType(model);
        if (ThirdPartyMeterBean.isP1Meter(meterType)) {
            if (parseBackendPhaseCount() != null) {
                return true;
            }
            // A P1 meter whose backend phase fields and per-phase readings are all empty or zero
            // is hidden, even though getPhaseCount still reports 1 for it.
            return inferP1PhaseCount() > 0;
        }
        // Non-P1 meters show phases only for these seven type codes; any other non-P1 type gives
        // false, while getPhaseCount still returns 3.
        return meterType == 0
                || meterType == 1
                || meterType == 2
                || meterType == 4
                || meterType == 12
                || meterType == 8
                || meterType == 10;
    }

    /**
     * 当前电表相位数：1=单相，3=三相
     * - P1：优先后端数据；否则按分相数据推断；无任何相数据默认单相
     * - 其他：三相
     */
    public int getPhaseCount() {
        int meterType = ThirdPartyMeterBean.getMeterType(model);
        if (ThirdPartyMeterBean.isP1Meter(meterType)) {
            // Example: a P1 meter with phaseNumber null and phaseType " Three " is trimmed and
            // lowercased to "three", which gives 3.
            Integer backendPhaseCount = parseBackendPhaseCount();
            if (backendPhaseCount != null) {
                return backendPhaseCount;
            }
            int inferredPhaseCount = inferP1PhaseCount();
            if (inferredPhaseCount > 0) {
                return inferredPhaseCount;
            }
            // Example: a P1 meter with no phase fields and only zero readings infers 0, and falls
            // back to single phase here.
            return 1;
        }
        return 3;
    }

    private Integer parseBackendPhaseCount() {
        // phaseNumber wins only if it parses to exactly 1 or 3; "2" or "abc" falls through to
        // phaseType instead of failing. Example: phaseNumber "2" with phaseType "single" yields 1.
        if (!isBlank(phaseNumber)) {
            try {
                int count = Integer.parseInt(phaseNumber.trim());
                if (count == 1
                        || count == 3) {
                    return count;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        if (!isBlank(phaseType)) {
            String type = phaseType.trim().toLowerCase();
            if ("single".equals(type) || "1".equals(type) || "one".equals(type)) {
                return 1;
            }
            if ("three".equals(type) || "3".equals(type) || "triple".equals(type)) {
                return 3;
            }
        }
        // null means neither field gave a usable count, and callers then infer from the readings.
        return null;
    }

    /**
     * 仅 P1 未返回相位字段时使用：
     * - 有 B/C 相数据 → 三相
     * - 仅 A 相 → 单相
     * - 全无/全零 → 0（不展示）
     */
    private int inferP1PhaseCount() {
        // B and C are checked before A, so any B or C reading makes the meter three-phase.
        // Example: powerA "230" with voltageC "229.5" gives 3. These are the raw fields, not the
        // getters, so an offline meter is still inferred from its stored values.
        if (hasPhaseMetric(powerB) || hasPhaseMetric(currentB) || hasPhaseMetric(voltageB)
                || hasPhaseMetric(powerC) || hasPhaseMetric(currentC) || hasPhaseMetric(voltageC)) {
            return 3;
        }
        if (hasPhaseMetric(powerA) || hasPhaseMetric(currentA) || hasPhaseMetric(voltageA)) {
            return 1;
        }
        return 0;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * The comparison is on strings, not numbers: blank, "--", "n/a" in any case, "0" and "0.0"
     * count as absent, while "0.00" or "-0" count as present.
     */
    private static boolean hasPhaseMetric(String value) {
        if (isBlank(value)) {
            return false;
        }
        String normalized = value.trim();
        return !LOST_TEXT.equals(normalized)
                && !N_A.equalsIgnoreCase(normalized)
                && !"0".equals(normalized)
                && !"0.0".equals(normalized);
    }

    private boolean isHomewizardThreePhase() {
        // Needs both a HomeWizard P1 type and a phase count of at least 3 from getPhaseCount, so
        // backend fields or inferred B/C readings can switch it on.
        return ThirdPartyMeterBean.isHomewizardP1(ThirdPartyMeterBean.getMeterType(model))
                && getPhaseCount() >= 3;
    }

    /**
     * 是否展示 Aprt power（视在功率）
     * HomeWizard Three-phase：不展示
     * 其他情况按后端字段 isShowAprtPower=true 决定
     */
    public boolean shouldShowAprtPower() {
        // A HomeWizard three-phase meter hides apparent power even when the backend flag is
        // "true".
        if (isHomewizardThreePhase()) {
            return false;
        }
        return "true".equals(isShowAprtPower);
    }

    /**
     * 是否展示 PF 值
     * HomeWizard Three-phase：不展示
     */
    public boolean isShowPFValue() {
        if (isHomewizardThreePhase()) {
            return false;
        }
        // Outside the HomeWizard three-phase case, only type code 8 hides the power factor.
        return ThirdPartyMeterBean.getMeterType(model) != 8;
    }

    public boolean isOnline() {
        // The match is exact: " 0", null or the constructor's "-1" all count as offline.
        return "0".equals(lost);
    }
}
