package com.welbedex.newwifi2config;

import java.net.InetAddress;

/**
 * A device that took the Wi-Fi: whether it answered, its BSSID and address; or the task was
 * cancelled.
 */
public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    InetAddress getInetAddress();

    boolean isCancelled();
}
