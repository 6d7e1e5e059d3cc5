/*
 * Shows and edits the settings of one device, identified by the serial number carried in the
 * launching intent. initData registers observers on four view models and then calls refresh(),
 * which shows a loading dialog and asks for both the setting info and the version info. Each
 * observer dismisses the dialog and then redraws the page, navigates or toasts the error. Click
 * handlers read the last setting info cached in Nexa2000SettingViewModel, open a picker or dialog,
 * and send the chosen value through setNexa2000Param or a dedicated setter. A successful set is
 * broadcast through BalconySetSuccessMonitor, which this screen also watches, so the page reloads
 * itself after every change. Flags such as isClickVersion, isSetSystemOutputPower and
 * isOpenAmmeterDetail record which click started an asynchronous request, so the matching observer
 * knows whether to follow up.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ThirdPartyMeterInfoActivity;
import com.welbedex.shinephone.server.balcony.activity.AssociateGroplugActivity;
import com.welbedex.shinephone.server.balcony.activity.BalconyWifiConfigActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.CurrencySetDialog;
import com.welbedex.shinephone.server.balcony.dialog.EditNickNameDialog;
import com.welbedex.shinephone.server.balcony.dialog.EmsDialog;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.meter.SelectMeterModelActivity;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000SettingInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000VersionInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000AlwaysOnSetOpenDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000BackflowDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000SystemOutputPowerDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.monitor.DeleteNexa2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.monitor.Nexa2000UpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000WorkModeViewModel;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * NEXA 2000 设置界面
 */
