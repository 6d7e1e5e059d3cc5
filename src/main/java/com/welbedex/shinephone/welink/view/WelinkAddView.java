package com.welbedex.shinephone.welink.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.welink.bean.WelinkBean;

import java.util.List;

/**
 * The screen that lists the inverters a Welink datalogger accepts and adds or removes them.
 */
public interface WelinkAddView extends BaseView {
    void getDevListSuccess(List<WelinkBean> welinkBeans);

    /** The list changed on the datalogger: read it again a little later. */
    void autofreshList();

    void getDevListFail();

    void addDevSuccess();

    void addDevFail();

    void delSuccess();

    void delFail();

    void bleConnectStart();

    void bleConnectSuccess();

    void bleConnectFail();

    void reconnetSuccess();

    void reconnetFail();
}
