/*
 * Drives the output screen of a power station: it reads the latest device snapshot from the host
 * activity and renders battery level, input and output totals, temperature, per-port watts, switch
 * states and a live input chart. handleData is the main entry and fans out to the other handle*
 * methods. User taps send commands through the presenter and show a loading state. Later snapshots
 * are checked against the presenter's pending press flags and values, so a poll that lags behind a
 * command does not flip a switch back. A handler reposts itself about once a second to append
 * chart points, and EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.welbedex.power.device.infinity.infinity2000;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.eventbus.TemperatureEvent;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseFragment;
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.infinity.common.smartpv.SmartPvActivityV2;
import com.welbedex.power.device.infinity.infinity2000.dialog.BoostDialog;
import com.welbedex.power.device.infinity.infinity2000.dialog.BubbleDialog;
import com.welbedex.power.device.infinity.infinity2000.presenter.OutPut2000Presenter;
import com.welbedex.power.device.infinity.infinity2000.view.IOutPut2000View;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.DeviceUtils;
import com.welbedex.power.utils.LineChartManager;
import com.welbedex.power.utils.PowerUtils;
import com.welbedex.power.utils.ViewUtils;
import com.welbedex.power.view.DialProgress;
import com.welbedex.power.view.LoadingSwitchV2;
import com.welbedex.power.view.LoadingView;
import com.welbedex.power.view.dialog.BaseDialogFragment;
import com.welbedex.power.view.dialog.DeviceOffLineDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that implements the view side of OutPut2000Presenter and handles clicks itself. It
 * reads and writes several presenter fields directly (pElectric, the pCurr* states and the
 * p*PressFlags and p*PressValue pairs), so both classes share that state.
 */
