/*
 * Shows a power station's live output readings (AC, DC and six port values, input and output
 * totals, temperature, battery level, remaining time and a smart PV card) and sends AC and USB
 * on/off commands. The host PowerDeviceActivity holds the shared device state (pNetData,
 * mAcStatus, mDcState, pDeviceStatus, pHandler); refreshUI reads it to fill the views, and
 * handleOffLine zeroes them. Switch taps go through OutPutPresenter.setPowerParam, and the result
 * comes back through handleNetSuccess or handleNetFail, which set the switch state. A weakly held
 * handler adds one chart point per second from the getPpv reading until sendPauseAddEntry stops
 * it. A Timer hides temperature and battery warnings after five seconds.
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
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.ButtonClickUtils;
import com.welbedex.power.R;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.base.BaseFragment;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.presenter.OutPutPresenter;
import com.welbedex.power.device.view.IOutPutView;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.LineChartManager;
import com.welbedex.power.view.DialProgress;
import com.welbedex.power.view.LoadingSwitch;
import com.welbedex.power.view.dialog.DeviceOffLineDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IOutPutView so the presenter can report command results and PV data back, and serves
 * as the click listener for its own switches and panels.
 */
public class OutPutFragment extends BaseFragment<OutPutPresenter> implements IOutPutView, View.OnClickListener {
    //LineChart 图表工具类
    private LineChartManager mLineChartManager;
    //图表
    LineChart lineChart;

    //DC的value
    TextView tvDcValue;
    //AC 的输出功率
    TextView tvAcValue;
    //玄晶的value
    TextView tvInfinityValue;

    //圆形进度条
    DialProgress dialProgress;
    //AC开关
    LoadingSwitch acSwitch;
    //USB 输出开关
    LoadingSwitch usbSwitch;

    //第一个 Usb A 的输出值
    TextView tvUsbA1Value;
    //第二个 Usb A 的输出值
    TextView tvUsbA2Value;
    //第一个 flash A 的输出值
    TextView tvFast1Value;
    //第二个 flash A 的输出值
    TextView tvFast2Value;
    //第一个 usb C 的输出值
    TextView tvUsbC1Value;
    //第二个 usb C 的输出值
    TextView tvUsbC2Value;
    //图表起始标志
    private boolean mChartStartFlag = false;
    //定时
    private DemoHandler mDemoHandler;
    //主界面
    private PowerDeviceActivity mActivity;
    //设备离线dialog
    private DeviceOffLineDialog mDeviceOffLineDialog;
    //是否在充电状态
    private boolean isCharge = false;
    //剩余充电时间 和剩余可用时间提示布局
    LinearLayout llTimeTips;
    //剩余充电时间 和剩余可用时间提示文本
    TextView tvTimeTips;
    /**
     * Hours and minutes of the remaining time, split from a minute count in handlePowerTime.
     */
    TextView tvHour;
    TextView tvMinute;
    //剩余时间布局，离线提示布局
    LinearLayout llTime, llOffline;

    //温度和电量提示
    TextView tvKindTips;

    //拼接提示事件文字
    StringBuffer strTips = new StringBuffer();
    //隐藏提示的Timer
    private Timer mTimer = new Timer();
    //温度的布局
    ImageView ivTemperature;
    //输入总功率
    TextView tvInputTotal;
    //输出总功率
    TextView tvOutputTotal;
    //温度值
    TextView tvTemperatureValue;
    //温度的类型（℃ F）
    TextView tvTemperatureType;
    //电池
    TextView tvCellValue;
    //电池布局
    ImageView ivBattery;
    //控制器离线提示
    TextView tvPhotovoltaicTips;
    //控制器logo
    ImageView ivDeviceLogo;
    //电池百分比
    TextView tvPhotovoltaicSoc;
    //控制器充电功率
    TextView tvChargingPower;
    //控制器在线状态
    TextView tvPhotovoltaicState;

    //光伏当前状态
    TextView tvPvState;
    //光伏布局
    ConstraintLayout clPhotovoltaic;
    //温度是否过低
    boolean isTemperatureLow;
    //温度是否过高
    boolean isTemperatureHigh;

    //电池是否过低
    boolean isElectricLow;
    //电池是否较低
    boolean isElectricHigh;
    //当前电量
    public int pElectric;


