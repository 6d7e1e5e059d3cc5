package com.galrenex.app.blesdk.bleservice;

/** Bytes read, written or notified on a characteristic, or the operation's error. */
public interface IFeedbackCallBack {
    void receiveData(byte[] bytes);

    void onFail(Throwable throwable);
}
