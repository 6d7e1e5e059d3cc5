package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 维护通知 (type 1): picture, title and text in Chinese and English, and the page the text opens.
 */
public class MaintainBean extends BaseMsg {
    private String imageUrlCn;
    private String imageUrlEn;
    private String titleCn;
    private String titleEn;
    private String contentCn;
    private String contentEn;
    private String h5UrlCn;
    private String h5UrlEn;

    public String getImageUrlCn() {
        return imageUrlCn;
    }

    public String getImageUrlEn() {
        return imageUrlEn;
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
