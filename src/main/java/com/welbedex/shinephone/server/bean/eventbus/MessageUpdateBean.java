package com.welbedex.shinephone.server.bean.eventbus;

import com.welbedex.shinephone.server.bean.NoticeExtraBean;

/**
 * EventBus (sticky): opens the given notice in the app updates screen.
 */
public class MessageUpdateBean {
    private NoticeExtraBean extraBean;

    public NoticeExtraBean getExtraBean() {
        return extraBean;
    }
}
