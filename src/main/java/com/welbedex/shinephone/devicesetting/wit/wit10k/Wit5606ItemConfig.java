/*
 * Builds the settings list for one device variant by overriding group builders inherited from
 * Wit8k50kItemConfig. Each override appends ready-made item objects to the inherited settingItems
 * list and resolves labels through the inherited context. Every item carries a label, a fixed type
 * code (2 for selects, 3 for inputs, 5 for period items) and a string key. Inputs also carry a
 * unit-prefixed range text, a bare range string and sometimes a hint, and selects carry
 * label/value pairs whose values are decimal strings. No override calls super, so each group holds
 * only the items built here, appended in the order the add calls run.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.WitPeriodModelItem;

import java.util.Arrays;

/**
 * Adds no fields of its own. Each override replaces one whole group from the parent, so any group
 * not overridden here is left to the parent's version.
 */
public class Wit5606ItemConfig extends Wit8k50kItemConfig{


    /**
     * Passes both arguments straight up. The group methods read settingItems and context, which
     * this class never assigns, so they rely on the parent having set both.
     */
    public Wit5606ItemConfig(Context context, String type) {
        super(context, type);
    }

    /**
     * A single select item whose label resource takes one format argument, supplied here as an
     * empty string.
     */
    @Override
    public void initBMSEnableSettings() {
        // Enable comes before not-enable, the order most selects in this class use. The standalone
        // anti-backflow select and the period enable lists put their "0" option first instead.
        settingItems.add(new OneSelectItem(context.getString(R.string.bms_enable, ""), 2, "bms_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }


    /**
     * Battery 1 gets one enable select followed by ten inputs. Unlike batteries 2 and 3, it has no
     * capacity input and has an extra off-grid discharge recovery SOC input. Its keys mix a bat1_
     * prefix for the power limits with an unnumbered wit_bat_ prefix for currents and voltages, so
     * the numbered pattern of the other batteries does not carry over to battery 1.
     */
    @Override
    public void initBat1Settings() {
        // Uses the bat_enable resource with no format argument, whereas batteries 2 and 3 format
        // bat_num_enable with their number.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_enable), 2,"bat_enable",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable),String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Power limits accept 0.0 to 200.0 kW. The fourth argument is the unit-prefixed text and
        // the fifth is the bare bracketed range; both hold the same bounds, so editing one needs
        // the same edit to the other to keep them matching.
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat1_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat1_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        // Currents are in amps and use the same 0.0 to 200.0 span as the power limits.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        // Both battery 1 voltage inputs span 180.0 to 1000.0 V. Batteries 2 and 3 use 200.0 to
        // 1000.0 for charge voltage and 200.0 to 900.0 for their eod key.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat_max_charge_vol", "V [180.0,1000.0]", "[180.0,1000.0]"));
        // The label resource differs from batteries 2 and 3, which use bat_discharge_vol for their
        // eod input.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_stop_discharge_vol), 3,  "wit_bat_eod_vol", "V [180.0,1000.0]","[180.0,1000.0]"));
        // SOC ranges are written without decimals, unlike the power, current and voltage ranges.
        // This one runs 10 to 100 and passes a hint as a sixth argument. Battery 1's charge stop
        // SOC starts at 10, while batteries 2 and 3 allow 0.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "wit_charge_stop_soc", "% [10,100]", "[10,100]",context.getString(R.string.ac_charging_stop_soc_lead_acid_hint)));
        // Discharge stop SOC and off-grid stop SOC share the 5 to 100 range and the same hint
        // resource.
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3,"wit_discharge_stop_soc", "% [5,100]", "[5,100]",context.getString(R.string.charge_stop_soc_less_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc1", "% [5,100]", "[5,100]",context.getString(R.string.charge_stop_soc_less_hint)));
        // Only battery 1 has this recovery SOC input. Its range is 10 to 100 and it has no hint.
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_discharge_recovery_soc), 3,  "off_grid_discharge_restart_soc", "% [10,100]","[10,100]"));
    }

    /**
     * Battery 2 gets an enable select plus ten inputs, starting with a capacity input in Ah. Keys
     * use the bat2_ or wit_bat2_ prefix or a trailing 2, and none of its inputs carry hints.
     */
    @Override
    public void initBat2Settings() {
        // The number "2" is passed as the format argument of bat_num_enable to build the label.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "2"), 2,"bat_enable",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable),String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Capacity accepts 0 to 2000 Ah, written without decimals.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity),3,  "bat2_cap", "Ah [0,2000]","[0,2000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat2_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat2_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat2_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat2_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        // These voltage bounds differ from battery 1: 200.0 to 1000.0 V for charge voltage and
        // 200.0 to 900.0 V for the eod key.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3,  "wit_bat2_max_charge_vol", "V [200.0,1000.0]", "[200.0,1000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3,  "wit_bat2_eod_vol", "V [200.0,900.0]","[200.0,900.0]"));
        // Charge stop SOC may go down to 0 here, against 10 for battery 1.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc2", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3,"bat_discharge_stop_soc2", "% [5,100]", "[5,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc2", "% [5,100]", "[5,100]"));
    }

    /**
     * Same layout as battery 2 with every 2 swapped for 3, in both the label argument and the
     * keys. Keeping the two batteries in step means editing both methods.
     */
    @Override
    public void initBat3Settings() {
        // The format argument "3" is the only difference in this label from battery 2's.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "3"), 2,"bat_enable",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable),String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity),3,  "bat3_cap", "Ah [0,2000]","[0,2000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat3_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat3_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat3_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat3_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3,  "wit_bat3_max_charge_vol", "V [200.0,1000.0]", "[200.0,1000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3,  "wit_bat3_eod_vol", "V [200.0,900.0]","[200.0,900.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc3", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3,"bat_discharge_stop_soc3", "% [5,100]", "[5,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc3", "% [5,100]", "[5,100]"));
    }

    /**
     * Two enable-and-value blocks in a fixed order. First comes the demand management enable with
     * its two kW limits, then the backup SOC enable with its SOC input.
     */
    @Override
    public void initDemandManagementPeakShavingSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.demand_management_enable), 2,"demand_mange_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // These two limits pass "kW" with no bracketed range and an empty fifth argument, where
        // other inputs here give a range. Each adds its own hint.
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_downstream_power_limit), 3, "demand_mange_chg_power_limit", "kW", "",context.getString(R.string.demand_mgt_import_limit)));
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_counter_current_power_limit), 3,  "demand_mange_dischg_power_limit", "kW", "",context.getString(R.string.demand_mgt_export_limit)));

        // This select passes a hint as an extra argument after its option list. The single-phase
        // select and the manual grid-connection select use the same form.
        settingItems.add(new OneSelectItem(context.getString(R.string.peak_shaving_backup_soc_enable), 2, "bak_soc_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))),context.getString(R.string.peak_shaving_demand_mgt_enable)));
        // Backup SOC accepts 10 to 100 percent and has its own hint resource.
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_backup_soc), 3, "bak_bat_soc", "% [10,100]", "[10,100]",context.getString(R.string.battery_peak_shaving_force_charge_recovery)));
    }

    /**
     * Two enable selects, each mapping enable to "1" and not-enable to "0", with no inputs.
     */
    @Override
    public void initSafetyRegulationFunctionControlSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.low_voltage_ride_through_enable), 2,"hl_voltage_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.drms_enable), 2, "drms_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));

    }

    /**
     * One select followed by the percentage input it pairs with, in that order.
     */
    @Override
    public void initStandaloneAntiReverseFlowSettings() {
        // Options are listed with "0" (not enable) first and "1" second, the reverse of the usual
        // order here. The "1" entry uses the enable_meter_1 resource instead of plain enable.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_machine_anti_backflow_enable), 2, "backflow_setting", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.enable_meter_1), String.valueOf(1)))));
        // The range runs from -100.0 to 100.0, so negative values are accepted. The hint is the
        // export_limit_negative_hint resource.
        settingItems.add(new OneInputItem(context.getString(R.string.m防逆流功率百分比), 3, "anti_backflow_power_percentage", "% [-100.0,100.0]", "[-100.0,100.0]",context.getString(R.string.export_limit_negative_hint)));
    }

    /**
     * A single select with a hint argument and no inputs.
     */
    @Override
    public void initSinglePhaseAntiReverseFlowSettings() {
        // Enable maps to "1" and not-enable to "0", followed by the three_phase_four_wire_hint
        // resource as its hint.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_phase_anti_reverse_flow_enable), 2, "wit_single_export", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))),context.getString(R.string.three_phase_four_wire_hint)));
    }

    /**
     * Eight inputs: the high and low voltage and frequency limits, then four reconnect limits. The
     * reconnect limits are added in the order high frequency, low voltage, high voltage, low
     * frequency, and the list follows this call order rather than grouping by quantity.
     */
    @Override
    public void initGridConnectedSettings() {
        // All four voltage inputs in this group share the range 17.3 to 762.0 V.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网电压), 3, "pv_grid_voltage_high", "V [17.3,762.0]","[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网电压), 3, "pv_grid_voltage_low", "V [17.3,762.0]","[17.3,762.0]"));
        // All four frequency inputs in this group share 50 to 55 Hz, written without decimals.
        // Only this input and the next carry hints, the upper and lower range hint resources.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网频率), 3, "pv_grid_freq_high", "Hz [50,55]", "[50,55]",context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网频率), 3, "pv_grid_freq_low", "Hz [50,55]", "[50,55]",context.getString(R.string.grid_freq_range_lower_hint)));
        // The reconnect limits carry no hint argument.
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_frequency_high), 3,  "high_grid_recon_freq", "Hz [50,55]","[50,55]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_voltage_low), 3,  "low_grid_recon_volt", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_voltage_high), 3,  "high_grid_recon_volt", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_reconnect_frequency_low), 3,  "low_grid_recon_freq", "Hz [50,55]","[50,55]"));
    }

    /**
     * AC charge enable followed by two percentage inputs. Each input spans 0 to 100 and has its
     * own description hint.
     */
    @Override
    public void initACrelatedSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.ac_charge_enable), 2, "wit_ac_charge_enabled", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_charging_power_percentage), 3, "wit_charge_power", "% [0,100]", "[0,100]",context.getString(R.string.ac_charging_power_percent_desc)));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_stop_charging_soc), 3, "ac_stop_charging_soc", "% [0,100]", "[0,100]",context.getString(R.string.ac_charging_stop_soc_desc)));
    }

    /**
     * Appends nine period items, time_segment1 through time_segment9, identical except for the
     * number after ":" in the label and the key suffix. Each item starts at "00:00" to "00:00"
     * with four zero integer arguments. Each also takes a -100 to 100 percent range, three label
     * strings and two option lists. Editing the options means changing every copy, because each
     * call builds its own lists.
     */
    @Override
    public void initDeviceModeSelectionAndTimeSettings() {
        // Mode options in list order carry the values 0, 4, 8, 12, 1, 5 and 13, so list position
        // is not the value: the fifth entry yields "1", not "4". "PTO" is a literal label, not a
        // resource. The last entry reuses the value-8 label with "(ECO)" appended.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":1", 5, "time_segment1", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // The enable list that closes each call puts disable "0" before enable "1". Its label
        // joins the enable and disable resource strings with "/".
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":2", 5, "time_segment2", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":3", 5, "time_segment3", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":4", 5, "time_segment4", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":5", 5, "time_segment5", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":6", 5, "time_segment6", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":7", 5, "time_segment7", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":8", 5, "time_segment8", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // The last segment; keys and label suffixes run from 1 to 9 across the nine calls.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":9", 5, "time_segment9", context.getString(R.string.power_percentage), "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power),
                context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)),
                new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)),
                new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)),
                new OneSelectItem.SelectItem("PTO", String.valueOf(5)),
                new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))),
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
    }

    /**
     * Two selects. The first is the switching mode, with automatic as "0" and manual as "1"; the
     * second is the manual target mode.
     */
    @Override
    public void initGridConSettings(){
        settingItems.add(new OneSelectItem(context.getString(R.string.fhh_Off_grid_manual_automatic_switching), 2, "wit_switch_mode", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m438自动), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.manual), String.valueOf(1)))));
        // Three options valued 0, 1 and 2 in list order, plus the manual_enable hint after the
        // list. The link to the select above is only by position in the list; nothing in this code
        // ties the two together.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_connected_set), 2, "wit_switch_manual_mode", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.grid_connection), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.off_grid), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.oil_engine), String.valueOf(2))),context.getString(R.string.manual_enable)));

    }

    /**
     * Three under-frequency inputs whose labels come from one resource formatted with "1", "2" and
     * "3". The keys are fac_low, fac_low2 and fac_low3, so the first has no numeric suffix.
     */
    @Override
    public void initFirstSecondThirdUnderfrequencyPoints() {

        // Each point spans 45.00 to 50.00 Hz with two decimals and shares the lower-range hint.
        // Its top bound, 50.00, equals the bottom bound of the over-frequency points, so both sets
        // accept exactly 50.00.
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "1"), 3, "fac_low", "Hz [45.00,50.00]", "[45.00,50.00]",context.getString(R.string.grid_freq_range_lower_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "2"), 3, "fac_low2", "Hz [45.00,50.00]", "[45.00,50.00]",context.getString(R.string.grid_freq_range_lower_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "3"), 3, "fac_low3", "Hz [45.00,50.00]", "[45.00,50.00]",context.getString(R.string.grid_freq_range_lower_hint)));
    }

    @Override
    public void initFirstSecondThirdOverfrequencyPoints() {
        // Same key pattern as the under-frequency points: fac_high, fac_high2, fac_high3. These
        // points carry the [50.00,55.00] range and the upper-range hint.
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "1"), 3, "fac_high", "Hz [50.00,55.00]", "[50.00,55.00]",context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "2"), 3, "fac_high2", "Hz [50.00,55.00]", "[50.00,55.00]",context.getString(R.string.grid_freq_range_upper_hint)));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "3"), 3, "fac_high3", "Hz [50.00,55.00]", "[50.00,55.00]",context.getString(R.string.grid_freq_range_upper_hint)));
    }

    /**
     * Parallel enable, a count input and a host select, added in that order.
     */
    @Override
    public void initParamllelMachineParameters() {
        // Enable maps to "1" and not-enable to "0", listed enable first.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_operation_enable), 2, "parallel_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Passes "[0,10]" for both the text and range arguments, with no unit prefix, unlike every
        // other input in this class.
        settingItems.add(new OneInputItem(context.getString(R.string.parallel_num), 3, "parallel_num", "[0,10]", "[0,10]"));
        // Host maps to "1" and non-host to "0", listed host first.
        settingItems.add(new OneSelectItem(context.getString(R.string.host_enable), 2, "master_machine_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.host), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.non_host), String.valueOf(0)))));
    }
}
