package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance;

import com.welbedex.shinephone.server.fragment.BaseFragment;

/**
 * @Description 高级设置各页面统一的解锁方法
 */
public class ShineWiFiX2AdBaseFragment extends BaseFragment {


    /**
     * 解锁
     * @param success 解锁成功或失败
     */
    public void unlock(boolean success) {

    }
}
