/*
 * Shows the live input-side readings of the device held by the hosting PowerDevice1300ProActivity.
 * It reads that activity's current net data, writes power totals, state of charge, temperature and
 * remaining time into views, and drives a dial that animates while charging. A private Handler
 * reposts itself about once a second to add the ppv1 value to a line chart. handleData starts that
 * loop once, and clearChartLineData stops it and resets the start flag so the next handleData
 * starts it again. The presenter supplies the offline dialog, the kind tips and a shared Handler
 * that both tip overlays use for their timed hide. A TemperatureEvent delivered on the main thread
 * redraws the temperature in the unit the user prefers.
 */
package com.welbedex.power.device.infinity.infinity1300pro;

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
import com.welbedex.power.device.infinity.infinity1300pro.dialog.BubbleDialog;
import com.welbedex.power.device.infinity.infinity1300pro.presenter.InPut1300ProPresenter;
import com.welbedex.power.device.infinity.infinity1300pro.view.IInPut1300ProView;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.DeviceUtils;
import com.welbedex.power.utils.LineChartManager;
import com.welbedex.power.utils.PowerUtils;
import com.welbedex.power.view.DialProgress;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of InPut1300ProPresenter: the presenter calls back into the handle*
 * methods and the show/hide tip methods declared by IInPut1300ProView.
 */
public class InPut1300ProFragment extends BaseFragment<InPut1300ProPresenter> implements IInPut1300ProView, View.OnClickListener {
    
    LineChart lineChart;
    TextView tvSocValue;
    TextView tvCarValue;
    TextView tvAcValue;
    DialProgress dialProgress;
    LinearLayout llTime;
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
    LinearLayout llOffline;
    TextView tvEps;
    ConstraintLayout clPhotovoltaic;
    TextView tvPvState;
    TextView tvPhotovoltaicTips;
    ImageView ivDeviceLogo;
    TextView tvPhotovoltaicSoc;
    TextView tvChargingPower;
    TextView tvPhotovoltaicState;

    private LineChartManager mLineChartManager;
    private ChartHandler mChartHandler;
    private PowerDevice1300ProActivity mActivity;

    /**
     * Last total output and input watts written by handleNetHeadValue. In state 12,
     * handlePowerState compares the two to choose charging or discharging, so both must be set
     * before that call.
     */
    private int mOutputValue;
    private int mInputValue;
    /**
     * Re-enables the time row and hides its tip. showTimeTips posts it on the presenter's handler
     * for 3000 ms later, and hideKindTips posts it again after clearing that handler.
     */
    private final Runnable mHideTimeTipsRunnable = () -> {
        llTime.setEnabled(true);
        llTimeTips.setVisibility(View.GONE);
    };

