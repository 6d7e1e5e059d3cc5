package com.welbedex.shinephone.devicesetting.bean;

/**
 * One entry of a setting's chooser: the text shown and the value sent for it.
 */
public class DeivceSetChooseItem {
    public String title;
    public String value;

    public DeivceSetChooseItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
