package com.welbedex.shinephone.server.bean.eventbus;

import com.welbedex.shinephone.server.bean.NoticeExtraBean;

/**
 * EventBus (sticky): opens the given notice in the device alarms screen.
 */
public class MessageWarmBean {
    private NoticeExtraBean extraBean;

    public NoticeExtraBean getExtraBean() {
        return extraBean;
    }
}
