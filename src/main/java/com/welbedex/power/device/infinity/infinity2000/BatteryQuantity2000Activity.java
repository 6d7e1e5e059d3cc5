/*
 * Shows a device's battery overview: a top summary of combined charge level and remaining time,
 * plus one card for the host unit and one for each of up to two extension packs. Data comes in two
 * ways: a snapshot passed in the launch intent when the device is online, and live PowerDataEvent
 * posts from EventBus, which are handed to the presenter. The presenter holds the shared state
 * (device identity, latest data, pack infos, charge flags, a Handler) and drives the view through
 * the IBatteryQuantity2000View callbacks. The charge flags written while rendering decide which
 * label the tap-to-show time tips display.
 */
package com.welbedex.power.device.infinity.infinity2000;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.eventbus.PowerDataEvent;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.BatteryInfo;
import com.welbedex.power.device.infinity.infinity2000.presenter.BatteryQuantity2000Presenter;
import com.welbedex.power.device.infinity.infinity2000.view.IBatteryQuantity2000View;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.ViewUtils;
import com.welbedex.power.view.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The EventBus registration in initViews is paired with the unregister in onDestroy, so events
 * reach this activity only between those two calls.
 */
public class BatteryQuantity2000Activity extends BaseActivity<BatteryQuantity2000Presenter> implements IBatteryQuantity2000View {
    /**
     * One binding per card: host unit, pack 1 and pack 2. They are built with the activity but
     * hold no views until initView fills them, so no card method may run before initViews.
     */
    private final BatteryBind powerHostBinding = new BatteryBind();
    private final BatteryBind battery1Binding = new BatteryBind();
    private final BatteryBind battery2Binding = new BatteryBind();
    /**
     * Views of the top summary, separate from the three cards.
     */
    private TextView tvTitle;
    private Toolbar toolbar;
    private TextView tvTimeTips;
    private ProgressBar prBattery;
    private TextView tvHour;
    private TextView tvMinute;


    @Override
    protected BatteryQuantity2000Presenter createPresenter() {
        return new BatteryQuantity2000Presenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_quantity_2000;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        initView();
        // Both pack cards reuse the same label string, told apart only by the appended "1" or "2".
        tvTitle.setText(getString(R.string.power_拓展电池包));
        battery1Binding.tvName.setText(getString(R.string.power_拓展电池包) + "1");
        battery2Binding.tvName.setText(getString(R.string.power_拓展电池包) + "2");
        // The host card shows its data views from the start. The pack cards keep their loading
        // placeholders until their first data reaches handleBattery1HeadValue or
        // handleBattery2HeadValue.
        ViewUtils.hideView(View.GONE,powerHostBinding.loading,powerHostBinding.llBarPlaceholder,powerHostBinding.placeholder1,powerHostBinding.placeholder2,powerHostBinding.placeholder3);
        ViewUtils.showView(powerHostBinding.tvTime,powerHostBinding.llProgressBar,powerHostBinding.tvSoc,powerHostBinding.soc,powerHostBinding.ivTime,powerHostBinding.ivTemperature,powerHostBinding.tvTemperature,powerHostBinding.tvTemperatureType,powerHostBinding.input,powerHostBinding.tvInput,powerHostBinding.out,powerHostBinding.tvOut);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The index passed to showTimeTips picks the card: 0 is the host, 1 and 2 are the packs.
        powerHostBinding.tvTime.setOnClickListener(view -> {
            showTimeTips(0);
        });
        battery1Binding.tvTime.setOnClickListener(view -> {
            showTimeTips(1);
        });
        battery2Binding.tvTime.setOnClickListener(view -> {
            showTimeTips(2);
        });
    }

