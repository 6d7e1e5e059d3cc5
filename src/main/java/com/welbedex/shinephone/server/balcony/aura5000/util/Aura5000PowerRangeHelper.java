/*
 * Computes AURA 5000 power limits as a per-unit value times the parallel unit count, where
 * PowerPlus sets the per-unit value to 2500 W in both directions. Those range ends feed the TOU
 * caps, the clamping, the confirm checks and the slider marker and zone color arrays. The confirm
 * thresholds stay at the single-unit standard values of 800 W and 2300 W and are not multiplied by
 * the unit count. For the same rangeEnd, a non-empty zone color array has one more entry than the
 * marker array.
 */
package com.welbedex.shinephone.server.balcony.aura5000.util;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000TimePeriod;

/**
 * AURA 5000 功率范围：统一「单台功率能力 × 并联台数」。
 *
 * <p>PowerPlus 模式与并联台数从 {@link Aura5000SettingInfo.Aura5000} 读取。
 */
public final class Aura5000PowerRangeHelper {

    /** 单台 PowerPlus 充/放电能力（W） */
    public static final int POWER_PLUS_LIMIT = 2500;
    /** 单台标准模式允许的最大充电安全上限（W），超过需二次确认 */
    public static final int DEFAULT_CHARGE_POWER = 2300;
    /** 单台标准模式允许的最大输出安全上限（W），超过需二次确认 */
    public static final int DEFAULT_DISCHARGE_POWER = 800;
    /** 最大充/放电功率写回最小值（W） */
    public static final int MAX_CHARGE_DISCHARGE_POWER_MIN = 50;
    public static final int POWER_SEEK_MIN_INTERVAL = 50;

    private Aura5000PowerRangeHelper() {
    }

    /** 将用户输入的充/放电上限 clamp 到 [min({@link #MAX_CHARGE_DISCHARGE_POWER_MIN}, rangeEnd), rangeEnd] */
    public static int clampUserMaxChargeOrDischargePower(int value, int rangeEnd) {
        // The lower bound is capped at rangeEnd so it never passes the upper bound. With rangeEnd
        // 30 every input returns 30; with rangeEnd 4600 an input of 10 becomes 50.
        return clamp(value, Math.min(MAX_CHARGE_DISCHARGE_POWER_MIN, rangeEnd), rangeEnd);
    }

    /** 充电满量程：单台底值 × 并联台数（含 PowerPlus） */
    public static int getChargeRangeEnd(Aura5000SettingInfo.Aura5000 cross) {
        return getChargeRangeEnd(cross, cross.isPowerPlus());
    }

    /** 放电满量程：单台底值 × 并联台数（含 PowerPlus） */
    public static int getDischargeRangeEnd(Aura5000SettingInfo.Aura5000 cross) {
        return getDischargeRangeEnd(cross, cross.isPowerPlus());
    }

    /** 按指定 PowerPlus 模式计算充电满量程 */
    public static int getChargeRangeEnd(Aura5000SettingInfo.Aura5000 cross, boolean powerPlus) {
        // Example: two standard-mode units give 2300 × 2 = 4600 W, and with PowerPlus 2500 × 2 =
        // 5000 W.
        int perDevice = powerPlus ? POWER_PLUS_LIMIT : DEFAULT_CHARGE_POWER;
        return perDevice * getPowerRangeParallelCount(cross);
    }

    /** 按指定 PowerPlus 模式计算放电满量程 */
    public static int getDischargeRangeEnd(Aura5000SettingInfo.Aura5000 cross, boolean powerPlus) {
        // Standard discharge is 800 W per unit, so two units give 1600 W.
        int perDevice = powerPlus ? POWER_PLUS_LIMIT : DEFAULT_DISCHARGE_POWER;
        return perDevice * getPowerRangeParallelCount(cross);
    }

