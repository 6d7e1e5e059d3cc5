package com.galrenex.app.blesdk.bleservice;

/** Whether a characteristic supports notifications. */
public interface INotifyCallBack {
    void isNotify(boolean notifiable);
}
