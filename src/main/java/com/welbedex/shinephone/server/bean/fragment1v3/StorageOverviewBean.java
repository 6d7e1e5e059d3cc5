/*
 * Mutable cell of an overview grid. The three-argument constructor fills it in one step. The empty
 * constructor leaves title and content null and colorId 0, and the setters fill them later.
 */
package com.welbedex.shinephone.server.bean.fragment1v3;

/**
 * One cell of a system's energy overview grid: title, "today/total" content and background colour.
 */
public class StorageOverviewBean {
    private String title;
    private String content;
    /**
     * An int colour id that is used as given. It stays 0 when it is never set.
     */
    private int colorId;

    public StorageOverviewBean() {
    }

    public StorageOverviewBean(String title, String content, int colorId) {
        this.title = title;
        this.content = content;
        this.colorId = colorId;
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

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
