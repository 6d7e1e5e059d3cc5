/*
 * Firmware version state of a Nexa2000; the class never assigns its own fields, so they only get
 * values from outside it.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.bean;

import java.io.Serializable;

public class Nexa2000VersionInfo implements Serializable {

    private String currVersion;
    private String newVersion;
    private int status;
    private boolean checkUpgradeNoah;

    /**
     * Reads the checkUpgradeNoah flag only; the two version strings are not compared.
     */
    public boolean hasNewVersion() {
        return checkUpgradeNoah;
    }

    public String getCurrVersion() {
        return currVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    /**
     * Only a status of exactly -1 counts as offline.
     */
    public boolean isOffline(){
        return status == -1;
    }
}
