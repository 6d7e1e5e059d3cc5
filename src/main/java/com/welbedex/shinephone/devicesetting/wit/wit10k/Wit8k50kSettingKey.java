/*
 * Holds only string constants, arranged in three levels that name the settings of one inverter
 * family: top-level constants are section titles, each nested XxxItemKey class holds subgroup
 * keys, and each inner ItemKey class holds lower-case snake_case item keys. Seven of the eight
 * top-level titles are readable English phrases, while METER_SETTING equals its own name. Every
 * subgroup key also equals its own name, except SafetyItemKey.COUNTRY_AND_AREA. There are no
 * methods or mutable state, and every field is public static final with a literal, so Java inlines
 * it into each caller's class file and a changed value reaches those callers only once they are
 * recompiled.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

/**
 * 10K50K的全部设置配置
 */
public class Wit8k50kSettingKey {

    //常用设置
    public final static String GENERAL_SETTINGS = "General settings";//	  	    常用设置


    //电池相关设置
    public final static String BATTERY_SETTINGS = "Battery settings";//	    电池设置

    //高级设置
    public final static String ADVANCED_SETTINGS = "Advanced settings";
    //电表
    public final static String METER_SETTING = "METER_SETTING";


    /******************************************电池相关的配置项，带备注********************************************/
    public static class BatteryItemKey {
        //电池1相关
        public final static String BATTERY1_RELATED_SETTINGS = "BATTERY1_RELATED_SETTINGS";//电池1相关的设置
        //电池2相关
        public final static String BATTERY2_RELATED_SETTINGS = "BATTERY2_RELATED_SETTINGS";//电池2相关的设置
        //电池3相关
        public final static String BATTERY3_RELATED_SETTINGS = "BATTERY3_RELATED_SETTINGS";//电池3相关的设置
        //BMS系统使能
        public final static String BMS_SYSTEM_ENABLE = "BMS_SYSTEM_ENABLE";//BMS系统使能

        /**
         * 旁路相关设置
         */
        public final static String WIT_BYPASS_SETTINGS = "WIT_BYPASS_SETTINGS";//旁路设置

        /**
         * 电池相关的配置
         */
        public static class ItemKey {

            /** 电池1使能 bat_enable */
            public final static String BATTERY_1_ENABLE = "bat_enable";
            /** 电池1容量 bat1_cap */
            public final static String BATTERY_1_CAPACITY = "bat1_cap";
            /** 电池2容量 bat2_cap */
            public final static String BATTERY_2_CAPACITY = "bat2_cap";
            /** 电池3容量 bat3_cap */
            public final static String BATTERY_3_CAPACITY = "bat3_cap";
            /** 电池1充电极限电压 wit_bat_max_charge_vol*/
            public final static String BATTERY_1_WIT_BAT_MAX_CHARGE_VOL = "wit_bat_max_charge_vol";
            /** 电池1停止充电SOC wit_charge_stop_soc */
            public final static String BATTERY_1_STOP_CHARGING_SOC = "wit_charge_stop_soc";
            /** 电池1最大放电电流 wit_bat_max_discharge_current */
            public final static String BATTERY_1_MAX_DISCHARGING_CURRENT = "wit_bat_max_discharge_current";
            /** 电池1放电截止电压 wit_bat_eod_vol */
            public final static String BATTERY_1_DISCHARGE_CUTOFF_VOLTAGE = "wit_bat_eod_vol";
            /** 电池1停止放电SOC wit_discharge_stop_soc  */
            public final static String BATTERY_1_STOP_DISCHARGING_SOC = "wit_discharge_stop_soc";
            /** 电池1最大充电电流 wit_bat_max_charge_current */
            public final static String BATTERY_1_MAX_CHARGING_CURRENT = "wit_bat_max_charge_current";
            /** 电池1充电功率限制 bat1_chg_power_limit */
            public final static String BATTERY_1_CHARGING_POWER_LIMIT = "bat1_chg_power_limit";
            /** 电池1放电功率限制 bat1_dischg_power_limit */
            public final static String BATTERY_1_DISCHARGING_POWER_LIMIT = "bat1_dischg_power_limit";
            /** 电池1离网关闭SOC off_grid_soc1*/
            public final static String BATTERY_1_OFF_GRID_CUTOFF_SOC = "off_grid_soc1";

