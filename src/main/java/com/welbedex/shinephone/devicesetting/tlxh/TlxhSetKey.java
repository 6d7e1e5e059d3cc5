/*
 * Holds the string keys shared by the TLX-H settings screens. The outer constants name a settings
 * group, passed as the "type" extra and compared with setKey. ItemKey names single items; these
 * are the keys of values inside tlxSetBean and the type or paramId sent to the server.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

/**
 * TLX-H设定key
 */
public class TlxhSetKey {
    /**
     * 充放电设定
     */
    public final static String CHARGE_DISCHARGE = "charge_discharge";

    /**
     * Group key for peak shaving. No branch in TlxhItemSetActivity tests it, so that group gets no
     * footer or visibility rule there.
     */
    public final static String PEAK_SHAVING = "peak_shaving_set";

    /**
     * 放电电压设定
     */
    public final static String TLX_AC_DISCHARGE_VOLTAGE = "tlx_ac_discharge_voltage";


    /**
     * 并机参数同步
     */
    public final static String TLX_PARALLEL_PARAM_SET = "tlx_parallel_param_set";

    /**
     * 分相逆流防止
     */
    public final static String PHASE_STAGE_ANTI_BACKFLOW_SETTING = "phase_stage_anti_backflow_setting";
    /**
     * Matched against DeviceSettingModel.key. AC_DISCHARGE_VOLTAGE has the same string as the
     * group key TLX_AC_DISCHARGE_VOLTAGE, which is why parserData can compare an item key with the
     * group constant.
     */
    public static class ItemKey {

        /**
         * 放电电压设定
         */
        public final static String AC_DISCHARGE_VOLTAGE = "tlx_ac_discharge_voltage";

        // 充电功率
        public final static String CHARGE_POWER = "charge_power";
        // 放电功率
        public final static String DISCHARGE_POWER = "discharge_power";

        // 充电停止SOC
        public final static String CHARGE_STOP_SOC = "charge_stop_soc";

        // 离网放电停止SOC
        public final static String DISCHARGE_STOP_SOC = "discharge_stop_soc";
        // 有网放电停止SOC
        public final static String ON_GRID_DISCHARGE_STOP_SOC = "on_grid_discharge_stop_soc";

        // AC充电开关
        public final static String AC_CHARGE = "ac_charge";

        // 最大市电充电功率
        public final static String MAXIMUM_MAINS_CHARGING_POWER = "uw_ac_charging_max_power_limit";

        // 市电充电停止SOC
        public final static String MAINS_CHARGING_STOP_SOC = "ub_ac_charging_stop_soc";

        // 需量管理使能
        public final static String DEMAND_MANAGE_ENABLE = "demand_manage_enable";

        // 需量管理返送功率限值
        public final static String UW_DEMAND_MGT_REVSE_POWER_LIMIT = "uw_demand_mgt_revse_power_limit";

        //需量管理下网功率限制
        public final static String UW_DEMAND_MGT_DOWNSTRM_POWER_LIMIT = "uw_demand_mgt_downstrm_power_limit";

        /**
         * 削峰填谷备用SOC
         */
        public final static String UB_PEAK_SHAVING_BACKUP_SOC = "ub_peak_shaving_backup_soc";
        /**
         * 削峰填谷使能
         */
        public final static String PEAK_SHAVING_ENABLE = "peak_shaving_enable";

        // 有网状态
        public final static String ONGRIDSTATUS = "onGridStatus";

        // 有网模式
        public final static String ONGRIDMODE = "onGridMode";

        // 主机使能
        public final static String HOST_ENABLE = "master_machine_enable";

        // 并机参数同步
        public final static String PARALLEL_PARAM_SYNC = "parallel_param_sync";

        // 分相逆流检测
        public final static String PHASE_STAGE_ANTI_BACKFLOW = "back_flow_single_ctrl";
    }
}
