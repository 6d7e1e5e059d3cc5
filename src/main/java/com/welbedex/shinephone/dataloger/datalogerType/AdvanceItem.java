/*
 * Plain holder for one advanced-setting row: a title, whether it is editable, an int key and a
 * string value.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

public class AdvanceItem {
    public String title;
    public boolean editAble;
    public int key;
    public String value;

    public AdvanceItem(String title, boolean editAble, int key) {
        this.title = title;
        this.editAble = editAble;
        this.key = key;
        value = this.value;
    }

}
