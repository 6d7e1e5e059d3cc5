/*
 * Holds one row of the environment-benefit display as plain mutable fields. Each getter hands back
 * exactly what its setter stored, and the string fields read null until set.
 */
package com.welbedex.shinephone.server.bean.overview;

/**
 * One environment-benefit row: icon, value, unit and note.
 */
public class OVEnviromentBean {
    /**
     * An int field, so until setResIconId is called it reads 0.
     */
    private int resIconId;
    private String content;
    private String unit;
    private String note;

    public int getResIconId() {
        return resIconId;
    }

    public void setResIconId(int resIconId) {
        this.resIconId = resIconId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
