package com.welbedex.shinephone.server.adapter;

import com.welbedex.shinephone.server.bean.fragment1v3.EnergyDataV3Bean;

import java.util.List;

/**
 * The energy data table of EnergyDataV3Activity: the same header and data rows as
 * EnergyDataV4Adapter, in the row layout the screen passes.
 */
public class EnergyDataV3Adapter extends EnergyDataV4Adapter {
    public EnergyDataV3Adapter(int layoutResId, List<EnergyDataV3Bean> data, int dateType) {
        super(data, dateType);
        addItemType(0, layoutResId);
        addItemType(1, layoutResId);
    }
}
