package com.welbedex.eventbus;

import com.welbedex.eventbus.bean.PowerBean;

/**
 * Live data of a power station, as its MQTT topic brought it.
 */
public class PowerDataEvent {
    private final PowerBean powerBean;

    public PowerDataEvent(PowerBean powerBean) {
        this.powerBean = powerBean;
    }

    public PowerBean getPowerBean() {
        return powerBean;
    }
}
