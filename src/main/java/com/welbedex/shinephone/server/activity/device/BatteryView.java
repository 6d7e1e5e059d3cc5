/*
 * Callbacks the battery detail screen implements for its presenter: a BatBeanInfo shown as info or
 * as a list, BMS entries, plus dissMissSrl and freshData.
 */
package com.welbedex.shinephone.server.activity.device;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.BatBeanInfo;
import com.welbedex.shinephone.server.bean.BmsInfo;

import java.util.List;

/**
 * The battery detail screen as BatteryPresenter drives it.
 */
public interface BatteryView extends BaseView {
    void dissMissSrl();

    void showBatInfo(BatBeanInfo bean);

    void showBatList(BatBeanInfo bean);

    void showBatBmsInfo(List<BmsInfo> bmsInfos);

    void freshData();
}
