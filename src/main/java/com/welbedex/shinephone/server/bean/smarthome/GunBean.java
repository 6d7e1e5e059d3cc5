/*
 * Holds a reply with an int code and one nested DataBean whose twelve fields are all strings, so
 * figures such as cost, energy, current and voltage arrive as text and any arithmetic must parse
 * them first. Only connectorId has a setter. The other fields are read through getters and can be
 * filled only by writing the fields directly.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * One gun (connector) of a charger as the charger server reports it: its status, lock state and
 * the running transaction's figures.
 */
public class GunBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every figure stays in the text form it was given in. A field that is never assigned stays
     * null, and its getter returns that null unchanged.
     */
    public static class DataBean {
        private String connectorId;
        private String status;
        private String transactionId;
        private String elockstate;
        private String cost;
        private String energy;
        private String ctime;
        private String rate;
        private String current;
        private String voltage;
        private String cKey;
        private String cValue;

        public String getConnectorId() {
            return connectorId;
        }

        public void setConnectorId(String connectorId) {
            this.connectorId = connectorId;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getElockstate() {
            return elockstate;
        }

        public String getCost() {
            return cost;
        }

        public String getEnergy() {
            return energy;
        }

        public String getCtime() {
            return ctime;
        }

        public String getRate() {
            return rate;
        }

        public String getCurrent() {
            return current;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getcKey() {
            return cKey;
        }

        public String getcValue() {
            return cValue;
        }
    }
}
