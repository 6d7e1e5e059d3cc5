/*
 * Shows and edits the settings of one smart plug, identified by the serial passed in the launch
 * intent. initData attaches observers to two view models and then calls refresh, which loads the
 * device info and the version info; refreshUi stores the info in groplugInfo, and onClick ignores
 * every tap until it is non-null. Edits to the overload limit, nickname and plant first change the
 * local model and label, then send one parameter through setGroplugParam, whose shared observer
 * toasts the outcome. A firmware-version tap sets isClickVersion, so the next version result opens
 * the upgrade-progress path or the version screen.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.EditNickNameDialog;
import com.welbedex.shinephone.server.balcony.dialog.InputTextDialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugInfo;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugVersionInfo;
import com.welbedex.shinephone.server.balcony.plug.monitor.DeleteGroplugSuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.monitor.GroplugUpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugUpdateViewModel;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

/**
 * 智能插座-设置
 *
 */
public class GroplugSettingActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * Intent extra holding the plug serial; start writes it and initData reads it back into
     * deviceSn.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    /**
     * The serial is the only input this screen gets; every other value shown is fetched from the
     * view models.
     */
    public static void start(Context context, String groplugSn) {
        Intent intent = new Intent(context, GroplugSettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, groplugSn);
        context.startActivity(intent);
    }

    private String deviceSn;
    /**
     * Last device info delivered by the info observer; null until the first successful load. The
     * edit dialogs change this object in place before the server confirms.
     */
    private GroplugInfo groplugInfo;
    private TextView tv_overload_protection;
    private TextView tv_device_nick_name;
    private TextView tv_firmware_version;
    private TextView tv_sn;
    private TextView tv_unbind_and_delete;
    private TextView tv_plant_name;
    private TextView tv_model;
    private LinearLayout ll_overload_protection;
    private LinearLayout ll_device_nick_name;
    private LinearLayout ll_function;
    private LinearLayout ll_general;
    private LinearLayout ll_firmware_version;
    private LinearLayout ll_plant;
    private LinearLayout ll_pv_linkage;
    private TextView tv_associative_device_sn;
    private View view_new_version;

    private GroplugViewModel groplugViewModel;
    private GroplugUpdateViewModel groplugUpdateViewModel;
    /**
     * Parameter types sent with setGroplugParam; the set-param observer compares the returned type
     * with the nickname and plant types to pick a follow-up action.
     */
    private static final String PARAMS_TYPE_MAX_LIMIT_POWER = "max_limit_power";
    private static final String PARAMS_TYPE_UPDATE_NICKNAME = "updateGroPlugAlias";
    private static final String PARAMS_TYPE_ASSOCIATIVE_TO_PLANT = "bindPlant";
    /**
     * True only between a firmware-version tap and the next version-info result. It is cleared
     * after any result, success or error, so the version fetch started by refresh only updates the
     * red dot.
     */
    private boolean isClickVersion;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        deviceSn = intent.getStringExtra(KEY_DEVICE_SN);
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        groplugViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugViewModel.class);
        groplugViewModel.getGroplugInfoLiveData().observe(this, new Observer<Pair<GroplugInfo, String>>() {
            @Override
            public void onChanged(Pair<GroplugInfo, String> result) {
                // On an error only the loading dialog is closed and the labels keep their previous
                // values.
                Mydialog.Dismiss();
                String errMsg = result.second;
                if (errMsg == null) {
                    refreshUi(result.first);
                }
            }
        });
        // The pair holds the parameter type and an error message that is null on success. A
        // nickname change is broadcast to other screens. A plant change reloads everything, so the
        // plant name comes back from the server.
        // A value already held before registering belongs to an earlier instance and is ignored.
        final Pair<String, String> heldSetParamResult = groplugViewModel.getSetParamLiveData().getValue();
        groplugViewModel.getSetParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                // Reference comparison, so a later result with equal contents but a new Pair
                // object is still handled.
                if (typeAndErrorMsg == heldSetParamResult) {
                    return;
                }
                Mydialog.Dismiss();
                if (typeAndErrorMsg.second == null) {
                    if (typeAndErrorMsg.first.equals(PARAMS_TYPE_UPDATE_NICKNAME)) {
                        BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    } else if (typeAndErrorMsg.first.equals(PARAMS_TYPE_ASSOCIATIVE_TO_PLANT)) {
                        refresh();
                    }
                    // The success toast appears for all three types, including the overload limit,
                    // which has no extra follow-up.
                    T.toast(getString(R.string.successfully_set));
                } else {
                    // The view model's error text is shown as is; the label keeps the value
                    // written before the request until the next reload.
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });
        groplugViewModel.getDeleteGroplugLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    // The screen closes first, then DeleteGroplugSuccessMonitor broadcasts the
                    // deletion.
                    finish();
                    DeleteGroplugSuccessMonitor.notifyDeleteGroplugSuccess();
                } else {
                    T.toast(errorMsg);
                }
            }
        });
        groplugUpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugUpdateViewModel.class);
        groplugUpdateViewModel.getGroplugVersionInfoLiveData().observe(this, new Observer<Pair<GroplugVersionInfo, String>>() {
            @Override
            public void onChanged(Pair<GroplugVersionInfo, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    GroplugVersionInfo versionInfo = result.first;
                    // The red dot follows every successful version result, whether it came from
                    // refresh or from a tap.
                    view_new_version.setVisibility(versionInfo.hasNewVersion() ? View.VISIBLE : View.GONE);
                    // Only a tap leads on: with a new version the loading dialog stays up and
                    // upgrade progress is fetched, handled by the progress observer below;
                    // otherwise the version info screen opens.
                    if (isClickVersion) {
                        if (versionInfo.hasNewVersion()) {
                            Mydialog.Show(GroplugSettingActivity.this);
                            groplugUpdateViewModel.fetchUpdateProgress(deviceSn);
                        } else {
                            GroplugVersionInfoActivity.start(GroplugSettingActivity.this, deviceSn);
                        }
                    }
                }
                // Reset outside the success branch, so a failed fetch cannot leave the flag set
                // for a later background refresh.
                isClickVersion = false;
            }
        });
        // Same guard as for set-param: a progress value held before registering is skipped.
        final Pair<Integer, String> heldUpdateProgress = groplugUpdateViewModel.getGroplugUpdateProgressLiveData().getValue();
        groplugUpdateViewModel.getGroplugUpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                if (result == heldUpdateProgress) {
                    return;
                }
                Mydialog.Dismiss();
                if (result.second == null) {
                    // Uses the version info the update view model kept from the preceding version
                    // fetch; if it is null, no screen opens.
                    GroplugVersionInfo groplugVersionInfo = groplugUpdateViewModel.getVersionInfo();
                    if (groplugVersionInfo != null) {
                        GroplugUpgradeProgressActivity.start(GroplugSettingActivity.this, deviceSn, groplugVersionInfo);
                    }
                } else {
                    // A progress error falls back to the version info screen instead of the
                    // upgrade screen.
                    GroplugVersionInfoActivity.start(GroplugSettingActivity.this, deviceSn);
                }
            }
        });
        // Loading starts only after all observers are attached.
        refresh();
        initMonitor();
    }

    private void initMonitor() {
        // The callback is tied to this activity's lifecycle; after an upgrade the whole screen
        // reloads so the new firmware version and red dot are shown.
        GroplugUpgradeSuccessfulMonitor.watch(getLifecycle(), new GroplugUpgradeSuccessfulMonitor.GroplugUpgradeSuccessCallback() {
            @Override
            public void groplugUpgradeSuccess(String newVersion) {
                refresh();
            }
        });
    }

    private void refreshUi(GroplugInfo groplugInfo) {
        // Assigned before the null check, so a null result also clears the field and onClick then
        // ignores taps.
        this.groplugInfo = groplugInfo;
        if (groplugInfo == null) {
            return;
        }
        tv_plant_name.setText(groplugInfo.getPlantName());
        tv_device_nick_name.setText(groplugInfo.getNickName());
        tv_firmware_version.setText(groplugInfo.getDatalogVersion());
        tv_model.setText(groplugInfo.getModel());
        // The limit text gets a watt suffix, e.g. "800" is shown as "800W".
        tv_overload_protection.setText(String.format("%sW", groplugInfo.getMax_limit_powerText()));

        List<GroplugInfo.Ammeter> ammeterList = groplugInfo.getAmmeterList();
        // The PV linkage row appears only when the device reports at least one ammeter.
        if (ammeterList == null || ammeterList.isEmpty()) {
            ll_pv_linkage.setVisibility(View.GONE);
        } else {
            ll_pv_linkage.setVisibility(View.VISIBLE);
        }
        String associativeDeviceSn = groplugInfo.getAssociativeDeviceSn();
        // A null or empty serial shows the not-associated text instead of a blank.
        if (TextUtils.isEmpty(associativeDeviceSn)) {
            tv_associative_device_sn.setText(R.string.not_associative);
        } else {
            tv_associative_device_sn.setText(associativeDeviceSn);
        }
    }

    /**
     * Shows one loading dialog and starts two independent requests, answered by the info observer
     * and the version observer; isClickVersion is false here, so the version result only updates
     * the red dot.
     */
    private void refresh() {
        Mydialog.Show(this);
        groplugViewModel.getGroplugInfo(deviceSn);
        groplugUpdateViewModel.getGroplugVersionInfo(deviceSn);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_overload_protection = findViewById(R.id.tv_overload_protection);
        tv_device_nick_name = findViewById(R.id.tv_device_nick_name);
        tv_firmware_version = findViewById(R.id.tv_firmware_version);
        tv_sn = findViewById(R.id.tv_sn);
        tv_unbind_and_delete = findViewById(R.id.tv_unbind_and_delete);
        ll_overload_protection = findViewById(R.id.ll_overload_protection);
        ll_device_nick_name = findViewById(R.id.ll_device_nick_name);
        ll_function = findViewById(R.id.ll_function);
        ll_general = findViewById(R.id.ll_general);
        tv_model = findViewById(R.id.tv_model);
        view_new_version = findViewById(R.id.view_new_version);
        ll_firmware_version = findViewById(R.id.ll_firmware_version);
        tv_plant_name = findViewById(R.id.tv_plant_name);
        ll_plant = findViewById(R.id.ll_plant);
        ll_pv_linkage = findViewById(R.id.ll_pv_linkage);
        tv_associative_device_sn = findViewById(R.id.tv_associative_device_sn);

        ll_overload_protection.setOnClickListener(this);
        ll_device_nick_name.setOnClickListener(this);
        tv_unbind_and_delete.setOnClickListener(this);
        ll_firmware_version.setOnClickListener(this);
        ll_plant.setOnClickListener(this);
        ll_pv_linkage.setOnClickListener(this);
        setTitleText(getString(R.string.m297设置_ios));

        ll_function.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        ll_general.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8));
        tv_unbind_and_delete.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12));
        view_new_version.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_F5222D), 6));

        tv_sn.setText(deviceSn);
    }

    @Override
    public void onClick(View v) {
        // Every branch is blocked until the first load succeeds, including the firmware and PV
        // linkage rows, which don't read groplugInfo.
        if (groplugInfo == null) {
            return;
        }
        if (v == ll_overload_protection) {// 过载保护
            showInputOverloadProtectionDialog();
        } else if (v == ll_device_nick_name) {// 修改昵称
            showEditNickNameDialog();
        } else if (v == tv_unbind_and_delete) {// 解绑并删除
            unbind();
        } else if (v == ll_firmware_version) {// 固件版本
            // The flag must be set before the request so the version observer sees it when the
            // result arrives.
            Mydialog.Show(this);
            isClickVersion = true;
            groplugUpdateViewModel.getGroplugVersionInfo(deviceSn);
        } else if (v == ll_plant) {// 关联电站
            selectPlant(groplugInfo);
        } else if (v == ll_pv_linkage) {// 光伏联动
            GroplugPvLinkageActivity.start(this, deviceSn);
        }
    }

    private void showInputOverloadProtectionDialog() {
        // The 1 to 3680 W bounds and the current limit are passed to the dialog as strings.
        InputTextDialog.Builder builder = new InputTextDialog.Builder()
                .title(getString(R.string.overload_protection))
                .startRange("1")
                .endRange("3680")
                .inputType(0)
                .unit("W")
                .value(groplugInfo.getMax_limit_powerText())
                .listener(new InputTextDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(String value) {
                        try {
                            // A value that doesn't parse as an integer leaves the local limit
                            // unchanged, but the raw text is still sent, e.g. "abc" keeps the old
                            // label and sends "abc".
                            groplugInfo.setMax_limit_power(Integer.parseInt(value));
                        } catch (Exception ignore) {
                        }
                        tv_overload_protection.setText(String.format("%sW", groplugInfo.getMax_limit_powerText()));
                        Mydialog.Show(GroplugSettingActivity.this);
                        groplugViewModel.setGroplugParam(deviceSn, PARAMS_TYPE_MAX_LIMIT_POWER, value);
                    }
                });
        builder.createDialog().show(getSupportFragmentManager(), InputTextDialog.class.getName());
    }

    private void unbind() {
        // The dialog title is built from the format resource and the current nickname.
        String confirmDeleteFormat = getString(R.string.confirm_delete_format, groplugInfo.getNickName());
        OperationBottomV2Dialog.Builder builder = new OperationBottomV2Dialog.Builder()
                .title(confirmDeleteFormat)
                .hint(getString(R.string.delete_groplug_tip))
                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        // Cancel does nothing; confirm shows the loading dialog and the result
                        // goes to the delete observer.
                        if (isConfirm) {
                            Mydialog.Show(GroplugSettingActivity.this);
                            groplugViewModel.deleteGroplug(deviceSn);
                        }
                    }
                });
        builder.createDialog().show(getSupportFragmentManager(), OperationBottomV2Dialog.class.getName());
    }

    private void showEditNickNameDialog() {
        // Captured so an unchanged name sends no request; the comparison in the callback is exact
        // and case-sensitive.
        final String nickName = groplugInfo.getNickName();
        EditNickNameDialog.show(getSupportFragmentManager(), nickName, new EditNickNameDialog.OnNameChangeListener() {
            @Override
            public void onNameChange(String name) {
                if (!name.equals(nickName)) {
                    groplugInfo.setNickName(name);
                    tv_device_nick_name.setText(name);
                    Mydialog.Show(GroplugSettingActivity.this);
                    groplugViewModel.setGroplugParam(deviceSn, PARAMS_TYPE_UPDATE_NICKNAME, name);
                }
            }
        });
    }

    private void selectPlant(final GroplugInfo groplugInfo) {
        // One picker entry is built per plant in the same order, so the picked position indexes
        // both plantNames and plantList.
        final GroplugInfo.Plant[] plantList = groplugInfo.getPlantList();
        String[] plantNames = new String[plantList.length];
        // If no plant id matches the current one the picker opens on index 0; if several match,
        // the last one wins.
        int selectedIndex = 0;
        for (int i = 0, length = plantList.length; i < length; i++) {
            GroplugInfo.Plant plant = plantList[i];
            plantNames[i] = plant.getPlantName();
            if (plant.getPlantId().equals(groplugInfo.getPlantId())) {
                selectedIndex = i;
            }
        }

        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.associated_power_plant), plantNames, selectedIndex, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int pos) {
                // The id comes from plantList at the picked position, while the label uses the
                // text the picker returned.
                String selectPlantId = plantList[pos].getPlantId();
                groplugInfo.setPlantId(selectPlantId);
                tv_plant_name.setText(text);
                // 关联电站
                Mydialog.Show(GroplugSettingActivity.this);
                // On success the set-param observer calls refresh, which reloads the plant name
                // from the server.
                groplugViewModel.setGroplugParam(deviceSn, PARAMS_TYPE_ASSOCIATIVE_TO_PLANT, selectPlantId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groplug_setting;
    }
}
