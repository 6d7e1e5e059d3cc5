package com.galrenex.app.blesdk.bleservice;

import com.galrenex.app.blesdk.ble.ScanDevice;

/** Each device found by IBleService.scan, or the scan's error. */
public interface IScanCallBack {
    void onScan(ScanDevice device);

    void onFail(Throwable throwable);
}
