package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: the OSS user's contact details (phone, email) changed.
 */
public class MessageUpdataUser {
}
