/*
 * Base fragment for advanced-setting pages, where unlock is an empty hook that subclasses may
 * override.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import com.welbedex.shinephone.server.fragment.BaseFragment;

public class AdvanceBaseFragment extends BaseFragment { //高级设置页基类
    public void unlock(boolean isShow) {
    }
}
