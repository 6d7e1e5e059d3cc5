package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus (sticky): new messages arrived; the home screens reload the message list.
 */
public class MessageMainEventBean {
}
