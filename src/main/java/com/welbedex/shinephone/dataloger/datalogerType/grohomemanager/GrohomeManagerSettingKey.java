/*
 * Holds the string constants for Grohome Manager settings. The outer constants name settings
 * groups, and ItemKey holds the names of individual parameters. GrohomeManagerSetItems switches on
 * the group names and gives each row an ItemKey value as its key.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

public class GrohomeManagerSettingKey {

    /**
     * 工作模式定时设置
     *
     * */
    public static final String TOU_MODE_TIMING_SETTING = "tou_mode_timing_setting";

    /**
     * This is the group key for the work mode page; its row uses ItemKey.WORER_MODE, whose string
     * value differs from this one.
     */
    public static final String WORER_MODE = "worer_mode";

    /**
     * 需量参数设置
     */
    public static final String DEMAND_PARAMETER_SETTINGS = "demand_parameter_settings";

    /**
     * 设备优先级设置
     */
    public static final String DEVICE_PRIORITY_SETTING = "device_priority_setting";

    /**
     * 电池充电参数设置。
     */
    public static final String CHARGE_SETTING = "charge_setting";

    /**
     * Same string as ItemKey.PHASEADJUSTMODE, so the group key and its single row's key coincide.
     */
    public static final String PHASEADJUSTMODE = "phaseAdjustMode";

    /**
     * SOC参数设置
     */
    public static final String SOC_PARAM = "soc_param";

    /**
     * 热泵参数设置。
     */
    public static final String GROBOOST_SETTING = "groboost_setting";

    /**
     * Group key for the backflow rows built by initAntiBackFlowItems.
     */
    public static final String ANTI_BACKFLOW_SETING = "anti_backflow_seting";

    //加热保障时间
    public static final String BOOSTHEATASSURANCETIME = "boostHeatAssuranceTime";


    /**
     * Rows use these string values as their key. Changing a string therefore changes which
     * parameter a row refers to, while renaming the Java constant does not.
     */
    public static class ItemKey {
        /**
         * 工作模式
         *
         */

        public static final String PHASEADJUSTMODE = "phaseAdjustMode";
        /**
         * pvLinkageRegulationMode is also the field the work mode screen reads directly to decide
         * whether the TOU period list is shown; there, the value "2" means TOU mode.
         */
        public static final String WORER_MODE = "pvLinkageRegulationMode";

        /**
         * 需量参数
         */
        //需量管理使能
        public static final String ID_DEMAND_MANAGER_ENABLE = "demandManagementEnable";
        //需量阈值 W
        public static final String ID_DEMAND_THRESHOLD = "demandPowerThreshold";

        //削峰模式使能
        public static final String ID_DEMAND_PEAKSHAVINGENABLE = "peakShavingEnable";
        /**
         * 设备优先级。
         */
        //热泵助推
        public static final String BOOSTPRIORITY = "boostPriority";
        //加热保障使能
        public static final String BOOSTHEATASSURANCEENABLE = "boostHeatAssuranceEnable";
        //加热保障温度
        public static final String BOOSTHEATASSURANCETEMP = "boostHeatAssuranceTemp";
        //加热保障时间1
        public static final String BOOSTHEATASSURANCETIME1 = "boostHeatAssuranceTime1";
        //加热保障时间2
        public static final String BOOSTHEATASSURANCETIME2 = "boostHeatAssuranceTime2";
        //加热保障时间3
        public static final String BOOSTHEATASSURANCETIME3 = "boostHeatAssuranceTime3";

        /**
         * 充电参数。
         */
        //需量预留soc
        public static final String DEMANDREADYSOC = "demandReadySOC";
        //离网柴发停止soc
        public static final String OFFGRIDGENERATORSTOPSOC = "offGridGeneratorStopSOC";
        //离网柴发soc
        public static final String ID_OFFGRID_FIREWOOD_START_SOC = "offGridGeneratorStartSOC";
        //离网储物截止soc
        public static final String ID_OFFGRID_STORAGE_STOP_SOC = "offGridDischargeCutoffSOC";


        /**
         * soc 参数
         */
        //并网充满SOC
        public static final String ID_GRID_CONNETED_FULL_SOC = "onGridEnergyFullSOC";
        //并网放电截至soc
        public static final String ID_GRID_CONNETED_CUT_OFF_SOC = "onGridDischargeCutoffSOC";
        //并网充电截至soc
        public static final String ID_GRID_CONNETED_CHARGE_STOP_SOC = "onGridACChargeCutoffSOC";
        //备电储备soc
        public static final String STANDBYENERGYPREPARESOC = "standbyEnergyPrepareSOC";
        //DR储备SOC
        public static final String DRPREPARESOC = "drPrepareSOC";

        /**
         * 防逆流设置。
         */
        //防逆流使能
        public static final String ID_BACKFLOW_ENABLE = "backflowEnable";
        //硬件防逆流时间
        public static final String ID_HARD_MODETIME = "backflowHardModeTime";

        //软件防逆流时间
        public static final String ID_SOFT_MODETIME = "backflowSoftModeTime";
        //失败保护时间
        public static final String ID_FAILURE_PROTECTION_TIME = "failureProtectionTime";
        //失败保护功率
        public static final String ID_FAILURE_PROTECTION_POWER = "failureProtectionPower";
        //弱电侧负载功能功率阈值
        public static final String ID_FUN_FUNCTIONAL_THRESHOLD = "backflowPowerThreshold";

    }
}
