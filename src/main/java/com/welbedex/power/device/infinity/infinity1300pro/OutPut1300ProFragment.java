/*
 * Shows the device's live output screen: battery dial and remaining time, input and output totals,
 * temperature, per-port wattage, the AC and USB switches, a watt-plus toggle, an EPS badge and a
 * photovoltaic linkage panel. The hosting PowerDevice1300ProActivity holds the latest net data,
 * and handleData reads it and passes it to the header, port, switch and chart handlers. The
 * presenter sends the switch commands and keeps the battery level and the pending-press flags and
 * values. The state handlers check each polled value against those pending presses before they
 * move a widget. A self-rescheduling handler plots the ppv reading once a second until the screen
 * goes offline or is destroyed, and initView must run first because it sets up the activity,
 * handler, chart manager and offline dialog that everything else uses.
 */
package com.welbedex.power.device.infinity.infinity1300pro;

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
import com.welbedex.power.device.infinity.infinity1300pro.dialog.BubbleDialog;
import com.welbedex.power.device.infinity.infinity1300pro.dialog.WattPlusDialog;
import com.welbedex.power.device.infinity.infinity1300pro.presenter.OutPut1300ProPresenter;
import com.welbedex.power.device.infinity.infinity1300pro.view.IOutPut1300ProView;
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
 * Serves as the view for OutPut1300ProPresenter and as the click listener for the time panel, both
 * switches and the watt-plus label; most callbacks expect initView to have bound every widget and
 * set mActivity.
 */
