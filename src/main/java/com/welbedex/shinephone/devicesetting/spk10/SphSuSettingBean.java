/*
 * Adds a grid port power limit input, 0 to 16000 W, to the advanced section, then lets the base
 * class add its own advanced items.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;

public class SphSuSettingBean extends SphSettingBean {

    public SphSuSettingBean(Context c, String key) {
        super(c, key);
    }

    @Override
    public void initAdvanceItems() {
        settingItems.add(new OneInputItem(context.getString(R.string.grid_port_power_limit), 3, "grid_port_power_limit", "W (0~16000)", "[0,16000]"));
        // Because super runs after the add, the power limit item sits ahead of the base class's
        // advanced items in settingItems.
        super.initAdvanceItems();
    }

}
