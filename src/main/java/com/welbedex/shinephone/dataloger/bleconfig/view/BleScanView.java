/*
 * Callback contract, extending BaseView, for a Bluetooth scan-and-connect screen: the code driving
 * the flow calls these to set the step count, step title, icon and scan tips, and to report the
 * start, success or failure of scanning, connecting, key sending, version checks, authorization
 * and reset.
 */
package com.welbedex.shinephone.dataloger.bleconfig.view;

import com.clj.fastble.data.BleDevice;
import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.bluetooth.bean.BleBean;

import java.util.List;

public interface BleScanView extends BaseView {

    void showScanBle(String scanTips);

    void showTitleStep(int stepAll);

    void showStepTitle(String stepTitle);

    void isShowScanning(boolean aBoolean);

    void bleScanStart();

    void bleScanFail();

    void bleConnectStart();

    void bleConnectFail();

    void scanning(BleBean bleBean);

    void scanFinish(List<BleDevice> list);

    void showIcon(int deviceResForType);

    void sendKeyFail();

    void getVersionFail();

    void hasNewVersion(String newVer);

    void lastVersion(String lastVer);

    void bleConnectSuccess();

    void getDatalogAuthorize();

    void sendKeySuccess();

    void bleClose();

    void finishSetQMNServerAddress();

    void getUpdataFail();

    void getDatalogAuthFail();

    void getCheckVersionStart();

    void resetFail();

}