public class OutPut1300ProFragment extends BaseFragment<OutPut1300ProPresenter> implements IOutPut1300ProView, View.OnClickListener {
    LineChart lineChart;
    ConstraintLayout clWattPlus;
    ConstraintLayout clPhotovoltaic;
    ImageView ivTemperature, ivBattery,ivDeviceLogo;
    TextView tvSocValue, tvInputTotal, tvOutputTotal, tvTemperatureValue, tvHour, tvMinute,
             tvAcValue, tv12vValue, tvUsb1Value, tvUsb2Value,tvUsb3Value, tvUsb4Value, tvUsbC1Value, tvUsbC2Value;
    TextView tvKindTips;
    TextView tvTemperatureType;
    TextView tvWattPlus, tv_wlan_value;
    TextView tvTimeTips;
    TextView tvEps;
    TextView tvPvState;
    TextView tvPhotovoltaicState;
    TextView tvPhotovoltaicSoc;
    TextView tvChargingPower;
    TextView tvPhotovoltaicTips;
    LoadingSwitchV2 usbSwitch, acSwitch;
    LoadingView wattPlusLoading;
    DialProgress dialProgress;
    LinearLayout  llOffline;
    LinearLayout llTime;
    LinearLayout llTimeTips;
    private LineChartManager mLineChartManager;
    /**
     * True until handleData starts the chart loop; clearChartLineData sets it back so the next
     * data refresh starts plotting again.
     */
    private boolean mChartStartFlag = true;
    /**
     * Last totals read in handleNetHeadValue; handlePowerState compares them for status 12, so
     * they must be refreshed before it runs.
     */
    private int mInputValue, mOutputValue;
    /**
     * Tracks whether the dial is in charging mode; it lets the charging animation start only on
     * the transition, and it picks the time-tip wording.
     */
    private boolean isCharge = false;
    /**
     * Posts the 3-second auto-hide of the time tip; hideTimeTips clears every callback on it.
     */
    public Handler pHandler = new Handler(Looper.getMainLooper());
    private PowerDevice1300ProActivity mActivity;
    private DemoHandler mDemoHandler;
    /**
     * These count consecutive polled values that disagree with a remembered press value; once a
     * counter reaches 3, the next mismatching value is applied anyway (see handleUsbState).
     */
    int netUsbErrorValue = 0;
    int netDcErrorValue = 0;
    int netWattPlusErrorValue = 0;
    int netAcErrorValue = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_output_1300pro;
    }

    @Override
    protected OutPut1300ProPresenter createPresenter() {
        return new OutPut1300ProPresenter(getActivity(), this);
    }

    @Override
    protected void initView(View rootView) {
        tvSocValue = rootView.findViewById(R.id.tv_soc_value);
        tv_wlan_value = rootView.findViewById(R.id.tv_wlan_value);
        lineChart = rootView.findViewById(R.id.lineChart);
        acSwitch = rootView.findViewById(R.id.ac_switch);
        usbSwitch = rootView.findViewById(R.id.usb_switch);
        tvWattPlus = rootView.findViewById(R.id.tv_watt_plus);
        wattPlusLoading = rootView.findViewById(R.id.watt_plus_loading);
        dialProgress = rootView.findViewById(R.id.dial_progress);
        llTime = rootView.findViewById(R.id.ll_time);
        llOffline = rootView.findViewById(R.id.ll_offline);
        llTimeTips = rootView.findViewById(R.id.ll_time_tips);
        tvTimeTips = rootView.findViewById(R.id.tv_time_tips);
        tvKindTips = rootView.findViewById(R.id.tv_kind_tips);
        tvInputTotal = rootView.findViewById(R.id.tv_input_total);
        tvOutputTotal = rootView.findViewById(R.id.tv_output_total);
        tvTemperatureValue = rootView.findViewById(R.id.tv_temperature_value);
        ivTemperature = rootView.findViewById(R.id.iv_temperature);
        tvTemperatureType = rootView.findViewById(R.id.tv_temperature_type);
        ivBattery = rootView.findViewById(R.id.iv_battery);
        tvHour = rootView.findViewById(R.id.tv_hour);
        tvMinute = rootView.findViewById(R.id.tv_minute);
        tvEps = rootView.findViewById(R.id.tv_eps);
        tvAcValue = rootView.findViewById(R.id.tv_ac_value);
        tv12vValue = rootView.findViewById(R.id.tv_12v_value);
        tvUsb1Value = rootView.findViewById(R.id.tv_usb_1_value);
        tvUsb2Value = rootView.findViewById(R.id.tv_usb_2_value);
        tvUsb3Value = rootView.findViewById(R.id.tv_usb_3_value);
        tvUsb4Value = rootView.findViewById(R.id.tv_usb_4_value);
        tvUsbC1Value = rootView.findViewById(R.id.tv_usb_c_1_value);
        tvUsbC2Value = rootView.findViewById(R.id.tv_usb_c_2_value);
        clWattPlus = rootView.findViewById(R.id.cl_watt_plus);
        clPhotovoltaic = rootView.findViewById(R.id.cl_photovoltaic);
        tvPvState = rootView.findViewById(R.id.tv_pv_state);
        // 光伏
        tvPhotovoltaicTips = rootView.findViewById(R.id.tv_tips_photovoltaic);
        ivDeviceLogo = rootView.findViewById(R.id.iv_device_logo);
        tvPhotovoltaicSoc = rootView.findViewById(R.id.tv_photovoltaic_soc);
        tvChargingPower = rootView.findViewById(R.id.tv_charging_power);
        tvPhotovoltaicState = rootView.findViewById(R.id.tv_photovoltaic_state);
        // Paired with the unregister in onDestroy; onTemperatureEvent is delivered on the main
        // thread.
        EventBus.getDefault().register(this);

        // The cast means only PowerDevice1300ProActivity can host this fragment; every later data
        // read goes through mActivity.
        mActivity =  (PowerDevice1300ProActivity) getActivity();

        // Device state 0 counts as offline here and in onClick; the banner stays until
        // handlePowerState makes the time panel visible.
        if (mActivity.getDeviceState() == 0) {
            llOffline.setVisibility(View.VISIBLE);
        }

        llOffline.setOnClickListener(v -> presenter.showOfflineDialog());

        // The handler must exist before handleData can start the chart loop through
        // addChartLineData.
        mDemoHandler = new DemoHandler(this);
        mLineChartManager = new LineChartManager(getActivity(), lineChart,1);

        // handleData calls isVisible on this dialog, so it has to be created before the first data
        // refresh.
        presenter.mDeviceOffLineDialog = DeviceOffLineDialog.newInstance();

        // Needs the switches found above, since it installs their spinner timeouts.
        setLoadingTimeOut();

        // All four share the onClick dispatcher, so all of them are blocked while the device state
        // is 0.
        View[] views = {llTime, acSwitch, usbSwitch, tvWattPlus};
        for (View view : views) {
            view.setOnClickListener(this);
        }

        tvEps.setOnClickListener(v -> {
            // The EPS tip text depends on whether the device serial is recognised as US standard.
            String issue = DeviceUtils.isAmericanStandard(mActivity.getDeviceSn()) ? getString(R.string.power_ups_us_tips) :
                    getString(R.string.power_ups_other_tips);
            BubbleDialog.newInstance("EPS", issue).showAllowingStateLoss(getChildFragmentManager(), "");
        });

        clPhotovoltaic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every pending callback on the activity's handler before starting the
                // smart PV screen.
                mActivity.pHandler.removeCallbacksAndMessages(null);
                SmartPvActivityV2.startActivity(getActivity(),mActivity.getDeviceSn(), mActivity.mPlantId, InfinityDevType.INFINITY_1300PRO);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any tap is ignored while the device state is 0.
        if (getDeviceState() == 0) {
            return;
        }
        if (llTime == v) {
            mActivity.showTimeTips();
        } else if (acSwitch == v) {
            // The tap is ignored while the spinner is showing or an earlier AC press is still
            // pending.
            if (acSwitch.isLoading() || presenter.pAcPressFlags) {
                return;
            }
            // pElectric is the battery percentage copied in handleNetHeadValue. AC needs it above
            // zero and above the battery-protect value; with a protect value of 10, 10% is refused
            // and 11% goes through.
            if (presenter.pElectric == 0) {
                AppToastUtils.toast(getString(R.string.power_电量过低));
                return;
            } else if (presenter.pElectric <= getBatteryProtectValue()) {
                AppToastUtils.toast(getString(R.string.power_电量低于电池保护值));
                return;
            }
            // The current switch state is sent; the spinner's timeout is set up in
            // setLoadingTimeOut.
            presenter.switchAc(acSwitch.getCurrState());
            acSwitch.showLoading();
        } else if (usbSwitch == v) {
            if (usbSwitch.isLoading()) {
                return;
            }
            // USB only needs a non-zero battery; the protect value is not checked here.
            if (presenter.pElectric == 0) {
                AppToastUtils.toast(getString(R.string.power_电量过低));
                return;
            }
            presenter.switchUsb(usbSwitch.getCurrState());
            usbSwitch.showLoading();
        } else if (tvWattPlus == v) {
            // When pCurrWattPlusState is 0 and the boost flag is not set, a confirmation dialog
            // comes first; in every other case the command is sent at once with the label's
            // current selected state.
            if (presenter.pCurrWattPlusState == 0) {
                boolean checkFlag = AppPrefsUtils.getBoostFlag();
                if (checkFlag) {
                    presenter.switchWattPlus(tvWattPlus.isSelected());
                    ViewUtils.showView(wattPlusLoading);
                } else {
                    WattPlusDialog.newInstance().setConfirmListener(new BaseDialogFragment.ConfirmCallBack() {
                        @Override
                        public void again() {
                            presenter.switchWattPlus(tvWattPlus.isSelected());
                            ViewUtils.showView(wattPlusLoading);
                        }

                        @Override
                        public void cancel() {
                            // Cancelling sends no command but sets the boost flag, so later taps
                            // skip the dialog and switch directly.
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
     * When a switch spinner times out, its press flag is cleared and its press value reset to -1,
     * so the next polled value is applied instead of being held back; watt-plus gets no such
     * timeout here.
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
    }

    /**
     * Draws whatever data the activity already holds when the fragment is first set up.
     */
    @Override
    protected void initData() {
        handleData();
    }

    /**
     * Hiding both tips also cancels their pending hide callbacks, so neither fires while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideTimeTips();
        hideKindTips();
    }

    /**
     * Values are shown as plain integers with no scaling. Because handleData passes the net
     * readings in the order usbWatt1, 2, 3, 6, 4, 5, the fields end up as: USB1 from usbWatt1,
     * USB2 from usbWatt6, USB3 from usbWatt2, USB4 from usbWatt3, USB-C1 from usbWatt4, USB-C2
     * from usbWatt5, and the AC field from ppv.
     */
    @Override
    public void handleUsbOutPutValues(int ppv, int wcarWatt, int usbWatt1, int usbWatt2, int usbWatt3, int usbWatt4, int usbWatt5, int usbWatt6) {
        tvAcValue.setText(String.valueOf(ppv));
        tv12vValue.setText(String.valueOf(wcarWatt));
        tvUsb1Value.setText(String.valueOf(usbWatt1));
        tvUsb2Value.setText(String.valueOf(usbWatt4));
        tvUsb3Value.setText(String.valueOf(usbWatt2));
        tvUsb4Value.setText(String.valueOf(usbWatt3));
        tvUsbC1Value.setText(String.valueOf(usbWatt5));
        tvUsbC2Value.setText(String.valueOf(usbWatt6));
    }

    @Override
    public void handlePvInfo(PvBean.DataBean dataBean) {
        // The linkage panel is shown only when the linkage task flag is 1. If the device is linked
        // but not online, the state label shows offline.
        if (dataBean.getHasOnPVLinkageTask() == 1) {
            tvPhotovoltaicTips.setVisibility(View.GONE);
            ivDeviceLogo.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setVisibility(View.VISIBLE);
            // SOC and charging power are appended to their label strings with % and W suffixes.
            tvPhotovoltaicSoc.setText(getString(R.string.power_电池百分比) + dataBean.getSoc() + "%");
            tvChargingPower.setVisibility(View.VISIBLE);
            tvChargingPower.setText(getString(R.string.power_充电功率2) + dataBean.getWChgWattAll() + "W");
            tvPhotovoltaicState.setVisibility(View.VISIBLE);
            // Both online cases select the label; only the text tells charging apart from plain
            // online.
            if (dataBean.getOnline() == 1 && dataBean.getCharging() == 1) {
                //在线+充电中
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_充电中));
            } else if (dataBean.getOnline() == 1) {
                //在线
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_在线));
            } else {
                tvPhotovoltaicState.setSelected(false);
                tvPhotovoltaicState.setText(getString(R.string.power_离线));
            }

            tvPvState.setText(getString(R.string.power_已开启));
            //开启光伏联动
            tvPvState.setSelected(true);
        } else {
            // 离线 未开启
            tvPvState.setText(getString(R.string.power_未开启));
            tvPvState.setSelected(false);
            // Hides every linkage detail and shows the tips text instead, the reverse of the
            // branch above.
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
        // The int casts truncate fractional readings, so 45.9 is shown as 45.
        mOutputValue = (int) (mActivity.getNetData().getwOpWattAll());
        mInputValue = (int) (mActivity.getNetData().getwIpWattAll());
        tvInputTotal.setText(String.valueOf(mInputValue));
        tvOutputTotal.setText(String.valueOf(mOutputValue));
        int status = mActivity.getNetData().getStatus();
        int soc = (int) (mActivity.getNetData().getSoc());
        tvSocValue.setText(String.valueOf(soc));
        // Stored in the presenter because onClick checks it before the AC and USB switches.
        presenter.pElectric = soc;
        int dcTemp = (int) (mActivity.getNetData().getDcTemp());
        // handleTemperature reads dcTemp from the net data again on its own; the local dcTemp here
        // only picks the icon and feeds the kind tips.
        handleTemperature();
        ivTemperature.setImageResource(PowerUtils.handleTemperatureStatus(dcTemp));
        // Must come after mInputValue and mOutputValue are set, since status 12 compares them.
        handlePowerState(status, mActivity.getNetData().getwTotalReleaseChgMin(), mActivity.getNetData().getwTotalReleaseDisChgMin(), soc);
        presenter.handleKindTips(dcTemp, soc);
    }

    @Override
    public void handleHourMinute(int minute) {
        // For example, 135 minutes shows as 2 and 15.
        int hour = minute / 60;
        int min = minute % 60;
        tvHour.setText(String.valueOf(hour));
        tvMinute.setText(String.valueOf(min));
    }

    @Override
    public void showKindTips(String kindTips) {
        tvKindTips.setText(kindTips);
        tvKindTips.setVisibility(View.VISIBLE);
        // Showing is followed at once by presenter.hideKindTips; hideKindTips below clears every
        // callback on presenter.handler when the tip is closed early.
        presenter.hideKindTips();
    }

    @Override
    public void hideKindTips() {
        if (tvKindTips.getVisibility() == View.VISIBLE) {
            tvKindTips.setVisibility(View.GONE);
            presenter.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void hideTimeTips() {
        // Acts only while the tip is shown: it re-enables the time panel that showTimeTips
        // disabled and cancels the pending auto-hide.
        if (llTimeTips.getVisibility() == View.VISIBLE) {
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
            pHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handlePowerState(int status, int chgMin, int disChgMin, int soc) {
        // The first status update swaps the offline banner for the time panel; handleOffLine does
        // the reverse.
        if (llTime.getVisibility() == View.GONE) {
            llOffline.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }
        // Statuses 0 to 4 show discharge time on a static dial, 5 to 11 show charge time with the
        // charging animation, and 12 is decided by the totals. Any other status matches no case,
        // so time and dial keep their old values and isCharge keeps its previous value for the
        // battery icon.
        switch (status) {
            case 0:
            case 2:
            case 1:
            case 3:
            case 4:
                handleHourMinute(disChgMin);
                dialProgress.stopChargingAnimator();
                dialProgress.setProgress(soc);
                isCharge = false;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                 handleHourMinute(chgMin);
                dialProgress.setChargingProgress(soc);
                // The animator starts only on the switch from discharging to charging, not on
                // every update.
                if (!isCharge) {
                    dialProgress.setChargingAnimator();
                }
                isCharge = true;
                break;
            case 12:
                // charging when input exceeds output, otherwise discharging
                if (mInputValue > mOutputValue) {
                    // For example, 300 in and 120 out counts as charging.
                    handleHourMinute(chgMin);
                    dialProgress.setChargingProgress(soc);
                    if (!isCharge) {
                        dialProgress.setChargingAnimator();
                    }
                    isCharge = true;
                } else {
                    // Equal totals land here, so 200 in and 200 out shows discharge time.
                    handleHourMinute(disChgMin);
                    dialProgress.stopChargingAnimator();
                    dialProgress.setProgress(soc);
                    isCharge = false;
                }
                break;
        }
        // The icon uses the final isCharge together with soc.
        ivBattery.setImageResource(PowerUtils.handleElectricStatus(isCharge, soc));
    }

    @Override
    public void handleData() {
        // Without an activity or data nothing is touched, and the widgets keep their last values.
        if(mActivity == null || mActivity.getNetData()==null){
            return;
        }
        // A data refresh closes the offline dialog if it is showing.
        if (presenter.mDeviceOffLineDialog.isVisible()) {
            presenter.mDeviceOffLineDialog.dismiss();
        }
        // Header values go first because they set the totals that handlePowerState compares.
        handleNetHeadValue();

        // The current AC and USB states are stored in the presenter before being checked against
        // pending presses below.
        presenter.pCurrAcState = mActivity.getNetData().getOnOff();
        presenter.pCurrUsbState = mActivity.getNetData().getUsbOutEn();
        handleUsbOutPutValues((int) (mActivity.getNetData().getPpv()), (int) mActivity.getNetData().getWcarWatt(), mActivity.getNetData().getUsbWatt1(), mActivity.getNetData().getUsbWatt2(), mActivity.getNetData().getUsbWatt3(), mActivity.getNetData().getUsbWatt6(), mActivity.getNetData().getUsbWatt4(), mActivity.getNetData().getUsbWatt5());
        handleUpsState(mActivity.getNetData().getUpsStatus());
        handleWattPlusState( mActivity.getNetData().getWattPlusEn());
        tv_wlan_value.setText(String.valueOf(mActivity.getNetData().getWlanWatt()));
        LogUtil.d("pCurrUsbState:" + presenter.pCurrUsbState);
        handleAcState(presenter.pCurrAcState);
        handleUsbState(presenter.pCurrUsbState);

        // 画折线图
        if (mChartStartFlag) {
            // Starts the one-second chart loop only once; later refreshes leave the running loop
            // alone until clearChartLineData resets the flag.
            addChartLineData();
            mChartStartFlag = false;
        }
    }

    private void handleUpsState(int upsState) {
        // The EPS badge is shown only for UPS status 1.
        if (upsState == 1) {
            tvEps.setVisibility(View.VISIBLE);
        } else {
            tvEps.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleOffLine() {
        // Zeroes the display and stops the chart loop; because mChartStartFlag is set again, the
        // next handleData restarts plotting.
        acSwitch.switchState(0);
        usbSwitch.switchState(0);
        clearChartLineData();
        // The animation is stopped only if it was running, and isCharge is reset so the next
        // charging status starts it again.
        if(isCharge){
            dialProgress.stopChargingAnimator();
            isCharge = false;
        }
        dialProgress.setProgress(0);
        tvInputTotal.setText("0");
        tvOutputTotal.setText("0");
        tvTemperatureValue.setText("0");
        tvSocValue.setText("0");
        tvAcValue.setText("0");
        ivTemperature.setImageResource(PowerUtils.handleTemperatureStatus(1000));
        ivBattery.setImageResource(PowerUtils.handleElectricStatus(false, 1000));
        llTime.setVisibility(View.GONE);
        tvEps.setVisibility(View.GONE);
        llOffline.setVisibility(View.VISIBLE);
    }

    /**
     * Lets a change of temperature unit redraw the value without waiting for new device data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperatureEvent(TemperatureEvent event) {
        handleTemperature();
    }

    @Override
    public void handleTemperature() {
        // Stays 0 when there is no net data yet.
        int tempValue = 0;
        if (mActivity.getNetData() != null) {
            tempValue = (int)mActivity.getNetData().getDcTemp();
        }
        int tempType = AppPrefsUtils.getTemperatureType();
        // Type 0 shows the raw dcTemp with the R.string.c label; any other type shows the value
        // passed through CommUtils.getF with the R.string.f label.
        if (tempType == 0) {
            tvTemperatureValue.setText(String.valueOf(tempValue));
        } else {
            tvTemperatureValue.setText(String.valueOf(CommUtils.getF(tempValue)));
        }
        tvTemperatureType.setText(getString(tempType == 0 ? R.string.c : R.string.f));
    }


    @Override
    public void showTimeTips() {
        // Disabling llTime blocks further taps on it, so only one auto-hide is pending at a time;
        // after 3000 ms the tip hides and the panel is enabled again, and the wording comes from
        // isCharge.
        llTimeTips.setVisibility(View.VISIBLE);
        llTime.setEnabled(false);
        if (isCharge) {
            tvTimeTips.setText(getString(R.string.power_剩余充电时间));
        } else {
            tvTimeTips.setText(getString(R.string.power_剩余放电时间));
        }
        pHandler.postDelayed(() -> {
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
        }, 3000);
    }

    @Override
    public void handleUsbState(int usbValue) {
        // A polled value equal to the pending press confirms it: the flag and value are cleared,
        // and the switch is not redrawn on this call.
        if (presenter.pUsbPressFlags && usbValue == presenter.pUsbPressValue) {
            presenter.pUsbPressFlags = false;
            presenter.pUsbPressValue = -1;
            return;
        }
        // While a press is pending, values that do not match it are ignored.
        if (presenter.pUsbPressFlags) {
            return;
        }
        // With no pending press but a remembered value that differs, up to three mismatching polls
        // are skipped. With pUsbPressValue 1 and polls of 0, the counter goes 0 to 1, 1 to 2, 2 to
        // 3, and the fourth poll finds 3 and falls through.
        if (presenter.pUsbPressValue != usbValue && presenter.pUsbPressValue != -1 && netUsbErrorValue != 3) {
            netUsbErrorValue++;
            return;
        }
        // Applying a value resets the counter and forgets the remembered press value.
        netUsbErrorValue = 0;
        presenter.pUsbPressValue = -1;
        usbSwitch.switchState(usbValue);
    }

    @Override
    public void handleWattPlusState(int usbValue) {
        LogUtil.d("handleWattPlusState:04 " + usbValue);
        // Uses the same press checks as handleUsbState, with the watt-plus fields and counter.
        if (presenter.pWattPlusPressFlags && usbValue == presenter.pWattPlusPressValue) {
            presenter.pWattPlusPressFlags = false;
            presenter.pWattPlusPressValue = -1;
            return;
        }
        if (presenter.pWattPlusPressFlags) {
            return;
        }
        if (presenter.pWattPlusPressValue != usbValue && presenter.pWattPlusPressValue != -1 && netWattPlusErrorValue != 3) {
            netWattPlusErrorValue++;
            return;
        }
        netWattPlusErrorValue = 0;
        presenter.pWattPlusPressValue = -1;
        // Only 1 and 0 change the selection; any other value just hides the spinner.
        if (usbValue == 1) {
            clWattPlus.setSelected(true);
            tvWattPlus.setSelected(true);
        } else if (usbValue == 0) {
            clWattPlus.setSelected(false);
            tvWattPlus.setSelected(false);
        }
        wattPlusLoading.setVisibility(View.GONE);
    }

    @Override
    public void switchUsbState(int usbState) {
        usbSwitch.switchState(usbState);
    }

    @Override
    public void switchWattPlus(int wattPlusState) {
        // Sets the watt-plus selection directly, without the press checks that handleWattPlusState
        // applies.
        if (wattPlusState == 1) {
            clWattPlus.setSelected(true);
            tvWattPlus.setSelected(true);
        } else if (wattPlusState == 0) {
            clWattPlus.setSelected(false);
            tvWattPlus.setSelected(false);
        }
        wattPlusLoading.setVisibility(View.GONE);
    }

    @Override
    public void switchAcState(int switchStatus) {
        acSwitch.switchState(switchStatus);
        // Same rule as handleAcState: the watt-plus panel is visible only while the AC state is
        // above 0.
        if (switchStatus > 0) {
            clWattPlus.setVisibility(View.VISIBLE);
        } else {
            clWattPlus.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleAcState(int status) {
        LogUtil.d("AcValue:" + status);
        // Checks the polled AC state against a pending press the same way handleUsbState does,
        // using netAcErrorValue; an applied value also shows or hides the watt-plus panel.
        if (presenter.pAcPressFlags && status == presenter.pAcPressValue) {
            presenter.pAcPressFlags = false;
            presenter.pAcPressValue = -1;
            return;
        }
        if (presenter.pAcPressFlags) {
            return;
        }
        if (presenter.pAcPressValue != status && presenter.pAcPressValue != -1 && netAcErrorValue != 3) {
            netAcErrorValue++;
            return;
        }
        netAcErrorValue = 0;
        presenter.pAcPressValue = -1;
        acSwitch.switchState(status);
        if (status > 0) {
            clWattPlus.setVisibility(View.VISIBLE);
        } else {
            clWattPlus.setVisibility(View.GONE);
        }
    }

    @Override
    public String getDeviceSn() {
        // These delegate to the host activity and fail with a null pointer if called before
        // initView sets mActivity.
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

    @Override
    public void refreshChart() {
        // Adds one point per call: the ppv reading truncated to int, or 0 when there is no net
        // data.
        int chartY = 0;
        if (mActivity.getNetData() != null){
            chartY = (int)mActivity.getNetData().getPpv();
        }
        mLineChartManager.addLineData(chartY);
    }

    @Override
    public void addChartLineData() {
        // The hasMessages check keeps at most one tick pending, so repeated calls never speed the
        // loop up.
        if (!mDemoHandler.hasMessages(1)) {
            mDemoHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void clearChartLineData() {
        if (mDemoHandler != null) {
            // Removing all messages ends the self-rescheduling loop, and resetting the flag lets
            // handleData start it again.
            mDemoHandler.removeCallbacksAndMessages(null);
        }
        mLineChartManager.clearLineData();
        mChartStartFlag = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the chart loop and drops the EventBus registration made in initView.
        clearChartLineData();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the fragment only weakly, so pending messages do not keep it alive; each message 1
     * adds a chart point and schedules the next one a second later.
     */
    private static class DemoHandler extends Handler {
        WeakReference<OutPut1300ProFragment> mReference;

        DemoHandler(OutPut1300ProFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OutPut1300ProFragment fragment = mReference.get();
            // Once the fragment has been collected, nothing reschedules the message and the loop
            // stops.
            if (fragment == null) return;
            if (msg.what == 1) {
                fragment.refreshChart();
                fragment.addChartLineData();
            }
        }
    }
}
