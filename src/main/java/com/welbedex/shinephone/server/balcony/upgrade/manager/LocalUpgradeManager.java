/*
 * Process-wide holder for local-upgrade flags and type, shared through one eagerly created
 * instance, plus a static check that splits an upgrade progress value into the app's own stage and
 * the device's firmware stage.
 */
package com.welbedex.shinephone.server.balcony.upgrade.manager;

/**
 * 本地升级管理类
 */
public class LocalUpgradeManager {

    /**
     * Progress below this value belongs to the app's stage; isFirmwareUpgrading treats 40 up to 99
     * as the firmware still upgrading.
     */
    public static final int MAX_PROGRESS_FRO_APP = 40;
    private static LocalUpgradeManager instance = new LocalUpgradeManager();
    //true 表示正在本地升级
    private boolean isLocalUpgrade;
    //true 表示本地升级来源于配网
    private boolean isFromSetNet;
    private int localUpgradeType;

    private LocalUpgradeManager() {
    }

    public static LocalUpgradeManager getInstance() {
        return instance;
    }

    public void setLocalUpgrade(boolean localUpgrade) {
        isLocalUpgrade = localUpgrade;
    }

    public boolean isLocalUpgrade() {
        return isLocalUpgrade;
    }

    public void setLocalUpgradeType(int localUpgradeType) {
        this.localUpgradeType = localUpgradeType;
    }

    public boolean isFromSetNet() {
        return isFromSetNet;
    }

    public void setFromSetNet(boolean fromSetNet) {
        isFromSetNet = fromSetNet;
    }

    public int getLocalUpgradeType() {
        return localUpgradeType;
    }

    /**
     * 判断上传固件过程是否已经结束
     * @return true 表示固件升级还未结束
     */
    public static boolean isFirmwareUpgrading(int progress) {
        // For example 39 and 100 give false, while 40 and 99 give true.
        return progress >= MAX_PROGRESS_FRO_APP && progress < 100;
    }

}
