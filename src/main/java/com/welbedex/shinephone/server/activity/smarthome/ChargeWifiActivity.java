/*
 * Connects by socket to a charging pile at the ip and port passed in the Intent, sends a handshake
 * (command 0xA0) carrying a freshly made key, then reads parameter groups 0x01 to 0x06 in a chain
 * where each reply requests the next and stores raw byte slices in fields. Socket events arrive on
 * mHandler on the main looper, and byte frames go to parseReceivData. The user types or picks an
 * SSID and password, or a server address from the menu; save then sends set commands 0x11 to 0x15,
 * each set reply sending the next pending group. A final result byte leads to exit (0xA1) and the
 * finish screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.server.bean.smarthome.LockBean;
import com.welbedex.shinephone.server.bean.smarthome.SolarBean;
import com.welbedex.shinephone.server.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.socket2.LogToFile;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

/**
 * Implements Toolbar.OnMenuItemClickListener so that onMenuItemClick receives the items of the
 * menu inflated in onCreate.
 */
public class ChargeWifiActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;


    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * Built on the first setCold call and reused after that, so its list of names comes from
     * lastAccessPoints as they were when it was built.
     */
    private CommonPopupWindow wifiWindow;

    /**
     * False means the password field hides its text; clickPasswordSwitch flips it and sets the
     * input type to match.
     */
    private boolean passwordOn = false;
    /**
     * Set true by handler message 1 and false by message -1.
     */
    private boolean isConnected = false;
    private boolean isAllowed=false;
    private SocketClientUtil mClientUtil;
    private String ip;
    /**
     * -1 when the Intent carries no "port" extra.
     */
    private int port;
    private String devId;

    /**
     * Set from SmartHomeUtil.commonkeys; used for the 0xA0 handshake in both directions, while
     * every later payload uses newKey.
     */
    private byte[] oldKey;//默认
    /**
     * Made once per activity by createNewKey and sent inside the handshake payload; all later
     * outgoing payloads and all non-0xA0 replies pass through SmartHomeUtil.decodeKey with it.
     */
    private byte[] newKey;//新的key
    /**
     * Zero until sendCmdConnect sets it to 1; parseReceivData runs payloads through decodeKey only
     * when it is 1, and the set commands echo it in their frames.
     */
    private byte encryption;//是不是有加密
    /**
     * Copied from byte 2 of the handshake reply and echoed in every later command; before that
     * reply it is zero.
     */
    private byte devType;//设备类型
    private String ssid;
    /**
     * 16 bytes, zero-padded; filled from the 0x03 reply and replaced when the user presses Next,
     * so setWifi sends the typed SSID only after Next.
     */
    private byte[] ssidByte;
    private String wifiPassWord;
    /**
     * Same 16-byte, zero-padded rule as ssidByte, holding the Wi-Fi password.
     */
    private byte[] wifiKeyByte;
    private WifiParseBean initPileSetBean;
    private NetworkInfo lastNetworkInfo;
    private WifiInfo lastWifiInfo;
    private WifiConfiguration lastWifiConfiguration;
    private WifiManager wifiManager;

    /**
     * Replaced as a whole by updateAccessPoints, re-sorted in place by updateNetworkInfo, and read
     * by the drop-down built in setCold.
     */
    private List<AccessPoint> lastAccessPoints = new ArrayList<>();
    /**
     * Cleared and refilled with one entry from the 0x05 reply when that payload is longer than 29
     * bytes.
     */
    private List<SolarBean> solarBeans = new ArrayList<>();
    /**
     * Rebuilt from the 0x06 reply, one entry per character of the lock string, or one default
     * entry when the string is empty.
     */
    private List<LockBean> lockBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogToFile.instance().addLogToFile("进入充电桩wifi配网页面");
        setContentView(R.layout.activity_charge_wifi);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.mShineWiFi配置_ios);
        tvTitle.setTextColor(ContextCompat.getColor(this,R.color.title_1));
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.menu_charge_config);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));

        // Connection target and device id come from the starting Intent; devId must be at most 20
        // bytes, because sendCmdConnect right-aligns it into a 20-byte field and a longer id makes
        // the array copy throw.
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getIntExtra("port", -1);
        devId = getIntent().getStringExtra("devId");

        // The key must exist before connecting, because the handshake that carries it is sent from
        // the handler once the socket reports it is ready.
        createNewKey();
        connectSendMsg();
        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // The permission request returns at once, so the access-point list built below uses
            // whatever scan results exist before the user answers.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            wifiManager.setWifiEnabled(true);
            // The connection state captured here lets updateAccessPoints mark the network the
            // phone is currently on.
            lastNetworkInfo = getActiveNetworkInfo();
            lastWifiInfo = wifiManager.getConnectionInfo();
        }

        // Builds the list from the current scan results only; no scan is started here.
        updateAccessPoints();
    }

    /**
     * Pairs the shared default key with a new one made by SmartHomeUtil.createKey; both are read
     * by sendCmdConnect and parseReceivData.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * 连接发消息
     */
    private void connectSendMsg() {
        // The waiting dialog stays up until the handshake reply arrives and parseReceivData
        // dismisses it.
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * If newInstance returns null nothing connects, so no handshake is sent and the dialog stays
     * up.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler, ip, port);
        }
    }

    /**
     * 连接时发送的命令
     */
    private void sendCmdConnect() {
        // Payload layout: 14 ASCII timestamp characters at 0, the 20-byte device id at 14, and
        // newKey from offset 34 to the end of the 38 bytes.
        byte[] bytes = new byte[38];
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String time = dateFormat.format(new Date());
        byte[] timeBytes = time.getBytes();
        System.arraycopy(timeBytes, 0, bytes, 0, timeBytes.length);
        byte[] idBytes = new byte[20];
        byte[] idBytes1 = devId.getBytes();
        // Right-aligns the id with leading zero bytes: a 6-byte id such as "ABC123" lands at
        // positions 14 to 19 of idBytes, leaving 0 to 13 zero.
        System.arraycopy(idBytes1, 0, idBytes, 20 - idBytes1.length, idBytes1.length);
        System.arraycopy(idBytes, 0, bytes, timeBytes.length, 20);
        System.arraycopy(newKey, 0, bytes, timeBytes.length + 20, newKey.length);

        // Set before sending so that the reply to this handshake is passed through decodeKey in
        // parseReceivData.
        encryption=1;
        byte[] key = oldKey;//默认key

        // The handshake payload uses oldKey, matching parseReceivData, which decodes 0xA0 replies
        // with oldKey as well.
        bytes = SmartHomeUtil.decodeKey(bytes, key);

        // devType is only learned from this command's reply, so a fixed 16 is sent here instead of
        // the field; 38 is the payload length laid out above.
        byte[] cmdConnect = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType((byte) 16)
                .setEncryption((byte) 1)
                .setCmd((byte) 0xA0)
                .setDataLen((byte) 38)
                .setPrayload(bytes)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdConnect);
        LogUtil.i("连接命令："+SmartHomeUtil.bytesToHexString(cmdConnect));
        LogUtil.i("时间："+time);
        LogUtil.i("时间转成16进制："+SmartHomeUtil.bytesToHexString(timeBytes));
        LogUtil.i("id："+SmartHomeUtil.bytesToHexString(timeBytes));
        LogUtil.i("idBytes："+SmartHomeUtil.bytesToHexString(idBytes));
        LogUtil.i("key："+SmartHomeUtil.bytesToHexString(timeBytes));
    }

    /**
     * 退出连接
     */
    private void sendCmdExit() {
        // The exit payload is the 14-character timestamp alone, passed through decodeKey with
        // newKey and framed with the devType and encryption learned from the handshake.
        byte[] time = new byte[14];

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String date = dateFormat.format(new Date());
        byte[] timeBytes = date.getBytes();
        System.arraycopy(timeBytes, 0, time, 0, timeBytes.length);

        byte[] key = newKey;
        time = SmartHomeUtil.decodeKey(time, key);

        byte[] cmdExit = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0xA1)
                .setDataLen((byte) 14)
                .setPrayload(time)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdExit);
    }

    /**
     * Sends a read request for one parameter group; cmd is 0x01 to 0x06, and parseReceivData sends
     * the next number when each reply arrives.
     */
    private void getDeviceInfo(byte cmd) {
        byte dataLen = 0x01;
        byte[] mTime = new byte[dataLen];
        // The request payload is always the single ASCII byte of "1".
        String mTimeString = "1";
        byte[] bytes1 = mTimeString.getBytes();
        System.arraycopy(bytes1, 0, mTime, 0, bytes1.length);

        byte[] key = newKey;
        mTime = SmartHomeUtil.decodeKey(mTime, key);

        byte[] cmdDevice = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd(cmd)
                .setDataLen(dataLen)
                .setPrayload(mTime)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdDevice);
        LogUtil.i("连接命令："+SmartHomeUtil.bytesToHexString(cmdDevice));
        LogUtil.i("转成16进制："+SmartHomeUtil.bytesToHexString(bytes1));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private Timer mTimer;
    private TimerTask timerTask;

    /**
     * Reuses one Timer and cancels the previous task first, so at most one periodic scan task is
     * scheduled at a time.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (timerTask != null) {
            timerTask.cancel();  //将原任务从队列中移除
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                //扫描wifi
                wifiManager.startScan();
            }
        };
        //立即执行，每隔10000ms执行一次 run 方法
        mTimer.schedule(timerTask, 0, 10000);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler work, including the delayed sendCmdConnect posted by message 5, so
        // nothing is sent after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Closes the socket only if connectServer created a client.
        if (mClientUtil != null) {
            SocketClientUtil.close(mClientUtil);
        }
        super.onDestroy();
    }

    /**
     * Cancels the Timer and its task and clears mTimer, so the next startTimer builds a fresh
     * Timer.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            timerTask.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }


    public void handlePasswordError() {
        if (lastWifiConfiguration != null) {
            AccessPoint accessPoint = new AccessPoint(lastWifiConfiguration);
            accessPoint.setPasswordError(true);
        }
    }

    /**
     * Builds the list in a new local list and swaps it into lastAccessPoints only at the end, so
     * readers never see it half built.
     */
    private void updateAccessPoints() {
        final List<AccessPoint> accessPoints = new ArrayList<>();
        List<ScanResult> results = wifiManager.getScanResults();

        // A network id of -1 means the phone is not joined to a saved network, so no configuration
        // is looked up.
        if (lastWifiInfo != null && lastWifiInfo.getNetworkId() != -1) {
            lastWifiConfiguration = getWifiConfigurationForNetworkId(lastWifiInfo.getNetworkId());
        }

        if (results != null) {
            for (ScanResult result : results) {
                // Ignore hidden networks.
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }

                AccessPoint accessPoint = new AccessPoint(getApplicationContext(), result);

                // Duplicates, as judged by AccessPoint.equals, are kept once; the first result
                // seen wins.
                if (accessPoints.contains(accessPoint)) {
                    continue;
                }

                // Attaches the saved configuration whose SSID equals the quoted SSID, as saved
                // configurations store it with quotes.
                List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
                if (wifiConfigurations != null) {
                    for (WifiConfiguration configuration : wifiConfigurations) {
                        if (accessPoint.getQuotedSSID().equals(configuration.SSID)) {
                            accessPoint.setWifiConfiguration(configuration);
                        }
                    }
                }

                NetworkInfo lastNet = lastNetworkInfo;
                WifiInfo lastWifiInf = lastWifiInfo;
                // Marks the network the phone is on, using the state captured in onCreate or
                // updateNetworkInfo.
                if (lastWifiInf != null && lastNet != null) {
                    //都在
                    accessPoint.update(lastWifiConfiguration, lastWifiInf, lastNet);
                }
                // Leaves out 5 GHz networks: frequencies strictly between 4900 and 5900 MHz, or
                // names ending in "5G" in any case; for example 5180 MHz or "Home-5g" is skipped,
                // while 2412 MHz "Home" is kept.
                if ((accessPoint.frequency > 4900 && accessPoint.frequency < 5900) || accessPoint.ssid.toUpperCase().endsWith("5G")) {
                    //5G wifi过滤掉
                    continue;
                }
                accessPoints.add(accessPoint);
            }
        }

        // Order comes from AccessPoint's natural ordering.
        Collections.sort(accessPoints);

        lastAccessPoints = accessPoints;
    }


    /**
     * A null networkInfo keeps the previous value, while the Wi-Fi info and the matching saved
     * configuration are always read again.
     */
    public void updateNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            lastNetworkInfo = networkInfo;
        }
        lastWifiInfo = wifiManager.getConnectionInfo();
        int networkId = lastWifiInfo.getNetworkId();
        if (lastWifiInfo != null && lastWifiInfo.getNetworkId() != -1) {
            lastWifiConfiguration = getWifiConfigurationForNetworkId(lastWifiInfo.getNetworkId());
        }

        boolean updated = false;
        // Every access point gets the new state; the list is re-sorted only if at least one update
        // call returned true.
        for (AccessPoint accessPoint : lastAccessPoints) {
            if (accessPoint.update(lastWifiConfiguration, lastWifiInfo, lastNetworkInfo)) {
                updated = true;
            }
        }
        if (updated) {
            Collections.sort(lastAccessPoints);
        }
    }

    //get WifiConfiguration by networkid
    private WifiConfiguration getWifiConfigurationForNetworkId(int networkId) {
        // Linear search of the saved networks; returns null when there are none or none has the
        // given id.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (lastWifiInfo != null && networkId == config.networkId) {
                    return config;
                }
            }
        }
        return null;
    }


    //get NetworkInfo
    public NetworkInfo getActiveNetworkInfo() {
        // Returns null when the connectivity service is missing or no network is active.
        NetworkInfo netInfo = null;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            netInfo = mConnectivityManager.getActiveNetworkInfo();
        }
        return netInfo;
    }

    @OnClick({R.id.iv_switch_wifi, R.id.btn_next, R.id.iv_switch_password,R.id.tv_setwifi_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_wifi:
                setCold(etSsid);
                break;
            case R.id.btn_next:
                // Next validates the SSID: not empty, accepted by SmartHomeUtil.isWiFiLetter, and
                // at most 16 bytes in the platform default charset.
                ssid = etSsid.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    toast(R.string.不能为空);
                    return;
                }
                if (!SmartHomeUtil.isWiFiLetter(ssid)) {
                    toast(R.string.m177输入格式不正确);
                    return;
                }
                byte[] ssidBytes = ssid.getBytes();
                if (ssidBytes.length > 16) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                // Pads to the fixed 16-byte field: "Home" gives 4 bytes followed by 12 zero bytes.
                ssidByte = new byte[16];
                System.arraycopy(ssidBytes, 0, ssidByte, 0, ssidBytes.length);
                wifiPassWord = etPassword.getText().toString().trim();
                // The password is trimmed and checked the same way, and is also limited to 16
                // bytes.
                if (!SmartHomeUtil.isWiFiLetter(wifiPassWord)) {
                    toast(R.string.m177输入格式不正确);
                    return;
                }
                byte[] wifiKeyBytes = wifiPassWord.getBytes();
                if (wifiKeyBytes.length > 16) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                wifiKeyByte = new byte[16];
                System.arraycopy(wifiKeyBytes, 0, wifiKeyByte, 0, wifiKeyBytes.length);

                // Marks the Wi-Fi group as pending so save and the reply chain send command 0x13.
                isEditWifi = true;

                save();
                break;
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;
            case R.id.tv_setwifi_guide:
                //连接配网小贴士
                jumpTo(WifiConfigGuideActivity.class, false);
                break;
        }
    }

    /**
     * With no group marked, offers to leave, sending the exit command first; otherwise asks for
     * confirmation before sending.
     */
    private void save() {
        if (!isEditInfo&&!isEditInterNet&&!isEditWifi&&!isEditUrl&&!isEditCharging){
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), v -> {
                        // The exit frame is queued before finish so that it goes out on the socket
                        // that onDestroy closes.
                        sendCmdExit();
                        finish();
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
            return;
        }
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setWidth(0.8f)
                .setText(getString(R.string.ahtool_wifi_start))
                .setPositive(getString(R.string.all_ok), v -> {
                    // Sends only the first pending group in this order; the reply to each set
                    // command sends the next pending one.
                    if (isEditInfo){
                        setInfo();
                    }else if (isEditInterNet){
                        setInternt();
                    }else if (isEditWifi){
                        setWifi();
                    }else if (isEditUrl){
                        setUrl();
                    }else {
                        setCharging();
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * Shows the saved-network drop-down under the given view, sized to its width.
     */
    private void setCold(View view) {
        // 一个自定义的布局，作为显示的内容
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {

                @Override
                protected void initView() {
                    List<String> wifiNames = new ArrayList<>();
                    for (int i = 0; i < lastAccessPoints.size(); i++) {
                        AccessPoint accessPoint = lastAccessPoints.get(i);
                        wifiNames.add(accessPoint.ssid);
                    }
                    RecyclerView recyclerview = getContentView().findViewById(R.id.recyclerview);
                    recyclerview.setLayoutManager(new LinearLayoutManager(ChargeWifiActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter stringAdapter = new ComenStringAdapter(R.layout.item_text, wifiNames);
                    recyclerview.setAdapter(stringAdapter);
                    // Picking a name fills the SSID field and the ssid field, then closes the
                    // popup; the bytes are built only when Next is pressed.
                    stringAdapter.setOnItemClickListener((adapter, view, position) -> {
                        String item = stringAdapter.getItem(position);
                        ssid = item;
                        etSsid.setText(item);
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {
                }
            };
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        wifiWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Toggles between visible and hidden password input; both states use the same icon.
     */
    public void clickPasswordSwitch() {
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
        } else {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
        }
        // Moves the cursor to the end, since changing the input type can move it.
        if (etPassword.getText().length() > 0) {
            etPassword.setSelection(etPassword.getText().length());
        }
    }

    /**
     * Raw slices of the 0x01 reply, kept so setInfo can send them back unchanged; infoLength is
     * that reply's payload length.
     */
    private byte[] idByte;
    private byte[] lanByte;
    private byte[] cardByte;
    private byte[] rcdByte;
    private int infoLength;
    private byte[] versionByte;
    private byte[] zoneByte;

    /**
     * Slices of the 0x02 reply for setInternt; internetLength is its payload length.
     */
    private byte[] ipByte;
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] macByte;
    private byte[] dnsByte;
    private byte[] netModeByte;
    private int internetLength;

    /**
     * Remaining slices of the 0x03 reply, sent back unchanged by setWifi next to the SSID and
     * password.
     */
    private byte[] bltNameByte;
    private byte[] bltPwdByte;
    private byte[] name4GByte;
    private byte[] pwd4GByte;
    private byte[] apn4GByte;
    private int wifiLength;


    /**
     * Slices of the 0x04 reply for setUrl; urlByte is also replaced by the server-address dialog.
     */
    private byte[] urlByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] pingByte;
    private byte[] intervalByte;
    private int urlLength;


    /**
     * Slices of the 0x05 reply for setCharging; the optional ones stay null when the reply is too
     * short to hold them.
     */
    private byte[] modeByte;
    private byte[] maxCurrentByte;
    private byte[] rateByte;
    private byte[] tempByte;
    private byte[] powerByte;
    private byte[] timeByte;
    private byte[] chargingEnableByte;
    private byte[] powerdistributionByte;
    private int chargingLength;
    private byte[] wiringByte;
    private byte[] solarByte;
    private byte[] ammeterByte;
    private byte[] ammeterTypeByte;

    private byte[] solarCurrentByte;
    private byte[] unLockTypeByte;


    /**
     * The whole 0x06 payload, kept with its length.
     */
    private byte[] lockByte;
    private int lockLength;
    private String url;
    private String tips;

    /**
     * 接收分解并解密消息
     *
     * @param buf 收到的原始数据
     */
    private void parseReceivData(byte[] buf) {
        // A null frame is only written to the log file, with no message to the user.
        if (buf == null) {
            LogToFile.instance().addLogToFile(getString(R.string.inverterset_set_no_blank));
            return;
        }

        int length = buf.length;

        if (length > 4) {
            // Frame checks: bytes 0 and 1 must be 90 and the last byte 0x88; frames that fail are
            // dropped without notice.
            if (buf[0] == (byte) 90 && buf[1] == (byte) 90 && buf[length - 1] == (byte) 0x88) {
                byte command = buf[4];
                // The checksum sits just before the end byte and must match
                // SmartHomeUtil.getCheckSum over the frame; on mismatch the frame is dropped.
                byte sum = SmartHomeUtil.getCheckSum(buf);  // 校验码
                byte checkSum = buf[length - 2];
                if (sum != checkSum) {
                    int sum1 = checkSum;
                    LogUtil.d("数据校验失败-->返回校验数据：" + sum1 + "真实数据校验:" + sum);
                    return;
                }


                // Eight bytes is the smallest frame that holds the six header bytes, the checksum
                // and the end byte.
                if (length < 8) {
                    LogUtil.d("数据长度不符");
                    return;
                }
                byte dataLength = buf[5];
                // dataLength is a signed byte, so payloads over 127 bytes read as negative and are
                // always rejected. The payload must also fit before the checksum: a 0x03 reply
                // needs dataLength 112 and a frame of at least 6 + 112 + 2 = 120 bytes.
                if (dataLength < minPayloadLength(command) || 6 + dataLength > length - 2) {
                    LogUtil.d("数据长度不符：" + dataLength);
                    return;
                }
                byte[] decodeSet = new byte[dataLength];
                System.arraycopy(buf, 6, decodeSet, 0, dataLength);
                // Handshake replies are decoded with oldKey and all others with newKey, but only
                // after sendCmdConnect has set encryption to 1.
                if (encryption == 1) {
                    if (command == (byte) 0xA0) {//连接
                        decodeSet = SmartHomeUtil.decodeKey(decodeSet, oldKey);
                    } else {
                        decodeSet = SmartHomeUtil.decodeKey(decodeSet, newKey);
                    }
                }
                Log.d("zhangsan", "cmd " + command + " payload length " + decodeSet.length);
                // Byte values above 0x7F need the cast, since a Java byte is signed and 0xA0
                // unqualified is the int 160.
                if (command==(byte) 0xA0){
                    // The device type from this reply is what every later command sends back.
                    devType = buf[2];
                    byte flag = decodeSet[0];

                    Mydialog.Dismiss();

                    // A zero flag means the device refused the handshake: the screen closes. Any
                    // other value starts the read chain with group 0x01.
                    if (flag==0){
                        isAllowed=false;
                        T.make(getString(R.string.mwifi连接失败_ios),this);
                        finish();
                    }else {
                        isAllowed=true;
                        T.make(getString(R.string.m169连接成功),this);
                        getDeviceInfo((byte) 0x01);
                        return;
                    }
                    return;
                }
                // The exit reply closes the socket; its flag is not checked.
                if (command==(byte) 0xA1){
                    byte flag = decodeSet[0];
                    //退出确定
                    SocketClientUtil.close(mClientUtil);
                    return;
                }
                // Offsets read below are safe because minPayloadLength has already ensured the
                // payload is long enough for the fixed fields of each group.
                switch (command) {
                    // Group 0x01: id at 0 to 19, one byte at 20, six bytes at 21 to 26, one byte
                    // at 27; a 24-byte slice at 28 when the payload is at least 52 bytes, and a
                    // 10-byte slice at 52 when it is at least 62.
                    case 0x01:
                        infoLength = dataLength;
                        idByte = new byte[20];
                        System.arraycopy(decodeSet, 0, idByte, 0, 20);
                        lanByte = new byte[1];
                        System.arraycopy(decodeSet, 20, lanByte, 0, 1);
                        cardByte = new byte[6];
                        System.arraycopy(decodeSet, 21, cardByte, 0, 6);
                        rcdByte = new byte[1];
                        System.arraycopy(decodeSet, 27, rcdByte, 0, 1);

                        if (dataLength>=52){
                            versionByte = new byte[24];
                            System.arraycopy(decodeSet, 28, versionByte, 0, 24);
                            String chargeVersion = SmartHomeUtil.ByteToString(versionByte);
                        }
                        if (dataLength>=62){
                            zoneByte = new byte[10];
                            System.arraycopy(decodeSet, 52, zoneByte, 0, 10);
                            String gTZone = SmartHomeUtil.ByteToString(zoneByte);
                        }
                        getDeviceInfo((byte) 0x02);
                        break;
                    // Group 0x02: five 15-byte text fields plus a 17-byte field at 45, ending at
                    // 76; a one-byte field at 77 exists only when the payload is longer than 77.
                    case 0x02:
                        internetLength = dataLength;
                        ipByte = new byte[15];
                        System.arraycopy(decodeSet, 0, ipByte, 0, 15);
                        gatewayByte = new byte[15];
                        System.arraycopy(decodeSet, 15, gatewayByte, 0, 15);
                        maskByte = new byte[15];
                        System.arraycopy(decodeSet, 30, maskByte, 0, 15);
                        macByte = new byte[17];
                        System.arraycopy(decodeSet, 45, macByte, 0, 17);
                        dnsByte = new byte[15];
                        System.arraycopy(decodeSet, 62, dnsByte, 0, 15);
                        if (dataLength>77){
                            netModeByte = new byte[1];
                            System.arraycopy(decodeSet, 77, netModeByte, 0, 1);
                            String netMode = SmartHomeUtil.ByteToString(netModeByte);
                        }
                        getDeviceInfo((byte) 0x03);
                        break;
                    // Group 0x03: seven 16-byte fields back to back, 7 × 16 = 112 bytes; the first
                    // two fill the SSID and password boxes when they are not empty.
                    case 0x03:
                        wifiLength = dataLength;
                        ssidByte = new byte[16];
                        System.arraycopy(decodeSet, 0, ssidByte, 0, 16);
                        String wifiSsid = SmartHomeUtil.ByteToString(ssidByte);
                        if (!TextUtils.isEmpty(wifiSsid)){
                            etSsid.setText(wifiSsid);
                        }

                        wifiKeyByte = new byte[16];
                        System.arraycopy(decodeSet, 16, wifiKeyByte, 0, 16);
                        String wifiPwd = SmartHomeUtil.ByteToString(wifiKeyByte);
                        if (!TextUtils.isEmpty(wifiPwd)){
                            etPassword.setText(wifiPwd);
                        }

                        bltNameByte = new byte[16];
                        System.arraycopy(decodeSet, 32, bltNameByte, 0, 16);
                        bltPwdByte = new byte[16];
                        System.arraycopy(decodeSet, 48, bltPwdByte, 0, 16);

                        name4GByte = new byte[16];
                        System.arraycopy(decodeSet, 64, name4GByte, 0, 16);
                        pwd4GByte = new byte[16];
                        System.arraycopy(decodeSet, 80, pwd4GByte, 0, 16);
                        apn4GByte = new byte[16];
                        System.arraycopy(decodeSet, 96, apn4GByte, 0, 16);

                        getDeviceInfo((byte) 0x04);
                        break;
                    case 0x04:
                        // Group 0x04: a 70-byte address at 0, 20 bytes at 70, then three 4-byte
                        // fields at 90, 94 and 98, ending at 101; the decoded address is kept for
                        // the menu dialog.
                        urlLength = dataLength;
                        urlByte = new byte[70];
                        System.arraycopy(decodeSet, 0, urlByte, 0, 70);
                        url = SmartHomeUtil.ByteToString(urlByte);
                        hskeyByte = new byte[20];
                        System.arraycopy(decodeSet, 70, hskeyByte, 0, 20);
                        heatByte = new byte[4];
                        System.arraycopy(decodeSet, 90, heatByte, 0, 4);
                        pingByte = new byte[4];
                        System.arraycopy(decodeSet, 94, pingByte, 0, 4);
                        intervalByte = new byte[4];
                        System.arraycopy(decodeSet, 98, intervalByte, 0, 4);

                        getDeviceInfo((byte) 0x05);
                        break;
                    // Group 0x05: fixed fields fill bytes 0 to 23; each later optional byte is
                    // read only when the payload reaches past its offset.
                    case 0x05:
                        chargingLength = dataLength;
                        modeByte = new byte[1];
                        System.arraycopy(decodeSet, 0, modeByte, 0, 1);
                        maxCurrentByte = new byte[2];
                        System.arraycopy(decodeSet, 1, maxCurrentByte, 0,2);
                        rateByte = new byte[5];
                        System.arraycopy(decodeSet, 3, rateByte, 0, 5);
                        tempByte = new byte[3];
                        System.arraycopy(decodeSet, 8, tempByte, 0, 3);
                        powerByte = new byte[2];
                        System.arraycopy(decodeSet, 11, powerByte, 0, 2);
                        timeByte = new byte[11];
                        System.arraycopy(decodeSet, 13, timeByte, 0, 11);
                        String time = SmartHomeUtil.ByteToString(timeByte);
                        if (time.contains("-")){
                            String[] split = time.split("-");
                        }

                        if (dataLength>24){
                            chargingEnableByte = new byte[1];
                            System.arraycopy(decodeSet, 24, chargingEnableByte, 0, 1);
                        }

                        if (dataLength>25){
                            powerdistributionByte = new byte[1];
                            System.arraycopy(decodeSet, 25, powerdistributionByte, 0, 1);
                        }

                        if (dataLength>26){
                            wiringByte = new byte[1];
                            System.arraycopy(decodeSet, 26, wiringByte, 0, 1);
                            String wire = SmartHomeUtil.ByteToString(wiringByte);
                        }

                        // The two bytes at 28 and 29 are read only when the payload is longer than
                        // 29, and they replace the single entry in solarBeans.
                        if (dataLength>27){
                            solarByte = new byte[1];
                            System.arraycopy(decodeSet, 27, solarByte, 0, 1);
                            if (dataLength>29){
                                solarCurrentByte = new byte[2];
                                solarBeans.clear();
                                System.arraycopy(decodeSet, 28, solarCurrentByte, 0, 2);
                                String dealCurrent = SmartHomeUtil.ByteToString(solarCurrentByte);
                                SolarBean solarBean = new SolarBean();
                                solarBean.setValue(dealCurrent);
                                solarBean.setType(3);
                                solarBean.setKey(getString(R.string.m电流限制)+"(A)");
                                solarBeans.add(solarBean);
                            }
                        }

                        // The 12-byte slice at 30 needs the payload to reach byte 41, that is a
                        // length of at least 42.
                        if (dataLength>=42){
                            ammeterByte = new byte[12];
                            System.arraycopy(decodeSet, 30, ammeterByte, 0, 12);
                        }

                        if (dataLength>42){
                            ammeterTypeByte = new byte[1];
                            System.arraycopy(decodeSet, 42, ammeterTypeByte, 0, 1);
                        }
                        if (dataLength>43){
                            unLockTypeByte = new byte[1];
                            System.arraycopy(decodeSet, 43, unLockTypeByte, 0, 1);
                        }

                        getDeviceInfo((byte) 0x06);
                        break;
                    // Group 0x06 ends the read chain: no further request is sent, and its whole
                    // payload is kept as the lock string.
                    case 0x06:

                        lockLength = dataLength;
                        lockByte = new byte[dataLength];
                        System.arraycopy(decodeSet, 0, lockByte, 0, dataLength);
                        String dealLockType = SmartHomeUtil.ByteToString(lockByte);
                        lockBeans.clear();
                        // Each character gives one entry, with a gun id counting from 1 and a
                        // letter label from SmartHomeUtil.getLetter at the same index: three
                        // characters give guns 1, 2 and 3.
                        if (!TextUtils.isEmpty(dealLockType)){
                            char[] chars = dealLockType.toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                LockBean lockBean = new LockBean();
                                lockBean.setType(4);
                                lockBean.setKey(SmartHomeUtil.getLetter().get(i)+" "+getString(R.string.枪));
                                int j = i+1;
                                lockBean.setGunId(j);
                                lockBean.setIndex(i);
                                lockBeans.add(lockBean);
                            }
                        }else {
                            LockBean lockBean = new LockBean();
                            lockBean.setValue("");
                            lockBean.setGunId(1);
                            lockBean.setType(4);
                            lockBean.setKey(SmartHomeUtil.getLetter().get(0)+" "+getString(R.string.枪));
                            lockBeans.add(lockBean);
                        }
                        break;
                    // Reply to 0x11: if a later group is pending, that group is sent and the
                    // method returns; the result byte is only read once no later group remains.
                    case (byte) 0x11:
                        //设置参数返回
                        if (isEditInterNet){
                            setInternt();
                            return;
                        }
                        if (isEditWifi){
                            setWifi();
                            return;
                        }
                        if (isEditUrl){
                            setUrl();
                            return;
                        }
                        if (isEditCharging){
                            setCharging();
                        }else {
                            // Result 1 sends exit and opens the finish screen; any other value
                            // sends exit and closes this screen.
                            byte set = decodeSet[0];
                            if (set==1){
                                T.make(getString(R.string.m243设置成功),this);
                                sendCmdExit();
                                ConfigFinish();
                            }else {
                                T.make(getString(R.string.m244设置失败),this);
                                sendCmdExit();
                                finish();
                            }
                        }
                        break;
                    // Reply to 0x12 follows the same chain, checking only the groups after the
                    // network group.
                    case (byte) 0x12:
                        //设置参数返回
                        if (isEditWifi){
                            setWifi();
                            return;
                        }
                        if (isEditUrl){
                            setUrl();
                            return;
                        }
                        if (isEditCharging){
                            setCharging();
                        }else {
                            byte set = decodeSet[0];
                            if (set==1){
                                T.make(getString(R.string.m243设置成功),this);
                                sendCmdExit();
                                ConfigFinish();
                            }else {
                                T.make(getString(R.string.m244设置失败),this);
                                sendCmdExit();
                                finish();
                            }
                        }
                        break;
                    // Reply to 0x13 checks only the address and charging groups that come after
                    // Wi-Fi.
                    case (byte) 0x13:
                        //设置参数返回
                        if (isEditUrl){
                            setUrl();
                            return;
                        }
                        if (isEditCharging){
                            setCharging();
                        }else {
                            byte set = decodeSet[0];
                            if (set==1){
                                T.make(getString(R.string.m243设置成功),this);
                                sendCmdExit();
                                ConfigFinish();
                            }else {
                                T.make(getString(R.string.m244设置失败),this);
                                sendCmdExit();
                                finish();
                            }
                        }
                        break;
                    // Reply to 0x14 can hand over only to the charging group.
                    case (byte) 0x14:
                        //设置参数返回
                        if (isEditCharging){
                            setCharging();
                        }else {
                            byte set = decodeSet[0];
                            if (set==1){
                                T.make(getString(R.string.m243设置成功),this);
                                sendCmdExit();
                                ConfigFinish();
                            }else {
                                T.make(getString(R.string.m244设置失败),this);
                                sendCmdExit();
                                finish();
                            }
                        }
                        break;
                    // Reply to 0x15 always ends the chain with its result byte.
                    case (byte) 0x15:
                        //设置参数返回
                        byte set = decodeSet[0];
                        if (set==1){
                            T.make(getString(R.string.m243设置成功),this);
                            sendCmdExit();
                            ConfigFinish();
                        }else {
                            T.make(getString(R.string.m244设置失败),this);
                            sendCmdExit();
                            finish();
                        }
                        break;
                    // Any value other than 1 shows a failure message; nothing else changes.
                    case (byte) 0x16:
                        byte lock = decodeSet[0];
                        if (lock!=1){
                            T.make(getString(R.string.all_failed),this);
                        }
                        break;
                }

            }
        }else {
            // Reached only for frames of 4 bytes or fewer.
            toast(R.string.m367读取数据失败);
            LogToFile.instance().addLogToFile("数据长度小于4，校验失败");
        }
    }

    /**
     * Smallest payload each reply needs so that the fixed offsets read in parseReceivData stay in
     * bounds: 28 = 27 + 1 for 0x01, 77 = 62 + 15 for 0x02, 112 = 96 + 16 for 0x03, 102 = 98 + 4
     * for 0x04, 24 = 13 + 11 for 0x05. For 0x06 it is 0, since the whole payload is copied. For
     * every other command it is 1, since set replies read byte 0.
     */
    private static int minPayloadLength(byte command) {
        switch (command) {
            case 0x01:
                return 28;
            case 0x02:
                return 77;
            case 0x03:
                return 112;
            case 0x04:
                return 102;
            case 0x05:
                return 24;
            case 0x06:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Passes devId on as "chargingId" and closes this screen, so Back does not return to it.
     */
    private void ConfigFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        intent.putExtra("chargingId",devId);
        startActivity(intent);
        finish();
    }

    /**
     * Receives SocketClientUtil events by message code on the main looper, so parseReceivData and
     * the UI changes it makes run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://连接成功
                    Log.d("zhangsan", "连接成功");
                    isConnected = true;
                    break;
                case 0://连接关闭
                    Log.d("zhangsan", "连接关闭");
                    break;
                case 2://发送消息
                    Log.d("zhangsan", "发送消息");
                    break;
                case 3://返回字符串消息
                    Log.d("zhangsan", "回应字符串消息" + (String) msg.obj);
                    break;
                case 7://返回字节消息
                    byte[] buf = (byte[]) msg.obj;
                    parseReceivData(buf);
                    Log.d("zhangsan", "回应字节消息");
                    break;
                case 4://socket已连接
                    Log.d("zhangsan", "socket已连接");
                    break;
                case 5://已连接发消息标识
                    Log.d("zhangsan", "socket已连接发送消息");
                    // Sends the handshake 3500 ms after the socket reports it is ready; onDestroy
                    // removes this post if the screen closes first.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                // Code 101 reconnects: it shows the dialog again and opens a new client.
                case 101://重新连接
                    connectSendMsg();
                    break;
                // Any socket error closes the screen.
                case -1:
                    String errorInfo = (String) msg.obj;
                    Log.d("zhangsan", "异常退出：" + errorInfo);
                    isConnected = false;
                    toast(R.string.m122不可用);
                    finish();
                    break;
            }
        }
    };

    /**
     * Sends the 0x01 slices back as command 0x11 with the length the device reported, so the
     * payload keeps that size.
     */
    private void setInfo() {
        byte encryption = this.encryption;
        byte devType = this.devType;
        // infoLength comes from an accepted reply, so it lies between 28 and 127 and fits in a
        // byte.
        byte dataLen = (byte) infoLength;
        byte[] prayload = new byte[infoLength];

        // When infoLength exceeds 52 the 10-byte slice must also be present; otherwise the four
        // leading slices must be. A missing one shows the failure message and nothing is sent.
        if (infoLength>52){
            if (idByte==null||lanByte==null||cardByte==null||rcdByte==null||zoneByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }else if (infoLength>28){
            if (idByte==null||lanByte==null||cardByte==null||rcdByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }else {
            if (idByte==null||lanByte==null||cardByte==null||rcdByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }

        // Fields go back at their reply offsets: 0, 20, 21 and 27.
        System.arraycopy(idByte, 0, prayload, 0, idByte.length);//id
        System.arraycopy(lanByte, 0, prayload, idByte.length, lanByte.length);//lan
        System.arraycopy(cardByte, 0, prayload, idByte.length + lanByte.length, cardByte.length);//卡id
        System.arraycopy(rcdByte, 0, prayload, idByte.length + lanByte.length + cardByte.length, rcdByte.length);//rcd
        if (infoLength>28){
            System.arraycopy(zoneByte, 0, prayload, idByte.length + lanByte.length + cardByte.length+rcdByte.length, zoneByte.length);//zone
        }

        byte[] key = newKey;
        prayload = SmartHomeUtil.decodeKey(prayload, key);

        byte[] cmdSetInfo = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0x11)
                .setDataLen(dataLen)
                .setPrayload(prayload)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdSetInfo);
        LogUtil.i("信息参数设置："+SmartHomeUtil.bytesToHexString(cmdSetInfo));
    }

    /**
     * Sends the 0x02 slices back as command 0x12 at their reply offsets 0, 15, 30, 45 and 62, plus
     * 77 when the reply had that byte.
     */
    private void setInternt() {
        byte encryption = this.encryption;
        byte devType = this.devType;
        byte dataLen = (byte) internetLength;
        byte[] prayload = new byte[internetLength];

        // The one-byte field is required only when the reply held it, that is when internetLength
        // exceeds 77.
        if (internetLength>77){
            if (ipByte==null||gatewayByte==null||maskByte==null||macByte==null||dnsByte==null||netModeByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }else {
            if (ipByte==null||gatewayByte==null||maskByte==null||macByte==null||dnsByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }

        System.arraycopy(ipByte, 0, prayload, 0, ipByte.length);//ip
        System.arraycopy(gatewayByte, 0, prayload, ipByte.length, gatewayByte.length);//gateway
        System.arraycopy(maskByte, 0, prayload, ipByte.length + gatewayByte.length, maskByte.length);//mask
        System.arraycopy(macByte, 0, prayload, ipByte.length + gatewayByte.length + maskByte.length, macByte.length);//mac
        System.arraycopy(dnsByte, 0, prayload, ipByte.length + gatewayByte.length + maskByte.length+macByte.length, dnsByte.length);//dns
        if (internetLength>77){
            System.arraycopy(netModeByte, 0, prayload, ipByte.length + gatewayByte.length + maskByte.length+macByte.length+dnsByte.length, netModeByte.length);//netMode
        }


        byte[] key = newKey;
        prayload = SmartHomeUtil.decodeKey(prayload, key);

        byte[] cmdSetInternet = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0x12)
                .setDataLen(dataLen)
                .setPrayload(prayload)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdSetInternet);
        LogUtil.i("网络设置："+SmartHomeUtil.bytesToHexString(cmdSetInternet));
    }


    /**
     * Sends command 0x13 with a fixed 112-byte payload built from the seven 16-byte fields; any
     * missing field cancels the send with a failure message.
     */
    private void setWifi() {
        byte encryption = this.encryption;
        byte devType = this.devType;
        byte dataLen = (byte) 112;
        byte[] prayload = new byte[112];
        if (ssidByte==null||wifiKeyByte==null||bltNameByte==null||bltPwdByte==null||name4GByte==null
                ||pwd4GByte==null||apn4GByte==null){
            T.make(R.string.m244设置失败,this);
            return;
        }
        // Each offset is the sum of the lengths before it, so the fields land at 0, 16, 32 and so
        // on up to 96.
        System.arraycopy(ssidByte, 0, prayload, 0, ssidByte.length);
        System.arraycopy(wifiKeyByte, 0, prayload, ssidByte.length, wifiKeyByte.length);
        System.arraycopy(bltNameByte, 0, prayload, ssidByte.length + wifiKeyByte.length, bltNameByte.length);
        System.arraycopy(bltPwdByte, 0, prayload, ssidByte.length + wifiKeyByte.length+bltNameByte.length, bltPwdByte.length);
        System.arraycopy(name4GByte, 0, prayload, ssidByte.length + wifiKeyByte.length + bltNameByte.length+bltPwdByte.length, name4GByte.length);
        System.arraycopy(pwd4GByte, 0, prayload, ssidByte.length + wifiKeyByte.length + bltNameByte.length+bltPwdByte.length+name4GByte.length, pwd4GByte.length);
        System.arraycopy(apn4GByte, 0, prayload, ssidByte.length + wifiKeyByte.length + bltNameByte.length+bltPwdByte.length+name4GByte.length+pwd4GByte.length, apn4GByte.length);

        byte[] key = newKey;
        prayload = SmartHomeUtil.decodeKey(prayload, key);

        byte[] cmdSetWifi = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0x13)
                .setDataLen(dataLen)
                .setPrayload(prayload)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdSetWifi);
        LogUtil.i("wif设置："+SmartHomeUtil.bytesToHexString(cmdSetWifi));
    }

    /**
     * Sends command 0x14 with a fixed 102-byte payload: the 70-byte address at 0, then the slices
     * at 70, 90, 94 and 98, the same layout the 0x04 reply used.
     */
    private void setUrl() {
        byte encryption = this.encryption;
        byte devType = this.devType;
        byte dataLen = (byte) 102;
        byte[] prayload = new byte[102];
        if (urlByte==null||hskeyByte==null||heatByte==null||pingByte==null||intervalByte==null){
            T.make(R.string.m244设置失败,this);
            return;
        }
        System.arraycopy(urlByte, 0, prayload, 0, urlByte.length);//url
        System.arraycopy(hskeyByte, 0, prayload, 70, hskeyByte.length);//hskey
        System.arraycopy(heatByte, 0, prayload, 90, heatByte.length);//heat
        System.arraycopy(pingByte, 0, prayload, 94, pingByte.length);//ping
        System.arraycopy(intervalByte, 0, prayload, 98, intervalByte.length);//interval

        byte[] key = newKey;
        prayload = SmartHomeUtil.decodeKey(prayload, key);

        byte[] cmdSetUrl = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0x14)
                .setDataLen(dataLen)
                .setPrayload(prayload)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdSetUrl);
        LogUtil.i("设置url："+SmartHomeUtil.bytesToHexString(cmdSetUrl));
    }

    /**
     * Pending groups for save and the set-reply chain; Next sets isEditWifi and the server-address
     * dialog sets isEditUrl. No code here clears them.
     */
    private boolean isEditInfo=false;
    private boolean isEditInterNet=false;
    private boolean isEditWifi=false;
    private boolean isEditUrl=false;
    private boolean isEditCharging=false;
    /**
     * Sends the 0x05 slices back as command 0x15, with the payload as long as the device reported,
     * so each optional field is written only when that length reaches it.
     */
    private void setCharging() {
        byte encryption = this.encryption;
        byte devType = this.devType;
        byte dataLen = (byte) chargingLength;
        byte[] prayload = new byte[chargingLength];

        // The six fixed fields of bytes 0 to 23 are always required.
        if (modeByte==null||maxCurrentByte==null||rateByte==null||tempByte==null||powerByte==null||timeByte==null){
            T.make(R.string.m244设置失败,this);
            return;
        }

        // Each optional field is required only when chargingLength is past its offset, the same
        // thresholds parseReceivData used to read it.
        if (chargingLength>24){
            if (chargingEnableByte==null||powerdistributionByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }
        if (chargingLength>26){
            if (wiringByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }
        if (chargingLength>27){
            if (solarByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }

        if (chargingLength>29){
            String solar = SmartHomeUtil.ByteToString(solarByte);
            int s = 0;
            try {
                s = Integer.parseInt(solar);
            }catch (NumberFormatException e){

            }
            if (s < 0) {
                s=1;
            }
            if (s==2 && solarCurrentByte==null){
                T.make(R.string.m244设置失败,this);
            }
        }

        if (chargingLength>30){
            if (ammeterByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }

        if (chargingLength>43){
            if (ammeterTypeByte==null||unLockTypeByte==null){
                T.make(R.string.m244设置失败,this);
                return;
            }
        }

        // Offsets match the 0x05 reply: 0, 1, 3, 8, 11 and 13, then 24 to 43 for the optional
        // bytes.
        System.arraycopy(modeByte, 0, prayload, 0, modeByte.length);
        System.arraycopy(maxCurrentByte, 0, prayload, 1, maxCurrentByte.length);
        System.arraycopy(rateByte, 0, prayload, 3, rateByte.length);
        System.arraycopy(tempByte, 0, prayload, 8, tempByte.length);
        System.arraycopy(powerByte, 0, prayload, 11, powerByte.length);
        System.arraycopy(timeByte, 0, prayload, 13, timeByte.length);
        if (chargingLength>24){
            System.arraycopy(chargingEnableByte, 0, prayload, 24, chargingEnableByte.length);
            System.arraycopy(powerdistributionByte, 0, prayload, 25, powerdistributionByte.length);
        }
        if (chargingLength>26){
            System.arraycopy(wiringByte, 0, prayload, 26, wiringByte.length);
        }
        if (chargingLength>27){
            System.arraycopy(solarByte, 0, prayload, 27, solarByte.length);
        }
        if (chargingLength>29){
            String solar = SmartHomeUtil.ByteToString(solarByte);
            System.arraycopy(solarCurrentByte, 0, prayload, 28, solarCurrentByte.length);
        }
        if (chargingLength>30){
            System.arraycopy(ammeterByte, 0, prayload, 30, ammeterByte.length);
        }
        if (chargingLength>43){
            System.arraycopy(ammeterTypeByte, 0, prayload, 42, ammeterTypeByte.length);
            System.arraycopy(unLockTypeByte, 0, prayload, 43, unLockTypeByte.length);
        }

        byte[] key = newKey;
        // As with the other set commands, the payload goes through decodeKey with newKey before
        // framing.
        prayload = SmartHomeUtil.decodeKey(prayload, key);

        byte[] cmdSetCharging = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 90)
                .setFrame_2((byte) 90)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0x15)
                .setDataLen(dataLen)
                .setPrayload(prayload)
                .setMsgEnd((byte) 0x88)
                .create();

        mClientUtil.sendMsg(cmdSetCharging);
        LogUtil.i("设置充电参数："+SmartHomeUtil.bytesToHexString(cmdSetCharging));
    }


    /**
     * The setting item edits the server address; the result is only stored, and it is sent when
     * save runs after Next.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            // The dialog is prefilled with the address from the 0x04 reply, or left blank if that
            // has not arrived.
            if (TextUtils.isEmpty(url)){
                url = "";
            }
            CircleDialogUtils.showCustomInputDialog(this, getString(R.string.服务器地址), "", url, getString(R.string.moss12请输入服务器地址_ios), true, 17, getString(R.string.all_ok), new OnInputClickListener() {
                @Override
                public boolean onClick(String text, View v) {
                    if (!TextUtils.isEmpty(text)) {
                        String trim = text.trim();

                        byte[] bytes = trim.getBytes();
                        // The trimmed address must fit the 70-byte field; a shorter one is
                        // zero-padded, so "example.com" fills 11 bytes and leaves 59 zero.
                        if (bytes.length>70){
                            toast(R.string.输入值超出规定长度);
                            return true;
                        }
                        urlByte = new byte[70];
                        System.arraycopy(bytes, 0, urlByte, 0, bytes.length);
                        // Marks the address group as pending so that the save chain sends command
                        // 0x14.
                        isEditUrl=true;
                        url = text;
                    } else {
                        toast(R.string.不能为空);
                    }
                    return true;
                }
            }, getString(R.string.all_no), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return true;
    }
}
