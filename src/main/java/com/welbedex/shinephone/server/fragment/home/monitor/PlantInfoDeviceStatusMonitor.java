package com.welbedex.shinephone.server.fragment.home.monitor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the system status text a sync panel fetches to the plant header, for as long as the
 * watching screen lives.
 */
public class PlantInfoDeviceStatusMonitor {

    public interface IFetchDeviceStatusCallback {
        void fetchDeviceStatusSuccess(String deviceStatusText);
    }

    private static final List<IFetchDeviceStatusCallback> CALLBACKS = new ArrayList<>();

    public static void watch(Lifecycle lifecycle, IFetchDeviceStatusCallback callback) {
        CALLBACKS.add(callback);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                CALLBACKS.remove(callback);
            }
        });
    }

    public static void notifyFetchDeviceStatusSuccess(String deviceStatusText) {
        for (IFetchDeviceStatusCallback callback : new ArrayList<>(CALLBACKS)) {
            callback.fetchDeviceStatusSuccess(deviceStatusText);
        }
    }
}