    /**
     * Looks up the top summary views, then binds each card to its own included layout. The three
     * includes share child ids, so every lookup is scoped to that card's root view.
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTimeTips = (TextView) findViewById(R.id.tv_time_tips);
        prBattery = (ProgressBar) findViewById(R.id.pr_battery);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        powerHostBinding.initView(findViewById(R.id.power_info));
        battery1Binding.initView(findViewById(R.id.battery1_info));
        battery2Binding.initView(findViewById(R.id.battery2_info));
    }

    @Override
    protected void initData() {
        // The presenter owns these values and the getters below read them back. A missing extra
        // leaves the serial and name null and the state 0.
        presenter.pDeviceSn = getIntent().getStringExtra("device_sn");
        presenter.pDeviceState = getIntent().getIntExtra("device_state", 0);
        presenter.pDeviceName = getIntent().getStringExtra("device_name");
        powerHostBinding.tvName.setText(presenter.pDeviceName);
        // The intent snapshot is read and drawn only when the state is 1. In any other state the
        // screen waits for live events.
        if (presenter.pDeviceState == 1) {
            presenter.pNetData = (PowerBean) getIntent().getSerializableExtra("powerNetData");
            initHeadValue();
        }
    }

    /**
     * Fills every part of the screen from the presenter's snapshot, in this order: top summary,
     * host card, host heat icon, pack card visibility, then one pack. It does nothing if no
     * snapshot is present.
     */
    private void initHeadValue() {
        if (getNetData() == null) return;
        handleParallelData(getNetData().getTotalBatterySOC(), getNetData().getStatus(), getNetData().getwTotalReleaseChgMin(), getNetData().getwTotalReleaseDisChgMin(),(int)getNetData().getwIpWattAll(),(int)getNetData().getwOpWattAll());
        handlePowerHeadValue((int) getNetData().getwIpWattAll(), (int) getNetData().getwOpWattAll(), (int) getNetData().getDcTemp(), (int) getNetData().getSoc(), getNetData().getWreleaseChgMin(), getNetData().getWreleaseDisChgMin(), getNetData().getStatus());
        handlePowerHeatState(getNetData().getBatAutoHeatEn());
        // The pack count only sets card visibility. The ebm fields of one snapshot describe a
        // single pack, and ebmOrderNum says which one.
        int ebmPackQuantity = getNetData().getEbmPackQuantity();
        handleEbmPackQuantity(ebmPackQuantity);
        int ebmOrderNum = getNetData().getEbmOrderNum();
        if (ebmPackQuantity > 0) {
            // Only the pack named by ebmOrderNum gets a BatteryInfo and a redraw. The other pack's
            // info and card stay as they were, and an order number other than 1 or 2 updates
            // neither.
            if (ebmOrderNum == 1) {
                presenter.batteryInfo1 = new BatteryInfo(getNetData().getEbmCarOutEn(), getNetData().getEbmUsbOutEn(), getNetData().getEbmPackQuantity(), getNetData().getEbmOrderNum(), getNetData().getEbmSoc(), getNetData().getEbmInputPwr(), getNetData().getEbmOutputPwr(), getNetData().getEbmCellTempMax(), getNetData().getEbmInputAdapterChgPwr(), getNetData().getEbmCarOutputPwr(), getNetData().getEbmUsbFastChg1OutputPwr(), getNetData().getEbmUsbFastChg2OutputPwr(), getNetData().getEbmUsbFastChg3OutputPwr(), getNetData().getEbmUsbFastChg4OutputPwr(), getNetData().getEbmUsbC1OutputPwr(), getNetData().getEbmUsbC2OutputPwr(), getNetData().getEbmBatAutoHeatRemainTime(), getNetData().getEbmChgRemainTime(), getNetData().getEbmDisChgRemainTime(), getNetData().getEbmWarnStatus(), getNetData().getEbmFaultStatus());
                handleBattery1HeadValue(getNetData().getEbmInputPwr(), getNetData().getEbmOutputPwr(), getNetData().getEbmCellTempMax(), getNetData().getEbmSoc(), getNetData().getEbmChgRemainTime(), getNetData().getEbmDisChgRemainTime());
            } else if (ebmOrderNum == 2) {
                presenter.batteryInfo2 = new BatteryInfo(getNetData().getEbmCarOutEn(), getNetData().getEbmUsbOutEn(), getNetData().getEbmPackQuantity(), getNetData().getEbmOrderNum(), getNetData().getEbmSoc(), getNetData().getEbmInputPwr(), getNetData().getEbmOutputPwr(), getNetData().getEbmCellTempMax(), getNetData().getEbmInputAdapterChgPwr(), getNetData().getEbmCarOutputPwr(), getNetData().getEbmUsbFastChg1OutputPwr(), getNetData().getEbmUsbFastChg2OutputPwr(), getNetData().getEbmUsbFastChg3OutputPwr(), getNetData().getEbmUsbFastChg4OutputPwr(), getNetData().getEbmUsbC1OutputPwr(), getNetData().getEbmUsbC2OutputPwr(), getNetData().getEbmBatAutoHeatRemainTime(), getNetData().getEbmChgRemainTime(), getNetData().getEbmDisChgRemainTime(), getNetData().getEbmWarnStatus(), getNetData().getEbmFaultStatus());
                handleBattery2HeadValue(getNetData().getEbmInputPwr(), getNetData().getEbmOutputPwr(), getNetData().getEbmCellTempMax(), getNetData().getEbmSoc(), getNetData().getEbmChgRemainTime(), getNetData().getEbmDisChgRemainTime());
            }
        }
    }

