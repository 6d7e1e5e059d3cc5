/*
 * Builds the list of device-setting rows for one settings group, chosen by a string key passed to
 * the constructor. The constructor stores the Android Context first. A switch on the key then
 * calls one init method, which appends rows to the shared settingItems list. The rows are
 * OneSelectItem, OneInputItem, DoubleInputItem, OneDateItem, WitPeriodModelItem,
 * SmartLoadTimelItem or ActivePowerItem entries, with labels read from string resources, a device
 * key per row, option values as decimal strings and range text. Callers read the result through
 * getSettingItems or the public field. Many group methods repeat rows that single-key methods also
 * build, so one device key can be defined in several places that must change together.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.ActivePowerItem;
import com.welbedex.shinephone.devicesetting.settype.DoubleInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.SmartLoadTimelItem;
import com.welbedex.shinephone.devicesetting.settype.WitPeriodModelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance holds the rows for the key it was built with. The list is filled by the
 * constructor and exposed both as a public field and through the accessors, so callers can read,
 * change or replace it directly.
 */
public class Wit8k50kItemConfig {


    public String key;
    /**
     * Not assigned by the constructor or by any init method; it holds only what setTitle stores
     * and is null otherwise.
     */
    public String title;
    /**
     * Created by the field initializer, which runs before the constructor body, so the init
     * methods called from the switch always have a list to append to. Every init method only
     * appends and never clears, so calling a public init method again on the same instance adds
     * duplicate rows with the same device keys.
     */
    public List<DeviceSettingModel> settingItems = new ArrayList<>();
    /**
     * Needed by every init method, because all labels are resolved through context.getString. The
     * reference is held for as long as this object lives.
     */
    public Context context;


