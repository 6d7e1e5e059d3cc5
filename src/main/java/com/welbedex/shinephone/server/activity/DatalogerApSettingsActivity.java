/*
 * Reads and writes a datalogger's settings over a local socket, split into four tabs: basic info,
 * router, server and time. Selecting a tab sends a read frame built with function 0x19 that lists
 * the parameter numbers for that tab. The shared responseListener unwraps and decrypts each reply,
 * and parserData copies every parameter into a view and into a cached string field. The save
 * button runs requestSetting, which compares each view with its cached value and sends a 0x18
 * frame holding only the changed parameters. A successful write triggers a fresh read, while a
 * password write or the quit action chains into a restart command and then leaves the screen.
 * Editing stays disabled until the unlock dialog accepts the application's datalog password and
 * sets ISUNLOCK.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.socket2.ConnectCallback;
import com.welbedex.shinephone.socket2.Foreground;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.socket2.ResponseListener;
import com.welbedex.shinephone.socket2.SocketErrorCode;
import com.welbedex.shinephone.ui.InputApPwdDialog;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Acts as its own tab listener and checkbox listener. The three checkboxes all route into
 * onCheckedChanged, which keeps isSetDomain and dhcpStatus in step with the boxes.
 */
public class DatalogerApSettingsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Send ids tag each outgoing frame. The listener handles a reply or failure only when its id
     * is one of these six and ignores every other id.
     */
    public static final String AP_SET_GETDATA_SEND_ID = "AP_SET_GETDATA_SEND_ID";
    public static final String AP_SET_RESTART_SEND_ID = "AP_SET_RESTART_SEND_ID";
    public static final String AP_SET_SETBASE_SEND_ID = "AP_SET_SETBASE_SEND_ID";
    public static final String AP_SET_SETTIME_SEND_ID = "AP_SET_SETTIME_SEND_ID";
    public static final String AP_SET_SETSERVER_SEND_ID = "AP_SET_SETSERVER_SEND_ID";
    public static final String AP_SET_SETROUTER_SEND_ID = "AP_SET_SETROUTER_SEND_ID";
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.ll_url_setting)
    ConstraintLayout llUrlSetting;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
    @BindView(R.id.et_serialnum)
    AppCompatTextView etSerialnum;
    @BindView(R.id.et_mac)
    AppCompatTextView etMac;
    @BindView(R.id.et_device_type)
    AppCompatTextView etDeviceType;
    @BindView(R.id.et_wifi_pwd)
    TextView etWifiPwd;
    @BindView(R.id.tv_wifi_pwd)
    TextView tvWifiPwd;
    @BindView(R.id.tv_quite_ap)
    TextView tvQuiteAP;
    @BindView(R.id.tv_datalog_time)
    AppCompatTextView etDatalogTime;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbSynchronizeTime;
    @BindView(R.id.et_intervals)
    AppCompatTextView etIntervals;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.et_ip)
    AppCompatTextView etIp;
    @BindView(R.id.et_mask)
    AppCompatTextView etMask;
    @BindView(R.id.et_gateway)
    AppCompatTextView etGateway;
    @BindView(R.id.ll_router_setting)
    ConstraintLayout llRouterSetting;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;
    @BindView(R.id.tv_dhcp)
    AppCompatTextView tvDhcp;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.et_server_domain)
    AppCompatTextView etServerDomain;
    @BindView(R.id.cb_domain_onoff)
    CheckBox cbDomainOnoff;
    @BindView(R.id.et_server_ip)
    AppCompatTextView etServerIp;
    @BindView(R.id.et_server_port)
    AppCompatTextView etServerPort;
    @BindView(R.id.iv_wifi_pwd)
    ImageView ivWifiPwd;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.iv_server_ip_next)
    ImageView ivServerIpNext;
    @BindView(R.id.iv_server_port_next)
    ImageView ivServerPortNext;
    @BindView(R.id.iv_gateway_next)
    ImageView ivGatewayNext;
    @BindView(R.id.iv_ip_next)
    ImageView ivIpNext;
    @BindView(R.id.iv_mask_next)
    ImageView ivMaskNext;
    @BindView(R.id.cb_dhcp)
    CheckBox cbDhcp;
    @BindView(R.id.et_version)
    AppCompatTextView etVersion;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.et_datalog_time)
    TextView etDatalogSystemTime;

    /**
     * Popup choices for the server domain. Entry 0 is the localized manual-input label, and the
     * other entries are fixed host names that setServer copies straight into the domain field.
     */
    private String[] serverUrls;
    /**
     * Position of the selected tab, 0 to 3. It picks both the parameter set read by sendCmdConnect
     * and the branch taken by requestSetting, so both switches must keep the same tab order as the
     * titles built in initViews.
     */
    private int index = 0;
    /**
     * Device id written into every frame built by DatalogApUtil.sendMsg here; no code in this
     * class changes it.
     */
    private String devId = "0000000000";

    /**
     * Last values read from the device, one per parameter and all starting empty. requestSetting
     * sends a parameter only when the view text differs from its cached value. Before the first
     * read, any non-empty view text therefore counts as a change.
     */
    private String netDhcp = "";
    private String localIp = "";
    private String gateway = "";
    private String mask = "";
    private String dataInterval = "";
    private String systemTime = "";
    private String remoteUrl = "";
    private String remoteIp = "";
    private String remotePort = "";
    private String dataloggerSn = "";
    private String localMac = "";
    private String dataloggerType = "";

    /**
     * Server-domain popup, built on first use in setServer and reused on later taps.
     */
    private CommonPopupWindow wifiWindow;
    /**
     * Bean from the most recent decoded reply; parserData branches on its function code and status
     * code.
     */
    private DatalogResponBean mCurrentSettingBean;

    public boolean isSetting;

    /**
     * 控制dhcp显示隐藏
     */
    private boolean dhcpStatus = false;

    /**
     * Firmware version from parameter 21. While it is empty, showItemWifiByVersion treats it as
     * older than either threshold and hides the WiFi password row.
     */
    private String version = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataloger_ap_setting);
        // Views must be bound before initResource and initViews touch them.
        ButterKnife.bind(this);
        initIntent();
        initResource();
        initViews();
        // The listener is registered before the first read goes out, so the reply to that read has
        // somewhere to arrive. Tabs are added in initViews before the tab listener is attached, so
        // the initial read for tab 0 comes from sendCmdConnect here and not from onTabSelected.
        LocalManager.getClient().addResponseListener(responseListener);
        sendCmdConnect();
    }

    /**
     * True only between onResume and onPause. Replies and failures that arrive while the screen is
     * not resumed are dropped entirely, including the dismissal of the progress dialog and the
     * refresh spinner.
     */
    private boolean isShow;

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    private boolean isTopActivity() {
        return Foreground.getInstance().getTopActivity() instanceof DatalogerApSettingsActivity;
    }


    /**
     * Single handler for all six send ids. Both success and failure first clear the progress
     * dialog and the pull-to-refresh spinner, then decode the reply or react to the error code.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] returnBytes) {
            if (!isShow) {
                return;
            }
            if (AP_SET_GETDATA_SEND_ID.equals(sendId) || AP_SET_RESTART_SEND_ID.equals(sendId)
                    || AP_SET_SETBASE_SEND_ID.equals(sendId) || AP_SET_SETROUTER_SEND_ID.equals(sendId)
                    || AP_SET_SETSERVER_SEND_ID.equals(sendId) || AP_SET_SETTIME_SEND_ID.equals(sendId)) {
                Mydialog.Dismiss();
                srlPull.setRefreshing(false);
                try {
                    // Frames that fail checkData are dropped silently; the dialog has already been
                    // dismissed. Byte 7 of the raw frame is kept as f before removePro strips the
                    // header, and the body is then decrypted and handed to parserData.
                    if (DatalogApUtil.checkData(returnBytes)) {
                        byte f = returnBytes[7];
                        byte[] bytes1 = DataLogApDataParseUtil.removePro(returnBytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes1));
                        bytes1 = DatalogApUtil.desCode(bytes1);
                        LogUtil.d("解密" + SmartHomeUtil.bytesToHexString(bytes1));
                        parserData(f, bytes1);
                    }

                } catch (Exception e) {
                    // Reached by exceptions from checking, stripping or decrypting the frame.
                    // parserData catches its own exceptions, so a parse failure there does not
                    // show this toast.
                    toast(R.string.返回异常);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(SocketErrorCode socketErrorCode, String sendId) {

            if (!isShow) {
                return;
            }

            if (AP_SET_GETDATA_SEND_ID.equals(sendId) || AP_SET_RESTART_SEND_ID.equals(sendId)
                    || AP_SET_SETBASE_SEND_ID.equals(sendId) || AP_SET_SETROUTER_SEND_ID.equals(sendId)
                    || AP_SET_SETSERVER_SEND_ID.equals(sendId) || AP_SET_SETTIME_SEND_ID.equals(sendId)) {

                srlPull.setRefreshing(false);
                // A closed socket offers a reconnect dialog. Confirming calls connect, whose
                // callbacks do nothing, so no read is re-sent automatically; the user has to pull
                // to refresh or change tab afterwards.
                if (socketErrorCode == SocketErrorCode.SOCKET_CLOSED) {//socket关闭
                    Mydialog.Dismiss();
                    CircleDialogUtils.showCommentDialog(DatalogerApSettingsActivity.this,
                            getString(R.string.reminder),
                            getString(R.string.socket_close_excetpion),
                            getString(R.string.all_ok),
                            getString(R.string.all_no),
                            Gravity.CENTER,
                            (v) -> connect(),
                            (v) -> {

                            });
                } else if (socketErrorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT) {
                    // A single timeout shows a failure toast, while repeated timeouts close the
                    // dialog without a toast. Other error codes leave the progress dialog open.
                    toast(R.string.all_failed);
                    Mydialog.Dismiss();
                } else if (socketErrorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES) {
                    Mydialog.Dismiss();
                }
            }
        }

        @Override
        public void msgSendSuccess(String sendId, byte[] returnBytes) {

        }
    };

    /**
     * Reconnects the shared local client. All three callbacks are empty, so nothing on screen
     * reacts to the connection outcome.
     */
    private void connect() {
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectFail() {

            }
        });
    }

    private void initIntent() {

    }

    private void initResource() {
        // Index 0 must stay the manual-input entry, because the popup's click handler opens the
        // input dialog for position 0 and copies the text for every other position.
        serverUrls = new String[]{getString(R.string.m499手动输入), "server.welbedex.com", "server-cn.welbedex.com", "server.smten.com"};
    }

    private void initViews() {
        //离线AP
        String typeNumber = ConfigValues.getInstance().getConfigBean().getTypeNumber();

        //退出蓝牙模式
        if (String.valueOf(999).equals(typeNumber)|| String.valueOf(34).equals(typeNumber) || String.valueOf(173).equals(typeNumber)) {
            // Type numbers 999, 34 and 173 from the stored config get the exit-bluetooth label.
            // Any other value, including null, gets the quit-AP label.
            tvQuiteAP.setText(R.string.exit_bluetooth_mode);
        } else {
            tvQuiteAP.setText(R.string.quit_ap_mode);
        }

        tvTitle.setText(R.string.高级设置);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbDhcp.setOnCheckedChangeListener(this);
        cbSynchronizeTime.setOnCheckedChangeListener(this);
        cbDomainOnoff.setOnCheckedChangeListener(this);
        // ISUNLOCK starts false, so on a new screen the three checkboxes cannot be toggled until
        // the unlock dialog enables them.
        if (!ISUNLOCK) {
            cbDhcp.setEnabled(false);
            cbSynchronizeTime.setEnabled(false);
            cbDomainOnoff.setEnabled(false);
        }


        String[] titles = new String[]{
                getString(R.string.基本信息),
                getString(R.string.router_settings),
                getString(R.string.server_setting),
                getString(R.string.time_settings)
        };
        // Tab order here defines the index values used everywhere else: 0 basic, 1 router, 2
        // server, 3 time.
        for (String title : titles) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(title);
            tabTitle.addTab(tab);
        }
        tabTitle.addOnTabSelectedListener(this);
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // Pulling down re-reads the parameters of whichever tab index currently points to.
        srlPull.setOnRefreshListener(this::connectServer);
        // The screen starts in the locked layout, with the save button hidden and the unlock row
        // shown. onTabSelected and a correct unlock password switch these later.
        btnNext.setVisibility(View.GONE);
        clUnlock.setVisibility(View.VISIBLE);
        // Runs once with an empty version so the password row starts hidden. Case 21 in parserData
        // runs it again once the real version arrives.
        showItemWifiByVersion();
    }

    /**
     * Shows the domain picker below attachView. It is only reached from the domain field when the
     * domain switch is on and the screen is unlocked.
     */
    private void setServer(View attachView) {
        List<String> list = Arrays.asList(serverUrls);
        if (wifiWindow == null) {
            // Created once, so its width comes from attachView as measured on the first tap and
            // stays fixed for later showings.
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, attachView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    RecyclerView recyclerview = getContentView().findViewById(R.id.recyclerview);
                    recyclerview.setLayoutManager(new LinearLayoutManager(DatalogerApSettingsActivity.this, RecyclerView.VERTICAL, false));
                    ComenStringAdapter comenStringAdapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerview.setAdapter(comenStringAdapter);
                    comenStringAdapter.setOnItemClickListener((adapter, view, i) -> {
                        // Position 0 opens the free-text dialog for parameter 19 that writes into
                        // etServerDomain. Any other position copies that host name into the field.
                        // The popup closes in both cases.
                        if (i == 0) {
                            DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 19, etServerDomain, getString(R.string.server_url));
                        } else {
                            etServerDomain.setText(list.get(i));
                        }
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }

        int[] location = new int[2];
        attachView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标

        wifiWindow.showAsDropDown(attachView, 0, 0);
    }


    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * 发送请求  不同字段
     */
    private void sendCmdConnect() {
        // An index outside 0 to 3 leaves cmds empty, so the frame would carry no parameter
        // numbers.
        int[] cmds = new int[]{};
        switch (index) {
            case 0:
                // Parameter numbers per tab, matched by the cases in parserData. Tab 0 reads
                // serial 8, MAC 16, type 13, version 21 and WiFi password 58. Tab 1 reads DHCP 71,
                // IP 14, gateway 26 and mask 25. Tab 2 reads domain 19, server IP 17 and port 18.
                // Tab 3 reads interval 4 and device time 31.
                cmds = new int[]{8, 16, 13, 21, 58};//   58 wifi密码
                break;
            case 1:
                cmds = new int[]{71, 14, 26, 25};
                break;
            case 2:
                cmds = new int[]{19, 17, 18};
                break;
            case 3:
                cmds = new int[]{4, 31};
                break;
        }
        byte[] cmdBytes = {};
        // If building the frame throws, cmdBytes stays empty and the empty array is still sent,
        // with the progress dialog shown.
        try {
            cmdBytes = DatalogApUtil.sendMsg((byte) 0x19, devId, cmds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Mydialog.Show(this);
        // Every read uses the same send id, so a reply cannot be matched to the tab that asked for
        // it. parserData instead applies whatever parameter numbers the reply contains.
        LocalManager.getClient().sendBytesMsg(AP_SET_GETDATA_SEND_ID, cmdBytes);
    }


    private void connectServer() {
        sendCmdConnect();
    }

    private boolean isSetDomain = false;

    /**
     * Handles replies to both writes (function 0x18) and reads (0x19) and ignores any other
     * function code. For writes it decides the follow-up step from CMD_0X18 and needRestart. For
     * reads it walks the parameter list and updates each matching view together with its cached
     * field.
     */
    private void parserData(byte f, byte[] bytes1) {
        try {
            mCurrentSettingBean = DataLogApDataParseUtil.paserData(f, bytes1);
            // Write path: CMD_0X18 records which write produced this reply. It holds 0x20 after
            // sendCmdRestart, 0x3A after requestSetting added a WiFi password change (0x3A is 58,
            // the password parameter), and 0 for any other write.
            if (mCurrentSettingBean.getFuncode() == 0x18) {
                if (mCurrentSettingBean.getStatusCode() == 0) {
                    if (CMD_0X18 == 0x20) {
                        // A restart that follows a password change goes back to the step-2 screen,
                        // because the device is restarting with new credentials. A restart from
                        // the quit action returns to the main screen. Example: the user edits the
                        // password and saves, so CMD_0X18 becomes 0x3A and needRestart becomes
                        // true. The success reply triggers sendCmdRestart, which sets 0x20, and
                        // its reply lands here with needRestart still true.
                        if (needRestart) {
                            quitConnect();
                        } else {
                            quistAp();
                        }
                    } else if (CMD_0X18 == 0x3A) {
                        toast(R.string.修改成功);
                        // The early return skips the reset of needRestart below, so the flag
                        // survives until the restart reply arrives.
                        sendCmdRestart();
                        return;
                    } else {
                        toast(R.string.m设置成功);
                        // After an ordinary successful write, the current tab is re-read so the
                        // cached values match the device and the next save sends only new edits.
                        sendCmdConnect();
                    }
                } else {
                    toast(R.string.m244设置失败);
                }
                // needRestart is cleared after every 0x18 reply except a successful password
                // write, so it carries over only to the restart reply that follows.
                needRestart = false;
                return;
            }
            if (mCurrentSettingBean.getFuncode() != 0x19) {
                return;
            }
            // A status of 1 shows a failure toast, but any parameters present in the reply are
            // still applied below.
            if (mCurrentSettingBean.getStatusCode() == 1) {
                toast(R.string.all_failed);
            }
            String domain = "";
            List<DatalogResponBean.ParamBean> paramBeanList = mCurrentSettingBean.getParamBeanList();
            for (int i = 0; i < paramBeanList.size(); i++) {
                DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                int num = paramBean.getNum();
                String value = paramBean.getValue();
                // Empty values are skipped, so a view and its cached field keep their previous
                // content rather than being cleared.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                switch (num) {
                    case 8: //dataLoggerSn
                        etSerialnum.setText(value);
                        dataloggerSn = value;
                        break;
                    case 16: //dataLoggerMac
                        etMac.setText(value);
                        localMac = value;
                        break;
                    case 13://typeNumber
                        // Only values 16 and 11 map to a model label. Any other value leaves the
                        // previous label but is still cached in dataloggerType.
                        if (value.equals("16")) {
                            etDeviceType.setText("ShineWiFi-X");
                        } else if (value.equals("11")) {
                            etDeviceType.setText("ShineWIFI-S");
                        }
                        dataloggerType = value;
                        break;
                    case 14:    //netIp
                        etIp.setText(value);
                        localIp = value;
                        break;
                    case 71:     //netDhcp
                        netDhcp = value;
                        // setChecked fires onCheckedChanged when the state changes, which updates
                        // dhcpStatus and calls routerVisible. The block below then overrides the
                        // arrow visibility, so the edit arrows stay hidden while the screen is
                        // locked even when DHCP is off.
                        cbDhcp.setChecked("1".equals(value));
                        if (ISUNLOCK) {
                            if (!cbDhcp.isChecked()) {
                                ivIpNext.setVisibility(View.VISIBLE);
                                ivGatewayNext.setVisibility(View.VISIBLE);
                                ivMaskNext.setVisibility(View.VISIBLE);
                            } else {
                                ivIpNext.setVisibility(View.GONE);
                                ivGatewayNext.setVisibility(View.GONE);
                                ivMaskNext.setVisibility(View.GONE);
                            }
                        } else {
                            ivIpNext.setVisibility(View.GONE);
                            ivGatewayNext.setVisibility(View.GONE);
                            ivMaskNext.setVisibility(View.GONE);
                        }
                        break;
                    case 17: //remoteIp
                        etServerIp.setText(value);
                        remoteIp = value;
                        break;
                    case 18:  //remotePort
                        etServerPort.setText(value);
                        remotePort = value;
                        break;
                    case 19:  //remoteUrl
                        domain = value;
                        etServerDomain.setText(value);
                        remoteUrl = value;
                        break;
                    case 21:  //版本
                        version = value;
                        etVersion.setText(value);
                        // The threshold inside showItemWifiByVersion depends on dataloggerType. It
                        // sees the new type only if parameter 13 was processed before 21 in this
                        // same list or in an earlier reply.
                        showItemWifiByVersion();
                        break;
                    case 25: //netMask
                        etMask.setText(value);
                        mask = value;
                        break;
                    case 26: //netGateway
                        etGateway.setText(value);
                        gateway = value;
                        break;
                    case 31://dataloggerTime
                        etDatalogSystemTime.setText(value);
                        etDatalogTime.setText(value);
                        systemTime = value;
                        break;
                    case 4: //interval
                        etIntervals.setText(value);
                        dataInterval = value;
                        break;
                    case 58: //wifi 密码
                        etWifiPwd.setText(value);
                        password = value;
                        break;
                }
            }
            // A non-empty domain turns the domain switch on, which sets isSetDomain through
            // onCheckedChanged and clears the server IP text. An empty or missing domain leaves
            // the switch as it was.
            if (!TextUtils.isEmpty(domain)) {
                cbDomainOnoff.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        index = tab.getPosition();
        switch (index) {
            case 0:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.VISIBLE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivSerialnumNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.GONE);
                }
                sendCmdConnect();
                break;
            case 1:
                llRouterSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                sendCmdConnect();
                break;
            case 2:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llBaseSetting.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivServerPortNext.setVisibility(View.GONE);
                    // Re-applies the domain/IP mode. This rewrites the domain and IP texts from
                    // the cached remoteUrl or remoteIp and blanks the field of the inactive mode.
                    serverSetVisible();
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivServerDomainNext.setVisibility(View.GONE);
                    ivServerIpNext.setVisibility(View.GONE);
                    ivServerPortNext.setVisibility(View.GONE);
                }
                sendCmdConnect();
                break;
            case 3:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                sendCmdConnect();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every edit path first checks ISUNLOCK and shows the unlock hint while locked. The exceptions
     * are the eye icon, the quit action and the unlock row itself. Each edit dialog receives the
     * parameter number used for that field in parserData and requestSetting, plus the view to
     * write into.
     */
    @OnClick({R.id.et_gateway,
            R.id.tv_dhcp,
            R.id.et_wifi_pwd,
            R.id.tv_quite_ap,
            R.id.et_serialnum,
            R.id.et_intervals,
            R.id.iv_intervals_next,
            R.id.et_ip, R.id.iv_wifi_pwd,
            R.id.et_server_domain,
            R.id.et_server_ip,
            R.id.btn_next,
            R.id.et_datalog_time,
            R.id.iv_datalog_time_next,
            R.id.et_mask,
            R.id.et_server_port,
            R.id.cl_unlock,
            R.id.cb_dhcp,
            R.id.cb_domain_onoff,
            R.id.cb_synchronize_time,
            R.id.iv_serialnum_next,
            R.id.iv_server_domain_next,
            R.id.iv_server_ip_next,
            R.id.iv_server_port_next,
            R.id.iv_gateway_next,
            R.id.iv_ip_next,
            R.id.iv_mask_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_serialnum_next:
            case R.id.et_serialnum:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 8, etSerialnum, getString(R.string.序列号));
                break;
            case R.id.et_intervals:
            case R.id.iv_intervals_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 4, etIntervals, getString(R.string.intervals));
                break;
            case R.id.et_datalog_time:
            case R.id.iv_datalog_time_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The time picker writes into etDatalogTime, the view that requestSetting compares
                // with systemTime. The et_datalog_time view only displays the value read from the
                // device.
                MyUtils.showTotalTime(DatalogerApSettingsActivity.this, etDatalogTime);
                break;
            case R.id.et_ip:
            case R.id.iv_ip_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // With DHCP on, taps on IP, gateway and mask do nothing, matching the arrows that
                // routerVisible hides in that state.
                if (dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 14, etIp, getString(R.string.ip_address));
                break;
            case R.id.et_gateway:
            case R.id.iv_gateway_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 26, etGateway, getString(R.string.m157网关));
                break;
            case R.id.et_mask:
            case R.id.iv_mask_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 25, etMask, getString(R.string.m158子网掩码));
                break;
            case R.id.et_server_domain:
            case R.id.iv_server_domain_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The domain can only be edited while the domain switch is on, and the server IP
                // only while it is off. The port is editable in both modes.
                if (isSetDomain) {
                    setServer(etServerDomain);
                } else {
                    return;
                }

                break;
            case R.id.et_server_ip:
            case R.id.iv_server_ip_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (isSetDomain) {
                    return;
                }
                DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 17, etServerIp, getString(R.string.服务器IP地址));
                break;
            case R.id.et_server_port:
            case R.id.iv_server_port_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 18, etServerPort, getString(R.string.inverterdevicedata_port));
                break;
            case R.id.iv_wifi_pwd:
                showPwd();
                break;
            case R.id.et_wifi_pwd:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The dialog is seeded with the current text. A new password is rejected when
                // SmartHomeUtil.specificSymbol flags it or when its length falls outside 8 to 32
                // inclusive. Example: a 7-character entry toasts and closes, while a 32-character
                // one is accepted. An accepted value only changes the view; nothing is sent until
                // the save button is pressed.
                new InputApPwdDialog((dialog, pwdString) -> {
                    if (SmartHomeUtil.specificSymbol(pwdString)) {
                        toast(getString(R.string.no_special_char) + "%");
                        dialog.dismissAllowingStateLoss();
                        return;
                    }
                    int pwdLength = pwdString.length();
                    if (pwdLength < 8 || pwdLength > 32) {
                        toast(R.string.input_pwd);
                        dialog.dismissAllowingStateLoss();
                        return;
                    }
                    etWifiPwd.setText(pwdString);
                    dialog.dismissAllowingStateLoss();

                }, etWifiPwd.getText().toString()).show(getSupportFragmentManager(), "PWD");
                break;
            case R.id.tv_quite_ap:
                // Quitting needs confirmation. Confirming sends the restart command, and because
                // needRestart is false at that point, the restart reply leads to the main screen.
                CircleDialogUtils.showCommentDialog(this,
                        getString(R.string.quit_ap_config),
                        getString(R.string.reset_datalog_quit),
                        getString(R.string.all_ok),
                        getString(R.string.all_no),
                        Gravity.CENTER,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    sendCmdRestart();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        null);
                break;
            case R.id.btn_next:
                try {
                    // Exceptions from building a write frame are swallowed here, so the user sees
                    // no toast for them.
                    requestSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cl_unlock:
                // An empty entry returns without dismissing the dialog. Otherwise the dialog
                // closes after the check, whether the password matched or not.
                new UnlockDialog((dialog, etString) -> {
                    if (TextUtils.isEmpty(etString)) {
                        return;
                    } else if (etString.equals(ShineApplication.getInstance().getDatalogPassword())) {
                        // The unlock lasts only for this activity instance, because ISUNLOCK is an
                        // instance field that starts false. It enables the checkboxes and edit
                        // arrows and shows the save button. IP, gateway and mask arrows appear
                        // only when DHCP is unchecked.
                        ISUNLOCK = true;
                        btnNext.setVisibility(View.VISIBLE);
                        clUnlock.setVisibility(View.GONE);
                        serverSetVisible();
                        if (!cbDhcp.isChecked()) {
                            ivIpNext.setVisibility(View.VISIBLE);
                            ivGatewayNext.setVisibility(View.VISIBLE);
                            ivMaskNext.setVisibility(View.VISIBLE);
                        }
                        cbDhcp.setEnabled(true);
                        cbSynchronizeTime.setEnabled(true);
                        cbDomainOnoff.setEnabled(true);
                        ivServerPortNext.setVisibility(View.VISIBLE);
                        ivSerialnumNext.setVisibility(View.VISIBLE);
                    } else {
                        toast(getString(R.string.m密码错误));
                    }
                    dialog.dismissAllowingStateLoss();

                }).show(getSupportFragmentManager(), "lock");
                break;
            // Checked-state changes are handled in onCheckedChanged; a click here only shows the
            // unlock hint while locked.
            case R.id.cb_synchronize_time:
            case R.id.cb_domain_onoff:
            case R.id.cb_dhcp:
                //说明 CheckBox未解锁
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                break;

        }
    }

    /**
     * Clears the back stack above MainActivity on the way out.
     */
    private void quistAp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        jumpTo(intent, true);
    }

    /**
     * Clears the back stack above DatalogStep2ModActivity, used after a restart that followed a
     * password change.
     */
    private void quitConnect() {
        Intent intent = new Intent(this, DatalogStep2ModActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        jumpTo(intent, true);
    }

    /**
     * Setting CMD_0X18 to 0x20 first is what routes the reply in parserData to the exit branch.
     * The frame writes parameter 0x20 with the one-character value "1". This method shows no
     * progress dialog of its own.
     */
    private void sendCmdRestart() throws Exception {
        //发送重启指令
        CMD_0X18 = 0x20;
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
        datalogAPSetParam.setParamnum(0x20);
        datalogAPSetParam.setLength(1);
        datalogAPSetParam.setValue("1");
        list.add(datalogAPSetParam);
        LogUtil.d("发送重启指令......................");
        byte[] bytes = DatalogApUtil.sendMsg((byte) 0x18, devId, list);
        LocalManager.getClient().sendBytesMsg(AP_SET_RESTART_SEND_ID, bytes);
    }


    /**
     * Kind of the last 0x18 write, read back in parserData. needRestart marks that a WiFi password
     * change is waiting for its restart.
     */
    public int CMD_0X18;
    public boolean needRestart = false;

    /**
     * Builds one write frame for the current tab. For each field, empty text is normalized to "",
     * compared with the cached value from the last read, and added as a parameter (number, text
     * length, text) only when different. A tab with no changes shows a toast and sends nothing.
     */
    private void requestSetting() throws Exception {
        String deForEmpty;
        // Reset before the switch, so a save without a password change is treated in parserData as
        // an ordinary write followed by a re-read.
        CMD_0X18 = 0;
        switch (index) {
            case 0://基础设置
                List<DatalogAPSetParam> params = new ArrayList<>();
                //序列号
                deForEmpty = etSerialnum.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                if (!dataloggerSn.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam1 = new DatalogAPSetParam();
                    datalogAPSetParam1.setParamnum(8);
                    datalogAPSetParam1.setLength(deForEmpty.length());
                    datalogAPSetParam1.setValue(deForEmpty);
                    params.add(datalogAPSetParam1);
                }

                //Mac
                deForEmpty = etMac.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                if (!localMac.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
                    datalogAPSetParam2.setParamnum(16);
                    datalogAPSetParam2.setLength(deForEmpty.length());
                    datalogAPSetParam2.setValue(deForEmpty);
                    params.add(datalogAPSetParam2);
                }
                //设备类型
                deForEmpty = dataloggerType;
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                if (!dataloggerType.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
                    datalogAPSetParam3.setParamnum(13);
                    datalogAPSetParam3.setLength(deForEmpty.length());
                    datalogAPSetParam3.setValue(deForEmpty);
                    params.add(datalogAPSetParam3);
                }

                deForEmpty = etWifiPwd.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                // A changed password marks the whole write as 0x3A. The success reply then chains
                // into a restart even when other basic fields were written in the same frame.
                if (!password.equals(deForEmpty)) {
                    CMD_0X18 = 0x3A;
                    needRestart = true;
                    DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
                    datalogAPSetParam3.setParamnum(58);
                    datalogAPSetParam3.setLength(deForEmpty.length());
                    datalogAPSetParam3.setValue(deForEmpty);
                    params.add(datalogAPSetParam3);
                }

                if (params.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                byte[] bytes = DatalogApUtil.sendMsg((byte) 0x18, devId, params);
                Mydialog.Show(this);
                LocalManager.getClient().sendBytesMsg(AP_SET_SETBASE_SEND_ID, bytes);
                break;
            case 1://路由设置
                List<DatalogAPSetParam> routerParams = new ArrayList<>();

                // DHCP is sent as "1" or "0" and compared as text. Example: with netDhcp "1" from
                // the device and the box unchecked, "0" differs and parameter 71 goes out. If
                // netDhcp was never read it is "", so either state is sent.
                int status = cbDhcp.isChecked() ? 1 : 0;
                deForEmpty = status + "";
                if (!deForEmpty.equals(netDhcp)) {
                    DatalogAPSetParam datalogAPSetParam1 = new DatalogAPSetParam();
                    datalogAPSetParam1.setParamnum(71);
                    datalogAPSetParam1.setLength(deForEmpty.length());
                    datalogAPSetParam1.setValue(deForEmpty);
                    routerParams.add(datalogAPSetParam1);
                }

                //ip
                deForEmpty = etIp.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                if (!localIp.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
                    datalogAPSetParam2.setParamnum(14);
                    datalogAPSetParam2.setLength(deForEmpty.length());
                    datalogAPSetParam2.setValue(deForEmpty);
                    routerParams.add(datalogAPSetParam2);
                }
                //gateway
                deForEmpty = etGateway.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                if (!gateway.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
                    datalogAPSetParam3.setParamnum(26);
                    datalogAPSetParam3.setLength(deForEmpty.length());
                    datalogAPSetParam3.setValue(deForEmpty);
                    routerParams.add(datalogAPSetParam3);
                }
                //mask
                deForEmpty = etMask.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                if (!mask.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam4 = new DatalogAPSetParam();
                    datalogAPSetParam4.setParamnum(25);
                    datalogAPSetParam4.setLength(deForEmpty.length());
                    datalogAPSetParam4.setValue(deForEmpty);
                    routerParams.add(datalogAPSetParam4);
                }

                if (routerParams.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                byte[] routerBytes = DatalogApUtil.sendMsg((byte) 0x18, devId, routerParams);
                Mydialog.Show(this);
                LocalManager.getClient().sendBytesMsg(AP_SET_SETROUTER_SEND_ID, routerBytes);

                break;
            case 2://服务器设置
                List<DatalogAPSetParam> serverParams = new ArrayList<>();
                //服务器地址
                deForEmpty = etServerDomain.getText().toString();
                // With the domain switch off, the domain is forced to "". Example: remoteUrl "a.b"
                // and switch off means parameter 19 goes out with length 0, clearing the domain on
                // the device.
                if (TextUtils.isEmpty(deForEmpty) || !cbDomainOnoff.isChecked()) {
                    deForEmpty = "";
                }
                if (!remoteUrl.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam1 = new DatalogAPSetParam();
                    datalogAPSetParam1.setParamnum(19);
                    datalogAPSetParam1.setLength(deForEmpty.length());
                    datalogAPSetParam1.setValue(deForEmpty);
                    serverParams.add(datalogAPSetParam1);
                }
                //服务器IP
                deForEmpty = etServerIp.getText().toString();
                // The server IP is the mirror case: with the domain switch on it is forced to "".
                // A cached remoteIp then makes parameter 17 go out empty, so only one of domain or
                // IP stays set on the device.
                if (TextUtils.isEmpty(deForEmpty) || cbDomainOnoff.isChecked()) {
                    deForEmpty = "";
                }
                if (!remoteIp.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
                    datalogAPSetParam2.setParamnum(17);
                    datalogAPSetParam2.setLength(deForEmpty.length());
                    datalogAPSetParam2.setValue(deForEmpty);
                    serverParams.add(datalogAPSetParam2);
                }
                //服务器端口号
                deForEmpty = etServerPort.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                if (!remotePort.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
                    datalogAPSetParam3.setParamnum(18);
                    datalogAPSetParam3.setLength(deForEmpty.length());
                    datalogAPSetParam3.setValue(deForEmpty);
                    serverParams.add(datalogAPSetParam3);
                }
                if (serverParams.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                byte[] serverBytes = DatalogApUtil.sendMsg((byte) 0x18, devId, serverParams);
                Mydialog.Show(this);
                LocalManager.getClient().sendBytesMsg(AP_SET_SETSERVER_SEND_ID, serverBytes);
                break;
            case 3://时间设置
                List<DatalogAPSetParam> timeParams = new ArrayList<>();

                deForEmpty = etIntervals.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                // The interval is compared as the raw text from the dialog against the text last
                // read from the device.
                if (!dataInterval.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
                    datalogAPSetParam2.setParamnum(4);
                    datalogAPSetParam2.setLength(deForEmpty.length());
                    datalogAPSetParam2.setValue(deForEmpty);
                    timeParams.add(datalogAPSetParam2);
                }
                //时间
                deForEmpty = etDatalogTime.getText().toString();
                if (TextUtils.isEmpty(deForEmpty)) {
                    deForEmpty = "";
                }
                // With time sync on, the view holds the phone's current time, which practically
                // always differs from systemTime and is therefore sent as parameter 31.
                if (!systemTime.equals(deForEmpty)) {
                    DatalogAPSetParam datalogAPSetParam4 = new DatalogAPSetParam();
                    datalogAPSetParam4.setParamnum(31);
                    datalogAPSetParam4.setLength(deForEmpty.length());
                    datalogAPSetParam4.setValue(deForEmpty);
                    timeParams.add(datalogAPSetParam4);
                }


                if (timeParams.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                byte[] timeBytes = DatalogApUtil.sendMsg((byte) 0x18, devId, timeParams);
                Mydialog.Show(this);
                LocalManager.getClient().sendBytesMsg(AP_SET_SETTIME_SEND_ID, timeBytes);
                break;
        }
    }


    /**
     * In domain mode, shows the domain arrow, restores the cached domain if one was read and
     * blanks the IP text. In IP mode it does the reverse. The blanked text is what requestSetting
     * later sends as "" for the inactive field.
     */
    private void serverSetVisible() {
        if (isSetDomain) {
            ivServerDomainNext.setVisibility(View.VISIBLE);
            ivServerIpNext.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(remoteUrl)) {
                etServerDomain.setText(remoteUrl);
            }
            etServerIp.setText("");
        } else {
            ivServerIpNext.setVisibility(View.VISIBLE);
            ivServerDomainNext.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(remoteIp)) {
                etServerIp.setText(remoteIp);
            }
            etServerDomain.setText("");
        }
    }

    /**
     * Shows the IP, gateway and mask arrows only when DHCP is off. Unlike the DHCP branch in
     * parserData, it does not check ISUNLOCK.
     */
    private void routerVisible() {
        if (!dhcpStatus) {
            ivIpNext.setVisibility(View.VISIBLE);
            ivGatewayNext.setVisibility(View.VISIBLE);
            ivMaskNext.setVisibility(View.VISIBLE);
        } else {
            ivIpNext.setVisibility(View.GONE);
            ivGatewayNext.setVisibility(View.GONE);
            ivMaskNext.setVisibility(View.GONE);
        }
    }

    private void showItemWifiByVersion() {
        String noPwdVersion = "3.1.0.9";
        if (String.valueOf(11).equals(dataloggerType)) {
            noPwdVersion = "3.0.0.9";
        }
        if (compareVersion(version, noPwdVersion) >= 0) {
            ivWifiPwd.setVisibility(View.VISIBLE);
            etWifiPwd.setVisibility(View.VISIBLE);
            tvWifiPwd.setVisibility(View.VISIBLE);
        } else {
            ivWifiPwd.setVisibility(View.GONE);
            tvWifiPwd.setVisibility(View.GONE);
            etWifiPwd.setVisibility(View.GONE);
        }
    }

    static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbSynchronizeTime) {
            if (isChecked) {
                // Checking sync writes the phone's current time into the time view. Unchecking
                // restores the last device time, but only if one was read; otherwise the synced
                // time stays.
                String time = MyUtils.getFormatDate(null, null);//获取当前系统时间
                etDatalogTime.setText(time);
            } else {
                if (!TextUtils.isEmpty(systemTime)) {
                    etDatalogTime.setText(systemTime);
                }
            }
        } else if (buttonView == cbDomainOnoff) {
            // The domain switch sets the mode flag that onViewClicked, requestSetting and
            // serverSetVisible all read. It fires both for user taps and for the setChecked call
            // in parserData.
            isSetDomain = isChecked;
            serverSetVisible();
        } else if (buttonView == cbDhcp) {
            // dhcpStatus mirrors cbDhcp, including changes made by parserData through setChecked.
            // onViewClicked uses it to block IP, gateway and mask edits.
            dhcpStatus = isChecked;
            routerVisible();
        }
    }

    //明文密码
    private String password = "";
    //解锁设置
    public boolean ISUNLOCK = false;
    /**
     * Tracks the eye toggle for the WiFi password view and flips on every tap in showPwd.
     */
    public boolean isVisible = false;


    /**
     * Each tap swaps the eye icon and changes the input type of etWifiPwd, then inverts isVisible.
     * The first tap runs the else branch because isVisible starts false.
     */
    private void showPwd() {
        if (isVisible) {
            ivWifiPwd.setImageResource(R.drawable.ic_eye_off);
            etWifiPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            ivWifiPwd.setImageResource(R.drawable.eye_open);
            // without the text class the value is not treated as a password and is shown in plain text
            etWifiPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        isVisible = !isVisible;
    }
}