    /**
     * True while the chart loop is not running. handleData starts the loop once and clears the
     * flag, and clearChartLineData sets it back.
     */
    private boolean mChartStartFlag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_1300pro;
    }

    @Override
    protected InPut1300ProPresenter createPresenter() {
        return new InPut1300ProPresenter(getActivity(), this);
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
        clPhotovoltaic = view.findViewById(R.id.cl_photovoltaic);
        tvPvState = view.findViewById(R.id.tv_pv_state);
        tvPhotovoltaicTips = view.findViewById(R.id.tv_tips_photovoltaic);
        ivDeviceLogo = view.findViewById(R.id.iv_device_logo);
        tvPhotovoltaicSoc = view.findViewById(R.id.tv_photovoltaic_soc);
        tvChargingPower = view.findViewById(R.id.tv_charging_power);
        tvPhotovoltaicState = view.findViewById(R.id.tv_photovoltaic_state);

        // Paired with the unregister call in onDestroy; until then, temperature events reach
        // onTemperatureEvent on the main thread.
        EventBus.getDefault().register(this);

        // The cast requires the host to be PowerDevice1300ProActivity; any other host throws
        // ClassCastException here.
        mActivity = (PowerDevice1300ProActivity) getActivity();
        // A device state of 0 shows the offline banner at creation, before any data has been
        // handled.
        if (mActivity.getDeviceState() == 0) {
            llOffline.setVisibility(View.VISIBLE);
        }
        mChartHandler = new ChartHandler(this);
        mLineChartManager = new LineChartManager(getActivity(), lineChart, 0);

        // Both rows share onClick, which tells them apart by identity.
        View[] views = new View[]{llTime, llOffline};
        for (View v : views) {
            v.setOnClickListener(this);
        }
        //Eps-提示
        tvEps.setOnClickListener(v -> BubbleDialog.newInstance("EPS",
                DeviceUtils.isAmericanStandard(mActivity.getDeviceSn()) ? getString(R.string.power_ups_us_tips) :
                        getString(R.string.power_ups_other_tips))
                .showAllowingStateLoss(getChildFragmentManager(), ""));
        clPhotovoltaic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all pending callbacks and messages on the activity's pHandler before the
                // smart PV screen opens.
                mActivity.pHandler.removeCallbacksAndMessages(null);
                SmartPvActivityV2.startActivity(getActivity(), mActivity.getDeviceSn(), mActivity.mPlantId, InfinityDevType.INFINITY_1300PRO);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperatureEvent(TemperatureEvent event) {
        handleTemperature();
    }

    @Override
    public void onClick(View view) {
        if (view == llTime) {
            showTimeTips();
        } else if (view == llOffline) {
            presenter.showOfflineDialog();
        }
    }

    @Override
    public void handleOffLine() {
        // Stops and empties the chart and resets the start flag, so the next handleData starts the
        // chart loop again.
        clearChartLineData();

        // The animator is stopped only when the last state was charging; isCharge is reset with
        // it.
        if (isCharge) {
            dialProgress.stopChargingAnimator();
            isCharge = false;
        }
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
        // Hiding llTime matters: handlePowerState reads a GONE time row as the signal to swap the
        // offline banner back for the time row.
        llOffline.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshChart() {
        // Runs on each chart tick. With no net data it adds nothing, but the tick still
        // reschedules itself. The ppv1 reading is truncated to an int, so 123.9 is plotted as 123.
        if (mActivity.getNetData() == null) {
            return;
        }
        int ppv1 = (int) mActivity.getNetData().getPpv1();
        mLineChartManager.addLineData(ppv1);
    }

    @Override
    public void handleTemperature() {
        // Falls back to 0 when there is no net data. A unit preference of 0 shows the truncated
        // value in Celsius; any other value shows CommUtils.getF of it with the F label.
        int temperature = mActivity.getNetData() != null ? (int) mActivity.getNetData().getDcTemp() : 0;
        int unit = AppPrefsUtils.getTemperatureType();
        if (unit == 0) {
            tvTemperatureValue.setText(String.valueOf(temperature));
        } else {
            tvTemperatureValue.setText(String.valueOf(CommUtils.getF(temperature)));
        }
        tvTemperatureType.setText(getString(unit == 0 ? R.string.c : R.string.f));
    }

    @Override
    public void showTimeTips() {
        // Disabling llTime blocks further clicks, so taps cannot post extra hide runnables while
        // the tip is shown; the runnable re-enables it after 3000 ms.
        llTimeTips.setVisibility(View.VISIBLE);
        llTime.setEnabled(false);
        // The tip text follows isCharge as last set by handlePowerState.
        if (isCharge) {
            tvTimeTips.setText(getString(R.string.power_剩余充电时间_2));
        } else {
            tvTimeTips.setText(getString(R.string.power_剩余放电时间));
        }
        presenter.handler.postDelayed(mHideTimeTipsRunnable, 3000);

    }

    @Override
    public void handlePvInfo(PvBean.DataBean bean) {
        // Only a linkage-task value of 1 shows the PV block with its battery percentage, total
        // charging watts and status. Any other value hides these and shows the placeholder tip
        // instead.
        if (bean.getHasOnPVLinkageTask() == 1) {
            tvPhotovoltaicTips.setVisibility(View.GONE);
            ivDeviceLogo.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setText(getString(R.string.power_电池百分比)+bean.getSoc()+"%");

            tvChargingPower.setVisibility(View.VISIBLE);
            tvChargingPower.setText(getString(R.string.power_充电功率2)+bean.getWChgWattAll()+"W");

            tvPhotovoltaicState.setVisibility(View.VISIBLE);
            // Online and charging gives the selected charging label, online alone gives the
            // selected online label, and anything else gives the unselected offline label.
            if (bean.getOnline() == 1 && bean.getCharging() == 1) {

                tvPhotovoltaicState.setSelected(true);

                tvPhotovoltaicState.setText(getString(R.string.power_充电中));
            } else if (bean.getOnline() == 1) {
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_在线));
            } else {
                tvPhotovoltaicState.setSelected(false);
                tvPhotovoltaicState.setText(getString(R.string.power_离线));
            }

            tvPvState.setSelected(true);
            tvPvState.setText(getString(R.string.power_已开启));
        }else{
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
        // Does nothing until the activity exists and has net data, so the chart loop never starts
        // before the first data arrives.
        if (mActivity != null) {
            if (mActivity.getNetData() == null) {
                return;
            }

            int ppv1 = (int) mActivity.getNetData().getPpv1();
            tvCarValue.setText(String.valueOf(ppv1));

            int pac = (int) mActivity.getNetData().getPac();
            tvAcValue.setText(String.valueOf(pac));

            //刷新头部信息
            handleNetHeadValue();

            handleUpsState(mActivity.getNetData().getUpsStatus());

            // Starts the chart loop only on the first data after creation or after
            // clearChartLineData; later calls leave the running loop alone.
            if (mChartStartFlag) {
                addChartLineData();
                mChartStartFlag = false;
            }
        }
    }

    /**
     * Only a UPS status of 1 shows the EPS label; every other value hides it.
     */
    private void handleUpsState(int upsStatus) {
        if (upsStatus == 1) {
            tvEps.setVisibility(View.VISIBLE);
        } else {
            tvEps.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleNetHeadValue() {

        // Dereferences net data without a null check; handleData checks it before calling, and any
        // other caller must do the same. These fields are set here, ahead of handlePowerState,
        // which reads them.
        mOutputValue = (int) mActivity.getNetData().getwOpWattAll();
        mInputValue = (int) mActivity.getNetData().getwIpWattAll();
        tvInputTotal.setText(String.valueOf(mInputValue));
        tvOutputTotal.setText(String.valueOf(mOutputValue));

        int state = mActivity.getNetData().getStatus();
        int soc = (int) mActivity.getNetData().getSoc();
        tvSocValue.setText(String.valueOf(soc));

        // Read separately for the kind tips and the temperature icon; handleTemperature reads the
        // same value again for the text.
        int temperature = (int) mActivity.getNetData().getDcTemp();
        handleTemperature();

        handlePowerState(state, mActivity.getNetData().getwTotalReleaseChgMin(),
                mActivity.getNetData().getwTotalReleaseDisChgMin(), soc);

        presenter.handleKindTips(temperature, soc);

        ivTemperature.setImageResource(PowerUtils.handleTemperatureStatus(temperature));
    }

    /**
     * Whether the dial is in charging mode. It is used to start the charging animator only on
     * entry into charging, to choose the time tip text and the battery icon, and to stop the
     * animator in handleOffLine.
     */
    private boolean isCharge;

    @Override
    public void handlePowerState(int state, int chgTime, int dicTime, int soc) {
        // The first data after going offline swaps the offline banner for the time row.
        if (llTime.getVisibility() == View.GONE) {
            llOffline.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }

        // States 0 to 4 discharge and show the discharge minutes, and 5 to 11 charge and show the
        // charge minutes. State 12 compares the totals: 300 W in and 120 W out counts as charging,
        // while equal values count as discharging. Any other state leaves the dial and isCharge
        // unchanged, but the battery icon is still refreshed.
        switch (state) {
            case 0:
            case 2:
            case 1:
            case 3:
            case 4:
                /*放电*/
                handleHourMinute(dicTime);
                dialProgress.stopChargingAnimator();
                dialProgress.setProgress(soc);
                isCharge = false;
                break;
            case 5:
            case 6:
                /*充电*/
                handleHourMinute(chgTime);
                dialProgress.setChargingProgress(soc);
                // Starting the animator only on the change into charging keeps repeated charging
                // updates from restarting it.
                if (!isCharge) {
                    dialProgress.setChargingAnimator();
                }
                isCharge = true;
                break;
            case 12:
                /*检查充放电*/
                if (mInputValue > mOutputValue) {
                    /*充电*/
                    handleHourMinute(chgTime);
                    dialProgress.setChargingProgress(soc);
                    if (!isCharge) {
                        dialProgress.setChargingAnimator();
                    }
                    isCharge = true;
                } else {
                    /*放电*/
                    handleHourMinute(dicTime);
                    dialProgress.stopChargingAnimator();
                    dialProgress.setProgress(soc);
                    isCharge = false;
                }
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                /*充电*/
                handleHourMinute(chgTime);
                dialProgress.setChargingProgress(soc);
                if (!isCharge) {
                    dialProgress.setChargingAnimator();
                }
                isCharge = true;
                break;
        }
        ivBattery.setImageResource(PowerUtils.handleElectricStatus(isCharge, soc));

    }

    @Override
    public void handleHourMinute(int totalMinute) {
        // For example, 135 minutes shows 2 and 15. A negative total gives negative parts, because
        // Java integer division truncates toward zero.
        int hour = totalMinute / 60;
        int minute = totalMinute % 60;
        tvHour.setText(String.valueOf(hour));
        tvMinute.setText(String.valueOf(minute));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides both tips on pause so neither stays visible, and neither hide stays pending, after
        // the fragment returns.
        hideTimeTips();
        hideKindTips();
    }

    @Override
    public void showKindTips(String tips) {
        // Hiding is handed back to the presenter once the tip is shown.
        tvKindTips.setText(tips);
        tvKindTips.setVisibility(View.VISIBLE);
        //隐藏提示
        presenter.hideKindTips();
    }

    @Override
    public void hideKindTips() {
        // Does nothing when the tip is already hidden, so the shared handler is not cleared in
        // that case.
        if (tvKindTips.getVisibility() == View.VISIBLE) {
            tvKindTips.setVisibility(View.GONE);
            // This clears every pending callback on the presenter's handler, including a pending
            // hide of the time tip, which is posted again while the time tip is shown.
            presenter.handler.removeCallbacksAndMessages(null);
            if (llTimeTips.getVisibility() == View.VISIBLE) {
                // The time tip gets a fresh 3000 ms from this point, not what was left of its
                // earlier delay.
                presenter.handler.postDelayed(mHideTimeTipsRunnable, 3000);
            }
        }
    }

    @Override
    public void hideTimeTips() {
        // Also removes every other pending callback on the presenter's handler, not only the time
        // tip's own hide.
        if (llTimeTips.getVisibility() == View.VISIBLE) {
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
            presenter.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void addChartLineData() {
        // Checking for a pending message 1 keeps repeated calls from starting parallel loops. Each
        // tick refreshes the chart and schedules the next one 1000 ms later.
        if (!mChartHandler.hasMessages(1)) {
            mChartHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void clearChartLineData() {
        if (mChartHandler != null) {
            // Removing all messages ends the self-rescheduling loop, since no pending tick is left
            // to post the next one.
            mChartHandler.removeCallbacksAndMessages(null);
        }

        mChartStartFlag = true;
        mLineChartManager.clearLineData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the chart loop so no tick runs against a destroyed fragment.
        clearChartLineData();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, holding the fragment only through a WeakReference, so a pending tick does not keep
     * the fragment alive. If the fragment has been collected, the message is dropped and the loop
     * ends.
     */
    private static class ChartHandler extends Handler {
        WeakReference<InPut1300ProFragment> mReference;

        ChartHandler(InPut1300ProFragment reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InPut1300ProFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            // Only message 1 is handled; each one refreshes the chart and then schedules the next
            // tick.
            switch (msg.what) {
                case 1:
                    fragment.refreshChart();
                    fragment.addChartLineData();
                    break;
            }
        }
    }
}
