package com.galrenex.app.blesdk.bleservice;

import com.galrenex.app.blesdk.ble.FindCharacter;

/** Each characteristic of each service found on the connected device. */
public interface IFindServiceCallBack {
    void onScan(String serviceUuid, FindCharacter character);

    void onFail(Throwable throwable);
}
