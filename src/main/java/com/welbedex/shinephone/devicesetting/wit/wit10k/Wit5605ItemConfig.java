/*
 * Builds the settings entries for one inverter model by overriding the section builders it
 * inherits. Each override appends items to the inherited settingItems collection, using the
 * inherited context to look up localized titles and option labels. There are three kinds of item:
 * a select item with value-coded options, a numeric input item with a unit-and-range label plus a
 * bare range string, and a time-period item that combines times, a percentage and two option
 * lists. No override calls super, so for every section handled here only the items added in this
 * class are contributed.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.WitPeriodModelItem;

import java.util.Arrays;

/**
 * The model-specific subclass. It keeps the parent's constructor and state and replaces the
 * section builders with this model's keys, ranges and option sets.
 */
public class Wit5605ItemConfig extends Wit8k50kItemConfig {
    /**
     * Passes both arguments straight to the parent constructor. The context and settingItems used
     * by every override below are inherited from the parent, so this class relies on the parent
     * having set them up before any init method runs.
     */
    public Wit5605ItemConfig(Context context, String type) {
        super(context, type);
    }

    /**
     * Adds battery 1's group: an enable switch followed by ten numeric limits. These are capacity,
     * charge and discharge power, current and voltage limits, and three SOC thresholds.
     */
    @Override
    public void initBat1Settings() {
        // Enable selects in this class list "enable" with value "1" first and "not enable" with
        // value "0" second. The integer passed after the title is 2 for every select item, 3 for
        // every input item and 5 for every period item.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_enable), 2, "bat_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Each input gets two range strings. The first, "Ah [0,10000]", puts the unit in front of
        // the bounds. The second, "[0,10000]", holds the bounds alone.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat1_cap", "Ah [0,10000]", "[0,10000]"));
        // Charge and discharge power limits share the range 0.0 to 200.0 kW. The decimal bounds
        // differ from the integer capacity bounds above.
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat1_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat1_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        // Current limits use the bounds 0.0 to 55.0 A. Battery 1's current and voltage keys carry
        // the "wit_bat_" prefix without a number. Batteries 2 and 3 put their number into the same
        // prefix, as in "wit_bat2_".
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat_max_charge_current", "A [0.0,55.0]", "[0.0,55.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat_max_discharge_current", "A [0.0,55.0]", "[0.0,55.0]"));
        // Both voltage entries, the charge ceiling and the end-of-discharge voltage, share the
        // range 120.0 to 800.0 V.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat_max_charge_vol", "V [120.0,800.0]", "[120.0,800.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_stop_discharge_vol), 3, "wit_bat_eod_vol", "V [120.0,800.0]", "[120.0,800.0]"));
        // The charge-stop SOC may reach 100%, while the two thresholds that follow top out at 99%.
        // That is one point below the charge-stop ceiling.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "wit_charge_stop_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "wit_discharge_stop_soc", "% [0,99]", "[0,99]"));
        // The off-grid stop SOC keys end in the battery number: off_grid_soc1 here, then
        // off_grid_soc2 and off_grid_soc3 in the next two builders.
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc1", "% [0,99]", "[0,99]"));
    }

    /**
     * Adds battery 2's group with the same titles, units and ranges as battery 1. The keys are
     * renumbered for battery 2.
     */
    @Override
    public void initBat2Settings() {
        // The title is built by formatting the bat_num_enable string with "2", so one localized
        // template serves every battery number.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "2"), 2, "bat_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Capacity and power keys follow the pattern "bat" + number + suffix. For example, battery
        // 2 gives bat2_cap, bat2_chg_power_limit and bat2_dischg_power_limit.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat2_cap", "Ah [0,10000]", "[0,10000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat2_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat2_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        // Current and voltage keys embed the number after "wit_bat". Here that produces
        // wit_bat2_max_charge_current and its companions.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat2_max_charge_current", "A [0.0,55.0]","[0.0,55.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat2_max_discharge_current", "A [0.0,55.0]", "[0.0,55.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat2_max_charge_vol", "V [120.0,800.0]", "[120.0,800.0]"));
        // The end-of-discharge voltage entry uses the bat_discharge_vol title here. Its key is
        // wit_bat2_eod_vol.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat2_eod_vol", "V [120.0,800.0]", "[120.0,800.0]"));
        // The SOC keys put the battery number at the end of the name, as in bat_charge_stop_soc2.
        // This differs from the "bat2_" and "wit_bat2_" prefixes used above.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc2", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc2", "% [0,99]", "[0,99]"));
        // Same 0 to 99% bounds as battery 1's off-grid stop SOC.
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc2", "% [0,99]", "[0,99]"));
    }

    /**
     * Adds battery 3's group. It mirrors battery 2 entry for entry, with every number in the keys
     * and titles changed from 2 to 3.
     */
    @Override
    public void initBat3Settings() {
        // The bat_num_enable template is filled with "3", giving the third battery's enable title.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "3"), 2, "bat_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat3_cap", "Ah [0,10000]", "[0,10000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat3_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat3_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        // As with battery 2, the current and voltage keys become wit_bat3_..., so a key for any
        // battery can be derived from its number.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat3_max_charge_current", "A [0.0,55.0]", "[0.0,55.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat3_max_discharge_current", "A [0.0,55.0]", "[0.0,55.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat3_max_charge_vol", "V [120.0,800.0]", "[120.0,800.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat3_eod_vol", "V [120.0,800.0]", "[120.0,800.0]"));
        // The SOC keys end in 3 (bat_charge_stop_soc3, bat_discharge_stop_soc3), matching the
        // suffix pattern used for battery 2.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc3", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc3", "% [0,99]","[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc3", "% [0,99]", "[0,99]"));
    }

    /**
     * Adds a single enable switch, keyed bms_enable.
     */
    @Override
    public void initBMSEnableSettings() {
        // The bms_enable string is formatted with an empty argument, so no battery number is added
        // to its title.
        settingItems.add(new OneSelectItem(context.getString(R.string.bms_enable, ""), 2, "bms_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * Adds demand management and peak shaving. These are two enable switches, two power limits and
     * a backup SOC threshold. Several of the items carry an extra explanatory string as their last
     * argument.
     */
    @Override
    public void initDemandManagementPeakShavingSettings() {
        // The key spelling "demand_mange_" is used as is by all three demand management entries.
        settingItems.add(new OneSelectItem(context.getString(R.string.demand_management_enable), 2, "demand_mange_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Both demand management power limits pass only "kW" as the label and an empty range
        // string, unlike every other input in this class. The trailing argument attaches the
        // import-limit explanation to this item.
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_downstream_power_limit), 3, "demand_mange_chg_power_limit", "kW", "", context.getString(R.string.demand_mgt_import_limit)));
        // The discharge-side limit carries the export-limit explanation instead.
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_counter_current_power_limit), 3, "demand_mange_dischg_power_limit", "kW", "", context.getString(R.string.demand_mgt_export_limit)));
        // The backup SOC switch uses the longer OneSelectItem form. It adds a hint string after
        // the option list, the same way inputs add one after their range.
        settingItems.add(new OneSelectItem(context.getString(R.string.peak_shaving_backup_soc_enable), 2, "bak_soc_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))), context.getString(R.string.peak_shaving_demand_mgt_enable)));
        // The backup SOC's lower bound is 10%, not 0. So 5 falls outside [10,100], while 10 and
        // 100 both fall inside.
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_backup_soc), 3, "bak_bat_soc", "% [10,100]", "[10,100]", context.getString(R.string.battery_peak_shaving_force_charge_recovery)));
    }

    /**
     * Adds two enable switches for safety regulation functions, keyed hl_voltage_enable and
     * drms_enable.
     */
    @Override
    public void initSafetyRegulationFunctionControlSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.low_voltage_ride_through_enable), 2, "hl_voltage_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.drms_enable), 2, "drms_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * Adds the export-limit group: a mode select, a target percentage, and a fallback percentage
     * and time used when export limiting fails.
     */
    @Override
    public void initStandaloneAntiReverseFlowSettings() {
        // This select lists "not enable" ("0") first and then the meter-1 option ("1"). The other
        // enable selects in this class put the enabled option first.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_machine_anti_backflow_enable), 2, "backflow_setting", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.enable_meter_1), String.valueOf(1)))));
        // This is the only percentage here that may be negative. Its bounds run from -100.0 to
        // 100.0, so -25.5 fits. The attached hint string covers what a negative value means.
        settingItems.add(new OneInputItem(context.getString(R.string.m防逆流功率百分比), 3, "anti_backflow_power_percentage", "% [-100.0,100.0]", "[-100.0,100.0]", context.getString(R.string.export_limit_negative_hint)));
        // The failure-case percentage is limited to 0.0 to 100.0, with no negative side.
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_power_percentage), 3, "anti_backflow_failure_power_percent", "% [0.0,100.0]", "[0.0,100.0]"));
        // The failure time is an integer count of seconds from 1 to 5000, so 0 falls outside the
        // range.
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_time), 3, "anti_backflow_failure_time", "s [1,5000]", "[1,5000]"));
    }

    /**
     * Adds one switch, keyed wit_single_export, with a hint string about the wiring it applies to.
     */
    @Override
    public void initSinglePhaseAntiReverseFlowSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.single_phase_anti_reverse_flow_enable), 2, "wit_single_export", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))), context.getString(R.string.three_phase_four_wire_hint)));
    }

    /**
     * Adds the grid-connection voltage and frequency limits and the matching reconnect limits.
     * That makes four voltage entries and four frequency entries in total.
     */
    @Override
    public void initGridConnectedSettings() {
        // Every voltage limit in this group, whether trip or reconnect and high or low, shares the
        // same range of 17.3 to 762.0 V.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网电压),3, "pv_grid_voltage_high", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网电压),3, "pv_grid_voltage_low", "V [17.3,762.0]", "[17.3,762.0]"));
        // The upper and lower frequency limits share the range 50 to 55 Hz. Only the hint strings,
        // upper versus lower, tell them apart.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网频率),3, "pv_grid_freq_high", "Hz [50,55]", "[50,55]",  context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网频率),3, "pv_grid_freq_low", "Hz [50,55]", "[50,55]",  context.getString(R.string.grid_freq_range_lower_hint)));
        // The reconnect entries are added in the order frequency-high, voltage-low, voltage-high,
        // frequency-low. They reuse the same ranges as the limits above but carry no hint strings.
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_frequency_high), 3, "high_grid_recon_freq", "Hz [50,55]", "[50,55]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_voltage_low), 3, "low_grid_recon_volt", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_voltage_high), 3, "high_grid_recon_volt", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_frequency_low), 3, "low_grid_recon_freq", "Hz [50,55]", "[50,55]"));
    }

    /**
     * Adds AC charging settings: an enable switch, a power percentage, a stop SOC and an off-grid
     * discharge recovery SOC.
     */
    @Override
    public void initACrelatedSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.ac_charge_enable), 2, "wit_ac_charge_enabled", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // The charging power is a whole percentage from 0 to 100. Its description string is passed
        // as the trailing argument.
        settingItems.add(new OneInputItem(context.getString(R.string.ac_charging_power_percentage), 3, "wit_charge_power", "% [0,100]", "[0,100]", context.getString(R.string.ac_charging_power_percent_desc)));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_stop_charging_soc), 3, "ac_stop_charging_soc", "% [0,100]", "[0,100]", context.getString(R.string.ac_charging_stop_soc_desc)));
        // The recovery SOC starts at 10%, matching the backup SOC's lower bound in the peak
        // shaving group.
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_discharge_recovery_soc), 3, "off_grid_discharge_restart_soc", "% [10,100]", "[10,100]"));
    }

    /**
     * Adds nine time-period items, keyed time_segment1 through time_segment9. They are identical
     * except for the number in the title and key. Each call builds fresh option lists, so no two
     * items share a list instance.
     */
    @Override
    public void initDeviceModeSelectionAndTimeSettings() {
        // The arguments after the key are, in order: the power percentage title, start and end
        // times of "00:00", four zeros, the label "% [-100,100]", the range [-100,100], and three
        // column titles. The last of those joins the enable and disable labels with "/". Seven
        // mode options and two enable options follow.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) +":1", 5,"time_segment1",context.getString(R.string.power_percentage),"00:00","00:00",0,0,0,0,"% [-100,100]","[-100,100]", context.getString(R.string.m模式),context.getString(R.string.ac_charge_discharge_power),context.getString(R.string.m88使能)+"/"+context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先)+"(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 2 repeats segment 1's arguments with ":2" added to the title and the key
        // time_segment2.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":2", 5, "time_segment2", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // For segment 3, the title becomes the m4 string followed by ":3" and the key becomes
        // time_segment3. All other arguments are unchanged.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":3", 5, "time_segment3", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 4 is keyed time_segment4. It has the same defaults of "00:00", zeros and -100 to
        // 100 percent.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":4", 5, "time_segment4", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 5 is keyed time_segment5, with the same seven mode options.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":5", 5, "time_segment5", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 6 is keyed time_segment6.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":6", 5, "time_segment6", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 7 is keyed time_segment7.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":7", 5, "time_segment7", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 8 is keyed time_segment8.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":8", 5, "time_segment8", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Segment 9, keyed time_segment9, is the last. Any change to the mode or enable lists has
        // to be repeated in all nine calls, because each builds its own copy.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":9", 5, "time_segment9", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                        new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
    }

    /**
     * Adds two selects: one chooses between automatic and manual switching, and the other picks
     * the manual target mode.
     */
    @Override
    public void initGridConSettings() {
        // Automatic is value "0" and manual is "1".
        settingItems.add(new OneSelectItem(context.getString(R.string.fhh_Off_grid_manual_automatic_switching), 2, "wit_switch_mode", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m438自动), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.manual), String.valueOf(1)))));
        // The manual target offers grid connection ("0"), off-grid ("1") and the oil_engine option
        // ("2"). The manual_enable hint string is attached to it.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_connected_set), 2, "wit_switch_manual_mode", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.grid_connection), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.off_grid), String.valueOf(1)),new OneSelectItem.SelectItem(context.getString(R.string.oil_engine), String.valueOf(2))),context.getString(R.string.manual_enable)));
    }

    /**
     * Adds three underfrequency points, keyed fac_low, fac_low2 and fac_low3. Each takes 45.00 to
     * 50.00 Hz and carries the lower-range hint.
     */
    @Override
    public void initFirstSecondThirdUnderfrequencyPoints() {
        // The first_underfrequency_points template is formatted with "1", "2" and "3" for the
        // three points. The keys add no suffix for the first point and a numeric suffix for the
        // next two.
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points,"1"), 3, "fac_low", "Hz [45.00,50.00]", "[45.00,50.00]", context.getString(R.string.grid_freq_range_lower_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points,"2"), 3, "fac_low2", "Hz [45.00,50.00]", "[45.00,50.00]", context.getString(R.string.grid_freq_range_lower_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points,"3"), 3, "fac_low3", "Hz [45.00,50.00]", "[45.00,50.00]", context.getString(R.string.grid_freq_range_lower_hint)));
    }

    /**
     * Three overfrequency points, keyed fac_high, fac_high2 and fac_high3, take 50.00 to 55.00 Hz,
     * the range of the grid frequency limits, and carry the upper range hint.
     */
    @Override
    public void initFirstSecondThirdOverfrequencyPoints() {
        // The upper bound of the underfrequency range and the lower bound of this range are both
        // 50.00. So 50.00 is valid for both kinds of point, while 49.99 is valid only as an
        // underfrequency point.
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points,"1"), 3, "fac_high", "Hz [50.00,55.00]", "[50.00,55.00]", context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points,"2"), 3, "fac_high2", "Hz [50.00,55.00]", "[50.00,55.00]", context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points,"3"), 3, "fac_high3", "Hz [50.00,55.00]", "[50.00,55.00]", context.getString(R.string.grid_freq_range_upper_hint)));
    }
}
