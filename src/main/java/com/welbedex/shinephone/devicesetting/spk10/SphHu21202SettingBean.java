/*
 * Supplies the grid settings used when device code 21202 is chosen and inherits every other
 * section from SphSettingBean unchanged. initGrid builds two select items from parallel title,
 * type and key arrays, and a ternary on the key picks which option set each one gets.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

public class SphHu21202SettingBean extends SphSettingBean {

    public SphHu21202SettingBean(Context c, String key) {
        super(c, key);
    }

    @Override
    public void initGrid() {
        String[] titles = new String[]{context.getString(R.string.grid_code), context.getString(R.string.voltage_type)};
        int[] itemTypes = new int[]{2, 2};
        String[] keys = new String[]{"grid_rule", "grid_volt_type"};
        // On each pass the key decides the options: "grid_rule" gets General Standard 0, Chile 17
        // and Brazil 220 20, and any other key, here only "grid_volt_type", gets the single choice
        // "230V Single Phase" with value 1.
        for (int i = 0; i < titles.length; i++) {
            String key = keys[i];
            OneSelectItem item = new OneSelectItem();
            item.title = titles[i];
            item.itemType = itemTypes[i];
            item.key = keys[i];
            item.selectItems = Arrays.asList("grid_rule".equals(key) ? new OneSelectItem.SelectItem[]{
                    new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                    new OneSelectItem.SelectItem("Chile", String.valueOf(17)),
                    new OneSelectItem.SelectItem("Brazil 220", String.valueOf(20))
            } : new OneSelectItem.SelectItem[]{
                    new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1))
            });
            // Both items use type 2, the select type, read from itemTypes.
            settingItems.add(item);
        }
    }
}
