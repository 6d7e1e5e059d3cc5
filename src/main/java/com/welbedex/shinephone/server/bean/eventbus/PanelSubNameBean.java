package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A switch panel's sub-switch names changed.
 */
public class PanelSubNameBean {
}
