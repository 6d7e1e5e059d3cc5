package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * An entry of the OSS lists' right-hand menu: icon and title.
 */
public class OssRightListBean {
    private int resIdIcon;
    private String title;

    public int getResIdIcon() {
        return resIdIcon;
    }

    public void setResIdIcon(int resIdIcon) {
        this.resIdIcon = resIdIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
