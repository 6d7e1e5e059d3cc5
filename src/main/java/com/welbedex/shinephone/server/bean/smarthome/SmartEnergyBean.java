package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The energy the linkages used (kWh).
 */
public class SmartEnergyBean {
    private String energy;

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }
}
