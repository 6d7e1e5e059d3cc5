package com.welbedex.shinephone.welink.bean;

import java.util.Objects;

/**
 * An RF sub-device of a datalogger, read from its "type-mode-status-sn" entry.
 */
public class WelinkBean {
    public String type;
    public String mode = "0";
    public String status;
    public String sn;

    /** The entry sent after "ADD:" or "DEL:": "type-mode-sn". */
    public String getAdevValue() {
        return type + "-" + mode + "-" + sn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WelinkBean)) return false;
        return Objects.equals(sn, ((WelinkBean) o).sn);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sn);
    }
}
