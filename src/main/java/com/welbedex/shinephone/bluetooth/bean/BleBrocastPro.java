/*
 * Plain holder for a type byte, a length and a byte payload, all public and mutable.
 */
package com.welbedex.shinephone.bluetooth.bean;

public class BleBrocastPro {

    public byte type;

    public int len;

    public byte[] data;

}
