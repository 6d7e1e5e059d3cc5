/*
 * Builds the advanced-settings list for one inverter model by overriding initAdvanceItems from
 * SphAuSettingBean. The method appends fixed select and input items to the inherited settingItems
 * list. Each select item pairs a localized label with the string code kept for its key. Each input
 * item carries a hint text and a bracketed bounds string. Every label is read through the
 * inherited context, so that context must be set before initAdvanceItems runs.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

public class SphAu21300SettingBean extends SphAuSettingBean {

    public SphAu21300SettingBean(Context context, String key) {
        super(context, key);
    }

    /**
     * This override does not call super.initAdvanceItems(), so the superclass version never runs
     * from here. It appends fourteen items, and they keep the order shown.
     */
    @Override
    public void initAdvanceItems() {
        // Options carry codes, not list positions. Here "on" is listed first but sends "1", and
        // "off" sends "0".
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_function), 2, "in_parallel_func", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        settingItems.add(new OneInputItem(context.getString(R.string.modbus_serial_number), 3, "modbus_serial", "(1~255)", "[1,255]"));

        settingItems.add(new OneSelectItem(context.getString(R.string.dmrs), 2, "drmsEnable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        // The meter option sends "2", not "1". A caller must therefore read the chosen entry's
        // value string: picking the second entry gives "2".
        settingItems.add(new OneSelectItem(context.getString(R.string.meter_ct_selection), 2, "ct_meter", Arrays.asList(new OneSelectItem.SelectItem("CT", String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m电表), String.valueOf(2)))));

        // The six meter models use codes 0, 1, 2, 4, 5 and 6, and none uses 3. The codes therefore
        // cannot serve as indexes: DTSU666 is the entry at index 5 but sends "6".
        settingItems.add(new OneSelectItem(context.getString(R.string.meter_model), 2, "device_mode", Arrays.asList(new OneSelectItem.SelectItem("SDM630MCT", String.valueOf(0)), new OneSelectItem.SelectItem("SDM120CT", String.valueOf(1)), new OneSelectItem.SelectItem("SDM230", String.valueOf(2)), new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)), new OneSelectItem.SelectItem("DDSU666", String.valueOf(5)), new OneSelectItem.SelectItem("DTSU666", String.valueOf(6)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.n_pe_enable), 2, "npe_enable", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.ct_direction), 2, "ct_direction", Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1)))));

        // The hint text comes before the bracketed bounds. Both give 100 to 15000 for the CT
        // ratio.
        settingItems.add(new OneInputItem(context.getString(R.string.ct_ratio), 3, "ct_ratio", "(100~15000)", "[100,15000]"));

        // From here on, keys come from SettingKey.ItemKey constants instead of literals. The
        // option order also flips, so "off" (0) is listed before "on" (1).
        settingItems.add(new OneSelectItem(context.getString(R.string.afci_enable), 2, SettingKey.ItemKey.ENABLE_AFCI, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.afci_reset), 2, SettingKey.ItemKey.AFCI_RESET, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))));

        settingItems.add(new OneSelectItem(context.getString(R.string.bms_comm_error_inverter_stop), 2, SettingKey.ItemKey.BMS_ERROR_STOP, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)))));
        // Master sends "0" and slave sends "1".
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_master_slave_select), 2, SettingKey.ItemKey.MASTER_SLAVE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.master_host), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.slave_client), String.valueOf(1)))));
        // Phases A, B and C send 0, 1 and 2, in the order listed.
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_phase_select), 2, SettingKey.ItemKey.PARALLEL_PHASE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.phase_a), String.valueOf(0)), new OneSelectItem.SelectItem(context.getString(R.string.phase_b), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.phase_c), String.valueOf(2)))));
        settingItems.add(new OneSelectItem(context.getString(R.string.parallel_three_phase_enable), 2, SettingKey.ItemKey.PARALLEL_THREE_SELECTION, Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)), new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)))));
        
    }
}
