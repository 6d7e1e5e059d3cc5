/*
 * Shows the live state of one power device on two pages of a ViewPager, an input page and an
 * output page, with a title, an alert badge and pull-to-refresh. The launching intent decides the
 * path. When the device is reported online, a background thread connects to the MQTT broker, the
 * presenter fetches data, and a 30-second timer marks the device offline if no data arrives first.
 * Device data from the presenter and from EventBus events both go through handleNetData, which
 * updates the badge and asks both fragments to refresh. onDestroy cancels pending timers, releases
 * the broker subscription under a shared lock, and unregisters from EventBus.
 */
package com.welbedex.power.device.infinity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.eventbus.BatteryEvent;
import com.welbedex.eventbus.DeviceNameEvent;
import com.welbedex.eventbus.MqttEvent;
import com.welbedex.eventbus.MqttExceptionEvent;
import com.welbedex.eventbus.PlantEvent;
import com.welbedex.eventbus.PowerDataEvent;
import com.welbedex.eventbus.RefreshPvEvent;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.adapter.DeviceAdapter;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.presenter.PowerDevicePresenter;
import com.welbedex.power.device.view.IPowerDeviceView;
import com.welbedex.power.utils.ActivityUtils;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.MqttService;
import com.welbedex.power.view.MySwipeRefreshLayout;
import com.welbedex.power.view.PowerBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 设备描述
 */
