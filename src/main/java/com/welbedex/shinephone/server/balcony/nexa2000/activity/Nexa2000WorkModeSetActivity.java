/*
 * Lets the user edit one time period's work mode, load power, time range and repeat days for the
 * device whose serial is passed in. The caller passes the period, serial and power cap through
 * start, and initData reads them back and subscribes to the view model's two LiveData streams.
 * initView binds the views, routes every click through onClick, and paints the current values
 * through show. Every handler changes the same timePeriod object in place, and the confirm button
 * sends that object through the view model. The save result string then decides between success, a
 * time error or a toast.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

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
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.server.balcony.dialog.WorkModeRepeatSelectDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000TimePeriod;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.view.TextSeekBar;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

public class Nexa2000WorkModeSetActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * These Intent extra keys are shared by start and initData, so renaming a key on only one side
     * silently loses that value.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_TIME_PERIOD = "key_time_period";
    private static final String KEY_MAX_SYSTEM_OUTPUT_POWER = "key_max_system_output_power";
    private Nexa2000WorkModeViewModel nexa2000WorkModeViewModel;
    /**
     * This period is edited in place by every handler and is sent unchanged when the user
     * confirms.
     */
    private Nexa2000TimePeriod timePeriod;
    private String deviceSn;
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
    private LinearLayout ll_repeatable;
    private TextView tv_repeatable;
    private LinearLayout ll_smart_self_use;
    private ImageView iv_smart_self_use_question;
    private ImageView iv_smart_self_use_select;
    /**
     * The upper end of the output power slider, which falls back to 800 when the extra is absent.
     */
    private int maxSystemOutputPower;
    private LinearLayout ll_head;

    /**
     * Packs the three values into the Intent under the keys above, so initData can read them when
     * the screen opens.
     */
    public static void start(Context context, String deviceSn, Nexa2000TimePeriod timePeriod, int maxSystemOutputPower) {
        Intent starter = new Intent(context, Nexa2000WorkModeSetActivity.class);
        starter.putExtra(KEY_TIME_PERIOD, timePeriod);
        starter.putExtra(KEY_DEVICE_SN, deviceSn);
        starter.putExtra(KEY_MAX_SYSTEM_OUTPUT_POWER, maxSystemOutputPower);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        timePeriod = (Nexa2000TimePeriod) getIntent().getSerializableExtra(KEY_TIME_PERIOD);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        maxSystemOutputPower = getIntent().getIntExtra(KEY_MAX_SYSTEM_OUTPUT_POWER, 800);
        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider keeps that instance tied to this activity's lifetime.
        nexa2000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Nexa2000WorkModeViewModel.class);
        nexa2000WorkModeViewModel.getSetTimePeriodLiveData()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String result) {
                        Mydialog.Dismiss();
                        // The result string carries three outcomes. Null means the save worked, an
                        // empty string means the time range was rejected, and any other text is a
                        // message shown to the user as it is.
                        if (result == null) {
                            // Tells other screens that a setting was saved before this screen
                            // closes.
                            BalconySetSuccessMonitor.notifyBalconySetSuccess();
                            T.toast(getString(R.string.successfully_set));
                            finish();
                        } else if (result.isEmpty()) {
                            showTimeError();
                        } else {
                            T.toast(result);
                        }
                    }
                });
        nexa2000WorkModeViewModel.getIsHaveShellyLiveData()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean haveShelly) {
                        // The spinner shown just before getHaveShelly is dismissed here. The save
                        // observer dismisses the spinner shown by the confirm button.
                        Mydialog.Dismiss();
                        // The smart self-use row stays in its layout state until this answer
                        // arrives.
                        ll_smart_self_use.setVisibility(haveShelly ? View.VISIBLE : View.GONE);
                    }
                });
        // Shows the loading dialog before the request so the user waits for the row's visibility
        // to be settled.
        Mydialog.Show(this);
        nexa2000WorkModeViewModel.getHaveShelly(deviceSn);
    }

    /**
     * Only turns the existing tip text red. Nothing in this screen sets it back, so it stays red
     * after a later valid edit.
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
        // The header and the three mode rows share the same white background with a 12 corner
        // radius.
        ll_head.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        ll_load_first.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        ll_battery_first.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        ll_smart_self_use.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        ll_time_period.setOnClickListener(this);
        iv_load_select.setOnClickListener(this);
        iv_battery_select.setOnClickListener(this);
        iv_battery_question.setOnClickListener(this);
        iv_load_question.setOnClickListener(this);
        iv_smart_self_use_question.setOnClickListener(this);
        iv_smart_self_use_select.setOnClickListener(this);
        ll_repeatable.setOnClickListener(this);
        // The confirm button checks the period locally and only reaches the network when the check
        // passes.
        setRightText(getString(R.string.mYes_ios), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When timePeriod reports the end as not later than the start, no request is sent
                // and only the tip is highlighted.
                if (!timePeriod.isEndTimeGreatStartTime()) {
                    showTimeError();
                    return;
                }
                Mydialog.Show(Nexa2000WorkModeSetActivity.this);
                nexa2000WorkModeViewModel.setNexa2000TimePeriod(deviceSn, timePeriod);
            }
        });
        tsk_system_output_power.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                // Moving the slider stores the new power, and the simulated click below then
                // switches the mode to load first (0) if it was not already selected.
                timePeriod.setLoadPower(value);
                iv_load_select.performClick();
            }
        });
        setTitleText(getString(R.string.work_mode));
        // The range end is set before show calls setValue, so the stored load power is placed
        // against the final range.
        tsk_system_output_power.setRangeEnd(maxSystemOutputPower);
        show();
    }

    private void show() {
        // The hint shows the default text whenever the period has no text of its own.
        tv_time_period.setHint(timePeriod.getDefaultTimePeriodText());
        tv_time_period.setText(timePeriod.getTimePeriodText());
        showSelectMode();
        tsk_system_output_power.setValue(timePeriod.getLoadPower());
        tv_repeatable.setHint(timePeriod.getDefaultRepeatText());
        tv_repeatable.setText(timePeriod.getRepeatText());
    }

    // Work modes: 0 = load first, 1 = battery first, 2 = smart self-use
    private void showSelectMode() {
        // Any value outside 0 to 2 leaves all three icons as they were.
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
        // Views are matched by identity against the fields bound in initView.
        if (v == ll_time_period) {
            showTimePeriodPickerDialog();
        } else if (v == iv_load_select) {
            // The mode is written and redrawn only when it actually changes, so a repeated tap
            // does nothing.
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
            showHint(getString(R.string.battery_first_mode), getString(R.string.nexa2000_battery_first_mode_tip));
        } else if (v == iv_load_question) {
            showHint(getString(R.string.load_first_mode), getString(R.string.load_first_mode_tip));
        } else if (v == iv_smart_self_use_question) {
            showHint(getString(R.string.smart_ct), getString(R.string.nexa2000_smart_self_use_tip));
        } else if (v == iv_smart_self_use_select) {
            if (timePeriod.getSelectWorkMode() != 2) {
                timePeriod.setSelectWorkMode(2);
                showSelectMode();
            }
        } else if (v == ll_repeatable) {
            // The dialog opens with the current repeat list. Its callback replaces that list on
            // the period and refreshes only the repeat label.
            WorkModeRepeatSelectDialog.show(getSupportFragmentManager(), timePeriod.getRepeatList(), new WorkModeRepeatSelectDialog.OnSelectRepeatValuesListener() {
                @Override
                public void onSelect(List<String> values) {
                    timePeriod.setRepeatList(values);
                    tv_repeatable.setText(timePeriod.getRepeatText());
                }
            });
        }

    }

    /**
     * Both help icons and the smart self-use icon go through this one path to the same
     * dismiss-only dialog.
     */
    private void showHint(String title, String content) {
        showIKnowDialog(title, content);
    }

    private void showIKnowDialog(String title, String content) {
        IKnowDialog2.show(getSupportFragmentManager(), title, content);
    }

    private void showTimePeriodPickerDialog() {
        // The start and end are hour and minute pairs that are unboxed below, so the picker opens
        // on the period's current values.
        Pair<Integer, Integer> showStartTime = timePeriod.getShowStartTime();
        Pair<Integer, Integer> showEndTime = timePeriod.getShowEndTime();
        int startHour = showStartTime.first;
        int startMinutes = showStartTime.second;
        int endHour = showEndTime.first;
        int endMinutes = showEndTime.second;
        TimePeriodPickerDialog.show(getSupportFragmentManager(),
                startHour, startMinutes, endHour, endMinutes,
                new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
                    @Override
                    public void onnTimePeriodSelect(int startHour, int startMinutes, int endHour, int endMinutes) {
                        // The chosen times are written straight into the period and only the label
                        // is refreshed. The start-before-end check waits until confirm.
                        timePeriod.setStartTime(Pair.create(startHour, startMinutes));
                        timePeriod.setEndTime(Pair.create(endHour, endMinutes));
                        tv_time_period.setText(timePeriod.getTimePeriodText());
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout whose view ids initView looks up.
        return R.layout.activity_nexa_2000_work_mode_set;
    }
}
