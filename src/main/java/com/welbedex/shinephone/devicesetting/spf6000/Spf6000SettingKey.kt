/*
 * Collects the string keys for the SPF6000 settings pages: page and tab identifiers at the top,
 * two work-mode text values, and in Itemkey one key per setting item. Each Itemkey value equals
 * its constant name, so the constant reads as the key itself. Editing a value changes the key,
 * while code that uses the constant follows it. Blank lines group related settings.
 */
package com.welbedex.shinephone.devicesetting.spf6000

/**
 * spf6000页面和HTTP接口交互的keys
 */
object Spf6000SettingKey {

    const val ADVANCE = "ADVANCE"
    /**
     * GRID and BAT differ only by the underscore before bat, so they are distinct keys and must
     * not be swapped.
     */
    const val GRID = "grid_connection_bat"
    const val BAT = "grid_connectionbat"
    const val DYNAMO = "grid_connectiondynamo"
    const val OUT = "grid_connectionout"
    const val OTHER = "grid_connectionother"

    /**
     * These hold the mode names as English text, so any comparison against them is case- and
     * space-sensitive.
     */
    const val NORMAL_GRID_CONNECTED_MODE = "Normal grid-connected mode" //普通并网模式
    const val PEAK_SHAVING_AND_VALLEY_FILLING_MODE = "Peak shaving and valley filling mode" //削峰填谷模式

    /**
     * Most values keep the storage_spf5000_ prefix although the object serves SPF6000 pages; apart
     * from silent_mode, the others carry spf6000, shangke or dtc20602 instead.
     */
    object Itemkey {
        /**
         * Device-wide switches and one-shot actions, including the restart and factory reset
         * items.
         */
        const val silent_mode = "silent_mode"
        const val storage_spf5000_bLightEn = "storage_spf5000_bLightEn"
        const val storage_spf5000_manualStartEn = "storage_spf5000_manualStartEn"
        const val storage_spf5000_menu_return = "storage_spf5000_menu_return"
        const val storage_spf6000_restart_inverter = "storage_spf6000_restart_inverter"
        const val storage_spf5000_reset_to_factory = "storage_spf5000_reset_to_factory"

        const val storage_spf5000_buzzer = "storage_spf5000_buzzer"
        /**
         * Each quiet period has its own key, time1 and time2, rather than one list key.
         */
        const val storage_spf5000_quiet_time1 = "storage_spf5000_quiet_time1"
        const val storage_spf5000_quiet_time2 = "storage_spf5000_quiet_time2"
        const val storage_spf5000_overtemp_restart = "storage_spf5000_overtemp_restart"
        const val storage_spf5000_overlad_restart = "storage_spf5000_overlad_restart"
        const val storage_spf5000_fan_quiet_mode = "storage_spf5000_fan_quiet_mode"
        const val storage_spf5000_smart_port = "storage_spf5000_smart_port"
        const val storage_spf5000_anti_reverse_flow_power = "storage_spf5000_anti_reverse_flow_power"

        /**
         * Battery and AC charge and discharge settings, from detection and regulation type through
         * voltage, frequency and current limits.
         */
        const val storage_spf5000_uti_pv_ios_detection = "storage_spf5000_uti_pv_ios_detection"
        const val storage_spf5000_regulation_type = "storage_spf5000_regulation_type"
        const val storage_spf5000_typical_set = "storage_spf5000_typical_set"
        const val storage_spf5000_battery_type = "storage_spf5000_battery_type"
        const val storage_spf5000_bulk_charge_voltage = "storage_spf5000_bulk_charge_voltage"
        const val storage_spf5000_folat_charge_voltage = "storage_spf5000_folat_charge_voltage"
        const val storage_spf5000_max_charge_current = "storage_spf5000_max_charge_current"
        const val storage_spf5000_ac_discharge_voltage = "storage_spf5000_ac_discharge_voltage"
        const val storage_spf5000_ac_discharge_frequency = "storage_spf5000_ac_discharge_frequency"
        const val storage_spf5000_max_ac_charge_current = "storage_spf5000_max_ac_charge_current"

        /**
         * Four feed-in loss thresholds: a low and a high bound for frequency and for voltage.
         */
        const val storage_spf5000_feed_uti_low_frequency_loss = "storage_spf5000_feed_uti_low_frequency_loss"
        const val storage_spf5000_feed_uti_high_frequency_loss = "storage_spf5000_feed_uti_high_frequency_loss"
        const val storage_spf5000_feed_uti_low_voltage_loss = "storage_spf5000_feed_uti_low_voltage_loss"
        const val storage_spf5000_feed_uti_high_voltage_loss = "storage_spf5000_feed_uti_high_voltage_loss"

        const val storage_spf5000_out_ct_set = "storage_spf5000_out_ct_set"
        const val storage_spf5000_out_ct_sample_rate_set = "storage_spf5000_out_ct_sample_rate_set"

