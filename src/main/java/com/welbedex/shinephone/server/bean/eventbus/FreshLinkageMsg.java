package com.welbedex.shinephone.server.bean.eventbus;

/**
 * Linkages were added or deleted: linkage lists and the linkage status reload.
 */
public class FreshLinkageMsg {
}
