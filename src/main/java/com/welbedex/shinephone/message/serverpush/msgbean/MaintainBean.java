package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 维护通知 (type 1): picture, title and text in Chinese and English, and the page the text opens.
 */
public class MaintainBean extends BilingualMsg {
    private String imageUrlCn;
    private String imageUrlEn;

    public String getImageUrlCn() {
        return imageUrlCn;
    }

    public String getImageUrlEn() {
        return imageUrlEn;
    }
}
