/*
 * Receives connect outcomes from BleClient2; a failure carries a readable reason.
 */
package com.welbedex.shinephone.ble;

public interface BleConnetLiseners {

    void bleConnectedStart();

    void bleConnectedSuccess();

    void bleConnectedFail(String e);
}