            /** 电池2使能---复用电池1的 */
            public final static String BATTERY_2_ENABLE = "bat_enable";
            /** 电池2充电极限电压 wit_bat2_max_charge_vol*/
            public final static String BATTERY_2_WIT_BAT_MAX_CHARGE_VOL = "wit_bat2_max_charge_vol";
            /** 电池2最大充电电流 wit_bat2_max_charge_current*/
            public final static String BATTERY_2_MAX_CHARGING_CURRENT = "wit_bat2_max_charge_current";
            /** 电池2最大放电电流 wit_bat2_max_discharge_current*/
            public final static String BATTERY_2_MAX_DISCHARGING_CURRENT = "wit_bat2_max_discharge_current";
            /** 电池2放电截止电压 wit_bat2_eod_vol*/
            public final static String BATTERY_2_DISCHARGE_CUTOFF_VOLTAGE = "wit_bat2_eod_vol";
            /** 电池2暂停充电SOC bat_charge_stop_soc2*/
            public final static String BATTERY_2_STOP_CHARGING_SOC = "bat_charge_stop_soc2";
            /** 电池2暂停放电SOC bat_discharge_stop_soc2*/
            public final static String BATTERY_2_STOP_DISCHARGING_SOC = "bat_discharge_stop_soc2";
            /** 电池2充电功率限制 bat2_chg_power_limit*/
            public final static String BATTERY_2_CHARGING_POWER_LIMIT = "bat2_chg_power_limit";
            /** 电池2放电功率限制 bat2_dischg_power_limit*/
            public final static String BATTERY_2_DISCHARGING_POWER_LIMIT = "bat2_dischg_power_limit";
            /** 电池2离网关闭SOC off_grid_soc2*/
            public final static String BATTERY_2_OFF_GRID_CUTOFF_SOC = "off_grid_soc2";

            /** 电池3使能---复用电池1的 */
            public final static String BATTERY_3_ENABLE = "bat_enable";
            /** 电池3充电极限电压 wit_bat3_max_charge_vol*/
            public final static String BATTERY_3_WIT_BAT_MAX_CHARGE_VOL = "wit_bat3_max_charge_vol";
            /** 电池3最大充电电流 wit_bat3_max_charge_current*/
            public final static String BATTERY_3_MAX_CHARGING_CURRENT = "wit_bat3_max_charge_current";
            /** 电池3最大放电电流 wit_bat3_max_discharge_current*/
            public final static String BATTERY_3_MAX_DISCHARGING_CURRENT = "wit_bat3_max_discharge_current";
            /** 电池3放电截止电压 wit_bat3_eod_vol*/
            public final static String BATTERY_3_DISCHARGE_CUTOFF_VOLTAGE = "wit_bat3_eod_vol";
            /** 电池3暂停充电SOC bat_charge_stop_soc3*/
            public final static String BATTERY_3_STOP_CHARGING_SOC = "bat_charge_stop_soc3";
            /** 电池3暂停放电SOC bat_discharge_stop_soc3*/
            public final static String BATTERY_3_STOP_DISCHARGING_SOC = "bat_discharge_stop_soc3";
            /** 电池3充电功率限制 bat3_chg_power_limit*/
            public final static String BATTERY_3_CHARGING_POWER_LIMIT = "bat3_chg_power_limit";
            /** 电池3放电功率限制 bat3_dischg_power_limit*/
            public final static String BATTERY_3_DISCHARGING_POWER_LIMIT = "bat3_dischg_power_limit";
            /** 电池3离网关闭SOC off_grid_soc3 */
            public final static String BATTERY_3_OFF_GRID_CUTOFF_SOC = "off_grid_soc3";

            /**BMS1系统使能*/
            public final static String BMS_1_SYSTEM_ENABLE = "bms_enable";
            /**BMS2系统使能*/
            public final static String BMS_2_SYSTEM_ENABLE = "bms_enable";
            /**BMS3系统使能*/
            public final static String BMS_3_SYSTEM_ENABLE = "bms_enable";

            /**BYPASS wit_bypass*/
            public final static String WIT_BYPASS = "wit_bypass";

            /** 充电电量上限 charge_soc_limit*/
            public final static String CHARGE_SOC_LIMIT = "charge_soc_limit";
            /** 放电电量下限 discharge_soc_limit*/
            public final static String DISCHARGE_SOC_LIMIT = "discharge_soc_limit";

        }
    }

