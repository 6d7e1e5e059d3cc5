/*
 * Holds what one tile shows; each field is set only through its setter, and nothing is derived or
 * checked.
 */
package com.welbedex.shinephone.oss.bean;

/**
 * One work-order tile of the OSS home: icon, title and count.
 */
public class OssJKQuesTitleBean {
    /**
     * An int resource id, so it is 0 until set.
     */
    private int imgRes;
    private String title;
    /**
     * The count is held as a String, so it is shown as set, with no conversion.
     */
    private String content;

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
