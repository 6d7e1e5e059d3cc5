/*
 * Pushed system upgrade prompt holding a title and content text, read through two getters.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 系统升级提示
 */
public class SystemUpgradePromotionMsg extends BaseMsg {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
