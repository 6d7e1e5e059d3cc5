/*
 * Callbacks for the Infinity 1300 device screen; battery protect arrives as the whole block 03
 * bean, not as the 1300 Pro's plain int.
 */
package com.welbedex.power.device.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.bean.PvBean;

/**
 * The device screen of an Infinity 1300.
 */
public interface IPowerDeviceView extends BaseView {
    void handleNetData(PowerBean powerBean);

    void handleBatteryProtect(PowerBean.Data03Bean data03Bean);

    int getDeviceType();

    void handlePvInfo(PvBean.DataBean dataBean);

    void showTips(String msg);
}
