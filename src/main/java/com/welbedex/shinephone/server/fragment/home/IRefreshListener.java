package com.welbedex.shinephone.server.fragment.home;

import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;

/**
 * A part of a sync system's home panel, refreshed with the device the header shows (null: the
 * panel is not for this plant's device and hides).
 */
public interface IRefreshListener {
    void refresh(ShineDeviceBean bean);
}
