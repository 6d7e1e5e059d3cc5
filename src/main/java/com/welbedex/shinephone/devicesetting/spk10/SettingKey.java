/*
 * Holds the string keys that identify device settings, as static constants with no methods. The
 * outer class holds top-level group keys. The nested ItemKey class holds keys for single settings,
 * which Sph21306SettingBean and Sph21307SettingBean pass as the key argument of each OneSelectItem
 * and OneInputItem they build. String.equals and HashMap lookups compare the value text, not the
 * constant name, and they are case-sensitive. Each value therefore has to stay exactly as written,
 * even where it breaks the usual lower-case snake_case style.
 */
package com.welbedex.shinephone.devicesetting.spk10;

/**
 * Almost every field is a compile-time String constant, so the compiler copies its value into each
 * class that reads it; after changing a value, those classes have to be recompiled too.
 */
public class SettingKey {

    /**
     * Three numbered work-mode group keys; the digit is part of the string, so each one is a
     * separate key.
     */
    public static final String SYS_WORK_MODE1 = "sys_work_mode1";
    public static final String SYS_WORK_MODE2 = "sys_work_mode2";
    public static final String SYS_WORK_MODE3 = "sys_work_mode3";
    /**
     * In these numbered battery group keys an underscore comes before the digit, unlike
     * SYS_WORK_MODE1 and GRID_SET1, so bat_set1 would not match.
     */
    public static final String BAT_SET_1 = "bat_set_1";
    public static final String BAT_SET_2 = "bat_set_2";
    public static final String BAT_SET_3 = "bat_set_3";
    /**
     * GRID_SET has no digit while GRID_SET1 and GRID_SET2 do, so these are three separate group
     * keys.
     */
    public static final String GRID_SET = "grid_set";
    public static final String GRID_SET1 = "grid_set1";
    public static final String GRID_SET2 = "grid_set2";
    public static final String HL_VOL_SET = "hl_vol_set";
    public static final String HL_FRENCY_SET = "hl_frency_set";
    public static final String GENERATOR_SETTINGS = "generator_settings";
    public static final String BASIC_SETTINGS = "basic_settings";
    /**
     * This is the only group key whose value starts with capital letters, so a lower-case spelling
     * would not equal it.
     */
    public static final String ADVANCED_FEATURES = "Advanced_Features";
    /**
     * Has the same value as ItemKey.PV_ON_OFF; the two literals are equal and interned, so code
     * that compares keys by value cannot tell the group key from the item key.
     */
    public static final String PV_ON_OFF = "pv_on_off";


    /**
     * Keys for single settings; most are final constants, but a few below are plain static fields.
     */
    public static class ItemKey {
        // 系统工作模式
        public static final String SYS_WORK_MODE = "sys_work_mode";
        // 关机前电量
        public static final String BAT_SHUTDOWN = "bat_shutdown";
        public static final String BAT_SHUTDOWN_VOL = "bat_shutdown_vol";
        /**
         * Declared without final, so unlike its neighbours it is not a compile-time constant: it
         * is read from the field at run time and cannot be used as a switch case label.
         */
        public static String AFCI_RESET = "afci_reset"; //arc error reset
        /**
         * Also non-final, so the same applies as for AFCI_RESET.
         */
        public static String BMS_ERROR_STOP = "bms_error_stop";
        public static final String BMS_PROTOCOL_CODE = "bms_protocol_code";
        /**
         * Non-final like AFCI_RESET and BMS_ERROR_STOP.
         */
        public static String ENABLE_AFCI = "enable_afci";
        public static final String DRAW_ARC = "draw_arc";
        // 电池充电最大电流
        public static final String BAT_MAX_CHARGE_CURRENT = "bat_max_charge_current";

        // 电池放电最大电流
        public static final String BAT_MAX_DISCHARGE_CURRENT = "bat_max_discharge_current";
        public static final String EXPORT_GRID_CUTOFF = "export_grid_cutoff";
        //时间段使用
        public static final String TIME_USE = "time_use";
        // 设备倾向模式
        public static final String DEVICE_MODE = "device_mode";
        public static final String FW_ENABLE = "fw_enable";
        /**
         * Both setting beans build a two-option select on this key, where the "on" choice stores 1
         * and the "off" choice stores 0.
         */
        public static final String ONGRID_ALWAYS = "ongrid_always";
        public static final String PF_SYS_TIME_MULTI = "pf_sys_time_multi";
        public static final String PSELL_MAX = "psell_max";
        public static final String PPV_MAX = "ppv_max";
        //Export power limit(Pac-to-grid-total%)
        public static final String GRID_PORT_POWER_LIMIT = "grid_port_power_limit";

