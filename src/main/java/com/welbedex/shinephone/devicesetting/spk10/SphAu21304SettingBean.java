/*
 * Configures one inverter model by overriding four item-building hooks of SphAuSettingBean:
 * generator and smart-load items, two battery groups, and the advanced items. Each method appends
 * to the inherited settingItems list, so items appear in the order added, and none of them calls
 * its super method. Select items send a string code per option. Input items carry a hint with unit
 * and range plus a bracketed bounds string. Labels come from context.getString, so the inherited
 * context must be set before any of these methods run.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

public class SphAu21304SettingBean extends SphAuSettingBean{
    public SphAu21304SettingBean(Context context, String key) {
        super(context, key);
    }

    @Override
    public void initGeneratorItems() {
        // The generator modes skip code 1. Automatic Start sends 0 and Manually Start sends 2,
        // while the three AC-coupled modes send 3, 4 and 5. So the second entry sends "2", not
        // "1".
        settingItems.add(new OneSelectItem(
                context.getString(R.string.generator_working_mode),
                2,
                "gen_work_mode",
                Arrays.asList(new OneSelectItem.SelectItem(
                        "Automatic Start", String.valueOf(0)),
                        new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                        new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                        new OneSelectItem.SelectItem("AC Couple On Load Side", String.valueOf(4)),
                        new OneSelectItem.SelectItem("AC Couple On Grid Side", String.valueOf(5))
                )
        ));

        // "On" is listed first and sends "1"; "off" sends "0".
        settingItems.add(new OneSelectItem(
                context.getString(R.string.on_grid_always_on),
                2,
                "ongrid_always",
                Arrays.asList(new OneSelectItem.SelectItem(
                        context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));

        // The hint and bounds agree on 0 to 16000, with the unit given in watts in the hint only.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_power), 3, "gen_raped_power", "W (0~16000)", "[0,16000]"));

        // The cut-off and cut-on voltages have the same 30.0 to 60.0 V bounds, each stated on its
        // own item.
        settingItems.add(new OneInputItem(context.getString(R.string.off_v), 3, "cutoff_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_v), 3, "cuton_vol", "V (30.0~60.0)", "[30.0,60.0]"));
        // Both SOC points accept 0 to 100 percent.
        settingItems.add(new OneInputItem(context.getString(R.string.off_soc), 3, "cutoff_soc", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.on_soc), 3, "cuton_soc", "% (0~100)", "[0,100]"));
        // Both strings state the frequency bounds with two decimals, 45.00 to 65.00 Hz.
        settingItems.add(new OneInputItem(context.getString(R.string.ac_couple_frequency_high), 3, "ac_couplefreq_high", "Hz (45.00~65.00)", "[45.00,65.00]"));
        // The high-voltage range (250.0 to 270.0 V) sits above the low-voltage range (150.0 to
        // 200.0 V). Any in-bounds high value therefore exceeds any in-bounds low value.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hvol), 3, "wgen_volt_high", "V (250.0~270.0)", "[250.0,270.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lvol), 3, "wgen_volt_low", "V (150.0~200.0)", "[150.0,200.0]"));
        // The frequency ranges also do not overlap: high is 63.00 to 67.00 Hz and low is 42.00 to
        // 47.00 Hz.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_hfrency), 3, "wgen_freq_high", "Hz (63.00~67.00)", "[63.00,67.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_lfrency), 3, "wgen_freq_low", "Hz (42.00~47.00)", "[42.00,47.00]"));
        // Warm-up and cool-down times both use seconds, from 300 to 600.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_warm_time), 3, "wgen_warmup_time", "s (300~600)", "[300,600]"));
        settingItems.add(new OneInputItem(context.getString(R.string.gen_cooling_time), 3, "wgen_cooldown_time", "s (300~600)", "[300,600]"));
        // The maximum run time is in hours and allows fractions: 0.5 to 24.0.
        settingItems.add(new OneInputItem(context.getString(R.string.gen_run_time), 3, "wgen_max_run_time", "h (0.5~24.0)", "[0.5,24.0]"));
        // Smart load uses the enable and not_enable labels instead of the on/off strings, but the
        // codes are still 1 and 0.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.smartload_enable),
                2,
                "smart_load",
                Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))
                )
        ));
        // The smart-load voltage points use the same 30.0 to 60.0 V bounds as the generator
        // cut-off and cut-on voltages.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_off), 3, "smart_load_voltage_off", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_vol_on), 3, "smart_load_voltage_on", "V (30.0~60.0)", "[30.0,60.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_off), 3, "smart_load_soc_off", "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_soc_on), 3, "smart_load_soc_on", "% (0~100)", "[0,100]"));


    }

    /**
     * The BMS protocol is typed in as a number from 0 to 14 instead of being picked from a list.
     */
    @Override
    public void initBatItems2() {
        settingItems.add(new OneInputItem(context.getString(R.string.lithium_battery_communication_protocol), 3, "bms_protocol_code", "(0~14)", "[0,14]"));
        // The charge current limit tops out at 120.0 A, while the discharge limit goes up to 140.0
        // A.
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_battery_charging_current), 3, "bat_max_charge_current", "A (1.0~120.0)", "[1.0,120.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.maximum_discharge_current_of_battery), 3, "bat_max_discharge_current", "A (1.0~140.0)", "[1.0,140.0]"));

        // The capacity points overlap at their edges. Shutdown allows 0 to 35, low allows 20 to 50
        // and restart allows 35 to 100, so shutdown and restart can both be 35.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_capacity_cutoff_point), 3, "bat_shutdown", "% (0~35)", "[0,35]"));
        settingItems.add(new OneInputItem(context.getString(R.string.low_battery_capacity_point), 3, "bat_low", "% (20%~50)", "[20,50]"));
        settingItems.add(new OneInputItem(context.getString(R.string.Battery_capacity_restart_point), 3, "bat_restart", "% (35%~100)", "[35,100]"));


        // String.format builds the hint from the restart-point label, so it reads as 38.0 up to
        // that label minus 0.1. The bracketed bounds stay fixed at 38.0 to 47.5 and do not depend
        // on the other item.
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_cut_off_po), 3, "bat_shutdown_vol", String.format("(38.0~%s-0.1)", context.getString(R.string.battery_voltage_restart_point)), "[38.0,47.5]"));

        // This hint states a plain range in volts, 38.0 to 52.0, without referring to another
        // item.
        settingItems.add(new OneInputItem(context.getString(R.string.low_voltage_point_of_battery_voltage), 3, "bat_low_vol", "V (38.0~52.0)", "[38.0,52.0]"));

        // The hint names the cut-off label plus 0.1 as its floor, but the fixed bounds start at
        // 38.0. An entry between 38.0 and the cut-off value still falls inside [38.0,59.0].
        settingItems.add(new OneInputItem(context.getString(R.string.battery_voltage_restart_point), 3, "bat_restart_vol", String.format("(%s+0.1~59.0)", context.getString(R.string.battery_voltage_cut_off_po)), "[38.0,59.0]"));

        // The activation option is listed first and sends "1"; the no-activation option sends "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_activition),
                2,
                "active_battery",
                Arrays.asList(new OneSelectItem.SelectItem(
                                context.getString(R.string.activation), String.valueOf(1)
                        ),
                        new OneSelectItem.SelectItem(context.getString(R.string.no_activation_function), String.valueOf(0))
                )
        ));
    }

    @Override
    public void initBatItems3() {
        // Grid charging and generator charging are separate toggles, each sending "1" for on and
        // "0" for off.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.Grid_charging),
                2,
                "ex_grid_charger",
                Arrays.asList(new OneSelectItem.SelectItem(
                        context.getString(R.string.m183开启), String.valueOf(1)
                ),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));
        settingItems.add(new OneSelectItem(
                context.getString(R.string.generator_charging),
                2,
                "ex_gen_charger",
                Arrays.asList(new OneSelectItem.SelectItem(
                        context.getString(R.string.m183开启), String.valueOf(1)
                ),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));

        // The grid and generator charging currents share the 1.0 to 120.0 A bounds, which match
        // the maximum battery charge current set in initBatItems2.
        settingItems.add(new OneInputItem(context.getString(R.string.charging_current_of_mains), 3, "ex_grid_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));
        // The generator charging start point is a capacity percentage from 10 to 100.
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_starting_capacity_point), 3, "ex_gen_start", "% (10~100)", "[10,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.Generator_charging_current_to_battery), 3, "ex_gen_charger_current", "A (1.0~120.0)", "[1.0,120.0]"));

    }

    @Override
    public void initAdvanceItems() {
        // These items match the advanced list of SphAu21300SettingBean one for one, except for the
        // meter-model list below.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_function), 2, "in_parallel_func", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        settingItems.add(new OneInputItem(context.getString(R.string.modbus_serial_number), 3, "modbus_serial", "(1~255)", "[1,255]"));

        settingItems.add(new OneSelectItem(context.getString(R.string.dmrs), 2, "drmsEnable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.meter_ct_selection), 2, "ct_meter", Arrays.asList(new OneSelectItem.SelectItem("CT", String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m电表), String.valueOf(2)))));

        // SDM120CT/230 is a single entry with code 1, so this list has five models and no code 2.
        // DTSU666 is the fifth entry but sends "6".
        settingItems.add(new OneSelectItem(context.getString(R.string.meter_model), 2, "device_mode", Arrays.asList(new OneSelectItem.SelectItem("SDM630MCT", String.valueOf(0)), new OneSelectItem.SelectItem("SDM120CT/230", String.valueOf(1)), new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)), new OneSelectItem.SelectItem("DDSU666", String.valueOf(5)), new OneSelectItem.SelectItem("DTSU666", String.valueOf(6)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.n_pe_enable), 2, "npe_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.ct_direction), 2, "ct_direction", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1)))));

        settingItems.add(new OneInputItem(context.getString(R.string.ct_ratio), 3, "ct_ratio", "(100~15000)", "[100,15000]"));

        // The AFCI enable and reset items list "off" (0) before "on" (1), the reverse of the
        // earlier toggles.
        settingItems.add(new OneSelectItem(context.getString(R.string.afci_enable), 2, SettingKey.ItemKey.ENABLE_AFCI, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.afci_reset), 2, SettingKey.ItemKey.AFCI_RESET, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.bms_comm_error_inverter_stop), 2, SettingKey.ItemKey.BMS_ERROR_STOP, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_master_slave_select), 2, SettingKey.ItemKey.MASTER_SLAVE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.master_host), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.slave_client), String.valueOf(1)))));
        // Phases A, B and C send 0, 1 and 2, in the order listed.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_phase_select), 2, SettingKey.ItemKey.PARALLEL_PHASE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.phase_a), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.phase_b), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.phase_c), String.valueOf(2)))));
        // The three-phase parallel toggle returns to the "on"-first order, sending 1 or 0.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_three_phase_enable), 2, SettingKey.ItemKey.PARALLEL_THREE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

    }
}
