/*
 * Builds the settings page for one Aura5000 device, identified by the serial number passed in the
 * launch intent. initData registers observers on four view models and calls refresh, which
 * requests the setting info and the version info; refreshUi then copies the returned
 * Aura5000SettingInfo into the rows. Each click goes through onClick, which does nothing until a
 * setting info has been loaded, and then opens a picker, confirmation or unlock dialog, or another
 * screen. Most dialogs end in a set call on Aura5000SettingViewModel, preceded by Mydialog.Show.
 * Results come back through LiveData observers that call Mydialog.Dismiss, and a successful set
 * notifies BalconySetSuccessMonitor, whose watcher registered here calls refresh again.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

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
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ThirdPartyMeterInfoActivity;
import com.welbedex.shinephone.server.balcony.activity.AssociateGroplugActivity;
import com.welbedex.shinephone.server.balcony.activity.BalconyWifiConfigActivity;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000VersionInfo;
import com.welbedex.shinephone.server.balcony.aura5000.dialog.Aura5000ScreenOffDialog;
import com.welbedex.shinephone.server.balcony.aura5000.dialog.Aura5000SlaveMeterHintDialog;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.Aura5000ConfigMeterJumpToWorkModeMonitor;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.Aura5000UpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.DeleteAura5000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.aura5000.util.Aura5000ParallelSlaveSettingUiHelper;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.CurrencySetDialog;
import com.welbedex.shinephone.server.balcony.dialog.EditNickNameDialog;
import com.welbedex.shinephone.server.balcony.dialog.EmsDialog;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.meter.SelectMeterModelActivity;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000BackflowDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000SystemOutputPowerDialog;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so every view registered in initView is routed to the single
 * onClick method, which matches the clicked view by reference.
 */
