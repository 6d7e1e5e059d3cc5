/*
 * Converts each double to a BigDecimal from its shortest decimal string (BigDecimal.valueOf),
 * computes there and converts back, so add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
 */
package com.welbedex.shinephone.util.max;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles (through their decimal string form).
 */
public class Arith {
    /**
     * div without a scale keeps 10 decimal places: div(1, 3) gives 0.3333333333.
     */
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2, int scale) {
        return round(mul(v1, v2), scale);
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static double div(double v1, double v2, int scale) {
        // div(1, 8, 2) rounds 0.125 HALF_UP to 0.13; a zero v2 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        // round(2.675, 2) gives 2.68, since the decimal form is rounded and not the binary value
        // just below it.
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
