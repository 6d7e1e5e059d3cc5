/*
 * Holds one reservation record. Symbol is the only field with a setter, so it can be changed after
 * the record is built, while every other field can only be read.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

/**
 * One reservation of a charger in the records' reservation tab (reserveList).
 */
public class ChargeReservation {
    private String cKey;
    private String cValue2;
    private String symbol;
    private String connectorId;
    private String expiryDate;
    private String status;
    private String user_status;

    public String getcKey() {
        return cKey;
    }

    public String getcValue2() {
        return cValue2;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_status() {
        return user_status;
    }
}
