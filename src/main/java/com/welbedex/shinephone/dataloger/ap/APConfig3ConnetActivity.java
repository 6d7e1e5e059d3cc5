/*
 * Guides the user to put the phone on the datalogger's own Wi-Fi hotspot, then queries the device
 * over a local socket and opens either a firmware upgrade or network configuration. A tap on the
 * confirm card checks that the current SSID equals presenter.id, connects the shared LocalManager
 * client if needed and sends the query through the presenter. The reply arrives in
 * responseListener, is checked, stripped and decoded, and then goes to parserData and getFilePath,
 * which choose presenter.toUpdata or presenter.toConfig. currentSSID, filled from the Wi-Fi and
 * GPS checks, gates every send, while isActivityShow, isShow and gpsShow stop stray callbacks and
 * stacked dialogs. A DatalogConfigfinish event on the EventBus closes the screen.
 */
package com.welbedex.shinephone.dataloger.ap;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.ap.presenter.APConfig3ConnetPresenter;
import com.welbedex.shinephone.dataloger.bleconfig.presenter.BleScanPresenter;
import com.welbedex.shinephone.dataloger.ap.view.APConfig3ConnetView;
import com.welbedex.shinephone.receiver.WiFiBrocastReceiver;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.socket2.ConnectCallback;
import com.welbedex.shinephone.socket2.ConnectStatus;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.socket2.ResponseListener;
import com.welbedex.shinephone.socket2.SocketErrorCode;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogerUpdata;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class APConfig3ConnetActivity extends NewBaseActivity<APConfig3ConnetPresenter> implements APConfig3ConnetView, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.view_selected_background)
    View viewSelectedBackground;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.tv_serialnum_value)
    AppCompatTextView tvSerialnumValue;
    @BindView(R.id.tv_wifi_ssid)
    AppCompatTextView tvWifiSsid;
    @BindView(R.id.tv_step_title3)
    TextView tvStepTitle3;
    /**
     * Keeps the hotspot-mismatch dialog so showGpsStatus can close it once the phone joins the
     * right network.
     */
    private DialogFragment dialog;
    /**
     * Null or empty means the phone is not on Wi-Fi; showGpsStatus sets it and
     * checkWifiNetworkStatus clears it.
     */
    private String currentSSID;
    private WiFiBrocastReceiver wiFiBrocastReceiver;
    /**
     * True while the mismatch dialog is open, so repeated checks don't stack dialogs; either
     * button or a later SSID match resets it.
     */
    private boolean isShow = false;
    /**
     * True only between onResume and onPause; socket replies that arrive while the screen is
     * hidden are dropped.
     */
    private boolean isActivityShow = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, APConfig3ConnetActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datalog_ap_connet;
    }

    @Override
    protected APConfig3ConnetPresenter createPresenter() {
        // Registers before the presenter exists so config-finish events reach this screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return new APConfig3ConnetPresenter(this,this);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.config_datalog);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        tvStepTitle3.setText(R.string.config_network);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        
        // presenter.id is the hotspot name the phone must join, and it is also shown as the serial
        // number; isEmpty also covers null.
        if (!TextUtils.isEmpty(presenter.id)) {
            tvSerialnumValue.setText(presenter.id);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        isActivityShow = true;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        isActivityShow = false;
    }

    @OnClick({R.id.card_ok, R.id.tv_fresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_ok:
                searchDevice();
                break;
            case R.id.tv_fresh:
                showJumpWifiSet();
                break;
        }
    }

    private void searchDevice() {
        // No Wi-Fi at all gives a toast and nothing is sent.
        if (TextUtils.isEmpty(currentSSID)) {
            T.make(R.string.手机暂未连接WiFi,this);
            return;
        }
        toSetWifiParams();
    }
    
    private void toSetWifiParams() {
        // The phone must be on the hotspot named exactly presenter.id; for example, id "ABC123"
        // with the phone on "HomeNet" opens the mismatch dialog and sends nothing.
        if (!presenter.id.equals(currentSSID)) {
            showToWiFiSetting();
            return;
        }

        // When not connected, connectSocket sends the command once the connection succeeds; when
        // already connected, it shows progress and sends at once.
        if (LocalManager.getClient().getConnectStatus() != ConnectStatus.CONNECTED) {
            connectSocket();
        } else {
            Mydialog.Show(this);
            presenter.sendCmdConnect();
        }
        // Routes the reply for the command to responseListener whichever branch ran above.
        LocalManager.getClient().addResponseListener(responseListener);
    }
    
    private void connectSocket() {
        // On start the progress dialog is shown, and on success the same command is sent as on the
        // connected path; on failure the progress is dismissed and a notice with no-op buttons
        // appears.
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Mydialog.Show(APConfig3ConnetActivity.this);
            }

            @Override
            public void onConnectSuccess() {
                presenter.sendCmdConnect();
            }

            @Override
            public void onConnectFail() {
                Mydialog.Dismiss();
                CircleDialogUtils.showCommentDialog(APConfig3ConnetActivity.this, getString(R.string.reminder), getString(R.string.socket_close_excetpion), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, view1 -> {
                }, view1 -> {
                });
            }
        });
    }

    
    /**
     * Reacts only to the id "ap_config_soft_version_send_id"; replies with any other id are
     * ignored.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String id, byte[] datas) {
            if (!isActivityShow) {
                return;
            }
            if ("ap_config_soft_version_send_id".equals(id)) {
                try {
                    // Frames rejected by checkData are dropped without a message.
                    if (DatalogApUtil.checkData(datas)) {
                        // The byte at index 7 is read before the header is removed and is passed
                        // to the parser as pro.
                        byte pro = datas[7];
                        byte[] dataWithoutHeader = DataLogApDataParseUtil.removePro(datas);
                        if (dataWithoutHeader == null) {
                            toast(R.string.返回异常);
                            return;
                        }
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(dataWithoutHeader));
                        // desCode turns the bytes after the header into the payload that
                        // parserData reads.
                        byte[] flag = DatalogApUtil.desCode(dataWithoutHeader);
                        LogUtil.d("解密" + SmartHomeUtil.bytesToHexString(flag));
                        parserData(pro, flag);
                    }
                } catch (Exception e) {
                    toast(R.string.返回异常);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(SocketErrorCode code, String id) {
            if (!isActivityShow) {
                return;
            }
            if ("ap_config_soft_version_send_id".equals(id)) {
                // A closed socket dismisses progress and shows a notice, a single timeout shows a
                // failure toast, and repeated timeouts only dismiss progress.
                if (code == SocketErrorCode.SOCKET_CLOSED) {
                    Mydialog.Dismiss();
                    CircleDialogUtils.showCommentDialog(APConfig3ConnetActivity.this, getString(R.string.ble_disconnected), getString(R.string.please_reboot_ble), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, view1 -> {
                    }, view1 -> {
                    });
                } else if (code == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT) {
                    toast(R.string.all_failed);
                    Mydialog.Dismiss();
                } else if (code == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES) {
                    Mydialog.Dismiss();
                }
            }
        }

        @Override
        public void msgSendSuccess(String id, byte[] req) {

        }
    };
    /**
     * Version from the update descriptor, passed on to presenter.toUpdata when it is newer.
     */
    private String lastVersion;

    private void parserData(byte pro, byte[] rawData) {
        try {
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(pro, rawData);
            int funcode = datalogResponBean.getFuncode();
            // Only replies with function code 0x19 are acted on; other codes fall through with no
            // effect.
            if (funcode == 0x19) {
                int statusCode = datalogResponBean.getStatusCode();
                // Status 1 only adds a toast; the parameters are still read and getFilePath still
                // runs.
                if (statusCode == 1) {
                    toast(R.string.all_failed);
                }
                List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                // Parameter 13 goes to presenter.deviceType and 21 to presenter.version; empty
                // values are skipped, so the presenter keeps its earlier values.
                for (int i = 0; i < paramBeanList.size(); i++) {
                    DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                    int num = paramBean.getNum();
                    String value = paramBean.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        switch (num) {
                            case 13:
                                presenter.deviceType = value;
                                break;
                            case 21:
                                presenter.version = value;
                                break;
                        }
                    }
                }
                // Runs after the loop so presenter.version already holds the reported version.
                getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFilePath() {
        DatalogerUpdata datalogerUpdata = DatalogUpdataUtils.datalogerUpdata;
        // Without update info there is nothing to compare, so configuration starts straight away.
        if (datalogerUpdata == null) {
            presenter.toConfig();
            return;
        }
        lastVersion = datalogerUpdata.getVersion2();
        // Compared part by part between dots, all-digit parts as numbers. For example, "3.1.10"
        // against "3.1.9" gives a value > 0, which opens the upgrade screen.
        if (BleScanPresenter.compareVersion(lastVersion, presenter.version) > 0) {
            //跳转到升级页面
            presenter.toUpdata(lastVersion);
        } else {
            presenter.toConfig();
        }
    }

    @Override
    protected void initData() {
        // The receiver created here is registered in onStart, if it exists by then, and
        // unregistered in onDestroy.
        initReceiver();
        // Both reset callbacks are empty, so the outcome of the reset does not change this screen.
        DatalogUtil.resetDatalog(presenter.id,new DatalogUtil.DataLogResetListeners() {
            @Override
            public void onResetLiseners() {

            }

            @Override
            public void onResetFail() {

            }
        });
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 11004 starts the Wi-Fi check; other grants are ignored.
        if (requestCode == 11004) {
            checkWifiNetworkStatus();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void initReceiver() {
        wiFiBrocastReceiver = new WiFiBrocastReceiver(this, new WiFiBrocastReceiver.WifiChangeLiseners() {
            @Override
            public void scanResultAction() {

            }

            @Override
            public void wifiStateChange() {
                // Any Wi-Fi state change makes the presenter re-check the network, which keeps
                // currentSSID current.
                presenter.checkWifiNetworkStatus();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (wiFiBrocastReceiver != null) {
            wiFiBrocastReceiver.register();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes and destroys the shared socket client so the connection does not outlive this
        // screen.
        LocalManager.getClient().close();
        LocalManager.getClient().destroy();
        EventBus.getDefault().unregister(this);
        if (wiFiBrocastReceiver != null) {
            wiFiBrocastReceiver.unRegister();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //采集器帮助按钮
        if (item.getItemId() == R.id.action_settings) {
            // The help entry opens the web view with an empty string.
            MyUtils.toWebView(this, "");
        }
        return true;
    }

    @Override
    public void showWifiSSID(String ssid) {
        tvWifiSsid.setText(R.string.未连接);
    }

    @Override
    public void showToWiFiSetting() {
        if (!isShow) {
            isShow = true;
            // Ends with ":" and presenter.id so the user sees which hotspot to join.
            String text = getString(R.string.当前连接的WiFi名称和采集器热点名称不一致) + getString(R.string.m270是否跳转连接WiFi) + ":" + presenter.id;
            dialog = CircleDialogUtils.showCommentDialog(APConfig3ConnetActivity.this, getString(R.string.热点连接),
                    text, getString(R.string.to_setting), getString(R.string.all_no), Gravity.CENTER,

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isShow = false;
                            //跳转到wifi设置界面
                            showJumpWifiSet();
                        }
                    }, view14 -> isShow = false, null);
        }
    }

    @Override
    public void setWiFiName() {
        if (TextUtils.isEmpty(currentSSID)) {
            tvWifiSsid.setText(R.string.手机暂未连接WiFi);
        } else {
            tvWifiSsid.setText(currentSSID);
        }
    }

    private boolean gpsShow = false;
    @Override
    public void showGpsStatus(boolean isGpsOpen) {
        //未开启GPS功能
        if (!isGpsOpen) {
            showGpsDialog();
            return;
        }
        try {
            // Reached only with location on; this SSID becomes the currentSSID that searchDevice
            // and toSetWifiParams check.
            currentSSID = MyUtils.getWIFISSID(this);
            setWiFiName();

            if (!presenter.id.equals(currentSSID)) {
                showToWiFiSetting();
                return;
            }
            // A matching SSID closes any open mismatch dialog and lets it show again later.
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                isShow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGpsDialog() {
        // gpsShow stops a second GPS prompt; the settings button and the cancel button both reset
        // it.
        if (!gpsShow) {
            gpsShow = true;
            CircleDialogUtils.showCommentDialog(APConfig3ConnetActivity.this,
                    getString(R.string.温馨提示), getString(R.string.utf_open_gprs),
                    v -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        gpsShow = false;
                    }, v -> gpsShow = false, false);
        }
    }

    public void showJumpWifiSet() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    public void checkWifiNetworkStatus() {
        try {
            // On Wi-Fi, location permission is requested before the GPS check, and a refusal
            // closes the screen; off Wi-Fi, the SSID is cleared and the mismatch dialog is shown.
            if (MyUtils.isWiFi(this)) {
                RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), granted -> {
                    if (granted) {
                        presenter.gpsStatus();
                    } else {
                       finish();
                    }
                });
                return;
            }
            currentSSID = null;
            tvWifiSsid.setText(R.string.未连接);
            showToWiFiSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread; any non-null event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish msg) {
        if (msg != null) {
            finish();
        }
    }

}
