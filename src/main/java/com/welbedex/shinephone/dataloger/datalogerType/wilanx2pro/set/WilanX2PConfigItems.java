/*
 * Builds the rows for one parameter group of the device, for display by a generic settings screen.
 * GrohomeManagerSetItems maps a group key to a builder. Each builder returns a new list of
 * OneSelectItem rows with fixed coded choices, or OneInputItem rows with a unit hint and a
 * bracketed range. Each row carries its parameter name as its key. The group keys match the ones
 * WilanX2PSetActivity passes on when a preference is tapped.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WilanX2PConfigItems {

    /**
     * An unmatched key returns an empty, mutable list rather than null. A null key makes the
     * string switch throw NullPointerException.
     */
    public static List<DeviceSettingModel> GrohomeManagerSetItems(Context context, String key) {
        switch (key) {
            case "phaseAdjustMode":
                return initPhaseAdjustMode(context);
            // The key "pvLinkageRegulationMode" maps to the work-mode list. It is the same key
            // WilanX2PSetActivity passes to the work-mode screen.
            case "pvLinkageRegulationMode":
                return initWorkerMode(context);
            case "socParams":
                return initSocParameters(context);
            case "demandParams":
                return initDemandParameterItems(context);
            case "backflow":
                return initAntiBackFlowItems(context);
        }
        return new ArrayList<>();
    }

    /**
     * 工作模式
     * 2：分时
     * 1：自发自用
     * 0：待机
     */
    private static List<DeviceSettingModel> initWorkerMode(Context context) {
        List<DeviceSettingModel> arrayList = new ArrayList<>();
        // Each choice is stored as its numeric code in string form, so picking self-consumption
        // yields "1" and picking TOU yields "2".
        arrayList.add(new OneSelectItem(context.getString(R.string.work_mode), 1, "pvLinkageRegulationMode", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.idle_mode), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.self_consumption_mode), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.tou_mode), String.valueOf(2)))));
        return arrayList;
    }

    /**
     * 相位调整模式
     */
    private static List<DeviceSettingModel> initPhaseAdjustMode(Context context) {
        List<DeviceSettingModel> arrayList = new ArrayList<>();
        //相位调整模式
        arrayList.add(new OneSelectItem(context.getString(R.string.phase_adjust_mode), 1, "phaseAdjustMode", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.combined_phase), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.split_phase_adjust), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.max_phase), String.valueOf(2)),
                new OneSelectItem.SelectItem(context.getString(R.string.min_phase), String.valueOf(3)))));
        return arrayList;
    }

    /**
     * 防逆流参数
     * backflowEnable	0：禁止反送电 ；1：使能反送电
     * backflowPowerThreshold	功率限制，单位W ，-6000000至6000000
     * backflowSoftModeTime	反送电软模式调节时间，单位S， 0至600
     * failureProtectionTime	故障保护时间	120 ~ 5000
     * failureProtectionPower	故障保护功率，0-100
     */
    private static List<DeviceSettingModel> initAntiBackFlowItems(Context context) {
        List<DeviceSettingModel> arrayList = new ArrayList<>();
        // The enable switch yields "0" for forbid and "1" for enable. The demand group uses the
        // same two choices.
        arrayList.add(new OneSelectItem(context.getString(R.string.backflow_enable), 2, "backflowEnable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Each input row has a unit hint for display and a closed range in brackets. For example,
        // the fail-safe time accepts 120 through 5000 seconds.
        arrayList.add(new OneInputItem(context.getString(R.string.fail_safe_time), 3, "failureProtectionTime", "S (120~5000)", "[120,5000]"));
        arrayList.add(new OneInputItem(context.getString(R.string.fail_safe_power), 3, "failureProtectionPower", "% (0~100)", "[0,100]"));
        // This range includes negative values, from -6000000 to 6000000 W, unlike the demand power
        // threshold, which starts at 0.
        arrayList.add(new OneInputItem(context.getString(R.string.export_power_limit), 3, "backflowPowerThreshold", "W (-6000000~6000000)", "[-6000000,6000000]"));
        // This is the only row with a sixth argument, an extra text read from the application
        // instance instead of the context passed in.
        arrayList.add(new OneInputItem(context.getString(R.string.ryh_adjustment_time), 3, "backflowSoftModeTime", "S (0~600)", "[0,600]",
                ShineApplication.getInstance().getString(R.string.ryh_adjustment_timeout_fail_safe_emergency_stop)));
        return arrayList;
    }

    /**
     * Builds one enable switch followed by two inputs: a power threshold in watts and a reserve
     * SOC in percent.
     */
    public static List<DeviceSettingModel> initDemandParameterItems(Context context) {
        List<DeviceSettingModel> arrayList = new ArrayList<>();
        //需量参数
        arrayList.add(new OneSelectItem(context.getString(R.string.demand_management_enable), 2, "demandManagementEnable", Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)))));
        // Valid values run from 0 to 6000000 W, so negative thresholds fall outside the range
        // string.
        arrayList.add(new OneInputItem(context.getString(R.string.power_threshold), 3, "demandPowerThreshold", "W (0~6000000)", "[0,6000000]"));
        arrayList.add(new OneInputItem(context.getString(R.string.demand_reserve_soc), 3, "demandReadySOC", "% (0~100)", "[0,100]"));
        return arrayList;
    }

    public static List<DeviceSettingModel> initSocParameters(Context context) {
        List<DeviceSettingModel> arrayList = new ArrayList<>();
        //SOC设置参数
        OneInputItem fullSocItem = new OneInputItem(context.getString(R.string.grid_connected_full_soc), 3, "onGridEnergyFullSOC", "% (0~100)", "[0,100]");
        fullSocItem.isCheck = true;
        arrayList.add(fullSocItem);
        // Every SOC row in this group uses the same unit hint and the same 0 to 100 percent range.
        arrayList.add(new OneInputItem(context.getString(R.string.grid_connected_discharge_cutoff_soc), 3, "onGridDischargeCutoffSOC", "% (0~100)", "[0,100]"));
        arrayList.add(new OneInputItem(context.getString(R.string.grid_connected_ac_charge_cutoff_soc), 3, "onGridACChargeCutoffSOC", "% (0~100)", "[0,100]"));
        arrayList.add(new OneInputItem(context.getString(R.string.off_grid_discharge_cutoff_soc), 3, "offGridDischargeCutoffSOC", "% (0~100)", "[0,100]"));
        arrayList.add(new OneInputItem(context.getString(R.string.off_grid_diesel_start_soc), 3, "offGridGeneratorStartSOC", "% (0~100)", "[0,100]"));
        arrayList.add(new OneInputItem(context.getString(R.string.off_grid_diesel_stop_soc), 3, "offGridGeneratorStopSOC", "% (0~100)", "[0,100]"));
        return arrayList;
    }
}
