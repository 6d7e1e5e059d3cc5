/*
 * Converts the charger's random-delay charge time, in seconds, to and from an on/off switch plus a
 * default-or-custom choice for the screen. format splits a raw value: 600 (ten minutes) marks the
 * default, any other positive value becomes a custom time, and zero or below leaves the setting
 * closed with no choice made. getG_RandDelayChargeTime goes the other way and gives 0 unless the
 * switch is on and a choice exists.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.bean;

/**
 * 充电延时功能
 */
public class DelayedChargeBean {
    private boolean isOpen = false;
    /**
     * Value in seconds: 10 * 60 = 600, ten minutes.
     */
    private int defaultDelayTime = 10 * 60;//默认延时时间
    private Integer customDelayTime = null;//自定义延时时间
    /**
     * Null means no choice has been made yet, and isOpenRandomDelay treats that as off.
     */
    private Boolean isSelectDefaultDelayTime;// 是否选择默认延时时间

    public static DelayedChargeBean format(int G_RandDelayChargeTime) {
        DelayedChargeBean delayedChargeBean = new DelayedChargeBean();
        boolean isOpen = G_RandDelayChargeTime > 0;
        delayedChargeBean.isOpen = isOpen;
        // This check runs before isOpen, so an exact 600 is taken as the default choice and
        // customDelayTime stays null. For example, 300 goes to the else branch and is kept as a
        // custom time.
        if (G_RandDelayChargeTime == 10 * 60) {
            delayedChargeBean.isSelectDefaultDelayTime = true;
            return delayedChargeBean;
        } else if (isOpen) {
            delayedChargeBean.isSelectDefaultDelayTime = false;
            delayedChargeBean.customDelayTime = G_RandDelayChargeTime;
        }
        return delayedChargeBean;
    }

    public Boolean getSelectDefaultDelayTime() {
        return isSelectDefaultDelayTime;
    }

    public void setSelectDefaultDelayTime(Boolean selectDefaultDelayTime) {
        isSelectDefaultDelayTime = selectDefaultDelayTime;
    }

    /**
     * Needs both the switch on and a choice made. A bean from format(0) has isOpen false and no
     * choice, so it reports off.
     */
    public boolean isOpenRandomDelay() {
        return isSelectDefaultDelayTime != null && isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getDefaultDelayTime() {
        return defaultDelayTime;
    }

    public Integer getCustomDelayTime() {
        return customDelayTime;
    }

    public void setCustomDelayTime(Integer customDelayTime) {
        this.customDelayTime = customDelayTime;
    }

    /**
     * Example: open with the default chosen gives 600, open with a custom 300 gives 300, and
     * closed gives 0 whatever the choice.
     */
    public int getG_RandDelayChargeTime() {
        if (isOpenRandomDelay()) {
            if (isSelectDefaultDelayTime == Boolean.TRUE) {
                return defaultDelayTime;
            } else if (isSelectDefaultDelayTime == Boolean.FALSE) {
                return customDelayTime;
            }
        }
        return 0;
    }
}
