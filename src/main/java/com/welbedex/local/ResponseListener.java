/*
 * Receives a device's reply bytes or an ErrorCode failure; only the upgrade-progress hook is
 * optional and does nothing by default.
 */
package com.welbedex.local;

public abstract class ResponseListener {

    public abstract void onSuccess(String sn, byte[] data);

    public abstract void onFail(ErrorCode errorCode, String sn);

    public void onSuccessForUpgrade(String sn, int allPacketCount, int referPacketCount) {
    }
}
