/*
 * Builds the rows of one device settings screen. Each override covers one settings group and
 * appends entries to the inherited settingItems list, using the context field for localized
 * titles. Every entry pairs a title with a numeric item type and a key string. It then carries
 * either labelled option values or a unit hint with a bracketed bound string. In the shown code,
 * type 2 always goes with OneSelectItem, 3 with OneInputItem, 4 with OneDateItem and 5 with
 * PeriodModelItem. Entries are appended in the order written, so each group's list order follows
 * its source order, and the class keeps no state of its own.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.PeriodModelItem;

import java.util.Arrays;
import java.util.List;

/**
 * Overrides only the item-building hooks of SphSettingBean; each override appends to settingItems
 * and none removes or reorders items already there.
 */
public class SphAu21307SettingBean extends SphSettingBean {

    /**
     * Hands context and key straight to the superclass; this class declares no fields, so all
     * state it touches lives in SphSettingBean.
     */
    public SphAu21307SettingBean(Context context, String key) {
        super(context, key);

    }

    @Override
    public void initGeneratorItems() {
        // The stored value of each option is the second SelectItem argument, not its list
        // position: the fifth option stores 5 and no option stores 4, so code matching device
        // values must compare against these strings rather than indexes.
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_working_mode), 2, "gen_work_mode", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem("Automatic Start", String.valueOf(0)),
                new OneSelectItem.SelectItem("Smart load Output", String.valueOf(1)),
                new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                new OneSelectItem.SelectItem("AC Couple On Grid Side", String.valueOf(5))})));

        // Two-option switch where the m183开启 entry stores 1 and the m184关闭 entry stores 0; the
        // same pairing, in this order, recurs for most switches below.
        settingItems.add(new OneSelectItem(context.getString(R.string.on_grid_always_on), 2, "ongrid_always", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        // OneInputItem takes title, type, key, a unit hint shown as text and a bound string in
        // [min,max] form; the hint and the bounds are separate literals, so changing a range means
        // editing both.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_power), 3, "gen_raped_power", "W (0~16000)", "[0,16000]"));
        // Cut-off and cut-on voltage share the same 30.0 to 60.0 window and are bounded
        // independently; nothing here requires one to be below the other.
        settingItems.add(new OneInputItem(context.getString(R.string.off_v), 3, "cutoff_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_v), 3, "cuton_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        // The SOC cut-off and cut-on points likewise share 0 to 100 percent with no ordering
        // between them.
        settingItems.add(new OneInputItem(context.getString(R.string.off_soc), 3, "cutoff_soc", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_soc), 3, "cuton_soc", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_couple_frequency_high), 3, "ac_couplefreq_high", "Hz (45.00~65.00)", "[45.00,65.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hvol), 3, "wgen_volt_high", "V (250.0~270.0)", "[250.0,270.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lvol), 3, "wgen_volt_low", "V (150.0~200.0)", "[150.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hfrency), 3, "wgen_freq_high", "Hz (63.00~67.00)", "[63.00,67.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lfrency), 3, "wgen_freq_low", "Hz (42.00~47.00)", "[42.00,47.00]"));
        // Warm-up and cool-down times are in seconds, and the warm-up lower bound of 300 is far
        // above the cool-down lower bound of 10.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_warm_time), 3, "wgen_warmup_time", "s (300~600)", "[300,600]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_cooling_time), 3, "wgen_cooldown_time", "s (10~600)", "[10,600]"));
        // Maximum run time is in hours, with a fractional lower bound of 0.5 written in the same
        // one-decimal form as the hint.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_run_time), 3, "wgen_max_run_time", "h (0.5~24.0)", "[0.5,24.0]"));
    }

    @Override
    public void initBatItems() {
        // Battery mode options store 0 through 3 in list order, so here list position and stored
        // value happen to coincide.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_charge_model), 2, "battery_type", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.lithium), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.use_battery_v), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.soc_acid), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.no_bat_model), String.valueOf(3))})));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat_capacity", "Ah (0~2000)", "[0,2000]"));
        // Float, absorption and equalization voltages all use the same 41.0 to 59.0 window.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_float_charge_voltage), 3, "bat_float_vol", "V (41.0~59.0)", "[41.0,59.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.absorption), 3, "bat_eod_vol", "V (41.0~59.0)", "[41.0,59.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.voltage_of_battery), 3, "equalization_vol", "V (41.0~59.0)", "[41.0,59.0]"));
        // Equalization interval is in days (1 to 90) while the execution time just below is in
        // hours (0 to 24).
        settingItems.add(new OneInputItem(context.getString(R.string.every_few_days), 3, "equalization_day", "Day (1~90)", "[1,90]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charging_execution_time), 3, "equalization_hour", "H (0~24)", "[0,24]"));
    }

    @Override
    public void initBatItems2() {
        // One title variable is reused: each getString result is consumed by the following add
        // before being overwritten, so assignments and adds must stay paired in this order.
        String title = context.getString(R.string.lithium_battery_communication_protocol);
        // The protocol code is typed as a number from 0 to 14 rather than picked from a list, and
        // its hint has no unit.
        settingItems.add(new OneInputItem(title, 3, "bms_protocol_code", "(0~14)", "[0,14]"));
        title = context.getString(R.string.maximum_battery_charging_current);
        // Charge current tops out at 120.0 A and discharge at 140.0 A; the same 1.0 to 120.0
        // window reappears for grid and generator charging current in initBatItems3.
        settingItems.add(new OneInputItem(title, 3, "bat_max_charge_current", "A (1.0~120.0)", "[1.0,120.0]"));
        title = context.getString(R.string.maximum_discharge_current_of_battery);
        settingItems.add(new OneInputItem(title, 3, "bat_max_discharge_current", "A (1.0~140.0)", "[1.0,140.0]"));
        title = context.getString(R.string.battery_capacity_cutoff_point);
        // Shutdown (0 to 35), low (20 to 50) and restart (35 to 100) capacity points are each
        // bounded on their own, and their windows overlap at the edges.
        settingItems.add(new OneInputItem(title, 3, "bat_shutdown", "% (0~35)", "[0,35]"));
        title = context.getString(R.string.low_battery_capacity_point);
        settingItems.add(new OneInputItem(title, 3, "bat_low", "% (20%~50)", "[20,50]"));
        title = context.getString(R.string.Battery_capacity_restart_point);
        settingItems.add(new OneInputItem(title, 3, "bat_restart", "% (35%~100)", "[35,100]"));
        title = context.getString(R.string.battery_voltage_cut_off_po);
        // The hint is built with String.format, so %s becomes the localized restart-point title,
        // giving (38.0~<restart title>-0.1) that names the other item instead of a number, while
        // the bound string stays the fixed [38.0,47.5].
        settingItems.add(new OneInputItem(title, 3, "bat_shutdown_vol", String.format("(38.0~%s-0.1)",
                context.getString(R.string.battery_voltage_restart_point)), "[38.0,47.5]"));
        title = context.getString(R.string.low_voltage_point_of_battery_voltage);
        // Low-voltage point uses a plain numeric hint of 38.0 to 52.0, unlike its neighbours which
        // name each other.
        settingItems.add(new OneInputItem(title, 3, "bat_low_vol", "V (38.0~52.0)", "[38.0,52.0]"));
        title = context.getString(R.string.battery_voltage_restart_point);
        // Mirror of the cut-off hint: %s becomes the cut-off title, giving (<cut-off
        // title>+0.1~59.0), while the bounds are the fixed [38.0,59.0].
        settingItems.add(new OneInputItem(title, 3, "bat_restart_vol", String.format("(%s+0.1~59.0)",
                context.getString(R.string.battery_voltage_cut_off_po)), "[38.0,59.0]"));
        title = context.getString(R.string.bat_activition);
        // Arrays.asList returns a fixed-size list backed by its arguments, so adding or removing
        // options later throws UnsupportedOperationException; the same holds for every selectItems
        // list in this class.
        List<OneSelectItem.SelectItem> items = Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.activation), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.no_activation_function), String.valueOf(0)));
        settingItems.add(new OneSelectItem(title, 2, "active_battery", items));
    }

    @Override
    public void initBatItems3() {
        // Grid and generator charging switches both use the 1/0 pairing with the m183开启 option
        // listed first.
        settingItems.add(new OneSelectItem(context.getString(R.string.Grid_charging), 2, "ex_grid_charger", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_charging), 2, "ex_gen_charger", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        String title = context.getString(R.string.charging_current_of_mains);
        settingItems.add(new OneInputItem(title, 3, "ex_grid_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));
        title = context.getString(R.string.Generator_charging_starting_capacity_point);
        // Generator charging starts at a capacity point from 10 to 100 percent, a narrower floor
        // than the 0 to 100 SOC items in initGeneratorItems.
        settingItems.add(new OneInputItem(title, 3, "ex_gen_start", "% (10~100)", "[10,100]"));
        title = context.getString(R.string.Generator_charging_current_to_battery);
        settingItems.add(new OneInputItem(title, 3, "ex_gen_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));
    }

    @Override
    public void initAdvanceItems() {
        // Parallel switch stores 1 or 0 like the other switches.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_function), 2, "in_parallel_func", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        String title = context.getString(R.string.modbus_serial_number);
        // The Modbus serial value is limited to 1 to 255, so 0 is outside the bounds.
        settingItems.add(new OneInputItem(title, 3, "modbus_serial", "(1~255)", "[1,255]"));
        settingItems.add(new OneSelectItem(context.getString(R.string.dmrs), 2, "drmsEnable", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        title = context.getString(R.string.meter_model);
        // Meter models store 0, 1, 2, 4, 5 and 6, and no option stores 3; for example the fourth
        // entry stores 4 and the last stores 6.
        settingItems.add(new OneSelectItem(title, 2, "device_mode", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem("SDM630MCT", String.valueOf(0)),
                new OneSelectItem.SelectItem("SDM120CT", String.valueOf(1)),
                new OneSelectItem.SelectItem("SDM230", String.valueOf(2)),
                new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)),
                new OneSelectItem.SelectItem("DDSU666", String.valueOf(5)),
                new OneSelectItem.SelectItem("DTSU666", String.valueOf(6))})));
        settingItems.add(new OneSelectItem(context.getString(R.string.n_pe_enable), 2, "npe_enable", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        // CT direction stores 0 for the to_grid option and 1 for to_machine.
        settingItems.add(new OneSelectItem(context.getString(R.string.ct_direction), 2, "ct_direction", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1))})));
        title = context.getString(R.string.ct_ratio);
        // The CT ratio hint has no unit and allows 100 to 15000.
        settingItems.add(new OneInputItem(title, 3, "ct_ratio", "(100~15000)", "[100,15000]"));
        //afci相关
        settingItems.add(new OneSelectItem(context.getString(R.string.afci_enable), 2, SettingKey.ItemKey.ENABLE_AFCI, Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))})));
        // Unlike the switches above, these AFCI and BMS items list the m184关闭 option (0) before
        // m183开启 (1), and take their keys from SettingKey.ItemKey constants rather than string
        // literals.
        settingItems.add(new OneSelectItem(context.getString(R.string.afci_reset), 2, SettingKey.ItemKey.AFCI_RESET, Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))})));
        settingItems.add(new OneSelectItem(context.getString(R.string.bms_comm_error_inverter_stop), 2, SettingKey.ItemKey.BMS_ERROR_STOP, Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))})));

        // Master is stored as 0 and slave as 1.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_master_slave_select), 2, SettingKey.ItemKey.MASTER_SLAVE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.master_host), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.slave_client), String.valueOf(1))})));
        // Phase selection stores 0, 1 and 2 for the phase_a, phase_b and phase_c options.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_phase_select), 2, SettingKey.ItemKey.PARALLEL_PHASE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.phase_a), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.phase_b), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.phase_c), String.valueOf(2))})));
        // The three-phase parallel switch returns to the 1-first ordering used by the earlier
        // switches.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_three_phase_enable), 2, SettingKey.ItemKey.PARALLEL_THREE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
    }

    @Override
    public void initSystemModelItems() {
        // Quick-setup switch stores 1 or 0 with the usual pairing.
        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_quick_setup), 2, "self_consumption_quick_set", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        // Operation mode values start at 1 and run to 3; there is no option storing 0.
        settingItems.add(new OneSelectItem(context.getString(R.string.system_operation_mode), 2, "sys_work_mode", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.grid_connection_mode), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_backup_load), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_home_load), String.valueOf(3))})));
        // The two sell switches and the peak-shaving switch all follow the same 1/0 pattern.
        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_pv_shell), 2, "zero_load_sell", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        settingItems.add(new OneSelectItem(context.getString(R.string.zero_export_limit_pv_shell), 2, "zero_ct_sell", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));
        settingItems.add(new OneSelectItem(context.getString(R.string.power_grid_peak_shaving_enable), 2, "grid_peak_shav_enable", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))})));

        // Grid output limit uses 0 to 9999 W, the same bounds given to maxPowerRang on each time
        // period in initSystemModelItems2.
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_power_output_of_grid_connection), 3, "psell_max", "W (0~9999)", "[0,9999]"));
        // Energy management mode stores 0 for the mSpf5k_电池优先 option and 1 for self_consumption.
        settingItems.add(new OneSelectItem(context.getString(R.string.energy_management_mode), 2, "energy_mode", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.mSpf5k_电池优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.self_consumption), String.valueOf(1))})));
        // Peak-shaving power must be at least 1000 W, up to 20000 W.
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_of_power_grid), 3, "pgrid_peak", "W (1000~20000)", "[1000,20000]"));
    }

    @Override
    public void initSystemModelItems2() {
        // Seven titles: index 0 is the time-of-use switch and indices 1 to 6 append a space and
        // the number to the localized multiple_time_periods text, so index 3 yields that text
        // followed by " 3".
        String[] titles = {context.getString(R.string.time_enable),
                context.getString(R.string.multiple_time_periods) + " 1",
                context.getString(R.string.multiple_time_periods) + " 2",
                context.getString(R.string.multiple_time_periods) + " 3",
                context.getString(R.string.multiple_time_periods) + " 4",
                context.getString(R.string.multiple_time_periods) + " 5",
                context.getString(R.string.multiple_time_periods) + " 6"};

        // titles, types and keys are parallel arrays read with the same index; the loop runs over
        // titles.length, so a shorter types or keys array would throw
        // ArrayIndexOutOfBoundsException.
        int[] types = new int[]{2, 5, 5, 5, 5, 5, 5};
        String[] keys = {"time_use", "time_segment1", "time_segment2", "time_segment3", "time_segment4", "time_segment5", "time_segment6"};

        // The battery-voltage hint names the float charge voltage title instead of a number: with
        // %s replaced it reads (0~<float charge voltage title>).
        String bat_v_unit = String.format("(0~%s)", context.getString(R.string.bat_float_charge_voltage));
        // These titles are fetched once before the loop and the same String instances are assigned
        // to all six period items.
        String charge_title = context.getString(R.string.m154充电模式);
        String power_title = context.getString(R.string.maximum_discharge_power);
        String bat_v_title = context.getString(R.string.m电池电压);
        String soc_title = context.getString(R.string.bat_soc);

        for (int i = 0; i < titles.length; i++) {
            // Index 0 becomes the time_use switch with type 2; every other index becomes a
            // PeriodModelItem with type 5, so i=4 yields key time_segment4.
            if (i == 0) {
                // Built through the no-argument constructor and direct field assignment rather
                // than the multi-argument constructor used in the earlier groups.
                OneSelectItem item0 = new OneSelectItem();
                item0.title = titles[i];
                item0.itemType = types[i];
                item0.key = keys[i];
                item0.selectItems = Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))});

                settingItems.add(item0);
            } else {
                PeriodModelItem item1 = new PeriodModelItem();
                item1.title = titles[i];
                item1.key = keys[i];
                item1.itemType = types[i];
                // Each period's power limit shares 0 to 9999 W with psell_max, and its SOC bounds
                // of 35 to 100 match the restart capacity point in initBatItems2.
                item1.maxPowerUnit = "W (0~9999)";
                item1.batVolUnit = bat_v_unit;
                item1.batSocUnit = "% (35~100)";
                item1.maxPowerRang = "[0,9999]";
                // Bound strings follow the same [min,max] form as the input items.
                item1.batVolRang = "[0,0.0]";
                item1.batSocRang = "[35,100]";
                item1.chargeModelTitle = charge_title;
                item1.maxPowerTitle = power_title;
                item1.batVolTitle = bat_v_title;
                item1.batSocTitle = soc_title;
                // Every period starts from 00:00 to 00:00; the hour and minute fields and the
                // startTime and endTime strings are set separately, so a change to one must be
                // mirrored in the other.
                item1.start_hh = 0;
                item1.start_mm = 0;
                item1.end_hh = 0;
                item1.end_mm = 0;
                item1.startTime = "00:00~00";
                item1.endTime = "00:00~00";
                // Charge-mode options store 0 to 3 in list order; a new list is built on each
                // pass, so no two period items share a selectItems list.
                item1.selectItems = Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.no_charge), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.grid_charge), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.generator_charging), String.valueOf(2)),
                        new OneSelectItem.SelectItem(context.getString(R.string.mains_generator_charging), String.valueOf(3))});
                settingItems.add(item1);
            }
        }
    }

    @Override
    public void initGridItems() {
        // Ten titles, one per grid setting, read by index together with the arrays below.
        String[] titles = {context.getString(R.string.并网重连时间), context.getString(R.string.m电网频率),
                context.getString(R.string.high_voltage_protection_point_of_power_grid),
                context.getString(R.string.low_voltage_protection_point_of_power_grid),
                context.getString(R.string.high_power_grid_frequency_protection_point),
                context.getString(R.string.low_protection_point_of_grid_frequency),
                context.getString(R.string.grid_voltage_range_high),
                context.getString(R.string.grid_voltage_range_low),
                context.getString(R.string.grid_frequency_range_high),
                context.getString(R.string.grid_frequency_range_low)
        };
        // types, keys, rangeSs and ranges run parallel to titles with ten entries each; index 1 is
        // the only type 2 entry.
        int[] types = {3, 2, 3, 3, 3, 3, 3, 3, 3, 3};
        String[] keys = {"reconn_time", "grid_freq", "pv_grid_voltage_high", "pv_grid_voltage_low", "pv_grid_freq_high", "pv_grid_freq_low",
                "safety_grid_volt_high", "safety_grid_volt_low", "safety_grid_freq_high", "safety_grid_freq_low"};

        // The protection-point hints refer to each other: index 2 reads <low point
        // title>+0.1~280.0V and index 3 reads 180.0~<high point title>-0.1V, both built with
        // String.format.
        String[] rangeSs = new String[]{"s (0~600)", "(Hz)", String.format("%s+0.1~280.0V", context.getString(R.string.low_voltage_protection_point_of_power_grid)),
                String.format("180.0~%s-0.1V", context.getString(R.string.high_voltage_protection_point_of_power_grid)), "", "", "V (0~300.0)", "V (0~300.0)", "Hz (45.00~55.00)", "Hz (45.00~55.00)"};
        String[] ranges = new String[]{"[0,600]", "", "[0.0,0.0]", "[0.0,0.0]", "", "", "[0.0,300.0]", "[0.0,300.0]", "[45.00,55.00]", "[45.00,55.00]"};

        for (int i = 0; i < titles.length; i++) {
            // The branch is chosen by key rather than by type; for i=1 the key is grid_freq, which
            // yields a select item storing 0 for 50Hz and 1 for 60Hz.
            if (keys[i].equals("grid_freq") || keys[i].equals("grid_rule")) {
                OneSelectItem item = new OneSelectItem();
                item.title = titles[i];
                item.itemType = types[i];
                item.key = keys[i];
                if (keys[i].equals("grid_freq")) {//50Hz or 60Hz
                    item.selectItems = Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem("50Hz", String.valueOf(0)), new OneSelectItem.SelectItem("60Hz", String.valueOf(1))});
                } else {//Region A-NZ
                    item.selectItems = Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem("Region A", String.valueOf(8)), new OneSelectItem.SelectItem("Region B", String.valueOf(9)),
                            new OneSelectItem.SelectItem("Region C", String.valueOf(10)), new OneSelectItem.SelectItem("Region NZ", String.valueOf(11))});
                }
                settingItems.add(item);
            } else {
                // Every other index becomes an input item whose hint and bounds come from
                // rangeSs[i] and ranges[i]; for example i=8, safety_grid_freq_high, gets Hz
                // (45.00~55.00) and [45.00,55.00].
                OneInputItem item = new OneInputItem();
                item.title = titles[i];
                item.rangeS = rangeSs[i];
                item.range = ranges[i];
                item.key = keys[i];
                item.itemType = types[i];
                settingItems.add(item);
            }
        }
    }

    @Override
    public void initHlVolItems() {
        // getString with a format argument substitutes the stage number into the localized text,
        // giving one title per stage 1 to 3 for voltage and time alike.
        String[] titles = {context.getString(R.string.high_and_low_voltage_crossing_function_switch),
                context.getString(R.string.high_voltage_traversing, "1"), context.getString(R.string.high_voltage_ride_through, "1"),
                context.getString(R.string.high_voltage_traversing, "2"), context.getString(R.string.high_voltage_ride_through, "2"),
                context.getString(R.string.high_voltage_traversing, "3"), context.getString(R.string.high_voltage_ride_through, "3"),
                context.getString(R.string.low_voltage_traversing, "1"), context.getString(R.string.low_voltage_ride_through, "1"),
                context.getString(R.string.low_voltage_traversing, "2"), context.getString(R.string.low_voltage_ride_through, "2"),
                context.getString(R.string.low_voltage_traversing, "3"), context.getString(R.string.low_voltage_ride_through, "3")
        };
        int[] types = {2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        // After the switch at index 0, keys come in value and time pairs: odd indexes hold
        // voltages and even ones their times, so indexes 3 and 4 are hvrt2_ee and hvrt2_time_ee; 1
        // to 6 are high stages and 7 to 12 low.
        String[] keys = {"lh_vrt", "hvrt_ee", "hvrt_time_ee", "hvrt2_ee", "hvrt2_time_ee", "hvrt3_ee", "hvrt3_time_ee", "lvrt_ee", "lvrt_time_ee", "lvrt2_ee", "lvrt2_time_ee", "lvrt3_ee", "lvrt3_time_ee"};

        // Hints and bounds follow the same odd and even pattern: voltages 0 to 300.0 V and times 0
        // to 600.00 s, with index 0 left empty because it is the switch.
        String[] rangeSs = new String[]{"", "V (0~300.0)", "S (0~600.00)", "V (0~300.0)", "S (0~600.00)", "V (0~300.0)", "S (0~600.00)", "V (0~300.0)", "S (0~600.00)",
                "V (0~300.0)", "S (0~600.00)", "V (0~300.0)", "S (0~600.00)"};
        String[] ranges = new String[]{"", "[0,300.0]", "[0,600.00]", "[0,300.0]", "[0,600.00]", "[0,300.0]", "[0,600.00]", "[0,300.0]", "[0,600.00]",
                "[0,300.0]", "[0,600.00]", "[0,300.0]", "[0,600.00]"};

        for (int i = 0; i < titles.length; i++) {
            // Only index 0, lh_vrt, becomes a switch storing 1 or 0; the other twelve are input
            // items.
            if (i == 0) {
                OneSelectItem item0 = new OneSelectItem();
                item0.title = titles[i];
                item0.itemType = types[i];
                item0.key = keys[i];
                item0.selectItems = Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))});

                settingItems.add(item0);
            } else {
                OneInputItem item1 = new OneInputItem();
                item1.title = titles[i];
                item1.rangeS = rangeSs[i];
                item1.range = ranges[i];
                item1.key = keys[i];
                item1.itemType = types[i];
                settingItems.add(item1);
            }
        }
    }

    @Override
    public void initHlFrencyItems() {
        // Same layout as initHlVolItems: a switch at index 0, then high-frequency stages 1 to 3
        // and low-frequency stages 1 to 3 as frequency and time pairs.
        String[] titles = {context.getString(R.string.high_and_low_frequency_traversal_function_switch),
                context.getString(R.string.high_frequency_crossing_order, "1"), context.getString(R.string.high_frequency_traversing_order_time, "1"),
                context.getString(R.string.high_frequency_crossing_order, "2"), context.getString(R.string.high_frequency_traversing_order_time, "2"),
                context.getString(R.string.high_frequency_crossing_order, "3"), context.getString(R.string.high_frequency_traversing_order_time, "3"),
                context.getString(R.string.low_frequency_crossing_order, "1"), context.getString(R.string.low_frequency_crossing, "1"),
                context.getString(R.string.low_frequency_crossing_order, "2"), context.getString(R.string.low_frequency_crossing, "2"),
                context.getString(R.string.low_frequency_crossing_order, "3"), context.getString(R.string.low_frequency_crossing, "3")
        };
        int[] types = {2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        String[] keys = {"lh_frt", "hfrt_ee", "hfrt_time_ee", "hfrt2_ee", "hfrt2_time_ee", "hfrt3_ee", "hfrt3_time_ee", "lfrt_ee", "lfrt_time_ee", "lfrt2_ee", "lfrt2_time_ee", "lfrt3_ee", "lfrt3_time_ee"};

        // High and low frequency thresholds share 45.00 to 66.00 Hz, and every stage time allows 0
        // to 600.00 s.
        String[] rangeSs = new String[]{"", "Hz (45.00~66.00)", "S (0~600.00)", "Hz (45.00~66.00)", "S (0~600.00)", "Hz (45.00~66.00)", "S (0~600.00)", "Hz (45.00~66.00)", "S (0~600.00)",
                "Hz (45.00~66.00)", "S (0~600.00)", "Hz (45.00~66.00)", "S (0~600.00)"};
        String[] ranges = new String[]{"", "[45.00,66.00]", "[0,600.00]", "[45.00,66.00]", "[0,600.00]", "[45.00,66.00]", "[0,600.00]", "[45.00,66.00]", "[0,600.00]",
                "[45.00,66.00]", "[0,600.00]", "[45.00,66.00]", "[0,600.00]"};

        for (int i = 0; i < titles.length; i++) {
            // Index 0, lh_frt, is the only switch; it stores 1 or 0 with the usual pairing.
            if (i == 0) {
                OneSelectItem item0 = new OneSelectItem();
                item0.title = titles[i];
                item0.itemType = types[i];
                item0.key = keys[i];
                item0.selectItems = Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))});

                settingItems.add(item0);
            } else {
                OneInputItem item1 = new OneInputItem();
                item1.title = titles[i];
                item1.rangeS = rangeSs[i];
                item1.range = ranges[i];
                item1.key = keys[i];
                item1.itemType = types[i];
                settingItems.add(item1);
            }
        }
    }

    @Override
    public void initGrid() {
        // Grid code options store 0 and 7, so the stored value again differs from the list
        // position.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_code), 2, "grid_rule", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                new OneSelectItem.SelectItem("NRS097", String.valueOf(7))})));
        // Voltage type offers a single option storing 1, so the list cannot be set to any other
        // value.
        settingItems.add(new OneSelectItem(context.getString(R.string.voltage_type), 2, "grid_volt_type", Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1))})));
    }

    @Override
    public void initBasesetItems() {
        // Three entries: the system time, a factory reset and a restart, read by index with types
        // and keys.
        String[] titles = {context.getString(R.string.mSpf5k_系统时间),
                context.getString(R.string.factory_reset), context.getString(R.string.restart_storage_machine)};
        int[] types = {4, 2, 2};
        String[] keys = {"pf_sys_time_multi", "factor_reset", "restart_spm"};

        for (int i = 0; i < titles.length; i++) {
            // The branch is chosen by key: pf_sys_time_multi becomes a OneDateItem of type 4 with
            // no options or bounds, and the other two become yes/no items where m是 stores 1 and m否
            // stores 0.
            if (keys[i].equals("pf_sys_time_multi")) {
                OneDateItem dateItem = new OneDateItem();
                dateItem.title = titles[i];
                dateItem.itemType = types[i];
                dateItem.key = keys[i];
                settingItems.add(dateItem);
            } else {
                OneSelectItem selectItem = new OneSelectItem();
                selectItem.title = titles[i];
                selectItem.itemType = types[i];
                selectItem.key = keys[i];
                selectItem.selectItems = Arrays.asList(new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))});
                settingItems.add(selectItem);
            }
        }
    }
}
