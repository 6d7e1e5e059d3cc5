/*
 * Builds the generator, grid and battery setting lists for one device model. Each override appends
 * items to the settingItems list inherited from SphSettingBean and resolves labels through the
 * inherited context. Select items pass 2 with pairs of a label and a stored code. Input items pass
 * 3 with a unit label and a bracketed range that repeats the same bounds. The methods make 15, 2
 * and 7 add calls, and the only difference from Sph21306SettingBean is the 270.0 V generator
 * high-voltage limit.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.spk10.SettingKey.ItemKey;

import java.util.Arrays;
import java.util.List;

/**
 * Declares no state of its own; context and settingItems are inherited.
 */
public class Sph21307SettingBean extends SphSettingBean {

    /**
     * Passes both arguments to the superclass constructor unchanged.
     */
    public Sph21307SettingBean(Context context, String key) {
        super(context, key);
    }

    @Override
    public void initGeneratorItems() {
        // Codes run 0, 1, 2, 3, 5 with no 4, so the last choice, "AC Couple On Grid Side", stores
        // 5 even though it sits at position 4.
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_working_mode), 2,
                ItemKey.GEN_WORK_MODE, Arrays.asList(
                new OneSelectItem.SelectItem("Automatic Start",String.valueOf(0)),
                new OneSelectItem.SelectItem("Smart load Output",String.valueOf(1)),
                new OneSelectItem.SelectItem("Manually Start",String.valueOf(2)),
                new OneSelectItem.SelectItem("For AC Coupled Input to Gen",String.valueOf(3)),
                new OneSelectItem.SelectItem("AC Couple On Grid Side",String.valueOf(5)))));

        // The label text and the bracketed range each hold the 0–16000 W bounds, so both strings
        // have to change together.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_power), 3,
                ItemKey.GEN_RAPED_POWER, "W (0~16000)", "[0,16000]"));

        // The "on" entry comes first but stores 1, and the "off" entry stores 0.
        settingItems.add(new OneSelectItem(context.getString(R.string.on_grid_always_on), 2,
                ItemKey.ONGRID_ALWAYS, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        // Both voltage thresholds use 30.0–60.0 V, and the SOC thresholds that follow use 0–100 %.
        settingItems.add(new OneInputItem(context.getString(R.string.off_v), 3,
                ItemKey.CUTOFF_VOL, "V (30.0-60.0)", "[30.0,60.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.on_v), 3,
                ItemKey.CUTON_VOL, "V (30.0-60.0)", "[30.0,60.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.off_soc), 3,
                ItemKey.CUTOFF_SOC, "% (0-100)", "[0,100]"));

        settingItems.add(new OneInputItem(context.getString(R.string.on_soc), 3,
                ItemKey.CUTON_SOC, "% (0-100)", "[0,100]"));

        // Hz range 45.00–65.00, written with two decimal places like the other frequency items.
        settingItems.add(new OneInputItem(context.getString(R.string.ac_couple_frequency_high), 3,
                ItemKey.AC_COUPLEFREQ_HIGH, "Hz (45.00-65.00)", "[45.00,65.00]"));


        // The upper bound of 270.0 V is 10 V above the 260.0 V that Sph21306SettingBean allows;
        // every other item matches that class.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hvol), 3,
                ItemKey.WGEN_VOLT_HIGH, "V (250.0~270.0)", "[250.0,270.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_lvol), 3,
                ItemKey.WGEN_VOLT_LOW, "V (150.0~200.0)", "[150.0,200.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_hfrency), 3,
                ItemKey.WGEN_FREQ_HIGH, "Hz (63.00~67.00)", "[63.00,67.00]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_lfrency), 3,
                ItemKey.WGEN_FREQ_LOW, "Hz (42.00~47.00)", "[42.00,47.00]"));

        // Warm-up and cool-down times both accept 300–600 s.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_warm_time), 3,
                ItemKey.WGEN_WARMUP_TIME, "s (300~600)", "[300,600]"));

        settingItems.add(new OneInputItem(context.getString(R.string.gen_cooling_time), 3,
                ItemKey.WGEN_COOLDOWN_TIME, "s (300~600)", "[300,600]"));

        // Hours with a 0.5 lower bound, so the range is written with one decimal place.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_run_time), 3,
                ItemKey.WGEN_MAX_RUN_TIME, "h (0.5~24.0)", "[0.5,24.0]"));
    }

    @Override
    public void initGrid() {
        // A single option, NRS097 with code 7, held in an immutable List.of rather than
        // Arrays.asList.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_code), 2,
                ItemKey.GRID_RULE, List.of(
                new OneSelectItem.SelectItem("NRS097", String.valueOf(7)))));

        // Codes 0 to 2 follow list order, so position and stored code agree.
        settingItems.add(new OneSelectItem(context.getString(R.string.voltage_type), 2,
                ItemKey.GRID_VOLT_TYPE, Arrays.asList(
                new OneSelectItem.SelectItem("120/240V Split Phase", String.valueOf(0)),
                new OneSelectItem.SelectItem("120V/208V 3 Phase", String.valueOf(1)),
                new OneSelectItem.SelectItem("127V/220V 3 Phase", String.valueOf(2)))));
    }

    @Override
    public void initBatItems() {
        // Four modes coded 0 to 3 in list order, each labelled through a string resource.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_charge_model), 2,
                ItemKey.BATTERY_TYPE, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.lithium), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.use_battery_v), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.soc_acid), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.no_bat_model), String.valueOf(3)))));

        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3,
                ItemKey.BAT_CAPACITY, "Ah (0~2000)", "[0,2000]"));

        // This float voltage, the absorption item (BAT_EOD_VOL) and the equalization voltage share
        // 41.0–59.0 V.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_float_charge_voltage), 3,
                ItemKey.BAT_FLOAT_VOL, "V (41.0~59.0)", "[41.0,59.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.absorption), 3,
                ItemKey.BAT_EOD_VOL, "V (41.0~59.0)", "[41.0,59.0]"));

        settingItems.add(new OneInputItem(context.getString(R.string.voltage_of_battery), 3,
                ItemKey.EQUALIZATION_VOL, "V (41.0~59.0)", "[41.0,59.0]"));

        // Interval in days, from 1 to 90.
        settingItems.add(new OneInputItem(context.getString(R.string.every_few_days), 3,
                ItemKey.EQUALIZATION_DAY, "Day (1~90)", "[1,90]"));

        // Both ends are included, so values 0 through 24 give 25 whole hours.
        settingItems.add(new OneInputItem(context.getString(R.string.charging_execution_time), 3,
                ItemKey.EQUALIZATION_HOUR, "H (0~24)", "[0,24]"));
    }
}
