/*
 * Builds the list of device settings for one inverter variant by overriding the init hooks it
 * inherits from Wit8k50kItemConfig. Each hook appends items to the inherited settingItems list and
 * reads labels and hints from the inherited context. Select items pair each label with a string
 * value such as "1" or "0". Input items carry a key, a display text that joins the unit and
 * bounds, the bare bounds and sometimes a hint. Within a hook, items go into the list in the order
 * of the add calls. When the hooks run, and in what order, is decided outside this class.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.WitPeriodModelItem;

import java.util.Arrays;

/**
 * Declares no fields of its own. settingItems and context come from Wit8k50kItemConfig or its
 * ancestors, and every override here writes only to that shared list. The second constructor
 * argument of each item is 2 for every OneSelectItem, 3 for every OneInputItem and 5 for every
 * WitPeriodModelItem, so keep that pairing when adding items.
 */
public class Wit5608ItemConfig extends Wit8k50kItemConfig {

    /**
     * Only passes context and key to the superclass. Every item is added later by the hook
     * overrides, not here.
     */
    public Wit5608ItemConfig(Context context, String key) {
        super(context, key);
    }

    @Override
    public void initBMSEnableSettings() {
        // Passes an empty string as the format argument of the bms_enable label. The two options
        // map enable to "1" and not enable to "0", the same pair most select items in this class
        // use.
        settingItems.add(new OneSelectItem(context.getString(R.string.bms_enable, ""), 2, "bms_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable),  String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));

    }

    /**
     * Unlike the battery 2 and 3 hooks, this one adds no enable switch and no capacity item. Its
     * keys also mix prefixes (bat1_, wit_bat_, wit_, off_grid_) rather than using one numbered
     * scheme.
     */
    @Override
    public void initBat1Settings() {
        // The fourth argument is the unit followed by the same bracket as the fifth. For example,
        // "kW [0.0,200.0]" pairs with "[0.0,200.0]". If you change a range, change both strings
        // together.
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat1_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat1_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        // Both voltage items here are bounded 180.0 to 1000.0 V. Battery 2 and 3 use 200.0 to
        // 1000.0 for maximum charge voltage and 200.0 to 900.0 for end-of-discharge voltage.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat_max_charge_vol", "V [180.0,1000.0]", "[180.0,1000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_stop_discharge_vol), 3, "wit_bat_eod_vol", "V [180.0,1000.0]", "[180.0,1000.0]"));
        // This item takes a sixth argument, a hint string. The charge stop SOC is bounded 10 to
        // 100 %, while the two discharge-side SOC items below stop at 99.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "wit_charge_stop_soc", "% [10,100]", "[10,100]", context.getString(R.string.ac_charging_stop_soc_lead_acid_hint)));
        // Bounded 10 to 99 %. It shares its hint string with the off-grid stop SOC item on the
        // next line.
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "wit_discharge_stop_soc", "% [10,99]", "[10,99]", context.getString(R.string.charge_stop_soc_less_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc1", "% [10,99]", "[10,99]", context.getString(R.string.charge_stop_soc_less_hint)));
        // Bounded 10 to 100 % and carries no hint. It is the only item in this hook with the
        // off_grid_discharge_restart_soc key.
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_discharge_recovery_soc), 3, "off_grid_discharge_restart_soc", "% [10,100]", "[10,100]"));
    }



    /**
     * Builds the same item sequence as initBat3Settings, differing only in the format argument and
     * the 2 in each key. A change to one hook usually has to be mirrored in the other.
     */
    @Override
    public void initBat2Settings() {
        // Passes "2" as the format argument of the bat_num_enable label. The option values are "1"
        // for enable and "0" for not enable.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "2"), 2, "bat_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable),  String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Capacity is bounded 0 to 2000 Ah. The bounds text uses whole numbers, while the power
        // and current items below use one decimal place.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat2_cap", "Ah [0,2000]", "[0,2000]"));

        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat2_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat2_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat2_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat2_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        // Maximum charge voltage is 200.0 to 1000.0 V. The end-of-discharge voltage on the next
        // line tops out lower, at 900.0 V.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat2_max_charge_vol", "V [200.0,1000.0]", "[200.0,1000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat2_eod_vol", "V [200.0,900.0]", "[200.0,900.0]"));

        // The three SOC items for battery 2 start at 0 % and carry no hint. Battery 1's matching
        // items start at 10 % and two of them have hints.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc2", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc2", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc2", "% [0,99]", "[0,99]"));

    }

