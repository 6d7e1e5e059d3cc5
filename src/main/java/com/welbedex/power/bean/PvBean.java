package com.welbedex.power.bean;

/**
 * The smart-PV (solar controller) state of a power station (getConvenientInfoBySn); code 200: data.
 */
public class PvBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 1 while a schedule (PV linkage task) is on. */
        private int hasOnPVLinkageTask;
        private int soc;
        private int wChgWattAll;
        private int online;
        private int charging;

        public int getHasOnPVLinkageTask() {
            return hasOnPVLinkageTask;
        }

        public int getSoc() {
            return soc;
        }

        public int getWChgWattAll() {
            return wChgWattAll;
        }

        public int getOnline() {
            return online;
        }

        public int getCharging() {
            return charging;
        }
    }
}
