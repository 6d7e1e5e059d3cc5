package com.welbedex.power.device.infinity.infinity2000.view;

import com.welbedex.power.device.infinity.infinity1300pro.view.IInPut1300ProView;

/**
 * The input page of an Infinity 2000.
 */
public interface IInPut2000View extends IInPut1300ProView {
    void handleHeatState(int heatState);

    int getDeviceType();
}
