/*
 * Runs a socket session with a charger: it reads the device's settings through a fixed chain of
 * commands, lets the user edit the network mode and addresses (and the server URL from the menu),
 * and writes the changed groups back. onCreate makes a session key and connects, and the
 * main-thread handler sends the 0xA0 handshake 3.5 seconds after the socket reports it is ready.
 * Each read reply from 0x01 to 0x05 is cut into fixed-width byte fields on the activity and then
 * requests the next group. The write commands rebuild payloads from those same fields at the
 * recorded lengths. Saving sends the first edited group, and each write reply sends the next one;
 * the last reply sends the 0xA1 exit frame and either opens the finish screen or closes the
 * activity.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.smarthome.LockBean;
import com.welbedex.shinephone.server.bean.smarthome.SolarBean;
import com.welbedex.shinephone.server.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

/**
 * Acts as its own RadioGroup listener, to show or hide the static-address fields, and as its own
 * toolbar menu listener, to open the server-address editor.
 */
public class ChargeCableActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_ip_value)
    EditText etIpValue;
    @BindView(R.id.et_gateway_value)
    EditText etGatewayValue;
    @BindView(R.id.et_dns_value)
    EditText etDnsValue;
    @BindView(R.id.rb_static)
    RadioButton rbStatic;
    @BindView(R.id.rb_dhcp)
    RadioButton rbDhcp;
    @BindView(R.id.rg_mode)
    RadioGroup rgMode;
    @BindView(R.id.et_mac_value)
    EditText etMacValue;
    @BindView(R.id.et_mask_value)
    EditText etMaskValue;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.group_static)
    Group groupStatic;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /*************传入数据**********/
    private String ip;
    /**
     * Server address and port come from the Intent extras "ip" and "port", and port falls back to
     * -1 when the extra is missing. The local ip variables in the reply parser and the click
     * handler shadow the field ip and never change it.
     */
    private int port;
    /**
     * Device id from the Intent. sendCmdConnect right-aligns its bytes in a 20-byte slot, so it
     * must be at most 20 bytes. configFinish forwards it as chargingId.
     */
    private String devId;
    /**
     * Set from byte 2 of the 0xA0 reply and copied into every later frame; it is 0 until then.
     */
    private byte devType;
    /**
     * Becomes 0x01 when sendCmdConnect runs. parseReceivData runs incoming payloads through a key
     * only while this is 0x01, and every later outgoing frame carries this value.
     */
    private byte encryption;
    /**
     * Shared key taken from SmartHomeUtil.commonkeys. It is used for the handshake only: for the
     * outgoing 0xA0 payload and for the 0xA0 reply.
     */
    private byte[] oldKey;
    /**
     * Per-session key from createNewKey. It is sent inside the handshake payload and then used for
     * every other frame in both directions.
     */
    private byte[] newKey;
    /**
     * Updated by the handler when the connection succeeds and on the -1 error message.
     */
    private boolean isConnected = false;
    /**
     * Records whether the 0xA0 reply granted the session.
     */
    private boolean isAllowed = false;
    /**
     * 编辑是否保存判断
     **/
    private boolean isEditInfo = false;
    /**
     * Edit flags. save reads them to choose the first write, and each write reply reads them to
     * chain the next one in the order info, network, wifi, server, charging. Nothing in this
     * activity clears them, so each stays set for the rest of the activity.
     */
    private boolean isEditInterNet = false;
    private boolean isEditWifi = false;
    private boolean isEditUrl = false;
    private boolean isEditCharging = false;

    /**
     * Each *Length field keeps the dataLen of the last matching read reply. The write commands
     * size their payload from it and send it back as dataLen, so a short group is written back
     * short. parseReceivData drops negative dataLen, so these values stay in 0..127 and the later
     * cast back to byte keeps them unchanged.
     */
    private int infoLength;
    private WifiParseBean initPileSetBean;
    /**
     * Fixed-width slices of the info reply: id is 20 bytes at offset 0, lan 1 at 20, card 6 at 21,
     * rcd 1 at 27, version 24 at 28 and zone 10 at 52.
     */
    private byte[] idByte;
    private byte[] lanByte;
    private byte[] cardByte;
    private byte[] rcdByte;
    private byte[] versionByte;
    private byte[] zoneByte;
    private int internetLength;
    /**
     * Network group slices, laid out as ip at 0, gateway at 15, mask at 30, mac at 45 (17 bytes),
     * dns at 62 and net mode at 77. The other text fields are 15 bytes each and are zero-padded on
     * the right when filled from user input.
     */
    private byte[] ipByte;
    private byte[] gatewayByte;
    private byte[] dnsByte;
    private byte[] macByte;
    private byte[] maskByte;
    private byte[] netModeByte;
    private int wifiLength;
    /**
     * Seven 16-byte slices of the wifi/Bluetooth/4G reply at offsets 0, 16 and so on up to 96, for
     * 112 bytes in all. This activity only reads them from the device and writes them back
     * unchanged.
     */
    private byte[] ssidByte;
    private byte[] wifiKeyByte;
    private byte[] bltNameByte;
    private byte[] bltPwdByte;
    private byte[] name4GByte;
    private byte[] pwd4GByte;
    private byte[] apn4GByte;
    private int urlLength;
    /**
     * Server group: url is 70 bytes at 0, followed by slices of 20, 4, 4 and 4 bytes at 70, 90, 94
     * and 98, for 102 bytes in all.
     */
    private byte[] urlByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] pingByte;
    private byte[] intervalByte;
    private int chargingLength;
    /**
     * Charging group: the base fields fill offsets 0 to 23. The rest sit at fixed offsets 24 to 43
     * and are present only when dataLen reaches past them.
     */
    private byte[] modeByte;
    private byte[] maxCurrentByte;
    private byte[] rateByte;
    private byte[] tempByte;
    private byte[] powerByte;
    private byte[] timeByte;
    private byte[] chargingEnableByte;
    private byte[] powerdistributionByte;
    private byte[] wiringByte;
    private byte[] solarByte;
    private byte[] solarCurrentByte;
    private byte[] ammeterByte;
    private byte[] ammeterTypeByte;
    private byte[] unLockTypeByte;
    private int lockLength;
    private byte[] lockByte;

    /**
     * Rebuilt from the charging reply. It holds one entry for the solar current limit when that
     * reply's dataLen exceeds 29.
     */
    private List<SolarBean> solarBeans = new ArrayList<>();
    /**
     * Rebuilt from the lock reply, with one entry per character of the lock string, or one
     * placeholder entry when the string is empty.
     */
    private List<LockBean> lockBeans = new ArrayList<>();
    /**
     * Server address text. It is filled from the server reply, replaced by the menu dialog, and
     * used to prefill that dialog.
     */
    private String url;
    private String tips;

    /**
     * Socket client for the session. A new one is created on each connect attempt, and it is
     * closed on the 0xA1 reply and in onDestroy.
     */
    private SocketClientUtil mClientUtil;
    /**
     * Bound to the main looper, so socket events, parseReceivData and every view update they
     * trigger run on the UI thread. Of the message codes, only 1, 5, 7, -1 and 101 change state or
     * send anything; the others just log.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 停止
                    Log.d("liaojinsha", "连接关闭");
                    break;
                case 1: // 连接成功
                    isConnected = true;
                    Log.d("liaojinsha", "连接成功");
                    break;
                case 3: // 回应字符串消息
                    Log.d("liaojinsha", "回应字符串消息" + (String) msg.obj);
                    break;
                case 2: // 发送消息
                    Log.d("liaojinsha", "发送消息");
                    break;
                case 5:// socket连接发送消息
                    Log.d("liaojinsha", "socket已连接发送消息");
                    // The handshake is posted 3.5 seconds after this event instead of being sent
                    // at once. onDestroy removes it if the activity closes first.
                    mHandler.postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 4:// socket已连接
                    Log.d("liaojinsha", "socket已连接");
                    break;
                case -1:// 异常退出
                    // Any socket failure ends the screen after a toast, so no partial read or
                    // write chain continues.
                    Log.d("liaojinsha", "异常退出：" + (String) msg.obj);
                    isConnected = false;
                    toast(R.string.m122不可用);
                    finish();
                    break;
                case 7: // 回应字节消息
                    // Byte replies are the only path into parseReceivData.
                    byte[] data = (byte[]) msg.obj;
                    parseReceivData(data);
                    Log.d("liaojinsha", "回应字节消息");
                    break;
                // Reconnecting shows the progress dialog again and opens a fresh client through
                // connectSendMsg.
                case 101: // 重新连接
                    connectSendMsg();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wires the toolbar, reads the Intent extras and starts the session. createNewKey must run
     * before connectSendMsg because the delayed handshake sends newKey and uses oldKey. The radio
     * listener is registered before connecting so that the rgMode.check in the network reply
     * reaches onCheckedChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_cable);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.menu_charge_config);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        tvTitle.setText(R.string.network_mode);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        toolbar.setNavigationOnClickListener((view -> finish()));
        rbStatic.setText("STATIC");
        rbDhcp.setText("DHCP");
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getIntExtra("port", -1);
        devId = getIntent().getStringExtra("devId");
        //创建key
        createNewKey();
        rgMode.setOnCheckedChangeListener(this);
        connectSendMsg();
    }

    @Override
    protected void onDestroy() {
        // Removing all handler callbacks drops a handshake that is still waiting on its 3.5 second
        // delay, so sendCmdConnect cannot run against a closed client. The socket is closed only
        // if one was created.
        mHandler.removeCallbacksAndMessages(null);
        if (mClientUtil != null) {
            SocketClientUtil.close(mClientUtil);
        }
        super.onDestroy();
    }

    /**
     * Called once, from onCreate. A reconnect through connectSendMsg keeps the same pair, so
     * newKey stays the session key across reconnects.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void connectSendMsg() {
        // Shows the progress dialog, which the 0xA0 reply dismisses, and then opens the socket.
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * 连接服务器
     */
    private void connectServer() {
        // A new client is made on each call. The handler receives all its events and starts the
        // handshake once the client reports message 5.
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler, ip, port);
        }
    }

    /**
     * 退出
     */
    private void sendCmdExit() {
        // Exit frame: a 14-byte payload holding the current local time as ASCII yyyyMMddHHmmss,
        // run through newKey, with dataLen 0x0E = 14. A four-digit year plus five two-digit fields
        // gives exactly the 14 bytes that fill cPayLoad.
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte[] cPayLoad = new byte[14];
        byte[] time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).getBytes();
        System.arraycopy(time, 0, cPayLoad, 0, time.length);
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, newKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType(devType).setEncryption(encryption)
                .setCmd((byte) 0xA1).setDataLen((byte) 0x0E)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        // The device answers with 0xA1, and that reply's handler closes the socket.
        mClientUtil.sendMsg(cmd_data);
    }

    /**
     * 连接
     */
    private void sendCmdConnect() {
        // Set before the reply arrives so that parseReceivData already decodes the 0xA0 reply with
        // oldKey. From here on every frame is sent with encryption 0x01.
        this.encryption = 0x01;
        // 38 bytes = 14 time digits + 20-byte id + newKey, matching dataLen 0x26. That leaves
        // newKey 4 bytes of room; a longer key makes arraycopy throw.
        byte[] cPayLoad = new byte[38];
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] timeBytes = time.getBytes();
        System.arraycopy(timeBytes, 0, cPayLoad, 0, timeBytes.length);
        byte[] idBytes = new byte[20];
        byte[] ids = devId.getBytes();
        // The id is right-aligned behind leading zero bytes: a 6-byte id lands at offsets 14 to 19
        // of idBytes. An id longer than 20 bytes gives a negative offset, and arraycopy throws.
        System.arraycopy(ids, 0, idBytes, (20 - ids.length), ids.length);
        System.arraycopy(idBytes, 0, cPayLoad, timeBytes.length, 20);
        System.arraycopy(newKey, 0, cPayLoad, timeBytes.length + 20, newKey.length);
        //加密
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, oldKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType((byte) 0x10).setEncryption((byte) 0x01)
                .setCmd((byte) 0xA0).setDataLen((byte) 0x26)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        mClientUtil.sendMsg(cmd_data);
        LogUtil.i("连接命令：" + SmartHomeUtil.bytesToHexString(cmd_data));
        LogUtil.i("时间：" + time);
        LogUtil.i("时间转成16进制：" + SmartHomeUtil.bytesToHexString(timeBytes));
        LogUtil.i("id：" + SmartHomeUtil.bytesToHexString(timeBytes));
        LogUtil.i("idBytes：" + SmartHomeUtil.bytesToHexString(idBytes));
        LogUtil.i("key：" + SmartHomeUtil.bytesToHexString(timeBytes));
    }

    /*** 取数据 **/
    private void getDeviceInfo(byte cmd) {
        // Read request for one group: the payload is a single ASCII '1' byte run through newKey,
        // so dataLen is 1. parseReceivData handles the reply under the same cmd value that was
        // sent.
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte[] cPayLoad = new byte[1];
        byte[] bs = "1".getBytes();
        System.arraycopy(bs, 0, cPayLoad, 0, bs.length);
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, newKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType(devType).setEncryption(encryption)
                .setCmd(cmd).setDataLen((byte) bs.length)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        mClientUtil.sendMsg(cmd_data);
        LogUtil.i("连接命令：" + SmartHomeUtil.bytesToHexString(cmd_data));
        LogUtil.i("转成16进制：" + SmartHomeUtil.bytesToHexString(bs));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Static mode shows the address group and DHCP hides it. This fires for user taps and also
        // for the rgMode.check in the network reply.
        switch (i) {
            case R.id.rb_static:
                groupStatic.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_dhcp:
                groupStatic.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 回调处理
     *
     * @param data
     */
    private void parseReceivData(byte[] data) {
        // A frame holds two 0x5A bytes, then device type at 2, cmd at 4, dataLen at 5, the payload
        // from 6, the checksum at length-2 and 0x88 last. Any frame that does not match is dropped
        // silently.
        if (null == data || data.length <= 4) return;
        byte frame1 = data[0];
        byte frame2 = data[1];
        int length = data.length;
        byte msgEnd = data[length - 1];
        if (frame1 != 0x5A || frame2 != 0x5A || msgEnd != (byte) 0x88) return;
        // The command byte is signed, which is why cases above 0x7F, such as 0xA0, are written
        // with a byte cast.
        byte cmd = data[4];
        byte checkSum = data[length - 2];
        // The checksum is computed by SmartHomeUtil.getCheckSum from the full frame and compared
        // with the byte before the end marker. A mismatch drops the frame.
        byte checkSum2 = SmartHomeUtil.getCheckSum(data);
        if (checkSum != checkSum2) {
            LogUtil.d("数据校验失败-->返回校验数据：" + checkSum + "真实数据校验:" + checkSum2);
            return;
        }
        byte dataLen = data[5];
        // dataLen is a signed byte, so values above 127 are negative and rejected, and the payload
        // must end before the checksum. Example: a 12-byte frame allows 6 + dataLen up to 10, so
        // dataLen can be at most 4.
        if (dataLen < 0 || 6 + dataLen > length - 2) return;
        byte[] fPayLoad = new byte[dataLen];
        System.arraycopy(data, 6, fPayLoad, 0, dataLen);
        // Payloads are run through a key only after the handshake has set encryption to 0x01: the
        // 0xA0 reply through oldKey and everything else through newKey.
        if (encryption == 0x01) {
            if (cmd == (byte) 0xA0) {
                fPayLoad = SmartHomeUtil.decodeKey(fPayLoad, oldKey);
            } else {
                fPayLoad = SmartHomeUtil.decodeKey(fPayLoad, newKey);
            }
        }
        // Guards the fixed-offset copies below. Each reply must decode to at least
        // minPayloadLength bytes; otherwise the frame is ignored and the read chain stops there.
        if (fPayLoad == null || fPayLoad.length < minPayloadLength(cmd)) return;
        Log.d("liaojinsha", "cmd " + cmd + " payload length " + fPayLoad.length);
        switch (cmd) {
            case (byte) 0xA0: // 连接
                // The device type from this reply's header is kept for all later frames.
                devType = data[2];
                byte allowed = fPayLoad[0];
                Mydialog.Dismiss();
                // A zero first byte means the session was refused, and the screen closes without
                // sending any further commands.
                if (allowed == (byte) 0x00) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), ChargeCableActivity.this);
                    finish();
                    return;
                }
                isAllowed = true;
                T.make(getString(R.string.m169连接成功), ChargeCableActivity.this);
                // Starts the read chain: each read case below requests the next group, from 0x01
                // up to 0x06.
                getDeviceInfo((byte) 0x01);
                break;
            case (byte) 0xA1: // 退出
                allowed = fPayLoad[0];
                // The socket is closed once the device acknowledges the exit frame.
                SocketClientUtil.close(mClientUtil);
                break;
            case 0x01: // 获取信息参数
                // Keeps the announced dataLen, not the decoded length, for setInfo to reuse.
                infoLength = dataLen;
                idByte = new byte[20];
                System.arraycopy(fPayLoad, 0, idByte, 0, 20);
                lanByte = new byte[1];
                System.arraycopy(fPayLoad, 20, lanByte, 0, 1);
                cardByte = new byte[6];
                System.arraycopy(fPayLoad, 21, cardByte, 0, 6);
                rcdByte = new byte[1];
                System.arraycopy(fPayLoad, 27, rcdByte, 0, 1);
                // The version and zone slices are taken only when the announced length and the
                // decoded payload both cover them. Example: dataLen 52 yields version but no zone.
                if (dataLen > 28 && fPayLoad.length >= 52) {
                    versionByte = new byte[24];
                    System.arraycopy(fPayLoad, 28, versionByte, 0, 24);
                    SmartHomeUtil.ByteToString(versionByte);
                }
                if (dataLen > 52 && fPayLoad.length >= 62) {
                    zoneByte = new byte[10];
                    System.arraycopy(fPayLoad, 52, zoneByte, 0, 10);
                    SmartHomeUtil.ByteToString(zoneByte);
                }
                getDeviceInfo((byte) 0x02);
                break;
            case 0x11: // 设置信息参数
                // Reply to the info write. If later groups were edited, the next write is sent and
                // this reply's status byte is not checked. Only when this is the last write does
                // fPayLoad[0] decide between the success path and the failure path.
                if (isEditInterNet) {
                    setInternt();
                    return;
                }
                if (isEditWifi) {
                    setWifi();
                    return;
                }
                if (isEditUrl) {
                    setUrl();
                    return;
                }
                if (isEditCharging) {
                    setCharging();
                    return;
                }
                allowed = fPayLoad[0];
                // Status 0x01 ends with the exit frame and the finish screen. Any other value
                // shows a toast, sends the exit frame and closes.
                if (allowed == (byte) 0x01) {
                    T.make(getString(R.string.m243设置成功), ChargeCableActivity.this);
                    sendCmdExit();
                    configFinish();
                } else {
                    T.make(getString(R.string.m244设置失败), ChargeCableActivity.this);
                    sendCmdExit();
                    finish();
                }
                break;
            case 0x02: // 获取网络参数
                internetLength = dataLen;
                ipByte = new byte[15];
                System.arraycopy(fPayLoad, 0, ipByte, 0, 15);
                // This local ip shadows the server-address field. Only the text box is filled, and
                // an empty string leaves the box as it was.
                String ip = SmartHomeUtil.ByteToString(ipByte);
                if (!TextUtils.isEmpty(ip)) {
                    etIpValue.setText(ip);
                }
                gatewayByte = new byte[15];
                System.arraycopy(fPayLoad, 15, gatewayByte, 0, 15);
                String gateway = SmartHomeUtil.ByteToString(gatewayByte);
                if (!TextUtils.isEmpty(gateway)) {
                    etGatewayValue.setText(gateway);
                }
                maskByte = new byte[15];
                System.arraycopy(fPayLoad, 30, maskByte, 0, 15);
                String mask = SmartHomeUtil.ByteToString(maskByte);
                if (!TextUtils.isEmpty(mask)) {
                    etMaskValue.setText(mask);
                }
                macByte = new byte[17];
                // MAC is 17 bytes wide, which pushes dns to offset 62.
                System.arraycopy(fPayLoad, 45, macByte, 0, 17);
                String mac = SmartHomeUtil.ByteToString(macByte);
                if (!TextUtils.isEmpty(mac)) {
                    etMacValue.setText(mac);
                }
                dnsByte = new byte[15];
                System.arraycopy(fPayLoad, 62, dnsByte, 0, 15);
                String dns = SmartHomeUtil.ByteToString(dnsByte);
                if (!TextUtils.isEmpty(dns)) {
                    etDnsValue.setText(dns);
                }
                // The mode byte is optional: only a reply longer than 77 bytes carries it and sets
                // the radio group.
                if (dataLen > 77) {
                    netModeByte = new byte[1];
                    System.arraycopy(fPayLoad, 77, netModeByte, 0, 1);
                    int i = -1;
                    String mode = SmartHomeUtil.ByteToString(netModeByte);
                    try {
                        // The mode text is parsed as a decimal number, and unreadable text or a
                        // negative number counts as 0. Example: '1' selects DHCP, while '0' or an
                        // unreadable byte selects static.
                        i = Integer.parseInt(mode);
                    } catch (NumberFormatException ignored) {
                    }
                    if (i < 0) {
                        i = 0;
                    }
                    if (i == 0) {
                        rgMode.check(R.id.rb_static);
                    } else {
                        rgMode.check(R.id.rb_dhcp);
                    }
                }
                getDeviceInfo((byte) 0x03);
                break;
            case 0x12: // 设置网络参数
                // Same chaining as the info reply, but starting from the wifi group, so the
                // network write is not sent again.
                if (isEditWifi) {
                    setWifi();
                    return;
                }
                if (isEditUrl) {
                    setUrl();
                    return;
                }
                if (isEditCharging) {
                    setCharging();
                    return;
                }
                allowed = fPayLoad[0];
                if (allowed == (byte) 0x01) {
                    T.make(getString(R.string.m243设置成功), ChargeCableActivity.this);
                    sendCmdExit();
                    configFinish();
                } else {
                    T.make(getString(R.string.m244设置失败), ChargeCableActivity.this);
                    sendCmdExit();
                    finish();
                }
                break;
            case 0x03: // 获取wifi、蓝牙、4G参数
                // All seven slices are 16 bytes wide, and minPayloadLength 112 makes sure the last
                // one, at 96, fits.
                wifiLength = dataLen;
                ssidByte = new byte[16];
                System.arraycopy(fPayLoad, 0, ssidByte, 0, 16);
                wifiKeyByte = new byte[16];
                System.arraycopy(fPayLoad, 16, wifiKeyByte, 0, 16);
                bltNameByte = new byte[16];
                System.arraycopy(fPayLoad, 32, bltNameByte, 0, 16);
                bltPwdByte = new byte[16];
                System.arraycopy(fPayLoad, 48, bltPwdByte, 0, 16);
                name4GByte = new byte[16];
                System.arraycopy(fPayLoad, 64, name4GByte, 0, 16);
                pwd4GByte = new byte[16];
                System.arraycopy(fPayLoad, 80, pwd4GByte, 0, 16);
                apn4GByte = new byte[16];
                System.arraycopy(fPayLoad, 96, apn4GByte, 0, 16);
                getDeviceInfo((byte) 0x04);
                break;
            case 0x13: // 设置wifi、蓝牙、4G参数
                // Only the server and charging writes can follow the wifi write.
                if (isEditUrl) {
                    setUrl();
                    return;
                }
                if (isEditCharging) {
                    setCharging();
                    return;
                }
                allowed = fPayLoad[0];
                if (allowed == (byte) 0x01) {
                    T.make(getString(R.string.m243设置成功), ChargeCableActivity.this);
                    sendCmdExit();
                    configFinish();
                } else {
                    T.make(getString(R.string.m244设置失败), ChargeCableActivity.this);
                    sendCmdExit();
                    finish();
                }
                break;
            case 0x04: // 获取服务器参数
                // The url text is kept for the menu dialog. The other server slices are stored as
                // raw bytes for setUrl.
                urlLength = dataLen;
                urlByte = new byte[70];
                System.arraycopy(fPayLoad, 0, urlByte, 0, 70);
                url = SmartHomeUtil.ByteToString(urlByte);
                hskeyByte = new byte[20];
                System.arraycopy(fPayLoad, 70, hskeyByte, 0, 20);
                heatByte = new byte[4];
                System.arraycopy(fPayLoad, 90, heatByte, 0, 4);
                pingByte = new byte[4];
                System.arraycopy(fPayLoad, 94, pingByte, 0, 4);
                this.intervalByte = new byte[4];
                System.arraycopy(fPayLoad, 98, intervalByte, 0, 4);
                getDeviceInfo((byte) 0x05);
                break;
            case 0x14: // 设置服务器参数
                // Only the charging write can follow the server write.
                if (isEditCharging) {
                    setCharging();
                    return;
                }
                allowed = fPayLoad[0];
                if (allowed == (byte) 0x01) {
                    T.make(getString(R.string.m243设置成功), ChargeCableActivity.this);
                    sendCmdExit();
                    configFinish();
                } else {
                    T.make(getString(R.string.m244设置失败), ChargeCableActivity.this);
                    sendCmdExit();
                    finish();
                }
                break;
            case 0x05: // 获取充电参数
                // The base fields end at offset 24, which minPayloadLength 24 guarantees. Each
                // optional field below is taken only when dataLen extends past its offset.
                chargingLength = dataLen;
                modeByte = new byte[1];
                System.arraycopy(fPayLoad, 0, modeByte, 0, 1);
                maxCurrentByte = new byte[2];
                System.arraycopy(fPayLoad, 1, maxCurrentByte, 0, 2);
                rateByte = new byte[5];
                System.arraycopy(fPayLoad, 3, rateByte, 0, 5);
                tempByte = new byte[3];
                System.arraycopy(fPayLoad, 8, tempByte, 0, 3);
                powerByte = new byte[2];
                System.arraycopy(fPayLoad, 11, powerByte, 0, 2);
                timeByte = new byte[11];
                System.arraycopy(fPayLoad, 13, timeByte, 0, 11);
                SmartHomeUtil.ByteToString(timeByte);
                if (dataLen > 24) {
                    this.chargingEnableByte = new byte[1];
                    System.arraycopy(fPayLoad, 24, chargingEnableByte, 0, 1);
                }
                if (dataLen > 25) {
                    powerdistributionByte = new byte[1];
                    System.arraycopy(fPayLoad, 25, powerdistributionByte, 0, 1);
                }
                if (dataLen > 26) {
                    wiringByte = new byte[1];
                    System.arraycopy(fPayLoad, 26, wiringByte, 0, 1);
                    SmartHomeUtil.ByteToString(wiringByte);
                }
                if (dataLen > 27) {
                    solarByte = new byte[1];
                    System.arraycopy(fPayLoad, 27, solarByte, 0, 1);
                    // Solar current is 2 bytes of text at 28 to 29 and is read only when dataLen
                    // exceeds 29. The list is cleared first so a repeated reply does not add a
                    // second entry.
                    if (dataLen > 29) {
                        solarCurrentByte = new byte[2];
                        solarBeans.clear();
                        System.arraycopy(fPayLoad, 28, solarCurrentByte, 0, 2);
                        String solarCurrent = SmartHomeUtil.ByteToString(solarCurrentByte);
                        SolarBean bean = new SolarBean();
                        bean.setValue(solarCurrent);
                        bean.setType(3);
                        bean.setKey(getString(R.string.m电流限制) + "(A)");
                        solarBeans.add(bean);
                    }
                }
                // The 12-byte slice at 30 also needs the decoded payload to reach offset 42.
                if (dataLen > 30 && fPayLoad.length >= 42) {
                    ammeterByte = new byte[12];
                    System.arraycopy(fPayLoad, 30, ammeterByte, 0, 12);
                }
                if (dataLen > 42) {
                    ammeterTypeByte = new byte[1];
                    System.arraycopy(fPayLoad, 42, ammeterTypeByte, 0, 1);
                }
                if (dataLen > 43) {
                    unLockTypeByte = new byte[1];
                    System.arraycopy(fPayLoad, 43, unLockTypeByte, 0, 1);
                }
                // The lock read is the last one in the chain, and its reply requests nothing
                // further.
                getDeviceInfo((byte) 0x06);
                break;
            case 0x15: // 设置充电参数
                // Final write of the chain, so no later edit flags are checked here.
                allowed = fPayLoad[0];
                if (allowed == (byte) 0x01) {
                    T.make(getString(R.string.m243设置成功), ChargeCableActivity.this);
                    sendCmdExit();
                    configFinish();
                } else {
                    T.make(getString(R.string.m244设置失败), ChargeCableActivity.this);
                    sendCmdExit();
                    finish();
                }
                break;
            case 0x06: // 获取枪锁参数
                lockLength = dataLen;
                // The lock group has no fixed width, so the whole announced payload is kept; that
                // is why minPayloadLength allows 0 bytes for it.
                lockByte = new byte[dataLen];
                System.arraycopy(fPayLoad, 0, lockByte, 0, dataLen);
                String lock = SmartHomeUtil.ByteToString(lockByte);
                lockBeans.clear();
                if (!TextUtils.isEmpty(lock)) {
                    // One bean per character: gun ids start at 1, indexes start at 0, and the key
                    // joins SmartHomeUtil.getLetter() at that index with the gun label. Example: a
                    // 2-character string yields guns 1 and 2.
                    char[] chars = lock.toCharArray();
                    for (int o = 0; o < chars.length; o++) {
                        LockBean bean = new LockBean();
                        bean.setType(4);
                        bean.setKey(SmartHomeUtil.getLetter().get(o) + " " + getString(R.string.枪));
                        bean.setGunId(1 + o);
                        bean.setIndex(o);
                        lockBeans.add(bean);
                    }
                } else {
                    // An empty lock string still yields one placeholder for gun 1 with an empty
                    // value.
                    LockBean bean = new LockBean();
                    bean.setValue("");
                    bean.setGunId(1);
                    bean.setType(4);
                    bean.setKey(SmartHomeUtil.getLetter().get(0) + " " + getString(R.string.枪));
                    lockBeans.add(bean);
                }
                break;
            case 0x16: // 设置枪锁参数
                allowed = fPayLoad[0];
                // Lock writes report only failure; success leaves the session open.
                if (allowed != (byte) 0x01) {
                    T.make(getString(R.string.all_failed), ChargeCableActivity.this);
                }
                break;
        }
    }

    /**
     * Minimum decoded payload for each command, matching the furthest fixed offset that read case
     * copies. 0x02 needs 77 because dns ends at 62 + 15, and 0x04 needs 102 for the slice ending
     * at 98 + 4. Commands not listed, including the handshake and the write acknowledgements, need
     * 1 byte because they read fPayLoad[0].
     */
    private static int minPayloadLength(byte cmd) {
        switch (cmd) {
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
     * Passes the device id to ChargeConfigFinshActivity as chargingId and closes this screen, so
     * back navigation does not return to it.
     */
    private void configFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        intent.putExtra("chargingId", devId);
        startActivity(intent);
        finish();
    }

    /**
     * Writes the info group back with cmd 0x11, sized by infoLength from the last 0x01 reply. It
     * needs the id, lan, card and rcd slices, plus zone when infoLength exceeds 52, and shows a
     * failure toast without sending if any is missing. The first four slices fill offsets 0 to 27
     * in read order.
     */
    private void setInfo() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        int length = this.infoLength;
        byte dataLen = (byte) length;
        byte[] cPayLoad = new byte[infoLength];
        if (infoLength > 52) {
            if (null == idByte || null == lanByte || null == cardByte || null == rcdByte || null == zoneByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        } else if (infoLength > 28) {
            if (null == idByte || null == lanByte || null == cardByte || null == rcdByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        } else {
            if (null == idByte || null == lanByte || null == cardByte || null == rcdByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        }
        System.arraycopy(idByte, 0, cPayLoad, 0, idByte.length);
        System.arraycopy(lanByte, 0, cPayLoad, idByte.length, lanByte.length);
        System.arraycopy(cardByte, 0, cPayLoad, idByte.length + lanByte.length, cardByte.length);
        System.arraycopy(rcdByte, 0, cPayLoad, idByte.length + lanByte.length + cardByte.length, rcdByte.length);
        if (infoLength > 28) {
            System.arraycopy(zoneByte, 0, cPayLoad, idByte.length + lanByte.length + cardByte.length + rcdByte.length, zoneByte.length);
        }
        // Like every write, the payload is run through newKey and framed with the devType and
        // encryption learned during the handshake.
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, newKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType(devType).setEncryption(encryption)
                .setCmd((byte) 0x11).setDataLen(dataLen)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        mClientUtil.sendMsg(cmd_data);
        LogUtil.i("信息参数设置：" + SmartHomeUtil.bytesToHexString(cmd_data));
    }

    /**
     * Writes the network group with cmd 0x12 from the stored slices, which the read reply filled
     * and the next button may have replaced. The copy offsets add up as 15 + 15 + 15 + 17 + 15 =
     * 77, so the mode byte lands at 77 and is written only when internetLength exceeds 77.
     */
    private void setInternt() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        int length = this.internetLength;
        byte dataLen = (byte) length;
        byte[] cPayLoad = new byte[internetLength];
        // The mode slice is required only for the long form, as in the read case.
        if (internetLength > 77) {
            if (null == ipByte || null == gatewayByte || null == maskByte || null == macByte || null == dnsByte || null == netModeByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        } else if (null == ipByte || null == gatewayByte || null == maskByte || null == macByte || null == dnsByte) {
            T.make(R.string.m244设置失败, ChargeCableActivity.this);
            return;
        }
        System.arraycopy(ipByte, 0, cPayLoad, 0, ipByte.length);
        System.arraycopy(gatewayByte, 0, cPayLoad, ipByte.length, gatewayByte.length);
        System.arraycopy(maskByte, 0, cPayLoad, ipByte.length + gatewayByte.length, maskByte.length);
        System.arraycopy(macByte, 0, cPayLoad, ipByte.length + gatewayByte.length + maskByte.length, macByte.length);
        System.arraycopy(dnsByte, 0, cPayLoad, ipByte.length + gatewayByte.length + maskByte.length + macByte.length, dnsByte.length);
        if (internetLength > 77) {
            System.arraycopy(netModeByte, 0, cPayLoad, ipByte.length + gatewayByte.length + maskByte.length + macByte.length + dnsByte.length, netModeByte.length);
        }
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, newKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType(devType).setEncryption(encryption)
                .setCmd((byte) 0x12).setDataLen(dataLen)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        mClientUtil.sendMsg(cmd_data);
        LogUtil.i("网络设置：" + SmartHomeUtil.bytesToHexString(cmd_data));
    }


    /**
     * Writes the wifi/Bluetooth/4G group with cmd 0x13 at a fixed 112 bytes (7 × 16), whatever
     * length the read reply announced. All seven slices must have been read first.
     */
    private void setWifi() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte dataLen = (byte) 112;
        int wifiLen = 112;
        byte[] cPayLoad = new byte[wifiLen];
        if (null == ssidByte || null == wifiKeyByte || null == bltNameByte || null == bltPwdByte
                || null == name4GByte || null == pwd4GByte || null == apn4GByte) {
            T.make(R.string.m244设置失败, ChargeCableActivity.this);
            return;
        }
        System.arraycopy(ssidByte, 0, cPayLoad, 0, ssidByte.length);
        System.arraycopy(wifiKeyByte, 0, cPayLoad, ssidByte.length, wifiKeyByte.length);
        System.arraycopy(bltNameByte, 0, cPayLoad, ssidByte.length + wifiKeyByte.length, bltNameByte.length);
        System.arraycopy(bltPwdByte, 0, cPayLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length, bltPwdByte.length);
        System.arraycopy(name4GByte, 0, cPayLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length, name4GByte.length);
        System.arraycopy(pwd4GByte, 0, cPayLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length + name4GByte.length, pwd4GByte.length);
        System.arraycopy(apn4GByte, 0, cPayLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length + name4GByte.length + pwd4GByte.length, apn4GByte.length);
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, newKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType(devType).setEncryption(encryption)
                .setCmd((byte) 0x13).setDataLen(dataLen)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        mClientUtil.sendMsg(cmd_data);
        LogUtil.i("wif设置：" + SmartHomeUtil.bytesToHexString(cmd_data));
    }


    /**
     * Writes the server group with cmd 0x14 at a fixed 102 bytes. The url slice is either the
     * device's own or the zero-padded text from the menu dialog, and it is followed by the stored
     * slices at 70, 90, 94 and 98.
     */
    private void setUrl() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte dataLen = (byte) 102;
        int urlLen = 102;
        byte[] cPayLoad = new byte[urlLen];
        if (null == urlByte || null == hskeyByte || null == heatByte || null == pingByte || null == intervalByte) {
            T.make(R.string.m244设置失败, ChargeCableActivity.this);
            return;
        }
        System.arraycopy(urlByte, 0, cPayLoad, 0, urlByte.length);
        System.arraycopy(hskeyByte, 0, cPayLoad, 70, hskeyByte.length);
        System.arraycopy(heatByte, 0, cPayLoad, 90, heatByte.length);
        System.arraycopy(pingByte, 0, cPayLoad, 94, pingByte.length);
        System.arraycopy(intervalByte, 0, cPayLoad, 98, intervalByte.length);
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, newKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType(devType).setEncryption(encryption)
                .setCmd((byte) 0x14).setDataLen(dataLen)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        mClientUtil.sendMsg(cmd_data);
        LogUtil.i("设置url：" + SmartHomeUtil.bytesToHexString(cmd_data));
    }

    /**
     * Writes the charging group with cmd 0x15, sized by chargingLength. Each optional slice is
     * required only when chargingLength passes its offset, using the same thresholds as the read,
     * and is placed at its fixed offset so the layout matches the read reply.
     */
    private void setCharging() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        int leng = this.chargingLength;
        byte dataLen = (byte) leng;
        byte[] cPayLoad = new byte[chargingLength];
        if (null == modeByte || null == maxCurrentByte || null == rateByte || null == tempByte || null == powerByte || null == timeByte) {
            T.make(R.string.m244设置失败, ChargeCableActivity.this);
            return;
        }
        if (chargingLength > 24) {
            if (null == chargingEnableByte || null == powerdistributionByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        }
        if (chargingLength > 26) {
            if (null == wiringByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        }
        if (chargingLength > 27) {
            if (null == solarByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        }
        // The solar mode text is parsed as a decimal number: unreadable text leaves 0 and a
        // negative number becomes 1. Only mode 2 leads to the solar-current check.
        if (chargingLength > 29) {
            String s = SmartHomeUtil.ByteToString(solarByte);
            int i = 0;
            try {
                i = Integer.parseInt(s);
            } catch (NumberFormatException ignored) {
            }
            if (i < 0) {
                i = 1;
            }
            if (i == 2) {
                if (null == solarCurrentByte) {
                    T.make(R.string.m244设置失败, ChargeCableActivity.this);
                }
            }
        }
        if (chargingLength > 30) {
            if (null == ammeterByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        }
        if (chargingLength > 43) {
            if (null == ammeterTypeByte || null == unLockTypeByte) {
                T.make(R.string.m244设置失败, ChargeCableActivity.this);
                return;
            }
        }
        // The base fields are packed back to back, and their widths 1 + 2 + 5 + 3 + 2 + 11 bring
        // index to 24.
        int index = 0;
        System.arraycopy(modeByte, 0, cPayLoad, index, modeByte.length);
        index += modeByte.length;
        System.arraycopy(maxCurrentByte, 0, cPayLoad, index, maxCurrentByte.length);
        index += maxCurrentByte.length;
        System.arraycopy(rateByte, 0, cPayLoad, index, rateByte.length);
        index += rateByte.length;
        System.arraycopy(tempByte, 0, cPayLoad, index, tempByte.length);
        index += tempByte.length;
        System.arraycopy(powerByte, 0, cPayLoad, index, powerByte.length);
        index += powerByte.length;
        System.arraycopy(timeByte, 0, cPayLoad, index, timeByte.length);
        index += timeByte.length;
        // From here index is set to each field's absolute offset: 24 and 25, 26, 27, 28 for the
        // solar current, 30 for the 12-byte slice, and 42 and 43 for the last two.
        if (chargingLength > 24) {
            index = 24;
            System.arraycopy(chargingEnableByte, 0, cPayLoad, index, chargingEnableByte.length);
            index += chargingEnableByte.length;
            System.arraycopy(powerdistributionByte, 0, cPayLoad, index, powerdistributionByte.length);
        }
        if (chargingLength > 26) {
            index = 26;
            System.arraycopy(wiringByte, 0, cPayLoad, index, wiringByte.length);
        }
        if (chargingLength > 27) {
            index = 27;
            System.arraycopy(solarByte, 0, cPayLoad, index, solarByte.length);
        }
        if (chargingLength > 29) {
            index = 28;
            SmartHomeUtil.ByteToString(solarByte);
            System.arraycopy(solarCurrentByte, 0, cPayLoad, index, solarCurrentByte.length);
        }
        if (chargingLength > 30) {
            index = 30;
            System.arraycopy(ammeterByte, 0, cPayLoad, index, ammeterByte.length);
        }
        if (chargingLength > 43) {
            index = 42;
            System.arraycopy(ammeterTypeByte, 0, cPayLoad, index, ammeterTypeByte.length);
            index += ammeterTypeByte.length;
            System.arraycopy(unLockTypeByte, 0, cPayLoad, index, unLockTypeByte.length);
        }
        byte[] payLoad = SmartHomeUtil.decodeKey(cPayLoad, newKey);
        byte[] cmd_data = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A).setFrame_2((byte) 0x5A)
                .setDevType(devType).setEncryption(encryption)
                .setCmd((byte) 0x15).setDataLen(dataLen)
                .setPrayload(payLoad)
                .setMsgEnd((byte) 0x88).create();
        mClientUtil.sendMsg(cmd_data);
        LogUtil.i("设置充电参数：" + SmartHomeUtil.bytesToHexString(cmd_data));
    }

    /**
     * Collects the network edits and ends in save unless a static-mode check fails. DHCP changes
     * only the mode byte, to ASCII '1', and keeps the addresses read from the device. Static sets
     * '0' and re-encodes each text field into a zero-padded fixed slot.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (rbDhcp.isChecked()) {
                    byte[] mode = String.valueOf(1).trim().getBytes();
                    netModeByte = new byte[1];
                    System.arraycopy(mode, 0, netModeByte, 0, mode.length);
                    // The mode byte and the edit flag are set before the fields are validated, so
                    // a rejected static entry still leaves the new mode byte and the flag in
                    // place.
                    isEditInterNet = true;
                } else if (rbStatic.isChecked()) {
                    byte[] mode = String.valueOf(0).trim().getBytes();
                    netModeByte = new byte[1];
                    System.arraycopy(mode, 0, netModeByte, 0, mode.length);
                    isEditInterNet = true;
                    String ip = etIpValue.getText().toString();
                    String gateway = etGatewayValue.getText().toString();
                    String dns = etDnsValue.getText().toString();
                    String mask = etMaskValue.getText().toString();
                    String mac = etMacValue.getText().toString();
                    // MAC is not part of this empty check; it is checked only by
                    // SmartHomeUtil.isLetterDigit2 and its length.
                    if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(gateway) || TextUtils.isEmpty(dns) || TextUtils.isEmpty(mask)) {
                        toast(R.string.不能为空);
                        return;
                    }
                    byte[] ibs = ip.getBytes();
                    if (!SmartHomeUtil.isboolIp(ip)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    // Length is measured in encoded bytes against the 15-byte slot, and a shorter
                    // value is zero-padded: an 11-character value leaves 4 zero bytes.
                    if (ibs.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    // Each slot is replaced as soon as its own field passes, before the later
                    // fields are checked.
                    ipByte = new byte[15];
                    System.arraycopy(ibs, 0, ipByte, 0, ibs.length);

                    byte[] gbs = gateway.getBytes();
                    if (!SmartHomeUtil.isboolIp(gateway)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (gbs.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    gatewayByte = new byte[15];
                    System.arraycopy(gbs, 0, gatewayByte, 0, gbs.length);

                    byte[] dbs = dns.getBytes();
                    if (!SmartHomeUtil.isboolIp(dns)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (dbs.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }

                    dnsByte = new byte[15];
                    System.arraycopy(dbs, 0, dnsByte, 0, dbs.length);

                    // The mask is only length-checked; it does not go through isboolIp.
                    byte[] mbs = mask.getBytes();
                    if (mbs.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    maskByte = new byte[15];
                    System.arraycopy(mbs, 0, maskByte, 0, mbs.length);

                    byte[] macs = mac.getBytes();
                    if (!SmartHomeUtil.isLetterDigit2(mac)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (macs.length > 17) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }

                    macByte = new byte[17];
                    System.arraycopy(macs, 0, macByte, 0, macs.length);
                    isEditInterNet = true;
                }
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before writing. OK sends only the first edited group, in the order
     * info, network, wifi, server, charging, and the reply handler for that group sends the rest.
     * With no edits, OK sends the exit frame and closes without writing.
     */
    private void save() {
        if (isEditInfo || isEditInterNet || isEditWifi || isEditUrl || isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.m182保存))
                    .setPositive(getString(R.string.all_ok), (View v) -> {
                        if (isEditInfo) {
                            setInfo();
                        } else if (isEditInterNet) {
                            setInternt();
                        } else if (isEditWifi) {
                            setWifi();
                        } else if (isEditUrl) {
                            setUrl();
                        } else {
                            // Reached only when isEditCharging is the one flag left, because the
                            // outer check required at least one flag to be set.
                            setCharging();
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), (View v) -> {
                        sendCmdExit();
                        finish();
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Opens the server-address editor prefilled with the current url. Other menu items are
        // consumed without any action.
        if (item.getItemId() == R.id.action_setting) {
            if (TextUtils.isEmpty(url)) url = "";
            CircleDialogUtils.showCustomInputDialog(this, getString(R.string.服务器地址), "", url,
                    getString(R.string.moss12请输入服务器地址_ios), true, Gravity.CENTER,
                    getString(R.string.all_ok), new OnInputClickListener() {
                        @Override
                        public boolean onClick(String text, View v) {
                            if (!TextUtils.isEmpty(text)) {
                                // The trimmed text must fit the 70-byte slot and is zero-padded
                                // into urlByte, while url keeps the untrimmed text for the next
                                // prefill. Setting isEditUrl makes the next save include the
                                // server write.
                                byte[] bs = text.trim().getBytes();
                                if (bs.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                urlByte = new byte[70];
                                System.arraycopy(bs, 0, urlByte, 0, bs.length);
                                isEditUrl = true;
                                url = text;
                            } else {
                                // Empty input leaves urlByte and the edit flag unchanged.
                                toast(R.string.不能为空);
                            }
                            return true;
                        }
                    }, getString(R.string.all_no), null, (View view) -> {
                    });
        }
        return true;
    }
}