    //常用设置配置项目
    public static class GeneralItemKey {
        //时间设置
        public final static String SET_TIME = "SET_TIME";                       //设置时间
        //功率设置
        public final static String SET_ACTIVE_POWER = "SET_ACTIVE_POWER";       //有功功率输出设置
        /**
         * Follows the same pattern as SET_ACTIVE_POWER above, where the value equals the constant
         * name. A map that mixes subgroup and item keys cannot collide with
         * GeneralItemKey.ItemKey, because every value there is lower-case.
         */
        public final static String SET_REACTIVE_POWER = "SET_REACTIVE_POWER";   //无功功率输出设置
        //运行模式设置
        public final static String SYSTEM_DEFAULT_WORKING_MODE = "SYSTEM_DEFAULT_WORKING_MODE";
        //开关机
        public final static String SET_POWER_ON_OFF = "SET_POWER_ON_OFF";
        //交流相关设置
        public final static String AC_RELATED_SETTINGS = "AC_RELATED_SETTINGS";

        /**
         * 常用设置相关的配置
         */
        public static class ItemKey {

            /** 设置时间 */
            public final static String SET_TIME = "pf_sys_time_multi";

            /** 有功功率输出设置*/
            public final static String PV_ACTIVE_P_RATE = "pv_active_p_rate";// 有功功率控制
            /**
             * Sits with PV_ACTIVE_P_RATE under the active power heading. The name speaks of a
             * percentage but the value is "wit_charge_power", so a search for the value string
             * will not turn up this constant's name, and the reverse is also true.
             */
            public final static String AC_CHARGING_POWER_PERCENTAGE = "wit_charge_power";
            /**
             * Discharge counterpart of the line above. Its value differs from "wit_charge_power"
             * only by the "dis" prefix, so an edit that dropped those letters would make the two
             * constants one key.
             */
            public final static String AC_DISCHARGING_POWER_PERCENTAGE = "wit_discharge_power";

            /** 系统默认工作模式 sys_optical_storage_mode */
            public final static String SYSTEM_DEFAULT_WORK_MODE = "sys_optical_storage_mode";

            /** 开关机*/
            public final static String SET_POWER_ON_OFF = "pv_on_off";

            /** AC充电使能*/
            public final static String AC_CHARGING_ENABLE = "wit_ac_charge_enabled";

            /** AC停充SOC ac_stop_charging_soc */
            public final static String AC_STOP_CHARGING_SOC = "ac_stop_charging_soc";
            /** 离网放电恢复soc off_grid_discharge_restart_soc*/
            public final static String OFF_GRID_DISCHARGE_RESTART_SOC = "off_grid_discharge_restart_soc";
        }


    }

    //电网连接和离网设置
    public final static String GRID_CONNECTED_AND_OFF_GRID_SETTINGS = "Grid-connected and off-grid settings";//	  电网连接和离网设置

    /**
     * Keys for the grid-connection section: two subgroup keys whose values equal their names, and
     * an inner ItemKey class with five lower-case item keys for switch mode, manual switching and
     * the off-grid enable, voltage and frequency.
     */
    public static class GridConnectedItemKey {
        /**
         * Paired with GRID_ISOLATED_SETTINGS below. The two values differ only in CONNECTED versus
         * ISOLATED, and that difference alone keeps them apart as keys.
         */
        public final static String GRID_CONNECTED_SETTINGS = "GRID_CONNECTED_SETTINGS"; //网络连接设置
        /**
         * Subgroup key for off-grid settings. The inner OFF_GRID_ constants all carry values
         * starting "wit_off_grid_", which keeps them distinct from BatteryItemKey.ItemKey's
         * off_grid_soc1 to off_grid_soc3.
         */
        public final static String GRID_ISOLATED_SETTINGS = "GRID_ISOLATED_SETTINGS"; //离网设置

        /**
         * Every item key here starts with "wit_". WELL_GRID_OFF_GRID_SETTINGS carries
         * "wit_switch_manual_mode", so its name and its value describe the item in different
         * words.
         */
        public static class ItemKey {
            //市电切换模式设置 wit_switch_mode
            public final static String WELL_GRID_MANUAL_AUTO_SWITCH = "wit_switch_mode";
            //有电网手动开关机的开关 wit_switch_manual_mode
            public final static String WELL_GRID_OFF_GRID_SETTINGS = "wit_switch_manual_mode";
            //后台配置项:wit_off_grid_enable
            //离网使能
            public final static String OFF_GRID_ENABLE = "wit_off_grid_enable";
            //后台配置项:wit_off_grid_voltage
            //离网电压
            public final static String OFF_GRID_VOLTAGE = "wit_off_grid_voltage";
            //后台配置项:wit_off_grid_frequency
            //离网频率选择
            public final static String OFF_GRID_FREQUENCY = "wit_off_grid_frequency";
        }
    }


    //通用安规配置项
    public final static String SAFETY_REGULATION_PARAMETER_SETTING = "Safety regulation parameter setting";//  安规参数设置

