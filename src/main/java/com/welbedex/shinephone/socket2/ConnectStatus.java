/*
 * States of a local client's link, as ILocalClient.getConnectStatus reports them.
 */
package com.welbedex.shinephone.socket2;

public enum ConnectStatus {
    INIT, CONNECTING, CONNECTED, DISCONNECTED
}
