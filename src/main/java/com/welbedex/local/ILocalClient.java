/*
 * A contract for a device link client that connects, sends byte messages addressed by device
 * serial number, sends upgrade packets, and delivers replies to registered ResponseListeners.
 */
package com.welbedex.local;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ILocalClient {
    void connect(ConnectCallback callback);

    void sendBytesMsg(String deviceSn, byte[] msg);

    void sendBytesMsg(String deviceSn, byte[] msg, @Nullable Integer timeout);

    void sendByteArrayMsg(@NonNull byte[][] arr, @Nullable ISendByteArrayListener sendByteArrayListener);

    void sendByteForUpgrade(boolean isBinFile, @NonNull String order, @Nullable byte[] data, int crc, int length, boolean isDefine, @Nullable Integer timeout);

    void addResponseListener(ResponseListener l);

    void removeResponseListener(ResponseListener l);

    void close();

    /**
     * LocalManager calls this when the client is replaced or released, and then drops its
     * reference.
     */
    void destroy();

    boolean isConnecting();

    ConnectStatus getConnectStatus();
}