    /** TOU 列表：充电功率上限，未设置最大充电功率时取满量程 */
    public static int getTouChargePowerCap(Aura5000SettingInfo.Aura5000 cross) {
        // Null info falls back to the single-unit standard value. A stored maximum of zero or less
        // means no user limit, so the full range is returned. A larger value is cut to the range,
        // so 5000 with a 4600 range gives 4600.
        if (cross == null) {
            return DEFAULT_CHARGE_POWER;
        }
        int maxChargePower = cross.getMaxChargePower();
        int chargeRangeEnd = getChargeRangeEnd(cross);
        if (maxChargePower <= 0) {
            return chargeRangeEnd;
        }
        return clamp(maxChargePower, 0, chargeRangeEnd);
    }

    /** TOU 列表：放电功率上限，未设置最大系统输出功率时取满量程 */
    public static int getTouDischargePowerCap(Aura5000SettingInfo.Aura5000 cross) {
        // Same rules as the charge cap, applied to the maximum system output power.
        if (cross == null) {
            return DEFAULT_DISCHARGE_POWER;
        }
        int maxDischargePower = cross.getMaxSystemOutputPower();
        int dischargeRangeEnd = getDischargeRangeEnd(cross);
        if (maxDischargePower <= 0) {
            return dischargeRangeEnd;
        }
        return clamp(maxDischargePower, 0, dischargeRangeEnd);
    }


    /** 读取并联台数，委托 {@link Aura5000SettingInfo.Aura5000#getPowerRangeParallelCount()}；为空时按 1 台 */
    public static int getPowerRangeParallelCount(Aura5000SettingInfo.Aura5000 cross) {
        // Null counts as one unit.
        if (cross == null) {
            return 1;
        }
        return cross.getPowerRangeParallelCount();
    }

    /**
     * If min exceeds max, min is returned.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** 充电功率是否要二次弹窗确认 */
    public static boolean needChargeConfirm(int combinedChargePower, Aura5000SettingInfo.Aura5000 cross) {
        // A single standard unit has a range of exactly 2300, so it never asks. A single PowerPlus
        // unit has a range of 2500, so it asks at 2400.
        if (combinedChargePower <= DEFAULT_CHARGE_POWER) {
            return false;
        }
        if (cross == null) {
            return true;
        }
        return getChargeRangeEnd(cross) > DEFAULT_CHARGE_POWER;
    }

    public static int getChargeConfirmMessageRes(int combinedChargePower, Aura5000SettingInfo.Aura5000 cross) {
        // The grid text is used only for several parallel units outside PowerPlus. A single unit,
        // null info or PowerPlus get the socket text.
        boolean multiParallel = getPowerRangeParallelCount(cross) > 1;
        boolean powerPlus = cross != null && cross.isPowerPlus();
        if (multiParallel && !powerPlus) {
            return R.string.aura5000_high_power_confirm_grid;
        }
        return R.string.aura5000_high_power_confirm_socket;
    }

    /**
     * The one marker sits at the 2300 W confirm threshold and appears only when the range extends
     * past it.
     */
    public static int[] getChargeMarkerValues(int rangeEnd) {
        if (rangeEnd <= DEFAULT_CHARGE_POWER) {
            return new int[0];
        }
        return new int[]{DEFAULT_CHARGE_POWER};
    }

    public static int getChargeConfirmThreshold() {
        return DEFAULT_CHARGE_POWER;
    }

    public static int[] getChargeMarkerColors(android.content.Context context) {
        return new int[]{context.getResources().getColor(R.color.color_F5222D)};
    }

    public static int[] getChargeZoneColors(android.content.Context context, int rangeEnd) {
        // Gives one color below the 2300 W marker and one above it. The array is empty when there
        // is no marker or no context.
        if (rangeEnd <= DEFAULT_CHARGE_POWER || context == null) {
            return new int[0];
        }
        return new int[]{
                context.getResources().getColor(R.color.power_zone_charge_normal),
                context.getResources().getColor(R.color.power_zone_charge_high)
        };
    }

    public static int getDischargeZone(int combinedDischargePower) {
        // 1500 W falls in zone 2 and 2301 W in zone 3.
        if (combinedDischargePower <= DEFAULT_DISCHARGE_POWER) {
            return 1;
        }
        if (combinedDischargePower <= DEFAULT_CHARGE_POWER) {
            return 2;
        }
        return 3;
    }

