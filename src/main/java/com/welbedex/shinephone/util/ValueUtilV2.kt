/*
 * Scales energy, power, peak power and mass values into a readable unit, returning the formatted
 * number and its unit label as a Pair for display.
 */
package com.welbedex.shinephone.util

object ValueUtilV2 {

    /**
     * 转换KWh
     */
    fun valueFromKWh(kwhValue: Double?): Pair<String, String> {
        // Null input yields "0" kWh directly, without going through the formatter.
        if (kwhValue == null) {
            return Pair("0", "kWh")
        }
        if (kwhValue < 1000) {
            return Pair(ValueUtils.formatDouble(kwhValue), "kWh")
        }
        // Each step divides by 1000, so 1500 kWh gives 1.5 MWh and 2,000,000 kWh gives 2 GWh.
        if (kwhValue < 1000 * 1000) {
            return Pair(ValueUtils.formatDouble(kwhValue / 1000), "MWh")
        }
        return Pair(ValueUtils.formatDouble(kwhValue / (1000 * 1000)), "GWh")
    }


    /**
     * 转换KWh
     */
    fun valueFromKWhDot(kwhValue: Double?): Pair<String, String> {
        // Same thresholds as valueFromKWh, but numbers go through ValueUtils.formatDoubleDot.
        if (kwhValue == null) {
            return Pair("0", "kWh")
        }
        if (kwhValue < 1000) {
            return Pair(ValueUtils.formatDoubleDot(kwhValue), "kWh")
        }
        if (kwhValue < 1000 * 1000) {
            return Pair(ValueUtils.formatDoubleDot(kwhValue / 1000), "MWh")
        }
        return Pair(ValueUtils.formatDoubleDot(kwhValue / (1000 * 1000)), "GWh")
    }


    /**
     * 转换kW
     */
    fun valueFromKW(kWValue: Double?): Pair<String, String> {
        // Input is in kW and is converted to watts first; null counts as 0, so it shows as 0 W.
        val tenkWvalue = (kWValue ?: 0.0) * 1000
        if (tenkWvalue < 1000) {
            return Pair(ValueUtils.formatDouble(tenkWvalue), "W")
        }
        // The kW branch runs up to 1e9 W, so 5,000,000 W is shown as 5000 kW.
        if (tenkWvalue < 1000 * 1000 * 1000) {
            return Pair(ValueUtils.formatDouble(tenkWvalue / 1000), "kW")
        }
        return Pair(ValueUtils.formatDouble(tenkWvalue / (1000 * 1000)), "MW")
    }


    /**
     * 转换KWp
     */
    fun valueFromKWp(kWpValue: Double?): Pair<String, String> {
        val tenkWpvalue = (kWpValue ?: 0.0) * 1000
        if (tenkWpvalue < 1000) {
            return Pair(ValueUtils.formatDouble(tenkWpvalue), "Wp")
        }
        // Peak power stays in kWp below 1e8 Wp, that is 100,000 kWp.
        if (tenkWpvalue < 1000 * 1000 * 100) {
            return Pair(ValueUtils.formatDouble(tenkWpvalue / 1000), "kWp")
        }
        return Pair(ValueUtils.formatDouble(tenkWpvalue / (1000 * 1000)), "MWp")
    }

    /**
     * 转换KG
     */
    fun valueFromKG(kgValue: Double?): Pair<String, String> {
        if (kgValue == null) {
            return Pair("0", "kg")
        }
        // Mass stays in kg below 100,000; 250,000 kg becomes 250 t.
        if (kgValue < 100000) {
            return Pair(ValueUtils.formatDouble(kgValue), "kg")
        }
        return Pair(ValueUtils.formatDouble(kgValue / 1000), "t")
    }


}
