/*
 * Declares the TLX-H US charge time callbacks: the loaded setting, save results, enable results
 * (failure carries the row), and close results per season.
 */
package com.welbedex.shinephone.server.activity.us;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.TlxSetBean;

/**
 * Callbacks of the TLX-H US charge time screen.
 */
public interface USChargeTimeView extends BaseView {
    void showSetBean(TlxSetBean tlxsetbean);

    void setSuccess();

    void setFail();

    void timeEnableSuccess();

    void timeEnableFail(int pos);

    void closeResult(String season);
}