public class OutPut2000Fragment extends BaseFragment<OutPut2000Presenter>implements IOutPut2000View, View.OnClickListener {
    /**
     * View references are bound in initView and stay null until then, so any handler that touches
     * them must run after initView.
     */
    TextView tvSocValue;
    TextView tvBatteryQuantity;
    TextView tvCaravanAndersonValue;
    LineChart lineChart;
    LoadingSwitchV2 acSwitch;
    LoadingSwitchV2 usbSwitch;
    LoadingSwitchV2 dcCaravanSwitch;
    TextView tvWattPlus;
    LoadingView wattPlusLoading;
    DialProgress dialProgress;
    LinearLayout llTime;
    LinearLayout llOffline;
    LinearLayout llTimeTips;
    TextView tvTimeTips;
    TextView tvKindTips;
    TextView tvInputTotal;
    TextView tvOutputTotal;
    TextView tvTemperatureValue;
    ImageView ivTemperature;
    TextView tvTemperatureType;
    ImageView ivBattery;
    TextView tvHour;
    TextView tvMinute;
    TextView tvEps;
    TextView tvAcValue;
    TextView tv12vValue;
    TextView tvUsb1Value;
    TextView tvUsb2Value;
    TextView tvUsb3Value;
    TextView tvUsb4Value;
    TextView tvUsbC1Value;
    TextView tvUsbC2Value;
    ConstraintLayout clBatteryQuantity;
    TextView tvHeat;
    ConstraintLayout clWattPlus;
    ConstraintLayout clPhotovoltaic;
    TextView tvPvState;
    TextView tvPhotovoltaicTips;
    ImageView ivDeviceLogo;
    TextView tvPhotovoltaicSoc;
    TextView tvChargingPower;
    TextView tvPhotovoltaicState;
    /**
     * Host activity cast in initView; it supplies the device snapshot (getNetData), the device
     * state, the serial number and the battery protect value.
     */
    private PowerDevice2000Activity mActivity;
    private LineChartManager mLineChartManager;
    /**
     * Stays true until the first handleData call starts the chart loop. clearChartLineData sets it
     * back, so the next data after a clear restarts the loop.
     */
    private boolean mChartStartFlag = true;
    private DemoHandler mDemoHandler;
    /**
     * Last charge or discharge decision. It starts the charging animation only on a change to
     * charging, and it chooses the time tip text.
     */
    private boolean isCharge = false;
    /**
     * Input and output totals cached by handleNetHeadValue; power state 12 compares them to decide
     * between charging and discharging.
     */
    private int mInputValue;
    private int mOutputValue;
    /**
     * Battery pack count from the snapshot. Any value above zero adds an "x" suffix and switches
     * the time tips to the host-plus-battery wording.
     */
    public int mEbmPackQuantity = 0;
    /**
     * Main-looper handler used only for the time-tip auto-hide. hideTimeTips removes every
     * callback on it.
     */
    public Handler pHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-switch counters of consecutive polls ignored for disagreeing with a pending press value.
     * Counts 0, 1 and 2 each reject and increment, so three mismatches are dropped and the fourth
     * is applied and resets the counter to 0.
     */
    int netUsbErrorValue = 0;
    int netDcErrorValue = 0;
    int netWattPlusErrorValue = 0;
    int netAcErrorValue = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_output_2000;
    }

    @Override
    protected OutPut2000Presenter createPresenter() {
        // The presenter receives the host activity and this fragment as its view.
        return new OutPut2000Presenter(getActivity(), this);
    }

    @Override
    protected void initView(View view) {
        tvSocValue = view.findViewById(R.id.tv_soc_value);
        tvBatteryQuantity = view.findViewById(R.id.tv_battery_quantity);
        tvCaravanAndersonValue = view.findViewById(R.id.tv_caravan_anderson_value);
        lineChart = view.findViewById(R.id.lineChart);
        acSwitch = view.findViewById(R.id.ac_switch);
        usbSwitch = view.findViewById(R.id.usb_switch);
        dcCaravanSwitch = view.findViewById(R.id.dc_caravan_switch);
        tvWattPlus = view.findViewById(R.id.tv_watt_plus);
        wattPlusLoading = view.findViewById(R.id.watt_plus_loading);
        dialProgress = view.findViewById(R.id.dial_progress);
        llTime = view.findViewById(R.id.ll_time);
        llOffline = view.findViewById(R.id.ll_offline);
        llTimeTips = view.findViewById(R.id.ll_time_tips);
        tvTimeTips = view.findViewById(R.id.tv_time_tips);
        tvKindTips = view.findViewById(R.id.tv_kind_tips);
        tvInputTotal = view.findViewById(R.id.tv_input_total);
        tvOutputTotal = view.findViewById(R.id.tv_output_total);
        tvTemperatureValue = view.findViewById(R.id.tv_temperature_value);
        ivTemperature = view.findViewById(R.id.iv_temperature);
        tvTemperatureType = view.findViewById(R.id.tv_temperature_type);
        ivBattery = view.findViewById(R.id.iv_battery);
        tvHour = view.findViewById(R.id.tv_hour);
        tvMinute = view.findViewById(R.id.tv_minute);
        tvEps = view.findViewById(R.id.tv_eps);
        tvAcValue = view.findViewById(R.id.tv_ac_value);
        tv12vValue = view.findViewById(R.id.tv_12v_value);
        tvUsb1Value = view.findViewById(R.id.tv_usb_1_value);
        tvUsb2Value = view.findViewById(R.id.tv_usb_2_value);
        tvUsb3Value = view.findViewById(R.id.tv_usb_3_value);
        tvUsb4Value = view.findViewById(R.id.tv_usb_4_value);
        tvUsbC1Value = view.findViewById(R.id.tv_usb_c_1_value);
        tvUsbC2Value = view.findViewById(R.id.tv_usb_c_2_value);
        clBatteryQuantity = view.findViewById(R.id.cl_battery_quantity);
        tvHeat = view.findViewById(R.id.tv_heat);
        clWattPlus = view.findViewById(R.id.cl_watt_plus);
        clPhotovoltaic = view.findViewById(R.id.cl_photovoltaic);
        tvPvState = view.findViewById(R.id.tv_pv_state);
        tvPhotovoltaicTips = view.findViewById(R.id.tv_tips_photovoltaic);
        ivDeviceLogo = view.findViewById(R.id.iv_device_logo);
        tvPhotovoltaicSoc = view.findViewById(R.id.tv_photovoltaic_soc);
        tvChargingPower = view.findViewById(R.id.tv_charging_power);
        tvPhotovoltaicState = view.findViewById(R.id.tv_photovoltaic_state);
        // Registration here is undone in onDestroy. Without it onTemperatureEvent would never be
        // called.
        EventBus.getDefault().register(this);
        // The host must be a PowerDevice2000Activity, or this cast throws ClassCastException.
        mActivity = (PowerDevice2000Activity) getActivity();
        // device state 0 means offline
        if (mActivity.getDeviceState() == 0) {
            llOffline.setVisibility(View.VISIBLE);
        }
        llOffline.setOnClickListener(v -> presenter.showOfflineDialog());
        // The handler and the chart manager must exist before handleData calls addChartLineData.
        mDemoHandler = new DemoHandler(this);
        mLineChartManager = new LineChartManager(getActivity(), lineChart, 1);
        // handleData calls isVisible on this dialog, so it has to be created before any data is
        // handled.
        presenter.mDeviceOffLineDialog = DeviceOffLineDialog.newInstance();
        setLoadingTimeOut();
        // These five views share onClick, which tells them apart by reference.
        View[] views = {llTime, acSwitch, usbSwitch, tvWattPlus, dcCaravanSwitch};
        for (View view1 : views) {
            view1.setOnClickListener(this);
        }
        // The bubble text depends on whether the serial number is an American-standard unit.
        tvEps.setOnClickListener(v -> {
            BubbleDialog bubbleDialog = BubbleDialog.newInstance("EPS",
                    DeviceUtils.isAmericanStandard(mActivity.getDeviceSn()) ? getString(R.string.power_ups_us_tips) : getString(R.string.power_ups_other_tips));
            bubbleDialog.showAllowingStateLoss(getChildFragmentManager(), "");
        });
        clBatteryQuantity.setOnClickListener(v -> mActivity.toBatteryQuantity());
        clPhotovoltaic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops every pending callback and message on the host activity's handler before
                // opening the smart PV screen.
                mActivity.pHandler.removeCallbacksAndMessages(null);
                SmartPvActivityV2.startActivity(getActivity(), mActivity.getDeviceSn(), mActivity.mPlantId, InfinityDevType.INFINITY_2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No command is sent while the device state is 0 (offline).
        if (getDeviceState() == 0) return;
        if (llTime == v) {
            mActivity.showTimeTips();
        } else if (acSwitch == v) {
            // AC is ignored while it is loading or a press is still pending. It is then refused at
            // zero charge, and also at or below the protect value. For example, with protect 20
            // and pElectric 20 the toast shows and no command goes out.
            if (acSwitch.isLoading() || presenter.pAcPressFlags) return;
            if (presenter.pElectric == 0) {
                AppToastUtils.toast(getString(R.string.power_电量过低));
                return;
            }
            if (presenter.pElectric <= getBatteryProtectValue()) {
                AppToastUtils.toast(getString(R.string.power_电量低于电池保护值));
                return;
            }
            // The current switch state is passed in, not a target state. The loading spinner is
            // shown after the command has been handed off.
            presenter.switchAc(acSwitch.getCurrState());
            acSwitch.showLoading();
        } else if (usbSwitch == v) {
            // USB checks only its loading state and zero charge; no pending-flag or protect-value
            // check applies here.
            if (usbSwitch.isLoading()) return;
            if (presenter.pElectric == 0) {
                AppToastUtils.toast(getString(R.string.power_电量过低));
                return;
            }
            presenter.switchUsb(usbSwitch.getCurrState());
            usbSwitch.showLoading();
        } else if (dcCaravanSwitch == v) {
            if (dcCaravanSwitch.isLoading()) return;
            if (presenter.pElectric == 0) {
                AppToastUtils.toast(getString(R.string.power_电量过低));
                return;
            }
            presenter.switchDcCaravan(dcCaravanSwitch.getCurrState());
            dcCaravanSwitch.showLoading();
        } else if (tvWattPlus == v) {
            // When watt plus is currently off (state 0) and the boost flag is unset, BoostDialog
            // is shown first. Any other state sends the command at once.
            if (presenter.pCurrWattPlusState == 0) {
                if (AppPrefsUtils.getBoostFlag()) {
                    // The selected state of tvWattPlus stands in for the displayed on or off state
                    // passed to the presenter.
                    presenter.switchWattPlus(tvWattPlus.isSelected());
                    ViewUtils.showView(wattPlusLoading);
                } else {
                    BoostDialog.newInstance()
                            .setConfirmListener(new BaseDialogFragment.ConfirmCallBack() {
                                @Override
                                public void again() {
                                    presenter.switchWattPlus(tvWattPlus.isSelected());
                                    ViewUtils.showView(wattPlusLoading);
                                }

                                @Override
                                public void cancel() {
                                    // The cancel callback stores the boost flag, so later taps
                                    // skip the dialog and send directly.
                                    AppPrefsUtils.setBoostFlag(true);
                                }
                            }).showAllowingStateLoss(getChildFragmentManager(), "");
                }
            } else {
                presenter.switchWattPlus(tvWattPlus.isSelected());
                ViewUtils.showView(wattPlusLoading);
            }
        }
    }

    /**
     * When a switch's loading times out, its pending press flag and value are cleared. The next
     * poll is then applied as reported instead of being held back by the reconciliation in the
     * handle*State methods.
     */
    private void setLoadingTimeOut() {
        acSwitch.setTimeOut(() -> {
            presenter.pAcPressFlags = false;
            presenter.pAcPressValue = -1;
        });
        usbSwitch.setTimeOut(() -> {
            presenter.pUsbPressFlags = false;
            presenter.pUsbPressValue = -1;
        });
        dcCaravanSwitch.setTimeOut(() -> {
            presenter.pDcCaravanPressFlags = false;
            presenter.pDcCaravanPressValue = -1;
        });
    }

    @Override
    protected void initData() {
        // Renders once from whatever snapshot the activity already holds; handleData returns early
        // if there is none.
        handleData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides both tips and cancels their timers so neither fires while the fragment is paused.
        hideTimeTips();
        hideKindTips();
    }

    @Override
    public void handleUsbOutPutValues(int ac, int b12v, int usb1, int usb3, int usb4, int usb2, int usbc1, int usbc2) {
        // Values are shown as plain integers with no unit formatting; units come from the layout.
        tvAcValue.setText(String.valueOf(ac));
        tv12vValue.setText(String.valueOf(b12v));
        tvUsb1Value.setText(String.valueOf(usb1));
        tvUsb2Value.setText(String.valueOf(usb2));
        tvUsb3Value.setText(String.valueOf(usb3));
        tvUsb4Value.setText(String.valueOf(usb4));
        tvUsbC1Value.setText(String.valueOf(usbc1));
        tvUsbC2Value.setText(String.valueOf(usbc2));
    }

    @Override
    public void handlePvInfo(PvBean.DataBean dataBean) {
        // Only a value of 1 shows the linkage details. If the link is not online, the state text
        // shows offline.
        if (dataBean.getHasOnPVLinkageTask() == 1) {
            tvPhotovoltaicTips.setVisibility(View.GONE);
            ivDeviceLogo.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setText(getString(R.string.power_电池百分比) + dataBean.getSoc() + "%");
            tvChargingPower.setVisibility(View.VISIBLE);
            tvChargingPower.setText(getString(R.string.power_充电功率2) + dataBean.getWChgWattAll() + "W");
            tvPhotovoltaicState.setVisibility(View.VISIBLE);
            // Charging text needs both online and charging to equal 1. Online alone gives the
            // online text, and anything else shows offline with the selected state cleared.
            if (dataBean.getOnline() == 1 && dataBean.getCharging() == 1) {
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_充电中));
            } else if (dataBean.getOnline() == 1) {
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_在线));
            } else {
                tvPhotovoltaicState.setSelected(false);
                tvPhotovoltaicState.setText(getString(R.string.power_离线));
            }
            tvPvState.setText(getString(R.string.power_已开启));
            tvPvState.setSelected(true);
        } else {
            tvPvState.setText(getString(R.string.power_未开启));
            tvPvState.setSelected(false);
            ivDeviceLogo.setVisibility(View.GONE);
            tvPhotovoltaicState.setSelected(false);
            tvPhotovoltaicState.setText(getString(R.string.power_离线));
            tvPhotovoltaicSoc.setVisibility(View.GONE);
            tvChargingPower.setVisibility(View.GONE);
            tvPhotovoltaicState.setVisibility(View.GONE);
            tvPhotovoltaicTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleNetHeadValue() {
        // Totals are cached before handlePowerState runs below, because power state 12 compares
        // mInputValue with mOutputValue.
        mOutputValue = ((int) mActivity.getNetData().getwOpWattAll());
        mInputValue = ((int) mActivity.getNetData().getwIpWattAll());
        tvInputTotal.setText(String.valueOf(mInputValue));
        tvOutputTotal.setText(String.valueOf(mOutputValue));
        int powerState = mActivity.getNetData().getStatus();
        int electricValue = ((int) mActivity.getNetData().getSoc());
        int temperatureValue = ((int) mActivity.getNetData().getDcTemp());
        tvSocValue.setText(String.valueOf(electricValue));
        // Stored on the presenter so onClick's zero-charge and protect-value checks use the latest
        // snapshot.
        presenter.pElectric = electricValue;
        handleTemperature();
        ivTemperature.setImageResource(PowerUtils.handleTemperatureStatus(temperatureValue));
        // Passes both remaining-time values; handlePowerState picks one based on the power state.
        handlePowerState(powerState, mActivity.getNetData().getwTotalReleaseChgMin(), mActivity.getNetData().getwTotalReleaseDisChgMin(), electricValue);
        // Temperature and charge go to the presenter, which may call back showKindTips.
        presenter.handleKindTips(temperatureValue, electricValue);
    }

    @Override
    public void handleHourMinute(int totalMinute) {
        // Splits total minutes for display. For example, 135 gives 2 hours and 15 minutes. Java
        // integer division truncates toward zero, so -75 would give -1 and -15.
        int hour = totalMinute / 60;
        int minute = totalMinute % 60;
        tvHour.setText(String.valueOf(hour));
        tvMinute.setText(String.valueOf(minute));
    }

    @Override
    public void showKindTips(String kindTips) {
        tvKindTips.setText(kindTips);
        tvKindTips.setVisibility(View.VISIBLE);
        // presenter.hideKindTips runs after the tip is shown. hideKindTips below clears
        // presenter.handler, so a pending presenter callback is dropped when the tip is hidden
        // early.
        presenter.hideKindTips();
    }

    @Override
    public void hideKindTips() {
        // Acts only when the tip is visible, so repeated calls from onPause do not touch the
        // presenter's handler needlessly.
        if (tvKindTips.getVisibility() == View.VISIBLE) {
            tvKindTips.setVisibility(View.GONE);
            presenter.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void hideTimeTips() {
        if (llTimeTips.getVisibility() == View.VISIBLE) {
            // Restores the click on llTime that showTimeTips disabled, and cancels its pending
            // auto-hide.
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
            pHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getDeviceType() {
        return mActivity.getDeviceType();
    }

    @Override
    public void handlePowerState(int powerState, int chargeMinute, int dischargeMinute, int electricValue) {
        // Data arriving after handleOffLine hid the time row swaps the offline banner back for the
        // time row.
        if (llTime.getVisibility() == View.GONE) {
            llOffline.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }
        // Power states 0 to 4 show the discharge time with a static dial, 5 to 11 show the charge
        // time with the charging dial, and 12 is decided by the cached totals. Any other value
        // matches no case, leaves isCharge as it was and only refreshes the battery icon.
        switch (powerState) {
            case 0:
            case 2:
            case 1:
            case 3:
            case 4:
                //放电
                handleHourMinute(dischargeMinute);
                dialProgress.stopChargingAnimator();
                dialProgress.setProgress(electricValue);
                isCharge = false;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                //充电
                handleHourMinute(chargeMinute);
                dialProgress.setChargingProgress(electricValue);
                // The animator starts only on a change from not charging, so repeated charging
                // polls do not restart it.
                if (!isCharge) {
                    dialProgress.setChargingAnimator();
                }
                isCharge = true;
                break;
            case 12:
                // For example, input 300 and output 120 is treated as charging. Equal totals, or
                // more output than input, are treated as discharging.
                if (mInputValue > mOutputValue) {
                    handleHourMinute(chargeMinute);
                    dialProgress.setChargingProgress(electricValue);
                    if (!isCharge) {
                        dialProgress.setChargingAnimator();
                    }
                    isCharge = true;
                } else {
                    handleHourMinute(dischargeMinute);
                    dialProgress.stopChargingAnimator();
                    dialProgress.setProgress(electricValue);
                    isCharge = false;
                }
                break;
        }
        // The battery icon reflects the isCharge value settled by the switch above.
        ivBattery.setImageResource(PowerUtils.handleElectricStatus(isCharge, electricValue));
    }

    @Override
    public void handleData() {
        // Returns quietly until the host activity and its snapshot both exist.
        if (mActivity == null || mActivity.getNetData() == null) {
            return;
        }
        // Fresh data dismisses the offline dialog if it is showing.
        if (presenter.mDeviceOffLineDialog.isVisible()) {
            presenter.mDeviceOffLineDialog.dismiss();
        }
        handleNetHeadValue();
        // The current AC and USB states are stored on the presenter before the reconciliation
        // calls at the end of this method.
        presenter.pCurrAcState = mActivity.getNetData().getOnOff();
        presenter.pCurrUsbState = mActivity.getNetData().getUsbOutEn();
        // Argument order does not match the parameter names. The AC label gets getPpv, usb3 gets
        // getUsbWatt2, usb4 gets getUsbWatt3, usb2 gets getUsbWatt6, usbc1 gets getUsbWatt4 and
        // usbc2 gets getUsbWatt5.
        handleUsbOutPutValues(((int) mActivity.getNetData().getPpv()),
                ((int) mActivity.getNetData().getWcarWatt()),
                mActivity.getNetData().getUsbWatt1(),
                mActivity.getNetData().getUsbWatt2(),
                mActivity.getNetData().getUsbWatt3(),
                mActivity.getNetData().getUsbWatt6(),
                mActivity.getNetData().getUsbWatt4(),
                mActivity.getNetData().getUsbWatt5());
        int upsStatus = mActivity.getNetData().getUpsStatus();
        handleUpsState(upsStatus);
        handleWattPlusState(mActivity.getNetData().getWattPlusEn());
        presenter.pCurrDcCaravanState = mActivity.getNetData().getCarCaravanOutEn();
        handleDcCaravanState(presenter.pCurrDcCaravanState);
        handleHeatState(mActivity.getNetData().getBatAutoHeatEn());
        //添加电池模组信息
        mEbmPackQuantity = mActivity.getNetData().getEbmPackQuantity();
        // For example, 2 packs shows "x2". Zero or a negative count clears the label.
        if (mEbmPackQuantity > 0) {
            tvBatteryQuantity.setText("x" + mEbmPackQuantity);
        } else {
            tvBatteryQuantity.setText("");
        }
        int caravanOutputPwr = mActivity.getNetData().getCaravanOutputPwr();
        tvCaravanAndersonValue.setText(String.valueOf(caravanOutputPwr));

        LogUtil.d("ebmPackQuantity:"+ mEbmPackQuantity+" caravanOutputPwr:"+caravanOutputPwr);
        LogUtil.d("upsStatus:" + upsStatus + " wattPlusEn: carCaravanOutEn:" + presenter.pCurrDcCaravanState);
        LogUtil.d("pCurrUsbState:" + presenter.pCurrUsbState);
        // AC and USB are reconciled last, after the other indicators have been refreshed.
        handleAcState(presenter.pCurrAcState);
        handleUsbState(presenter.pCurrUsbState);
        // The chart loop starts only once per creation or clear; after that DemoHandler keeps it
        // going.
        if (mChartStartFlag) {
            addChartLineData();
            mChartStartFlag = false;
        }
    }

    private void handleUpsState(int upsStatus) {
        // Only status 1 shows the EPS label; any other value hides it.
        if (upsStatus == 1) {
            tvEps.setVisibility(View.VISIBLE);
        } else {
            tvEps.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleOffLine() {
        // Both AC and USB switches are set to 0, and clearing the chart stops the loop and re-arms
        // the start flag for when data returns.
        acSwitch.switchState(0);
        usbSwitch.switchState(0);
        clearChartLineData();
        // The charging animator is stopped only if it was running, and isCharge is reset so the
        // next charging poll restarts it.
        if (isCharge) dialProgress.stopChargingAnimator();
        isCharge = false;
        dialProgress.setProgress(0);
        tvInputTotal.setText("0");
        tvOutputTotal.setText("0");
        tvTemperatureValue.setText("0");
        tvSocValue.setText("0");
        tvAcValue.setText("0");
        ivTemperature.setImageResource(PowerUtils.handleTemperatureStatus(1000));
        ivBattery.setImageResource(PowerUtils.handleElectricStatus(false, 1000));
        // The time row is hidden here, which is the condition handlePowerState checks to restore
        // it.
        llTime.setVisibility(View.GONE);
        tvEps.setVisibility(View.GONE);
        llOffline.setVisibility(View.VISIBLE);
    }

    /**
     * Runs handleTemperature on the main thread whenever a TemperatureEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperatureEvent(TemperatureEvent event) {
        handleTemperature();
    }

    @Override
    public void handleTemperature() {
        // Defaults to 0 when no snapshot exists yet.
        int temperatureValue = 0;
        if (mActivity.getNetData() != null) {
            temperatureValue = (int) mActivity.getNetData().getDcTemp();
        }
        int type = AppPrefsUtils.getTemperatureType();
        // Type 0 shows the raw DC temperature with the c label. Any other type shows
        // CommUtils.getF of it with the f label.
        if (type == 0) {
            tvTemperatureValue.setText(String.valueOf(temperatureValue));
        } else {
            tvTemperatureValue.setText(String.valueOf(CommUtils.getF(temperatureValue)));
        }
        tvTemperatureType.setText(type == 0 ? getString(R.string.c) : getString(R.string.f));
    }

    @Override
    public void showTimeTips() {
        // The tip text depends on isCharge and on whether packs are attached. llTime is disabled
        // until the tip hides, so it cannot be tapped again meanwhile.
        llTimeTips.setVisibility(View.VISIBLE);
        llTime.setEnabled(false);
        if (isCharge) {
            if (mEbmPackQuantity > 0) {
                tvTimeTips.setText(getString(R.string.power_总剩余充电时间主机和电池));
            } else {
                tvTimeTips.setText(getString(R.string.power_剩余充电时间));
            }
        } else {
            if (mEbmPackQuantity > 0) {
                tvTimeTips.setText(getString(R.string.power_总剩余放电时间主机和电池));
            } else {
                tvTimeTips.setText(getString(R.string.power_剩余放电时间));
            }
        }
        // The tip hides after 3000 ms unless hideTimeTips cancels the callback first.
        pHandler.postDelayed(() -> {
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
        }, 3000);
    }

    /**
     * Reconciles a polled USB state with a pending press. Suppose the flag is set with value 1. A
     * poll of 1 clears both and skips switchState, so the switch keeps its loading-driven state. A
     * poll of 0 does nothing while the flag is set. If the flag is clear but the value is still
     * set, mismatches go through the error counter. Otherwise the state is applied directly.
     */
    @Override
    public void handleUsbState(int usbState) {
        boolean isContinue = false;
        if (presenter.pUsbPressFlags && usbState == presenter.pUsbPressValue) {
            presenter.pUsbPressFlags = false;
            presenter.pUsbPressValue = -1;
            isContinue = true;
        }
        if (!presenter.pUsbPressFlags && !isContinue) {
            // The value -1 means nothing is pending. A mismatch is ignored only while the counter
            // is below 3.
            if (presenter.pUsbPressValue != usbState && presenter.pUsbPressValue != -1 && netUsbErrorValue != 3) {
                netUsbErrorValue++;
                return;
            }
            netUsbErrorValue = 0;
            presenter.pUsbPressValue = -1;
            usbSwitch.switchState(usbState);
        }
    }

    @Override
    public void handleDcCaravanState(int dcCaravanState) {
        // Same reconciliation as handleUsbState, using the DC caravan press fields and
        // netDcErrorValue.
        boolean isContinue = false;
        if (presenter.pDcCaravanPressFlags && dcCaravanState == presenter.pDcCaravanPressValue) {
            presenter.pDcCaravanPressFlags = false;
            presenter.pDcCaravanPressValue = -1;
            isContinue = true;
        }
        if (!presenter.pDcCaravanPressFlags && !isContinue) {
            if (presenter.pDcCaravanPressValue != dcCaravanState && presenter.pDcCaravanPressValue != -1 && netDcErrorValue != 3) {
                netDcErrorValue++;
                return;
            }
            netDcErrorValue = 0;
            presenter.pDcCaravanPressValue = -1;
            dcCaravanSwitch.switchState(dcCaravanState);
        }
    }

    @Override
    public void handleWattPlusState(int wattPlusState) {
        // Same reconciliation as handleUsbState, using the watt plus press fields and
        // netWattPlusErrorValue.
        boolean isContinue = false;
        LogUtil.d("handleWattPlusState:" + "04 " + wattPlusState);
        if (presenter.pWattPlusPressFlags && wattPlusState == presenter.pWattPlusPressValue) {
            presenter.pWattPlusPressFlags = false;
            presenter.pWattPlusPressValue = -1;
            isContinue = true;
        }
        if (!presenter.pWattPlusPressFlags && !isContinue) {
            if (presenter.pWattPlusPressValue != wattPlusState && presenter.pWattPlusPressValue != -1 && netWattPlusErrorValue != 3) {
                netWattPlusErrorValue++;
                return;
            }
            netWattPlusErrorValue = 0;
            presenter.pWattPlusPressValue = -1;
            // Only 1 and 0 change the selection. Any other value leaves it as is, but the spinner
            // below is still hidden.
            if (wattPlusState == 1) {
                clWattPlus.setSelected(true);
                tvWattPlus.setSelected(true);
            } else if (wattPlusState == 0) {
                clWattPlus.setSelected(false);
                tvWattPlus.setSelected(false);
            }
            wattPlusLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the switch directly, bypassing the pending-press checks.
     */
    @Override
    public void switchDcCaravanState(int dcCaravanState) {
        dcCaravanSwitch.switchState(dcCaravanState);
    }

    @Override
    public void switchUsbState(int usbState) {
        usbSwitch.switchState(usbState);
    }

    @Override
    public void handleHeatState(int heatState) {
        // Only 1 shows the heat label.
        if (heatState == 1) {
            tvHeat.setVisibility(View.VISIBLE);
        } else {
            tvHeat.setVisibility(View.GONE);
        }
    }

    /**
     * Same display update as the applied branch of handleWattPlusState, without any
     * reconciliation.
     */
    @Override
    public void switchWattPlus(int isSelected) {
        if (isSelected == 1) {
            clWattPlus.setSelected(true);
            tvWattPlus.setSelected(true);
        } else if (isSelected == 0) {
            clWattPlus.setSelected(false);
            tvWattPlus.setSelected(false);
        }
        wattPlusLoading.setVisibility(View.GONE);
    }

    @Override
    public void switchAcState(int acState) {
        this.acSwitch.switchState(acState);
        // The watt plus panel is shown only while AC is above 0, so it disappears whenever AC is
        // off.
        if (acState > 0) {
            clWattPlus.setVisibility(View.VISIBLE);
        } else {
            clWattPlus.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleAcState(int acValue) {
        // Same reconciliation as handleUsbState, using the AC press fields and netAcErrorValue. It
        // also toggles the watt plus panel when the state is applied.
        boolean isContinue = false;
        LogUtil.d("AcValue:" + acValue);
        if (presenter.pAcPressFlags && acValue == presenter.pAcPressValue) {
            presenter.pAcPressFlags = false;
            presenter.pAcPressValue = -1;
            isContinue = true;
        }
        if (!presenter.pAcPressFlags && !isContinue) {
            if (presenter.pAcPressValue != acValue && presenter.pAcPressValue != -1 && netAcErrorValue != 3) {
                netAcErrorValue++;
                return;
            }
            netAcErrorValue = 0;
            presenter.pAcPressValue = -1;
            acSwitch.switchState(acValue);
            if (acValue > 0) {
                clWattPlus.setVisibility(View.VISIBLE);
            } else {
                clWattPlus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getDeviceSn() {
        return mActivity.getDeviceSn();
    }

    @Override
    public int getBatteryProtectValue() {
        return mActivity.getBatteryProtectValue();
    }

    @Override
    public int getDeviceState() {
        return mActivity.getDeviceState();
    }

    /**
     * A static class with a WeakReference keeps queued messages from holding the fragment. The
     * no-argument Handler constructor binds it to the looper of the thread that runs initView.
     * Message 1 appends a point and then reschedules itself, which forms the chart loop.
     */
    private static class DemoHandler extends Handler {
        WeakReference<OutPut2000Fragment> mReference;

        DemoHandler(OutPut2000Fragment fragment) {
            this.mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OutPut2000Fragment fragment = mReference.get();
            // The fragment may already have been collected; the message is then dropped and the
            // loop ends.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    fragment.refreshChart();
                    fragment.addChartLineData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Plots getPpv, the same value shown on the AC label, or 0 when no snapshot exists.
     */
    @Override
    public void refreshChart() {
        int pInputValue = 0;
        //记录本地一份input端的值，在图表上显示
        if (mActivity.getNetData() != null) {
            pInputValue = ((int) mActivity.getNetData().getPpv());
        }
        mLineChartManager.addLineData(pInputValue);
    }

    @Override
    public void addChartLineData() {
        // The hasMessages check keeps at most one pending tick, so extra calls from handleData do
        // not speed up the one-second loop.
        if (!mDemoHandler.hasMessages(1))
            mDemoHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void clearChartLineData() {
        // Removing every message stops the chart loop before the data is cleared. The start flag
        // is then re-armed so the next handleData restarts it.
        if (mDemoHandler != null) mDemoHandler.removeCallbacksAndMessages(null);
        mLineChartManager.clearLineData();
        mChartStartFlag = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the chart loop so no message outlives the fragment, then removes the EventBus
        // registration made in initView.
        clearChartLineData();
        EventBus.getDefault().unregister(this);
    }
}
