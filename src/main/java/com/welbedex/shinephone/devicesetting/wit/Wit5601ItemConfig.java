/*
 * Supplies the battery setting rows for a WIT model by overriding the three per-battery builders
 * of Wit8k50kItemConfig, each of which appends rows to the inherited settingItems list. Every
 * battery gets the same sequence: an enable choice, capacity, charge and discharge power limits,
 * maximum charge and discharge current, maximum charge voltage, end-of-discharge voltage, and
 * charge, discharge and off-grid stop SOC. Each input row carries its setting key, a hint that
 * pairs the unit with the allowed range, and the range string itself.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kItemConfig;

import java.util.Arrays;

public class Wit5601ItemConfig extends Wit8k50kItemConfig {

    public Wit5601ItemConfig(Context context, String deviceSn) {
        super(context, deviceSn);
    }

    /**
     * Battery 1 rows. Several keys carry the wit_ prefix with no battery number, and its charge
     * stop key wit_charge_stop_soc is the one OffGridSettingActivity reads to cap off_grid_soc1.
     */
    @Override
    public void initBat1Settings() {

        // The enable row lists enable first with value "1" and not-enable with value "0";
        // batteries 2 and 3 use this same bat_enable key, and only the number in the title
        // changes.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "1"), 2,
                "bat_enable",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));

        // The hint shows unit and bounds together, as in "Ah [0,10000]", while the last argument
        // holds the bounds alone.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3,
                "bat1_cap", "Ah [0,10000]", "[0,10000]"));


        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3,
                "bat1_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3,
                "bat1_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3,
                "wit_bat_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3,
                "wit_bat_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));


        // Maximum charge voltage may go up to 950 V, while the end-of-discharge voltage below tops
        // out at 900 V; both start at 200 V.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3,
                "wit_bat_max_charge_vol", "V [200.0,950.0]", "[200.0,950.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.bat_stop_discharge_vol), 3,
                "wit_bat_eod_vol", "V [200.0,900.0]", "[200.0,900.0]"));


        // Charge stop SOC may reach 100, while discharge and off-grid stop SOC stop at 99.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "wit_charge_stop_soc", "% [0,100]", "[0,100]"));

        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "wit_discharge_stop_soc", "% [0,99]", "[0,99]"));

        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc),
                3, "off_grid_soc1", "% [0,99]", "[0,99]"));
    }

    /**
     * Battery 2 rows mirror battery 1 with bat2 or wit_bat2 keys. The stop SOC keys end in 2
     * instead of using the wit_ keys, and the discharge voltage title uses a different string than
     * battery 1.
     */
    @Override
    public void initBat2Settings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "2"), 2,
                "bat_enable",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));

        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3,
                "bat2_cap", "Ah [0,10000]", "[0,10000]"));


        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3,
                "bat2_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3,
                "bat2_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3,
                "wit_bat2_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3,
                "wit_bat2_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3,
                "wit_bat2_max_charge_vol", "V [200.0,950.0]", "[200.0,950.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3,
                "wit_bat2_eod_vol", "V [200.0,900.0]", "[200.0,900.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc2", "% [0,100]", "[0,100]"));

        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc2", "% [0,99]", "[0,99]"));


        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc),
                3, "off_grid_soc2", "% [0,99]", "[0,99]"));
    }

    /**
     * Battery 3 follows the battery 2 pattern with 3 in each numbered key, as in bat3_cap and
     * off_grid_soc3.
     */
    @Override
    public void initBat3Settings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "3"), 2,
                "bat_enable",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));

        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3,
                "bat3_cap", "Ah [0,10000]", "[0,10000]"));


        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3,
                "bat3_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3,
                "bat3_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3,
                "wit_bat3_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3,
                "wit_bat3_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3,
                "wit_bat3_max_charge_vol", "V [200.0,950.0]", "[200.0,950.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3,
                "wit_bat3_eod_vol", "V [200.0,900.0]", "[200.0,900.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc3", "% [0,100]", "[0,100]"));

        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc3", "% [0,99]", "[0,99]"));

        // Off-grid stop SOC for battery 3, keyed off_grid_soc3, with the same [0,99] range as the
        // other batteries.
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc),
                3, "off_grid_soc3", "% [0,99]", "[0,99]"));
    }


}
