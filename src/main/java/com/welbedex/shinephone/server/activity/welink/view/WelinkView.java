package com.welbedex.shinephone.server.activity.welink.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.activity.welink.bean.WelinkDetail;
import com.welbedex.shinephone.server.activity.welink.bean.WelinkInfo;

/**
 * The micro-inverter detail screen: the device info and today's data.
 */
public interface WelinkView extends BaseView {
    void showDeviceInfo(WelinkInfo bean);

    void showStatus(WelinkDetail bean);
}
