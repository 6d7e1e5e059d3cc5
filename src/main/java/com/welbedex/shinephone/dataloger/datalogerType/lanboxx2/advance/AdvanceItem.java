/*
 * Describes one row of a settings list: its shown title and value, the device parameter number it
 * maps to, and the flags for editing and being required. Fields that a constructor does not set
 * stay null or false.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

public class AdvanceItem {
    public String title;
    public String value;
    /**
     * Parameter number for the row. The fragments also store it as the row view's tag.
     */
    public int key;
    public String hint;
    public boolean editAble;
    public String subKey;
    public boolean isRequire;

    /**
     * This is the only constructor that sets subKey and isRequire. hint and value stay null.
     */
    public AdvanceItem(String title, boolean editAble, int key, String subKey, boolean isRequire) {
        this.title = title;
        this.editAble = editAble;
        this.key = key;
        this.isRequire = isRequire;
        this.subKey = subKey;
    }

    public AdvanceItem(String title, boolean editAble, int key, String hint) {
        this.title = title;
        this.editAble = editAble;
        this.key = key;
        this.hint = hint;
    }

    public AdvanceItem(String title, boolean editAble, int key) {
        this.title = title;
        this.editAble = editAble;
        this.key = key;
    }

}
