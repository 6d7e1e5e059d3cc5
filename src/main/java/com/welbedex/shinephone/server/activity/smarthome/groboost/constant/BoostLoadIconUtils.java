/*
 * Builds a LoadIconBean for a load type index by reading its display name, its active icon and its
 * inactive icon from three parallel arrays of nine entries. Indices 0 to 8 therefore pick matching
 * entries across all three arrays.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.constant;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.LoadIconBean;

public class BoostLoadIconUtils {

    /**
     * The index is stored as given. Any value below 0 or above 8 makes the first array lookup
     * throw ArrayIndexOutOfBoundsException before the bean is returned.
     */
    public static LoadIconBean getLoadIconByIndex(int iconIndex) {
        LoadIconBean icon = new LoadIconBean();
        // Only indices 0 to 2 have their own names; indices 3 to 8 all resolve to the same string
        // resource.
        String[] iconName = {
                ShineApplication.getAppString(R.string.waterheater),
                ShineApplication.getAppString(R.string.electric_floor_heating),
                ShineApplication.getAppString(R.string.electric_wall_heater),
                ShineApplication.getAppString(R.string.其他),
                ShineApplication.getAppString(R.string.其他),
                ShineApplication.getAppString(R.string.其他),
                ShineApplication.getAppString(R.string.其他),
                ShineApplication.getAppString(R.string.其他),
                ShineApplication.getAppString(R.string.其他)
        };
        icon.index = iconIndex;
        icon.iconName = iconName[icon.index];
        // Entry 8 is device_custom both here and in the gray array, so index 8 shows the same
        // image whether on or off.
        int[] iconAry = {
                R.drawable.device_heater_on,
                R.drawable.device_02_on,
                R.drawable.device_03_on,
                R.drawable.device_04_on,
                R.drawable.device_05_on,
                R.drawable.device_06_on,
                R.drawable.device_07_on,
                R.drawable.device_08_on,
                R.drawable.device_custom

        };
        icon.iconRes = iconAry[icon.index];
        int[] iconResGray = {
                R.drawable.device_heater_off,
                R.drawable.device_02_off,
                R.drawable.device_03_off,
                R.drawable.device_04_off,
                R.drawable.device_05_off,
                R.drawable.device_06_off,
                R.drawable.device_07_off,
                R.drawable.device_08_off,
                R.drawable.device_custom
        };
        icon.iconResGray = iconResGray[icon.index];

        return icon;
    }
}
