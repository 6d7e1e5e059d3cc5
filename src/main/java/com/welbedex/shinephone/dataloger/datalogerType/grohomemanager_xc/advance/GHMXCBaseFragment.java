/*
 * Base fragment whose unlock hook does nothing unless a subclass overrides it.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance;

import com.welbedex.shinephone.server.fragment.BaseFragment;

public class GHMXCBaseFragment extends BaseFragment {
    public void unlock(boolean isUnLock) {
    }

}