    public static boolean needDischargeZoneConfirm(int rangeEnd) {
        return rangeEnd > DEFAULT_DISCHARGE_POWER;
    }

    public static int[] getDischargeMarkerValues(int rangeEnd) {
        // A marker appears only for a threshold below rangeEnd. A 1600 W range gives {800}, 5000 W
        // gives {800, 2300}, and 800 W or less gives none.
        if (rangeEnd <= DEFAULT_DISCHARGE_POWER) {
            return new int[0];
        }
        if (rangeEnd <= DEFAULT_CHARGE_POWER) {
            return new int[]{DEFAULT_DISCHARGE_POWER};
        }
        return new int[]{DEFAULT_DISCHARGE_POWER, DEFAULT_CHARGE_POWER};
    }

    public static int[] getDischargeMarkerColors(android.content.Context context) {
        return new int[]{
                context.getResources().getColor(R.color.color_FAAD14),
                context.getResources().getColor(R.color.color_F5222D)
        };
    }

    public static int[] getDischargeZoneColors(android.content.Context context, int rangeEnd) {
        // A range up to 2300 W gets two colors and a wider one gets three.
        if (rangeEnd <= DEFAULT_DISCHARGE_POWER || context == null) {
            return new int[0];
        }
        if (rangeEnd <= DEFAULT_CHARGE_POWER) {
            return new int[]{
                    context.getResources().getColor(R.color.power_zone_discharge_normal),
                    context.getResources().getColor(R.color.power_zone_discharge_mid)
            };
        }
        return new int[]{
                context.getResources().getColor(R.color.power_zone_discharge_normal),
                context.getResources().getColor(R.color.power_zone_discharge_mid),
                context.getResources().getColor(R.color.power_zone_discharge_high)
        };
    }

    public static int getDischargeHighConfirmThreshold() {
        return DEFAULT_CHARGE_POWER;
    }

    public static int getDischargeLowConfirmThreshold() {
        return DEFAULT_DISCHARGE_POWER;
    }

    public static int getDischargeZone2MessageRes() {
        return R.string.aura5000_discharge_exceed_safety;
    }

    public static int getDischargeZone3MessageRes(Aura5000SettingInfo.Aura5000 cross) {
        // The high-current-load text applies only to several parallel units in standard mode. Null
        // info also gets the socket text.
        if (cross != null && getPowerRangeParallelCount(cross) > 1 && !cross.isPowerPlus()) {
            return R.string.aura5000_discharge_high_current_load;
        }
        return R.string.aura5000_high_power_confirm_socket;
    }

    public static int getDischargeConfirmMessageRes(int combinedDischargePower, Aura5000SettingInfo.Aura5000 cross) {
        // Zone 1 returns 0, meaning no confirm text. For example, 1000 W gets the exceed-safety
        // text.
        if (getDischargeZone(combinedDischargePower) >= 3) {
            return getDischargeZone3MessageRes(cross);
        }
        if (getDischargeZone(combinedDischargePower) >= 2) {
            return getDischargeZone2MessageRes();
        }
        return 0;
    }

    /** TOU 时段充/放电功率收敛到 [0, 上限] */
    public static void clampTimePeriodPower(Aura5000TimePeriod period, int combinedChargePower,
            int combinedDischargePower) {
        // Writes back into the period, so charge 6000 under a 4600 cap becomes 4600 and -10
        // becomes 0.
        if (period == null) {
            return;
        }
        period.setChargePower(clamp(period.getChargePower(), 0, combinedChargePower));
        period.setDischargePower(clamp(period.getDischargePower(), 0, combinedDischargePower));
    }

    public static boolean isTimePeriodPowerExceeded(Aura5000TimePeriod period, int combinedChargePower,
            int combinedDischargePower) {
        // Only values strictly above a cap count, so a value equal to the cap is not reported.
        if (period == null) {
            return false;
        }
        return period.getChargePower() > combinedChargePower
                || period.getDischargePower() > combinedDischargePower;
    }
}
