package com.welbedex.shinephone.oss.bean.charge;

import java.util.List;

/**
 * A charger as the charger server describes it (tcharge): its number of connectors, model, times
 * and the status of each connector.
 */
public class ChargeInfo {
    /** The "connectors" of the reply: how many guns the charger has. */
    private String chargeId;
    private String ctime;
    private String model;
    private String updateTime;
    private List<String> status;

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getConnectors() {
        return chargeId;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }
}
