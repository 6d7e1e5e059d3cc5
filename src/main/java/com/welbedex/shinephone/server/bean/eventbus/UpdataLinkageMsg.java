package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A linkage was switched on or off: lists redraw from SmartHomeDataManager.
 */
public class UpdataLinkageMsg {
}
