/*
 * Callbacks through which the presenter delivers the device-info bean and the status bean for one
 * device to its screen.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;

public interface Wit10DetailView extends BaseView{
    void showDeviceInfo(WitDeviceInfoBean witDeviceInfoBean);

    void showStatus(WitStatusBean witStatusBean);
}