        /**
         * The four shangke keys use their own prefix yet sit in the same group as spf5000 keys.
         */
        const val storage_shangke_mains_to_battery_operating_point = "storage_shangke_mains_to_battery_operating_point"
        const val storage_shangke_battery_undervoltage_cut_off_point = "storage_shangke_battery_undervoltage_cut_off_point"
        const val storage_shangke_battery_to_mains_working_point = "storage_shangke_battery_to_mains_working_point"
        const val storage_shangke_lithium_battery_protocol_type = "storage_shangke_lithium_battery_protocol_type"
        const val storage_spf5000_gfci_protect_set = "storage_spf5000_gfci_protect_set"
        const val storage_spf5000_max_gen_chg_curr = "storage_spf5000_max_gen_chg_curr"
        const val storage_spf5000_max_gen_run_time = "storage_spf5000_max_gen_run_time"

        const val storage_spf5000_gen_dry_contact_en = "storage_spf5000_gen_dry_contact_en"
        const val storage_spf5000_relay_ng = "storage_spf5000_relay_ng"
        const val storage_spf5000_ac_output_source = "storage_spf5000_ac_output_source"
        const val storage_spf5000_ac_input_model = "storage_spf5000_ac_input_model"

        const val storage_spf5000_utility_priority = "storage_spf5000_utility_priority"
        const val storage_spf5000_uti_peak_shaving_power = "storage_spf5000_uti_peak_shaving_power"

        /**
         * Three grid-charge time slots numbered from 1; another slot needs a new constant with the
         * next number.
         */
        const val storage_spf5000_uw_grid_chg_time1 = "storage_spf5000_uw_grid_chg_time1"
        const val storage_spf5000_uw_grid_chg_time2 = "storage_spf5000_uw_grid_chg_time2"
        const val storage_spf5000_uw_grid_chg_time3 = "storage_spf5000_uw_grid_chg_time3"

        /**
         * Battery feed settings: enable, SOC loss and back points, voltage loss and back points,
         * current, three time slots and a communication-fail enable.
         */
        const val storage_spf5000_uw_bat_feed_en = "storage_spf5000_uw_bat_feed_en"
        const val storage_spf5000_uw_bat_feed_soc_loss = "storage_spf5000_uw_bat_feed_soc_loss"
        const val storage_spf5000_uw_bat_feed_soc_back = "storage_spf5000_uw_bat_feed_soc_back"
        const val storage_spf5000_uw_bat_feed_vloss = "storage_spf5000_uw_bat_feed_vloss"
        const val storage_spf5000_uw_bat_feed_vback = "storage_spf5000_uw_bat_feed_vback"
        const val storage_spf5000_uw_bat_feed_curr = "storage_spf5000_uw_bat_feed_curr"
        const val storage_spf5000_uw_bat_feed_time1 = "storage_spf5000_uw_bat_feed_time1"
        const val storage_spf5000_uw_bat_feed_time2 = "storage_spf5000_uw_bat_feed_time2"
        const val storage_spf5000_uw_bat_feed_time3 = "storage_spf5000_uw_bat_feed_time3"
        const val storage_spf5000_uw_bat_community_fail_en = "storage_spf5000_uw_bat_community_fail_en"

        const val storage_spf5000_redundant_relay_detection = "storage_spf5000_redundant_relay_detection"

        /**
         * Feed-in enable, load-first option, range and power.
         */
        const val storage_spf5000_uw_feed_en = "storage_spf5000_uw_feed_en"
        const val storage_spf5000_uw_load_first = "storage_spf5000_uw_load_first"
        const val storage_spf5000_uw_feed_range = "storage_spf5000_uw_feed_range"
        const val storage_spf5000_uw_feed_pow = "storage_spf5000_uw_feed_pow"

        const val storage_spf5000_uti_charge_time = "storage_spf5000_uti_charge_time"
        const val storage_spf5000_uti_peak_shaving_set = "storage_spf5000_uti_peak_shaving_set"

        /**
         * uti_output_time is a separate key from the output2 group, which has three time slots, on
         * and off points by voltage, SOC and PV, and an always-on enable.
         */
        const val storage_spf5000_uti_output_time = "storage_spf5000_uti_output_time"
        const val storage_spf5000_uti_output2_time1 = "storage_spf5000_uti_output2_time1"
        const val storage_spf5000_uti_output2_time2 = "storage_spf5000_uti_output2_time2"
        const val storage_spf5000_uti_output2_time3 = "storage_spf5000_uti_output2_time3"
        const val storage_spf5000_uti_output2_on_voltage = "storage_spf5000_uti_output2_on_voltage"
        const val storage_spf5000_uti_output2_off_voltage = "storage_spf5000_uti_output2_off_voltage"
        const val storage_spf5000_uti_output2_off_soc = "storage_spf5000_uti_output2_off_soc"
        const val storage_spf5000_uti_output2_on_soc = "storage_spf5000_uti_output2_on_soc"
        const val storage_spf5000_uti_output2_on_pv = "storage_spf5000_uti_output2_on_pv"
        const val storage_spf5000_uti_en_output2_always_on = "storage_spf5000_uti_en_output2_always_on"

        /**
         * These two carry a dtc20602 prefix and upper-case constant names, unlike the rest of
         * Itemkey.
         */
        const val STORAGE_NO_AFCI = "storage_dtc20602_no_afci"
        const val STORAGE_GROUND_LINE_DETECTION = "storage_dtc20602_ground_line_detection"
    }

}
