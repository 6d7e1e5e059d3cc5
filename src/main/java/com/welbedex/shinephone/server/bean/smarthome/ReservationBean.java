/*
 * Models the reservation list reply: a code plus one DataBean per reservation. Both classes offer
 * only getters, so the values are read-only once filled.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A charger's reservations as the charger server lists them: what to charge (cKey / cValue), when
 * (expiryDate), how often (loopType / loopValue) and at which rate.
 */
public class ReservationBean {
    /**
     * Reply status; it reads 0 if absent.
     */
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String connectorId;
        private String loopValue;
        /**
         * An absent rate reads as 0.0 and an absent loopType as 0, since both are primitives.
         */
        private double rate;
        private String reservationId;
        private String symbol;
        private String cKey;
        private String cValue;
        private String cValue2;
        /**
         * expiryDate stays as the server's string; no date parsing happens here.
         */
        private String expiryDate;
        private int loopType;

        public String getConnectorId() {
            return connectorId;
        }

        public String getLoopValue() {
            return loopValue;
        }

        public double getRate() {
            return rate;
        }

        public String getReservationId() {
            return reservationId;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getcKey() {
            return cKey;
        }

        public String getcValue() {
            return cValue;
        }

        public String getcValue2() {
            return cValue2;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public int getLoopType() {
            return loopType;
        }

        /**
         * Returns the same cKey field as getcKey; both spellings read one value.
         */
        public String getCKey() {
            return cKey;
        }
    }
}
