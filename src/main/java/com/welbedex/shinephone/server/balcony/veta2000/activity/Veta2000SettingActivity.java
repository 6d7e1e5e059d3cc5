/*
 * Runs the settings screen for one balcony storage device, identified by the serial number carried
 * in the launching intent. initView binds the rows, switches and question icons to onClick.
 * onClick reads the settings info cached in Veta2000SettingViewModel and then opens a picker or
 * dialog, starts another screen, or sends a parameter change straight away. Requests show the
 * shared progress dialog first, and the LiveData observers registered in initData dismiss it,
 * toast, navigate, or repaint through refreshUi. Lifecycle-bound monitors call refresh after
 * successful settings, meter bindings or upgrades, so the switches and values here change only
 * when a fresh settings result arrives.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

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
import com.welbedex.shinephone.server.balcony.aura5000.dialog.Aura5000ScreenOffDialog;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.CurrencySetDialog;
import com.welbedex.shinephone.server.balcony.dialog.EditNickNameDialog;
import com.welbedex.shinephone.server.balcony.dialog.EmsDialog;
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
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SettingInfo;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000VersionInfo;
import com.welbedex.shinephone.server.balcony.veta2000.dialog.Veta2000AlwaysOnSetOpenDialog;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.DeleteVeta2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.Veta2000ConfigMeterJumpToWorkModeMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.Veta2000UpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000WorkModeViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen that holds no device state of its own beyond the serial number and two request
 * flags; displayed values always come from the latest successful settings load.
 */
