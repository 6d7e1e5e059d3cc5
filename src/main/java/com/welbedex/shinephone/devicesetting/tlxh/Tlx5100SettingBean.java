/*
 * Setting list for the dtc 5100–5102 models, chosen by TlxSetUtils. It overrides initChargeItems
 * to add five percentage inputs and a two-option grid-charge selector to settingItems.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

/**
 * 5100机型
 */
public class Tlx5100SettingBean extends TlxhSettingBean{
    public Tlx5100SettingBean(String key) {
        super(key);
    }

    @Override
    public void initChargeItems() {
        // Arguments are the title, item type 3 (the only type TlxOldTypeSetttingActivity builds a
        // fragment for), the setting key, the unit and range shown to the user, and the allowed
        // range in bracket form.
        settingItems.add(new OneInputItem(ShineApplication.getAppString(R.string.charge_power), 3, "charge_power", "% (0~100)","[0,100]"));
        settingItems.add(new OneInputItem(ShineApplication.getAppString(R.string.m充电停止SOC), 3, "charge_stop_soc", "% (0~100)","[0,100]"));
        settingItems.add(new OneInputItem(ShineApplication.getAppString(R.string.m放电功率百分比), 3, "discharge_power", "% (0~100)","[0,100]"));
        // Both discharge stop SOC limits start at 10, not 0 like the charge and power percentages
        // above.
        settingItems.add(new OneInputItem(ShineApplication.getAppString(R.string.off_grid_battery_discharge_stop_soc), 3, "discharge_stop_soc", "% (10~100)","[10,100]"));
        settingItems.add(new OneInputItem(ShineApplication.getAppString(R.string.on_grid_battery_discharge_stop_soc), 3, "on_grid_discharge_stop_soc", "% (10~100)","[10,100]"));
        OneSelectItem oneSelectItem = new OneSelectItem();
        oneSelectItem.title = ShineApplication.getAppString(R.string.grid_charge);
        // Item type 2 is a selector. Each SelectItem pairs a label with the value sent, here "0"
        // and "1".
        oneSelectItem.itemType = 2;
        oneSelectItem.key = "ac_charge";
        oneSelectItem.selectItems = Arrays.asList(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m89禁止), String.valueOf(0))
                , new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m88使能), String.valueOf(1)));
        settingItems.add(oneSelectItem);
    }

}
