/*
 * Holds two sets of string keys. The outer constants name settings pages and are sent as the
 * request type, while ItemKey names the fields read from and written to the device JSON. Page keys
 * decide which rows and rules the item page applies, and each ItemKey value must match its JSON
 * field name exactly.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

/**
 * Shine Master 4GX 内部布局 key 常量。
 */
public class ShineMaster4GXSettingKey {
    /**
     * Same string as ItemKey.SYSTEM_POWER_ON_OFF.
     */
    public static final String SET_POWER_ON_OFF = "onOff"; // 设置开关机
    /**
     * ShineMaster4GXItemSetActivity turns on its meter channel and type handling only for this
     * key.
     */
    public static final String METER_SETTING = "meter_set";// 仪表配置
    public static final String POWER_CONTROL = "powerControl"; // 功率控制
    /**
     * Equal to ItemKey.WORK_MODE; the TOU menu row passes this key to the work mode page.
     */
    public static final String TOU_SETTING = "workMode"; // 工作模式
    public static final String ADVANCED_SETTING = "advancedSetting"; // 高级设置
    /**
     * This key and the demand, off-grid SOC and diesel generator keys each select one visibility
     * rule on the item page.
     */
    public static final String EXPORT_POWER_PARAMS = "ptogrid_set"; // 逆功率参数
    public static final String PHASE_ADJUST_MANAGEMENT = "adjust_mod_set"; // 三相平衡
    public static final String DEMAND_MANAGEMENT = "demand_management_set"; // 需量管理
    public static final String REGULATION_FAILURE_PARAMS = "adjust_fail_set"; // 调节失败参数
    public static final String GRID_CONNECTED_SOC_SETTING = "on_grid_soc_set"; // 并网SOC设置
    public static final String OFF_GRID_SOC_SETTING = "off_grid_soc_set"; // 离网SOC设置
    public static final String DIESEL_GENERATOR_SETTING = "generator_set";// 柴油发电机设置
    public static final String TOU_MODE_TIME_SET = "tou_time_set";// TOU模式时间段

    /**
     * setSystemAllParam 的 jsonValue 字段 key。
     */
    public static class ItemKey {
        public static final String SYSTEM_POWER_ON_OFF = "onOff";
        /**
         * Its options come from the meterChannels array, and its chosen value decides the
         * METER_TYPE options.
         */
        public static final String METER_CHANNEL = "meterChannel";
        public static final String METER_ADDRESS = "meterAddress";
        public static final String METER_TYPE = "meterType";
        public static final String WORK_MODE = "workMode";
        public static final String PHASE_ADJUST_MODE = "adjustmentMode";
        /**
         * This and the other enable keys hide the related rows listed for them in the item page
         * when their chosen value is "0".
         */
        public static final String EXPORT_POWER_ENABLE = "backflowEnable";
        public static final String GRID_EXPORT_POWER = "backflowPower";
        public static final String FAILURE_PROTECTION_POWER = "backflowFailPower";
        public static final String FAILURE_PROTECTION_TIME = "backflowFailTime";
        public static final String DEMAND_MANAGEMENT_ENABLE = "demandSettingEnable";
        public static final String GRID_IMPORT_POWER = "ptoUser";
        public static final String DEMAND_READY_SOC = "demandPrepareSoc";
        public static final String OFF_GRID_SOC_ENABLE = "offGridSocEnable";
        public static final String RESERVE_ENERGY_SOC = "standbyEnergyPrepareSoc";
        public static final String ON_GRID_ENERGY_FULL_SOC = "energyFullSoc";
        public static final String ON_GRID_DISCHARGE_CUTOFF_SOC = "onGridDischargeCutoffSoc";
        public static final String DIESEL_GENERATOR_ENABLE = "generatorEnable";
        public static final String DIESEL_GENERATOR_START_SOC = "offGridGeneratorStartSoc";
        public static final String DIESEL_GENERATOR_STOP_SOC = "offGridGeneratorStopSoc";
        public static final String DIESEL_GENERATOR_START_CHANNEL = "generatorStartChannel";
    }
}
