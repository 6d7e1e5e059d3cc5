/*
 * Callbacks through which DeviceSettingPresenter hands request outcomes and fetched settings JSON
 * back to an activity.
 */
package com.welbedex.shinephone.devicesetting.wit;

import com.welbedex.shinephone.base.BaseView;

public interface DeviceSettingView extends BaseView {
    void setSuccess(String success);

    void setFail(String errorCode);

    void setModelIndex(int index,String msg);

    void getData(String jsonData);
}
