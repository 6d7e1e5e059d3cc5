/*
 * Picks the TOU view model for a device type: 43 gets GrohomeManagerViewModel and any other type
 * gets WilanX2pViewModel. Both are scoped to owner, so repeated calls with one owner return the
 * same instance.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set.WilanX2pViewModel;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;

public class TouTimingViewModelFactory {
    public static ITouTimingViewModel createTouTimingViewModel(ViewModelStoreOwner owner, int deviceType) {
        if (deviceType == 43) {
            return new ViewModelProvider(owner).get(GrohomeManagerViewModel.class);
        }
        return new ViewModelProvider(owner).get(WilanX2pViewModel.class);
    }
}
