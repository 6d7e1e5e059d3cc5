/*
 * Builds the settings list for one storage-inverter device type by overriding a series of init
 * hooks inherited from SphSettingBean. Each hook adds item descriptors to the inherited
 * settingItems list and uses the inherited context for localized labels. Every descriptor pairs a
 * display label with a key string, and the key is the only link between a row and the device
 * parameter it stands for. Selection rows use OneSelectItem with type number 2 and label-to-code
 * pairs. Free-entry rows use OneInputItem with type number 3, a unit hint and a bracketed range.
 * The single date row uses OneDateItem with type number 4.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

/**
 * Holds no fields of its own; settingItems and context used throughout come from SphSettingBean.
 */
public class SphAu21308SettingBean extends SphSettingBean {

    /**
     * Passes both arguments straight to the superclass without reading them, so any use of
     * codeValue happens there.
     */
    public SphAu21308SettingBean(Context context, String codeValue) {
        super(context, codeValue);
    }

    /**
     * 初始化系统配置
     */
    @Override
    public void initSystemModelItems() {
        // Every on/off selection in this class has the same shape: the open label maps to code "1"
        // and the close label to "0", built with String.valueOf so codes are strings. Changing a
        // code here changes the value tied to that key, not just the wording shown.
        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_quick_setup), 2, "self_consumption_quick_set", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // The operation mode offers codes 1, 2 and 3 only, so a device value of 0 has no matching
        // label in this list.
        settingItems.add(new OneSelectItem(context.getString(R.string.system_operation_mode), 2, "sys_work_mode", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.grid_connection_mode), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_backup_load), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_home_load), String.valueOf(3))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_pv_shell), 2, "zero_load_sell", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.zero_export_limit_pv_shell), 2, "zero_ct_sell", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        settingItems.add(new OneSelectItem(context.getString(R.string.power_grid_peak_shaving_enable), 2, "grid_peak_shav_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // Input rows carry their limits twice, as a unit-first hint such as "W (0~9999)" and as a
        // bracketed "[0,9999]" string; the two are written separately, so a changed limit needs
        // both edited.
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_power_output_of_grid_connection), 3, "psell_max", "W (0~9999)", "[0,9999]"));
        // Here 0 is a real choice rather than "off": 0 is the battery-priority label and 1 is
        // self-consumption.
        settingItems.add(new OneSelectItem(context.getString(R.string.energy_management_mode), 2, "energy_mode", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.mSpf5k_电池优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.self_consumption), String.valueOf(1))
        )));
        // The peak-shaving threshold has a floor of 1000 W, so an entry of 500 lies outside
        // "[1000,20000]" even though it fits the 0 to 9999 range of psell_max above.
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_of_power_grid), 3, "pgrid_peak", "W (1000~20000)", "[1000,20000]"));
    }

    @Override
    public void initSystemModelItems2() {
        // The time-of-use switch comes first, followed by six period rows built the same way.
        settingItems.add(new OneSelectItem(context.getString(R.string.time_enable), 2, "time_use", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // createTouPeriodItem comes from the superclass; each call passes a period index from 1 to
        // 6, the matching key "time_segmentN", and the same watt hint and "[0,9999]" range, so a
        // seventh period would take one more call with index 7 and key "time_segment7".
        settingItems.add(createTouPeriodItem(1, "time_segment1", "W (0~9999)", "[0,9999]"));
        settingItems.add(createTouPeriodItem(2, "time_segment2", "W (0~9999)", "[0,9999]"));
        settingItems.add(createTouPeriodItem(3, "time_segment3", "W (0~9999)", "[0,9999]"));
        settingItems.add(createTouPeriodItem(4, "time_segment4", "W (0~9999)", "[0,9999]"));
        settingItems.add(createTouPeriodItem(5, "time_segment5", "W (0~9999)", "[0,9999]"));
        settingItems.add(createTouPeriodItem(6, "time_segment6", "W (0~9999)", "[0,9999]"));
    }

    @Override
    public void initGridItems() {
        settingItems.add(new OneInputItem(context.getString(R.string.并网重连时间), 3, "reconn_time", "s (0~600)", "[0,600]"));
        // Frequency codes are 0 for 50Hz and 1 for 60Hz; these labels are literal text, not string
        // resources, so they are not localized.
        settingItems.add(new OneSelectItem(context.getString(R.string.m电网频率), 2, "grid_freq", Arrays.asList(
                new OneSelectItem.SelectItem("50Hz", String.valueOf(0)),
                new OneSelectItem.SelectItem("60Hz", String.valueOf(1))
        )));
        // The hint is built with String.format, putting the low-voltage row's localized label in
        // front of "+0.1~280.0V", so it tells the user the high point sits at least 0.1 V above
        // the low point; with a low point of 190.0 the hint reads as a minimum of 190.1.
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_protection_point_of_power_grid), 3, "pv_grid_voltage_high", String.format("%s+0.1~280.0V", context.getString(R.string.low_voltage_protection_point_of_power_grid)), "[0.0,0.0]"));
        // Mirror of the row above: the hint takes the high-voltage label and reads "180.0~<high
        // label>-0.1V", so the two rows bound each other in their hint text.
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_protection_point_of_power_grid), 3, "pv_grid_voltage_low", String.format("180.0~%s-0.1V", context.getString(R.string.high_voltage_protection_point_of_power_grid)), "[0.0,0.0]"));
        // These two frequency protection rows pass empty strings for both the hint and the range.
        settingItems.add(new OneInputItem(context.getString(R.string.high_power_grid_frequency_protection_point), 3, "pv_grid_freq_high", "", ""));
        settingItems.add(new OneInputItem(context.getString(R.string.low_protection_point_of_grid_frequency), 3, "pv_grid_freq_low", "", ""));
        // The safety voltage rows use one decimal place, "0~300.0" V, while the safety frequency
        // rows below use two, "45.00~55.00" Hz.
        settingItems.add(new OneInputItem(context.getString(R.string.grid_voltage_range_high), 3, "safety_grid_volt_high", "V (0~300.0)", "[0.0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.grid_voltage_range_low), 3, "safety_grid_volt_low", "V (0~300.0)", "[0.0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.grid_frequency_range_high), 3, "safety_grid_freq_high", "Hz (45.00~55.00)", "[45.00,55.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.grid_frequency_range_low), 3, "safety_grid_freq_low", "Hz (45.00~55.00)", "[45.00,55.00]"));
    }

    @Override
    public void initHlVolItems() {
        // Master switch for the ride-through rows that follow; all twelve rows are added after it
        // regardless of its value.
        settingItems.add(new OneSelectItem(context.getString(R.string.high_and_low_voltage_crossing_function_switch), 2, "lh_vrt", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // getString with a second argument formats the resource string with it, so one label
        // resource serves stages "1", "2" and "3"; the keys differ per stage, as hvrt_ee, hvrt2_ee
        // and hvrt3_ee, with no digit in the first stage's key.
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing, "1"), 3, "hvrt_ee", "V (0~300.0)", "[0,300.0]"));
        // Each voltage row is followed by its time row in seconds, 0 to 600.00 with two decimals,
        // and all three high stages are added before the low stages.
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through, "1"), 3, "hvrt_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing, "2"), 3, "hvrt2_ee", "V (0~300.0)", "[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through, "2"), 3, "hvrt2_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing, "3"), 3, "hvrt3_ee", "V (0~300.0)", "[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through, "3"), 3, "hvrt3_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing, "1"), 3, "lvrt_ee", "V (0~300.0)", "[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through, "1"), 3, "lvrt_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing, "2"), 3, "lvrt2_ee", "V (0~300.0)", "[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through, "2"), 3, "lvrt2_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing, "3"), 3, "lvrt3_ee", "V (0~300.0)", "[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through, "3"), 3, "lvrt3_time_ee", "S (0~600.00)", "[0,600.00]"));
    }

    @Override
    public void initHlFrencyItems() {
        // Same layout as the voltage ride-through block: a switch, then three high stages and
        // three low stages, each a frequency row followed by a time row.
        settingItems.add(new OneSelectItem(context.getString(R.string.high_and_low_frequency_traversal_function_switch), 2, "lh_frt", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // All six frequency stages share 45.00 to 66.00 Hz, a wider range than the 45.00 to 55.00
        // Hz safety range in initGridItems.
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order, "1"), 3, "hfrt_ee", "Hz (45.00~66.00)", "[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time, "1"), 3, "hfrt_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order, "2"), 3, "hfrt2_ee", "Hz (45.00~66.00)", "[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time, "2"), 3, "hfrt2_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order, "3"), 3, "hfrt3_ee", "Hz (45.00~66.00)", "[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time, "3"), 3, "hfrt3_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order, "1"), 3, "lfrt_ee", "Hz (45.00~66.00)", "[45.00,66.00]"));
        // The low-frequency time rows take their labels from the low_frequency_crossing resource,
        // while their keys still follow the lfrtN_time_ee pattern.
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing, "1"), 3, "lfrt_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order, "2"), 3, "lfrt2_ee", "Hz (45.00~66.00)", "[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing, "2"), 3, "lfrt2_time_ee", "S (0~600.00)", "[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order, "3"), 3, "lfrt3_ee", "Hz (45.00~66.00)", "[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing, "3"), 3, "lfrt3_time_ee", "S (0~600.00)", "[0,600.00]"));
    }

    @Override
    public void initAdvanceItems() {
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_function), 2, "in_parallel_func", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // The Modbus serial number must lie between 1 and 255, so 0 is outside the range string.
        settingItems.add(new OneInputItem(context.getString(R.string.modbus_serial_number), 3, "modbus_serial", "(1~255)", "[1,255]"));
        // This key is camel case, unlike the snake-case keys elsewhere in the class, so a search
        // by naming pattern would miss it.
        settingItems.add(new OneSelectItem(context.getString(R.string.dmrs), 2, "drmsEnable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // Meter codes are 0, 1, 4, 5 and 6, with 2 and 3 unused, so a code is not the row's
        // position: picking DDSU666, the fourth entry, gives "5". Meter names are literal text,
        // not resources.
        settingItems.add(new OneSelectItem(context.getString(R.string.meter_model), 2, "device_mode", Arrays.asList(
                new OneSelectItem.SelectItem("SDM630MCT", String.valueOf(0)),
                new OneSelectItem.SelectItem("SDM120CT/230", String.valueOf(1)),
                new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)),
                new OneSelectItem.SelectItem("DDSU666", String.valueOf(5)),
                new OneSelectItem.SelectItem("DTSU666", String.valueOf(6))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.n_pe_enable), 2, "npe_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // CT direction uses 0 for toward the grid and 1 for toward the machine, so 0 is not "off"
        // here.
        settingItems.add(new OneSelectItem(context.getString(R.string.ct_direction), 2, "ct_direction", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1))
        )));
        // The CT ratio is bounded to 100 through 10000 by the bracketed range.
        settingItems.add(new OneInputItem(context.getString(R.string.ct_ratio), 3, "ct_ratio", "(100,10000)", "[100,10000]"));
    }

    @Override
    public void initGeneratorItems() {
        // Generator mode codes are 0, 2, 3, 4 and 5, with 1 never offered, so choosing "Manually
        // Start", the second entry, gives "2". These labels are fixed English text.
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_working_mode), 2, "gen_work_mode", Arrays.asList(
                new OneSelectItem.SelectItem("Automatic Start", String.valueOf(0)),
                new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                new OneSelectItem.SelectItem("AC Couple On Load Side", String.valueOf(4)),
                new OneSelectItem.SelectItem("AC Couple On Grid Side", String.valueOf(5))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.on_grid_always_on), 2, "ongrid_always", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // Generator power is entered in watts, 0 to 16000.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_power), 3, "gen_raped_power", "W (0~16000)", "[0,16000]"));
        // Cut-off and cut-on come as separate rows for battery voltage, 30.0 to 60.0 V, and for
        // state of charge, 0 to 100 %; each pair shares one range, and neither hint refers to the
        // other row, unlike the grid voltage rows.
        settingItems.add(new OneInputItem(context.getString(R.string.off_v), 3, "cutoff_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_v), 3, "cuton_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.off_soc), 3, "cutoff_soc", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_soc), 3, "cuton_soc", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_couple_frequency_high), 3, "ac_couplefreq_high", "Hz (45.00~65.00)", "[45.00,65.00]"));
        // High and low generator windows do not overlap: voltage high 250.0 to 270.0 V against low
        // 150.0 to 200.0 V, and frequency high 63.00 to 67.00 Hz against low 42.00 to 47.00 Hz.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hvol), 3, "wgen_volt_high", "V (250.0~270.0)", "[250.0,270.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lvol), 3, "wgen_volt_low", "V (150.0~200.0)", "[150.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hfrency), 3, "wgen_freq_high", "Hz (63.00~67.00)", "[63.00,67.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lfrency), 3, "wgen_freq_low", "Hz (42.00~47.00)", "[42.00,47.00]"));
        // Warm-up and cool-down share 300 to 600 seconds, so a value under five minutes is outside
        // the range string.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_warm_time), 3, "wgen_warmup_time", "s (300~600)", "[300,600]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_cooling_time), 3, "wgen_cooldown_time", "s (300~600)", "[300,600]"));
        // Maximum run time is in hours with one decimal, from 0.5 to 24.0, so half an hour is the
        // shortest value the range string allows.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_run_time), 3, "wgen_max_run_time", "h (0.5~24.0)", "[0.5,24.0]"));
        // Smart load uses the enable and not-enable labels instead of open and close, with the
        // same "1" and "0" codes.
        settingItems.add(new OneSelectItem(context.getString(R.string.smartload_enable), 2, "smart_load", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )));
        // Smart-load thresholds reuse the generator's 30.0 to 60.0 V and 0 to 100 % ranges.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_off), 3, "smart_load_voltage_off", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_on), 3, "smart_load_voltage_on", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_off), 3, "smart_load_soc_off", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_on), 3, "smart_load_soc_on", "% (0~100)", "[0,100]"));
    }

    @Override
    public void initGrid() {
        // Only two grid codes are offered, 0 and 24; the gap shows that stored values are device
        // codes, not list indexes.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_code), 2, "grid_rule", Arrays.asList(
                new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                new OneSelectItem.SelectItem("CEI0_21", String.valueOf(24))
        )));
        // The voltage type list has a single entry with code 1, so no other value can be picked
        // here.
        settingItems.add(new OneSelectItem(context.getString(R.string.voltage_type), 2, "grid_volt_type", Arrays.asList(
                new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1))
        )));
    }

    @Override
    public void initBasesetItems() {
        // The only date row in the class, type number 4; it takes just a label and a key, with no
        // hint or range.
        settingItems.add(new OneDateItem(context.getString(R.string.mSpf5k_系统时间), 4, "pf_sys_time_multi"));
        // Factory reset and restart are selections of yes "1" and no "0", using the yes/no labels
        // instead of open/close.
        settingItems.add(new OneSelectItem(context.getString(R.string.factory_reset), 2, "factor_reset", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.restart_storage_machine), 2, "restart_spm", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))
        )));
    }

    @Override
    public void initBatItems2() {
        // The BMS protocol is typed as a number from 0 to 14 rather than chosen from a list, so no
        // names are shown for the codes.
        settingItems.add(new OneInputItem(context.getString(R.string.lithium_battery_communication_protocol), 3, "bms_protocol_code", "(0~14)", "[0,14]"));
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_battery_charging_current), 3, "bat_max_charge_current", "A (1.0~120.0)", "[1.0,120.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_discharge_current_of_battery), 3, "bat_max_discharge_current", "A (1.0~140.0)", "[1.0,140.0]"));
        // The three capacity points meet at 35 %: cut-off 0 to 35, low 20 to 50 and restart 35 to
        // 100, so cut-off and restart can both be 35.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_capacity_cutoff_point), 3, "bat_shutdown", "% (0~35)", "[0,35]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_battery_capacity_point), 3, "bat_low", "% (20%~50)", "[20,50]"));
        settingItems.add(new OneInputItem(context.getString(R.string.Battery_capacity_restart_point), 3, "bat_restart", "% (35%~100)", "[35,100]"));
        // The hint embeds the restart-point label with String.format, telling the user the cut-off
        // voltage stays 0.1 V below the restart voltage, while the bracketed range gives fixed
        // limits of 38.0 and 47.5.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_cut_off_po), 3, "bat_shutdown_vol", String.format("(38.0~%s-0.1)", context.getString(R.string.battery_voltage_restart_point)), "[38.0,47.5]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_point_of_battery_voltage), 3, "bat_low_vol", "V (38.0~52.0)", "[38.0,52.0]"));
        // Mirror of the cut-off row: the hint puts the cut-off label before "+0.1~59.0", and the
        // range string spans 38.0 to 59.0, so the gap between the two points appears only in the
        // hint text.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_restart_point), 3, "bat_restart_vol", String.format("(%s+0.1~59.0)", context.getString(R.string.battery_voltage_cut_off_po)), "[38.0,59.0]"));
        // Battery activation codes are 1 for activation and 0 for no activation.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_activition), 2, "active_battery", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.activation), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.no_activation_function), String.valueOf(0))
        )));
    }

    @Override
    public void initBatItems3() {
        // Grid charging and generator charging are separate switches, each with its own current
        // row below.
        settingItems.add(new OneSelectItem(context.getString(R.string.Grid_charging), 2, "ex_grid_charger", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_charging), 2, "ex_gen_charger", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // Mains and generator charging currents share 1.0 to 120.0 A, the same ceiling as the
        // maximum battery charging current in initBatItems2.
        settingItems.add(new OneInputItem(context.getString(R.string.charging_current_of_mains), 3, "ex_grid_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));
        // The generator charging start point runs from 10 to 100 %, so 0 lies outside the range
        // string.
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_starting_capacity_point), 3, "ex_gen_start", "% (10~100)", "[10,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_current_to_battery), 3, "ex_gen_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));
    }
}
