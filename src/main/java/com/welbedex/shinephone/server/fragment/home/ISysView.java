/*
 * Defines a pluggable view: onCreateView builds it inside a parent, getView returns it, resetInfo
 * supplies the selected device and its serial, and it also has refresh and destroy hooks.
 */
package com.welbedex.shinephone.server.fragment.home;

import android.view.View;
import android.view.ViewGroup;

import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;

public interface ISysView {

    /**
     * 创建布局
     * @param parent 父容器
     */
    void onCreateView(ViewGroup parent);

    View getView();

     void resetInfo(ShineDeviceBean mSelectDevice, String mDeviceSn);

    void onDestroyView();

    void refreshData();
}
