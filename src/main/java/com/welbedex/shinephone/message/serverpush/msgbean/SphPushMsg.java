package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * SPH 新功能推送 (type 13): the text of the new-function notice in Chinese and English.
 */
public class SphPushMsg extends BaseMsg {
    private String contentCn;
    private String contentEn;

    public String getContentCn() {
        return contentCn;
    }

    public String getContentEn() {
        return contentEn;
    }
}
