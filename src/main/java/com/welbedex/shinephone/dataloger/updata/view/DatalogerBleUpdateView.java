/*
 * Callbacks through which DatalogerBleUpdatePresenter reports Bluetooth state, scan progress,
 * connection result, key-send result and the firmware version read from the datalogger to the
 * screen that implements it.
 */
package com.welbedex.shinephone.dataloger.updata.view;

import com.clj.fastble.data.BleDevice;
import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.bluetooth.bean.BleBean;

import java.util.List;

public interface DatalogerBleUpdateView extends BaseView {
    void bleClose();
    void bleScanStart();
    void scanning(BleBean bleBean);
    void bleScanFail();
    void scanFinish(List<BleDevice> scanResultList);
    void bleConnectStart();
    void bleConnectSuccess();
    void bleConnectFail();
    void sendKeySuccess();
    void sendKeyFail();
    void resetFail();
    void getCurrentVersion(String currentVersion);
}
