/*
 * Callbacks through which the presenter passes the parsed device-info and status beans to the
 * screen.
 */
package com.welbedex.shinephone.server.activity.wit.wit_h;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;

public interface WitTl3hDetailView extends BaseView {
    void showDeviceInfo(WitDeviceInfoBean deviceInfoBean);
    void showStatus(WitStatusBean statusBean);
}
