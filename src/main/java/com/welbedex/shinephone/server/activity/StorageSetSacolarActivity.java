/*
 * Lists eight Sacolar settings under the SPF5000 setting keys, sent as device type 101. Compared
 * with StorageSet2Spf5kActivity, the charge source starts with the utility-first label and the
 * output voltage adds 220VAC as a fourth choice. The restart, battery type and time rows are
 * absent, and an AC charge current row from 0 to 100 amps is added.
 */
package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.R;

import java.util.List;

/**
 * The settings of a Sacolar storage, sent as device type 101.
 */
public class StorageSetSacolarActivity extends StorageSet2Activity {

    @Override
    protected int deviceType() {
        return 101;
    }

    @Override
    protected void addItems(List<Item> items) {
        items.add(select(R.string.mSpf5k_AC输出源, "storage_spf5000_ac_output_source",
                new String[]{getString(R.string.mSpf5k_电池优先), getString(R.string.mSpf5k_光伏优先), getString(R.string.mSpf5k_市电优先)}));
        items.add(select(R.string.mSpf5k_充电源, "storage_spf5000_charge_source",
                new String[]{getString(R.string.utility_first), getString(R.string.solar_and_utility), getString(R.string.only_solar)}));
        items.add(select(R.string.mSpf5k_AC输入模式, "storage_spf5000_ac_input_model", new String[]{"90-280VAC", "170-280VAC"}));
        // 220VAC comes last, so the first three choices keep the positions they have in the
        // SPF5000 list.
        items.add(select(R.string.mSpf5k_AC输出电压, "storage_spf5000_ac_discharge_voltage", new String[]{"208VAC", "230VAC", "240VAC", "220VAC"}));
        items.add(select(R.string.mSpf5k_AC输出频率, "storage_spf5000_ac_discharge_frequency", new String[]{"50Hz", "60Hz"}));
        items.add(select(R.string.mSpf5k_蜂鸣器, "storage_spf5000_buzzer", new String[]{getString(R.string.重复5), getString(R.string.重复4)}));
        items.add(edit(R.string.mSpf5k_最大充电电流, "storage_spf5000_max_charge_current", "A", "(10A~130A)", "[10,130]"));
        items.add(edit(R.string.mSpf5k_AC最大充电电流, "storage_spf5000_max_AC_charge_current", "A", "(0A~100A)", "[0,100]"));
    }
}
