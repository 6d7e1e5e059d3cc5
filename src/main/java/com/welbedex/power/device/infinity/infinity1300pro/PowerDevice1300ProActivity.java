/*
 * Shows one power device's screen. Device state (name, serial, online flag, battery-protect value,
 * network data) lives in the presenter. start passes extras that initData copies into the
 * presenter; when the device is online it fetches data, enables pull-to-refresh and calls
 * connectMqtt. EventBus subscriptions feed MQTT data, name changes and PV refresh requests back to
 * the presenter. The view callbacks pass results to the input and output fragments in a two-page
 * ViewPager. EventBus registration in initViews is undone in onDestroy, which unsubscribes MQTT
 * only if the device was online at launch.
 */
package com.welbedex.power.device.infinity.infinity1300pro;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welbedex.eventbus.DeviceNameEvent;
import com.welbedex.eventbus.PowerDataEvent;
import com.welbedex.eventbus.RefreshPvEvent;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.adapter.DeviceAdapter;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.infinity.infinity1300pro.presenter.PowerDevice1300ProPresenter;
import com.welbedex.power.device.infinity.infinity1300pro.view.IPowerDevice1300ProView;
import com.welbedex.power.utils.AntiShake;
import com.welbedex.power.utils.MqttServiceV2;
import com.welbedex.power.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and handles clicks for the two tab labels and the settings icon.
 */
public class PowerDevice1300ProActivity extends BaseActivity<PowerDevice1300ProPresenter> implements IPowerDevice1300ProView, View.OnClickListener {

    TextView input;
    TextView out;
    ViewPager viewPager;

    public InPut1300ProFragment mInPutFragment;
    public OutPut1300ProFragment mOutPutFragment;
    public String mPlantId;

    ImageView ivSetting;

    View statusBarView;
    Toolbar toolbar;
    AppCompatTextView tvTitle;
    MySwipeRefreshLayout srlPull;
    ImageView ivHideHeat;
    LinearLayout llHeatTips;
    TextView tvHeatTime;

    /**
     * Bound to the main looper, so tasks posted here run on the UI thread.
     */
    public Handler pHandler = new Handler(Looper.getMainLooper());


    /**
     * The extra keys must match those read in initData: device_id becomes the presenter's serial,
     * and device_online equal to 1 marks the device as online.
     */
    public static void start(Context context, String device_name, String plant_id, String plantName, String device_id, int device_online) {
        Intent intent = new Intent(context, PowerDevice1300ProActivity.class);
        intent.putExtra("device_name", device_name);
        intent.putExtra("plantId", plant_id);
        intent.putExtra("plantName", plantName);
        intent.putExtra("device_id", device_id);
        intent.putExtra("device_online", device_online);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // reset clears earlier immersion settings before the chain is applied by init; the toolbar
        // is then painted the same colour as the status bar.
        mImmersionBar.reset()
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        toolbar.setBackgroundResource(R.color.new_light);
    }

    @Override
    public void onClick(View view) {
        if (view == input) {
            switchTab(0);
        } else if (view == out) {
            switchTab(1);
        } else if (view == ivSetting) {
            // Returns early when AntiShake.check flags this click for the view id, so repeated
            // taps open no extra settings screens.
            if (AntiShake.check(view.getId())) return;
            Intent intent = new Intent(this, PowerSetting1300ProActivity.class);
            intent.putExtra("device_name", presenter.pDeviceName);
            intent.putExtra("device_sn", presenter.pDeviceSn);
            intent.putExtra("device_state", presenter.pDeviceState);
            intent.putExtra("plantId", mPlantId);
            // Request code 2000 is matched in onActivityResult to read back the battery-protect
            // value.
            startActivityForResult(intent, 2000);
        }
    }