    /**
     * Dispatches on the exact, case-sensitive key text. A key that matches no case reaches the
     * empty default and leaves settingItems empty. A null key makes the String switch throw
     * NullPointerException before any case is compared.
     */
    public Wit8k50kItemConfig(Context context, String key) {

        // Must come before the switch: every init method calls context.getString, so assigning it
        // afterwards would make the first label lookup throw NullPointerException.
        this.context = context;

        // Uppercase keys name groups, several of which produce many rows. Most lowercase keys
        // equal the device key of the single row they build, for example wit_off_grid_enable
        // builds the row keyed wit_off_grid_enable. The exceptions are country_and_area, which
        // builds a row keyed safety_correspond_num, and smart_load_model, which builds eleven
        // rows.
        switch (key) {
            case "SET_ACTIVE_POWER":
                initActivePowerSettings();
                break;
            case "SYSTEM_DEFAULT_WORKING_MODE":
                initSystemDefaultWorkingModeSettings();
                break;
            // The three battery keys go to separate methods whose device keys do not follow one
            // numbering pattern, so each battery's rows are edited by hand rather than derived
            // from the battery number.
            case "BATTERY1_RELATED_SETTINGS":
                initBat1Settings();
                break;
            case "BATTERY2_RELATED_SETTINGS":
                initBat2Settings();
                break;
            case "BATTERY3_RELATED_SETTINGS":
                initBat3Settings();
                break;

            // Not the same as SAFETY_GRID_CONNECTED_SETTINGS further down. This case builds the
            // switching-mode rows wit_switch_mode and wit_switch_manual_mode, while the other
            // builds the pv_grid voltage and frequency limits.
            case "GRID_CONNECTED_SETTINGS":
                initGridConSettings();
                break;
            //离网
            case "GRID_ISOLATED_SETTINGS":
                // Builds all three off-grid rows in one list. The next three cases each build one
                // of those rows alone, with identical labels, keys and options.
                initOffGridSettings();
                break;
            // wit_off_grid_enable, wit_off_grid_frequency and wit_off_grid_voltage are both case
            // keys and device keys, so the single-row screens and the combined
            // GRID_ISOLATED_SETTINGS screen write the same device values.
            case "wit_off_grid_enable":
                offGridEnable();
                break;
            case "wit_off_grid_frequency":
                offGridFrequency();
                break;
            case "wit_off_grid_voltage":
                offGridVolTage();
                break;
            // Each of these anti-backflow keys builds one row that
            // STANDALONE_ANTI_REVERSE_FLOW_SETTINGS also builds, so the row definitions exist
            // twice and both copies carry the same ranges.
            case "backflow_setting":
                initSingleMachineAntiBackflowEnableSettings();
                break;
            case "anti_backflow_power_percentage":
                initAntiBackflowPowerPercentageSettings();
                break;
            case "anti_backflow_failure_time":
                initAntiBackflowFailureTimeSettings();
                break;
            case "SET_TIME":
                initSetTimeSettings();
                break;

            case "DEVICE_MODE_SELECTION_AND_TIME_SETTINGS":
                initDeviceModeSelectionAndTimeSettings();
                break;
            case "SET_POWER_ON_OFF":
                initSetPowerOnOffSettings();
                break;
            case "FREQUENCY_CHANGE_RATE_ENABLE":
                initFrequencyChangeRateEnableSettings();
                break;

            // Each of these keys builds one row whose device key also appears in
            // initMicrogridSystemSettings or initParamllelMachineParameters. second_load_down_soc
            // is labelled with a different resource in the microgrid group.
            case "ac_couple_enable":
                initAccoupleEnableSettings();
                break;
            case "master_machine_enable":
                initHostEnableSettings();
                break;
            case "ac_couple_start_soc":
                initAccoupleChargeStartSocSettings();
                break;
            case "ac_couple_stop_soc":
                initAccoupleChargeStopSocSettings();
                break;
            case "second_load_down_soc":
                initSmartCutoffSocSettings();
                break;
            case "oil_charge_power_limit":
                initGeneratorChargePowerLimitSettings();
                break;
            case "AC_RELATED_SETTINGS":
                initACrelatedSettings();
                break;
            // PARALLEL_NUM, parallel_param_sync, master_machine_enable and
            // PARALLEL_OPERATION_ENABLE each build one row of the group that Parallel machine
            // parameters builds together.
            case "PARALLEL_NUM":
                initParallelNum();
                break;
            case "parallel_param_sync":
                initParallelParameterSync();
                break;

            case "METER_SETTING":
                initMeterSettings();
                break;

            // The case text contains spaces and mixed case and must be passed exactly like this.
            // The switch compares with String.equals, so a variant such as
            // parallel_machine_parameters would fall through to default and yield an empty list.
            case "Parallel machine parameters":
                initParamllelMachineParameters();
                break;

            case "SAFETY_REGULATION_FUNCTION_CONTROL":
                initSafetyRegulationFunctionControlSettings();
                break;

            case "PARALLEL_OPERATION_ENABLE":
                initParallelSettings();
                break;

            // Each of the four threshold groups builds three rows, for points 1, 2 and 3, and the
            // voltage groups use private methods that are reachable only through this switch.
            case "FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS":
                initFirstSecondThirdUnderfrequencyPoints();
                break;
            case "FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS":
                initFirstSecondThirdOverfrequencyPoints();
                break;
            case "FIRST_SECOND_THIRD_OVERVOLTAGE_POINTS":
                initFirstSecondThirdOvervoltagePoints();
                break;
            case "GRID_RECOVERY_RECONNECT_WAIT_TIME":
                initGridRecoveryReconnectWaitSettings();
                break;
            case "FIRST_SECOND_THIRD_UNDERVOLTAGE_POINTS":
                initFirstSecondThirdUndervoltagePoints();
                break;
            case "LOAD_RELOAD_UNLOAD_RATES":
                initLoadReloadUnloadRatesSettings();
                break;
            case "OVERFREQUENCY_UNLOAD_SETTINGS":
                initOverFrequencyUnloadSettings();
                break;
            case "UNDERFREQUENCY_LOAD_SETTINGS":
                initUnderfrequnecyLoadSettings();
                break;
            // These generator keys build single rows that initMicrogridSystemSettings also builds.
            // The single versions of dg_start_soc, dg_stop_soc, heat_up_time and
            // oil_charge_power_limit pass an extra hint string, and the microgrid copies do not.
            case "dg_enable":
                initGeneratorEnableSettings();
                break;
            case "oil_rated_power":
                initGeneratorRatedPowerSettings();
                break;
            case "dg_start_soc":
                initOffGridGeneratorStartSocSettings();
                break;
            case "dg_stop_soc":
                initOffGridGeneratorStopSocSettings();
                break;
            case "heat_up_time":
                initWarmUpTimeSettings();
                break;
            case "gen_dev_type":
                initGenPortDevTypeSettings();
                break;
            case "MICROGRID_SYSTEM":
                initMicrogridSystemSettings();
                break;
            // Builds a row keyed safety_correspond_num, not country_and_area, so the case key and
            // the device key differ here.
            case "country_and_area":
                initCountryAreaSettings();
                break;
            // Builds the pv_grid voltage and frequency limit rows; compare GRID_CONNECTED_SETTINGS
            // above, which builds the switching-mode selectors.
            case "SAFETY_GRID_CONNECTED_SETTINGS":
                initGridConnectedSettings();
                break;
            case "BMS_SYSTEM_ENABLE":
                initBMSEnableSettings();
                break;
            case "SINGLE_PHASE_ANTI_REVERSE_FLOW_ENABLE":
                initSinglePhaseAntiReverseFlowSettings();
                break;
            case "anti_backflow_failure_power_percent":
                initAntiBackflowFailurePowerPercentageSettings();
                break;
            case "STANDALONE_ANTI_REVERSE_FLOW_SETTINGS":
                initStandaloneAntiReverseFlowSettings();
                break;
            // Builds eleven rows, not only the smart_load_model selector: one selector, seven
            // numeric inputs and three time windows.
            case "smart_load_model":
                initSmartLoadGridTiedSettings();
                break;
            case "DEMAND_MANAGEMENT_PEAK_SHAVING":
                initDemandManagementPeakShavingSettings();
                break;
            case "WIT_BYPASS_SETTINGS":
                initBypassSettings();
                break;

            case "MAX_SELF_CONSUMPTION":
                initMaxSeleConsumpTionSettings();
                break;
            // Unknown keys are ignored without an exception. The caller receives an empty list and
            // no error.
            default:
                break;

        }
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Returns the live list, not a copy, so changes the caller makes are seen by this object and
     * by any later init call.
     */
    public List<DeviceSettingModel> getSettingItems() {
        return settingItems;
    }

    /**
     * Replaces the list that later init calls append to. Passing null makes any later init call
     * throw NullPointerException. Passing a fixed-size list such as one from Arrays.asList makes
     * the next add throw UnsupportedOperationException.
     */
    public void setSettingItems(List<DeviceSettingModel> settingItems) {
        this.settingItems = settingItems;
    }


    /**
     * GEN口设备类型
     */
    public void initGenPortDevTypeSettings() {
        // Option values are 0, 1 and 2 as decimal strings from String.valueOf. The same three
        // options are built again in initMicrogridSystemSettings, so a change here must be
        // repeated there.
        settingItems.add(new OneSelectItem(context.getString(R.string.gen_port_device_type), 2, "gen_dev_type", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.hair), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.photovoltaic_inverter), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.smart_load), String.valueOf(2)))));
    }


    public void initGeneratorEnableSettings() {
        // Enable is listed first with value 1 and disable second with value 0, so an option's
        // position is the reverse of its value. Most enable/disable selectors in this class keep
        // this order; the period rows do not.
        settingItems.add(new OneSelectItem(context.getString(R.string.oil_generator_enable), 2, "dg_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * 发电机额定功率
     */
    public void initGeneratorRatedPowerSettings() {
        // The fourth argument joins the unit with the range, here kW [0.0,1000.0]. The fifth
        // repeats the bracketed range alone. Most numeric rows in this class follow that pattern.
        settingItems.add(new OneInputItem(context.getString(R.string.oil_generator_rated_power), 3, "oil_rated_power", "kW [0.0,1000.0]", "[0.0,1000.0]"));
    }

    /**
     * 离网发电机启动SOC
     */
    public void initOffGridGeneratorStartSocSettings() {
        // The sixth argument is an extra resource string. This start-SOC row passes
        // R.string.gen_stop_soc, and the stop-SOC row below passes R.string.gen_start_soc, so each
        // points at the other's resource.
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_generator_start_soc), 3, "dg_start_soc", "% [0,100]", "[0,100]", context.getString(R.string.gen_stop_soc)));
    }

    /**
     * 离网发电机停机SOC
     */
    public void initOffGridGeneratorStopSocSettings() {
        // Mirrors the start-SOC row: the same 0 to 100 percent range, with R.string.gen_start_soc
        // as the extra text.
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_generator_stop_soc), 3, "dg_stop_soc", "% [0,100]", "[0,100]", context.getString(R.string.gen_start_soc)));
    }

    /**
     * 暖机时间
     */
    public void initWarmUpTimeSettings() {
        // The range is 0 to 3600 seconds, so the largest accepted warm-up time is one hour.
        settingItems.add(new OneInputItem(context.getString(R.string.warm_up_time), 3, "heat_up_time", "s [0,3600]", "[0,3600]", context.getString(R.string.gen_start_to_stable_time)));
    }

    /**
     * 油机充电功率限制
     */
    public void initGeneratorChargePowerLimitSettings() {
        // Uses the same kW 0.0 to 1000.0 range as the rated-power row, with
        // R.string.gen_rated_power as the extra text.
        settingItems.add(new OneInputItem(context.getString(R.string.generator_charge_power_limit), 3, "oil_charge_power_limit", "kW [0.0,1000.0]", "[0.0,1000.0]", context.getString(R.string.gen_rated_power)));
    }

    /**
     * 交流耦合使能
     */
    public void initAccoupleEnableSettings() {
        // Same key, options and order as the ac_couple_enable row in initMicrogridSystemSettings.
        settingItems.add(new OneSelectItem(context.getString(R.string.accouple_enable), 2, "ac_couple_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    public void initAccoupleChargeStartSocSettings() {
        // Start and stop SOC share the 0 to 100 percent range. Nothing in this class compares one
        // against the other.
        settingItems.add(new OneInputItem(context.getString(R.string.accouple_charge_start_soc), 3, "ac_couple_start_soc", "% [0,100]", "[0,100]"));
    }

    public void initAccoupleChargeStopSocSettings() {
        settingItems.add(new OneInputItem(context.getString(R.string.accouple_charge_stop_soc), 3, "ac_couple_stop_soc", "% [0,100]", "[0,100]"));
    }

    /**
     * 智能切载SOC
     */
    public void initSmartCutoffSocSettings() {
        // Uses R.string.smart_cutoff_soc, while initMicrogridSystemSettings labels the same
        // second_load_down_soc key with R.string.secondary_load_off_soc.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_cutoff_soc), 3, "second_load_down_soc", "% [0,100]", "[0,100]"));
    }

    public void initMeterSettings() {
        // Each meter selector here takes a seventh argument, an extra resource string. The meter
        // rows built in initMicrogridSystemSettings do not pass one.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_side_meter_enable), 2, "grid_meter_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))), context.getString(R.string.export_limit_meter)));
        settingItems.add(new OneSelectItem(context.getString(R.string.electric_meter_2_enable), 2, "meter2_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0))), context.getString(R.string.external_pv_inverter_meter)));
    }

    /**
     * 并机参数
     */
    public void initParamllelMachineParameters() {
        // Builds in one list the four rows that PARALLEL_OPERATION_ENABLE, parallel_param_sync,
        // PARALLEL_NUM and master_machine_enable build singly, in this order: enable, sync, count,
        // host.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_operation_enable), 2, "parallel_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_parameter_sync), 2, "parallel_param_sync", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // The count accepts 0 to 10 and carries no unit, so both range arguments are the same bare
        // bracket.
        settingItems.add(new OneInputItem(context.getString(R.string.parallel_num), 3, "parallel_num", "[0,10]", "[0,10]"));
        // The options use host and non-host labels instead of enable and disable, but keep the
        // values 1 and 0.
        settingItems.add(new OneSelectItem(context.getString(R.string.host_enable), 2, "master_machine_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.host), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.non_host), String.valueOf(0)))));
    }

    /**
     * 第1/2/3欠频点
     */
    public void initFirstSecondThirdUnderfrequencyPoints() {
        // getString with a format argument fills the same resource with 1, 2 or 3, so one string
        // serves all three rows. The first key has no suffix (fac_low), while the others end in 2
        // and 3.
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "1"), 3, "fac_low", "Hz [45.00,50.00]", "[45.00,50.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "2"), 3, "fac_low2", "Hz [45.00,50.00]", "[45.00,50.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_underfrequency_points, "3"), 3, "fac_low3", "Hz [45.00,50.00]", "[45.00,50.00]"));
    }

    /**
     * 第1/2/3过频点
     */
    public void initFirstSecondThirdOverfrequencyPoints() {
        // Over-frequency points run from 50.00 to 55.00 Hz and meet the 45.00 to 50.00 Hz
        // under-frequency range at 50.00. The keys follow the same pattern: fac_high, fac_high2,
        // fac_high3.
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "1"), 3, "fac_high", "Hz [50.00,55.00]", "[50.00,55.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "2"), 3, "fac_high2", "Hz [50.00,55.00]", "[50.00,55.00]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overfrequency_points, "3"), 3, "fac_high3", "Hz [50.00,55.00]", "[50.00,55.00]"));
    }

    /**
     * 第1/2/3欠压点
     */
    private void initFirstSecondThirdUndervoltagePoints() {

        // Under-voltage and over-voltage points share the same 17.3 to 762.0 V range. Both methods
        // are private and are reached only through the constructor switch.
        settingItems.add(new OneInputItem(context.getString(R.string.first_undervoltage_points, "1"), 3, "vac_low", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_undervoltage_points, "2"), 3, "vac_low2", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_undervoltage_points, "3"), 3, "vac_low3", "V [17.3,762.0]", "[17.3,762.0]"));
    }

    /**
     * 第1/2/3过压点
     */
    private void initFirstSecondThirdOvervoltagePoints() {
        // The keys follow the fac pattern: vac_high, then vac_high2 and vac_high3.
        settingItems.add(new OneInputItem(context.getString(R.string.first_overvoltage_points, "1"), 3, "vac_high", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overvoltage_points, "2"), 3, "vac_high2", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.first_overvoltage_points, "3"), 3, "vac_high3", "V [17.3,762.0]", "[17.3,762.0]"));
    }

    /**
     * 并网
     */
    public void initGridConnectedSettings() {
        // The voltage limits take 17.3 to 762.0 V, the same range as the voltage points above.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网电压), 3, "pv_grid_voltage_high", "V [17.3,762.0]", "[17.3,762.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网电压), 3, "pv_grid_voltage_low", "V [17.3,762.0]", "[17.3,762.0]"));
        // Both frequency rows, high and low, are given the same 50 to 55 Hz range.
        settingItems.add(new OneInputItem(context.getString(R.string.m并网高电网频率), 3, "pv_grid_freq_high", "Hz [50,55]", "[50,55]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m并网低电网频率), 3, "pv_grid_freq_low", "Hz [50,55]", "[50,55]"));
    }

    /**
     * 加载重载卸载速率
     */
    private void initLoadReloadUnloadRatesSettings() {
        // Loading and restart-loading rates allow 1.0 to 6000.0 percent, while the unload rate is
        // limited to 0.0 to 100.0 percent.
        settingItems.add(new OneInputItem(context.getString(R.string.acceleration_rate), 3, "loading_rate", "% [1.0,6000.0]", "[1.0,6000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.reboot_load_rate), 3, "restart_loading_rate", "% [1.0,6000.0]", "[1.0,6000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.unload_rate), 3, "load_red_rate", "% [0.0,100.0]", "[0.0,100.0]"));
    }

    /**
     * 过频降载
     */
    private void initOverFrequencyUnloadSettings() {
        // The enable row comes first and the four numeric rows follow, in the same order as
        // initUnderfrequnecyLoadSettings: start point, slope, delay, response time.
        settingItems.add(new OneSelectItem(context.getString(R.string.过频降载使能), 2, "over_freq_load_shed_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.overfrequency_unload_start_point), 3, "over_fre_drop_point", "Hz [0.00,66.50]", "[0.00,66.50]"));
        // The slope has no unit text and a 0 to 2000 range, while the under-frequency slope is
        // limited to 20 to 400.
        settingItems.add(new OneInputItem(context.getString(R.string.overfrequency_unload_slope), 3, "over_fre_lo_red_slope", "[0,2000]", "[0,2000]"));
        // The delay allows up to 20.0 s here but only 2.0 s in the under-frequency group. Both
        // response times allow up to 40.0 s.
        settingItems.add(new OneInputItem(context.getString(R.string.overfrequency_unload_delay_time), 3, "over_fre_lo_red_delay_time", "s [0.0,20.0]", "[0.0,20.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.overfrequency_unload_response_time), 3, "over_fre_lo_red_res_time", "s [0.0,40.0]", "[0.0,40.0]"));
    }

    /**
     * 欠频加载
     */
    private void initUnderfrequnecyLoadSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.underfrequency_load_enable), 2, "underfreq_load_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // The start point shares the 0.00 to 66.50 Hz range of the over-frequency start point.
        settingItems.add(new OneInputItem(context.getString(R.string.underfrequency_load_start_point), 3, "underfreq_load_point", "Hz [0.00,66.50]", "[0.00,66.50]"));
        settingItems.add(new OneInputItem(context.getString(R.string.underfrequency_load_slope), 3, "underfreq_load_slope", "[20,400]", "[20,400]"));
        settingItems.add(new OneInputItem(context.getString(R.string.underfrequency_load_delay_time), 3, "underfreq_load_delay_time", "s [0.0,2.0]", "[0.0,2.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.underfrequency_load_response_time), 3, "underfreq_load_res_time", "s [0.0,40.0]", "[0.0,40.0]"));
    }


    /**
     * 电网恢复重接时间
     */
    private void initGridRecoveryReconnectWaitSettings() {
        // Accepts 0 to 3600 seconds, the same range as the generator warm-up time.
        settingItems.add(new OneInputItem(context.getString(R.string.grid_reconnection_time), 3, "grid_reconnection_time", "s [0,3600]", "[0,3600]"));
    }

    /**
     * 频率变化率使能
     */
    private void initFrequencyChangeRateEnableSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.frequency_change_rate_enable), 2, "freq_change_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * 国家区域
     */
    private void initCountryAreaSettings() {
        // Built with an empty raw ArrayList as its option list, so this class supplies no country
        // entries. The row is keyed safety_correspond_num.
        OneSelectItem oneSelectItem = new OneSelectItem(context.getString(R.string.country_region), 2, "safety_correspond_num", new ArrayList());
        settingItems.add(oneSelectItem);
    }

    /**
     * 模块开关机
     */
    public void initSetPowerOnOffSettings() {
        // The options read all-open (1) and all-close (0) rather than enable and disable.
        settingItems.add(new OneSelectItem(context.getString(R.string.set_onoff), 2, "pv_on_off", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.all_open), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.all_close), String.valueOf(0)))));
    }


    /**
     * 设置时间
     */
    private void initSetTimeSettings() {
        // OneDateItem is set up through its no-argument constructor and public fields, not through
        // a full constructor. Title, type code and key are all assigned before the item is added
        // to the list.
        OneDateItem oneDateItem = new OneDateItem();
        oneDateItem.title = context.getString(R.string.setting_time);
        // 4 is the only type code used for a date row. Each row class in this file is paired with
        // one fixed code: 2 for OneSelectItem, 3 for OneInputItem, 5 for WitPeriodModelItem, 13
        // for DoubleInputItem, 14 for SmartLoadTimelItem and 15 for ActivePowerItem.
        oneDateItem.itemType = 4;
        oneDateItem.key = "pf_sys_time_multi";
        settingItems.add(oneDateItem);
    }

    /**
     * 系统默认模式
     */
    private void initSystemDefaultWorkingModeSettings() {
        // Values run 0 to 5 and then 7, with no 6. The ECO option reuses the grid-first label with
        // (ECO) appended, and PTO is a literal rather than a resource. The period rows use
        // different values for the same labels; for example, battery first is 1 here and 4 there.
        settingItems.add(new OneSelectItem(context.getString(R.string.system_default_working_mode), 2, "sys_optical_storage_mode", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(2)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(3)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(4)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(7)))));
    }

    /**
     * 交流充电
     */

    public void initACrelatedSettings() {
        // An enable selector comes first, followed by three percentage rows that are each limited
        // to 0 to 100.
        settingItems.add(new OneSelectItem(context.getString(R.string.ac_charge_enable), 2, "wit_ac_charge_enabled", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_charging_power_percentage), 3, "wit_charge_power", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_discharging_power_percentage), 3, "wit_discharge_power", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.ac_stop_charging_soc), 3, "ac_stop_charging_soc", "% [0,100]", "[0,100]"));

    }


    /**
     * 有功功率
     */

    public void initActivePowerSettings() {
        // ActivePowerItem combines a memory/no-memory choice (1 and 0) with a 0 to 100 percent
        // value in one row keyed pv_active_p_rate.
        settingItems.add(new ActivePowerItem(context.getString(R.string.inverterset_activepower), 15, "pv_active_p_rate", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m395记忆), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m394不记忆), String.valueOf(0))), "% [0,100]", "[0,100]"));
    }


    /**
     * BMS使能
     */
    public void initBMSEnableSettings() {
        // The label resource is formatted with the fixed argument 1, while the key bms_enable
        // carries no number.
        settingItems.add(new OneSelectItem(context.getString(R.string.bms_enable, "1"), 2, "bms_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }


    /**
     * 电池1
     */
    public void initBat1Settings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "1"), 2, "bat_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Battery 1 uses R.string.capacity for this label, while batteries 2 and 3 use
        // R.string.bat_capacity.
        settingItems.add(new OneInputItem(context.getString(R.string.capacity), 3, "bat1_cap", "Ah [0,2000]", "[0,2000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat1_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat1_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        // Battery 1 current and voltage keys omit the number (wit_bat_max_charge_current), while
        // batteries 2 and 3 insert it (wit_bat2_max_charge_current). The keys therefore cannot be
        // derived by swapping a digit.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        // Both voltage rows share the 100.0 to 600.0 V range.
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat_max_charge_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_stop_discharge_vol), 3, "wit_bat_eod_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        // Charge stop SOC allows 0 to 100, while discharge stop SOC and off-grid stop SOC stop at
        // 99.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "wit_charge_stop_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "wit_discharge_stop_soc", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc1", "% [0,99]", "[0,99]"));
    }

    /**
     * 电池2
     */
    public void initBat2Settings() {
        // Same rows, ranges and order as battery 1; only the labels and keys differ.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "2"), 2, "bat_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat2_cap", "Ah [0,2000]", "[0,2000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat2_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat2_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat2_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat2_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat2_max_charge_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        // Uses R.string.bat_discharge_vol where battery 1 uses R.string.bat_stop_discharge_vol.
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat2_eod_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        // The SOC keys move the battery number to the end, giving bat_charge_stop_soc2 and
        // bat_discharge_stop_soc2. Battery 1 uses wit_charge_stop_soc and wit_discharge_stop_soc
        // instead.
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc2", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc2", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc2", "% [0,99]", "[0,99]"));
    }

    /**
     * 电池3
     */

    public void initBat3Settings() {
        // Same layout as battery 2, with 3 in place of 2 in the formatted label and in every key.
        settingItems.add(new OneSelectItem(context.getString(R.string.bat_num_enable, "3"), 2, "bat_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_capacity), 3, "bat3_cap", "Ah [0,2000]", "[0,2000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.charge_limit), 3, "bat3_chg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.discharge_limit), 3, "bat3_dischg_power_limit", "kW [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_current), 3, "wit_bat3_max_charge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_discharge_current), 3, "wit_bat3_max_discharge_current", "A [0.0,200.0]", "[0.0,200.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.max_charge_vol), 3, "wit_bat3_max_charge_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.bat_discharge_vol), 3, "wit_bat3_eod_vol", "V [100.0,600.0]", "[100.0,600.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m充电停止SOC), 3, "bat_charge_stop_soc3", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.m放电停止SOC), 3, "bat_discharge_stop_soc3", "% [0,99]", "[0,99]"));
        settingItems.add(new OneInputItem(context.getString(R.string.offgrid_stop_soc), 3, "off_grid_soc3", "% [0,99]", "[0,99]"));
    }

    /**
     * 并网
     */
    public void initGridConSettings() {
        // Automatic is value 0 and manual is value 1, so the first option here has the lower
        // value, the reverse of the enable/disable selectors.
        settingItems.add(new OneSelectItem(context.getString(R.string.fhh_Off_grid_manual_automatic_switching), 2, "wit_switch_mode", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m438自动), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.manual), String.valueOf(1)))));
        // Three targets: grid connection is 0, off-grid is 1 and the engine option is 2, in list
        // order.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_connected_set), 2, "wit_switch_manual_mode", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.grid_connection), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.off_grid), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.oil_engine), String.valueOf(2)))));
    }

    /**
     * 离网
     */
    private void initOffGridSettings() {

        // Uses the m88 and m89 resources as option labels instead of enable and not_enable, but
        // keeps the values 1 and 0.
        settingItems.add(new OneSelectItem(context.getString(R.string.m离网使能), 2, "wit_off_grid_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)))));
        // Frequency options are literal labels, and each stored value equals the option's list
        // position: 50Hz is 0 and 60Hz is 1.
        settingItems.add(new OneSelectItem(context.getString(R.string.m离网频率), 2, "wit_off_grid_frequency", Arrays.asList(new OneSelectItem.SelectItem("50Hz", String.valueOf(0)), new OneSelectItem.SelectItem("60Hz", String.valueOf(1)))));
        // Values equal list positions, not voltage order: 277V is 3, 127V is 4 and 254V is 7.
        settingItems.add(new OneSelectItem(context.getString(R.string.m离网电压), 2, "wit_off_grid_voltage", Arrays.asList(new OneSelectItem.SelectItem("220V", String.valueOf(0)), new OneSelectItem.SelectItem("230V", String.valueOf(1)), new OneSelectItem.SelectItem("240V", String.valueOf(2)), new OneSelectItem.SelectItem("277V", String.valueOf(3)), new OneSelectItem.SelectItem("127V", String.valueOf(4)), new OneSelectItem.SelectItem("120V", String.valueOf(5)), new OneSelectItem.SelectItem("117V", String.valueOf(6)), new OneSelectItem.SelectItem("254V", String.valueOf(7)))));
    }

    /**
     * Identical to the first row of initOffGridSettings. offGridFrequency and offGridVolTage below
     * match its second and third rows, so all four methods carry the same option lists.
     */
    private void offGridEnable() {
        settingItems.add(new OneSelectItem(context.getString(R.string.m离网使能), 2, "wit_off_grid_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)))));

    }

    private void offGridFrequency() {
        settingItems.add(new OneSelectItem(context.getString(R.string.m离网频率), 2, "wit_off_grid_frequency", Arrays.asList(new OneSelectItem.SelectItem("50Hz", String.valueOf(0)), new OneSelectItem.SelectItem("60Hz", String.valueOf(1)))));
    }

    private void offGridVolTage() {
        settingItems.add(new OneSelectItem(context.getString(R.string.m离网电压), 2, "wit_off_grid_voltage", Arrays.asList(new OneSelectItem.SelectItem("220V", String.valueOf(0)), new OneSelectItem.SelectItem("230V", String.valueOf(1)), new OneSelectItem.SelectItem("240V", String.valueOf(2)), new OneSelectItem.SelectItem("277V", String.valueOf(3)), new OneSelectItem.SelectItem("127V", String.valueOf(4)), new OneSelectItem.SelectItem("120V", String.valueOf(5)), new OneSelectItem.SelectItem("117V", String.valueOf(6)), new OneSelectItem.SelectItem("254V", String.valueOf(7)))));
    }

    /**
     * 防逆流
     */
    public void initStandaloneAntiReverseFlowSettings() {
        // Values are 0, 1 and 4, with no 2 or 3, so the stored value is not the option's index:
        // choosing the third option stores 4.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_machine_anti_backflow_enable), 2, "backflow_setting", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.enable_meter_1), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.enable_inside_ct), String.valueOf(4)))));
        // The only range in this class that allows negative values, -100.0 to 100.0 percent. The
        // bare range drops the decimals to [-100,100].
        settingItems.add(new OneInputItem(context.getString(R.string.m防逆流功率百分比), 3, "anti_backflow_power_percentage", "% [-100.0,100.0]", "[-100,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_power_percentage), 3, "anti_backflow_failure_power_percent", "% [0.0,100.0]", "[0,100]"));
        // The failure time starts at 1 second, not 0.
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_time), 3, "anti_backflow_failure_time", "s [1,5000]", "[1,5000]"));
    }


    /**
     * This method and the three after it each repeat one row of
     * initStandaloneAntiReverseFlowSettings exactly, with the same label, key, options or ranges.
     */
    public void initSingleMachineAntiBackflowEnableSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.single_machine_anti_backflow_enable), 2, "backflow_setting", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.enable_meter_1), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.enable_inside_ct), String.valueOf(4)))));
    }

    public void initAntiBackflowPowerPercentageSettings() {
        settingItems.add(new OneInputItem(context.getString(R.string.m防逆流功率百分比), 3, "anti_backflow_power_percentage", "% [-100.0,100.0]", "[-100,100]"));
    }

    public void initAntiBackflowFailurePowerPercentageSettings() {
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_power_percentage), 3, "anti_backflow_failure_power_percent", "% [0.0,100.0]", "[0,100]"));
    }

    public void initAntiBackflowFailureTimeSettings() {
        settingItems.add(new OneInputItem(context.getString(R.string.anti_backflow_failure_time), 3, "anti_backflow_failure_time", "s [1,5000]", "[1,5000]"));
    }

    /**
     * 单相防逆流
     */

    public void initSinglePhaseAntiReverseFlowSettings() {
        // One enable selector keyed wit_single_export, using the usual enable-first order.
        settingItems.add(new OneSelectItem(context.getString(R.string.single_phase_anti_reverse_flow_enable), 2, "wit_single_export", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * 最大自发自用
     */

    private void initMaxSeleConsumpTionSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.max_self_consumption), 2, "max_spontaneous_selfuse", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * 分时模式/时间设置
     */
    public void initDeviceModeSelectionAndTimeSettings() {

        // Nine period rows are built from the same arguments and differ only in the label suffix
        // :1 to :9 and the key time_segment1 to time_segment9. Each starts at 00:00 to 00:00 with
        // four zero values and a -100 to 100 percent power range. Mode values are 0, 4, 8, 12, 1,
        // 5 and 13, not the 0 to 5 and 7 of the system default mode. The enable list puts disable
        // (0) first.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":1", 5, "time_segment1", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Each segment builds its own copies of both option lists, so a change to a mode or its
        // value has to be made on all nine lines.
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":2", 5, "time_segment2", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":3", 5, "time_segment3", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":4", 5, "time_segment4", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":5", 5, "time_segment5", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":6", 5, "time_segment6", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":7", 5, "time_segment7", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":8", 5, "time_segment8", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        settingItems.add(new WitPeriodModelItem(context.getString(R.string.m4) + ":9", 5, "time_segment9", "00:00", "00:00", 0, 0, 0, 0, "% [-100,100]", "[-100,100]", context.getString(R.string.m模式), context.getString(R.string.ac_charge_discharge_power), context.getString(R.string.m88使能) + "/" + context.getString(R.string.m89禁止), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(4)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(8)), new OneSelectItem.SelectItem(context.getString(R.string.solar_only_backup), String.valueOf(12)), new OneSelectItem.SelectItem(context.getString(R.string.idle_charge_from_clipped_solar), String.valueOf(1)), new OneSelectItem.SelectItem("PTO", String.valueOf(5)), new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先) + "(ECO)", String.valueOf(13))), Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
    }

    /**
     * 需量管理/削峰填谷
     */
    public void initDemandManagementPeakShavingSettings() {
        // The demand-management enable selector comes first, then two power limits, then the
        // peak-shaving backup SOC enable and its value.
        settingItems.add(new OneSelectItem(context.getString(R.string.demand_management_enable), 2, "demand_mange_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // Both power-limit rows pass only the unit kW and an empty range string, unlike the other
        // numeric rows here.
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_downstream_power_limit), 3, "demand_mange_chg_power_limit", "kW", ""));
        settingItems.add(new OneInputItem(context.getString(R.string.demand_management_counter_current_power_limit), 3, "demand_mange_dischg_power_limit", "kW", ""));
        settingItems.add(new OneSelectItem(context.getString(R.string.peak_shaving_backup_soc_enable), 2, "bak_soc_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.peak_shaving_backup_soc), 3, "bak_bat_soc", "% [0,100]", "[0,100]"));
    }

    /**
     * 微网系统设置
     */
    public void initMicrogridSystemSettings() {
        // Combines in one list the generator, meter, AC-couple and second-load rows that single
        // keys also build, plus outer_ct_enable, which only this method builds. The copies here
        // omit the hint strings that the single versions pass.
        settingItems.add(new OneSelectItem(context.getString(R.string.gen_port_device_type), 2, "gen_dev_type", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.hair), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.photovoltaic_inverter), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.smart_load), String.valueOf(2)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.oil_generator_enable), 2, "dg_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));

        settingItems.add(new OneInputItem(context.getString(R.string.oil_generator_rated_power), 3, "oil_rated_power", "kW [0.0,1000.0]", "[0.0,1000.0]"));
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_generator_start_soc), 3, "dg_start_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.off_grid_generator_stop_soc), 3, "dg_stop_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.warm_up_time), 3, "heat_up_time", "s [0,3600]", "[0,3600]"));
        settingItems.add(new OneInputItem(context.getString(R.string.generator_charge_power_limit), 3, "oil_charge_power_limit", "kW [0.0,1000.0]", "[0.0,1000.0]"));

        // The meter selectors here take no seventh argument, unlike the same keys in
        // initMeterSettings.
        settingItems.add(new OneSelectItem(context.getString(R.string.grid_side_meter_enable), 2, "grid_meter_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.electric_meter_2_enable), 2, "meter2_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.accouple_enable), 2, "ac_couple_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new OneInputItem(context.getString(R.string.accouple_charge_start_soc), 3, "ac_couple_start_soc", "% [0,100]", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.accouple_charge_stop_soc), 3, "ac_couple_stop_soc", "% [0,100]", "[0,100]"));
        // Same key as initSmartCutoffSocSettings, but labelled with
        // R.string.secondary_load_off_soc.
        settingItems.add(new OneInputItem(context.getString(R.string.secondary_load_off_soc), 3, "second_load_down_soc", "% [0,100]", "[0,100]"));
        // The external CT enable row exists only in this group; no single case key builds it.
        settingItems.add(new OneSelectItem(context.getString(R.string.external_ct_enable), 2, "outer_ct_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * 安规功能控制
     */
    public void initSafetyRegulationFunctionControlSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.low_voltage_ride_through_enable), 2, "hl_voltage_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        // DRMS is a literal label with value 0. The other two modes use resources, with values 1
        // and 2 in list order.
        settingItems.add(new OneSelectItem(context.getString(R.string.drms_rcr_mode_custom_dry_contact), 2, "drms_mode", Arrays.asList(new OneSelectItem.SelectItem("DRMS", String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.rcr_repeat_mode), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.custom_dry_contact), String.valueOf(2)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.drms_enable), 2, "drms_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));

        // Each DoubleInputItem pairs a PF value in the range -1.00 to 1.00 with a maximum active
        // output percentage from 0 to 100. The level number 1 to 8 is formatted into one shared
        // label and appended to the key.
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "1"), 13, "power_limit_level1", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "2"), 13, "power_limit_level2", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "3"), 13, "power_limit_level3", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "4"), 13, "power_limit_level4", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "5"), 13, "power_limit_level5", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "6"), 13, "power_limit_level6", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "7"), 13, "power_limit_level7", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
        settingItems.add(new DoubleInputItem(context.getString(R.string.power_limit_level, "8"), 13, "power_limit_level8", "PF", context.getString(R.string.maximum_active_output_percentage), "[-1.00,1.00]", "[-1.00,1.00]", "% [0,100]", "[0,100]"));
    }

    /**
     * 并机使能
     */
    public void initParallelSettings() {
        // Same row as the first row of initParamllelMachineParameters. initParallelNum,
        // initParallelParameterSync and initHostEnableSettings below match its other three rows.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_operation_enable), 2, "parallel_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    private void initParallelNum() {
        settingItems.add(new OneInputItem(context.getString(R.string.parallel_num), 3, "parallel_num", "[0,10]", "[0,10]"));

    }


    /**
     * 并机参数同步
     */
    public void initParallelParameterSync() {
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_parameter_sync), 2, "parallel_param_sync", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }

    /**
     * 主机使能
     */
    public void initHostEnableSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.host_enable), 2, "master_machine_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.host), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.non_host), String.valueOf(0)))));
    }


    /**
     * bypass 设置
     */
    public void initBypassSettings() {
        settingItems.add(new OneSelectItem(context.getString(R.string.settings_bypass), 2, "wit_bypass", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }


    /**
     * 智能负载并网
     */
    public void initSmartLoadGridTiedSettings() {
        // The first option carries only a label. The power, battery and time modes use the
        // three-argument SelectItem with an added presentation string. Values are 0 to 3 in list
        // order.
        settingItems.add(new OneSelectItem(context.getString(R.string.smart_load_mode_grid_tied), 2, "smart_load_model", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.grid_always_on), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.power_mode), context.getString(R.string.power_mode_presentation), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.battery_mode), context.getString(R.string.battery_mode_presentation), String.valueOf(2)), new OneSelectItem.SelectItem(context.getString(R.string.time_mode), context.getString(R.string.time_mode_presentation), String.valueOf(3)))));
        // The turn-on and turn-off power rows both pass R.string.export_power_positive_negative as
        // extra text.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_on_power), 3, "smart_load_on_power", "kW [0.0,0.0]", "[0.0,0.0]", context.getString(R.string.export_power_positive_negative)));
        // Both delays accept 30 to 60000 seconds, so the shortest accepted delay is half a minute.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_on_delay), 3, "smart_load_on_delay_time", "s [30,60000]", "[30,60000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_off_power), 3, "smart_load_off_power", "kW [0.0,0.0]", "[0,0]", context.getString(R.string.export_power_positive_negative)));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_turn_off_delay), 3, "smart_load_off_delay_time", "s [30,60000]", "[30,60000]"));
        // The minimum run time is given in minutes, from 0 to 1000, with
        // R.string.time_not_too_short as extra text.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_min_run_time), 3, "smart_load_mini_time", "min [0,1000]", "[0,1000]", context.getString(R.string.time_not_too_short)));
        // Start and stop SOC both begin at 10 percent rather than 0.
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_start_soc), 3, "smart_load_start_soc", "% [10,100]", "[10,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.smart_load_stop_soc), 3, "smart_load_stop_soc", "% [10,100]", "[10,100]"));
        // Three start/stop time windows with type code 14. Each starts at 00:00 to 00:00 with four
        // zero values and an enable (1) or not-enable (0) choice. The window number fills the
        // shared label and ends the key.
        settingItems.add(new SmartLoadTimelItem(context.getString(R.string.smart_load_start_stop_time, "1"), 14, "smart_load_start_stop_time1", "00:00", "00:00", 0, 0, 0, 0, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new SmartLoadTimelItem(context.getString(R.string.smart_load_start_stop_time, "2"), 14, "smart_load_start_stop_time2", "00:00", "00:00", 0, 0, 0, 0, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
        settingItems.add(new SmartLoadTimelItem(context.getString(R.string.smart_load_start_stop_time, "3"), 14, "smart_load_start_stop_time3", "00:00", "00:00", 0, 0, 0, 0, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.enable), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.not_enable), String.valueOf(0)))));
    }
}