        // 防逆流上限
        public static final String PEX_CT_MAX = "pex_ct_max";
        public static final String RECONN_TIME = "reconn_time";
        public static final String MICROINV_INPUT = "microinv_input";

        public static final String ENERGY_MODE = "energy_mode";
        public static final String LH_VRT = "lh_vrt";
        public static final String LH_FRT = "lh_frt";
        //电网频率
        public static final String GRID_FREQ = "grid_freq";
        public static final String VOLTW_RESPONSE = "voltw_response";
        public static final String VOLTM_RESPONSE = "voltm_response";
        public static final String FREQW_RESPONSE = "freqw_response";

        //低电重启
        public static final String BAT_RESTART = "bat_restart";
        //低电重启电压
        public static final String BAT_RESTART_VOL = "bat_restart_vol";
        public static final String BAT_LOW = "bat_low";
        public static final String BAT_LOW_VOL = "bat_low_vol";
        public static final String ACTIVE_BATTERY = "active_battery";
        public static final String CT_METER = "ct_meter";
        //CT系数
        public static final String CT_RATIO = "ct_ratio";
        //电表方向
        public static final String SENSOR_DIRECTION="sensor_direction";
        //电表型号
        public static final String RGM_METER="rgm_meter";
        //CT方向
        public static final String CT_DIRECTION = "ct_direction";
        public static final String MODBUS_SERIAL = "modbus_serial";
        /**
         * Both beans offer four battery modes coded 0 to 3 in list order, so each choice's
         * position equals its stored code.
         */
        public static final String BATTERY_TYPE = "battery_type";
        /**
         * Both setting beans give this key a range of 0–2000 Ah.
         */
        public static final String BAT_CAPACITY = "bat_capacity";
        /**
         * Shares the 41.0–59.0 V range that the beans also give BAT_FLOAT_VOL and BAT_EOD_VOL.
         */
        public static final String EQUALIZATION_VOL = "equalization_vol";
        //每隔多少天
        public static final String EQUALIZATION_DAY = "equalization_day";
        //几点执行
        public static final String EQUALIZATION_HOUR = "equalization_hour";
        /**
         * The smart-load keys pair a voltage threshold and an SOC threshold, one set for switching
         * on and one for switching off.
         */
        public static final String SMART_LOAD = "smart_load";
        public static final String SMART_LOAD_OUTPUT = "smart_load_output";
        public static final String SMART_LOAD_VOLTAGE_ON = "smart_load_voltage_on";
        public static final String SMART_LOAD_SOC_ON = "smart_load_soc_on";
        public static final String SMART_LOAD_VOLTAGE_OFF = "smart_load_voltage_off";
        public static final String SMART_LOAD_SOC_OFF = "smart_load_soc_off";
        /**
         * In both beans the two voltages below take 30.0–60.0 V and the two SOC values take 0–100
         * %.
         */
        public static final String CUTOFF_VOL = "cutoff_vol";
        public static final String CUTON_VOL = "cuton_vol";
        public static final String CUTOFF_SOC = "cutoff_soc";
        public static final String CUTON_SOC = "cuton_soc";
        /**
         * Both setting beans give this key 45.00–65.00 Hz.
         */
        public static final String AC_COUPLEFREQ_HIGH = "ac_couplefreq_high";
        //battery
        public static final String BAT_FLOAT_VOL = "bat_float_vol";
        /**
         * The beans label this key with the absorption string resource, even though the key text
         * reads eod; only the key text identifies the setting.
         */
        public static final String BAT_EOD_VOL = "bat_eod_vol";
        public static final String POINT_TABLE = "point_table";
        public static final String SEASON_ENABLE = "season_enable";
        /**
         * The value ends in quick_set, not quick_setup as the constant name suggests; comparisons
         * see only the value.
         */
        public static final String SELF_CONSUMPTION_QUICK_SETUP = "self_consumption_quick_set";
        public static final String PV_ON_OFF = "pv_on_off";

