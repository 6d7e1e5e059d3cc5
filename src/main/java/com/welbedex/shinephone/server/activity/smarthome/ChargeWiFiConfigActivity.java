/*
 * Configures a charging pile's Wi-Fi over a socket connection to the server address passed in the
 * intent. onCreate reads the pile and address, creates a session key, collects nearby 2.4 GHz
 * access points and opens the socket. The main-thread handler turns socket events into the connect
 * handshake and hands byte replies to parseData, which decrypts them, reads the protocol version
 * from the handshake reply and fills the SSID and password fields from the device-info reply. The
 * next button pads the edited SSID and password to the widths that version needs, and setWifi
 * sends them along with the stored Bluetooth and 4G fields. A success reply sends the exit command
 * and opens the finish screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Context;
import android.content.Intent;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.server.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 充电桩WIFI配置页面
 */
public class ChargeWiFiConfigActivity extends ChargeConfigBaseActivity {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;
    @BindView(R.id.btn_next)
    Button btnNext;


    private boolean passwordOn = false;   //密码是否开启显示

    /**
     * Port handed to SocketClientUtil.connect together with the ip read from the intent.
     */
    private int port = 8888;
    /**
     * Taken from SmartHomeUtil.commonkeys; it encrypts only the connect command and decrypts only
     * 0xA0 replies.
     */
    private byte[] oldKey; //旧密钥
    /**
     * Created once per activity and sent inside the connect command; every later command and every
     * non-0xA0 reply is encrypted with it.
     */
    private byte[] newKey;//密钥
    private String keys[];
    private String keySfields[];
    /**
     * Set when the advanced settings page is opened, so onResume knows to take the socket back and
     * repeat the handshake.
     */
    private boolean isOtherSetting; // 是否进入其他设置

    /**
     * Rebuilt by updateAccessPoints and read only when the SSID popup is built.
     */
    private List<AccessPoint> lastAccessPoints = new ArrayList<>();
    private boolean isConnected = false;    //socket 是否连接成功

    private byte[] ssidByte;//名称
    private byte[] wifiKeyByte;//wifi密码
    private byte[] bltPwdByte;//蓝牙密码
    private byte[] name4GByte;//4G账户
    private byte[] pwd4GByte;//4G密码
    private byte[] apn4GByte;//APN
    /**
     * Set to 1 by sendCmdConnect before any command is built; parseData decrypts payloads only
     * while it is 1.
     */
    private byte encryption;  //是否密钥加密
    /**
     * Starts at 16 for the handshake and is replaced by the device type from an accepted 0xA0
     * reply.
     */
    private byte devType = 16;
    private String ip;  // 服务器地址
    private boolean isAllowed = false;    //设备是否允许被连接     false 表示不允许连接
    /**
     * Payload length of the last 0x03/0x23 reply, reused as the length field of the set-Wi-Fi
     * command.
     */
    private int wifiLength;

    private CommonPopupWindow wifiWindow;
    private WifiManager wifiManager;
    private NetworkInfo lastNetworkInfo;
    private WifiInfo lastWifiInfo;
    private WifiConfiguration lastWifiConfiguration;

    private ChargingBean.DataBean mCurrentPile;
    private String devId;
    private String pile;

    private SocketClientUtil mClientUtil;// socket连接类
    /**
     * Read from the allow byte of the 0xA0 reply. Below 10 selects commands 0x03/0x13 with 16-byte
     * SSID and 32-byte password fields; 10 or more selects 0x23/0x33 with 30 and 64 bytes.
     */
    private int proversion; //设备协议版本号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_wifi_config);
        ButterKnife.bind(this);

