/*
 * String keys that name each storage setting. The settings list uses them as row types, and the
 * chosen key goes to the edit screen along with the setting JSON. The battery-type key is also
 * looked up directly inside the storageSetBean object of that JSON.
 */
package com.welbedex.shinephone.devicesetting.storage.es2;

/**
 * Values are matched as exact, case-sensitive strings, for example by optString on the setting
 * JSON, so changing the spelling or case of a value stops the match.
 */
public class StorageSettingKey {
    public static final String STORAGE_SPF5000_AC_OUTPUT_SOURCE = "storage_spf5000_ac_output_source";
    public static final String STORAGE_SPF5000_CHARGE_SOURCE = "storage_spf5000_charge_source";
    public static final String STORAGE_SPF5000_AC_INPUT_MODEL = "storage_spf5000_ac_input_model";
    public static final String STORAGE_SPF5000_AC_DISCHARGE_VOLTAGE = "storage_spf5000_ac_discharge_voltage";
    public static final String STORAGE_SPF5000_AC_DISCHARGE_FREQUENCY = "storage_spf5000_ac_discharge_frequency";
    public static final String STORAGE_SPF5000_OVERLAD_RESTART = "storage_spf5000_overlad_restart";
    public static final String STORAGE_SPF5000_OVERTEMP_RESTART = "storage_spf5000_overtemp_restart";
    public static final String STORAGE_SPF5000_BUZZER = "storage_spf5000_buzzer";
    public static final String STORAGE_SPF5000_MAX_CHARGE_CURRENT = "storage_spf5000_max_charge_current";
    public static final String STORAGE_SPF5000_BULK_CHARGE_VOLTAGE = "storage_spf5000_bulk_charge_voltage";
    public static final String STORAGE_SPF5000_FOLAT_CHARGE_VOLTAGE = "storage_spf5000_folat_charge_voltage";
    /**
     * Unlike its neighbours, this value contains an uppercase "AC"; it must be kept as written.
     */
    public static final String STORAGE_SPF5000_MAX_AC_CHARGE_CURRENT = "storage_spf5000_max_AC_charge_current";
    /**
     * The settings list reads this key from storageSetBean, and the value "3" chooses the SOC rows
     * over the voltage rows.
     */
    public static final String STORAGE_SPF5000_BATTERY_TYPE = "storage_spf5000_battery_type";
    public static final String STORAGE_SPF5000_BLIGHTEN = "storage_spf5000_bLightEn";
    public static final String STORAGE_SPF5000_MANUALSTARTEN = "storage_spf5000_manualStartEn";
    public static final String STORAGE_SPF5000_SCILOSSCHKEN = "storage_spf5000_sciLossChkEn";

    /**
     * These keys fill rows 13 and 16 to 22 of the settings list, in the order used by its params
     * array.
     */
    public static final String STORAGE_SAHNGKE_LITHIUM_BATTERY_PROTOCOL_TYPE = "storage_sahngke_lithium_battery_protocol_type";
    public static final String STORAGE_SHANGKE_OUTPUT_START_TIME_PERIOD = "storage_shangke_output_start_time_period";
    public static final String STORAGE_SHANGKE_OUTPUT_END_TIME_PERIOD = "storage_shangke_output_end_time_period";
    public static final String STORAGE_SAHNGKE_CHARGING_START_TIME_PERIOD = "storage_sahngke_charging_start_time_period";
    public static final String STORAGE_SAHNGKE_CHARGING_END_TIME_PERIOD = "storage_sahngke_charging_end_time_period";
    public static final String STORAGE_SAHNGKE_BATTERY_TO_MAINS_WORKING_POINT = "storage_sahngke_battery_to_mains_working_point";
    public static final String STORAGE_SAHNGKE_MAINS_TO_BATTERY_OPERATING_POINT = "storage_sahngke_mains_to_battery_operating_point";
    public static final String STORAGE_SAHNGKE_BATTERY_UNDERVOLTAGE_CUT_OFF_POINT = "storage_sahngke_battery_undervoltage_cut_off_point";
    //市电输出2
    public static final String STORAGE_SPF5000_UTI_OUTPUT2_OFF_VOLTAGE = "storage_spf5000_uti_output2_off_voltage";
    /**
     * Each off/on pair is added only when dtc is 20008: the voltage pair for battery types other
     * than "3", the SOC pair below for type "3".
     */
    public static final String STORAGE_SPF5000_UTI_OUTPUT2_ON_VOLTAGE = "storage_spf5000_uti_output2_on_voltage";
    public static final String STORAGE_SPF5000_UTI_OUTPUT2_OFF_SOC = "storage_spf5000_uti_output2_off_soc";
    public static final String STORAGE_SPF5000_UTI_OUTPUT2_ON_SOC = "storage_spf5000_uti_output2_on_soc";
}
