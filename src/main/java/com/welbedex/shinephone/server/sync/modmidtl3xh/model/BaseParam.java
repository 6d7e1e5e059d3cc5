package com.welbedex.shinephone.server.sync.modmidtl3xh.model;

import java.io.Serializable;

/**
 * One settable parameter of a MOD/MID TL3-XH sync datalogger: the type sent to the logger, its
 * name, and whether it is the checked row of its list.
 */
public abstract class BaseParam implements Serializable {
    private final String paramType;
    private final String paramItemName;
    private boolean check;

    protected BaseParam(String paramType, String paramItemName) {
        this.paramType = paramType;
        this.paramItemName = paramItemName;
    }

    public String getParamType() {
        return paramType;
    }

    public String getParamItemName() {
        return paramItemName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The row kind: 0 a pick of one item, 1 a typed value. */
    public abstract int getType();

    public abstract String getValue();

    public abstract void setValue(String value);

    /** Whether the value may be sent. */
    public abstract boolean isAvailable();
}
