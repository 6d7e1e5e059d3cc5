package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model;

/** A sub-device or load in a priority list: its code (sent as paramN) and its shown name. */
public class SubLoadDevModel {
    public String value;
    public String name;

    public SubLoadDevModel(String value, String name) {
        this.value = value;
        this.name = name;
    }
}
