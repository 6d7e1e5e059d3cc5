/*
 * Callbacks that deliver a list of loads or the message from a failed fetch, the boost info
 * object, and the success or failure message of adding a load.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.bean.smarthome.BoostLoadBean;

public interface BoostLoadView extends BaseView {
    void showGetLoadFail(String msg);

    void showLoads(BoostLoadBean boostLoadBean);

    void showInfo(GroboostInfo info);

    void addSuccess();

    void addFail(String msg);
}
