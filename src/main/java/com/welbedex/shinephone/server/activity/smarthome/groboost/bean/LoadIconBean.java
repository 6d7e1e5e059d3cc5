package com.welbedex.shinephone.server.activity.smarthome.groboost.bean;

/**
 * A GroBoost load icon: its slot (0..8), label, drawables on and off, and for the user's own
 * picture (slot 8) the picture's path or address.
 */
public class LoadIconBean {
    public int index;
    public String iconName;
    public int iconRes;
    public int iconResGray;
    public String path;
}
