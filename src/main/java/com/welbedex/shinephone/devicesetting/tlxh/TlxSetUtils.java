/*
 * Chooses setting lists and option labels from the device's dtc number. The ranges overlap: for
 * example, dtc 5450 gets two work modes but three limit devices, while 5401 gets two of each.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

public class TlxSetUtils {
    public static List<DeviceSettingModel> getItemsByType(int dtc, String key) {
        if (dtc == 5100 || dtc == 5101 || dtc == 5102) {
            // dtc 5100, 5101 and 5102 get the 5100 charge items. Every other dtc gets the plain
            // TlxhSettingBean list. key goes to either constructor unchanged.
            return new Tlx5100SettingBean(key).getSettingItems();
        }else {
            return new TlxhSettingBean(key).getSettingItems();
        }
    }

    public static String[] getWorkModeItems(Context context, int dtc) {
        // The range is inclusive. 5400–5499 offer only the first two modes, and every other dtc
        // gets all four in this fixed order.
        if (dtc >= 5400 && dtc <= 5499) {
            return new String[]{context.getString(R.string.mdefault), context.getString(R.string.system_retrofit)};
        }else {
            return new String[]{
                    context.getString(R.string.mdefault),
                    context.getString(R.string.system_retrofit),
                    context.getString(R.string.multi_parallel),
                    context.getString(R.string.update_simplify)
            };
        }
    }

    public static String[] getTlxLimitDeviceItems(Context context, int dtc) {
        // Only 5400–5403 leave out the literal "CT" third option.
        if (dtc >= 5400 && dtc <= 5403) {
            return new String[]{context.getString(R.string.m657不连接功率采集计),
                    context.getString(R.string.m电表)};
        }else {
            return new String[]{context.getString(R.string.m657不连接功率采集计),
                    context.getString(R.string.m电表),"CT"};
        }
    }
}