        // Must run before connectSendMsg, because the socket needs ip and the handshake needs
        // devId from the intent.
        initIntent();
        initToobar(toolbar);
        tvTitle.setText(R.string.mShineWiFi配置_ios);
        // The new key has to exist before the handshake, which carries it to the device.
        createNewKey();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // The scan starts only after the location permission callback, so the list built below
            // holds whatever results the system already has; the Wi-Fi switch button rebuilds it
            // later.
            RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), isAllow -> {
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                wifiManager.startScan();
            });
            wifiManager.setWifiEnabled(true);
            // Snapshots of the current connection let updateAccessPoints mark the network the
            // phone is on.
            lastNetworkInfo = getActiveNetworkInfo();
            lastWifiInfo = wifiManager.getConnectionInfo();
        }

        updateAccessPoints();
        connectSendMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the advanced page, socket messages are routed to this handler again and
        // the handshake is repeated, so later replies reach parseData.
        if (isOtherSetting) {
            mClientUtil.switchHandler(mHandler);
            sendCmdConnect();
        }
    }


    //连接发送消息
    private void connectSendMsg() {
        // The progress dialog stays up until parseData gets the 0xA0 reply or the error message
        // closes the page.
        Mydialog.Show(this);
        connectServer();
    }

    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        // When newInstance returns null, no connection is attempted.
        if (mClientUtil != null) mClientUtil.connect(mHandler, ip, port);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // what codes come from SocketClientUtil: 1 and -1 set isConnected, 5 starts the
            // handshake, 7 carries a reply for parseData, and 101 reconnects from scratch.
            switch (msg.what) {
                case 0:
                    //连接关闭
                    Log.d("zhangsan", "连接关闭");
                    break;
                case 1:
                    //已连接
                    isConnected = true;
                    Log.d("zhangsan", "连接成功");
                    break;
                case 7:
                    //回应字节消息
                    byte[] respone = (byte[]) msg.obj;
                    parseData(respone);
                    Log.d("zhangsan", "回应字节消息");
                    break;
                case -1:
                    //异常
                    Log.d("zhangsan", "异常退出：" + (String) msg.obj);
                    isConnected = false;
                    toast(R.string.m122不可用);
                    // A socket error ends the page, because no command can be sent without the
                    // connection.
                    finish();
                    break;
                case 4:
                    //socket已连接
                    Log.d("zhangsan", "socket已连接");
                    break;
                case 5:
                    //socket已连接发送消息
                    Log.d("zhangsan", "socket已连接发送消息");
                    // The handshake is sent 3500 ms after the ready-to-send event, not right away.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 2:
                    //发送消息
                    Log.d("zhangsan", "发送消息");
                    break;
                case 3:
                    //回应字符串消息
                    Log.d("zhangsan", "回应字符串消息" + (String) msg.obj);
                    break;
                case 101:
                    //重新连接
                    connectSendMsg();
                    break;
            }
        }
    };


    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivity =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns null when the connectivity service is unavailable or no network is active.
            return connectivity.getActiveNetworkInfo();
        }
        return null;
    }


    /**
     * Builds the SSID list from the latest scan results and swaps it into lastAccessPoints in one
     * assignment, so the popup never sees a half-built list.
     */
    private void updateAccessPoints() {
        final List<AccessPoint> accessPoints = new ArrayList<>();

        final List<ScanResult> results = wifiManager.getScanResults();

        // A network id of -1 means the phone is not on a saved network, so no configuration is
        // looked up.
        if (lastWifiInfo != null && lastWifiInfo.getNetworkId() != -1) {
            lastWifiConfiguration = getWifiConfigurationForNetworkId(lastWifiInfo.getNetworkId());
        }

        if (results != null) {
            for (ScanResult result : results) {
                // 忽略掉隐藏的 SSID
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                final AccessPoint accessPoint = new AccessPoint(getApplicationContext(), result);
                // 忽略重复的 SSID
                if (accessPoints.contains(accessPoint)) {
                    continue;
                }

                List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();

                if (wifiConfigurations != null) {
                    for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
                        // Saved configurations keep the SSID in double quotes, which is why the
                        // quoted form is compared.
                        if (accessPoint.getQuotedSSID().equals(wifiConfiguration.SSID)) {
                            accessPoint.setWifiConfiguration(wifiConfiguration);
                        }
                    }
                }
                if (lastWifiInfo != null && lastNetworkInfo != null) {
                    accessPoint.update(lastWifiConfiguration, lastWifiInfo, lastNetworkInfo);
                }

                // Drops 5 GHz networks: a 5180 MHz access point is skipped because 4900 < 5180 <
                // 5900, and so is a 2437 MHz one named "home_5g", because upper-cased it ends in
                // "5G".
                if ((accessPoint.frequency > 4900 && accessPoint.frequency < 5900) || accessPoint.ssid.toUpperCase().endsWith("5G")) continue;
                accessPoints.add(accessPoint);
            }
        }

        // Sorted with AccessPoint's own ordering before it is published.
        Collections.sort(accessPoints);
        lastAccessPoints = accessPoints;
    }

    /**
     * Linear search of the saved networks by id; returns null when there is no list or no match.
     */
    private WifiConfiguration getWifiConfigurationForNetworkId(int networkId) {
        final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

        if (configuredNetworks != null) for (final WifiConfiguration config : configuredNetworks) {
            if (lastWifiInfo != null && networkId == config.networkId) {
                return config;
            }
        }

        return null;
    }

    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        // The pile arrives as JSON and is kept as a bean so it can be re-serialized for the
        // advanced page.
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    private void initResource() {
        keys = new String[]{getString(R.string.network_connection_method), getString(R.string.mWifi名称),
                getString(R.string.mWifi密码), "", getString(R.string.network_mode), getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.m161DNS地址)};
        // Each keySfields entry is the field name for the keys label at the same index, blank
        // entries included.
        keySfields = new String[]{"G_NetType", "G_WifiSSID", "G_WifiPassword", "", "G_NetworkMode", "gateway", "mask", "dns"};
    }

    /**
     * 发送建立连接指令
     */
    private void sendCmdConnect() {
        // Encryption is switched on here, so every reply parsed after the handshake is decrypted.
        encryption = 1;
        byte successByte = (byte) 0xA0;
        byte cmdByte = 0x26;

        List<byte[]> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String time = sdf.format(new Date());
        byte[] byteTime = time.getBytes();
        list.add(byteTime);
        // The device id is right-aligned in a 20-byte field with zero padding in front: the 5-byte
        // id "AB123" lands in indexes 15 to 19.
        byte[] devIdByte = new byte[20];
        byte[] temp = devId.getBytes();
        System.arraycopy(temp, 0, devIdByte, devIdByte.length - temp.length, temp.length);
        list.add(devIdByte);
        list.add(newKey);//key

        // 0x26 (38) goes in the frame's length field; the frame is encrypted with oldKey because
        // the device has not received newKey yet.
        int lenghtNum = cmdByte;

        byte[] commandByte = ChargeCommentUtil.combinationByte(successByte, oldKey, devType, encryption, lenghtNum, list);
        mClientUtil.sendMsg(commandByte);
    }

    /**
     * 获取设备信息 03,23 发送指令
     */
    private void getDeviceInfo(byte CMD) {
        // The payload is one byte holding the ASCII character '1', sent with length 1 and
        // encrypted with newKey; CMD is 0x03 or 0x23 depending on proversion.
        byte[] index = new byte[1];
        byte[] indexStr = "1".getBytes();
        System.arraycopy(indexStr, 0, index, 0, indexStr.length);
        List<byte[]> list = new ArrayList<>();
        list.add(index);
        byte[] commandByte = ChargeCommentUtil.combinationByte(CMD, newKey, devType, encryption, 0x01, list);
        mClientUtil.sendMsg(commandByte);
    }

    /**
     * 收到 socket 消息数据  解析
     *
     */
    private void parseData(byte[] buffers) {
        //校验数据的完整性
        if (!ChargeCommentUtil.checkData(buffers) || buffers.length < 6) {
            toast(R.string.m367读取数据失败);
            return;
        }

        byte lenghtByte = buffers[5];
        int length = SmartHomeUtil.byte2Int(new byte[]{lenghtByte});
        // Rejects a length that would read past the buffer: a 40-byte frame allows at most 34
        // payload bytes.
        if (length < 0 || length > buffers.length - 6) {
            toast(R.string.m367读取数据失败);
            return;
        }
        byte[] command = new byte[length];//数组   命令码
        System.arraycopy(buffers, 6, command, 0, length);

        //读取命令
        byte orderByte = buffers[4];

        //判断密钥加密
        if (encryption == 1) {
            // The handshake reply is still encrypted with the shared old key, while every other
            // reply uses the key sent in the handshake.
            if (orderByte == (byte) 0xA0) {
                command = SmartHomeUtil.decodeKey(command, oldKey);
            } else {
                command = SmartHomeUtil.decodeKey(command, newKey);
            }
        }
        if (orderByte == (byte) 0xA0) {
            Mydialog.Dismiss();
            //解析登录成功的回应
            ChargeApResponBean response = ChargeCommentUtil.parserWifiRespon_A0(buffers, command);
            //是否允许连接
            byte b = response.getAllow();
            // The allow byte also serves as the protocol version: 0 means refused, and 9 means
            // allowed with the old command set.
            proversion = SmartHomeUtil.byte2Int(new byte[]{b});
            if (b == 0) {//不允许连接
                isAllowed = false;
                T.make(getString(R.string.mwifi连接失败_ios), this);
            } else {
                devType = response.getDevType();//获取设备类型
                isAllowed = true;
                T.make(getString(R.string.m169连接成功), this);
                // Version 9 asks for info with 0x03, and version 10 or more with 0x23; the two
                // replies are parsed by different methods.
                if (proversion < 10) {
                    getDeviceInfo((byte) 0x03);//获取设备信息  eg  状态，SSID等
                } else {
                    getDeviceInfo((byte) 0x23);//获取设备信息  eg  状态，SSID等
                }
            }
        } else if (orderByte == (byte) 0x03) {
            //获取设备信息
            wifiLength = length;
            ChargeApResponBean response = ChargeCommentUtil.parserWifiRespon_Msg03(command);
            ssidByte = response.getWifissid();//ssid 的字节数据
            String ssid = SmartHomeUtil.ByteToString(ssidByte);
            // Only non-empty values overwrite the fields, so text the user already typed is kept
            // when the device returns a blank.
            if (!TextUtils.isEmpty(ssid)) {
                etSsid.setText(ssid);
            }

            wifiKeyByte = response.getWifipassword();//wifi的 password 字节数据
            String password = SmartHomeUtil.ByteToString(wifiKeyByte);

            if (!TextUtils.isEmpty(password)) {
                etPassword.setText(password);
            }

            // The Bluetooth and 4G fields are not shown but are kept so setWifi can send them back
            // unchanged.
            bltPwdByte = response.getBltPwd();//蓝牙密码   字节数据

            name4GByte = response.getG4GUserName();
            pwd4GByte = response.getPwd4GByte();
            apn4GByte = response.getG4GApn();
        } else if (orderByte == (byte) 0x23) {
            //获取设备信息（协议版本 10 及以上）
            wifiLength = length;
            ChargeApResponBean response = ChargeCommentUtil.parserWifiRespon_Msg23(command);
            ssidByte = response.getWifissid();//ssid 的字节数据
            String ssid = SmartHomeUtil.ByteToString(ssidByte);
            if (!TextUtils.isEmpty(ssid)) {
                etSsid.setText(ssid);
            }

            wifiKeyByte = response.getWifipassword();//wifi的 password 字节数据
            String password = SmartHomeUtil.ByteToString(wifiKeyByte);

            if (!TextUtils.isEmpty(password)) {
                etPassword.setText(password);
            }

            bltPwdByte = response.getBltPwd();//蓝牙密码   字节数据

            name4GByte = response.getG4GUserName();
            // Unlike the 0x03 branch, the 4G password comes from getG4GPassword.
            pwd4GByte = response.getG4GPassword();
            apn4GByte = response.getG4GApn();
        } else if (orderByte == 0x13 || orderByte == 0x33) {
            //设置结果

            byte result = (command != null && command.length > 0) ? command[0] : 0;//结果  0x01 成功   其他 失败
            if (result == 0x01) {
                T.make(getString(R.string.m243设置成功), this);
                // On success the exit command goes out before the finish screen replaces this
                // page.
                sendCmdExit();
                configFinish();
            } else {
                T.make(getString(R.string.m244设置失败), this);
            }
        }
    }

    private String ssid;
    private String wifiPassWord;

    @OnClick({R.id.btn_next, R.id.iv_switch_password,R.id.tv_setwifi_guide,R.id.iv_switch_wifi,R.id.tv_support_special})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;
            case R.id.tv_setwifi_guide:
                // Marks that the socket is being shared, so onResume repeats the handshake when
                // this page comes back.
                isOtherSetting = true;
                String pile = new Gson().toJson(mCurrentPile);
                Intent intent=new Intent(this,ChargeAdvancedActivity.class);
                intent.putExtra("chargepile",pile);
                intent.putExtra("server_ip",ip);
                startActivity(intent);
                break;

            case R.id.btn_next:
                ssid = etSsid.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    toast(R.string.不能为空);
                    return;
                }
                if(!SmartHomeUtil.isWiFiLetter(ssid)) {
                    toast(R.string.m177输入格式不正确);
                    return;
                }
                int ssidLength;
                // Field widths follow the device protocol: "HomeNet" (7 bytes) becomes a 16-byte
                // array with 9 trailing zeros under version 9, and a 20-byte SSID is rejected
                // there but accepted under version 10.
                if (proversion < 10) {
                    ssidLength = 16;
                } else {
                    ssidLength = 30;
                }
                // getBytes counts encoded bytes, not characters, so a multibyte character takes
                // more than one byte of the limit.
                byte[] ssidTemp = ssid.getBytes();
                if (ssidTemp.length > ssidLength) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                byte[] ssidByte = new byte[ssidLength];
                System.arraycopy(ssidTemp, 0, ssidByte, 0, ssidTemp.length);
                // Overwrites the SSID bytes received from the device with the padded user input.
                this.ssidByte = ssidByte;

                int pasLength;
                if (proversion < 10) {
                    pasLength = 32;
                } else {
                    pasLength = 64;
                }

                wifiPassWord = etPassword.getText().toString().trim();

                if(!SmartHomeUtil.isWiFiLetter(wifiPassWord)){
                    toast(R.string.m177输入格式不正确);
                    return;
                }

                byte[] wifipasswor = wifiPassWord.getBytes();
                if (wifipasswor.length > pasLength) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                byte[] passwordByte = new byte[pasLength];
                System.arraycopy(wifipasswor, 0, passwordByte, 0, wifipasswor.length);
                // The padded password replaces the device's stored value; the Bluetooth and 4G
                // bytes stay as received.
                this.wifiKeyByte = passwordByte;

                // Marking the Wi-Fi as edited makes save send the configuration instead of asking
                // to exit.
                isEditWifi = true;
                save();
                break;


            case R.id.tv_support_special:
                IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.reminder),
                        getString(R.string.special_char_tips), getString(R.string.input_keyboard_instruction), getString(R.string.ok));
                break;
            case R.id.iv_switch_wifi:
                Mydialog.Show(this);
                // The spinner shows for 2 s before the list is rebuilt from current scan results
                // and the popup opens under the SSID field.
                mHandler.postDelayed(() -> {
                    Mydialog.Dismiss();
                    updateAccessPoints();
                    setCold(etSsid);
                }, 2000);
                break;
        }
    }

    private void setCold(View vi) {
        // The popup is rebuilt on each call; its list items are collected when the popup is created.
        wifiWindow = null;
        if (wifiWindow == null) {
            // The popup is as wide as the anchor view, so it lines up under the SSID field.
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, vi.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    List<String> items = new ArrayList<>();
                    for (AccessPoint wifi : lastAccessPoints) {
                        items.add(wifi.ssid);
                    }
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ChargeWiFiConfigActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter baseStringAdapter = new ComenStringAdapter(R.layout.item_text, items);
                    recyclerView.setAdapter(baseStringAdapter);
                    // Picking an SSID updates both the activity's ssid field and the edit text,
                    // then closes the popup.
                    baseStringAdapter.setOnItemClickListener((adapter, view, position) -> {
                        String ssid = baseStringAdapter.getItem(position);
                        ChargeWiFiConfigActivity.this.ssid = ssid;
                        etSsid.setText(ssid);
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        int[] location = new int[2];
        vi.getLocationOnScreen(location);
        wifiWindow.showAsDropDown(vi, 0, 0);
    }

    /**
     * Switches the password field between masked and visible input.
     */
    public void clickPasswordSwitch() {
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Changing the input type can reset the cursor, so it is moved back to the end of any
        // text.
        if (etPassword.getText().length() > 0) {
            etPassword.setSelection(etPassword.getText().length());
        }
    }

    private boolean isEditInfo;
    private boolean isEditInterNet;
    private boolean isEditWifi;
    private boolean isEditUrl;
    private boolean isEditCharging;

    private void save() {
        // save reads all five flags; the next button sets isEditWifi before calling it.
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {//判断是否需要修改
            // With nothing changed, confirming sends the exit command and closes the page without
            // sending any configuration.
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), v -> {
                        sendCmdExit();
                        finish();
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
            return;
        }
        setWifi();
    }

    /**
     * 发送  退出命令
     */
    private void sendCmdExit() {
        // The exit payload is a 14-byte array, the length of a yyyyMMddHHmmss timestamp, so the
        // time fills it exactly; it is encrypted with newKey.
        byte successByte = (byte) 0xA1;
        byte cmdByte = 0x0E;

        //组合命令字节数组
        List<byte[]> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String time = sdf.format(new Date());
        byte[] idByte = new byte[cmdByte];
        byte[] temp = time.getBytes();
        System.arraycopy(temp, 0, idByte, 0, temp.length);//时间赋值
        list.add(idByte);

        byte[] commandByte = ChargeCommentUtil.combinationByte(successByte, newKey, devType, encryption, cmdByte, list);

        mClientUtil.sendMsg(commandByte);
    }

    /**
     * 发送WiFi配置
     */
    private void setWifi() {
        int cmd;
        // The same version test as the device-info request picks 0x13 or 0x33 here.
        if (proversion < 10) {
            cmd = 0x13;
        } else {
            cmd = 0x33;
        }
        // Fields never filled, for example when no device-info reply arrived, become empty arrays
        // so the payload can still be built.
        if (ssidByte == null) ssidByte = new byte[0];
        if (wifiKeyByte == null) wifiKeyByte = new byte[0];
        if (bltPwdByte == null) bltPwdByte = new byte[0];
        if (name4GByte == null) name4GByte = new byte[0];
        if (pwd4GByte == null) pwd4GByte = new byte[0];
        if (apn4GByte == null) apn4GByte = new byte[0];

        // Payload order is SSID, Wi-Fi password, Bluetooth password, 4G user, 4G password, APN;
        // the length field is the length of the earlier info reply.
        List<byte[]> list = new ArrayList<>();
        list.add(ssidByte);
        list.add(wifiKeyByte);
        list.add(bltPwdByte);
        list.add(name4GByte);
        list.add(pwd4GByte);
        list.add(apn4GByte);
        byte[] commandByte = ChargeCommentUtil.combinationByte((byte) cmd, newKey, devType, encryption, wifiLength, list);

        mClientUtil.sendMsg(commandByte);
    }

    private void configFinish() {
        // The finish screen receives the pile id as "chargingId", and this page closes so back
        // does not return to it.
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        intent.putExtra("chargingId", devId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is closed first, and then pending callbacks such as the delayed handshake or
        // the popup refresh are cleared before the handler is released.
        SocketClientUtil.close(mClientUtil);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

}
