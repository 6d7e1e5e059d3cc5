/*
 * Base fragment for the advanced tabs; its unlock(boolean) hook does nothing unless a subclass
 * overrides it.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance;

import com.welbedex.shinephone.server.fragment.BaseFragment;

public class ShineWefiAdBaseFragment extends BaseFragment {
    public void unlock(boolean b) {

    }
}
