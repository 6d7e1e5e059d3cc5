package com.welbedex.power.device.infinity.infinity2000.view;

import com.welbedex.power.device.infinity.infinity1300pro.view.IOutPut1300ProView;

/**
 * The output page of an Infinity 2000, with its caravan (DC) switch too.
 */
public interface IOutPut2000View extends IOutPut1300ProView {
    void handleDcCaravanState(int dcCaravanState);

    void switchDcCaravanState(int dcCaravanState);

    void handleHeatState(int heatState);

    int getDeviceType();
}
