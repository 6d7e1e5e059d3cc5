package com.welbedex.shinephone.socket2;

/**
 * Answers of a local client, on the main thread, by the id the request was sent under.
 */
public interface ResponseListener {
    void onSuccess(String sendId, byte[] data);

    void onFail(SocketErrorCode errorCode, String sendId);

    void msgSendSuccess(String sendId, byte[] data);
}
