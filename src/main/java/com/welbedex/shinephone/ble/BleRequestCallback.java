/*
 * Base callback with empty bodies, so each sender overrides only the replies and write results it
 * needs.
 */
package com.welbedex.shinephone.ble;

public  class BleRequestCallback {
    public void requstSuccess(){};
    public void requestResepon(byte[] data){}
    public void sendMsgFail(BleRequestException ex){}
    public void writeSuccess(int current, int total, byte[] justWrite) {}
    public void writeFail() {};
}
