/*
 * Builds the settings catalogue for one storage-inverter model by overriding the item-building
 * hooks of SphSettingBean, each of which adds items to the inherited settingItems collection and
 * resolves labels through the inherited context. No hook reads or removes items; each one only
 * adds, in the order its calls run. Apart from the entries made by the parent's
 * createTouPeriodItem helper, three item kinds are used, each with a fixed type code:
 * OneSelectItem with 2 and a list of label/value pairs, OneInputItem with 3 plus a hint and a
 * bracketed range string, and OneDateItem with 4. Each item is tied to a device setting only by
 * its key string, such as "sys_work_mode", which is passed through unchanged.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

public class SphAu21309SettingBean extends  SphSettingBean{
    /**
     * Adds no state of its own: both arguments go straight to the SphSettingBean constructor, so
     * context and key handling live there.
     */
    public SphAu21309SettingBean(Context context, String key) {
        super(context,key);

    }

    @Override
    public void initSystemModelItems() {
        // Every on/off select in this file lists the enabled option first with value "1" and the
        // disabled option second with "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_quick_setup),2,"self_consumption_quick_set",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        // Stored values start at 1, so option position and value happen to agree here: the second
        // entry, export limit to backup load, carries "2".
        settingItems.add(new OneSelectItem(context.getString(R.string.system_operation_mode),2,"sys_work_mode",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.grid_connection_mode), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_backup_load), String.valueOf(2)),
                        new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_home_load), String.valueOf(3)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.self_consumption_pv_shell),2,"zero_load_sell",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.zero_export_limit_pv_shell),2,"zero_ct_sell",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.power_grid_peak_shaving_enable),2,"grid_peak_shav_enable",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        // An input item carries a display hint with the unit, here "W (0~9999)", and a separate
        // bracketed range string; neither is derived from the other, so changing a limit means
        // editing both literals.
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_power_output_of_grid_connection),3,"psell_max","W (0~9999)","[0,9999]"));

        // Unlike the work-mode select above, the first option here carries "0" and the second "1".
        settingItems.add(new OneSelectItem(context.getString(R.string.energy_management_mode),2,"energy_mode",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.mSpf5k_电池优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.self_consumption), String.valueOf(1)))));
        // The lower limit is 1000 rather than 0, so both the hint and the range start at 1000 and
        // end at 20000.
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_of_power_grid),3,"pgrid_peak","W (1000~20000)", "[1000,20000]"));

    }

    /**
     * Time-of-use block: one enable switch followed by six periods.
     */
    @Override
    public void initSystemModelItems2() {
        settingItems.add(new OneSelectItem(context.getString(R.string.time_enable),2,"time_use",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        // createTouPeriodItem comes from the parent class. Each call passes the period number 1 to
        // 6, a key whose suffix matches that number, and the same power hint and range. Any added
        // period would follow the same pattern, for example 7 with "time_segment7".
        settingItems.add(createTouPeriodItem(1,"time_segment1","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(2,"time_segment2","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(3,"time_segment3","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(4,"time_segment4","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(5,"time_segment5","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(6,"time_segment6","W (0~9999)","[0,9999]"));
    }

    /**
     * Grid protection limits. Voltages are written with one decimal place and frequencies with
     * two, both in the hints and in the ranges.
     */
    @Override
    public void initGridItems() {
        // Reconnection delay in seconds, from 0 to 600.
        settingItems.add(new OneInputItem(context.getString(R.string.并网重连时间), 3,"reconn_time","s (0~600)","[0,600]"));
        // "50Hz" and "60Hz" are literal text rather than resource strings, so they are shown as
        // written in every locale; 50Hz carries "0" and 60Hz carries "1".
        settingItems.add(new OneSelectItem(context.getString(R.string.m电网频率), 2,"grid_freq",Arrays.asList(new OneSelectItem.SelectItem("50Hz",String.valueOf(0)),new OneSelectItem.SelectItem("60Hz",String.valueOf(1)))));

        // The hint is built with String.format by inserting the localized label of the low-voltage
        // point, so it reads as that setting plus 0.1 up to 280.0 V. The next item mirrors this,
        // using the high-voltage label minus 0.1 with 180.0 as the lower end.
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_protection_point_of_power_grid), 3,"pv_grid_voltage_high", String.format("%s+0.1~280.0V",context.getString(R.string.low_voltage_protection_point_of_power_grid)),"[0.0,0.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_protection_point_of_power_grid), 3,"pv_grid_voltage_low", String.format("180.0~%s-0.1V",context.getString(R.string.high_voltage_protection_point_of_power_grid)),"[0.0,0.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.high_power_grid_frequency_protection_point), 3,"pv_grid_freq_high","",""));
        settingItems.add(new OneInputItem(context.getString(R.string.low_protection_point_of_grid_frequency), 3,"pv_grid_freq_low","",""));
        // The high and low voltage-range items share one hint and one range, 0 to 300.0 V.
        settingItems.add(new OneInputItem(context.getString(R.string.grid_voltage_range_high), 3,"safety_grid_volt_high", "V (0~300.0)","[0.0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.grid_voltage_range_low), 3,"safety_grid_volt_low", "V (0~300.0)","[0.0,300.0]"));

        // Both frequency-range bounds allow 45.00 to 55.00 Hz, a narrower span than the 45.00 to
        // 66.00 Hz used for the ride-through levels.
        settingItems.add(new OneInputItem(context.getString(R.string.grid_frequency_range_high), 3,"safety_grid_freq_high", "Hz (45.00~55.00)","[45.00,55.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.grid_frequency_range_low), 3,"safety_grid_freq_low", "Hz (45.00~55.00)","[45.00,55.00]"));
    }

    /**
     * Voltage ride-through: a switch, then three high stages and three low stages, each stage
     * having a voltage level and a duration.
     */
    @Override
    public void initHlVolItems() {
        settingItems.add(new OneSelectItem(context.getString(R.string.high_and_low_voltage_crossing_function_switch),2,"lh_vrt",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        // getString with a format argument fills the stage number into the localized label, so one
        // resource yields the labels for stages 1, 2 and 3. The key carries the number only for
        // stages 2 and 3: "hvrt_ee", "hvrt2_ee", "hvrt3_ee".
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing,"1"), 3,"hvrt_ee","V (0~300.0)","[0,300.0]"));
        // Duration inputs allow two decimal places, up to 600.00 seconds, while voltage levels use
        // one decimal.
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through,"1"), 3,"hvrt_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing,"2"), 3,"hvrt2_ee","V (0~300.0)","[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through,"2"), 3,"hvrt2_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_traversing,"3"), 3,"hvrt3_ee","V (0~300.0)","[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_voltage_ride_through,"3"), 3,"hvrt3_time_ee","S (0~600.00)","[0,600.00]"));

        // The low-voltage stages mirror the high-voltage ones with the same limits and "lvrt"
        // keys.
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing,"1"), 3,"lvrt_ee","V (0~300.0)","[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through,"1"), 3,"lvrt_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing,"2"), 3,"lvrt2_ee","V (0~300.0)","[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through,"2"), 3,"lvrt2_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_traversing,"3"), 3,"lvrt3_ee","V (0~300.0)","[0,300.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_ride_through,"3"), 3,"lvrt3_time_ee","S (0~600.00)","[0,600.00]"));
    }

    /**
     * Frequency ride-through follows the same layout as the voltage block: a switch, three high
     * stages, then three low stages.
     */
    @Override
    public void initHlFrencyItems() {
        settingItems.add(new OneSelectItem(context.getString(R.string.high_and_low_frequency_traversal_function_switch), 2,"lh_frt",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        // Every frequency level, high or low, spans 45.00 to 66.00 Hz, and every duration spans 0
        // to 600.00 seconds.
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order,"1"), 3,"hfrt_ee","Hz (45.00~66.00)","[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time,"1"), 3,"hfrt_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order,"2"), 3,"hfrt2_ee","Hz (45.00~66.00)","[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time,"2"), 3,"hfrt2_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_crossing_order,"3"), 3,"hfrt3_ee","Hz (45.00~66.00)","[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.high_frequency_traversing_order_time,"3"), 3,"hfrt3_time_ee","S (0~600.00)","[0,600.00]"));

        // The low-frequency level items use the low_frequency_crossing_order resource, while their
        // duration items use low_frequency_crossing, each formatted with the stage number.
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order,"1"), 3,"lfrt_ee","Hz (45.00~66.00)","[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing,"1"), 3,"lfrt_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order,"2"), 3,"lfrt2_ee","Hz (45.00~66.00)","[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing,"2"), 3,"lfrt2_time_ee","S (0~600.00)","[0,600.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing_order,"3"), 3,"lfrt3_ee","Hz (45.00~66.00)","[45.00,66.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_frequency_crossing,"3"), 3,"lfrt3_time_ee","S (0~600.00)","[0,600.00]"));
    }

    /**
     * Communication, metering and CT options.
     */
    @Override
    public void initAdvanceItems() {

        // Parallel function on/off, with the same "1"/"0" pair as the other switches.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_function), 2,"in_parallel_func",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),new OneSelectItem.SelectItem(context.getString(R.string.m184关闭),String.valueOf(0)))));
        // Modbus address from 1 to 255; 0 falls outside the range.
        settingItems.add(new OneInputItem(context.getString(R.string.modbus_serial_number), 3,"modbus_serial","(1~255)","[1,255]"));
        settingItems.add(new OneSelectItem(context.getString(R.string.dmrs), 2,"drmsEnable",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),new OneSelectItem.SelectItem(context.getString(R.string.m184关闭),String.valueOf(0)))));
        // Meter values skip 2 and 3, so list position and value part ways from the third entry on:
        // "AGF-AE-D-200" is third but carries "4", and "DTSU666" is fifth and carries "6".
        settingItems.add(new OneSelectItem(context.getString(R.string.meter_model), 2,"device_mode",Arrays.asList(
                new OneSelectItem.SelectItem("SDM630MCT",String.valueOf(0)),
                new OneSelectItem.SelectItem("SDM120CT/230",String.valueOf(1)),
                new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)),
                new OneSelectItem.SelectItem("DDSU666",String.valueOf(5)),
                new OneSelectItem.SelectItem("DTSU666",String.valueOf(6))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.n_pe_enable), 2,"npe_enable",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),new OneSelectItem.SelectItem(context.getString(R.string.m184关闭),String.valueOf(0)))));
        // Value 0 means toward the grid and 1 toward the machine; unlike the on/off selects, the
        // "0" option comes first.
        settingItems.add(new OneSelectItem(context.getString(R.string.ct_direction), 2,"ct_direction",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.to_grid),String.valueOf(0)),new OneSelectItem.SelectItem(context.getString(R.string.to_machine),String.valueOf(1)))));
        // The hint is written in parentheses with a comma, "(100,10000)", while the range string
        // uses brackets; both give 100 to 10000.
        settingItems.add(new OneInputItem(context.getString(R.string.ct_ratio), 3,"ct_ratio","(100,10000)","[100,10000]"));

    }

    /**
     * Generator items come first, then smart-load items. Generator mode values skip 1, so
     * "Manually Start" is the second option but carries "2", and "AC Couple On Grid Side" is fifth
     * and carries "5".
     */
    @Override
    public void initGeneratorItems() {
        //发电机设置
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_working_mode),2,"gen_work_mode",
                Arrays.asList(new OneSelectItem.SelectItem("Automatic Start", String.valueOf(0)),
                        new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                        new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                        new OneSelectItem.SelectItem("AC Couple On Load Side", String.valueOf(4)),
                        new OneSelectItem.SelectItem("AC Couple On Grid Side", String.valueOf(5)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.on_grid_always_on),2,"ongrid_always",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        // Generator power from 0 to 16000 W.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_power),3,"gen_raped_power","W (0~16000)","[0,16000]"));

        // Cut-off and cut-on voltages share 30.0 to 60.0 V, and the two SoC points share 0 to 100
        // %; each of the four is a separate input.
        settingItems.add(new OneInputItem(context.getString(R.string.off_v),3,"cutoff_vol","V (30.0~60.0)","[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_v),3,"cuton_vol","V (30.0~60.0)","[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.off_soc),3,"cutoff_soc","% (0~100)","[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_soc),3,"cuton_soc","% (0~100)","[0,100]"));
        // The AC-couple frequency item sets a high limit only, from 45.00 to 65.00 Hz.
        settingItems.add(new OneInputItem(context.getString(R.string.ac_couple_frequency_high),3,"ac_couplefreq_high","Hz (45.00~65.00)","[45.00,65.00]"));
        // The generator voltage window splits into 250.0 to 270.0 V for the high limit and 150.0
        // to 200.0 V for the low one, so the two ranges do not overlap.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hvol),3,"wgen_volt_high","V (250.0~270.0)","[250.0,270.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lvol),3,"wgen_volt_low","V (150.0~200.0)","[150.0,200.0]"));
        // The frequency window is also split into disjoint ranges: 63.00 to 67.00 Hz high and
        // 42.00 to 47.00 Hz low.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hfrency),3,"wgen_freq_high","Hz (63.00~67.00)","[63.00,67.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lfrency),3,"wgen_freq_low","Hz (42.00~47.00)","[42.00,47.00]"));
        // Warm-up and cool-down times both span 300 to 600 seconds.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_warm_time),3,"wgen_warmup_time","s (300~600)","[300,600]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_cooling_time),3,"wgen_cooldown_time","s (300~600)","[300,600]"));
        // Maximum run time is in hours with one decimal place, from 0.5 to 24.0.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_run_time),3,"wgen_max_run_time","h (0.5~24.0)","[0.5,24.0]"));
        //智能负载
        settingItems.add(new OneSelectItem(context.getString(R.string.smartload_enable),2,"smart_load",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Smart-load thresholds use the same 30.0 to 60.0 V and 0 to 100 % limits as the generator
        // cut points.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_off),3,"smart_load_voltage_off","V (30.0~60.0)","[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_on),3,"smart_load_voltage_on","V (30.0~60.0)","[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_off),3,"smart_load_soc_off","% (0~100)","[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_on),3,"smart_load_soc_on","% (0~100)","[0,100]"));


    }

    /**
     * Grid code and grid voltage type.
     */
    @Override
    public void initGrid() {
        // Grid code values are sparse: 0 for the general standard, then 12 and 13, then 25 to 33
        // in steps of one, so picking "Ireland" yields "27". These labels are literal text, shown
        // the same in every locale.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_code),2,"grid_rule",
                Arrays.asList(
                        new OneSelectItem.SelectItem("General Standard",String.valueOf(0)),
                        new OneSelectItem.SelectItem("G99",String.valueOf(12)),
                        new OneSelectItem.SelectItem("NI-G99",String.valueOf(13)),
                        new OneSelectItem.SelectItem("G98",String.valueOf(25)),
                        new OneSelectItem.SelectItem("NI_G98",String.valueOf(26)),
                        new OneSelectItem.SelectItem("Ireland",String.valueOf(27)),
                        new OneSelectItem.SelectItem("Bulgaria",String.valueOf(28)),
                        new OneSelectItem.SelectItem("IEC62116&61727",String.valueOf(29)),
                        new OneSelectItem.SelectItem("Lithuania",String.valueOf(30)),
                        new OneSelectItem.SelectItem("Latvia",String.valueOf(31)),
                        new OneSelectItem.SelectItem("Romania",String.valueOf(32)),
                        new OneSelectItem.SelectItem("Hungary",String.valueOf(33)))));
        // The voltage-type select holds a single option, so "1" is the only value it can give.
        settingItems.add(new OneSelectItem(context.getString(R.string.voltage_type),2,"grid_volt_type",
                Arrays.asList(
                        new OneSelectItem.SelectItem("230V Single Phase",String.valueOf(1)))));

    }

    /**
     * Basic settings: system time and two yes/no actions.
     */
    @Override
    public void initBasesetItems() {
        // The one date item in this file, with type code 4 and no hint or range.
        settingItems.add(new OneDateItem(context.getString(R.string.mSpf5k_系统时间),   4,"pf_sys_time_multi"));

        // For both the factory reset and the restart item, Yes carries "1" and No carries "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.factory_reset),2,"factor_reset",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m是),String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m否),String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.restart_storage_machine),2,"restart_spm",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m是),String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m否),String.valueOf(0)))));

    }

    /**
     * Battery protocol, current limits and the capacity and voltage points.
     */
    @Override
    public void initBatItems2() {
        // The protocol code is typed as a number from 0 to 14 rather than picked from a list.
        settingItems.add(new OneInputItem(context.getString(R.string.lithium_battery_communication_protocol),3,"bms_protocol_code","(0~14)","[0,14]"));
        // Charge current allows up to 120.0 A, while the discharge item below allows up to 140.0
        // A.
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_battery_charging_current),3,"bat_max_charge_current","A (1.0~120.0)","[1.0,120.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_discharge_current_of_battery),3,"bat_max_discharge_current","A (1.0~140.0)","[1.0,140.0]"));
        // Capacity points: cut-off 0 to 35 %, low 20 to 50 %, restart 35 to 100 %.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_capacity_cutoff_point),3,"bat_shutdown","% (0~35)","[0,35]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_battery_capacity_point),3,"bat_low","% (20%~50)","[20,50]"));
        settingItems.add(new OneInputItem(context.getString(R.string.Battery_capacity_restart_point),3,"bat_restart","% (35%~100)","[35,100]"));
        // Like the grid voltage points, the cut-off and restart voltage hints each embed the
        // other's localized label, so each hint reads as bounded by the other setting, with 38.0
        // and 59.0 as the fixed outer ends.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_cut_off_po),3,"bat_shutdown_vol",String.format("(38.0~%s-0.1)",context.getString(R.string.battery_voltage_restart_point)),"[38.0,47.5]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_point_of_battery_voltage),3,"bat_low_vol","V (38.0~52.0)","[38.0,52.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_restart_point),3,"bat_restart_vol",String.format("(%s+0.1~59.0)",context.getString(R.string.battery_voltage_cut_off_po)),"[38.0,59.0]"));
        // Activation carries "1" and no activation carries "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_activition),2,"active_battery",Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.activation),String.valueOf(1)),new OneSelectItem.SelectItem(context.getString(R.string.no_activation_function),String.valueOf(0)))));

    }

    /**
     * Charging sources: a grid switch and a generator switch, then the related current and
     * start-point inputs.
     */
    @Override
    public void initBatItems3() {
        settingItems.add(new OneSelectItem(context.getString(R.string.Grid_charging),2,"ex_grid_charger",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启),String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭),String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_charging),2,"ex_gen_charger",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启),String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭),String.valueOf(0)))));
        // Grid charge current spans 1.0 to 120.0 A, the same limit as the maximum battery charging
        // current.
        settingItems.add(new OneInputItem(context.getString(R.string.charging_current_of_mains),3,"ex_grid_charger_current","A (1.0~120.0)","[1.0,120.0]"));
        // Generator charging starts at a capacity point from 10 to 100 %.
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_starting_capacity_point),3,"ex_gen_start","% (10~100)","[10,100]"));
        // Generator charge current uses the same 1.0 to 120.0 A limit as grid charging.
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_current_to_battery),3,"ex_gen_charger_current","A (1.0~120.0)","[1.0,120.0]"));

    }
}
