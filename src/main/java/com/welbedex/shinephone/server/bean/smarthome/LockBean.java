package com.welbedex.shinephone.server.bean.smarthome;

/**
 * One setting row of the cable charger screen (a key, its value and the gun it belongs to).
 */
public class LockBean {
    private int gunId;
    private String key;
    private String value;
    private int index;
    private int type;

    public int getGunId() {
        return gunId;
    }

    public void setGunId(int gunId) {
        this.gunId = gunId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }
}
