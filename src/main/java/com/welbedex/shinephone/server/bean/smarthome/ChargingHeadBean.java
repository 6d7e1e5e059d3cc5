package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The charger heads (chargers) of a user as a list reply: each with its type, name and whether it
 * is the one chosen.
 */
public class ChargingHeadBean {
    public static class DataBean {
        private String devType;
        private String name;
        private boolean checked;

        public String getDevType() {
            return devType;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
