/*
 * Adds, subtracts, multiplies and divides doubles through BigDecimal.valueOf, which works from
 * each double's decimal text, then rounds half up to scale decimals; add(0.1, 0.2, 2) gives 0.3,
 * not 0.30000000000000004.
 */
package com.welbedex.shinephone.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic rounded half up to the given number of decimals.
 */
public class MathUtils {

    public static double add(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double subtract(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The scale goes into the division itself, so 1 divided by 3 at scale 2 gives 0.33 instead of
     * throwing for an endless decimal.
     */
    public static double divide(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
