/*
 * Adds screen brightness and device type to the 1300 Pro settings contract.
 */
package com.welbedex.power.device.infinity.infinity2000.view;

import com.welbedex.power.device.infinity.infinity1300pro.view.IPower1300ProSettingView;

/**
 * The settings screen of an Infinity 2000.
 */
public interface IPower2000SettingView extends IPower1300ProSettingView {
    /**
     * Called on block 03 data and after a successful screenBrightness set, each time with the
     * brightness as an int.
     */
    void handleScreenScheduling(int screenSchedulingValue);

    int getDeviceType();
}
