package com.welbedex.shinephone.oss.bean;

/**
 * One cell of an OSS detail screen: type 0 (plant) and 3 (user) are a name and its value, type 4 an
 * action (icon, label, the key of its BottomMenu).
 */
public class OssDeviceDeticalBean {
    private final int type;
    private String name1;
    private String value1;
    private String value2;
    private int imgResId;
    private int key;

    public OssDeviceDeticalBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
