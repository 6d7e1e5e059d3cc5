/*
 * Guides the user to join the phone to the charging pile's own Wi-Fi hotspot and checks that the
 * joined network is the right one before opening ChargeConfigModeActivity. A broadcast receiver
 * registered on resume re-runs checkWifiNetworkStatus on connectivity and Wi-Fi changes. Each run
 * reads the DHCP server address into mIP and, once location permission is granted and location
 * services are on, the current SSID into currentSSID. Pressing OK compares currentSSID with the
 * "chargingId" charger id and, on a match, passes mIP, mPort and the id on; a CharConfigSuccessMsg
 * on EventBus closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>Title:ChargeConnetActivity</p>
 */
public class ChargeConnetActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tv_charge_sn)
    TextView tvChargeSn;

    @BindView(R.id.tv_wifi_ssid)
    TextView tvWifiSsid;

    @BindView(R.id.tv_connect)
    TextView tvConnect;

    /**
     * SSID of the phone's current Wi-Fi; null when not on Wi-Fi or when fine location was refused,
     * and compared with devId in searchDevice.
     */
    private String currentSSID;

    /**
     * Charger id from the "chargingId" extra; it is shown as the serial number and must equal the
     * hotspot SSID.
     */
    private String devId;

    @BindView(R.id.headerView)
    LinearLayout headerView;

    /**
     * wifi模块的ip地址
     */
    public String mIP;
    /**
     * wifi端口号
     */
    public int mPort = 8888;
    /**
     * Holds the open GPS prompt so repeated broadcasts do not stack duplicate dialogs; reset to
     * null once the user heads to location settings.
     */
    private DialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_connet);
        ButterKnife.bind(this);

        // Registered before views are set up so a configuration success posted while this screen
        // is open can finish it.
        EventBus.getDefault().register(this); // 注册事件消息
        initIntent(); // 初始化信息
        initViews(); // 初始化界面
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver registered here is released in onDestroy through unRegisterWifiReceiver.
        initWifi(); // 初始化网络相关的东西
    }

    /**
     * 初始化信息
     */
    private void initIntent() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("chargingId");
    }

    private void initWifi() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        intentFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        // Android 13 and later take an explicit export flag when registering a receiver; older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return); // 返回箭头
        tvTitle.setText(R.string.热点连接); // 标题
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1)); // 标题颜色
        toolbar.setNavigationOnClickListener(view -> finish());
        tvConnect.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvConnect.getPaint().setAntiAlias(true);//抗锯齿
        // Without a charger id the serial slot shows a prompt instead, and searchDevice can then
        // never match any SSID.
        if (!TextUtils.isEmpty(devId)) {
            tvChargeSn.setText(devId);
        } else {
            tvChargeSn.setText(R.string.m选择充电桩);
        }
    }

    /**
     * Shared by every Wi-Fi broadcast and the refresh button; exceptions from the helpers are
     * printed and swallowed so a broadcast cannot crash the screen.
     */
    public void checkWifiNetworkStatus() {
        try {
            boolean isWIFI = MyUtils.isWiFi(this);
            if (isWIFI) {
                // The SSID is read only on the granted path through gpsStatus, since Android needs
                // location permission and location services for it; meanwhile setWiFiName shows
                // whatever currentSSID already holds.
                RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), result -> {
                    if (result) {
                        gpsStatus();
                    }
                });
                setWiFiName();
                // The gateway address is read straight away, independent of the permission result.
                mIP = getServerIp();
            } else {
                // Off Wi-Fi the SSID is cleared so a stale hotspot name cannot pass the check in
                // searchDevice.
                currentSSID = null;
                tvWifiSsid.setText(R.string.未连接);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gpsStatus() {
        boolean flag = LocalUtil.checkGPSIsOpen(this);
        if (flag) {
            try {
                currentSSID = MyUtils.getWIFISSID(this);
                setWiFiName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showGpsDialog();
        }
    }

    private void showGpsDialog() {
        if (null == dialogFragment) {
            // The positive button opens system location settings and clears dialogFragment so the
            // prompt can appear again later; the negative button closes this screen, since the
            // hotspot cannot be checked without location.
            dialogFragment = CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.utf_open_gprs), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 104);
                    dialogFragment = null;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only request code 11004 is handled; with fine location granted it repeats the SSID and
        // IP reads, otherwise it shows the phone as not connected.
        if (requestCode == 11004) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                currentSSID = MyUtils.getWIFISSID(ChargeConnetActivity.this);
                setWiFiName();
                mIP = getServerIp();
            } else {
                currentSSID = null;
                tvWifiSsid.setText(R.string.未连接);
            }
        }
    }

    private void setWiFiName() {
        // Both null and an empty SSID show the not-connected-to-Wi-Fi message.
        if (TextUtils.isEmpty(currentSSID)) {
            tvWifiSsid.setText(R.string.手机暂未连接WiFi);
        } else {
            tvWifiSsid.setText(currentSSID);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this); // 注销事件消息
        unRegisterWifiReceiver();
        super.onDestroy();
    }

    private void unRegisterWifiReceiver() {
        // unregisterReceiver throws if the receiver is not registered; that is caught and printed.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showJumpWifiSet() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            // All five registered actions trigger the same full re-check; any other action is
            // ignored.
            if (action != null) {
                switch (action) {
                    // 网络连接情况改变广播
                    case "android.net.conn.CONNECTIVITY_CHANGE":
                    case "android.net.wifi.STATE_CHANGE":
                    case "android.net.wifi.supplicant.STATE_CHANGE":
                    case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                        checkWifiNetworkStatus();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @OnClick({R.id.card_next, R.id.card_ok, R.id.tv_connect, R.id.tv_fresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_next:
                Intent intent = new Intent(ChargeConnetActivity.this, ChargeActivity.class);
                intent.putExtra("device_id", devId);
                jumpTo(intent, true);
                break;
            case R.id.card_ok:
                searchDevice();
                break;
            case R.id.tv_connect:
                showJumpWifiSet();
                break;
            case R.id.tv_fresh:
                checkWifiNetworkStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the hotspot gateway IP, the port and the charger id to ChargeConfigModeActivity
     * without finishing this screen.
     */
    private void toSetWifiParams() {
        Intent intent = new Intent(this, ChargeConfigModeActivity.class);
        intent.putExtra("ip", mIP);
        intent.putExtra("port", mPort);
        intent.putExtra("devId", devId);
        startActivity(intent);
    }

    /**
     * 获取wifi模块的ip地址
     */
    private String getServerIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // The DHCP server address of the joined network, packed into an int, is used as the Wi-Fi
        // module's address.
        int serverAddress = dhcpInfo.serverAddress;
        String ip = intToIp(serverAddress);
        return ip;
    }

    /**
     * 将int转换为ip地址192.168.43.1
     */
    private String intToIp(int paramInt) {
        // The int holds the first octet in its lowest byte, so bytes are masked out from low to
        // high; 0x012BA8C0 gives 0xC0=192, 0xA8=168, 0x2B=43 and 0x01=1, i.e. 192.168.43.1. In the
        // last term >> binds tighter than &, and the mask removes the sign bits that >> copies in.
        return (paramInt & 0xFF) + "." + ((paramInt >> 8) & 0xFF) + "." + ((paramInt >> 16) & 0xFF) + "." + (0xFF & paramInt >> 24);
    }

    /**
     * 查询该wifi是否满足配网要求：
     * 1、手机是否连接了它发射的wifi
     * 2、这个wifi是不是正在配置的wifi
     */
    private void searchDevice() {
        // The phone must be on Wi-Fi and its SSID must equal devId exactly, case included; only
        // then does configuration proceed.
        if (TextUtils.isEmpty(currentSSID)) {
            T.make(R.string.手机暂未连接WiFi, this);
        } else if (!currentSSID.equals(devId)) {
            toast(R.string.该电桩热点不是已选择的电桩);
        } else {
            toSetWifiParams();
        }
    }

    /**
     * 配网成功后，返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(CharConfigSuccessMsg bean) {
        finish();
    }
}
