/*
 * Shows and edits the settings of one portable power device. initData copies the device serial,
 * state, type, name and plant id from the launching intent into the presenter and this screen,
 * then asks the presenter for data. The handle… callbacks receive raw device values. They store
 * most of them back into presenter fields and turn them into item labels. Taps on setting items go
 * to presenter setters unless the device state is 0. Leaving by the toolbar arrow or the back key
 * always returns RESULT_OK with the presenter's battery value.
 */
package com.welbedex.power.device.infinity.infinity2000;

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
import com.welbedex.power.device.infinity.infinity2000.dialog.BubbleDialog;
import com.welbedex.power.device.infinity.infinity2000.dialog.ResetBubbleDialog;
import com.welbedex.power.device.infinity.infinity2000.presenter.Power2000SettingPresenter;
import com.welbedex.power.device.infinity.infinity2000.view.IPower2000SettingView;
import com.welbedex.power.utils.ActivityUtils;
import com.welbedex.power.view.SettingItemViewV2;
import com.welbedex.power.view.dialog.PowerStationListDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:2000设置页面
 */
public class PowerSetting2000Activity extends BaseActivity<Power2000SettingPresenter> implements IPower2000SettingView, View.OnClickListener {
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    View updateLine;
    SettingItemViewV2 firmwareVersion;
    TextView tvUnbound;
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
    SettingItemViewV2 screenScheduling;
    SettingItemViewV2 productParameters;
    SettingItemViewV2 itemReset;
    SettingItemViewV2 firmwareUpdate;
    ConstraintLayout powerStation;
    ImageView ivPowerStationArrow;
    TextView tvPowerStationName;
    /**
     * Plant list stored by setPlantList and passed unchanged to the power station dialog; it stays
     * null until setPlantList is called.
     */
    private List<PlantBean.Plant> mPlantList;
    /**
     * Current plant id, first read from the "plantId" extra and replaced by setPlantId;
     * inquiryPlantName matches against it and the dialog uses it as the preselected plant.
     */
    public String mPlantId;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Relies on offLineArr, which initViews assigns, so calling this before initViews throws a
     * NullPointerException. Besides the listed items it disables the power station row and hides
     * its arrow, so the plant dialog cannot be opened.
     */
    @Override
    public void handleOffLine() {
        for (int i = 0; i < offLineArr.length; i++) {
            offLineArr[i].setOffLine();
        }
        powerStation.setEnabled(false);
        ivPowerStationArrow.setVisibility(View.GONE);
    }

    /**
     * The 14 items switched to offline by handleOffLine. firmwareVersion, productParameters and
     * firmwareUpdate are not in it, so they keep working when the device is offline or not
     * activated.
     */
    public  SettingItemViewV2[] offLineArr;

