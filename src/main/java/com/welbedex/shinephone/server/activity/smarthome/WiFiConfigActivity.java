/*
 * Collects the Wi-Fi name and password for adding a smart device. The name is prefilled from the
 * network the phone is connected to. Once both fields are filled, a dialog shows the
 * dont_support_tuya_tip text instead of starting any pairing. The screen is registered on EventBus
 * from onCreate to onDestroy and closes when any DeviceAddOrDelMsg arrives.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Wi-Fi a new smart device of "type" is to join, for room "roomId"/"roomName": the network
 * the phone is on and its password. These devices pair through their maker's app, which this app
 * tells the user once the Wi-Fi is entered. Closes when a device has been added.
 */
public class WiFiConfigActivity extends BaseActivity {
    private EditText etSsid, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_config);
        // Paired with the unregister in onDestroy; without it, the activity would stay subscribed
        // after it is destroyed.
        EventBus.getDefault().register(this);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.choose_wifi));
        etSsid = findViewById(R.id.et_ssid);
        etPassword = findViewById(R.id.et_password);
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Android returns the SSID wrapped in double quotes, or "<unknown ssid>" when it can't be
        // read; in that case the field stays empty for the user to type.
        if (info != null && info.getSSID() != null && !info.getSSID().contains("unknown ssid")) {
            // Strips the quotes; for example, "\"Home\"" becomes Home.
            etSsid.setText(info.getSSID().replace("\"", ""));
        }
        findViewById(R.id.btn_start).setOnClickListener(v -> start());
    }

    private void start() {
        // The name is checked after trimming, but the password is checked as typed, so a password
        // of spaces passes.
        if (TextUtils.isEmpty(etSsid.getText().toString().trim())) {
            toast(R.string.ahtool_wifi_blank);
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            toast(R.string.ahtool_wifipwd_blank);
            return;
        }
        IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.dont_support_tuya_tip));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
