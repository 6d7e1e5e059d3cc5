/*
 * Guides the user to join the charging pile's own Wi-Fi access point, then starts the setup flow
 * picked by the "action" extra. The pile arrives as JSON in the "chargepile" extra, and its charge
 * id serves as both the serial number shown and the SSID the phone must join. Wi-Fi state is
 * rechecked on resume and on each connectivity broadcast; the receiver is registered in onStart
 * and removed in onStop. The SSID is read only after location permission is granted and GPS is on,
 * and while it differs a prompt offers the Wi-Fi settings. The confirm card checks the SSID again,
 * takes the DHCP server address as the pile's IP and opens AP setup, Wi-Fi config or cable config;
 * a CharConfigSuccessMsg event closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.CableConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AP直连
 */
public class ChargeApHostConnetActivity extends ChargeConfigBaseActivity implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_serialnum_value)
    AppCompatTextView tvSerialnumValue;
    @BindView(R.id.tv_wifi_ssid)
    AppCompatTextView tvWifiSsid;

    /**
     * Holds the prompt from showToWiFiSetting so it can be dismissed once the SSID matches; the
     * prompt opened from searchDevice is not stored here.
     */
    private DialogFragment dialog;
    /**
     * Null when the phone is not on Wi-Fi; otherwise the last SSID read in gpsStatus, which stays
     * unchanged when permission is denied or GPS is off.
     */
    private String currentSSID;
    private String pileJson;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Read from the intent with default 1; searchDevice acts only on 1, 2 or 3 and does nothing
     * for other values.
     */
    private int action;
    /**
     * Replaced in onCreate by the pile's charge id, which is also the SSID the phone must be
     * connected to.
     */
    private String devId = "0000000000";
    /**
     * Overwritten by getServerIp when the user confirms with the SSID matching.
     */
    public String mIP = "192.168.10.100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEventClose to receive events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_charge_host_connet);
        ButterKnife.bind(this);
        pileJson = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pileJson, ChargingBean.DataBean.class);
        // The charge id doubles as the expected access point name in every SSID comparison below.
        devId = mCurrentPile.getChargeId();
        action = getIntent().getIntExtra("action", 1);

        initToobar(toolbar);
        tvTitle.setText(R.string.connet_to_ap);
        tvSerialnumValue.setText(mCurrentPile.getChargeId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the Wi-Fi or location settings screens refreshes
        // the SSID and the prompt.
        checkWifiNetworkStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with the unregister in onStop, so broadcasts are only
        // handled while the screen is visible.
        initWifi();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterWifiReceiver();
    }

    /**
     * Stops the Wi-Fi prompt from stacking, since each broadcast can call showToWiFiSetting again.
     */
    private boolean isShow = false;
    private void initWifi() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        filter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        // The overload taking a receiver flag exists from API 33; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
    }

    public void checkWifiNetworkStatus() {
        try {
            if (MyUtils.isWiFi(this)) {
            	// The callback runs once the permission result is known; the label and prompt
            	// update even when permission is denied, using whatever currentSSID already holds.
            	RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(),
                        granted -> {
                            if(granted) {
                                gpsStatus();
                            }
                            setWiFiName();
                            showToWiFiSetting();
                        });
            } else {
                // Clearing the SSID makes both showToWiFiSetting and the confirm button treat the
                // phone as off the pile's network.
                currentSSID = null;
                tvWifiSsid.setText(R.string.未连接);
                showToWiFiSetting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWiFiName() {
        if (TextUtils.isEmpty(currentSSID)) {
            tvWifiSsid.setText(R.string.未连接);
        } else {
            tvWifiSsid.setText(currentSSID);
        }
    }


    private void gpsStatus() {
        // Reading the SSID also needs location services turned on; if they are off, the user is
        // asked to enable them and currentSSID is left as it was.
        if (LocalUtil.checkGPSIsOpen(this)) {
            try {
                currentSSID = MyUtils.getWIFISSID(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showGpsDialog();
        }
    }

    private boolean isGpsShow = false;
    private void showGpsDialog() {
        // Either button clears the flag; cancelling closes this screen rather than leaving it
        // without a readable SSID.
        if (isGpsShow) return;
        isGpsShow = true;
        CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.utf_open_gprs),
                v -> {
                    isGpsShow = false;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0x68);
                },
                v -> {
                    isGpsShow = false;
                    finish();
                }, false);
    }

    private void showToWiFiSetting() {
        // devId.equals(null) is false, so a null SSID counts as a mismatch; with devId "ABC123"
        // and currentSSID null the prompt opens.
        if (!devId.equals(currentSSID)) {
            if(isShow) return;
            isShow = true;

            String msg = getString(R.string.connect_error) + getString(R.string.m270是否跳转连接WiFi) + ":" + devId;
            dialog = CircleDialogUtils.showCommentDialog(this, getString(R.string.热点连接), msg, getString(R.string.to_setting), getString(R.string.all_no), Gravity.CENTER,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showJumpWifiSet();
                            isShow = false;
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isShow = false;
                        }
                    },
                    null);

        } else {
            // dismissAllowingStateLoss is used because this can run from a broadcast after the
            // activity's state has been saved.
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                isShow = false;
            }
        }
    }

    public void showJumpWifiSet() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @OnClick({R.id.card_ok, R.id.tv_fresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fresh:// 跳转到wifi设置
                showJumpWifiSet();
                break;
            case R.id.card_ok:// 开始配置
                searchDevice();
                break;
        }
    }

    /**
     * 判断手机是否已经连接充电桩的AP
     */
    private void searchDevice() {
        // This prompt ignores isShow, so it opens on every tap, but setting the flag keeps
        // showToWiFiSetting from adding a second one.
        if (!devId.equals(currentSSID)) {
            isShow = true;
            String msg = getString(R.string.connect_error) + getString(R.string.m270是否跳转连接WiFi) + ":" + devId;
            CircleDialogUtils.showCommentDialog(this, getString(R.string.热点连接), msg, getString(R.string.to_setting), getString(R.string.all_no),
                    Gravity.CENTER,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showJumpWifiSet();
                            isShow = false;
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isShow = false;
                        }
                    },
                    null);
        } else {
            if (!TextUtils.isEmpty(currentSSID)) {
                // The pile's access point hands out DHCP leases, so the DHCP server address is the
                // pile's IP; the result is null if WifiManager is unavailable.
                mIP = getServerIp();
                // 1 opens AP setup, 2 the Wi-Fi configuration screen with the pile JSON and IP, 3
                // the cable configuration screen with the charge id.
                if (action == 1) {
                    ChargeCommentUtil.toApSetting(this, mCurrentPile, mIP);
                } else if (action == 2) {
                    String json = new Gson().toJson(mCurrentPile);
                    Intent intent = new Intent(this, ChargeWiFiConfigActivity.class);
                    intent.putExtra("chargepile", json);
                    intent.putExtra("server_ip", mIP);
                    startActivity(intent);
                } else if (action == 3) {
                    CableConfigActivity.startActivity(this, devId);
                }
            } else {
                T.make(R.string.手机暂未连接WiFi, this);
            }

        }
    }

    private String getServerIp() {
        Context context = getApplicationContext();
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if(wm == null){
            return null;
        }
        DhcpInfo dhcpinfo = wm.getDhcpInfo();
        return intToIp(dhcpinfo.serverAddress);
    }

    /**
     * DhcpInfo holds the first octet in the lowest byte, so bytes are read from low to high;
     * 0x640AA8C0 gives 192.168.10.100.
     */
    private String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves menu clicks unconsumed.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(CharConfigSuccessMsg bean) {
        finish();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // This local variable shadows the action field, so it is only the broadcast name here.
            final String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                    case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                        // Every listed broadcast triggers a full recheck, including the permission
                        // request and the prompt logic.
                        checkWifiNetworkStatus();
                        break;

                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop has normally unregistered already; the exception from a second unregister is
        // swallowed inside unRegisterWifiReceiver.
        unRegisterWifiReceiver();
        EventBus.getDefault().unregister(this);
    }

    private void unRegisterWifiReceiver() {
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
