package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A device timing was added or changed: the timing list reloads.
 */
public class DeviceTimingMsg {
}
