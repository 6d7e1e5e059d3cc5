/*
 * Reads and edits a charging pile's charging parameters over a socket opened to the pile's address
 * on port 8888. Startup builds a list of placeholder rows, connects, and sends an A0 request
 * carrying a timestamp, the pile id and a freshly made key. An allowing reply leads to a 0x05 read
 * or a 0x40 read, chosen by SmartHomeUtil.isSupport4041(proversion). Every byte reply comes
 * through the main-thread Handler as message 7 into parseData, which fills per-field byte arrays
 * and a WifiParseBean and then rebuilds the list in refreshRv. Pickers and input dialogs replace
 * those byte arrays, and the save menu item sends them back as a 0x15 or 0x41 frame.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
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
import com.welbedex.shinephone.server.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.server.bean.smarthome.WiFiRequestMsgBean.Numbers;
import com.welbedex.shinephone.server.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the list's item-click and child-click listener and as the toolbar menu listener. The
 * oncheck callback from WifiSetAdapter is implemented with an empty body, so toggling a type 6 row
 * changes nothing here.
 */
public class ChargeApPileSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        Toolbar.OnMenuItemClickListener, WifiSetAdapter.OnChildCheckLiseners, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rlv_setting)
    RecyclerView rlvSetting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * Filled from the "server_ip" extra in initIntent; connectServer passes it with port to
     * SocketClientUtil.connect when no connected socket can be reused.
     */
    private String ip;
    private int port = 8888;
    /**
     * Assigned from SocketClientUtil.newInstance() in connectServer. Every request method calls
     * sendMsg on it, so none of them may run before connectServer has executed.
     */
    private SocketClientUtil mClientUtil;
    private String devId; //桩id
    /**
     * Made once per activity by createNewKey and sent to the pile inside the A0 request. Every
     * later request is built with it, and parseData uses it for all replies other than 0xA0 while
     * encryption is 1.
     */
    private byte[] newKey;//自己的密钥
    /**
     * Taken from SmartHomeUtil.commonkeys. It builds the A0 request and is the key parseData
     * applies to the 0xA0 reply.
     */
    private byte[] oldKey;//通用密钥
    private WifiSetAdapter mAdapter;

    /**
     * Handed to the adapter in initRecyclerView after initResource has filled it. refreshRv later
     * calls replaceData with a new list, so this one only holds the first set of rows.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    private String[] mGridType;

    /**
     * Set by handler message 1 and cleared by message 6. refresh uses it to decide whether a new
     * connection is needed before anything else.
     */
    private boolean isConnected = false;    //是否连接成功
    /**
     * Set only from the 0xA0 reply. onItemClick ignores every click until it is true, and refresh
     * sends the A0 request again while it is false.
     */
    private boolean isAllowed = false;  //是否允许连接
    /**
     * Starts at 0x10 for the A0 request. An allowing A0 reply replaces it with the pile's reported
     * type, and that value goes into every later frame.
     */
    private byte devType = 0x10;    //充电桩类型
    /**
     * The allow byte of the A0 reply read as an int. isSupport4041 on this value chooses the read
     * command, the save command and whether length and feature checks apply.
     */
    private int proversion; //获取桩体版本号判断功能
    /**
     * Once the password dialog matches, this stays true for the rest of the activity, so
     * restricted rows open without asking again.
     */
    private boolean isVerified = false; //是否通过验证
    /**
     * save treats any of these five flags as a change. Only isEditCharging leads to a frame being
     * sent; the others only keep the no-change dialog from appearing.
     */
    private boolean isEditInfo = false; //修改桩体基本信息
    private boolean isEditInterNet = false; //修改网络信息
    private boolean isEditWifi = false; //修改Wifi信息
    private boolean isEditUrl = false;  //修改服务器地址
    private boolean isEditCharging = false; //修改桩体信息
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Display strings per field: setBean writes them and refreshRv reads them back. The raw values
     * to send live in the separate byte arrays.
     */
    private WifiParseBean initPileSetBean;  //获取桩体所有设置信息
    private String pile; //当前桩体的信息
    /**
     * The sFields that need the password before they can be edited. It becomes an empty list when
     * no NoConfigBean exists, and then every row is open.
     */
    private List<String> noConfigKeys;      //隐藏的配置
    private String password;
    private DialogFragment dialogFragment;

    //处理socket连接状态与桩体回应的消息
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    connectSendMsg();
                    break;
                case -1:
                    Log.d("ChargeSocket", "\u5f02\u5e38\u9000\u51fa\uff1a" + (String) msg.obj);
                    break;
                case 0:
                    Log.d("ChargeSocket", "\u8fde\u63a5\u5173\u95ed");
                    break;
                case 1:
                    isConnected = true;
                    Log.d("ChargeSocket", "\u8fde\u63a5\u6210\u529f");
                    break;
                case 2:
                    Log.d("ChargeSocket", "\u53d1\u9001\u6d88\u606f");
                    break;
                case 3:
                    Log.d("ChargeSocket", "\u56de\u5e94\u5b57\u7b26\u4e32\u6d88\u606f" + (String) msg.obj);
                    break;
                case 4:
                    Log.d("ChargeSocket", "socket\u5df2\u8fde\u63a5");
                    break;
                case 5:
                    // Code 5 resends the A0 request after 3.5 s. The delay is posted on this same
                    // handler, so onDestroy's removeCallbacksAndMessages cancels a pending retry.
                    postDelayed(() -> sendCmdConnect(), 3500L);
                    break;
                // Code 6 is the only case that returns early. It therefore skips stopping the pull
                // spinner below, after sending the user to Wi-Fi settings and closing the shared
                // client.
                case 6:
                    //连接失败,跳转到wifi设置
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeApPileSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
                case 7:
                    // Code 7 is the only path into parseData. msg.obj must be a byte[], otherwise
                    // the cast throws.
                    byte[] obj = (byte[]) msg.obj;
                    parseData(obj);
                    Log.d("ChargeSocket", "\u56de\u5e94\u5b57\u8282\u6d88\u606f");
                    break;
                default:
                    break;
            }
            // Runs after every handled code except 6 and stops the pull spinner. The null check
            // covers a view that is no longer bound.
            if (srlPull != null) {
                srlPull.setRefreshing(false);
            }
        }
    };

    /**
     * 从intent中获取数据
     */
    private void initIntent() {
        // The "chargepile" extra must hold the JSON of a DataBean. Gson returns null for a null
        // string, and then getChargeId would throw, so the activity needs this extra to start.
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }


    /**
     * Zero until sendCmdConnect sets it to 1. parseData only passes payloads through decodeKey
     * while it is 1, and each outgoing frame copies it into its header.
     */
    private byte encryption; //加密字段

    //所有获取设置的设置内容
    private byte[] macByte;     //mac
    private byte[] versionByte; //版本
    private byte[] idByte;
    private byte[] ipByte;  //ip
    private byte[] maskByte;   //子网掩码
    private byte[] gatewayByte; //网关
    private byte[] dnsByte; //dns
    private byte[] lanByte;     //语言
    private byte[] urlByte;     //服务器地址
    private byte[] zoneByte;    //时区
    private byte[] rateByte;    //费率
    private byte[] timeByte;    //充电时间段
    private byte[] chargingEnableByte;  //允许充电设置
    private byte[] powerdistributionByte;   //允许设置功率分配
    private byte[] warmupByte;   //预热功能
    private byte[] L2EnableByte; //l2充电功能
    private byte[] wiringByte;  //接线方式
    private byte[] solarByte;  //光伏模式
    private byte[] solarCurrentByte;   //光伏限制电流
    private byte[] tempByte;    //最大温度
    private byte[] ammeterByte;     //电表地址
    private byte[] ammeterTypeByte; //电表类型
    private byte[] unLockTypeByte;  //锁类型
    private byte[] cardByte;  //卡片认证密码
    private byte[] hskeyByte;  //设备认证密钥
    private byte[] modeByte;    //充电模式
    private byte[] netModeByte;    //网络模式
    private int netModeIndex;
    private int urlLength;  //服务器长度
    private byte[] intervalByte;    //电表数据上送间隔
    private byte[] gridByte;    //电网类型
    private byte[] heatByte;    //心跳间隔
    private byte[] powerByte;    //最大允许输入功率
    private byte[] pingByte;    //webSocketping参数
    private byte[] maxCurrentByte;

    /**
     * chargingLength below receives the data length of the last 0x05 reply. It is zero until that
     * reply arrives, so on a pile without 4041 support every length-gated setting reports as
     * unsupported until then.
     */
    private int infoLength;
    private int internetLength;

    /**
     * Besides gating settings in setCommonParams, this value decides which fields setCharging
     * appends and is the data length written into its 0x15 frame.
     */
    private int chargingLength; //桩体充电设置信息长度

    /**
     * Split out of a "start-end" string, either from a reply or from onEventPeriod. It pre-fills
     * the start and end extras when the time picker opens.
     */
    private String startTime;   //开始时间
    private String endTime;  //结束时间

    /**
     * The wiring index last read or picked. setResource shows the meter address and meter type
     * rows only when it is 1.
     */
    private int wirType = 0;    //接线方式下标
    /**
     * Records which request went out last: 0 for A0, 1 for getDeviceInfo, 2 for setCharging.
     * handleErrorCode resends that request when a reply is too short. The initial -1 matches no
     * case, and the 4041 requests leave it unchanged.
     */
    private int funCode = -1;   //默认

    private String tips;
    public String[] modeArray;
    public String[] enableArray;
    public String[] wiringArray;
    public String[] solarArrray;
    public String[] gunArrray;
    public String[] lockArrray;
    public String[] rcdArray;
    /**
     * ammterTypeArray and ammterTypeValueArray run in parallel: name i is shown for value i, and
     * picking name i sends value i.
     */
    public String[] ammterTypeArray;
    public String[] ammterTypeValueArray;
    public String[] unLockTypeArray;
    public String[] lanArray;
    public String[] netModeArray;

    /**
     * keys and keySfields are parallel arrays, rebuilt by setResource whenever the rows are
     * rebuilt.
     */
    private String[] keys; //桩体WIFI设置内容名称
    private String[] keySfields; //桩体WIFI设置内容Sfields

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initToobar(toolbar);
        tvTitle.setText(R.string.m105桩体设置);
        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);

        // The key pair must exist before connectSendMsg, because the A0 request both carries
        // newKey and is built with oldKey.
        createNewKey();//生成密钥
        initIntent(); //从intent中获取数据
        // initResource fills list with placeholder rows, so initRecyclerView below hands the
        // adapter a populated list.
        initResource(); //初始化资源数据

        //刷新控件颜色设置
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        srlPull.setOnRefreshListener(this::refresh);
        // Pull-to-refresh starts disabled; while disabled, the refresh listener set above is not
        // reached by a pull gesture.
        srlPull.setEnabled(false); //默认关闭下拉刷新

        // The adapter must exist before connecting, because replies end in refreshRv, which calls
        // mAdapter.replaceData.
        initRecyclerView();//初始化列表
        connectSendMsg();//连接桩
    }

    /**
     * Builds a vertical list over the shared list and sends both row clicks and child-view clicks
     * back to this activity.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //组件应用
        mAdapter = new WifiSetAdapter(list, this);
        rlvSetting.setLayoutManager(manager);
        rlvSetting.setAdapter(mAdapter);

        int leftPadding = getResources().getDimensionPixelSize(R.dimen.xa1);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                1, false, R.color.grid_bg_white, leftPadding
        );
        rlvSetting.addItemDecoration(itemDecoration);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 刷新列表获取桩体信息
     */
    private void refresh() {
        // Resumes at the first stage that is missing. For example, with a socket connected but no
        // permission yet, only the A0 request is sent again; with both in place, the settings are
        // read again.
        if (!isConnected) {
            //如果没连接，先连接
            connectSendMsg();
        } else if (!isAllowed) {
            //连接上后查询是否允许连接
            sendCmdConnect();
        } else {
            //是否支持4041版本协议
            if (SmartHomeUtil.isSupport4041(proversion)) {
                getDeviceInfoV2();
            } else {
                //允许连接后获取桩信息
                getDeviceInfo((byte) 0x01);
            }
        }
    }

    /**
     * 获取桩体设置信息（4041协议）
     */
    private void getDeviceInfoV2() {
        // Assembles a 4041 read frame through the builder: two 0x5A marker bytes, device type,
        // encryption flag, command 0x40, a length, the payload run through decodeKey with newKey,
        // and the end byte 0x88. The reply comes back as code 0x40 and is parsed by
        // handleDeviceInfoV2. funCode is not set here, so a short reply afterwards resends
        // whatever request set it last.
        byte frame_1 = 0x5A;
        byte frame_2 = 0x5A;
        byte devType1 = devType;
        byte encryption = this.encryption;
        byte cmd = 0x40;
        // The declared length 3 matches the three-byte prayload built below, before it is run
        // through decodeKey.
        byte[] dataLenV2 = SmartHomeUtil.int2ByteReverse(3);
        byte[] prayload = new byte[3];

        byte[] bytes = SmartHomeUtil.int2ByteReverse(0x17);
        // The helper's output fills the start of the buffer and must be at most three bytes for
        // the copy to fit. Index 2 is then set to 0x11, overwriting anything the copy put there.
        System.arraycopy(bytes, 0, prayload, 0, bytes.length);
        prayload[2] = (byte) 0x11;

        byte[] decodeKey = SmartHomeUtil.decodeKey(prayload, newKey);


        byte msgEnd = (byte) 0x88;

        byte[] requestMsg = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1(frame_1)
                .setFrame_2(frame_2)
                .setDevType(devType1)
                .setEncryption(encryption)
                .setCmd(cmd)
                .setDataLenV2(dataLenV2)
                .setPrayload(decodeKey)
                .setMsgEnd(msgEnd)
                .create();
        mClientUtil.sendMsg(requestMsg);
    }

    /**
     * 显示等待框并连接桩
     */
    private void connectSendMsg() {
        // The waiting dialog stays up until an 0xA0 reply reaches parseData. No other reply path
        // dismisses it.
        Mydialog.Show(ChargeApPileSettingActivity.this);
        connectServer();
    }

    /**
     * Reuses the shared client from SocketClientUtil.newInstance(). An already connected socket
     * goes straight to the A0 request, while any other state opens a new connection whose progress
     * comes back as handler messages.
     */
    private void connectServer() {
        // 创建一个Socket连接
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil != null) {
            if (socket != null && socket.isConnected()) {
                // The shared client is moved onto this activity's handler so that replies on a
                // reused socket reach parseData here.
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            } else {
                mClientUtil.connect(mHandler, ip, port);
            }
        }
    }


    /**
     * Checks a raw reply step by step, cuts the payload out by the length field for its function
     * code, decodes it while encryption is 1, and then dispatches on the function code. Only
     * frames shorter than 3 bytes, or frames failing the marker test, lead to a resend through
     * handleErrorCode; the other failures only show a toast.
     */
    private void parseData(byte[] msgByte) {
        if (msgByte.length < 3) {
            handleErrorCode(funCode);
            return;
        }
        byte b = msgByte[1];
        byte b2 = msgByte[2];
        if (b != 0x5A && b2 != 0x5A) {
            handleErrorCode(funCode);
            return;
        }
        // ChargeCommentUtil.checkData runs on the whole frame. When it fails, the user sees a read
        // error and nothing is resent.
        boolean checkData = ChargeCommentUtil.checkData(msgByte);
        if (!checkData) {
            toast(R.string.m367读取数据失败);
            return;
        }

        if (msgByte.length < 6) {
            toast(R.string.m367读取数据失败);
            return;
        }
        // Byte 4 holds the function code, and the length field starts at byte 5. The 6-byte
        // minimum checked above covers both.
        byte msgCode = msgByte[4];
        byte[] prayload;

        int dataLen;
        // 0x40 and 0x41 carry a two-byte length at offsets 5 and 6, passed to twoByte2Int with
        // byte 6 first. The payload starts at offset 7. For a 30-byte frame, any dataLen above 23
        // is rejected.
        if (msgCode == 0x40 || msgCode == 0x41) {
            if (msgByte.length < 7) {
                toast(R.string.m367读取数据失败);
                return;
            }
            dataLen = SmartHomeUtil.twoByte2Int(new byte[]{msgByte[6], msgByte[5]});
            if (dataLen < 0 || dataLen > msgByte.length - 7) {
                toast(R.string.m367读取数据失败);
                return;
            }
            prayload = new byte[dataLen];
            System.arraycopy(msgByte, 7, prayload, 0, dataLen);
        } else {
            // All other codes carry a one-byte length at offset 5 and a payload from offset 6. A
            // 60-byte frame accepts a dataLen of up to 54.
            dataLen = SmartHomeUtil.byte2Int(new byte[]{msgByte[5]});
            if (dataLen < 0 || dataLen > msgByte.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            prayload = new byte[dataLen];
            System.arraycopy(msgByte, 6, prayload, 0, dataLen);
        }
        // The A0 exchange uses the common oldKey. Every later reply is decoded with the newKey
        // that was sent in the A0 request.
        if (encryption == 0x01) {
            if (msgCode == (byte) 0xA0) {
                prayload = SmartHomeUtil.decodeKey(prayload, oldKey);
            } else {
                prayload = SmartHomeUtil.decodeKey(prayload, newKey);
            }
        }
        if (msgCode == (byte) 0xA0) {
            //关闭等待页面
            Mydialog.Dismiss();
            ChargeApResponBean chargeApResponBean = ChargeCommentUtil.parserWifiRespon_A0(msgByte, prayload);
            byte allow = chargeApResponBean.getAllow();//允许连接标志位
            // The whole allow byte becomes proversion. Any non-zero value both grants access and
            // selects the protocol variant through isSupport4041.
            proversion = SmartHomeUtil.byte2Int(new byte[]{allow});

            //如果不允许,提示连接失败
            if (allow == 0x00) {
                isAllowed = false;//不允许设置桩
                T.make(getString(R.string.mwifi连接失败_ios), ChargeApPileSettingActivity.this);
            } else {
                //允许连接后获取桩设置信息
                devType = chargeApResponBean.getDevType();
                isAllowed = true;//允许设置桩
                T.make(getString(R.string.m169连接成功), this);
                //是否支持4041版本协议
                if (SmartHomeUtil.isSupport4041(proversion)) {
                    getDeviceInfoV2();
                } else {
                    // This is the read that fills chargingLength. Piles with 4041 support get the
                    // 0x40 read instead and leave chargingLength unchanged.
                    getDeviceInfo((byte) 0x05); //获取桩体设置信息
                }
            }
        } else if (msgCode == 0x05) {
            // chargingLength comes from this reply's length even when the displayed values come
            // from the cached bean, so the feature gates always follow the pile's own reply.
            chargingLength = dataLen;
            //获取到桩体设置信息
            ChargeApResponBean chargeApResponBean;
            // Once setCharging has filled the static cache for this pile, this reply's payload is
            // no longer parsed. chargingLength is still taken from the reply.
            if (ChargeCommentUtil.chargeSaveRespon05 == null || !Arrays.equals(ChargeCommentUtil.chargeSaveRespon05.getDevId(), devId.getBytes())) {
                chargeApResponBean = ChargeCommentUtil.parserWifiRespon_Msg05(prayload);
            } else {//本地保存了，就直接取上次的
                chargeApResponBean = ChargeCommentUtil.chargeSaveRespon05;
            }
            if (chargeApResponBean != null) {
                //充电模式
                modeByte = chargeApResponBean.getgChargerMode();
                // The mode arrives as ASCII digits for a value from 1 to 3, shown as
                // modeArray[value - 1]. For example, "3" shows modeArray[2], while "0", "7" or
                // non-numeric text falls back to modeArray[0].
                String modeadStr = SmartHomeUtil.ByteToString(modeByte);
                int ml = 0;
                try {
                    ml = Integer.parseInt(modeadStr);
                } catch (NumberFormatException e) {
                }
                if (ml <= 0 || ml > modeArray.length) {
                    ml = 1;
                }
                setBean("G_ChargerMode", modeArray[ml - 1]);
                //费率
                rateByte = chargeApResponBean.getRate();
                setBean("rate", SmartHomeUtil.ByteToString(rateByte));
                //充电桩最大允许输出电流
                maxCurrentByte = chargeApResponBean.getgMaxCurrent();
                setBean("G_MaxCurrent", SmartHomeUtil.ByteToString(maxCurrentByte));
                //保护温度
                tempByte = chargeApResponBean.getgMaxTemperature();
                setBean("G_MaxTemperature", SmartHomeUtil.ByteToString(tempByte));
                //最大允许输入功率
                powerByte = chargeApResponBean.getgExternalLimitPower();
                setBean("G_ExternalLimitPower", SmartHomeUtil.ByteToString(powerByte));
                //允许充电时间
                timeByte = chargeApResponBean.getgAutoChargeTime();
                // A period such as "08:00-18:00" gives a startTime of "08:00" and an endTime of
                // "18:00". Text with no dash leaves both unchanged but is still shown as it is.
                String timestr = SmartHomeUtil.ByteToString(timeByte);
                if (timestr.contains("-")) {
                    String[] timArray = timestr.split("-");
                    if (timArray.length >= 2) {
                        startTime = timArray[0];
                        endTime = timArray[1];
                    }
                }
                setBean("G_AutoChargeTime", timestr);

                //接线方式 0  1  2
                wiringByte = chargeApResponBean.getgExternalSamplingCurWring();
                // "1" shows wiringArray[1], and its value becomes wirType, so the meter rows
                // appear in refreshRv. Non-numeric text becomes 0 ("CT2000"), and a number outside
                // the array, such as 5, is shown as the plain number.
                String wiringadStr = SmartHomeUtil.ByteToString(wiringByte);
                int wt = 0;
                try {
                    wt = Integer.parseInt(wiringadStr);
                } catch (NumberFormatException e) {
                }
                wirType = wt;
                setBean("G_ExternalSamplingCurWring", wt >= 0 && wt < wiringArray.length ? wiringArray[wt] : wt + "");

                //电表地址
                ammeterByte = chargeApResponBean.getgPowerMeterAddr();
                setBean("G_PowerMeterAddr", SmartHomeUtil.ByteToString(ammeterByte));

                //电表类型  {"10", "0", "1", "2", "3", "4", "5", "6","7","8"};
                ammeterTypeByte = chargeApResponBean.getgPowerMeterType();
                // Looks up the raw value in the value array and shows the name at the same index.
                // For example, "10" shows "SM-US-200" and "2" shows "Acrel DDS1352"; a value not
                // in the table is shown raw.
                String ammeatStr = SmartHomeUtil.ByteToString(ammeterTypeByte);
                for (int i = 0; i < ammterTypeValueArray.length; i++) {
                    if (ammterTypeValueArray[i].equals(ammeatStr)) {
                        ammeatStr = ammterTypeArray[i];
                        break;
                    }
                }
                setBean("G_PowerMeterType", ammeatStr);

                //锁类型
                unLockTypeByte = chargeApResponBean.getUnlockConnectorOnEVSideDisconnect();
                // "0" shows the first unlock name and "1" the second. Non-numeric text counts as
                // 0, and a number out of range is shown as the plain number.
                String unlockStr = SmartHomeUtil.ByteToString(unLockTypeByte);
                int unlock = 0;
                try {
                    unlock = Integer.parseInt(unlockStr);
                } catch (NumberFormatException e) {
                }
                setBean("UnlockConnectorOnEVSideDisconnect", unlock >= 0 && unlock < unLockTypeArray.length ? unLockTypeArray[unlock] : unlock + "");
                //预热功能
                warmupByte = chargeApResponBean.getWarmupByte();
                setBean("G_FullContinueChargeEnable", SmartHomeUtil.ByteToString(warmupByte));

                //充电桩供电线路
                gridByte = chargeApResponBean.getGridByte();
                // The grid value indexes mGridType. "3" shows "IT-3-fase", and non-numeric text
                // falls to 0, "TN-1-fase".
                String gridStr = SmartHomeUtil.ByteToString(gridByte);
                int grid;
                try {
                    grid = Integer.parseInt(gridStr);
                } catch (NumberFormatException e) {
                    grid = 0;
                }
                setBean("G_PhaseWringMethord", grid >= 0 && grid < mGridType.length ? mGridType[grid] : grid + "");

                //光伏模式---fast E CO  eco plus
                solarByte = chargeApResponBean.getgSolarMode();

                //光伏限制电流
                solarCurrentByte = chargeApResponBean.getSolarPowerLimit();

                //充电优惠时间段
                chargingEnableByte = chargeApResponBean.getgPeakValleyEnable();

                powerdistributionByte = chargeApResponBean.getgExternalLimitPowerEnable();

                //L2继电器强制使能
                L2EnableByte = chargeApResponBean.getL2EnableByte();
                setBean("G_ForceL2RelayEnable", SmartHomeUtil.ByteToString(L2EnableByte));
                refreshRv();
            }
        } else if (msgCode == 0x15) {
            // The first payload byte 0x01 means the 0x15 settings were accepted and the screen
            // closes. An empty payload or any other value reports failure and keeps the edits on
            // screen.
            if (prayload.length > 0 && prayload[0] == 0x01) {
                T.make(getString(R.string.m243设置成功), this);
                finish();
            } else {
                T.make(getString(R.string.m244设置失败), this);
            }
        } else if (msgCode == 0x40) {
            handleDeviceInfoV2(prayload);
        } else if (msgCode == 0x41) {
            // Same result rule for the 4041 save: only a first byte that reads as 1 counts as
            // success, and an empty payload counts as 0.
            int setResult = prayload.length > 0 ? SmartHomeUtil.byte2Int(new byte[]{prayload[0]}) : 0;
            if (setResult == 1) {
                T.make(getString(R.string.m243设置成功), this);
                finish();
            } else {
                T.make(getString(R.string.m244设置失败), this);
            }
        }
    }

    /**
     * 处理设备数据
     *
     * @param prayload 具体数据
     */
    private void handleDeviceInfoV2(byte[] prayload) {
        // After the result byte, the payload is a series of units: a two-byte number, a two-byte
        // length and that many data bytes, each pair read with the second byte first. Each known
        // number sets its byte array and display string, and the rows are rebuilt once at the end.
        if (prayload == null || prayload.length == 0) {
            return;
        }
        //结果
        byte result = prayload[0];
        if (result == 0x01) {
            //过滤掉结果字段
            byte[] bt = new byte[prayload.length - 1];
            System.arraycopy(prayload, 1, bt, 0, bt.length);
            int index = 0;
            // A unit needs at least 4 header bytes. For example, with 10 bytes left, a unit may
            // carry up to 6 data bytes, and a trailing fragment of under 4 bytes ends the loop.
            while (bt.length - index >= 4) {
                byte[] numberIntArray = new byte[2];
                numberIntArray[1] = bt[index++];
                numberIntArray[0] = bt[index++];
                int numberInt = SmartHomeUtil.twoByte2Int(numberIntArray);
                byte[] dataLenArray = new byte[2];
                dataLenArray[1] = bt[index++];
                dataLenArray[0] = bt[index++];
                int dataLen = SmartHomeUtil.twoByte2Int(dataLenArray);
                // A length past the end stops parsing here. Fields already set from earlier units
                // are kept and still shown by refreshRv below.
                if (dataLen < 0 || dataLen > bt.length - index) {
                    break;
                }
                //解析data
                byte[] data = new byte[dataLen];
                System.arraycopy(bt, index, data, 0, data.length);
                index += data.length;

                //判定number是否在枚举范围之内,在的话获取key与value
                Numbers number = Numbers.fromNumberInt(numberInt);
                // The index has already moved past this unit's data, so an unknown number is
                // skipped without losing alignment for the next unit.
                if (number == null) {
                    continue;
                }
                switch (number) {
                    case CHARGER_MODE:
                        modeByte = data;
                        //充电模式
                        String modeStr = SmartHomeUtil.ByteToString(data);
                        int ml = 0;
                        try {
                            ml = Integer.parseInt(modeStr);
                        } catch (NumberFormatException e) {
                        }
                        // Same mapping as the 0x05 path: values 1 to 3 pick modeArray[value - 1],
                        // and anything else shows the first mode.
                        if (ml <= 0 || ml > modeArray.length) {
                            ml = 1;
                        }
                        String modeValue = modeArray[ml - 1];
                        setBean(number.keySField, modeValue);
                        break;
                    case MAX_CURRENT:
                        //充电桩最大允许输出电流
                        maxCurrentByte = data;
                        String maxCurrentStr = SmartHomeUtil.ByteToString(data);
                        setBean(number.keySField, maxCurrentStr);
                        break;
                    case RATE:
                        //费率
                        rateByte = data;
                        String rateStr = SmartHomeUtil.ByteToString(data);
                        setBean(number.keySField, rateStr);
                        break;
                    case MAX_TEMPERATURE:
                        //保护温度
                        tempByte = data;
                        String maxTempStr = SmartHomeUtil.ByteToString(data);
                        setBean(number.keySField, maxTempStr);
                        break;
                    case EXTERNAL_LIMIT_POWER:
                        //最大允许输入功率
                        powerByte = data;
                        String exlimitPowerStr = SmartHomeUtil.ByteToString(data);
                        setBean(number.keySField, exlimitPowerStr);
                        break;
                    case AUTO_CHARGE_TIME:
                        //允许充电时间
                        timeByte = data;
                        String timestr = SmartHomeUtil.ByteToString(timeByte);
                        if (timestr.contains("-")) {
                            String[] timArray = timestr.split("-");
                            if (timArray.length >= 2) {
                                startTime = timArray[0];
                                endTime = timArray[1];
                            }
                        }
                        setBean(number.keySField, timestr);
                        break;
                    case EXTERNAL_SAMPLING_CURWRING:
                        //接线方式 0  1  2
                        wiringByte = data;
                        String wiringadStr = SmartHomeUtil.ByteToString(wiringByte);
                        int wt = 0;
                        try {
                            wt = Integer.parseInt(wiringadStr);
                        } catch (NumberFormatException e) {
                        }
                        // Unlike the 0x05 path, a negative value here becomes 1, so both wirType
                        // and the shown name switch to the meter wiring. Values at or above the
                        // array length are shown as the plain number.
                        if (wt < 0) {
                            wt = 1;
                        }
                        wirType = wt;
                        String wirStr = wt < wiringArray.length ? wiringArray[wt] : wt + "";
                        setBean(number.keySField, wirStr);
                        break;
                    case POWER_METER_ADDR:
                        //电表地址
                        ammeterByte = data;
                        String ammeterByteStr = SmartHomeUtil.ByteToString(ammeterByte);
                        setBean(number.keySField, ammeterByteStr);
                        break;
                    case POWER_METER_TYPE:
                        //电表类型  {"10", "0", "1", "2", "3", "4", "5", "6","7","8"};
                        ammeterTypeByte = data;
                        String ammeatStr = SmartHomeUtil.ByteToString(data);
                        for (int i = 0; i < ammterTypeValueArray.length; i++) {
                            if (ammterTypeValueArray[i].equals(ammeatStr)) {
                                ammeatStr = ammterTypeArray[i];
                                break;
                            }
                        }
                        setBean(number.keySField, ammeatStr);
                        break;
                    case UNLOCK_CONNECT_OR_ONEVSIDE_DISCONNECT:
                        //锁类型
                        unLockTypeByte = data;
                        String unlockStr = SmartHomeUtil.ByteToString(data);
                        int unlock = 0;
                        try {
                            unlock = Integer.parseInt(unlockStr);
                        } catch (NumberFormatException e) {
                        }
                        String unLockValue = unlock >= 0 && unlock < unLockTypeArray.length ? unLockTypeArray[unlock] : unlock + "";
                        setBean(number.keySField, unLockValue);
                        break;
                    case FULL_CONTINUE_CHARGE_ENABLE:
                        //预热功能
                        warmupByte = data;
                        setBean("G_FullContinueChargeEnable", SmartHomeUtil.ByteToString(data));
                        break;
                    default:
                        break;
                }

            }
            //刷新组件数据
            refreshRv();
        }
    }

    /**
     * 根据不同状态码做相应处理
     *
     * @param funCode 状态码
     */
    private void handleErrorCode(int funCode) {
        // Resends the request that funCode says was last sent. 0 restarts the A0 handshake, 1
        // repeats the read with command 0x01, and 2 repeats setCharging; any other value does
        // nothing.
        switch (funCode) {
            case 0:
                //密钥发错了返回错误码进行密钥修改
                sendCmdConnect();
                break;
            case 1:
                getDeviceInfo((byte) 0x01);
                break;
            case 2:
                setCharging();
                break;
        }
    }

    /**
     * oldKey is the shared common key and newKey is created anew for each activity, so each
     * session's later frames use a different key.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }


    /**
     * Sent as the single ASCII byte payload of getDeviceInfo; the one-byte buffer there holds
     * exactly its one character.
     */
    private static final String EFFECT_ALL = "1";

    private void initResource() {
        //电网类型初始化可选值
        mGridType = new String[]{"TN-1-fase", "TN-3-fase", "IT-1-fase", "IT-3-fase"};
        // Index i stands for mode value i + 1, matching setMode, which sends options1 + 1, and the
        // parse paths, which show modeArray[value - 1].
        modeArray = new String[]{getString(R.string.m217扫码刷卡), getString(R.string.m218仅刷卡充电), getString(R.string.m219插枪充电),};
        enableArray = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
        // Index 1 is the meter wiring. Picking or reading it sets wirType to 1, which adds the
        // meter address and meter type rows.
        wiringArray = new String[]{"CT2000", getString(R.string.m电表), "CT3000"};
        solarArrray = new String[]{"FAST", "ECO", "ECO+"};
        gunArrray = new String[]{getString(R.string.m110A枪), getString(R.string.m111B枪), getString(R.string.mC枪)};
        lockArrray = new String[]{getString(R.string.m已解锁), getString(R.string.m已锁住),};
        ammterTypeArray = new String[]{"SM-US-200", getString(R.string.acrel), getString(R.string.eastron),
                "Acrel DDS1352", "Acrel DTSD1352(Three)", "Eastron SDM230", "Eastron SDM630(Three)",
                "Eastron SDM120 MID", "Eastron SDM72D MID(Three)", "Din-Rail DTSU666 MID(Three)",};
        ammterTypeValueArray = new String[]{"10", "0", "1", "2", "3", "4", "5", "6", "7", "8",};
        unLockTypeArray = new String[]{getString(R.string.manual), getString(R.string.m438自动),};
        netModeArray = new String[]{"STATIC", "DHCP"};
        // At this point wirType is still 0, so the first rows come from the shorter 11-field set.
        setResource();
        //权限key获取
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        if (noConfigKeys == null) {
            noConfigKeys = new ArrayList();
        }
        initPileSetBean = new WifiParseBean();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            bean.setIndex(i);
            String keySField = keySfields[i];
            // The two toggle fields get type 6. onItemClick acts only on type 1, so these rows
            // open nothing on a tap, and their tip icon is handled in onItemChildClick.
            if ("G_FullContinueChargeEnable".equals(keySField)) {
                //处理预加热功能显示
                bean.setType(6);
            } else if (("G_ForceL2RelayEnable".equals(keySField))) {
                //处理l2功能显示
                bean.setType(6);
            } else {
                bean.setType(1);
            }
            bean.setKey(keys[i]);
            bean.setValue("");//初始情况下没有值，后期有数据上送之后再刷
            bean.setSfield(keySfields[i]);
            //权限设置
            bean.setAuthority(!noConfigKeys.contains(bean.getSfield()));
            list.add(bean);
        }

        //非挪威用户过滤掉供电线路和L2设置
        if (!ChargeCommentUtil.isNorwayUser()) {
            Iterator<MultiItemEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                WifiSetBean item = (WifiSetBean) iterator.next();
                String sfield = item.getSfield();
                if ("G_PhaseWringMethord".equals(sfield)
                        || "G_ForceL2RelayEnable".equals(sfield)) {
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Picks the row set. With wirType 1 there are 13 fields, including meter address and meter
     * type; otherwise there are 11 fields without them. Removing the two Norway-only rows leaves
     * 11 or 9 rows.
     */
    private void setResource() {
        if (wirType == 1) {
            keys = new String[]{getString(R.string.m154充电模式), getString(R.string.m152充电费率), getString(R.string.电桩最大输出电流), getString(R.string.m保护温度), getString(R.string.m外部监测最大输入功率), getString(R.string.允许充电时间), getString(R.string.外部电流采样接线方式), getString(R.string.m电表设备地址), getString(R.string.ameter_type), getString(R.string.ele_lock_config), getString(R.string.fullcontinuechargeenable), getString(R.string.phasewringmethord), getString(R.string.forcel2relayenable),
            };
            keySfields = new String[]{"G_ChargerMode", "rate", "G_MaxCurrent", "G_MaxTemperature", "G_ExternalLimitPower", "G_AutoChargeTime", "G_ExternalSamplingCurWring", "G_PowerMeterAddr", "G_PowerMeterType", "UnlockConnectorOnEVSideDisconnect", "G_FullContinueChargeEnable", "G_PhaseWringMethord", "G_ForceL2RelayEnable",
            };
        } else {
            keys = new String[]{getString(R.string.m154充电模式), getString(R.string.m152充电费率), getString(R.string.电桩最大输出电流), getString(R.string.m保护温度), getString(R.string.m外部监测最大输入功率), getString(R.string.允许充电时间), getString(R.string.外部电流采样接线方式), getString(R.string.ele_lock_config), getString(R.string.fullcontinuechargeenable), getString(R.string.phasewringmethord), getString(R.string.forcel2relayenable),
            };
            keySfields = new String[]{"G_ChargerMode", "rate", "G_MaxCurrent", "G_MaxTemperature", "G_ExternalLimitPower", "G_AutoChargeTime", "G_ExternalSamplingCurWring", "UnlockConnectorOnEVSideDisconnect", "G_FullContinueChargeEnable", "G_PhaseWringMethord", "G_ForceL2RelayEnable",
            };

        }
    }

    /**
     * Stores a display string under the WifiParseBean property for an sField key. A key that is
     * not listed is ignored without error.
     */
    private void setBean(String key, String valueStr) {
        switch (key) {
            case "G_ChargerMode":
                initPileSetBean.setMode(valueStr);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(valueStr);
                break;
            case "G_FullContinueChargeEnable":
                initPileSetBean.setG_FullContinueChargeEnable(valueStr);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(valueStr);
                break;
            case "G_PowerMeterType":
                initPileSetBean.setAmmeterType(valueStr);
                break;
            case "G_ExternalSamplingCurWring":
                initPileSetBean.setWiring(valueStr);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(valueStr);
                break;
            case "G_MaxTemperature":
                initPileSetBean.setTemp(valueStr);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(valueStr);
                break;
            case "rate":
                initPileSetBean.setRate(valueStr);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(valueStr);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(valueStr);
                break;
            case "G_PhaseWringMethord":
                initPileSetBean.setG_PhaseWringMethord(valueStr);
                break;
            case "G_ForceL2RelayEnable":
                initPileSetBean.setG_ForceL2RelayEnable(valueStr);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(valueStr);
                break;
            case "G_HearbeatInterval":
                initPileSetBean.setHeat(valueStr);
                break;
            case "G_PeakValleyEnable":
                initPileSetBean.setChargingEnable(valueStr);
                break;
            case "G_RCDProtection":
                initPileSetBean.setRcd(valueStr);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(valueStr);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(valueStr);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(valueStr);
                break;
            case "G_NetworkMode":
                initPileSetBean.setNetMode(valueStr);
                break;
            case "gateway":
                initPileSetBean.setGateway(valueStr);
                break;
            case "ip":
                initPileSetBean.setIp(String.valueOf(valueStr));
                break;
            case "dns":
                initPileSetBean.setDns(valueStr);
                break;
            case "mac":
                initPileSetBean.setMac(valueStr);
                break;
            case "host":
                initPileSetBean.setUrl(valueStr);
                break;
            case "mask":
                initPileSetBean.setMask(valueStr);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(valueStr);
                break;
            case "G_4GUserName":
                initPileSetBean.setName4G(valueStr);
                break;
            case "G_ChargerLanguage":
                initPileSetBean.setLan(valueStr);
                break;
            case "G_Version":
                initPileSetBean.setVersion(valueStr);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(valueStr);
                break;
            case "G_WifiPassword":
                initPileSetBean.setWifiKey(valueStr);
                break;
            case "G_4GAPN":
                initPileSetBean.setApn4G(valueStr);
                break;
            case "chargeId":
                initPileSetBean.setDevId(valueStr);
                break;
            case "G_4GPassword":
                initPileSetBean.setPwd4G(valueStr);
                break;
            case "G_WifiSSID":
                initPileSetBean.setSsid(valueStr);
                break;
        }
    }

    /**
     * 刷新列表数据
     */
    private void refreshRv() {
        // Recomputes keys for the current wirType and builds new rows from initPileSetBean. So a
        // wiring change adds or removes the meter rows the next time this runs.
        setResource();
        List<WifiSetBean> wifiSetBeans = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            String keySfield = keySfields[i];
            bean.setIndex(i);
            switch (keySfield) {
                case "G_ChargerMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMode());
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUnLockType());
                    break;
                case "G_FullContinueChargeEnable":
                    bean.setType(6);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getG_FullContinueChargeEnable());
                    break;
                case "G_ExternalLimitPowerEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPowerdistribution());
                    break;
                case "G_PowerMeterType":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeterType());
                    break;
                case "G_ExternalSamplingCurWring":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWiring());
                    break;
                case "G_MaxCurrent":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMaxCurrent());
                    break;
                case "G_MaxTemperature":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTemp());
                    break;
                case "G_PowerMeterAddr":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeter());
                    break;
                case "rate":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRate());
                    break;
                case "G_AutoChargeTime":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTime());
                    break;
                case "G_ExternalLimitPower":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPower());
                    break;
                case "G_PhaseWringMethord":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getG_PhaseWringMethord());
                    break;
                case "G_ForceL2RelayEnable":
                    bean.setType(6);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getG_ForceL2RelayEnable());
                    break;
                case "TimeZone":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTimezone());
                    break;
                case "G_HearbeatInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getHeat());
                    break;
                case "G_PeakValleyEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "G_RCDProtection":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRcd());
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
                case "G_MeterValueInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getInterval());
                    break;
                case "G_NetworkMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getNetMode());
                    break;
                // An empty sField marks a section title row of type 0 that shows keys[i] as its
                // heading.
                case "":
                    //标题项
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
                case "dns":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDns());
                    break;
                case "mac":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMac());
                    break;
                case "host":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUrl());
                    break;
                case "G_4GUserName":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getName4G());
                    break;
                case "G_ChargerLanguage":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getLan());
                    break;
                case "G_Version":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getVersion());
                    break;
                case "G_CardPin":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getCard());
                    break;
                case "G_WifiPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWifiKey());
                    break;
                case "G_4GAPN":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getApn4G());
                    break;
                case "chargeId":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDevId());
                    break;
                case "G_4GPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPwd4G());
                    break;
                case "G_WifiSSID":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getSsid());
                    break;
            }
            bean.setSfield(keySfields[i]);
            //权限设置
            bean.setAuthority(!noConfigKeys.contains(bean.getSfield()));
            wifiSetBeans.add(bean);
        }
        //非挪威用户过滤掉供电线路和L2设置
        if (!ChargeCommentUtil.isNorwayUser()) {
            Iterator<WifiSetBean> iterator = wifiSetBeans.iterator();
            while (iterator.hasNext()) {
                WifiSetBean item = iterator.next();
                String keySfield = item.getSfield();
                if ("G_PhaseWringMethord".equals(keySfield)
                        || "G_ForceL2RelayEnable".equals(keySfield)
                ) {
                    iterator.remove();
                }
            }
        }
        // replaceData swaps the adapter's contents for the new list. Rows are rebuilt as new
        // objects rather than updated in place.
        mAdapter.replaceData(wifiSetBeans);//替换原有列表
    }


    /**
     * FunCode-A0 验证密钥连接桩协议
     */
    private void sendCmdConnect() {
        // Sets encryption to 1, so from now on parseData decodes replies, using oldKey for this
        // request's 0xA0 answer.
        funCode = 0;
        encryption = 0x01;
        List<byte[]> params = new ArrayList<>();
        //时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] time = timeStamp.getBytes();
        params.add(time);
        //桩设备ID
        byte[] id = new byte[20];
        byte[] deviceId = devId.getBytes();
        System.arraycopy(deviceId, 0, id, id.length - deviceId.length, deviceId.length);
        params.add(id);
        //新密钥
        params.add(newKey);
        // Built with oldKey and carries newKey as its last parameter; 38 is passed as the data
        // length.
        byte[] bytes = ChargeCommentUtil.combinationByte((byte) 0xA0, oldKey, devType, encryption, 38, params);
        mClientUtil.sendMsg(bytes);
    }

    /**
     * 获取桩信息协议
     */
    private void getDeviceInfo(byte cmd) {
        // Sends the single-byte EFFECT_ALL payload with the given command code under newKey. The
        // A0 path passes 0x05, whose reply parseData turns into rows, while refresh and
        // handleErrorCode pass 0x01.
        funCode = 1;
        byte[] pduPayload = new byte[1];
        byte[] b2 = EFFECT_ALL.getBytes();
        System.arraycopy(b2, 0, pduPayload, 0, b2.length);
        List<byte[]> params = new ArrayList<>();
        params.add(pduPayload);
        byte[] bytes = ChargeCommentUtil.combinationByte(cmd, newKey, devType, encryption, 0x01, params);
        mClientUtil.sendMsg(bytes);
    }

    /**
     * @param position 列表下标
     * @param clickid  1：点击item
     */
    private void showInputPassword(int position, int clickid, WifiSetBean setBean) {
        // A matching password sets isVerified and, when clickid is 1, opens the editor for setBean
        // at once. A wrong password only shows a toast.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (e, l) -> "")
                .configInput(params -> {
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    params.gravity = Gravity.CENTER;//内容居中
                    params.strokeColor = ContextCompat.getColor(this, R.color.title_bg_oss);
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (password.equals(text)) {
                            //验证通过
                            isVerified = true;
                            if (clickid == 1) {
                                setCommonParams(setBean);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), view -> {

                })
                .show(getSupportFragmentManager());
    }

    /**
     * 配置参数设置方式
     *
     * @param wifiSetBean 配置bean
     */
    private void setCommonParams(WifiSetBean wifiSetBean) {
        // Routes a row to a picker, the time screen or a text dialog. Length-gated settings open
        // only if the last 0x05 reply was long enough or the pile supports 4041. For example, a
        // chargingLength of 27 allows wiring but not meter address, which needs more than 30.
        String tempKey = wifiSetBean.getSfield();
        switch (tempKey) {
            case "G_ChargerMode": //设置充电模式
                setMode();
                break;
            case "G_AutoChargeTime":  //设置允许充电时间
                // Start and end are pre-filled from the last known period; onEventPeriod is the
                // handler here that changes timeByte.
                Intent intent = new Intent(ChargeApPileSettingActivity.this, TimeSelectActivity.class);
                intent.putExtra("start", startTime);
                intent.putExtra("end", endTime);
                intent.putExtra("isShowMin", true);//显示分钟
                startActivity(intent);
                break;
            case "G_ExternalSamplingCurWring": //外部电流采样接线方式
                //需要判断长度-如果不大于26，则不支持此参数设置
                if (chargingLength > 26 || SmartHomeUtil.isSupport4041(proversion)) {
                    //如果长度大于26
                    setWiring();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "UnlockConnectorOnEVSideDisconnect": //充电枪锁类型配置
                //需要判断长度-如果不大于43，则不支持此参数设置
                if (chargingLength > 43 || SmartHomeUtil.isSupport4041(proversion)) {
                    //如果长度大于43
                    setLockType();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_PhaseWringMethord": //电网供电线路
                //需要判断长度-如果不大于45，则不支持此参数设置
                if (chargingLength > 45 || SmartHomeUtil.isSupport4041(proversion)) {
                    setPhaseWiring();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_PowerMeterType": // 电表类型
                //需要判断长度-如果不大于42，则不支持此参数设置
                if (chargingLength > 42 || SmartHomeUtil.isSupport4041(proversion)) {
                    //如果长度大于42
                    setAmmterType();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_PowerMeterAddr": // 电表地址
                //需要判断长度-如果不大于30，则不支持此参数设置
                if (chargingLength > 30 || SmartHomeUtil.isSupport4041(proversion)) {
                    //如果长度大于30
                    inputEdit("G_PowerMeterAddr", String.valueOf(wifiSetBean.getValue()));
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            default:
                // Every other sField, including rate, current, temperature and power, opens a text
                // dialog filled with its current display value.
                inputEdit(tempKey, String.valueOf(wifiSetBean.getValue()));
                break;
        }
    }

    /**
     * 设置桩体电网供电线路
     */
    private void setPhaseWiring() {
        // Sends the picked index as one ASCII digit. For example, "IT-1-fase" at index 2 gives a
        // gridByte of {'2'}. With four entries the index is always one digit, so the length check
        // passes.
        List<String> lan = Arrays.asList(mGridType);
        CustomPickView.showPickView(this
                , getString(R.string.phasewringmethord), lan, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int options1, int options2, int options3) {
                        String tempLan = lan.get(options1);
                        byte[] bts = String.valueOf(options1).trim().getBytes();
                        if (bts.length > 1) {
                            T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                            return;
                        }
                        gridByte = new byte[1];
                        System.arraycopy(bts, 0, gridByte, 0, bts.length);
                        setBean("G_PhaseWringMethord", tempLan);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        isEditCharging = true;
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }

    /**
     * 设置电流采样接线方式
     */
    private void setWiring() {
        List<String> lan = Arrays.asList(wiringArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(ChargeApPileSettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tempLan = lan.get(options1);
                byte[] bts = String.valueOf(options1).trim().getBytes();
                if (bts.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }
                // wirType changes before refreshRv, so picking index 1 makes the meter address and
                // meter type rows appear, and picking another index hides them.
                wirType = options1;
                wiringByte = new byte[1];
                System.arraycopy(bts, 0, wiringByte, 0, bts.length);
                setBean("G_ExternalSamplingCurWring", tempLan);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.外部电流采样接线方式))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .build();
        pickerView.setPicker(lan);
        pickerView.show();
    }

    /**
     * 设置电表类型
     */
    private void setAmmterType() {
        List<String> lan = Arrays.asList(ammterTypeArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(ChargeApPileSettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tempLan = lan.get(options1);
                // The value string, not the index, is sent. The first entry maps to "10", which is
                // two bytes and is accepted only on piles with 4041 support; every other entry is
                // a single digit.
                byte[] bts = ammterTypeValueArray[options1].trim().getBytes();
                if (!SmartHomeUtil.isSupport4041(proversion) && bts.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }
                ammeterTypeByte = new byte[bts.length];
                System.arraycopy(bts, 0, ammeterTypeByte, 0, bts.length);
                setBean("G_PowerMeterType", tempLan);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.ameter_type))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .build();
        pickerView.setPicker(lan);
        pickerView.show();
    }

    /**
     * 充电模式设置
     */
    private void setMode() {
        List<String> lan = Arrays.asList(modeArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(ChargeApPileSettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tempLan = lan.get(options1);
                // Sends options1 + 1, so the first mode goes out as "1"; this matches the value -
                // 1 lookup used when parsing.
                byte[] bts = String.valueOf(options1 + 1).trim().getBytes();
                if (bts.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }
                modeByte = new byte[1];
                System.arraycopy(bts, 0, modeByte, 0, bts.length);
                setBean("G_ChargerMode", tempLan);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.m154充电模式))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .build();
        pickerView.setPicker(lan);
        pickerView.show();
    }

    /**
     * 充电枪锁类型配置
     */
    private void setLockType() {
        List<String> lan = Arrays.asList(unLockTypeArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(ChargeApPileSettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tempLan = lan.get(options1);
                // Sends the index itself: the first entry as "0" and the second as "1", the same
                // values the parse paths map back.
                byte[] bts = String.valueOf(options1).trim().getBytes();
                if (bts.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }
                unLockTypeByte = new byte[1];
                System.arraycopy(bts, 0, unLockTypeByte, 0, bts.length);
                setBean("UnlockConnectorOnEVSideDisconnect", tempLan);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.ele_lock_config))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .build();
        pickerView.setPicker(lan);
        pickerView.show();
    }

    /**
     * 输入方式设置
     *
     * @param key 字段
     * @param va  传值
     */
    private void inputEdit(String key, final String va) {
        // The hint shows the allowed range or limit for some fields. The same tips text is
        // appended to the range error below, so the two must stay consistent.
        tips = "";
        switch (key) {
            case "G_MaxTemperature":
                tips = "65~85(℃)";
                break;
            case "G_HearbeatInterval":
            case "G_WebSocketPingInterval":
            case "G_MeterValueInterval":
                tips = "5~300(s)";
                break;
            case "G_ExternalLimitPower":
            case "G_MaxCurrent":
                tips = getString(R.string.设定值不能小于) + " 3";
                break;
            case "G_PowerMeterAddr":
                tips = getString(R.string.输入值超出规定长度) + " 3";
                break;
        }
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(tips)
                .setInputText(va)
                .setInputCounter(1000, (e, l) -> "")
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Returning true in each rejection branch ends the handler before any byte
                        // array or row is changed.
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.不能为空);
                            return true;
                        }
                        // Every field is copied into a fixed-width buffer with zero bytes after
                        // the text. For example, rate "0.25" fills 4 of the 5 bytes, and a longer
                        // input is refused rather than cut short.
                        byte[] bytes = text.trim().getBytes();
                        switch (key) {
                            case "host":
                                if (bytes.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                urlByte = new byte[70];
                                System.arraycopy(bytes, 0, urlByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                            case "G_CardPin":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                cardByte = new byte[6];
                                System.arraycopy(bytes, 0, cardByte, 0, bytes.length);
                                isEditInfo = true;
                                break;
                            case "G_Authentication":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 20) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                hskeyByte = new byte[20];
                                System.arraycopy(bytes, 0, hskeyByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                            case "gateway":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                gatewayByte = new byte[15];
                                System.arraycopy(bytes, 0, gatewayByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            case "ip":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ipByte = new byte[15];
                                System.arraycopy(bytes, 0, ipByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            case "dns":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                dnsByte = new byte[15];
                                System.arraycopy(bytes, 0, dnsByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            case "mac":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 17) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                macByte = new byte[17];
                                System.arraycopy(bytes, 0, macByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            case "mask":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maskByte = new byte[15];
                                System.arraycopy(bytes, 0, maskByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            case "G_PowerMeterAddr":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 3) {
                                    toast(getString(R.string.输入值超出规定长度) + " 3");
                                    return true;
                                }
                                // Up to 3 digits are accepted but stored in a 12-byte buffer. For
                                // example, "12" gives '1', '2' followed by ten zero bytes.
                                ammeterByte = new byte[12];
                                System.arraycopy(bytes, 0, ammeterByte, 0, bytes.length);
                                isEditCharging = true;
                                break;
                            case "rate":
                                if (!SmartHomeUtil.isNumeric(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 5) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                rateByte = new byte[5];
                                System.arraycopy(bytes, 0, rateByte, 0, bytes.length);
                                isEditCharging = true;
                                break;
                            case "G_ExternalLimitPower":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // Values under 3 are refused before the width check. "2" is
                                // rejected, while "16" becomes {'1','6'}, and anything over two
                                // digits is refused as too long.
                                if (Integer.parseInt(text) < 3) {
                                    toast(getString(R.string.设定值不能小于) + " 3");
                                    return true;
                                }
                                if (bytes.length > 2) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                powerByte = new byte[2];
                                System.arraycopy(bytes, 0, powerByte, 0, bytes.length);
                                isEditCharging = true;
                                break;
                            case "G_MaxCurrent":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 3) {
                                    toast(getString(R.string.设定值不能小于) + " 3");
                                    return true;
                                }
                                if (bytes.length > 2) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maxCurrentByte = new byte[2];
                                System.arraycopy(bytes, 0, maxCurrentByte, 0, bytes.length);
                                isEditCharging = true;
                                break;
                            case "G_MaxTemperature":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // Only 65 to 85 is accepted. "90" is refused with the range text
                                // from tips, and an accepted value fills at most 3 bytes.
                                if (Integer.parseInt(text) < 65 || Integer.parseInt(text) > 85) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (bytes.length > 3) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                tempByte = new byte[3];
                                System.arraycopy(bytes, 0, tempByte, 0, bytes.length);
                                isEditCharging = true;
                                break;
                            case "G_HearbeatInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // The interval fields accept 5 to 300 and store the digits in a
                                // 4-byte buffer. For example, "30" is followed by two zero bytes.
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (bytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                heatByte = new byte[4];
                                System.arraycopy(bytes, 0, heatByte, 0, bytes.length);
                                isEditUrl = true;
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
                                if (bytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                intervalByte = new byte[4];
                                System.arraycopy(bytes, 0, intervalByte, 0, bytes.length);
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
                                if (bytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                pingByte = new byte[4];
                                System.arraycopy(bytes, 0, pingByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                        }
                        // The row shows the text as typed, while the padded buffer above is what
                        // gets sent. Keys without a case here, such as the Wi-Fi or 4G fields,
                        // only change the display.
                        setBean(key, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .configInput(params -> {
                    // Card PIN and Wi-Fi and 4G password fields show masked input; all other
                    // fields take plain text.
                    if (("G_CardPin").equals(key) || ("G_WifiPassword").equals(key) || ("G_4GPassword").equals(key)) {
                        params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    }
                })
                .show(getSupportFragmentManager());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are ignored until the pile has allowed access. Restricted rows ask for the
        // password first unless it was already verified in this activity.
        if (isAllowed) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
            if (multiItemEntity != null) {
                if (multiItemEntity.getItemType() == 1) {
                    WifiSetBean item = (WifiSetBean) mAdapter.getData().get(position);
                    if (!item.isAuthority() && !isVerified) {
                        showInputPassword(position, 1, item);
                    } else {
                        setCommonParams(item);
                    }
                }
            }
        }
    }

    /**
     * 保存
     */
    private void save() {
        //有编辑才需要提交
        if (isEditInfo || isEditInterNet || isEditWifi || isEditUrl || isEditCharging) {
            // Protocol choice follows proversion: 4041 piles get the 0x41 unit frame, and others
            // get the fixed 0x15 layout whose size comes from chargingLength.
            if (isEditCharging) {
                if (SmartHomeUtil.isSupport4041(proversion)) {
                    setChargingV2();
                } else {
                    setCharging();
                }
            }
        } else {
            // When nothing was edited, confirming the dialog closes the screen and cancelling
            // keeps it open.
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), view -> finish())
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * 设置桩体充电参数（4041协议）
     */
    private void setChargingV2() {
        // Packs each field as a unit from SmartHomeUtil.createDataUnit, keyed by its number in an
        // ArrayMap, so each number appears once. It prefixes a version byte 0x01, runs the payload
        // through decodeKey with newKey, and frames it like getDeviceInfoV2 with command 0x41.
        byte frame_1 = 0x5A;
        byte frame_2 = 0x5A;
        byte devType1 = devType;
        byte encryption = this.encryption;
        byte cmd = 0x41;
        Map<Integer, byte[]> unitMap = new ArrayMap<>();
        unitMap.put(Numbers.CHARGER_MODE.numberInt, SmartHomeUtil.createDataUnit(Numbers.CHARGER_MODE, modeByte));
        unitMap.put(Numbers.RATE.numberInt, SmartHomeUtil.createDataUnit(Numbers.RATE, rateByte));
        unitMap.put(Numbers.MAX_CURRENT.numberInt, SmartHomeUtil.createDataUnit(Numbers.MAX_CURRENT, maxCurrentByte));
        unitMap.put(Numbers.MAX_TEMPERATURE.numberInt, SmartHomeUtil.createDataUnit(Numbers.MAX_TEMPERATURE, tempByte));
        unitMap.put(Numbers.EXTERNAL_LIMIT_POWER.numberInt, SmartHomeUtil.createDataUnit(Numbers.EXTERNAL_LIMIT_POWER, powerByte));
        unitMap.put(Numbers.AUTO_CHARGE_TIME.numberInt, SmartHomeUtil.createDataUnit(Numbers.AUTO_CHARGE_TIME, timeByte));
        unitMap.put(Numbers.EXTERNAL_SAMPLING_CURWRING.numberInt, SmartHomeUtil.createDataUnit(Numbers.EXTERNAL_SAMPLING_CURWRING, wiringByte));
        unitMap.put(Numbers.POWER_METER_ADDR.numberInt, SmartHomeUtil.createDataUnit(Numbers.POWER_METER_ADDR, ammeterByte));
        unitMap.put(Numbers.POWER_METER_TYPE.numberInt, SmartHomeUtil.createDataUnit(Numbers.POWER_METER_TYPE, ammeterTypeByte));
        unitMap.put(Numbers.UNLOCK_CONNECT_OR_ONEVSIDE_DISCONNECT.numberInt, SmartHomeUtil.createDataUnit(Numbers.UNLOCK_CONNECT_OR_ONEVSIDE_DISCONNECT, unLockTypeByte));
        unitMap.put(Numbers.FULL_CONTINUE_CHARGE_ENABLE.numberInt, SmartHomeUtil.createDataUnit(Numbers.FULL_CONTINUE_CHARGE_ENABLE, warmupByte));

        //计算总长度 = version + tlvUnit
        int dataLen = 1;
        Set<Map.Entry<Integer, byte[]>> entries = unitMap.entrySet();
        for (Map.Entry<Integer, byte[]> entry : entries) {
            dataLen += entry.getValue().length;
        }
        byte[] dataLenV2 = SmartHomeUtil.int2ByteReverse(dataLen);
        byte[] prayload = new byte[dataLen];
        prayload[0] = 0x01;//version
        int index = 1;
        // This loop walks the same entry set as the length loop, so the copy offsets add up
        // exactly to the length computed above.
        for (Map.Entry<Integer, byte[]> entry : entries) {
            byte[] bt = entry.getValue();
            int btLen = bt.length;
            System.arraycopy(bt, 0, prayload, index, btLen);
            index += btLen;
        }

        byte[] decodeKey = SmartHomeUtil.decodeKey(prayload, newKey);

        byte msgEnd = (byte) 0x88;

        byte[] requestMsg = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1(frame_1)
                .setFrame_2(frame_2)
                .setDevType(devType1)
                .setEncryption(encryption)
                .setCmd(cmd)
                .setDataLenV2(dataLenV2)
                .setPrayload(decodeKey)
                .setMsgEnd(msgEnd)
                .create();
        mClientUtil.sendMsg(requestMsg);
    }

    /**
     * funcode-A1 退出连接桩协议
     */
    private void sendCmdExit() {
        // The 14-digit timestamp fills the 14-byte buffer exactly; 0x0E, which is 14, is passed as
        // the data length.
        byte[] data = new byte[14];
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] time = timeStamp.getBytes();
        System.arraycopy(time, 0, data, 0, time.length);
        List<byte[]> params = new ArrayList<>();
        params.add(data);
        byte[] bytes = ChargeCommentUtil.combinationByte((byte) 0xA1, newKey, devType, encryption, 0x0E, params);
        mClientUtil.sendMsg(bytes);
    }

    /**
     * FunCode-15 设置桩充电协议
     */
    private void setCharging() {
        // Sets funCode to 2 so that a short reply repeats this save. The six basic fields are
        // required whatever the pile's length, and a missing one stops the save with a failure
        // toast.
        funCode = 2;
        if (modeByte == null || maxCurrentByte == null || rateByte == null ||
                tempByte == null || powerByte == null || timeByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }

        // Each threshold adds fields in the order the 0x15 layout expects. For example, a
        // chargingLength of 44 sends 14 parameters: the six basic ones, the two enable flags,
        // wiring, solar mode, solar current, meter address, meter type and unlock type.
        if (chargingLength > 24) {
            if (chargingEnableByte == null || powerdistributionByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }

        if (chargingLength > 26) {
            if (wiringByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }

        if (chargingLength > 27) {
            if (solarByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }

        if (chargingLength > 29) {
            String modeadStr = SmartHomeUtil.ByteToString(solarByte);
            int ml = 0;
            try {
                ml = Integer.parseInt(modeadStr);
            } catch (NumberFormatException e) {
            }
            if (ml < 0) {
                ml = 1;
            }
            if (ml == 2) {
                if (solarCurrentByte == null) {
                    T.make(R.string.m244设置失败, this);
                    return;
                }
            }
        }

        if (chargingLength > 30) {
            if (ammeterByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }

        if (chargingLength > 43) {
            if (ammeterTypeByte == null || unLockTypeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }

        if (chargingLength > 45) {
            if (gridByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }

        List<byte[]> params = new ArrayList<>();
        params.add(modeByte);
        params.add(maxCurrentByte);
        params.add(rateByte);
        params.add(tempByte);
        params.add(powerByte);
        params.add(timeByte);

        if (chargingLength > 24) {
            params.add(chargingEnableByte);
            params.add(powerdistributionByte);
        }
        if (chargingLength > 26) {
            params.add(wiringByte);
        }
        if (chargingLength > 27) {
            params.add(solarByte);
        }
        if (chargingLength > 29) {
            params.add(solarCurrentByte);
        }
        if (chargingLength > 30) {
            params.add(ammeterByte);
        }
        if (chargingLength > 43) {
            params.add(ammeterTypeByte);
            params.add(unLockTypeByte);
        }
        if (chargingLength > 45) {
            params.add(gridByte);
        }

        // The values about to be sent are stored in the static
        // ChargeCommentUtil.chargeSaveRespon05 before any reply arrives. Later 0x05 reads of this
        // pile in this process display this bean instead of what the pile reports.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        chargeApResponBean.setgChargerMode(modeByte);
        chargeApResponBean.setgMaxCurrent(maxCurrentByte);
        chargeApResponBean.setRate(rateByte);
        chargeApResponBean.setgMaxTemperature(tempByte);
        chargeApResponBean.setgExternalLimitPower(powerByte);
        chargeApResponBean.setgAutoChargeTime(timeByte);
        chargeApResponBean.setgPeakValleyEnable(chargingEnableByte);
        chargeApResponBean.setgExternalLimitPowerEnable(powerdistributionByte);
        chargeApResponBean.setgExternalSamplingCurWring(wiringByte);
        chargeApResponBean.setSolarPowerLimit(solarCurrentByte);
        chargeApResponBean.setgSolarMode(solarByte);
        chargeApResponBean.setgPowerMeterAddr(ammeterByte);
        chargeApResponBean.setgPowerMeterType(ammeterTypeByte);
        chargeApResponBean.setUnlockConnectorOnEVSideDisconnect(unLockTypeByte);
        chargeApResponBean.setGridByte(gridByte);
        chargeApResponBean.setDevId(devId.getBytes());
        ChargeCommentUtil.chargeSaveRespon05 = chargeApResponBean;

        // chargingLength, taken from the pile's own 0x05 reply, is declared as the data length of
        // the frame.
        byte[] bytes = ChargeCommentUtil.combinationByte((byte) 0x15, newKey, devType, encryption, chargingLength, params);
        mClientUtil.sendMsg(bytes);
    }


    /**
     * A period like "08:00-18:00" is exactly 11 bytes and fills timeByte completely. "8:00-18:00"
     * leaves one zero byte at the end, and anything longer is refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPeriod(SelectTimeResultMsg msg) {
        String start = msg.getStartTime();
        String end = msg.getEndTime();
        if (TextUtils.isEmpty(start)) {
            toast(R.string.m130未设置开始时间);
            return;
        }
        if (TextUtils.isEmpty(end)) {
            toast(R.string.未设置结束时间);
            return;
        }
        // startTime and endTime change before the length check, so even a refused period becomes
        // the default the next time the time picker opens.
        startTime = start;
        endTime = end;
        String tempLan = start + "-" + end;
        byte[] bts = tempLan.trim().getBytes();
        if (bts.length > 11) {
            T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
            return;
        }
        timeByte = new byte[11];
        System.arraycopy(bts, 0, timeByte, 0, bts.length);
        setBean("G_AutoChargeTime", tempLan);
        refreshRv();
        mAdapter.notifyDataSetChanged();
        isEditCharging = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the EventBus subscriber and clearing queued messages stops a pending 3.5 s
        // A0 retry or a late socket reply from running against a destroyed screen.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = item.getItemId();
        // Only the save item does anything, but every menu click is reported as handled.
        if (i == R.id.item_save) {
            save();
        }
        return true;
    }

    @Override
    public void oncheck(boolean check, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        WifiSetBean item = (WifiSetBean) mAdapter.getData().get(position);
        String keySField = item.getSfield();
        String key = item.getKey();
        int id = view.getId();
        // Only the tip icon reacts. The L2 row gets the L2 text, and every other row with the icon
        // gets the warm-up text.
        if (id == R.id.iv_heard_tips) {
            //显示提示
            String tips;
            if (("G_ForceL2RelayEnable").equals(keySField)) {
                tips = getString(R.string.l2_explain);
            } else {
                tips = getString(R.string.Warm_up_tips);
            }

            showTips(key, tips);
        }
    }

    /**
     * The dialog is kept in a field so that the close icon, created inside the body callback, can
     * dismiss it when tapped.
     */
    private void showTips(String key, String value) {
        View bodyView = LayoutInflater.from(this).inflate(R.layout.boost_tips_dialog, null, false);
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(bodyView, getSupportFragmentManager(), new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                ImageView iv_close = view.findViewById(R.id.iv_close);
                TextView tv_content = view.findViewById(R.id.tv_content);
                TextView tv_title = view.findViewById(R.id.tv_title);
                iv_close.setOnClickListener(v -> {
                    dialogFragment.dismiss();
                });
                tv_title.setText(key);
                //提示内容
                tv_content.setText(value);
            }
        });
    }
}