public class Nexa2000SettingActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra holding the device serial number; initData reads it into deviceSn, which every
     * request in this screen is sent with.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * Intent extra that, when true, makes the page open the country and area picker once, right
     * after the first successful load of the setting info.
     */
    private static final String KEY_TO_SET_COUNTRY_AREA = "key_to_set_country_area";
    private Nexa2000SettingViewModel nexa2000SettingViewModel;
    private String deviceSn;
    private Nexa2000UpdateViewModel nexa2000UpdateViewModel;
    /**
     * Set only by a tap on the firmware row, so the version observer can tell a user request apart
     * from the background request made by refresh(). The observer clears it on every result,
     * success or error.
     */
    private boolean isClickVersion;
    private LinearLayout ll_head;
    private LinearLayout ll_function;
    private LinearLayout ll_ems;
    private LinearLayout ll_temperature_type;
    private LinearLayout ll_currency_set;
    private LinearLayout ll_export_limitation_export_to_grid_function;
    private LinearLayout ll_allow_from_grid_function;
    private LinearLayout ll_general;
    private LinearLayout ll_device_ids;
    private TextView tv_plant_name;
    private TextView tv_ems_value;
    private TextView tv_temperature_type;
    private TextView tv_device_nick_name;
    private TextView tv_firmware_version;
    private TextView tv_mode;
    private TextView tv_unbind_and_delete;
    private LinearLayout ll_device_nick_name;
    private LinearLayout ll_wifi_config;
    private View view_new_version;
    private LinearLayout ll_firmware_version;
    private ImageView iv_offline_enablement_switch;
    private ImageView iv_power_plus_switch;
    private ImageView iv_allow_from_grid_switch;
    private ImageView iv_offline_enablement_question;
    private ImageView iv_power_plus_question;
    /**
     * Held only in memory: after one correct password, the power plus switch toggles directly
     * without asking again until this activity instance is gone.
     */
    private boolean isUnlock = false;
    /**
     * Starts from the intent extra and is cleared after the country row has been clicked once, so
     * later refreshes do not reopen the picker.
     */
    private boolean isToSetCountryArea = false;
    private LinearLayout ll_groplug;
    private LinearLayout ll_plant;
    private LinearLayout ll_power_plus_function;
    private LinearLayout ll_system_output_power;
    private ImageView iv_system_output_power_question;
    private ImageView iv_smart_schedule_question;
    private LinearLayout ll_smart_schedule;
    private LinearLayout ll_work_mode;
    private LinearLayout ll_ac_couple;
    private ImageView iv_ac_couple_switch;
    private ImageView iv_ac_couple_question;
    private TextView tv_country_area_value;
    private LinearLayout ll_country_area;
    private LinearLayout ll_associate_ammeter;
    private TextView tv_ammeter_model;
    /**
     * Parameter type names sent as the second argument of setNexa2000Param; other types in this
     * class are passed as inline literals.
     */
    public static final String PARAMS_TYPE_ALLOW_GRID_CHARGING = "allow_grid_charging";
    private static final String PARAMS_TYPE_ASSOCIATIVE_TO_PLANT = "bindPlant";
    private static final String PARAMS_TYPE_EDIT_NICK_NAME = "updateNoahAlias";
    public static final String PARAMS_TYPE_NEVER_POWER_OFF = "never_power_off";
    private Nexa2000WorkModeViewModel nexa2000WorkModeViewModel;
    /**
     * Set by a tap on the system output power row and consumed by the Shelly observer, which opens
     * the power dialog only while it is true and then resets it.
     */
    private boolean isSetSystemOutputPower;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    /**
     * Chooses between the meter detail screen and the meter model selection screen in
     * proceedAssociateMeterFlow. It is set from whether an ammeter serial is bound, and it is
     * cleared once used or when the online check fails.
     */
    private boolean isOpenAmmeterDetail;
    private LinearLayout ll_always_on;
    private ImageView iv_always_on_question;
    private ImageView iv_always_on_switch;
    private LinearLayout ll_light_load_enable;
    private ImageView iv_light_load_enable_switch;
    private ImageView iv_light_load_enable_question;
    private ImageView iv_export_limitation_export_to_grid_function_question;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa_2000_setting;
    }

    /**
     * 入口方法
     */
    public static void start(Context context, String deviceSn) {
        // Without the boolean extra, initData reads false for KEY_TO_SET_COUNTRY_AREA, so this
        // entry never auto-opens the country picker.
        Intent intent = new Intent(context, Nexa2000SettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }
    /**
     * Same as start but also sets KEY_TO_SET_COUNTRY_AREA, so the country picker pops up by itself
     * once the settings have loaded, provided the device has that row.
     */
    public static void startToSetCountryArea(Context context, String deviceSn) {
        Intent intent = new Intent(context, Nexa2000SettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_TO_SET_COUNTRY_AREA, true);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The serial number may be null if the activity is started without the extra; it is passed
        // unchecked to every view model call below.
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        isToSetCountryArea = getIntent().getBooleanExtra(KEY_TO_SET_COUNTRY_AREA, false);
        // Each view model is scoped to this activity through a NewInstanceFactory, so it keeps its
        // LiveData values across configuration changes; that is why held values are checked before
        // observing.
        nexa2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Nexa2000SettingViewModel.class);
        nexa2000SettingViewModel.getNexa2000SettingLiveData().observe(this, new Observer<Pair<Nexa2000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000SettingInfo, String> result) {
                Mydialog.Dismiss();
                // The Pair carries data first and an error message second; a null message means
                // success. On error, only the loading dialog is dismissed and the page keeps
                // showing its previous values.
                if (result.second == null) {
                    Nexa2000SettingInfo settingInfo = result.first;
                    // 刷新设置页面
                    refreshUi(settingInfo);
                    // performClick runs onClick for the country row, which reads the setting info
                    // the view model has just stored, so it must come after the successful result.
                    if (isToSetCountryArea) {
                        ll_country_area.performClick();
                        isToSetCountryArea = false;
                    }
                }
            }
        });

        // 观察设置参数结果
        // A value already held before registering belongs to an earlier instance and is ignored.
        final Pair<String, String> heldSetParamResult = nexa2000SettingViewModel.getSetNexa2000ParamLiveData().getValue();
        nexa2000SettingViewModel.getSetNexa2000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                // Compares by reference: only the exact Pair object held at registration is
                // skipped. A later result with the same type and message is a new object and is
                // still handled.
                if (typeAndErrorMsg == heldSetParamResult) {
                    return;
                }
                Mydialog.Dismiss();
                if (typeAndErrorMsg.second == null) {
                    // Notifies every watcher, including this activity's own
                    // BalconySetSuccessMonitor callback in initMonitor, which calls refresh() so
                    // the switches redraw from the server's state.
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });

        // 解绑
        nexa2000SettingViewModel.getUnbindNexa2000LiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                // A null message means the unbind succeeded. The page closes first, and
                // DeleteNexa2000SuccessMonitor then tells other watchers that the device was
                // removed.
                if (errorMsg == null) {
                    finish();
                    DeleteNexa2000SuccessMonitor.notifyDeleteNexa2000Success();
                } else {
                    T.toast(errorMsg);
                }
            }
        });

        // 版本
        nexa2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Nexa2000UpdateViewModel.class);
        nexa2000UpdateViewModel.getNexa2000VersionInfoLiveData().observe(this, new Observer<Pair<Nexa2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000VersionInfo, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    Nexa2000VersionInfo versionInfo = result.first;
                    // The red new-version dot follows every version result, including the
                    // background one from refresh().
                    view_new_version.setVisibility(versionInfo.hasNewVersion() ? View.VISIBLE : View.GONE);
                    // Navigation happens only when the user tapped the firmware row. With a new
                    // version, the update progress is fetched and its observer decides the next
                    // screen; without one, the version info screen opens directly.
                    if (isClickVersion) {
                        if (versionInfo.hasNewVersion()) {
                            Mydialog.Show(Nexa2000SettingActivity.this);
                            nexa2000UpdateViewModel.fetchUpdateProgress(deviceSn);
                        } else {
                            Nexa2000VersionInfoActivity.start(Nexa2000SettingActivity.this, deviceSn);
                        }
                    }
                }
                // Cleared even on an error result, so a later background refresh never navigates
                // on the user's behalf.
                isClickVersion = false;
            }
        });
        // The progress value held before registering is captured so that its replay on observe is
        // skipped by the identity check below.
        final Pair<Integer, String> heldUpdateProgress = nexa2000UpdateViewModel.getNexa2000UpdateProgressLiveData().getValue();
        nexa2000UpdateViewModel.getNexa2000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                if (result == heldUpdateProgress) {
                    return;
                }
                Mydialog.Dismiss();
                // On success the upgrade progress screen opens with the version info cached in the
                // update view model, and nothing opens if that cache is null. On error the version
                // info screen opens instead.
                if (result.second == null) {
                    Nexa2000VersionInfo versionInfo = nexa2000UpdateViewModel.getVersionInfo();
                    if (versionInfo != null) {
                        Nexa2000UpgradeProgressActivity.start(Nexa2000SettingActivity.this, deviceSn, versionInfo);
                    }
                } else {
                    Nexa2000VersionInfoActivity.start(Nexa2000SettingActivity.this, deviceSn);
                }
            }
        });

        // viewModel
        nexa2000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Nexa2000WorkModeViewModel.class);
        nexa2000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHaveShelly) {
                // The Shelly check is started only by the system output power row, so the dialog
                // is shown only while isSetSystemOutputPower is true; the flag is reset after
                // every result.
                Mydialog.Dismiss();
                if (isSetSystemOutputPower) {
                    showSystemOutputPowerDialog(nexa2000SettingViewModel.getNexa2000SettingInfo(), isHaveShelly);
                }
                isSetSystemOutputPower = false;
            }
        });
        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ThirdPartyMeterViewModel.class);
        // Boxed small integers are shared instances, so the held value's replay is skipped by a
        // flag rather than by identity.
        final boolean[] skipHeldIsOnline = {thirdPartyMeterViewModel.getIsNoahNexaOnlineLiveData().getValue() != null};
        thirdPartyMeterViewModel.getIsNoahNexaOnlineLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer balconyOnlineStatus) {
                // The flag is true only if a value was already held when observing began, so
                // exactly one delivery, the replay, is dropped; if nothing was held, the first
                // real result is handled.
                if (skipHeldIsOnline[0]) {
                    skipHeldIsOnline[0] = false;
                    return;
                }
                Mydialog.Dismiss();
                // Only status 1 continues the meter flow. Null or any other value clears
                // isOpenAmmeterDetail and shows the generic request-failed toast.
                if (balconyOnlineStatus != null && balconyOnlineStatus.intValue() == 1) {
                    proceedAssociateMeterFlow();
                } else {
                    isOpenAmmeterDetail = false;
                    T.toast(R.string.all_http_failed);
                }
            }
        });

        // 获取最新数据
        refresh();
        // 初始化监听者
        initMonitor();
    }

    private void initMonitor() {
        // Each watcher is bound to this activity's lifecycle and reloads the whole page. This
        // happens after a finished upgrade, after any ammeter bind attempt (success or not), and
        // after any successful settings change.
        Nexa2000UpgradeSuccessfulMonitor.watch(getLifecycle(), new Nexa2000UpgradeSuccessfulMonitor.Nexa2000UpgradeSuccessCallback() {
            @Override
            public void nexa2000UpgradeSuccess(String newVersion) {
                refresh();
            }
        });
        AmmeterBindMonitor.watch(getLifecycle(), new AmmeterBindMonitor.OnAmmeterBindCallback() {
            @Override
            public void onAmmeterBind(boolean isBindingSuccess) {
                refresh();
            }
        });
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
    }

    /**
     * Redraws every row from one setting info object. Each toggle image shows checkbox_on or
     * checkbox_off from its boolean, so a switch only changes after a fresh load, never
     * optimistically on tap.
     */
    private void refreshUi(Nexa2000SettingInfo settingInfo) {
        // 刷新界面
        tv_plant_name.setText(settingInfo.getPlantName());
        tv_ems_value.setText(settingInfo.getEmsText());
        tv_temperature_type.setText(settingInfo.getTemperatureText());
        tv_device_nick_name.setText(settingInfo.getNexa2000().getAlias());
        tv_firmware_version.setText(settingInfo.getNexa2000().getVersion());
        tv_mode.setText(settingInfo.getNexa2000().getModel());
        // 连接电表
        String ammeterSn = settingInfo.getNexa2000().getAmmeterSn();
        String ammeterModel = settingInfo.getNexa2000().getAmmeterModel();
        // TextUtils.isEmpty covers both null and "". Without a serial, the row shows the grey,
        // non-bold select prompt; with one, it shows the meter name built from model, serial and
        // cached meter type, in bold blue.
        if (TextUtils.isEmpty(ammeterSn)) {
            tv_ammeter_model.setText(R.string.m225请选择);
            tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_66));
            tv_ammeter_model.getPaint().setFakeBoldText(false);
        } else {
            int meterType = ThirdPartyMeterViewModel.getCachedMeterType(ammeterSn);
            tv_ammeter_model.setText(ThirdPartyMeterBean.getSettingPageMeterName(ammeterModel, ammeterSn, meterType));
            tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_blue));
            tv_ammeter_model.getPaint().setFakeBoldText(true);
        }
        iv_offline_enablement_switch.setImageResource(settingInfo.getNexa2000().isOfflineEnablementState() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_power_plus_switch.setImageResource(settingInfo.getNexa2000().isPowerPlus() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_allow_from_grid_switch.setImageResource(settingInfo.getNexa2000().isImportFromGrid() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        // 刷新 deviceIDs
        String[] batSns = settingInfo.getNexa2000().getBatSns();
        // Old serial views are removed first, so repeated refreshes do not stack duplicates. A
        // null array leaves the list empty.
        ll_device_ids.removeAllViews();
        if (batSns != null) {
            for (String deviceID : batSns) {
                View view = generateDeviceIDView(deviceID);
                ll_device_ids.addView(view);
            }
        }
        if (settingInfo.getNexa2000().isShowAllowFromGridFunction()) {
            ll_allow_from_grid_function.setVisibility(View.VISIBLE);
        } else {
            ll_allow_from_grid_function.setVisibility(View.GONE);
        }
        ll_smart_schedule.setVisibility(settingInfo.getNexa2000().isShowSmartSchedule() ? View.VISIBLE : View.GONE);
        iv_ac_couple_switch.setImageResource(settingInfo.getNexa2000().isAcCoupleEnable() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        // 国家和地区
        if (settingInfo.getNexa2000().isShowCountryAndArea()) {
            ll_country_area.setVisibility(View.VISIBLE);
            tv_country_area_value.setText(settingInfo.getNexa2000().getShowCountry());
        } else {
            ll_country_area.setVisibility(View.GONE);
        }
        // 始终开启
        if (settingInfo.getNexa2000().isShowAlwaysOn()) {
            // The always-on switch image is updated only while its row is shown.
            ll_always_on.setVisibility(View.VISIBLE);
            boolean isAlwaysOn = settingInfo.getNexa2000().isAlwaysOnOpen();
            iv_always_on_switch.setImageResource(isAlwaysOn ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        } else {
            ll_always_on.setVisibility(View.GONE);
        }
        // 意大利不显示
        ll_power_plus_function.setVisibility(settingInfo.getNexa2000().isItaly() ? View.GONE : View.VISIBLE);
        // 轻载待机
        boolean isLightLoadEnableOpen = settingInfo.getNexa2000().isLightLoadEnableOpen();
        iv_light_load_enable_switch.setImageResource(isLightLoadEnableOpen ? R.drawable.checkbox_on : R.drawable.checkbox_off);


    }

    private void refresh() {
        // One loading dialog covers both requests, and each of the two result observers calls
        // Mydialog.Dismiss when its answer arrives.
        Mydialog.Show(this);
        nexa2000SettingViewModel.getNexa2000SettingInfo(deviceSn);
        nexa2000UpdateViewModel.getNexa2000VersionInfo(deviceSn);
    }

    @Override
    protected void initView() {
        // Binds every view once; all clickable rows, switches and question icons share this
        // activity as their click listener, so onClick tells them apart by identity.
        super.initView();
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        ll_plant = (LinearLayout) findViewById(R.id.ll_plant);
        ll_function = (LinearLayout) findViewById(R.id.ll_function);
        ll_work_mode = (LinearLayout) findViewById(R.id.ll_work_mode);
        ll_system_output_power = (LinearLayout) findViewById(R.id.ll_system_output_power);
        ll_ems = (LinearLayout) findViewById(R.id.ll_ems);
        ll_temperature_type = (LinearLayout) findViewById(R.id.ll_temperature_type);
        ll_currency_set = (LinearLayout) findViewById(R.id.ll_currency_set);
        ll_general = (LinearLayout) findViewById(R.id.ll_general);
        ll_device_ids = (LinearLayout) findViewById(R.id.ll_device_ids);
        tv_plant_name = (TextView) findViewById(R.id.tv_plant_name);
        tv_ems_value = (TextView) findViewById(R.id.tv_ems_value);
        tv_temperature_type = (TextView) findViewById(R.id.tv_temperature_type);
        tv_device_nick_name = (TextView) findViewById(R.id.tv_device_nick_name);
        tv_firmware_version = (TextView) findViewById(R.id.tv_firmware_version);
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        tv_unbind_and_delete = (TextView) findViewById(R.id.tv_unbind_and_delete);
        iv_system_output_power_question = (ImageView) findViewById(R.id.iv_system_output_power_question);
        ll_device_nick_name = (LinearLayout) findViewById(R.id.ll_device_nick_name);
        ll_wifi_config = (LinearLayout) findViewById(R.id.ll_wifi_config);
        view_new_version = (View) findViewById(R.id.view_new_version);
        ll_firmware_version = (LinearLayout) findViewById(R.id.ll_firmware_version);
        iv_offline_enablement_question = (ImageView) findViewById(R.id.iv_offline_enablement_question);
        iv_power_plus_question = (ImageView) findViewById(R.id.iv_power_plus_question);
        iv_offline_enablement_switch = (ImageView) findViewById(R.id.iv_offline_enablement_switch);
        iv_power_plus_switch = (ImageView) findViewById(R.id.iv_power_plus_switch);
        iv_allow_from_grid_switch = (ImageView) findViewById(R.id.iv_allow_from_grid_switch);
        ll_export_limitation_export_to_grid_function = (LinearLayout) findViewById(R.id.ll_export_limitation_export_to_grid_function);
        ll_groplug = (LinearLayout) findViewById(R.id.ll_groplug);
        ll_associate_ammeter = (LinearLayout) findViewById(R.id.ll_associate_ammeter);
        tv_ammeter_model = (TextView) findViewById(R.id.tv_ammeter_model);
        ll_allow_from_grid_function = (LinearLayout) findViewById(R.id.ll_allow_from_grid_function);
        ll_smart_schedule = (LinearLayout) findViewById(R.id.ll_smart_schedule);
        iv_smart_schedule_question = (ImageView) findViewById(R.id.iv_smart_schedule_question);
        iv_ac_couple_switch = (ImageView) findViewById(R.id.iv_ac_couple_switch);
        ll_ac_couple = (LinearLayout) findViewById(R.id.ll_ac_couple);
        iv_ac_couple_question = (ImageView) findViewById(R.id.iv_ac_couple_question);
        tv_country_area_value = (TextView) findViewById(R.id.tv_country_area_value);
        ll_country_area = (LinearLayout) findViewById(R.id.ll_country_area);
        ll_power_plus_function = (LinearLayout) findViewById(R.id.ll_power_plus_function);
        ll_light_load_enable = (LinearLayout) findViewById(R.id.ll_light_load_enable);
        iv_light_load_enable_switch = (ImageView) findViewById(R.id.iv_light_load_enable_switch);
        iv_light_load_enable_question = (ImageView) findViewById(R.id.iv_light_load_enable_question);
        ll_always_on = (LinearLayout) findViewById(R.id.ll_always_on);
        iv_always_on_question = (ImageView) findViewById(R.id.iv_always_on_question);
        iv_always_on_switch = (ImageView) findViewById(R.id.iv_always_on_switch);
        iv_export_limitation_export_to_grid_function_question = (ImageView) findViewById(R.id.iv_export_limitation_export_to_grid_function_question);

        ll_plant.setOnClickListener(this);
        ll_work_mode.setOnClickListener(this);
        ll_ems.setOnClickListener(this);
        ll_system_output_power.setOnClickListener(this);
        ll_temperature_type.setOnClickListener(this);
        ll_currency_set.setOnClickListener(this);
        ll_device_nick_name.setOnClickListener(this);
        ll_wifi_config.setOnClickListener(this);
        iv_system_output_power_question.setOnClickListener(this);
        tv_unbind_and_delete.setOnClickListener(this);
        ll_firmware_version.setOnClickListener(this);
        iv_offline_enablement_question.setOnClickListener(this);
        iv_power_plus_question.setOnClickListener(this);
        iv_offline_enablement_switch.setOnClickListener(this);
        iv_power_plus_switch.setOnClickListener(this);
        iv_allow_from_grid_switch.setOnClickListener(this);
        ll_export_limitation_export_to_grid_function.setOnClickListener(this);
        ll_groplug.setOnClickListener(this);
        ll_associate_ammeter.setOnClickListener(this);
        ll_smart_schedule.setOnClickListener(this);
        iv_smart_schedule_question.setOnClickListener(this);
        iv_ac_couple_switch.setOnClickListener(this);
        iv_ac_couple_question.setOnClickListener(this);
        ll_country_area.setOnClickListener(this);
        iv_light_load_enable_switch.setOnClickListener(this);
        iv_light_load_enable_question.setOnClickListener(this);
        iv_always_on_question.setOnClickListener(this);
        iv_always_on_switch.setOnClickListener(this);
        iv_export_limitation_export_to_grid_function_question.setOnClickListener(this);

        setTitleText(getString(R.string.m297设置_ios));
        // The three card sections get white rounded backgrounds; the delete button and the
        // new-version dot get their own colours and radii.
        ll_head.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        ll_function.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        ll_general.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        tv_unbind_and_delete.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12));
        view_new_version.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_F5222D), 6));
    }

    @Override
    public void onClick(View v) {
        // Until the first successful load there is no cached setting info, and every click,
        // including the question icons, is ignored.
        Nexa2000SettingInfo settingInfo = nexa2000SettingViewModel.getNexa2000SettingInfo();
        if (settingInfo == null) {
            return;
        }
        if (v == ll_plant) {
            selectPlant(settingInfo);
        } else if (v == ll_work_mode) {
            // Work mode 3 blocks the work mode screen and shows the vpp_model_dont_set_work_mode
            // toast instead.
            if (settingInfo.getNexa2000().getWorkMode() == 3) {
                T.toast(R.string.vpp_model_dont_set_work_mode);
                return;
            }
            Nexa2000WorkModeActivity.start(this, deviceSn);
        } else if (v == ll_ems) {
            showEmsDialog(settingInfo);
        } else if (v == ll_system_output_power) {
            Mydialog.Show(this);
            // The output power dialog needs to know whether a Shelly device is present, so the
            // click only starts that check; the observer in initData opens the dialog.
            isSetSystemOutputPower = true;
            nexa2000WorkModeViewModel.getHaveShelly(deviceSn);
        } else if (v == ll_temperature_type) {
            selectTemperature(settingInfo);
        } else if (v == ll_currency_set) {
            showCurrencySetDialog(settingInfo);
        } else if (v == ll_device_nick_name) {
            showEditNickNameDialog(settingInfo);
        } else if (v == ll_wifi_config) {
            BalconyWifiConfigActivity.start(this, deviceSn);
        } else if (v == iv_system_output_power_question) {
            hint(getString(R.string.system_output_power), getString(R.string.system_output_power_tip));
        } else if (v == iv_offline_enablement_question) {
            hint(getString(R.string.offline_enablement), getString(R.string.offline_enablement_hint));
        } else if (v == iv_power_plus_question) {
            // The power plus hint text is formatted with the fixed value "1000".
            hint(getString(R.string.power_plus_function), getString(R.string.power_plus_function_hint, "1000"));
        } else if (v == tv_unbind_and_delete) {
            unbind(settingInfo);
        } else if (v == ll_firmware_version) {
            Mydialog.Show(this);
            isClickVersion = true;
            nexa2000UpdateViewModel.getNexa2000VersionInfo(deviceSn);
        } else if (v == iv_offline_enablement_switch) {
            Mydialog.Show(this);
            // Every toggle sends the opposite of the current state as "0" or "1": a switch shown
            // on sends "0". The icon changes only after the success monitor triggers a refresh.
            nexa2000SettingViewModel.setNexa2000Param(deviceSn, "grid_connection_control", settingInfo.getNexa2000().isOfflineEnablementState() ? "0" : "1");
        } else if (v == iv_power_plus_switch) {
            // Power plus is gated behind the unlock password until isUnlock has been set once.
            if (isUnlock) {
                toSetPowerPlus(settingInfo.getNexa2000());
            } else {
                toUnlock(settingInfo.getNexa2000());
            }
        } else if (v == iv_allow_from_grid_switch) {
            Mydialog.Show(this);
            nexa2000SettingViewModel.setNexa2000Param(deviceSn, PARAMS_TYPE_ALLOW_GRID_CHARGING, settingInfo.getNexa2000().isImportFromGrid() ? "0" : "1");
        } else if (v == ll_export_limitation_export_to_grid_function) {
            // 反流功能
            showBackFlowDialog(settingInfo.getNexa2000());
        } else if (v == ll_groplug) {
            // 关联插座
            AssociateGroplugActivity.start(this, deviceSn, 1);
        } else if (v == ll_associate_ammeter) {
            // 关联电表
            isOpenAmmeterDetail = !TextUtils.isEmpty(settingInfo.getNexa2000().getAmmeterSn());
            // A bound serial leads to the meter detail screen, otherwise to meter model selection;
            // the flag set just above makes that choice.
            proceedAssociateMeterFlow();
        } else if (v == iv_smart_schedule_question) {
            // 智能时间段
            hint(getString(R.string.smart_schedul), getString(R.string.smart_schedule_hint));
        } else if (v == ll_smart_schedule) {
            Nexa2000SettingInfo.Plant plant = settingInfo.getSelectPlant();
            // The smart schedule screen needs the selected plant's name and id, so the tap does
            // nothing when no plant is selected.
            if (plant != null) {
                Nexa2000SmartScheduleActivity.start(this, deviceSn, plant.getPlantName(), plant.getPlantId());
            }
        } else if (v == iv_ac_couple_question) {
            // 耦合
            hint(getString(R.string.ac_couple_enable), getString(R.string.ac_couple_enable_hint_format, "NEXA 2000"));
        } else if (v == iv_ac_couple_switch) {
            Mydialog.Show(this);
            nexa2000SettingViewModel.setNexa2000Param(deviceSn, "ac_couple_enable",
                    settingInfo.getNexa2000().isAcCoupleEnable() ? "0" : "1");
        } else if (v == ll_country_area) {
            Nexa2000SettingInfo.Nexa2000 nexa2000 = settingInfo.getNexa2000();
            List<Nexa2000SettingInfo.Nexa2000.SafetyList> safetyLists = nexa2000.getSafetyList();
            // The picker opens only with a non-empty safety list, because its entries are the only
            // choices the dialog offers.
            if (safetyLists != null && !safetyLists.isEmpty()) {
                showCountryAndAreaList(nexa2000);
            }
        } else if (v == iv_light_load_enable_switch) {
            Mydialog.Show(this);
            nexa2000SettingViewModel.setNexa2000Param(deviceSn, "light_load_enable",
                    settingInfo.getNexa2000().isLightLoadEnableOpen() ? "0" : "1");
        } else if (v == iv_light_load_enable_question) {
            hint(getString(R.string.light_load_enable), getString(R.string.light_load_enable_hint));
        } else if (v == iv_always_on_question) {
            hint(getString(R.string.always_on), getString(R.string.always_on_hint));
        } else if (v == iv_always_on_switch) {
            // Turning always-on off is sent directly. Turning it on is sent directly only when
            // import from grid is already enabled; otherwise Nexa2000AlwaysOnSetOpenDialog is
            // shown with the serial, and this method sends nothing.
            if (settingInfo.getNexa2000().isAlwaysOnOpen()) {
                setAlwaysOn("0");
            } else if (settingInfo.getNexa2000().isImportFromGrid()) {
                setAlwaysOn("1");
            } else {
                Nexa2000AlwaysOnSetOpenDialog.showDialog(getSupportFragmentManager(), deviceSn);
            }
        } else if (v == iv_export_limitation_export_to_grid_function_question) {
            hint(getString(R.string.export_limitation_export_to_grid_function),
                    getString(R.string.export_limitation_export_to_grid_function_hint));
        }
    }

    private void setAlwaysOn(String value) {
        // Shares the never_power_off parameter type with the always-on switch in onClick.
        Mydialog.Show(this);
        nexa2000SettingViewModel.setNexa2000Param(deviceSn, PARAMS_TYPE_NEVER_POWER_OFF, value);
    }

    private void showCountryAndAreaList(Nexa2000SettingInfo.Nexa2000 nexa2000) {
        // Builds the picker labels from the device's safety list and preselects the entry whose
        // safetyCorrespondNum equals the current safety value.
        List<Nexa2000SettingInfo.Nexa2000.SafetyList> safetyLists = nexa2000.getSafetyList();
        int safety = nexa2000.getSafety();
        int count = safetyLists.size();
        String[] countryAndAreaArray = new String[count];
        // Stays -1 when no entry matches, and that value is passed to the picker as is. With
        // duplicate numbers, the last match wins: safety 5 and numbers [3, 5, 5] give position 2.
        int position = -1;
        for (int i = 0; i < count; i++) {
            Nexa2000SettingInfo.Nexa2000.SafetyList safetyListItem = safetyLists.get(i);
            countryAndAreaArray[i] = safetyListItem.getCountryAndArea();
            if (safety == safetyListItem.getSafetyCorrespondNum()) {
                position = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.country_and_area), countryAndAreaArray,
                position, new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String selectValue, int position) {
                        // The picked index maps back into the same list captured when the dialog
                        // opened, and the entry's number, not its label, is sent as
                        // safety_correspond_num.
                        Nexa2000SettingInfo.Nexa2000.SafetyList safetyList = safetyLists.get(position);
                        Mydialog.Show(Nexa2000SettingActivity.this);
                        nexa2000SettingViewModel.setNexa2000Param(deviceSn, "safety_correspond_num",
                                String.valueOf(safetyList.getSafetyCorrespondNum()));
                    }
                });
    }

    /**
     * Sends the inverse of isPowerPlus under ac_couple_power_control; it is reached directly once
     * unlocked, or from toUnlock after a correct password.
     */
    private void toSetPowerPlus(Nexa2000SettingInfo.Nexa2000 nexa2000) {
        Mydialog.Show(this);
        nexa2000SettingViewModel.setNexa2000Param(deviceSn, "ac_couple_power_control", nexa2000.isPowerPlus() ? "0" : "1");
    }

    public void toUnlock(Nexa2000SettingInfo.Nexa2000 nexa2000) {
        // The dialog is dismissed before the check. A typed value is accepted only if it equals a
        // fixed prefix followed by APPDateUtils.getPwdDate(), so the accepted value follows
        // whatever that date string returns.
        new UnlockDialog(new UnlockDialog.UnlockListener() {
            @Override
            public void unlock(UnlockDialog unlockDialog, String pwd) {
                unlockDialog.dismissAllowingStateLoss();
                String userPassWord = "PASSWORD_PREFIX_PLACEHOLDER" + APPDateUtils.getPwdDate();
                if (userPassWord.equals(pwd)) {
                    // The flag is set before the first toggle, so every later tap on the power
                    // plus switch skips this dialog.
                    isUnlock = true;
                    toSetPowerPlus(nexa2000);
                } else {
                    T.toast(getString(R.string.password_error));
                }
            }
        }).show(getSupportFragmentManager(), UnlockDialog.class.getName());
    }

    private void showBackFlowDialog(Nexa2000SettingInfo.Nexa2000 nexa2000) {
        // The backflow dialog starts from the current on/off state and power percentage, and it
        // returns both values together, which are sent through the dedicated setNexa2000Backflow
        // call instead of setNexa2000Param.
        Nexa2000BackflowDialog.show(getSupportFragmentManager(), nexa2000.isOpenBackFlow(),
                nexa2000.getAntiBackflowPowerPercentage(), new Nexa2000BackflowDialog.OnValueSelectListener() {
                    @Override
                    public void onValueSelect(int status, int integer) {
                        Mydialog.Show(Nexa2000SettingActivity.this);
                        nexa2000SettingViewModel.setNexa2000Backflow(deviceSn, status, integer);
                    }
                });
    }

    private void hint(String title, String hintContent) {
        // Shared by every question icon: a dialog with a title and a message, and nothing is sent
        // to the device.
        IKnowDialog2.show(getSupportFragmentManager(), title, hintContent);
    }

    private void unbind(Nexa2000SettingInfo settingInfo) {
        // The confirm text is formatted with the device alias; only a confirm press starts the
        // unbind, and the unbind observer in initData closes the page on success.
        String confirmText = getString(R.string.confirm_delete_format, settingInfo.getNexa2000().getAlias());
        new OperationBottomV2Dialog.Builder()
                .title(confirmText)
                .hint(getString(R.string.unbind_noah2000_tip))
                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(Nexa2000SettingActivity.this);
                            nexa2000SettingViewModel.unbindNexa2000(deviceSn);
                        }
                    }
                }).createDialog().show(getSupportFragmentManager(), OperationBottomV2Dialog.class.getName());
    }

    private void showEditNickNameDialog(Nexa2000SettingInfo settingInfo) {
        String nickName = settingInfo.getNexa2000().getAlias();
        EditNickNameDialog.show(getSupportFragmentManager(), nickName, new EditNickNameDialog.OnNameChangeListener() {
            @Override
            public void onNameChange(String name) {
                // An unchanged name is dropped without a request, so no loading dialog or success
                // toast appears for it.
                if (name.equals(nickName)) {
                    return;
                }
                Mydialog.Show(Nexa2000SettingActivity.this);
                nexa2000SettingViewModel.setNexa2000Param(deviceSn, PARAMS_TYPE_EDIT_NICK_NAME, name);
            }
        });
    }

    private void showCurrencySetDialog(Nexa2000SettingInfo settingInfo) {
        // Each currency key is used as both label and value of its Pair; the chosen Pair's second
        // item is sent as the unit, together with the amount and the device's plant id.
        Double money = settingInfo.getNexa2000().getFormulaMoney();
        String currencyUnitDefaultValue = settingInfo.getNexa2000().getMoneyUnitValue();
        List<String> currencyList = settingInfo.getUnitKeyList();
        List<Pair<String, String>> pairs = new ArrayList<>();
        for (String currencyKey : currencyList) {
            pairs.add(Pair.create(currencyKey, currencyKey));
        }
        Pair<String, String>[] currencyArray = pairs.toArray(new Pair[0]);
        CurrencySetDialog.show(getSupportFragmentManager(), money, currencyUnitDefaultValue, currencyArray,
                new CurrencySetDialog.OnValueListener() {
                    @Override
                    public void onValue(Double currency, Pair<String, String> currencyPair) {
                        Mydialog.Show(Nexa2000SettingActivity.this);
                        nexa2000SettingViewModel.setNexa2000Currency(deviceSn, settingInfo.getNexa2000().getPlantId(), currency, currencyPair.second);
                    }
                });
    }

    private void selectTemperature(Nexa2000SettingInfo settingInfo) {
        String[] temperatures = new String[]{"°C", "℉"};
        // Temperature type 0 selects °C at index 0, and any other value selects ℉ at index 1.
        int position = settingInfo.getNexa2000().getTempType() == 0 ? 0 : 1;
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.temperature_type), temperatures, position, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String selectValue, int position) {
                // 0:°C 1:℉
                int type = position == 0 ? 0 : 1;
                Mydialog.Show(Nexa2000SettingActivity.this);
                nexa2000SettingViewModel.setNexa2000Param(deviceSn, "updateTempType", String.valueOf(type));

            }
        });
    }

    private void showSystemOutputPowerDialog(Nexa2000SettingInfo settingInfo, boolean isHaveShelly) {
        // The dialog starts from the current power, mode and maximum, plus the Shelly flag from
        // the check in onClick; the chosen mode and value go through setSystemOutputPower.
        Nexa2000SettingInfo.Nexa2000 nexa2000 = settingInfo.getNexa2000();
        int power = nexa2000.getSystemOutputPower();
        int mode = nexa2000.getSystemOutputMode();
        int max = nexa2000.getMaxSystemOutputPower();
        Nexa2000SystemOutputPowerDialog.show(getSupportFragmentManager(), power, mode, max, isHaveShelly, new Nexa2000SystemOutputPowerDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int mode, int value) {
                Mydialog.Show(Nexa2000SettingActivity.this);
                nexa2000SettingViewModel.setSystemOutputPower(deviceSn, mode, value);
            }
        });
    }

    private void showEmsDialog(Nexa2000SettingInfo settingInfo) {
        // The charging SOC high limit seeds the dialog's charge value and the low limit seeds its
        // discharge value; both results are sent together in one setNexa2000Ems call.
        int chargeValue = settingInfo.getNexa2000().getChargingSocHighLimit();
        int disChargeValue = settingInfo.getNexa2000().getChargingSocLowLimit();
        EmsDialog.show(getSupportFragmentManager(), chargeValue, disChargeValue, new EmsDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int charge, int disCharge) {
                Mydialog.Show(Nexa2000SettingActivity.this);
                nexa2000SettingViewModel.setNexa2000Ems(deviceSn, charge, disCharge);
            }
        });
    }

    private void selectPlant(Nexa2000SettingInfo settingInfo) {
        Nexa2000SettingInfo.Plant[] plants = settingInfo.getPlantList();
        // Preselects the plant whose id equals the device's plant id, and falls back to index 0
        // when none match. With duplicate ids, the last match wins.
        int count = plants.length;
        String[] plantArray = new String[count];
        int position = 0;
        for (int i = 0; i < count; i++) {
            Nexa2000SettingInfo.Plant plant = plants[i];
            plantArray[i] = plant.getPlantName();
            if (plant.getPlantId().equals(settingInfo.getNexa2000().getPlantId())) {
                position = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.associated_power_plant), plantArray,
                position, new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String selectValue, int position) {
                        // The picked index maps back into the array captured when the dialog
                        // opened, and that plant's id is sent under the bindPlant parameter type.
                        Nexa2000SettingInfo.Plant plant = plants[position];
                        String plantId = plant.getPlantId();
                        Mydialog.Show(Nexa2000SettingActivity.this);
                        nexa2000SettingViewModel.setNexa2000Param(deviceSn, PARAMS_TYPE_ASSOCIATIVE_TO_PLANT, plantId);
                    }
                });
    }

    private View generateDeviceIDView(String deviceID) {
        // One end-aligned, 14 dip text view per battery serial, added to the device id list by
        // refreshUi.
        TextView textView = new TextView(this);
        textView.setText(deviceID);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.color_A6000000));
        textView.setGravity(Gravity.END);
        return textView;
    }

    /**
     * 开始进行关联电表流程
     */
    private void proceedAssociateMeterFlow() {
        // Clearing the flag before opening the detail means each new entry into this flow decides
        // again from the current state. It is called from the ammeter row click and from the
        // online-status observer.
        if (isOpenAmmeterDetail) {
            isOpenAmmeterDetail = false;
            openAmmeterDetail();
        } else {
            SelectMeterModelActivity.start(this, 1, deviceSn);
        }
    }

    private void openAmmeterDetail() {
        // Re-reads the cached setting info because this can run later, from the online-status
        // observer, and it stops when nothing has been loaded.
        Nexa2000SettingInfo settingInfo = nexa2000SettingViewModel.getNexa2000SettingInfo();
        if (settingInfo == null) {
            return;
        }
        Nexa2000SettingInfo.Nexa2000 balcony = settingInfo.getNexa2000();
        String ammeterSn = balcony.getAmmeterSn();
        int cached = ThirdPartyMeterViewModel.getCachedMeterType(ammeterSn);
        // The meter type comes from the cached type for this serial combined with the bound model.
        // The request is prepared with that type before the info screen starts.
        int meterType = ThirdPartyMeterBean.resolveMeterTypeForDetail(balcony.getAmmeterModel(), ammeterSn, cached);
        ThirdPartyMeterViewModel.prepareMeterInfoRequest(ammeterSn, meterType);
        ThirdPartyMeterInfoActivity.start(this, ammeterSn, meterType, deviceSn, 1);
    }
}
