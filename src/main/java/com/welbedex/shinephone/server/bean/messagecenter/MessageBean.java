package com.welbedex.shinephone.server.bean.messagecenter;

/**
 * EventBus: the messages (or their read state) changed; the message counts are shown again.
 */
public class MessageBean {
}
