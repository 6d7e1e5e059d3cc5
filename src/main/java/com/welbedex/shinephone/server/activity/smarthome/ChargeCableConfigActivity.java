/*
 * Drives a socket session with a charging pile to read and rewrite its wired network settings: IP,
 * gateway, mask, DNS and MAC. onCreate makes a new key and opens a TCP connection, and the
 * main-thread handler turns socket events into calls such as the delayed 0xA0 connect frame. Each
 * reply goes through parseData, which decrypts it and then either fills the edit fields (0x02) or
 * reacts to a set result (0x11, 0x12). The Next button pads the fields into byte arrays that
 * parseData also writes; after a confirm dialog the set frame is sent, and success sends the 0xA1
 * exit frame and opens the finish screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.smarthome.ParamsSetAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.LockBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChargeCableConfigActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.et_ip_value)
    EditText etIpValue;
    @BindView(R.id.cl_ip)
    ConstraintLayout clIp;
    @BindView(R.id.tv_gateway)
    TextView tvGateway;
    @BindView(R.id.et_gateway_value)
    EditText etGatewayValue;
    @BindView(R.id.cl_gateway)
    ConstraintLayout clGateway;
    @BindView(R.id.tv_mask)
    TextView tvMask;
    @BindView(R.id.et_mask_value)
    EditText etMaskValue;
    @BindView(R.id.cl_mask)
    ConstraintLayout clMask;
    @BindView(R.id.tv_dns)
    TextView tvDns;
    @BindView(R.id.et_dns_value)
    EditText etDnsValue;
    @BindView(R.id.cl_dns)
    ConstraintLayout clDns;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.et_mac_value)
    EditText etMacValue;
    @BindView(R.id.cl_mac)
    ConstraintLayout clMac;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    // 局域网配置
    private byte[] lanByte;// 局域网
    private byte[] cardByte; // 读卡开关
    private byte[] rcdByte; // RCD开关
    private byte[] zoneByte; // 时区

    private byte[] lockByte;// 锁枪

    // 互联网配置
    private byte[] ipByte; // 互联网-IP
    private byte[] gatewayByte; // 互联网-网关
    private byte[] maskByte; // 互联网-子网掩码
    private byte[] dnsByte; // 互联网-DNS
    private byte[] macByte;// 互联网-MAC
    private byte[] netModeByte; // 互联网-网络模式

    private byte[] versionByte;// 协议版本
    private byte[] idByte; // 充电桩ID
    /**
     * Set to 0x01 by sendCmdConnect; parseData decrypts replies only while it is 0x01, and every
     * later frame passes it as its flag byte.
     */
    private byte encryption;
    /**
     * Replaced by connectServer on each connect or reconnect, and closed in onDestroy.
     */
    private SocketClientUtil mClientUtil;
    private String ip;
    /**
     * TCP port paired with the ip taken from the "server_ip" extra.
     */
    private int port = 8888;
    private boolean isConnected = false;
    /**
     * oldKey signs the connect frame and decodes its 0xA0 reply; newKey travels inside that
     * connect frame and is used for every later frame in both directions.
     */
    private byte[] oldKey;
    private byte[] newKey;
    /**
     * Starts at 0x10 for the connect frame only; the 0xA0 reply replaces it with the type the
     * device reports, and later frames use that.
     */
    private byte devType = (byte) 0x10;
    private ChargingBean.DataBean mCurrentPile;

    private String devId;
    private boolean isAllowed = false; // 是否被允许连接
    // 局域网设置编辑状态
    private boolean isEditInfo = false;
    /**
     * Set by the Next button; it makes save() send settings instead of offering exit, and makes a
     * successful 0x11 result go on to the internet settings.
     */
    private boolean isEditInterNet = false;
    private boolean isEditWifi = false;
    private boolean isEditUrl = false;
    private boolean isEditCharging = false;

    private List<LockBean> lockBeans = new ArrayList<>();
    public String[] lockArrray;//锁枪

    private int infoLength; // info 数据体的长度
    /**
     * Body length of the 0x02 reply; setInternt sends it back as the declared frame length and
     * uses it to decide whether netModeByte is included.
     */
    private int internetLength; // 互联网参数长度

    // 网络模式
    public String[] netModeArray;
    private int netModeIndex; // 记录当前选择的网路模式

    public String[] lanArray;
    public String[] rcdArray;

    /**
     * Bound to the main looper so socket callbacks can touch views and show toasts; each what code
     * is a socket event posted by the SocketClientUtil given to connect().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    Log.d("cable_config", "连接关闭");
                    break;
                case 1:
                    isConnected = true;
                    Log.d("cable_config", "连接成功");
                    break;
                case 2:
                    Log.d("cable_config", "发送消息");
                    break;
                case 3:
                    Log.d("cable_config", "回应字符串消息" + (String) msg.obj);
                    break;

                case 4: // socket已连接
                    Log.d("cable_config", "socket已连接");
                    break;
                case 5:
                    // The connect frame goes out 3500 ms after this event; onDestroy removes the
                    // pending callback if the screen closes first.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 6:
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeCableConfigActivity.this);
                    // Closes the instance returned by newInstance, not the mClientUtil field
                    // directly.
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    break;
                case 7:
                    //回应字节消息
                    byte[] bytes = (byte[]) msg.obj;
                    // obj holds the raw reply frame, header included.
                    parseData(bytes);
                    Log.d("cable_config", "回应字节消息");
                    break;
                case -1:
                    Log.d("cable_config", "异常退出：" + (String) msg.obj);
                    break;
                case 101: // 重新连接服务器
                    // Shows the loading dialog again and opens a new socket with the same ip and
                    // port.
                    connectSendMsg();
                    break;
            }
        }
    };
    private int proversion;
    private ParamsSetAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_cable_config);
        ButterKnife.bind(this);
        // Must run first: connectServer needs ip and sendCmdConnect needs devId.
        initIntent();
        initToobar(toolbar);
        tvTitle.setText(R.string.network_mode);
        // Both keys must exist before connecting, since the connect frame and every decode use
        // them.
        createNewKey();
        connectSendMsg();
    }


    /**
     * 生成新的秘钥
     */
    private void createNewKey() {
        // Takes the shared SmartHomeUtil.commonkeys array by reference; newKey is generated afresh
        // for each screen.
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void initIntent() {
        // The "chargepile" extra must hold ChargingBean.DataBean JSON; without it Gson returns
        // null and getChargeId throws.
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }


    private void connectSendMsg() {
        // The loading dialog stays up until an 0xA0 reply dismisses it.
        Mydialog.Show(this);
        connectServer();
    }


    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            // Nothing is sent here; progress comes back as handler messages, and the connect frame
            // waits for message 5.
            mClientUtil.connect(mHandler, ip, port);
        }
    }


    /**
     * 发送连接指令
     */
    private void sendCmdConnect() {
        // From here on parseData decrypts every reply.
        encryption = 0X01;
        List<byte[]> data = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // The yyyyMMddHHmmss pattern gives 14 ASCII digits of local time.
        data.add(simpleDateFormat.format(new Date()).getBytes());
        byte[] devIdByte = new byte[20];
        byte[] temp = devId.getBytes();
        // Right-aligns the id in 20 zero-filled bytes: a 6-byte id lands at offsets 14 to 19.
        // devId must be at most 20 bytes or the offset goes negative and arraycopy throws.
        System.arraycopy(temp, 0, devIdByte, 20 - temp.length, temp.length); // 充电桩Id
        data.add(devIdByte);
        data.add(newKey);
        // Declared length 0x26 is 38; unlike every later frame, this one is signed with oldKey.
        byte[] sendData = ChargeCommentUtil.combinationByte((byte) 0xA0, oldKey, devType, (byte) 0x01, 0X26, data);
        mClientUtil.sendMsg(sendData);

    }

    private String pile;

    /**
     * 解析返回的数据
     *
     * @param data
     */
    private void parseData(byte[] data) {
        if (!ChargeCommentUtil.checkData(data)) {
            toast(R.string.m367读取数据失败);
            return;
        }
        int length = 0;
        byte[] body = null;
        // Frame layout used below: byte 4 is the command, byte 5 the body length, the body starts
        // at byte 6. A length byte above 127 reads as negative and is rejected, as is one reaching
        // past the end; a 10-byte frame allows at most 4.
        if (data.length < 6 || data[5] < 0 || data[5] > data.length - 6) {
            toast(R.string.m367读取数据失败);
            return;
        }
        body = new byte[data[5]];
        System.arraycopy(data, 6, body, 0, data[5]);
        byte cmd = data[4];
        length = body.length;
        // The 0xA0 reply answers the frame signed with oldKey, so it is decoded with that key; all
        // other replies use newKey.
        if (encryption == 0x01) { // 需要解密
            if (cmd == (byte) 0xA0) {// 解密A0帧
                body = SmartHomeUtil.decodeKey(body, oldKey);
            } else { // 解密其它帧

                body = SmartHomeUtil.decodeKey(body, newKey);

            }
        }
        if (cmd == (byte) 0xA0) {
            Mydialog.Dismiss();
            // Receives both the whole frame and the decrypted body.
            ChargeApResponBean chargeApResponBean = ChargeCommentUtil.parserWifiRespon_A0(data, body);
            byte isAllow = chargeApResponBean.getAllow();
            proversion = SmartHomeUtil.byte2Int(new byte[]{isAllow});
            // A zero allow byte ends the flow here: the dialog is already gone, no read is sent,
            // and the socket stays open.
            if (isAllow == 0x00) {
                isAllowed = false;
                // 未被允许连接
                com.welbedex.shinephone.util.T.make(getString(R.string.mwifi连接失败_ios), this);
                return;
            }
            devType = chargeApResponBean.getDevType();
            isAllowed = true;
            com.welbedex.shinephone.util.T.make(getString(R.string.m169连接成功), this);
            // Requests the internet parameters; the reply arrives as a 0x02 frame and is handled
            // by the next branch.
            getDeviceInfo((byte) 0x02);
        } else if (cmd == (byte) 0x02) {
            // Remembered so setInternt can send a body of the same length back.
            internetLength = length;

            ChargeApResponBean chargeApResponBean = ChargeCommentUtil.parserWifiRespon_Msg02(body);
            ipByte = chargeApResponBean.getIp();
            gatewayByte = chargeApResponBean.getGateway();
            maskByte = chargeApResponBean.getMask();
            macByte = chargeApResponBean.getMac();
            dnsByte = chargeApResponBean.getDns();
            netModeByte = chargeApResponBean.getNetworkMode();

            // A field whose decoded string is empty keeps its current text.
            String ip = SmartHomeUtil.ByteToString(ipByte);
            if (!TextUtils.isEmpty(ip)) {
                etIpValue.setText(ip);
            }

            String gateway = SmartHomeUtil.ByteToString(gatewayByte);
            if (!TextUtils.isEmpty(gateway)) {
                etGatewayValue.setText(gateway);
            }


            String mask = SmartHomeUtil.ByteToString(maskByte);
            if (!TextUtils.isEmpty(mask)) {
                etMaskValue.setText(mask);
            }

            String dns = SmartHomeUtil.ByteToString(dnsByte);
            if (!TextUtils.isEmpty(dns)) {
                etDnsValue.setText(dns);
            }

            String mac = SmartHomeUtil.ByteToString(macByte);
            if (!TextUtils.isEmpty(mac)) {
                etMacValue.setText(mac);
            }
        } else if (cmd == (byte) 0x11) {
            // A first body byte of 0x01 means success; an empty body counts as failure.
            if (body.length > 0 && body[0] == 0x01) {
                com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功), this);
                // After a 0x11 success the internet settings are sent next; otherwise the session
                // ends.
                if (isEditInterNet) {
                    setInternt();

                    return;
                } else {
                    sendCmdExit();
                    configFinish();
                    return;
                }

            } else {
                com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败), this);

            }
        } else if (cmd == (byte) 0x12) {
            if (body.length > 0 && body[0] == 0x01) {
                com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功), this);
                // The exit frame is queued before this screen finishes and onDestroy closes the
                // socket.
                sendCmdExit();
                configFinish();
                return;


            } else {
                com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败), this);

            }
        }
    }

    private void configFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        // The finish screen receives the pile id under "chargingId".
        intent.putExtra("chargingId", devId);
        startActivity(intent);
        finish();
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo(byte addr) {
        byte content = 1;
        byte[] body = new byte[1];
        // String.valueOf(1) is the single character "1", so the one-byte body holds ASCII 0x31.
        byte[] temp = String.valueOf(content).getBytes();
        System.arraycopy(temp, 0, body, 0, temp.length);
        List<byte[]> data = new ArrayList<>();
        data.add(body);
        // Declared length 1 matches the one-byte body.
        byte[] sendbody = ChargeCommentUtil.combinationByte(addr, newKey, devType, encryption, 1, data);
        mClientUtil.sendMsg(sendbody);
    }


    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_next) {
            byte content = 1;
            String ipStr, gatewayStr, maskStr, macStr, dnsStr;
            // Each click replaces the network mode from the 0x02 reply with the ASCII byte for
            // "1".
            netModeByte = new byte[1];
            byte[] temp = String.valueOf(content).trim().getBytes();
            System.arraycopy(temp, 0, netModeByte, 0, temp.length);
            isEditInterNet = true;
            ipStr = etIpValue.getText().toString();
            gatewayStr = etGatewayValue.getText().toString();
            dnsStr = etDnsValue.getText().toString();
            maskStr = etMaskValue.getText().toString();
            macStr = etMacValue.getText().toString();
            // An empty field is skipped, so its array keeps the value from the 0x02 reply; if that
            // reply never came it stays null and setInternt refuses to send.
            if (!TextUtils.isEmpty(ipStr)) {
                byte[] ip = ipStr.getBytes();
                // Only the IP is checked for format; the other fields are checked for length only.
                boolean isIp = SmartHomeUtil.isboolIp(ipStr);
                if (!isIp) {
                    toast(R.string.m177输入格式不正确);
                    return;
                }
                if (ip.length > 15) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                ipByte = new byte[15];
                System.arraycopy(ip, 0, ipByte, 0, ip.length);
            }

            if (!TextUtils.isEmpty(gatewayStr)) {
                byte[] gateway = gatewayStr.getBytes();
                if (gateway.length > 15) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                gatewayByte = new byte[15];
                System.arraycopy(gateway, 0, gatewayByte, 0, gateway.length);
            }
            if (!TextUtils.isEmpty(dnsStr)) {
                byte[] dns = dnsStr.getBytes();
                if (dns.length > 15) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                dnsByte = new byte[15];
                System.arraycopy(dns, 0, dnsByte, 0, dns.length);
            }
            if (!TextUtils.isEmpty(maskStr)) {
                byte[] mask = maskStr.getBytes();
                if (mask.length > 15) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                maskByte = new byte[15];
                System.arraycopy(mask, 0, maskByte, 0, mask.length);
            }

            if (!TextUtils.isEmpty(macStr)) {
                byte[] mac = macStr.getBytes();
                if (mac.length > 17) {
                    toast(R.string.输入值超出规定长度);
                    return;
                }
                // 17 bytes fit six hex pairs with five separators, such as AA:BB:CC:DD:EE:FF.
                macByte = new byte[17];
                System.arraycopy(mac, 0, macByte, 0, mac.length);
            }
            isEditInterNet = true;
            save();
        }
    }

    private void save() {
        // With no edit flag set, only an exit confirmation is offered; OK sends 0xA1 and closes
        // without opening the finish screen.
        if (!isEditInfo && !isEditInterNet
                && !isEditWifi && !isEditUrl && !isEditCharging) {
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

        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setWidth(0.8f)
                .setText(getString(R.string.ahtool_wifi_start))
                .setPositive(getString(R.string.all_ok), v -> {
                    // 先改主站配置
                    if (isEditInfo) {
                        // Only one frame is sent here; when isEditInterNet is also set, the 0x11
                        // success branch sends the internet settings afterwards.
                        setInfo();
                        return;
                    }
                    if (isEditInterNet) {
                        setInternt();
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }


    private void sendCmdExit() {
        // Holds the same 14-digit timestamp as the connect frame; the declared length 0x0E is 14.
        byte[] body = new byte[14];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        byte[] temp = simpleDateFormat.format(new Date()).getBytes();
        System.arraycopy(temp, 0, body, 0, temp.length); // 时间
        List<byte[]> data = new ArrayList<>();
        data.add(body);
        byte[] sendbody = ChargeCommentUtil.combinationByte((byte) 0xA1, newKey, devType, encryption, 0X0E, data);
        mClientUtil.sendMsg(sendbody);
    }


    private void setInfo() {
        // Zone is required only above 52 bytes, but is appended to the body whenever infoLength is
        // above 28.
        if (infoLength > 52) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null || zoneByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        } else if (infoLength > 28) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        } else {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        List<byte[]> data = new ArrayList<>();
        data.add(idByte);
        data.add(lanByte);
        data.add(cardByte);
        data.add(rcdByte);
        if (infoLength > 28) {
            data.add(zoneByte);
        }
        byte[] sendbody = ChargeCommentUtil.combinationByte((byte) 0x11, newKey, devType, encryption, infoLength, data);
        mClientUtil.sendMsg(sendbody);
    }


    /**
     * 设置互联网参数
     */
    private void setInternt() {
        // The five fields as the Next button pads them total 15+15+15+17+15 = 77 bytes; when the
        // 0x02 reply body was longer, netModeByte is appended as well.
        if (internetLength > 77) {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null || netModeByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        } else {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        List<byte[]> data = new ArrayList<>();
        data.add(ipByte);
        data.add(gatewayByte);
        data.add(maskByte);
        data.add(macByte);
        data.add(dnsByte);
        if (internetLength > 77) {
            data.add(netModeByte);
        }
        // Sent with the length taken from the 0x02 reply rather than the size of the assembled
        // fields.
        byte[] sendbody = ChargeCommentUtil.combinationByte((byte) 0x12, newKey, devType, encryption, internetLength, data);
        mClientUtil.sendMsg(sendbody);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is closed first; removing all messages also drops a pending delayed connect,
        // and the null field stops further use of the handler.
        SocketClientUtil.close(mClientUtil);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

    }


}
