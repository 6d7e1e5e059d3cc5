/*
 * A settings screen for one device, identified by the serial number passed in the launching
 * Intent. initData binds three view models, observes their LiveData and then calls refresh, which
 * shows a progress dialog and requests both the settings and the firmware version info; refreshUi
 * writes a successful settings response into the rows. Taps go through onClick to pickers, dialogs
 * or other screens, and most edits write the chosen value into the cached settings object and row
 * text before sending a request. A successful set is announced through BalconySetSuccessMonitor,
 * which initMonitor turns back into refresh, so the screen reloads from the server. The
 * isClickVersion and isOpenAmmeterDetail flags are set on a tap and read later, when the matching
 * asynchronous result arrives.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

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
import com.welbedex.shinephone.server.balcony.bean.Noah2000SettingInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000VersionInfo;
import com.welbedex.shinephone.server.balcony.dialog.CurrencySetDialog;
import com.welbedex.shinephone.server.balcony.dialog.EditNickNameDialog;
import com.welbedex.shinephone.server.balcony.dialog.EmsDialog;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.SystemOutputPowerDialog;
import com.welbedex.shinephone.server.balcony.meter.SelectMeterModelActivity;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteNoahSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.NoahUpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the only click listener for its rows, and onClick tells them apart by comparing
 * view identity.
 */
