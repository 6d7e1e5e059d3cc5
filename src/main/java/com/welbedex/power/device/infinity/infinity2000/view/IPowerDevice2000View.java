package com.welbedex.power.device.infinity.infinity2000.view;

import com.welbedex.power.device.infinity.infinity1300pro.view.IPowerDevice1300ProView;

/**
 * The device screen of an Infinity 2000.
 */
public interface IPowerDevice2000View extends IPowerDevice1300ProView {
    int getDeviceType();

    void toBatteryQuantity();
}
