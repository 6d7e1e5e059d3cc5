package com.welbedex.shinephone.server.activity.wit;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;

import java.util.List;

/**
 * The WIT all-parameters screen: the device info, and a redraw once the presenter's rows got their
 * latest values.
 */
public interface WitAllParamsView extends BaseView {
    void showDeviceInfo(WitDeviceInfoBean bean);

    void freshData();

    void showValue(List<String> list);
}
