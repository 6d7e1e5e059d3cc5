package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 隐私政策 (type 2): the policy version code, title and text in Chinese and English, and its page.
 */
public class PrivacyBean extends BaseMsg {
    private String code;
    private String titleCn;
    private String titleEn;
    private String contentCn;
    private String contentEn;
    private String h5UrlCn;
    private String h5UrlEn;

    public String getCode() {
        return code;
    }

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
