/*
 * Shows the input side of a device hosted by PowerDevice2000Activity, reading the current
 * PowerBean from the activity through getNetData. handleData copies PV and AC power into text
 * views, then runs handleNetHeadValue. That step fills in the totals, SOC, temperature and
 * remaining time, and drives the dial through handlePowerState. It also starts a one-second
 * ChartHandler loop that plots PV power. Two tip popups share presenter.handler for their delayed
 * hides, so clearing that handler for one tip affects the other. handlePvInfo renders PV-linkage
 * status from the presenter's response, and a TemperatureEvent re-renders the temperature in the
 * unit currently chosen.
 */
package com.welbedex.power.device.infinity.infinity2000;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.eventbus.TemperatureEvent;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseFragment;
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.infinity.common.smartpv.SmartPvActivityV2;
import com.welbedex.power.device.infinity.infinity2000.dialog.BubbleDialog;
import com.welbedex.power.device.infinity.infinity2000.presenter.InPut2000Presenter;
import com.welbedex.power.device.infinity.infinity2000.view.IInPut2000View;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.DeviceUtils;
import com.welbedex.power.utils.LineChartManager;
import com.welbedex.power.utils.PowerUtils;
import com.welbedex.power.view.DialProgress;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InPut2000Fragment extends BaseFragment<InPut2000Presenter> implements IInPut2000View, View.OnClickListener {

    LineChart lineChart;
    TextView tvSocValue;
    TextView tvCarValue;
    TextView tvAcValue;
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
    ConstraintLayout clBatteryQuantity;
    TextView tvBatteryQuantity;
    TextView tvHeat;
    ConstraintLayout clPhotovoltaic;
    TextView tvPvState;
    TextView tvPhotovoltaicTips;
    ImageView ivDeviceLogo;
    TextView tvPhotovoltaicSoc;
    TextView tvChargingPower;
    TextView tvPhotovoltaicState;
    private PowerDevice2000Activity mActivity;
    private boolean isCharge = false;
    private LineChartManager mLineChartManager;
    private ChartHandler mChartHandler;
    /**
     * The flag is true until the chart loop is started. clearChartLineData sets it back so the
     * next handleData restarts the loop.
     */
    private boolean mChartStartFlag = true;
    /**
     * Both values are kept from the latest handleNetHeadValue call because handlePowerState
     * compares them in mixed mode.
     */
    private int mOutputValue;
    private int mInputValue;
    /**
     * Posted by showTimeTips and hideKindTips. It re-enables the time row, which was disabled
     * while the tip showed.
     */
    private final Runnable mTimeTipsHide = () -> {
        llTime.setEnabled(true);
        llTimeTips.setVisibility(View.GONE);
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_2000;
    }

    @Override
    protected InPut2000Presenter createPresenter() {
        return new InPut2000Presenter(getActivity(), this);
    }

    @Override
    protected void initView(View view) {
        lineChart = view.findViewById(R.id.lineChart);
        tvSocValue = view.findViewById(R.id.tv_soc_value);
        tvCarValue = view.findViewById(R.id.tv_car_value);
        tvAcValue = view.findViewById(R.id.tv_ac_value);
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
        clBatteryQuantity = view.findViewById(R.id.cl_battery_quantity);
        tvBatteryQuantity = view.findViewById(R.id.tv_battery_quantity);
        tvHeat = view.findViewById(R.id.tv_heat);
        clPhotovoltaic = view.findViewById(R.id.cl_photovoltaic);
        tvPvState = view.findViewById(R.id.tv_pv_state);
        tvPhotovoltaicTips = view.findViewById(R.id.tv_tips_photovoltaic);
        ivDeviceLogo = view.findViewById(R.id.iv_device_logo);
        tvPhotovoltaicSoc = view.findViewById(R.id.tv_photovoltaic_soc);
        tvChargingPower = view.findViewById(R.id.tv_charging_power);
        tvPhotovoltaicState = view.findViewById(R.id.tv_photovoltaic_state);

        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The cast ties this fragment to PowerDevice2000Activity. Every later mActivity call
        // relies on it.
        mActivity = (PowerDevice2000Activity) getActivity();
        if (mActivity.getDeviceState() == 0) {
            llOffline.setVisibility(View.VISIBLE);
        }
        mChartHandler = new ChartHandler(this);
        mLineChartManager = new LineChartManager(getActivity(), lineChart, 0);
        View[] views = new View[]{llTime, llOffline};
        for (View v : views) {
            v.setOnClickListener(this);
        }
        tvEps.setOnClickListener(v -> {
            // The bubble text depends on whether the device serial is of the American-standard
            // kind that DeviceUtils reports.
            BubbleDialog.newInstance("EPS", DeviceUtils.isAmericanStandard(mActivity.getDeviceSn()) ? getString(R.string.power_ups_us_tips) : getString(R.string.power_ups_other_tips))
                    .showAllowingStateLoss(getChildFragmentManager(), "");
        });

        clBatteryQuantity.setOnClickListener(v -> mActivity.toBatteryQuantity());

        clPhotovoltaic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every pending callback and message on the activity's pHandler is dropped before
                // the PV screen opens.
                mActivity.pHandler.removeCallbacksAndMessages(null);
                SmartPvActivityV2.startActivity(getActivity(), mActivity.getDeviceSn(), mActivity.mPlantId, InfinityDevType.INFINITY_2000);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperatureEvent(TemperatureEvent event) {
        handleTemperature();
    }

    @Override
    public void onClick(View v) {
        if (v == llTime) {
            showTimeTips();
        } else if (v == llOffline) {
            presenter.showOfflineDialog();
        }
    }

    @Override
    public void handleOffLine() {
        clearChartLineData();
        // The animator is stopped only if the dial is currently in charging mode.
        if (isCharge) {
            dialProgress.stopChargingAnimator();
        }
        isCharge = false;
        dialProgress.setProgress(0);
        tvInputTotal.setText("0");
        tvOutputTotal.setText("0");
        tvTemperatureValue.setText("0");
        tvSocValue.setText("0");
        tvCarValue.setText("0");
        tvAcValue.setText("0");
        ivBattery.setImageResource(PowerUtils.handleElectricStatus(false, 1000));
        ivTemperature.setImageResource(PowerUtils.handleTemperatureStatus(1000));
        tvEps.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llOffline.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshChart() {
        if (mActivity.getNetData() == null) return;
        // The value is cast to int and so truncated. For example, 123.9 becomes 123 before it is
        // plotted.
        int ppv1 = (int) mActivity.getNetData().getPpv1();
        mLineChartManager.addLineData(ppv1);
    }

    @Override
    public void handleTemperature() {
        int temperature;
        // With no data yet, 0 is shown in the selected unit.
        if (mActivity.getNetData() != null) {
            temperature = (int) mActivity.getNetData().getDcTemp();
        } else {
            temperature = 0;
        }
        int temperatureType = AppPrefsUtils.getTemperatureType();
        // Type 0 shows the raw value with the c label. Any other type shows CommUtils.getF of the
        // value with the f label.
        if (temperatureType == 0) {
            tvTemperatureValue.setText(String.valueOf(temperature));
        } else {
            tvTemperatureValue.setText(String.valueOf(CommUtils.getF(temperature)));
        }
        tvTemperatureType.setText(getString(temperatureType == 0 ? R.string.c : R.string.f));
    }

    @Override
    public void showTimeTips() {
        llTimeTips.setVisibility(View.VISIBLE);
        // Disabling the row stops further taps until mTimeTipsHide or hideTimeTips enables it
        // again.
        llTime.setEnabled(false);
        if (isCharge) {//充电
            // The tip text depends on whether the last data reported extra battery packs, which
            // handleEbmPackQuantity stores in the presenter.
            if (presenter.currEbmPackQuantity > 0) {
                tvTimeTips.setText(getString(R.string.power_总剩余充电时间主机和电池));
            } else {
                tvTimeTips.setText(getString(R.string.power_剩余充电时间_2));
            }
        } else {//放电
            if (presenter.currEbmPackQuantity > 0) {
                tvTimeTips.setText(getString(R.string.power_总剩余放电时间主机和电池));
            } else {
                tvTimeTips.setText(getString(R.string.power_剩余放电时间));
            }
        }
        // This runs on presenter.handler, which the hide methods clear completely. Hiding the time
        // tip therefore cancels the pending hide of the kind tip; hiding the kind tip queues this
        // hide again.
        presenter.handler.postDelayed(mTimeTipsHide, 3000);
    }

    @Override
    public void handlePvInfo(PvBean.DataBean data) {
        // A value of 1 shows the linked device's SOC, charge power and state. Any other value
        // hides those and shows the tips text instead.
        if (data.getHasOnPVLinkageTask() == 1) {//任务存在
            tvPhotovoltaicTips.setVisibility(View.GONE);
            ivDeviceLogo.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setText(getString(R.string.power_电池百分比) + data.getSoc() + "%");
            tvChargingPower.setVisibility(View.VISIBLE);
            tvChargingPower.setText(getString(R.string.power_充电功率2) + data.getWChgWattAll() + "W");
            tvPhotovoltaicState.setVisibility(View.VISIBLE);
            // Online and charging is checked first. Online alone shows the online text, and
            // anything else is treated as offline. Selected state marks the online cases.
            if (data.getOnline() == 1 && data.getCharging() == 1) {//在线充电
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_充电中));
            } else if (data.getOnline() == 1) {//在线不充电
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_在线));
            } else {//离线
                tvPhotovoltaicState.setSelected(false);
                tvPhotovoltaicState.setText(getString(R.string.power_离线));
            }
            tvPvState.setSelected(true);
            tvPvState.setText(getString(R.string.power_已开启));
        } else {
            tvPvState.setSelected(false);
            tvPvState.setText(getString(R.string.power_未开启));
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
    protected void initData() {
        handleData();
    }

    @Override
    public void handleData() {
        // Both guards let this run before the activity is set or before any data arrives. Later
        // calls, such as from the presenter, fill the view in then.
        if (mActivity == null) return;
        if (mActivity.getNetData() == null) return;
        // PV and AC power are truncated to int for display.
        int ppv = (int) mActivity.getNetData().getPpv1();
        tvCarValue.setText(String.valueOf(ppv));
        int pac = (int) mActivity.getNetData().getPac();
        tvAcValue.setText(String.valueOf(pac));
        handleNetHeadValue();
        handleHeatState(mActivity.getNetData().getBatAutoHeatEn());
        handleUpsState(mActivity.getNetData().getUpsStatus());
        handleEbmPackQuantity(mActivity.getNetData().getEbmPackQuantity());
        // The chart loop is started only on the first data after creation or after a clear.
        // addChartLineData also refuses to queue a second loop.
        if (mChartStartFlag) {
            addChartLineData();
            mChartStartFlag = false;
        }
    }

    private void handleEbmPackQuantity(int ebmPackQuantity) {
        // The count is stored on the presenter so showTimeTips can pick the right text. For
        // example, 3 shows "x3", and 0 or less shows nothing.
        presenter.currEbmPackQuantity = ebmPackQuantity;
        if (ebmPackQuantity > 0) {
            tvBatteryQuantity.setText("x" + ebmPackQuantity);
        } else {
            tvBatteryQuantity.setText("");
        }
    }

    private void handleUpsState(int upsStatus) {
        if (upsStatus == 1) {//eps开启
            tvEps.setVisibility(View.VISIBLE);
        } else {
            tvEps.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleNetHeadValue() {
        // This method has no null check on getNetData, so callers must make sure data exists, as
        // handleData does. The totals must be set before handlePowerState, whose mixed-mode branch
        // compares them.
        mOutputValue = (int) mActivity.getNetData().getwOpWattAll();
        mInputValue = (int) mActivity.getNetData().getwIpWattAll();
        tvInputTotal.setText(String.valueOf(mInputValue));
        tvOutputTotal.setText(String.valueOf(mOutputValue));
        //状态
        int status = mActivity.getNetData().getStatus();
        //soc
        int soc = (int) mActivity.getNetData().getSoc();
        tvSocValue.setText(String.valueOf(soc));
        //温度
        int temperature = (int) mActivity.getNetData().getDcTemp();
        // handleTemperature re-reads the temperature itself and does not use the local value.
        handleTemperature();
        handlePowerState(status,
                mActivity.getNetData().getwTotalReleaseChgMin(),
                mActivity.getNetData().getwTotalReleaseDisChgMin(),
                soc);
        // The truncated temperature and SOC go both to the presenter's tip logic and to the
        // temperature icon.
        presenter.handleKindTips(temperature, soc);
        ivTemperature.setImageResource(PowerUtils.handleTemperatureStatus(temperature));
    }

    @Override
    public void handlePowerState(int status, int wTotalReleaseChgMin, int wTotalReleaseDisChgMin, int soc) {
        // The first data shown after offline swaps the offline row for the time row.
        if (llTime.getVisibility() == View.GONE) {
            llOffline.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }
        // Statuses 0 to 4 count as discharging and show discharge minutes. Statuses 5 to 11 count
        // as charging and show charge minutes. An unknown status leaves the dial and time
        // unchanged, and the icon uses the previous isCharge value.
        switch (status) {
            case 0:
            case 2:
            case 1:
            case 3:
            case 4: //放电
                handleHourMinute(wTotalReleaseDisChgMin);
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
            case 11: //充电
                handleHourMinute(wTotalReleaseChgMin);
                dialProgress.setChargingProgress(soc);
                // The animator starts only on a change from not charging to charging, so repeated
                // charging updates do not restart it.
                if (!isCharge) {
                    dialProgress.setChargingAnimator();
                }
                isCharge = true;
                break;
            case 12://混合模式
                // In mixed mode the larger direction wins. For example, input 300 W against output
                // 200 W counts as charging. Equal values count as discharging.
                if (mInputValue > mOutputValue) {
                    handleHourMinute(wTotalReleaseChgMin);
                    dialProgress.setChargingProgress(soc);
                    if (!isCharge) {
                        dialProgress.setChargingAnimator();
                    }
                    isCharge = true;
                } else {
                    handleHourMinute(wTotalReleaseDisChgMin);
                    dialProgress.stopChargingAnimator();
                    dialProgress.setProgress(soc);
                    isCharge = false;
                }
                break;
            default:
        }
        ivBattery.setImageResource(PowerUtils.handleElectricStatus(isCharge, soc));
    }

    @Override
    public void handleHourMinute(int minute) {
        // Integer division splits the minutes. For example, 135 becomes hour 2 and minute 15.
        int hour = minute / 60;
        minute = minute % 60;
        tvHour.setText(String.valueOf(hour));
        tvMinute.setText(String.valueOf(minute));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both tips are hidden when the fragment pauses, and their pending hide messages are
        // cleared.
        hideTimeTips();
        hideKindTips();
    }

    @Override
    public void showKindTips(String text) {
        tvKindTips.setText(text);
        tvKindTips.setVisibility(View.VISIBLE);
        // The hiding of this tip is left to the presenter.
        presenter.hideKindTips();
    }

    @Override
    public void hideKindTips() {
        // Nothing happens if the tip is not showing, so the handler is not cleared needlessly.
        if (tvKindTips.getVisibility() == View.VISIBLE) {
            tvKindTips.setVisibility(View.GONE);
            // This clears every message on presenter.handler; a pending time tip hide is queued
            // again.
            presenter.handler.removeCallbacksAndMessages(null);
            if (llTimeTips.getVisibility() == View.VISIBLE) {
                presenter.handler.postDelayed(mTimeTipsHide, 3000);
            }
        }
    }

    @Override
    public void hideTimeTips() {
        // Acting only when the tip is visible keeps this from clearing the handler while the time
        // tip is hidden.
        if (llTimeTips.getVisibility() == View.VISIBLE) {
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
            presenter.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handleHeatState(int heat) {
        if (heat == 1) {
            tvHeat.setVisibility(View.VISIBLE);
        } else {
            tvHeat.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDeviceType() {
        return mActivity.getDeviceType();
    }

    @Override
    public void addChartLineData() {
        // Checking for what 1 keeps a single chart loop running even if this is called again while
        // a tick is pending.
        if (!mChartHandler.hasMessages(1)) {
            mChartHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void clearChartLineData() {
        // The handler is null until initView runs, so the check lets this be called before then.
        if (mChartHandler != null) {
            mChartHandler.removeCallbacksAndMessages(null);
        }
        // Resetting the flag lets the next handleData start the chart loop again on an empty
        // chart.
        mChartStartFlag = true;
        mLineChartManager.clearLineData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chart loop is stopped before unregistering, so no ticks arrive after destruction.
        clearChartLineData();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The handler is static and holds the fragment only weakly, so queued ticks do not keep a
     * destroyed fragment alive. It is created in initView with the default constructor, so it uses
     * that thread's looper.
     */
    private static class ChartHandler extends Handler {

        WeakReference<InPut2000Fragment> mReference;

        ChartHandler(InPut2000Fragment fragment) {
            this.mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InPut2000Fragment fragment = mReference.get();
            // If the fragment has been collected, the loop ends here because nothing reschedules
            // it.
            if (fragment == null) return;
            switch (msg.what) {
                case 1:
                    // Each tick plots one point and then queues the next, one second later through
                    // addChartLineData.
                    fragment.refreshChart();
                    fragment.addChartLineData();
                    break;
            }
        }
    }
}
