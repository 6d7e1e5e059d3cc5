/*
 * Defines which settings screens are listed under each group heading. getGroupChildren maps a
 * group key to an ordered list of title resource and setKey pairs, and every setKey here is one of
 * the keys handled by ShineMaster4GXConfigItems.getSettingItems. The list order is the order in
 * which the rows are shown.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import com.welbedex.shinephone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShineMaster4GXGroupConfig {

    /**
     * An unknown group key returns the immutable Collections.emptyList(), so callers must not add
     * to the result. A null key throws NullPointerException in the String switch.
     */
    public static List<GroupChildItem> getGroupChildren(String groupKey) {
        switch (groupKey) {
            case "powerControl":
                return getPowerControlChildren();
            case "advancedSetting":
                return getAdvancedSettingChildren();
            default:
                return Collections.emptyList();
        }
    }

    private static List<GroupChildItem> getPowerControlChildren() {
        List<GroupChildItem> list = new ArrayList<>();
        list.add(new GroupChildItem(R.string.export_power_params, "ptogrid_set"));
        list.add(new GroupChildItem(R.string.demand_management, "demand_management_set"));
        list.add(new GroupChildItem(R.string.phase_adjust_management, "adjust_mod_set"));
        list.add(new GroupChildItem(R.string.regulation_failure_params, "adjust_fail_set"));
        return list;
    }

    private static List<GroupChildItem> getAdvancedSettingChildren() {
        List<GroupChildItem> list = new ArrayList<>();
        list.add(new GroupChildItem(R.string.set_onoff, "onOff"));
        list.add(new GroupChildItem(R.string.grid_connected_soc_setting, "on_grid_soc_set"));
        list.add(new GroupChildItem(R.string.off_grid_soc_setting, "off_grid_soc_set"));
        list.add(new GroupChildItem(R.string.diesel_generator_param_setting, "generator_set"));
        return list;
    }

    /**
     * Immutable pair of a string resource id and a setKey. The caller resolves the id to text with
     * getString.
     */
    public static class GroupChildItem {
        private final int titleResId;
        private final String setKey;

        public GroupChildItem(int titleResId, String setKey) {
            this.titleResId = titleResId;
            this.setKey = setKey;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public String getSetKey() {
            return setKey;
        }
    }
}
