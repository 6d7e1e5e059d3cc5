/*
 * Carries a server-push alert flag: isNeedShow is true only when alertPlantEvent equals 1, and any
 * other value hides the alert.
 */
package com.welbedex.shinephone.message;

import com.welbedex.shinephone.message.serverpush.msgbean.BaseMsg;

public class FaultWarningBean extends BaseMsg {
    private int alertPlantEvent;

    public boolean isNeedShow() {
        return alertPlantEvent == 1;
    }

    public void setAlertPlantEvent(int alertPlantEvent) {
        this.alertPlantEvent = alertPlantEvent;
    }
}
