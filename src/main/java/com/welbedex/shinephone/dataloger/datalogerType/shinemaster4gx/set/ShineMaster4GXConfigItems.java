/*
 * Builds the editable parameter rows for one ShineMaster 4GX settings screen, chosen by a string
 * key. getSettingItems maps each key to a private builder, and each builder returns a new list of
 * DeviceSettingModel entries. OneSelectItem rows carry a localized label, a tag naming the
 * parameter and fixed options whose values are numeric strings. OneInputItem rows carry a unit or
 * range hint and a bracketed bound string. Labels come from Android string resources, so every
 * call needs a Context, and the key strings match the setKey values listed by
 * ShineMaster4GXGroupConfig.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShineMaster4GXConfigItems {
    /**
     * Returns the rows for setKey. A key that matches no case falls through the switch and returns
     * the empty ArrayList created first, and a null key makes the String switch throw
     * NullPointerException. Each call builds new item objects, so a caller can change the returned
     * list without affecting later calls.
     */
    public static List<DeviceSettingModel> getSettingItems(Context context, String setKey) {
        List<DeviceSettingModel> list = new ArrayList<>();

        // Keys are compared exactly and case-sensitively, so "meter_set" selects the meter rows
        // while "Meter_set" yields the empty list.
        switch (setKey) {
            case "workMode": {
                // 工作模式
                list = initWorkerModeItems(context);
                break;
            }
            case "onOff": {
                // 设置开关机
                list = initSetPowerOnOffItems(context);
                break;
            }
            case "ptogrid_set": {
                // 外送电参数
                list = initExportPowerParamsItems(context);
                break;
            }
            case "demand_management_set": {
                // 需量管理
                list = initDemandManagementItems(context);
                break;
            }
            case "adjust_mod_set": {
                // 调相管理
                list = initPhaseAdjustManagementItems(context);
                break;
            }
            case "adjust_fail_set": {
                // 调节失败参数
                list = initRegulationFailureParamsItems(context);
                break;
            }
            case "on_grid_soc_set": {
                // 并网SOC设置
                list = initGridConnectedSocItems(context);
                break;
            }
            case "off_grid_soc_set": {
                // 离网SOC设置
                list = initOffGridSocItems(context);
                break;
            }
            case "generator_set": {
                // 柴油发电机参数设置
                list = initDieselGeneratorItems(context);
                break;
            }
            case "meter_set": {
                // 电表设置
                list = initMeterSettingItems(context);
                break;
            }
        }

        return list;
    }

    /**
     * 初始化电表设置项
     */
    private static List<DeviceSettingModel> initMeterSettingItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        // Note: 电表选择
        String tag = "meterChannel";
        // The four RS485 labels map to the values "1" to "4", and the numeric string, not the
        // label, is what the option carries.
        OneSelectItem item = new OneSelectItem(context.getString(R.string.meter_selection), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem("RS485-1", String.valueOf(1)),
                new OneSelectItem.SelectItem("RS485-2", String.valueOf(2)),
                new OneSelectItem.SelectItem("RS485-3", String.valueOf(3)),
                new OneSelectItem.SelectItem("RS485-4", String.valueOf(4))
        ));
        // Across these builders only the first row of a list gets isCheck set to true; the
        // workMode list is the one list that sets it on no row.
        item.isCheck = true;
        postList.add(item);

        // Note: 电表类型
        tag = "meterType";
        // Each label is paired with its own numeric value, and the two do not share a numbering:
        // the shineMaster_machine_type_7 label carries "11" and type_13 carries "20". Keep each
        // pair together when adding or reordering entries.
        OneSelectItem item2 = new OneSelectItem(context.getString(R.string.ameter_type), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_4), String.valueOf(6)),
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_7), String.valueOf(11)),
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_13), String.valueOf(20)),
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_15), String.valueOf(25)),
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_16), String.valueOf(26)),
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_22), String.valueOf(32)),
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_23), String.valueOf(33)),
                new OneSelectItem.SelectItem(context.getString(R.string.shineMaster_machine_type_25), String.valueOf(35))
        ));
        postList.add(item2);

        tag = "meterAddress";
        // The displayed hint " (1~254)" and the bound string "[1,254]" are separate arguments, so
        // changing a range here or in any other input row means editing both strings to keep them
        // in step.
        OneInputItem item3 = new OneInputItem(context.getString(R.string.m设备地址), 3, tag, " (1~254)", "[1,254]");
        postList.add(item3);
        return postList;
    }


    /**
     * 初始化外送电参数项
     */
    private static List<DeviceSettingModel> initExportPowerParamsItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        String tag = "backflowEnable";
        OneSelectItem item = new OneSelectItem(context.getString(R.string.whether_enable), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_not_enable), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_enable), String.valueOf(1))
        ));
        item.isCheck = true;
        postList.add(item);
        tag = "backflowPower";
        // backflowPower passes an empty bound string and a unit-only hint. Every other input row
        // in this class supplies both a displayed range and a bracketed bound.
        OneInputItem item2 = new OneInputItem(context.getString(R.string.grid_export_power), 3, tag, " kW", "");
        postList.add(item2);
        return postList;
    }

    /**
     * 初始化需量管理项
     */
    private static List<DeviceSettingModel> initDemandManagementItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        String tag = "demandSettingEnable";
        // The whether_enable row with the not-enable "0" and enable "1" pair is repeated for
        // demandSettingEnable, offGridSocEnable and generatorEnable, so a change to that pair has
        // to be made in all four builders.
        OneSelectItem item = new OneSelectItem(context.getString(R.string.whether_enable), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_not_enable), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_enable), String.valueOf(1))
        ));
        item.isCheck = true;
        postList.add(item);
        tag = "ptoUser";
        // ptoUser is entered in kW within [0,5000]. The following demandPrepareSoc is a percentage
        // bounded to [10,100].
        OneInputItem item2 = new OneInputItem(context.getString(R.string.grid_import_power), 3, tag, " kW (0~5000)", "[0,5000]");
        postList.add(item2);
        tag = "demandPrepareSoc";
        OneInputItem item3 = new OneInputItem(context.getString(R.string.demand_reserve_soc), 3, tag, "% (10~100)", "[10,100]");
        postList.add(item3);
        return postList;
    }

    /**
     * 初始化调相管理项
     */
    private static List<DeviceSettingModel> initPhaseAdjustManagementItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        String tag = "adjustmentMode";
        // The three phase-adjust options carry "0" for combined, "1" for min and "2" for
        // individual.
        OneSelectItem item = new OneSelectItem(context.getString(R.string.adjust_mode), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.combined_phase_adjust), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.min_phase_adjust), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.individual_phase_adjust), String.valueOf(2))
        ));
        item.isCheck = true;
        postList.add(item);
        return postList;
    }

    /**
     * 初始化开关项
     */
    private static List<DeviceSettingModel> initSetPowerOnOffItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        String tag = "onOff";
        // Note: 开/关
        OneSelectItem item = new OneSelectItem(context.getString(R.string.inverter_switch), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.all_close), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.all_open), String.valueOf(1))
        ));
        item.isCheck = true;
        postList.add(item);
        return postList;
    }
    /**
     * 初始化工作模式项
     */
    private static List<DeviceSettingModel> initWorkerModeItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        String tag = "workMode";
        // workMode is the only builder that passes 1 as the second constructor argument where the
        // other select rows pass 2. Its option values skip 3 and 4, running 0, 1, 2 and then 5, 6.
        OneSelectItem item = new OneSelectItem(
                context.getString(R.string.work_mode),
                1,
                tag,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m208负载优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m209电池优先), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m210电网优先), String.valueOf(2)),
                        new OneSelectItem.SelectItem(context.getString(R.string.standby_mode), String.valueOf(5)),
                        new OneSelectItem.SelectItem(context.getString(R.string.idle_mode), String.valueOf(6))
                )
        );
        postList.add(item);
        return postList;
    }

    /**
     * 并网SOC设置
     */
    private static List<DeviceSettingModel> initGridConnectedSocItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        // 蓄电池充满SOC
        String tag = "energyFullSoc";
        // Both grid-connected SOC inputs share the [10,100] percent bound.
        OneInputItem item = new OneInputItem(context.getString(R.string.storage_full_soc), 3, tag, "% (10~100)", "[10,100]");
        item.isCheck = true;
        postList.add(item);
        // 并网放电截止SOC
        tag = "onGridDischargeCutoffSoc";
        OneInputItem item2 = new OneInputItem(context.getString(R.string.grid_connected_discharge_cutoff_soc), 3, tag, "% (10~100)", "[10,100]");
        postList.add(item2);
        return postList;
    }
    /**
     * 离网soc设置
     */
    private static List<DeviceSettingModel> initOffGridSocItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        // 是否启用
        String tag = "offGridSocEnable";
        OneSelectItem item0 = new OneSelectItem(context.getString(R.string.whether_enable), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_not_enable), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_enable), String.valueOf(1))
        ));
        item0.isCheck = true;
        postList.add(item0);
        // 备用能量SOC
        tag = "standbyEnergyPrepareSoc";
        // standbyEnergyPrepareSoc uses the same [10,100] percent bound as the other SOC inputs.
        OneInputItem item = new OneInputItem(context.getString(R.string.reserve_energy_soc), 3, tag, "% (10~100)", "[10,100]");
        postList.add(item);
        return postList;
    }
    /**
     * 柴油发电机参数设置
     */
    private static List<DeviceSettingModel> initDieselGeneratorItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        String tag = "generatorEnable";
        OneSelectItem item0 = new OneSelectItem(context.getString(R.string.whether_enable), 2, tag, Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_not_enable), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.export_power_enable), String.valueOf(1))
        ));
        item0.isCheck = true;
        postList.add(item0);
        // 柴油机启动通道
        tag = "generatorStartChannel";
        // The start channel is a free-typed number limited to [1,2] rather than a select row, so
        // the bound string is the only limit given for it here.
        OneInputItem item = new OneInputItem(context.getString(R.string.diesel_generator_start_channel), 3, tag, " (1~2)", "[1,2]");
        postList.add(item);
        // 柴油机起机SOC
        tag = "offGridGeneratorStartSoc";
        // The start and stop SOC rows are each bounded only to [10,100]. Nothing in these rows
        // relates one value to the other, so a stop SOC lower than the start SOC is not rejected
        // here.
        OneInputItem item2 = new OneInputItem(context.getString(R.string.diesel_generator_start_soc), 3, tag, "% (10~100)", "[10,100]");
        postList.add(item2);
        // 柴油机停机SOC
        tag = "offGridGeneratorStopSoc";
        OneInputItem item3 = new OneInputItem(context.getString(R.string.diesel_generator_stop_soc), 3, tag, "% (10~100)", "[10,100]");
        postList.add(item3);
        return postList;
    }
    /**
     * 调节失败参数
     */
    private static List<DeviceSettingModel> initRegulationFailureParamsItems(Context context) {
        List<DeviceSettingModel> postList = new ArrayList<>();
        String tag = "backflowFailPower";
        // The failed power limit allows 0 as its lower bound, unlike the SOC rows that start at
        // 10. The following failed time is in seconds within [5,5000].
        OneInputItem item = new OneInputItem(context.getString(R.string.failed_power_limit), 3, tag, "% (0~100)", "[0,100]");
        item.isCheck = true;
        postList.add(item);
        tag = "backflowFailTime";
        OneInputItem item2 = new OneInputItem(context.getString(R.string.failed_time), 3, tag, " s (5~5000)", "[5,5000]");
        postList.add(item2);
        return postList;
    }
}