        /**
         * Six time-segment keys that differ only in the trailing digit, 1 to 6.
         */
        public static final String TIME_SEGMENT1 = "time_segment1";
        public static final String TIME_SEGMENT2 = "time_segment2";
        public static final String TIME_SEGMENT3 = "time_segment3";
        public static final String TIME_SEGMENT4 = "time_segment4";
        public static final String TIME_SEGMENT5 = "time_segment5";
        public static final String TIME_SEGMENT6 = "time_segment6";
        public static final String ZERO_CT_SELL = "zero_ct_sell";
        public static final String ZERO_LOAD_SELL = "zero_load_sell";

        /**
         * Four grid safety limits: an upper and a lower bound for voltage, and the same for
         * frequency.
         */
        public static final String SAFETY_GRID_VOLT_HIGH = "safety_grid_volt_high";
        public static final String SAFETY_GRID_VOLT_LOW = "safety_grid_volt_low";
        public static final String SAFETY_GRID_FREQ_HIGH = "safety_grid_freq_high";
        public static final String SAFETY_GRID_FREQ_LOW  = "safety_grid_freq_low";

        //主从机选择
        public static String MASTER_SLAVE_SELECTION = "master_slave_selection";
        /**
         * Like MASTER_SLAVE_SELECTION above, this key and the next are non-final static fields
         * rather than constants.
         */
        public static String PARALLEL_PHASE_SELECTION = "parallel_phase_selection";
        public static String PARALLEL_THREE_SELECTION = "parallel_three_selection";

        /**
         * A second set of four voltage and frequency bounds, told apart from the SAFETY_GRID keys
         * by the pv_ prefix.
         */
        public static final String PV_GRID_VOLTAGE_HIGH ="pv_grid_voltage_high" ;
        public static final String PV_GRID_VOLTAGE_LOW = "pv_grid_voltage_low";
        public static final String PV_GRID_FREQ_HIGH = "pv_grid_freq_high";
        public static final String PV_GRID_FREQ_LOW = "pv_grid_freq_low";

        /**
         * Both setting beans map this key to a select coded 0, 1, 2, 3 and 5; there is no 4, so
         * the fifth choice stores 5.
         */
        public static final String GEN_WORK_MODE = "gen_work_mode";
        /**
         * Both beans give this key a range of 0–16000 W.
         */
        public static final String GEN_RAPED_POWER = "gen_raped_power";
        public static final String GEN_PEAK_SHAVING = "gen_peak_shaving";
        public static final String GEN_PEAK_SHAVING_POWER = "gen_peak_shaving_power";
        public static final String GRID_PEAK_SHAV_ENABLE = "grid_peak_shav_enable";

        /**
         * The only camelCase value here; a snake_case spelling such as drms_enable would be a
         * different key.
         */
        public static final String DRMS_ENABLE = "drmsEnable";
        public static final String VPP_ENABLE = "vpp_enable";

