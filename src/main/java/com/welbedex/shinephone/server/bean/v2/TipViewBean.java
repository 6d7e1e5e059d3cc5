package com.welbedex.shinephone.server.bean.v2;

/**
 * A plant tip shown in the home marquee (type and the plant's real power).
 */
public class TipViewBean {
    /** The plant's design power is far from its inverters' power; any other type: its location is missing. */
    public static final int TYPE_POWER = 1;
    public static final int TYPE_LOCATION = 2;

    private int type;
    private int realPower;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRealPower() {
        return realPower;
    }

    public void setRealPower(int realPower) {
        this.realPower = realPower;
    }
}
