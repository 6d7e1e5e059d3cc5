/*
 * Extends the Su bean, so it keeps that class's grid port power limit item, and replaces only the
 * grid section for device code 21102. Its grid code list offers General Standard 0 and Brazil
 * 127/220 21, and voltage type offers the single choice 230V Single Phase with value 1.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

public class SphSu21102SettingBean extends SphSuSettingBean {

    public SphSu21102SettingBean(Context c, String key) {
        super(c, key);
    }

    @Override
    public void initGrid() {
        String[] titles = new String[]{context.getString(R.string.grid_code), context.getString(R.string.voltage_type)};
        int[] itemTypes = new int[]{2, 2};
        String[] keys = new String[]{"grid_rule", "grid_volt_type"};
        // The key is compared to "grid_rule" to choose the grid code options. Every other key,
        // here only "grid_volt_type", receives the one-entry voltage list.
        for (int i = 0; i < titles.length; i++) {
            String key = keys[i];
            OneSelectItem item = new OneSelectItem();
            item.title = titles[i];
            item.itemType = itemTypes[i];
            item.key = keys[i];
            item.selectItems = Arrays.asList("grid_rule".equals(key) ? new OneSelectItem.SelectItem[]{
                    new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                    new OneSelectItem.SelectItem("Brazil 127/220", String.valueOf(21))
            } : new OneSelectItem.SelectItem[]{
                    new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1))
            });
            settingItems.add(item);
        }
    }
}
