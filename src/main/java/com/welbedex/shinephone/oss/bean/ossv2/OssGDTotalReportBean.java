package com.welbedex.shinephone.oss.bean.ossv2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One field of a work order's service report form: title, the text entered, and its kind (0 one
 * line, 1 a text area with a hint).
 */
public class OssGDTotalReportBean implements java.io.Serializable, MultiItemEntity {
    private String title;
    private String content;
    private String hintText;
    private int type;

    @Override
    public int getItemType() {
        return type;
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

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setType(int type) {
        this.type = type;
    }
}
