package com.welbedex.shinephone.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Rules of the grid and address parameters of the one-value setting screen: which parameters are
 * read from a register of their own, where their current value stands in the settings reply, and
 * which ones need the grid disclaimer or show the serial number.
 */
public class GridParamRegisterUtil {

    /** Holding register of the Modbus communication address. */
    private static final int COM_ADDRESS_REGISTER = 30;

    private static final List<String> GRID_PARAMS = Arrays.asList(
            "pv_grid_voltage_high", "pv_grid_voltage_low", "pv_grid_frequency_high", "pv_grid_frequency_low",
            "max_grid_voltage_high", "max_grid_voltage_low");

    /** The register read for the parameter, -1 if it has none. */
    public static int getRegisterAddr(String paramId) {
        return "com_address".equals(paramId) ? COM_ADDRESS_REGISTER : -1;
    }

    public static boolean hasRegisterAddr(String paramId) {
        return getRegisterAddr(paramId) >= 0;
    }

    /** The settings reply names a current value by its parameter id. */
    public static String getDefaultValueKey(String paramId) {
        return paramId;
    }

    /** A Modbus address the device can take: 1 to 254. */
    public static boolean isDisplayableComAddressValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            int address = Integer.parseInt(value.trim());
            return address >= 1 && address <= 254;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean shouldShowSerialNumber(String paramId) {
        return "com_address".equals(paramId);
    }

    public static boolean needsVoltageSettingDisclaimer(String paramId) {
        return GRID_PARAMS.contains(paramId);
    }
}
