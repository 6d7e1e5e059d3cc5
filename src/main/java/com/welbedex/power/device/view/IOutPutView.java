/*
 * Callbacks for an Infinity 1300 input or output page: net results arrive as a request type with
 * its value, plus PV data, tips and the smart-PV toggle.
 */
package com.welbedex.power.device.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.power.bean.PvBean;

/**
 * An input or output page of an Infinity 1300.
 */
public interface IOutPutView extends BaseView {
    void handleNetFail(String requestType, String value);

    void handleNetSuccess(String requestType, String value);

    void handlePvInfo(PvBean.DataBean dataBean);

    void showTips(String msg);

    void showOrHideSmartPv(boolean show);
}
