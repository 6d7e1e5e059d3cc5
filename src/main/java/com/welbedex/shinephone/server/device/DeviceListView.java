/*
 * Callbacks that DeviceListPresenter uses to report list loads and lfdi bind or unbind results;
 * requestSuccess receives tab titles and their matching tab keys in the same order.
 */
package com.welbedex.shinephone.server.device;

import com.welbedex.shinephone.base.BaseView;

import java.util.List;

public interface DeviceListView extends BaseView {
    void requestSuccess(List<String> mTabs, List<String> items);

    void requestFail();

    /**
     * 绑定成功
     */
    void bindSuccess();
    /**
     * 绑定失败
     */
    void bindFail();
    /**
     * 解绑成功
     */
    void unbindSuccess();
    /**
     * 解绑失败
     */
    void unbindFail();
}