public class Aura5000SettingActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Extra key holding the device serial; start and startAsRoot write it, and initData reads it
     * back into deviceSn.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    /**
     * Parameter type sent to setAura5000Param when the nickname changes; the value is the new
     * alias.
     */
    private static final String PARAMS_TYPE_EDIT_NICK_NAME = "updateNoahAlias";
    /**
     * Parameter type sent to setAura5000Param when another plant is picked; the value is the
     * chosen plant id.
     */
    private static final String PARAMS_TYPE_ASSOCIATIVE_TO_PLANT = "bindPlant";

    private LinearLayout ll_head;
    private LinearLayout ll_plant;
    private LinearLayout ll_ems;
    private LinearLayout ll_temperature_type;
    private LinearLayout ll_function;
    private LinearLayout ll_general;
    private LinearLayout ll_device_nick_name;
    private LinearLayout ll_wifi_config;
    private TextView tv_unbind_and_delete;
    private ImageView iv_system_output_power_question;
    private LinearLayout ll_system_output_power;
    private TextView tv_ems_value;
    private TextView tv_temperature_type;
    private TextView tv_plant_name;
    private TextView tv_device_nick_name;
    private TextView tv_firmware_version;
    private TextView tv_mode;
    private LinearLayout ll_firmware_version;
    /**
     * Both refreshUi and initView null-check this view, so it may be absent from the layout; when
     * it is null, no clicked view can equal it and the power-plus branches never run.
     */
    private ImageView iv_power_plus_switch;
    private LinearLayout ll_power_plus_function;
    private LinearLayout ll_system_power;
    private LinearLayout ll_work_mode;
    private LinearLayout ll_export_limitation_export_to_grid_function;
    private LinearLayout ll_associate_ammeter;
    private TextView tv_ammeter_model;
    private LinearLayout ll_associate_inverter;
    private ImageView iv_ac_couple_switch;
    private LinearLayout ll_ac_couple;
    private LinearLayout ll_eps_enable;
    private View view_new_version;
    /**
     * Set to true only by the firmware-version click. The version observer resets it after every
     * result, success or error, so the version request sent by refresh only updates the
     * new-version badge and never navigates.
     */
    private boolean isClickVersion;//是否由版本点击引起的请求

    /**
     * Plain launch that carries only the device serial.
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Aura5000SettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    /**
     * 以清除栈顶的方式启动
     *
     * @param context
     * @param deviceSn
     */
    public static void startAsRoot(Context context, String deviceSn) {
        // FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP finishes any activities stacked
        // above an existing instance of this page and keeps that instance rather than creating a
        // new one.
        Intent intent = new Intent(context, Aura5000SettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Source of the setting info, of every parameter write and of unbinding; onClick reads its
     * last loaded info as the gate for all actions.
     */
    private Aura5000SettingViewModel aura5000SettingViewModel;
    /**
     * Supplies version info and upgrade progress; getVersionInfo is read back when the progress
     * result arrives.
     */
    private Aura5000UpdateViewModel aura5000UpdateViewModel;
    /**
     * Only its isHaveShelly result is observed here, to decide what the system output power dialog
     * shows.
     */
    private Aura5000WorkModeViewModel aura5000WorkModeViewModel;

    /**
     * Filled at the end of initView from deviceSn, which initData reads, so it shows the serial
     * only if initData has already run.
     */
    private TextView tv_device_sn;

    private String deviceSn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_setting;
    }

    @Override
    protected void initData() {
        // Null when the activity was launched without the extra; every later request passes this
        // value as-is.
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);

        // The view model belongs to this activity's ViewModelStore, so it outlives configuration
        // changes, and its LiveData may already hold a value when the observers below are
        // registered.
        aura5000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000SettingViewModel.class);
        // The pair carries the info in first and an error message in second; the UI is refreshed
        // only when second is null, but the loading dialog is dismissed in both cases.
        aura5000SettingViewModel.getAura5000SettingLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result.second == null) {
                refreshUi(result.first);
            }
        });

        // A value already held before registering belongs to an earlier instance and is ignored.
        final Pair<String, String> heldSetParamResult = aura5000SettingViewModel.getSetAura5000ParamLiveData().getValue();
        // LiveData hands its current value to a newly added observer. The guard compares by
        // reference and drops only the exact object held at registration, so a fresh result is
        // still handled even if it has equal contents.
        aura5000SettingViewModel.getSetAura5000ParamLiveData().observe(this, typeAndErrorMsg -> {
            if (typeAndErrorMsg == heldSetParamResult) {
                return;
            }
            Mydialog.Dismiss();
            // first is the parameter type that was written and second is the error message, or
            // null on success.
            if (typeAndErrorMsg.second == null) {
                BalconySetSuccessMonitor.notifyBalconySetSuccess();
                T.toast(getString(R.string.successfully_set));
            } else {
                // Only the pair of type "backflow_setting" and error "515" gets a dialog with the
                // meter_offline_hint text; every other error goes to T.toast.
                if (typeAndErrorMsg.first.equals("backflow_setting")
                        && "515".equals(typeAndErrorMsg.second)) {
                    new HintDialogV2.Builder()
                            .hint(getString(R.string.meter_offline_hint))
                            .confirmText(getString(R.string.close))
                            .createDialog()
                            .show(getSupportFragmentManager(), HintDialogV2.class.getName());
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });
        // A null message means unbinding succeeded. The page finishes before
        // DeleteAura5000SuccessMonitor is notified, so it does not stay on screen for a device
        // that is gone.
        aura5000SettingViewModel.getUnbindAura5000LiveData().observe(this, errorMsg -> {
            Mydialog.Dismiss();
            if (errorMsg == null) {
                finish();
                DeleteAura5000SuccessMonitor.notifyDeleteAura5000Success();
            } else {
                T.toast(errorMsg);
            }
        });

        aura5000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000UpdateViewModel.class);
        // Updates the new-version badge on every successful result, but navigates only when
        // isClickVersion is set: to the progress request when a new version exists, otherwise to
        // the version info page.
        aura5000UpdateViewModel.getAura5000VersionInfoLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result.second == null) {
                Aura5000VersionInfo versionInfo = result.first;
                boolean hasNewVersion = versionInfo.hasNewVersion();
                //是否有新版本
                view_new_version.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
                if (isClickVersion) {
                    if (hasNewVersion) {
                        Mydialog.Show(this);
                        // The loading dialog is shown again because the progress result arrives in
                        // the observer below, which dismisses it and opens the next page.
                        aura5000UpdateViewModel.fetchUpdateProgress(deviceSn);
                    } else {
                        Aura5000VersionInfoActivity.start(this, deviceSn);
                    }
                }
            }
            isClickVersion = false;
        });
        // Same stale-value guard as for the set-parameter results, applied to the upgrade progress
        // LiveData.
        final Pair<Integer, String> heldUpdateProgress = aura5000UpdateViewModel.getAura5000UpdateProgressLiveData().getValue();
        aura5000UpdateViewModel.getAura5000UpdateProgressLiveData().observe(this, result -> {
            if (result == heldUpdateProgress) {
                return;
            }
            Mydialog.Dismiss();
            // On success it opens the upgrade progress page with the version info cached in the
            // update view model; if that cache is null, only the dialog is dismissed. On error it
            // falls back to the version info page.
            if (result.second == null) {
                Aura5000VersionInfo versionInfo = aura5000UpdateViewModel.getVersionInfo();
                if (versionInfo != null) {
                    Aura5000UpgradeProgressActivity.start(this, deviceSn, versionInfo);
                }
            } else {
                Aura5000VersionInfoActivity.start(this, deviceSn);
            }
        });

        aura5000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000WorkModeViewModel.class);
        // The output power dialog opens only when isSetSystemOutputPower is true, and the flag is
        // cleared after every result, so a later isHaveShelly value does not reopen the dialog.
        aura5000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, isHaveShelly -> {
            Mydialog.Dismiss();
            if (isSetSystemOutputPower) {
                showSystemOutputPowerDialog(aura5000SettingViewModel.getAura5000SettingInfo(), isHaveShelly);
            }
            isSetSystemOutputPower = false;
        });

        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ThirdPartyMeterViewModel.class);
        // Statuses that arrive while no associate-meter request is pending are ignored, and the
        // loading dialog is left as it is.
        thirdPartyMeterViewModel.getIsNoahNexaOnlineLiveData().observe(this, status -> {
            if (pendingAssociateMeterSettingInfo == null) {
                return;
            }
            Mydialog.Dismiss();
            // The pending info is cleared before proceeding, so a repeated delivery of the same
            // status cannot run the meter flow twice.
            Aura5000SettingInfo pending = pendingAssociateMeterSettingInfo;
            pendingAssociateMeterSettingInfo = null;
            // Only a non-null status equal to 1 continues the flow; any other value, including
            // null, resets isOpenAmmeterDetail so the next attempt starts clean.
            if (status != null && status == 1) {
                proceedAfterOnlineCheck(pending);
            } else {
                isOpenAmmeterDetail = false;
                T.toast(R.string.all_http_failed);
            }
        });

        //首次打开，获取设置信息与版本信息
        refresh();
        initMonitor();
    }

    /**
     * Every watch is tied to this activity's lifecycle. Three callbacks reload the page, and the
     * fourth simulates a tap on the work-mode row.
     */
    private void initMonitor() {
        Aura5000UpgradeSuccessfulMonitor.watch(getLifecycle(), new Aura5000UpgradeSuccessfulMonitor.Aura5000UpgradeSuccessCallback() {
            @Override
            public void aura5000UpgradeSuccess(String newVersion) {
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

        Aura5000ConfigMeterJumpToWorkModeMonitor.watch(getLifecycle(),new Aura5000ConfigMeterJumpToWorkModeMonitor.Aura5000ConfigMeterJumpToWorkModeCallback() {
            @Override
            public void aura5000ConfigMeterJumpToWorkMode() {
                // performClick goes through onClick, so the jump still needs loaded setting info
                // and still passes isCanSet; on a parallel slave it shows the hint instead of
                // opening the work-mode page.
                ll_work_mode.performClick();
            }
        });
    }

    /**
     * Assumes getAura5000 is non-null. It must run before the slave state is applied, because
     * isSlave is computed here and then handed to the helper together with the rows it enables or
     * disables.
     */
    private void refreshUi(Aura5000SettingInfo aura5000SettingInfo) {

        tv_plant_name.setText(aura5000SettingInfo.getPlantName());
        tv_ems_value.setText(aura5000SettingInfo.getEmsText());
        tv_temperature_type.setText(aura5000SettingInfo.getTemperatureText());
        tv_device_nick_name.setText(aura5000SettingInfo.getAura5000().getAlias());
        tv_firmware_version.setText(aura5000SettingInfo.getAura5000().getVersion());
        tv_mode.setText(aura5000SettingInfo.getAura5000().getModel());
        String meterSn = aura5000SettingInfo.getAura5000().getAmmeterSn();
        String meterModel = aura5000SettingInfo.getAura5000().getAmmeterModel();
        // A null or empty meter SN shows the grey, non-bold "please select" text. Otherwise the
        // name comes from ThirdPartyMeterBean, using the cached meter type for that SN, and is
        // shown in bold blue.
        if (TextUtils.isEmpty(meterSn)) {
            tv_ammeter_model.setText(R.string.m225请选择);
            tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_66));
            tv_ammeter_model.getPaint().setFakeBoldText(false);
        } else {
            tv_ammeter_model.setText(com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean.getSettingPageMeterName(meterModel, meterSn, ThirdPartyMeterViewModel.getCachedMeterType(meterSn)));
            tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_blue));
            tv_ammeter_model.getPaint().setFakeBoldText(true);
        }

        if (iv_power_plus_switch != null) {
            iv_power_plus_switch.setImageResource(aura5000SettingInfo.getAura5000().isPowerPlus() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        }
        iv_ac_couple_switch.setImageResource(aura5000SettingInfo.getAura5000().isAcCoupleEnable() ? R.drawable.checkbox_on : R.drawable.checkbox_off);

        tv_country_area_value.setText(aura5000SettingInfo.getAura5000().getShowCountry());
        tv_led_brightness_value.setText(aura5000SettingInfo.getAura5000().getLightStripBrightnessText());
        iv_eps_enable_switch.setImageResource(aura5000SettingInfo.getAura5000().isEpsEnableEnable() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_parallel_enable_switch.setImageResource(aura5000SettingInfo.getAura5000().isParallelEnable() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        // Example: a device that reports isParallel as true shows the parallel data row; when it
        // reports false, the row is gone and its click can no longer happen.
        ll_parallel_data.setVisibility(aura5000SettingInfo.getAura5000().isParallel() ? View.VISIBLE : View.GONE);
        ll_auto_test.setVisibility(aura5000SettingInfo.getAura5000().isSupportAutoTest() ? View.VISIBLE : View.GONE);

        // The associate-inverter row is forced hidden after every load as well as in initView, so
        // data never reveals it.
        ll_associate_inverter.setVisibility(View.GONE);
        // Written on every load into the static field, which is shared by all instances and
        // visible to other classes. It keeps the last device's state after this page closes.
        isSlave = Aura5000ParallelSlaveSettingUiHelper.isParallelSlave(aura5000SettingInfo.getAura5000());
        Aura5000ParallelSlaveSettingUiHelper.applySettingPageSlaveState(
                isSlave, ll_work_mode, ll_system_power, ll_export_limitation_export_to_grid_function,
                ll_ac_couple, ll_eps_enable, iv_ac_couple_switch, iv_eps_enable_switch);
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        // A single Show covers two requests, and each observer calls Dismiss, so the first result
        // to arrive closes the dialog while the other request may still be pending.
        Mydialog.Show(this);
        aura5000SettingViewModel.getAura5000SettingInfo(deviceSn);
        aura5000UpdateViewModel.getAura5000VersionInfo(deviceSn);
    }

    @Override
    protected void initView() {
        // Every view found here must also be matched in onClick, or its click is ignored.
        super.initView();
        ll_head = findViewById(R.id.ll_head);
        ll_plant = findViewById(R.id.ll_plant);
        ll_function = findViewById(R.id.ll_function);
        ll_work_mode = findViewById(R.id.ll_work_mode);
        ll_system_power = findViewById(R.id.ll_system_power);
        ll_ems = findViewById(R.id.ll_ems);
        ll_temperature_type = findViewById(R.id.ll_temperature_type);
        ll_currency_set = findViewById(R.id.ll_currency_set);
        ll_general = findViewById(R.id.ll_general);
        tv_plant_name = findViewById(R.id.tv_plant_name);
        tv_ems_value = findViewById(R.id.tv_ems_value);
        tv_temperature_type = findViewById(R.id.tv_temperature_type);
        tv_device_nick_name = findViewById(R.id.tv_device_nick_name);
        tv_firmware_version = findViewById(R.id.tv_firmware_version);
        tv_mode = findViewById(R.id.tv_mode);
        tv_unbind_and_delete = findViewById(R.id.tv_unbind_and_delete);
        iv_system_output_power_question = findViewById(R.id.iv_system_output_power_question);
        ll_device_nick_name = findViewById(R.id.ll_device_nick_name);
        ll_wifi_config = findViewById(R.id.ll_wifi_config);
        view_new_version = findViewById(R.id.view_new_version);
        ll_firmware_version = findViewById(R.id.ll_firmware_version);
        iv_power_plus_switch = findViewById(R.id.iv_power_plus_switch);
        ll_export_limitation_export_to_grid_function = findViewById(R.id.ll_export_limitation_export_to_grid_function);
        ll_groplug = findViewById(R.id.ll_groplug);
        ll_associate_inverter = findViewById(R.id.ll_associate_inverter);
        // Hidden from the start so the row never flashes before the first load, which hides it
        // again.
        ll_associate_inverter.setVisibility(View.GONE);
        ll_associate_ammeter = findViewById(R.id.ll_associate_ammeter);
        tv_ammeter_model = findViewById(R.id.tv_ammeter_model);
        iv_ac_couple_switch = findViewById(R.id.iv_ac_couple_switch);
        ll_ac_couple = findViewById(R.id.ll_ac_couple);
        ll_eps_enable = findViewById(R.id.ll_eps_enable);
        iv_ac_couple_question = findViewById(R.id.iv_ac_couple_question);
        tv_country_area_value = findViewById(R.id.tv_country_area_value);
        ll_country_area = findViewById(R.id.ll_country_area);
        ll_screen_off_function = findViewById(R.id.ll_screen_off_function);
        iv_eps_enable_switch = findViewById(R.id.iv_eps_enable_switch);
        ll_led_brightness = findViewById(R.id.ll_led_brightness);
        tv_led_brightness_value = findViewById(R.id.tv_led_brightness_value);
        iv_export_limitation_export_to_grid_function_question = findViewById(R.id.iv_export_limitation_export_to_grid_function_question);
        tv_device_sn = findViewById(R.id.tv_device_sn);
        iv_parallel_enable_switch = findViewById(R.id.iv_parallel_enable_switch);
        iv_parallel_enable_question = findViewById(R.id.iv_parallel_enable_question);
        ll_parallel_data = findViewById(R.id.ll_parallel_data);
        ll_auto_test = findViewById(R.id.ll_auto_test);
        iv_associate_ammeter_question = findViewById(R.id.iv_associate_ammeter_question);

        ll_plant.setOnClickListener(this);
        ll_work_mode.setOnClickListener(this);
        ll_ems.setOnClickListener(this);
        ll_system_power.setOnClickListener(this);
        ll_temperature_type.setOnClickListener(this);
        ll_currency_set.setOnClickListener(this);
        ll_device_nick_name.setOnClickListener(this);
        ll_wifi_config.setOnClickListener(this);
        iv_system_output_power_question.setOnClickListener(this);
        tv_unbind_and_delete.setOnClickListener(this);
        ll_firmware_version.setOnClickListener(this);
        // The same null guard as in refreshUi; setting a listener on a missing view would throw.
        if (iv_power_plus_switch != null) {
            iv_power_plus_switch.setOnClickListener(this);
        }
        ll_export_limitation_export_to_grid_function.setOnClickListener(this);
        ll_groplug.setOnClickListener(this);
        // Registered even though its onClick branch does nothing, so a tap is consumed without
        // effect.
        ll_associate_inverter.setOnClickListener(this);
        ll_associate_ammeter.setOnClickListener(this);
        iv_ac_couple_switch.setOnClickListener(this);
        iv_ac_couple_question.setOnClickListener(this);
        ll_country_area.setOnClickListener(this);
        ll_screen_off_function.setOnClickListener(this);
        ll_led_brightness.setOnClickListener(this);
        iv_eps_enable_switch.setOnClickListener(this);
        iv_export_limitation_export_to_grid_function_question.setOnClickListener(this);
        iv_parallel_enable_switch.setOnClickListener(this);
        iv_parallel_enable_question.setOnClickListener(this);
        ll_parallel_data.setOnClickListener(this);
        ll_auto_test.setOnClickListener(this);
        iv_associate_ammeter_question.setOnClickListener(this);

        setTitleText(getString(R.string.device_settings));
        // Rounded white backgrounds for the three card sections; the last number passed to
        // ViewUtils.createShape differs per view (8, 12 and 6).
        ll_head.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        ll_function.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        ll_general.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        tv_unbind_and_delete.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12));
        view_new_version.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_F5222D), 6));

        tv_device_sn.setText(deviceSn);
    }

    @Override
    public void onClick(View v) {
        // Before the first setting info arrives, every click is ignored, including WiFi config and
        // the question-mark hints, which do not use the info.
        Aura5000SettingInfo aura5000SettingInfo = aura5000SettingViewModel.getAura5000SettingInfo();
        if (aura5000SettingInfo != null) {
            if (v == ll_plant) {
                //选择电站
                selectPlant(aura5000SettingInfo);
            } else if (v == ll_work_mode) {
                //工作模式
                if (isCanSet(aura5000SettingInfo)) {
                    // The work-mode page receives the name and id of the plant the setting info
                    // marks as selected.
                    Aura5000SettingInfo.Plant selectPlant = aura5000SettingInfo.getSelectPlant();
                    Aura5000WorkModeActivity.start(this,deviceSn,selectPlant.getPlantName(),selectPlant.getPlantId());
                }
            } else if (v == ll_ems) {
                //EMS
                showEmsDialog(aura5000SettingInfo);
            } else if (v == ll_system_power) {
                //系统功率
                if (isCanSet(aura5000SettingInfo)) {
                    Aura5000SystemPowerActivity.start(this, deviceSn);
                }
            } else if (v == ll_temperature_type) {
                //选择温度类型
                selectTemperature(aura5000SettingInfo);
            } else if (v == ll_currency_set) {
                //币种设置
                showCurrencySetDialog(aura5000SettingInfo);
            } else if (v == ll_device_nick_name) {
                //设备昵称
                showEditNickNameDialog(aura5000SettingInfo);
            } else if (v == ll_wifi_config) {
                //Wi-Fi配置
                BalconyWifiConfigActivity.start(this, deviceSn);
            } else if (v == iv_system_output_power_question) {
                //系统输出功率问号点击
                hint(getString(R.string.system_power), getString(R.string.system_power_tip));
            } else if (v == tv_unbind_and_delete) {
                //解绑和删除
                unbind(aura5000SettingInfo);
            } else if (v == ll_firmware_version) {
                //固件版本
                Mydialog.Show(this);
                // The flag must be set before the request so the version observer treats the
                // result as a user tap and navigates.
                isClickVersion = true;
                aura5000UpdateViewModel.getAura5000VersionInfo(deviceSn);
            } else if (v == iv_power_plus_switch) {
                //功率+功能
                if (isCanSet(aura5000SettingInfo)) {
                    // Power plus is the only toggle that passes true and so requires the unlock
                    // password; the EPS toggle below passes false.
                    hintAndToSet(iv_power_plus_switch,aura5000SettingInfo,true);
                }
            } else if (v == ll_export_limitation_export_to_grid_function) {
                //柔性防逆流功能
                if (isCanSet(aura5000SettingInfo)) {
                    showBackFlowDialog(aura5000SettingInfo.getAura5000());
                }
            } else if (v == ll_groplug) {
                //关联并网微逆
                AssociateGroplugActivity.start(this,deviceSn,2);
            } else if (v == ll_associate_inverter) {
                //关联逆变器：无操作
            } else if (v == ll_associate_ammeter) {
                //关联电表
                associateMeter(aura5000SettingInfo);
            } else if (v == iv_ac_couple_question) {
                //AC Couple功能问号点击
                hint(getString(R.string.ac_couple_enable), getString(R.string.aura5000_ac_couple_enable_hint));
            } else if (v == iv_ac_couple_switch) {
                //AC Couple开启开关按钮
                if (isCanSet(aura5000SettingInfo)) {
                    Mydialog.Show(this);
                    // Sends the inverse of the current state: "0" when AC couple is on and "1"
                    // when it is off. The row shows the new state only after the set-success
                    // refresh reloads the info.
                    aura5000SettingViewModel.setAura5000Param(deviceSn, "ac_couple_enable", aura5000SettingInfo.getAura5000().isAcCoupleEnable() ? "0" : "1");
                }
            } else if (v == ll_country_area) {
                //国家和地区
                Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
                List<Aura5000SettingInfo.Aura5000.SafetyList> safetyList = aura5000.getSafetyList();
                // An empty or null safety list means there is nothing to pick, so the tap is
                // ignored silently.
                if (safetyList != null && !safetyList.isEmpty()) {
                    showCountryAndAreaList(aura5000);
                }
            }  else if (v == iv_eps_enable_switch) {
                //EPS开关
                if (isCanSet(aura5000SettingInfo)) {
                    hintAndToSet(iv_eps_enable_switch,aura5000SettingInfo,false);
                }
            } else if (v == ll_screen_off_function) {
                //Diming(息屏）功能
                showScreenOffDialog(aura5000SettingInfo);
            } else if (v == ll_led_brightness) {
                //LED灯带功能
                selectLedBrightness(aura5000SettingInfo);
            } else if (v == ll_auto_test) {
                //自动检测功能
                if( aura5000SettingInfo.getAura5000().isOnGridForAutoTest()){
                    Aura5000AutoTestActivity.start(this,deviceSn);
                }else {
                    IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.温馨提示),getString(R.string.aura5000_auto_test_need_on_grid));
                }
            } else if (v == iv_export_limitation_export_to_grid_function_question) {
                //防逆流功能问号点击
                hint(getString(R.string.export_limitation_export_to_grid_function), getString(R.string.export_limitation_export_to_grid_function_hint));
            } else if (v == iv_parallel_enable_question) {
                //并机开启问号点击
                hint(getString(R.string.parallel_enable), getString(R.string.parallel_enable_hint));
            } else if (v == iv_parallel_enable_switch) {
                //并机开启开关按钮
                setParallelEnable(aura5000SettingInfo);
            } else if (v == ll_parallel_data) {
                //并机数据
                Aura5000ParallelDataActivity.start(this,deviceSn);
            } else if(v==iv_associate_ammeter_question){
                // Same info-dialog pattern as the other question marks, using the associate-meter
                // title and tip.
                hint(getString(R.string.m655关联电表), getString(R.string.associate_ammeter_tip));
            }
        }
    }

    /**
     * 关联电表
     * @param aura5000SettingInfo
     */
    private void associateMeter(Aura5000SettingInfo aura5000SettingInfo) {
        // Entry point of the meter flow: an offline device stops here with a toast, and no request
        // is sent.
        Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
        if (aura5000.isLost()) {
            T.toast(R.string.inverterset_set_interver_no_online);
            return;
        }
        // 已绑定电表（非空 SN）时打开电表详情，否则进入电表关联流程
        isOpenAmmeterDetail = !TextUtils.isEmpty(aura5000.getAmmeterSn());
        // Goes on directly without the online-status request; the status observer only resumes
        // flows that left pendingAssociateMeterSettingInfo set.
        proceedAfterOnlineCheck(aura5000SettingInfo);
    }

    /**
     * Consumes the detail flag first, so a bound meter always opens its detail page. Only a master
     * is checked for slave meters; a master whose slaves match neither check, and any non-master,
     * go to meter model selection.
     */
    private void proceedAfterOnlineCheck(Aura5000SettingInfo aura5000SettingInfo) {
        if (isOpenAmmeterDetail) {
            // Cleared before opening, so a later flow that never sets the flag takes the
            // association path.
            isOpenAmmeterDetail = false;
            openAmmeterDetail(aura5000SettingInfo);
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
        if (aura5000.isMaster()) {
            if (aura5000.slaveAssociateWiredMeter()) {
                Aura5000SlaveMeterHintDialog.show(getSupportFragmentManager(), deviceSn, aura5000.getWrelessList());
                return;
            } else if (aura5000.slaveAssociateWrelessMeter()) {
                Aura5000SlaveListMeterActivity.start(this, deviceSn);
                return;
            }
        }
        SelectMeterModelActivity.start(this, 2, deviceSn);
    }

    /**
     * 打开关联电表详情
     */
    private void openAmmeterDetail(Aura5000SettingInfo aura5000SettingInfo) {
        Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
        String sn = aura5000.getAmmeterSn();
        // The meter type is resolved from the model, the SN and the type cached for that SN, and
        // the same value goes both to prepareMeterInfoRequest and to the detail page, so the two
        // agree.
        int meterType = com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean.resolveMeterTypeForDetail(
                aura5000.getAmmeterModel(), sn, ThirdPartyMeterViewModel.getCachedMeterType(sn));
        ThirdPartyMeterViewModel.prepareMeterInfoRequest(sn, meterType);
        ThirdPartyMeterInfoActivity.start(this, sn, meterType, deviceSn, 2);
    }

    /**
     * 判断是否可以设置
     * 并机子机不允许操作
     *
     * @param aura5000SettingInfo
     * @return
     */
    private boolean isCanSet(Aura5000SettingInfo aura5000SettingInfo) {
        if (Aura5000ParallelSlaveSettingUiHelper.isParallelSlave(aura5000SettingInfo.getAura5000())) {
            IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.this_device_cant_set_this_function));
            return false;
        }
        return true;
    }

    /**
     * Turning parallel off asks for confirmation first; turning it on writes at once. Neither path
     * goes through isCanSet or the unlock password.
     */
    private void setParallelEnable(Aura5000SettingInfo aura5000SettingInfo) {
        if (aura5000SettingInfo.getAura5000().isParallelEnable()) {
            new OperationDialog.Builder()
                    .title(getString(R.string.confirm_close_this_setting))
                    .hint(getString(R.string.parallel_enable_hint))
                    .confirmText(getString(R.string.confirm_close))
                    .cancelText(getString(R.string.not_close_for_now))
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean select) {
                            if (select) {
                                toSetting(iv_parallel_enable_switch, aura5000SettingInfo);
                            }
                        }
                    })
                    .createDialog()
                    .show(getSupportFragmentManager(), OperationDialog.class.getName());
        } else {
            toSetting(iv_parallel_enable_switch, aura5000SettingInfo);
        }
    }

    /**
     * 提示并准备跳转到设置界面
     * 打开功率+、EPS功能时需做出提示
     *
     * @param clickView
     * @param aura5000SettingInfo
     * @param isNeedPassword
     */
    private void hintAndToSet(View clickView, Aura5000SettingInfo aura5000SettingInfo, boolean isNeedPassword) {
        String title = getString(R.string.hint);
        String hint = "";
        boolean isShowHint = false;
        if (clickView == iv_power_plus_switch) {
            hint = getString(R.string.power_plus_function_hint_2, "2500");
            Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
            // Example: when isPowerPlus is false, isShowHint is true, so the user must confirm the
            // warning before any unlock or write happens.
            isShowHint = !aura5000.isPowerPlus();
        } else if (clickView == iv_eps_enable_switch) {
            hint = getString(R.string.eps_open_hint);
            Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
            isShowHint = !aura5000.isEpsEnableEnable();
        }
        if (isShowHint) {
            new OperationDialog.Builder()
                    .title(title)
                    .hint(hint)
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean select) {
                            if (select) {
                                unlockAndSetting(clickView, aura5000SettingInfo, isNeedPassword);
                            }
                        }
                    })
                    .createDialog()
                    .show(getSupportFragmentManager(), OperationDialog.class.getName());
        } else {
            unlockAndSetting(clickView, aura5000SettingInfo, isNeedPassword);
        }
    }

    /**
     * Once the correct password has been entered, it stays true for the life of this activity
     * instance, so later password-gated toggles skip the unlock dialog.
     */
    private boolean isUnlock = false;

    /**
     * 解锁并开始设置
     *
     * @param clickView
     * @param aura5000SettingInfo
     * @param isNeedPassword
     */
    private void unlockAndSetting(View clickView, Aura5000SettingInfo aura5000SettingInfo, boolean isNeedPassword) {
        // Only the power-plus path reaches the password check; the EPS path writes directly.
        if (isNeedPassword) {
            if (isUnlock) {
                toSetting(clickView, aura5000SettingInfo);
            } else {
                new UnlockDialog(new UnlockDialog.UnlockListener() {
                    @Override
                    public void unlock(UnlockDialog dialog, String s) {
                        // The dialog is dismissed before the check, so after a wrong entry the
                        // user must tap the switch again to retry.
                        dialog.dismissAllowingStateLoss();
                        // The expected text is the prefix string joined to
                        // APPDateUtils.getPwdDate() at the moment of entry, so what is accepted
                        // changes with whatever that date string returns.
                        if (("UNLOCK_PASSWORD_PREFIX" + APPDateUtils.getPwdDate()).equals(s)) {
                            isUnlock = true;
                            toSetting(clickView, aura5000SettingInfo);
                        } else {
                            T.toast(getString(R.string.password_error));
                        }
                    }
                }).show(getSupportFragmentManager(), UnlockDialog.class.getName());
            }
        } else {
            toSetting(clickView, aura5000SettingInfo);
        }
    }

    /**
     * Every branch writes the inverse of the state held in the last loaded info. If the info is
     * stale, the write follows the old state, not what the device reports now.
     */
    private void toSetting(View clickView, Aura5000SettingInfo aura5000SettingInfo) {
        if (clickView == iv_power_plus_switch) {
            //功率+开关
            toSetPowerPlus(aura5000SettingInfo.getAura5000());
        } else if (clickView == iv_eps_enable_switch) {
            //EPS开关
            Mydialog.Show(this);
            aura5000SettingViewModel.setAura5000Param(deviceSn, "off_grid_mi_control", aura5000SettingInfo.getAura5000().isEpsEnableEnable() ? "0" : "1");
        } else if (clickView == iv_parallel_enable_switch) {
            //并机开关
            Mydialog.Show(this);
            aura5000SettingViewModel.setAura5000Param(deviceSn, "parallel_enable", aura5000SettingInfo.getAura5000().isParallelEnable() ? "0" : "1");
        }
    }

    /**
     * 屏幕休眠时间设置
     */
    private void showScreenOffDialog(Aura5000SettingInfo aura5000SettingInfo) {
        Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
        // The dialog starts from the device's current switch, start and end values; the chosen
        // values are sent in one setAura5000ScreenOff call.
        Aura5000ScreenOffDialog.show(getSupportFragmentManager(), aura5000.isOpenScreenOff(), aura5000.getScreenOffStart(), aura5000.getScreenOffEnd(), new Aura5000ScreenOffDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(boolean isSwitch, String start, String end) {
                Mydialog.Show(Aura5000SettingActivity.this);
                aura5000SettingViewModel.setAura5000ScreenOff(deviceSn, isSwitch, start, end);
            }
        });
    }

    /**
     *
     *展示国家与地区列表
     * @param aura5000
     */
    private void showCountryAndAreaList(Aura5000SettingInfo.Aura5000 aura5000) {
        // Builds the picker labels from the device's safety list and preselects the entry whose
        // correspond number equals getSafety.
        final List<Aura5000SettingInfo.Aura5000.SafetyList> safetyList = aura5000.getSafetyList();
        int currentCorrespondNum = aura5000.getSafety();
        final String[] items = new String[safetyList.size()];
        int selectPos = -1;
        for (int i = 0; i < items.length; i++) {
            Aura5000SettingInfo.Aura5000.SafetyList safety = safetyList.get(i);
            items[i] = safety.getCountryAndArea();
            // If several entries share the number, the last one wins; with no match selectPos
            // stays -1. Example: entries numbered 3 and 7 with current value 7 give selectPos 1.
            if (currentCorrespondNum == safety.getSafetyCorrespondNum()) {
                selectPos = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.country_and_area), items, selectPos, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int position) {
                Mydialog.Show(Aura5000SettingActivity.this);
                // The number is sent as a decimal string under "safety_correspond_num", taken from
                // the list captured when the dialog opened.
                aura5000SettingViewModel.setAura5000Param(deviceSn, "safety_correspond_num", safetyList.get(position).getSafetyCorrespondNum() + "");
            }
        });
    }

    /**
     * Set by associateMeter from whether a meter SN exists; read and cleared in
     * proceedAfterOnlineCheck, and reset when the online status is not 1.
     */
    private boolean isOpenAmmeterDetail;
    /**
     * Read and then always cleared by the isHaveShelly observer; only when it is true does that
     * result open the system output power dialog.
     */
    private boolean isSetSystemOutputPower;
    /**
     * While non-null, the online-status observer handles the next status for this info; while
     * null, statuses are ignored.
     */
    private Aura5000SettingInfo pendingAssociateMeterSettingInfo;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;

    private void showSystemOutputPowerDialog(Aura5000SettingInfo aura5000SettingInfo, boolean isHaveShelly) {
        Aura5000SettingInfo.Aura5000 aura5000 = aura5000SettingInfo.getAura5000();
        // Current power, mode and maximum all come from the loaded device info; the dialog returns
        // a mode and a power value, which are sent together.
        int systemOutputPowerValue = aura5000.getSystemOutputPower();
        int mode = aura5000.getSystemOutputMode();
        int maxValue = aura5000.getMaxSystemOutputPower();
        Nexa2000SystemOutputPowerDialog.show(getSupportFragmentManager(), systemOutputPowerValue, mode, maxValue, isHaveShelly, new Nexa2000SystemOutputPowerDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int mode, int outputPowerValue) {
                Mydialog.Show(Aura5000SettingActivity.this);
                aura5000SettingViewModel.setSystemOutputPower(deviceSn, mode, outputPowerValue);
            }
        });
    }

    /**
     * 设置功率+
     */
    private void toSetPowerPlus(Aura5000SettingInfo.Aura5000 aura5000) {
        Mydialog.Show(this);
        // Sends "0" when power plus is on and "2" when it is off; the on value is "2", unlike the
        // "1" used by the other toggles.
        aura5000SettingViewModel.setAura5000Param(deviceSn, "ac_couple_power_control", aura5000.isPowerPlus() ? "0" : "2");
    }

    /**
     * 输入密码解锁后设置功率+
     *
     * @param aura5000
     */
    public void toUnlock(Aura5000SettingInfo.Aura5000 aura5000) {
        new UnlockDialog(new UnlockDialog.UnlockListener() {
            @Override
            public void unlock(UnlockDialog dialog, String s) {
                dialog.dismissAllowingStateLoss();
                if (("UNLOCK_PASSWORD_PREFIX" + APPDateUtils.getPwdDate()).equals(s)) {
                    isUnlock = true;
                    toSetPowerPlus(aura5000);
                } else {
                    T.toast(getString(R.string.password_error));
                }
            }
        }).show(getSupportFragmentManager(), UnlockDialog.class.getName());
    }

    /**
     * 展示EMS设置
     */
    private void showEmsDialog(Aura5000SettingInfo aura5000SettingInfo) {
        int chargingSocHighLimit = aura5000SettingInfo.getAura5000().getChargingSocHighLimit();
        // The value passed on as the discharge lower limit comes from getChargingSocLowLimit; the
        // dialog returns both limits, which are sent in one setAura5000Ems call.
        int disChargingSocLowLimit = aura5000SettingInfo.getAura5000().getChargingSocLowLimit();

        EmsDialog.OnValueSelectListener valueSelectListener = new EmsDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int chargingSocHighLimit, int disChargingSocLowLimit) {
                Mydialog.Show(Aura5000SettingActivity.this);
                aura5000SettingViewModel.setAura5000Ems(deviceSn, chargingSocHighLimit, disChargingSocLowLimit);
            }
        };

        EmsDialog.show(getSupportFragmentManager(), chargingSocHighLimit, disChargingSocLowLimit, valueSelectListener);
    }

    private void selectLedBrightness(Aura5000SettingInfo aura5000SettingInfo) {
        // Each pair holds the label in first and the device value in second. The current
        // brightness is matched against second, so selectPos stays -1 when no entry matches.
        final List<Pair<String, String>> ledBrightnessList = aura5000SettingInfo.getAura5000().getLightStripBrightnessList();
        final String[] items = new String[ledBrightnessList.size()];
        int selectPos = -1;
        for (int i = 0; i < ledBrightnessList.size(); i++) {
            Pair<String, String> pair = ledBrightnessList.get(i);
            items[i] = pair.first;
            if (pair.second.equals(aura5000SettingInfo.getAura5000().getLightStripBrightness())) {
                selectPos = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.led_brightness), items, selectPos, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int position) {
                Mydialog.Show(Aura5000SettingActivity.this);
                // The value sent is the second part of the chosen pair, not the label the user
                // saw.
                aura5000SettingViewModel.setAura5000Param(deviceSn, "light_strip_brightness", ledBrightnessList.get(position).second);
            }
        });
    }

    /**
     * 显示柔性防逆流功能的弹窗
     *
     * @param aura5000
     */
    private void showBackFlowDialog(Aura5000SettingInfo.Aura5000 aura5000) {
        // The dialog starts from the current on/off state and percentage, and returns an open
        // state and an input value for setAura5000Backflow.
        Nexa2000BackflowDialog.show(getSupportFragmentManager(), aura5000.isOpenBackFlow(), aura5000.getAntiBackflowPowerPercentage(), new Nexa2000BackflowDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int openState, int input) {
                Mydialog.Show(Aura5000SettingActivity.this);
                aura5000SettingViewModel.setAura5000Backflow(deviceSn, openState, input);
            }
        });
    }

    /**
     * 币种设置弹窗
     *
     * @param aura5000SettingInfo
     */
    private void showCurrencySetDialog(Aura5000SettingInfo aura5000SettingInfo) {
        Double formulaMoney = aura5000SettingInfo.getAura5000().getFormulaMoney();
        String unitSign = aura5000SettingInfo.getAura5000().getMoneyUnitValue();
        List<String> unitKeyList = aura5000SettingInfo.getUnitKeyList();
        List<Pair<String, String>> unitList = new ArrayList<>();
        // Each unit key becomes both label and value, so the unit returned by the dialog carries
        // the key itself in second.
        for (String s : unitKeyList) {
            unitList.add(Pair.create(s, s));
        }
        CurrencySetDialog.show(getSupportFragmentManager(), formulaMoney, unitSign, unitList.toArray(new Pair[0]), new CurrencySetDialog.OnValueListener() {
            @Override
            public void onValue(Double money, Pair<String, String> unitSign) {
                Mydialog.Show(Aura5000SettingActivity.this);
                // The currency is saved against the plant id held in the device info, together
                // with the amount and unit key the dialog returned.
                aura5000SettingViewModel.setAura5000Currency(deviceSn, aura5000SettingInfo.getAura5000().getPlantId(), money, unitSign.second);
            }
        });
    }

    /**
     * 提示弹窗
     *
     * @param title
     * @param hint
     */
    private void hint(String title, String hint) {
        // All question-mark taps share this one info dialog, which only displays text.
        IKnowDialog2.show(getSupportFragmentManager(), title, hint);
    }

    /**
     * 解绑和删除弹窗
     *
     * @param aura5000SettingInfo
     */
    private void unbind(Aura5000SettingInfo aura5000SettingInfo) {
        // The confirmation title is formatted with the device's current alias.
        String title = getString(R.string.confirm_delete_format, aura5000SettingInfo.getAura5000().getAlias());

        OperationBottomV2Dialog.Builder builder = new OperationBottomV2Dialog.Builder();
        builder.title(title)
                .hint(getString(R.string.unbind_noah2000_tip))
                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean select) {
                        if (select) {
                            Mydialog.Show(Aura5000SettingActivity.this);
                            // Only a confirmed choice sends the unbind request; the unbind
                            // observer finishes the page on success.
                            aura5000SettingViewModel.unbindAura5000(deviceSn);
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationBottomV2Dialog.class.getName());
    }

    /**
     * 展示编辑昵称弹窗
     *
     * @param aura5000SettingInfo
     */
    private void showEditNickNameDialog(Aura5000SettingInfo aura5000SettingInfo) {
        final String oldName = aura5000SettingInfo.getAura5000().getAlias();
        EditNickNameDialog.show(getSupportFragmentManager(), oldName, new EditNickNameDialog.OnNameChangeListener() {
            @Override
            public void onNameChange(String newName) {
                // An unchanged name sends nothing, so no loading dialog is left waiting. The
                // comparison is exact and case-sensitive, and a name that differs only in case is
                // still sent.
                if (!newName.equals(oldName)) {
                    Mydialog.Show(Aura5000SettingActivity.this);
                    aura5000SettingViewModel.setAura5000Param(deviceSn, PARAMS_TYPE_EDIT_NICK_NAME, newName);
                }
            }
        });
    }

    /**
     * 温度类型选择
     *
     * @param aura5000SettingInfo
     */
    private void selectTemperature(Aura5000SettingInfo aura5000SettingInfo) {
        String[] items = new String[]{"\u2103", "\u2109"};
        // tempType 0 selects the first item and any other value selects the second; example: a
        // tempType of 2 preselects position 1.
        int selectPos = aura5000SettingInfo.getAura5000().getTempType() == 0 ? 0 : 1;
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.temperature_type), items, selectPos, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int position) {
                // Maps the picked position back to 0 or 1, so saving from the example above sends
                // "1".
                int value = position == 0 ? 0 : 1;
                Mydialog.Show(Aura5000SettingActivity.this);
                aura5000SettingViewModel.setAura5000Param(deviceSn, "updateTempType", String.valueOf(value));
            }
        });
    }

    /**
     * 选择电站
     *
     * @param aura5000SettingInfo
     */
    private void selectPlant(Aura5000SettingInfo aura5000SettingInfo) {
        Aura5000SettingInfo.Plant[] plantArray = aura5000SettingInfo.getPlantList();
        String[] items = new String[plantArray.length];
        // Defaults to 0, unlike the other pickers' -1, so the first plant is preselected when the
        // device's plant id matches none in the list.
        int selectPos = 0;
        for (int i = 0; i < plantArray.length; i++) {
            Aura5000SettingInfo.Plant plant = plantArray[i];
            items[i] = plant.getPlantName();
            if (plant.getPlantId().equals(aura5000SettingInfo.getAura5000().getPlantId())) {
                selectPos = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.associated_power_plant), items, selectPos, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int position) {
                // The plant id is read from the array captured when the picker opened, indexed by
                // the picked position.
                String plantId = plantArray[position].getPlantId();
                Mydialog.Show(Aura5000SettingActivity.this);
                aura5000SettingViewModel.setAura5000Param(deviceSn, PARAMS_TYPE_ASSOCIATIVE_TO_PLANT, plantId);
            }
        });
    }
    /**
     * Builds a right-aligned 14dip TextView that shows the given serial.
     */
    private View generateDeviceIDView(String sn) {
        TextView textView = new TextView(this);
        textView.setText(sn);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.color_A6000000));
        textView.setGravity(Gravity.END);
        return textView;
    }
    /**
     * These views are found and wired in initView in the same way as the fields declared at the
     * top.
     */
    private LinearLayout ll_currency_set;
    private LinearLayout ll_groplug;
    private LinearLayout ll_screen_off_function;
    private LinearLayout ll_auto_test;
    private LinearLayout ll_country_area;
    private TextView tv_led_brightness_value;
    private TextView tv_country_area_value;
    private ImageView iv_ac_couple_question;
    private ImageView iv_eps_enable_switch;
    private ImageView iv_parallel_enable_question;
    private LinearLayout ll_parallel_data;
    private ImageView iv_parallel_enable_switch;
    private LinearLayout ll_led_brightness;
    private ImageView iv_export_limitation_export_to_grid_function_question;
    private ImageView iv_associate_ammeter_question;
    /**
     * Static, so the value written by refreshUi is shared by every instance of this page and is
     * read through the class by any other code.
     */
    public static boolean isSlave;// 并机从机
}
