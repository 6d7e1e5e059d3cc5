/*
 * Runs the Wi-Fi step of datalogger setup: the user enters the router SSID and password, an
 * Esptouch background task broadcasts them to the datalogger, and the server is polled to see
 * whether the device has come online. Tapping next shows a progress dialog, posts a one-second
 * countdown message (105) and a five-second polling message (102) to one Handler, and starts the
 * task. Success comes from the server status query or the OSS device search and opens the success
 * screen. A failed Esptouch result or an expired countdown opens the error screen with a code. The
 * configing flag gates both loops, and mLock serialises creating and cancelling the task.
 */
package com.welbedex.shinephone.server.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.newwifi2config.EsptouchTask;
import com.welbedex.newwifi2config.IEsptouchListener;
import com.welbedex.newwifi2config.IEsptouchResult;
import com.welbedex.newwifi2config.IEsptouchTask;
import com.welbedex.newwifi2config.demo_activity.EspWifiAdminSimple;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.oss.bean.OssDeviceDatalogBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.FragUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class DatalogStep3StandardConfigWifiActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    private static final String TAG = "ConfigWifiActivity";
    private EspWifiAdminSimple mWifiAdmin;
    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_tips)
    TextView tvTipsTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_current_wifi)
    TextView tvCurrentWifi;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.view_selected_background)
    View viewSelectedBackground;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.tv_step_title3)
    TextView tvStepTitle3;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * 1 refreshes the SSID silently, as on resume; 2 is set by the get-SSID button so the refresh
     * also toasts success or failure.
     */
    private int getSsidType = 1;
    private String datalogSn;
    private boolean passwordOn = false;
    /**
     * Background Esptouch task for the current attempt; set to null again by stopConfig.
     */
    private EsptouchAsyncTask3 configThread;
    /**
     * True from a valid next tap until success or error; the countdown and the status polling stop
     * rescheduling once it is false.
     */
    private boolean configing = false;
    /**
     * Guards building the Esptouch task in doInBackground against stopConfig interrupting it at
     * the same moment.
     */
    private final Object mLock = new Object();

    /**
     * Number of status polls made so far; polling stops at 60, which at five seconds apart is
     * about 300 seconds.
     */
    private int num;
    /**
     * Countdown length in one-second ticks; because it is 100, the elapsed seconds double as the
     * percentage shown in the dialog.
     */
    private final int TIME_COUNT = 100;
    int timeCount = TIME_COUNT;
    /**
     * The value "101" switches status checks from the plain server GET to the OSS device search.
     */
    private String action;
    private String serverId;
    private String serverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_step3_standard_config_wifi);
        ButterKnife.bind(this);
        // Must run before the click handlers, which rely on datalogSn, action and serverId from
        // the shared config bean.
        initIntent();
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.config_datalog);
        tvStepTitle3.setText(R.string.config_network);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset to 1 so that returning from the Wi-Fi settings refreshes the SSID without a toast.
        getSsidType = 1;
        checkWifiNetworkStatus();
    }



    private void initView() {
        mWifiAdmin = new EspWifiAdminSimple(this);
        String warmPrompt = getString(R.string.温馨提示) + ":";
        tvTipsTitle.setText(warmPrompt);

    }


    /**
     * Set when Esptouch reports success; on timeout it separates error 102 (router reached, server
     * silent) from error 103 (no response at all).
     */
    private boolean isSdkRespon = false;//是否收到sdk的响应

    /**
     * Message 105 is the countdown tick, 106 stops the attempt and closes the dialog, and 102 is a
     * status poll; the ticks reschedule themselves with delays.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message closes any Mydialog loading dialog before it is handled.
            Mydialog.Dismiss();
            switch (msg.what) {
                case 105:
                    LogUtil.d("倒计时");
                    timeCount--;

                    // Example: after 101 ticks timeCount is -1 and the attempt times out; if
                    // configing was cleared by success or error, only the stop message is sent and
                    // no error screen opens.
                    if (timeCount < 0 || !configing) {//超过设定时间, 或者 停止配置的时候
                        handler.sendEmptyMessage(106);

                        if (timeCount < 0) {
                            if (isSdkRespon)//超时, 并且移动端sdk有连接成功的响应, 证明此时是云端没有响应, 需要在此做出提示
                            {
                                errorCode = "102";
                                errorNameCn = "采集器连接路由器成功，但连接不上服务器";
                                errorNameEn = "The collector successfully connects to the router, but cannot connect to the server";
                            } else {
                                errorCode = "103";
                                errorNameCn = "配网时长超过100秒";
                                errorNameEn = "The network distribution time exceeds 100 seconds";
                            }
                            // Error step 7 marks a timeout; the Esptouch failure path records step
                            // 5 instead.
                            ConfigValues.getInstance().getConfigBean().setErrorStep(7);
                            configError();
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(105, 1000);
                        // Example: with timeCount at 70, progress is 100 - 70 = 30 and the dialog
                        // shows "30%".
                        int progress = TIME_COUNT - timeCount;
                        String progressTx = progress + "%";
                        tvTime.setText(progressTx);
                    }
                    break;
                case 106:
                    // Reset so that a later attempt starts a full countdown again.
                    timeCount = TIME_COUNT;
                    try {
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                            dialogFragment = null;
                        }
                        stopConfig();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    num++;
                    LogUtil.d("请求配网状态" + num);
                    // Each poll reuses the URL saved by getDataLogInfo and schedules the next one
                    // five seconds later; success sets num back to 0 and clears the URL.
                    if (num < 60 && configing) {
                        getDataLogInfo(FragUtil.dataLogUrl);
                        handler.sendEmptyMessageDelayed(102, 5000);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Writes the SSID into the field and the current-network label, or clears them when the SSID
     * is null; only type 2 adds a toast.
     */
    private void setSsidViews(String str) {
        if (getSsidType == 1) {
            if (str != null) {
                etSsid.setText(str);
                String currentWifi = getString(R.string.m当前连接WiFi) + ":" + str;
                tvCurrentWifi.setText(currentWifi);
            } else {
                etSsid.setText("");
                String current = getString(R.string.未连接);
                tvCurrentWifi.setText(current);
            }
        } else {
            if (str != null) {
                etSsid.setText(str);
                String currentWifi = getString(R.string.m当前连接WiFi) + ":" + str;
                tvCurrentWifi.setText(currentWifi);
                toast(R.string.all_success);
            } else {
                etSsid.setText("");
                String currentWifi = getString(R.string.未连接);
                tvCurrentWifi.setText(currentWifi);
                toast(R.string.all_failed);
            }
        }
    }


    private void initIntent() {
        DatalogConfigBean bean = ConfigValues.getInstance().getConfigBean();
        datalogSn = bean.getSerialNumber();
        action = bean.getAction();
        serverId = bean.getServerId();
        // Resolves the server address from the id stored in the config bean.
        serverUrl = MyUtils.getServerUrlvById(serverId);
    }

    /**
     * Stops the running Esptouch task.
     */
    public void stopConfig() {
        // Held so that the task cannot be cancelled while doInBackground is still creating its
        // Esptouch task.
        synchronized (mLock) {
            Log.i(TAG, "progress dialog is canceled");
            if (configThread != null) {
                // Interrupts the running Esptouch task, then cancels the AsyncTask itself.
                configThread.stopConfig();
                configThread.cancel(true);
            }
            configThread = null;
        }
    }

    /**
     * When Wi-Fi is active, reads the SSID into the views; otherwise offers to jump to the Wi-Fi
     * settings.
     */
    public void checkWifiNetworkStatus() {
        boolean isConnectedStatus = MyUtils.isWiFi(DatalogStep3StandardConfigWifiActivity.this);
        if (isConnectedStatus) {
            // From Android 8.1 on, location permission is requested first and the SSID is read
            // only when it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), granted -> {
                    if (granted)
                        setSsidViews(MyUtils.getWIFISSID(DatalogStep3StandardConfigWifiActivity.this));
                });
            } else setSsidViews(MyUtils.getWIFISSID(DatalogStep3StandardConfigWifiActivity.this));
        } else {
            MaxUtil.showJumpWifiSetCancel(DatalogStep3StandardConfigWifiActivity.this, String.format("%s?", getString(R.string.m270是否跳转连接WiFi)));
        }
    }

    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Passes each device result from the Esptouch task on to the activity.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            DatalogStep3StandardConfigWifiActivity.this.onEsptoucResultAddedPerform(result);
        }
    };

    @OnClick({R.id.btn_getssid, R.id.btn_next, R.id.iv_switch_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getssid:
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // requireNonNull throws if the system returns no Wi-Fi network info.
                NetworkInfo wifiNetworkInfo = Objects.requireNonNull(connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
                NetworkInfo.State wifiStatus = wifiNetworkInfo.getState();
                // Connecting also counts as usable, so only a fully disconnected Wi-Fi state sends
                // the user to the system settings.
                if (wifiStatus != NetworkInfo.State.CONNECTED && wifiStatus != NetworkInfo.State.CONNECTING) {
                    new AlertDialog.Builder(DatalogStep3StandardConfigWifiActivity.this).setTitle(R.string.reminder)
                            .setMessage(R.string.dataloggers_dialog_connectwifi)
                            .setPositiveButton(R.string.all_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                            }).create().show();
                } else {
                    // Marks this refresh as user-requested so setSsidViews shows a result toast.
                    getSsidType = 2;
                    checkWifiNetworkStatus();
                }
                break;
            case R.id.btn_next:
                String apSsid = etSsid.getText().toString();
                String apPassword = etPassword.getText().toString();

                if (TextUtils.isEmpty(apSsid)) {
                    toast(R.string.ahtool_wifi_blank);
                    return;
                } else {
                    // The SSID is checked against 5 GHz networks, and the attempt is refused with
                    // a band hint if it matches.
                    if (MyUtils.is5GHz(apSsid, this)) {
                        toast(R.string.mWifi频段提示);
                        return;
                    }
                }

                if (TextUtils.isEmpty(apPassword)) {
                    toast(R.string.ahtool_wifipwd_blank);
                    return;
                }
                // The dialog is shown before the first countdown tick, one second later, because
                // its body view supplies tvTime for the progress text.
                showDialogFragment();
                configing = true;
                MyUtils.hideKeyboard(etPassword);
                handler.sendEmptyMessageDelayed(105, 1000);


                // The datalog info URL is built with the serial number appended; the OSS action
                // replaces it with the OSS device search URL.
                String url = new Urlsutil().getDatalogInfo + "&datalogSn=" + datalogSn;
                if ("101".equals(action)) {
                    url = OssUrls.postOssSearchDevice();
                }
                String ssid = apSsid;
                String bssid = mWifiAdmin.getWifiConnectedBssid();
                String password = apPassword;
                // A count of 1 makes the Esptouch task wait for results from a single device.
                String count = Integer.toString(1);

                String mEdtApSsid = ssid;
                String message = "mBtnConfirm is clicked, mEdtApSsid = " + mEdtApSsid;
                Log.d(TAG, message);

                // The task parameters go in the order doInBackground reads them: SSID, BSSID,
                // password, result count.
                configThread = new EsptouchAsyncTask3();
                configThread.execute(ssid, bssid, password, count);
                // The first status query runs at once, and the 102 messages repeat it every five
                // seconds.
                getDataLogInfo(url);

                handler.sendEmptyMessageDelayed(102, 5000);

                break;
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;

        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The question-mark menu item opens the web view with an empty address.
            MyUtils.toWebView(this, "");
        }
        return true;
    }

    /**
     * Filled in by whichever path fails, just before configError passes them to the error screen.
     */
    private String errorCode;
    private String errorNameCn;
    private String errorNameEn;

    /**
     * Runs the blocking Esptouch broadcast off the UI thread and reports the result back on it in
     * onPostExecute.
     */
    private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {

        private IEsptouchTask mEsptouchTask;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            int taskResultCount;
            synchronized (mLock) {
                // The SSID typed by the user is passed through the Wi-Fi helper before it goes to
                // the Esptouch task.
                String apSsid = DatalogStep3StandardConfigWifiActivity.this.mWifiAdmin.getWifiConnectedSsidAscii(params[0]);
                String apBssid = params[1];
                String apPassword = params[2];
                String taskResultCountStr = params[3];
                taskResultCount = Integer.parseInt(taskResultCountStr);
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword,
                        DatalogStep3StandardConfigWifiActivity.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            List<IEsptouchResult> resultList = null;
            try {
                // Runtime exceptions are swallowed and give a null result, which onPostExecute
                // ignores, so only the countdown can end the attempt then.
                resultList = mEsptouchTask.executeForResults(taskResultCount);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return resultList;
        }

        /**
         * Interrupting the Esptouch task makes executeForResults return early.
         */
        private void stopConfig() {
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            // No results means nothing to report; the countdown or the server polling decides the
            // outcome.
            if (result == null || result.isEmpty()) {
                return;
            }

            // check whether the task is cancelled and no results received
            IEsptouchResult firstResult = result.get(0);
            if (firstResult.isCancelled()) {
                return;
            }
            // Success here only means the datalogger joined the router; completion still waits for
            // the server to report the device online.
            if (firstResult.isSuc()) {
                int count = 0;
                for (IEsptouchResult resultInList : result) {
                    String bssid = resultInList.getBssid();
                    String hostAddress = resultInList.getInetAddress().getHostAddress();
                    if (++count >= 5) {
                        break;
                    }
                }
                if (count < result.size()) {
                    String configSuccess = getString(R.string.all_success);
                    String deviceCount = result.size() + "";
                }
                LogUtil.d("配网成功,等待连接服务器");
                toast(R.string.m107wifi连接路由器);

                // Lets a later timeout report error 102 instead of 103.
                isSdkRespon = true;//收到sdk的响应
            } else {
                LogUtil.d("配网失败");
                toast(R.string.all_failed);
                // Error 101 is reported at step 5 and ends the attempt at once, without waiting
                // for the countdown.
                errorCode = "101";
                errorNameCn = "采集器连接不上路由器(可能路由器密码错误)";
                errorNameEn = "The collector cannot connect to the router (the router password may be wrong)";
                ConfigValues.getInstance().getConfigBean().setErrorStep(5);
                configError();
            }
            try {
                // This call resolves to the inner task's own stopConfig, which interrupts the
                // Esptouch task.
                stopConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created once by showDialogFragment; dismissed and set to null by message 106 and by
     * onDestroy.
     */
    private DialogFragment dialogFragment;
    private TextView tvTips;
    /**
     * Assigned only when the dialog body is created; the countdown writes the progress percentage
     * into it.
     */
    private TextView tvTime;

    /**
     * Saves the URL in a static field so that later 102 polls can query it again, then chooses the
     * OSS or server check by action.
     */
    public void getDataLogInfo(final String url) {
        FragUtil.dataLogUrl = url;
        if ("101".equals(action)) {
            parseOssConfig(url);
        } else {
            parseServerConfig(url);
        }
    }

    /**
     * GETs the datalog info; a "lost" value of false means the device is online, while network
     * errors and parse errors are ignored and the next poll retries.
     */
    private void parseServerConfig(String url) {
        GetUtil.get1(url, new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                JSONObject backJson;
                try {
                    backJson = new JSONObject(response);
                    boolean lost = backJson.getBoolean("lost");
                    if (!lost) {
                        //成功
                        handler.sendEmptyMessage(106);
                        num = 0;
                        FragUtil.dataLogUrl = null;
                        showConfigSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    /**
     * Uses the same limit of 60 polls while configing as the handler; once it is reached, num goes
     * back to 0 and no request is made.
     */
    private void parseOssConfig(String url) {
        if (num < 60 && configing) {
            // Searches by serial number with an empty alias, device type 0 and page 1.
            searchSnDownDeviceInfor(datalogSn, "", url, 0, 1);
        } else
            num = 0;
    }

    // Queries the OSS server for the datalogger's status
    private void searchSnDownDeviceInfor(final String DeviceSn, final String alias, final String url, final int deviceType, final int page) {
        PostUtil.post(OssUrls.postOssSearchDevice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", DeviceSn);
                params.put("alias", alias);
                params.put("serverAddr", OssUrls.ossConfigDatalog);
                params.put("serverId", serverId);
                params.put("deviceType", deviceType + "");
                params.put("page", page + "");
            }

            @Override
            public void success(String data) {
                parseDeviceInfor(data);
            }

            @Override
            public void LoginError(String msg) {

            }
        });

    }

    // Treats the configuration as successful once the first datalogger is no longer lost
    private void parseDeviceInfor(String response) {
        JSONObject backJson;
        try {
            backJson = new JSONObject(response);
            // Success needs result 1 and obj.deviceType 0; only the first entry of datalogList is
            // read, and a malformed reply is logged and dropped.
            int result = backJson.getInt("result");
            if (result != 1) {
                return;
            } else {
                int deviceType = backJson.getJSONObject("obj").getInt("deviceType");
                if (deviceType == 0) {
                    JSONArray array = backJson.getJSONObject("obj").getJSONArray("datalogList");
                    if (array.length() > 0) {
                        String device = array.getJSONObject(0).toString();
                        OssDeviceDatalogBean bean = new Gson().fromJson(device, OssDeviceDatalogBean.class);
                        if (!bean.isLost()) {
                            handler.sendEmptyMessage(106);
                            num = 0;
                            FragUtil.dataLogUrl = null;
                            showConfigSuccess();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing configing stops both loops, then the finish event is posted before the success
     * screen opens.
     */
    private void showConfigSuccess() {
        configing = false;
        EventBus.getDefault().post(new DatalogConfigfinish());
        jumpTo(new Intent(this, DatalogConfigSuccessActivity.class), true);
    }

    /**
     * Sends the elapsed seconds with the error fields; for example, a timeout at timeCount -1
     * gives time_long "101".
     */
    private void configError() {
        configing = false;
        EventBus.getDefault().post(new DatalogConfigfinish());
        Intent intent = new Intent(this, DatalogAPConfigErrorActivity.class);
        intent.putExtra("time_long", "" + (TIME_COUNT - timeCount));
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorNameCn", errorNameCn);
        intent.putExtra("errorNameEn", errorNameEn);
        jumpTo(intent, true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Request code 11004 with fine location granted re-reads the SSID, matching the permission
        // path in checkWifiNetworkStatus.
        if (requestCode == 11004 &&
                EasyPermissions.hasPermissions(DatalogStep3StandardConfigWifiActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION))
            setSsidViews(MyUtils.getWIFISSID(DatalogStep3StandardConfigWifiActivity.this));
    }

    /**
     * Toggles the password field between visible and hidden text and puts the cursor back at the
     * end of the text after the input type changes.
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
        if (etPassword.getText().length() > 0) {
            etPassword.setSelection(etPassword.getText().length());
        }

    }

    /**
     * Builds the progress dialog only when none exists, so repeated taps do not stack dialogs; the
     * body callback binds the time and tips views.
     */
    public void showDialogFragment() {
        if (dialogFragment == null) {
            View bodyView = LayoutInflater.from(this).inflate(R.layout.dialog_config_datalog, null);
            OnCreateBodyViewListener onCreateBodyViewListener = new OnCreateBodyViewListener() {
                @Override
                public void onCreateBodyView(View holder) {
                    tvTime = (TextView) holder.findViewById(R.id.tv_time);
                    tvTips = (TextView) holder.findViewById(R.id.loading_tips);
                    tvTips.setText(R.string.config_wait);
                }
            };
            // The dialog is centred and sized by the 0.8 and 0.5 factors passed to
            // CircleDialogUtils.
            dialogFragment = CircleDialogUtils.showCommentBodyView(this, bodyView,
                    "", getSupportFragmentManager(), onCreateBodyViewListener, Gravity.CENTER, 0.8f, 0.5f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount = TIME_COUNT;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        try {
            // Also cancels a still-running Esptouch task so it does not outlive the activity.
            stopConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
