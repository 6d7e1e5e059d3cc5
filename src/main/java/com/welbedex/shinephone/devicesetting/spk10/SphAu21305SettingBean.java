/*
 * Builds the setting descriptors a device settings screen shows for one device model, grouped by
 * topic: system and energy modes, time-of-use periods, grid limits, voltage and frequency
 * ride-through, advanced wiring, generator and smart load, grid code, basic actions and battery
 * limits. Each overridden init method appends to the inherited settingItems and uses the inherited
 * context to look up localized labels. None of them clears the list, so calling the same method
 * twice appends its items again. Select descriptors pair each localized option with a numeric code
 * held as a string. Input descriptors pair a key with a unit hint and a bracketed "min,max"
 * string.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

/**
 * Declares no fields of its own. The context and settingItems it uses come from SphSettingBean,
 * and each override here only appends descriptors.
 */
public class SphAu21305SettingBean extends SphSettingBean {

    /**
     * Passes the context and serial number straight to the base constructor. Nothing
     * model-specific happens until one of the init methods runs.
     */
    public SphAu21305SettingBean(Context context, String deviceSn) {
        super(context,deviceSn);
    }

    /**
     * Adds eight system-level items in this order: four on/off toggles, two mode selects and two
     * power inputs.
     */
    @Override
    public void initSystemModelItems() {
        // Sets the toggle convention used throughout: the "on" option carries code "1" and "off"
        // carries "0". Every select item here is built with 2 as its second argument, inputs use 3
        // and the date item uses 4.
        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_quick_setup),
                2, "self_consumption_quick_set", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        // Work mode codes start at 1, not 0: 1 is grid connection, 2 is export limit to backup
        // load and 3 is export limit to home load.
        settingItems.add(new OneSelectItem(context.getString(R.string.system_operation_mode),
                2, "sys_work_mode", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.grid_connection_mode), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_backup_load), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_home_load), String.valueOf(3))
        )));

        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_pv_shell),
                2, "zero_load_sell", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        settingItems.add(new OneSelectItem(context.getString(R.string.zero_export_limit_pv_shell),
                2, "zero_ct_sell", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        settingItems.add(new OneSelectItem(context.getString(R.string.power_grid_peak_shaving_enable),
                2, "grid_peak_shav_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        // The hint shows the unit and bounds to the user. The last argument repeats the same
        // bounds in bracket form, "[0,9999]".
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_power_output_of_grid_connection), 3,
                "psell_max", "W (0~9999)",
                "[0,9999]"));


        // Here the first option has code "0": battery priority is 0 and self-consumption is 1, the
        // reverse of the toggles' order.
        settingItems.add(new OneSelectItem(context.getString(R.string.energy_management_mode),
                2, "energy_mode", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.mSpf5k_电池优先), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.self_consumption), String.valueOf(1))
        )));


        // Unlike the other power input, this lower bound is 1000, so 0 falls outside
        // "[1000,20000]".
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_of_power_grid), 3,
                "pgrid_peak", "W (1000~20000)",
                "[1000,20000]"));


    }

    /**
     * Adds the time-of-use toggle, then six period items numbered 1 to 6.
     */
    @Override
    public void initSystemModelItems2() {

        settingItems.add(new OneSelectItem(context.getString(R.string.time_enable),
                2, "time_use", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        // createTouPeriodItem is inherited. Each call passes the period number, a key whose suffix
        // matches that number, and the same W (0~9999) hint and range. Changing the power limit
        // therefore means editing all six calls.
        settingItems.add(createTouPeriodItem(1, "time_segment1","W (0~9999)",
                "[0,9999]"));
        settingItems.add(createTouPeriodItem(2, "time_segment2","W (0~9999)",
                "[0,9999]"));
        settingItems.add(createTouPeriodItem(3, "time_segment3","W (0~9999)",
                "[0,9999]"));
        settingItems.add(createTouPeriodItem(4, "time_segment4","W (0~9999)",
                "[0,9999]"));
        settingItems.add(createTouPeriodItem(5, "time_segment5","W (0~9999)",
                "[0,9999]"));
        settingItems.add(createTouPeriodItem(6, "time_segment6","W (0~9999)",
                "[0,9999]"));
    }


    /**
     * Adds ten items: reconnection time, grid frequency, protection points and grid range limits.
     */
    @Override
    public void initGridItems() {
        settingItems.add(new OneInputItem(context.getString(R.string.并网重连时间), 3,
                "reconn_time", "s (0~600)",
                "[0,600]"));


        // These option labels are literal text, not resources. 50Hz maps to code "0" and 60Hz to
        // "1".
        settingItems.add(new OneSelectItem(context.getString(R.string.m电网频率),
                2, "grid_freq", Arrays.asList(
                new OneSelectItem.SelectItem("50Hz", String.valueOf(0)),
                new OneSelectItem.SelectItem("60Hz", String.valueOf(1))
        )));

        // The hint is built at runtime by inserting the localized name of the low protection
        // point. With a label "Low point", the hint reads "Low point+0.1~280.0V", which tells the
        // user the lower bound depends on that other setting.
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_protection_point_of_power_grid), 3,
                "pv_grid_voltage_high", String.format("%s+0.1~280.0V", context.getString(R.string.low_voltage_protection_point_of_power_grid)),
                "[0.0,0.0]"));


        // Mirrors the previous hint: it inserts the high point's label, giving "180.0~<high
        // label>-0.1V".
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_protection_point_of_power_grid), 3,
                "pv_grid_voltage_low", String.format("180.0~%s-0.1V", context.getString(R.string.high_voltage_protection_point_of_power_grid)),
                "[0.0,0.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.high_power_grid_frequency_protection_point), 3,
                "pv_grid_freq_high", "",
                ""));


        settingItems.add(new OneInputItem(context.getString(R.string.low_protection_point_of_grid_frequency), 3,
                "pv_grid_freq_low", "",
                ""));

        // Voltage range limits use one decimal place in their bounds, 0 to 300.0.
        settingItems.add(new OneInputItem(context.getString(R.string.grid_voltage_range_high), 3,
                "safety_grid_volt_high", "V (0~300.0)",
                "[0.0,300.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.grid_voltage_range_low), 3,
                "safety_grid_volt_low", "V (0~300.0)",
                "[0.0,300.0]"));

        // Frequency range limits accept 45.00 to 55.00 Hz, narrower than the 45.00 to 66.00 Hz
        // allowed for the ride-through thresholds.
        settingItems.add(new OneInputItem(context.getString(R.string.grid_frequency_range_high), 3,
                "safety_grid_freq_high", "Hz (45.00~55.00)",
                "[45.00,55.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.grid_frequency_range_low), 3,
                "safety_grid_freq_low", "Hz (45.00~55.00)",
                "[45.00,55.00]"));

    }

    /**
     * Adds a ride-through switch, then three numbered stages each for high and low voltage, each
     * stage a threshold and time pair: thirteen items in all.
     */
    @Override
    public void initHlVolItems() {
        settingItems.add(new OneSelectItem(context.getString(R.string.high_and_low_voltage_crossing_function_switch),
                2, "lh_vrt", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        // getString with a format argument fills the stage number into the localized label, so one
        // resource gives the stage 1, 2 and 3 titles. The keys follow the pattern hvrt_ee,
        // hvrt2_ee, hvrt3_ee.
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing, "1"), 3,
                "hvrt_ee", "V (0~300.0)",
                "[0,300.0]"));


        // Time inputs use "S" with two decimals (0 to 600.00), while voltage thresholds use one
        // decimal (0 to 300.0).
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through, "1"), 3,
                "hvrt_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing, "2"), 3,
                "hvrt2_ee", "V (0~300.0)",
                "[0,300.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through, "2"), 3,
                "hvrt2_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing, "3"), 3,
                "hvrt3_ee", "V (0~300.0)",
                "[0,300.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through, "3"), 3,
                "hvrt3_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        // The low-voltage stages repeat the high-voltage stages' ranges; only the labels and the
        // lvrt key prefix differ.
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing, "1"), 3,
                "lvrt_ee", "V (0~300.0)",
                "[0,300.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through, "1"), 3,
                "lvrt_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing, "2"), 3,
                "lvrt2_ee", "V (0~300.0)",
                "[0,300.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through, "2"), 3,
                "lvrt2_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing, "3"), 3,
                "lvrt3_ee", "V (0~300.0)",
                "[0,300.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through, "3"), 3,
                "lvrt3_time_ee", "S (0~600.00)",
                "[0,600.00]"));


    }

    /**
     * Follows the voltage ride-through layout: a switch, then three high stages and three low
     * stages. Each stage is a threshold in Hz (45.00 to 66.00) followed by a time.
     */
    @Override
    public void initHlFrencyItems() {

        settingItems.add(new OneSelectItem(context.getString(R.string.high_and_low_frequency_traversal_function_switch),
                2, "lh_frt", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order, "1"), 3,
                "hfrt_ee", "Hz (45.00~66.00)",
                "[45.00,66.00]"));


        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time, "1"), 3,
                "hfrt_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order, "2"), 3,
                "hfrt2_ee", "Hz (45.00~66.00)",
                "[45.00,66.00]"));


        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time, "2"), 3,
                "hfrt2_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order, "3"), 3,
                "hfrt3_ee", "Hz (45.00~66.00)",
                "[45.00,66.00]"));


        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time, "3"), 3,
                "hfrt3_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        // Low-frequency thresholds take their labels from low_frequency_crossing_order and their
        // times from low_frequency_crossing. These resource names differ from those of the
        // high-frequency pair.
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order, "1"), 3,
                "lfrt_ee", "Hz (45.00~66.00)",
                "[45.00,66.00]"));


        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing, "1"), 3,
                "lfrt_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order, "2"), 3,
                "lfrt2_ee", "Hz (45.00~66.00)",
                "[45.00,66.00]"));


        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing, "2"), 3,
                "lfrt2_time_ee", "S (0~600.00)",
                "[0,600.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order, "3"), 3,
                "lfrt3_ee", "Hz (45.00~66.00)",
                "[45.00,66.00]"));


        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing, "3"), 3,
                "lfrt3_time_ee", "S (0~600.00)",
                "[0,600.00]"));

    }

    /**
     * Adds the parallel, Modbus address, DRMS, meter, N-PE and CT settings.
     */
    @Override
    public void initAdvanceItems() {
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_function),
                2, "in_parallel_func", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));


        // The Modbus serial range starts at 1, so 0 is outside "[1,255]".
        settingItems.add(new OneInputItem(context.getString(R.string.modbus_serial_number), 3,
                "modbus_serial", "(1~255)",
                "[1,255]"));


        settingItems.add(new OneSelectItem(context.getString(R.string.dmrs),
                2, "drmsEnable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        // Meter codes are not contiguous (0, 1, 4, 5, 6), so an option's list position is not its
        // code. For example, the third entry carries "4".
        settingItems.add(new OneSelectItem(context.getString(R.string.meter_model),
                2, "device_mode", Arrays.asList(
                new OneSelectItem.SelectItem("SDM630MCT", String.valueOf(0)),
                new OneSelectItem.SelectItem("SDM120CT/230", String.valueOf(1)),
                new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)),
                new OneSelectItem.SelectItem("DDSU666", String.valueOf(5)),
                new OneSelectItem.SelectItem("DTSU666", String.valueOf(6))
        )));

        settingItems.add(new OneSelectItem(context.getString(R.string.n_pe_enable),
                2, "npe_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        // For CT direction, toward the grid is "0" and toward the machine is "1".
        settingItems.add(new OneSelectItem(context.getString(R.string.ct_direction),
                2, "ct_direction", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1))
        )));

        settingItems.add(new OneInputItem(context.getString(R.string.ct_ratio), 3,
                "ct_ratio", "(100,10000)",
                "[100,10000]"));

    }

    /**
     * Adds twenty items: generator mode, generator limits and smart-load settings.
     */
    @Override
    public void initGeneratorItems() {
        // Mode labels are literal English text, not resources. Their codes run 0 to 5 in list
        // order.
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_working_mode),
                2, "gen_work_mode", Arrays.asList(
                new OneSelectItem.SelectItem("Automatic Start", String.valueOf(0)),
                new OneSelectItem.SelectItem("Smart Load Output", String.valueOf(1)),
                new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                new OneSelectItem.SelectItem("AC Couple On Load Side", String.valueOf(4)),
                new OneSelectItem.SelectItem("AC Couple On Grid Side", String.valueOf(5))
        )));

        // Generator power goes up to 16000 W, above the 9999 W limit on grid output and the
        // time-of-use periods.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_power), 3,
                "gen_raped_power", "W (0~16000)",
                "[0,16000]"));

        settingItems.add(new OneSelectItem(context.getString(R.string.on_grid_always_on),
                2, "ongrid_always", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));

        // The off and on voltages are two separate inputs with the same 30.0 to 60.0 range. Their
        // hints do not reference each other the way the grid protection points' hints do.
        settingItems.add(new OneInputItem(context.getString(R.string.off_v), 3,
                "cutoff_vol", "V (30.0-60.0)",
                "[30.0,60.0]"));


        settingItems.add(new OneInputItem(context.getString(R.string.on_v), 3,
                "cuton_vol", "V (30.0-60.0)",
                "[30.0,60.0]"));

        // SOC thresholds are percentages bounded 0 to 100.
        settingItems.add(new OneInputItem(context.getString(R.string.off_soc), 3,
                "cutoff_soc", "% (0-100)",
                "[0,100]"));

        settingItems.add(new OneInputItem(context.getString(R.string.on_soc), 3,
                "cuton_soc", "% (0-100)",
                "[0,100]"));

        // Only a high AC-couple frequency is listed, from 45.00 to 65.00 Hz.
        settingItems.add(new OneInputItem(context.getString(R.string.ac_couple_frequency_high), 3,
                "ac_couplefreq_high", "Hz (45.00-65.00)",
                "[45.00,65.00]"));

        // The generator voltage window uses disjoint ranges: 250.0 to 260.0 for the high point and
        // 150.0 to 200.0 for the low point. Any value inside the high range is therefore above any
        // value inside the low range.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hvol), 3,
                "wgen_volt_high", "V (250.0~260.0)",
                "[250.0,260.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_lvol), 3,
                "wgen_volt_low", "V (150.0~200.0)",
                "[150.0,200.0]"));

        // The frequency window is split the same way, 63.00 to 67.00 Hz for high and 42.00 to
        // 47.00 Hz for low.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hfrency), 3,
                "wgen_freq_high", "Hz (63.00~67.00)",
                "[63.00,67.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_lfrency), 3,
                "wgen_freq_low", "Hz (42.00~47.00)",
                "[42.00,47.00]"));

        // Warm-up and cool-down times are in seconds from 300 to 600. The maximum run time below
        // is in hours, with a lower bound of 0.5.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_warm_time), 3,
                "wgen_warmup_time", "s (300~600)",
                "[300,600]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_cooling_time), 3,
                "wgen_cooldown_time", "s (300~600)",
                "[300,600]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_run_time), 3,
                "wgen_max_run_time", "h (0.5~24.0)",
                "[0.5,24.0]"));

        // This toggle uses the enable and not_enable labels instead of the on/off labels, but
        // keeps the same codes, "1" and "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.smartload_enable),
                2, "smart_load", Arrays.asList(

                new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
        )));

        // Smart-load thresholds reuse the generator cut ranges: 30.0 to 60.0 V and 0 to 100 %.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_off), 3,
                "smart_load_voltage_off", "V (30.0~60.0)",
                "[30.0,60.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_on), 3,
                "smart_load_voltage_on", "V (30.0~60.0)",
                "[30.0,60.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_off), 3,
                "smart_load_soc_off", "% (0~100)",
                "[0,100]"));

        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_on), 3,
                "smart_load_soc_on", "% (0~100)",
                "[0,100]"));

    }

    /**
     * Adds the grid code and voltage type selects.
     */
    @Override
    public void initGrid() {
        // Codes jump from 0 to 20, so these codes are fixed identifiers, not list indices.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_code),
                2, "grid_rule", Arrays.asList(
                new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                new OneSelectItem.SelectItem("Brazil 220", String.valueOf(20))
        )));

        // Offers a single option, code "1". Offering more voltage types means adding entries to
        // this list.
        settingItems.add(new OneSelectItem(context.getString(R.string.voltage_type),
                2, "grid_volt_type", Arrays.asList(
                new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1))
        )));
    }

    /**
     * Adds the system time item and two yes/no actions.
     */
    @Override
    public void initBasesetItems() {
        // The date item takes only a label, the number 4 and a key; it has no options, hint or
        // range.
        settingItems.add(new OneDateItem(context.getString(R.string.mSpf5k_系统时间), 4,
                "pf_sys_time_multi"));
        // Yes maps to "1" and No to "0", the same codes as the on/off toggles.
        settingItems.add(new OneSelectItem(context.getString(R.string.factory_reset),
                2, "factor_reset", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))
        )));

        settingItems.add(new OneSelectItem(context.getString(R.string.restart_storage_machine),
                2, "restart_spm", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))
        )));


    }


    /**
     * Adds ten items: battery protocol, current, capacity and voltage limits, and the activation
     * switch.
     */
    @Override
    public void initBatItems2() {
        // The protocol is entered as a number from 0 to 14 rather than picked from a list.
        settingItems.add(new OneInputItem(context.getString(R.string.lithium_battery_communication_protocol), 3,
                "bms_protocol_code", "(0~14)",
                "[0,14]"));


        // Charge current tops out at 120.0 A and discharge current at 140.0 A; both start at 1.0.
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_battery_charging_current), 3,
                "bat_max_charge_current", "A (1.0~120.0)",
                "[1.0,120.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.maximum_discharge_current_of_battery), 3,
                "bat_max_discharge_current", "A (1.0~140.0)",
                "[1.0,140.0]"));


        // Capacity points are: cut-off 0 to 35 %, low 20 to 50 %, restart 35 to 100 %. The cut-off
        // range ends where the restart range begins.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_capacity_cutoff_point), 3,
                "bat_shutdown", "% (0~35)",
                "[0,35]"));

        settingItems.add(new OneInputItem(context.getString(R.string.low_battery_capacity_point), 3,
                "bat_low", "% (20%~50)",
                "[20,50]"));

        settingItems.add(new OneInputItem(context.getString(R.string.Battery_capacity_restart_point), 3,
                "bat_restart", "% (35%~100)",
                "[35,100]"));

        // The hint inserts the restart point's label as the upper bound, e.g. "(38.0~<restart
        // label>-0.1)". The range string holds the fixed numbers 38.0 and 47.5.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_cut_off_po), 3,
                "bat_shutdown_vol", String.format("(38.0~%s-0.1)", context.getString(R.string.battery_voltage_restart_point)),
                "[38.0,47.5]"));


        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_point_of_battery_voltage), 3,
                "bat_low_vol", "V (38.0~52.0)",
                "[38.0,52.0]"));


        // Mirrors the cut-off hint: the lower bound is the cut-off label plus 0.1 and the upper
        // bound is 59.0. The range string spans 38.0 to 59.0.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_restart_point), 3,
                "bat_restart_vol", String.format("(%s+0.1~59.0)", context.getString(R.string.battery_voltage_cut_off_po)),
                "[38.0,59.0]"));


        // Activation uses its own labels, with "1" for activation and "0" for none.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_activition),
                2, "active_battery", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.activation), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.no_activation_function), String.valueOf(0))
        )));
    }

    /**
     * Adds the grid and generator charging toggles, then the grid charge current, generator start
     * capacity and generator charge current.
     */
    @Override
    public void initBatItems3() {

        settingItems.add(new OneSelectItem(context.getString(R.string.Grid_charging),
                2, "ex_grid_charger", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_charging),
                2, "ex_gen_charger", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));


        // Grid charging current shares the 1.0 to 120.0 A range of the maximum charging current in
        // initBatItems2.
        settingItems.add(new OneInputItem(context.getString(R.string.charging_current_of_mains), 3,
                "ex_grid_charger_current", "A (1.0~120.0)",
                "[1.0,120.0]"));

        // Generator charging starts from a capacity point of 10 to 100 %, so 0 to 9 is outside the
        // range.
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_starting_capacity_point), 3,
                "ex_gen_start", "% (10~100)",
                "[10,100]"));

        // Uses the same 1.0 to 120.0 A range as the grid charging current above.
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_current_to_battery), 3,
                "ex_gen_charger_current", "A (1.0~120.0)",
                "[1.0,120.0]"));
    }

}
