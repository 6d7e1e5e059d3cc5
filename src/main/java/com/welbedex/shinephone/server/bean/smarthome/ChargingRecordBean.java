/*
 * Wraps a list reply of charging records: a code and a list of DataBean rows, one per finished
 * session. The rows are read-only apart from setSymbol, so a caller can replace a row's currency
 * symbol but nothing else.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A page of a charger's finished charging sessions (chargeRecord).
 */
public class ChargingRecordBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String chargeId;
        private int connectorId;
        /**
         * cost and energy are doubles, so summing many rows can show binary rounding; format them
         * before display.
         */
        private double cost;
        private String symbol;
        private String userId;
        private String chargemodeText;
        private String pvEnergy;
        private String starttime;
        private String endtime;
        /**
         * ctime is a long while starttime and endtime are strings, so the three need different
         * handling when sorting or formatting.
         */
        private long ctime;
        private double energy;

        public String getName() {
            return name;
        }

        public String getChargeId() {
            return chargeId;
        }

        public int getConnectorId() {
            return connectorId;
        }

        public double getCost() {
            return cost;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getUserId() {
            return userId;
        }

        public String getChargemodeText() {
            return chargemodeText;
        }

        public String getPvEnergy() {
            return pvEnergy;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public long getCtime() {
            return ctime;
        }

        public double getEnergy() {
            return energy;
        }
    }
}