    @Override
    public void handleParallelData(int soc, int status, int chgMin, int disChgMin,int inputPower,int outputPower) {
        switch (status) {
            case 0:
            case 2:
            case 1:
            case 3:
            case 4:
                handlePowerTime(disChgMin);
                tvTimeTips.setText(getString(R.string.power_总剩余放电时间));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                handlePowerTime(chgMin);
                tvTimeTips.setText(getString(R.string.power_总剩余充电时间));
                break;
            case 12:
                if(inputPower > outputPower){
                    handlePowerTime(chgMin);
                    tvTimeTips.setText(getString(R.string.power_总剩余充电时间));
                }else {
                    handlePowerTime(disChgMin);
                    tvTimeTips.setText(getString(R.string.power_总剩余放电时间));
                }

                break;

        }
        // Colour bands: soc 10 or less uses the red drawable, 11–30 yellow, 31 and up green. For
        // example soc 30 is yellow and 31 is green. These are the device_battery_pro_* drawables,
        // not the battery_pro_* set used by the cards.
        prBattery.setProgress(soc);
        if (soc <= 10){
            prBattery.setProgressDrawable(getDrawable(R.drawable.device_battery_pro_red));
        }else if (soc <= 30){
            prBattery.setProgressDrawable(getDrawable(R.drawable.device_battery_pro_yellow));
        }else {
            prBattery.setProgressDrawable(getDrawable(R.drawable.device_battery_pro_green));
        }
    }

    /**
     * Hours and minutes go into separate views. For example 125 minutes shows as 2 and 5.
     */
    private void handlePowerTime(int time) {
        int hour = time/60;
        int minute = time%60;
        tvHour.setText(String.valueOf(hour));
        tvMinute.setText(String.valueOf(minute));
    }


    @Override
    public void handlePowerHeadValue(int inoutPower, int outputPower, int temperature, int soc, int chargingMinute, int disChargingMinute, int status) {
        powerHostBinding.tvInput.setText(inoutPower + "w");
        powerHostBinding.tvOut.setText(outputPower + "w");
        handleSocAndTemperature(soc, temperature, 0);
        // handlePowerState also records powerIsCharge, which the host time tip reads later.
        handlePowerState(inoutPower, outputPower, status, chargingMinute, disChargingMinute, soc);
    }

