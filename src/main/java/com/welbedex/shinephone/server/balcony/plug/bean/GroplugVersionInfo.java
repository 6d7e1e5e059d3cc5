/*
 * Carries a version check result: a flag for whether a newer version exists, the current and new
 * version text, and a status code where -1 reads as offline.
 */
package com.welbedex.shinephone.server.balcony.plug.bean;

import java.io.Serializable;

public class GroplugVersionInfo implements Serializable {

    private boolean checkUpgradeNoah;// true表示有新版本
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
