/*
 * Mutable pair of a string tag and a byte array, both set through the constructor.
 */
package com.welbedex.shinephone.bluetooth.bean;

public class BleCacheBean {

    public BleCacheBean(String tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public String tag;

    public byte[] value;

}