public class Noah2000SettingActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra key: start stores the serial number under it and initData reads it back into
     * deviceSn.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * Type strings for setNoah2000Param; the temperature and output power edits pass their own
     * literal type strings instead.
     */
    private static final String PARAMS_TYPE_ASSOCIATIVE_TO_PLANT = "bindPlant";
    private static final String PARAMS_TYPE_EDIT_NICK_NAME = "updateNoahAlias";

    private LinearLayout ll_head;
    private LinearLayout ll_plant;
    private LinearLayout ll_inverter;
    private LinearLayout ll_function;
    private LinearLayout ll_work_mode;
    private LinearLayout ll_system_output_power;
    private LinearLayout ll_ems;
    private LinearLayout ll_temperature_type;
    private LinearLayout ll_currency_set;
    private LinearLayout ll_general;
    private LinearLayout ll_device_ids;

    private TextView tv_plant_name;
    private TextView tv_ems_value;
    private TextView tv_system_output_power;
    private TextView tv_temperature_type;
    private TextView tv_device_nick_name;
    private TextView tv_firmware_version;
    private TextView tv_mode;
    private TextView tv_unbind_and_delete;
    private ImageView iv_system_output_power_question;
    private LinearLayout ll_device_nick_name;
    private LinearLayout ll_wifi_config;

    /**
     * Badge that each version response shows or hides through hasNewVersion; a successful upgrade
     * also hides it.
     */
    private View view_new_version;
    private LinearLayout ll_firmware_version;
    private LinearLayout ll_groplug;

    private LinearLayout ll_associate_ammeter;
    private TextView tv_ammeter_model;

    /**
     * Every request in this class passes the serial number given here, which initData keeps as
     * deviceSn.
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Noah2000SettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    private String deviceSn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_2000_setting;
    }

    private Noah2000SettingViewModel noah2000SettingViewModel;
    private Noah2000UpdateViewModel noah2000UpdateViewModel;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // NewInstanceFactory builds each view model with its no-argument constructor, scoped to
        // this activity through the provider. A new observer is given the last stored value, which
        // is why some observers below skip a held value.
        noah2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000SettingViewModel.class);
        noah2000SettingViewModel.getNoah2000SettingLiveData().observe(this, new Observer<Pair<Noah2000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000SettingInfo, String> settingInfo) {
                // The dialog is dismissed on every outcome; on error the rows keep their previous
                // text and no toast is shown.
                Mydialog.Dismiss();
                if (settingInfo.second == null) {
                    refreshUi(settingInfo.first);
                }
            }
        });
        // A value already held before registering belongs to an earlier instance and is ignored.
        final Pair<String, String> heldSetParamResult = noah2000SettingViewModel.getSetNoah2000ParamLiveData().getValue();
        noah2000SettingViewModel.getSetNoah2000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                // Only the exact object captured before registering is skipped; a newly posted
                // pair is handled unless it is that same object.
                if(typeAndErrorMsg == heldSetParamResult) {
                    return;
                }
                Mydialog.Dismiss();
                // A null message means success, and the notification is picked up by the watch in
                // initMonitor, which calls refresh to reload the screen.
                if(typeAndErrorMsg.second == null) {
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });
        noah2000SettingViewModel.getUnbindNoah2000LiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                // On success the screen closes first, and DeleteNoahSuccessMonitor is then
                // notified.
                Mydialog.Dismiss();
                if(errorMsg == null) {
                    finish();
                    DeleteNoahSuccessMonitor.notifyDeleteNoahSuccess();
                } else {
                    T.toast(errorMsg);
                }
            }
        });


        noah2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000UpdateViewModel.class);
        noah2000UpdateViewModel.getNoah2000VersionInfoLiveData().observe(this, new Observer<Pair<Noah2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000VersionInfo, String> versionInfoAndErrorMsg) {
                Mydialog.Dismiss();
                if(versionInfoAndErrorMsg.second == null) {
                    Noah2000VersionInfo versionInfo = versionInfoAndErrorMsg.first;
                    // The badge follows every successful version response, whether refresh or a
                    // firmware row tap asked for it.
                    view_new_version.setVisibility(versionInfo.hasNewVersion() ? View.VISIBLE : View.GONE);

                    // Only a firmware row tap sets isClickVersion, so the fetch started by refresh
                    // only updates the badge. With newer firmware the progress dialog reopens and
                    // the update progress fetch decides the next screen; otherwise the version
                    // info screen opens.
                    if(isClickVersion) {
                        if(versionInfo.hasNewVersion()) {
                            Mydialog.Show(Noah2000SettingActivity.this);
                            noah2000UpdateViewModel.fetchUpdateProgress(deviceSn);
                        } else {
                            Noah2000VersionInfoActivity.start(Noah2000SettingActivity.this, deviceSn);
                        }
                    }
                }
                // Cleared outside the success branch, so a failed tapped fetch cannot make the
                // next refresh response navigate.
                isClickVersion = false;
            }
        });
        // Captured before observe because LiveData delivers its current value to a new active
        // observer; comparing against this object skips that replay.
        final Pair<Integer, String> heldUpdateProgress = noah2000UpdateViewModel.getNoah2000UpdateProgressLiveData().getValue();
        noah2000UpdateViewModel.getNoah2000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> progressAndErrorMsg) {
                if(progressAndErrorMsg == heldUpdateProgress) {
                    return;
                }
                Mydialog.Dismiss();
                // On success the upgrade progress screen opens with the view model's cached
                // version info, and nothing opens if it holds none. On error the version info
                // screen opens instead.
                if(progressAndErrorMsg.second == null) {
                    Noah2000VersionInfo versionInfo = noah2000UpdateViewModel.getVersionInfo();
                    if(versionInfo != null) {
                        Noah2000UpgradeProgressActivity.start(Noah2000SettingActivity.this, deviceSn, versionInfo);
                    }
                } else {
                    Noah2000VersionInfoActivity.start(Noah2000SettingActivity.this, deviceSn);
                }
            }
        });

        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ThirdPartyMeterViewModel.class);
        // Boxed small integers are shared instances, so the held value's replay is skipped by a
        // flag rather than by identity.
        final boolean[] skipHeldIsOnline = {thirdPartyMeterViewModel.getIsNoahNexaOnlineLiveData().getValue() != null};
        thirdPartyMeterViewModel.getIsNoahNexaOnlineLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer isOnline) {
                // Only the first delivery is consumed, and only when a value was already held. The
                // flag is then cleared, so later values, even an equal 1, are processed.
                if(skipHeldIsOnline[0]) {
                    skipHeldIsOnline[0] = false;
                    return;
                }
                Mydialog.Dismiss();
                // Any value except exactly 1 (null, 0 or anything else) counts as offline.
                // isOpenAmmeterDetail is cleared so the next tap decides afresh in onClick.
                if(isOnline == null || isOnline != 1) {
                    isOpenAmmeterDetail = false;
                    T.toast(R.string.all_http_failed);
                    return;
                }
                // Online: go on with the decision stored in isOpenAmmeterDetail.
                proceedAssociateMeterFlow();
            }
        });
        // Requests start only after every observer is registered, so their responses reach these
        // observers.
        refresh();
        initMonitor();
    }

    /**
     * Each watch is bound to this activity's lifecycle through getLifecycle.
     */
    private void initMonitor() {
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
        NoahUpgradeSuccessfulMonitor.watch(getLifecycle(), new NoahUpgradeSuccessfulMonitor.NoahUpgradeSuccessCallback() {
            @Override
            public void noahUpgradeSuccess(String updatedVersion) {
                // The upgrade result updates the version text and hides the badge locally, without
                // a reload.
                tv_firmware_version.setText(updatedVersion);
                view_new_version.setVisibility(View.GONE);
            }
        });
        AmmeterBindMonitor.watch(getLifecycle(), new AmmeterBindMonitor.OnAmmeterBindCallback() {
            @Override
            public void onAmmeterBind(boolean isBindingSuccess) {
                // Reloads whether or not the binding succeeded, because the flag is ignored.
                refresh();
            }
        });
    }

    /**
     * Runs only for a settings response without an error, and overwrites every row, including any
     * value an edit wrote into it earlier.
     */
    private void refreshUi(Noah2000SettingInfo settingInfo) {
        tv_plant_name.setText(settingInfo.getPlantName());
        tv_ems_value.setText(settingInfo.getEmsText());
        tv_system_output_power.setText(settingInfo.getSystemOutputPowerText());
        tv_temperature_type.setText(settingInfo.getTemperatureText());
        tv_device_nick_name.setText(settingInfo.getNoah().getAlias());
        tv_firmware_version.setText(settingInfo.getNoah().getVersion());
        tv_mode.setText(settingInfo.getNoah().getModel());

        // The meter row appears only when the device says so. An empty or null meter SN shows the
        // placeholder in gray regular text; otherwise a display name built from model, SN and
        // cached meter type shows in blue bold text.
        if(settingInfo.getNoah().isShowAssociateAmmeter()) {
            ll_associate_ammeter.setVisibility(View.VISIBLE);
            String code = settingInfo.getNoah().getAmmeterSn();
            String model = settingInfo.getNoah().getAmmeterModel();
            if (TextUtils.isEmpty(code)) {
                tv_ammeter_model.setText(R.string.m225请选择);
                tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_66));
                tv_ammeter_model.getPaint().setFakeBoldText(false);
            } else {
                tv_ammeter_model.setText(ThirdPartyMeterBean.getSettingPageMeterName(model, code, ThirdPartyMeterViewModel.getCachedMeterType(code)));
                tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_blue));
                tv_ammeter_model.getPaint().setFakeBoldText(true);
            }
        } else {
            ll_associate_ammeter.setVisibility(View.GONE);
        }

        // Cleared before adding so repeated refreshes do not stack duplicates. A null array leaves
        // the list empty, and two SNs give two TextViews.
        ll_device_ids.removeAllViews();
        String[] batSns = settingInfo.getNoah().getBatSns();
        if(batSns != null) {
            for(String batSn : batSns) {
                ll_device_ids.addView(generateDeviceIDView(batSn));
            }
        }
    }

    /**
     * True only between a firmware row tap and the next version response, which is what tells a
     * tap apart from the fetch refresh starts.
     */
    private boolean isClickVersion;
    /**
     * Holds the meter row decision (open detail or select a model) across the asynchronous online
     * check.
     */
    private boolean isOpenAmmeterDetail;
    /**
     * One progress dialog covers two requests, and whichever observer runs first dismisses it.
     */
    private void refresh() {
        Mydialog.Show(this);
        noah2000SettingViewModel.getNoah2000SettingInfo(deviceSn);
        noah2000UpdateViewModel.getNoahVersionInfo(deviceSn);
    }

    @Override
    protected void initView() {
        super.initView();
        ll_head = findViewById(R.id.ll_head);

        ll_plant = findViewById(R.id.ll_plant);
        ll_inverter = findViewById(R.id.ll_inverter);

        ll_function = findViewById(R.id.ll_function);
        ll_work_mode = findViewById(R.id.ll_work_mode);
        ll_system_output_power = findViewById(R.id.ll_system_output_power);
        ll_ems = findViewById(R.id.ll_ems);

        ll_temperature_type = findViewById(R.id.ll_temperature_type);
        ll_currency_set = findViewById(R.id.ll_currency_set);

        ll_general = findViewById(R.id.ll_general);
        ll_device_ids = findViewById(R.id.ll_device_ids);

        tv_plant_name = findViewById(R.id.tv_plant_name);
        tv_ems_value = findViewById(R.id.tv_ems_value);
        tv_system_output_power = findViewById(R.id.tv_system_output_power);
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
        ll_groplug = findViewById(R.id.ll_groplug);

        ll_associate_ammeter = findViewById(R.id.ll_associate_ammeter);
        tv_ammeter_model = findViewById(R.id.tv_ammeter_model);

        // onClick compares v against these same fields, so a new tappable row needs both a
        // registration here and a branch there.
        ll_plant.setOnClickListener(this);
        ll_inverter.setOnClickListener(this);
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
        ll_groplug.setOnClickListener(this);
        ll_associate_ammeter.setOnClickListener(this);

        setTitleText(getString(R.string.m297设置_ios));
        // Rounded backgrounds: radius 8 for the three cards, 12 for the unbind button and 6 for
        // the new version badge.
        ll_head.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8.0F));
        ll_function.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8.0F));
        ll_general.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8.0F));
        tv_unbind_and_delete.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12.0F));
        view_new_version.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_F5222D), 6.0F));
    }

    @Override
    public void onClick(View v) {
        // Every action reads the loaded settings; while the view model holds none, taps are
        // ignored.
        Noah2000SettingInfo settingInfo = noah2000SettingViewModel.getNoah2000SettingInfo();
        if(settingInfo == null) {
            return;
        }
        if(v == ll_plant) {
            selectPlant(settingInfo);
        } else if(v == ll_inverter) {
            Noah2000AssociateInverterActivity.start(this, deviceSn, settingInfo.getNoah());
        } else if(v == ll_work_mode) {
            Noah2000WorkModeActivity.start(this, deviceSn);
        } else if(v == ll_ems) {
            showEmsDialog(settingInfo);
        } else if(v == ll_system_output_power) {
            showSystemOutputPowerDialog(settingInfo);
        } else if(v == ll_temperature_type) {
            selectTemperature(settingInfo);
        } else if(v == ll_currency_set) {
            showCurrencySetDialog(settingInfo);
        } else if(v == ll_device_nick_name) {
            showEditNickNameDialog(settingInfo);
        } else if(v == ll_wifi_config) {
            BalconyWifiConfigActivity.start(this, deviceSn);
        } else if(v == iv_system_output_power_question) {
            IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.system_output_power), getString(R.string.system_output_power_tip));
        } else if(v == tv_unbind_and_delete) {
            unbind(settingInfo);
        } else if(v == ll_firmware_version) {
            // The response is handled by the version observer, which reads isClickVersion to
            // decide whether to navigate.
            Mydialog.Show(this);
            isClickVersion = true;
            noah2000UpdateViewModel.getNoahVersionInfo(deviceSn);
        } else if(v == ll_groplug) {
            AssociateGroplugActivity.start(this, deviceSn, 0);
        } else if(v == ll_associate_ammeter) {
            // A bound meter (non-empty SN) leads to its detail screen; without one the model
            // selection screen opens.
            isOpenAmmeterDetail = !TextUtils.isEmpty(settingInfo.getNoah().getAmmeterSn());
            proceedAssociateMeterFlow();
        }
    }

    /**
     * Called from a tap and from the online observer. The detail branch clears the flag first, so
     * one decision opens the detail screen at most once; for example, a tap with an SN sets it
     * true, this call opens detail and resets it.
     */
    private void proceedAssociateMeterFlow() {
        if (isOpenAmmeterDetail) {
            isOpenAmmeterDetail = false;
            openAmmeterDetail();
        } else {
            SelectMeterModelActivity.start(this, 0, deviceSn);
        }
    }

    /**
     * The unbind request is sent only after the user confirms in the bottom dialog, and its result
     * is handled by the unbind observer in initData.
     */
    private void unbind(Noah2000SettingInfo settingInfo) {
        String title = getString(R.string.confirm_delete_format, settingInfo.getNoah().getAlias());
        new OperationBottomV2Dialog
                .Builder()
                .title(title)
                .hint(getString(R.string.unbind_noah2000_tip))
                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if(isConfirm) {
                            Mydialog.Show(Noah2000SettingActivity.this);
                            noah2000SettingViewModel.unbindNoah2000(deviceSn);
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationBottomV2Dialog.class.getName());
    }

    private void showEditNickNameDialog(Noah2000SettingInfo settingInfo) {
        String nickName = settingInfo.getNoah().getAlias();
        EditNickNameDialog.show(getSupportFragmentManager(), nickName, new EditNickNameDialog.OnNameChangeListener() {
            @Override
            public void onNameChange(String name) {
                // name must be non-null because equals is called on it; an unchanged name sends no
                // request.
                if(name.equals(nickName)) {
                    return;
                }
                // The cached object and the row are updated before the request; its outcome comes
                // through the set-param observer.
                settingInfo.getNoah().setNickName(name);
                tv_device_nick_name.setText(name);
                Mydialog.Show(Noah2000SettingActivity.this);
                noah2000SettingViewModel.setNoah2000Param(deviceSn, PARAMS_TYPE_EDIT_NICK_NAME, name);
            }
        });
    }

    private void showCurrencySetDialog(Noah2000SettingInfo settingInfo) {
        Double money = settingInfo.getNoah().getFormulaMoney();
        String unitValue = settingInfo.getNoah().getMoneyUnitValue();
        List<Pair<String, String>> currencies = new ArrayList<>();
        // Each unit key serves as both key and label, and the selected pair's second is what gets
        // sent.
        for(String unitKey : settingInfo.getUnitKeyList()) {
            currencies.add(Pair.create(unitKey, unitKey));
        }

        CurrencySetDialog.show(getSupportFragmentManager(), money, unitValue, currencies.toArray(new Pair[0]), new CurrencySetDialog.OnValueListener() {
            @Override
            public void onValue(Double money, Pair<String, String> currency) {
                // Money and unit are stored in the cached settings before the request is sent with
                // the device's plant id.
                settingInfo.getNoah().setFormulaMoney(money);
                settingInfo.getNoah().setMoneyUnitText(currency.second);
                Mydialog.Show(Noah2000SettingActivity.this);
                noah2000SettingViewModel.setNoah2000Currency(deviceSn, settingInfo.getNoah().getPlantId(), money, currency.second);
            }
        });
    }

    private void selectTemperature(Noah2000SettingInfo settingInfo) {
        String[] arrays = new String[]{"°C", "℉"};
        // A tempType of 0 preselects index 0 (°C); any other value, for example 1 or 2, preselects
        // index 1 (℉).
        int defaultValue = settingInfo.getNoah().getTempType() == 0 ? 0 : 1;
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.temperature_type), arrays, defaultValue, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int pos) {
                // The position maps back to 0 or 1, which is sent as the string "0" or "1".
                int intValue = pos == 0 ? 0 : 1;
                settingInfo.getNoah().setTempType(pos == 0 ? 0 : 1);
                tv_temperature_type.setText(text);
                Mydialog.Show(Noah2000SettingActivity.this);
                noah2000SettingViewModel.setNoah2000Param(deviceSn, "updateTempType", String.valueOf(intValue));
            }
        });
    }

    private void showSystemOutputPowerDialog(Noah2000SettingInfo settingInfo) {
        // The dialog starts from getDefaultPower. The choice is stored through
        // setSystemOutputPower, the row text is derived again through getSystemOutputPowerText,
        // and the value is sent under "default_power".
        int defaultValue = settingInfo.getNoah().getDefaultPower();
        SystemOutputPowerDialog.show(getSupportFragmentManager(), getString(R.string.system_output_power), defaultValue, new SystemOutputPowerDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int value) {
                settingInfo.getNoah().setSystemOutputPower(value);
                tv_system_output_power.setText(settingInfo.getSystemOutputPowerText());
                Mydialog.Show(Noah2000SettingActivity.this);
                noah2000SettingViewModel.setNoah2000Param(deviceSn, "default_power", String.valueOf(value));
            }
        });
    }

    private void showEmsDialog(Noah2000SettingInfo settingInfo) {
        // The dialog takes the high then the low SOC limit and returns both; they are cached and
        // shown before setNoah2000Ems is called.
        int maxValue = settingInfo.getNoah().getChargingSocHighLimit();
        int minValue = settingInfo.getNoah().getChargingSocLowLimit();
        EmsDialog.show(getSupportFragmentManager(), maxValue, minValue, new EmsDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int maxValue, int minValue) {
                settingInfo.getNoah().setChargingSocHighLimit(maxValue);
                settingInfo.getNoah().setChargingSocLowLimit(minValue);
                tv_ems_value.setText(settingInfo.getEmsText());
                Mydialog.Show(Noah2000SettingActivity.this);
                noah2000SettingViewModel.setNoah2000Ems(deviceSn, maxValue, minValue);
            }
        });
    }

    private void selectPlant(Noah2000SettingInfo settingInfo) {
        Noah2000SettingInfo.Plant[] plantList = settingInfo.getPlantList();
        // Names are built parallel to plantList, so the picker position indexes both arrays.
        String[] plantNameArray = new String[plantList.length];
        int defaultIndex = 0;
        for(int i = 0; i < plantNameArray.length; i++) {
            Noah2000SettingInfo.Plant plant = plantList[i];
            plantNameArray[i] = plant.getPlantName();
            // defaultIndex is the last plant whose id matches the device's current plant, or 0 if
            // none does; for example, ids p1, p2, p3 with current p2 give 1.
            if(plant.getPlantId().equals(settingInfo.getNoah().getPlantId())) {
                defaultIndex = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.associated_power_plant), plantNameArray, defaultIndex, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int pos) {
                // The selected plant's id is cached and sent under the bindPlant type.
                String plantId = plantList[pos].getPlantId();
                settingInfo.getNoah().setPlantId(plantId);
                tv_plant_name.setText(text);
                Mydialog.Show(Noah2000SettingActivity.this);
                noah2000SettingViewModel.setNoah2000Param(deviceSn, PARAMS_TYPE_ASSOCIATIVE_TO_PLANT, plantId);
            }
        });
    }

    /**
     * One right-aligned 12dip line per battery SN in the device ID list.
     */
    private View generateDeviceIDView(String id) {
        TextView textView = new TextView(this);
        textView.setText(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(getResources().getColor(R.color.color_A6000000));
        textView.setGravity(Gravity.END);
        return textView;
    }

    private void openAmmeterDetail() {
        // Settings are read again because this can run after the asynchronous online check; with
        // none loaded nothing opens.
        Noah2000SettingInfo settingInfo = noah2000SettingViewModel.getNoah2000SettingInfo();
        if(settingInfo == null) {
            return;
        }
        Noah2000SettingInfo.Noah noah = settingInfo.getNoah();
        String code = noah.getAmmeterSn();
        // The meter type comes from the model, the SN and any cached type, and the same code and
        // type go to prepareMeterInfoRequest before the detail activity starts.
        int meterType = ThirdPartyMeterBean.resolveMeterTypeForDetail(
                noah.getAmmeterModel(),
                code,
                ThirdPartyMeterViewModel.getCachedMeterType(code));
        ThirdPartyMeterViewModel.prepareMeterInfoRequest(code, meterType);
        ThirdPartyMeterInfoActivity.start(Noah2000SettingActivity.this, code, meterType, deviceSn, 0);
    }
}
