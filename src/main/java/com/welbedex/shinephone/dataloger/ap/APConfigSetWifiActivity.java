/*
 * Drives the step where the user gives a Wi-Fi name and password to a datalogger reached over a
 * local socket, then follows the configuration until the logger is seen online or an error screen
 * is shown. A button press connects the LocalManager client if needed, validates the fields and
 * hands them to the presenter; replies come back through responseListener, which decodes each
 * frame and passes it to parserData. The fields countDown, TIME_COUNT, configing, isNorespon and
 * the three error fields are shared between the listener, the main-thread handler timers and the
 * presenter view callbacks. A router countdown runs while the logger applies the settings, then a
 * server countdown runs while getStatusByServer polls. Success and failure both post
 * DatalogConfigfinish and jump to a result activity.
 */
package com.welbedex.shinephone.dataloger.ap;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.ap.presenter.APConfigSetPresenter;
import com.welbedex.shinephone.dataloger.ap.view.APConfigSetWifiView;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.widget.ConfigProgressView;
import com.welbedex.shinephone.receiver.WiFiBrocastReceiver;
import com.welbedex.shinephone.server.activity.DatalogAPConfigErrorActivity;
import com.welbedex.shinephone.server.activity.DatalogConfigSuccessActivity;
import com.welbedex.shinephone.server.activity.DatalogStep2ApUpdataActivity;
import com.welbedex.shinephone.server.activity.DatalogerApSettingsActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.server.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.socket2.ConnectCallback;
import com.welbedex.shinephone.socket2.ConnectStatus;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.socket2.ResponseListener;
import com.welbedex.shinephone.socket2.SocketErrorCode;
import com.welbedex.shinephone.socket2.WifiClient;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.FragUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description  设置Wifi和密码页面
 *
 */
