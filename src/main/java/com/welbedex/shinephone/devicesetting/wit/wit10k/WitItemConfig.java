/*
 * Builds the list of setting entries for one device settings page, picked by the key string passed
 * to the constructor. The constructor stores the context, then hands off to one private builder
 * per recognised key, and that builder appends entries to settingItems. Most builders lay out
 * parallel arrays of titles, item types, keys, display ranges and validation ranges, then walk
 * them by index. From each index they create a numeric-entry OneInputItem, a OneSelectItem with a
 * fixed list of label/value choices, or a NextPageItem. Callers read the finished list through
 * getSettingItems or the public field.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.NextPageItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WitItemConfig {
    /**
     * The context must be assigned before the switch, because every builder resolves its titles
     * and choice labels through context.getString. A key that matches no case runs no builder and
     * leaves settingItems empty.
     */
    public WitItemConfig(Context context, String key) {
        this.context = context;
        // A switch on a String compares with equals, so keys must match exactly, including case. A
        // null key makes the switch throw a NullPointerException before any builder runs.
        switch (key) {
            case "oil_params":
                initOilParamsItems();
                break;
            case "bat1_params":
                initBatParamsItems();
                break;
            case "bat2_params":
                initBatParams2Items();
                break;
            case "bat3_params":
                initBatParams3Items();
                break;
                case "storage_params":
                    initStorageParams();
                break;
            case "bat_enable":
                initBatEnable();
                break;
            case "gen_dev_type":
                initGenDevTypeItems();
                break;
            case "bat_cnn_way":
                initBatwirTypeItems();
                break;
            case "ac_couple":
                initAcGroupItems();
                break;
            case "demand_management":
                initDemandManagement();
                break;
            case "wit_off_grid":
                initOffGrid();
                break;
            // This page's NextPageItem keys bat1_params, bat2_params and bat3_params are
            // themselves keys this constructor accepts. Opening one of them with that key builds
            // the matching per-battery list.
            case "bat_params":
                initWitBat();
                break;
            case "wit_switch_manual_mode":
                initWitSwitchManualMode();
                break;
        }
    }
    /**
     * Four numeric-entry rows. The first two carry a shown range text and a bracketed min,max
     * pair. The last two have empty range text and range strings in a different, non-numeric form.
     */
    private void initWitSwitchManualMode() {
        String[] titles = {context.getString(R.string.m并网高电网电压)
                           ,context.getString(R.string.m并网低电网电压)
                           ,context.getString(R.string.m并网高电网频率)
                           ,context.getString(R.string.m并网低电网频率)
        };
        int[] itemTypes = new int[]{3,3,3,3};
        String[] keys = {"pv_grid_voltage_high","pv_grid_voltage_low","pv_grid_freq_high","pv_grid_freq_low"};
        String[] rangeSs = {"(17.3-762.0V)",
                "(17.3-762.0V)",
                "","",};
        String[] ranges = {"[17.3,762.0]","[17.3,762.0]","[L-0.00,H-0.00]","[L-0.00,H-0.00]",};
        // The loop bound comes from rangeSs, so titles, itemTypes, keys and ranges must have at
        // least as many elements. A shorter array throws ArrayIndexOutOfBoundsException partway
        // through and leaves a partly filled list.
        for (int i =0 ;i< rangeSs.length;i++){
            OneInputItem model = new OneInputItem();
            model.title = titles[i];
            model.rangeS = rangeSs[i];
            model.range = ranges[i];
            model.key = keys[i];
            model.itemType = itemTypes[i];
            settingItems.add(model);
        }
    }
    /**
     * Mixes two choice rows with three link rows. Each key picks the kind of entry, so reordering
     * the keys array without reordering titles and itemTypes the same way attaches the wrong
     * titles.
     */
    private void initWitBat() {
        String[] titles = {context.getString(R.string.bat_wiring_type)
                ,context.getString(R.string.demand_standby_energy)
                ,context.getString(R.string.bat1_setting)
                ,context.getString(R.string.bat2_setting)
                ,context.getString(R.string.bat3_setting)
        };
        int[] itemTypes = new int[]{2,2,11,11,11};
        String[] keys = {"bat_cnn_way","bak_soc_enable","bat1_params","bat2_params","bat3_params"};
        // Only the first two indexes have range text, and the choice branches below never read it.
        // The link rows get empty strings, which the else branch does not read either.
        String[] rangeSs = {"0~100(%)",
                "0~100(%)","","","",
        };
        String[] ranges = {"[0,100]","[0,100]","","","",};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            if ("bat_cnn_way".equals(key)){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                // Each choice keeps its numeric value as a string built by concatenation, so the
                // first option carries "0" and the second "1".
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.bat_battery_cluster), "" + 0),
                        new OneSelectItem.SelectItem(context.getString(R.string.one_battery_cluster), "" + 1),
                };
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }else if ("bak_soc_enable".equals(key)){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), "" + 0),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), "" + 1),
                };
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }else{
                NextPageItem model = new NextPageItem();
                model.title = titles[i];
                model.key = keys[i];
                model.itemType = itemTypes[i];
                settingItems.add(model);
            }
        }
    }
    /**
     * One row only. The loop runs once and always builds a choice entry. The empty range strings
     * are never copied onto it.
     */
    private void initStorageParams() {
        String[] titles = {context.getString(R.string.mSpf5k_市电充电)
        };
        int[] itemTypes = new int[]{2};
        String[] keys = {"wit_ac_charge_enabled"};
        String[] rangeSs = {"",
        };
        String[] ranges = {"",};
        for (int i =0 ;i< rangeSs.length;i++){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                // Unlike the generator and AC-couple enables, the disable option is listed first
                // here. Either way, disable maps to value "0" and enable to "1".
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), "" + 0),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), "" + 1),
                };
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
        }
    }
    /**
     * The first row is an on/off choice. The next three are numeric inputs for two state-of-charge
     * thresholds and a power limit.
     */
    private void initOilParamsItems() {
        String[] titles = {context.getString(R.string.generator_enable)
                ,context.getString(R.string.generator_starts_soc)
                ,context.getString(R.string.generator_stops_soc)
                ,context.getString(R.string.generator_charging_power)
        };
        int[] itemTypes = new int[]{2,3,3,3};
        String[] keys = {"dg_enable","dg_start_soc","dg_stop_soc","dg_power"};
        String[] rangeSs = {"",
                "0~100(%)",
                "0~100(%)",
                "(0~200kW)",
        };
        // The empty first element keeps index alignment with dg_enable, which takes the choice
        // branch and never reads its range.
        String[] ranges = {"","[0,100]","[0,100]","[0,200]",};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            if ("dg_enable".equals(key)){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                // Enable is listed first with value "1" and disable second with "0", so list
                // position and stored value differ for the disable option.
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.m88使能), "" + 1),
                        new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), "" + 0),
                };
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }else{
                // The three numeric rows take their bounds from the same index. For example, index
                // 3 pairs title generator_charging_power and key dg_power with shown text
                // "(0~200kW)" and range "[0,200]".
                OneInputItem model = new OneInputItem();
                model.title = titles[i];
                model.rangeS = rangeSs[i];
                model.range = ranges[i];
                model.key = keys[i];
                model.itemType = itemTypes[i];
                settingItems.add(model);
            }
        }
    }
    /**
     * Builds one choice entry directly, without parallel arrays. Its three options carry values
     * "0", "1" and "2" in list order.
     */
    private void initGenDevTypeItems() {
        OneSelectItem model = new OneSelectItem();
        model.title = context.getString(R.string.gen_deviceType);
        // Item type 1 here differs from the type 2 that the looped builders give their choice
        // rows. Code that reads itemType will treat this entry differently.
        model.itemType = 1;
        model.key = "gen_dev_type";
        OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.dynamo), "" + 0),
                new OneSelectItem.SelectItem(context.getString(R.string.photovoltaic_inverter), "" + 1),
                new OneSelectItem.SelectItem(context.getString(R.string.smart_load), "" + 2),
        };
        model.selectItems = Arrays.asList(items);
        settingItems.add(model);
    }
    /**
     * Offers the same two wiring options and values as the bat_cnn_way row inside initWitBat, but
     * with item type 1 instead of 2.
     */
    private void initBatwirTypeItems() {
        OneSelectItem model = new OneSelectItem();
        model.title = context.getString(R.string.bat_wiring_type);
        model.itemType = 1;
        model.key = "bat_cnn_way";
        OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.bat_battery_cluster), "" + 0),
                new OneSelectItem.SelectItem(context.getString(R.string.one_battery_cluster), "" + 1),
        };
        model.selectItems = Arrays.asList(items);
        settingItems.add(model);
    }
    /**
     * Follows the same shape as the generator builder: an enable choice first, then two numeric
     * state-of-charge bounds of 0 to 100.
     */
    private void initAcGroupItems() {
        String[] titles = {context.getString(R.string.ext_pv_inverter_enable)
                ,context.getString(R.string.ext_pv_inverter_starts_soc)
                ,context.getString(R.string.ext_pv_inverter_stops_soc)
        };
        int[] itemTypes = new int[]{2,3,3};
        String[] keys = {"ac_couple_enable","ac_couple_start_soc","ac_couple_stop_soc"};
        String[] rangeSs = {"",
                "0~100(%)",
                "0~100(%)",
        };
        String[] ranges = {"","[0,100]","[0,100]",};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            if ("ac_couple_enable".equals(key)){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                // Enable is "1" and disable "0", with enable listed first.
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.m88使能), "" + 1),
                        new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), "" + 0),
                };
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }else{
                OneInputItem model = new OneInputItem();
                model.title = titles[i];
                model.rangeS = rangeSs[i];
                model.range = ranges[i];
                model.key = keys[i];
                model.itemType = itemTypes[i];
                settingItems.add(model);
            }
        }
    }
    /**
     * Three choice rows, one per battery, each with enable "1" listed before not-enable "0".
     */
    private void initBatEnable() {
        // The bat_num string is formatted with the battery number as a string argument, so the
        // three titles differ only by "1", "2" or "3".
        String[] titles = {context.getString(R.string.bat_num,""+1)
                ,context.getString(R.string.bat_num,""+2)
                ,context.getString(R.string.bat_num,""+3)
        };
        int[] itemTypes = new int[]{7,7,7};
        // All three rows share the key bat_enable. Their position in settingItems and their titles
        // are the only things that tell battery 1, 2 and 3 apart.
        String[] keys = {"bat_enable","bat_enable","bat_enable"};
        String[] rangeSs = {"","",""};
        String[] ranges = {"","",""};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            OneSelectItem model = new OneSelectItem();
            model.title = titles[i];
            model.itemType = itemTypes[i];
            model.key = keys[i];
            OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.enable), "" + 1),
                    new OneSelectItem.SelectItem(context.getString(R.string.not_enable), "" + 0),
            };
            model.selectItems = Arrays.asList(items);
            settingItems.add(model);
        }
    }
    /**
     * Eleven numeric inputs for the first battery: capacity, power limits, currents, voltages and
     * four state-of-charge stop levels. All use item type 3.
     */
    private void initBatParamsItems() {
        String[] titles = {context.getString(R.string.bat_capacity)
                ,context.getString(R.string.charge_limit)
                ,context.getString(R.string.discharge_limit)
                ,context.getString(R.string.max_charge_current)
                ,context.getString(R.string.max_discharge_current)
                ,context.getString(R.string.equalizing_charging_voltage)
                ,context.getString(R.string.eod_vol)
                ,context.getString(R.string.m充电停止SOC)
                ,context.getString(R.string.on_grid_battery_discharge_stop_soc)
                ,context.getString(R.string.off_grid_battery_discharge_stop_soc)
                ,context.getString(R.string.demand_standby_energy_discharge_stop_soc)
        };
        int[] itemTypes = new int[]{3,3,3,3,3,
                3,3,3,3,3,3};
        // Key prefixes are not uniform across this array (bat1_, wit_bat_, wit_, off_grid_, bak_),
        // so each key must be kept exactly as listed rather than derived from a pattern.
        String[] keys = {"bat1_cap","bat1_chg_power_limit","bat1_dischg_power_limit","wit_bat_max_charge_current","wit_bat_max_discharge_current","wit_bat_max_charge_vol","wit_bat_eod_vol","wit_charge_stop_soc","wit_discharge_stop_soc","off_grid_soc1","bak_bat_soc"};
        String[] rangeSs = {"(0~2000Ah)",
                "(0~200kW)",
                "(0~200kW)",
                "(0~200A)",
                "(0~200A)",
                "(200~900V)",
                "(200~900V)",
                "(0~100%)",
                "(0~100%)",
                "(0~100%)",
                "(0~100%)",};
        // Each bracketed pair mirrors the shown text at the same index. For example, index 5 pairs
        // key wit_bat_max_charge_vol with "(200~900V)" and "[200,900]", and index 0 pairs bat1_cap
        // with "(0~2000Ah)" and "[0,2000]".
        String[] ranges = {"[0,2000]","[0,200]","[0,200]","[0,200]","[0,200]","[200,900]","[200,900]","[0,100]","[0,100]","[0,100]","[0,100]"};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            OneInputItem model = new OneInputItem();
            model.title = titles[i];
            model.rangeS = rangeSs[i];
            model.range = ranges[i];
            model.key = keys[i];
            model.itemType = itemTypes[i];
            settingItems.add(model);
        }
    }
    /**
     * Same titles, item types and ranges as the first battery. Only the keys differ, so a change
     * to one battery's limits must be copied into all three builders.
     */
    private void initBatParams2Items() {
        String[] titles = {context.getString(R.string.bat_capacity)
                ,context.getString(R.string.charge_limit)
                ,context.getString(R.string.discharge_limit)
                ,context.getString(R.string.max_charge_current)
                ,context.getString(R.string.max_discharge_current)
                ,context.getString(R.string.equalizing_charging_voltage)
                ,context.getString(R.string.eod_vol)
                ,context.getString(R.string.m充电停止SOC)
                ,context.getString(R.string.on_grid_battery_discharge_stop_soc)
                ,context.getString(R.string.off_grid_battery_discharge_stop_soc)
                ,context.getString(R.string.demand_standby_energy_discharge_stop_soc)
        };
        int[] itemTypes = new int[]{3,3,3,3,3,
                3,3,3,3,3,3};
        // The state-of-charge keys here put the battery number at the end (bat_charge_stop_soc2,
        // off_grid_soc2) rather than after bat, unlike the capacity and limit keys.
        String[] keys = {"bat2_cap","bat2_chg_power_limit","bat2_dischg_power_limit","wit_bat2_max_charge_current","wit_bat2_max_discharge_current","wit_bat2_max_charge_vol","wit_bat2_eod_vol","bat_charge_stop_soc2","bat_discharge_stop_soc2","off_grid_soc2","bak_bat2_soc",};
        String[] rangeSs = {"(0~2000Ah)",
                "(0~200kW)",
                "(0~200kW)",
                "(0~200A)",
                "(0~200A)",
                "(200~900V)",
                "(200~900V)",
                "(0~100%)",
                "(0~100%)",
                "(0~100%)",
                "(0~100%)",};
        String[] ranges = {"[0,2000]","[0,200]","[0,200]","[0,200]","[0,200]","[200,900]","[200,900]","[0,100]","[0,100]","[0,100]","[0,100]"};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            OneInputItem model = new OneInputItem();
            model.title = titles[i];
            model.rangeS = rangeSs[i];
            model.range = ranges[i];
            model.key = keys[i];
            model.itemType = itemTypes[i];
            settingItems.add(model);
        }
    }
    /**
     * Third-battery copy of the same eleven rows. Again, only the keys change.
     */
    private void initBatParams3Items() {
        String[] titles = {context.getString(R.string.bat_capacity)
                ,context.getString(R.string.charge_limit)
                ,context.getString(R.string.discharge_limit)
                ,context.getString(R.string.max_charge_current)
                ,context.getString(R.string.max_discharge_current)
                ,context.getString(R.string.equalizing_charging_voltage)
                ,context.getString(R.string.eod_vol)
                ,context.getString(R.string.m充电停止SOC)
                ,context.getString(R.string.on_grid_battery_discharge_stop_soc)
                ,context.getString(R.string.off_grid_battery_discharge_stop_soc)
                ,context.getString(R.string.demand_standby_energy_discharge_stop_soc)
        };
        int[] itemTypes = new int[]{3,3,3,3,3,
                3,3,3,3,3,3};
        // The eleven keys stay in the same order as the titles, split across lines. Index 7 must
        // remain the charge stop level, and index 10 the standby-energy stop level.
        String[] keys = {"bat3_cap","bat3_chg_power_limit","bat3_dischg_power_limit","wit_bat3_max_charge_current","wit_bat3_max_discharge_current"
                ,"wit_bat3_max_charge_vol"
                ,"wit_bat3_eod_vol"
                ,"bat_charge_stop_soc3","bat_discharge_stop_soc3","off_grid_soc3","bak_bat3_soc"};
        String[] rangeSs = {"(0~2000Ah)",
                "(0~200kW)",
                "(0~200kW)",
                "(0~200A)",
                "(0~200A)",
                "(200~900V)",
                "(200~900V)",
                "(0~100%)",
                "(0~100%)",
                "(0~100%)",
                "(0~100%)",};
        String[] ranges = {"[0,2000]","[0,200]","[0,200]","[0,200]","[0,200]",
                "[200,900]",
                "[200,900]",
                "[0,100]","[0,100]","[0,100]","[0,100]"};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            OneInputItem model = new OneInputItem();
            model.title = titles[i];
            model.rangeS = rangeSs[i];
            model.range = ranges[i];
            model.key = keys[i];
            model.itemType = itemTypes[i];
            settingItems.add(model);
        }
    }
    /**
     * An enable choice followed by two numeric power limits for discharge and charge.
     */
    private void initDemandManagement() {
        String[] titles = {context.getString(R.string.demand_management)
                ,context.getString(R.string.discharge_power_limit)
                ,context.getString(R.string.charge_power_limit)
        };
        int[] itemTypes = new int[]{2,3,3};
        String[] keys = {"demand_mange_enable","demand_mange_dischg_power_limit","demand_mange_chg_power_limit"};
        // The numeric rows get a bare unit "kW" as shown text, and their range strings below are
        // empty, so no bracketed bounds are attached to these inputs.
        String[] rangeSs = {"",
                "kW",
                "kW",
        };
        String[] ranges = {"","",""};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            if ("demand_mange_enable".equals(key)){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.m88使能), "" + 1),
                        new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), "" + 0),
                };
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }else{
                OneInputItem model = new OneInputItem();
                model.title = titles[i];
                model.rangeS = rangeSs[i];
                model.range = ranges[i];
                model.key = keys[i];
                model.itemType = itemTypes[i];
                settingItems.add(model);
            }
        }
    }
    /**
     * All three rows are choice entries with item type 2. The frequency and voltage are picked
     * from fixed lists instead of typed in.
     */
    private void initOffGrid() {
        String[] titles = {context.getString(R.string.m离网使能)
                ,context.getString(R.string.m离网频率)
                ,context.getString(R.string.m离网电压)
        };
        int[] itemTypes = new int[]{2,2,2};
        String[] keys = {"wit_off_grid_enable","wit_off_grid_frequency","wit_off_grid_voltage"};
        String[] rangeSs = {"",
                "Hz",
                "V",
        };
        String[] ranges = {"","",""};
        for (int i =0 ;i< rangeSs.length;i++){
            String key = keys[i];
            if ("wit_off_grid_enable".equals(key)){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem(context.getString(R.string.m89禁止), "" + 0),
                        new OneSelectItem.SelectItem(context.getString(R.string.m88使能), "" + 1),
                };
                // This builder also copies the shown and range strings onto its choice entries,
                // unlike the other builders. Here they hold "", "Hz" or "V" and empty ranges.
                model.rangeS = rangeSs[i];
                model.range = ranges[i];
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }else if ("wit_off_grid_frequency".equals(key)){
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                // The stored value is the option's index, not the frequency itself: choosing "60"
                // stores "1", and "50" stores "0".
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem("50", "" + 0),
                        new OneSelectItem.SelectItem("60", "" + 1),
                };
                model.rangeS = rangeSs[i];
                model.range = ranges[i];
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }else {
                OneSelectItem model = new OneSelectItem();
                model.title = titles[i];
                model.itemType = itemTypes[i];
                model.key = keys[i];
                model.rangeS = rangeSs[i];
                model.range = ranges[i];
                // Voltage options also store their list index. For example, "277" stores "3" and
                // "120" stores "5", so the list order decides the value sent and must not be
                // re-sorted by voltage.
                OneSelectItem.SelectItem[] items = {new OneSelectItem.SelectItem("220", "" + 0),
                        new OneSelectItem.SelectItem("230", "" + 1),
                        new OneSelectItem.SelectItem("240", "" + 2),
                        new OneSelectItem.SelectItem("277", "" + 3),
                        new OneSelectItem.SelectItem("127", "" + 4),
                        new OneSelectItem.SelectItem("120", "" + 5),
                        new OneSelectItem.SelectItem("117", "" + 6),
                        new OneSelectItem.SelectItem("254", "" + 7),
                };
                model.selectItems = Arrays.asList(items);
                settingItems.add(model);
            }
        }
    }

    /**
     * Not set by the constructor. It stays null until setTitle is called.
     */
    public String title;
    /**
     * Final and set once at the start of the constructor. Every builder needs it to resolve
     * strings.
     */
    private final Context context;
    /**
     * The field initializer runs before the constructor body, so the list already exists when the
     * builders start appending. It is public, so callers can also change it directly.
     */
    public List<DeviceSettingModel> settingItems = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * The constructor's key argument is used only to choose a builder and is never stored here.
     * This field stays null unless a caller assigns it.
     */
    public String key;

    /**
     * Returns the same list instance the builders filled, not a copy. Changes made through the
     * result show up in this object.
     */
    public List<DeviceSettingModel> getSettingItems() {
        return settingItems;
    }

    /**
     * Replaces the list reference outright. Later calls to getSettingItems return the new list,
     * and the built entries are no longer held here.
     */
    public void setSettingItems(List<DeviceSettingModel> settingItems) {
        this.settingItems = settingItems;
    }
}
