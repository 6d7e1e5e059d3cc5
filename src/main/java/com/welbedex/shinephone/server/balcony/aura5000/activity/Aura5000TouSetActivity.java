/*
 * Edits one time-of-use period for a device: the start and end time, the repeat days, the work
 * mode (load first, battery first or smart self-use) and the discharge and charge power limits.
 * The period, serial number and power ceilings arrive as intent extras; every edit is written
 * straight into the shared timePeriod object, and show() redraws the screen from it. When either
 * ceiling is missing, the view model loads the period data, and its observer refreshes the screen
 * with the ceilings it reports. The confirm button sends the whole period through the view model,
 * and the result observer either closes the screen or reports the error.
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
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000TimePeriod;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.server.balcony.dialog.WorkModeRepeatSelectDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.view.TextSeekBar;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

/**
 * Aura5000 TOU时段设置
 */

public class Aura5000TouSetActivity extends BaseBalconyActivity implements View.OnClickListener {


    /**
     * Intent extra keys; start() writes them and initData() reads them back, so both must use the
     * same constants.
     */
    private static final String KEY_TIME_PERIOD = "key_time_period";
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_MAX_SYSTEM_OUTPUT_POWER = "key_max_system_output_power";
    private static final String KEY_MAX_CHARGE_POWER = "key_max_charge_power";
    private LinearLayout ll_time_period;
    private LinearLayout ll_load_first;
    private LinearLayout ll_battery_first;
    private TextView tv_time_period;
    private ImageView iv_load_select;
    private ImageView iv_battery_select;
    private TextSeekBar tsk_system_output_power;
    private ImageView iv_load_question;
    private ImageView iv_battery_question;
    private TextView tv_time_period_error_tipe;
    private LinearLayout ll_smart_self_use;
    private ImageView iv_smart_self_use_question;
    private ImageView iv_smart_self_use_select;
    private LinearLayout ll_repeatable;
    private TextView tv_repeatable;
    private LinearLayout ll_head;
    /**
     * Mutable copy of the period from the intent; all edits go into it, and it is the object sent
     * on confirm.
     */
    private Aura5000TimePeriod timePeriod;
    private Aura5000WorkModeViewModel aura5000WorkModeViewModel;
    private String deviceSn;
    /**
     * Power ceilings from the intent; a value of 0 or less means unknown, and the ceiling is then
     * taken from the view model or falls back to 800.
     */
    private int maxSystemOutputPower;
    private int maxChargePower;
    /**
     * Last slider values, mirrored into timePeriod on every change and whenever show() clamps a
     * value.
     */
    private int dischargePowerValue;
    private int chargePowerValue;
    private TextSeekBar tsk_charge_power;


