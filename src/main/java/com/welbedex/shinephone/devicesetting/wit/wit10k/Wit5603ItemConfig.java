/*
 * Defines the settings items for one inverter variant by overriding section builders of
 * Wit8k50kItemConfig. Each override appends entries to the inherited settingItems list, resolving
 * labels through the inherited context. Select items carry fixed label and value pairs. Input
 * items carry a key plus a unit-prefixed range string and a bare range string. Time items carry
 * start and end times with an enable choice. None of the overrides calls super, so for these six
 * sections only the items listed here are added, in the order of the add calls.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.SmartLoadTimelItem;

import java.util.Arrays;

/**
 * Inherits every section builder it does not override; the six overrides below replace the
 * parent's versions outright.
 */
public class Wit5603ItemConfig extends Wit8k50kItemConfig {

    /**
     * Passes both arguments straight to the parent constructor and sets up nothing else, so
     * context and settingItems come from Wit8k50kItemConfig.
     */
    public Wit5603ItemConfig(Context context, String deviceType) {
        super(context, deviceType);
    }

    /**
     * Passing an empty string as the format argument leaves the label's placeholder blank, unlike
     * the battery titles below that pass "2" or "3".
     */
    @Override
    public void initBMSEnableSettings() {
        // Option values are built with String.valueOf, so they are the text "1" and "0" rather
        // than ints; every enable switch in this class follows the same pattern.
        settingItems.add(new OneSelectItem(context.getString(R.string.bms_enable, ""), 2, "bms_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
    }

    /**
     * Builds the single-machine anti-backflow group: one mode choice followed by three numeric
     * limits.
     */
    @Override
    public void initStandaloneAntiReverseFlowSettings() {
        // The mode values skip 2: not enable is 0, meter 1 is 1, outside CT is 3 and inside CT is
        // 4, so a value of 2 matches none of these options.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_machine_anti_backflow_enable), 2, "backflow_setting", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.enable_meter_1), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.enable_outside_ct), String.valueOf(3)),
                new OneSelectItem.SelectItem(context.getString(R.string.enable_inside_ct), String.valueOf(4))
        )) );
        // This is the only range in the class that allows negatives, -100 to 100 percent; like
        // every input item, it passes the limits twice, once with the unit prefix and once as a
        // bare bracketed range.
        settingItems.add(new OneInputItem(context.getString(R.string.m防逆流功率百分比), 3, "anti_backflow_power_percentage",
                "% [-100.0,100.0]", "[-100,100]"));
        // Failure power percentage is limited to 0-100, narrower than the -100 to 100 range of the
        // item above.
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_power_percentage), 3, "anti_backflow_failure_power_percent",
                "% [0.0,100.0]", "[0,100]"));
        // Failure time is in seconds from 1 to 5000, so zero falls outside the stated range.
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_time), 3, "anti_backflow_failure_time",
                "s [1,5000]", "[1,5000]"));
    }

    /**
     * Builds the microgrid group in a fixed order: GEN port type, oil generator settings, meter
     * and AC-couple switches, secondary load SOC, external CT, then smart load mode, its
     * thresholds and three start-stop time slots.
     */
    @Override
    public void initMicrogridSystemSettings() {
        // The port type offers values 0, 1 and 2, labelled hair, photovoltaic inverter and smart
        // load.
        settingItems.add(new OneSelectItem(context.getString(R.string.gen_port_device_type), 2, "gen_dev_type", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.hair), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.photovoltaic_inverter), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.smart_load), String.valueOf(2))
        )) );
        // Enable comes first here with value 1, matching the other on/off switches in this group.
        settingItems.add(new OneSelectItem(context.getString(R.string.oil_generator_enable), 2, "dg_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )));
        // Connection choices are 0 and 2 only; no option carries 1.
        settingItems.add(new OneSelectItem(context.getString(R.string.oil_machine_connection), 2, "gen_type", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.syn_cabinet), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.ac_port), String.valueOf(2))
        )) );
        // Rated power accepts 0.0 to 1000.0 kW, a decimal range unlike the integer SOC bounds that
        // follow.
        settingItems.add(new OneInputItem(context.getString(R.string.oil_generator_rated_power), 3, "oil_rated_power", "kW [0.0,1000.0]", "[0.0,1000.0]"));
        // Start and stop SOC are separate items with the same 0-100 % range, each stored under its
        // own dg_ key.
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_generator_start_soc), 3, "dg_start_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_generator_stop_soc), 3, "dg_stop_soc", "% [0,100]", "[0,100]"));
        // The grid-side meter, meter 2 and AC-couple toggles each use 1 for enable and 0 for not
        // enable, listed with enable first.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_side_meter_enable), 2, "grid_meter_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        settingItems.add(new OneSelectItem(context.getString(R.string.electric_meter_2_enable), 2, "meter2_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        settingItems.add(new OneSelectItem(context.getString(R.string.accouple_enable), 2, "ac_couple_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        // AC-couple charge start and stop SOC both take 0 to 100 %.
        settingItems.add(new OneInputItem(context.getString(R.string.accouple_charge_start_soc), 3, "ac_couple_start_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.accouple_charge_stop_soc), 3, "ac_couple_stop_soc", "% [0,100]", "[0,100]"));
        // Secondary load cut-off SOC takes 0 to 100 %.
        settingItems.add(new OneInputItem(context.getString(R.string.secondary_load_off_soc), 3, "second_load_down_soc", "% [0,100]", "[0,100]"));
        // The external CT switch uses the same 1/0 enable pair as the switches above.
        settingItems.add(new OneSelectItem(context.getString(R.string.external_ct_enable), 2, "outer_ct_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        settingItems.add(new OneInputItem(context.getString(R.string.smart_cutoff_soc), 3, "second_load_down_soc", "% [0,100]", "[0,100]"));
        // Mode 0 (always on with the grid) takes only a label, while power, battery and time modes
        // (1 to 3) also pass a presentation string as the second SelectItem argument.
        settingItems.add(new OneSelectItem(context.getString(R.string.smart_load_mode_grid_tied), 2, "smart_load_model", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.grid_always_on), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.power_mode), context.getString(R.string.power_mode_presentation), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.battery_mode), context.getString(R.string.battery_mode_presentation), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.time_mode), context.getString(R.string.time_mode_presentation), String.valueOf(3))
        )));
        // Unlike most inputs, the turn-on and turn-off power items pass a sixth argument, the
        // export_power_positive_negative string.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_on_power), 3, "smart_load_on_power", "kW [0.0,0.0]",
                "[0.0,0.0]", context.getString(R.string.export_power_positive_negative)));
        // Turn-on and turn-off delays are in seconds from 30 to 60000, so the shortest allowed
        // delay is 30 s.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_on_delay), 3, "smart_load_on_delay_time", "s [30,60000]",
                "[30,60000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_off_power), 3, "smart_load_off_power", "kW [0.0,0.0]",
                "[0.0,0.0]", context.getString(R.string.export_power_positive_negative)));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_off_delay), 3, "smart_load_off_delay_time",
                "s [30,60000]", "[30,60000]"));
        // Minimum run time is in minutes, 0 to 1000, and also passes the time_not_too_short string
        // as a sixth argument.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_min_run_time), 3, "smart_load_mini_time",
                "min [0,1000]", "[0,1000]", context.getString(R.string.time_not_too_short)));
        // Smart load start and stop SOC have a floor of 10 %, higher than the 0 % floor of the
        // other SOC items in this group.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_start_soc), 3, "smart_load_start_soc",
                "% [10,100]", "[10,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_stop_soc), 3, "smart_load_stop_soc",
                "% [10,100]", "[10,100]"));
        // Each of the three slots uses type 14, default start and end "00:00", four zero integers
        // and the same enable choice; the slot number fills both the label placeholder and the key
        // suffix.
        settingItems.add(new SmartLoadTimelItem(context.getString(R.string.smart_load_start_stop_time,"1"), 14, "smart_load_start_stop_time1",
                "00:00", "00:00", 0, 0, 0, 0, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )));
        // Second slot; it differs from the first only in the label argument "2" and the key
        // suffix.
        settingItems.add(new SmartLoadTimelItem(context.getString(R.string.smart_load_start_stop_time,"2"), 14, "smart_load_start_stop_time2",
                "00:00", "00:00", 0, 0, 0, 0, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )));
        // Third slot, built the same way with "3".
        settingItems.add(new SmartLoadTimelItem(context.getString(R.string.smart_load_start_stop_time,"3"), 14, "smart_load_start_stop_time3",
                "00:00", "00:00", 0, 0, 0, 0, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )));
    }

    /**
     * Battery 1 group: enable switch, capacity, power limits, current limits, voltage limits,
     * three SOC limits and the protocol choice.
     */
    @Override
    public void initBat1Settings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_enable), 2, "bat_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        // Capacity accepts 0 to 10000 Ah.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat1_cap", "Ah [0,10000]", "[0,10000]"));
        // Charge and discharge power limits each take 0.0 to 200.0 kW.
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat1_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat1_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        // Charge and discharge current both allow 0.0 to 420.0 A.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat_max_charge_current", "A [0.0,420.0]", "[0.0,420.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat_max_discharge_current", "A [0.0,420.0]", "[0.0,420.0]"));
        // Max charge voltage and end-of-discharge voltage both allow 20.0 to 80.0 V.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat_max_charge_vol", "V [20.0,80.0]", "[20.0,80.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat_eod_vol", "V [20.0,80.0]", "[20.0,80.0]"));
        // Charge stop SOC can reach 100 %, while discharge stop SOC and off-grid stop SOC stop at
        // 99 %.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "wit_charge_stop_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "wit_discharge_stop_soc", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc1", "% [0,99]", "[0,99]"));
        // Protocol values run from 1 to 4, with no option for 0.
        settingItems.add(new OneSelectItem(context.getString(R.string.battery_protocol_settings), 2, "bak_bat3_soc", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.welbedex_low_voltage_protocol), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.pylontech_protocol), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.biwatt_protocol), String.valueOf(3)),
                new OneSelectItem.SelectItem(context.getString(R.string.sacolar_protocol), String.valueOf(4))
        )) );
    }

    /**
     * Same layout and ranges as battery 1, with "2" in the enable title and in each key that
     * differs.
     */
    @Override
    public void initBat2Settings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "2"), 2, "bat_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        // Keys switch to a bat2_ or wit_bat2_ prefix for capacity, power, current and voltage.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat2_cap", "Ah [0,10000]", "[0,10000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat2_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat2_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat2_max_charge_current", "A [0.0,420.0]", "[0.0,420.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat2_max_discharge_current", "A [0.0,420.0]", "[0.0,420.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat2_max_charge_vol", "V [20.0,80.0]", "[20.0,80.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat2_eod_vol", "V [20.0,80.0]", "[20.0,80.0]"));
        // SOC keys take the form bat_charge_stop_soc2 and off_grid_soc2, not the wit_ prefix used
        // for battery 1.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc2", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc2", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc2", "% [0,99]", "[0,99]"));
        settingItems.add(new OneSelectItem(context.getString(R.string.battery_protocol_settings), 2, "bak_bat3_soc", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.welbedex_low_voltage_protocol), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.pylontech_protocol), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.biwatt_protocol), String.valueOf(3)),
                new OneSelectItem.SelectItem(context.getString(R.string.sacolar_protocol), String.valueOf(4))
        )) );
    }

    /**
     * Same layout and ranges as batteries 1 and 2, with "3" in the enable title and in each key
     * that differs.
     */
    @Override
    public void initBat3Settings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "3"), 2, "bat_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )) );
        // Keys switch to a bat3_ or wit_bat3_ prefix for capacity, power, current and voltage.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat3_cap", "Ah [0,10000]", "[0,10000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat3_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat3_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat3_max_charge_current", "A [0.0,420.0]", "[0.0,420.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat3_max_discharge_current", "A [0.0,420.0]", "[0.0,420.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat3_max_charge_vol", "V [20.0,80.0]", "[20.0,80.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat3_eod_vol", "V [20.0,80.0]", "[20.0,80.0]"));
        // SOC keys end in 3, matching the pattern of battery 2.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc3", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc3", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc3", "% [0,99]", "[0,99]"));
        settingItems.add(new OneSelectItem(context.getString(R.string.battery_protocol_settings), 2, "bak_bat3_soc", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.welbedex_low_voltage_protocol), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.pylontech_protocol), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.biwatt_protocol), String.valueOf(3)),
                new OneSelectItem.SelectItem(context.getString(R.string.sacolar_protocol), String.valueOf(4))
        )) );
    }

}
