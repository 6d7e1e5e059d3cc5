package com.welbedex.shinephone.devicesetting.welink;

import com.welbedex.shinephone.base.BaseView;

/**
 * The backflow setting screen: its title and the three values read from the device or defaults
 * (storage type, signed limit, unit index).
 */
public interface WelinkFlowView extends BaseView {
    void setTitle(String title);

    void setParam1(int param1);

    void setParam2(String param2);

    void setParam3(String param3);
}
