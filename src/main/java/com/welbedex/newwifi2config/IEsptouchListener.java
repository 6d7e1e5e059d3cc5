package com.welbedex.newwifi2config;

/**
 * Told of each device that answers while the task runs (on the task's thread).
 */
public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
