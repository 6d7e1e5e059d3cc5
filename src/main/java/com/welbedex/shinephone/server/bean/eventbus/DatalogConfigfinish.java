package com.welbedex.shinephone.server.bean.eventbus;

/**
 * Event posted when a datalogger configuration has finished: the screens of the configuration
 * steps close.
 */
public class DatalogConfigfinish {
}
