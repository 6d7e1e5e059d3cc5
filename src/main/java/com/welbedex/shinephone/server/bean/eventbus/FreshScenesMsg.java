package com.welbedex.shinephone.server.bean.eventbus;

/**
 * Scenes were added, changed or deleted: scene lists reload.
 */
public class FreshScenesMsg {
}
