/*
 * A process-wide singleton that gives the BLE code its Application and one RxBleClient. The client
 * is created from ShineApplication's instance on first request and reused afterwards.
 */
package com.galrenex.app.blesdk.utils;

import android.app.Application;

import com.polidea.rxandroidble2.RxBleClient;
import com.welbedex.shinephone.ShineApplication;

/** The application and the one RxBleClient the BLE service works with. */
public class QuecBleServiceManager {
    private static QuecBleServiceManager instance;
    private RxBleClient rxBleClient;

    private QuecBleServiceManager() {
    }

    /**
     * Synchronized so that concurrent first calls share one manager.
     */
    public static synchronized QuecBleServiceManager getInstance() {
        if (instance == null) instance = new QuecBleServiceManager();
        return instance;
    }

    public Application getApplication() {
        return ShineApplication.getInstance();
    }

    /**
     * Synchronized on the manager, so RxBleClient.create runs at most once for the life of the
     * process.
     */
    public synchronized RxBleClient getRxBleClient() {
        if (rxBleClient == null) rxBleClient = RxBleClient.create(getApplication());
        return rxBleClient;
    }
}
