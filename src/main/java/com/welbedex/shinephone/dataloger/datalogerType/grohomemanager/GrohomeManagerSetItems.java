/*
 * Builds the setting rows for one Grohome Manager settings group, chosen by the group key passed
 * to the constructor. Each group method appends either select rows (OneSelectItem, item type 1 or
 * 2) with labelled option values, or input rows (OneInputItem, item type 3) with a unit hint and a
 * range string of the form "[min,max]". The result is left in the public settingItems field. Each
 * row's key is a GrohomeManagerSettingKey.ItemKey parameter name.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrohomeManagerSetItems {

    private final Context context;
    public String title;
    /**
     * Filled only by the constructor; stays empty for a key that matches no group.
     */
    public List<DeviceSettingModel> settingItems = new ArrayList<>();
    public String key;

    public GrohomeManagerSetItems(Context context, String key) {
        this.context = context;
        this.key = key;
        // Each case is a GrohomeManagerSettingKey group constant. A group such as
        // DEVICE_PRIORITY_SETTING, or any unknown key, falls to default and yields no rows.
        switch (key) {
            case GrohomeManagerSettingKey.SOC_PARAM:
                initSocParameters();
                break;
            case GrohomeManagerSettingKey.DEMAND_PARAMETER_SETTINGS:
                initDemandParameterItems();
                break;
            case GrohomeManagerSettingKey.ANTI_BACKFLOW_SETING:
                initAntiBackFlowItems();
                break;
            case GrohomeManagerSettingKey.WORER_MODE:
                initWorkerMode();
                break;
            case GrohomeManagerSettingKey.PHASEADJUSTMODE:
                initPhaseAdjustMode();
                break;
            default:
                break;
        }
    }


    private void initWorkerMode() {
        OneSelectItem item = new OneSelectItem();
        item.title = context.getString(R.string.work_mode);
        // Type 1 marks a single-choice row; this is the only row in the class built with type 1.
        item.itemType = 1;
        item.key = GrohomeManagerSettingKey.ItemKey.WORER_MODE;
        // Starts checked, so a screen showing this group already has a row selected for sending.
        item.isCheck = true;
        // The option values "0", "1" and "2" are the strings used for monitor, self-consumption
        // and TOU modes.
        List<OneSelectItem.SelectItem> selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.monitor_mode), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.self_consumption_mode), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.tou_mode), String.valueOf(2))
        );
        item.selectItems = selectItems;
        settingItems.add(item);
    }

    private void initPhaseAdjustMode(){
        // The option values are 0, 2 and 3 for combined, max and min phase; no option uses 1.
        settingItems.add(new OneSelectItem(context.getString(R.string.phase_adjust_mode),2, GrohomeManagerSettingKey.ItemKey.PHASEADJUSTMODE,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.combined_phase), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.max_phase), String.valueOf(2)),
                        new OneSelectItem.SelectItem(context.getString(R.string.min_phase), String.valueOf(3))
                )));
    }


    private void initDemandParameterItems() {
        // Enable switches use 0 for disabled and 1 for enabled, the same pair as the peak shaving
        // and backflow switches.
        settingItems.add(new OneSelectItem(context.getString(R.string.demand_management_enable), 2, GrohomeManagerSettingKey.ItemKey.ID_DEMAND_MANAGER_ENABLE,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1))
                )));
        // The displayed unit hint and the range string state the same bounds, here 0 to 6000000 W.
        settingItems.add(new OneInputItem(context.getString(R.string.power_threshold), 3, GrohomeManagerSettingKey.ItemKey.ID_DEMAND_THRESHOLD, "W (0~6000000)", "[0,6000000]"));
        settingItems.add(new OneInputItem(context.getString(R.string.demand_reserve_soc), 3, GrohomeManagerSettingKey.ItemKey.DEMANDREADYSOC, "% (0~100)", "[0,100]"));
        settingItems.add(new OneSelectItem(context.getString(R.string.peak_shaving_mode_enable), 2,GrohomeManagerSettingKey.ItemKey.ID_DEMAND_PEAKSHAVINGENABLE,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1))
                )));
    }

    private void initSocParameters() {
        // All five SOC rows are percentage inputs bounded by [0,100].
        settingItems.add(new OneInputItem(context.getString(R.string.on_grid_charging_stop_soc), 3, GrohomeManagerSettingKey.ItemKey.ID_GRID_CONNETED_FULL_SOC, "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.grid_connected_discharge_cutoff_soc), 3, GrohomeManagerSettingKey.ItemKey.ID_GRID_CONNETED_CUT_OFF_SOC, "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.grid_connected_ac_charge_cutoff_soc), 3, GrohomeManagerSettingKey.ItemKey.ID_GRID_CONNETED_CHARGE_STOP_SOC, "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.backup_reserve_soc), 3, GrohomeManagerSettingKey.ItemKey.STANDBYENERGYPREPARESOC, "% (0~100)", "[0,100]"));
        settingItems.add(new OneInputItem(context.getString(R.string.dr_reserve_soc), 3, GrohomeManagerSettingKey.ItemKey.DRPREPARESOC, "% (0~100)", "[0,100]"));
    }


    private void initAntiBackFlowItems() {
        OneSelectItem e = new OneSelectItem();
        e.title = context.getString(R.string.backflow_enable);
        e.itemType = 2;
        e.key = GrohomeManagerSettingKey.ItemKey.ID_BACKFLOW_ENABLE;
        // Starts checked, like the work mode row.
        e.isCheck = true;
        List<OneSelectItem.SelectItem> selectItemList = Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), String.valueOf(0)),
                new OneSelectItem.SelectItem(context.getString(R.string.m88使能), String.valueOf(1)));
        e.selectItems = selectItemList;
        settingItems.add(e);

        String[] titles = new String[]{context.getString(R.string.fail_safe_time),
                context.getString(R.string.fail_safe_power),
                context.getString(R.string.export_power_limit)};
        // titles, types, ids and unics are parallel arrays indexed together by the loop, so adding
        // a row means extending each of them at the same position.
        int[] types = new int[]{3, 3, 3};
        String[] ids = new String[]{GrohomeManagerSettingKey.ItemKey.ID_FAILURE_PROTECTION_TIME ,
                GrohomeManagerSettingKey.ItemKey.ID_FAILURE_PROTECTION_POWER,
                GrohomeManagerSettingKey.ItemKey.ID_FUN_FUNCTIONAL_THRESHOLD};
        String[] unics = new String[]{"S (0~5000)", "% (0~100)", "W (-6000000~6000000)"};
        String[] reges = new String[]{"[0,5000]", "[0,100]", "[-6000000,6000000]", "[0,600]"};
        // Iterates titles.length times, so every array it indexes needs at least that many
        // entries. The export power limit row is the only one allowing negative values, from
        // -6000000 to 6000000 W.
        for (int i = 0; i < titles.length; i++) {
            OneInputItem item = new OneInputItem();
            item.title = titles[i];
            item.rangeS = unics[i];
            item.range = reges[i];
            item.key = ids[i];
            item.itemType = types[i];
            item.inputType = 0;
            settingItems.add(item);
        }
    }
}
