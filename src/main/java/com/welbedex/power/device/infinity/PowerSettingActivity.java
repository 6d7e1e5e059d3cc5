/*
 * Shows and edits the settings of one power device. handleIntent reads the launch extras and picks
 * an online or offline layout. Online, it asks the presenter for device data and the plant list.
 * handleDataBea03 then fills every row and caches the raw values. Row clicks open dialogs whose
 * listeners send a keyed value through presenter.setPowerParam, and upDateSetNetParam applies the
 * confirmed value under the same key. Leaving by the toolbar or the back key posts a
 * CyclicQueryEvent and a BatteryEvent before finishing.
 */
package com.welbedex.power.device.infinity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.eventbus.BatteryEvent;
import com.welbedex.eventbus.CyclicQueryEvent;
import com.welbedex.eventbus.PlantEvent;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.PlantBean;
import com.welbedex.power.device.presenter.PowerSettingPresenter;
import com.welbedex.power.device.view.IPowerSettingView;
import com.welbedex.power.utils.ActivityUtils;
import com.welbedex.power.view.SettingItemView;
import com.welbedex.power.view.dialog.BatteryHelpDialog;
import com.welbedex.power.view.dialog.BatteryProtectDialog;
import com.welbedex.power.view.dialog.ChangeNickNameDialog;
import com.welbedex.power.view.dialog.HoldingTimeDialog;
import com.welbedex.power.view.dialog.PowerStationListDialog;
import com.welbedex.power.view.dialog.RateDialog;
import com.welbedex.power.view.dialog.RateHelpDialog;
import com.welbedex.power.view.dialog.ShutdownDialog;
import com.welbedex.power.view.dialog.TemperatureProtectDialog;
import com.welbedex.power.view.dialog.UnBoundDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view through IPowerSettingView and as the one click listener for the
 * rows registered in initViews; onClick tells the rows apart by reference.
 */
public class PowerSettingActivity extends BaseActivity<PowerSettingPresenter> implements IPowerSettingView, View.OnClickListener {
    private final String TAG = "PowerSettingActivity";
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    SettingItemView buzzing;
    SettingItemView nickName;
    SettingItemView deviceModel;
    SettingItemView firmwareVersion;
    SettingItemView deviceID;
    TextView tvUnbound;
    View lineOutPower;
    SettingItemView holdingTime;
    SettingItemView shutdown;
    SettingItemView outPower;
    SettingItemView rate;
    SettingItemView temperature;
    SettingItemView battery;
    ConstraintLayout powerStation;
    ImageView ivPowerStationArrow;
    TextView tvPowerStationName;
    View statusBarView;

