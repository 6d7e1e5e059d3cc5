package com.welbedex.shinephone.util;

import java.util.Locale;

/**
 * The allowed range of a grid over-voltage limit follows the grid's nominal voltage (120, 230 or
 * 277 V), which is told by the current or typed limit: the largest nominal not above it. The limit
 * may lie from the nominal voltage to 130 % of it, e.g. 264.5 gives 230.0 to 299.0.
 */
public class GridVoltageHighRangeUtil {

    private static final double[] NOMINALS = {120, 230, 277};

    public static boolean isGridVoltageHighParam(String paramId) {
        return "pv_grid_voltage_high".equals(paramId) || "max_grid_voltage_high".equals(paramId);
    }

    /** {min, max}, or null when the reference is no positive number. */
    public static double[] resolveAllowedRange(String reference) {
        double value;
        try {
            value = Double.parseDouble(reference.trim());
        } catch (Exception e) {
            return null;
        }
        if (value <= 0) {
            return null;
        }
        double nominal = NOMINALS[0];
        for (double n : NOMINALS) {
            if (n <= value) {
                nominal = n;
            }
        }
        return new double[]{nominal, Math.round(nominal * 13) / 10.0};
    }

    public static boolean isInAllowedRange(String content, double min, double max) {
        try {
            double value = Double.parseDouble(content.trim());
            return value >= min && value <= max;
        } catch (Exception e) {
            return false;
        }
    }

    /** Shown under the title, e.g. "(230.0~299.0)V". */
    public static String formatRangeText(double min, double max) {
        return String.format(Locale.ENGLISH, "(%.1f~%.1f)V", min, max);
    }

    /** The range in the form ValueUtils.valueIsRang reads, e.g. "[230.0,299.0]". */
    public static String formatRangeValues(double min, double max) {
        return String.format(Locale.ENGLISH, "[%.1f,%.1f]", min, max);
    }
}
