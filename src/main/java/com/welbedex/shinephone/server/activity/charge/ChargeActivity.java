/*
 * Shows one charging pile, picked by the "device_id" extra, along with the live state of its
 * selected connector. Data comes in as a chain: the list reply picks the matching pile,
 * refreshChargingUI rebuilds the connector tabs and asks for the charge mode, the mode reply fills
 * chargeModeBean and then asks for the gun data, and the gun reply chooses which ChargeStatus view
 * sits in chargeContent. Presenter results come back through the ChargeView callbacks, while
 * EventBus events, tab changes, handler callbacks and two CustomTimers restart the chain. Two view
 * models separately drive the CT power panel inside the state view and the safety dialog.
 */
package com.welbedex.shinephone.server.activity.charge;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ChargeConfig;
import com.welbedex.shinephone.eventbus.FreshCharge;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargingSetActivity;
import com.welbedex.shinephone.server.activity.smarthome.ConnetWiFiActivity;
import com.welbedex.shinephone.server.activity.smarthome.WifiSetGuideActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel.ChargeViewModel;
import com.welbedex.shinephone.server.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.server.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.server.bean.eventbus.MsgEditdeviceStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.server.bean.smarthome.Price;
import com.welbedex.shinephone.server.charge.ChargeStatus;
import com.welbedex.shinephone.server.charge.ChargeStatusCharging;
import com.welbedex.shinephone.server.charge.ChargeStatusException;
import com.welbedex.shinephone.server.charge.ChargeStatusFinish;
import com.welbedex.shinephone.server.charge.ChargeStatusIdle;
import com.welbedex.shinephone.server.charge.ChargeStatusLoading;
import com.welbedex.shinephone.server.charge.ChargeStatusPreparing;
import com.welbedex.shinephone.server.charge.ChargeStatusReservation;
import com.welbedex.shinephone.server.charge.ChargeStatusSuspendedEV;
import com.welbedex.shinephone.server.charge.ChargeStatusSuspendedEVSE;
import com.welbedex.shinephone.server.charge.ChargeStatusUnavailable;
import com.welbedex.shinephone.server.charge.dialog.SafetyDialog;
import com.welbedex.shinephone.server.charge.viewmodel.SafetyViewModel;
import com.welbedex.shinephone.server.handler.BaseHandlerCallBack;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.CustomTimer;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends NewBaseActivity<ChargePresenter> implements ChargeView, Toolbar.OnMenuItemClickListener, BaseHandlerCallBack, TabLayout.OnTabSelectedListener {

    /**
     * Request code checked in onActivityResult. A RESULT_OK result under this code must carry a
     * "preset" JSON string, which is parsed into chargePresetBean and passed to the current state.
     */
    public static final int REQUEST_PRESET_CODE = 100;

    AppCompatTextView tvTitle;
    Toolbar toolbar;
    LinearLayout headerView;
    Group gpData;
    TabLayout tabTitle;
    LinearLayout chargeContent;
    SwipeRefreshLayout srlPull;
    SwipeRefreshLayout srlPull2;
    LinearLayout llModelTips;
    /**
     * Currency symbol of the pile. refreshChargingUI overwrites it only when the pile's symbol is
     * non-empty, so it otherwise keeps its last value, starting from "".
     */
    private String moneyUnit = "";
    /**
     * Connector number, counted from 1. onTabSelected derives it as tab position + 1, and every
     * mode and gun request sends it with the pile's chargeId.
     */
    private int gunId = 1;
    /**
     * Status string of the view now shown. "None" maps to the loading view. chargingun compares
     * each new status with it to choose between updating the current state in place and building a
     * new state view.
     */
    private String currenStatus = "None";
    /**
     * Handler for the current status that supplies the content view. switchState replaces it
     * whenever the status changes, and onDestroy clears it.
     */
    private ChargeStatus state = null;
    /**
     * Null until a list reply contains an entry whose chargeId equals devId. Most request paths
     * dereference it, and several of them sit inside try/catch blocks for exactly that reason.
     */
    public ChargingBean.DataBean mCurrentPile;
    public GunBean mCurrentGunBean;
    /**
     * A single instance that each successful mode reply overwrites field by field. Its JSON is
     * handed to ChargeOffPeakActivity from the safety dialog.
     */
    private ChargeModeBean chargeModeBean = new ChargeModeBean();
    /**
     * Preset returned by a launched screen. It is dropped (set to null on both the field and the
     * state) whenever the status changes.
     */
    private ChargePresetBean chargePresetBean;
    private String chargeMode = "";
    /**
     * True once the user closes the mode tip. While true, showBasicParam keeps the tip hidden. A
     * FreshListMsg with key "G_ChargerMode" resets it so the tip can appear again.
     */
    private boolean isClose = false;
    private String devId;
    /**
     * Taken from the basic parameters in showBasicParam. It stays false until those parameters
     * have arrived.
     */
    private boolean isSupportPL;
    /**
     * Short burst timer started by ChargeStartFreshMsg. It polls the charge mode a few times and
     * then destroys itself.
     */
    private CustomTimer mOperaterTimer;
    /**
     * Timer that polls the charge mode every minute. onPause pauses it and onResume resumes it,
     * and onDestroy destroys it.
     */
    private CustomTimer mFreshTimer;
    private SafetyViewModel safetyViewModel;
    /**
     * Number of mode requests the burst timer has made. stopOperaterTimer resets it to 0.
     */
    int taskRunTimes = 0;

    /**
     * Wall-clock time of the last onResume. A value of 0 means no visit is currently being timed.
     */
    private long timeLong = 0;
    private int timer = 0;

    /**
     * Returns the flag as last set by showBasicParam.
     */
    public boolean isSupportPL() {
        return isSupportPL;
    }

    /**
     * Starts this screen for one pile. initData reads the id back from the same "device_id" extra.
     */
    public static void start(Context context, String devId) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("device_id", devId);
        context.startActivity(intent);
    }


    @Override
    protected void findViewByIdReplaceButterKnife() {
        // Binds only the views of the fixed layout. The CT power views live inside each state
        // view, so initCTPowerView binds them again every time the state view is replaced.
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        headerView = findViewById(R.id.headerView);
        gpData = findViewById(R.id.gp_data);
        tabTitle = findViewById(R.id.tab_title);
        chargeContent = findViewById(R.id.charge_content);
        srlPull = findViewById(R.id.srl_pull);
        srlPull2 = findViewById(R.id.srl_pull2);
        llModelTips = findViewById(R.id.ll_mode_tips);
    }

    @Override
    protected ChargePresenter createPresenter() {
        // Registers here so the subscription exists before initViews and initData run. The
        // presenter receives this activity both as its context and as its view.
        EventBus.getDefault().register(this);
        return new ChargePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_pile;
    }

    @Override
    protected void initViews() {
        initViewModels();
        toolbar.setNavigationIcon(R.drawable.icon_return);
        // Back navigation tells other screens to refresh through FreshCharge, then returns to
        // MainActivity. FLAG_ACTIVITY_CLEAR_TOP clears the screens above it.
        toolbar.setNavigationOnClickListener((v) -> {
            EventBus.getDefault().post(new FreshCharge());
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        tvTitle.setText(R.string.充电桩);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.setOnMenuItemClickListener(this);

        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        tabTitle.addOnTabSelectedListener(this);
        // Closing the tip records the choice in isClose, so later showBasicParam calls do not show
        // it again.
        llModelTips.setOnClickListener(v -> {
            isClose = true;
            llModelTips.setVisibility(View.GONE);
        });

    }

    private void initViewModels() {
        chargeViewModel = new ViewModelProvider(this).get(ChargeViewModel.class);
        // Pair.first carries the meter power and Pair.second carries an error, which is null on
        // success.
        chargeViewModel.getMeterPowerLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                if (lottie_ct_power != null) {
                    if (result.second == null) { // 请求接口成功， 更新UI
                        // In click mode, each successful reply schedules another request 1000 ms
                        // later, so the reading keeps refreshing about once a second. The loop
                        // stops when a request fails or when a second click sets the flag to
                        // false.
                        if (isClickToRefreshCTPower) { // 点击动画触发
                            autoRefreshCTPower(1000);
                        } else // 自动请求触发
                            lottie_ct_power.setVisibility(View.VISIBLE);
                        tv_ct_power.setText(String.valueOf(result.first));
                    } else { // 请求接口失败， 隐藏UI
                        // Failures hide the panel only in auto mode. After a click, the expanded
                        // panel is left as it was.
                        if (!isClickToRefreshCTPower) {
                            lottie_ct_power.setVisibility(View.GONE);
                            cl_ct_power.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // SafetyViewModel is built through NewInstanceFactory, while ChargeViewModel uses the
        // default factory.
        safetyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SafetyViewModel.class);
        safetyViewModel.getShowSafetyDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                // The Boolean is unboxed here, and only true opens the dialog.
                if (isShow)
                    showSafetyDialog();
            }
        });

    }

    private void autoRefreshCTPower(int mills) {
        // Posting on the animation view runs the request on the main thread after the delay.
        lottie_ct_power.postDelayed(new Runnable() {
            @Override
            public void run() {
                chargeViewModel.getMeterPower(devId);
            }
        }, mills);
    }

    @Override
    protected void initData() {
        // The pile id chosen by the caller. When it is empty, the screen skips loading and shows
        // the empty page.
        devId = getIntent().getStringExtra("device_id");
        if (!TextUtils.isEmpty(devId)) {
            // currenStatus is still "None" at this point, so switchState installs the loading view
            // while the first list request is in flight.
            switchState(currenStatus); //开始显示转圈
            View view = state.getView();
            chargeContent.removeAllViews();
            // -1 and -1 are MATCH_PARENT for both width and height.
            chargeContent.addView(view, -1, -1);
            initCTPowerView(view);
            presenter.freshData();
        } else {
            // With no device id, only the empty page with srlPull2 is shown, and pulling it
            // retries the list request.
            gpData.setVisibility(View.GONE);
            srlPull2.setVisibility(View.VISIBLE);
        }
        //设置下拉刷新
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        srlPull.setOnRefreshListener(() -> {
            // With no pile matched yet, there is no id to refresh, so the spinner is simply
            // stopped.
            if (mCurrentPile == null) {
                srlPull.setRefreshing(false);
            } else {
                // Refreshes the configuration and the gun data directly, skipping the list and
                // mode steps.
                presenter.getConfig(mCurrentPile.getChargeId());
                presenter.freshChargingGun(mCurrentPile.getChargeId(), gunId);
            }
        });
        srlPull2.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        // The empty page retries from the top of the chain with a full list reload.
        srlPull2.setOnRefreshListener(() -> presenter.freshData());
        // Starts even when devId is empty. If mCurrentPile is still null when a tick fires, the
        // resulting exception is caught and printed inside the task.
        startFreshTimer();
        chargeViewModel.getMeterPower(devId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Start of a timed visit, which onPause closes.
        timeLong = System.currentTimeMillis();

        // Resumes the minute timer only if onPause paused it.
        if (mFreshTimer != null && mFreshTimer.isPause()) {
            mFreshTimer.timerRuning();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (timeLong != 0) {
            // The cast applies to the millisecond difference before the division, so 95,400 ms is
            // logged as 95 seconds. Both counters are then zeroed so the next visit starts fresh.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_4_3", "time_4_3", timer);
            timeLong = 0;
            timer = 0;
        }

        // Pauses polling while the screen is not in the foreground.
        if (mFreshTimer != null && !mFreshTimer.isPause()) {
            mFreshTimer.timerPause();
        }

    }

    LottieAnimationView lottie_ct_power;
    ConstraintLayout cl_ct_power;
    TextView tv_ct_power;
    private boolean isClickToRefreshCTPower;
    private ChargeViewModel chargeViewModel;


    /**
     * Called after every state view swap, because each new view carries its own copies of these
     * widgets. A state view without the animation view leaves the fields null and attaches no
     * listeners.
     */
    public void initCTPowerView(View chargeView) {
        lottie_ct_power = chargeView.findViewById(R.id.lottie_ct_power);
        cl_ct_power = chargeView.findViewById(R.id.cl_ct_power);
        tv_ct_power = chargeView.findViewById(R.id.tv_ct_power);
        if (lottie_ct_power == null) return;
        lottie_ct_power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while the animation is playing.
                if (lottie_ct_power.isAnimating()) return;
                // Progress 0 means collapsed: play the animation, enter click mode and request a
                // reading. Any other progress collapses it: leave click mode, rewind the animation
                // and hide the panel.
                if (lottie_ct_power.getProgress() == 0.0f) {
                    lottie_ct_power.playAnimation();
                    isClickToRefreshCTPower = true;
                    chargeViewModel.getMeterPower(devId);
                } else {
                    isClickToRefreshCTPower = false;
                    lottie_ct_power.setProgress(0);
                    cl_ct_power.setVisibility(View.GONE);
                }
            }
        });

        lottie_ct_power.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel becomes visible only when the expand animation finishes, not when the
                // reading arrives.
                cl_ct_power.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // A fresh view starts in auto mode. Its first reading either shows the animation icon on
        // success or hides both views on failure.
        isClickToRefreshCTPower = false;
        chargeViewModel.getMeterPower(devId);
    }

    /**
     * 开始定时刷新充电模式，最多执行几次后自动停止
     */
    private void startOperaterTimer(long period) {
        // Stopping first destroys any running burst and resets taskRunTimes, so each event starts
        // a new count. The message's period and 300 are passed to CustomTimer as its timing
        // arguments.
        stopOperaterTimer();
        mOperaterTimer = new CustomTimer(() -> {
            if (TextUtils.isEmpty(currenStatus)) {
                return;
            }
            try {
                // Ticks with count 0 through 3 each send a request, which is four requests in
                // total. The tick that sees 4 destroys the timer.
                if (taskRunTimes <= 3) {
                    presenter.getChargeMode(mCurrentPile.getChargeId(), gunId);
                    taskRunTimes++;
                } else {
                    mOperaterTimer.timerDestroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, period, 300);
        mOperaterTimer.timerStart();
    }


    /**
     * Resets the counter together with destroying the timer, so a later start gets its full four
     * requests.
     */
    private void stopOperaterTimer() {
        taskRunTimes = 0;
        if (mOperaterTimer != null) {
            mOperaterTimer.timerDestroy();
            mOperaterTimer = null;
        }
    }

    //启动定时刷新充电模式
    private void startFreshTimer() {
        // A null mCurrentPile inside the task throws, and the exception is caught and printed, so
        // the timer keeps running.
        mFreshTimer = new CustomTimer(() -> {
            try {
                presenter.getChargeMode(mCurrentPile.getChargeId(), gunId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 60 * 1000L, 60 * 1000);

        mFreshTimer.timerStart();
    }

    //取消定时刷新
    private void stopFreshTimer() {
        if (mFreshTimer != null) {
            mFreshTimer.timerDestroy();
            mFreshTimer = null;
        }
    }

    /**
     * 刷新列表成功
     */
    @Override
    public void chargeFreshData(String response) {
        // Stops both spinners first, whichever one triggered the load.
        if (srlPull != null) srlPull.setRefreshing(false);
        if (srlPull2 != null) srlPull2.setRefreshing(false);
        try {
            // 代表网络请求成功，但是数据不一定有
            List<ChargingBean.DataBean> data = new ArrayList<>();
            JSONObject object = new JSONObject(response);
            // getInt throws when "code" is missing or not a number, and the catch below then shows
            // the empty page.
            if (object.getInt("code") == 0) {
                ChargingBean noramlBean = new Gson().fromJson(response, ChargingBean.class);
                if (noramlBean != null) {
                    data = noramlBean.getData();
                    if (data == null) data = new ArrayList<>();
                    ChargingBean.DataBean bean;
                    for (int i = 0; i < data.size(); i++) {
                        bean = data.get(i);
                        // Entries up to and including the match get devType 1. The loop stops at
                        // the first entry whose chargeId equals devId, so later entries are left
                        // untouched.
                        bean.setDevType(1);
                        bean.setName(bean.getName());
                        if (bean.getChargeId().equals(devId)) {
                            mCurrentPile = bean;  // 数据中一定要有用户点击了进来设备对应的数据
                            break;
                        }
                    }
                }
            } else if (object.optInt("code") == 501) {
                SmartHomeUtil.loginCharge(ChargeActivity.this);
            }
            // Any non-empty list shows the data group. If no entry matched and mCurrentPile is
            // still null, refreshChargingUI throws and the catch shows the empty page.
            if (data.size() > 0) {
                gpData.setVisibility(View.VISIBLE);
                srlPull2.setVisibility(View.GONE);
                refreshChargingUI();
            } else {
                gpData.setVisibility(View.GONE);
                srlPull2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (srlPull != null) srlPull.setRefreshing(false);
            if (srlPull2 != null) srlPull2.setRefreshing(false);
            gpData.setVisibility(View.GONE);
            srlPull2.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }


    /**
     * 数据请求失败
     */
    @Override
    public void chargeFreshDataError() {
        // Network failure shows the empty page, from which srlPull2 can retry.
        if (srlPull != null) srlPull.setRefreshing(false);
        if (srlPull2 != null) srlPull2.setRefreshing(false);
        gpData.setVisibility(View.GONE);
        srlPull2.setVisibility(View.VISIBLE);
    }

    @Override
    public void chargeMode(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The code is read as a string with default "1", so a missing code counts as a failure
            // rather than throwing.
            String code = object.optString("code", "1");
            if ("0".equals(code)) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    // Each missing field falls back to a fixed default, for example "pvLinkage"
                    // for mode and "unlocked" for elockstate.
                    chargeModeBean.setMode(data.optString("mode", "pvLinkage"));
                    chargeModeBean.setElockstate(data.optString("elockstate", "unlocked"));
                    chargeModeBean.setChargeId(data.optString("chargeId", "CP1001_1"));
                    chargeModeBean.setConnectorId(data.optString("connectorId", "1"));
                    chargeModeBean.setCtime(data.optString("ctime", "0"));
                    chargeModeBean.setBoost(data.optString("boost", "0"));
                    chargeModeBean.setImportGrid(data.optString("importGrid", ""));
                    chargeModeBean.setBoostType(data.optString("boostType", "smart"));
                    chargeModeBean.setConfig(data.optString("config", ""));
                    chargeModeBean.setUserId(data.optString("userId", ""));
                    chargeModeBean.setCid(data.optString("cid", "0"));
                    chargeModeBean.setG_PeriodTime(data.optString("G_PeriodTime", ""));
                    JSONArray priceArray = data.optJSONArray("price");
                    List<Price> prices = new ArrayList<>();
                    // The price list is replaced only when the reply has a "price" array.
                    // Otherwise the previous list stays on the bean.
                    if (priceArray != null) {
                        for (int i = 0; i < priceArray.length(); i++) {
                            JSONObject priceObject = priceArray.optJSONObject(i);
                            Price price = new Price();
                            price.setPrice(priceObject.optString("price", "0"));
                            price.setName(priceObject.optString("name", ""));
                            price.setTime(priceObject.optString("time", ""));
                            prices.add(price);
                        }
                        chargeModeBean.setPrice(prices);
                    }
                    // The gun request is sent only after the mode is stored, so the state receives
                    // the fresh mode together with the gun data.
                    presenter.freshChargingGun(mCurrentPile.getChargeId(), gunId);
                }
            } else if ("501".equals(code)) {//需要重新登录
                SmartHomeUtil.loginCharge(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chargeModeError() {
        //获取充电模式失败，仍然刷新充电枪数据
        presenter.freshChargingGun(mCurrentPile.getChargeId(), gunId);
    }

    @Override
    public void showBasicParam(PileSetBean pileSetBean) {
        // Mode "2" shows the tip (unless closed) and disables the controls of the idle, preparing
        // and charging states. Other states receive none of these settings.
        chargeMode = pileSetBean.getData().getG_ChargerMode();
        boolean isSupportLoadBalancing = pileSetBean.getData().getIsSupportLoadBalancing();
        boolean isSupportLowRateMode = pileSetBean.getData().getIsSupportLowRateMode();

        if ("2".equals(chargeMode) && !isClose) {
            llModelTips.setVisibility(View.VISIBLE);
        } else {
            llModelTips.setVisibility(View.GONE);
        }
        if (state instanceof ChargeStatusIdle) {
            ((ChargeStatusIdle) state).setEnable(!"2".equals(chargeMode));
            ((ChargeStatusIdle) state).isSupportLowRateMode(isSupportLowRateMode);
            ((ChargeStatusIdle) state).isSupportLoadBalancing(isSupportLoadBalancing);
            ((ChargeStatusIdle) state).showConnetectMode(pileSetBean.getData());
        } else if (state instanceof ChargeStatusPreparing) {
            ((ChargeStatusPreparing) state).setEnable(!"2".equals(chargeMode));
            ((ChargeStatusPreparing) state).isSupportLowRateMode(isSupportLowRateMode);
            ((ChargeStatusPreparing) state).isSupportLoadBalancing(isSupportLoadBalancing);
            ((ChargeStatusPreparing) state).showConnetectMode(pileSetBean.getData());
        } else if (state instanceof ChargeStatusCharging) {
            ((ChargeStatusCharging) state).setEnable(!"2".equals(chargeMode));
            ((ChargeStatusCharging) state).isSupportLowRateMode(isSupportLowRateMode);
            ((ChargeStatusCharging) state).isSupportLoadBalancing(isSupportLoadBalancing);
            ((ChargeStatusCharging) state).showConnetectMode(pileSetBean.getData());
        }

        // Stored last, after the state has been updated.
        isSupportPL = pileSetBean.getData().isSupportPL();
    }

    @Override
    public void chargingun(String response, String connectorId) {
        // Stops both spinners, since a pull on srlPull ends with this reply.
        if (srlPull != null) srlPull.setRefreshing(false);
        if (srlPull2 != null) srlPull2.setRefreshing(false);

        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 0) {
                GunBean noramlBean = new Gson().fromJson(response, GunBean.class);
                if (noramlBean != null) {
                    GunBean.DataBean data = noramlBean.getData();
                    mCurrentGunBean = noramlBean;
                    // A code 0 reply without data is shown as the unavailable view, and that
                    // status is recorded in currenStatus.
                    if (data == null) {
                        switchState("Unavailable");
                        chargeContent.removeAllViews();
                        View view = state.getView();
                        chargeContent.addView(view);
                        initCTPowerView(view);
                        currenStatus = "Unavailable";
                    } else {
                        // Stamps the connector id passed with the reply onto the gun data.
                        noramlBean.getData().setConnectorId(String.valueOf(connectorId));
                        data.setConnectorId(String.valueOf(connectorId));
                        String status = data.getStatus();
                        // Same status with an existing state: only the data and mode are pushed
                        // into the current view. Any change rebuilds the view, clears the preset,
                        // stops the burst polling and posts MsgEditdeviceStatusBean.
                        if (status.equals(currenStatus) && state != null) {
                            state.setChargeInfo(mCurrentPile, mCurrentGunBean);
                            state.setChargeMode(chargeModeBean);
                        } else {
                            switchState(status);
                            chargePresetBean = null;
                            state.setPreset(null);
                            chargeContent.removeAllViews();
                            View view = state.getView();
                            chargeContent.addView(view);
                            initCTPowerView(view);
                            state.setChargeInfo(mCurrentPile, mCurrentGunBean);
                            state.setChargeMode(chargeModeBean);
                            currenStatus = status;
                            // A status change ends the burst polling started by
                            // ChargeStartFreshMsg.
                            stopOperaterTimer();
                            EventBus.getDefault().post(new MsgEditdeviceStatusBean());
                        }
                    }
                    // Every gun reply that carries a bean is followed by a configuration request
                    // for the pile.
                    presenter.getConfig(mCurrentPile.getChargeId());
                }
                // Asked after every code 0 reply, whether or not it contained a bean.
                requestSafetyDialog();
            } else if (object.optInt("code") == 501) {
                SmartHomeUtil.loginCharge(ChargeActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The safety check is made only when the logged-in user has a non-empty country.
     */
    private void requestSafetyDialog() {
        String country = "";
        if (Cons.userBean != null) {
            country = Cons.userBean.getCounrty();
        }
        if (!TextUtils.isEmpty(country))
            safetyViewModel.getIsShowSafetyDialog(mCurrentPile.getChargeId(), country);
    }

    private void showSafetyDialog() {
        // The dialog's callback hands the current mode, pile and gun bean as JSON extras to
        // ChargeOffPeakActivity.
        SafetyDialog.show(getSupportFragmentManager(), new SafetyDialog.JumpToLowRateSetPage() {
            @Override
            public void jumpToLowRateSetPage() {
                String chargeModeJson = new Gson().toJson(chargeModeBean);
                String pileJson = new Gson().toJson(mCurrentPile);
                String gunJson = new Gson().toJson(mCurrentGunBean);

                Intent intent = new Intent(ChargeActivity.this, ChargeOffPeakActivity.class);
                intent.putExtra("chargepile_charge_bean", chargeModeJson);
                intent.putExtra("chargepile", pileJson);
                intent.putExtra("chargepile_gun", gunJson);
                startActivity(intent);
            }
        });

    }

    /**
     * 根据设备状态切换对应的状态界面
     *
     * @param status
     */
    private void switchState(String status) {
        // Only creates the handler and does not attach anything. Callers must then take getView,
        // add it to chargeContent and call initCTPowerView. Statuses not listed, "Unavailable"
        // among them, map to the unavailable view.
        if (state != null) state = null;
        switch (status) {
            case "Preparing":
                state = new ChargeStatusPreparing(this);
                break;
            case "Charging":
                state = new ChargeStatusCharging(this);
                break;
            case "Faulted":
                state = new ChargeStatusException(this);
                break;
            case "Reserved":
            case "Accepted":
            case "ReserveNow":
                state = new ChargeStatusReservation(this);
                break;
            case "Finishing":
                state = new ChargeStatusFinish(this);
                break;
            case "SuspendedEVSE":
                state = new ChargeStatusSuspendedEVSE(this);
                break;
            case "SuspendedEV":
                state = new ChargeStatusSuspendedEV(this);
                break;
            case "Available":
                state = new ChargeStatusIdle(this);
                break;
            case "None":
                state = new ChargeStatusLoading(this);
                break;
            default:
                state = new ChargeStatusUnavailable(this);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The checks run in the same order for both items: user permission, then a matched pile,
        // then pile type, with type 1 rejected. The method returns true for every item, handled or
        // not.
        int itemId = item.getItemId();
        if (itemId == R.id.action_ap_setting) {//配网设置
            if (!Cons.getEicUserAddSmartDvice()) {
                toast(getString(R.string.dataloggers_add_no_jurisdiction));
                return true;
            }
            if (mCurrentPile == null) {
                toast(R.string.m212暂时还没有设备);
                return true;
            }
            if (mCurrentPile.getType() == 1) {
                toast(getString(R.string.m7));
                return true;
            }
            // Without cached no-config parameters, they are fetched first. noconfigParams or
            // noconError then continues to toConfig.
            if (SmartHomeConstant.getNoConfigBean() == null) {
                presenter.getNoConfigParams();
            } else {
                toConfig();
            }
        } else if (itemId == R.id.action_charge_setting) {
            if (!Cons.getEicUserAddSmartDvice()) {
                toast(getString(R.string.m7));
                return true;
            }
            if (mCurrentPile == null) {
                toast(R.string.m212暂时还没有设备);
                return true;
            }
            if (mCurrentPile.getType() != 1) {
                // The pile's price configuration is copied into an ArrayList, as
                // putParcelableArrayListExtra requires. A null list becomes empty.
                List<ChargingBean.DataBean.PriceConfBean> priceConfBeans = mCurrentPile.getPriceConf();
                ArrayList<ChargingBean.DataBean.PriceConfBean> confBeans = new ArrayList<>();
                if (priceConfBeans != null) {
                    confBeans.addAll(priceConfBeans);
                }
                Intent intent = new Intent(this, ChargingSetActivity.class);
                intent.putExtra("model", mCurrentPile.getModel());
                intent.putExtra("sn", mCurrentPile.getChargeId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putParcelableArrayListExtra("rate", confBeans);
                jumpTo(intent, false);
            } else {
                toast(getString(R.string.m7));
            }
        }
        return true;
    }

    private void toConfig() {
        // The guide screen is shown until WIFI_GUIDE_KEY is set in preferences, after which the
        // screen goes straight to the WiFi connection screen.
        Class aClass;
        if (SharedPreferencesUnit.getInstance(this).getBoolean(SmartHomeConstant.WIFI_GUIDE_KEY))
            aClass = ConnetWiFiActivity.class;
        else
            aClass = WifiSetGuideActivity.class;
        Intent intent = new Intent(this, aClass);
        intent.putExtra("sn", mCurrentPile.getChargeId());
        // The flag is 1 only when gun data exists with status "Unavailable". With no gun data, or
        // any other status, it is 0.
        int online = mCurrentGunBean == null || mCurrentGunBean.getData() == null || !"Unavailable".equals(mCurrentGunBean.getData().getStatus()) ? 0 : 1;
        intent.putExtra("online", online);// 1 不在线
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        jumpTo(intent, false);
    }

    @Override
    public void noconfigParams(String response) {
        // Stays null on code 501 or any other non-zero code, so null is cached and the next menu
        // click fetches again.
        NoConfigBean songMacConfig = null;
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 0) {
                JSONObject data = object.optJSONObject("data");
                songMacConfig = new Gson().fromJson(data.toString(), NoConfigBean.class);
            } else if (object.getInt("code") == 501) {
                SmartHomeUtil.loginCharge(ChargeActivity.this);
            }
            SmartHomeConstant.setNoConfigBean(songMacConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Proceeds to configuration whether or not parsing succeeded.
        toConfig();
    }

    @Override
    public void noconError() {
        toConfig();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position 0 becomes gun 1. Changing the tab starts the chain again from the mode
        // request for that connector.
        gunId = tab.getPosition() + 1;
        try {
            presenter.getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void callBack(Message message) {
        // A handler message triggers a mode refresh, which then reloads the gun data.
        if (TextUtils.isEmpty(currenStatus)) {
            return;
        }
        try {
            presenter.getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshChargingUI() {

        // An empty symbol keeps the previous moneyUnit.
        if (!TextUtils.isEmpty(mCurrentPile.getSymbol())) {
            moneyUnit = mCurrentPile.getSymbol();
        }
        String name = mCurrentPile.getName();
        if (TextUtils.isEmpty(name)) {
            // Uses the chargeId as the title when the pile has no name.
            name = mCurrentPile.getChargeId();
        }

        tvTitle.setText(name);

        int connector = mCurrentPile.getConnectors(); //充电枪总数
        // The selection is read before the tabs are cleared, so the same position is reselected
        // after the rebuild. Adding a tab as selected goes through onTabSelected, which also
        // updates gunId and requests the mode.
        int selectedTabPosition = tabTitle.getSelectedTabPosition();
        tabTitle.removeAllTabs();
        for (int j = 0; j < connector; j++) {
            TabLayout.Tab tab = tabTitle.newTab();
            // Tab labels come from the letter list at index j % 26, so a 27th connector reuses the
            // first letter.
            tab.setText(SmartHomeUtil.getLetter().get(j % 26) + " " + getString(R.string.枪));
            if (j == selectedTabPosition) {
                tabTitle.addTab(tab, true);
            } else {
                tabTitle.addTab(tab);
            }
        }

        try {
            presenter.getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies a returned preset only for REQUEST_PRESET_CODE with RESULT_OK. A status change
        // later clears it again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PRESET_CODE) {
            String preset = data.getStringExtra("preset");
            chargePresetBean = new Gson().fromJson(preset, ChargePresetBean.class);
            state.setPreset(chargePresetBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(FreshListMsg msg) {
        // A change of the G_ChargerMode setting allows the closed tip to show again before the
        // whole chain reloads.
        if ("G_ChargerMode".equals(msg.getKey())) {
            isClose = false;
        }
        presenter.freshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(ChargeStartFreshMsg msg) {
        // Starts a new burst of mode polling, replacing any burst already running.
        startOperaterTimer(msg.getPeriod());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventfreshMode(ChargeModeFresh msg) {
        try {
            // Reloads the mode, which then reloads the gun data.
            presenter.getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshRate(RefreshRateMsg msg) {
        // A rate change reloads from the list, because the price configuration passed to
        // ChargingSetActivity comes from the pile entry.
        if (msg.getPriceConfBeanList() != null) {
            presenter.freshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the state and destroys both timers, so no polling tick runs after destruction.
        state = null;
        stopFreshTimer();
        stopOperaterTimer();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateConfig(ChargeConfig event) {
        // A configuration change reloads only the gun data for the current connector.
        presenter.freshChargingGun(mCurrentPile.getChargeId(), gunId);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
