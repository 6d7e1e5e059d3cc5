package com.welbedex.shinephone.server.balcony.manager;

/**
 * 从电站入口进入新版配网并添加完成后，通过 EventBus 发出的事件。
 */
public class BalconyAddFromPlantFinishedEvent {
}
