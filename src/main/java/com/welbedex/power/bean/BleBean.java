package com.welbedex.power.bean;

import java.io.Serializable;

/**
 * A power station found by the BLE scan: its name (its serial number), address, model and whether
 * an account already owns it. The model comes from the 4 characters it advertises: a model code
 * ("130" Infinity 1300, "200" Infinity 2000, "13P" Infinity 1300 Pro) and '1' when bound.
 */
public class BleBean implements Serializable {
    private String bleName;
    private String address;
    private InfinityDevType type;
    private boolean bound;

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Null for a code of no known model. */
    public InfinityDevType getType() {
        return type;
    }

    public void setType(String code) {
        type = null;
        if (code.startsWith("130")) {
            type = InfinityDevType.INFINITY_1300;
        } else if (code.startsWith("200")) {
            type = InfinityDevType.INFINITY_2000;
        } else if (code.startsWith("13P")) {
            type = InfinityDevType.INFINITY_1300PRO;
        }
        bound = code.length() > 3 && code.charAt(3) == '1';
    }

    public boolean isBound() {
        return bound;
    }
}
