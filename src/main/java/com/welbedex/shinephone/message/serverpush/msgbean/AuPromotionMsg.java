/*
 * Carries a pushed promotion code message with its code, time, content text and validity time,
 * read through getters only.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 推广码
 */
public class AuPromotionMsg extends BaseMsg {

    private String code;
    private String time;
    private String content;
    private String validTime;

    public String getCode() {
        return code;
    }
    public String getValidTime() {
        return validTime;
    }
    public String getTime() {
        return time;
    }
    public String getContent() {
        return content;
    }
}
