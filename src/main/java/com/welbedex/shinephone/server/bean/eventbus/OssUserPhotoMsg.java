package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: the OSS user's photo changed.
 */
public class OssUserPhotoMsg {
}
