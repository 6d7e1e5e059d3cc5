package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The GroBoost firmware upgrade: the current version, whether a newer one exists and the upgrade
 * progress.
 */
public interface BoostUpdataView extends BaseView {
    void showNowVersion(boolean isOnlyRequest, String firmwareVersion);

    void isNewVersion(boolean newVersion);

    void requestUpdate();

    void showUpgradeProgress(String sn, String progress);
}
