/*
 * Settings screen for one power-station device. initData copies the serial, state, name and type
 * from the launching intent into the presenter's public fields and asks the presenter for the
 * current settings. The presenter then pushes values back through the handle* callbacks, which
 * format them into the setting rows. Many of these callbacks also store the raw value on the
 * presenter, so the two objects share that state. Row taps are routed to presenter setters unless
 * the device state is 0. Back navigation returns the presenter's battery value to the caller as
 * the activity result.
 */
package com.welbedex.power.device.infinity.infinity1300pro;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.PlantBean;
import com.welbedex.power.device.infinity.infinity1300pro.dialog.BubbleDialog;
import com.welbedex.power.device.infinity.infinity1300pro.dialog.ResetBubbleDialog;
import com.welbedex.power.device.infinity.infinity1300pro.presenter.Power1300ProSettingPresenter;
import com.welbedex.power.device.infinity.infinity1300pro.view.IPower1300ProSettingView;
import com.welbedex.power.utils.ActivityUtils;
import com.welbedex.power.view.SettingItemViewV2;
import com.welbedex.power.view.dialog.PowerStationListDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PowerSetting1300ProActivity extends BaseActivity<Power1300ProSettingPresenter> implements IPower1300ProSettingView, View.OnClickListener {
    /**
     * Plant the device belongs to. It starts from the "plantId" extra and is replaced only through
     * setPlantId. inquiryPlantName uses it to find the name to show, and showPlantDialog passes it
     * to the station dialog.
     */
    public String mPlantId;
    /**
     * status bar
     */
    View statusBarView;
    /**
     * title
     */
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    View updateLine;
    SettingItemViewV2 firmwareVersion;
    SettingItemViewV2 battery;
    SettingItemViewV2 acChargeModel;
    SettingItemViewV2 carInput;
    SettingItemViewV2 acOutPutModel;
    SettingItemViewV2 dcOutPutModel;

    SettingItemViewV2 machineStandbyTime;
    SettingItemViewV2 holdingTime;
    SettingItemViewV2 acShutdown;
    SettingItemViewV2 dcShutdown;
    SettingItemViewV2 nickName;
    SettingItemViewV2 buzzing;
    SettingItemViewV2 temperature;
    SettingItemViewV2 productParameters;
    SettingItemViewV2 itemReset;
    SettingItemViewV2 firmwareUpdate;
    TextView tvUnbound;
    /**
     * Rows that handleOffLine marks offline. It holds the same 13 rows that are wired to this
     * activity's onClick. The array is built in initViews, so handleOffLine can only run after
     * that.
     */
    public SettingItemViewV2[] offLineArr;
    ConstraintLayout powerStation;
    TextView tvPowerStationName;
    ImageView ivPowerStationArrow;

    /**
     * Main-thread handler; onDestroy clears every callback and message queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());//主线程的Handler
    /**
     * Plant list for the station dialog; it stays null until setPlantList is called.
     */
    private List<PlantBean.Plant> mPlantList;

    @Override
    public void handleOffLine() {
        // Each listed row is switched to its offline look. The firmware, parameters and update
        // rows are not in the array, so they are left unchanged.
        for (int i = 0; i < offLineArr.length; i++) {
            offLineArr[i].setOffLine();
        }
        // Disabling the station row and hiding its arrow stops the plant dialog from being opened
        // while offline.
        powerStation.setEnabled(false);
        ivPowerStationArrow.setVisibility(View.GONE);
    }

    @Override
    protected Power1300ProSettingPresenter createPresenter() {
        return new Power1300ProSettingPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_1300pro_setting;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = (AppCompatTextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        updateLine = findViewById(R.id.update_line);
        firmwareVersion = (SettingItemViewV2) findViewById(R.id.firmwareVersion);
        tvUnbound = (TextView) findViewById(R.id.tv_unbound);
        battery = (SettingItemViewV2) findViewById(R.id.item_battery_manage);
        acChargeModel = (SettingItemViewV2) findViewById(R.id.item_ac_charge_model);
        carInput = (SettingItemViewV2) findViewById(R.id.item_car_input);
        acOutPutModel = (SettingItemViewV2) findViewById(R.id.item_ac_output_model);
        dcOutPutModel = (SettingItemViewV2) findViewById(R.id.item_dc_output_model);
        machineStandbyTime = (SettingItemViewV2) findViewById(R.id.item_machine_standby_time);
        holdingTime = (SettingItemViewV2) findViewById(R.id.item_holding_time);
        acShutdown = (SettingItemViewV2) findViewById(R.id.item_ac_shutdown);
        dcShutdown = (SettingItemViewV2) findViewById(R.id.item_dc_shutdown);
        nickName = (SettingItemViewV2) findViewById(R.id.item_nick_name);
        buzzing = (SettingItemViewV2) findViewById(R.id.item_buzzing);
        temperature = (SettingItemViewV2) findViewById(R.id.item_temperature);
        productParameters = (SettingItemViewV2) findViewById(R.id.item_product_parameters);
        firmwareUpdate = (SettingItemViewV2) findViewById(R.id.item_firmware_update);
        itemReset = (SettingItemViewV2) findViewById(R.id.item_reset);
        powerStation = (ConstraintLayout) findViewById(R.id.cl_power_station);
        ivPowerStationArrow = (ImageView) findViewById(R.id.iv_power_station_arrow);
        tvPowerStationName = (TextView) findViewById(R.id.tv_power_station);

        // Only these 13 rows go through onClick(View). The parameters, update, unbind, toolbar and
        // station views get their own listeners below.
        itemReset.setOnClickListener(this);
        dcShutdown.setOnClickListener(this);
        acChargeModel.setOnClickListener(this);
        machineStandbyTime.setOnClickListener(this);
        nickName.setOnClickListener(this);
        temperature.setOnClickListener(this);
        battery.setOnClickListener(this);
        carInput.setOnClickListener(this);
        acOutPutModel.setOnClickListener(this);
        dcOutPutModel.setOnClickListener(this);
        buzzing.setOnClickListener(this);
        acShutdown.setOnClickListener(this);
        holdingTime.setOnClickListener(this);

        tvTitle.setText(R.string.power_设置);
        offLineArr = new SettingItemViewV2[]{temperature, itemReset, buzzing, nickName,
                carInput, holdingTime, acChargeModel, machineStandbyTime, acOutPutModel, dcOutPutModel, battery, acShutdown, dcShutdown};
        productParameters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PowerSetting1300ProActivity.this, ProductParameters1300ProActivity.class));
            }
        });
        // The temperature row starts from the stored preference: 0 selects R.string.c and any
        // other value selects R.string.f. handleTemperature overwrites it later.
        temperature.setEditValue(getString(AppPrefsUtils.getTemperatureType() == 0 ? R.string.c : R.string.f));

        // The toolbar back arrow and the hardware back key both end in setFinishResult, so the
        // caller receives the battery result either way.
        toolbar.setNavigationOnClickListener(v -> setFinishResult());
        tvUnbound.setOnClickListener(view -> presenter.handleUnbound());
        // The update screen gets the version text currently shown in firmwareVersion.
        // handleVersion fills this in; before that, it is whatever the layout holds.
        firmwareUpdate.setOnClickListener(v -> presenter.toFirmwareUpdateActivity(firmwareVersion.getSubValue()));
        powerStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlantDialog();
            }
        });
    }

    /**
     * Attaches info-dialog listeners to the ll_tips area inside the standby, AC-shutdown,
     * DC-shutdown and nickname rows. It reads presenter.deviceState, so it must run after initData
     * has copied the intent extras.
     */
    private void initBubble() {
        machineStandbyTime.findViewById(R.id.ll_tips).setOnClickListener(view -> {
            BubbleDialog
                    .newInstance(getString(R.string.power_整机待机时间), getString(R.string.power_整机待机时间为便携电源无操作))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        });
        acShutdown.findViewById(R.id.ll_tips).setOnClickListener(view -> {
            BubbleDialog
                    .newInstance(getString(R.string.power_AC待机时间), getString(R.string.power_AC开关将自动关闭))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        });
        dcShutdown.findViewById(R.id.ll_tips).setOnClickListener(view -> {
            BubbleDialog.newInstance(getString(R.string.power_DC待机时间), getString(R.string.power_DC开关将自动关闭))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        });
        // When the state is 1 the nickname tip is hidden. Any other state keeps the tip and
        // attaches a dialog to it.
        if (presenter.deviceState == 1) {
            nickName.setGoneTips();
        } else {
            nickName.findViewById(R.id.ll_tips).setOnClickListener(view -> {
                BubbleDialog.newInstance(getString(R.string.power_设备昵称), getString(R.string.power_WiFi连接下支持修改昵称))
                        .showAllowingStateLoss(getSupportFragmentManager(), "");
            });
        }
    }

    @Override
    protected void initData() {
        // With no intent, nothing is loaded: no bubbles, no data request, and the presenter fields
        // keep their defaults.
        if (getIntent() != null) {
            presenter.deviceSn = getIntent().getStringExtra("device_sn");
            // A missing state extra defaults to 0. The screen then takes the offline branch below,
            // and onClick ignores every tap.
            presenter.deviceState = getIntent().getIntExtra("device_state", 0);
            presenter.nickName = getIntent().getStringExtra("device_name");
            presenter.deviceType = getIntent().getIntExtra("device_type", 0);
            mPlantId = getIntent().getStringExtra("plantId");
            initBubble();
            // State 1 shows the intent's nickname and requests both the settings and the plant
            // list. Any other state first disables the rows but still requests the settings, so
            // the values can be displayed.
            if (presenter.deviceState == 1) {
                nickName.setEditValue(presenter.nickName);
                presenter.getData03();
                presenter.getPowerStationList(false);
            } else {
                handleOffLine();
                presenter.getData03();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped only while the state is exactly 0. The presenter decides what each
        // setter opens or sends.
        if (getDeviceState() == 0) return;
        if (v == battery) {
            presenter.setChargeManage();
        } else if (v == acChargeModel) {
            presenter.setAcChargeMode();
        } else if (v == carInput) {
            presenter.setCarInput();
        } else if (v == acOutPutModel) {
            presenter.setAcOutPutModel();
        } else if (v == dcOutPutModel) {
            presenter.setDcOutPutModel();
        } else if (v == machineStandbyTime) {
            presenter.setStandbyTime();
        } else if (v == holdingTime) {
            presenter.setHoldingTime();
        } else if (v == acShutdown) {
            presenter.setAcShutdownTime();
        } else if (v == dcShutdown) {
            presenter.setDcShutdownTime();
        } else if (v == nickName) {
            // The nickname setter receives the name currently displayed in the row.
            presenter.setNickName(nickName.getEditValue());
        } else if (v == buzzing) {
            presenter.setBuzzing();
        } else if (v == temperature) {
            presenter.setTemperature();
        } else if (v == itemReset) {
            presenter.handleReset();
        }
    }

    @Override
    public void handleAcOutPutModel(int currAcOutPutValue) {
        // Codes map to display text: 1 is always on, 2 is automatic, and any other code, 0 for
        // example, shows manual.
        if (currAcOutPutValue == 1) {
            acOutPutModel.setEditValue(getString(R.string.power_总是开启));
        } else if (currAcOutPutValue == 2) {
            acOutPutModel.setEditValue(getString(R.string.power_自动开启));
        } else {
            acOutPutModel.setEditValue(getString(R.string.power_手动开启));
        }
    }

    @Override
    public void handleChgLimit(int currChgSocLowValue, int currChgSocHighValue) {
        // Both limits are stored on the presenter and then shown as a range. For example, 10 and
        // 90 display as "10-90%".
        presenter.currChgSocLowValue = currChgSocLowValue;
        presenter.currChgSocHighValue = currChgSocHighValue;
        battery.setEditValue(currChgSocLowValue + "-" + currChgSocHighValue + "%");
    }

    @Override
    public void resetSuccess() {
        // Confirming the success dialog runs handleRefreshHomeData, which refreshes the home
        // screen and closes the device activities.
        ResetBubbleDialog
                .newInstance(getString(R.string.power_全部恢复成功), getString(R.string.power_设备已解除与所有账号的绑定))
                .setConfirmCallBack(() -> {
                    handleRefreshHomeData();
                }).showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    @Override
    public String getHoldingValue() {
        // Returns the displayed label rather than a code; the AC, DC and car getters below work
        // the same way.
        return holdingTime.getEditValue();
    }

    @Override
    public String getAcOutPutValue() {
        return acOutPutModel.getEditValue();
    }

    @Override
    public String getDcOutPutValue() {
        return dcOutPutModel.getEditValue();
    }

    @Override
    public void handleDcOutPutModel(int currAcOutPutValue) {
        // This uses the same mapping as the AC row: 1 and 2 use DC-specific strings, and any other
        // code shows the shared manual text.
        if (currAcOutPutValue == 1) {
            dcOutPutModel.setEditValue(getString(R.string.power_DC总是开启));
        } else if (currAcOutPutValue == 2) {
            dcOutPutModel.setEditValue(getString(R.string.power_DC自动开启));
        } else {
            dcOutPutModel.setEditValue(getString(R.string.power_手动开启));
        }
    }


    @Override
    public String getCarValue() {
        return carInput.getEditValue();
    }


    @Override
    public void handleCarValue(int currCarValue) {
        // The value is always stored and logged. Only 4, 6 and 8 change the label, so a value such
        // as 5 leaves the previous text showing.
        presenter.currCarValue = currCarValue;
        if (presenter.currCarValue == 4) {
            carInput.setEditValue("4A");
        } else if (presenter.currCarValue == 6) {
            carInput.setEditValue("6A");
        } else if (presenter.currCarValue == 8) {
            carInput.setEditValue("8A");
        }
        LogUtil.d("handleCarValue:" + currCarValue);
    }

    /**
     * 处理温度
     */
    @Override
    public void handleTemperature(String temperatureValue) {
        temperature.setEditValue(temperatureValue);
    }

    /**
     * 处理更改昵称成功
     */
    @Override
    public void handleUpdateNickNameSuccess(String nickName) {
        this.nickName.setEditValue(nickName);
    }

    /**
     * 刷新首页数据并关闭设备页面
     */
    @Override
    public void handleRefreshHomeData() {
        //刷新mainActivity数据
        EventBus.getDefault().post(new BindGroSuc());
        // The BindGroSuc event is posted before the device activities are finished through
        // ActivityUtils.
        ActivityUtils.finishDevice1300ProActivity();
    }

    /**
     * 处理蜂鸣
     */
    @Override
    public void handleBuzzing(int currBuzzingValue) {
        // A value equal to the one already cached on the presenter changes nothing, not even the
        // icon. Otherwise 1 shows the on icon and any other value shows the off icon.
        if (currBuzzingValue != this.presenter.currBuzzingValue) {
            this.presenter.currBuzzingValue = currBuzzingValue;
            if (currBuzzingValue == 1) {
                buzzing.setSwitch(R.drawable.ic_buzzing_on_light);
            } else {
                buzzing.setSwitch(R.drawable.ic_buzzing_off_light);
            }
        }
    }

    @Override
    public void handleVersion(String version) {
        firmwareVersion.setSubValue(version);
    }

    /**
     * 处理AC充电功率
     */
    @Override
    public void handleChargeAcRate(int currAcRateValue) {
        this.presenter.currAcRateValue = currAcRateValue;
        // The rate is shown as watts, so 800 displays as "800W".
        acChargeModel.setEditValue(currAcRateValue + "W");
    }

    /**
     * 处理整机待机时间
     */
    @Override
    public void handleStandbyTime(int currStandbyTimeValue) {
        this.presenter.currStandbyTimeValue = currStandbyTimeValue;
        // The presenter's getCurrValue turns the stored code into display text. The AC and DC
        // shutdown callbacks below follow the same store-then-format pattern.
        String currValue = presenter.getCurrValue(currStandbyTimeValue);
        machineStandbyTime.setEditValue(currValue);
        LogUtil.d("handleStandbyTime: " + machineStandbyTime.getEditValue());
    }

    /**
     * 处理AC待机时间
     */
    @Override
    public void handleAcShutdown(int currAcValue) {
        this.presenter.currAcValue = currAcValue;
        String currValue = presenter.getCurrValue(currAcValue);
        acShutdown.setEditValue(currValue);
    }

    /**
     * 处理DC待机时间
     */
    @Override
    public void handleDcShutdown(int currDcValue) {
        this.presenter.currDcValue = currDcValue;
        String currValue = presenter.getCurrValue(currDcValue);
        dcShutdown.setEditValue(currValue);
    }


    /**
     * 处理保持时间
     */
    @Override
    public void handleHolding(int currHoldingValue) {
        // The code is stored even when no branch below matches. An unmatched code keeps the
        // previous label.
        this.presenter.currHoldingValue = currHoldingValue;

        // 60010 maps to 10 seconds and 60030 to 30 seconds. 1 or 60060 maps to 1 minute, and 2 or
        // 600120 to 2 minutes. 5 and 30 are minutes, and 0 is never close.
        if (currHoldingValue == 60010) {
            holdingTime.setEditValue(getString(R.string.power_10秒));
        } else if (currHoldingValue == 60030) {
            holdingTime.setEditValue(getString(R.string.power_30秒));
        } else if (currHoldingValue == 1 || currHoldingValue == 60060) {
            holdingTime.setEditValue(getString(R.string.power_1分钟));
        } else if (currHoldingValue == 2 || currHoldingValue == 600120) {
            holdingTime.setEditValue(getString(R.string.power_2分钟));
        } else if (currHoldingValue == 5) {
            holdingTime.setEditValue(getString(R.string.power_5分钟));
        } else if (currHoldingValue == 30) {
            holdingTime.setEditValue(getString(R.string.power_30分钟));
        } else if (currHoldingValue == 0) {
            holdingTime.setEditValue(getString(R.string.power_永不关闭));
        }
    }

    /**
     * 获取设备状态
     */
    @Override
    public int getDeviceState() {
        return presenter.deviceState;
    }

    @Override
    public void setPlantName(String name) {
        tvPowerStationName.setText(name);
    }

    @Override
    public String getPlantId() {
        return mPlantId;
    }

    @Override
    public void setPlantId(String plantId) {
        this.mPlantId = plantId;
    }

    @Override
    public void inquiryPlantName(List<PlantBean.Plant> data) {
        // Linear search that stops at the first plant whose id equals mPlantId. With no match the
        // displayed name stays unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPlantId().equals(mPlantId)) {
                setPlantName(data.get(i).getPlantName());
                return;
            }
        }
    }

    @Override
    public List<PlantBean.Plant> getPlantList() {
        return mPlantList;
    }

    @Override
    public void setPlantList(List<PlantBean.Plant> plantList) {
        this.mPlantList = plantList;
    }

    /**
     * 显示电站Dialog
     */
    @Override
    public void showPlantDialog() {
        // Picking a plant sends its id and the device serial to presenter.setPowerStation.
        // mPlantId itself changes only if setPlantId is called later.
        PowerStationListDialog.newInstance(mPlantList,mPlantId)
                .setListener(plantId -> presenter.setPowerStation(plantId,presenter.deviceSn))
                .showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    /**
     * Reuses the launching intent as the result, adds "batteryValue" from the presenter, reports
     * RESULT_OK and closes.
     */
    private void setFinishResult() {
        Intent intent = getIntent();
        intent.putExtra("batteryValue", presenter.currBatteryValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish, which would carry no
        // result, never runs. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听到了系统返回键事件
            setFinishResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending callback and message on mHandler after the base teardown.
        super.onDestroy();
        // 移除所有延迟执行的操作
        mHandler.removeCallbacksAndMessages(null);
    }
}