    @Override
    public void handleBattery1HeadValue(int inoutPower, int outputPower, int temperature, int soc, int chargingMinute, int disChargingMinute) {
        // Each call hides the pack's loading placeholders and shows its data views, so the first
        // data to arrive replaces the loading state. Later calls repeat this with no visible
        // change.
        ViewUtils.hideView(View.GONE,battery1Binding.loading,battery1Binding.llBarPlaceholder,battery1Binding.placeholder1,battery1Binding.placeholder2,battery1Binding.placeholder3);
        ViewUtils.showView(battery1Binding.tvTime,battery1Binding.llProgressBar,battery1Binding.tvSoc,battery1Binding.soc,battery1Binding.ivTime,battery1Binding.ivTemperature,battery1Binding.tvTemperature,battery1Binding.tvTemperatureType,battery1Binding.input,battery1Binding.tvInput,battery1Binding.out,battery1Binding.tvOut);
        battery1Binding.tvInput.setText(inoutPower + "w");
        battery1Binding.tvOut.setText(outputPower + "w");
        // This call stores battery1IsCharge for showTimeTips, then handleSocAndTemperature fills
        // the level and temperature.
        handleBatteryState(inoutPower, outputPower, chargingMinute, disChargingMinute, soc, 1);
        handleSocAndTemperature(soc, temperature, 1);
    }

    @Override
    public void handleBattery2HeadValue(int inoutPower, int outputPower, int temperature, int soc, int chargingMinute, int disChargingMinute) {
        ViewUtils.hideView(View.GONE,battery2Binding.loading,battery2Binding.llBarPlaceholder,battery2Binding.placeholder1,battery2Binding.placeholder2,battery2Binding.placeholder3);
        ViewUtils.showView(battery2Binding.tvTime,battery2Binding.llProgressBar,battery2Binding.tvSoc,battery2Binding.soc,battery2Binding.ivTime,battery2Binding.ivTemperature,battery2Binding.tvTemperature,battery2Binding.tvTemperatureType,battery2Binding.input,battery2Binding.tvInput,battery2Binding.out,battery2Binding.tvOut);
        battery2Binding.tvInput.setText(inoutPower + "w");
        battery2Binding.tvOut.setText(outputPower + "w");
        handleBatteryState(inoutPower, outputPower, chargingMinute, disChargingMinute, soc, 2);
        handleSocAndTemperature(soc, temperature, 2);
    }

    @Override
    public void handleBatteryState(int inputPower, int outputPower, int chargingMinute, int disChargingMinute, int soc, int batteryType) {
        if (batteryType == 1) {
            int hour, minute;
            if (inputPower > outputPower) {
                hour = chargingMinute / 60;
                minute = chargingMinute % 60;
                presenter.battery1IsCharge = true;
            } else {
                hour = disChargingMinute / 60;
                minute = disChargingMinute % 60;
                presenter.battery1IsCharge = false;
            }
            battery1Binding.tvTime.setText(hour + getString(R.string.power_h) + minute + getString(R.string.power_m));
        } else if (batteryType == 2) {
            int hour, minute;
            if (inputPower > outputPower) {
                hour = chargingMinute / 60;
                minute = chargingMinute % 60;
                presenter.battery2IsCharge = true;
            } else {
                hour = disChargingMinute / 60;
                minute = disChargingMinute % 60;
                presenter.battery2IsCharge = false;
            }
            battery2Binding.tvTime.setText(hour + getString(R.string.power_h) + minute + getString(R.string.power_m));
        }

    }

    @Override
    public void handleEbmPackQuantity(int quantity) {
        if (quantity == 1) {
            ViewUtils.hideView(View.GONE,battery2Binding.llItem);
            ViewUtils.showView(battery1Binding.llItem);
        } else if (quantity == 2) {
            ViewUtils.showView(battery1Binding.llItem,battery2Binding.llItem);
        }
    }

