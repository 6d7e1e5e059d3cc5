/*
 * Its one static method does nothing when called.
 */
package com.welbedex.shinephone.chart;

public class ChartDataHelper {
    public static void connetNull() {
    }

}
