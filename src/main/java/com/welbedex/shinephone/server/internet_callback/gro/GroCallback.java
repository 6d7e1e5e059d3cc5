/*
 * Receives the GRO devices that a system-status device-list request returns.
 */
package com.welbedex.shinephone.server.internet_callback.gro;

import com.welbedex.shinephone.server.bean.gro.GroDevice;

import java.util.List;

/**
 * Result of GroApi.getSystemStatusDeviceList.
 */
public interface GroCallback {
    void showGroDevice(List<GroDevice> devices);
}