    /**
     * maxSystemOutputPower and maxChargePower may be passed as 0; the screen then queries the view
     * model for the ceilings instead.
     */
    public static void start(Context context, String deviceSn, Aura5000TimePeriod timePeriod,
                             int maxSystemOutputPower, int maxChargePower) {
        Intent intent = new Intent(context, Aura5000TouSetActivity.class);
        intent.putExtra(KEY_TIME_PERIOD, timePeriod);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_MAX_SYSTEM_OUTPUT_POWER, maxSystemOutputPower);
        intent.putExtra(KEY_MAX_CHARGE_POWER, maxChargePower);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_tou_set;
    }

    @Override
    protected void initData() {
        timePeriod = (Aura5000TimePeriod) getIntent().getSerializableExtra(KEY_TIME_PERIOD);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        maxSystemOutputPower = getIntent().getIntExtra(KEY_MAX_SYSTEM_OUTPUT_POWER, 0);
        maxChargePower = getIntent().getIntExtra(KEY_MAX_CHARGE_POWER, 0);
        // Seeds the slider mirrors from the incoming period; show() may lower them later to fit
        // the ceilings.
        dischargePowerValue = timePeriod.getDischargePower();
        chargePowerValue = timePeriod.getChargePower();

        // NewInstanceFactory gives an activity-scoped view model, so the observers below survive
        // configuration changes together with it.
        aura5000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000WorkModeViewModel.class);

        // Asks the view model for the period data only when a ceiling is unknown; with both extras
        // above zero, the limits come straight from the intent.
        if (maxSystemOutputPower <= 0 || maxChargePower <= 0) {
            aura5000WorkModeViewModel.getTimePeriodLiveData().observe(this, kv -> {
                if (kv == null || kv.first == null) {
                    return;
                }
                maxSystemOutputPower = aura5000WorkModeViewModel.getMaxSystemOutputPower();
                maxChargePower = aura5000WorkModeViewModel.getMaxChargePower();
                // The slider views may not be bound yet when this fires; initView() calls show()
                // itself, so skipping the redraw here loses nothing.
                if (tsk_system_output_power != null) {
                    show();
                }
            });

            aura5000WorkModeViewModel.getAura5000TimePeriod(deviceSn);
        }

        // Result of the confirm request: null means success, an empty string means the time range
        // was rejected, "515" opens the meter-offline hint, and any other text is shown as a
        // toast.
        aura5000WorkModeViewModel.getSetTimePeriodLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    // Notifies listeners of the successful change before the screen closes, so
                    // earlier screens can reload.
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                    finish();
                } else if (errorMsg.isEmpty()) {
                    showTimeError();
                } else if ("515".equals(errorMsg)) {
                    //智能表离线
                    new HintDialogV2.Builder()
                            .hint(getString(R.string.meter_offline_hint))
                            .confirmText(getString(R.string.close))
                            .createDialog()
                            .show(getSupportFragmentManager(), HintDialogV2.class.getName());
                } else {
                    T.toast(errorMsg);
                }
            }
        });
        // The loading dialog opened at the end of initData() is closed here; the Boolean decides
        // whether the smart self-use row is visible.
        aura5000WorkModeViewModel.getIsHaveShellyLiveData()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean haveShelly) {
                        Mydialog.Dismiss();
                        ll_smart_self_use.setVisibility(haveShelly ? View.VISIBLE : View.GONE);
                    }
                });
        // The loading dialog is shown before the request so the user cannot edit until the
        // availability answer arrives.
        Mydialog.Show(this);
        aura5000WorkModeViewModel.getHaveShelly(deviceSn);
    }

    /**
     * Only turns the error tip text red; nothing in this class turns it back after a later valid
     * edit.
     */
    private void showTimeError() {
        tv_time_period_error_tipe.setTextColor(getResources().getColor(android.R.color.holo_red_light));
    }

    @Override
    protected void initView() {
        super.initView();
        ll_time_period = findViewById(R.id.ll_time_period);
        ll_load_first = findViewById(R.id.ll_load_first);
        ll_battery_first = findViewById(R.id.ll_battery_first);
        tv_time_period = findViewById(R.id.tv_time_period);
        iv_load_select = findViewById(R.id.iv_load_select);
        iv_battery_select = findViewById(R.id.iv_battery_select);
        tsk_system_output_power = findViewById(R.id.tsk_system_output_power);
        iv_load_question = findViewById(R.id.iv_load_question);
        iv_battery_question = findViewById(R.id.iv_battery_question);
        tv_time_period_error_tipe = findViewById(R.id.tv_time_period_error_tipe);
        ll_smart_self_use = findViewById(R.id.ll_smart_self_use);
        iv_smart_self_use_question = findViewById(R.id.iv_smart_self_use_question);
        iv_smart_self_use_select = findViewById(R.id.iv_smart_self_use_select);
        ll_repeatable = findViewById(R.id.ll_repeatable);
        tv_repeatable = findViewById(R.id.tv_repeatable);
        ll_head = findViewById(R.id.ll_head);
        tsk_charge_power = findViewById(R.id.tsk_charge_power);
        // Gives each card a white background with corner radius 12.
        ll_head.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_load_first.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_battery_first.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_smart_self_use.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));

        ll_time_period.setOnClickListener(this);
        iv_load_select.setOnClickListener(this);
        iv_battery_select.setOnClickListener(this);
        iv_battery_question.setOnClickListener(this);
        iv_load_question.setOnClickListener(this);
        iv_smart_self_use_question.setOnClickListener(this);
        iv_smart_self_use_select.setOnClickListener(this);
        ll_repeatable.setOnClickListener(this);

        // Confirm first checks that the end time is after the start time; an invalid range only
        // shows the error and sends nothing.
        setRightText(getString(R.string.mYes_ios), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timePeriod.isEndTimeGreatStartTime()) {
                    showTimeError();
                    return;
                }
                Mydialog.Show(Aura5000TouSetActivity.this);
                aura5000WorkModeViewModel.setTimePeriod(deviceSn, timePeriod);
            }
        });
        // Dragging the output-power slider stores the value and selects load-first mode (mode 0)
        // through the load icon's click handler.
        tsk_system_output_power.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                dischargePowerValue = value;
                timePeriod.setDischargePower(dischargePowerValue);
                iv_load_select.performClick(); //自动选中
            }
        });
        // Dragging the charge slider stores the value and selects battery-first mode (mode 1) in
        // the same way.
        tsk_charge_power.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                chargePowerValue = value;
                timePeriod.setChargePower(chargePowerValue);
                iv_battery_select.performClick(); //自动选中
            }
        });
        setTitleText(getString(R.string.tou_mode));
        show();
    }

    /**
     * Redraws the whole screen from timePeriod; it runs once from initView() and again whenever
     * the view model reports ceilings.
     */
    private void show() {
        tv_time_period.setHint(timePeriod.getDefaultTimePeriodText());
        tv_time_period.setText(timePeriod.getTimePeriodText());
        showSelectMode();



        // Caps the discharge slider at the resolved ceiling and clamps the stored power to it. For
        // example, a stored 1000 with a limit of 800 sets the slider and timePeriod to 800.
        int draftPower = resolveMaxDischargePowerLimit();
        int mdPower = draftPower;
        tsk_system_output_power.setRangeEnd(mdPower);
        int finalPower = Math.min(timePeriod.getDischargePower(), mdPower);
        tsk_system_output_power.setValue(finalPower);
        dischargePowerValue = finalPower;
        timePeriod.setDischargePower(finalPower);


        // Same clamping for charge: a stored 500 under a limit of 1200 stays 500, and only the
        // slider range changes.
        int allowedChargeMax = resolveMaxChargePowerLimit();
        tsk_charge_power.setRangeEnd(allowedChargeMax);
        int computedCharge = Math.min(timePeriod.getChargePower(), allowedChargeMax);
        tsk_charge_power.setValue(computedCharge);
        chargePowerValue = computedCharge;
        timePeriod.setChargePower(computedCharge);
        tv_repeatable.setHint(timePeriod.getDefaultRepeatText());
        tv_repeatable.setText(timePeriod.getRepeatText());
    }

    /**
     * Resolution order: the intent extra if above 0, then the view model's value if above 0, else
     * 800. For example, extra 0 and view model 600 give 600.
     */
    private int resolveMaxDischargePowerLimit() {
        int limit = 800;
        if (maxSystemOutputPower > 0) {
            limit = maxSystemOutputPower;
        } else {
            int resolved = aura5000WorkModeViewModel.getMaxSystemOutputPower();
            if (resolved > 0) {
                limit = resolved;
            }
        }
        return limit;
    }

    /**
     * Same resolution order as the discharge limit, using the charge ceilings.
     */
    private int resolveMaxChargePowerLimit() {
        int limit = 800;
        if (maxChargePower > 0) {
            limit = maxChargePower;
        } else {
            int resolved = aura5000WorkModeViewModel.getMaxChargePower();
            if (resolved > 0) {
                limit = resolved;
            }
        }
        return limit;
    }


    // 0: 负载优先, 1: 电池优先, 2: 智能自用
    private void showSelectMode() {
        // Exactly one icon shows as selected for modes 0, 1 and 2; any other value leaves the
        // icons as they were.
        int selectWorkMode = timePeriod.getSelectWorkMode();
        if (selectWorkMode == 0) {
            iv_load_select.setImageResource(R.drawable.ic_select_2);
            iv_battery_select.setImageResource(R.drawable.ic_unselect_2);
            iv_smart_self_use_select.setImageResource(R.drawable.ic_unselect_2);
        } else if (selectWorkMode == 1) {
            iv_load_select.setImageResource(R.drawable.ic_unselect_2);
            iv_battery_select.setImageResource(R.drawable.ic_select_2);
            iv_smart_self_use_select.setImageResource(R.drawable.ic_unselect_2);
        } else if (selectWorkMode == 2) {
            iv_load_select.setImageResource(R.drawable.ic_unselect_2);
            iv_battery_select.setImageResource(R.drawable.ic_unselect_2);
            iv_smart_self_use_select.setImageResource(R.drawable.ic_select_2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ll_time_period) {
            showTimePeriodPickerDialog();
        } else if (v == iv_load_select) {
            // Each select icon changes the mode and redraws only when that mode is not already
            // active, so the automatic clicks from the sliders are harmless when repeated.
            if (timePeriod.getSelectWorkMode() != 0) {
                timePeriod.setSelectWorkMode(0);
                showSelectMode();
            }
        } else if (v == iv_battery_select) {
            if (timePeriod.getSelectWorkMode() != 1) {
                timePeriod.setSelectWorkMode(1);
                showSelectMode();
            }
        } else if (v == iv_battery_question) {
            showHint(getString(R.string.battery_first_mode), getString(R.string.aura5000_battery_first_mode_tip));
        } else if (v == iv_load_question) {
            showHint(getString(R.string.load_first_mode), getString(R.string.aura5000_load_first_mode_tip));
        } else if (v == iv_smart_self_use_question) {
            showHint(getString(R.string.smart_ct), getString(R.string.nexa2000_smart_self_use_tip));
        } else if (v == iv_smart_self_use_select) {
            if (timePeriod.getSelectWorkMode() != 2) {
                timePeriod.setSelectWorkMode(2);
                showSelectMode();
            }
        } else if (v == ll_repeatable) {
            // Opens the dialog with the current repeat list; the chosen list replaces the stored
            // one, and the label is rebuilt from it.
            WorkModeRepeatSelectDialog.show(getSupportFragmentManager(), timePeriod.getRepeatList(), new WorkModeRepeatSelectDialog.OnSelectRepeatValuesListener() {
                @Override
                public void onSelect(List<String> strings) {
                    timePeriod.setRepeatList(strings);
                    tv_repeatable.setText(timePeriod.getRepeatText());
                }
            });
        }
    }


    private void showHint(String title, String hint) {
        showIKnowDialog(title, hint);
    }

    private void showIKnowDialog(String title, String hint) {
        IKnowDialog2.show(getSupportFragmentManager(), title, hint);
    }


    /**
     * Pre-fills the picker with the period's display times and unboxes each Pair component into an
     * int.
     */
    private void showTimePeriodPickerDialog() {
        Pair<Integer, Integer> startTime = timePeriod.getShowStartTime();
        Pair<Integer, Integer> endTime = timePeriod.getShowEndTime();

        int hour = startTime.first;
        int minute = startTime.second;
        int hour1 = endTime.first;
        int minute1 = endTime.second;
        TimePeriodPickerDialog.show(getSupportFragmentManager(), hour, minute, hour1, minute1, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int hour, int minute, int hour1, int minute1) {
                // Stores the picked range without checking it; the start-before-end rule is
                // checked only when Confirm is pressed.
                timePeriod.setStartTime(Pair.create(hour, minute));
                timePeriod.setEndTime(Pair.create(hour1, minute1));
                tv_time_period.setText(timePeriod.getTimePeriodText());
            }
        });
    }


}
