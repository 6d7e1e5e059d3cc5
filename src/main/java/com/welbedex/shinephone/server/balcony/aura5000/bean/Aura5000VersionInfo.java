/*
 * Holds version status for a device: whether an upgrade is available, the current and new version
 * strings, and a status code where -1 marks the device as offline.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

import java.io.Serializable;

public class Aura5000VersionInfo implements Serializable {

    private boolean checkUpgradeNoah;
    private String currVersion;
    private String newVersion;
    private int status;

    public boolean hasNewVersion() {
        return checkUpgradeNoah;
    }

    public String getCurrVersion() {
        return currVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public boolean isOffline() {
        return status == -1;
    }

}
