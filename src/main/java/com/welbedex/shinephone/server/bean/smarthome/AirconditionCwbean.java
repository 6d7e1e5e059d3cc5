package com.welbedex.shinephone.server.bean.smarthome;

/**
 * An air-conditioner mode choice: its name, icon and whether it is the chosen one.
 */
public class AirconditionCwbean {
    private String name;
    private int res;
    private boolean selectBean;

    public boolean isSelectBean() {
        return selectBean;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public void setSelectBean(boolean selectBean) {
        this.selectBean = selectBean;
    }
}