    @Override
    public void handlePowerHeatState(int heat) {
        //电池自动加热使能 0-关闭 1-启用
        if (heat == 1) {
            powerHostBinding.ivTemperature.setImageResource(R.drawable.ic_battery_temperature_heat_light);
            powerHostBinding.tvHeadTips.setVisibility(View.VISIBLE);
        } else {
            powerHostBinding.ivTemperature.setImageResource(R.drawable.ic_battery_temperature_light);
            powerHostBinding.tvHeadTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBatteryHeatState(int heat, int batteryType) {
        //电池自动加热使能 0-关闭 1-启用
        if (batteryType == 1) {
            if (heat == 1) {
                battery1Binding.ivTemperature.setImageResource(R.drawable.ic_battery_temperature_heat_light);
                battery1Binding.tvHeadTips.setVisibility(View.VISIBLE);
            } else {
                battery1Binding.ivTemperature.setImageResource(R.drawable.ic_battery_temperature_light);
                battery1Binding.tvHeadTips.setVisibility(View.GONE);
            }
        } else if (batteryType == 2) {
            if (heat == 1) {
                battery2Binding.ivTemperature.setImageResource(R.drawable.ic_battery_temperature_heat_light);
                battery2Binding.tvHeadTips.setVisibility(View.VISIBLE);
            } else {
                battery2Binding.ivTemperature.setImageResource(R.drawable.ic_battery_temperature_light);
                battery2Binding.tvHeadTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handlePowerState(int inputPower, int outputPower, int status, int chargingMinute, int disChargingMinute, int soc) {
        powerHostBinding.pbProgress.setProgress(soc);
        // 电池工作状态切换
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                //放电
                handleHourMinute(disChargingMinute);
                presenter.powerIsCharge = false;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                //充电
                handleHourMinute(chargingMinute);
                presenter.powerIsCharge = true;
                break;
            case 12:
                if(inputPower > outputPower){
                    //充电
                    handleHourMinute(chargingMinute);
                    presenter.powerIsCharge = true;
                }else {
                    //放电
                    handleHourMinute(disChargingMinute);
                    presenter.powerIsCharge = false;
                }
                break;
        }
    }

    /**
     * Writes hours and minutes into one string for the host card. For example 61 minutes gives 1
     * plus the power_h string, then 1 plus the power_m string.
     */
    public void handleHourMinute(int time) {
        int hour = time / 60;
        int minute = time % 60;
        powerHostBinding.tvTime.setText(hour + getString(R.string.power_h) + minute + getString(R.string.power_m));
    }

    /**
     * Holds the views of one card. It is static, so it keeps no reference to the activity. All
     * fields are null until initView runs on the card's root.
     */
    private static final class BatteryBind {
        /**
         * The card's root view, shown or hidden as a whole by handleEbmPackQuantity.
         */
        View llItem;

        private TextView tvName;
        private LoadingView loading;
        private TextView tvHeadTips;
        private LinearLayout llBarPlaceholder;
        private View placeholder1;
        private View placeholder2;
        private View placeholder3;
        private ImageView ivTime;
        private TextView tvTime;
        private TextView tvSoc;
        private TextView soc;
        private LinearLayout llProgressBar;
        private ProgressBar pbProgress;
        private ImageView ivTemperature;
        private TextView tvTemperature;
        private TextView tvTemperatureType;
        private TextView input;
        private TextView tvInput;
        private TextView tvOut;
        private TextView out;
        private LinearLayout llTimeTips;
        private TextView tvTimeTips;

        /**
         * The root is kept as llItem so the whole card can be toggled. All other views are found
         * inside this root only, so the same ids resolve to this card's views.
         */
        private void initView(View itemView) {
            llItem = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            loading = (LoadingView) itemView.findViewById(R.id.loading);
            tvHeadTips = (TextView) itemView.findViewById(R.id.tv_head_tips);
            llBarPlaceholder = (LinearLayout) itemView.findViewById(R.id.ll_bar_placeholder);
            placeholder1 = itemView.findViewById(R.id.placeholder_1);
            placeholder2 = itemView.findViewById(R.id.placeholder_2);
            placeholder3 = itemView.findViewById(R.id.placeholder_3);
            llProgressBar = (LinearLayout) itemView.findViewById(R.id.ll_progress_bar);
            pbProgress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            tvSoc = (TextView) itemView.findViewById(R.id.tv_soc);
            soc = (TextView) itemView.findViewById(R.id.soc);
            ivTime = (ImageView) itemView.findViewById(R.id.iv_time);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            ivTemperature = (ImageView) itemView.findViewById(R.id.iv_temperature);
            tvTemperature = (TextView) itemView.findViewById(R.id.tv_temperature);
            tvTemperatureType = (TextView) itemView.findViewById(R.id.tv_temperature_type);
            input = (TextView) itemView.findViewById(R.id.input);
            tvInput = (TextView) itemView.findViewById(R.id.tv_input);
            tvOut = (TextView) itemView.findViewById(R.id.tv_out);
            out = (TextView) itemView.findViewById(R.id.out);
            llTimeTips = (LinearLayout) itemView.findViewById(R.id.ll_time_tips);
            tvTimeTips = (TextView) itemView.findViewById(R.id.tv_time_tips);

        }
    }

    /**
     * Uses the same bands as the top bar (10 or less, 11–30, above 30). It colours both number
     * views with a pair of values chosen by whether the theme setting is 0, and sets the matching
     * battery_pro_* drawable on the card's bar.
     */
    private void handleProgressColor(int soc, TextView tvSoc, TextView soc1, ProgressBar pbProgress) {
        if (soc <= 10) {
            if (AppPrefsUtils.getThemes() == 0) {
                tvSoc.setTextColor(Color.parseColor("#FF5A5F"));
                soc1.setTextColor(Color.parseColor("#FF5A5F"));
            } else {
                tvSoc.setTextColor(Color.parseColor("#DC6464"));
                soc1.setTextColor(Color.parseColor("#DC6464"));
            }
            pbProgress.setProgressDrawable(getDrawable(R.drawable.battery_pro_red));
        } else if (soc <= 30) {
            if (AppPrefsUtils.getThemes() == 0) {
                tvSoc.setTextColor(Color.parseColor("#FFAF32"));
                soc1.setTextColor(Color.parseColor("#FFAF32"));
            } else {
                tvSoc.setTextColor(Color.parseColor("#DC9632"));
                soc1.setTextColor(Color.parseColor("#DC9632"));
            }
            pbProgress.setProgressDrawable(getDrawable(R.drawable.battery_pro_yellow));
        } else {
            if (AppPrefsUtils.getThemes() == 0) {
                tvSoc.setTextColor(Color.parseColor("#CC000000"));
                soc1.setTextColor(Color.parseColor("#CC000000"));
            } else {
                tvSoc.setTextColor(Color.parseColor("#CCFFFFFF"));
                soc1.setTextColor(Color.parseColor("#CCFFFFFF"));
            }
            pbProgress.setProgressDrawable(getDrawable(R.drawable.battery_pro_green));
        }
    }

    /**
     * batteryType 0 is the host card, 1 and 2 are the packs, and other values do nothing. A
     * temperature unit setting of 0 shows the value as given with the c label. Any other setting
     * converts it with CommUtils.getF and shows the f label.
     */
    public void handleSocAndTemperature(int soc, int temperature, int batteryType) {
        // The unit setting is read on every call, so a changed setting takes effect with the next
        // data update.
        int temperatureType = AppPrefsUtils.getTemperatureType();
        if (batteryType == 0) {
            powerHostBinding.tvSoc.setText(String.valueOf(soc));
            powerHostBinding.pbProgress.setProgress(soc);
            powerHostBinding.tvTemperatureType.setText(getString(temperatureType == 0 ? R.string.c : R.string.f));
            if (temperatureType == 0) {
                powerHostBinding.tvTemperature.setText(String.valueOf(temperature));
            } else {
                powerHostBinding.tvTemperature.setText(String.valueOf(CommUtils.getF(temperature)));
            }
            handleProgressColor(soc, powerHostBinding.tvSoc, powerHostBinding.soc, powerHostBinding.pbProgress);
        } else if (batteryType == 1) {
            battery1Binding.pbProgress.setProgress(soc);
            battery1Binding.tvSoc.setText(String.valueOf(soc));
            battery1Binding.tvTemperatureType.setText(getString(temperatureType == 0 ? R.string.c : R.string.f));
            if (temperatureType == 0) {
                battery1Binding.tvTemperature.setText(String.valueOf(temperature));
            } else {
                battery1Binding.tvTemperature.setText(String.valueOf(CommUtils.getF(temperature)));
            }
            handleProgressColor(soc, battery1Binding.tvSoc, battery1Binding.soc, battery1Binding.pbProgress);
        } else if (batteryType == 2) {
            battery2Binding.tvSoc.setText(String.valueOf(soc));
            battery2Binding.pbProgress.setProgress(soc);
            battery2Binding.tvTemperatureType.setText(getString(temperatureType == 0 ? R.string.c : R.string.f));
            if (temperatureType == 0) {
                battery2Binding.tvTemperature.setText(String.valueOf(temperature));
            } else {
                battery2Binding.tvTemperature.setText(String.valueOf(CommUtils.getF(temperature)));
            }
            handleProgressColor(soc, battery2Binding.tvSoc, battery2Binding.soc, battery2Binding.pbProgress);
        }
    }


    @Override
    public String getDeviceName() {
        return presenter.pDeviceName;
    }

    @Override
    public int getDeviceState() {
        return presenter.pDeviceState;
    }

    @Override
    public String getDeviceSn() {
        return presenter.pDeviceSn;
    }

    @Override
    public PowerBean getNetData() {
        return presenter.pNetData;
    }


    /**
     * Delivered on the main thread, so the presenter may update views directly while handling the
     * bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqttEvent(PowerDataEvent mEvent) {
        presenter.handleNetData(mEvent.getPowerBean());
    }


    /**
     * Shows the card's tip, with a charge or discharge label taken from the flag set by the last
     * render, and posts a hide on the presenter's handler 3000 ms later. Type 0 and any value
     * other than 1 or 2 select the host card.
     */
    public void showTimeTips(int type) {
        if (type == 1) {
            battery1Binding.llTimeTips.setVisibility(View.VISIBLE);
            if (presenter.battery1IsCharge){
                battery1Binding.tvTimeTips.setText(getString(R.string.power_剩余充电时间));
            }else {
                battery1Binding.tvTimeTips.setText(getString(R.string.power_剩余放电时间));
            }
            presenter.handler.postDelayed(() -> {
                battery1Binding.llTimeTips.setVisibility(View.GONE);
            }, 3000);
        } else if (type == 2) {
            battery2Binding.llTimeTips.setVisibility(View.VISIBLE);
            if (presenter.battery2IsCharge){
                battery2Binding.tvTimeTips.setText(getString(R.string.power_剩余充电时间));
            }else {
                battery2Binding.tvTimeTips.setText(getString(R.string.power_剩余放电时间));
            }
            presenter.handler.postDelayed(() -> {
                battery2Binding.llTimeTips.setVisibility(View.GONE);
            }, 3000);
        } else {
            powerHostBinding.llTimeTips.setVisibility(View.VISIBLE);
            if (presenter.powerIsCharge){
                powerHostBinding.tvTimeTips.setText(getString(R.string.power_剩余充电时间));
            }else {
                powerHostBinding.tvTimeTips.setText(getString(R.string.power_剩余放电时间));
            }
            presenter.handler.postDelayed(() -> {
                powerHostBinding.llTimeTips.setVisibility(View.GONE);
            }, 3000);
        }
    }

    /**
     * Clears every pending callback and message on the presenter's handler, not only the tip
     * hides. It then hides all three tips directly, because the cancelled callbacks will no longer
     * hide them.
     */
    private void hideTimeTips() {
        presenter.handler.removeCallbacksAndMessages(null);
        ViewUtils.hideView(View.GONE,powerHostBinding.llTimeTips,battery1Binding.llTimeTips,battery2Binding.llTimeTips);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideTimeTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
