/*
 * Callbacks an upgrade presenter uses to drive its screen: state, percent progress, success
 * version, errors and warnings, plus the serial number and versions it reads back.
 */
package com.welbedex.power.device.infinity.common.update;

import com.welbedex.common.base.BaseView;
import java.util.HashMap;

/**
 * The firmware upgrade screen.
 */
public interface IFirmwareUpdateView extends BaseView {
    void handleUpdateStatus(int state);

    void updateProgress(int progress);

    void updateSuccessVersion(String version);

    void onError(String errorMsg);

    void showWarn(int type);

    String getSn();

    HashMap<Integer, Integer> getVersion();
}