public class PowerDeviceActivity
        extends BaseActivity<PowerDevicePresenter>
        implements IPowerDeviceView, View.OnClickListener {
    //标题
    Toolbar toolbar;
    View statusBarView;

    AppCompatTextView tvTitle;

    TextView input;
    TextView out;
    ImageView ivSetting;
    MySwipeRefreshLayout srlPull;
    ImageView ivAlert;
    PowerBadgeView tvAlertNum;
    public ViewPager mViewPager;
    public InPutFragment mInPutFragment;
    public OutPutFragment mOutPutFragment;


    private String mNickName;
    public String mPlantId;
    public String mDeviceId;
    public String pDeviceSn;
    public String pUserId = "";
    /**
     * Device status: 0 means offline and 1 means online. Only 1 starts the broker connection and
     * the data requests, and the settings screen is given 2 instead when mIsLocalConn is set.
     */
    public int pDeviceStatus = 0;
    public int mAcStatus = 0;
    public int mDcState = 0;
    /**
     * Battery cut-off value. It is set either from Data03 as the raw value divided by 10, or
     * directly from a BatteryEvent.
     */
    public int pBatteryProtectProgress = 0;
    public int mInfinityDeviceType;

    private int mWarningNum;


    public PowerBean pNetData;
    /**
     * Both flags are recomputed on each online data frame and feed the badge count.
     */
    private boolean mIsFault = false;
    private boolean mIsWarning = false;
    public boolean mIsLocalConn = false;

    private MqttService mqttService;
    /**
     * Guards mqttService and mMqttReleased, which are used both by the connect thread and by
     * onDestroy on the main thread.
     */
    private final Object mMqttLock = new Object();
    private boolean mMqttReleased;
    /**
     * Set after the first offline frame, so the fragments' offline handling runs once per change
     * from online to offline, not on every offline frame.
     */
    private boolean mIsOffLine;

    /**
     * Main-looper handler for the offline watchdog and the delayed PV refresh; onDestroy clears
     * everything posted to it.
     */
    public Handler pHandler = new Handler(Looper.getMainLooper());


    /**
     * Packs the launch arguments as extras under keys that handleIntent reads. handleIntent also
     * reads uid and device_type, which this method does not put, so those come back as null and
     * the default 2.
     */
    public static void start(Context context, String nickName,
                             String plantId, String plantName, String deviceId, int deviceState) {
        Intent intent = new Intent(context, PowerDeviceActivity.class);
        intent.putExtra("device_name", nickName);
        intent.putExtra("plantId", plantId);
        intent.putExtra("plantName", plantName);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("device_online", deviceState);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .reset()
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        toolbar.setBackgroundResource(R.color.new_light);

    }

    @Override
    public void onClick(View v) {
        // Tab clicks move the pager and set the tab highlight directly; the pager's page listener
        // also calls switchTab.
        if (input.equals(v)) {
            mViewPager.setCurrentItem(0);
            switchTab(0);
        } else if (out == v) {
            mViewPager.setCurrentItem(1);
            switchTab(1);
        } else if (ivSetting == v) {
            Intent intent = new Intent(PowerDeviceActivity.this, PowerSettingActivity.class);
            if (!TextUtils.isEmpty(mNickName)) {
                intent.putExtra("nickName", mNickName);
            }
            intent.putExtra("uid", pUserId);
            intent.putExtra("device_id", mDeviceId);
            // deviceSn falls back to pDeviceSn only when mDeviceId is empty; otherwise the device
            // id is passed as the serial.
            if (TextUtils.isEmpty(mDeviceId)) {
                intent.putExtra("deviceSn", pDeviceSn);
            } else {
                intent.putExtra("deviceSn", mDeviceId);
            }
            // A local connection is reported to the settings screen as status 2, whatever
            // pDeviceStatus holds.
            if (mIsLocalConn) {
                intent.putExtra("deviceStatus", 2);
            } else {
                intent.putExtra("deviceStatus", pDeviceStatus);
            }
            intent.putExtra("device_type", mInfinityDeviceType);
            intent.putExtra("plantId", mPlantId);
            startActivity(intent);
        }
    }

    @Override
    protected PowerDevicePresenter createPresenter() {
        return new PowerDevicePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_device;
    }


    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        ivSetting = findViewById(R.id.iv_setting);
        srlPull = findViewById(R.id.srl_pull);
        ivAlert = findViewById(R.id.iv_alert);
        tvAlertNum = findViewById(R.id.iv_malfunction_num);
        input = findViewById(R.id.input);
        out = findViewById(R.id.out);

        input.setOnClickListener(this);
        out.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivAlert.setOnClickListener(this);
        // Registered before handleIntent starts the broker connection, so MQTT events it triggers
        // reach the subscribers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // handleIntent writes to tvTitle and srlPull, so it must run after they are found above.
        handleIntent();


        mViewPager = findViewById(R.id.view_pager);
        srlPull.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.power_blue)
        );
        srlPull.setProgressViewOffset(false, 100, 200);
        // Needs mViewPager, found just above. It creates both fragments, which handleNetData and
        // the offline watchdog call into.
        handleFragment();
        toolbar.setNavigationOnClickListener(v -> finish());
    }


    @Override
    protected void initData() {
        //监听
        srlPull.setOnRefreshListener(() -> {
            // Pull-to-refresh requests day data and PV info only while the device is online.
            if (pDeviceStatus == 1) {
                presenter.getData04(mDeviceId, CommUtils.getDate());
                presenter.getConvenientInfo(mDeviceId);
            }

        });


    }

    private void handleIntent() {

        if (getIntent() != null) {
            mNickName = getIntent().getStringExtra("device_name");
            tvTitle.setText(mNickName);
            mPlantId = getIntent().getStringExtra("plantId");
            mDeviceId = getIntent().getStringExtra("device_id");
            // Missing extras default to status 0 (offline) and device type 2.
            pDeviceStatus = getIntent().getIntExtra("device_online", 0);
            pUserId = getIntent().getStringExtra("uid");

            mInfinityDeviceType = getIntent().getIntExtra("device_type", 2);
            // Only an online device gets the loading dialog, the broker connection and the initial
            // presenter requests.
            if (pDeviceStatus == 1) {
                srlPull.setEnabled(true);
                showLoading();
                // The broker connection is made off the main thread, and mqttService is assigned
                // there once connected. If onDestroy has already run, the thread unsubscribes
                // itself instead.
                new Thread(() -> {
                    MqttService service = MqttService.Companion.init();
                    service.connectToBroker(mDeviceId);
                    synchronized (mMqttLock) {
                        if (mMqttReleased) {
                            service.unSubscribe();
                        } else {
                            mqttService = service;
                        }
                    }
                }).start();
                // Offline watchdog: unless handleNetData removes it within 30 seconds,
                // runnableNotMessage hides loading and marks the device offline.
                pHandler.postDelayed(runnableNotMessage, 30000);
                presenter.getData03(mDeviceId);
                presenter.getConvenientInfo(mDeviceId);

            }
        }
        LogUtil.d(String.format("title:%s,mPlantId:%s,mDeviceId:%s,pDeviceStatus:%d",
                mNickName, mPlantId, mDeviceId, pDeviceStatus));
    }

    @Override
    public void handleNetData(PowerBean powerBean) {
        LogUtil.i(powerBean.toString());
        // Every frame, online or not, cancels the 30-second watchdog and ends the loading state.
        pHandler.removeCallbacks(runnableNotMessage);
        hideLoading();
        this.pNetData = powerBean;
        if (!powerBean.isOnline()) {
            pDeviceStatus = 0;
            // Repeated offline frames return here. Only the first one after online data resets the
            // fragments, hides the alert icon and clears the badge.
            if (mIsOffLine) {
                return;
            }
            mOutPutFragment.handleOffLine();
            mInPutFragment.handleOffLine();
            mIsOffLine = true;
            ivAlert.setVisibility(View.GONE);

            tvAlertNum.setBadgeNum(0);

            return;
        }

        mIsOffLine = false;
        srlPull.setEnabled(true);
        pDeviceStatus = 1;
        // Any non-zero fault value counts as one entry on the badge.
        mIsFault = powerBean.getFault() > 0;
        //警告情况
        int faultNum = CommUtils.strQuantity(
                CommUtils.intToBit(powerBean.getWarn1())
                        + CommUtils.intToBit(powerBean.getWarn2())
                        + CommUtils.intToBit(powerBean.getWarn3()));
        mWarningNum = faultNum;

        mIsWarning = faultNum > 0;

        // Badge count example: a fault plus 3 warnings gives 4, a fault alone gives 1, 3 warnings
        // alone give 3, and neither hides the icon and sets the badge to 0.
        if (mIsFault && mIsWarning) {
            handleTipsFaultNum(faultNum + 1);
        } else if (mIsFault) {
            handleTipsFaultNum(1);
        } else if (mIsWarning) {
            handleTipsFaultNum(faultNum);
        } else {
            tvAlertNum.setBadgeNum(0);
            ivAlert.setVisibility(View.GONE);
        }

        mInPutFragment.refreshUI();
        mOutPutFragment.refreshUI();

        hideRefreshPull();
    }

    @Override
    public void handleBatteryProtect(PowerBean.Data03Bean data03Bean) {
        // Integer division drops the remainder: a cut-off value of 525 gives 52.
        pBatteryProtectProgress = data03Bean.getUwBatCutOffVolt() / 10;
        showOrHideSmartPv(data03Bean.getFwVersion1());

    }

    private void showOrHideSmartPv(String version) {
        boolean isSmartPv = false;
        if (!TextUtils.isEmpty(version)) {
            if (version.length() >= 2) {
                // Only the last two characters count. A version ending in 04 parses to 4 and
                // enables smart PV, while one ending in 03 does not. Versions shorter than two
                // characters stay false.
                String sub = version.substring(version.length() - 2);
                isSmartPv = Integer.parseInt(sub) > 3;
            }
        }
        mInPutFragment.showOrHideSmartPv(isSmartPv);
        mOutPutFragment.showOrHideSmartPv(isSmartPv);

    }

    @Override
    public int getDeviceType() {
        return mInfinityDeviceType;
    }

    @Override
    public void handlePvInfo(PvBean.DataBean dataBean) {

        mInPutFragment.handlePvInfo(dataBean);
        mOutPutFragment.handlePvInfo(dataBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeviceNameEvent(DeviceNameEvent event) {
        mNickName = event.getNickName();
        tvTitle.setText(event.getNickName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlantIdEvent(PlantEvent event) {
        mPlantId = event.getPlantId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqttDisconnected(MqttEvent event) {
        hideLoading();
        // Code 3 also shows a disconnected toast; every code closes the device activity through
        // ActivityUtils.
        if (event.getCode() == 3) {
            AppToastUtils.toast(getString(R.string.power_已断开连接));
        }
        ActivityUtils.finishDeviceActivity();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqttConnFailure(MqttExceptionEvent event) {
        hideLoading();
        AppToastUtils.toast(getString(R.string.power_连接失败));
        ActivityUtils.finishDeviceActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqttEvent(PowerDataEvent data) {
        // MQTT frames take the same path as presenter data, so they also cancel the offline
        // watchdog.
        handleNetData(data.getPowerBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateBatteryProtectProgress(BatteryEvent event) {
        pBatteryProtectProgress = event.getValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPvEventEvent(RefreshPvEvent event) {
        presenter.getConvenientInfo(mDeviceId);
        // Requests PV info now, and again after 10 seconds through runnableGetConvenientInfo.
        pHandler.postDelayed(runnableGetConvenientInfo, 10 * 1000);
    }

    /**
     * Runs 30 seconds after an online launch if no data frame has arrived. It leaves mIsOffLine
     * false, so a later offline frame still runs the offline reset.
     */
    private Runnable runnableNotMessage = () -> {
        hideLoading();
        pDeviceStatus = 0;
        mOutPutFragment.handleOffLine();
        mInPutFragment.handleOffLine();
    };

    public Runnable runnableGetConvenientInfo = () -> presenter.getConvenientInfo(mDeviceId);

    private void handleTipsFaultNum(int faultNum) {
        // Shows the alert icon only if it is currently gone, then sets the badge to the given
        // count.
        if (ivAlert.getVisibility() == View.GONE) {
            ivAlert.setVisibility(View.VISIBLE);
        }
        tvAlertNum.setBadgeNum(faultNum);
        LogUtil.d("handleTipsFaultNum： isFault=" + mIsFault + "mWarningNum = "
                + mWarningNum + "mIsWarning = " + mIsWarning);
    }

    public void showTime() {
        mOutPutFragment.showTime();
        mInPutFragment.showTime();
    }

    private void handleFragment() {
        mInPutFragment = new InPutFragment();
        mOutPutFragment = new OutPutFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mInPutFragment);
        fragmentList.add(mOutPutFragment);

        // Page order follows the list: index 0 is input and index 1 is output, matching switchTab
        // and the tab clicks.
        DeviceAdapter deviceAdapter = new DeviceAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(deviceAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager opens on the output page.
        mViewPager.setCurrentItem(1);
    }


    private void switchTab(int index) {
        // Indices other than 0 and 1 leave the tab highlight unchanged.
        if (index == 0) {
            input.setSelected(true);
            out.setSelected(false);
        } else if (index == 1) {
            input.setSelected(false);
            out.setSelected(true);
        }
    }

    @Override
    public void showTips(String errMsg) {
        hideRefreshPull();
        // An empty message only stops the refresh spinner, with no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            onToast(errMsg);
        }
    }

    private void hideRefreshPull() {
        if (srlPull != null && srlPull.isRefreshing()) {
            srlPull.setRefreshing(false);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull spinner, so every hideLoading call ends a pending refresh as well.
        hideRefreshPull();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback, including the 30-second watchdog and any pending PV
        // refresh.
        pHandler.removeCallbacksAndMessages(null);
        synchronized (mMqttLock) {
            // The flag is set under the lock. A connect thread that finishes later unsubscribes
            // its own service, and a service that is already assigned is unsubscribed here.
            mMqttReleased = true;
            if (mqttService != null) {
                mqttService.unSubscribe();
            }
        }
        EventBus.getDefault().unregister(this);
    }
}