    /**
     * Keys for the safety section. COUNTRY_AND_AREA holds the lower-case value "country_and_area",
     * the same style as the inner ItemKey values, while the ten keys after it each equal their own
     * names.
     */
    public static class SafetyItemKey {

        //后台配置country_and_area
        //国家地区
        public final static String COUNTRY_AND_AREA = "country_and_area";
        /**
         * Subgroup key for grid-connection safety values. ItemKey holds four GRID_CONNECTION_
         * constants (pv_grid_voltage_high/low and pv_grid_freq_high/low) and four *_GRID_RECON_*
         * constants whose names share this theme.
         */
        public final static String SAFETY_GRID_CONNECTED_SETTINGS = "SAFETY_GRID_CONNECTED_SETTINGS";//安规并网设置
        /**
         * Has the same simple name as SafetyItemKey.ItemKey.GRID_RECOVERY_RECONNECT_WAIT_TIME,
         * whose value is "grid_reconnection_time". Inside ItemKey the unqualified name resolves to
         * the inner constant, so code elsewhere must name the class to pick the right one.
         */
        public final static String GRID_RECOVERY_RECONNECT_WAIT_TIME = "GRID_RECOVERY_RECONNECT_WAIT_TIME";//电网恢复后重连等待时间
        /**
         * Covers three voltage stages, which ItemKey spells vac_high, vac_high2 and vac_high3. The
         * first stage has no numeric suffix while the second and third do.
         */
        public final static String FIRST_SECOND_THIRD_OVERVOLTAGE_POINTS = "FIRST_SECOND_THIRD_OVERVOLTAGE_POINTS";//一二三级过电压点
        /**
         * Undervoltage counterpart of the line above. ItemKey uses vac_low, vac_low2 and vac_low3,
         * again with no suffix for stage one.
         */
        public final static String FIRST_SECOND_THIRD_UNDERVOLTAGE_POINTS = "FIRST_SECOND_THIRD_UNDERVOLTAGE_POINTS";//一二三级欠电压点
        /**
         * Matches by name the ItemKey values fac_high, fac_high2 and fac_high3. Code that builds
         * these keys by appending a stage number must leave the number off for stage 1, since
         * "fac_high1" is not defined.
         */
        public final static String FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS = "FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS";//一二三级过频点
        /**
         * Underfrequency counterpart of the line above, with ItemKey values fac_low, fac_low2 and
         * fac_low3.
         */
        public final static String FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS = "FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS";//一二三级欠频点
        /**
         * ItemKey names its switch FREQUENCY_CHANGE_ENABLE rather than
         * FREQUENCY_CHANGE_RATE_ENABLE, with the value "freq_change_enable", so the two constants
         * cannot be paired by identical names.
         */
        public final static String FREQUENCY_CHANGE_RATE_ENABLE = "FREQUENCY_CHANGE_RATE_ENABLE";//频率变化率使能
        /**
         * One subgroup key with three rate constants in ItemKey: LOAD_RATE ("loading_rate"),
         * RESTART_LOAD_RATE ("restart_loading_rate") and UNLOAD_RATE ("load_red_rate").
         */
        public final static String LOAD_RELOAD_UNLOAD_RATES = "LOAD_RELOAD_UNLOAD_RATES";//负载再加载卸载速率
        /**
         * ItemKey has four OVER_FREQUENCY_UNLOAD_ constants (slope, start point, response time and
         * delay time), all with values starting "over_fre_". It also has
         * OVER_FREQ_LOAD_SHED_ENABLE, whose value "over_freq_load_shed_enable" uses the longer
         * "over_freq_" prefix.
         */
        public final static String OVERFREQUENCY_UNLOAD_SETTINGS = "OVERFREQUENCY_UNLOAD_SETTINGS";//过频减载设置
        /**
         * Underfrequency counterpart of the line above. ItemKey has four UNDER_FREQUENCY_LOAD_
         * constants with values starting "underfreq_load_", and the enable key
         * "underfreq_load_enable" shares that prefix.
         */
        public final static String UNDERFREQUENCY_LOAD_SETTINGS = "UNDERFREQUENCY_LOAD_SETTINGS";//欠频减载设置