        //并机功能
        public static final String IN_PARALLEL_FUNC = "in_parallel_func";
        /**
         * The lfrt, hfrt, hvrt and lvrt keys all follow one pattern: an unnumbered first stage,
         * then stages 2 and 3, each value key paired with a _time_ key, and every key ending in
         * _ee.
         */
        public static final String LFRT_EE = "lfrt_ee";
        public static final String LFRT_TIME_EE = "lfrt_time_ee";
        public static final String LFRT2_EE = "lfrt2_ee";
        public static final String LFRT2_TIME_EE = "lfrt2_time_ee";
        public static final String LFRT3_EE = "lfrt3_ee";
        public static final String LFRT3_TIME_EE = "lfrt3_time_ee";
        public static final String HFRT_EE = "hfrt_ee";
        public static final String HFRT_TIME_EE = "hfrt_time_ee";
        public static final String HFRT2_EE = "hfrt2_ee";
        public static final String HFRT2_TIME_EE = "hfrt2_time_ee";
        public static final String HFRT3_EE = "hfrt3_ee";
        public static final String HFRT3_TIME_EE = "hfrt3_time_ee";
        public static final String F_START = "f_start";
        public static final String F_STOP = "f_stop";
        public static final String FREQ_DROP_NORMAL = "freq_drop_normal";
        public static final String FREQ_DROP_SOFT = "freq_drop_soft";
        public static final String TEMPCO = "tempco";
        public static final String HVRT_EE = "hvrt_ee";
        public static final String HVRT_TIME_EE = "hvrt_time_ee";
        public static final String HVRT2_EE = "hvrt2_ee";
        public static final String HVRT2_TIME_EE = "hvrt2_time_ee";
        public static final String HVRT3_EE = "hvrt3_ee";
        public static final String HVRT3_TIME_EE = "hvrt3_time_ee";
        public static final String LVRT_EE = "lvrt_ee";
        public static final String LVRT_TIME_EE = "lvrt_time_ee";
        public static final String LVRT2_EE = "lvrt2_ee";
        public static final String LVRT2_TIME_EE = "lvrt2_time_ee";
        public static final String LVRT3_EE = "lvrt3_ee";
        public static final String LVRT3_TIME_EE = "lvrt3_time_ee";
        public static final String V_START = "v_start";
        public static final String V_STOP = "v_stop";
        public static final String NPE_ENABLE = "npe_enable";
        public static final String PHASE = "phase";
        public static final String RESTART_SPM = "restart_spm";
        public static final String VW_ENABLE = "vw_enable";
        /**
         * Both beans allow 63.00–67.00 Hz for the high frequency and 42.00–47.00 Hz for the low.
         */
        public static final String WGEN_FREQ_HIGH = "wgen_freq_high";
        public static final String WGEN_FREQ_LOW = "wgen_freq_low";
        /**
         * The high voltage tops out at 260.0 V in Sph21306SettingBean and at 270.0 V in
         * Sph21307SettingBean; both allow 150.0–200.0 V for the low voltage.
         */
        public static final String WGEN_VOLT_HIGH = "wgen_volt_high";
        public static final String WGEN_VOLT_LOW = "wgen_volt_low";
        /**
         * Warm-up and cool-down both take 300–600 s; the maximum run time after them takes
         * 0.5–24.0 h.
         */
        public static final String WGEN_WARMUP_TIME = "wgen_warmup_time";
        public static final String WGEN_COOLDOWN_TIME = "wgen_cooldown_time";
        public static final String WGEN_MAX_RUN_TIME = "wgen_max_run_time";
        /**
         * An enable key followed by four voltage points and four matching Q points, numbered 1 to
         * 4.
         */
        public static final String QV_ENABLE = "qv_enable";
        public static final String QV_V1 = "qv_v1";
        public static final String QV_V2 = "qv_v2";
        public static final String QV_V3 = "qv_v3";
        public static final String QV_V4 = "qv_v4";
        public static final String QV_Q1 = "qv_q1";
        public static final String QV_Q2 = "qv_q2";
        public static final String QV_Q3 = "qv_q3";
        public static final String QV_Q4 = "qv_q4";
        public static final String FACTOR_RESET = "factor_reset";
        public static final String PGRID_PEAK = "pgrid_peak";
        //并网规则
        public static final String GRID_RULE = "grid_rule";
        /**
         * The beans offer three voltage types coded 0 to 2, while GRID_RULE just above gets the
         * single code 7.
         */
        public static final String GRID_VOLT_TYPE = "grid_volt_type";

        public static final String GEN_AUTO_START = "gen_auto_start";
        /**
         * Generator and grid have matching five-key sets: charger, charger current, start, start
         * voltage and signal.
         */
        public static final String EX_GEN_CHARGER = "ex_gen_charger";
        public static final String EX_GEN_CHARGER_CURRENT = "ex_gen_charger_current";
        public static final String EX_GEN_START = "ex_gen_start";
        public static final String EX_GEN_START_VOL = "ex_gen_start_vol";
        public static final String EX_GEN_SIGNAL = "ex_gen_signal";
        public static final String EX_GRID_CHARGER = "ex_grid_charger";
        public static final String EX_GRID_CHARGER_CURRENT = "ex_grid_charger_current";
        public static final String EX_GRID_START = "ex_grid_start";
        public static final String EX_GRID_START_VOL = "ex_grid_start_vol";
        public static final String EX_GRID_SIGNAL = "ex_grid_signal";
    }
}
