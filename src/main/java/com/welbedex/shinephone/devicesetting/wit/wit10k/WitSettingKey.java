/*
 * Defines the string keys for inverter settings as compile-time constants, with no state or
 * methods. The outer constants name setting groups, and the nested ItemKey class names the single
 * values inside them. Changing any string value changes which entry that key matches.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

public class WitSettingKey {
    /**
     * There are four params keys. The unnumbered BAT_PARAMS is a different string from
     * BAT1_PARAMS, so it is not an alias for battery 1.
     */
    public static final String BAT_PARAMS="bat_params";
    public static final String BAT1_PARAMS="bat1_params";
    public static final String BAT2_PARAMS="bat2_params";
    public static final String BAT3_PARAMS="bat3_params";

    /**
     * These three group keys have the same text as ItemKey.BAT_ENABLE, ItemKey.BAT_CNN_WAY and
     * ItemKey.GEN_DEV_TYPE. In one map or bundle, each pair would land on a single entry.
     */
    public static final String BAT_ENABLE="bat_enable";
    public static final String BAT_CNN_WAY="bat_cnn_way";
    public static final String DEMAND_MANAGEMENT="demand_management";
    public static final String WIT_SWITCH_MANUAL_MODE="wit_switch_manual_mode";
    public static final String AC_COUPLE="ac_couple";
    public static final String WIT_OFF_GRID="wit_off_grid";
    public static final String GEN_DEV_TYPE="gen_dev_type";
    public static final String OIL_PARAMS="oil_params";
    public static final String STORAGE_PARAMS="storage_params";

    /**
     * 电池需要发送的参数
     */
    public static class ItemKey{
        /**
         * In the battery 1 keys, the two stop SOC keys carry no battery number, unlike their
         * battery 2 and 3 counterparts.
         */
        public static final String WIT_BAT_MAX_CHARGE_CURRENT="wit_bat_max_charge_current";
        public static final String WIT_BAT_MAX_DISCHARGE_CURRENT="wit_bat_max_discharge_current";
        public static final String WIT_BAT_MAX_CHARGE_VOL="wit_bat_max_charge_vol";
        public static final String WIT_BAT_EOD_VOL="wit_bat_eod_vol";
        public static final String WIT_CHARGE_STOP_SOC="wit_charge_stop_soc";
        public static final String WIT_DISCHARGE_STOP_SOC="wit_discharge_stop_soc";

        public static final String WIT_BAT2_MAX_CHARGE_CURRENT="wit_bat2_max_charge_current";
        public static final String WIT_BAT2_MAX_DISCHARGE_CURRENT="wit_bat2_max_discharge_current";
        public static final String WIT_BAT2_MAX_CHARGE_VOL="wit_bat2_max_charge_vol";
        public static final String WIT_BAT2_EOD_VOL="wit_bat2_eod_vol";
        /**
         * From battery 2 on, the stop SOC keys use a bat_..._socN pattern. The current and voltage
         * keys keep the wit_batN_ prefix. Keys cannot be formed by swapping one digit, so use
         * these constants.
         */
        public static final String BAT_CHARGE_STOP_SOC2="bat_charge_stop_soc2";
        // 放电截至SOC
        public static final String BAT_DISCHARGE_STOP_SOC2="bat_discharge_stop_soc2";



        /**
         * Battery 3 repeats the battery 2 set with the number 3, including the same split between
         * the two naming patterns.
         */
        public static final String WIT_BAT3_MAX_CHARGE_CURRENT="wit_bat3_max_charge_current";
        public static final String WIT_BAT3_MAX_DISCHARGE_CURRENT="wit_bat3_max_discharge_current";
        public static final String WIT_BAT3_MAX_CHARGE_VOL="wit_bat3_max_charge_vol";
        public static final String WIT_BAT3_EOD_VOL="wit_bat3_eod_vol";
        public static final String BAT_CHARGE_STOP_SOC3="bat_charge_stop_soc3";
        // 放电截至SOC
        public static final String BAT_DISCHARGE_STOP_SOC3="bat_discharge_stop_soc3";

        //离网SOC
        public static final String OFF_GRID_SOC1="off_grid_soc1";
        /**
         * The constant OFF_GRID_SOC13 holds off_grid_soc3, completing a run of three off-grid SOC
         * keys numbered 1 to 3.
         */
        public static final String OFF_GRID_SOC2="off_grid_soc2";
        public static final String OFF_GRID_SOC13="off_grid_soc3";

        public static final String BAT_ENABLE="bat_enable";
        public static final String BAT_CNN_WAY="bat_cnn_way";
        //电池容量
        public static final String BAT1_CAP="bat1_cap";
        public static final String BAT2_CAP="bat2_cap";
        public static final String BAT3_CAP="bat3_cap";

        /**
         * There is one charge and one discharge power limit per battery, six keys in all. Each
         * number appears in both keys of its pair.
         */
        public static final String BAT1_CHG_POWER_LIMIT="bat1_chg_power_limit";
        public static final String BAT1_DISCHG_POWER_LIMIT="bat1_dischg_power_limit";
        public static final String BAT2_CHG_POWER_LIMIT="bat2_chg_power_limit";
        public static final String BAT2_DISCHG_POWER_LIMIT="bat2_dischg_power_limit";
        public static final String BAT3_CHG_POWER_LIMIT="bat3_chg_power_limit";
        public static final String BAT3_DISCHG_POWER_LIMIT="bat3_dischg_power_limit";

        // 功率需量管理
        public static final String DEMAND_MANGE_ENABLE = "demand_mange_enable";
        // 充电功率限制
        public static final String DEMAND_MANGE_CHG_POWER_LIMIT = "demand_mange_chg_power_limit";
        // 放电功率限制
        public static final String DEMAND_MANGE_DISCHG_POWER_LIMIT = "demand_mange_dischg_power_limit";
        // AC charge
        public static final String WIT_AC_CHARGE_ENABLED = "wit_ac_charge_enabled";

        //发电机
        public static final String GEN_DEV_TYPE = "gen_dev_type";

        // 离网模式
        // 离网模式开关
        public static final String WIT_OFF_GRID_ENABLE = "wit_off_grid_enable";
        // 离网电压
        public static final String WIT_OFF_GRID_VOLTAGE = "wit_off_grid_voltage";
        // 离网频率
        public static final String WIT_OFF_GRID_FREQUENCY = "wit_off_grid_frequency";

        //市电强充
        public static final String BAK_SOC_ENABLE = "bak_soc_enable";
        /**
         * BAK_BAT_SOC has no number, while its neighbours are BAK_BAT2_SOC and BAK_BAT3_SOC. The
         * first of the three SOC values is therefore unnumbered.
         */
        public static final String BAK_BAT_SOC = "bak_bat_soc";
        public static final String BAK_BAT2_SOC = "bak_bat2_soc";
        public static final String BAK_BAT3_SOC = "bak_bat3_soc";

        //发电机
        public static final String DG_ENABLE="dg_enable";
        /**
         * Besides the enable switch, the generator keys hold a start SOC and stop SOC pair and a
         * power value.
         */
        public static final String DG_START_SOC="dg_start_soc";
        public static final String DG_STOP_SOC="dg_stop_soc";
        public static final String DG_POWER= "dg_power";

        //ac耦合
        public static final String AC_COUPLE_ENABLE="ac_couple_enable";
        /**
         * Apart from the enable switch, the AC couple keys form a start and stop SOC pair, like
         * the generator keys.
         */
        public static final String AC_COUPLE_START_SOC="ac_couple_start_soc";
        public static final String AC_COUPLE_STOP_SOC="ac_couple_stop_soc";

        //并联
        public static final String PV_GRID_FREQ_LOW="pv_grid_freq_low";
        /**
         * Frequency is listed low then high, but voltage is listed high then low. Match each bound
         * by name, not by position.
         */
        public static final String PV_GRID_FREQ_HIGH="pv_grid_freq_high";
        public static final String PV_GRID_VOLTAGE_HIGH="pv_grid_voltage_high";
        public static final String PV_GRID_VOLTAGE_LOW="pv_grid_voltage_low";
    }

}