        /**
         * Thirty-six item keys, all with distinct values. Unlike BatteryItemKey.ItemKey, where the
         * three battery enables and the three BMS enables each share one value, no two names here
         * alias the same key.
         */
        public static class ItemKey {
            //后台配置项safety_correspond_num
            //安规参数
            public final static String SAFETY_CORRESPOND_NUM = "safety_correspond_num";
            //后台配置vac_high
            //一级过电压点
            public final static String FIRST_STAGE_OVERVOLTAGE_POINT = "vac_high";
            //后台配置vac_high2
            //二级过电压点
            public final static String SECOND_STAGE_OVERVOLTAGE_POINT = "vac_high2";
            //后台配置vac_high3
            //三级过电压点
            public final static String THIRD_STAGE_OVERVOLTAGE_POINT = "vac_high3";
            //后台配置项vac_low
            //一级欠电压点
             public final static String FIRST_STAGE_UNDERVOLTAGE_POINT = "vac_low";
            //后台配置项vac_low2
            //二级欠电压点
             public final static String SECOND_STAGE_UNDERVOLTAGE_POINT = "vac_low2";
            //后台配置项vac_low3
            //三级欠电压点
            public final static String THIRD_STAGE_UNDERVOLTAGE_POINT = "vac_low3";
            //后台配置项fac_high
            //一级过频率点
            public final static String FIRST_STAGE_OVERFREQUENCY_POINT = "fac_high";
            //后台配置项fac_high2
            //二级过频率点
            public final static String SECOND_STAGE_OVERFREQUENCY_POINT = "fac_high2";
            //后台配置项fac_high3
            //三级过频率点
            public final static String THIRD_STAGE_OVERFREQUENCY_POINT = "fac_high3";
            //后台配置项fac_low
            //一级欠频率点
            public final static String FIRST_STAGE_UNDERFREQUENCY_POINT = "fac_low";
            //后台配置项fac_low2
            //二级欠频率点
            public final static String SECOND_STAGE_UNDERFREQUENCY_POINT = "fac_low2";
            //后台配置项fac_low3
            //三级欠频率点
            public final static String THIRD_STAGE_UNDERFREQUENCY_POINT = "fac_low3";
            //后台配置项freq_change_enable
            //频率变化率使能
            public final static String FREQUENCY_CHANGE_ENABLE = "freq_change_enable";
            //负载再加载卸载速率 = 后台配置项 loading_rate
            public final static String LOAD_RATE = "loading_rate";
            //负载再加载卸载速率 = 后台配置项 restart_loading_rate
            public final static String RESTART_LOAD_RATE = "restart_loading_rate";
            //后台配置项 over_fre_lo_red_slope
            //频率变化斜率
            public final static String OVER_FREQUENCY_UNLOAD_SLOPE = "over_fre_lo_red_slope";
            //后台配置项 over_fre_drop_point
            //过频减载起始点頻率
            public final static String OVER_FREQUENCY_UNLOAD_START_POINT = "over_fre_drop_point";
            //后台配置项 over_fre_lo_red_res_time
            //过频减载恢复时间
            public final static String OVER_FREQUENCY_UNLOAD_RESPONSE_TIME = "over_fre_lo_red_res_time";
            //后台配置项 over_fre_lo_red_delay_time
            //过频减载延时
            public final static String OVER_FREQUENCY_UNLOAD_DELAY_TIME = "over_fre_lo_red_delay_time";
            //后台配置项 underfreq_load_slope
            //欠频减载频率变化率
            public final static String UNDER_FREQUENCY_LOAD_SLOPE = "underfreq_load_slope";
            //后台配置项underfreq_load_point
            //欠频减载起始点頻率
            public final static String UNDER_FREQUENCY_LOAD_START_POINT = "underfreq_load_point";
            //后台配置项underfreq_load_res_time
            //欠频减载恢复时间
            public final static String UNDER_FREQUENCY_LOAD_RESPONSE_TIME = "underfreq_load_res_time";
            //后台配置项underfreq_load_delay_time
            //欠频减载延时
            public final static String UNDER_FREQUENCY_LOAD_DELAY_TIME = "underfreq_load_delay_time";
            //加载功率 = 后台配置项 load_red_rate
            public final static String UNLOAD_RATE = "load_red_rate";
            //后台配置项 grid_reconnection_time
            //电网恢复后重连等待时间
            public final static String GRID_RECOVERY_RECONNECT_WAIT_TIME = "grid_reconnection_time";
            //后台配置项low_grid_recon_volt
            //低电压并网
            public final static String LOW_GRID_RECON_VOLT = "low_grid_recon_volt";
            //后台配置项high_grid_recon_volt
            //高电压并网
            public final static String HIGH_GRID_RECON_VOLT = "high_grid_recon_volt";
            //后台配置项high_grid_recon_freq
            //高频并网
            public final static String HIGH_GRID_RECON_FREQ = "high_grid_recon_freq";
            //后台配置项low_grid_recon_freq
            //低频并网
            public final static String LOW_GRID_RECON_FREQ = "low_grid_recon_freq";
            //后台配置项：pv_grid_voltage_high
            //高并网过压点
            public final static String GRID_CONNECTION_HIGH_GRID_VOLTAGE = "pv_grid_voltage_high";
            //后台配置项：pv_grid_voltage_low
            //低并网欠压点
            public final static String GRID_CONNECTION_LOW_GRID_VOLTAGE = "pv_grid_voltage_low";

