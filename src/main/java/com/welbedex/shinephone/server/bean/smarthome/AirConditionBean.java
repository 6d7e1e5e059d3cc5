/*
 * Holds the air-conditioner rows of an IR remote as a wrapper with no members of its own. Only the
 * nested DataBean carries data.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The air conditioners of an IR remote.
 */
public class AirConditionBean {
    /**
     * One row: a name, a flag marking the extra "add" entry rather than a real unit, and a
     * selection flag. Both flags read false until set.
     */
    public static class DataBean {
        private String name;
        private boolean addItem;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isAddItem() {
            return addItem;
        }

        public void setAddItem(boolean addItem) {
            this.addItem = addItem;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
