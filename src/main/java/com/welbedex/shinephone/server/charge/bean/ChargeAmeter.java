package com.welbedex.shinephone.server.charge.bean;

/**
 * A meter a charger can read: its address and model.
 */
public class ChargeAmeter {
    private String addr;
    private String model;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
