/*
 * Shows one Infinity device's live input side from the host PowerDeviceActivity's pNetData: header
 * totals, a battery dial, a remaining-time row, a temperature reading, short warning tips, a smart
 * PV card and a line chart of Ppv1. The host calls refreshUI when data arrives; it fills the
 * header and, once per start, begins a DemoHandler loop that adds one chart point about every
 * second until sendPauseAddEntry stops it. handleOffLine zeroes the values and shows the offline
 * row instead of the time row. The presenter supplies icon resources and delivers PV data through
 * handlePvInfo. A java.util.Timer hides each tip after five seconds and is recreated in onPause.
 */
package com.welbedex.power.device.infinity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.R;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.base.BaseFragment;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.presenter.OutPutPresenter;
import com.welbedex.power.device.view.IOutPutView;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.LineChartManager;
import com.welbedex.power.view.DialProgress;
import com.welbedex.power.view.dialog.DeviceOffLineDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class InPutFragment extends BaseFragment<OutPutPresenter> implements IOutPutView {

    /**
     * Totals from the last refresh, kept so handlePowerTime can compare them when status is 12.
     */
    private int mInputValue;
    private int mOutputValue;
    private DeviceOffLineDialog mDeviceOffLineDialog;
    private LineChartManager mLineChartManager;
    private PowerDeviceActivity mActivity;
    private DemoHandler mDemoHandler;
    /**
     * True while the chart loop runs, so refreshUI starts it only once; sendPauseAddEntry clears
     * it.
     */
    private boolean mStartFlag = false;
    /**
     * Whether the dial is in charging mode; it avoids restarting the charging animator on each
     * refresh and picks the time label and battery icon.
     */
    private boolean isCharge = false;
    //温度类型
    boolean isTemperatureLow;
    /**
     * These flags record which temperature and charge band was last announced, so the same tip is
     * not repeated while a reading stays in that band.
     */
    boolean isTemperatureHigh;
    //电量类型
    boolean isElectricLow;
    boolean isElectricHigh;
    /**
     * Reused to build the tip text; emptied after each display.
     */
    StringBuffer strTips = new StringBuffer();
    /**
     * Cancelled in onPause and onDestroy.
     */
    private Timer mTimer = new Timer();
    LineChart lineChart;
    TextView tvCarValue;
    TextView tvAcValue;
    DialProgress dialProgress;
    LinearLayout llTime;
    LinearLayout llOffline;
    LinearLayout llTimeTips;
    ImageView ivDeviceLogo;
    TextView tvTimeTips;
    TextView tvKindTips;
    TextView tvInputTotal;
    TextView tvOutputTotal;
    TextView tvTemperatureValue;
    TextView tvCellValue;
    ImageView ivTemperature;
    TextView tvTemperatureType;
    ImageView ivBattery;
    TextView tvHour;
    TextView tvMinute;
    TextView tvPvState;
    TextView tvPhotovoltaicTips;
    TextView tvPhotovoltaicSoc;
    TextView tvChargingPower;
    TextView tvPhotovoltaicState;
    ConstraintLayout clPhotovoltaic;
    @Override
    public void handleNetFail(String requestType, String errDesc) {

    }

    @Override
    public void handleNetSuccess(String requestType, String result) {

    }

    @Override
    public void handlePvInfo(PvBean.DataBean dataBean) {
        // A value of 1 shows the battery percentage, charge power and online state. Any other
        // value hides them and shows only the tip text.
        if (dataBean.getHasOnPVLinkageTask() == 1) {
            //开启智能光感
            tvPhotovoltaicTips.setVisibility(View.GONE);
            ivDeviceLogo.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setText(getString(R.string.power_电池百分比) + dataBean.getSoc() + "%");
            tvChargingPower.setVisibility(View.VISIBLE);
            tvChargingPower.setText(getString(R.string.power_充电功率2) + dataBean.getWChgWattAll() + "W");
            tvPhotovoltaicState.setVisibility(View.VISIBLE);
            // Charging is reported only when the device is also online; online without charging
            // shows the online text, and anything else shows offline.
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

            tvPvState.setSelected(true);
            tvPvState.setText(getString(R.string.power_已开启));
        } else {
            //关闭智能光感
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
    public void showTips(String msg) {

    }

    @Override
    public void showOrHideSmartPv(boolean flag) {
        clPhotovoltaic.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    protected OutPutPresenter createPresenter() {
        return new OutPutPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_power_input;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        lineChart = rootView.findViewById(R.id.lineChart);
        tvCarValue = rootView.findViewById(R.id.tv_car_value);
        tvAcValue = rootView.findViewById(R.id.tv_ac_value);
        dialProgress = rootView.findViewById(R.id.dial_progress);
        llTime = rootView.findViewById(R.id.ll_time);
        llOffline = rootView.findViewById(R.id.ll_offline);
        llTimeTips = rootView.findViewById(R.id.ll_time_tips);
        tvTimeTips = rootView.findViewById(R.id.tv_time_tips);
        tvKindTips = rootView.findViewById(R.id.tv_kind_tips);
        tvInputTotal = rootView.findViewById(R.id.tv_input_total);
        tvOutputTotal = rootView.findViewById(R.id.tv_output_total);
        tvTemperatureValue = rootView.findViewById(R.id.tv_temperature_value);
        tvCellValue = rootView.findViewById(R.id.tv_cell_value);
        ivTemperature = rootView.findViewById(R.id.iv_temperature);
        tvTemperatureType = rootView.findViewById(R.id.tv_temperature_type);
        ivBattery = rootView.findViewById(R.id.iv_battery);
        tvHour = rootView.findViewById(R.id.tv_hour);
        tvMinute = rootView.findViewById(R.id.tv_minute);
        tvPhotovoltaicTips = rootView.findViewById(R.id.tv_tips_photovoltaic);
        ivDeviceLogo = rootView.findViewById(R.id.iv_device_logo);
        tvPhotovoltaicSoc = rootView.findViewById(R.id.tv_photovoltaic_soc);
        tvChargingPower = rootView.findViewById(R.id.tv_charging_power);
        tvPhotovoltaicState = rootView.findViewById(R.id.tv_photovoltaic_state);
        clPhotovoltaic = rootView.findViewById(R.id.cl_photovoltaic);
        tvPvState = rootView.findViewById(R.id.tv_pv_state);
        // The host must be a PowerDeviceActivity; any other host throws ClassCastException here.
        mActivity = (PowerDeviceActivity) getActivity();
        mDeviceOffLineDialog = DeviceOffLineDialog.newInstance();
        // The offline row starts visible only for status 0 without a local connection;
        // handlePowerTime hides it again once data arrives.
        if (mActivity.pDeviceStatus == 0 && !mActivity.mIsLocalConn) {
            llOffline.setVisibility(View.VISIBLE);
        }

        mDemoHandler = new DemoHandler(this);
        //线表
        mLineChartManager = new LineChartManager(getActivity(), lineChart, 0);
        llTime.setOnClickListener(v -> mActivity.showTime());
        llOffline.setOnClickListener(v -> showOfflineDialog());
        clPhotovoltaic.setOnClickListener(v -> {
            // Removing all of the host handler's callbacks also drops a pending three-second hide
            // from showTime; onPause then restores the time row.
            mActivity.pHandler.removeCallbacksAndMessages(null);
            SmartPvActivity.startActivity(getActivity(), mActivity.mDeviceId, mActivity.mPlantId);
        });

    }


    public void handleOffLine() {
        /**
         * 当离线之后,清空所有数据
         */
        sendPauseAddEntry();//停止加点
        // The animator is stopped only when charging, and the flag is cleared so the next charging
        // refresh restarts it.
        if (isCharge) {
            dialProgress.stopChargingAnimator();
            isCharge = false;
        }
        dialProgress.setProgress(0);
        tvInputTotal.setText("0");
        tvOutputTotal.setText("0");
        tvTemperatureValue.setText("0");
        tvCellValue.setText("0");
        tvCarValue.setText(String.valueOf(0));
        tvAcValue.setText(String.valueOf(0));
        //根据自定的状态设置图片
        ivBattery.setImageResource(presenter.handleElectricStatus(false, 1000));
        ivTemperature.setImageResource(presenter.handleTemperatureStatus(1000));
        llTime.setVisibility(View.GONE);
        llOffline.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the time row if a showTime label is still up, so the row is not left disabled
        // when the delayed hide on the host handler has not run.
        if (llTimeTips.getVisibility() == View.VISIBLE) {
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
        }
        mTimer.cancel();
        // 取消后的Timer不能再调度任务
        mTimer = new Timer();
        // A visible tip is hidden here because the cancelled timer will no longer hide it.
        if (tvKindTips.getVisibility() == View.VISIBLE) {
            tvKindTips.setText("");
            tvKindTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a remaining-time label for three seconds, during which the time row ignores clicks;
     * the label text follows isCharge.
     */
    public void showTime() {
        llTimeTips.setVisibility(View.VISIBLE);
        llTime.setEnabled(false);
        if (isCharge) {
            tvTimeTips.setText(getString(R.string.power_剩余充电时间));
        } else {
            tvTimeTips.setText(getString(R.string.power_剩余可用时间));
        }
        mActivity.pHandler.postDelayed(() -> {

            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);

        }, 3000);
    }


    private void showOfflineDialog() {
        // Does nothing while the dialog is already shown.
        if (mDeviceOffLineDialog.isVisible() && mDeviceOffLineDialog.isAdded()) return;
        // Confirming opens the network-configuration flow and closes the host activity.
        mDeviceOffLineDialog.setConfirmCallBack(() -> {
            //跳转至配网
            AddInfinityDeviceActivity.startActivityDistributionNet(mContext);
            mActivity.finish();
        }).showAllowingStateLoss(getChildFragmentManager(), "");
    }

    public void refreshUI() {
        //处理车侧
        if (mActivity != null && mActivity.pNetData != null) {
            // Ppv1 and Pac are truncated to int for display.
            int carValue = (int) mActivity.pNetData.getPpv1();
            tvCarValue.setText(String.valueOf(carValue));
            int acValue = (int) mActivity.pNetData.getPac();
            tvAcValue.setText(String.valueOf(acValue));

            if (!mStartFlag) {
                sendStartAddEntry();
                mStartFlag = true;
            }
            handleNetHeadValue();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the temperature on each resume, so the shown unit follows the current
        // preference.
        handleTemperatureElectric();
    }

    private void handleTemperatureElectric() {
        if (mActivity.pNetData != null) {
            int temperature = (int) (mActivity.pNetData.getDcTemp());
            // Preference 0 shows the raw value with the c unit; any other value shows
            // CommUtils.getF of it with the f unit.
            if (AppPrefsUtils.getTemperatureType() == 0) {
                tvTemperatureValue.setText(String.valueOf(temperature));
                tvTemperatureType.setText(getString(R.string.c));
            } else {
                tvTemperatureValue.setText(String.valueOf(CommUtils.getF(temperature)));
                tvTemperatureType.setText(getString(R.string.f));
            }
        }
    }

    private void handleNetHeadValue() {
        // Called only from refreshUI after pNetData was checked non-null.
        mOutputValue = (int) mActivity.pNetData.getwOpWattAll();
        mInputValue = (int) mActivity.pNetData.getwIpWattAll();
        tvInputTotal.setText(String.valueOf(mInputValue));
        tvOutputTotal.setText(String.valueOf(mOutputValue));
        //处理头部数据放电时间充电时间状态值
        final int status = mActivity.pNetData.getStatus();
        final int soc = (int) mActivity.pNetData.getSoc();
        tvCellValue.setText(String.valueOf(soc));
        // Fresh data means the device answered, so an open offline dialog is closed.
        if (mDeviceOffLineDialog.isVisible()) {
            mDeviceOffLineDialog.dismiss();
        }
        int temperature = (int) mActivity.pNetData.getDcTemp();
        int showTemperature;
        if (AppPrefsUtils.getTemperatureType() != 0) {
            //F
            showTemperature = (CommUtils.getF(temperature));
            tvTemperatureType.setText(getString(R.string.f));
        } else {
            tvTemperatureType.setText(getString(R.string.c));
            showTemperature = temperature;
        }
        tvTemperatureValue.setText(String.valueOf(showTemperature));
        //获取放电充电时间
        //根据时间设置显示的值
        int wReleaseChgMin = mActivity.pNetData.getWreleaseChgMin();
        int wReleaseDisChgMin = mActivity.pNetData.getWreleaseDisChgMin();
        handlePowerTime(status, wReleaseChgMin, wReleaseDisChgMin, soc);
        // Tips and the temperature icon get the raw value, not the converted one, so their
        // thresholds apply to the same number whatever the unit preference is.
        handleKindTips(temperature, soc);
        //根据自定的状态设置图片
        ivTemperature.setImageResource(presenter.handleTemperatureStatus(temperature));
    }

    /**
     * @param temperature 温度
     * @param soc         电量
     */
    public void handleKindTips(int temperature, int soc) {
        // While a tip is on screen this returns before any flag changes, so readings during those
        // five seconds are ignored.
        if (tvKindTips.getVisibility() == View.VISIBLE) return;
        // At most 10 is low and at least 45 is high. A value in between resets both flags so a
        // later excursion is announced again. For example, 50 shows the high tip, a second 50 adds
        // nothing, and 30 followed by 50 shows it again.
        if (temperature <= 10) {
            if (!isTemperatureLow) {
                isTemperatureLow = true;
                strTips.append(getString(R.string.power_温度过低));
                isTemperatureHigh = false;
            }
        } else if (temperature >= 45) {
            if (!isTemperatureHigh) {
                isTemperatureHigh = true;
                strTips.append(getString(R.string.power_温度过高));
                isTemperatureLow = false;
            }
        } else {
            isTemperatureLow = false;
            isTemperatureHigh = false;
        }
        // At most 10 is low and above 10 up to 30 is lower. The comma joins this tip to a
        // temperature tip already in the buffer: temperature 5 with soc 20 gives the
        // low-temperature text, a comma, then the low-charge text.
        if (soc <= 10) {
            if (!isElectricLow) {
                isElectricLow = true;
                if (!strTips.toString().isEmpty()) {
                    strTips.append(",");
                }
                strTips.append(getString(R.string.power_电量过低));
                isElectricHigh = false;
            }
        } else if (soc <= 30) {
            if (!isElectricHigh) {
                isElectricHigh = true;
                if (!strTips.toString().isEmpty()) {
                    strTips.append(",");
                }
                strTips.append(getString(R.string.power_电量较低));
                isElectricLow = false;
            }
        } else {
            isElectricLow = false;
            isElectricHigh = false;
        }
        // A tip is shown only when something new was appended. The buffer is then emptied and the
        // hide timer started.
        if (!strTips.toString().isEmpty()) {
            tvKindTips.setVisibility(View.VISIBLE);
            tvKindTips.setText(strTips.toString());
            strTips.setLength(0);
            startHideTipsTimer();
        }
    }

    private void startHideTipsTimer() {
        TimerTask task = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view changes are posted to the
                // UI thread.
                mActivity.runOnUiThread(() -> {
                    tvKindTips.setText("");
                    tvKindTips.setVisibility(View.INVISIBLE);
                });
            }
        };
        mTimer.schedule(task, 5000);
    }

    private void handlePowerTime(int status, int wReleaseChgMin, int wReleaseDisChgMin, int soc) {
        //隐藏时显示
        if (llTime.getVisibility() == View.GONE) {
            llOffline.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }
        // Statuses 0 to 4 are shown as discharging and 5 to 11 as charging. For 12 the input and
        // output totals are compared. Any other value leaves the dial and time unchanged but still
        // refreshes the battery icon.
        if (status == 0 || status == 2 || status == 1 || status == 3 || status == 4) {
            //正在放电
            //需要将时间转定位小时
            int hour = wReleaseDisChgMin / 60;
            int minute = wReleaseDisChgMin % 60;
            tvHour.setText(String.valueOf(hour));
            tvMinute.setText(String.valueOf(minute));
            dialProgress.stopChargingAnimator();
            dialProgress.setProgress(soc);
            //设置fmg为false
            isCharge = false;
        } else if (status == 5 || status == 6 || status == 7 || status == 8 || status == 9 || status == 10 || status == 11) {
            //正在充电
            //需要将时间转定位小时
            int hour = wReleaseChgMin / 60;
            int minute = wReleaseChgMin % 60;
            tvHour.setText(String.valueOf(hour));
            tvMinute.setText(String.valueOf(minute));
            dialProgress.setChargingProgress(soc);
            // Starts the animator only on the switch into charging, not on every refresh.
            if (!isCharge) {
                dialProgress.setChargingAnimator();
            }
            isCharge = true;
        } else if (status == 12) {
//            充放电
            if (mInputValue > mOutputValue) {
//                充电
                dialProgress.setChargingProgress(soc);
                if (!isCharge) {
                    dialProgress.setChargingAnimator();
                }
                isCharge = true;
            } else {
//                放电
                dialProgress.stopChargingAnimator();
                dialProgress.setProgress(soc);
                isCharge = false;
            }
        }
        //根据自定的状态设置图片
        ivBattery.setImageResource(presenter.handleElectricStatus(isCharge, soc));
    }


    /**
     * Returns 0 when no data has arrived yet, so the chart still gets a point each tick.
     */
    public int getChartValue() {
        if (mActivity.pNetData != null) {
            return (int) mActivity.pNetData.getPpv1();
        }
        return 0;
    }


    public void refreshChart(float lineData) {
        mLineChartManager.addLineData(lineData);
    }


    /**
     * Holds the fragment weakly, so queued messages do not keep a destroyed fragment in memory.
     */
    private static class DemoHandler extends Handler {
        WeakReference<InPutFragment> mReference;


        DemoHandler(InPutFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            InPutFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                // Each message 1 adds one point and queues the next one, forming a loop of roughly
                // one second.
                case 1:
                    fragment.refreshChart(fragment.getChartValue());
                    fragment.sendStartAddEntry();
                    break;

            }
        }
    }


    public void sendStartAddEntry() {
        // The hasMessages check keeps only one pending message, so repeated starts do not multiply
        // the loop.
        if (!mDemoHandler.hasMessages(1)) {
            mDemoHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    public void sendPauseAddEntry() {
        // Clearing the flag lets the next refreshUI restart the loop; the chart is emptied as
        // well.
        mStartFlag = false;
        if (mDemoHandler != null) {
            mDemoHandler.removeCallbacksAndMessages(null);
        }
        mLineChartManager.clearLineData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the chart loop and the tip timer, so neither touches views after destroy.
        sendPauseAddEntry();
        mTimer.cancel();
    }
}
