/*
 * Drives a configuration screen for one charging pile reached over a TCP socket at the IP given in
 * the intent, on port 8888. The socket handler feeds byte replies into parseData. The screen first
 * sends a 0xA0 handshake under the shared old key, carrying a per-screen new key. If the device
 * allows the connection, it reads network settings (0x02) and then WiFi/4G settings (0x03 or 0x23,
 * by protocol version). The values are kept both as display strings in initPileSetBean and as
 * fixed-length byte buffers. Edits change both. Save sends the WiFi set command first and the
 * network set command next, and funCode says which request a malformed reply should resend.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.smarthome.WifiSetAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity that owns the socket conversation and the list of editable rows. It is also the row
 * click, toolbar menu and row check listener for its own views.
 */
public class ChargeApNetworkSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, WifiSetAdapter.OnChildCheckLiseners {


    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.headerView)
    LinearLayout headerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;

    /**
     * Adapter over header rows (type 0), editable rows (type 1) and read-only rows (type 2).
     * refreshRv replaces its whole data set.
     */
    private WifiSetAdapter mAdapter;

    /**
     * Holds the display strings for every known field. setBean writes them and refreshRv reads
     * them back.
     */
    private WifiParseBean initPileSetBean;


    private SocketClientUtil mClientUtil;

    /**
     * Port passed to connect whenever a fresh socket is needed.
     */
    private int port = 8888;

    /**
     * Raw JSON of the selected pile from the "chargepile" extra. initIntent parses it into
     * mCurrentPile.
     */
    private String pile;

    /**
     * Rows built once by initResource for the first adapter load. Later refreshes build a new list
     * instead of changing this one.
     */
    private List<MultiItemEntity> list = new ArrayList<>();

    private ChargingBean.DataBean mCurrentPile;


    /**
     * Row labels, index-aligned with keySfields. setResource rebuilds both arrays together, so
     * they must stay the same length and order.
     */
    private String[] keys;
    private String[] keySfields;

    /**
     * Field names whose rows need the configuration password. Stays empty when no such
     * configuration exists, so every row is then editable.
     */
    private List<String> noConfigKeys;

    /**
     * Decoded configuration password that showInputPassword compares against the typed text.
     */
    private String password;

    /**
     * Once a correct password is entered, every locked row opens without asking again for the life
     * of this activity.
     */
    private boolean isVerified = false;

    /**
     * Edit flags set by inputEdit and setNetMode. save treats any of them as a change, but only
     * isEditWifi and isEditInterNet lead to a command being sent.
     */
    private boolean isEditInfo = false;

    private boolean isEditInterNet = false;

    private boolean isEditWifi = false;

    private boolean isEditUrl = false;

    private boolean isEditCharging = false;


    /**
     * Fixed-length, zero-padded field buffers. The read replies (0x02, 0x03, 0x23) fill them, and
     * edits overwrite them. setWifi and setInternt send them as they stand.
     */
    private byte[] ssidByte;
    private byte[] wifiKeyByte;
    private byte[] bltPwdByte;
    private byte[] name4GByte;
    private byte[] pwd4GByte;
    private byte[] apn4GByte;
    private byte[] ipByte;
    private byte[] cardByte;
    private byte[] maskByte;
    private byte[] gatewayByte;
    private byte[] dnsByte;
    private byte[] macByte;
    private byte[] urlByte;
    private byte[] intervalByte;
    private byte[] heatByte;
    private byte[] hskeyByte;
    private byte[] pingByte;
    private byte[] rateByte;
    private byte[] powerByte;
    private byte[] ammeterByte;
    private byte[] tempByte;
    private byte[] netModeByte;
    private byte[] maxCurrentByte;


    /**
     * Set by handler message 1 and cleared by message 6. refresh checks it to decide between
     * reconnecting and sending a command.
     */
    private boolean isConnected = false;

    /**
     * Pile identifier. It is right-aligned into 20 bytes in the handshake and tags cached
     * set-beans so they only apply to this pile.
     */
    private String devId;

    /**
     * Set to 1 by sendCmdConnect and passed into every frame. While it is 1, parseData decrypts
     * reply payloads.
     */
    private byte encryption;

    /**
     * Key generated once per screen and sent inside the handshake. All later frames use it, and so
     * does decryption of every reply except 0xA0.
     */
    private byte[] newKey;

    /**
     * Shared key used only for the 0xA0 handshake frame and for decrypting its reply.
     */
    private byte[] oldKey;

    /**
     * Device type put into outgoing frames. It starts at 0x10 and is replaced by the type reported
     * in an allowing 0xA0 reply.
     */
    private byte devType = 0x10;

    /**
     * True after an 0xA0 reply with a non-zero allow byte. refresh uses it to choose between
     * handshake and read.
     */
    private boolean isAllowed = false;

    /**
     * Server address from the "server_ip" extra, used when a new socket connection is opened.
     */
    private String ip;


    /**
     * Request last sent: 0 handshake, 1 network set, 2 read, 3 WiFi set. handleErrorCode resends
     * according to it. The initial -1 matches no retry case.
     */
    private int funCode = -1;

    private String tips = "";

    /**
     * Payload length of the last 0x02 reply. It is reused as the declared length of the 0x12
     * frame, and a value above 77 means network mode is part of the record.
     */
    private int internetLength;
    /**
     * Payload length of the last 0x03/0x23 reply, reused as the declared length of the WiFi set
     * frame. The wifiLength declared inside inputEdit is a separate local variable.
     */
    private int wifiLength;

    /**
     * Network mode choices: index 0 is STATIC and index 1 is DHCP. The index, as an ASCII digit,
     * is what is stored and sent.
     */
    public String[] netModeArray;
    private int netModeIndex;

    /**
     * Allow byte of the 0xA0 reply as an int. Below 10 selects commands 0x03/0x13 and shorter text
     * fields (16/32 bytes); 10 or more selects 0x23/0x33 and 30/64-byte fields.
     */
    private int proversion;

    /**
     * Receives socket events from SocketClientUtil on the main thread. Message 7 carries a reply
     * frame, 101 reconnects, 5 retries the handshake after 3.5 s, and 6 drops the connection and
     * sends the user to WiFi settings.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Most cases only log and then fall through to stop the pull-to-refresh spinner
                // after the switch.
                case 4:
                    Log.d("ChargeApNet", "socket已连接");
                    break;
                case 1:
                    //连接成功
                    isConnected = true;
                    Log.d("ChargeApNet", "连接成功");
                    break;
                case 0:
                    //连接关闭
                    Log.d("ChargeApNet", "连接关闭");
                    break;
                case 2:
                    //发送消息
                    Log.d("ChargeApNet", "发送消息");
                    break;
                case 3:
                    //回应字符串消息
                    Log.d("ChargeApNet", "回应字符串消息" + (String) msg.obj);
                    break;
                case 7:
                    //回应字节消息
                    byte[] receive = (byte[]) msg.obj;
                    // Every reply frame passes through parseData, which also decides what is sent
                    // next.
                    parseData(receive);
                    Log.d("ChargeApNet", "回应字节消息");

                    break;
                case -1:
                    //异常退出
                    Log.d("ChargeApNet", "异常退出：" + (String) msg.obj);
                    break;
                case 101:
                    connectSendMsg();
                    break;
                case 5:
                    // Delayed handshake. onDestroy removes it if the screen closes first.
                    postDelayed(() -> {
                        sendCmdConnect();
                    }, 3500);
                    break;
                case 6:
                    isConnected = false;
                    // Sends the user to the WiFi settings screen and closes the shared socket. The
                    // return skips the spinner reset below.
                    MyControl.showJumpWifiSet(ChargeApNetworkSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
            }
            // srlPull can be null if a message arrives before ButterKnife has bound the views.
            if (srlPull != null) {
                srlPull.setRefreshing(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.network_setting);
        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);
        // Must run before any command is built, because the handshake carries newKey and is framed
        // with oldKey.
        createNewKey();
        // Reads the pile and server IP, which connectServer and sendCmdConnect depend on.
        initIntent();
        initResource();

        srlPull.setColorSchemeColors(ContextCompat.getColor(this,R.color.charging_text_green));
        srlPull.setOnRefreshListener(this::refresh);
        // Pull-to-refresh starts disabled, so refresh is not reachable by swiping while it stays
        // disabled.
        srlPull.setEnabled(false);
        initRecyclerView();

        // Starts the first connection. Data arrives later through the handler, which fills the
        // rows.
        connectSendMsg();
    }

    /**
     * Shows the progress dialog, which stays up until an 0xA0 reply arrives and parseData
     * dismisses it.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * Retries at the earliest step that has not succeeded yet: first the connection, then the
     * handshake, then the 0x1 read.
     */
    private void refresh() {
        if (!isConnected) {
            connectSendMsg();
            return;
        }
        if (!isAllowed) {
            sendCmdConnect();
        } else {
            getDeviceInfo((byte) 0x1);
        }
    }

    private void connectServer() {
        // SocketClientUtil hands back a shared instance, so a socket left open by an earlier
        // screen can be reused.
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil != null) {
            // With no live socket, connect opens one and reports progress through mHandler
            // messages. An open socket is rebound to this handler and the handshake is sent at
            // once.
            if (socket == null || !socket.isConnected()) {
                mClientUtil.connect(mHandler, ip, port);
            } else {
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            }

        }
    }

    private void createNewKey() {
        // oldKey comes from a static shared value. newKey is new each time the screen is created.
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        // The pile arrives as JSON and must include a chargeId, because devId is read from it
        // next.
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    /**
     * Builds the first row list from keys/keySfields, with empty values and a lock decision per
     * row.
     */
    private void initResource() {
        setResource();
        //密码处理
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        if (noConfigKeys == null) noConfigKeys = new ArrayList<>();
        initPileSetBean = new WifiParseBean();
        for (int i = 0; i < keySfields.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            bean.setIndex(i);
            // An empty field name marks a section header. Index 5 of setResource is such a row,
            // with an empty label.
            if ("".equals(keySfields[i])) {
                //头布局
                bean.setTitle(keys[i]);
                bean.setType(0);
            } else {
                bean.setType(1);
                //子布局
                bean.setKey(keys[i]);
                bean.setValue("");

            }

            bean.setSfield(keySfields[i]);
            // Rows whose field appears in noConfigKeys are locked, and onItemClick then asks for
            // the password.
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }

        // Assigned here so parseData can map a received mode digit to a label when 0x02 arrives.
        netModeArray = new String[]{"STATIC", "DHCP"};
    }

    /**
     * Ten rows: five WiFi/4G fields, an unlabeled header, then network mode, gateway, mask and
     * DNS. setBean can store ip and mac, but they have no row here.
     */
    private void setResource() {
        keys = new String[]{
                getString(R.string.mWifi名称),
                getString(R.string.mWifi密码),
                getString(R.string.m4G用户名),
                getString(R.string.m4G密码),
                getString(R.string.m4GAPN),
                "",
                getString(R.string.network_mode),
                getString(R.string.gateway_setting),
                getString(R.string.m158子网掩码),
                getString(R.string.m161DNS地址),
        };
        keySfields = new String[]{
                "G_WifiSSID",
                "G_WifiPassword",
                "G_4GUserName",
                "G_4GPassword",
                "G_4GAPN",
                "",
                "G_NetworkMode",
                "gateway",
                "mask",
                "dns",
        };
    }

    //初始化 recyclerView
    private void initRecyclerView() {
        // expandAll opens every row group right after the data is set. Row clicks come back to
        // onItemClick.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mAdapter = new WifiSetAdapter(list, this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.expandAll();
        mAdapter.setOnItemClickListener(this);
    }

    //请求相关信息
    private void getDeviceInfo(byte changeId) {
        // A malformed reply to any read is retried by handleErrorCode as getDeviceInfo(0x1), not
        // with the original id.
        funCode = 2;
        byte[] changeIdByte = new byte[1];
        byte[] bytes = "1".getBytes();
        System.arraycopy(bytes, 0, changeIdByte, 0, bytes.length);

        List<byte[]> list = new ArrayList<>();
        list.add(changeIdByte);
        // The frame uses newKey, so it is only meaningful after the handshake has delivered that
        // key.
        byte[] byteComment = ChargeCommentUtil.combinationByte(changeId, newKey, devType, encryption, 1, list);
        mClientUtil.sendMsg(byteComment);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity entity = mAdapter.getData().get(position);
        // Only type 1 rows respond. Headers (type 0) and read-only rows (type 2) ignore clicks.
        if (entity != null && entity.getItemType() == 1) {
            WifiSetBean bean = (WifiSetBean) mAdapter.getData().get(position);
            if (bean.isAuthority()) {
                setCommonParams(bean);
            } else {
                //没权限
                if (!isVerified) {
                    //没验证过
                    showInputPassword(1, bean);
                } else {
                    setCommonParams(bean);
                }
            }
        }
    }

    //输入密码框
    private void showInputPassword(int type, WifiSetBean bean) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .configInput(params -> {
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(this, R.color.title_bg_oss);
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Exact string match with the decoded configuration password. A wrong
                        // entry shows a toast and leaves the row closed.
                        if (password.equals(text)) {
                            isVerified = true;
                            if (type == 1) {
                                setCommonParams(bean);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                }).setNegative(getString(R.string.all_no), (View v) -> {

        }).show(getSupportFragmentManager());

    }

    //公共设置参数
    private void setCommonParams(WifiSetBean bean) {
        String sfield = bean.getSfield();
        String value = String.valueOf(bean.getValue());
        switch (sfield) {
            case "G_NetworkMode":

                setNetMode();
                break;
            default:
                inputEdit(sfield, String.valueOf(bean.getValue()));
                break;
        }

    }

    /**
     * Handshake frame under oldKey with command 0xA0 and declared length 38. Its payload is a
     * 14-character local timestamp, the device id right-aligned in 20 bytes, and newKey.
     */
    private void sendCmdConnect() {
        funCode = 0;
        // Turns on payload encryption for this and all later frames and for reply decoding.
        encryption = (byte) 1;
        List<byte[]> list = new ArrayList<>();
        // Locale.US keeps the digits ASCII whatever the phone language, e.g.
        // "20240101120000"-style 14 characters.
        String dataTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                .format(new Date());
        list.add(dataTime.getBytes());

        byte[] deviceNumberBytes = new byte[20];
        byte[] number = devId.getBytes();
        // Right-aligns the id with leading zero bytes. A 5-byte id gets 15 zero bytes and then its
        // 5 bytes. The id must fit in 20 bytes.
        System.arraycopy(number, 0, deviceNumberBytes, 20 - number.length, number.length);
        list.add(deviceNumberBytes);

        list.add(newKey);

        byte[] byteComment = ChargeCommentUtil.combinationByte((byte) 0xA0, oldKey, devType, (byte) 1, 38, list);
        mClientUtil.sendMsg(byteComment);
    }

    //设置网络模式
    private void setNetMode() {

        // Picker rows follow netModeArray order, so the chosen index is also the mode code sent to
        // the device.
        List<String> options1Items = Arrays.asList(netModeArray);
        OptionsPickerView saleStatusPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String netmode = options1Items.get(options1);
                // The index becomes its decimal text. With two options it is always "0" or "1",
                // one byte, so the length check passes. Choosing DHCP stores the ASCII byte '1'.
                byte[] dataBytes = String.valueOf(options1).trim().getBytes();
                if (dataBytes.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApNetworkSettingActivity.this);
                } else {
                    netModeIndex = options1;
                    netModeByte = new byte[1];
                    System.arraycopy(dataBytes, 0, netModeByte, 0, dataBytes.length);
                    // Stores the label for display. refreshRv then rebuilds rows, and the new
                    // netModeIndex changes which address rows are editable.
                    setBean("G_NetworkMode", netmode);
                    refreshRv();
                    mAdapter.notifyDataSetChanged();
                    // Marks a network change, so save (or the WiFi set reply) will send 0x12.
                    isEditInterNet = true;
                }
            }
        })
                .setTitleText(getString(R.string.network_mode))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)
                .setTextColorCenter(0xFF333333)
                .build();
        saleStatusPicker.setPicker(options1Items);
        saleStatusPicker.show();
    }

    //统一处理错误码，简单重试
    private void handleErrorCode(int type) {
        switch (type) {
            case 0x0:
                sendCmdConnect();
                break;
            case 0x1:
                setInternt();
                break;
            case 0x2:
                getDeviceInfo((byte) 0x1);
                break;
            case 0x3:
                setWifi();
                break;
        }
    }

    /**
     * Reply frame layout as read here: byte 1 status, byte 2 function, byte 4 command id, byte 5
     * payload length, payload from byte 6. The command id picks the next step of the read/save
     * chain.
     */
    private void parseData(byte[] receive) {
        // Frames shorter than the 6-byte header cannot be read, so the pending request is resent.
        if (receive.length < 6) {
            handleErrorCode(funCode);
            return;
        }
        byte status = receive[1];
        byte function = receive[2];
        // Rejected only when neither byte 1 nor byte 2 is 0x5a. Either one matching is enough to
        // continue.
        if (status != 0x5a && function != 0x5a) {
            handleErrorCode(funCode);
            return;
        }
        if (ChargeCommentUtil.checkData(receive)) {
            int lenght = SmartHomeUtil.byte2Int(new byte[]{receive[5]});
            // The declared length must fit in what follows the header. A 40-byte frame with byte 5
            // equal to 50 is refused, because only 34 bytes follow.
            if (lenght < 0 || lenght > receive.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] contentByte = new byte[lenght];
            System.arraycopy(receive, 6, contentByte, 0, lenght);

            byte changeId = receive[4];

            // The handshake reply is encrypted with the shared key, and every other reply with the
            // key this screen sent.
            if (encryption == (byte) 1) {
                if (changeId == (byte) 0xA0) {
                    contentByte = SmartHomeUtil.decodeKey(contentByte, oldKey);
                } else {
                    contentByte = SmartHomeUtil.decodeKey(contentByte, newKey);
                }
            }

            if (changeId == (byte) 0xA0) {
                Mydialog.Dismiss();
                // The parser gets the whole frame as well as the decrypted payload.
                ChargeApResponBean wifiParseBeans = ChargeCommentUtil.parserWifiRespon_A0(receive, contentByte);
                byte allow = wifiParseBeans.getAllow();
                // The allow byte doubles as the protocol version. A zero means the device refused,
                // and any other value both allows and sets proversion, for example 12 selects the
                // 0x23/0x33 commands.
                proversion = SmartHomeUtil.byte2Int(new byte[]{allow});
                if (allow == 0x0) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), this);
                } else {
                    devType = wifiParseBeans.getDevType();
                    isAllowed = true;
                    T.make(getString(R.string.m169连接成功), this);
                    // Starts the read chain: the network settings first, then the WiFi read issued
                    // from the 0x02 branch.
                    getDeviceInfo((byte) 0x2);
                }
            } else if (changeId == 0x02) {
                // Remembered so setInternt can send a record of the same length and know whether
                // network mode belongs in it.
                internetLength = lenght;
                // A bean cached by an earlier setInternt for this pile in this process takes
                // precedence over the payload just received. The screen then shows the values last
                // sent, not the ones the device returned.
                ChargeApResponBean responBean = ChargeCommentUtil.chargeSaveRespon02;
                if (responBean == null || !Arrays.equals(responBean.getDevId(), devId.getBytes())) {
                    responBean = ChargeCommentUtil.parserWifiRespon_Msg02(contentByte);
                }
                if (responBean != null) {
                    netModeByte = responBean.getNetworkMode();
                    // The mode arrives as ASCII text. Text that is not a number, or a number
                    // outside 0–1 (e.g. "7"), falls back to index 0, STATIC.
                    String s = SmartHomeUtil.ByteToString(netModeByte);
                    try {
                        netModeIndex = Integer.parseInt(s);
                    } catch (NumberFormatException e){
                        netModeIndex = 0;
                    }
                    if (netModeIndex < 0 || netModeIndex >= netModeArray.length) {
                        netModeIndex = 0;
                    }
                    setBean("G_NetworkMode", netModeArray[netModeIndex]);
                    ipByte = responBean.getIp();
                    gatewayByte = responBean.getGateway();
                    setBean("gateway", SmartHomeUtil.ByteToString(gatewayByte));
                    maskByte = responBean.getMask();
                    setBean("mask", SmartHomeUtil.ByteToString(maskByte));
                    macByte = responBean.getMac();
                    // Stored but not shown, since no row uses "mac". It is still kept in macByte
                    // so the network set can resend it unchanged.
                    setBean("mac", SmartHomeUtil.ByteToString(macByte));
                    dnsByte = responBean.getDns();
                    setBean("dns", SmartHomeUtil.ByteToString(dnsByte));
                    refreshRv();
                    // Versions below 10 read the WiFi record with 0x03 and newer ones with 0x23.
                    // The two branches below handle the replies the same way.
                    if (proversion < 10) {
                        getDeviceInfo((byte) 0x3);
                    } else {
                        getDeviceInfo((byte) 0x23);
                    }
                }
            } else if (changeId == 0x03) {
                // Remembered as the declared length for setWifi. The 0x03 and 0x23 branches fill
                // the same fields.
                wifiLength = lenght;
                // A cached WiFi set-bean for the same pile, stored by setWifi, takes the place of
                // the received record.
                ChargeApResponBean responBean = ChargeCommentUtil.chargeSaveRespon03;
                if (responBean == null || !Arrays.equals(responBean.getDevId(), devId.getBytes())) {
                    responBean = ChargeCommentUtil.parserWifiRespon_Msg03(contentByte);
                }
                if (responBean != null) {
                    ssidByte = responBean.getWifissid();
                    setBean("G_WifiSSID", SmartHomeUtil.ByteToString(ssidByte));
                    wifiKeyByte = responBean.getWifipassword();
                    setBean("G_WifiPassword", SmartHomeUtil.ByteToString(wifiKeyByte));
                    // The value after the WiFi password is kept only in bltPwdByte, with no row of
                    // its own, so setWifi can send it back unchanged.
                    bltPwdByte = responBean.getBltPwd();
                    name4GByte = responBean.getG4GUserName();
                    setBean("G_4GUserName", SmartHomeUtil.ByteToString(name4GByte));
                    pwd4GByte = responBean.getG4GPassword();
                    setBean("G_4GPassword", SmartHomeUtil.ByteToString(pwd4GByte));
                    apn4GByte = responBean.getG4GApn();
                    setBean("G_4GAPN", SmartHomeUtil.ByteToString(apn4GByte));
                    refreshRv();
                }
            } else if (changeId == 0x23) {
                wifiLength = lenght;
                ChargeApResponBean responBean = ChargeCommentUtil.chargeSaveRespon23;
                if (responBean == null || !Arrays.equals(responBean.getDevId(), devId.getBytes())) {
                    responBean = ChargeCommentUtil.parserWifiRespon_Msg23(contentByte);
                }
                if (responBean != null) {
                    ssidByte = responBean.getWifissid();
                    setBean("G_WifiSSID", SmartHomeUtil.ByteToString(ssidByte));
                    wifiKeyByte = responBean.getWifipassword();
                    setBean("G_WifiPassword", SmartHomeUtil.ByteToString(wifiKeyByte));
                    bltPwdByte = responBean.getBltPwd();
                    name4GByte = responBean.getG4GUserName();
                    setBean("G_4GUserName", SmartHomeUtil.ByteToString(name4GByte));
                    pwd4GByte = responBean.getG4GPassword();
                    setBean("G_4GPassword", SmartHomeUtil.ByteToString(pwd4GByte));
                    apn4GByte = responBean.getG4GApn();
                    setBean("G_4GAPN", SmartHomeUtil.ByteToString(apn4GByte));
                    refreshRv();
                }
            } else if (changeId == 0x13) {
                // WiFi set replies: if network edits are pending, the network set is sent next
                // without reading this reply's status. Only when nothing else is pending does
                // payload byte 0 decide the outcome, where 1 means success and the screen closes.
                if (isEditInterNet) {
                    setInternt();
                } else {
                    if (contentByte.length > 0 && contentByte[0] == 0x1) {
                        T.make(getString(R.string.m243设置成功), this);
                        finish();
                    } else {
                        T.make(getString(R.string.m244设置失败), this);
                    }
                }

            } else if (changeId == 0x33) {
                if (isEditInterNet) {
                    setInternt();
                } else {
                    if (contentByte.length > 0 && contentByte[0] == 0x1) {
                        T.make(getString(R.string.m243设置成功), this);
                        finish();
                    } else {
                        T.make(getString(R.string.m244设置失败), this);
                    }
                }
            } else if (changeId == 0x12) {
                // Network set reply, the last step of a save. Payload byte 0 equal to 1 closes the
                // screen; anything else, or an empty payload, reports failure.
                if (contentByte.length > 0 && contentByte[0] == 0x1) {
                    T.make(getString(R.string.m243设置成功), this);
                    finish();
                } else {
                    T.make(getString(R.string.m244设置失败), this);
                }
            }
        } else {
            // checkData rejected the frame. This path only shows a toast and does not retry.
            toast(R.string.m367读取数据失败);
        }
    }

    /**
     * Maps a field name to the matching display string in initPileSetBean. Names that match no
     * case are ignored without error.
     */
    private void setBean(String key, String value) {
        switch (key) {
            case "G_ChargerMode":
                initPileSetBean.setMode(value);
                break;
            case "G_ChargerLanguage":
                initPileSetBean.setLan(value);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(value);
                break;
            case "G_WifiSSID":
                initPileSetBean.setSsid(value);
                break;
            case "G_WifiPassword":
                initPileSetBean.setWifiKey(value);
                break;
            case "host":
                initPileSetBean.setUrl(value);
                break;
            case "chargeId":
                initPileSetBean.setDevId(value);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(value);
                break;
            case "G_Version":
                initPileSetBean.setVersion(value);
                break;
            case "G_ExternalSamplingCurWring":
                initPileSetBean.setWiring(value);
                break;
            case "G_PowerMeterType":
                initPileSetBean.setAmmeterType(value);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(value);
                break;
            case "G_HearbeatInterval":
                initPileSetBean.setHeat(value);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(value);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(value);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(value);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(value);
                break;
            case "G_RCDProtection":
                initPileSetBean.setRcd(value);
                break;
            case "rate":
                initPileSetBean.setRate(value);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(value);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(value);
                break;
            case "G_PeakValleyEnable":
                initPileSetBean.setChargingEnable(value);
                break;
            case "G_MaxTemperature":
                initPileSetBean.setTemp(value);
                break;
            case "G_4GUserName":
                initPileSetBean.setName4G(value);
                break;
            case "G_4GPassword":
                initPileSetBean.setPwd4G(value);
                break;
            case "G_4GAPN":
                initPileSetBean.setApn4G(value);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(value);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(value);
                break;
            case "ip":
                initPileSetBean.setIp(String.valueOf(value));
                break;
            case "G_NetworkMode":
                initPileSetBean.setNetMode(value);
                break;
            case "mask":
                initPileSetBean.setMask(value);
                break;
            case "gateway":
                initPileSetBean.setGateway(value);
                break;
            case "mac":
                initPileSetBean.setMac(value);
                break;
            case "dns":
                initPileSetBean.setDns(value);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(value);
                break;
        }
    }

    /**
     * Rebuilds every row from the current labels and initPileSetBean and replaces the adapter
     * data. Because it recreates each bean, it also recomputes lock state and editability.
     */
    private void refreshRv() {
        // Fetches the labels again so keys and keySfields are guaranteed to be aligned with the
        // loop below.
        setResource();
        List<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            String sfield = keySfields[i];
            bean.setIndex(i);
            switch (sfield) {
                case "":
                    //头布局
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
                case "G_ChargerMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMode());

                    break;
                case "G_ChargerLanguage":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getLan());

                    break;
                case "G_CardPin":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getCard());
                    break;
                case "G_WifiSSID":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getSsid());
                    break;
                case "G_WifiPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWifiKey());
                    break;
                case "host":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUrl());
                    break;
                case "chargeId":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDevId());
                    break;
                case "G_Version":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getVersion());
                    break;
                case "G_ExternalSamplingCurWring":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWiring());

                    break;
                case "G_PowerMeterType":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeterType());

                    break;
                case "G_PowerMeterAddr":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeter());

                    break;
                case "G_HearbeatInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getHeat());
                    break;
                case "G_Authentication":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getHskey());
                    break;
                case "G_WebSocketPingInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPing());
                    break;
                case "G_ExternalLimitPower":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPower());
                    break;
                case "G_MeterValueInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getInterval());
                    break;
                case "G_RCDProtection":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRcd());

                    break;
                case "rate":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRate());
                    break;
                case "G_ExternalLimitPowerEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPowerdistribution());

                    break;
                case "G_AutoChargeTime":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTime());

                    break;
                case "G_PeakValleyEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUnLockType());
                    break;
                case "G_MaxTemperature":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTemp());
                    break;
                case "G_4GUserName":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getName4G());
                    break;
                case "G_4GPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPwd4G());
                    break;
                case "G_4GAPN":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getApn4G());
                    break;
                case "G_MaxCurrent":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMaxCurrent());

                    break;
                case "TimeZone":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTimezone());

                    break;
                // Address rows can be edited only in STATIC mode (index 0). After choosing DHCP,
                // the gateway and mask rows become read-only (type 2).
                case "ip":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getIp());

                    break;
                case "mask":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMask());

                    break;
                case "gateway":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getGateway());

                    break;
                // The MAC is always read-only here, whatever the network mode.
                case "mac":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMac());

                    break;
                case "G_NetworkMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getNetMode());

                    break;
                case "dns":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDns());

                    break;

            }
            bean.setSfield(keySfields[i]);
            // Same lock rule as initResource. Recreating beans does not carry over any earlier
            // unlock, but isVerified still opens them.
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        mAdapter.replaceData(list);
    }

    //输入弹窗
    private void inputEdit(String key, final String value) {
        //输入框
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputText(value)
                .setInputCounter(1000, (maxLen, currentLen) -> "")//输入信息[可选]
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty text is refused and nothing changes.
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.不能为空);
                            return true;
                        }
                        // Length limits count bytes in the platform default charset, not
                        // characters, after trimming spaces. The unencoded text is what setBean
                        // stores.
                        byte[] dataBytes = text.trim().getBytes();
                        switch (key) {
                            case "host":
                                // 70个字节
                                if (dataBytes.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                // Zero-padded to 70 bytes: a 20-byte URL leaves 50 trailing zero
                                // bytes.
                                urlByte = new byte[70];
                                System.arraycopy(dataBytes, 0, urlByte, 0, dataBytes.length);
                                isEditUrl = true;
                                break;
                            case "ip":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (dataBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ipByte = new byte[15];
                                System.arraycopy(dataBytes, 0, ipByte, 0, dataBytes.length);
                                isEditInterNet = true;
                                break;
                            case "mask":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (dataBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maskByte = new byte[15];
                                System.arraycopy(dataBytes, 0, maskByte, 0, dataBytes.length);
                                isEditInterNet = true;
                                break;
                            case "gateway":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (dataBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                gatewayByte = new byte[15];
                                System.arraycopy(dataBytes, 0, gatewayByte, 0, dataBytes.length);
                                isEditInterNet = true;
                                break;
                            case "mac":
                                if (dataBytes.length > 17) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                macByte = new byte[17];
                                System.arraycopy(dataBytes, 0, macByte, 0, dataBytes.length);
                                isEditInterNet = true;
                                break;
                            case "dns":
                                if (dataBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                dnsByte = new byte[15];
                                System.arraycopy(dataBytes, 0, dnsByte, 0, dataBytes.length);
                                isEditInterNet = true;
                                break;
                            case "G_PowerMeterAddr":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // At most 3 digits go into a 12-byte buffer. The remaining bytes
                                // stay zero.
                                if (dataBytes.length > 3) {
                                    String tips = getString(R.string.输入值超出规定长度) + " 3";
                                    toast(tips);
                                    return true;
                                }
                                ammeterByte = new byte[12];
                                System.arraycopy(dataBytes, 0, ammeterByte, 0, dataBytes.length);
                                isEditCharging = true;
                                break;
                            case "G_MaxTemperature":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // The range 65–85 is checked before the length check, so any
                                // accepted value is already two digits.
                                if (Integer.parseInt(text) < 65 || Integer.parseInt(text) > 85) {
                                    String tips = getString(R.string.超出设置范围) + "65~85(℃)";
                                    toast(tips);
                                    return true;
                                }
                                if (dataBytes.length > 3) {
                                    String tips = getString(R.string.设定值不能小于) + " 3";
                                    toast(tips);
                                    return true;
                                }
                                tempByte = new byte[3];
                                System.arraycopy(dataBytes, 0, tempByte, 0, dataBytes.length);
                                isEditCharging = true;
                                break;
                            case "G_CardPin":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (dataBytes.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                cardByte = new byte[6];
                                System.arraycopy(dataBytes, 0, cardByte, 0, dataBytes.length);
                                isEditInfo = true;
                                break;
                            case "G_MeterValueInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // Interval fields accept 5–300 seconds in a 4-byte ASCII buffer,
                                // e.g. "60" becomes '6','0',0,0.
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    String tips = getString(R.string.超出设置范围) + "5~300(s)";
                                    toast(tips);
                                    return true;
                                }
                                if (dataBytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                intervalByte = new byte[4];
                                System.arraycopy(dataBytes, 0, intervalByte, 0, dataBytes.length);
                                isEditUrl = true;
                                break;
                            case "G_HearbeatInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    String tips = getString(R.string.超出设置范围) + "5~300(s)";
                                    toast(tips);
                                    return true;
                                }
                                if (dataBytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                heatByte = new byte[4];
                                System.arraycopy(dataBytes, 0, heatByte, 0, dataBytes.length);
                                isEditUrl = true;
                                break;
                            case "G_Authentication":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (dataBytes.length > 20) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                hskeyByte = new byte[20];
                                System.arraycopy(dataBytes, 0, hskeyByte, 0, dataBytes.length);
                                isEditUrl = true;
                                break;
                            case "G_WebSocketPingInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    String tips = getString(R.string.超出设置范围) + "5~300(s)";
                                    toast(tips);
                                    return true;
                                }
                                if (dataBytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                pingByte = new byte[4];
                                System.arraycopy(dataBytes, 0, pingByte, 0, dataBytes.length);
                                isEditUrl = true;
                                break;
                            case "rate":
                                if (!SmartHomeUtil.isNumeric(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (dataBytes.length > 5) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                rateByte = new byte[5];
                                System.arraycopy(dataBytes, 0, rateByte, 0, dataBytes.length);
                                isEditCharging = true;
                                break;
                            case "G_ExternalLimitPower":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // Requires at least 3 and at most 2 bytes, so the accepted values
                                // are 3–99.
                                if (Integer.parseInt(text) < 3) {
                                    String tips = getString(R.string.设定值不能小于) + " 3";
                                    toast(tips);
                                    return true;
                                }
                                if (dataBytes.length > 2) {
                                    String tips = getString(R.string.设定值不能小于) + " 2";
                                    toast(tips);
                                    return true;
                                }
                                powerByte = new byte[2];
                                System.arraycopy(dataBytes, 0, powerByte, 0, dataBytes.length);
                                isEditCharging = true;
                                break;
                            case "G_MaxCurrent":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 3) {
                                    String tips = getString(R.string.设定值不能小于) + " 3";
                                    toast(tips);
                                    return true;
                                }
                                if (dataBytes.length > 2) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maxCurrentByte = new byte[2];
                                System.arraycopy(dataBytes, 0, maxCurrentByte, 0, dataBytes.length);
                                isEditCharging = true;
                                break;
                            case "G_WifiSSID":
                                if (!SmartHomeUtil.isWiFiLetter(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // The SSID limit depends on protocol version: 16 bytes below 10,
                                // 30 bytes otherwise. The buffer is always that full width, so a
                                // 7-byte SSID on an old device is sent with 9 zero bytes.
                                int ssidLength = 30;
                                if (proversion < 10) {
                                    ssidLength = 16;
                                } else {
                                    ssidLength = 30;
                                }
                                if (dataBytes.length > ssidLength) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ssidByte = new byte[ssidLength];
                                System.arraycopy(dataBytes, 0, ssidByte, 0, dataBytes.length);
                                isEditWifi = true;
                                break;
                            case "G_WifiPassword":
                                //wifi密码
                                if (!SmartHomeUtil.isWiFiLetter(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // The WiFi password buffer is 32 bytes on old protocol versions
                                // and 64 on newer ones.
                                int wifiLength = 64;
                                if (proversion < 10) {
                                    wifiLength = 32;
                                } else {
                                    wifiLength = 64;
                                }
                                if (dataBytes.length > wifiLength) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                wifiKeyByte = new byte[wifiLength];
                                System.arraycopy(dataBytes, 0, wifiKeyByte, 0, dataBytes.length);
                                isEditWifi = true;
                                break;
                            case "G_4GUserName":
                                if (!SmartHomeUtil.isWiFiLetter(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // The 4G user name, password and APN all follow the same
                                // 16/30-byte rule by protocol version.
                                int nameLength = 30;
                                if (proversion < 10) {
                                    nameLength = 16;
                                } else {
                                    nameLength = 30;
                                }

                                if (dataBytes.length > nameLength) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                name4GByte = new byte[nameLength];
                                System.arraycopy(dataBytes, 0, name4GByte, 0, dataBytes.length);
                                isEditWifi = true;

                                break;
                            case "G_4GPassword":
                                if (!SmartHomeUtil.isWiFiLetter(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                int pwdLength = 30;
                                if (proversion < 10) {
                                    pwdLength = 16;
                                } else {
                                    pwdLength = 30;
                                }

                                if (dataBytes.length > pwdLength) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                pwd4GByte = new byte[pwdLength];
                                System.arraycopy(dataBytes, 0, pwd4GByte, 0, dataBytes.length);
                                isEditWifi = true;
                                break;
                            case "G_4GAPN":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                int length = 30;
                                if (proversion < 10) {
                                    length = 16;
                                } else {
                                    length = 30;
                                }
                                if (dataBytes.length > length) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                apn4GByte = new byte[length];
                                System.arraycopy(dataBytes, 0, apn4GByte, 0, dataBytes.length);
                                isEditWifi = true;
                                break;
                        }
                        // The display value is updated only after every check has passed. Any
                        // failure returns earlier and leaves the field as it was.
                        setBean(key, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .configInput(params -> {
                    // Masks input for PIN and password fields.
                    if ("G_CardPin".equals(key) || "G_WifiPassword".equals(key) || "G_4GPassword".equals(key)) {
                        params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * With no edit flag set, it asks before closing. Otherwise it sends the WiFi set first, and
     * the network set follows from the WiFi set reply when both were edited.
     */
    private void save() {
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), view1 -> {
                        finish();
                    }).setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
            return;
        }
        // Only WiFi and network edits send a command from here.
        if (isEditWifi) {
            setWifi();
        } else if (isEditInterNet) {
            setInternt();
        }
    }

    /**
     * Sends the WiFi/4G record as 0x13 (protocol below 10) or 0x33 (10 and up). The fields go in
     * this order: SSID, WiFi password, the unshown value, 4G user, 4G password, APN. The declared
     * length is wifiLength from the last read reply.
     */
    private void setWifi() {
        funCode = 3;
        int changeId = 19;
        if (proversion < 10) {
            changeId = 19;
        } else {
            changeId = 51;
        }
        // Fields never read or edited go out as zero-length entries instead of null.
        if (ssidByte == null) {
            ssidByte = new byte[0];
        }
        if (wifiKeyByte == null) {
            wifiKeyByte = new byte[0];
        }
        if (bltPwdByte == null) {
            bltPwdByte = new byte[0];
        }
        if (name4GByte == null) {
            name4GByte = new byte[0];
        }
        if (pwd4GByte == null) {
            pwd4GByte = new byte[0];
        }
        if (apn4GByte == null) {
            apn4GByte = new byte[0];
        }

        List<byte[]> list = new ArrayList<>();
        list.add(ssidByte);
        list.add(wifiKeyByte);
        list.add(bltPwdByte);
        list.add(name4GByte);
        list.add(pwd4GByte);
        list.add(apn4GByte);

        ChargeApResponBean responBean = new ChargeApResponBean();
        responBean.setWifissid(ssidByte);
        responBean.setWifipassword(wifiKeyByte);
        responBean.setBltPwd(bltPwdByte);
        responBean.setG4GUserName(name4GByte);
        responBean.setG4GPassword(pwd4GByte);
        responBean.setG4GApn(apn4GByte);
        responBean.setDevId(devId.getBytes());
        // The same bean is cached under both read IDs, so whichever one the next read of this pile
        // uses shows the saved values.
        ChargeCommentUtil.chargeSaveRespon03 = responBean;
        ChargeCommentUtil.chargeSaveRespon23 = responBean;
        byte[] byteComment = ChargeCommentUtil.combinationByte((byte) changeId, newKey, devType, encryption, wifiLength, list);
        mClientUtil.sendMsg(byteComment);
    }

    /**
     * Sends the network record as 0x12 in the order ip, gateway, mask, mac, dns. Mode is added
     * only when the last 0x02 reply was longer than 77 bytes. Every included buffer must already
     * have been filled by the 0x02 read or by an edit, or a failure toast is shown instead.
     */
    private void setInternt() {
        funCode = 1;
        // A reply longer than 77 bytes included network mode, so the mode buffer is required too
        // and is sent last.
        if (internetLength > 77) {
            if (ipByte == null
                    || gatewayByte == null
                    || maskByte == null
                    || macByte == null
                    || dnsByte == null
                    || netModeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else {
            if (ipByte == null
                    || gatewayByte == null
                    || maskByte == null
                    || macByte == null
                    || dnsByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }

        List<byte[]> list = new ArrayList<>();
        list.add(ipByte);
        list.add(gatewayByte);
        list.add(maskByte);
        list.add(macByte);
        list.add(dnsByte);
        if (internetLength > 77) {
            list.add(netModeByte);
        }

        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        chargeApResponBean.setIp(ipByte);
        chargeApResponBean.setGateway(gatewayByte);
        chargeApResponBean.setMask(maskByte);
        chargeApResponBean.setMac(macByte);
        chargeApResponBean.setDns(dnsByte);
        chargeApResponBean.setNetworkMode(netModeByte);
        chargeApResponBean.setDevId(devId.getBytes());
        // Cached before sending, so the next 0x02 read of this pile in this process shows these
        // values (see parseData).
        ChargeCommentUtil.chargeSaveRespon02 = chargeApResponBean;
        byte[] byteComment = ChargeCommentUtil.combinationByte((byte) 0x12, newKey, devType, encryption, internetLength, list);
        mClientUtil.sendMsg(byteComment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages and the delayed handshake, so nothing runs against a destroyed
        // screen.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar's right-hand text item triggers save. Returning true marks every menu click
        // as handled.
        if (itemId == R.id.item_save) {
            save();
        }
        return true;
    }

    /**
     * Row check changes from the adapter are received but not acted on here.
     */
    @Override
    public void oncheck(boolean isChecked, int postion) {

    }
}
