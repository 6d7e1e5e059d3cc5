package com.welbedex.shinephone.server.bean.mix;

/**
 * Latest readings of a MIX or SPA (the "mixDetailBean" / "spaDetailBean" of their parameter
 * replies).
 */
public class MixDetailBean {
    private String serialNum;
    private double edischarge1Today;
    private double edischarge1Total;
    private float soc;

    public String getSerialNum() {
        return serialNum;
    }

    public double getEdischarge1Today() {
        return edischarge1Today;
    }

    public double getEdischarge1Total() {
        return edischarge1Total;
    }

    public float getSoc() {
        return soc;
    }
}
