/*
 * Fills the shared sync home panel with the storage sync parts and claims only devices whose bean
 * reports storage sync.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage;

import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.ModMidTL3XHSyncFragment;

/**
 * The plant home panel of a storage sync system: system operation, energy overview and chart.
 */
public class StorageSyncFragment extends ModMidTL3XHSyncFragment {

    @Override
    protected Fragment[] createParts() {
        // Builds fresh part instances on each call, in the order operation, energy overview,
        // chart.
        return new Fragment[]{new StorageSyncSystemOperationFragment(), new StorageSyncEnergyOverViewFragment(), new StorageSyncChartFragment()};
    }

    @Override
    protected boolean isMine(ShineDeviceBean bean) {
        return bean.isStorageSync();
    }

    @Override
    public void refreshErrorNum(Fragment1v3OverviewBean overviewBean) {
        // The overview is forwarded only when it is non-null and the operation part is a
        // StorageSyncSystemOperationFragment; any other case is ignored.
        Fragment part = getSystemOperationPart();
        if (overviewBean != null && part instanceof StorageSyncSystemOperationFragment) {
            ((StorageSyncSystemOperationFragment) part).refreshErrorNum(overviewBean);
        }
    }
}
