package com.welbedex.shinephone.eventbus;

/**
 * EventBus: a datalogger of the plant was added, configured or removed, so plant screens reload
 * their devices.
 */
public class DatalogerOpera {
}
