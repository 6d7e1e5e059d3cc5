package com.welbedex.common.ble;

/**
 * The answer (or the failure) of a message sent over BleClient, with the id it was sent under.
 */
public interface ResponseListener {
    void onSuccess(String sendId, byte[] bytes);

    void onFail(ErrorCode errorCode, String sendId);
}
