/*
 * Connects to a charging pile's local access point over a TCP socket, performs a keyed handshake,
 * then reads the pile's basic settings, network settings and gun lock states and shows them as an
 * editable list. onCreate builds the keys and the initial rows, then opens the socket. Socket
 * events come back to mHandler on the main thread, and byte replies go to parseData, which checks,
 * decrypts and dispatches each frame by its type byte. Each read reply requests the next one
 * (0x01, then 0x02, then 0x06). Edits change the raw byte fields, initPileSetBean and the
 * isEditInfo/isEditInterNet flags; save writes them with 0x11 and then 0x12, and the screen closes
 * on the final result. funCode records the last command so a malformed reply can resend it, and
 * static responses in ChargeCommentUtil keep the last written values for later visits.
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
import com.welbedex.shinephone.server.bean.smarthome.LockBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;
import com.welbedex.shinephone.view.DividerItemDecoration;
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
 * Receives row taps from the adapter, toolbar menu taps for saving, and child check callbacks from
 * WifiSetAdapter.
 */
public class ChargeApBasicSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, WifiSetAdapter.OnChildCheckLiseners {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rlv_setting)
    RecyclerView rlvSetting;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;

    /**
     * Built once in initRecyclerView over list; afterwards refreshRv swaps in a freshly built row
     * list with replaceData.
     */
    private WifiSetAdapter mAdapter;

    /**
     * Holds the placeholder rows built by initResource, with empty values, until the first reply
     * arrives and refreshRv replaces the adapter data.
     */
    private List<MultiItemEntity> list = new ArrayList<>();

    /**
     * Obtained from SocketClientUtil.newInstance in connectServer; every command is sent through
     * it, so it must be set before any send.
     */
    private SocketClientUtil mClientUtil;

    /**
     * Fixed TCP port; the host address comes from the "server_ip" intent extra.
     */
    private int port = 8888;
    private String ip;
    /**
     * Raw JSON of the selected pile from the intent, parsed into mCurrentPile.
     */
    private String pile;
    /**
     * Row labels, kept index for index in step with keySfields; both arrays are rebuilt together
     * by resetSource.
     */
    private String[] keys;
    /**
     * Charge id taken from the intent pile; it is sent in the handshake and is compared against
     * the cached responses in parseData.
     */
    private String devId;
    /**
     * Decoded config word from SmartHomeConstant; showInputPassword compares typed text against it
     * to open rows whose sfield is protected.
     */
    private String password;
    /**
     * Set only by the 0xA0 handshake reply; while false, onItemClick ignores taps and refresh
     * resends the handshake instead of reading.
     */
    private boolean isAllowed = false;
    //是否通过验证
    private boolean isVerified = false;
    //socket 是否连接成功
    private boolean isConnected = false;

    /**
     * Shared key from SmartHomeUtil.commonkeys; it encrypts the handshake frame and decrypts the
     * 0xA0 reply.
     */
    private byte[] oldKey;
    //新秘钥
    private byte[] newKey;

    /**
     * Starts at 0x10 for the handshake and is replaced by the device type from an accepted 0xA0
     * reply; every later frame carries it.
     */
    private byte devType = 0x10;
    /**
     * Set to 1 by sendCmdConnect; parseData decrypts bodies only while it is 1, and later commands
     * pass it on.
     */
    private byte encryption;
    /**
     * Last command sent: 0 handshake, 1 write basic info, 2 write network, 3 read. handleErrorCode
     * resends by this code; the initial -1 matches no case, so nothing is resent.
     */
    private int funCode = -1;

    /**
     * Pile parsed from the intent JSON; only its charge id is read here.
     */
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Display strings keyed by sfield: setBean writes into it and refreshRv reads from it.
     */
    private WifiParseBean initPileSetBean;

    /**
     * Sfields that need the password before editing; initResource makes it an empty list when the
     * config bean gives none, so it is never null afterwards.
     */
    private List<String> noConfigKeys;
    /**
     * One entry per gun from the last 0x06 reply; its size decides how many lock rows resetSource
     * emits.
     */
    private List<LockBean> lockBeans = new ArrayList<>();


    /**
     * Index into lockBeans of the gun being unlocked; set in setCommonParams and used when the
     * 0x16 reply reports success.
     */
    private int gunPos;

    /**
     * Index 0 is the unlocked label and index 1 the locked label; the 0x06 parser maps the
     * character '1' to index 1.
     */
    public String[] lockArrray;
    /**
     * Index 0 and 1 match device language codes "1" and "2"; any other code shows index 2.
     */
    public String[] lanArray;
    /**
     * RCD levels 1 to 9, where the array index is the level minus one.
     */
    public String[] rcdArray;

    /**
     * Mark which groups save must write: basic info via 0x11 and network via 0x12.
     */
    private boolean isEditInfo = false;
    private boolean isEditInterNet = false;

    /**
     * Body length of the last 0x01 reply. Above 52 the time zone is editable and required; above
     * 28 the zone is sent with setInfo. It is also passed as the body length of the 0x11 frame.
     */
    private int infoLength;
    /**
     * Body length of the last 0x02 reply; above 77 the network mode is required and sent by
     * setInternt, and it is also the body length of the 0x12 frame.
     */
    private int internetLength;


    /**
     * Raw basic-info fields as read from the 0x01 reply and replaced by edits; setInfo sends id,
     * language, card, RCD and zone in that order.
     */
    private byte[] idByte;
    private byte[] lanByte;
    private byte[] cardByte;
    private byte[] rcdByte;
    private byte[] versionByte;
    private byte[] zoneByte;


    /**
     * Raw network fields from the 0x02 reply; only ipByte can be edited here, and the others are
     * resent unchanged by setInternt.
     */
    private byte[] ipByte;
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] macByte;
    private byte[] dnsByte;
    private byte[] netModeByte;

    /**
     * Holds the lock status string from the 0x06 reply, then is overwritten by setLock with the
     * one-byte ASCII gun id that setUnLoack sends.
     */
    private byte[] lockByte;
    /**
     * Protocol field names parallel to keys; they decide how each row is filled, edited and
     * protected.
     */
    private String[] keySfields;

    /**
     * The order matters: newKey must exist before any handshake, initIntent supplies ip and devId
     * for the connection, and initResource must build the rows before initRecyclerView hands them
     * to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        ButterKnife.bind(this);
        initToobar(toolbar);
        //修改actionbar加载的资源文件
        toolbar.inflateMenu(R.menu.menu_right_text);
        //设置actionbar的点击事件
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.basic_information);

        createNewKey();
        initIntent();
        initResource();
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        srlPull.setOnRefreshListener(this::refresh);
        // The pull gesture starts disabled; refresh stays registered, so enabling the layout is
        // enough to let users retry.
        srlPull.setEnabled(false);
        initRecyclerView();
        connectSendMsg();
    }

    /**
     * Resumes at the step that has not completed yet. With no socket it reconnects; when connected
     * but not accepted it resends the handshake; otherwise it re-reads basic info, which again
     * chains into the network and lock reads.
     */
    private void refresh() {
        if (!isConnected) {
            connectSendMsg();
        }else if (!isAllowed) {
            sendCmdConnect();
        }else {
            getDeviceInfo((byte) 0x01);
        }
    }

    /**
     * The progress dialog stays up until the 0xA0 handshake reply dismisses it in parseData.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * Reuses an already connected socket by pointing it at this screen's handler and sending the
     * handshake at once. Otherwise it connects, and the handshake is sent later when message 5
     * arrives.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if(mClientUtil != null){
            //判断是否连接
            if(socket != null && socket.isConnected()){
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
                return;
            }
            //连接服务器
            mClientUtil.connect(mHandler, ip, port);
        }
    }

    /**
     * Runs on the main looper, so parseData and the toasts it triggers execute on the UI thread.
     * msg.what is the socket event code, and obj carries a string or byte payload.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    //异常退出
                    String errorMsg = (String) msg.obj;
                    Log.d("dev_tag", "异常退出：" + errorMsg);
                    break;
                case 0:
                    //连接关闭
                    Log.d("dev_tag", "连接关闭");
                    break;
                case 1:
                    //连接成功
                    isConnected = true;
                    Log.d("dev_tag", "连接成功");
                    break;
                case 2:
                    //发送消息
                    Log.d("dev_tag", "发送消息");
                    break;
                case 3:
                    //回应字符串消息
                    String respone = (String) msg.obj;
                    Log.d("dev_tag", "回应字符串消息" + respone);
                    break;
                case 4:
                    //socket已连接
                    Log.d("dev_tag", "socket已连接");
                    break;
                case 5:
                    //延时发送连接指令
                    postDelayed(()->sendCmdConnect(), 3500);
                    break;
                case 6:
                    //掉线
                    isConnected = false;
                    // Drop-out path: it prompts for the Wi-Fi settings and closes the shared
                    // client. The early return skips the spinner reset below.
                    MyControl.showJumpWifiSet(ChargeApBasicSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
                case 7:
                    //回应字节消息
                    byte[] data = (byte[]) msg.obj;
                    // Every byte reply goes through parseData, which decides the next request.
                    parseData(data);
                    Log.d("dev_tag", "回应字节消息");
                    break;
                case 101:
                    //重新连接
                    connectSendMsg();
                    break;
            }

            // After every event except a drop-out, any pull-refresh spinner is stopped; the null
            // check covers a view that is no longer bound.
            if (srlPull != null) {
                srlPull.setRefreshing(false);
            }
        }
    };

    /**
     * oldKey encrypts only the handshake; newKey is generated here and handed to the pile in that
     * handshake so later traffic uses it.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * Needs a "chargepile" extra holding pile JSON with a charge id, and a "server_ip" extra for
     * the socket host.
     */
    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    /**
     * Builds placeholder rows before any data arrives. resetSource supplies the labels, the config
     * bean supplies the protected sfields and the password, and each key becomes a type 1 row with
     * an empty value. With no guns known yet this gives eight rows: seven info rows and one lock
     * row.
     */
    private void initResource() {
        resetSource();
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        if (noConfigKeys == null) {
            noConfigKeys = new ArrayList<>();
        }
        initPileSetBean = new WifiParseBean();
        // Each row's authority is false when its sfield is in noConfigKeys, which makes
        // onItemClick ask for the password first.
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            bean.setIndex(i);
            bean.setType(1);
            bean.setKey(keys[i]);
            bean.setValue("");
            bean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }

        // The label arrays are built here, after the rows, and must exist before parseData maps
        // language, RCD and lock values onto them.
        lockArrray = new String[]{getString(R.string.m已解锁), getString(R.string.m已锁住)};
        lanArray = new String[]{getString(R.string.m英文), getString(R.string.m泰文), getString(R.string.m中文)};
        rcdArray = new String[9];
        // Example: i = 0 gives "1" followed by the level suffix, so rcdArray[0] is level 1 and
        // rcdArray[8] is level 9.
        for (int i = 0; i < 9; i++) {
            rcdArray[i] = (i + 1) + getString(R.string.m级);
        }
    }

    /**
     * Rebuilds keys and keySfields. Once guns are known, the list is the seven fixed rows plus one
     * G_Lock row per gun; for example, two guns give nine keys, with lock rows at indices 7 and 8.
     * Before that it uses a single lock row labelled with the first letter.
     */
    private void resetSource() {
        if (lockBeans.size() > 0) {
            String[] keyArray = new String[]{getString(R.string.m146充电桩ID), getString(R.string.m156充电桩IP), getString(R.string.m427语言), getString(R.string.m读卡器秘钥), getString(R.string.mRCD保护值), getString(R.string.dataloggers_list_version), getString(R.string.geographydata_timezone)};
            String[] keyArraySfield = new String[]{"chargeId", "ip", "G_ChargerLanguage", "G_CardPin", "G_RCDProtection", "G_Version", "TimeZone"};
            keys = new String[keyArray.length + lockBeans.size()];
            keySfields = new String[keyArraySfield.length + lockBeans.size()];
            for (int i = 0; i < keys.length; i++) {
                if (i < keyArray.length) {
                    keys[i] = keyArray[i];
                    keySfields[i] = keyArraySfield[i];
                } else {
                    LockBean bean = lockBeans.get(i - keyArray.length);
                    keys[i] = bean.getKey();
                    keySfields[i] = "G_Lock";
                }
            }
        } else {
            String gunChar = SmartHomeUtil.getLetter().get(0) + " " + getString(R.string.枪);
            keys = new String[]{
                    getString(R.string.m146充电桩ID),
                    getString(R.string.m156充电桩IP),
                    getString(R.string.m427语言),
                    getString(R.string.m读卡器秘钥),
                    getString(R.string.mRCD保护值),
                    getString(R.string.dataloggers_list_version),
                    getString(R.string.geographydata_timezone),
                    gunChar
            };
            keySfields = new String[]{"chargeId", "ip", "G_ChargerLanguage", "G_CardPin", "G_RCDProtection", "G_Version", "TimeZone", "G_Lock"};
        }
    }

    /**
     * Creates the adapter over the placeholder list and routes row taps to onItemClick.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new WifiSetAdapter(list, this);
        rlvSetting.setLayoutManager(mLayoutManager);
        rlvSetting.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                false, R.color.grid_bg_white, getResources().getDimensionPixelSize(R.dimen.xa1));
        rlvSetting.addItemDecoration(dividerItemDecoration);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Handshake frame, type 0xA0, encrypted with oldKey. Its parameters are a 14-character
     * timestamp, devId right-aligned in 20 zero-filled bytes, and newKey. It sets funCode 0 and
     * encryption 1 first, so a bad reply resends it and replies are decrypted.
     */
    private void sendCmdConnect() {
        //连接
        funCode = 0;
        encryption = 1;
        List<byte[]> paramas = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String sn = df.format(new Date());
        paramas.add(sn.getBytes());
        byte[] bytesdata = new byte[20];
        byte[] bytekey = devId.getBytes();
        // Example: a 10-byte devId lands at offsets 10 to 19 with zeros before it. A devId longer
        // than 20 bytes gives a negative offset, and arraycopy throws.
        System.arraycopy(bytekey, 0, bytesdata, bytesdata.length - bytekey.length, bytekey.length);
        paramas.add(bytesdata);
        paramas.add(newKey);

        byte[] cmdByte = ChargeCommentUtil.combinationByte((byte) 0xa0, oldKey, devType, (byte) 1, 0X26, paramas);
        mClientUtil.sendMsg(cmdByte);
    }

    /**
     * type is the frame type to read: 0x01 basic info, 0x02 network, 0x06 lock status. funCode is
     * 3 for all of them, so a malformed reply always restarts the chain at 0x01.
     */
    private void getDeviceInfo(byte type) {
        //获取设置
        funCode = 3;
        //参数
        byte[] typeByte = new byte[1];
        // The single parameter byte holds the ASCII character '1'; "1" encodes to one byte, so it
        // fits typeByte exactly.
        byte[] mys = "1".getBytes();
        System.arraycopy(mys, 0, typeByte, 0, mys.length);

        List<byte[]> paramas = new ArrayList<>();
        paramas.add(typeByte);

        byte[] cmdByte = ChargeCommentUtil.combinationByte(type, newKey, devType, encryption, 0X01, paramas);
        mClientUtil.sendMsg(cmdByte);
    }

    /**
     * Sends frame 0x16 with the first byte of lockByte. setLock always stores a one-byte ASCII gun
     * id there before calling; a null lockByte stops with a failure toast instead.
     */
    private void setUnLoack() {
        byte[] lockByteByte = new byte[1];
        if (lockByte == null) {
            T.make(R.string.all_failed, this);
            return;
        }
        System.arraycopy(lockByte, 0, lockByteByte, 0, lockByte.length);

        List<byte[]> paramas = new ArrayList<>();
        paramas.add(lockByteByte);

        byte[] cmdByte = ChargeCommentUtil.combinationByte((byte) 0X16, newKey, devType, encryption, 0X01, paramas);
        mClientUtil.sendMsg(cmdByte);
    }

    /**
     * Frame layout as read here: bytes 1 and 2 are marker bytes, byte 4 is the type, byte 5 is the
     * body length, and the body starts at offset 6. Frames too short or without the marker make
     * handleErrorCode resend the last command; a failed checksum or a bad length only shows a
     * read-failure toast.
     */
    private void parseData(byte[] data) {
        if(data.length < 3 ){
            handleErrorCode(funCode);
            return;
        }
        byte byte1 = data[1];
        byte byte2 = data[2];
        // A frame is rejected only when neither byte 1 nor byte 2 equals 0x5a.
        if (byte1 != 0X5a && byte2 != 0X5a) {
            handleErrorCode(funCode);
            return;
        }
        boolean isCheck = ChargeCommentUtil.checkData(data);
        if (isCheck) {
            if (data.length < 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            // data[5] is a signed byte, so lengths above 127 read as negative and are rejected.
            // The upper bound keeps the copy inside the frame; for example, a 40-byte frame allows
            // a body of at most 34 bytes.
            int byteLength = data[5];//body有效长度
            if (byteLength < 0 || byteLength > data.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] bytesBac = new byte[byteLength];
            System.arraycopy(data, 6, bytesBac, 0, byteLength);
            byte type = data[4];
            // The handshake reply is decrypted with oldKey because the pile has not switched keys
            // yet; every other type uses newKey.
            if (encryption == 1) {
                //解密
                if (type == (byte) 0XA0) {
                    bytesBac = SmartHomeUtil.decodeKey(bytesBac, oldKey);
                } else {
                    bytesBac = SmartHomeUtil.decodeKey(bytesBac, newKey);
                }
            }
            // Handshake reply. An allow value of 0 leaves the screen locked. Any other value
            // adopts the pile's device type, enables taps and starts the read chain with 0x01.
            if (type == (byte) 0XA0) {
                Mydialog.Dismiss();
                ChargeApResponBean mypileConnectRespon = ChargeCommentUtil.parserWifiRespon_A0(data, bytesBac);
                if (mypileConnectRespon.getAllow() == 0) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), this);
                } else {
                    devType = mypileConnectRespon.getDevType();
                    isAllowed = true;
                    T.make(getString(R.string.m169连接成功), this);
                    getDeviceInfo((byte) 0x01);
                }
            } else if (type == 0X01) {
                //获取基本设置
                infoLength = byteLength;
                ChargeApResponBean chargeRespon01;
                // When this app last wrote basic info for the same charge id, that cached response
                // is shown instead of parsing the reply, so the values just written appear.
                if (ChargeCommentUtil.chargeSaveRespon01 != null && devId.equals(SmartHomeUtil.ByteToString(ChargeCommentUtil.chargeSaveRespon01.getDevId()))) {
                    chargeRespon01 = ChargeCommentUtil.chargeSaveRespon01;
                } else {
                    chargeRespon01 = ChargeCommentUtil.parserWifiRespon_Msg01(bytesBac);
                }
                if (chargeRespon01 != null) {
                    //充电桩ID
                    idByte = chargeRespon01.getDevId();
                    // Shadows the devId field; this is the id reported in the response.
                    String devId = SmartHomeUtil.ByteToString(idByte);
                    setBean("chargeId", devId);

                    //语言
                    lanByte = chargeRespon01.getLan();
                    String lanStr = SmartHomeUtil.ByteToString(lanByte);
                    // Language code "1" maps to lanArray[0] and "2" to lanArray[1]; any other
                    // text, including empty, shows lanArray[2].
                    if ("1".equals(lanStr)) {
                        setBean("G_ChargerLanguage", lanArray[0]);
                    } else if ("2".equals(lanStr)) {
                        setBean("G_ChargerLanguage", lanArray[1]);
                    } else {
                        setBean("G_ChargerLanguage", lanArray[2]);
                    }

                    //读卡器秘钥
                    cardByte = chargeRespon01.getCard();
                    String card = SmartHomeUtil.ByteToString(cardByte);
                    setBean("G_CardPin", card);

                    //版本
                    versionByte = chargeRespon01.getVersion();
                    String version = SmartHomeUtil.ByteToString(versionByte);
                    setBean("G_Version", version);

                    //时区
                    zoneByte = chargeRespon01.getTimezone();
                    String zone = SmartHomeUtil.ByteToString(zoneByte);
                    setBean("TimeZone", zone);

                    //RCD
                    rcdByte = chargeRespon01.getRcd();
                    String rcd = SmartHomeUtil.ByteToString(rcdByte);
                    int pos;
                    // Non-numeric text, zero or negative values fall back to level 1. For example,
                    // "3" selects rcdArray[2].
                    try {
                        pos = Integer.parseInt(rcd);
                    } catch (NumberFormatException e) {
                        pos = 0;
                    }
                    if (pos <= 0) {
                        pos = 1;
                    }
                    setBean("G_RCDProtection", rcdArray[pos - 1]);
                    refreshRv();
                    // Basic info is shown, so the chain continues with the network read.
                    getDeviceInfo((byte) 0x02);
                }
            } else if (type == 0X02) {
                //获取网络设置
                internetLength = byteLength;
                ChargeApResponBean chargeRespon02;
                // The cache is used only when its stored id bytes equal devId's bytes; setInternt
                // stores exactly those bytes.
                if(ChargeCommentUtil.chargeSaveRespon02 != null && Arrays.equals(ChargeCommentUtil.chargeSaveRespon02.getDevId(), devId.getBytes())){
                    chargeRespon02 = ChargeCommentUtil.chargeSaveRespon02;
                }else{
                    chargeRespon02 = ChargeCommentUtil.parserWifiRespon_Msg02(bytesBac);
                }
                if (chargeRespon02 != null) {
                    // All network fields are kept for resending in setInternt, but only the IP is
                    // shown as a row.
                    ipByte = chargeRespon02.getIp();
                    gatewayByte = chargeRespon02.getGateway();
                    maskByte = chargeRespon02.getMask();
                    macByte = chargeRespon02.getMac();
                    dnsByte = chargeRespon02.getDns();
                    netModeByte = chargeRespon02.getNetworkMode();

                    //ip
                    String ipStr = SmartHomeUtil.ByteToString(ipByte);
                    setBean("ip", ipStr);
                    refreshRv();
                    // Network info is shown, so the chain continues with the lock status read.
                    getDeviceInfo((byte) 0x06);
                }
            } else if (type == 0X06) {
                ChargeApResponBean chargeRespon06;
                // Any cached 0x06 response is used without comparing charge ids.
                if(ChargeCommentUtil.chargeSaveRespon06 != null){
                    chargeRespon06 = ChargeCommentUtil.chargeSaveRespon06;
                }else{
                    chargeRespon06 = ChargeCommentUtil.parserWifiRespon_Msg06(bytesBac);
                }
                if (chargeRespon06 != null) {
                    this.lockByte = chargeRespon06.getLockStatus();
                    lockBeans.clear();
                    // Each character of the status string is one gun: '1' means locked and
                    // anything else unlocked, with gun id i + 1 and letter i as its label. For
                    // example, "10" gives gun A locked and gun B unlocked. An empty string yields
                    // a single gun A with a blank value.
                    String lockStr = SmartHomeUtil.ByteToString(lockByte);
                    if (!TextUtils.isEmpty(lockStr)) {
                        char[] charArray = lockStr.toCharArray();
                        for (int i = 0; i < charArray.length; i++) {
                            LockBean bean = new LockBean();
                            if (String.valueOf(charArray[i]).equals("1")) {
                                bean.setValue(lockArrray[1]);//锁住
                            } else {
                                bean.setValue(lockArrray[0]);//解锁
                            }
                            bean.setType(4);
                            bean.setKey(SmartHomeUtil.getLetter().get(i) + " " + getString(R.string.枪));
                            bean.setGunId(i + 1);
                            bean.setIndex(i);
                            lockBeans.add(bean);
                        }
                    } else {
                        LockBean bean = new LockBean();
                        bean.setValue("");
                        bean.setGunId(1);
                        bean.setType(4);
                        bean.setKey(SmartHomeUtil.getLetter().get(0) + " " + getString(R.string.枪));
                        lockBeans.add(bean);
                    }
                    // Rebuilding the rows here changes the lock row count to match lockBeans.
                    refreshRv();
                }
            } else if (type == 0X16) {
                // A first body byte of 1 means the unlock succeeded, so the gun at gunPos is shown
                // as unlocked.
                if (bytesBac[0] == 1) {
                    //设置电子锁成功
                    lockBeans.get(gunPos).setValue(lockArrray[0]);
                    refreshRv();
                } else {
                    T.make(getString(R.string.all_failed), this);
                }
            } else if (type == 0X11) {
                // When network settings were also edited, the basic-info result is not shown; the
                // network write goes next, and its 0x12 reply reports and closes the screen.
                if (isEditInterNet) {
                    setInternt();
                } else {
                    if (bytesBac[0] == 1) {
                        T.make(getString(R.string.m243设置成功), this);
                    } else {
                        T.make(getString(R.string.m244设置失败), this);
                    }
                    finish();
                }
            } else if (type == 0X12) {
                if (bytesBac[0] == 1) {
                    T.make(getString(R.string.m243设置成功), this);
                } else {
                    T.make(getString(R.string.m244设置失败), this);
                }
                finish();
            }
        } else {
            toast(R.string.m367读取数据失败);
        }
    }

    /**
     * Resends the command recorded in funCode. A read failure always restarts at basic info, and
     * codes outside 0 to 3 do nothing.
     */
    private void handleErrorCode(int funCode_resend) {
        //按失败的指令重新发送
        switch (funCode_resend) {
            case 0:
                sendCmdConnect();
                break;
            case 1:
                setInfo();
                break;
            case 2:
                setInternt();
                break;
            case 3:
                getDeviceInfo((byte) 0x01);
                break;
        }
    }

    /**
     * Stores a display string on initPileSetBean under the setter for the given sfield. Unknown
     * sfields are ignored, including G_Lock, whose values live in lockBeans.
     */
    private void setBean(String symField, String value) {
        switch (symField) {
            case "G_WifiSSID":
                initPileSetBean.setSsid(value);
                break;
            case "G_WifiPassword":
                initPileSetBean.setWifiKey(value);
                break;
            case "G_4GAPN":
                initPileSetBean.setApn4G(value);
                break;
            case "G_4GUserName":
                initPileSetBean.setName4G(value);
                break;
            case "G_4GPassword":
                initPileSetBean.setPwd4G(value);
                break;
            case "G_NetworkMode":
                initPileSetBean.setNetMode(value);
                break;
            case "rate":
                initPileSetBean.setRate(value);
                break;
            case "ip":
                initPileSetBean.setIp(String.valueOf(value));
                break;
            case "gateway":
                initPileSetBean.setGateway(value);
                break;
            case "mask":
                initPileSetBean.setMask(value);
                break;
            case "mac":
                initPileSetBean.setMac(value);
                break;
            case "dns":
                initPileSetBean.setDns(value);
                break;
            case "host":
                initPileSetBean.setUrl(value);
                break;
            case "chargeId":
                initPileSetBean.setDevId(value);
                break;
            case "G_ChargerMode":
                initPileSetBean.setMode(value);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(value);
                break;
            case "G_MaxTemperature":
                initPileSetBean.setTemp(value);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(value);
                break;
            case "G_RCDProtection":
                initPileSetBean.setRcd(value);
                break;
            case "G_ExternalSamplingCurWring":
                initPileSetBean.setWiring(value);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(value);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(value);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(value);
                break;
            case "G_PowerMeterType":
                initPileSetBean.setAmmeterType(value);
                break;
            case "G_PeakValleyEnable":
                initPileSetBean.setChargingEnable(value);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(value);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(value);
                break;
            case "G_HearbeatInterval":
                initPileSetBean.setHeat(value);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(value);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(value);
                break;
            case "G_ChargerLanguage":
                initPileSetBean.setLan(value);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(value);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(value);
                break;
            case "G_Version":
                initPileSetBean.setVersion(value);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(value);
                break;
        }
    }

    /**
     * Rebuilds every row from initPileSetBean, after resetSource updates the labels for the
     * current gun count. Rows typed 2 (chargeId, mac, G_Version) do not open editors, because
     * onItemClick acts only on type 1. Lock rows take their values in order from lockBeans through
     * position; with lock rows at indices 7 and 8 and lockBeans [locked, unlocked], row 7 shows
     * locked and row 8 unlocked.
     */
    private void refreshRv() {
        resetSource();
        int position = 0;
        // This local list shadows the field; the adapter receives the new list and the field keeps
        // the initial rows.
        List<WifiSetBean> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            String value = "";
            String symField = keySfields[i];
            bean.setIndex(i);
            switch (symField) {
                case "G_WifiSSID":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getSsid();
                    bean.setValue(value);
                    break;
                case "G_WifiPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getWifiKey();
                    bean.setValue(value);
                    break;
                case "G_4GAPN":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getApn4G();
                    bean.setValue(value);
                    break;
                case "G_4GUserName":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getName4G();
                    bean.setValue(value);
                    break;
                case "G_4GPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getPwd4G();
                    bean.setValue(value);
                    break;
                case "G_NetworkMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getNetMode();
                    bean.setValue(value);
                    break;
                case "rate":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getRate();
                    bean.setValue(value);
                    break;
                case "ip":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getIp();
                    bean.setValue(value);
                    break;
                case "gateway":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getGateway();
                    bean.setValue(value);
                    break;
                case "mask":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getMask();
                    bean.setValue(value);
                    break;
                case "mac":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getMac();
                    bean.setValue(value);
                    break;
                case "dns":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getDns();
                    bean.setValue(value);
                    break;
                case "host":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getUrl();
                    bean.setValue(value);
                    break;
                case "chargeId":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getDevId();
                    bean.setValue(value);
                    break;
                case "G_ChargerMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getMode();
                    bean.setValue(value);
                    break;
                case "G_MaxCurrent":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getMaxCurrent();
                    bean.setValue(value);
                    break;
                case "G_MaxTemperature":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTemp());
                    break;
                case "G_AutoChargeTime":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getTime();
                    bean.setValue(value);
                    break;
                case "G_RCDProtection":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getRcd();
                    bean.setValue(value);
                    break;
                case "G_ExternalSamplingCurWring":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getWiring();
                    bean.setValue(value);
                    break;
                case "G_ExternalLimitPowerEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getPowerdistribution();
                    bean.setValue(value);
                    break;
                case "G_ExternalLimitPower":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getPower();
                    bean.setValue(value);
                    break;
                case "G_PowerMeterAddr":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getAmmeter();
                    bean.setValue(value);
                    break;
                case "G_PowerMeterType":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getAmmeterType();
                    bean.setValue(value);
                    break;
                case "G_PeakValleyEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getChargingEnable();
                    bean.setValue(value);
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getUnLockType();
                    bean.setValue(value);
                    break;
                case "G_MeterValueInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getInterval();
                    bean.setValue(value);
                    break;
                case "G_HearbeatInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getHeat();
                    bean.setValue(value);
                    break;
                case "TimeZone":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getTimezone();
                    bean.setValue(value);
                    break;
                case "G_ChargerLanguage":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getLan();
                    bean.setValue(value);
                    break;
                case "G_Authentication":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getHskey();
                    bean.setValue(value);
                    break;
                case "G_WebSocketPingInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getPing();
                    bean.setValue(value);
                    break;
                case "G_Version":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getVersion();
                    bean.setValue(value);
                    break;
                case "G_CardPin":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    value = initPileSetBean.getCard();
                    bean.setValue(value);
                    break;
                case "G_Lock":
                    bean.setKey(keys[i]);
                    bean.setType(1);
                    // With no lockBeans, the placeholder lock row is given no value.
                    if (lockBeans.size() > 0) {
                        bean.setValue(lockBeans.get(position).getValue());
                        position++;
                    }
                    break;
                // An empty sfield becomes a type 0 title row that shows the label as its title.
                case "":
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
            }
            bean.setSfield(keySfields[i]);
            // Authority is recomputed on every rebuild so protected rows stay protected after
            // refreshes.
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        mAdapter.replaceData(list);
    }

    /**
     * Taps do nothing until the handshake is accepted, and only type 1 rows react. A protected row
     * asks for the password once per screen, because isVerified stays true after a correct entry.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!this.isAllowed) {
            return;
        }
        MultiItemEntity mul = mAdapter.getData().get(position);
        if (mul == null || mul.getItemType() != 1) {
            return;
        }
        WifiSetBean bean = (WifiSetBean) mAdapter.getData().get(position);
        if (!bean.isAuthority() && !isVerified) {
            showInputPassword(position, 1, bean);
            return;
        }
        setCommonParams(bean);
    }

    /**
     * type picks the action after a correct password; only 1, which opens the row's editor, is
     * handled. A wrong password only shows a toast.
     */
    private void showInputPassword(int pos, int type, WifiSetBean bean) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (max, len) -> "")
                .configInput(params -> {
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    params.gravity = Gravity.CENTER;
                    params.strokeColor = ContextCompat.getColor(this, R.color.title_bg_oss);
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // password is set only when SmartHomeConstant provides a config bean in
                        // initResource.
                        if (password.equals(text)) {
                            isVerified = true;
                            switch (type) {
                                case 1:
                                    setCommonParams(bean);
                                    break;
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

    /**
     * Routes a tapped row to its editor by sfield. Time zone needs a reply body over 52 bytes.
     * Language and RCD use pickers. Lock rows confirm an unlock. Anything else opens a text input
     * seeded with the current value, where String.valueOf turns a null value into "null".
     */
    private void setCommonParams(WifiSetBean bean) {
        switch (bean.getSfield()) {
            case "TimeZone":
                if (infoLength > 52) {
                    setZone();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_ChargerLanguage":
                setLanguage();
                break;
            case "G_RCDProtection":
                setRcd();
                break;
            case "G_Lock":
                if (lockByte != null && lockByte.length > 0) {
                    // The gun id is the row's offset from the first lock row plus one. For
                    // example, with the first lock row at adapter index 7, tapping index 8 gives
                    // gun 2; gunPos is then the lockBeans index whose gun id matches.
                    int gunId = mAdapter.getData().indexOf(bean) - Arrays.asList(keySfields).indexOf("G_Lock") + 1;
                    for (int i = 0; i < lockBeans.size(); i++) {
                        if (lockBeans.get(i).getGunId() == gunId) {
                            gunPos = i;
                        }
                    }
                    setLock(gunId);
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            default:
                inputEdit(bean.getSfield(), String.valueOf(bean.getValue()));
                break;
        }
    }

    /**
     * Picker over lanArray. The chosen index plus one becomes the ASCII language code; for
     * example, option 1 gives "2". With three options the code is always one byte, so the length
     * guard never triggers here. The choice is only stored and marked for saving; nothing is sent
     * until save.
     */
    private void setLanguage() {
        List<String> list = Arrays.asList(lanArray);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (option1, option2, options3, v) -> {
            String str = list.get(option1);
            byte[] strBytes = String.valueOf(option1 + 1).trim().getBytes();
            if (strBytes.length > 1) {
                T.make(getString(R.string.输入值超出规定长度), ChargeApBasicSettingActivity.this);
                return;
            }
            lanByte = new byte[1];
            System.arraycopy(strBytes, 0, lanByte, 0, strBytes.length);
            setBean("G_ChargerLanguage", str);
            refreshRv();
            // replaceData in refreshRv already refreshes the list; this call redraws all rows
            // again.
            mAdapter.notifyDataSetChanged();
            isEditInfo = true;
        })
                .setTitleText(getString(R.string.m427语言))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setTitleColor(0xff333333)
                .setSubmitColor(0xff333333)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setBgColor(0xffffffff)
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xff333333)//设置选中项文字颜色
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Same flow as setLanguage for the nine RCD levels. Indices 0 to 8 give the codes "1" to "9",
     * always one byte, and the result is stored in rcdByte and marked for saving.
     */
    private void setRcd() {
        List<String> list = Arrays.asList(rcdArray);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = list.get(options1);
                byte[] strBytes = String.valueOf(options1 + 1).trim().getBytes();
                if (strBytes.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApBasicSettingActivity.this);
                    return;
                }
                rcdByte = new byte[1];
                System.arraycopy(strBytes, 0, rcdByte, 0, strBytes.length);
                setBean("G_RCDProtection", str);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditInfo = true;
            }
        })
                .setTitleText(getString(R.string.mRCD保护值))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setTitleColor(0xff333333)
                .setSubmitColor(0xff333333)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setBgColor(0xffffffff)
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xff333333)//设置选中项文字颜色
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Asks before unlocking. On confirm, the gun id is encoded as its ASCII digits; ids of 10 or
     * more need two bytes and are refused with the length toast. Otherwise the single byte goes
     * into lockByte and the 0x16 frame is sent at once.
     */
    private void setLock(int gunId) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setText(getString(R.string.m是否解除该枪电子锁))
                .setWidth(0.75f)
                .setPositive(getString(R.string.all_ok), v -> {
                    byte[] lockByteByte = String.valueOf(gunId).trim().getBytes();
                    if (lockByteByte.length > 1) {
                        T.make(getString(R.string.输入值超出规定长度), ChargeApBasicSettingActivity.this);
                        return;
                    }
                    lockByte = new byte[1];
                    System.arraycopy(lockByteByte, 0, lockByte, 0, lockByteByte.length);
                    setUnLoack();
                })
                .setNegative(getString(R.string.all_no), v -> {
                })
                .show(getSupportFragmentManager());
    }

    /**
     * The chosen zone string is zero-padded into 10 bytes; for example, a 5-byte string is
     * followed by 5 zero bytes. Strings longer than 10 bytes are refused.
     */
    public void setZone() {
        List<String> list = SmartHomeUtil.getZones();
        CustomPickView.showPickView(this, list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option, int option2, int options3, View v) {
                String str = list.get(option);
                byte[] strBytes = str.getBytes();
                if (strBytes.length > 10) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApBasicSettingActivity.this);
                    return;
                }
                zoneByte = new byte[10];
                System.arraycopy(strBytes, 0, zoneByte, 0, strBytes.length);
                setBean("TimeZone", str);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditInfo = true;
            }
        }, getString(R.string.geographydata_timezone));
    }

    private void inputEdit(String key, String title) {
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputText(title)
                .setInputCounter(1000, (max, len) -> "")
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.不能为空);
                            return true;
                        }
                        // The byte form is trimmed, but setBean below stores the untrimmed text
                        // for display.
                        byte[] strBytes = text.trim().getBytes();
                        switch (key) {
                            case "G_CardPin":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (strBytes.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                cardByte = new byte[6];
                                System.arraycopy(strBytes, 0, cardByte, 0, strBytes.length);
                                isEditInfo = true;
                                break;
                            case "ip":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (strBytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ipByte = new byte[15];
                                System.arraycopy(strBytes, 0, ipByte, 0, strBytes.length);
                                isEditInterNet = true;
                                break;
                        }
                        setBean(key, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .configInput(params -> {
                    // Card pin and password-type fields get masked input; all other fields use the
                    // dialog's default input type.
                    switch (key) {
                        case "G_CardPin":
                        case "G_WifiPassword":
                        case "G_4GPassword":
                            params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                            break;
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * With nothing edited, it offers to leave the screen. When basic info was edited, only setInfo
     * is sent here, and its 0x11 reply triggers the network write if that was edited too;
     * network-only edits go straight to setInternt.
     */
    private void save() {
        if (!isEditInfo && !isEditInterNet) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), v -> finish())
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
            return;
        }
        if (isEditInfo) {
            setInfo();
        } else if (isEditInterNet) {
            setInternt();
        }
    }

    /**
     * Builds an 0xA1 frame whose single parameter is the 14-character timestamp in a 14-byte
     * field, encrypted with newKey.
     */
    private void sendCmdExit() {
        String sn;
        //参数
        byte[] typeByte = new byte[14];
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        sn = df.format(new Date());
        byte[] mys = sn.getBytes();
        System.arraycopy(mys, 0, typeByte, 0, mys.length);

        List<byte[]> paramas = new ArrayList<>();
        paramas.add(typeByte);

        byte[] cmdByte = ChargeCommentUtil.combinationByte((byte) 0XA1, newKey, devType, encryption, 0X0E, paramas);
        mClientUtil.sendMsg(cmdByte);
    }

    /**
     * The fields required depend on the length of the last read: above 52 the zone must be present
     * as well as id, language, card and RCD. Values are sent in read order, with the zone added
     * above 28. The frame declares infoLength as its body length, matching what the pile reported.
     */
    private void setInfo() {
        //设置基本信息
        funCode = 1;
        if (infoLength > 52) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null || zoneByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else if (infoLength > 28) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }
        List<byte[]> paramas = new ArrayList<>();
        paramas.add(idByte);
        paramas.add(lanByte);
        paramas.add(cardByte);
        paramas.add(rcdByte);
        if (infoLength > 28) {
            //时区
            paramas.add(zoneByte);
        }
        // Caches the values being written so a later 0x01 read for the same charge id shows them
        // instead of the reply contents.
        ChargeApResponBean chargeSaveRespon01 = new ChargeApResponBean();
        chargeSaveRespon01.setDevId(idByte);
        chargeSaveRespon01.setLan(lanByte);
        chargeSaveRespon01.setCard(cardByte);
        chargeSaveRespon01.setRcd(rcdByte);
        chargeSaveRespon01.setVersion(versionByte);
        chargeSaveRespon01.setTimezone(zoneByte);
        ChargeCommentUtil.chargeSaveRespon01 = chargeSaveRespon01;
        byte[] cmdByte = ChargeCommentUtil.combinationByte((byte) 0X11, newKey, devType, encryption, infoLength, paramas);
        mClientUtil.sendMsg(cmdByte);
    }

    /**
     * Requires ip, gateway, mask, mac and dns, plus the network mode when the last read was over
     * 77 bytes; they are sent in that order with internetLength as the body length.
     */
    private void setInternt() {
        //设置网络信息
        funCode = 2;
        if (internetLength > 77) {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null || netModeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        List<byte[]> paramas = new ArrayList<>();
        paramas.add(ipByte);
        paramas.add(gatewayByte);
        paramas.add(maskByte);
        paramas.add(macByte);
        paramas.add(dnsByte);
        if (internetLength > 77) {
            //网络链接方式
            paramas.add(netModeByte);
        }
        // Cached with devId's bytes so the 0x02 branch of parseData can match it on a later visit.
        ChargeApResponBean chargeSaveRespon02 = new ChargeApResponBean();
        chargeSaveRespon02.setIp(ipByte);
        chargeSaveRespon02.setGateway(gatewayByte);
        chargeSaveRespon02.setMask(maskByte);
        chargeSaveRespon02.setMac(macByte);
        chargeSaveRespon02.setDns(dnsByte);
        chargeSaveRespon02.setNetworkMode(netModeByte);
        chargeSaveRespon02.setDevId(devId.getBytes());
        ChargeCommentUtil.chargeSaveRespon02 = chargeSaveRespon02;
        byte[] cmdByte = ChargeCommentUtil.combinationByte((byte) 0X12, newKey, devType, encryption, internetLength, paramas);
        mClientUtil.sendMsg(cmdByte);
    }

    /**
     * Pending messages, including a delayed handshake from event 5, are removed so nothing runs
     * against the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Only the save item acts; every menu click is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.item_save) {
            save();
        }
        return true;
    }

    /**
     * Required by WifiSetAdapter.OnChildCheckLiseners; the body does nothing on this screen.
     */
    @Override
    public void oncheck(boolean pos, int position) {

    }
}
