/*
 * Carries five power figures of a linkage status as strings: the PV power, the power of linked
 * loads and of other loads, and the power sent to the grid and to the user. Because they are text,
 * each must be parsed before values are added or compared, and a figure that is never set stays
 * null.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The system's live flows of the linkage status reply (W): PV, linked loads, other loads, to grid and to user.
 */
public class LinkageStatusBean {
    private String pvPower;
    private String linkPower;
    private String otherPower;
    private String pacToGrid;
    private String pactoUser;

    public String getPvPower() {
        return pvPower;
    }

    public void setPvPower(String pvPower) {
        this.pvPower = pvPower;
    }

    public String getLinkPower() {
        return linkPower;
    }

    public void setLinkPower(String linkPower) {
        this.linkPower = linkPower;
    }

    public String getOtherPower() {
        return otherPower;
    }

    public void setOtherPower(String otherPower) {
        this.otherPower = otherPower;
    }

    public String getPacToGrid() {
        return pacToGrid;
    }

    public void setPacToGrid(String pacToGrid) {
        this.pacToGrid = pacToGrid;
    }

    public String getPactoUser() {
        return pactoUser;
    }

    public void setPactoUser(String pactoUser) {
        this.pactoUser = pactoUser;
    }
}
