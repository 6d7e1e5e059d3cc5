package com.galrenex.app.blesdk.bleservice;

/** Whether a characteristic supports indications. */
public interface IndicateCallBack {
    void isIndicate(boolean indicatable);
}
