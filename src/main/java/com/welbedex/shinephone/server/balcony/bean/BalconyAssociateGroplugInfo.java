/*
 * Holds one Groplug entry for association lists. Only groplugLost == 1 counts as lost, and
 * getSNText prefixes the serial with "SN:".
 */
package com.welbedex.shinephone.server.balcony.bean;

public class BalconyAssociateGroplugInfo {
    public String groplugSn;
    public String groplugAlias;
    public int groplugLost;
    public int status;
    public boolean isSelected;

    public boolean isLost() {
        return 1 == groplugLost;
    }

    public String getSNText() {
        return "SN:" + groplugSn;
    }
}