public class APConfigSetWifiActivity extends NewBaseActivity<APConfigSetPresenter>
        implements APConfigSetWifiView, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.view_ssid_background)
    View ssidView;
    @BindView(R.id.view_selected_background)
    View viewSelectedBackground;
    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.tv_current_wifi)
    TextView tvCurrentWifi;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;
    @BindView(R.id.tv_special_char)
    TextView tvSpecialChar;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_switch_wifi)
    ImageView ivSwitchWifi;
    /**
     * Flips on each password-eye tap and selects the visible or hidden input type in
     * clickPasswordSwitch.
     */
    private boolean passwordOn = false;
    /**
     * True while the SSID drop-down popup is open; the popup's dismiss listener sets it back to
     * false.
     */
    private boolean isPopshow = false;
    /**
     * Set when the set-Wi-Fi command is reported as sent, cleared by configError,
     * showConfigSuccess and a socket-closed failure; the server-status retries in datalogStaus and
     * netWordError only repeat while it is true.
     */
    private boolean configing = false;

    /** 当前连接的wifi名称 */
    private String currentSSID;

    /**
     * Built lazily the first time the SSID list is opened and then reused, so its content view and
     * click handler are set up once.
     */
    private CommonPopupWindow wifiWindow;

    /**
     * One adapter shared by the popup and upWifiList, so a new scan result replaces the rows even
     * while the popup is open.
     */
    private ComenStringAdapter adapter;

    /** 页标题 */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /** 自定义标题 */
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    /** 配置进度条dialog */
    private ConfigProgressView config;

    public static void start(Context context){
        Intent intent = new Intent(context, APConfigSetWifiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datalog_wifi;
    }

    @Override
    protected APConfigSetPresenter createPresenter() {
        return new APConfigSetPresenter(this, this);
    }

    @Override
    protected void initViews() {
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.config_datalog);

        tvStepTitle3.setText(R.string.config_network);

        // The list starts empty and gets its rows from upWifiList or when the popup is first
        // built.
        adapter = new ComenStringAdapter(R.layout.item_text, new ArrayList<>());

        // Builds the reminder as "label:" on the first line and the no-special-character message
        // on the second.
        String specialChar = String.format("%s:\n%s",getString(R.string.reminder),getString(R.string.no_special_char));
        tvSpecialChar.setText(specialChar);

    }
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /** 状态栏空白view */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_step_title3)
    TextView tvStepTitle3;

    @OnClick({R.id.iv_switch_wifi, R.id.iv_switch_password, R.id.btn_next,R.id.tv_setwifi_guide,R.id.cl_parent,R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setwifi_guide:
                Intent intent = new Intent(this,DatalogerApSettingsActivity.class);
                jumpTo(intent,false);
                break;
            // Tapping the root container closes the SSID popup when it exists.
            case R.id.cl_parent:
                if (wifiWindow != null) {
                    wifiWindow.getPopupWindow().dismiss();
                }
                break;
            case R.id.iv_switch_wifi:
                // When the popup is already open a tap only spins the icon; otherwise it opens the
                // popup under the SSID field. A new scan is requested in both cases.
                if (isPopshow){
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating);
                    ivSwitchWifi.startAnimation(animation);
                }else {
                    setSsid(ssidView);
                }
                presenter.startScan();

                break;
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;

            // With an open socket the fields are validated and sent at once; otherwise connect()
            // opens the socket first and calls toConfig from its success callback. Exceptions from
            // the client or toConfig are only printed.
            case R.id.btn_next:
                try {
                    if (LocalManager.getClient().getConnectStatus() == ConnectStatus.CONNECTED) {
                        toConfig();
                    } else {
                        connect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * A loading dialog covers the connection attempt; on failure it is just dismissed, leaving the
     * user on this page to press Next again.
     */
    private void connect() {
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Mydialog.Show(APConfigSetWifiActivity.this);
            }

            @Override
            public void onConnectSuccess() {
                //建立TCP连接成功
                Mydialog.Dismiss();
                try {
                    toConfig();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onConnectFail() {
                //建立连接失败
                Mydialog.Dismiss();

            }
        });
    }

    /**
     * Both fields must be non-empty and share one toast; TextUtils.isEmpty only rejects null or
     * zero length, so a name of spaces passes. After requestSetting, progress is driven by
     * msgSendSuccess for the id "ap_config_setwifi_send_id".
     */
    private void toConfig() throws Exception {
        String inputSSID = etSsid.getText().toString();
        if (TextUtils.isEmpty(inputSSID)){
            toast(R.string.不能为空);
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)){
            toast(R.string.不能为空);
            return;
        }
        presenter.requestSetting(inputSSID,password);
    }
    /*弹出界面显示wifi的ssid*/
    private void setSsid(View v) {

        if (wifiWindow == null) {
            // The popup is as wide as the anchor view and as tall as its content.
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, v.getWidth(), (ViewGroup.LayoutParams.WRAP_CONTENT), false) {

                @Override
                protected void initView() {
                    List<String> ssids = new ArrayList<>();
                    // The SSID rows are taken from presenter.lastAccessPoints only when the popup
                    // is first created; later scans reach the list through upWifiList.
                    for (AccessPoint point:presenter.lastAccessPoints){
                        ssids.add(point.ssid);
                    }

                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(APConfigSetWifiActivity.this, LinearLayoutManager.VERTICAL, false));
                    adapter.replaceData(ssids);
                    recyclerView.setAdapter(adapter);
                    // Choosing a network fills the SSID field, clears the password field and
                    // closes the popup.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        String data = adapter.getItem(position);
                        etSsid.setText(data);
                        etPassword.setText("");
                        wifiWindow.getPopupWindow().dismiss();
                    });

                }

                @Override
                protected void initEvent() {

                }
            };
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        ivSwitchWifi.setImageResource(R.drawable.wifiscan);
        isPopshow = true;
        wifiWindow.showAsDropDown(v, 0, 0);
        // Resetting isPopshow and the arrow icon on dismiss lets the next tap on the switch icon
        // reopen the list instead of only spinning it.
        wifiWindow.getPopupWindow().setOnDismissListener(() -> {
            isPopshow = false;
            ivSwitchWifi.setImageResource(R.drawable.icon_pull);
        });

    }

    public void clickPasswordSwitch() {
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the characters; the else branch uses
            // TYPE_TEXT_VARIATION_PASSWORD to mask them, both within TYPE_CLASS_TEXT.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        //切换后将EditText光标置于末尾
        if (etPassword.getText().length()>0)
        etPassword.setSelection(etPassword.getText().length());
    }


    @Override
    protected void initData() {
        // onStart calls register on wiFiBrocastReceiver, so the receiver has to be created here
        // before onStart runs.
        initReceiver();
        presenter.updateAccessPoints();
        connectSocket();
    }

    private void connectSocket() {
        //通信回调
        LocalManager.getClient().addResponseListener(responseListener);
        presenter.sendCmdConnect();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 11004 is handled; the current SSID is read only when fine location is
        // granted and is cleared otherwise.
        if (requestCode == 11004) {
            boolean hasLocationPermission = EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocationPermission) {
                currentSSID = MyUtils.getWIFISSID(this);
                setWiFiName();
            } else {
                currentSSID = null;
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    private void initReceiver() {
        // A Wi-Fi state change makes the presenter recheck the network, and a finished scan makes
        // it refresh its access points.
        wiFiBrocastReceiver = new WiFiBrocastReceiver(this, new WiFiBrocastReceiver.WifiChangeLiseners() {
            @Override
            public void wifiStateChange() {
                presenter.checkWifiNetworkStatus();
            }

            @Override
            public void scanResultAction() {
                presenter.updateAccessPoints();
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The save item opens the AP update screen; the settings item opens a web view with an
        // empty URL argument.
        if (item.getItemId() == R.id.item_save) {
            Intent intent = new Intent(this, DatalogStep2ApUpdataActivity.class);
            jumpTo(intent, false);
        } else if (item.getItemId() == R.id.action_settings) {
            MyUtils.toWebView(this, "");
        }
        return false;
    }


    /**
     * socket连接回调
     */
    private final ResponseListener responseListener = new ResponseListener() {

        @Override
        public void msgSendSuccess(String id1, byte[] msg) {
            // Only the set-Wi-Fi send starts the progress dialog and the router countdown and
            // marks configuration as running.
            if ("ap_config_setwifi_send_id".equals(id1)) {
                LogUtil.d("发送消息成功");
                showConfigDialg();
                startRouterTimer();
                configing = true;

            }
        }

        @Override
        public void onSuccess(String id, byte[] rawData) {
            // Replies that arrive while the activity is paused are dropped.
            if (!isShow) return;
            if (!"ap_config_setwifi_send_id".equals(id)
                    && !"ap_config_restart_send_id".equals(id)
                    && !"ap_config_getwifi_send_id".equals(id)
                    && !"server_initiative_respon".equals(id)) {
                return;
            }
            try {
                // After DatalogApUtil.checkData accepts the frame, byte 7 is read as the protocol
                // before removePro strips the header, the rest goes through DatalogApUtil.desCode
                // and both go to parserData.
                if (DatalogApUtil.checkData(rawData)) {
                    byte protocal = rawData[7];
                    byte[] removePro = DataLogApDataParseUtil.removePro(rawData);
                    LogUtil.d("去除头部包头"+ SmartHomeUtil.bytesToHexString(removePro));
                    byte[] desCode = DatalogApUtil.desCode(removePro);
                    LogUtil.d("解密"+ SmartHomeUtil.bytesToHexString(desCode));
                    parserData(protocal, desCode);
                }
            } catch (Exception e) {
                // Any exception while decoding shows a generic error toast; the timers keep
                // running.
                toast(R.string.返回异常);
                e.printStackTrace();
            }

        }

        @Override
        public void onFail(SocketErrorCode errorCode, String sendId) {
            if (!isShow) return;
            // A failure for any other send id stops both timers, resets countDown and shows a
            // socket-closed notice.
            if (!"ap_config_setwifi_send_id".equals(sendId)
                    && !"ap_config_restart_send_id".equals(sendId)
                    && !"ap_config_getwifi_send_id".equals(sendId)
                    && !"server_initiative_respon".equals(sendId)) {
                stopRouterTimer();
                countDown = 0;
                stopServerTimer();
                CircleDialogUtils.showCommentDialog(APConfigSetWifiActivity.this, getString(R.string.reminder), getString(R.string.socket_close_excetpion), getString(R.string.all_ok), "", Gravity.CENTER, v -> {

                }, null);
                return;
            }
            // If the socket closes on the "server_initiative_respon" exchange, the logger gave no
            // result, so the client is closed and toRouterNoRespon switches to server polling. Any
            // other close aborts the run: configing is cleared, both timers stop and a notice is
            // shown.
            if (errorCode == SocketErrorCode.SOCKET_CLOSED) {
                Mydialog.Dismiss();
                if ("server_initiative_respon".equals(sendId)) {
                    LocalManager.getClient().close();
                    toRouterNoRespon();
                    return;
                }
                configing = false;
                stopRouterTimer();
                countDown = 0;
                stopServerTimer();
                CircleDialogUtils.showCommentDialog(APConfigSetWifiActivity.this, getString(R.string.reminder),
                        getString(R.string.socket_close_excetpion),
                        getString(R.string.all_ok),
                        getString(R.string.all_no),
                        Gravity.CENTER, v -> {

                        }, v -> {
                        });


            } else if (errorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT) {
                // A timeout on "server_initiative_respon" takes the same no-response path; a
                // timeout on the other tracked ids is treated as a router failure.
                if ("server_initiative_respon".equals(sendId)) {
                    LocalManager.getClient().close();
                    toRouterNoRespon();
                    return;
                }
                toRouterFail();
            } else if (errorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES) {
                // Repeated timeouts only hide the loading dialog; the timers keep running.
                Mydialog.Dismiss();
            }

        }
    };

    /** 是否得到路由器没得到配置结果 */
    private boolean isNorespon = false;

    /**
     * Tick budget shared by both countdowns; toRouterNoRespon raises it to 75, and nothing in this
     * class sets it back to 60.
     */
    public int TIME_COUNT = 60;
    /**
     * Ticks elapsed in whichever countdown is running; every switch between timers resets it to 0.
     */
    private int countDown = 0;
    public static final int COUNDOWNT_TIME_TOROUTER = 1;
    public static final int COUNDOWNT_TIME_TOSERVER = 2;
    /**
     * Runs both countdowns on the main thread: each message adds one to countDown and either sends
     * itself again one second later or reports error "203" and opens the error screen.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNDOWNT_TIME_TOROUTER:
                    LogUtil.d("倒计时");
                    countDown++;
                    // The router tick first fires at once, so countDown is k+1 after k seconds;
                    // with TIME_COUNT 60 the check 60-61<0 first holds at about 60 seconds.
                    if (TIME_COUNT - countDown < 0) {
                        countDown = 0;
                        errorCode = "203";
                        errorNameCn = "采集器连接不上路由器或者服务器";
                        errorNameEn = "The collector cannot connect to the router or server";
                        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
                        configBean.setErrorStep(7);
                        configError();
                    } else {
                        handler.sendEmptyMessageDelayed(COUNDOWNT_TIME_TOROUTER, 1000L);
                    }
                    break;
                case COUNDOWNT_TIME_TOSERVER:
                    countDown++;
                    // The server countdown starts 5 s late, so with TIME_COUNT 60 it ends at about
                    // 65 s, and after toRouterNoRespon (75) at about 80 s.
                    if (TIME_COUNT - countDown < 0) {
                        countDown = 0;
                        errorCode = "203";
                        errorNameCn = "采集器连接不上路由器或者服务器";
                        errorNameEn = "The collector cannot connect to the router or server";
                        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
                        if (isNorespon) {
                            configBean.setErrorStep(9);
                        } else {
                            configBean.setErrorStep(7);
                        }
                        configError();
                    } else {
                        handler.sendEmptyMessageDelayed(COUNDOWNT_TIME_TOSERVER, 1000L);
                    }
                    break;
            }
        }
    };

    /**
     * Read by configError when it builds the error-screen intent, so it carries the values set
     * most recently.
     */
    private String errorCode, errorNameCn, errorNameEn;

    private void parserData(byte protocal, byte[] desCode) {
        try {
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(protocal, desCode);
            // For function code 0x18 the presenter's currentNum decides the next step: a zero
            // status after 56 sends the restart command, and a zero status after 32 makes the
            // WifiClient call receiverSocket.
            if (datalogResponBean.getFuncode() == 0x18) {
                int status = datalogResponBean.getStatusCode();
                if (presenter.currentNum == 56) {
                    if (status == 0) {
                        LogUtil.d("设置wifi和密码设置成功......................");
                        presenter.sendCmdRestart();
                    } else {
                        errorCode = "201";
                        errorNameCn = "APP发送路由器wifi名称密码失败";
                        errorNameEn = "APP failed to send router wifi name and password";
                    }
                } else if (presenter.currentNum == 32) {
                    if (status == 0) {
                        LogUtil.d("发送重启命令成功......................");
                        ((WifiClient) LocalManager.getClient()).receiverSocket();
                    } else {
                        errorCode = "201";
                        errorNameCn = "APP发送路由器wifi名称密码失败";
                        errorNameEn = "APP failed to send router wifi name and password";
                    }
                }

            } else if (datalogResponBean.getFuncode() == 0x19) {
                int num;
                String value;
                List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                for (int i = 0; i < paramBeanList.size(); i++) {
                    num = paramBeanList.get(i).getNum();
                    value = paramBeanList.get(i).getValue();
                    if (num == 56 && !TextUtils.isEmpty(value)) {
                        etSsid.setText(value);
                    }
                    if (num == 57 && !TextUtils.isEmpty(value)) {
                        etPassword.setText(value);
                    }
                    if (num == 60) {
                        LocalManager.getClient().close();
                        LogUtil.d("连接状态......................" + value);
                        if ("0".equals(value)) {
                            toRouterSuccess();
                        } else {
                            toRouterFail();
                        }
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置路由器成功
     */
    private void toRouterSuccess() {
        // Moves the progress view to state 6, swaps the router countdown for the server countdown
        // with countDown reset, and starts polling the server.
        if (config != null) {
            config.setState(6);
        }
        stopRouterTimer();
        countDown = 0;
        startServerTimer();
        getStatusByServer();
    }

    /**
     * 路由器未返回配置结果
     */
    private void toRouterNoRespon() {
        // Unlike toRouterSuccess it leaves the progress view unchanged, gives the server countdown
        // 75 ticks and marks isNorespon so a timeout reports step 9.
        isNorespon = true;
        stopRouterTimer();
        countDown = 0;
        TIME_COUNT = 75;
        startServerTimer();
        getStatusByServer();
    }

    /**
     * 配置路由器失败
     */
    private void toRouterFail() {
        // Shows progress state 5, records error step 5 and opens the error screen at once without
        // any server polling.
        if (config != null) {
            config.setState(5);
        }
        stopRouterTimer();
        countDown = 0;
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        configBean.setErrorStep(5);
        configError();
    }

    private DialogFragment dialogFragment;

    /**
     * The dialog is built once; config is assigned only when its body view is created, so the
     * other methods check config for null before setting its state.
     */
    private void showConfigDialg() {
        if (dialogFragment == null) {
            dialogFragment = CircleDialogUtils.showCommentBodyView(this,
                    LayoutInflater.from(this).inflate(R.layout.config_progress_dialog, null), "",
                    getSupportFragmentManager(), new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View holder) {
                            config = holder.findViewById(R.id.configProgress);
                            config.setState(4);
                        }
                    }, Gravity.CENTER, 0.8f, 0.5f);
        }
    }



    /**
     * Before polling, the presenter's info URL is copied into FragUtil.dataLogUrl. Action "101"
     * uses the search path; any other action parses the server config. datalogStaus and
     * netWordError call this again after 2 s while configing is true.
     */
    private void getStatusByServer() {
        FragUtil.dataLogUrl = presenter.datalogInfoUrl;
        if ("101".equals(presenter.action)) {
            presenter.searchSnDownDeviceInfor();
        } else {
            presenter.parseServerConfig();
        }
    }

    private void startRouterTimer() {
        // The first router tick runs immediately, unlike the server countdown, whose first tick
        // comes after 5 s.
        handler.sendEmptyMessage(COUNDOWNT_TIME_TOROUTER);
    }

    private void stopRouterTimer() {
        // removeMessages only cancels pending ticks and leaves countDown as it is, so callers
        // reset it themselves.
        handler.removeMessages(COUNDOWNT_TIME_TOROUTER);
    }

    private void startServerTimer() {
        handler.sendEmptyMessageDelayed(COUNDOWNT_TIME_TOSERVER, 5000L);
    }

    private void stopServerTimer() {
        handler.removeMessages(COUNDOWNT_TIME_TOSERVER);
    }

    private void configError() {
        // Clears configing so any pending server retry stops repeating, posts DatalogConfigfinish
        // and opens the error screen with the code and both names as extras.
        configing = false;
        EventBus.getDefault().post(new DatalogConfigfinish());
        Intent intent = new Intent(this, DatalogAPConfigErrorActivity.class);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorNameCn", errorNameCn);
        intent.putExtra("errorNameEn", errorNameEn);
        jumpTo(intent, true);
    }

    /**
     * 界面是否显示
     */
    private boolean isShow;

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start but unregistered only in onDestroy.
        wiFiBrocastReceiver.register();
    }


    private WiFiBrocastReceiver wiFiBrocastReceiver;
    private DialogFragment gpsDialogFragment;
    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void setWiFiName() {
        String wiFiName = getString(R.string.m当前连接WiFi) + ":" + (TextUtils.isEmpty(currentSSID) ? getString(R.string.手机暂未连接WiFi) : currentSSID);
    }

    @Override
    public void showWifiSSID(String ssid) {
        currentSSID = null;
    }

    @Override
    public void showGpsStatus(boolean isLocationEnable) {
        // With location on, the current SSID is read again; with it off, the GPS prompt is shown.
        if (isLocationEnable) {
            try {
                currentSSID = MyUtils.getWIFISSID(this);
                setWiFiName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showGpsDialog();
        }
    }

    @Override
    public void showGpsDialog() {
        // The null check keeps a second prompt from stacking. The field is cleared only by the
        // settings button, which opens location settings with request code 104; the other button
        // finishes the activity.
        if (gpsDialogFragment == null) {
            gpsDialogFragment = CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.utf_open_gprs), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 104); // 设置完成后返回到原来的界面
                    gpsDialogFragment = null;
                }
            }, v -> finish(), false);
        }

    }

    @Override
    public void showToWiFiSetting() {

    }

    @Override
    public void upWifiList(List<String> ssidList) {
        // Replaces all rows in the shared adapter, including the open popup's list.
        adapter.replaceData(ssidList);
    }

    @Override
    public void datalogStaus(boolean online) {
        // Online stops the server countdown and shows success; offline retries after 2 s while
        // configing is true, leaving the running server countdown to end the wait with an error.
        if (online) {
            stopServerTimer();
            showConfigSuccess();
        } else {
            if (configing) {
                handler.postDelayed(this::getStatusByServer, 2000);
            }
        }
    }

    private boolean isWiFiSet = false;
    private boolean isshowTips = false;
    @Override
    public void netWordError(int type) {
        // Types below 5 retry the server poll. For other types the first call shows a
        // connect-to-internet dialog; its confirm button stops the server countdown, opens Wi-Fi
        // settings and sets isWiFiSet so onResume restarts polling. Later calls only retry.
        if (type < 5) {
            if (configing) {
                handler.postDelayed(this::getStatusByServer, 2000);
            }
        } else {
            if (!isshowTips) {
                isshowTips = true;
                CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.设置完成后请将手机连上互联网),
                        getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, v -> {

                            stopServerTimer();
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            isWiFiSet = true;
                        }, v -> {
                        });
            } else {
                if (configing) {
                    handler.postDelayed(this::getStatusByServer, 2000);
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        // Coming back from Wi-Fi settings restarts the server countdown without resetting
        // countDown, so the wait goes on from where it was stopped.
        if(isWiFiSet){
            isWiFiSet = false;
            startServerTimer();
            getStatusByServer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    private void showConfigSuccess(){
        // Clears configing, posts DatalogConfigfinish and replaces this screen with the success
        // activity.
        configing = false;
        EventBus.getDefault().post(new DatalogConfigfinish());
        Intent intent = new Intent(APConfigSetWifiActivity.this, DatalogConfigSuccessActivity.class);
        jumpTo(intent,true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending message and runnable stops countdown ticks and delayed
            // getStatusByServer calls from running after the activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The shared client is closed before destroy, and the Wi-Fi receiver is unregistered only
        // if it was created.
        LocalManager.getClient().close();
        LocalManager.getClient().destroy();

        if (wiFiBrocastReceiver != null) {
            wiFiBrocastReceiver.unRegister();
        }
    }
}
