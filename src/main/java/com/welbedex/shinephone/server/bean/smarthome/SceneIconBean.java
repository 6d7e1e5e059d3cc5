/*
 * Mutable pair of an icon name and a selection flag; the flag starts false and changes only
 * through setSelected.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A scene icon name and whether it is picked.
 */
public class SceneIconBean {
    private String iconName;
    private boolean selected;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