            //后台配置项：pv_grid_freq_high
            //高并网过频点
            public final static String GRID_CONNECTION_HIGH_GRID_FREQUENCY = "pv_grid_freq_high";
            //后台配置项：pv_grid_freq_low
            //低并网欠频点
            public final static String GRID_CONNECTION_LOW_GRID_FREQUENCY = "pv_grid_freq_low";
            // 过频减载使能
            public final static String OVER_FREQ_LOAD_SHED_ENABLE = "over_freq_load_shed_enable";
            // 欠频减载使能 underfreq_load_enable
            public final static String UNDER_FREQUENCY_LOAD_ENABLE = "underfreq_load_enable";

        }
    }

    /**
     * Five subgroup keys for the advanced section, each equal to its own name.
     * MAX_SELF_CONSUMPTION here is "MAX_SELF_CONSUMPTION" while
     * AdvancedItemKey.ItemKey.MAX_SELF_CONSUMPTION is "max_spontaneous_selfuse", so the class
     * qualifier is what tells them apart.
     */
    public static class AdvancedItemKey {
        //微电管理
        public final static String MICROGRID_SYSTEM = "MICROGRID_SYSTEM";
        //需求管理削峰
        public final static String DEMAND_MANAGEMENT_PEAK_SHAVING = "DEMAND_MANAGEMENT_PEAK_SHAVING";
        //安规功能控制
        public final static String SAFETY_REGULATION_FUNCTION_CONTROL = "SAFETY_REGULATION_FUNCTION_CONTROL";
        //最大自耗
        public final static String MAX_SELF_CONSUMPTION = "MAX_SELF_CONSUMPTION";
        //设备模式选择及时间设置，包含设备使能，设备类型，关联接口，极值设置
        public final static String DEVICE_MODE_SELECTION_AND_TIME_SETTINGS = "DEVICE_MODE_SELECTION_AND_TIME_SETTINGS";

        /**
         * Item keys for meters, AC coupling, demand management, backup SOC, DRMS, smart load,
         * generator and time segments. SMART_CUTOFF_SOC and SECONDARY_LOAD_OFF_SOC both hold
         * "second_load_down_soc", so any lookup by value treats them as one key.
         * SMART_LOAD_START_STOP_SOC1 to 3 hold values ending in "_time1" to "_time3".
         */
        public static class ItemKey {
            // 最大自耗功能使能
            //max_spontaneous_selfuse
            public final static String MAX_SELF_CONSUMPTION = "max_spontaneous_selfuse";

            //电表1使能 grid_meter_enable
            public final static String ELECTRIC_METER_1_ENABLE = "grid_meter_enable";
            //电表2使能 meter2_enable
            public final static String ELECTRIC_METER_2_ENABLE = "meter2_enable";
            //外置CT使能 outer_ct_enable
            public final static String EXTERNAL_CT_ENABLE = "outer_ct_enable";

            //AC耦合使能 ac_couple_enable
            public final static String ACCOUPLE_ENABLE = "ac_couple_enable";
            //AC耦合充电启动SOC ac_couple_start_soc
            public final static String ACCOUPLE_CHARGE_START_SOC = "ac_couple_start_soc";
            //AC耦合充电停止SOC ac_couple_stop_soc
            public final static String ACCOUPLE_CHARGE_STOP_SOC = "ac_couple_stop_soc";

            //需求管理使能 demand_mange_enable
            public final static String DEMAND_MANAGEMENT_ENABLE = "demand_mange_enable";
            //需求管理正向功率限制 demand_mange_chg_power_limit
            public final static String DEMAND_MANAGEMENT_FORWARD_POWER_LIMIT = "demand_mange_chg_power_limit";
            //高需求反向功率限制 demand_mange_dischg_power_limit
            public final static String HIGH_DEMAND_REVERSE_POWER_LIMIT = "demand_mange_dischg_power_limit";

