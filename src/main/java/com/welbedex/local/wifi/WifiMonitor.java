/*
 * Logs Wi-Fi on/off and network connection changes that arrive as system broadcasts, for as long
 * as a lifecycle lasts. watch creates a monitor, registers it for signal-strength, network-state
 * and Wi-Fi on/off actions, stores the context and adds the monitor as a lifecycle observer. On
 * ON_DESTROY the monitor unregisters itself from that same context. Signal-strength broadcasts are
 * received but ignored, and nothing here changes connection state.
 */
package com.welbedex.local.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.welbedex.local.ConnectUtils;
import com.welbedex.local.LocalManager;

public final class WifiMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * Set by watch and used for the SSID lookup and for unregistering; a monitor not created by
     * watch leaves it null.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Each branch matches one of the three actions registered in watch; any other action
        // passes through without a log line.
        if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
            //信号强度变化不做处理
        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // The extra carries the NetworkInfo of the changed network; four states get their own
            // log text and any other state is logged by name.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                LocalManager.log("wifi网络连接已断开");
            } else if (info.getState().equals(NetworkInfo.State.DISCONNECTING)) {
                LocalManager.log("wifi网络连接正在断开中");
            } else if (info.getState().equals(NetworkInfo.State.CONNECTING)) {
                LocalManager.log("正在连接到wifi网络");
            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                // The SSID is read at receive time through the stored context.
                LocalManager.log("成功连接到wifi网络" + ",wifi名称：" + ConnectUtils.getWifiSSID(context));
            } else {
                LocalManager.log("WIFI网络状态改变：" + info.getState());
            }
        } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra defaults to DISABLED, so it is logged as Wi-Fi turned off.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                LocalManager.log("WIFI开关-成功关闭wifi");
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                LocalManager.log("WIFI开关-成功开启wifi");
            } else if (wifiState == WifiManager.WIFI_STATE_DISABLING) {
                LocalManager.log("WIFI正在关闭中");
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLING) {
                LocalManager.log("WIFI开关正在开启中");
            } else {
                LocalManager.log("WIFI开关未知状态：" + wifiState);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        // Runs on ON_DESTROY of the observed lifecycle and unregisters from the context that watch
        // registered on.
        context.unregisterReceiver(this);
    }

    public static void watch(Context context, Lifecycle lifecycle) {
        WifiMonitor monitor = new WifiMonitor();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION); //监听wifi信号强度
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); //监听wifi开关打开与关闭
        // From API 33 registration takes an export flag and this passes RECEIVER_EXPORTED; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(monitor, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(monitor, filter);
        }
        monitor.context = context;
        // Adding the observer last means the context is already set before unWatch can run.
        lifecycle.addObserver(monitor);
    }
}
