/*
 * Builds the device-setting list used when device code 21306 is chosen, by overriding the base
 * bean's section methods: generator, three battery groups, advanced, grid and basic settings. Each
 * method appends items to the inherited settingItems using the inherited context for localized
 * titles. Select items (always given type 2 here) offer labelled choices, and each choice is
 * identified by its value string. Input items (always type 3) take a unit-and-range text plus the
 * same bounds as a bracketed literal. The single date item takes type 4.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;
import java.util.List;

public class SphAu21306SettingBean extends SphSettingBean {

    public SphAu21306SettingBean(Context c, String key) {
        super(c, key);
    }

    @Override
    public void initGeneratorItems() {

        // The value strings, not list positions, identify each mode: values run 0, 1, 2, 3, 5 with
        // no 4, so the fifth entry (index 4) carries value 5, and mapping an index straight to a
        // value would pick the wrong mode.
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_working_mode), 2, "gen_work_mode", Arrays.asList(
                new OneSelectItem.SelectItem("Automatic Start", String.valueOf(0)),
                new OneSelectItem.SelectItem("Smart load Output", String.valueOf(1)),
                new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                new OneSelectItem.SelectItem("AC Couple On Grid Side", String.valueOf(5))
        )));
        // Switch items list "on" first with value 1 and "off" second with value 0; the meaning
        // comes from the value, not the order.
        settingItems.add(new OneSelectItem(context.getString(R.string.on_grid_always_on), 2, "ongrid_always", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // The fourth argument gives unit and range as text and the fifth gives the same bounds as
        // a bracketed literal, e.g. 0 and 16000 appear in both, so changing a limit means editing
        // both strings.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_power), 3, "gen_raped_power", "W (0~16000)", "[0,16000]"));
        // Cutoff and cut-on voltages share the range 30.0 to 60.0, and nothing in this list ties
        // one to the other.
        settingItems.add(new OneInputItem(context.getString(R.string.off_v), 3, "cutoff_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_v), 3, "cuton_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        // As with the voltages, the cutoff and cut-on SOC both accept 0 to 100 with no relation
        // enforced between them.
        settingItems.add(new OneInputItem(context.getString(R.string.off_soc), 3, "cutoff_soc", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_soc), 3, "cuton_soc", "% (0~100)", "[0,100]"));
        // The frequency bounds carry two decimals (45.00 to 65.00), unlike the one-decimal voltage
        // bounds.
        settingItems.add(new OneInputItem(context.getString(R.string.ac_couple_frequency_high), 3, "ac_couplefreq_high", "Hz (45.00~65.00)", "[45.00,65.00]"));
        // The high (250.0 to 270.0) and low (150.0 to 200.0) generator voltage ranges do not
        // overlap, so any high value inside its range is above any low value inside its range.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hvol), 3, "wgen_volt_high", "V (250.0~270.0)", "[250.0,270.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lvol), 3, "wgen_volt_low", "V (150.0~200.0)", "[150.0,200.0]"));
        // The same holds for frequency: any value in 63.00 to 67.00 is above any value in 42.00 to
        // 47.00.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hfrency), 3, "wgen_freq_high", "Hz (63.00~67.00)", "[63.00,67.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lfrency), 3, "wgen_freq_low", "Hz (42.00~47.00)", "[42.00,47.00]"));
        // Warm-up must be at least 300 s, while cool-down may be as short as 10 s; both top out at
        // 600 s.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_warm_time), 3, "wgen_warmup_time", "s (300~600)", "[300,600]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_cooling_time), 3, "wgen_cooldown_time", "s (10~600)", "[10,600]"));
        // Run time is in hours with a half-hour lower bound of 0.5 and a ceiling of 24.0.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_run_time), 3, "wgen_max_run_time", "h (0.5~24.0)", "[0.5,24.0]"));
    }

    @Override
    public void initBatItems() {
        // Here the four values run 0 to 3 with no gaps, so index and value happen to match, unlike
        // the generator mode list.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_charge_model), 2, "battery_type", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.lithium), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.use_battery_v), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.soc_acid), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.no_bat_model), String.valueOf(3))
        )));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat_capacity", "Ah (0~2000)", "[0,2000]"));
        // Float, absorption and equalization voltages all share the same 41.0 to 59.0 bounds, and
        // no ordering between them is checked here.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_float_charge_voltage), 3, "bat_float_vol", "V (41.0~59.0)", "[41.0,59.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.absorption), 3, "bat_eod_vol", "V (41.0~59.0)", "[41.0,59.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.voltage_of_battery), 3, "equalization_vol", "V (41.0~59.0)", "[41.0,59.0]"));
        // Equalization repeats every 1 to 90 days, and its execution time is given in hours from 0
        // to 24.
        settingItems.add(new OneInputItem(context.getString(R.string.every_few_days), 3, "equalization_day", "Day (1~90)", "[1,90]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charging_execution_time), 3, "equalization_hour", "H (0~24)", "[0,24]"));
    }

    @Override
    public void initBatItems2() {
        // The protocol is entered as a plain number from 0 to 14 with no unit, rather than picked
        // from a list.
        settingItems.add(new OneInputItem(context.getString(R.string.lithium_battery_communication_protocol), 3, "bms_protocol_code", "(0~14)", "[0,14]"));
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_battery_charging_current), 3, "bat_max_charge_current", "A (1.0~120.0)", "[1.0,120.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_discharge_current_of_battery), 3, "bat_max_discharge_current", "A (1.0~140.0)", "[1.0,140.0]"));
        // Percent points: shutdown 0 to 35, low 20 to 50, restart 35 to 100. The shutdown and
        // restart ranges meet only at 35, so a restart point inside its range is never below a
        // shutdown point inside its range.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_capacity_cutoff_point), 3, "bat_shutdown", "% (0~35)", "[0,35]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_battery_capacity_point), 3, "bat_low", "% (20%~50)", "[20,50]"));
        settingItems.add(new OneInputItem(context.getString(R.string.Battery_capacity_restart_point), 3, "bat_restart", "% (35%~100)", "[35,100]"));
        // The range text is built with String.format around the localized restart-point title,
        // giving "(38.0~" + that title + "-0.1)", while the bracketed bounds are the fixed numbers
        // 38.0 and 47.5.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_cut_off_po), 3, "bat_shutdown_vol", String.format("(38.0~%s-0.1)", context.getString(R.string.battery_voltage_restart_point)), "[38.0,47.5]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_point_of_battery_voltage), 3, "bat_low_vol", "V (38.0~52.0)", "[38.0,52.0]"));
        // This mirrors the cutoff item: the text names the localized cutoff title plus 0.1, while
        // the bracketed bounds are 38.0 and 59.0.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_restart_point), 3, "bat_restart_vol", String.format("(%s+0.1~59.0)", context.getString(R.string.battery_voltage_cut_off_po)), "[38.0,59.0]"));
        // Activation is 1 and no activation is 0, listed in that order.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_activition), 2, "active_battery", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.activation), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.no_activation_function), String.valueOf(0))
        )));
    }

    @Override
    public void initBatItems3() {
        // Grid and generator charging are on/off switches with on = 1, listed first.
        settingItems.add(new OneSelectItem(context.getString(R.string.Grid_charging), 2, "ex_grid_charger", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.generator_charging), 2, "ex_gen_charger", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // The mains charging current uses the same 1.0 to 120.0 A bounds as the maximum charging
        // current in the second battery group.
        settingItems.add(new OneInputItem(context.getString(R.string.charging_current_of_mains), 3, "ex_grid_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));
        // The generator charging start point accepts 10 to 100 percent, so 0 to 9 fall outside its
        // range.
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_starting_capacity_point), 3, "ex_gen_start", "% (10~100)", "[10,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_current_to_battery), 3, "ex_gen_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));
    }

    @Override
    public void initAdvanceItems() {
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_function), 2, "in_parallel_func", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // The Modbus number accepts 1 to 255, so 0 falls outside its range.
        settingItems.add(new OneInputItem(context.getString(R.string.modbus_serial_number), 3, "modbus_serial", "(1~255)", "[1,255]"));
        settingItems.add(new OneSelectItem(context.getString(R.string.dmrs), 2, "drmsEnable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // Meter values run 0, 1, 2, 4, 5, 6 with no 3, so the fourth entry (index 3) carries value
        // 4, and selection must match on the value string.
        settingItems.add(new OneSelectItem(context.getString(R.string.meter_model), 2, "device_mode", Arrays.asList(
                new OneSelectItem.SelectItem("SDM630MCT", String.valueOf(0)),
                new OneSelectItem.SelectItem("SDM120CT", String.valueOf(1)),
                new OneSelectItem.SelectItem("SDM230", String.valueOf(2)),
                new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)),
                new OneSelectItem.SelectItem("DDSU666", String.valueOf(5)),
                new OneSelectItem.SelectItem("DTSU666", String.valueOf(6))
        )));
        settingItems.add(new OneSelectItem(context.getString(R.string.n_pe_enable), 2, "npe_enable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
        )));
        // Toward the grid is 0 and toward the machine is 1.
        settingItems.add(new OneSelectItem(context.getString(R.string.ct_direction), 2, "ct_direction", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1))
        )));
        // The CT ratio is a whole-number input from 100 to 15000.
        settingItems.add(new OneInputItem(context.getString(R.string.ct_ratio), 3, "ct_ratio", "(100~15000)", "[100,15000]"));
        // This item and the next two list "off" (0) before "on" (1), the reverse of the other
        // switches, but the values keep the same meaning. Their keys come from SettingKey.ItemKey
        // constants rather than string literals.
        settingItems.add(new OneSelectItem(context.getString(R.string.afci_enable), 2, SettingKey.ItemKey.ENABLE_AFCI, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))
        ));
        settingItems.add(new OneSelectItem(context.getString(R.string.afci_reset), 2, SettingKey.ItemKey.AFCI_RESET, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))
        ));
        settingItems.add(new OneSelectItem(context.getString(R.string.bms_comm_error_inverter_stop), 2, SettingKey.ItemKey.BMS_ERROR_STOP, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))
        ));
        // Master is 0 and slave is 1.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_master_slave_select), 2, SettingKey.ItemKey.MASTER_SLAVE_SELECTION, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.master_host), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.slave_client), String.valueOf(1)))
        ));
        // Phases A, B and C map to 0, 1 and 2 in order.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_phase_select), 2, SettingKey.ItemKey.PARALLEL_PHASE_SELECTION, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.phase_a), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.phase_b), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.phase_c), String.valueOf(2)))
        ));
        // This switch returns to the on-first order, with value 1 for on.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_three_phase_enable), 2, SettingKey.ItemKey.PARALLEL_THREE_SELECTION, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))
        ));
    }

    @Override
    public void initGrid() {
        // Only two grid codes are offered, with values 0 and 7.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_code), 2, "grid_rule", Arrays.asList(
                new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                new OneSelectItem.SelectItem("NRS097", String.valueOf(7))
        )));
        // The voltage type list has one choice, so value 1 is the only one it can produce.
        settingItems.add(new OneSelectItem(context.getString(R.string.voltage_type), 2, "grid_volt_type", Arrays.asList(
                new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1))
        )));
    }

    @Override
    public void initBasesetItems() {
        // The titles, itemTypes and keys arrays are parallel and read by the same index.
        String[] titles = new String[]{context.getString(R.string.mSpf5k_系统时间), context.getString(R.string.factory_reset), context.getString(R.string.restart_storage_machine)};
        int[] itemTypes = new int[]{4, 2, 2};
        String[] keys = new String[]{"pf_sys_time_multi", "factor_reset", "restart_spm"};
        // The loop is bounded by titles.length, so keys or itemTypes with fewer entries would
        // throw ArrayIndexOutOfBoundsException, and extra entries would be ignored.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            String key = keys[i];
            // Only the system-time key becomes a date item, taking type 4 from itemTypes. The
            // other two keys fall through to yes/no selects with type 2.
            if (key.equals("pf_sys_time_multi")) {
                OneDateItem item = new OneDateItem();
                item.title = title;
                item.itemType = itemTypes[i];
                item.key = key;
                settingItems.add(item);
            } else {
                // These items use the no-argument constructor with their fields set directly,
                // instead of the four-argument constructor used in the other sections.
                OneSelectItem item = new OneSelectItem();
                item.title = title;
                item.itemType = itemTypes[i];
                item.key = key;
                // Yes is 1 and no is 0, listed in that order for both the factory-reset item and
                // the restart item.
                item.selectItems = Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))
                );
                settingItems.add(item);
            }
        }
    }
}