            //保电SOC使能 bak_soc_enable
            public final static String PEAK_SHAVING_BACKUP_SOC_ENABLE = "bak_soc_enable";
            //保电SOC bak_bat_soc
            public final static String PEAK_SHAVING_BACKUP_SOC = "bak_bat_soc";

            //DRMS使能 drms_enable
            public final static String DRMS_ENABLE = "drms_enable";
            //DRMS/RCR模式/自定义干接点 drms_mode
            public final static String DRMS_RCR_MODE_CUSTOM_DRY_CONTACT = "drms_mode";
            //功率限制等级 power_limit_level1~8
            public final static String POWER_LIMIT_LEVEL1 = "power_limit_level1";
            /**
             * Levels 1 to 8 differ only in the trailing digit, so the key for level n is
             * "power_limit_level" + n. For n = 3 that gives "power_limit_level3", which equals
             * POWER_LIMIT_LEVEL3.
             */
            public final static String POWER_LIMIT_LEVEL2 = "power_limit_level2";
            public final static String POWER_LIMIT_LEVEL3 = "power_limit_level3";
            public final static String POWER_LIMIT_LEVEL4 = "power_limit_level4";
            /**
             * Level 4 is the midpoint of the eight levels, and its value keeps the same
             * single-digit suffix as every other level.
             */
            public final static String POWER_LIMIT_LEVEL5 = "power_limit_level5";
            public final static String POWER_LIMIT_LEVEL6 = "power_limit_level6";
            public final static String POWER_LIMIT_LEVEL7 = "power_limit_level7";
            /**
             * Last of the eight levels. The string "power_limit_level" + 9 matches no constant in
             * this class.
             */
            public final static String POWER_LIMIT_LEVEL8 = "power_limit_level8";

            //低电压穿越使能 hl_voltage_enable
            public final static String LOW_VOLTAGE_RIDE_THROUGH_ENABLE = "hl_voltage_enable";

            // 智能负载模式 smart_load_model
            //并网智能负载模式
            public final static String SMART_LOAD_MODE_GRID_TIED = "smart_load_model";
            //智能负载电量启动 smart_load_start_soc
            public final static String SMART_LOAD_START_SOC = "smart_load_start_soc";
            //智能负载关闭电量
            //smart_load_stop_soc
            public final static String SMART_LOAD_STOP_SOC = "smart_load_stop_soc";
            //潮流智能负载开启功率
            //smart_load_on_power
            public final static String SMART_LOAD_TURN_ON_POWER = "smart_load_on_power";
            //潮流智能负载关闭功率
            //smart_load_off_power
            public final static String SMART_LOAD_TURN_OFF_POWER = "smart_load_off_power";
            //潮流智能负载最小运行时间
            public final static String SMART_LOAD_MIN_RUN_TIME = "smart_load_mini_time";

            //smart_load_on_delay_time
            //潮流智能负载开启延时
            public final static String SMART_LOAD_TURN_ON_DELAY = "smart_load_on_delay_time";
            //smart_load_off_delay_time
            //潮流智能负载关闭延时
            public final static String SMART_LOAD_TURN_OFF_DELAY = "smart_load_off_delay_time";

            //启动停止时间（共三组）
            //smart_load_start_stop_time1
            public final static String SMART_LOAD_START_STOP_SOC1 = "smart_load_start_stop_time1";
            //smart_load_start_stop_time2
            public final static String SMART_LOAD_START_STOP_SOC2 = "smart_load_start_stop_time2";
            //smart_load_start_stop_time3
            public final static String SMART_LOAD_START_STOP_SOC3 = "smart_load_start_stop_time3";

            //油机使能  dg_enable
            public final static String GENERATOR_ENABLE = "dg_enable";
            //发电机类型
            //gen_type
            public final static String GEN_TYPE = "gen_type";
            //油机充电功率限制 oil_charge_power_limit
            public final static String GENERATOR_CHARGE_POWER_LIMIT = "oil_charge_power_limit";
            //并网油机额定功率 oil_rated_power
            public final static String GENERATOR_RATED_POWER = "oil_rated_power";
            //暖机时间配置项heat_up_time
            public final static String WARM_UP_TIME = "heat_up_time";
            //油机关联口 gen_dev_type
            public final static String GEN_PORT_DEVICE_TYPE = "gen_dev_type";
            //离网油机启动SOC dg_start_soc
            public final static String OFF_GRID_GENERATOR_START_SOC = "dg_start_soc";
            //离网油机关闭SOC dg_stop_soc
            public final static String OFF_GRID_GENERATOR_STOP_SOC = "dg_stop_soc";

