package com.welbedex.shinephone.server.activity.us;

import com.welbedex.shinephone.base.BaseView;

/**
 * Callbacks of the TLX-H US charge period (months) screen.
 */
public interface UsChargeManagerView extends BaseView {
    void setSuccess();

    void setFail();

    void closeResult(String quaterIndex);
}
