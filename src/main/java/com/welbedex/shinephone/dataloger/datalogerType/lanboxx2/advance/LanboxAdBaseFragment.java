/*
 * Shared fragment base. Its unlock(boolean) hook is empty unless a subclass overrides it.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

import com.welbedex.shinephone.server.fragment.BaseFragment;

public class LanboxAdBaseFragment extends BaseFragment {
    public void unlock(boolean unlock) {}

}