    @Override
    protected Power2000SettingPresenter createPresenter() {
        return new Power2000SettingPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_2000_setting;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        updateLine = findViewById(R.id.update_line);
        firmwareVersion = findViewById(R.id.firmwareVersion);
        tvUnbound = findViewById(R.id.tv_unbound);
        battery = findViewById(R.id.item_battery_manage);
        acChargeModel = findViewById(R.id.item_ac_charge_model);
        carInput = findViewById(R.id.item_car_input);
        acOutPutModel = findViewById(R.id.item_ac_output_model);
        dcOutPutModel = findViewById(R.id.item_dc_output_model);
        machineStandbyTime = findViewById(R.id.item_machine_standby_time);
        holdingTime = findViewById(R.id.item_holding_time);
        acShutdown = findViewById(R.id.item_ac_shutdown);
        dcShutdown = findViewById(R.id.item_dc_shutdown);
        nickName = findViewById(R.id.item_nick_name);
        buzzing = findViewById(R.id.item_buzzing);
        temperature = findViewById(R.id.item_temperature);
        screenScheduling = findViewById(R.id.item_screen_scheduling);
        productParameters = findViewById(R.id.item_product_parameters);
        firmwareUpdate = findViewById(R.id.item_firmware_update);
        itemReset = findViewById(R.id.item_reset);
        powerStation = findViewById(R.id.cl_power_station);
        ivPowerStationArrow = findViewById(R.id.iv_power_station_arrow);
        tvPowerStationName = findViewById(R.id.tv_power_station);

        // Only these 14 items go through onClick and its device-state check; productParameters,
        // firmwareUpdate, tvUnbound, powerStation and the toolbar have their own listeners below.
        battery.setOnClickListener(this);
        acChargeModel.setOnClickListener(this);
        carInput.setOnClickListener(this);
        acOutPutModel.setOnClickListener(this);
        dcOutPutModel.setOnClickListener(this);
        machineStandbyTime.setOnClickListener(this);
        holdingTime.setOnClickListener(this);
        acShutdown.setOnClickListener(this);
        dcShutdown.setOnClickListener(this);
        nickName.setOnClickListener(this);
        buzzing.setOnClickListener(this);
        temperature.setOnClickListener(this);
        screenScheduling.setOnClickListener(this);
        itemReset.setOnClickListener(this);

        tvTitle.setText(R.string.power_设置);
        //未激活和离线
        offLineArr = new SettingItemViewV2[]{temperature, itemReset, buzzing, screenScheduling, nickName,
                carInput, holdingTime, acChargeModel, machineStandbyTime, acOutPutModel,
                dcOutPutModel, battery, acShutdown, dcShutdown };

        productParameters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到产品参数页面
                Intent intent = new Intent(PowerSetting2000Activity.this, ProductParameters2000Activity.class);
                startActivity(intent);
            }
        });
        // Initial unit label comes from the stored preference: 0 gives R.string.c and any other
        // value gives R.string.f; handleTemperature can replace it later.
        temperature.setEditValue(getString(AppPrefsUtils.getTemperatureType() == 0 ? R.string.c : R.string.f));
        // Goes through setFinishResult rather than finish(), so the arrow returns the same result
        // as the back key.
        toolbar.setNavigationOnClickListener(v -> setFinishResult());
        tvUnbound.setOnClickListener(v -> presenter.handleUnbound());
        // Passes the version text currently shown, which handleVersion sets; before that callback
        // it is whatever the item starts with.
        firmwareUpdate.setOnClickListener(v -> presenter.toFirmwareUpdateActivity(firmwareVersion.getSubValue()));
        powerStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlantDialog();
            }
        });
    }

    /**
     * Wires the tip icons to explanation bubbles. It reads presenter.deviceState, so it must run
     * after initData has copied the state from the intent. In state 1 the nickname tip is hidden;
     * in any other state it opens a bubble saying nicknames can only be changed over WiFi.
     */
    private void initBubble() {
        machineStandbyTime.findViewById(R.id.ll_tips).setOnClickListener(v -> BubbleDialog
                .newInstance(getString(R.string.power_整机待机时间), getString(R.string.power_整机待机时间为便携电源无操作))
                .showAllowingStateLoss(getSupportFragmentManager(),""));
        acShutdown.findViewById(R.id.ll_tips).setOnClickListener(v -> BubbleDialog
                .newInstance(getString(R.string.power_AC待机时间), getString(R.string.power_AC开关将自动关闭))
                .showAllowingStateLoss(getSupportFragmentManager(),""));
        dcShutdown.findViewById(R.id.ll_tips).setOnClickListener(v -> BubbleDialog
                .newInstance(getString(R.string.power_DC待机时间), getString(R.string.power_DC开关将自动关闭))
                .showAllowingStateLoss(getSupportFragmentManager(),""));
        if (presenter.deviceState == 1){
            nickName.setGoneTips();
        }else {
            nickName.findViewById(R.id.ll_tips).setOnClickListener(v -> BubbleDialog
                    .newInstance(getString(R.string.power_设备昵称), getString(R.string.power_WiFi连接下支持修改昵称))
                    .showAllowingStateLoss(getSupportFragmentManager(),""));
        }
    }

    @Override
    protected void initData() {
        // Missing extras give 0 for device_state and device_type and null for the string extras,
        // so a launch without extras takes the non-1 branch below.
        if (getIntent() != null) {
            presenter.deviceSn = getIntent().getStringExtra("device_sn");
            presenter.deviceState = getIntent().getIntExtra("device_state", 0);
            presenter.deviceType = getIntent().getIntExtra("device_type", 0);
            presenter.nickName = getIntent().getStringExtra("device_name");
            mPlantId = getIntent().getStringExtra("plantId");
            // Called here, after deviceState is set, because initBubble branches on it.
            initBubble();
            if (presenter.deviceState == 1) {
                //WiFi在线状态
                nickName.setEditValue(presenter.nickName);
                // Both branches request data, but only the online branch loads the plant list. The
                // offline branch does not need it because handleOffLine has already disabled the
                // power station row.
                presenter.getData03();
                presenter.getPowerStationList(false);
            } else {
                //其他
                handleOffLine();
                presenter.getData03();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only state 0 drops the tap. Any other state, including values other than 1 that
        // handleOffLine marked offline, is dispatched to the presenter. Dispatch compares the
        // clicked view by identity with each item field.
        if (getDeviceState() == 0) {
            //设备离线
        } else {
            if (v == battery) {
                //电池管理
                presenter.setChargeManage();
            } else if (v == acChargeModel) {
                //AC充电模式
                presenter.setAcChargeMode();

            } else if (v == carInput) {
                //Car输入
                presenter.setCarInput();

            } else if (v == acOutPutModel) {
                //AC输出模式
                presenter.setAcOutPutModel();

            } else if (v == dcOutPutModel) {
                //DC输出模式
                presenter.setDcOutPutModel();

            } else if (v == machineStandbyTime) {
                //整机待机时间
                presenter.setStandbyTime();

            } else if (v == holdingTime) {
                //保持时间
                presenter.setHoldingTime();

            } else if (v == acShutdown) {
                //AC关机
                presenter.setAcShutdownTime();

            } else if (v == dcShutdown) {
                //DC关机
                presenter.setDcShutdownTime();

            } else if (v == nickName) {
                //昵称
                presenter.setNickName(nickName.getEditValue());

            } else if (v == buzzing) {
                //蜂鸣音
                presenter.setBuzzing();

            } else if (v == temperature) {
                //温度
                presenter.setTemperature();

            } else if (v == screenScheduling) {
                //屏幕调度
                presenter.setScreenScheduling();

            } else if (v == itemReset) {
                //复位
                presenter.handleReset();

            }
        }
    }

    /**
     * 1 shows "AC always on", 2 shows "AC auto on", and every other value, including 0, shows
     * "off". Unlike most handlers it does not store the value in the presenter.
     */
    @Override
    public void handleAcOutPutModel(int currAcOutPutValue) {
        if (currAcOutPutValue == 1) {
            acOutPutModel.setEditValue(getString(R.string.power_AC总是开启));

        } else if (currAcOutPutValue == 2) {
            acOutPutModel.setEditValue(getString(R.string.power_AC自动开启));

        } else {
            acOutPutModel.setEditValue(getString(R.string.power_关闭));
        }
    }


    /**
     * Keeps both limits in the presenter and shows them as a range; for example 10 and 90 give
     * "10-90%".
     */
    @Override
    public void handleChgLimit(int currChgSocLowValue, int currChgSocHighValue) {
        presenter.currChgSocLowValue = currChgSocLowValue;
        presenter.currChgSocHighValue = currChgSocHighValue;
        battery.setEditValue(currChgSocLowValue + "-" + currChgSocHighValue + "%");
    }

    /**
     * The home refresh runs only when the user confirms the dialog; until then this screen stays
     * open.
     */
    @Override
    public void resetSuccess() {
        //复位成功
        ResetBubbleDialog.newInstance(getString(R.string.power_全部恢复成功), getString(R.string.power_设备已解除与所有账号的绑定))
                .setConfirmCallBack(() -> {
                    //刷新首页
                    handleRefreshHomeData();
                }).showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    /**
     * This getter and the two below return the label text shown, not the raw device value.
     */
    @Override
    public String getHoldingValue() {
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


    /**
     * Same mapping as the AC handler: 1 is always on, 2 is auto on, anything else is off.
     */
    @Override
    public void handleDcOutPutModel(int currDcOutPutValue) {
        if (currDcOutPutValue == 1) {
            dcOutPutModel.setEditValue(getString(R.string.power_DC总是开启));

        } else if (currDcOutPutValue == 2) {
            dcOutPutModel.setEditValue(getString(R.string.power_DC自动开启));

        } else {
            dcOutPutModel.setEditValue(getString(R.string.power_关闭));
        }
    }

    /**
     * 0 shows automatic adjustment and any other value shows manual.
     */
    @Override
    public void handleScreenScheduling(int currScreenSchedulingValue) {
        presenter.currScreenSchedulingValue = currScreenSchedulingValue;
        if (currScreenSchedulingValue == 0) {
            screenScheduling.setEditValue(getString(R.string.power_自动调节));

        } else {
            screenScheduling.setEditValue(getString(R.string.power_手动调节));
        }
    }

    @Override
    public String getCarValue() {
        return carInput.getEditValue();
    }

    /**
     * Only 4, 6 and 8 have labels, for example 6 gives "6A". Any other value is still stored in
     * the presenter but leaves the previous label on screen.
     */
    @Override
    public void handleCarValue(int currCarValue) {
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


    @Override
    public void handleTemperature(String currTemperature) {
        temperature.setEditValue(currTemperature);
    }

    @Override
    public void handleUpdateNickNameSuccess(String nickName) {
        //修改昵称成功
        this.nickName.setEditValue(nickName);
    }

    /**
     * Posts BindGroSuc before finishing the device activities through ActivityUtils, so the event
     * goes out while those screens still exist.
     */
    @Override
    public void handleRefreshHomeData() {
        //刷新首页数据
        EventBus.getDefault().post(new BindGroSuc());
        ActivityUtils.finishDevice2000Activity();
    }

    /**
     * Updates only when the value differs from the one the presenter holds, so a repeated value
     * does not reset the icon. 1 shows the "on" icon and any other value shows "off".
     */
    @Override
    public void handleBuzzing(int currBuzzingValue) {
        if (currBuzzingValue != presenter.currBuzzingValue) {
            presenter.currBuzzingValue = currBuzzingValue;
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
     * Shows the rate with a watt suffix; for example 1200 gives "1200W".
     */
    @Override
    public void handleChargeAcRate(int currAcRateValue) {
        presenter.currAcRateValue = currAcRateValue;
        acChargeModel.setEditValue(currAcRateValue + "W");
    }


    /**
     * This handler and the AC and DC shutdown handlers share presenter.getCurrValue to build their
     * labels, after storing the raw value in the presenter.
     */
    @Override
    public void handleStandbyTime(int standbyTimeValue) {
        presenter.currStandbyTimeValue = standbyTimeValue;
        machineStandbyTime.setEditValue(presenter.getCurrValue(standbyTimeValue));
        LogUtil.d("handleStandbyTime: " + machineStandbyTime.getEditValue());
    }

    @Override
    public void handleAcShutdown(int currAcValue) {
        presenter.currAcValue = currAcValue;
        acShutdown.setEditValue(presenter.getCurrValue(currAcValue));
    }

    @Override
    public void handleDcShutdown(int currDcValue) {
        presenter.currDcValue = currDcValue;
        dcShutdown.setEditValue(presenter.getCurrValue(currDcValue));
    }

    /**
     * Two codings lead to the same labels. 60010 shows 10 s, 60030 shows 30 s, and both 1 and
     * 60060 show 1 min. 5 and 30 show minute labels and 0 shows "never". Any other value is stored
     * in the presenter but leaves the old label.
     */
    @Override
    public void handleHolding(int currHoldingValue) {
        presenter.currHoldingValue = currHoldingValue;
        if (currHoldingValue == 60010) {
            holdingTime.setEditValue(getString(R.string.power_10秒));

        } else if (currHoldingValue == 60030) {
            holdingTime.setEditValue(getString(R.string.power_30秒));

        } else if (currHoldingValue == 1 || currHoldingValue == 60060) {
            holdingTime.setEditValue(getString(R.string.power_1分钟));

        } else if (currHoldingValue == 5) {
            holdingTime.setEditValue(getString(R.string.power_5分钟));

        } else if (currHoldingValue == 30) {
            holdingTime.setEditValue(getString(R.string.power_30分钟));

        } else if (currHoldingValue == 0) {
            holdingTime.setEditValue(getString(R.string.power_永不关闭));
        }
    }

    @Override
    public int getDeviceState() {
        return presenter.deviceState;
    }

    @Override
    public int getDeviceType() {
        return presenter.deviceType;
    }

    @Override
    public void setPlantName(String plantName) {
        tvPowerStationName.setText(plantName);
    }

    @Override
    public String getPlantId() {
        return mPlantId;
    }

    @Override
    public void setPlantId(String plantId) {
        mPlantId = plantId;
    }

    /**
     * Linear search that stops at the first plant whose id equals mPlantId and shows its name. If
     * nothing matches, the label keeps its current text.
     */
    @Override
    public void inquiryPlantName(List<PlantBean.Plant> plantList) {
        for (int i = 0; i < plantList.size(); i++) {
            if (!plantList.get(i).getPlantId().equals(mPlantId)) {
                continue;
            } else{
                setPlantName(plantList.get(i).getPlantName());
                break;
            }
        }
    }

    @Override
    public List<PlantBean.Plant> getPlantList() {
        return mPlantList;
    }

    @Override
    public void setPlantList(List<PlantBean.Plant> plantList) {
        mPlantList = plantList;
    }

    /**
     * The selected id goes to the presenter with the device serial. mPlantId itself changes only
     * when setPlantId is called.
     */
    @Override
    public void showPlantDialog() {
        PowerStationListDialog.newInstance(mPlantList, mPlantId)
                .setListener(plantId -> presenter.setPowerStation(plantId, presenter.deviceSn))
                .showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    /**
     * Reuses the launching intent as the result. It adds batteryValue from the presenter, then
     * sets RESULT_OK and finishes.
     */
    private void setFinishResult(){
        Intent intent = getIntent();
        intent.putExtra("batteryValue", presenter.currBatteryValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never finishes the screen
        // without the result. All other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setFinishResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any callbacks or messages still queued on the main-thread handler once the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
