package com.welbedex.shinephone.common.control2.model2;

import java.io.Serializable;

/**
 * One settable parameter of a control list: the type sent to the device, its name, its value,
 * whether it is the checked row of its list and whether it may only be read.
 */
public abstract class BaseParam2 implements Serializable {
    private final String paramType;
    private final String paramItemName;
    /** The row kind: 0 a pick of one item, 1 a typed value. */
    private final int type;
    private String value;
    private boolean check;
    private boolean onlyRead;

    protected BaseParam2(String paramType, String paramItemName, int type) {
        this.paramType = paramType;
        this.paramItemName = paramItemName;
        this.type = type;
    }

    public String getParamType() {
        return paramType;
    }

    public String getParamItemName() {
        return paramItemName;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isOnlyRead() {
        return onlyRead;
    }

    public void setOnlyRead(boolean onlyRead) {
        this.onlyRead = onlyRead;
    }

    /** Whether the value may be sent. */
    public abstract boolean isAvailable();
}
