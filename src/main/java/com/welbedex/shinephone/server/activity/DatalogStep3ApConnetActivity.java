/*
 * Guides the phone onto the datalogger's own Wi-Fi hotspot, then talks to the datalogger over a
 * socket to decide whether it needs a firmware update before Wi-Fi configuration. Wi-Fi
 * broadcasts, registered in onStart and dropped in onStop, drive checkWifiNetworkStatus, which
 * asks for location permission, checks GPS, reads the SSID and compares it with the serial number
 * `id`, prompting until they match. The confirm button opens a socket to `mIP`:`mPort`, and the
 * main-looper `mHandler` receives its events by `msg.what`. The reply is checked, stripped,
 * decrypted and parsed into `deviceType` and `version`, and getFilePath then opens either the
 * update screen or the config screen. `activitDisConnect` stays true while the socket is being
 * closed on purpose, so close notices raise no error dialog; `isShow` and `gpsShow` keep each
 * prompt from stacking.
 */
package com.welbedex.shinephone.server.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogerUpdata;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Implements the toolbar menu listener so the help item in the top-right menu reaches
 * onMenuItemClick.
 */
public class DatalogStep3ApConnetActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.view_selected_background)
    View viewSelectedBackground;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.tv_serialnum_value)
    AppCompatTextView tvSerialnumValue;
    @BindView(R.id.tv_wifi_ssid)
    AppCompatTextView tvWifiSsid;
    @BindView(R.id.tv_step_title3)
    TextView tvStepTitle3;


    /**
     * Shared setup state taken from the ConfigValues singleton; its serial number becomes `id`,
     * the SSID the phone must be joined to.
     */
    private DatalogConfigBean configBean;
    private String id;

    /**
     * Holds the SSID-mismatch prompt so gpsStatus can dismiss it once the phone reaches the right
     * hotspot.
     */
    private DialogFragment dialog;
    /**
     * devId
     * 知道ip地址和端口号等四个参数即可用于连接
     */
    private String devId = "0000000000";
    /**
     * 采集器自身建立的热点ip
     */
    public String mIP = "192.168.10.100";
    /**
     * 端口号
     */
    public int mPort = 5280;

    //弹出一次
    private boolean isShow = false;
    /**
     * Set while the GPS prompt is open; both of its buttons clear it, so repeated Wi-Fi broadcasts
     * show at most one prompt.
     */
    private boolean gpsShow = false;
    /**
     * Null when the phone is not on Wi-Fi; searchDevice refuses to go on while it is empty.
     */
    private String currentSSID;


    /**
     * A network change fires several of these actions in a row, and each one reruns the whole
     * check; the `isShow` and `gpsShow` guards absorb the repeats.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            // A broadcast with no action is ignored.
            if (action != null) {
                switch (action) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                    case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                        checkWifiNetworkStatus();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_ap_connet);
        ButterKnife.bind(this);
        // Lets a later setup step close this screen by posting DatalogConfigfinish; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Must run before initViews, because initViews shows `id` as the serial number.
        initIntent();
        initViews();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish msg) {
        if (msg != null) {
            finish();
        }
    }

    private void initData() {
        // Both callbacks are empty, so the reset result is not acted on here.
        DatalogUtil.resetDatalog(id, new DatalogUtil.DataLogResetListeners() {
            @Override
            public void onResetFail() {

            }

            @Override
            public void onResetLiseners() {

            }
        });
    }

    private void initIntent() {
        configBean = ConfigValues.getInstance().getConfigBean();
        // Without a config bean the screen finishes and `id` stays null.
        if (configBean == null) {
            finish();
            return;
        }
        id = configBean.getSerialNumber();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and paired with the unregister in onStop, so checks only run
        // while the screen is visible.
        initWifi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // onDestroy unregisters again; the try/catch in unRegisterWifiReceiver absorbs the error
        // from that second call.
        unRegisterWifiReceiver();
        super.onStop();
    }

    private void initWifi() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        intentFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // From API 33 a receiver registered at runtime must pass an export flag; older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.config_datalog);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        tvStepTitle3.setText(R.string.config_network);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        // The serial label keeps its layout text when `id` is empty.
        if (!TextUtils.isEmpty(id)) {
            tvSerialnumValue.setText(id);
        }
    }


    /**
     * Called on every Wi-Fi broadcast and after permissions are granted; any exception is logged
     * so a broadcast cannot crash the screen.
     */
    public void checkWifiNetworkStatus() {
        try {
            if (MyUtils.isWiFi(this)) {
                // The SSID is read only after location permission is granted; on denial nothing
                // changes.
                RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), granted -> {
                    if (granted) {
                        gpsStatus();
                    }
                });
            } else {
                // Clearing the SSID here is what makes searchDevice stop with a toast until the
                // phone joins Wi-Fi again.
                currentSSID = null;
                tvWifiSsid.setText(R.string.未连接);
                showToWiFiSetting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gpsStatus() {
        // With GPS off the SSID is not read at all, and the user is prompted to enable location
        // instead.
        boolean b = LocalUtil.checkGPSIsOpen(this);
        if (b) {
            try {
                currentSSID = MyUtils.getWIFISSID(this);
                setWiFiName();
                // For example, with `id` "ABC123" and SSID "ABC123" the prompt is dismissed and
                // `isShow` is reset, so a later drop to another network can prompt again.
                if (!id.equals(currentSSID)) {
                    showToWiFiSetting();
                } else {
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    isShow = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showGpsDialog();
        }
    }

    private void showGpsDialog() {
        // Only the first of several rapid calls opens the dialog.
        if (!gpsShow) {
            gpsShow = true;
            CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示),
                    getString(R.string.utf_open_gprs), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent viewIntent = new
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(viewIntent);
                            // Cleared after opening settings, so the next broadcast can prompt
                            // again if GPS is still off.
                            gpsShow = false;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gpsShow = false;
                        }
                    }, false);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Reruns the Wi-Fi check when the base class reports that this request's permissions were
        // granted.
        if (requestCode == 11004) {
            checkWifiNetworkStatus();
        }
    }

    private void setWiFiName() {
        if (TextUtils.isEmpty(currentSSID)) {
            tvWifiSsid.setText(R.string.手机暂未连接WiFi);
        } else {
            tvWifiSsid.setText(currentSSID);
        }
    }


    @Override
    protected void onDestroy() {
        // The flag is set before the socket is closed, so the handler treats the resulting close
        // notices as expected.
        EventBus.getDefault().unregister(this);
        unRegisterWifiReceiver();
        activitDisConnect = true;
        if (mClientUtil != null) {
            SocketClientUtil.close(mClientUtil);
        }
        super.onDestroy();
    }


    private void unRegisterWifiReceiver() {
        try {
            if (null != mBroadcastReceiver) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showJumpWifiSet() {
        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }


    /**
     * Both views are wired through the binding class, which forwards their clicks here.
     */
    @OnClick({R.id.tv_fresh, R.id.card_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fresh:
                showJumpWifiSet();
                break;
            case R.id.card_ok:
                searchDevice();
                break;
            default:
                break;
        }
    }

    /**
     * Rechecks the SSID at click time, because the phone may have switched networks since the last
     * broadcast.
     */
    private void toSetWifiParams() {
        if (!id.equals(currentSSID)) {
            showToWiFiSetting();
        } else {
            connectSendMsg();
        }
    }

    /**
     * Passes the same IP, port and devId that were used for the socket, so the next screen can
     * reach the datalogger.
     */
    private void toConfig() {
        Intent intent = new Intent(this, DataLogStep3ApConfigWifiActivity.class);
        intent.putExtra("ip", mIP);
        intent.putExtra("port", mPort);
        intent.putExtra("devId", devId);
        startActivity(intent);
    }

    private void toUpdata() {
        Intent intent = new Intent(this, DatalogUpdataShowActivity.class);
        intent.putExtra("ip", mIP);
        intent.putExtra("port", mPort);
        intent.putExtra("devId", devId);
        startActivity(intent);
    }

    /**
     * Reads the DHCP server address of the current Wi-Fi link and returns null when there is no
     * WifiManager.
     */
    private String getServerIp() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        final DhcpInfo dhcpInfo = wm.getDhcpInfo();
        final int serverAddress = dhcpInfo.serverAddress;
        return intToIp(serverAddress);
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    //扫描wifi按钮
    private void searchDevice() {
        // Stops here when the phone is not on Wi-Fi or the SSID could not be read.
        if (TextUtils.isEmpty(currentSSID)) {
            T.make(R.string.手机暂未连接WiFi, this);
            return;
        }
        //判断是否跳转连接wifi
        toSetWifiParams();
    }


    /**
     * `isShow` keeps a single prompt open; both buttons clear it, and the message ends with `id`
     * so the user knows which hotspot to join.
     */
    private void showToWiFiSetting() {
        if (!isShow) {
            isShow = true;
            String message = getString(R.string.当前连接的WiFi名称和采集器热点名称不一致) + getString(R.string.m270是否跳转连接WiFi)+":"+id;
            dialog = CircleDialogUtils.showCommentDialog(DatalogStep3ApConnetActivity.this, getString(R.string.热点连接), message, getString(R.string.to_setting), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShow = false;
                    showJumpWifiSet();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShow = false;
                }
            }, null);
        }
    }

    /**
     * Has no once-only guard; its OK button opens Wi-Fi settings and its other button only closes
     * the dialog.
     */
    private void socketEceptionDialog() {
        CircleDialogUtils.showCommentDialog(DatalogStep3ApConnetActivity.this, getString(R.string.温馨提示), getString(R.string.check_host_connet), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null);
    }


    /**
     * At most one client is live: connectServer closes the previous one, and onDestroy and
     * getFilePath close it too.
     */
    private SocketClientUtil mClientUtil;

    /**
     * 发命令
     */
    private void sendCmdConnect() {
        // If building the frame throws, this empty array is what gets sent.
        byte[] sendMsg = new byte[0];
        // parserData later reads back the values numbered 13 and 21 from the reply.
        int[] ints = {13, 21, 65};
        try {
            // Function code 25 matches the reply code that parserData acts on.
            sendMsg = DatalogApUtil.sendMsg((byte) 25, devId, ints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mClientUtil.sendMsg(sendMsg);
    }

    /**
     * 连接服务器并发送信息
     */
    private void connectSendMsg() {
        // The progress dialog stays up until the handler gets message 1 or 7.
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * 连接服务器端口
     */
    private void connectServer() {
        if (mClientUtil != null) {
            // The old link's close notice must not reach this screen's handler.
            mClientUtil.switchHandler(null);
            SocketClientUtil.close(mClientUtil);
        }
        // Cleared so that errors on the new connection show the error dialog again.
        activitDisConnect = false;
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            // All results of this connection come back as messages to `mHandler` on the main
            // thread.
            mClientUtil.connect(mHandler, mIP, mPort);
        }
    }

    /**
     * True after onDestroy or after getFilePath closes the socket on purpose; handler codes -1, 0
     * and 6 then skip the error dialog.
     */
    private boolean activitDisConnect = false;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Codes -1, 0 and 6 show the error dialog, 1 and 7 dismiss the progress dialog, 5
            // sends the command, 7 carries the reply bytes, and 3 is ignored.
            switch (msg.what) {
                case -1:
                    String se = (String) msg.obj;
                    if (!activitDisConnect) {
                        socketEceptionDialog();
                    }
                    break;
                case 0:
                    if (!activitDisConnect) {
                        socketEceptionDialog();
                    }
                    break;
                case 1:
                    Mydialog.Dismiss();
                    break;
                case 3:
                    String handler = (String) msg.obj;
                    break;
                case 5:
                    // The command is sent only after the client posts code 5, not straight after
                    // connect.
                    DatalogStep3ApConnetActivity.this.sendCmdConnect();
                    break;
                case 6:
                    if (!activitDisConnect) {
                        socketEceptionDialog();
                    }
                    break;
                case 7:
                    Mydialog.Dismiss();
                    // A reply that fails checkData is dropped silently; any exception during
                    // parsing shows a toast.
                    byte[] date = (byte[]) msg.obj;
                    try {
                        if (DatalogApUtil.checkData(date)) {
                            // The byte at index 7 is read before removePro strips the header, then
                            // passed on as the function code.
                            byte b2 = date[7];
                            byte[] data = DataLogApDataParseUtil.removePro(date);
                            // A null from removePro is reported with a toast and stops the parse.
                            if (data == null) {
                                toast(R.string.返回异常);
                                return;
                            }
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(data));
                            byte[] decry = DatalogApUtil.desCode(data);
                            LogUtil.d("解密" + SmartHomeUtil.bytesToHexString(decry));
                            parserData(b2, decry);
                        }
                    } catch (Exception e) {
                        toast(R.string.返回异常);
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private String version = "";
    private String deviceType = "";

    /**
     * Acts only on replies whose function code is 25; a status code of 1 shows a failure toast but
     * the parameters are still read, and empty values are skipped.
     */
    private void parserData(byte funCode, byte[] date) {
        try {
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funCode, date);
            if (datalogResponBean.getFuncode() == 25) {
                if (datalogResponBean.getStatusCode() == 1) {
                    toast(R.string.all_failed);
                }
                List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                for (int i = 0; i < paramBeanList.size(); i++) {
                    DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                    int num = paramBean.getNum();
                    String value = paramBean.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        switch (num) {
                            case 13:
                                deviceType = value;
                                break;
                            case 21:
                                version = value;
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Runs even after the failure toast, so the flow always moves on to the update or
                // config screen.
                getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With no update record, the config screen opens and the socket stays open.
     */
    private void getFilePath() {
        DatalogerUpdata updata = DatalogUpdataUtils.datalogerUpdata;
        if (updata == null) {//跳过升级
            toConfig();
            return;
        }
        LogUtil.d("获取文件类型" + deviceType);
        String version2 = updata.getVersion2();
        // A positive comparison of the update file's version against the datalogger's reported
        // `version` leads to the update screen, where the socket is kept.
        int i = DatalogerApSettingsActivity.compareVersion(version2, version);
        LogUtil.d("当前文件版本" + version2 + "文件对比结果：" + i);
        if (i > 0) {//去升级
            toUpdata();
        } else {
            //不升级，去配置  断开连接
            activitDisConnect = true;
            // Closing after setting the flag means the close notice reaches the handler without
            // raising the error dialog.
            SocketClientUtil.close(mClientUtil);
            toConfig();
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, so the toolbar treats all menu clicks as handled.
        if (item.getItemId() == R.id.action_settings) {
            MyUtils.toWebView(this, "");
        }
        return true;
    }

}
