/*
 * Shows one device's live data on two swipeable pages: an input page and an output page. Intent
 * extras are copied into fields on the presenter. The activity and the presenter both read and
 * write that presenter state, and the settings and battery screens receive it in their intents.
 * When the device starts online, the screen loads data, fetches PV info and connects MQTT. MQTT,
 * rename and PV-refresh events arrive on the main thread through EventBus. Results come back
 * through the view callbacks and are passed on to both fragments. The fragments are created while
 * the views are set up, so the callbacks that use them only work after that.
 */
package com.welbedex.power.device.infinity.infinity2000;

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

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.eventbus.DeviceNameEvent;
import com.welbedex.eventbus.PowerDataEvent;
import com.welbedex.eventbus.RefreshPvEvent;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.adapter.DeviceAdapter;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.infinity.infinity2000.presenter.PowerDevice2000Presenter;
import com.welbedex.power.device.infinity.infinity2000.view.IPowerDevice2000View;
import com.welbedex.power.utils.AntiShake;
import com.welbedex.power.utils.MqttServiceV2;
import com.welbedex.power.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerDevice2000Activity extends BaseActivity<PowerDevice2000Presenter> implements IPowerDevice2000View, View.OnClickListener {

    public Handler pHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the launching intent and passed on to the settings screen.
     */
    public String mPlantId;
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    ImageView ivSetting;
    MySwipeRefreshLayout srlPull;
    TextView input, out;
    /**
     * Both fragments are created in initViewPager, and many callbacks below call them without a
     * null check.
     */
    public InPut2000Fragment mInPutFragment;
    public OutPut2000Fragment mOutPutFragment;
    ViewPager viewPager;
    LinearLayout llHeatTips;
    ImageView ivHideHeat;
    TextView tvHeatTime;

    /**
     * The serial number goes under "device_id" and the online flag under "device_online", which
     * are the keys initData reads. No "device_type" extra is added, so the type becomes 0 when the
     * screen is opened this way.
     */
    public static void start(Context context, String name, String plantId, String plantName, String snCode, int type) {
        Intent intent = new Intent(context, PowerDevice2000Activity.class);
        intent.putExtra("device_name", name);
        intent.putExtra("plantId", plantId);
        intent.putExtra("plantName", plantName);
        intent.putExtra("device_id", snCode);
        intent.putExtra("device_online", type);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar gets the same colour as the status bar so the two look like one header.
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
        // The two tab labels and the pager stay in step through switchTab.
        if (view == input) {
            switchTab(0);
        } else if (view == out) {
            switchTab(1);
        } else if (view == ivSetting) {
            // AntiShake.check returns true for a repeated click on the same view id, and that
            // click is ignored.
            if (AntiShake.check(view.getId()))    //判断是否多次点击
                return;
            Intent intent = new Intent(this, PowerSetting2000Activity.class);
            intent.putExtra("device_name", presenter.pDeviceName);
            intent.putExtra("device_sn", presenter.pDeviceSn);
            intent.putExtra("device_state", presenter.pDeviceState);
            intent.putExtra("device_type", presenter.pDeviceType);
            intent.putExtra("plantId", mPlantId);
            // Request code 2000 is the one onActivityResult handles, where it reads back the
            // low-battery protection value.
            startActivityForResult(intent, 2000);
        }

    }

    @Override
    protected PowerDevice2000Presenter createPresenter() {
        return new PowerDevice2000Presenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_device_2000;
    }

    @Override
    protected void initViews() {

        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        ivSetting = findViewById(R.id. iv_setting);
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
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        initViewPager();

        //设置下拉刷新组件的颜色
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.power_blue));
        // The refresh spinner starts 100 px from the top and settles at 200 px.
        srlPull.setProgressViewOffset(false, 100, 200);

        toolbar.setNavigationOnClickListener(v -> finish());
        // When the device is offline nothing is requested here. stopRefreshing is the callback
        // that hides the spinner.
        srlPull.setOnRefreshListener(() -> {
            //只有在线时进行刷新操作
            if (presenter.pDeviceState == 1) {
                presenter.getData04();
                presenter.getConvenientInfo(presenter.pDeviceSn);
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            presenter.pDeviceName = getIntent().getStringExtra("device_name");
            presenter.pDeviceSn = getIntent().getStringExtra("device_id");
            //设置传入时的参数 用于订阅和退出时取消订阅
            presenter.pDeviceState = getIntent().getIntExtra("device_online", 0);
            // The entry state is kept separately from pDeviceState, which can change later.
            // onDestroy uses it to cancel the MQTT subscription only if initData started one.
            presenter.pFirstDeviceState = presenter.pDeviceState;
            presenter.pDeviceType = getIntent().getIntExtra("device_type", 0);
            mPlantId = getIntent().getStringExtra("plantId");
            tvTitle.setText(presenter.pDeviceName);
            //设备在线时进入获取数据并开始订阅 否则只展示不开始订阅
            if (presenter.pDeviceState == 1) {
                presenter.getData03();
                presenter.getConvenientInfo(presenter.pDeviceSn);
                srlPull.setEnabled(true);
                presenter.connectMqtt();  //连接mqtt
            }
        }
    }


    //收到刷新PV事件时重新请求PV信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPvEventEvent(RefreshPvEvent event) {
        // Requests PV info again for the current serial number; the result arrives through
        // handlePvInfo.
        presenter.getConvenientInfo(presenter.pDeviceSn);
    }

    @Override
    public void handleBatteryProtect(int value) {
        presenter.pBatteryProtectProgress = value;
    }

    @Override
    public void fragmentRefreshUI() {
        mInPutFragment.handleData();
        mOutPutFragment.handleData();
    }

    @Override
    public String getDeviceName() {
        // Reads the title text, which the rename event keeps up to date.
        return tvTitle.getText().toString();
    }

    @Override
    public int getDeviceState() {
        return presenter.pDeviceState;
    }

    @Override
    public void stopRefreshing() {
        // Only clears the spinner if it is showing, so calling this when no refresh is running
        // does nothing.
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
        // Going offline turns off pull-to-refresh, clears the BLE-connected flag, hides the heat
        // tips and tells both pages.
        srlPull.setEnabled(false);
        presenter.pIsBleConn = false;//设置为离线
        llHeatTips.setVisibility(View.GONE);
        mInPutFragment.handleOffLine();
        mOutPutFragment.handleOffLine();
    }

    @Override
    public int getDeviceType() {
        return presenter.pDeviceType;
    }

    @Override
    public PowerBean getNetData() {
        return presenter.pNetData;
    }

    @Override
    public int getBatteryProtectValue() {
        return presenter.pBatteryProtectProgress;
    }

    /**
     * 跳转到电池数量页面
     */
    @Override
    public void toBatteryQuantity() {
        // Blocked only when the device is offline and there is also no BLE link. For example,
        // state 0 with pIsBleConn true continues to the pack-count check.
        if (getDeviceState() == 0 && !presenter.pIsBleConn) {
            AppToastUtils.toast(getString(R.string.m设备离线));
            return;
        }
        // A pack count of 0 on the output page means there are no batteries to show.
        if (mOutPutFragment.mEbmPackQuantity == 0) {
            AppToastUtils.toast(getString(R.string.power_未连接任何电池));
            return;
        }
        Intent intent = new Intent(this, BatteryQuantity2000Activity.class);
        intent.putExtra("device_name", presenter.pDeviceName);
        intent.putExtra("device_sn", presenter.pDeviceSn);
        intent.putExtra("device_state", presenter.pDeviceState);
        // Network data is attached only when the device is online and data exists. Otherwise the
        // battery screen gets just the name, serial and state.
        if (getNetData() != null && presenter.pDeviceState == 1) { //在线并且有网络数据时
            intent.putExtra("powerNetData", getNetData());
        }
        startActivityForResult(intent, 1500);
    }


    /**
     * 将PV信息交给输入和输出页面处理
     */
    @Override
    public void handlePvInfo(PvBean.DataBean dataBean) {
        mInPutFragment.handlePvInfo(dataBean);
        mOutPutFragment.handlePvInfo(dataBean);
    }

    /**
     * 重命名 之后进行页面同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeviceNameEvent(DeviceNameEvent evenBus) {
        // Both the presenter name, which is used in outgoing intents, and the title are updated,
        // so getDeviceName matches as well.
        presenter.pDeviceName = evenBus.getNickName();
        tvTitle.setText(evenBus.getNickName());
    }

    //接收到mqtt订阅的数据并解析
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqttEvent(PowerDataEvent evenBus) {
        // Every MQTT message is parsed by the presenter first and then triggers a fresh PV
        // request.
        presenter.handleNetData(evenBus.getPowerBean());
        //请求PV数据
        presenter.getConvenientInfo(presenter.pDeviceSn);
    }

    private void initViewPager() {
        mInPutFragment = new InPut2000Fragment();
        mOutPutFragment = new OutPut2000Fragment();
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(mInPutFragment);
        mFragmentList.add(mOutPutFragment);
        // The list order sets the page indices: 0 is input and 1 is output, which is what
        // switchTab expects.
        DeviceAdapter mAdapter = new DeviceAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab highlight. The setCurrentItem inside switchTab then
                // targets the page already shown, so it does not fire this callback again.
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0. Moving to 1 calls onPageSelected(1), then switchTab(1), so
        // the output tab starts highlighted.
        viewPager.setCurrentItem(1);
    }

    /**
     * An index other than 0 or 1 leaves the tab highlight unchanged but is still passed to the
     * pager.
     */
    private void switchTab(int index) {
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
        // Only the settings result (2000) is handled here. If the value is missing, protection
        // falls back to 0.
        switch (requestCode) {
            case 2000:
                if (resultCode == RESULT_OK) {
                    //获取低电量保护的值
                    presenter.pBatteryProtectProgress = data.getIntExtra("batteryValue", 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading indicator is hidden and the presenter cleaned up before the MQTT
        // subscription is dropped.
        hideLoading();
        presenter.onDestroy();
        // The singleton is unsubscribed only when the screen was entered online, matching the
        // connectMqtt call in initData.
        if (presenter.pFirstDeviceState == 1) {
            MqttServiceV2.Companion.getInstance().unSubscribe();
        }
        //解绑EventBus
        EventBus.getDefault().unregister(this);
    }
}
