package com.welbedex.shinephone.server.activity.wit.wit_a;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;

/**
 * Callbacks through which this presenter delivers the device-info bean and the status bean to the
 * detail screen.
 */
public interface WitTl3aDetailView extends BaseView{
    void showDeviceInfo(WitDeviceInfoBean witDeviceInfoBean);

    void showStatus(WitStatusBean witStatusBean);
}
