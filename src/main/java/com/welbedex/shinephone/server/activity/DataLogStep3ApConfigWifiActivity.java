/*
 * Runs the setup step in which the phone talks to a datalogger over a socket, sends it the router
 * Wi-Fi name and password, and then confirms that the logger came online. onCreate reads ip, port
 * and devId from the intent and the shared ConfigValues bean, then opens or reuses a
 * SocketClientUtil connection whose events arrive as Message codes on mHandler; the first command
 * (function 0x19) reads parameters 56 and 57 to prefill the fields. Next writes them with function
 * 0x18; a zero status sends a restart write and starts a progress timer of about 100 seconds. A
 * socket close, or the Add button, then polls the server or the OSS search until the logger is no
 * longer lost, and every outcome posts DatalogConfigfinish and jumps to the success or error
 * screen.
 */
package com.welbedex.shinephone.server.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.oss.bean.OssDeviceDatalogBean;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.server.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.FragUtil;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also listens to its own toolbar menu, which leads to the step-2 AP screen or to a help web view.
 */
public class DataLogStep3ApConfigWifiActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_step_title3)
    TextView tvStepTitle3;
    @BindView(R.id.tv_current_wifi)
    TextView tvCurrentWifi;
    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.view_ssid_background)
    View ssidView;
    @BindView(R.id.iv_switch_wifi)
    ImageView ivSwitchWifi;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.view_selected_background)
    View viewSelectedBackground;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Toggled by clickPasswordSwitch; true means the password field shows plain text.
     */
    private boolean passwordOn = false;
    private WifiManager wifiManager;
    /**
     * Replaced as a whole on every scan-results broadcast and kept sorted; the SSID drop-down
     * builds its rows from it.
     */
    private List<AccessPoint> lastAccessPoints = new ArrayList<>();
    /**
     * Snapshot taken once in onCreate; updateAccessPoints passes it to AccessPoint.update only
     * when both this and lastNetworkInfo are non-null.
     */
    private WifiInfo lastWifiInfo;
    private NetworkInfo lastNetworkInfo;
    private WifiConfiguration lastWifiConfiguration;
    /**
     * Null or empty when the phone is not on Wi-Fi or the SSID could not be read; setWiFiName then
     * shows the not-connected text.
     */
    private String currentSSID;
    private CommonPopupWindow wifiWindow;
    private ComenStringAdapter adapter;
    /**
     * Device id from the intent; DatalogApUtil.sendMsg puts it into every command frame, and it is
     * forwarded to the settings screens this one opens.
     */
    private String devId;

    /**
     * Starts the screen with a bare intent, so initIntent reads ip and devId as null and port as
     * -1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DataLogStep3ApConfigWifiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_wifi);
        ButterKnife.bind(this);
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.config_datalog);
        tvStepTitle3.setText(R.string.config_network);

        // Wi-Fi is switched on and the current connection is captured before updateAccessPoints,
        // so the first list can match the connected network.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(true);
            lastNetworkInfo = getActiveNetworkInfo();
            lastWifiInfo = wifiManager.getConnectionInfo();
        }
        // The adapter must exist here because updateAccessPoints calls replaceData on it right
        // away.
        adapter = new ComenStringAdapter(R.layout.item_text, new ArrayList<>());
        updateAccessPoints();
        // initIntent must run before connectSendMsg, since the socket connection uses the ip and
        // port it reads.
        initIntent();
        connectSendMsg();
    }

    /**
     * Called from the receiver on each connectivity-related broadcast. On Wi-Fi it asks for
     * location permission, which Android needs before it reveals the SSID, and on grant gpsStatus
     * reads the name; off Wi-Fi it clears the name and shows the not-connected string.
     */
    public void checkWifiNetworkStatus() {
        try {
            if (MyUtils.isWiFi(this)) {
                RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), isGrant -> {
                    if (isGrant) {
                        gpsStatus();
                    }
                });
                setWiFiName();
            } else {
                currentSSID = null;
                tvCurrentWifi.setText(R.string.未连接);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android returns the real SSID only while location services are on, so a disabled GPS leads
     * to the prompt instead of a read.
     */
    private void gpsStatus() {
        if (!LocalUtil.checkGPSIsOpen(this)) {
            showGpsDialog();
        } else {
            try {
                currentSSID = MyUtils.getWIFISSID(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-null while the GPS prompt is showing, so that repeated broadcasts do not stack several
     * dialogs.
     */
    private DialogFragment gpsDialogFragment;

    private void showGpsDialog() {
        if (gpsDialogFragment == null) {
            // The positive button opens the location settings and clears the field, so the next
            // broadcast can prompt again if GPS is still off; the negative button closes this
            // screen.
            gpsDialogFragment = CircleDialogUtils.showCommentDialog(this, this.getString(R.string.温馨提示), this.getString(R.string.utf_open_gprs), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 104);
                    gpsDialogFragment = null;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);
        }
    }

    /**
     * For request code 11004 this reads the SSID again once fine location is held; without it, it
     * treats the phone as not connected.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 11004) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                currentSSID = MyUtils.getWIFISSID(this);
                setWiFiName();
            } else {
                currentSSID = null;
                tvCurrentWifi.setText(R.string.未连接);
            }
        }
    }

    /**
     * Builds the label as prefix plus ":" plus the name, e.g. currentSSID "Home" gives the
     * current-Wi-Fi prefix followed by ":Home".
     */
    private void setWiFiName() {
        String preStr = getString(R.string.m当前连接WiFi) + ":";
        String finalCurrentWifi;
        if (TextUtils.isEmpty(currentSSID)) {
            finalCurrentWifi = preStr + getString(R.string.手机暂未连接WiFi);
        } else {
            finalCurrentWifi = preStr + currentSSID;
        }
        tvCurrentWifi.setText(finalCurrentWifi);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the call is wrapped.
     */
    private void unRegisterWifiReceiver() {
        try {
            if (mBroadcastReceiver != null)
                unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the scan list. Results with no SSID are dropped, and duplicates, as judged by
     * AccessPoint.equals, are skipped. Each kept point is then linked to the saved configuration
     * whose SSID matches its quoted form, marked against the captured connection, sorted by
     * AccessPoint's own ordering, and pushed to the adapter as plain SSID strings.
     */
    private void updateAccessPoints() {
        final List<AccessPoint> newList = new ArrayList<>();
        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                // Ignore networks without an SSID.
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                AccessPoint accessPoint = new AccessPoint(getApplicationContext(), result);
                if (newList.contains(accessPoint)) {
                    continue;
                }
                List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
                if (wifiConfigurations != null) {
                    for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
                        // The platform stores text SSIDs in WifiConfiguration wrapped in double
                        // quotes, e.g. "\"Home\"", so the quoted form is compared.
                        if (accessPoint.getQuotedSSID().equals(wifiConfiguration.SSID)) {
                            accessPoint.setWifiConfiguration(wifiConfiguration);
                        }
                    }
                }
                if (lastWifiInfo != null && lastNetworkInfo != null) {
                    accessPoint.update(lastWifiConfiguration, lastWifiInfo, lastNetworkInfo);
                }
                int sps = accessPoint.frequency;
                newList.add(accessPoint);
            }
        }
        Collections.sort(newList);
        lastAccessPoints = newList;
        List<String> ssids = new ArrayList<>();
        for (AccessPoint accessPoint : lastAccessPoints) {
            ssids.add(accessPoint.ssid);
        }
        // The popup and this method share one adapter, so a scan while the drop-down is open
        // refreshes its rows in place.
        adapter.replaceData(ssids);
    }

    /**
     * Splits broadcasts into two kinds: every connectivity or link change re-checks the current
     * network, and scan results rebuild the list. Two of the actions are hidden platform strings,
     * so they are matched as literals.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                    case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                    case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                        checkWifiNetworkStatus();
                        break;
                    case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                        updateAccessPoints();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Serial number sent as deviceSn in the OSS search and appended to the server query URL.
     */
    private String datalogSn;
    /**
     * "101" selects the OSS search path for status polling; any other value uses the server query.
     */
    private String action;
    private String datalogInfoUrl;
    private String serverUrl;
    private String serverId;
    /**
     * Set to "201", "203", "204" or "205" just before configError, which passes it to the error
     * screen together with errorNameCn and errorNameEn.
     */
    private String errorCode;

    /**
     * Port defaults to -1 when the extra is missing. Without a config bean the screen finishes,
     * because every later step needs the serial, action and server id.
     */
    private void initIntent() {
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getIntExtra("port", -1);
        devId = getIntent().getStringExtra("devId");
        ConfigValues configValues = ConfigValues.getInstance();
        DatalogConfigBean configBean = configValues.getConfigBean();
        if (configBean == null) {
            finish();
            return;
        }
        datalogSn = configBean.getSerialNumber();
        action = configBean.getAction();
        serverId = configBean.getServerId();
        serverUrl = MyUtils.getServerUrlvById(serverId);
        if ("101".equals(action)) {
            //OSS
            datalogInfoUrl = OssUrls.postOssSearchDevice();
        } else {
            // For the server path the serial is appended as a query parameter, e.g. serial
            // "ABC123" gives the base getDatalogInfo URL followed by "&datalogSn=ABC123".
            Urlsutil urlsutilInstance = new Urlsutil();
            datalogInfoUrl = urlsutilInstance.getDatalogInfo + "&datalogSn=" + datalogSn;
        }
    }

    /**
     * The receiver is registered each time the screen becomes visible. Sticky broadcasts such as
     * CONNECTIVITY_ACTION arrive at once on registration, which fills the current-Wi-Fi label.
     */
    @Override
    public void onStart() {
        super.onStart();
        initWifi();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initWifi() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        intentFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // From Android 13 the flag-taking overload is used with RECEIVER_EXPORTED so that the
        // system Wi-Fi broadcasts still reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //android 13
            registerReceiver(mBroadcastReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Returns null when the service is unavailable or no network is active.
     */
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
            return cm.getActiveNetworkInfo();
        return null;
    }

    @OnClick({R.id.iv_switch_wifi, R.id.tv_setwifi_guide, R.id.iv_switch_password, R.id.cl_parent, R.id.btn_next, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With the drop-down already open only the icon spins; otherwise the list opens.
            // Either way a scan starts, and its results broadcast refreshes the rows through
            // updateAccessPoints.
            case R.id.iv_switch_wifi:
                if (isPopshow) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating);
                    ivSwitchWifi.startAnimation(animation);
                } else {
                    setSsid(ssidView);
                }
                wifiManager.startScan();
                break;
            case R.id.tv_setwifi_guide:
                // isOtherSetting makes onResume re-attach the handler and re-read the SSID and
                // password when the user comes back.
                isOtherSetting = true;
                Intent intent = new Intent(this, DatalogerApSettingsActivity.class);
                intent.putExtra("ip", ip);
                intent.putExtra("port", port);
                intent.putExtra("devId", devId);
                jumpTo(intent,false);
                break;
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;
            case R.id.cl_parent:
                if (wifiWindow != null) wifiWindow.getPopupWindow().dismiss();
                break;
            case R.id.btn_next:
                // requestSetting declares Exception because building the frame can throw, so the
                // failure is logged here.
                try {
                    requestSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_add:
                // Lets the user start a status poll by hand; this button is made visible by
                // socketClose.
                getDataLogInfo();
                break;
        }
    }

    /**
     * True between showAsDropDown and the dismiss listener; onViewClicked reads it to avoid
     * reopening an open list.
     */
    private boolean isPopshow = false;

    /**
     * The popup is created on first use, as wide as the SSID field, and then reused. Picking a row
     * fills the SSID, clears the password because it belonged to the previous network, and closes
     * the list.
     */
    private void setSsid(final View dropView) {
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, dropView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false) {
                @Override
                protected void initView() {
                    List<String> ssids = new ArrayList<>();
                    for (AccessPoint accessPoint : lastAccessPoints) {
                        ssids.add(accessPoint.ssid);
                    }
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(DataLogStep3ApConfigWifiActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter.replaceData(ssids);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        String ssid = adapter.getItem(position);
                        etSsid.setText(ssid);
                        etPassword.setText("");
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        int dd[] = new int[2];
        dropView.getLocationOnScreen(dd);
        // The scan icon shows while the list is open; the dismiss listener restores the pull icon
        // and clears isPopshow.
        ivSwitchWifi.setImageResource(R.drawable.wifiscan);
        isPopshow = true;
        wifiWindow.showAsDropDown(dropView, 0, 0);
        wifiWindow.getPopupWindow().setOnDismissListener(() -> {
            isPopshow = false;
            ivSwitchWifi.setImageResource(R.drawable.icon_pull);
        });
    }

    /**
     * The save item opens the step-2 AP screen with the same ip, port and devId and sets
     * isOtherSetting; the settings item opens the help web view. Always returns true, so the click
     * counts as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            isOtherSetting = true;
            Intent intent = new Intent(DataLogStep3ApConfigWifiActivity.this, DatalogStep2ApUpdataActivity.class);
            intent.putExtra("ip", ip);
            intent.putExtra("port", port);
            intent.putExtra("devId", devId);
            jumpTo(intent, false);
        } else if (item.getItemId() == R.id.action_settings) {
            MyUtils.toWebView(this, "");
        }
        return true;
    }

    /**
     * Receives socket events on the main thread, and also the 101 and 102 messages posted by this
     * class. -1 and 0 go to socketClose, 5 sends the 0x19 read after 3.5 s, 6 reports failure and
     * closes the screen, and 7 carries a received frame.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    String error = (String) msg.obj;
                    socketClose();
                    break;
                case 0:
                    socketClose();
                    break;
                case 3:
                    String desc = (String) msg.obj;
                    break;
                case 5:
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 6:
                    Mydialog.Dismiss();
                    toast(R.string.连接失败);
                    finish();
                    break;
                case 7:
                    //接收到数据
                    Mydialog.Dismiss();
                    byte[] bytes = (byte[]) msg.obj;
                    try {
                        // Frames failing checkData are dropped silently. The function code is read
                        // at index 7 of the raw frame, before removePro strips the header and
                        // shifts the bytes; the rest is then decoded by desCode and parsed.
                        if (DatalogApUtil.checkData(bytes)) {
                            //数据正确
                            byte funCode = bytes[7];
                            bytes = DataLogApDataParseUtil.removePro(bytes);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes));
                            bytes = DatalogApUtil.desCode(bytes);

                            LogUtil.d("解密" + SmartHomeUtil.bytesToHexString(bytes));
                            parserData(funCode, bytes);
                        }
                    } catch (Exception e) {
                        // A parse failure only shows a toast, and the screen stays open for
                        // another try.
                        toast(R.string.返回异常);
                        e.printStackTrace();
                    }

                    break;
                case 101:
                    connectSendMsg();
                    break;
                case 102:
                    getDataLogInfo();
                    break;
            }
        }
    };
    private String ip;
    private int port;
    /**
     * Created or fetched in connectServer from onCreate; onResume, requestSetting and the send
     * methods rely on it being set.
     */
    private SocketClientUtil mClientUtil;
    /**
     * Records which write is waiting for its 0x18 reply: 0x38 after the Wi-Fi write and 32 (0x20)
     * after the restart write. parserData acts on a reply only while it is 0x38, so the restart
     * reply is ignored.
     */
    private int currentNum = 0;

    /**
     * The loading dialog stays up until message 6 or 7 dismisses it.
     */
    private void connectSendMsg() {
        Mydialog.Show(DataLogStep3ApConfigWifiActivity.this);
        connectServer();
    }

    /**
     * Poll attempt counter: it starts at 1 and is raised on each lost reply, and polling stops
     * with error 205 once it reaches 5.
     */
    private int num = 1;

    /**
     * Without a connected socket it connects with this screen's handler. Otherwise it moves the
     * existing connection's events to this handler and sends the read at once.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil == null)
            return;
        if (socket == null || !socket.isConnected()) {//重连
            mClientUtil.connect(mHandler, ip, port);
        } else {//直接发数据
            mClientUtil.switchHandler(mHandler);
            sendCmdConnect();
        }
    }

    /**
     * Function 0x19 asks for parameters 56 (0x38) and 57 (0x39), which the 0x19 branch of
     * parserData writes into the SSID and password fields.
     */
    private void sendCmdConnect() {
        byte[] sendmsg = new byte[0];
        try {
            sendmsg = DatalogApUtil.sendMsg((byte) 0x19, devId, new int[]{56, 57});
        } catch (Exception e) {
            e.printStackTrace();
        }
        Mydialog.Show(DataLogStep3ApConfigWifiActivity.this);
        mClientUtil.sendMsg(sendmsg);
    }

    /**
     * Writes parameter 0x20 with length 1 and value "1" using function 0x18, then records 32,
     * which equals 0x20, so the reply is not taken for the Wi-Fi write. Opening the progress
     * dialog and timer here also sets isconfiging, which turns the next socket close into a status
     * poll.
     */
    private void sendCmdRestart() throws Exception {
        List<DatalogAPSetParam> datalogSetParamList = new ArrayList<>();
        DatalogAPSetParam reSettingParam = new DatalogAPSetParam();
        reSettingParam.setParamnum(0x20);
        reSettingParam.setLength(1);
        reSettingParam.setValue("1");
        datalogSetParamList.add(reSettingParam);

        LogUtil.d("发送重置指令......................");
        byte[] sendmsg = DatalogApUtil.sendMsg((byte) 0x18, devId, datalogSetParamList);
        currentNum = 32;
        mClientUtil.sendMsg(sendmsg);
        configStart();
    }

    private DialogFragment dialogFragment;

    /**
     * The dialog is built once; its body callback sets tvProgress, which the timer updates every
     * second.
     */
    private void configStart() {
        //配置进度弹窗
        if (dialogFragment == null) {
            dialogFragment = CircleDialogUtils.showCommentBodyView(this,
                    LayoutInflater.from(this).inflate(R.layout.config_dialog_layout, null),
                    "",
                    getSupportFragmentManager(),
                    new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View view) {
                            TextView textView = view.findViewById(R.id.loading_tips);
                            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
                            tvTips = (TextView) view.findViewById(R.id.loading_tips);
                            tvTips.setText(R.string.config_wait);
                        }
                    },
                    Gravity.CENTER, 0.8f, 0.5f);
        }
        // While true, socketClose schedules a status poll and the timer can raise the timeout.
        isconfiging = true;
        startTimer();
    }

    /**
     * Called from configError directly and from configSuccess after its delay; stopTimer also
     * resets progress to zero.
     */
    public void configStop() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        stopTimer();
    }

    private Timer mTimer;
    private TimerTask timerTask;
    private TextView tvProgress;
    private int progress = 0;
    private int max = 100;
    private boolean isconfiging = false;

    /**
     * A single Timer is reused and any previous task is cancelled before a new one is scheduled,
     * so only one countdown runs. Ticks start at once and repeat every second: progress 1 to 100
     * is shown over 0 to 99 s, and the tick at 100 s makes it 101, which records timeout code 204
     * with error step 7.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                progress++;
                if (progress <= max) {
                    runOnUiThread(() -> {
                        tvProgress.setText(progress + "%");
                    });
                } else {
                    errorCode = "204";
                    errorNameCn = "超时";
                    errorNameEn = "time out";
                    ConfigValues configValues = ConfigValues.getInstance();
                    configValues.getConfigBean().setErrorStep(7);
                    // No further tick: the error screen opens once, from the UI thread.
                    cancel();
                    runOnUiThread(() -> configError());
                }
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * timerTask is non-null whenever mTimer is, because startTimer sets both; resetting progress
     * lets the next start count from zero.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            timerTask.cancel();
            mTimer.purge();
            mTimer = null;
        }
        progress = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after returning from the AP settings or step-2 screens, the connection is taken
        // back and the parameters are read again so the fields show any change made there.
        if (isOtherSetting) {
            mClientUtil.switchHandler(mHandler);
            sendCmdConnect();
        }
    }

    /**
     * Set just before jumping to the AP settings or step-2 screens.
     */
    private boolean isOtherSetting = false;

    /**
     * Routes parsed replies by function code. For a 0x18 write reply during the Wi-Fi write,
     * status 0 sends the restart, and any other status records error 201 at step 5. For a 0x19
     * read reply, each parameter is checked by number: non-empty 0x38 and 0x39 fill the fields,
     * and 0x3C with value "0" means success, any other value error 203 at step 5. Exceptions are
     * logged only.
     */
    private void parserData(byte funCode, byte[] bytes) {
        try {
            DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funCode, bytes);
            if (responBean.getFuncode() == 0x18) {
                int statusCode = responBean.getStatusCode();
                if (currentNum == 0x38) {
                    if (statusCode == 0) {
                        LogUtil.d("设置wifi和密码设置成功......................");
                        sendCmdRestart();
                    } else {//设置错误
                        errorCode = "201";
                        errorNameCn = "APP发送路由器wifi名称密码失败";
                        errorNameEn = "APP failed to send router wifi name and password";
                        ConfigValues configValues = ConfigValues.getInstance();
                        configValues.getConfigBean().setErrorStep(5);
                        configError();
                    }
                }
            } else if (responBean.getFuncode() == 0x19) {
                List<DatalogResponBean.ParamBean> paramBeanList = responBean.getParamBeanList();
                for (int j = 0; j < paramBeanList.size(); j++) {
                    DatalogResponBean.ParamBean paramBean = paramBeanList.get(j);
                    int num = paramBean.getNum();
                    String value = paramBean.getValue();
                    if (num == 0x38 && !TextUtils.isEmpty(value)) {
                        etSsid.setText(value);
                    }
                    if (num == 0x39 && !TextUtils.isEmpty(value)) {
                        etPassword.setText(value);
                    }
                    if (num == 0x3C) {
                        LogUtil.d("连接状态......................" + value);
                        if ("0".equals(value)) {
                            toast(R.string.m107wifi连接路由器);
                            configSuccess();
                        } else {
                            errorCode = "203";
                            errorNameCn = "采集器连接不上路由器或者服务器";
                            errorNameEn = "The collector cannot connect to the router or server";
                            ConfigValues configValues = ConfigValues.getInstance();
                            configValues.getConfigBean().setErrorStep(5);
                            configError();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置wifi名称和密码
    private void requestSetting() throws Exception {
        // Both fields must be non-empty. Each parameter carries a number, a length and a value,
        // e.g. SSID "Home" becomes 0x38 with length 4. currentNum is set before sending, so the
        // 0x18 reply leads to the restart.
        List<DatalogAPSetParam> datalogSetParamList = new ArrayList<>();
        String ssid = etSsid.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            toast(R.string.不能为空);
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toast(R.string.不能为空);
            return;
        }
        currentNum = 0x38;
        DatalogAPSetParam ssidParam = new DatalogAPSetParam();
        ssidParam.setParamnum(0x38);
        ssidParam.setLength(ssid.length());
        ssidParam.setValue(ssid);
        datalogSetParamList.add(ssidParam);

        DatalogAPSetParam pwdParam = new DatalogAPSetParam();
        pwdParam.setParamnum(0x39);
        pwdParam.setLength(password.length());
        pwdParam.setValue(password);
        datalogSetParamList.add(pwdParam);

        LogUtil.d("设置wifi和密码......................");
        byte[] sendmsg = DatalogApUtil.sendMsg((byte) 0x18, devId, datalogSetParamList);
        Mydialog.Show(DataLogStep3ApConfigWifiActivity.this);
        mClientUtil.sendMsg(sendmsg);
    }

    /**
     * setInputType moves the cursor, so it is put back at the end of any existing text.
     */
    public void clickPasswordSwitch() {//变化
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        } else {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (etPassword.getText().length() > 0) etPassword.setSelection(etPassword.getText().length());
    }

    private DialogFragment checkDialog;

    private void checkConnet() {
        if (checkDialog == null) {
            checkDialog = CircleDialogUtils.showCommentBodyView(this,
                    LayoutInflater.from(this).inflate(R.layout.dialog_server_connect, null),
                    "",
                    getSupportFragmentManager(),
                    new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View view) {
                            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
                            tvTips = (TextView) view.findViewById(R.id.loading_tips);
                            tvTips.setText(R.string.正在连接服务器请稍等);
                        }
                    },
                    Gravity.CENTER, 0.8f, 0.5f);
        }
    }

    /**
     * Set by the dialog body callbacks; the timer itself writes only tvProgress.
     */
    private TextView tvTips;

    /**
     * isconfiging is cleared before the socket closes, so the close event does not start a status
     * poll. The dialog and timer stay for 5 s before the success screen opens.
     */
    private void configSuccess() {
        isconfiging = false;
        if (mClientUtil != null) mClientUtil.closeSocket();
        mHandler.postDelayed(() -> {
            configStop();
            showConfigSuccess();
        }, 5000);
    }

    /**
     * Stores the query URL in the static FragUtil.dataLogUrl, then polls by the path that action
     * selects.
     */
    public void getDataLogInfo() {
        FragUtil.dataLogUrl = datalogInfoUrl;
        if ("101".equals(action)) {
            parseOssConfig();
        } else {
            parseServerConfig();
        }
    }

    /**
     * Polls through the OSS search while fewer than five attempts have been counted; after that it
     * ends with code 205 at error step 7.
     */
    private void parseOssConfig() {
        if (this.num < 5) {
            searchSnDownDeviceInfor(datalogSn, "", datalogInfoUrl, 0, 1);
        } else {
            errorCode = "205";
            errorNameCn = "配网中途断开，APP主动获取采集器状态";
            errorNameEn = "The distribution network is disconnected in the middle, and the APP actively obtains the status of the collector";
            ConfigValues configValues = ConfigValues.getInstance();
            configValues.getConfigBean().setErrorStep(7);
            configError();
        }
    }

    /**
     * Posts the serial, an empty alias, the server address, device type 0 and page 1 to the OSS
     * search URL. The failure dialog offers the system Wi-Fi settings and posts no retry, so
     * polling stops until Add is tapped.
     */
    private void searchSnDownDeviceInfor(final String deviceSn, final String alias, final String url, final int deviceType, final int page) {
        PostUtil.post(OssUrls.postOssSearchDevice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
                map.put("alias", alias);
                map.put("serverAddr", serverUrl);
                map.put("deviceType", deviceType + "");
                map.put("page", page + "");
            }

            @Override
            public void success(String result) {
                parseDeviceInfor(result);
            }

            @Override
            public void LoginError(String error) {
                CircleDialogUtils.showCommentDialog(DataLogStep3ApConfigWifiActivity.this,
                        getString(R.string.温馨提示),
                        getString(R.string.dataloggers_dialog_connectwifi),
                        getString(R.string.去连接),
                        getString(R.string.all_no),
                        Gravity.CENTER,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //打开系统设置
                                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                                startActivity(intent);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        null);
            }
        });
    }

    /**
     * Acts only when result is 1, obj.deviceType is 0 and datalogList has an entry; the first
     * entry decides. Lost raises num and polls again after 5 s via message 102; not lost means
     * success. Any other shape or exception ends the loop quietly.
     */
    private void parseDeviceInfor(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("result") == 1) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                int deviceType = obj.getInt("deviceType");
                if (deviceType == 0) {
                    JSONArray datalogList = obj.getJSONArray("datalogList");
                    if (datalogList.length() > 0) {
                        JSONObject dataObj = datalogList.getJSONObject(0);
                        OssDeviceDatalogBean datalogBean = new Gson().fromJson(dataObj.toString(), OssDeviceDatalogBean.class);
                        boolean lost = datalogBean.isLost();
                        if (lost) {
                            //没有信号
                            num++;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(102);
                                }
                            }, 5000);
                        } else {
                            configSuccess();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loop against the server query, reading a top-level "lost" flag with a 2 s retry. Trace:
     * num 1 lost gives 2, and so on until a lost reply at 4 gives 5; that is four lost replies,
     * and the fifth call takes the 205 branch.
     */
    private void parseServerConfig() {
        if (this.num < 5) {
            GetUtil.get1(datalogInfoUrl, new GetUtil.GetListener() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean lost = jsonObject.getBoolean("lost");
                        if (lost) {
                            num++;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(102);
                                }
                            }, 2000);
                        } else {
                            configSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {
                    // As with the OSS path, a failed request posts no retry; the negative button
                    // does nothing.
                    CircleDialogUtils.showCommentDialog(DataLogStep3ApConfigWifiActivity.this,
                            getString(R.string.温馨提示),
                            getString(R.string.dataloggers_dialog_connectwifi),
                            getString(R.string.去连接),
                            getString(R.string.all_no),
                            Gravity.CENTER,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //打开系统设置
                                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            },
                            null);
                }
            });
        } else {
            errorCode = "205";
            errorNameCn = "配网中途断开，APP主动获取采集器状态";
            errorNameEn = "The distribution network is disconnected in the middle, and the APP actively obtains the status of the collector";
            ConfigValues configValues = ConfigValues.getInstance();
            configValues.getConfigBean().setErrorStep(7);
            configError();
        }
    }

    /**
     * The finish event is posted before the success screen opens.
     */
    private void showConfigSuccess() {
        EventBus.getDefault().post(new DatalogConfigfinish());
        Intent intent = new Intent(this, DatalogConfigSuccessActivity.class);
        jumpTo(intent, true);
    }

    private String errorNameCn;
    private String errorNameEn;

    /**
     * isconfiging is cleared before the socket closes, so socketClose schedules no poll; the timer
     * and dialog stop first, then the code and both descriptions go to the error screen.
     */
    private void configError() {
        isconfiging = false;
        configStop();
        mClientUtil.closeSocket();
        EventBus.getDefault().post(new DatalogConfigfinish());
        Intent intent = new Intent(this, DatalogAPConfigErrorActivity.class);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorNameCn", errorNameCn);
        intent.putExtra("errorNameEn", errorNameEn);
        jumpTo(intent, true);
    }

    /**
     * Only after the restart write, and before success or error, does a socket close wait 10 s and
     * then poll the status. Next is swapped for Add so the user can poll again by hand.
     */
    private void socketClose() {
        if (isconfiging) mHandler.postDelayed(() -> {
            getDataLogInfo();
            btnNext.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
        }, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onStart is removed only here.
        unRegisterWifiReceiver();
        SocketClientUtil.close(mClientUtil);
        // Configuring ends with the screen: the timeout no longer opens the error screen later,
        // and a late socket event starts no poll on the handler dropped below.
        isconfiging = false;
        stopTimer();
        // Drops the pending 5 s success jump, the poll retries and the 3.5 s read, so none of them
        // run after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
