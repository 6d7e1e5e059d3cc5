/*
 * Lets the user read and change a charger's server settings over a local socket: the host, the
 * handshake authentication key, and the heartbeat, ping and meter-value intervals. On create it
 * builds five rows and connects through SocketClientUtil; socket events come back as Handler
 * messages on the main thread, and raw replies (message 7) go to parseData. The exchange runs in a
 * fixed order: a 0xA0 handshake framed with the common key that also carries a fresh key, then a
 * 0x04 read whose fields fill the rows, then a 0x03 read, with frames after the handshake using
 * the fresh key. Edits are checked, padded into fixed-size byte arrays and shown at once, and
 * saving sends them in a 0x14 frame whose reply closes the screen. funCode records the command in
 * flight so that an invalid reply sends the same command again.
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
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on the settings list, the toolbar save item and the adapter's check callback; no
 * row opens an editor until the handshake reply has allowed access.
 */
public class ChargeApServerSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, WifiSetAdapter.OnChildCheckLiseners {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rlv_setting)
    RecyclerView rlvSetting;

    /**
     * TCP port of the charger, used together with the ip from the intent whenever connectServer
     * has to open a new socket.
     */
    private int port = 8888;
    private SocketClientUtil mClientUtil;
    /**
     * Rows for the adapter; initResource fills it with five empty rows, and refreshRv later gives
     * the adapter a rebuilt list instead of this one.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Set by handler message 1 and cleared by message 6; refresh uses it to choose between
     * reconnecting and resending the handshake.
     */
    private boolean isConnected = false;
    /**
     * Taken from the allow byte of the handshake reply; onItemClick ignores every click while it
     * is false.
     */
    private boolean isAllowed = false;
    /**
     * Device type byte put in each frame; the first handshake uses 0x10, and the value the charger
     * reports replaces it for all later frames.
     */
    private byte devType = (byte) 0x10;
    private String pile;
    private String ip;
    private String devId;
    private WifiSetAdapter mAdapter;
    /**
     * Set after the config password matches once; from then on restricted rows open without asking
     * again for as long as this activity lives.
     */
    private boolean isVerified = false;
    private boolean isEditInfo = false;
    private boolean isEditInterNet = false;
    private boolean isEditWifi = false;
    /**
     * Set when the host, the authentication key or any of the three intervals is edited; save
     * writes to the charger only when this flag is set.
     */
    private boolean isEditUrl = false;
    private boolean isEditCharging = false;
    public String[] netModeArray;
    /**
     * Row labels from string resources; keySfields holds the field name at the same index, so both
     * arrays must keep the same length and order.
     */
    private String[] keys;
    private String[] keySfields;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Field names that need the config password before they can be edited; initResource guarantees
     * it is never null afterwards.
     */
    private List<String> noConfigKeys;
    /**
     * Flag byte put into every frame after the handshake, and checked by parseData before it
     * decodes a payload; sendCmdConnect sets it to 0x01.
     */
    private byte encryption;
    /**
     * Hint for the edit dialog; it is also appended to the out-of-range message so the user sees
     * the allowed range.
     */
    private String tips;
    private int infoLength;
    private int internetLength;
    /**
     * Payload length of the last 0x04 reply; setUrl declares this same length in its 0x14 frame.
     */
    private int urlLength;

    private byte[] idByte;
    //gateway
    private byte[] gatewayByte;
    //IP
    private byte[] ipByte;
    //DNS
    private byte[] dnsByte;
    //MAC
    private byte[] macByte;
    //URL
    private byte[] urlByte;
    private byte[] versionByte;
    private byte[] zoneByte;
    private byte[] cardByte;
    private byte[] netModeByte;
    private byte[] maskByte;
    private byte[] lanByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] intervalByte;
    private byte[] pingByte;

    /**
     * Config password decoded from the no-config bean; it stays null when that bean is absent.
     */
    private String password;
    /**
     * Holds the text shown in each row: setBean writes into it by field name and refreshRv reads
     * it back.
     */
    private WifiParseBean initPileSetBean;
    private int netModeIndex;


    //Handles socket state and data messages
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so views and fields are changed on the UI thread even
            // though the socket client posts these messages from its own work.
            switch (msg.what) {
                case -1:
                    Log.d("ChargeApServer", "\u5f02\u5e38\u9000\u51fa\uff1a" + (String) msg.obj);
                    break;
                case 0:
                    Log.d("ChargeApServer", "\u8fde\u63a5\u5173\u95ed");
                    break;
                case 1:
                    isConnected = true;
                    Log.d("ChargeApServer", "\u8fde\u63a5\u6210\u529f");
                    break;
                case 2:
                    Log.d("ChargeApServer", "\u53d1\u9001\u6d88\u606f");
                    break;
                case 3:
                    Log.d("ChargeApServer", "\u56de\u5e94\u5b57\u7b26\u4e32\u6d88\u606f" + (String) msg.obj);
                    break;
                case 4:
                    Log.d("ChargeApServer", "socket\u5df2\u8fde\u63a5");
                    break;
                // Message 5 sends the handshake again after a 3.5 s delay; onDestroy removes it if
                // the screen closes first.
                case 5:
                    postDelayed(()->sendCmdConnect(),3500);
                    break;
                // Message 6 marks the link as down, calls MyControl.showJumpWifiSet and closes the
                // client; returning here skips the spinner reset at the end.
                case 6:
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeApServerSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
                // Message 7 carries one raw reply frame, and all protocol handling starts in
                // parseData.
                case 7:
                    byte[] bytes = (byte[]) msg.obj;
                    parseData(bytes);
                    Log.d("ChargeApServer", "\u56de\u5e94\u5b57\u8282\u6d88\u606f");
                    break;
                // Message 101 reconnects with the progress dialog shown, just as onCreate does.
                case 101:
                    connectSendMsg();
                    break;
                default:
                    break;
            }
            // Every message except 6 ends any pull-to-refresh in progress; the view is checked for
            // null first.
            if (srlPull != null) {
                srlPull.setRefreshing(false);
            }
        }
    };

    //0: handshake, 1: read parameters, 2: write URL parameters
    private int funCode = -1;
    //code of the last read command, resent on an invalid reply
    private byte readCode = (byte) 0x04;
    /**
     * Key that frames the handshake and decodes its reply, the common key from SmartHomeUtil;
     * newKey is sent inside the handshake and is used for every later frame and reply.
     */
    private byte[] oldKey;
    private byte[] newKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        ButterKnife.bind(this);
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.server_setting);
        // The keys come first because the handshake, sent after connecting, needs both of them.
        createNewKey();
        // initIntent must run before the first connect, because it sets the ip and devId that
        // connectServer and sendCmdConnect read.
        initIntent();
        // The five empty rows must exist before initRecyclerView builds the adapter over the same
        // list.
        initResource();
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        srlPull.setOnRefreshListener(this::refresh);
        // Pull-to-refresh is wired to refresh but starts disabled.
        srlPull.setEnabled(false);
        initRecyclerView();
        // Starts the chain of connect, handshake and then the 0x04 read.
        connectSendMsg();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(ChargeApServerSettingActivity.this, LinearLayoutManager.VERTICAL, false);
        // The adapter wraps the field list, so the rows made by initResource appear at once with
        // empty values.
        mAdapter = new WifiSetAdapter(list, this);
        rlvSetting.setLayoutManager(manager);
        rlvSetting.setAdapter(mAdapter);
        int padding = getResources().getDimensionPixelSize(R.dimen.xa1);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1, false, R.color.grid_bg_white, padding);
        rlvSetting.addItemDecoration(decoration);
        // Clicks go to onItemClick, which checks the handshake state before anything can be
        // edited.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Resumes from the furthest step reached: with no socket it reconnects, with a socket but no
     * permission it repeats the handshake, and otherwise it reads with code 0x01.
     */
    private void refresh() {
        if (!isConnected) {
            connectSendMsg();
        } else {
            if (!isAllowed) {
                sendCmdConnect();
            } else {
                getDeviceInfo((byte) 0x01);
            }
        }
    }

    /**
     * Shows the progress dialog that parseData dismisses when the handshake reply arrives.
     */
    private void connectSendMsg() {
        Mydialog.Show(ChargeApServerSettingActivity.this);
        connectServer();
    }

    /**
     * Reuses an open socket or connects to the charger.
     */
    private void connectServer() {
        // Every later send goes through the client held in mClientUtil.
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil != null) {
            // With no open socket, connect reports its progress to mHandler and no handshake is
            // sent from here; an already open socket is given this handler and the handshake goes
            // out at once.
            if (socket == null || !socket.isConnected()) {
                mClientUtil.connect(mHandler, ip, port);
            } else {
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            }
        }
    }


    /**
     * Checks one reply frame, decodes its payload and acts on its command code. Byte 4 is read as
     * the command code and byte 5 as the payload length, with the payload starting at byte 6. A
     * frame that is too short or lacks the 0x5A marker is treated as lost, and the pending command
     * is sent again.
     */
    private void parseData(byte[] bytes) {
        // Below three bytes the marker can't be read, so the command recorded in funCode is
        // resent.
        if(bytes.length<3){
            handleErrorCode(funCode);
            return;
        }
        byte startFirst = bytes[1];
        byte startSecond = bytes[2];
        // The frame is rejected only when neither byte 1 nor byte 2 equals 0x5A.
        if(startFirst!=(byte)0x5A&&startSecond!=(byte)0x5A){
            handleErrorCode(funCode);
            return;
        }
        // If checkData fails, the user sees a read-failed toast and nothing is resent.
        if (ChargeCommentUtil.checkData(bytes)) {
            // At least six bytes are needed to reach the length byte at index 5.
            if (bytes.length < 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte encodeType = bytes[4];
            byte valueByteCount = bytes[5];
            int valuecoun = SmartHomeUtil.byte2Int(new byte[]{valueByteCount});
            // The declared length must fit in the bytes after the six header bytes; a 16-byte
            // frame, for example, allows up to 10, and anything larger would overrun the copy
            // below.
            if (valuecoun < 0 || valuecoun > bytes.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] contentByte = new byte[valuecoun];
            // Copies exactly valuecoun bytes from offset 6; any bytes after the payload are
            // ignored.
            System.arraycopy(bytes, 6, contentByte, 0, contentByte.length);
            // Payloads are decoded only once sendCmdConnect has set encryption to 0x01.
            if (encryption == 0x01) {
                //the handshake reply is encrypted with the old key
                if (encodeType == (byte) 0xA0) {
                    contentByte = SmartHomeUtil.decodeKey(contentByte, oldKey);
                } else {
                    contentByte = SmartHomeUtil.decodeKey(contentByte, newKey);
                }
            }
            // 0xA0 is the handshake reply.
            if (encodeType == (byte) 0xA0) {
                // Closes the progress dialog from connectSendMsg whether or not the charger allows
                // access.
                Mydialog.Dismiss();
                ChargeApResponBean chargeRespon = ChargeCommentUtil.parserWifiRespon_A0(bytes, contentByte);
                // An allow byte of 0x00 refuses access, so the rows stay locked and nothing more
                // is sent.
                if (chargeRespon.getAllow() == 0x00) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), ChargeApServerSettingActivity.this);
                } else {
                    // Later frames carry the device type from this reply instead of the 0x10
                    // default.
                    devType = chargeRespon.getDevType();
                    isAllowed = true;
                    T.make(getString(R.string.m169连接成功), ChargeApServerSettingActivity.this);
                    // Next step is reading the server settings with code 0x04.
                    getDeviceInfo((byte) 0x04);
                }
            } else if (encodeType == (byte) 0x04) {
                // Kept so that the 0x14 write later declares the same payload length that the
                // charger sent here.
                urlLength = valuecoun;
                // The freshly read content wins over the bean cached by setUrl.
                ChargeApResponBean chargeSaveRespon04 = ChargeCommentUtil.parserWifiRespon_Msg04(contentByte);
                // If the payload can't be parsed, the bean cached by the last setUrl is used; if
                // neither exists, the rows stay as they are and no further read is sent.
                if(chargeSaveRespon04==null){
                    chargeSaveRespon04= ChargeCommentUtil.chargeSaveRespon04;
                }
                if (null != chargeSaveRespon04) {
                    // Each field is kept twice, as bytes for the next write and as text for its
                    // row, so a field the user never edits is written back exactly as it was read.
                    urlByte = chargeSaveRespon04.getHost();
                    setBean("host", SmartHomeUtil.ByteToString(urlByte));
                    hskeyByte = chargeSaveRespon04.getgAuthentication();
                    setBean("G_Authentication", SmartHomeUtil.ByteToString(hskeyByte));
                    heatByte = chargeSaveRespon04.getgHearbeatInterval();
                    setBean("G_HearbeatInterval", SmartHomeUtil.ByteToString(heatByte));
                    pingByte = chargeSaveRespon04.getgWebSocketPingInterval();
                    setBean("G_WebSocketPingInterval", SmartHomeUtil.ByteToString(pingByte));
                    intervalByte = chargeSaveRespon04.getgMeterValueInterval();
                    setBean("G_MeterValueInterval", SmartHomeUtil.ByteToString(intervalByte));
                    // The rows are rebuilt from initPileSetBean, and then the 0x03 read follows.
                    refreshRv();
                    getDeviceInfo((byte) 0x03);
                }

            } else if (encodeType == (byte) 0x14) {
                //result of the set command
                if (contentByte.length > 0 && contentByte[0] == 0x01) {
                    T.make(getString(R.string.m243设置成功), ChargeApServerSettingActivity.this);
                } else {
                    T.make(getString(R.string.m244设置失败), ChargeApServerSettingActivity.this);
                }
                // The screen closes after a set reply, whether the write succeeded or failed.
                finish();
            }
        } else {
            toast(R.string.m367读取数据失败);
        }

    }

    //Retries the last command after an invalid reply
    private void handleErrorCode(int funCode) {
        // A funCode of -1 matches no case, so a bad reply before any command is dropped; case 1
        // repeats the read with the code saved in readCode.
        switch (funCode) {
            case 2:
                setUrl();
                break;
            case 1:
                getDeviceInfo(readCode);
                break;
            case 0:
                sendCmdConnect();
                break;
        }
    }

    /**
     * Called only from onCreate, so a later reconnect on the same screen repeats the handshake
     * with the same newKey.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * Expects the pile as JSON under chargepile and the charger address under server_ip; devId
     * comes from the parsed pile and is later padded into the handshake.
     */
    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    /**
     * Builds one row per label with an empty value; restricted fields are the ones listed in the
     * no-config bean's sfield list.
     */
    private void initResource() {
        keys = new String[]{getString(R.string.m160服务器URL), getString(R.string.m握手登录授权秘钥),
                getString(R.string.m心跳间隔时间), getString(R.string.mPING间隔时间), getString(R.string.m表计上传间隔时间)};
        keySfields = new String[]{"host", "G_Authentication",
                "G_HearbeatInterval", "G_WebSocketPingInterval", "G_MeterValueInterval",};
        // Without a no-config bean, noConfigKeys becomes an empty list so every row is editable,
        // and password stays null.
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        if (noConfigKeys == null) {
            noConfigKeys = new ArrayList<>();
        }

        initPileSetBean = new WifiParseBean();
        // Every row starts as type 1, the only type onItemClick opens, and holds empty text until
        // the 0x04 reply arrives.
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean wifiSetBean = new WifiSetBean();
            wifiSetBean.setIndex(i);
            wifiSetBean.setType(1);
            wifiSetBean.setKey(keys[i]);
            wifiSetBean.setValue("");
            wifiSetBean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(wifiSetBean.getSfield())) {
                wifiSetBean.setAuthority(false);
            } else {
                wifiSetBean.setAuthority(true);
            }
            list.add(wifiSetBean);
        }

    }

    /**
     * Writes a field's text into initPileSetBean by field name; names without a case are ignored,
     * so a new row needs a case here and in refreshRv.
     */
    private void setBean(String key, String value) {
        switch (key) {
            case "G_WifiSSID":
                initPileSetBean.setSsid(value);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(value);
                break;
            case "chargeId":
                initPileSetBean.setDevId(value);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(value);
                break;
            case "G_WifiPassword":
                initPileSetBean.setWifiKey(value);
                break;
            case "G_ChargerMode":
                initPileSetBean.setMode(value);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(value);
                break;
            case "G_NetworkMode":
                initPileSetBean.setNetMode(value);
                break;
            case "ip":
                //IP
                initPileSetBean.setIp(String.valueOf(value));
                break;
            case "mask":
                initPileSetBean.setMask(value);
                break;
            case "gateway":
                initPileSetBean.setGateway(value);
                break;
            case "dns":
                //DNS
                initPileSetBean.setDns(value);
                break;
            case "mac":
                //MAC
                initPileSetBean.setMac(value);
                break;
            // host is stored as the bean's url, and refreshRv reads it back with getUrl.
            case "host":
                initPileSetBean.setUrl(value);
                break;
            case "G_ChargerLanguage":
                initPileSetBean.setLan(value);
                break;
            case "G_HearbeatInterval":
                initPileSetBean.setHeat(value);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(value);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(value);
                break;
            case "G_RCDProtection":
                //RCD
                initPileSetBean.setRcd(value);
                break;
            case "G_MaxTemperature":
                initPileSetBean.setTemp(value);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(value);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(value);
                break;
            case "G_PowerMeterType":
                initPileSetBean.setAmmeterType(value);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(value);
                break;
            case "G_4GAPN":
                //4G APN
                initPileSetBean.setApn4G(value);
                break;
            case "G_4GUserName":
                initPileSetBean.setName4G(value);
                break;
            case "G_4GPassword":
                initPileSetBean.setPwd4G(value);
                break;
            case "G_ExternalSamplingCurWring":
                initPileSetBean.setWiring(value);
                break;
            case "G_Version":
                initPileSetBean.setVersion(value);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(value);
                break;
            case "rate":
                initPileSetBean.setRate(value);
                break;
            case "G_PeakValleyEnable":
                initPileSetBean.setChargingEnable(value);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(value);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(value);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(value);
                break;

        }
    }

    /**
     * Rebuilds every row from keySfields and initPileSetBean and replaces the adapter's data
     * rather than editing the old rows. Type 2 marks rows that are shown but not opened by
     * onItemClick, and type 0 marks a title row.
     */
    private void refreshRv() {
        List<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean wifiSetBean = new WifiSetBean();
            String keySfield = keySfields[i];
            wifiSetBean.setIndex(i);
            switch (keySfield) {
                case "G_WifiSSID":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getSsid());
                    break;
                case "G_AutoChargeTime":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getTime());
                    break;
                case "chargeId":
                    wifiSetBean.setType(2);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getDevId());
                    break;
                case "TimeZone":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getTimezone());
                    break;
                case "G_WifiPassword":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getWifiKey());
                    break;
                case "G_ChargerMode":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getMode());
                    break;
                case "G_CardPin":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getCard());
                    break;
                case "G_NetworkMode":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getNetMode());
                    break;
                case "dns":
                    //DNS
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getDns());
                    break;
                case "mac":
                    //MAC
                    wifiSetBean.setType(2);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getMac());
                    break;
                case "host":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getUrl());
                    break;
                case "G_ChargerLanguage":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getLan());
                    break;
                case "G_HearbeatInterval":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getHeat());
                    break;
                case "G_WebSocketPingInterval":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getPing());
                    break;
                case "G_Authentication":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getHskey());
                    break;
                case "G_RCDProtection":
                    //RCD
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getRcd());
                    break;
                case "G_MaxTemperature":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getTemp());
                    break;
                case "G_ExternalLimitPower":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getPower());
                    break;
                case "G_ExternalLimitPowerEnable":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getPowerdistribution());
                    break;
                case "G_PowerMeterType":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getAmmeterType());
                    break;
                case "G_4GAPN":
                    //4G APN
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getApn4G());
                    break;
                case "G_4GUserName":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getName4G());
                    break;
                case "G_4GPassword":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getPwd4G());
                    break;
                case "G_ExternalSamplingCurWring":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getWiring());
                    break;
                case "G_Version":
                    wifiSetBean.setType(2);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getVersion());
                    break;
                case "G_MeterValueInterval":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getInterval());
                    break;
                case "rate":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getRate());
                    break;
                case "G_PeakValleyEnable":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "G_MaxCurrent":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getMaxCurrent());
                    break;
                case "G_PowerMeterAddr":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getAmmeter());
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    wifiSetBean.setType(1);
                    wifiSetBean.setKey(keys[i]);
                    wifiSetBean.setValue(initPileSetBean.getUnLockType());
                    break;
                // An empty field name makes a section title from the label instead of a value row.
                case "":
                    wifiSetBean.setTitle(keys[i]);
                    wifiSetBean.setType(0);
                    break;
            }
            wifiSetBean.setSfield(keySfields[i]);
            // Authority is worked out again on each rebuild from the same noConfigKeys used in
            // initResource.
            if (noConfigKeys.contains(wifiSetBean.getSfield())) {
                wifiSetBean.setAuthority(false);
            } else {
                wifiSetBean.setAuthority(true);
            }
            list.add(wifiSetBean);
        }
        // After replaceData, the list made in initResource is no longer the one the adapter shows.
        mAdapter.replaceData(list);
    }

    /**
     * Builds and sends the 0xA0 handshake carrying the local time, the device id and newKey,
     * framed with oldKey. It sets funCode to 0 so that a bad reply repeats the handshake, and sets
     * encryption to 0x01 for this frame and every later one.
     */
    private void sendCmdConnect() {
        funCode = 0;
        encryption = 0x01;
        // Declared payload length: the 14-byte timestamp and the 20-byte id make up 34 of the 38.
        int contentcount = 38;
        List<byte[]> list = new ArrayList<>();
        // The yyyyMMddHHmmss pattern always yields 14 digits, and Locale.US keeps them ASCII
        // whatever the device locale.
        byte[] time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).getBytes();
        //device id right-aligned in 20 bytes
        byte[] deIdBytes = new byte[20];
        byte[] devId = this.devId.getBytes();
        // devId must fit in 20 bytes; a 6-byte id, for example, lands at offsets 14 to 19 after 14
        // zero bytes.
        System.arraycopy(devId, 0, deIdBytes, deIdBytes.length - devId.length, devId.length);
        list.add(time);
        list.add(deIdBytes);
        list.add(newKey);
        // The handshake is the only frame built with oldKey; the charger learns newKey from its
        // content, and every later frame uses newKey.
        byte[] combinationByte = ChargeCommentUtil.combinationByte((byte) 0xA0, oldKey, devType, (byte) 0x01, contentcount, list);
        // The reply comes back to mHandler as message 7.
        mClientUtil.sendMsg(combinationByte);
    }

    /**
     * Every read carries a 1-byte payload, the ASCII digit '1'. funCode becomes 1 whatever the
     * code is, and a bad reply is retried with the same code.
     */
    private void getDeviceInfo(byte code) {
        funCode = 1;
        readCode = code;
        byte[] orderByte = new byte[1];
        byte[] orderCmd = "1".getBytes();
        System.arraycopy(orderCmd, 0, orderByte, 0, orderCmd.length);
        List<byte[]> list = new ArrayList<>();
        list.add(orderByte);
        // Framed with newKey and the current encryption flag, since the charger received that key
        // in the handshake.
        byte[] time = ChargeCommentUtil.combinationByte(code, newKey, devType, encryption, 1, list);
        mClientUtil.sendMsg(time);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isAllowed) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
            if (null != multiItemEntity && multiItemEntity.getItemType() == 1) {
                WifiSetBean data = (WifiSetBean) mAdapter.getData().get(position);
                if (!data.isAuthority() && !isVerified) {
                    //restricted field: ask for the config password first
                    showInputPassword(position, 1, data);
                } else {
                    setCommonParams(data);
                }
            }
        }
    }

    private void showInputPassword(int position, int typeInt, WifiSetBean data) {
        new CircleDialog.Builder().setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> {
                    return "";
                })
                .configInput(params -> {
                    // Masked entry, as used for the password fields in inputEdit.
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    params.gravity = Gravity.CENTER;
                    params.strokeColor = ContextCompat.getColor(this, R.color.title_bg_oss);
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Compares the text exactly as typed, without trimming, to the decoded
                        // config password.
                        if (password.equals(text)) {
                            isVerified = true;
                            if (typeInt == 1) {
                                setCommonParams(data);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), v -> {

                })
                .show(getSupportFragmentManager());
    }

    private void setCommonParams(WifiSetBean wifiSetBean) {
        String sfield = wifiSetBean.getSfield();
        // String.valueOf turns a null value into the text "null", which would then prefill the
        // editor.
        String value = String.valueOf(wifiSetBean.getValue());
        inputEdit(sfield, value);
    }

    /**
     * Opens an editor for one field, prefilled with its value. On confirm it checks the text for
     * that field, copies the trimmed bytes into a zero-padded array of the field's fixed size,
     * sets the matching edit flag and updates the shown value. Nothing is sent until save.
     */
    private void inputEdit(final String field, final String value) {
        // Reset on each call so that a field without a case gets an empty hint.
        tips = "";
        switch (field) {
            case "G_MaxTemperature":
                tips = "65~85(\u2103)";
                break;
            case "G_ExternalLimitPower":
                tips = getString(R.string.设定值不能小于) + " 3";
                break;
            case "G_PowerMeterAddr":
                tips = getString(R.string.输入值超出规定长度) + " 3";
                break;
            // The three intervals share the range of 5 to 300 seconds, which the confirm handler
            // enforces.
            case "G_HearbeatInterval":
                tips = "5~300(s)";
                break;
            case "G_WebSocketPingInterval":
                tips = "5~300(s)";
                break;
            case "G_MeterValueInterval":
                tips = "5~300(s)";
                break;
            case "G_MaxCurrent":
                tips = getString(R.string.设定值不能小于) + " 3";
                break;
        }
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(tips)
                .setInputText(value)
                .setInputCounter(1000, (maxLen, currentLen) -> {
                    return "";
                })
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty input is refused with a toast, and nothing is stored.
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.不能为空);
                            return true;
                        }
                        // Bytes come from the trimmed text, and each case checks their count
                        // against its fixed array size.
                        byte[] newBytes = text.trim().getBytes();
                        switch (field) {
                            case "gateway":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (newBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                gatewayByte = new byte[15];
                                System.arraycopy(newBytes, 0, gatewayByte, 0, newBytes.length);
                                isEditInterNet = true;
                                break;
                            case "ip":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (newBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ipByte = new byte[15];
                                System.arraycopy(newBytes, 0, ipByte, 0, newBytes.length);
                                isEditInterNet = true;
                                break;
                            case "dns":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (newBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                dnsByte = new byte[15];
                                System.arraycopy(newBytes, 0, dnsByte, 0, newBytes.length);
                                isEditInterNet = true;
                                break;
                            case "mac":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (newBytes.length > 17) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                macByte = new byte[17];
                                System.arraycopy(newBytes, 0, macByte, 0, newBytes.length);
                                isEditInterNet = true;
                                break;
                            // host may be up to 70 bytes with no format check; a 20-byte host, for
                            // example, is followed by 50 zero bytes.
                            case "host":
                                if (newBytes.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                urlByte = new byte[70];
                                System.arraycopy(newBytes, 0, urlByte, 0, newBytes.length);
                                isEditUrl = true;
                                break;
                            case "mask":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (newBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maskByte = new byte[15];
                                System.arraycopy(newBytes, 0, maskByte, 0, newBytes.length);
                                isEditInterNet = true;
                                break;
                            case "G_HearbeatInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // Range check on the parsed number: 3 or 301 is refused with the
                                // tips text, while 60 passes.
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (newBytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                // For example, 60 becomes the bytes '6', '0', 0, 0.
                                heatByte = new byte[4];
                                System.arraycopy(newBytes, 0, heatByte, 0, newBytes.length);
                                isEditUrl = true;
                                break;
                            case "G_WebSocketPingInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (newBytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                pingByte = new byte[4];
                                System.arraycopy(newBytes, 0, pingByte, 0, newBytes.length);
                                isEditUrl = true;
                                break;
                            // The authentication key must pass the letter-and-digit check and fit
                            // in 20 bytes.
                            case "G_Authentication":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (newBytes.length > 20) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                hskeyByte = new byte[20];
                                System.arraycopy(newBytes, 0, hskeyByte, 0, newBytes.length);
                                isEditUrl = true;
                                break;
                            case "G_CardPin":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (newBytes.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                cardByte = new byte[6];
                                System.arraycopy(newBytes, 0, cardByte, 0, newBytes.length);
                                isEditInfo = true;
                                break;
                            case "G_MeterValueInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (newBytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                intervalByte = new byte[4];
                                System.arraycopy(newBytes, 0, intervalByte, 0, newBytes.length);
                                isEditUrl = true;
                                break;
                        }
                        // Runs for every field that passed its case, including fields with no case
                        // at all; for those the text is shown, but no bytes or edit flag change.
                        setBean(field, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .configInput(params -> {
                    // Input is masked only for the card pin and the two password fields, so the
                    // server fields here show plain text.
                    if ("G_CardPin".equals(field)
                            || "G_WifiPassword".equals(field)
                            || "G_4GPassword".equals(field)) {
                        params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    }
                })
                .show(getSupportFragmentManager());
    }


    @Override
    public void oncheck(boolean contentLeft, int position) {

    }

    /**
     * With no edit flag set, asks whether to leave without changes, and confirming closes the
     * screen; among the flags, only isEditUrl leads to a write here.
     */
    private void save() {
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), view -> {
                        finish();
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else if (isEditUrl) {
            setUrl();
        }
    }

    /**
     * Sends the five server fields in a 0x14 frame, in the order host, authentication key,
     * heartbeat interval, ping interval and meter-value interval. funCode becomes 2 before the
     * check, so a bad reply resends this write.
     */
    private void setUrl() {
        funCode = 2;
        // Each array comes from the 0x04 read or from an edit; if any of them is still null, the
        // write is refused with a toast.
        if (null != urlByte && null != hskeyByte && null != heatByte
                && null != pingByte && null != intervalByte) {
            List<byte[]> bytes = new ArrayList<>();
            bytes.add(urlByte);
            bytes.add(hskeyByte);
            bytes.add(heatByte);
            bytes.add(pingByte);
            bytes.add(intervalByte);
            //cache the values written
            ChargeApResponBean bean=new ChargeApResponBean();
            bean.setHost(urlByte);
            bean.setgAuthentication(hskeyByte);
            bean.setgHearbeatInterval(heatByte);
            bean.setgWebSocketPingInterval(pingByte);
            bean.setgMeterValueInterval(intervalByte);
            // The cache is static, so it outlives this activity; parseData's 0x04 read shows the
            // charger's own values instead.
            ChargeCommentUtil.chargeSaveRespon04=bean;
            // The frame uses newKey and declares urlLength, the payload length of the last 0x04
            // reply.
            byte[] set_url = ChargeCommentUtil.combinationByte((byte) 0x14, newKey, devType, encryption, urlLength, bytes);
            // parseData handles the 0x14 reply by showing success or failure and closing the
            // screen.
            mClientUtil.sendMsg(set_url);
        } else {
            T.make(R.string.m244设置失败, ChargeApServerSettingActivity.this);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Save is the only item acted on, yet every click is reported as handled.
        if (item.getItemId() == R.id.item_save) {
            save();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a handshake delayed by message 5, so nothing queued
        // runs against this activity once it is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

}
