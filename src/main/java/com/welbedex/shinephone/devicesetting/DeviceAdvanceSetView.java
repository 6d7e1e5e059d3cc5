package com.welbedex.shinephone.devicesetting;

import com.welbedex.shinephone.base.BaseView;

/**
 * Result of an advanced (register) setting.
 */
public interface DeviceAdvanceSetView extends BaseView {
    void setSuccess(String data);

    void setFail(String msg);
}
