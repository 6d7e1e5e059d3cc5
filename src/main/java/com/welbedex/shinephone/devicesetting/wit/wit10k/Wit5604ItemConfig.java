/*
 * Adapts Wit8k50kItemConfig for another variant. Battery 1 is rebuilt from scratch, while
 * batteries 2 and 3 keep the parent's items and then have two SOC inputs each patched in place.
 * The patching only takes effect after the super call has added those keys.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

public class Wit5604ItemConfig extends Wit8k50kItemConfig {

    public Wit5604ItemConfig(Context context, String deviceType) {
        super(context, deviceType);
    }

    @Override
    public void initBat1Settings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_enable), 2, "bat_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        // No capacity item is added; the list goes straight from the enable switch to the power
        // limits.
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat1_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat1_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        // Currents cap at 200.0 A, voltages span 100.0 to 600.0 V, and all three SOC limits reach
        // 100 %.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat_max_charge_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_stop_discharge_vol), 3, "wit_bat_eod_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "wit_charge_stop_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "wit_discharge_stop_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc1", "% [0,100]", "[0,100]"));
    }

    @Override
    public void initBat2Settings() {
        // The parent adds the battery 2 items first, and the two calls below then rewrite their
        // range strings.
        super.initBat2Settings();
        updateSocRange("bat_discharge_stop_soc2");
        updateSocRange("off_grid_soc2");
    }

    @Override
    public void initBat3Settings() {
        super.initBat3Settings();
        updateSocRange("bat_discharge_stop_soc3");
        updateSocRange("off_grid_soc3");
    }

    // Widens the inherited input item with the given key to a 0-100 % range
    private void updateSocRange(String key) {
        // Scans settingItems in order and stops at the first OneInputItem with the key. If there
        // is no such item, nothing changes and no error is raised. Because the whole list is
        // searched, an earlier item with the same key is the one changed.
        for (DeviceSettingModel set : settingItems) {
            if (key.equals(set.key) && set instanceof OneInputItem) {
                OneInputItem oneInput = (OneInputItem) set;
                // Both strings are set together, so the unit-prefixed and bare forms stay
                // consistent.
                oneInput.rangeS = "% [0,100]";
                oneInput.range = "[0,100]";
                break;
            }
        }
    }

}
