package com.welbedex.shinephone.server.bean.tigo;

/**
 * An inverter of the plant that optimizer panels can be assigned to.
 */
public class TigoSelectInvBean {
    private final String invSn;

    public TigoSelectInvBean(String invSn) {
        this.invSn = invSn;
    }

    public String getInvSn() {
        return invSn;
    }
}