    private String mDeviceSn;
    /**
     * Compared against 1 in handleIntent: 1 selects the online layout, and any other value,
     * including the default 0 when the extra is absent, selects the offline one.
     */
    private int mDeviceStatus;
    private int mInfinityDeviceType;
    /**
     * The buzzer click handler treats both 0 and -1 as off and any other value as on.
     */
    private int buzzingStatus = 0;
    /**
     * Held as a percentage, the device value divided by 10, so a device value of 200 is kept and
     * shown as 20.
     */
    private int mBatteryProtectProgress = 0;
    /**
     * Charging rate level; handleRate labels only levels 1 to 3.
     */
    private int mRate = 1;
    /**
     * Minutes; handleShutdownTime labels it in whole hours.
     */
    private int mShutdown = 0;
    private int mHolding = 0;
    private int mPowerValue = 0;
    /**
     * Filled by handleVersion(PowerBean.Data03Bean), where keys 1, 3 and 2 hold the dot-stripped
     * fwVersion, fwVersion1 and fwVersion2 respectively.
     */
    private HashMap<Integer, Integer> mVersionMap = new HashMap<>();
    private String mNickName;
    /**
     * Stays null until setPlantList is called; onClick uses that null to fetch the list instead of
     * opening the dialog.
     */
    private List<PlantBean.Plant> mPlantList;
    /**
     * Public and overwritten by PlantEvent, so the dialog always marks the most recently posted
     * plant.
     */
    public String mPlantId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Relies on statusBarView and toolbar already being assigned by initViews; the toolbar is
        // given the same colour as the status bar.
        mImmersionBar.reset().statusBarView(statusBarView).statusBarColor(R.color.new_light).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).keyboardEnable(true).init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_light));
    }

    @Override
    protected PowerSettingPresenter createPresenter() {
        // The activity is passed both as context and as the IPowerSettingView that receives
        // results.
        return new PowerSettingPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_setting;
    }


    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        buzzing = findViewById(R.id.item_buzzing);
        nickName = findViewById(R.id.item_nick_name);
        firmwareVersion = findViewById(R.id.firmwareVersion);
        deviceID = findViewById(R.id.deviceID);
        deviceModel = findViewById(R.id.deviceModel);
        tvUnbound = findViewById(R.id.tv_unbound);
        lineOutPower = findViewById(R.id.line_out_power);
        holdingTime = findViewById(R.id.item_holding_time);
        shutdown = findViewById(R.id.item_shutdown);
        outPower = findViewById(R.id.item_out_power);
        rate = findViewById(R.id.item_rate);
        temperature = findViewById(R.id.item_temperature);
        battery = findViewById(R.id.item_battery);
        powerStation = findViewById(R.id.cl_power_station);
        ivPowerStationArrow = findViewById(R.id.iv_power_station_arrow);
        tvPowerStationName = findViewById(R.id.tv_power_station);
        // Every row shares this one listener; onClick separates them by identity.
        powerStation.setOnClickListener(this);
        nickName.setOnClickListener(this);
        temperature.setOnClickListener(this);
        battery.setOnClickListener(this);
        rate.setOnClickListener(this);
        buzzing.setOnClickListener(this);
        shutdown.setOnClickListener(this);
        holdingTime.setOnClickListener(this);
        tvUnbound.setOnClickListener(this);
        tvTitle.setText(getString(R.string.power_设置));
        // The help icons inside the battery and rate rows get their own listeners, so tapping them
        // shows help instead of the row's edit dialog.
        battery.findViewById(R.id.iv_tips).setOnClickListener(view -> BatteryHelpDialog.newInstance()
                .showAllowingStateLoss(getSupportFragmentManager(), ""));
        // The rate help dialog gets the device type because rate labels differ by type, as in
        // handleRate.
        rate.findViewById(R.id.iv_tips).setOnClickListener(view -> RateHelpDialog.newInstance(mInfinityDeviceType)
                .showAllowingStateLoss(getSupportFragmentManager(), ""));
        // Toolbar navigation uses the same exit path as the back key, so both routes post the
        // events.
        toolbar.setNavigationOnClickListener(view -> sendEvent());
        // The temperature unit comes from local preferences, so it is shown whether or not the
        // device is online.
        handleTemperatureType();
    }

    /**
     * Posts the events before finish() so that listeners get the latest battery percentage, not
     * the raw device value, as this screen closes.
     */
    private void sendEvent() {
        CyclicQueryEvent event1 = new CyclicQueryEvent();
        EventBus.getDefault().post(event1);
        BatteryEvent event = new BatteryEvent(mBatteryProtectProgress);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed (returns true) so that the default handling cannot close the
        // screen without posting the events.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            sendEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        handleIntent();

    }

    public List<PlantBean.Plant> getPlantList() {
        return mPlantList;
    }

    public void setPlantList(List<PlantBean.Plant> plantList) {
        mPlantList = plantList;
    }

    public void showPlantDialog() {
        // mPlantId is passed so the dialog can mark the current plant; the chosen value goes to
        // the presenter together with the device serial.
        PowerStationListDialog.newInstance(mPlantList, mPlantId)
                .setListener(s -> presenter.setPowerStation(s, mDeviceSn))
                .showAllowingStateLoss(getSupportFragmentManager(), "");

    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Missing extras give null strings and 0 ints, so a bare intent leads to the offline
        // layout with the fallback nickname.
        if (intent != null) {
            mDeviceSn = intent.getStringExtra("device_id");
            mDeviceStatus = intent.getIntExtra("deviceStatus", 0);
            mInfinityDeviceType = intent.getIntExtra("device_type", 0);
            mNickName = intent.getStringExtra("nickName");
            mPlantId = intent.getStringExtra("plantId");
            if (mDeviceStatus == 1) {
                handleDeviceOnLine();
            } else {
                handleDeviceOffLine();
            }
            // Runs in both the online and the offline case, so the output power row is hidden
            // either way.
            handleModel();
        }
    }

    private void handleDeviceOnLine() {
        presenter.getData03(mDeviceSn);
        // An empty or null nickname falls back to the fixed model name.
        if (TextUtils.isEmpty(mNickName)) {
            nickName.setValue("INFINITY 1300");
        } else {
            nickName.setValue(mNickName);
        }
        // Called with false here and with true from a station click when mPlantList is still null.
        presenter.getPowerStationList(false);
    }

    @Override
    public void inquiryPlantName(List<PlantBean.Plant> data) {
        // Linear search; the first plant whose id equals mPlantId sets the label, and if none
        // matches the label is left unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPlantId().equals(mPlantId)) {
                setPlantName(data.get(i).getPlantName());
                return;
            }
        }
    }

    public void setPlantName(String s) {
        tvPowerStationName.setText(s);
    }

    public String getPlantId() {
        return mPlantId;
    }

    public void setPlantId(String plantId) {
        mPlantId = plantId;
    }

    /**
     * Caches each raw value in its field before rendering it, so dialogs opened later start from
     * the device's current setting.
     */
    private void handleNetData(PowerBean.Data03Bean bean) {
        handleDeviceId(bean.getDeviceSn());
        String firmwareVersion1 = bean.getFwVersion();
        String firmwareVersion2 = bean.getFwVersion1();
        String firmwareVersion3 = bean.getFwVersion2();
        bean.getFirmwareVersion();
        // Joins the three parts with dots, e.g. "1", "0", "5" gives "1.0.5".
        String version = firmwareVersion1 + "." + firmwareVersion2 + "." + firmwareVersion3;
        handleVersion(version);
        // Integer division drops the remainder: 205 becomes 20, shown as "20%".
        mBatteryProtectProgress = bean.getUwBatCutOffVolt() / 10;
        handleBattery(mBatteryProtectProgress);
        mRate = bean.getMaxChgWatt();
        handleRate(mRate);
        buzzingStatus = bean.getAudioAlarmEn();
        handleBuzzing(buzzingStatus);
        mShutdown = bean.getInvSleepTime();
        handleShutdownTime(mShutdown);
        mHolding = bean.getScreenSleepTime();
        handleHoldingTime(mHolding);
        mPowerValue = bean.getInvNomCap();
        handleOutPower(mPowerValue);
    }

    @Override
    public void onClick(View v) {
        // Each branch opens a dialog seeded with the cached value, and its listener forwards the
        // picked value under a string key that upDateSetNetParam later matches.
        if (nickName == v) {
            ChangeNickNameDialog.newInstance(getString(R.string.power_修改设备昵称), nickName.getValue(),
                    getString(R.string.power_请输入设备名称))
                    .setListener(s -> presenter.editNickName(mDeviceSn, s))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (v == temperature) {
            // The temperature unit is stored only in local preferences and no presenter call is
            // made; the row is refreshed at once.
            TemperatureProtectDialog.newInstance(AppPrefsUtils.getTemperatureType())
                    .setPositionListener(s -> {
                        AppPrefsUtils.setTemperatureType(s);
                        handleTemperatureType();
                    })
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (battery == v) {
            // The dialog works in percent, so the value is multiplied by 10 back to device units,
            // e.g. 25 is sent as "250", and upDateSetNetParam divides it again.
            BatteryProtectDialog.newInstance(mBatteryProtectProgress)
                    .setPositionListener(s -> presenter.setPowerParam(mDeviceSn, "battery", String.valueOf(s * 10)))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (rate == v) {
            RateDialog.newInstance(mInfinityDeviceType, mRate)
                    .setPositionListener(s -> presenter.setPowerParam(mDeviceSn, "chargingRate", String.valueOf(s)))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (buzzing == v) {
            // Sends the opposite state only; buzzingStatus and the icon change only when
            // upDateSetNetParam reports the value.
            if (buzzingStatus == 0 || buzzingStatus == -1) {
                presenter.setPowerParam(mDeviceSn, "beep", String.valueOf(1));
            } else {
                presenter.setPowerParam(mDeviceSn, "beep", String.valueOf(0));

            }
        } else if (shutdown == v) {
            ShutdownDialog.newInstance(mShutdown)
                    .setPositionListener(s -> presenter.setPowerParam(mDeviceSn, "shutdownTime", String.valueOf(s)))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (holdingTime == v) {
            HoldingTimeDialog.newInstance(mHolding)
                    .setPositionListener(s -> presenter.setPowerParam(mDeviceSn, "screenRestTime", String.valueOf(s)))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (tvUnbound == v) {
            UnBoundDialog.newInstance(getString(R.string.power_解除绑定设备后需要手动重置))
                    .setListener(s -> presenter.deleteDevice(mDeviceSn))
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (powerStation == v) {
            // The first tap with no list loaded asks the presenter for it rather than opening an
            // empty dialog.
            if (mPlantList == null) {
                presenter.getPowerStationList(true);
            } else {
                showPlantDialog();
            }
        }
    }

    @Override
    public void showTips(String tips) {
        onToast(tips);
    }

    @Override
    public void onComplete(String nickName) {
        this.nickName.setValue(nickName);
    }

    @Override
    public void unBindComplete() {
        ActivityUtils.finishDeviceActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlantIdEvent(PlantEvent event) {
        mPlantId = event.getPlantId();
    }

    @Override
    public void upDateSetNetParam(String type, String value) {
        // The value must be numeric or parseInt throws NumberFormatException; unknown type keys
        // fall through the switch and change nothing.
        int values = Integer.parseInt(value);
        switch (type) {
            case "battery":
                // Divides by 10 so the field stays in percent, the reverse of the multiply in
                // onClick.
                mBatteryProtectProgress = values / 10;
                handleBattery(mBatteryProtectProgress);
                break;
            case "chargingRate":
                mRate = values;
                handleRate(mRate);
                break;
            case "beep":
                buzzingStatus = values;
                handleBuzzing(buzzingStatus);
                break;
            case "shutdownTime":
                mShutdown = values;
                handleShutdownTime(mShutdown);
                break;
            case "screenRestTime":
                mHolding = values;
                handleHoldingTime(mHolding);
                break;
            // Updates the output power value even though handleModel keeps that row hidden.
            case "invNomCap":
                mPowerValue = values;
                handleOutPower(mPowerValue);
                break;
        }
    }

    @Override
    public void handleDataBea03(PowerBean.Data03Bean bean03) {
        handleNetData(bean03);
    }


    @Override
    public void handleVersion(PowerBean.Data03Bean bean) {
        String firmwareVersion1 = bean.getFwVersion();
        String version1 = firmwareVersion1.replace(".", "");
        int v1 = Integer.parseInt(version1);
        mVersionMap.put(1, v1);
        String firmwareVersion2 = bean.getFwVersion1();
        String version2 = firmwareVersion2.replace(".", "");
        int v2 = Integer.parseInt(version2);
        // fwVersion1 is stored under key 3 and fwVersion2 under key 2, so readers of getVersionMap
        // must use these keys, not the order of the getters.
        mVersionMap.put(3, v2);
        String firmwareVersion3 = bean.getFwVersion2();
        String version3 = firmwareVersion3.replace(".", "");
        int v3 = Integer.parseInt(version3);
        mVersionMap.put(2, v3);
        String version = firmwareVersion1 + "." + firmwareVersion2 + "." + firmwareVersion3;
        handleVersion(version);
    }

    @Override
    public HashMap<Integer, Integer> getVersionMap() {
        // Returns the field itself, so callers see later updates and can change its contents.
        return mVersionMap;
    }

    /**
     * The value is in tenths of a kilowatt: 15 shows "1.5kw". Values other than 15, 18, 20 and 22
     * leave the previous text in place.
     */
    private void handleOutPower(int powerValue) {
        if (powerValue == 15) {
            outPower.setValue("1.5kw");
        } else if (powerValue == 18) {
            outPower.setValue("1.8kw");
        } else if (powerValue == 20) {
            outPower.setValue("2.0kw");
        } else if (powerValue == 22) {
            outPower.setValue("2.2kw");
        }
        Log.d(TAG, "power: " + powerValue);
    }

    private void handleBuzzing(int buzzing) {
        handleSwitch(buzzing);
        Log.d(TAG, "handleBuzzing: " + buzzing);
    }

    /**
     * Only 1 shows the on icon; 0, -1 or any other value shows the off icon.
     */
    private void handleSwitch(int status) {
        if (status == 1) {
            buzzing.setSwitch(R.drawable.ic_buzzing_on_light);
        } else {
            buzzing.setSwitch(R.drawable.ic_buzzing_off_light);
        }
    }

    private void handleBattery(int battery) {
        this.battery.setValue(battery + "%");
        Log.d(TAG, "handleBattery: " + mBatteryProtectProgress);
    }

    private void handleVersion(String version) {
        firmwareVersion.setInfoValue(version);
        Log.d(TAG, "handleVersion:" + version);
    }

    private void handleRate(int rate) {
        // Device type 0 maps levels 1, 2 and 3 to 500 W, 1000 W and unlimited; any other type maps
        // them to 400 W, 800 W and 1200 W. Other levels leave the label unchanged.
        if (mInfinityDeviceType == 0) {
            if (rate == 1) {
                this.rate.setValue("500 W");
            } else if (rate == 2) {
                this.rate.setValue("1000 W");
            } else if (rate == 3) {
                this.rate.setValue(getString(R.string.power_不限制));
            }
        } else {
            if (rate == 1) {
                this.rate.setValue("400 W");

            } else if (rate == 2) {
                this.rate.setValue("800 W");
            } else if (rate == 3) {
                this.rate.setValue("1200 W");
            }
        }
        LogUtil.d("handleRate: " + rate);
    }

    private void handleDeviceId(String deviceId) {
        deviceID.setInfoValue(deviceId);
        LogUtil.d("handleDeviceId: " + deviceId);
    }

    private void handleModel() {
        // The model label is fixed whatever the device type.
        deviceModel.setInfoValue("INFINITY 1300");
        outPower.setVisibility(View.GONE);
        lineOutPower.setVisibility(View.GONE);
    }

    private void handleShutdownTime(int shutdownTime) {
        // Minutes are turned into whole hours by integer division: 120 gives 2 and the 2-hour
        // label, 90 gives 1 and the 1-hour label, and 0 clears the text. Hours such as 3 match no
        // branch and leave the old label.
        int hou = shutdownTime / 60;
        if (hou == 12) {
            shutdown.setValue(getString(R.string.power_12小时));
        } else if (hou == 6) {
            shutdown.setValue(getString(R.string.power_6小时));
        } else if (hou == 2) {
            shutdown.setValue(getString(R.string.power_2小时));
        } else if (hou == 1) {
            shutdown.setValue(getString(R.string.power_1小时));
        } else if (hou == 0) {
            shutdown.setValue("");
        }
        LogUtil.d("handleShutdownTime: " + shutdownTime + "  hou:" + hou);
    }

    /**
     * The value is read as minutes: 1, 5 and 30 get their labels, 0 means never turn off, and
     * anything else leaves the label as it was.
     */
    private void handleHoldingTime(int holdingType) {
        if (holdingType == 1) {
            holdingTime.setValue(getString(R.string.power_1分钟));
        } else if (holdingType == 5) {
            holdingTime.setValue(getString(R.string.power_5分钟));
        } else if (holdingType == 30) {
            holdingTime.setValue(getString(R.string.power_30分钟));
        } else if (holdingType == 0) {
            holdingTime.setValue(getString(R.string.power_不关闭));
        }
        LogUtil.d("holdingType: " + holdingType);
    }

    private void handleTemperatureType() {
        // Preference value 0 selects string c and any other value selects string f.
        if (AppPrefsUtils.getTemperatureType() == 0) {
            temperature.setValue(getString(R.string.c));
        } else {
            temperature.setValue(getString(R.string.f));
        }
    }

    /**
     * The nickname is shown as read-only info text. The editable rows are disabled and their
     * arrows hidden, but the temperature row and the unbind button stay active.
     */
    private void handleDeviceOffLine() {
        nickName.setArrowGone();
        if (TextUtils.isEmpty(mNickName)) {
            nickName.setInfoValue("INFINITY 1300");
        } else {
            nickName.setInfoValue(mNickName);
        }
        nickName.setInfoVisibility();
        powerStation.setEnabled(false);
        ivPowerStationArrow.setVisibility(View.GONE);
        battery.setEnabled(false);
        rate.setEnabled(false);
        buzzing.setEnabled(false);
        shutdown.setEnabled(false);
        holdingTime.setEnabled(false);
        outPower.setEnabled(false);
        nickName.setEnabled(false);
        outPower.setArrowGone();
        battery.setArrowGone();
        rate.setArrowGone();
        shutdown.setArrowGone();
        holdingTime.setArrowGone();
    }
}