    @Override
    protected OutPutPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its callbacks land in the IOutPutView
        // methods below.
        return new OutPutPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_power_output;
    }

    @Override
    protected void initView(View view) {
        lineChart = view.findViewById(R.id.lineChart);
        tvInfinityValue = view.findViewById(R.id.tv_infinity_value);
        tvAcValue = view.findViewById(R.id.tv_ac_value);
        acSwitch = view.findViewById(R.id.ac_switch);
        usbSwitch = view.findViewById(R.id.usb_switch);
        tvUsbA1Value = view.findViewById(R.id.tv_usb_a_1_value);
        tvUsbA2Value = view.findViewById(R.id.tv_usb_a_2_value);
        tvFast1Value = view.findViewById(R.id.tv_fast_1_value);
        tvFast2Value = view.findViewById(R.id.tv_fast_2_value);
        tvUsbC1Value = view.findViewById(R.id.tv_usb_c_1_value);
        tvUsbC2Value = view.findViewById(R.id.tv_usb_c_2_value);
        tvDcValue = view.findViewById(R.id.tv_dc_value);
        dialProgress = view.findViewById(R.id.dial_progress);
        llTime = view.findViewById(R.id.ll_time);
        llOffline = view.findViewById(R.id.ll_offline);

        llTimeTips = view.findViewById(R.id.ll_time_tips);
        tvTimeTips = view.findViewById(R.id.tv_time_tips);

        tvKindTips = view.findViewById(R.id.tv_kind_tips);

        tvInputTotal = view.findViewById(R.id.tv_input_total);
        tvOutputTotal = view.findViewById(R.id.tv_output_total);
        tvTemperatureValue = view.findViewById(R.id.tv_temperature_value);
        tvCellValue = view.findViewById(R.id.tv_cell_value);
        ivTemperature = view.findViewById(R.id.iv_temperature);
        tvTemperatureType = view.findViewById(R.id.tv_temperature_type);
        ivBattery = view.findViewById(R.id.iv_battery);

        tvHour = view.findViewById(R.id.tv_hour);
        tvMinute = view.findViewById(R.id.tv_minute);

        tvPhotovoltaicTips = view.findViewById(R.id.tv_tips_photovoltaic);
        ivDeviceLogo = view.findViewById(R.id.iv_device_logo);
        tvPhotovoltaicSoc = view.findViewById(R.id.tv_photovoltaic_soc);
        tvChargingPower = view.findViewById(R.id.tv_charging_power);
        tvPhotovoltaicState = view.findViewById(R.id.tv_photovoltaic_state);
        clPhotovoltaic = view.findViewById(R.id.cl_photovoltaic);

        tvPvState = view.findViewById(R.id.tv_pv_state);

        // The host must be a PowerDeviceActivity, since any other host makes this cast throw;
        // every method below reads shared state through mActivity.
        mActivity = (PowerDeviceActivity) getActivity();
        //设备离线且不为本地连接
        if (mActivity.pDeviceStatus == 0 && !mActivity.mIsLocalConn) {
            llOffline.setVisibility(View.VISIBLE);
        }

        // For device type 2 the Infinity panel shows a fixed rating text instead of the layout's
        // default.
        if (mActivity.mInfinityDeviceType == 2) {
            tvInfinityValue.setText("13.2V 10A");
        }

        // All five clickable views route into onClick, which tells them apart by reference.
        llTime.setOnClickListener(this);
        llOffline.setOnClickListener(this);
        acSwitch.setOnClickListener(this);
        usbSwitch.setOnClickListener(this);
        clPhotovoltaic.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        //过滤快速点击
        if (ButtonClickUtils.isFastClick()) {
            return;
        }

        //AC 开关
        if (v == acSwitch) {

            //设备离线 或者 loading 界面不响应事件
            if (acSwitch.isLoading() || mActivity.pDeviceStatus == 0) {
                return;
            }

            // pElectric is the state of charge last copied in handleNetHeadValue; it starts at 0,
            // so before the first reading every AC or USB tap only shows the low-battery toast.
            if (this.pElectric == 0) {
                onToast(getString(R.string.power_电量过低2));
                return;
            }
            //低于电池保护值
            if (pElectric <= mActivity.pBatteryProtectProgress) {
                onToast(getString(R.string.power_电量低于电池保护值));
                return;
            }

            // Only the AC switch also checks the battery-protect threshold: with a protect value
            // of 20, a charge of 20 is refused and 21 goes through.
            sendAcCmd();

        } else if (v == usbSwitch) {
            //设备离线 或者 loading 界面不响应事件
            if (usbSwitch.isLoading() || mActivity.pDeviceStatus == 0) {
                return;
            }

            if (this.pElectric == 0) {
                onToast(getString(R.string.power_电量过低2));
                return;
            }
            //发送USB命令  开 or 关
            sendDcCmd();


        } else if (v == llTime) {//显示剩余时间
            mActivity.showTime();
        } else if (v == llOffline) {  //显示设备离线提示
            showOfflineDialog();
        } else if (clPhotovoltaic == v) { //光伏
            // Clears every pending callback on the activity's shared handler before leaving, which
            // also drops the delayed hide posted by showTime; onPause then hides that tip.
            mActivity.pHandler.removeCallbacksAndMessages(null);
            SmartPvActivity.startActivity(getActivity(), mActivity.mDeviceId, mActivity.mPlantId);
        }

    }

    /**
     * 处理温度和电池相关提示
     */
    public void handleKindTips(int pTemperature, int electric) {

        //提示显示期间不处理新的提示
        if (tvKindTips.getVisibility() == View.VISIBLE) {
            // While a tip is shown, readings are skipped without touching the flags, so a band
            // change during those five seconds is only judged on the next reading after the tip
            // hides.
            return;
        }

        //温度提示
        if (pTemperature <= 10) {
            // Each flag pair records which warning band was last announced, so a warning is
            // appended once when its band is entered and not on every reading; returning to 11 to
            // 44 degrees, or above 30 percent charge, clears the pair so the warning can fire
            // again.
            if (!isTemperatureLow) {
                isTemperatureLow = true;
                strTips.append(getString(R.string.power_温度过低));
                isTemperatureHigh = false;
            }
        } else if (pTemperature >= 45) {
            if (!isTemperatureHigh) {
                isTemperatureHigh = true;
                strTips.append(getString(R.string.power_温度过高));
                isTemperatureLow = false;
            }
        } else {
            //正常区间的时候把状态修改掉，方便下次提示
            isTemperatureLow = false;
            isTemperatureHigh = false;
        }


        //电池提示
        if (electric <= 10) {
            if (!isElectricLow) {
                isElectricLow = true;
                // For a reading of 8 degrees and 25 percent with all flags clear, strTips becomes
                // the low-temperature text, a comma, then the lower-battery text; with the
                // temperature in range, the battery text is appended alone with no leading comma.
                if (!strTips.toString().isEmpty()) {
                    strTips.append(",");
                }
                strTips.append(getString(R.string.power_电量过低));
                isElectricHigh = false;
            }
        } else if (electric <= 30) {
            // Reached only for 11 to 30, since 10 and below are taken by the branch above.
            if (!isElectricHigh) {
                isElectricHigh = true;
                if (!strTips.toString().isEmpty()) {
                    strTips.append(",");
                }
                strTips.append(getString(R.string.power_电量较低));
                isElectricLow = false;
            }
        } else {
            //正常区间的时候把状态修改掉，方便下次提示
            isElectricLow = false;
            isElectricHigh = false;
        }


        //根据strTips 判断是否有可以显示的提示
        if (!strTips.toString().isEmpty()) {
            // The tip text is copied into the view before strTips is emptied, so the buffer starts
            // empty on the next call while the view keeps this text until it is hidden.
            tvKindTips.setVisibility(View.VISIBLE);
            tvKindTips.setText(strTips.toString());
            strTips.setLength(0);//清除一下 上次的提示
            startHideTipsTimer();
        }
    }

    /**
     * 开启一个Timer 用来隐藏提示
     */
    private void startHideTipsTimer() {
        // The task runs on the Timer's own thread, so the view changes are posted to the UI thread
        // through the activity.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(() -> {
                    tvKindTips.setText("");
                    tvKindTips.setVisibility(View.INVISIBLE);
                });

            }
        };
        // Because handleKindTips returns early while the tip is visible, a new hide task is only
        // scheduled after the previous one has hidden the tip or onPause has cancelled it.
        mTimer.schedule(task, 5000);
    }

    /**
     * Latest input and output totals, kept as fields because handlePowerTime compares them for
     * status 12.
     */
    private int mInputValue;
    private int mOutputValue;


    @Override
    protected void initData() {
        // The handler must exist before refreshUI runs, since refreshUI may start the chart loop
        // through sendStartAddEntry.
        mDemoHandler = new DemoHandler(this);
        //折线图控制类
        mLineChartManager = new LineChartManager(getActivity(), lineChart, 1);
        //设备离线提示框
        mDeviceOffLineDialog = DeviceOffLineDialog.newInstance();
        // Fills the views at once if the activity already holds data; otherwise refreshUI returns
        // and the views wait for the next call.
        refreshUI();
    }

    private void handleTemperatureElectric() {
        // Stays 0 when no data has arrived, so the view shows 0 or its converted value.
        int tv = 0;
        if (mActivity.pNetData != null) {
            tv = (int) mActivity.pNetData.getDcTemp();
        }
        // Preference 0 shows the reading as it comes with the c unit string; any other value shows
        // CommUtils.getF of it with the f string.
        if (AppPrefsUtils.getTemperatureType() == 0) {
            tvTemperatureValue.setText(String.valueOf(tv));
            tvTemperatureType.setText(getString(R.string.c));
        } else {
            tvTemperatureValue.setText(String.valueOf(CommUtils.getF(tv)));
            tvTemperatureType.setText(getString(R.string.f));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the temperature on resume so a change to the temperature-type preference
        // shows up without waiting for the next data refresh.
        handleTemperatureElectric();
    }

    @Override
    public void onPause() {
        super.onPause();
        //剩余充电时间 或者 剩余可用时间
        if (llTimeTips.getVisibility() == View.VISIBLE) {
            // Restores at once what showTime's delayed runnable would restore after three seconds.
            llTime.setEnabled(true);
            llTimeTips.setVisibility(View.GONE);
        }
        //取消隐藏提示的Timer，已取消的Timer不能再用，换一个新的
        mTimer.cancel();
        mTimer = new Timer();

        //关于温度和电池的提示
        if (tvKindTips.getVisibility() == View.VISIBLE) {
            tvKindTips.setText("");
            tvKindTips.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 显示剩余可用时间和剩余充电时间
     */
    public void showTime() {
        // llTime stays disabled for the 3000 ms the tip is shown, so its click listener is not
        // called and no extra delayed hides are queued.
        llTimeTips.setVisibility(View.VISIBLE);
        llTime.setEnabled(false);
        // isCharge is set by handlePowerTime, so the label follows the last reported status.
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

    /**
     * 发送DC开关命令
     */
    private void sendDcCmd() {
        // Sends only when the device status is 1; the toggle follows mDcState, which refreshUI and
        // handleNetSuccess keep current: state 0 requests "1", state 1 requests "0".
        if (mActivity.pDeviceStatus != 1) {
            return;
        }
        //开
        if (mActivity.mDcState == 0) {
            presenter.setPowerParam(mActivity.mDeviceId, "dcSwitch", "1");
        }

        //关
        else if (mActivity.mDcState == 1) {
            presenter.setPowerParam(mActivity.mDeviceId, "dcSwitch", "0");

        }
        // The loading state is shown right after the request; handleNetSuccess or handleNetFail
        // later set the switch state.
        usbSwitch.showLoading();
    }


    /**
     * 发送AC开关命令
     */
    private void sendAcCmd() {
        // isPress is also checked here; handleNetFail clears it with setPress(false) so the next
        // tap is accepted.
        if (acSwitch.isPress() || mActivity.pDeviceStatus != 1) {
            return;
        }
        //关 ==> 开
        if (mActivity.mAcStatus == 0) {
            //开
            presenter.setPowerParam(mActivity.mDeviceId, "acSwitch", "1");
        } else if (mActivity.mAcStatus == 256 || mActivity.mAcStatus == 1) {
            //开  ==>   关
            //关
            presenter.setPowerParam(mActivity.mDeviceId, "acSwitch", "0");
        }

        // AC states 1 and 256 both count as on, and only 0, 1 and 256 send a command;
        // handleNetSuccess stores a confirmed on as 256, while refreshUI copies getOnOff as
        // reported.
        acSwitch.showLoading();
    }

    @Override
    public void handleNetSuccess(String key, String value) {
        // parseInt throws NumberFormatException on a non-numeric value.
        int val = Integer.parseInt(value);
        if (key.equals("acSwitch")) {
            //默认给256的值
            if (val == 1) {
                // A confirmed AC on is stored as 256, which sendAcCmd treats the same as 1 when
                // choosing to send "0".
                mActivity.mAcStatus = 256;
            } else {
                mActivity.mAcStatus = val;
            }
            acSwitch.switchState(mActivity.mAcStatus);
        } else if (key.equals("dcSwitch")) {
            // The USB state is stored as received and drives the next toggle in sendDcCmd.
            mActivity.mDcState = val;
            usbSwitch.switchState(mActivity.mDcState);
        }
    }

    @Override
    public void handlePvInfo(PvBean.DataBean data) {
        // With a linkage task (flag 1) the card shows SoC, total charging watts and a status;
        // otherwise those details are hidden and only the tip text and the not-enabled label
        // remain.
        if (data.getHasOnPVLinkageTask() == 1) { //is  opening
            tvPhotovoltaicTips.setVisibility(View.GONE);
            ivDeviceLogo.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setVisibility(View.VISIBLE);
            tvPhotovoltaicSoc.setText(getString(R.string.power_电池百分比) + data.getSoc() + "%");
            tvChargingPower.setVisibility(View.VISIBLE);
            tvChargingPower.setText(getString(R.string.power_充电功率2) + data.getWChgWattAll() + "W");
            tvPhotovoltaicState.setVisibility(View.VISIBLE);

            // Charging is shown only when online is also 1; online without charging shows the
            // online text; anything else shows offline.
            if (data.getOnline() == 1 && data.getCharging() == 1) {
                tvPhotovoltaicState.setSelected(true);
                tvPhotovoltaicState.setText(getString(R.string.power_充电中));
            } else if (data.getOnline() == 1) {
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

    /**
     * 显示或隐藏光伏控制
     */
    @Override
    public void showOrHideSmartPv(boolean show) {
        // GONE rather than INVISIBLE, so the card takes no layout space when hidden.
        clPhotovoltaic.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置USB开关状态
     */
    private void handleDcState(int dcEn) {
        usbSwitch.switchState(dcEn);
    }

    /**
     * 设置AC开关状态
     */
    private void handleAcStatus(int outLetData) {
        acSwitch.switchState(outLetData);
    }

    public void handleValue(int outLetData, int dcEn, int pacToUser, int pacAvailable, int output1,
                            int output2, int output3, int output4, int output5, int output6) {
        // Switch states are applied first, then each value is written as a plain integer with no
        // unit or formatting.
        handleAcStatus(outLetData);
        handleDcState(dcEn);
        //AC的输出功率
        tvAcValue.setText(String.valueOf(pacToUser));
        //DC的输出功率
        tvDcValue.setText(String.valueOf(pacAvailable));
        //第一个 Usb A 的输出值
        tvUsbA1Value.setText(String.valueOf(output1));
        //第二个 Usb A 的输出值
        tvUsbA2Value.setText(String.valueOf(output2));
        //第一个 flash A 的输出值
        tvFast1Value.setText(String.valueOf(output3));
        //第二个 flash A 的输出值
        tvFast2Value.setText(String.valueOf(output4));
        //第一个 usb c  的输出值
        tvUsbC1Value.setText(String.valueOf(output5));
        //第二个 usb c  的输出值
        tvUsbC2Value.setText(String.valueOf(output6));
    }

    public void refreshUI() {
        if (mActivity == null || mActivity.pNetData == null) {
            return;
        }
        // Starts the per-second chart loop once on the first data; sendPauseAddEntry resets the
        // flag, so data after an offline period restarts it.
        if (!mChartStartFlag) {//开始添加数据点
            sendStartAddEntry();
            mChartStartFlag = true;
        }

        // The reported states are copied into the shared activity fields so the next tap toggles
        // from what the device last reported.
        mActivity.mAcStatus = mActivity.pNetData.getOnOff();
        mActivity.mDcState = mActivity.pNetData.getUsbEn();


        // The getPpv reading fills the AC value view (pacToUser) and is also the value
        // getChartValue plots; getWcarWatt fills the DC view.
        int powerFactor = (int) mActivity.pNetData.getPpv();


        int pacAvailable = (int) mActivity.pNetData.getWcarWatt();
        // The USB getters are passed in the order 1, 2, 6, 3, 4, 5, so the fast-charge views show
        // watts 6 and 3 and the USB-C views show watts 4 and 5.
        handleValue(
                mActivity.mAcStatus,
                mActivity.mDcState,
                powerFactor,
                pacAvailable,
                mActivity.pNetData.getUsbWatt1(),
                mActivity.pNetData.getUsbWatt2(),
                mActivity.pNetData.getUsbWatt6(),
                mActivity.pNetData.getUsbWatt3(),
                mActivity.pNetData.getUsbWatt4(),
                mActivity.pNetData.getUsbWatt5()
        );

        handleNetHeadValue();
    }

    private void handleNetHeadValue() {
        //输出总功率
        mOutputValue = (int) mActivity.pNetData.getwOpWattAll();

        // pNetData is non-null here because the only caller, refreshUI, returns early when it is
        // null.
        mInputValue = (int) mActivity.pNetData.getwIpWattAll();
        //输入总功率
        tvInputTotal.setText(String.valueOf(mInputValue));
        tvOutputTotal.setText(String.valueOf(mOutputValue));

        int status = mActivity.pNetData.getStatus();
        int systemElectric = (int) mActivity.pNetData.getSoc();
        tvCellValue.setText(String.valueOf(systemElectric));
        this.pElectric = systemElectric;

        // Fresh data means the device is reachable, so an open offline dialog is closed.
        if (mDeviceOffLineDialog.isVisible()) {
            mDeviceOffLineDialog.dismiss();
        }

        // The raw reading is kept for the warnings and the icon; only the displayed number is
        // converted.
        int systemTemperature = (int) mActivity.pNetData.getDcTemp();
        //温度

        int v = systemTemperature;
        if (AppPrefsUtils.getTemperatureType() != 0) {
            v = CommUtils.getF(systemTemperature);
            tvTemperatureType.setText(getString(R.string.f));
        } else {
            tvTemperatureType.setText(getString(R.string.c));
        }
        tvTemperatureValue.setText(String.valueOf(v));


        // Runs after the totals above are stored, since status 12 compares mInputValue with
        // mOutputValue.
        handlePowerTime(status, mActivity.pNetData.getWreleaseChgMin(),
                mActivity.pNetData.getWreleaseDisChgMin(),
                systemElectric
        );

        //进行温度和电池的提示
        handleKindTips(systemTemperature, systemElectric);


        //设置温度的相应的背景
        ivTemperature.setImageResource(presenter.handleTemperatureStatus(systemTemperature));

    }

    /**
     * 电池电量显示状态
     */
    private void handlePowerTime(int status, int chgTime, int disChargingTime, int systemElectric) {


        // Data arriving swaps the offline hint back to the time row that handleOffLine hid.
        if (llTime.getVisibility() == View.GONE) {
            llOffline.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }


        // Status 0 to 4 shows the remaining discharge time; for example, a disChargingTime of 135
        // gives 2 hours and 15 minutes.
        if (status == 0
                || status == 2
                || status == 1
                || status == 3
                || status == 4) {//放电时间

            int hours, minutes;
            hours = disChargingTime / 60;
            minutes = disChargingTime % 60;

            tvHour.setText(String.valueOf(hours));
            tvMinute.setText(String.valueOf(minutes));

            //停止动画
            dialProgress.stopChargingAnimator();
            //设置进度条的值
            dialProgress.setProgress(systemElectric);

            isCharge = false;

        } else if (status == 5
                || status == 6
                || status == 7
                || status == 8
                || status == 9
                || status == 10
                || status == 11) {//充电时间
            // Status 5 to 11 shows the charging time; the animator starts only on the change from
            // not charging, so repeated readings don't restart it.
            int hours, minutes;
            hours = chgTime / 60;
            minutes = chgTime % 60;

            tvHour.setText(String.valueOf(hours));
            tvMinute.setText(String.valueOf(minutes));

            //设置圆形进度条的值
            dialProgress.setChargingProgress(systemElectric);
            //充电动画
            if (!isCharge) {
                dialProgress.setChargingAnimator();
            }
            isCharge = true;
        } else if (status == 12) {
            // Status 12 chooses by power flow: input 300 and output 120 counts as charging, while
            // equal totals count as discharging; the hour and minute text is left as it was.
            if (mInputValue > mOutputValue) { //充电

                //设置圆形进度条的值
                dialProgress.setChargingProgress(systemElectric);
                //充电动画
                if (!isCharge) {
                    dialProgress.setChargingAnimator();
                }
                isCharge = true;
            } else {

                //停止动画
                dialProgress.stopChargingAnimator();
                //设置进度条的值
                dialProgress.setProgress(systemElectric);
                isCharge = false;
            }


        }
        // For any other status isCharge keeps its last value, and only the battery icon is
        // refreshed.
        ivBattery.setImageResource(presenter.handleElectricStatus(isCharge, systemElectric));

    }


    public void handleOffLine() {

        // Zeroes the switches and readings; the chart is cleared and its loop stopped, so the next
        // refreshUI starts it again.
        acSwitch.switchState(0);
        usbSwitch.switchState(0);
        sendPauseAddEntry();

        if (isCharge) {
            //充电停止
            dialProgress.stopChargingAnimator();
            isCharge = false;
        }

        dialProgress.setProgress(0);
        tvInputTotal.setText("0");
        tvOutputTotal.setText("0");
        tvTemperatureValue.setText("0");
        tvCellValue.setText("0");
        tvAcValue.setText("0");
        tvDcValue.setText("0");

        //设置温度的相应的背景
        ivTemperature.setImageResource(presenter.handleTemperatureStatus(1000));

        //电池
        ivBattery.setImageResource(presenter.handleElectricStatus(false, 1000));


        llTime.setVisibility(View.GONE);
        llOffline.setVisibility(View.VISIBLE);

    }


    @Override
    public void showTips(String val) {
        onToast(val);
    }

    @Override
    public void handleNetFail(String key, String value) {
        // Shows a toast, then puts the switch back to the opposite of the requested value: a
        // failed "0" shows it on (1) and anything else shows it off; setPress(false) clears the
        // flag that sendAcCmd checks.
        AppToastUtils.toast(getString(R.string.power_设置失败));
        if (key.equals("acSwitch")) {
            if (value.equals("0")) {
                acSwitch.switchState(1);
            } else {
                acSwitch.switchState(0);
            }
            acSwitch.setPress(false);
            acSwitch.setMPressState(-1);
        } else if (key.equals("dcSwitch")) {
            if (value.equals("0")) {
                usbSwitch.switchState(1);
            } else {
                usbSwitch.switchState(0);
            }
            usbSwitch.setPress(false);
            usbSwitch.setMPressState(-1);
        }
    }

    public void refreshChart(float outLetData) {
        // Each call adds one point to the chart.
        mLineChartManager.addLineData(outLetData);
    }

    public int getChartValue() {
        // Returns 0 while no data has arrived, so the chart still gets a point on each tick.
        if (mActivity.pNetData != null) {
            //当前功率
            int powerFactor = (int) mActivity.pNetData.getPpv();
            return powerFactor;
        }
        return 0;
    }

    /**
     * 定时添加图表数据点
     */
    public void sendStartAddEntry() {
        // The hasMessages check keeps a single pending tick, so calls from refreshUI and from the
        // handler itself never run two loops.
        if (!mDemoHandler.hasMessages(1)) {
            mDemoHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }


    public void sendPauseAddEntry() {
        // Removes all queued ticks, empties the chart and resets mChartStartFlag so refreshUI
        // restarts the loop on the next data.
        if (mDemoHandler != null) {
            mDemoHandler.removeCallbacksAndMessages(null);
        }
        mLineChartManager.clearLineData();
        mChartStartFlag = false;
    }

    /**
     * 设备离线dialog
     */
    private void showOfflineDialog() {
        // Returns when the dialog is already shown, so repeated taps don't add it twice.
        if (mDeviceOffLineDialog.isVisible() && mDeviceOffLineDialog.isAdded()) {
            return;
        }
        //回调
        mDeviceOffLineDialog.setConfirmCallBack(() -> {
            //重新配网
            AddInfinityDeviceActivity.startActivityDistributionNet(mContext);
            // The confirm action opens the network setup screen and closes the host activity.
            mActivity.finish();
        }).showAllowingStateLoss(getChildFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the chart loop so no tick is left queued after the fragment is destroyed.
        sendPauseAddEntry();
    }


    /**
     * Holds the fragment weakly so queued messages don't keep it from being collected; message 1
     * adds a point and schedules the next one a second later.
     */
    private static class DemoHandler extends Handler {

        WeakReference<OutPutFragment> mReference;

        DemoHandler(OutPutFragment activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The reference is null once the fragment has been collected; the tick is then dropped
            // without rescheduling, which ends the loop.
            OutPutFragment activity = mReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {

                //折线图添加点
                activity.refreshChart(activity.getChartValue());

                activity.sendStartAddEntry();
            }

        }

    }

}