public class Veta2000SettingActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra key that start writes and initData reads the device serial number back with.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * Type strings passed as the second argument of setVeta2000Param; the two public ones are
     * readable from outside this class, while the others are also written inline as literals at
     * their call sites.
     */
    private static final String PARAMS_TYPE_EDIT_NICK_NAME = "updateNoahAlias";
    public static final String PARAMS_TYPE_ALLOW_GRID_CHARGING = "allow_grid_charging";
    public static final String PARAMS_TYPE_NEVER_POWER_OFF = "never_power_off";
    private static final String PARAMS_TYPE_ASSOCIATIVE_TO_PLANT = "bindPlant";
    private String deviceSn;
    private Veta2000SettingViewModel veta2000SettingViewModel;
    private LinearLayout ll_head;
    private LinearLayout ll_plant;
    private LinearLayout ll_function;
    private LinearLayout ll_work_mode;
    private LinearLayout ll_system_output_power;
    private LinearLayout ll_ems;
    private LinearLayout ll_temperature_type;
    private LinearLayout ll_currency_set;
    private LinearLayout ll_general;
    private TextView tv_plant_name;
    private TextView tv_ems_value;
    private TextView tv_temperature_type;
    private TextView tv_device_nick_name;
    private TextView tv_firmware_version;
    private TextView tv_mode;
    private TextView tv_unbind_and_delete;
    private ImageView iv_system_output_power_question;
    private LinearLayout ll_device_nick_name;
    private View view_new_version;
    /**
     * Set only by a tap on the firmware row, so that the version reply also navigates; refresh
     * requests the same version info, and those replies only toggle the red dot.
     */
    private boolean isClickVersion;
    private LinearLayout ll_firmware_version;
    private ImageView iv_allow_from_grid_switch;
    private LinearLayout ll_export_limitation_export_to_grid_function;
    private TextView tv_ammeter_model;
    private ImageView iv_ac_couple_switch;
    private LinearLayout ll_ac_couple;
    private ImageView iv_ac_couple_question;
    private ImageView iv_country_area_question;
    private TextView tv_country_area_value;
    private ImageView iv_always_on_question;
    private ImageView iv_always_on_switch;
    private TextView tv_device_sn;
    private ImageView iv_light_load_enable_question;
    private ImageView iv_light_load_enable_switch;
    private ImageView iv_export_limitation_export_to_grid_function_question;
    private LinearLayout ll_groplug;
    private LinearLayout ll_associate_ammeter;
    /**
     * Marks that the next Shelly-presence reply comes from a tap on the system output power row,
     * so the reply should open the power dialog; the version observer clears it after each reply.
     */
    private boolean isSetSystemOutputPower;
    private Veta2000UpdateViewModel veta2000UpdateViewModel;
    private Veta2000WorkModeViewModel veta2000WorkModeViewModel;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    private LinearLayout ll_country_area;
    private LinearLayout ll_light_load_enable;
    private LinearLayout ll_allow_from_grid_function;
    private LinearLayout ll_always_on;
    private ImageView iv_eps_enable_switch;
    private LinearLayout ll_eps_enable;
    private ImageView iv_eps_question;
    private LinearLayout ll_screen_off_function;

    /**
     * Launches the screen with the serial number in the extras; without it deviceSn is null and
     * every request goes out with a null serial number.
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Veta2000SettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    /**
     * Looks up every row and switch, routes their taps to onClick, and gives the card sections
     * rounded backgrounds.
     */
    @Override
    protected void initView() {
        super.initView();
        ll_head = findViewById(R.id.ll_head);
        ll_plant = findViewById(R.id.ll_plant);
        ll_function = findViewById(R.id.ll_function);
        ll_work_mode = findViewById(R.id.ll_work_mode);
        ll_system_output_power = findViewById(R.id.ll_system_output_power);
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
        view_new_version = findViewById(R.id.view_new_version);
        ll_firmware_version = findViewById(R.id.ll_firmware_version);
        iv_allow_from_grid_switch = findViewById(R.id.iv_allow_from_grid_switch);
        ll_export_limitation_export_to_grid_function = findViewById(R.id.ll_export_limitation_export_to_grid_function);
        ll_groplug = findViewById(R.id.ll_groplug);
        ll_associate_ammeter = findViewById(R.id.ll_associate_ammeter);
        tv_ammeter_model = findViewById(R.id.tv_ammeter_model);
        ll_allow_from_grid_function = findViewById(R.id.ll_allow_from_grid_function);
        iv_ac_couple_switch = findViewById(R.id.iv_ac_couple_switch);
        ll_ac_couple = findViewById(R.id.ll_ac_couple);
        iv_ac_couple_question = findViewById(R.id.iv_ac_couple_question);
        iv_country_area_question = findViewById(R.id.iv_country_area_question);
        tv_country_area_value = findViewById(R.id.tv_country_area_value);
        ll_country_area = findViewById(R.id.ll_country_area);
        ll_light_load_enable = findViewById(R.id.ll_light_load_enable);
        iv_light_load_enable_switch = findViewById(R.id.iv_light_load_enable_switch);
        iv_light_load_enable_question = findViewById(R.id.iv_light_load_enable_question);
        ll_always_on = findViewById(R.id.ll_always_on);
        iv_always_on_question = findViewById(R.id.iv_always_on_question);
        iv_always_on_switch = findViewById(R.id.iv_always_on_switch);
        iv_export_limitation_export_to_grid_function_question = findViewById(R.id.iv_export_limitation_export_to_grid_function_question);
        iv_eps_enable_switch = findViewById(R.id.iv_eps_enable_switch);
        ll_eps_enable = findViewById(R.id.ll_eps_enable);
        iv_eps_question = findViewById(R.id.iv_eps_question);
        ll_screen_off_function = findViewById(R.id.ll_screen_off_function);
        tv_device_sn = findViewById(R.id.tv_device_sn);
        // All click listeners share this activity, so onClick tells taps apart by comparing the
        // view reference against the fields above.
        ll_plant.setOnClickListener(this);
        ll_work_mode.setOnClickListener(this);
        ll_ems.setOnClickListener(this);
        ll_system_output_power.setOnClickListener(this);
        ll_temperature_type.setOnClickListener(this);
        ll_currency_set.setOnClickListener(this);
        ll_device_nick_name.setOnClickListener(this);
        iv_system_output_power_question.setOnClickListener(this);
        tv_unbind_and_delete.setOnClickListener(this);
        ll_firmware_version.setOnClickListener(this);
        iv_allow_from_grid_switch.setOnClickListener(this);
        ll_export_limitation_export_to_grid_function.setOnClickListener(this);
        ll_groplug.setOnClickListener(this);
        ll_associate_ammeter.setOnClickListener(this);
        iv_ac_couple_switch.setOnClickListener(this);
        iv_ac_couple_question.setOnClickListener(this);
        iv_country_area_question.setOnClickListener(this);
        ll_country_area.setOnClickListener(this);
        iv_light_load_enable_switch.setOnClickListener(this);
        iv_light_load_enable_question.setOnClickListener(this);
        iv_always_on_question.setOnClickListener(this);
        iv_always_on_switch.setOnClickListener(this);
        iv_export_limitation_export_to_grid_function_question.setOnClickListener(this);
        iv_eps_enable_switch.setOnClickListener(this);
        iv_eps_question.setOnClickListener(this);
        ll_screen_off_function.setOnClickListener(this);
        setTitleText(getString(R.string.m297设置_ios));
        tv_device_sn.setText(deviceSn);
        // Rounded solid backgrounds are built in code through ViewUtils.createShape with a colour
        // and a corner radius, rather than taken from the layout.
        ll_head.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8.0F));
        ll_function.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8.0F));
        ll_general.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8.0F));
        tv_unbind_and_delete.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12.0F));
        // The small red marker next to the firmware version; its visibility is decided by the
        // version-info observer.
        view_new_version.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_F5222D), 6.0F));
    }

    /**
     * Dispatches a tap to the matching action; toggles send the inverse of the current cached
     * state and do not flip the icon themselves.
     */
    @Override
    public void onClick(View v) {
        // No tap does anything until the first settings load has succeeded, because each branch
        // below reads fields of this info.
        Veta2000SettingInfo veta2000SettingInfo = veta2000SettingViewModel.getVeta2000SettingInfo();
        if (veta2000SettingInfo == null) {
            return;
        }
        if (v == ll_plant) {
            selectPlant(veta2000SettingInfo);
        } else if (v == ll_work_mode) {
            // Work mode needs the plant chosen in the settings info; its name and id are forwarded
            // to the work mode screen.
            Veta2000SettingInfo.Plant selectPlant = veta2000SettingInfo.getSelectPlant();
            Veta2000WorkModeActivity.start(Veta2000SettingActivity.this, deviceSn, selectPlant.getPlantName(),
                    selectPlant.getPlantId());
        } else if (v == ll_ems) {
            showEmsDialog(veta2000SettingInfo);
        } else if (v == ll_system_output_power) {
            // Before the output-power dialog can open, the screen asks whether a Shelly meter is
            // present; the reply is handled by the Shelly-presence observer in initData.
            Mydialog.Show(this);
            isSetSystemOutputPower = true;
            veta2000WorkModeViewModel.getHaveShelly(deviceSn);
        } else if (v == ll_temperature_type) {
            selectTemperature(veta2000SettingInfo);
        } else if (v == ll_currency_set) {
            showCurrencySetDialog(veta2000SettingInfo);
        } else if (v == ll_device_nick_name) {
            showEditNickNameDialog(veta2000SettingInfo);
        } else if (v == iv_system_output_power_question) {
            hint(getString(R.string.system_output_power), getString(R.string.system_output_power_tip));
        } else if (v == tv_unbind_and_delete) {
            unbind(veta2000SettingInfo);
        } else if (v == ll_firmware_version) {
            // Asks for version info with the flag set, so the version observer either continues
            // into the upgrade flow or opens the version screen.
            Mydialog.Show(this);
            isClickVersion = true;
            veta2000UpdateViewModel.getVeta2000VersionInfo(deviceSn);
        } else if (v == iv_allow_from_grid_switch) {
            Mydialog.Show(this);
            // Sends "0" when grid import is currently on and "1" when it is off; the icon changes
            // only after the success broadcast leads to a refresh.
            veta2000SettingViewModel.setVeta2000Param(deviceSn, PARAMS_TYPE_ALLOW_GRID_CHARGING, veta2000SettingInfo.getVeta2000().isImportFromGrid() ? "0" : "1");
        } else if (v == ll_export_limitation_export_to_grid_function) {
            showBackFlowDialog(veta2000SettingInfo.getVeta2000());
        } else if (v == ll_groplug) {
            AssociateGroplugActivity.start(this, this.deviceSn, 3);
        } else if (v == ll_associate_ammeter) {
            Veta2000SettingInfo.Veta2000 veta2000 = veta2000SettingInfo.getVeta2000();
            String ammeterSn = veta2000.getAmmeterSn();
            // With no meter bound, the device must be online before a meter model can be chosen,
            // so the online check runs first and its observer decides; with a meter bound, the
            // meter's detail screen opens directly.
            if (TextUtils.isEmpty(ammeterSn)) {
                Mydialog.Show(this);
                thirdPartyMeterViewModel.getNoahNexaOnline(this.deviceSn);
            } else {
                ThirdPartyMeterInfoActivity.start(this, ammeterSn, ThirdPartyMeterBean.getMeterType(veta2000.getAmmeterModel()), this.deviceSn, 3);
            }
        } else if (v == iv_ac_couple_question) {
            // The hint text is a format string filled with the fixed model label shown here.
            hint(getString(R.string.ac_couple_enable), getString(R.string.ac_couple_enable_hint_format, "VETA 2200"));
        } else if (v == iv_ac_couple_switch) {
            Mydialog.Show(this);
            veta2000SettingViewModel.setVeta2000Param(deviceSn, "ac_couple_enable", veta2000SettingInfo.getVeta2000().isAcCoupleEnable() ? "0" : "1");
        } else if (v == iv_country_area_question) {
            hint(getString(R.string.country_and_area), getString(R.string.country_region_set_hint));
        } else if (v == ll_country_area) {
            Veta2000SettingInfo.Veta2000 veta2000 = veta2000SettingInfo.getVeta2000();
            List<Veta2000SettingInfo.Veta2000.SafetyList> safetyList = veta2000.getSafetyList();
            // The country picker opens only when the device reports at least one safety entry; an
            // empty or null list makes the tap do nothing.
            if (safetyList != null && !safetyList.isEmpty()) {
                showCountryAndAreaList(veta2000);
            }
        } else if (v == iv_light_load_enable_switch) {
            Mydialog.Show(this);
            veta2000SettingViewModel.setVeta2000Param(deviceSn, "light_load_enable", veta2000SettingInfo.getVeta2000().isLightLoadEnableOpen() ? "0" : "1");
        } else if (v == iv_light_load_enable_question) {
            hint(getString(R.string.light_load_enable), getString(R.string.light_load_enable_hint));
        } else if (v == iv_always_on_question) {
            hint(getString(R.string.always_on), getString(R.string.always_on_hint));
        } else if (v == iv_always_on_switch) {
            // Turning always-on off is sent at once. Turning it on is sent at once only when grid
            // import is already allowed; otherwise a dedicated dialog takes over with the serial
            // number.
            if (veta2000SettingInfo.getVeta2000().isAlwaysOnOpen()) {
                setAlwaysOn("0");
            } else {
                if (veta2000SettingInfo.getVeta2000().isImportFromGrid()) {
                    setAlwaysOn("1");
                } else {
                    Veta2000AlwaysOnSetOpenDialog.showDialog(getSupportFragmentManager(), deviceSn);
                }
            }
        } else if (v == iv_export_limitation_export_to_grid_function_question) {
            hint(getString(R.string.export_limitation_export_to_grid_function), getString(R.string.veta2000_export_limitation_export_to_grid_function_hint));
        } else if (v == iv_eps_enable_switch) {
            // EPS goes through a confirmation step when it is being turned on.
            hintAndToSet(iv_eps_enable_switch, veta2000SettingInfo);
        } else if (v == iv_eps_question) {
            hint(getString(R.string.eps_enable), getString(R.string.eps_enable_hint));
        } else if (v == ll_screen_off_function) {
            showScreenOffDialog(veta2000SettingInfo);
        }
    }

    /**
     * Opens the screen-off dialog with the current on/off flag and start and end strings, and
     * sends whatever the user confirms in one screen-off request.
     */
    private void showScreenOffDialog(Veta2000SettingInfo veta2000SettingInfo) {
        Veta2000SettingInfo.Veta2000 veta2000 = veta2000SettingInfo.getVeta2000();
        Aura5000ScreenOffDialog.show(getSupportFragmentManager(), veta2000.isOpenScreenOff(),
                veta2000.getScreenOffStart(), veta2000.getScreenOffEnd(), new Aura5000ScreenOffDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(boolean open, String start, String end) {
                Mydialog.Show(Veta2000SettingActivity.this);
                veta2000SettingViewModel.setVeta2000ScreenOff(deviceSn, open, start, end);
            }
        });
    }

    /**
     * Confirmation applies only when the EPS switch is off, that is, when the user is enabling it;
     * disabling goes straight to toSetting. A declined dialog sends nothing.
     */
    private void hintAndToSet(View view, Veta2000SettingInfo veta2000SettingInfo) {
        String title = getString(R.string.hint);
        String message = "";
        boolean showDialog = false;
        if (view == iv_eps_enable_switch) {
            message = getString(R.string.eps_open_hint);
            showDialog = !veta2000SettingInfo.getVeta2000().isEpsEnableEnable();
        }
        if (showDialog) {
            new OperationDialog.Builder()
                    .title(title)
                    .hint(message)
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean confirm) {
                            if (confirm) {
                                toSetting(view, veta2000SettingInfo);
                            }
                        }
                    })
                    .createDialog()
                    .show(getSupportFragmentManager(), OperationDialog.class.getName());
        } else {
            toSetting(view, veta2000SettingInfo);
        }
    }

    /**
     * Sends the inverted EPS state under the off_grid_mi_control type: "0" when currently enabled,
     * "1" when disabled.
     */
    private void toSetting(View view, Veta2000SettingInfo veta2000SettingInfo) {
        Mydialog.Show(this);
        if (view == iv_eps_enable_switch) {
            veta2000SettingViewModel.setVeta2000Param(deviceSn, "off_grid_mi_control", veta2000SettingInfo.getVeta2000().isEpsEnableEnable() ? "0" : "1");
        }
    }

    /**
     * Single path for always-on changes, sending "0" or "1" under the never-power-off type.
     */
    private void setAlwaysOn(String openStr) {
        Mydialog.Show(this);
        veta2000SettingViewModel.setVeta2000Param(deviceSn, PARAMS_TYPE_NEVER_POWER_OFF, openStr);
    }

    /**
     * Builds the country labels from the safety list and preselects the entry whose number equals
     * the device's current safety number.
     */
    private void showCountryAndAreaList(Veta2000SettingInfo.Veta2000 veta2000) {
        List<Veta2000SettingInfo.Veta2000.SafetyList> safetyList = veta2000.getSafetyList();
        int curSafetyNum = veta2000.getSafety();
        String[] countryAreaArr = new String[safetyList.size()];
        // Stays -1 when no entry matches the current safety number; if several match, the last one
        // wins.
        int selectIndex = -1;
        for (int i = 0, length = countryAreaArr.length; i < length; i++) {
            Veta2000SettingInfo.Veta2000.SafetyList safetyItem = safetyList.get(i);
            countryAreaArr[i] = safetyItem.getCountryAndArea();
            if (curSafetyNum == safetyItem.getSafetyCorrespondNum()) {
                selectIndex = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.country_and_area), countryAreaArr, selectIndex,
                new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String value, int index) {
                        Mydialog.Show(Veta2000SettingActivity.this);
                        // Maps the picked index back to its safety number. For example, with
                        // numbers 5, 7 and 9 and a current value of 7, index 1 is preselected, and
                        // picking index 2 sends "9".
                        veta2000SettingViewModel.setVeta2000Param(deviceSn, "safety_correspond_num", String.valueOf(safetyList.get(index).getSafetyCorrespondNum()));
                    }
                });
    }

    /**
     * Opens the export-limitation dialog with the current on/off flag and percentage; the dialog
     * returns the on/off choice as an int, which is passed through unchanged with the percentage.
     */
    private void showBackFlowDialog(Veta2000SettingInfo.Veta2000 veta2000) {
        boolean backFlow = veta2000.isOpenBackFlow();
        int value = veta2000.getAntiBackflowPowerPercentage();
        Nexa2000BackflowDialog.show(getSupportFragmentManager(), backFlow, value, new Nexa2000BackflowDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(int backFlow, int percentage) {
                Mydialog.Show(Veta2000SettingActivity.this);
                veta2000SettingViewModel.setVeta2000Backflow(deviceSn, backFlow, percentage);
            }
        });
    }

    /**
     * Shared read-only explanation dialog used by every question icon.
     */
    private void hint(String title, String content) {
        IKnowDialog2.show(getSupportFragmentManager(), title, content);
    }

    /**
     * Asks for confirmation with a red confirm button before unbinding. Only a confirmed choice
     * sends the request; the unbind observer then closes the screen on success.
     */
    private void unbind(Veta2000SettingInfo veta2000SettingInfo) {
        String alias = veta2000SettingInfo.getVeta2000().getAlias();
        String tip = getString(R.string.confirm_delete_format, alias);
        new OperationBottomV2Dialog.Builder()
                .title(tip)
                .hint(getString(R.string.unbind_noah2000_tip))
                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean confirm) {
                        if (confirm) {
                            Mydialog.Show(Veta2000SettingActivity.this);
                            veta2000SettingViewModel.unbindVeta2000(deviceSn);
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationBottomV2Dialog.class.getName());
    }

    /**
     * Sends the alias only when it differs from the current one, so confirming an unchanged name
     * makes no request and leaves no progress dialog open.
     */
    private void showEditNickNameDialog(Veta2000SettingInfo veta2000SettingInfo) {
        String nickName = veta2000SettingInfo.getVeta2000().getAlias();
        EditNickNameDialog.show(getSupportFragmentManager(), nickName, new EditNickNameDialog.OnNameChangeListener() {
            @Override
            public void onNameChange(String name) {
                if (!name.equals(nickName)) {
                    Mydialog.Show(Veta2000SettingActivity.this);
                    veta2000SettingViewModel.setVeta2000Param(deviceSn, PARAMS_TYPE_EDIT_NICK_NAME, name);
                }
            }
        });
    }

    /**
     * Each currency key is used as both label and value of a picker pair. The chosen pair's second
     * element, that key, is sent together with the price and the device's plant id.
     */
    private void showCurrencySetDialog(Veta2000SettingInfo veta2000SettingInfo) {
        Double money = veta2000SettingInfo.getVeta2000().getFormulaMoney();
        String moneyUnitValue = veta2000SettingInfo.getVeta2000().getMoneyUnitValue();
        List<Pair<String, String>> list = new ArrayList<>();
        for (String unitKey : veta2000SettingInfo.getUnitKeyList()) {
            list.add(Pair.create(unitKey, unitKey));
        }
        CurrencySetDialog.show(getSupportFragmentManager(), money, moneyUnitValue, list.toArray(new Pair[0]), new CurrencySetDialog.OnValueListener() {
            @Override
            public void onValue(Double money, Pair<String, String> currency) {
                Mydialog.Show(Veta2000SettingActivity.this);
                veta2000SettingViewModel.setVeta2000Currency(deviceSn, veta2000SettingInfo.getVeta2000().getPlantId(), money, currency.second);
            }
        });
    }

    /**
     * Any tempType other than 0 shows Fahrenheit. For example, a tempType of 2 preselects index 1,
     * and confirming it sends "1"; the sent value is always the picked index, 0 or 1.
     */
    private void selectTemperature(Veta2000SettingInfo veta2000SettingInfo) {
        String[] options = new String[]{"°C", "℉"};
        int selectIndex = veta2000SettingInfo.getVeta2000().getTempType() == 0 ? 0 : 1;
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.temperature_type), options, selectIndex, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String value, int index) {
                int temperature = index == 0 ? 0 : 1;
                Mydialog.Show(Veta2000SettingActivity.this);
                veta2000SettingViewModel.setVeta2000Param(deviceSn, "updateTempType", String.valueOf(temperature));
            }
        });
    }

    /**
     * Seeds the output-power dialog with the current power, mode and maximum, and with whether a
     * Shelly meter exists. The dialog returns a mode and a value that are sent together.
     */
    private void showSystemOutputPowerDialog(Veta2000SettingInfo veta2000SettingInfo, boolean haveShelly) {
        Veta2000SettingInfo.Veta2000 veta2000 = veta2000SettingInfo.getVeta2000();
        int systemOutputPower = veta2000.getSystemOutputPower();
        int systemOutputMode = veta2000.getSystemOutputMode();
        int maxSystemOutputPower = veta2000.getMaxSystemOutputPower();
        Nexa2000SystemOutputPowerDialog.show(getSupportFragmentManager(), systemOutputPower, systemOutputMode,
                maxSystemOutputPower, haveShelly,
                new Nexa2000SystemOutputPowerDialog.OnValueSelectListener() {
                    @Override
                    public void onValueSelect(int mode, int value) {
                        Mydialog.Show(Veta2000SettingActivity.this);
                        veta2000SettingViewModel.setSystemOutputPower(deviceSn, mode, value);

                    }
                });
    }

    /**
     * The upper charging SOC limit seeds the charge value and the lower limit seeds the discharge
     * value; both chosen values go out in one EMS request.
     */
    private void showEmsDialog(Veta2000SettingInfo veta2000SettingInfo) {
        int chargeValue = veta2000SettingInfo.getVeta2000().getChargingSocHighLimit();
        int dischargeValue = veta2000SettingInfo.getVeta2000().getChargingSocLowLimit();
        EmsDialog.show(getSupportFragmentManager(), chargeValue, dischargeValue,
                new EmsDialog.OnValueSelectListener() {
                    @Override
                    public void onValueSelect(int charge, int discharge) {
                        Mydialog.Show(Veta2000SettingActivity.this);
                        veta2000SettingViewModel.setVeta2000Ems(deviceSn, charge, discharge);
                    }
                });
    }

    /**
     * Lists every plant by name and preselects the one whose id equals the device's plant id. It
     * falls back to index 0 when none matches, and the last match wins on duplicates.
     */
    private void selectPlant(Veta2000SettingInfo veta2000SettingInfo) {
        Veta2000SettingInfo.Plant[] plantList = veta2000SettingInfo.getPlantList();
        String[] plantNameList = new String[plantList.length];
        int selectPlantIndex = 0;
        for (int i = 0, length = plantList.length; i < length; i++) {
            Veta2000SettingInfo.Plant plant = plantList[i];
            plantNameList[i] = plant.getPlantName();
            if (plant.getPlantId().equals(veta2000SettingInfo.getVeta2000().getPlantId())) {
                selectPlantIndex = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.associated_power_plant), plantNameList, selectPlantIndex,
                new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String value, int index) {
                        // The picker index refers back into the same plant array, so the id sent
                        // is that of the row the user chose.
                        String plantId = plantList[index].getPlantId();
                        Mydialog.Show(Veta2000SettingActivity.this);
                        veta2000SettingViewModel.setVeta2000Param(deviceSn, PARAMS_TYPE_ASSOCIATIVE_TO_PLANT, plantId);
                    }
                });
    }

    /**
     * Builds a right-aligned 14dp grey text view showing the given serial number.
     */
    private View generateDeviceIDView(String deviceSn) {
        TextView textView = new TextView(this);
        textView.setText(deviceSn);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.color_A6000000));
        textView.setGravity(Gravity.END);
        return textView;
    }

    /**
     * Reads the serial number, creates the view models, and registers every observer before
     * refresh. Registering first means the first replies are not missed.
     */
    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        veta2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Veta2000SettingViewModel.class);
        veta2000SettingViewModel.getVeta2000SettingLiveData().observe(this, new Observer<Pair<Veta2000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000SettingInfo, String> result) {
                // The progress dialog is dismissed on failure too, but a failed load leaves the
                // previous values on screen and shows no message.
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshUi(result.first);
                }
            }
        });
        // A value already held before registering belongs to an earlier instance and is ignored.
        final Pair<String, String> heldSetParamResult = veta2000SettingViewModel.getSetVeta2000ParamLiveData().getValue();
        // The held result is compared by reference, so a newly posted pair is handled even if it
        // has equal content.
        veta2000SettingViewModel.getSetVeta2000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                if (typeAndErrorMsg == heldSetParamResult) {
                    return;
                }
                Mydialog.Dismiss();
                if (typeAndErrorMsg.second == null) {
                    // After a successful setting, the screen broadcasts success; the
                    // BalconySetSuccessMonitor watcher in initMonitor answers with refresh, which
                    // is how toggled icons catch up with the device.
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });
        veta2000SettingViewModel.getUnbindVeta2000LiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                // On a successful unbind, the screen closes first and then announces the deletion;
                // an error only shows its message.
                if (errorMsg == null) {
                    finish();
                    DeleteVeta2000SuccessMonitor.notifyDeleteVeta2000Success();
                } else {
                    T.toast(errorMsg);
                }
            }
        });
        veta2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Veta2000UpdateViewModel.class);
        veta2000UpdateViewModel.getVeta2000VersionInfoLiveData().observe(this, new Observer<Pair<Veta2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000VersionInfo, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    Veta2000VersionInfo veta2000VersionInfo = result.first;
                    // The red marker is updated from every successful version reply, including the
                    // one triggered by refresh.
                    view_new_version.setVisibility(veta2000VersionInfo.hasNewVersion() ? View.VISIBLE : View.GONE);
                    if (isClickVersion) {
                        // If a new version exists, the upgrade progress is queried next and its
                        // observer opens the progress screen; otherwise the version details screen
                        // opens.
                        if (veta2000VersionInfo.hasNewVersion()) {
                            Mydialog.Show(Veta2000SettingActivity.this);
                            veta2000UpdateViewModel.fetchUpdateProgress(deviceSn);
                        } else {
                            Veta2000VersionInfoActivity.start(Veta2000SettingActivity.this, deviceSn);
                        }
                    }
                }
                // Cleared even after a failed reply, so a later refresh-driven reply cannot
                // trigger navigation.
                isClickVersion = false;
            }
        });
        // Same reference check as for the parameter result, so a progress value held from before
        // registration does not reopen the upgrade screen.
        final Pair<Integer, String> heldUpdateProgress = veta2000UpdateViewModel.getVeta2000UpdateProgressLiveData().getValue();
        veta2000UpdateViewModel.getVeta2000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                if (result == heldUpdateProgress) {
                    return;
                }
                Mydialog.Dismiss();
                if (result.second == null) {
                    // The upgrade screen needs the version info kept by the update view model; if
                    // that is null, a successful progress reply leads nowhere.
                    Veta2000VersionInfo versionInfo = veta2000UpdateViewModel.getVersionInfo();
                    if (versionInfo != null) {
                        Veta2000UpgradeProgressActivity.start(Veta2000SettingActivity.this, deviceSn, versionInfo);
                    }
                } else {
                    // When the progress query fails, the version details screen opens instead.
                    Veta2000VersionInfoActivity.start(Veta2000SettingActivity.this, deviceSn);
                }
            }
        });
        veta2000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Veta2000WorkModeViewModel.class);
        veta2000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHaveShelly) {
                Mydialog.Dismiss();
                // Only a Shelly reply requested by the output-power row opens the dialog; the
                // dialog is built from whatever settings info is cached at that moment.
                if (isSetSystemOutputPower) {
                    showSystemOutputPowerDialog(veta2000SettingViewModel.getVeta2000SettingInfo(), isHaveShelly);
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
            public void onChanged(Integer isOnline) {
                // The skip flag is used up by the first delivery after registration, and only when
                // a value was already held.
                if (skipHeldIsOnline[0]) {
                    skipHeldIsOnline[0] = false;
                    return;
                }
                Mydialog.Dismiss();
                // Only an exact value of 1 counts as online and leads to meter model selection;
                // null or any other value gives the offline toast.
                if (isOnline != null && isOnline == 1) {
                    SelectMeterModelActivity.start(Veta2000SettingActivity.this, 3, deviceSn);
                } else {
                    T.toast(R.string.inverterset_set_interver_no_online);
                }
            }
        });
        // Loads settings and version info only after all observers are in place, then starts
        // listening for outside events.
        refresh();
        initMonitor();
    }

    /**
     * Each watcher is tied to this activity's lifecycle; three of them reload the screen, and one
     * reopens work mode.
     */
    private void initMonitor() {
        Veta2000UpgradeSuccessfulMonitor.watch(getLifecycle(), new Veta2000UpgradeSuccessfulMonitor.Veta2000UpgradeSuccessCallback() {
            @Override
            public void veta2000UpgradeSuccess(String newVersion) {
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
        Veta2000ConfigMeterJumpToWorkModeMonitor.watch(getLifecycle(), new Veta2000ConfigMeterJumpToWorkModeMonitor.Veta2000ConfigMeterJumpToWorkModeCallback() {
            @Override
            public void veta2000ConfigMeterJumpToWorkMode() {
                // Goes through onClick, so work mode opens only after settings info has loaded and
                // a selected plant exists.
                ll_work_mode.performClick();
            }
        });
    }

    /**
     * Repaints every field from a successful load. The result is the only source of switch states,
     * because toggles never change their icons locally.
     */
    private void refreshUi(Veta2000SettingInfo veta2000SettingInfo) {
        tv_plant_name.setText(veta2000SettingInfo.getPlantName());
        tv_ems_value.setText(veta2000SettingInfo.getEmsText());
        tv_temperature_type.setText(veta2000SettingInfo.getTemperatureText());
        tv_device_nick_name.setText(veta2000SettingInfo.getVeta2000().getAlias());
        tv_firmware_version.setText(veta2000SettingInfo.getVeta2000().getVersion());
        tv_mode.setText(veta2000SettingInfo.getVeta2000().getModel());
        String ammeterSn = veta2000SettingInfo.getVeta2000().getAmmeterSn();
        String ammeterModel = veta2000SettingInfo.getVeta2000().getAmmeterModel();
        // Without a bound meter, the row shows a grey, non-bold prompt; with one, it shows the
        // model in bold blue.
        if (TextUtils.isEmpty(ammeterSn)) {
            tv_ammeter_model.setText(R.string.m225请选择);
            tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_66));
            tv_ammeter_model.getPaint().setFakeBoldText(false);
        } else {
            tv_ammeter_model.setText(ammeterModel);
            tv_ammeter_model.setTextColor(getResources().getColor(R.color.text_blue));
            tv_ammeter_model.getPaint().setFakeBoldText(true);
        }
        // Export limitation applies only with a bound meter, so its row is hidden whenever the
        // meter serial is empty.
        if (TextUtils.isEmpty(ammeterSn)) {
            ll_export_limitation_export_to_grid_function.setVisibility(View.GONE);
        } else {
            ll_export_limitation_export_to_grid_function.setVisibility(View.VISIBLE);
        }
        // The grid-import switch icon is updated only while its row is visible; a hidden row keeps
        // its last icon.
        if (veta2000SettingInfo.getVeta2000().isShowAllowFromGridFunction()) {
            ll_allow_from_grid_function.setVisibility(View.VISIBLE);
            iv_allow_from_grid_switch.setImageResource(veta2000SettingInfo.getVeta2000().isImportFromGrid() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        } else {
            ll_allow_from_grid_function.setVisibility(View.GONE);
        }
        iv_ac_couple_switch.setImageResource(veta2000SettingInfo.getVeta2000().isAcCoupleEnable() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        tv_country_area_value.setText(veta2000SettingInfo.getVeta2000().getShowCountry());
        // Always-on follows the same pattern: the row is shown only when flagged, and only then is
        // the icon updated.
        if (veta2000SettingInfo.getVeta2000().isShowAlwaysOn()) {
            ll_always_on.setVisibility(View.VISIBLE);
            iv_always_on_switch.setImageResource(veta2000SettingInfo.getVeta2000().isAlwaysOnOpen() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        } else {
            ll_always_on.setVisibility(View.GONE);
        }
        iv_light_load_enable_switch.setImageResource(veta2000SettingInfo.getVeta2000().isLightLoadEnableOpen() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_eps_enable_switch.setImageResource(veta2000SettingInfo.getVeta2000().isEpsEnableEnable() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
    }

    /**
     * Sends the settings and version requests together under one progress dialog; both answers
     * arrive through the observers in initData, and each observer dismisses the dialog.
     */
    private void refresh() {
        Mydialog.Show(this);
        veta2000SettingViewModel.getVeta2000SettingInfo(deviceSn);
        veta2000UpdateViewModel.getVeta2000VersionInfo(deviceSn);
    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_setting;
    }
}
