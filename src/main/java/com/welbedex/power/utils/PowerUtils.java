/*
 * Maps a reading to a drawable id by checking cases in order, where the first match wins.
 */
package com.welbedex.power.utils;

import com.welbedex.power.R;

/**
 * The battery and temperature icons of a reading; 1000 stands for no reading.
 */
public class PowerUtils {

    /**
     * Charging wins over everything, even the 1000 no-reading value. Otherwise soc up to 10
     * (negatives included) is red, 11-30 yellow and above 30 green; e.g. 30 is yellow, 31 green.
     */
    public static int handleElectricStatus(boolean isCharging, int soc) {
        if (isCharging) {
            return R.drawable.ic_power_battery_charge_green;
        }
        if (soc == 1000) {
            return R.drawable.ic_power_battery_gray;
        }
        if (soc <= 10) {
            return R.drawable.ic_power_battery_red;
        }
        if (soc <= 30) {
            return R.drawable.ic_power_battery_yellow;
        }
        return R.drawable.ic_power_battery_green;
    }

    /**
     * 1000 gives gray; otherwise 10 or below is blue, 45 or above red, and 11-44 green; e.g. 44 is
     * green, 45 red.
     */
    public static int handleTemperatureStatus(int temperature) {
        if (temperature == 1000) {
            return R.drawable.ic_power_temperature_gray;
        }
        if (temperature <= 10) {
            return R.drawable.ic_power_temperature_blue;
        }
        if (temperature >= 45) {
            return R.drawable.ic_power_temperature_red;
        }
        return R.drawable.ic_power_temperature_green;
    }
}
