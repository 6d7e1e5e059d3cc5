/*
 * Builds the list of setting rows for one inverter settings screen, and the screen key passed to
 * the constructor decides which rows. Each init method appends OneSelectItem or OneInputItem rows,
 * in a fixed order, to the shared settingItems list. Select rows carry the string value for each
 * choice, and input rows carry a unit hint and, for percent rows, a bracketed range text. The
 * two-argument constructor first builds the rows through the one-argument one and may then drop
 * one row. Callers read the finished list through getSettingItems.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TlxhSettingBean {

    public String key;
    /**
     * Rows in display order. The list starts empty and only the init methods fill it, so the
     * display order is the order of the add calls.
     */
    public List<DeviceSettingModel> settingItems = new ArrayList<>();
    public String title;

    public TlxhSettingBean(String key) {
        // A key that matches no case adds nothing and leaves settingItems empty. Keys are compared
        // with String equals, so they must match exactly, and a null key makes the switch throw
        // NullPointerException.
        switch (key) {
            case "peak_shaving_set":
                initPeakShaving();
                break;
            case "tlx_ac_discharge_voltage":
                initAcDischargeVoltage();
                break;
            case "phase_stage_anti_backflow_setting":
                initPhaseStageAntiBackflowSetting();
                break;
            case "charge_discharge":
                initChargeItems();
                break;
            case "tlx_parallel_param_set":
                initParallelParamSet();
                break;
        }
    }

    /**
     * With priority "0" (load first) the battery does not discharge on the grid, so the charge
     * rows leave out the on-grid discharge stop SOC.
     */
    public TlxhSettingBean(String key, String priority) {
        this(key);
        if ("0".equals(priority)) {
            // Only initChargeItems adds a row with this key, so for any other screen key this
            // removal finds nothing. Example: new TlxhSettingBean("charge_discharge", "0") gives
            // the eight charge rows minus this one, which leaves seven rows.
            settingItems.removeIf(item -> "on_grid_discharge_stop_soc".equals(item.key));
        }
    }

    /**
     * peak_shaving_set
     * 削峰设置
     */
    private void initPeakShaving() {
        // The enable switch comes first, then the import and export limits, then the reserved-SOC
        // switch and its SOC value, five rows in all.
        OneSelectItem demand_manage_enable = new OneSelectItem();
        demand_manage_enable.title = ShineApplication.getAppString(R.string.peak_shaving_mode_enable);
        demand_manage_enable.itemType = 2;
        demand_manage_enable.key = "demand_manage_enable";
        // Choice values are strings: the first entry yields "0" and the second yields "1".
        demand_manage_enable.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m89禁止), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m88使能), String.valueOf(1))
        );
        settingItems.add(demand_manage_enable);

        // The kW limit rows use the longer OneInputItem constructor with an empty range text and a
        // trailing 1. The percent rows pass a bracketed range such as "[10,100]" instead.
        OneInputItem uw_demand_mgt_downstrm_power_limit = new OneInputItem(ShineApplication.getAppString(R.string.import_limit), 3, "uw_demand_mgt_downstrm_power_limit","kW","",1);
        settingItems.add(uw_demand_mgt_downstrm_power_limit);

        OneInputItem uw_demand_mgt_revse_power_limit = new OneInputItem(ShineApplication.getAppString(R.string.export_limit), 3, "uw_demand_mgt_revse_power_limit","kW","",1);
        settingItems.add(uw_demand_mgt_revse_power_limit);

        OneSelectItem peak_shaving_enable = new OneSelectItem();
        peak_shaving_enable.title = ShineApplication.getAppString(R.string.reserved_soc_for_peak_shaving_enable);
        peak_shaving_enable.itemType = 2;
        peak_shaving_enable.key = "peak_shaving_enable";
        peak_shaving_enable.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m89禁止), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m88使能), String.valueOf(1))
        );
        settingItems.add(peak_shaving_enable);

        OneInputItem ub_peak_shaving_backup_soc = new OneInputItem(ShineApplication.getAppString(R.string.reserved_soc_for_peak_shaving), 3, "ub_peak_shaving_backup_soc","% (10~100)","[10,100]");
        settingItems.add(ub_peak_shaving_backup_soc);


    }

    /**
     * tlx_ac_discharge_voltage
     * 离网设置
     */
    private void initAcDischargeVoltage() {
        // Values follow list position, not voltage: 230V is "0", 208V is "1", 240V is "2" and 220V
        // is "3". Reordering the entries would change which value each voltage maps to.
        OneSelectItem tlx_ac_discharge_voltage = new OneSelectItem(ShineApplication.getAppString(R.string.m离网电压),10, "tlx_ac_discharge_voltage", Arrays.asList(
                new OneSelectItem.SelectItem("230V", String.valueOf(0)),
                new OneSelectItem.SelectItem("208V", String.valueOf(1)),
                new OneSelectItem.SelectItem("240V", String.valueOf(2)),
                new OneSelectItem.SelectItem("220V", String.valueOf(3))
        ));
        settingItems.add(tlx_ac_discharge_voltage);
    }

    /***
     * 分相并网防逆流设置
     */
    private void initPhaseStageAntiBackflowSetting() {
        // Unlike the other switches, the off choice here uses the not_enable text, but its value
        // is still "0".
        OneSelectItem back_flow_single_ctrl = new OneSelectItem();
        back_flow_single_ctrl.title = ShineApplication.getAppString(R.string.phase_stage_anti_backflow);
        back_flow_single_ctrl.itemType = 2;
        back_flow_single_ctrl.key = "back_flow_single_ctrl";
        back_flow_single_ctrl.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.not_enable), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m88使能), String.valueOf(1))
        );
        settingItems.add(back_flow_single_ctrl);
    }

    /**
     * This method is public, unlike the other init methods, and it never clears the list. Calling
     * it on a bean that is already built appends a second copy of all eight charge rows.
     */
    public void initChargeItems(){
        OneSelectItem ac_charge = new OneSelectItem();
        ac_charge.title = ShineApplication.getAppString(R.string.grid_charge);
        ac_charge.itemType = 2;
        ac_charge.key = "ac_charge";
        ac_charge.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m89禁止), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m88使能), String.valueOf(1))
        );
        settingItems.add(ac_charge);

        OneInputItem charge_power = new OneInputItem(ShineApplication.getAppString(R.string.charge_power), 3, "charge_power","% (0~100)", "[0,100]");
        settingItems.add(charge_power);

        OneInputItem discharge_power = new OneInputItem(ShineApplication.getAppString(R.string.m放电功率百分比), 3,"discharge_power","% (0~100)", "[0,100]");
        settingItems.add(discharge_power);

        // The charge stop row and both discharge stop SOC rows share the 10 to 100 percent range.
        // The two power percentage rows above allow 0 to 100.
        OneInputItem charge_stop_soc = new OneInputItem(ShineApplication.getAppString(R.string.m充电停止SOC), 3,"charge_stop_soc","% (10~100)", "[10,100]");
        settingItems.add(charge_stop_soc);

        OneInputItem discharge_stop_soc = new OneInputItem(ShineApplication.getAppString(R.string.off_grid_battery_discharge_stop_soc), 3,"discharge_stop_soc","% (10~100)", "[10,100]");
        settingItems.add(discharge_stop_soc);

        OneInputItem on_grid_discharge_stop_soc = new OneInputItem(ShineApplication.getAppString(R.string.on_grid_battery_discharge_stop_soc), 3,"on_grid_discharge_stop_soc","% (10~100)", "[10,100]");
        settingItems.add(on_grid_discharge_stop_soc);

        OneInputItem uw_ac_charging_max_power_limit = new OneInputItem(ShineApplication.getAppString(R.string.maximum_mains_charging_power), 3,"uw_ac_charging_max_power_limit","kW", "", 1);
        settingItems.add(uw_ac_charging_max_power_limit);

        OneInputItem ub_ac_charging_stop_soc = new OneInputItem(ShineApplication.getAppString(R.string.mains_charging_stop_soc), 3,"ub_ac_charging_stop_soc","% (10~100)", "[10,100]");
        settingItems.add(ub_ac_charging_stop_soc);


    }

    /**
     * 并机参数设置
     */
    private void initParallelParamSet() {
        // This screen builds two rows. Here "0" maps to the non-host text and "1" maps to the host
        // text.
        OneSelectItem master_machine_enable = new OneSelectItem();
        master_machine_enable.title = ShineApplication.getInstance().getString(R.string.host_enable);
        master_machine_enable.itemType = 2;
        master_machine_enable.key = "master_machine_enable";
        master_machine_enable.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getInstance().getString(R.string.non_host), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getInstance().getString(R.string.host), String.valueOf(1))
        );
        settingItems.add(master_machine_enable);

        OneSelectItem parallel_param_sync = new OneSelectItem();
        parallel_param_sync.title = ShineApplication.getInstance().getString(R.string.parallel_param_sync);
        parallel_param_sync.itemType = 2;
        parallel_param_sync.key = "parallel_param_sync";
        parallel_param_sync.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getInstance().getString(R.string.m184关闭), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getInstance().getString(R.string.m183开启), String.valueOf(1))
        );
        settingItems.add(parallel_param_sync);
    }


    /**
     * Returns the live list, not a copy, so a caller's changes show up in this bean. The field is
     * public as well.
     */
    public List<DeviceSettingModel> getSettingItems() {
        return settingItems;
    }


}