    @Override
    protected PowerDevice1300ProPresenter createPresenter() {
        return new PowerDevice1300ProPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_power_device_1300pro;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        ivSetting = findViewById(R.id.iv_setting);
        srlPull = findViewById(R.id.srl_pull);
        input = findViewById(R.id.input);
        out = findViewById(R.id.out);
        viewPager = findViewById(R.id.view_pager);
        llHeatTips = findViewById(R.id.ll_heat_tips);
        ivHideHeat = findViewById(R.id.iv_hide_heat_tips);
        tvHeatTime = findViewById(R.id.tv_heat_time);
        input.setOnClickListener(this);
        out.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        // Registered here and unregistered in onDestroy; both subscriber methods below run on the
        // main thread.
        EventBus.getDefault().register(this);
        // Creates both fragments; presenter callbacks such as fragmentRefreshUI and
        // handleDeviceOffline dereference them, so these calls need them to exist first.
        initViewPager();
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.power_blue));
        srlPull.setProgressViewOffset(false, 100, 200);
        toolbar.setNavigationOnClickListener(v -> finish());
        // A pull refreshes only when pDeviceState is 1, requesting getData04 and the convenient
        // info again.
        srlPull.setOnRefreshListener(() -> {
            if (presenter.pDeviceState == 1) {
                presenter.getData04();
                presenter.getConvenientInfo(presenter.pDeviceSn);
            }
        });
    }

    @Override
    protected void initData() {
        // With no intent, the presenter fields stay unset and no data is requested.
        if (getIntent() == null)
            return;
        presenter.pDeviceName = getIntent().getStringExtra("device_name");
        presenter.pDeviceSn = getIntent().getStringExtra("device_id");
        presenter.pDeviceState = getIntent().getIntExtra("device_online", 0);
        // Snapshot of the launch state; onDestroy checks it, not the live pDeviceState, when
        // deciding to unsubscribe from MQTT.
        presenter.pFirstDeviceState = presenter.pDeviceState;
        mPlantId = getIntent().getStringExtra("plantId");
        tvTitle.setText(presenter.pDeviceName);

        // Only an online device (state 1) loads data, enables pull-to-refresh and connects MQTT;
        // convenient info is requested in either case.
        if (presenter.pDeviceState == 1) {
            presenter.getData03();
            srlPull.setEnabled(true);
            presenter.connectMqtt();
        }
        presenter.getConvenientInfo(presenter.pDeviceSn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPvEventEvent(RefreshPvEvent event) {
        presenter.getConvenientInfo(presenter.pDeviceSn);
    }

    @Override
    public void handleBatteryProtect(int batteryProtect) {
        // Stored in the presenter so getBatteryProtectValue returns it; a result from the settings
        // screen can later overwrite it.
        presenter.pBatteryProtectProgress = batteryProtect;
    }

    @Override
    public void fragmentRefreshUI() {
        // Both fragments re-read the shared presenter data, so both pages stay current whichever
        // one is visible.
        mInPutFragment.handleData();
        mOutPutFragment.handleData();
    }

    @Override
    public String getDeviceName() {
        // Reads the displayed title, which onEventDeviceNameEvent keeps in step with renames.
        return tvTitle.getText().toString();
    }

    @Override
    public int getDeviceState() {
        return presenter.pDeviceState;
    }

    @Override
    public void stopRefreshing() {
        // The null check covers calls that arrive before initViews has bound the layout.
        if (srlPull != null && srlPull.isRefreshing()) {
            srlPull.setRefreshing(false);
        }
    }

    @Override
    public void showTimeTips() {
        mOutPutFragment.showTimeTips();
        mInPutFragment.showTimeTips();
    }


    @Override
    public String getDeviceSn() {
        return presenter.pDeviceSn;
    }

    @Override
    public void handleDeviceOffline() {
        // Disables pulling, clears the Bluetooth connection flag, hides the heat tips and switches
        // both fragments to their offline display.
        srlPull.setEnabled(false);
        presenter.pIsBleConn = false;
        llHeatTips.setVisibility(View.GONE);
        mInPutFragment.handleOffLine();
        mOutPutFragment.handleOffLine();
    }

    @Override
    public PowerBean getNetData() {
        return presenter.pNetData;
    }

    @Override
    public int getBatteryProtectValue() {
        return presenter.pBatteryProtectProgress;
    }

    @Override
    public void handlePvInfo(PvBean.DataBean data) {
        mInPutFragment.handlePvInfo(data);
        mOutPutFragment.handlePvInfo(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeviceNameEvent(DeviceNameEvent event) {
        // Updates the presenter as well as the title, so the settings screen receives the new
        // name.
        presenter.pDeviceName = event.getNickName();
        tvTitle.setText(event.getNickName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqttEvent(PowerDataEvent event) {
        // Each MQTT payload is passed to the presenter and followed by a fresh convenient-info
        // request.
        presenter.handleNetData(event.getPowerBean());
        presenter.getConvenientInfo(presenter.pDeviceSn);
    }

    private void initViewPager() {
        mInPutFragment = new InPut1300ProFragment();
        mOutPutFragment = new OutPut1300ProFragment();

        // Page order is fixed: index 0 is input and index 1 is output, matching the indices used
        // by switchTab and onClick.
        List<Fragment> data = new ArrayList<>();
        data.add(mInPutFragment);
        data.add(mOutPutFragment);
        DeviceAdapter adapter = new DeviceAdapter(getSupportFragmentManager(), data);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab labels in step when the user swipes between pages.
                switchTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the output page. Because the listener is already attached, the move from 0 to 1
        // fires onPageSelected, which calls switchTab(1) and selects the out label. Its own
        // setCurrentItem(1) then targets the current page, so the call does not loop.
        viewPager.setCurrentItem(1);
    }

    private void switchTab(int index) {
        // An index other than 0 or 1 leaves both labels unchanged but is still passed to the
        // pager.
        if (index == 0) {
            input.setSelected(true);
            out.setSelected(false);
        } else if (index == 1) {
            input.setSelected(false);
            out.setSelected(true);
        }
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the settings request updates the value; if the extra is
        // absent, it falls back to 0.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            presenter.pBatteryProtectProgress = data.getIntExtra("batteryValue", 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        presenter.onDestroy();
        // Unsubscribes only when the device was online at launch, the only case in which initData
        // called connectMqtt.
        if (presenter.pFirstDeviceState == 1) {
            MqttServiceV2.Companion.getInstance().unSubscribe();
        }
        EventBus.getDefault().unregister(this);
    }
}
