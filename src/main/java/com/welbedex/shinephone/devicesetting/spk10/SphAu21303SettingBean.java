/*
 * Builds the grid section for one model by overriding initGrid. It makes two select items, grid
 * code and voltage type, from parallel title, type and key arrays. The items go onto the inherited
 * settingItems list in that order. Grid code offers three standards with codes 0, 12 and 13, and
 * voltage type offers one fixed option.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

public class SphAu21303SettingBean extends SphSettingBean {
    public SphAu21303SettingBean(Context context, String key) {
        super(context, key);
    }

    @Override
    public void initGrid() {
        String[] titles = new String[]{context.getString(R.string.grid_code), context.getString(R.string.voltage_type)};
        int[] types = new int[]{2, 2};
        String[] keys = new String[]{"grid_rule", "grid_volt_type"};
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            OneSelectItem item = new OneSelectItem();
            item.title = titles[i];
            item.itemType = types[i];
            item.key = keys[i];
            // Any key other than grid_rule falls into the else branch. A new key added to the
            // arrays would therefore get the single voltage option.
            if ("grid_rule".equals(key)) {
                item.selectItems = Arrays.asList(
                        new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                        new OneSelectItem.SelectItem("G99", String.valueOf(12)),
                        new OneSelectItem.SelectItem("NI-G99", String.valueOf(13))
                );
            } else {
                item.selectItems = Arrays.asList(
                        new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1))
                );
            }

            settingItems.add(item);
        }
    }
}
