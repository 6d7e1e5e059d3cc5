/*
 * Base for the advanced-setting tabs; its unlock hook does nothing here.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance;

import com.welbedex.shinephone.server.fragment.BaseFragment;

public class Shine4GX2EAdBaseFragment extends BaseFragment {
    public void unlock(boolean b) {
    }
}