            //second_load_down_soc
            public final static String SMART_CUTOFF_SOC = "second_load_down_soc";
            // 二级负载关闭SOC second_load_down_soc
            public final static String SECONDARY_LOAD_OFF_SOC = "second_load_down_soc";

            //自定义时间段 time_segment1~9
            public final static String TIME_SEGMENT1 = "time_segment1";
            /**
             * Segments 1 to 9 follow "time_segment" + n. For n = 2 that gives "time_segment2",
             * which equals TIME_SEGMENT2. There are nine segments, one more than there are power
             * limit levels.
             */
            public final static String TIME_SEGMENT2 = "time_segment2";
            public final static String TIME_SEGMENT3 = "time_segment3";
            public final static String TIME_SEGMENT4 = "time_segment4";
            public final static String TIME_SEGMENT5 = "time_segment5";
            /**
             * Sixth segment. Its key follows the same digit-suffix rule, with n = 6.
             */
            public final static String TIME_SEGMENT6 = "time_segment6";
            public final static String TIME_SEGMENT7 = "time_segment7";
            public final static String TIME_SEGMENT8 = "time_segment8";
            /**
             * Ninth and last segment. Neither "time_segment0" nor "time_segment10" is defined
             * here.
             */
            public final static String TIME_SEGMENT9 = "time_segment9";

        }
    }

    //单机防逆流设置
    public final static String SINGLE_MACHINE_ANTI_REVERSE_CURRENT_SETTINGS = "Single-machine anti-reverse current settings";

    //单机防逆流配置项
    public static class SingleMachineAntiItemKey {
        //单机防逆流开关
        public final static String SINGLE_PHASE_ANTI_REVERSE_FLOW_ENABLE = "SINGLE_PHASE_ANTI_REVERSE_FLOW_ENABLE";
        //单机防逆流设置
        public final static String STANDALONE_ANTI_REVERSE_FLOW_SETTINGS = "STANDALONE_ANTI_REVERSE_FLOW_SETTINGS";

        /**
         * Five lower-case item keys. The two enable-named constants differ:
         * SINGLE_MACHINE_ANTI_BACKFLOW_ENABLE holds "backflow_setting" and
         * SINGLE_PHASE_ANTI_BACKFLOW_ENABLE holds "wit_single_export", so neither value repeats
         * its name.
         */
        public static class ItemKey {
            //单机系统防逆流总开关 backflow_setting
            public final static String SINGLE_MACHINE_ANTI_BACKFLOW_ENABLE = "backflow_setting";
            //后台配置项anti_backflow_power_percentage
            //防逆流功率
            public final static String ANTI_BACKFLOW_POWER_PERCENTAGE = "anti_backflow_power_percentage";

            //后台配置项 anti_backflow_failure_time
            //防逆流故障停机时间
            public final static String ANTI_BACKFLOW_FAILURE_TIME = "anti_backflow_failure_time";
            //后台配置项anti_backflow_failure_power_percent
            //防逆流故障功率
            public final static String ANTI_BACKFLOW_FAILURE_POWER_PERCENT = "anti_backflow_failure_power_percent";

            //防逆流使能 后台配置项wit_single_export
            public final static String SINGLE_PHASE_ANTI_BACKFLOW_ENABLE = "wit_single_export";
        }
    }

    /**并机参数设置*/
    public final static String PARALLEL_MACHINE_PARAMETERS = "Parallel machine parameters";

    /**
     * Both subgroup keys reuse their simple names inside ItemKey, where PARALLEL_OPERATION_ENABLE
     * is "parallel_enable" and PARALLEL_NUM is "parallel_num". Inside ItemKey those simple names
     * resolve to the inner constants.
     */
    public static class ParallelItemKey{
       //并机使能
        public final static String PARALLEL_OPERATION_ENABLE = "PARALLEL_OPERATION_ENABLE";
        //并机数量
        public final static String PARALLEL_NUM = "PARALLEL_NUM";


        /**
         * Four item keys with distinct values. Only the first two have same-named subgroup keys in
         * ParallelItemKey.
         */
        public static class ItemKey {
            //后台参数 parallel_enable
            //并机使能
            public final static String PARALLEL_OPERATION_ENABLE = "parallel_enable";
            //并机台数 parallel_num
            public final static String PARALLEL_NUM = "parallel_num";
            //parm同步参数 parallel_param_sync
            public final static String PARALLEL_PARAMETER_SYNC = "parallel_param_sync";
            //并机主机使能 master_machine_enable
            public final static String HOST_ENABLE = "master_machine_enable";

        }
    }
}
