/*
 * Holds eight status values of a pump inverter, among them flow, head, frequency and PV voltage,
 * all kept as text. With getters only, the fields stay null unless filled from outside these
 * methods, so callers must parse each value and allow for null.
 */
package com.welbedex.shinephone.server.bean.v2;

/**
 * Live status of a pump inverter.
 */
public class InvYangSysBean {
    private String capacity;
    private String currentFlow;
    private String currentHead;
    private String flow_total;
    private String freq;
    private String gridPv;
    private String status;
    private String vpv;

    public String getCapacity() {
        return capacity;
    }

    public String getCurrentFlow() {
        return currentFlow;
    }

    public String getCurrentHead() {
        return currentHead;
    }

    public String getFlow_total() {
        return flow_total;
    }

    public String getFreq() {
        return freq;
    }

    public String getGridPv() {
        return gridPv;
    }

    public String getStatus() {
        return status;
    }

    public String getVpv() {
        return vpv;
    }
}