    @Override
    public void initBat3Settings() {
        // Same layout as the battery 2 enable item, with "3" as the format argument.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "3"), 2, "bat_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Capacity, power, current, voltage and SOC bounds from here to the end of the hook match
        // battery 2 exactly. Only the key suffixes change to 3.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat3_cap", "Ah [0,2000]", "[0,2000]"));

        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat3_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat3_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat3_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat3_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat3_max_charge_vol", "V [200.0,1000.0]", "[200.0,1000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat3_eod_vol", "V [200.0,900.0]", "[200.0,900.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc3", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc3", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc3", "% [0,99]", "[0,99]"));
    }


    /**
     * 需量管理/削峰
     */
    @Override
    public void initDemandManagementPeakShavingSettings() {
        // Adds the enable switch first, then the two power limits, then the backup SOC switch and
        // its value. The list keeps that order.
        settingItems.add(new OneSelectItem(context.getString(R.string.demand_management_enable), 2, "demand_mange_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // The bounds argument is an empty string and the display text is just "kW", so these two
        // limits carry no range. Only the hint string is attached.
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_downstream_power_limit), 3, "demand_mange_chg_power_limit", "kW", "", context.getString(R.string.demand_mgt_import_limit)));
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_counter_current_power_limit), 3, "demand_mange_dischg_power_limit", "kW", "", context.getString(R.string.demand_mgt_export_limit)));
        // This select item passes its hint as an extra argument after the option list. Options are
        // "1" for enable and "0" for not enable.
        settingItems.add(new OneSelectItem(context.getString(R.string.peak_shaving_backup_soc_enable), 2, "bak_soc_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))
                , context.getString(R.string.peak_shaving_demand_mgt_enable)));
        // The backup SOC is bounded 10 to 100 % and has its own hint string.
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_backup_soc), 3, "bak_bat_soc", "% [10,100]", "[10,100]", context.getString(R.string.battery_peak_shaving_force_charge_recovery)));
    }

    @Override
    public void initSafetyRegulationFunctionControlSettings() {
        // Adds two independent on/off switches, each mapping enable to "1" and not enable to "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.low_voltage_ride_through_enable), 2, "hl_voltage_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.drms_enable), 2, "drms_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    @Override
    public void initStandaloneAntiReverseFlowSettings() {
        // The options are listed with "0" (not enable) first and "1" (the meter option) second.
        // This is the reverse of the enable-first order most select items here use.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_machine_anti_backflow_enable), 2, "backflow_setting",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.enable_meter_1), String.valueOf(1)))));
        // The percentage range is -100.0 to 100.0, so negative values fall inside the bounds. The
        // attached hint is the negative-value export limit hint.
        settingItems.add(new OneInputItem(context.getString(R.string.m防逆流功率百分比), 3, "anti_backflow_power_percentage", "% [-100.0,100.0]", "[-100.0,100.0]",context.getString(R.string.export_limit_negative_hint)));
    }

    @Override
    public void initSinglePhaseAntiReverseFlowSettings() {
        // A single select item whose hint is passed after the option list, with "1" for enable and
        // "0" for not enable.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_phase_anti_reverse_flow_enable), 2, "wit_single_export",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))), context.getString(R.string.three_phase_four_wire_hint)));
    }

    @Override
    public void initGridConnectedSettings() {
        // All four voltage items in this hook share the bounds 17.3 to 762.0 V. All four frequency
        // items share 50 to 55 Hz.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网电压), 3, "pv_grid_voltage_high", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网电压), 3, "pv_grid_voltage_low", "V [17.3,762.0]", "[17.3,762.0]"));
        // The two grid frequency limits carry the upper and lower range hints. The four reconnect
        // items that follow carry no hint.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网频率), 3, "pv_grid_freq_high", "Hz [50,55]", "[50,55]", context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网频率), 3, "pv_grid_freq_low", "Hz [50,55]", "[50,55]", context.getString(R.string.grid_freq_range_lower_hint)));
        // The reconnect items are added in the order frequency high, voltage low, voltage high,
        // frequency low. That order is the order they take in the list.
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_frequency_high), 3, "high_grid_recon_freq", "Hz [50,55]", "[50,55]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_voltage_low), 3, "low_grid_recon_volt", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_voltage_high), 3, "high_grid_recon_volt", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_frequency_low), 3, "low_grid_recon_freq", "Hz [50,55]", "[50,55]"));

    }

    /**
     * AC设置
     */
    @Override
    public void initACrelatedSettings() {
        // Adds the AC charge switch ("1" for enable, "0" for not enable) followed by two
        // percentage inputs.
        settingItems.add(new OneSelectItem(context.getString(R.string.ac_charge_enable), 2, "wit_ac_charge_enabled",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Both AC inputs are bounded 0 to 100 % and each has its own description hint.
        settingItems.add(new OneInputItem(context.getString(R.string.ac_charging_power_percentage), 3, "wit_charge_power", "% [0,100]", "[0,100]",context.getString(R.string.ac_charging_power_percent_desc)));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_stop_charging_soc), 3, "ac_stop_charging_soc", "% [0,100]", "[0,100]", context.getString(R.string.ac_charging_stop_soc_desc)));
    }




    /**
     * 设备模式选择
     */
    @Override
    public void initDeviceModeSelectionAndTimeSettings() {
        // Adds nine period items. Each starts at "00:00" to "00:00" with four zero integers and
        // bounds of -100 to 100 %, so negative percentages fall inside the range. The mode list
        // has seven options whose values (0, 4, 8, 12, 1, 5, 13) neither ascend nor match their
        // position. For example, "PTO" is the sixth entry but has the value "5". The last list
        // puts "0" first and "1" second.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":1", 5, "time_segment1", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Identical to segment 1 except for the ":2" label suffix and the time_segment2 key. Any
        // change to the mode options, bounds or defaults has to be repeated in all nine calls.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":2", 5, "time_segment2", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":3", 5, "time_segment3", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":4", 5, "time_segment4", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 5 repeats the same arguments with only the label suffix and key changed.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":5", 5, "time_segment5", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":6", 5, "time_segment6", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":7", 5, "time_segment7", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":8", 5, "time_segment8", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 9 is the last of the nine period items. Keys run time_segment1 through
        // time_segment9 with no gaps.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":9", 5, "time_segment9", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0,
                "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                        new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
    }

    /**
     * 并离网相关
     */
    @Override
    public void initGridConSettings() {
        // The switch mode item maps automatic to "0" and manual to "1".
        settingItems.add(new OneSelectItem(context.getString(R.string.fhh_Off_grid_manual_automatic_switching), 2, "wit_switch_mode",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m438自动), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.manual), String.valueOf(1)))));
        // Offers three values: "0" for grid connection, "1" for off grid and "2" for the third
        // entry. It carries the manual_enable hint, so its label sits beside the switch mode item
        // added just before it.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_connected_set), 2, "wit_switch_manual_mode",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.grid_connection), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.off_grid), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.oil_engine), String.valueOf(2))), context.getString(R.string.manual_enable)));

    }

    /**
     * 第一第二第三欠频点
     */
    @Override
    public void initFirstSecondThirdUnderfrequencyPoints() {
        // The keys are fac_low, fac_low2 and fac_low3, so the first point has no numeric suffix.
        // All three use 45.00 to 50.00 Hz and the lower range hint. The label's format argument is
        // "1", "2" or "3".
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "1"), 3, "fac_low", "Hz [45.00,50.00]", "[45.00,50.00]",context.getString(R.string.grid_freq_range_lower_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "2"), 3, "fac_low2", "Hz [45.00,50.00]", "[45.00,50.00]",context.getString(R.string.grid_freq_range_lower_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "3"), 3, "fac_low3", "Hz [45.00,50.00]", "[45.00,50.00]",context.getString(R.string.grid_freq_range_lower_hint)));
    }

    /**
     * 第一第二第三超频点
     */
    @Override
    public void initFirstSecondThirdOverfrequencyPoints() {
        // Same key pattern as the under-frequency points: fac_high has no suffix, then fac_high2
        // and fac_high3. The bounds text is [50.00,55.00] Hz, the same bounds as the grid frequency
        // high threshold, with the upper range hint attached.
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "1"), 3, "fac_high", "Hz [50.00,55.00]", "[50.00,55.00]",context.getString(R.string.grid_freq_range_upper_hint)));
        // The second and third points differ from the first only in the format argument and the
        // key suffix.
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "2"), 3, "fac_high2", "Hz [50.00,55.00]", "[50.00,55.00]",context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "3"), 3, "fac_high3", "Hz [50.00,55.00]", "[50.00,55.00]",context.getString(R.string.grid_freq_range_upper_hint)));
    }

    /**
     * 并机参数
     */
    @Override
    public void initParamllelMachineParameters() {
        // Adds the parallel enable switch, then the unit count, then the host switch. Each select
        // item maps its first listed option to "1" and its second to "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_operation_enable), 2, "parallel_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // No unit comes before the bracket here, so the display text and the bounds are both
        // "[0,10]".
        settingItems.add(new OneInputItem(context.getString(R.string.parallel_num), 3, "parallel_num", "[0,10]", "[0,10]"));
        // Host maps to "1" and non-host to "0", listed in that order.
        settingItems.add(new OneSelectItem(context.getString(R.string.host_enable), 2, "master_machine_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.host), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.non_host), String.valueOf(0)))));
    }
}
