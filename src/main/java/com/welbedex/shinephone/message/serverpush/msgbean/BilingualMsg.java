package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * A pushed message with a title, a text and a page in Chinese and in English.
 */
public class BilingualMsg extends BaseMsg {
    private String titleCn;
    private String titleEn;
    private String contentCn;
    private String contentEn;
    private String h5UrlCn;
    private String h5UrlEn;

    public String getTitleCn() {
        return titleCn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getContentCn() {
        return contentCn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getH5UrlCn() {
        return h5UrlCn;
    }

    public String getH5UrlEn() {
        return h5UrlEn;
    }
}
