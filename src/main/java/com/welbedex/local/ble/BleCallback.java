package com.welbedex.local.ble;

/**
 * Events of the GATT link that BleHelper reports to BleClient.
 */
public interface BleCallback {
    void connectBleServiceSuccess();

    void connectBleServiceFail(String err);

    void onDisconnect();

    void onBleResponse(byte[] responseBytes);
}
