/*
 * Carries plant filter values from one screen to another as a plain object with defaults. order,
 * designPower and groupId have getters but no setters, so on an instance built with new they stay
 * 1, "" and -1.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * Sticky event with the plant filters: opens the OSS plant list (jumpType 0) or plant search (1).
 */
public class OssJKPlantSearchBean {
    private int jumpType;
    /** Plant status filter: "" all, "1" online, "3" fault, "-1" offline. */
    private String state = "";
    /**
     * Starts at 1, not 0, and this class gives no way to change it.
     */
    private int order = 1;
    /**
     * The String filters start as "", so their getters return empty text rather than null until a
     * setter stores null.
     */
    private String accountName = "";
    private String plantName = "";
    private String iCode = "";
    private String designPower = "";
    /**
     * Starts at -1; this class has no setter for it.
     */
    private int groupId = -1;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getOrder() {
        return order;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setiCode(String iCode) {
        this.iCode = iCode;
    }

    public String getiCode() {
        return iCode;
    }

    public String getDesignPower() {
        return designPower;
    }

    public int getGroupId() {
        return groupId;
    }
}
