package com.welbedex.shinephone.server.activity.welink.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.NewPwdBean;

/**
 * The micro-inverter settings screen: the current settings and the settings password.
 */
public interface WelinkDevSetView extends BaseView {
    void getData(String data);

    void getPassword(NewPwdBean bean);
}
