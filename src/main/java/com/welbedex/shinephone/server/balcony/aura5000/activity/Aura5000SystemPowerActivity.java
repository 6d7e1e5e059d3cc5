/*
 * Shows and edits an Aura 5000 device's system power settings: Power Plus, maximum charge and
 * discharge power, and the system output mode and power. Server values load into local draft
 * fields, and the picker dialogs change only those drafts. The save button sends the drafts as a
 * chain of requests in which each success callback reads pending flags to pick the next step. The
 * chain runs Power Plus, then maximum charge/discharge power, then system output power, then a
 * sync of time-period power limits, and ends with a success toast and a reload. A separate Shelly
 * check decides whether smart self-use can be shown and kept as the output mode.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.aura5000.util.Aura5000PowerRangeHelper;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.dialog.SystemOutputPowerDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000SystemOutputPowerDialog;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * Aura 5000 系统功率配置页（Nexa2000 样式）。
 * 支持 Power Plus、最大充放电功率、系统输出功率（负载优先/智能自用），并带阈值确认。
 */
public class Aura5000SystemPowerActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra key written by start and read back in initData to get the device serial number.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    /**
     * 系统输出模式：0=负载优先，1=智能自用。
     */
    private static final int MODE_LOAD_FIRST = 0;
    private static final int MODE_SMART_SELF_USE = 1;

    /**
     * Serial number passed with every settings, save and Shelly request made by this screen.
     */
    private String deviceSn;
    /**
     * Set after a correct password in the unlock dialog and never cleared, so later Power Plus
     * toggles in the same activity instance skip the prompt.
     */
    private boolean isUnlock;

    private LinearLayout ll_system_power_card;
    private LinearLayout ll_power_plus;
    private LinearLayout ll_max_charge_power;
    private LinearLayout ll_max_discharge_power;
    private LinearLayout ll_system_output_power;
    private ImageView iv_power_plus_question;
    private ImageView iv_power_plus_switch;
    private ImageView iv_system_output_power_question;
    private TextView tv_max_charge_power_value;
    private TextView tv_max_discharge_power_value;
    private TextView tv_system_output_power_value;
    private TextView tv_save;

    private Aura5000SettingViewModel settingViewModel;
    private Aura5000WorkModeViewModel workModeViewModel;

    /**
     * Last successful server snapshot, null until the first load returns; most handlers return
     * early while it is null, and drafts are compared against it to find what to save.
     */
    private Aura5000SettingInfo settingInfo;

    /** 草稿 Power Plus，未保存前仅改本地状态和切换图标。 */
    private boolean draftPowerPlus;
    /** 草稿最大充电功率（W）。 */
    private int maxChargePower;
    /** 草稿最大放电/系统输出上限功率（W）。 */
    private int maxDischargePower;
    /**
     * 草稿输出模式：0=负载优先，1=智能自用。
     */
    private int outputMode;
    /** 草稿系统输出功率（W）。 */
    private int systemOutputPower;
    /** 是否检测到 Shelly，主要用于过滤展示 */
    private boolean haveShelly;

    /** 是否正在执行「保存全部」多步流程。 */
    private boolean isSavingAll;
    /** 保存 Power Plus 成功后是否再下发暂存的最大功率。 */
    private boolean pendingPowerPlusClamp;
    /**
     * Maximum power values copied at confirmSave; the Power Plus follow-up and the time-period
     * sync send these copies rather than the live drafts.
     */
    private int pendingMaxChargePower;
    private int pendingMaxDischargePower;
    /** 最大功率或 Power Plus 保存成功后需再下发系统输出功率。 */
    private boolean pendingSaveSystemOutputAfterMax;
    /**
     * Set when a load-first output draft exceeds the draft maximum discharge; after the max power
     * save the output is then sent as load first with pendingSystemOutputValue instead of the
     * draft.
     */
    private boolean pendingClampSystemOutputAfterMaxDischarge;
    private int pendingSystemOutputValue;
    /** 最大充放电成功后是否需要同步时段单/复充复放功率。 */
    private boolean pendingSyncTouAfterMaxPower;

    /**
     * Entry point; the serial number travels in the intent and is read back in initData.
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Aura5000SystemPowerActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_system_power;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // Both view models use NewInstanceFactory, so they need no-argument constructors.
        settingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Aura5000SettingViewModel.class);

        // Result pair holds the settings or, when loading fails, an error; only a null error
        // replaces settingInfo and resets all drafts through refreshUi.
        settingViewModel.getAura5000SettingLiveData().observe(this, new Observer<Pair<Aura5000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000SettingInfo, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    settingInfo = result.first;
                    refreshUi();
                } else {
                    T.toast(R.string.set_failed);
                }
            }
        });

        // The first element names the saved parameter and the second holds an error or null. The
        // checks run in order: three named successes feed the save chain, any other success during
        // save-all ends it, and everything left, every failure included, dismisses the loading
        // dialog and toasts the result.
        settingViewModel.getSetAura5000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                if ("max_charge_and_discharge_power".equals(typeAndErrorMsg.first) && typeAndErrorMsg.second == null) {
                    onMaxChargeAndDischargePowerSaved();
                    return;
                }
                if ("ac_couple_power_control".equals(typeAndErrorMsg.first) && typeAndErrorMsg.second == null) {
                    onPowerPlusSaved();
                    return;
                }
                // A system output success moves on to the time-period sync only when an earlier
                // Power Plus or max power step set the flag; a direct system output save leaves it
                // false and ends at the save-all branch.
                if ("system_out_put_power".equals(typeAndErrorMsg.first) && typeAndErrorMsg.second == null && pendingSyncTouAfterMaxPower) {
                    // 一键保存：最大功率 → 系统输出功率 → 时段 TOU
                    syncTouAfterMaxPowerChange();
                    return;
                }
                if (typeAndErrorMsg.second == null && isSavingAll) {
                    completeSaveSuccess();
                    return;
                }
                Mydialog.Dismiss();
                if (typeAndErrorMsg.second == null) {
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                    refresh();
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });

        workModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Aura5000WorkModeViewModel.class);
        workModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean haveShelly) {
                Mydialog.Dismiss();
                // A null answer counts as no Shelly.
                Aura5000SystemPowerActivity.this.haveShelly = Boolean.TRUE.equals(haveShelly);
                // Restores smart self-use only when the draft is still load first and the server
                // value is smart self-use, which covers settings that arrived before this answer
                // and were downgraded by refreshUi.
                if (Aura5000SystemPowerActivity.this.haveShelly && settingInfo != null && outputMode == MODE_LOAD_FIRST
                        && settingInfo.getAura5000().getSystemOutputMode() == MODE_SMART_SELF_USE) {
                    outputMode = MODE_SMART_SELF_USE;
                }
                refreshSystemOutputSummary();
            }
        });
        // Last step of the save chain, reached through syncTouAfterMaxPowerChange.
        workModeViewModel.getSyncTimePeriodLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                // Results are ignored unless this screen's save chain asked for the sync.
                if (!pendingSyncTouAfterMaxPower) {
                    return;
                }
                pendingSyncTouAfterMaxPower = false;
                Mydialog.Dismiss();
                if (result.second == null) {
                    completeSaveSuccess();
                } else {
                    // A failed sync ends save-all mode without reloading, so the drafts stay on
                    // screen.
                    isSavingAll = false;
                    Mydialog.Dismiss();
                    T.toast(result.second);
                }
            }
        });

        // Settings and Shelly requests are both sent here, and their answers may arrive in either
        // order.
        refresh();
        workModeViewModel.getHaveShelly(deviceSn);
    }

    @Override
    protected void initView() {
        super.initView();

        ll_system_power_card = findViewById(R.id.ll_system_power_card);
        ll_power_plus = findViewById(R.id.ll_power_plus);
        ll_max_charge_power = findViewById(R.id.ll_max_charge_power);
        ll_max_discharge_power = findViewById(R.id.ll_max_discharge_power);
        ll_system_output_power = findViewById(R.id.ll_system_output_power);
        iv_power_plus_question = findViewById(R.id.iv_power_plus_question);
        iv_power_plus_switch = findViewById(R.id.iv_power_plus_switch);
        iv_system_output_power_question = findViewById(R.id.iv_system_output_power_question);
        tv_max_charge_power_value = findViewById(R.id.tv_max_charge_power_value);
        tv_max_discharge_power_value = findViewById(R.id.tv_max_discharge_power_value);
        tv_system_output_power_value = findViewById(R.id.tv_system_output_power_value);
        tv_save = findViewById(R.id.tv_save);

        tv_save.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 26.0F));
        tv_save.setOnClickListener(this);
        ll_system_power_card.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8.0F));

        iv_power_plus_question.setOnClickListener(this);
        iv_power_plus_switch.setOnClickListener(this);
        iv_system_output_power_question.setOnClickListener(this);
        ll_max_charge_power.setOnClickListener(this);
        ll_max_discharge_power.setOnClickListener(this);
        ll_system_output_power.setOnClickListener(this);

        setTitleText(getString(R.string.system_power));
    }

    /**
     * The loading dialog shown here is dismissed by the settings observer whether the load
     * succeeds or fails.
     */
    private void refresh() {
        Mydialog.Show(this);
        settingViewModel.getAura5000SettingInfo(deviceSn);
    }

    private void refreshUi() {
        // Also guards against data arriving before initView has bound the views.
        if (settingInfo == null || tv_max_charge_power_value == null) {
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        draftPowerPlus = aura5000.isPowerPlus();
        outputMode = aura5000.getSystemOutputMode();
        // Smart self-use is shown as load first when no Shelly is detected. haveShelly stays false
        // until getHaveShelly answers. If the settings arrive first, the Shelly observer restores
        // smart self-use once a Shelly is reported.
        if (!haveShelly && outputMode == MODE_SMART_SELF_USE) {
            outputMode = MODE_LOAD_FIRST;
        }
        // The ranges depend on the draft Power Plus state, which was just taken from the server.
        int chargeRangeEnd = Aura5000PowerRangeHelper.getChargeRangeEnd(aura5000, draftPowerPlus);
        int dischargeRangeEnd = Aura5000PowerRangeHelper.getDischargeRangeEnd(aura5000, draftPowerPlus);
        maxChargePower = Aura5000PowerRangeHelper.clamp(aura5000.getMaxChargePower(), 0, chargeRangeEnd);
        maxDischargePower = Aura5000PowerRangeHelper.clamp(aura5000.getMaxSystemOutputPower(), 0, dischargeRangeEnd);
        // The clamp order matters: output is capped by the already clamped maximum discharge, so
        // with a discharge range end of 2000 W, server values of 2400 W and 2200 W both become
        // 2000 W.
        systemOutputPower = Aura5000PowerRangeHelper.clamp(aura5000.getSystemOutputPower(), 0, maxDischargePower);

        iv_power_plus_switch.setImageResource(draftPowerPlus ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        tv_max_charge_power_value.setText(formatPower(maxChargePower));
        tv_max_discharge_power_value.setText(formatPower(maxDischargePower));
        refreshSystemOutputSummary();
    }

    /**
     * 刷新系统输出功率摘要。
     */
    private void refreshSystemOutputSummary() {
        // Safe to call before the views exist, for example when the Shelly answer comes first.
        if (tv_system_output_power_value == null) {
            return;
        }
        // Smart self-use text appears only when a Shelly was detected; otherwise the summary shows
        // load first with the draft watts, such as 600.
        if (outputMode == MODE_SMART_SELF_USE && haveShelly) {
            tv_system_output_power_value.setText(R.string.smart_self_use);
            return;
        }
        tv_system_output_power_value.setText(getString(R.string.aura5000_system_output_power_summary,
                getString(R.string.load_first), systemOutputPower));
    }

    /**
     * Taps only open dialogs or change drafts; only the save button sends anything to the device.
     */
    @Override
    public void onClick(View view) {
        if (view == iv_power_plus_question) {
            IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.power_plus_function), getString(R.string.aura5000_power_plus_tip));
        } else if (view == iv_power_plus_switch) {
            setPowerPlus();
        } else if (view == iv_system_output_power_question) {
            IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.system_output_power), getString(R.string.system_output_power_tip));
        } else if (view == ll_max_charge_power) {
            showMaxChargePowerDialog();
        } else if (view == ll_max_discharge_power) {
            showMaxDischargePowerDialog();
        } else if (view == ll_system_output_power) {
            showSystemOutputPowerDialog();
        } else if (view == tv_save) {
            confirmSave();
        }
    }

    private void showMaxChargePowerDialog() {
        if (settingInfo == null) {
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        // The slider range end follows the draft Power Plus state, so toggling it before opening
        // the dialog changes the range.
        int maxValue = Aura5000PowerRangeHelper.getChargeRangeEnd(aura5000, draftPowerPlus);
        // The confirm threshold is passed only when the range reaches above it; otherwise 0 is
        // passed.
        int dangerThreshold = maxValue > Aura5000PowerRangeHelper.getChargeConfirmThreshold()
                ? Aura5000PowerRangeHelper.getChargeConfirmThreshold() : 0;
        // The confirm message resource is chosen from the current draft value, not the value being
        // picked.
        SystemOutputPowerDialog.show(getSupportFragmentManager(), getString(R.string.maximum_charge_power),
                maxChargePower, maxValue, Aura5000PowerRangeHelper.getChargeMarkerValues(maxValue),
                Aura5000PowerRangeHelper.getChargeMarkerColors(this),
                Aura5000PowerRangeHelper.getChargeZoneColors(this, maxValue),
                dangerThreshold, Aura5000PowerRangeHelper.getChargeConfirmMessageRes(maxChargePower, aura5000),
                new SystemOutputPowerDialog.OnValueSelectListener() {
                    @Override
                    public void onValueSelect(int value) {
                        applyLocalMaxChargePower(value);
                    }
                });
    }

    private void showMaxDischargePowerDialog() {
        if (settingInfo == null) {
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        int maxValue = Aura5000PowerRangeHelper.getDischargeRangeEnd(aura5000, draftPowerPlus);
        int[] markerValues = Aura5000PowerRangeHelper.getDischargeMarkerValues(maxValue);
        int[] markerColors = Aura5000PowerRangeHelper.getDischargeMarkerColors(this);
        int[] zoneColors = Aura5000PowerRangeHelper.getDischargeZoneColors(this, maxValue);
        // Picks the plain dialog overload when the range needs no zone confirmation, and the
        // overload with low and high thresholds and two zone messages otherwise.
        if (!Aura5000PowerRangeHelper.needDischargeZoneConfirm(maxValue)) {
            SystemOutputPowerDialog.show(getSupportFragmentManager(), getString(R.string.maximum_discharge_power),
                    maxDischargePower, maxValue, markerValues, markerColors, zoneColors,
                    new SystemOutputPowerDialog.OnValueSelectListener() {
                        @Override
                        public void onValueSelect(int value) {
                            applyLocalMaxDischargePower(value);
                        }
                    });
            return;
        }
        SystemOutputPowerDialog.show(getSupportFragmentManager(), getString(R.string.maximum_discharge_power),
                maxDischargePower, maxValue, markerValues, markerColors, zoneColors,
                Aura5000PowerRangeHelper.getDischargeLowConfirmThreshold(),
                Aura5000PowerRangeHelper.getDischargeHighConfirmThreshold(),
                Aura5000PowerRangeHelper.getDischargeZone2MessageRes(),
                Aura5000PowerRangeHelper.getDischargeZone3MessageRes(aura5000),
                new SystemOutputPowerDialog.OnValueSelectListener() {
                    @Override
                    public void onValueSelect(int value) {
                        applyLocalMaxDischargePower(value);
                    }
                });
    }

    private void showSystemOutputPowerDialog() {
        if (settingInfo == null) {
            return;
        }
        // The dialog's power cap is the draft maximum discharge, and the Shelly flag controls
        // whether smart self-use is offered.
        Nexa2000SystemOutputPowerDialog.show(getSupportFragmentManager(), systemOutputPower,
                outputMode, maxDischargePower,
                haveShelly,
                new Nexa2000SystemOutputPowerDialog.OnValueSelectListener() {
                    @Override
                    public void onValueSelect(int mode, int value) {
                        applyLocalSystemOutputPower(mode, value);
                    }
                });
    }

    private void applyLocalMaxChargePower(int value) {
        if (settingInfo == null) {
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        int maxValue = Aura5000PowerRangeHelper.getChargeRangeEnd(aura5000, draftPowerPlus);
        // If clamping leaves the draft unchanged, the label is not rewritten.
        int clamped = Aura5000PowerRangeHelper.clampUserMaxChargeOrDischargePower(value, maxValue);
        if (clamped == maxChargePower) {
            return;
        }
        maxChargePower = clamped;
        tv_max_charge_power_value.setText(formatPower(clamped));
    }

    private void applyLocalMaxDischargePower(int value) {
        if (settingInfo == null) {
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        int maxValue = Aura5000PowerRangeHelper.getDischargeRangeEnd(aura5000, draftPowerPlus);
        int clamped = Aura5000PowerRangeHelper.clampUserMaxChargeOrDischargePower(value, maxValue);
        if (clamped == maxDischargePower) {
            return;
        }
        maxDischargePower = clamped;
        // Lowering the cap pulls a load-first output down with it: with output at 1500 W and a new
        // cap of 1200 W, the output becomes 1200 W. Smart self-use is left alone because it saves
        // 0.
        if (outputMode == MODE_LOAD_FIRST && systemOutputPower > maxDischargePower) {
            systemOutputPower = maxDischargePower;
            refreshSystemOutputSummary();
        }
        tv_max_discharge_power_value.setText(formatPower(maxDischargePower));
    }

    /**
     * Runs after the Power Plus step succeeds; the flag checks pick the next step.
     */
    private void onPowerPlusSaved() {
        if (pendingPowerPlusClamp) {
            pendingPowerPlusClamp = false;
            // Sends the maximum powers copied at confirmSave and arms the time-period sync for the
            // end of the chain.
            pendingSyncTouAfterMaxPower = true;
            settingViewModel.setMaxChargeAndDischargePower(deviceSn,
                    pendingMaxChargePower, pendingMaxDischargePower);
            return;
        }
        if (pendingSaveSystemOutputAfterMax) {
            submitDraftSystemOutputPower(true);
            return;
        }
        // Power Plus was the only change, so the chain ends here without a time-period sync.
        if (isSavingAll) {
            completeSaveSuccess();
            return;
        }
        // Reached only when Power Plus was saved outside save-all mode.
        Mydialog.Dismiss();
        BalconySetSuccessMonitor.notifyBalconySetSuccess();
        T.toast(getString(R.string.successfully_set));
        refresh();
    }

    /**
     * Runs after the max power step succeeds; each branch ends by reaching the time-period sync.
     */
    private void onMaxChargeAndDischargePowerSaved() {
        if (pendingClampSystemOutputAfterMaxDischarge) {
            pendingClampSystemOutputAfterMaxDischarge = false;
            pendingSyncTouAfterMaxPower = true;
            // The clamped output is always sent as load first with the copied cap value.
            settingViewModel.setSystemOutputPower(deviceSn, MODE_LOAD_FIRST, pendingSystemOutputValue);
            return;
        }
        if (pendingSaveSystemOutputAfterMax) {
            submitDraftSystemOutputPower(true);
            return;
        }
        // With no system output step pending, the chain goes straight to the time-period sync.
        syncTouAfterMaxPowerChange();
    }

    /** 最大充放电成功后同步时段复充复放功率上限 */
    private void syncTouAfterMaxPowerChange() {
        // Set before the request so the sync observer accepts the answer.
        pendingSyncTouAfterMaxPower = true;
        // Uses the values copied at confirmSave, which are zero if no save has started yet.
        workModeViewModel.syncTimePeriodPowerLimits(deviceSn, pendingMaxChargePower, pendingMaxDischargePower);
    }

    /**
     * 负载优先 / 智能自用均只更新草稿，点「保存」统一调接口。
     */
    private void applyLocalSystemOutputPower(int mode, int value) {
        if (settingInfo == null) {
            return;
        }
        // Smart self-use always stores 0 W: picking mode 1 with 800 W stores mode 1 and 0.
        int saveValue = mode == MODE_SMART_SELF_USE ? 0 : value;
        // Picking the same mode and stored value changes nothing.
        if (outputMode == mode && systemOutputPower == saveValue) {
            return;
        }
        outputMode = mode;
        systemOutputPower = saveValue;
        refreshSystemOutputSummary();
    }

    private void setPowerPlus() {
        if (settingInfo == null) {
            return;
        }
        // Turning Power Plus on needs an extra confirmation first; turning it off goes straight to
        // the unlock step.
        if (!draftPowerPlus) {
            new OperationDialog.Builder()
                    .title(getString(R.string.hint))
                    .hint(getString(R.string.power_plus_function_hint_2, String.valueOf(2500)))
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean isConfirm) {
                            if (isConfirm) {
                                unlockAndSetPowerPlus();
                            }
                        }
                    })
                    .createDialog()
                    .show(getSupportFragmentManager(), OperationDialog.class.getName());
            return;
        }
        unlockAndSetPowerPlus();
    }

    private void unlockAndSetPowerPlus() {
        if (isUnlock) {
            applyDraftPowerPlusToggle();
            return;
        }
        new UnlockDialog(new UnlockDialog.UnlockListener() {
            @Override
            public void unlock(UnlockDialog dialog, String pw) {
                dialog.dismissAllowingStateLoss();
                // The input is compared with a fixed prefix plus a date-based part from
                // APPDateUtils; a wrong entry only shows a toast and leaves the draft as it was.
                if (("welbedex" + APPDateUtils.getPwdDate()).equals(pw)) {
                    isUnlock = true;
                    applyDraftPowerPlusToggle();
                } else {
                    T.toast(getString(R.string.password_error));
                }
            }
        }).show(getSupportFragmentManager(), UnlockDialog.class.getName());
    }

    private void applyDraftPowerPlusToggle() {
        if (settingInfo == null) {
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        // Flipping first means the new ranges below come from the new Power Plus state.
        draftPowerPlus = !draftPowerPlus;
        int chargeRangeEnd = Aura5000PowerRangeHelper.getChargeRangeEnd(aura5000, draftPowerPlus);
        int dischargeRangeEnd = Aura5000PowerRangeHelper.getDischargeRangeEnd(aura5000, draftPowerPlus);
        maxChargePower = Aura5000PowerRangeHelper.clamp(maxChargePower, 0, chargeRangeEnd);
        maxDischargePower = Aura5000PowerRangeHelper.clamp(maxDischargePower, 0, dischargeRangeEnd);
        // Output is clamped after the maximum discharge so it never ends above the new cap.
        systemOutputPower = Aura5000PowerRangeHelper.clamp(systemOutputPower, 0, maxDischargePower);
        iv_power_plus_switch.setImageResource(draftPowerPlus ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        tv_max_charge_power_value.setText(formatPower(maxChargePower));
        tv_max_discharge_power_value.setText(formatPower(maxDischargePower));
        refreshSystemOutputSummary();
    }

    /**
     * 判断是否有未同步到服务端的草稿修改。
     */
    private boolean hasUnsavedChanges() {
        if (settingInfo == null) {
            return false;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        if (draftPowerPlus != aura5000.isPowerPlus()) {
            return true;
        }
        int chargeRangeEnd = Aura5000PowerRangeHelper.getChargeRangeEnd(aura5000, draftPowerPlus);
        int dischargeRangeEnd = Aura5000PowerRangeHelper.getDischargeRangeEnd(aura5000, draftPowerPlus);
        int originCharge = Aura5000PowerRangeHelper.clamp(aura5000.getMaxChargePower(), 0, chargeRangeEnd);
        int originDischarge = Aura5000PowerRangeHelper.clamp(aura5000.getMaxSystemOutputPower(), 0, dischargeRangeEnd);
        if (maxChargePower != originCharge || maxDischargePower != originDischarge) {
            return true;
        }
        int originMode = aura5000.getSystemOutputMode();
        if (!haveShelly && originMode == MODE_SMART_SELF_USE) {
            originMode = MODE_LOAD_FIRST;
        }
        if (outputMode != originMode) {
            return true;
        }
        int originOutputPower = Aura5000PowerRangeHelper.clamp(aura5000.getSystemOutputPower(), 0, originDischarge);
        int savingValue = outputMode == MODE_SMART_SELF_USE ? 0 : systemOutputPower;
        return savingValue != originOutputPower;
    }

    /**
     * 顺序：Power Plus → 最大充电/放电功率 → 系统输出功率 → 时段 TOU。
     */
    private void confirmSave() {
        if (settingInfo == null) {
            return;
        }
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo.getAura5000();
        // Save-all mode makes a success with no further step end in completeSaveSuccess instead of
        // the generic branch.
        isSavingAll = true;
        // All chain flags are reset so a chain that was left unfinished cannot steer this one.
        pendingSaveSystemOutputAfterMax = false;
        pendingClampSystemOutputAfterMaxDischarge = false;
        pendingPowerPlusClamp = false;
        pendingSyncTouAfterMaxPower = false;
        // These copies are what the Power Plus follow-up and the time-period sync will send.
        pendingMaxChargePower = maxChargePower;
        pendingMaxDischargePower = maxDischargePower;

        // Server values are clamped with the draft Power Plus ranges, as in refreshUi, so
        // untouched drafts compare as equal.
        int chargeRangeEnd = Aura5000PowerRangeHelper.getChargeRangeEnd(aura5000, draftPowerPlus);
        int dischargeRangeEnd = Aura5000PowerRangeHelper.getDischargeRangeEnd(aura5000, draftPowerPlus);
        int originCharge = Aura5000PowerRangeHelper.clamp(aura5000.getMaxChargePower(), 0, chargeRangeEnd);
        int originDischarge = Aura5000PowerRangeHelper.clamp(aura5000.getMaxSystemOutputPower(), 0, dischargeRangeEnd);
        boolean powerPlusChanged = draftPowerPlus != aura5000.isPowerPlus();
        boolean draftMaxPowerChanged = maxChargePower != originCharge
                || maxDischargePower != originDischarge;
        boolean systemOutputChanged = isDraftSystemOutputChanged(aura5000, originDischarge);

        Mydialog.Show(this);

        if (powerPlusChanged) {
            // Power Plus waits for a follow-up only if a max power or output step is needed;
            // otherwise its success ends the chain at once.
            pendingPowerPlusClamp = draftMaxPowerChanged
                    || (outputMode == MODE_LOAD_FIRST && systemOutputPower > maxDischargePower)
                    || systemOutputChanged;
            // This check uses the same condition as the one above it.
            if (outputMode == MODE_LOAD_FIRST && systemOutputPower > maxDischargePower) {
                pendingClampSystemOutputAfterMaxDischarge = true;
                pendingSystemOutputValue = maxDischargePower;
            }
            // A clamped output replaces the draft output step, so only one system output request
            // is sent.
            if (!pendingClampSystemOutputAfterMaxDischarge && systemOutputChanged) {
                pendingSaveSystemOutputAfterMax = true;
            }
            // Power Plus is sent as the string "2" when on and "0" when off.
            settingViewModel.setAura5000Param(deviceSn, "ac_couple_power_control", draftPowerPlus ? "2" : "0");
            return;
        }
        // No Power Plus change, so the chain starts at the max power step with the same flag
        // rules.
        if (draftMaxPowerChanged) {
            if (outputMode == MODE_LOAD_FIRST && systemOutputPower > maxDischargePower) {
                pendingClampSystemOutputAfterMaxDischarge = true;
                pendingSystemOutputValue = maxDischargePower;
            }
            if (!pendingClampSystemOutputAfterMaxDischarge && systemOutputChanged) {
                pendingSaveSystemOutputAfterMax = true;
            }
            settingViewModel.setMaxChargeAndDischargePower(deviceSn, maxChargePower, maxDischargePower);
            return;
        }
        if (systemOutputChanged) {
            // Passing false leaves the time-period sync unarmed, so this save ends with the output
            // success and no sync.
            submitDraftSystemOutputPower(false);
            return;
        }
        // 无改动时仍下发当前最大功率，并串行同步
        pendingSaveSystemOutputAfterMax = true;
        settingViewModel.setMaxChargeAndDischargePower(deviceSn, maxChargePower, maxDischargePower);
    }

    /**
     * Applies the same downgrade of smart self-use without a Shelly as refreshUi, and compares
     * smart self-use as 0 W against the clamped server output.
     */
    private boolean isDraftSystemOutputChanged(Aura5000SettingInfo.Aura5000 aura5000, int originDischarge) {
        int originMode = aura5000.getSystemOutputMode();
        if (!haveShelly && originMode == MODE_SMART_SELF_USE) {
            originMode = MODE_LOAD_FIRST;
        }
        if (outputMode != originMode) {
            return true;
        }
        int originOutputPower = Aura5000PowerRangeHelper.clamp(aura5000.getSystemOutputPower(), 0, originDischarge);
        int savingValue = outputMode == MODE_SMART_SELF_USE ? 0 : systemOutputPower;
        return savingValue != originOutputPower;
    }

    /**
     * When called from the chain it clears the output flag and arms the time-period sync; a direct
     * call does neither.
     */
    private void submitDraftSystemOutputPower(boolean fromPowerPlusOrMaxChain) {
        // Smart self-use is sent as 0 W whatever the stored draft holds.
        int savingValue = outputMode == MODE_SMART_SELF_USE ? 0 : systemOutputPower;
        if (fromPowerPlusOrMaxChain) {
            pendingSaveSystemOutputAfterMax = false;
            pendingSyncTouAfterMaxPower = true;
        }
        settingViewModel.setSystemOutputPower(deviceSn, outputMode, savingValue);
    }

    /**
     * The reload replaces every draft with fresh server values.
     */
    private void completeSaveSuccess() {
        isSavingAll = false;
        pendingSaveSystemOutputAfterMax = false;
        Mydialog.Dismiss();
        BalconySetSuccessMonitor.notifyBalconySetSuccess();
        T.toast(getString(R.string.successfully_set));
        refresh();
    }

    private void showConfirmDialog(int messageRes, final Runnable onConfirm) {
        new OperationDialog.Builder()
                .title(getString(R.string.hint))
                .hint(getString(messageRes))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm && onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * Appends the unit to the raw watt value, so 1500 shows as 1500W.
     */
    private String formatPower(int value) {
        return value + "W";
    }
}
