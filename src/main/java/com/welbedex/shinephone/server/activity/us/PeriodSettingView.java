/*
 * Callbacks the presenter uses to report the save result.
 */
package com.welbedex.shinephone.server.activity.us;

import com.welbedex.shinephone.base.BaseView;

public interface PeriodSettingView extends BaseView {
    void timeEnableSuccess();

    void timeEnableFail(int msgId);
}
