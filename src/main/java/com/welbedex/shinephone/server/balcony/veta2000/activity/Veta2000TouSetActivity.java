/*
 * Edits one time-of-use period for a device and sends it back to the device. The caller passes the
 * period, the device serial and two power ceilings through the launch intent. Each control on the
 * screen changes that one Veta2000TimePeriod in place: the time range, the repeat days, the work
 * mode and the charge and discharge power. The confirm action in the title bar checks the time
 * range and then hands the whole object to Veta2000WorkModeViewModel. Two LiveData observers
 * handle the replies: one for the save result and one that shows or hides the smart self-use row.
 * initView and show read timePeriod and the power limits, so they depend on initData having filled
 * them first.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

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
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.server.balcony.dialog.WorkModeRepeatSelectDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000TimePeriod;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.view.TextSeekBar;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

public class Veta2000TouSetActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * These keys link start, which writes the extras, to initData, which reads them back.
     */
    private static final String KEY_TIME_PERIOD = "key_time_period";
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_MAX_SYSTEM_OUTPUT_POWER = "key_max_system_output_power";
    private static final String KEY_MAX_CHARGE_POWER = "key_max_charge_power";
    private LinearLayout ll_head;
    private LinearLayout ll_time_period;
    private LinearLayout ll_load_first;

    private LinearLayout ll_battery_first;

    private TextView tv_time_period;
    private ImageView iv_load_select;
    private ImageView iv_battery_select;
    //放电功率
    private TextSeekBar tsk_system_output_power;
    //充电功率
    private TextSeekBar tsk_charge_power;
    //负载优先问号
    private ImageView iv_load_question;
    //电池优先问号
    private ImageView iv_battery_question;
    private TextView tv_time_period_error_tipe;
    private LinearLayout ll_smart_self_use;
    private ImageView iv_smart_self_use_question;
    private ImageView iv_smart_self_use_select;

    private LinearLayout ll_repeatable;
    private TextView tv_repeatable;

    private Veta2000TimePeriod timePeriod;

    /**
     * The period is read back with getSerializableExtra, so it travels as a Serializable. The
     * screen then edits a deserialized copy, not the caller's object.
     */
    public static void start(Context context, String deviceSn, Veta2000TimePeriod timePeriod, int maxSystemOutputPower, int maxChargePower) {
        Intent intent = new Intent(context, Veta2000TouSetActivity.class);
        intent.putExtra(KEY_TIME_PERIOD, timePeriod);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_MAX_SYSTEM_OUTPUT_POWER, maxSystemOutputPower);
        intent.putExtra(KEY_MAX_CHARGE_POWER, maxChargePower);
        context.startActivity(intent);
    }

    private String deviceSn;
    private int maxSystemOutputPower;
    private int maxChargePower;


    @Override
    protected void initData() {
        timePeriod = (Veta2000TimePeriod) getIntent().getSerializableExtra(KEY_TIME_PERIOD);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // The fallback of 800 applies only when the extra is missing. start always puts both power
        // limits, so the fallback matters only for other launch paths.
        maxSystemOutputPower = getIntent().getIntExtra(KEY_MAX_SYSTEM_OUTPUT_POWER, 800);
        maxChargePower = getIntent().getIntExtra(KEY_MAX_CHARGE_POWER, 800);

        // These fields start from the saved values. From then on the seek bar listeners keep them
        // equal to what is written into timePeriod.
        dischargePowerValue = timePeriod.getDischargePower();
        chargePowerValue = timePeriod.getChargePower();
        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // instance is scoped to this activity.
        veta2000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Veta2000WorkModeViewModel.class);
        // The save result is coded in one string. Null means success, an empty string means the
        // device rejected the time range, "515" gets its own hint dialog, and any other text is
        // shown as a toast.
        veta2000WorkModeViewModel.getSetTimePeriodLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                // This closes the loading dialog that the confirm action opened before it called
                // setTimePeriod.
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    // Other screens are notified before this one finishes, so they can refresh the
                    // stored schedule.
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                    finish();
                } else if (errorMsg.isEmpty()) {
                    showTimeError();
                } else if ("515".equals(errorMsg)) {
                    new HintDialogV2.Builder().hint(getString(R.string.meter_offline_hint))
                            .confirmText(getString(R.string.close))
                            .createDialog()
                            .show(getSupportFragmentManager(), HintDialogV2.class.getName());
                } else {
                    T.toast(errorMsg);
                }
            }
        });

        // Until this answer arrives, the smart self-use option keeps whatever visibility the
        // layout gives it.
        veta2000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean haveShelly) {
                Mydialog.Dismiss();
                ll_smart_self_use.setVisibility(haveShelly ? View.VISIBLE : View.GONE);

            }
        });
        // The loading dialog stays up until the Shelly check answers and its observer dismisses
        // the dialog.
        Mydialog.Show(this);
        veta2000WorkModeViewModel.getHaveShelly(deviceSn);
    }


    /**
     * Only the text colour changes to red. Nothing in this class sets it back, so the tip stays
     * red after a later valid edit.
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
        tsk_charge_power = findViewById(R.id.tsk_charge_power);
        iv_load_question = findViewById(R.id.iv_load_question);
        iv_battery_question = findViewById(R.id.iv_battery_question);
        tv_time_period_error_tipe = findViewById(R.id.tv_time_period_error_tipe);

        ll_smart_self_use = findViewById(R.id.ll_smart_self_use);

        iv_smart_self_use_question = findViewById(R.id.iv_smart_self_use_question);
        iv_smart_self_use_select = findViewById(R.id.iv_smart_self_use_select);

        ll_repeatable = findViewById(R.id.ll_repeatable);
        tv_repeatable = findViewById(R.id.tv_repeatable);


        ll_head = findViewById(R.id.ll_head);
        // Every card gets the same white background with a corner radius of 12.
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
        // The range is checked on the device side here first, so a period that fails
        // isEndTimeGreatStartTime is never sent. The loading dialog opens only when a request
        // really goes out.
        setRightText(getString(R.string.mYes_ios), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timePeriod.isEndTimeGreatStartTime()) {
                    showTimeError();
                    return;
                }
                Mydialog.Show(Veta2000TouSetActivity.this);
                veta2000WorkModeViewModel.setTimePeriod(deviceSn, timePeriod);
            }
        });


        // Moving the discharge slider also selects load-first mode. performClick runs the
        // iv_load_select branch of onClick, which sets mode 0 and redraws the icons.
        tsk_system_output_power.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                dischargePowerValue = value;
                timePeriod.setDischargePower(dischargePowerValue);
                iv_load_select.performClick();
            }
        });

        // In the same way, moving the charge slider selects battery-first mode, which is mode 1.
        tsk_charge_power.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                chargePowerValue = value;
                timePeriod.setChargePower(chargePowerValue);
                iv_battery_select.performClick();
            }
        });

        setTitleText(getString(R.string.tou_mode));
        // The ranges are set before show() sets the values, so the saved powers are placed against
        // the device's real limits.
        tsk_system_output_power.setRangeEnd(maxSystemOutputPower);
        tsk_charge_power.setRangeEnd(maxChargePower);
        show();
    }

    /**
     * Each hint holds the default text. TextView shows a hint only while the text is empty, so an
     * unset time range or repeat list falls back to it.
     */
    private void show() {
        tv_time_period.setHint(timePeriod.getDefaultTimePeriodText());
        tv_time_period.setText(timePeriod.getTimePeriodText());
        showSelectMode();
        tsk_system_output_power.setValue(timePeriod.getDischargePower());
        tsk_charge_power.setRangeEnd(maxChargePower);
        tsk_charge_power.setValue(timePeriod.getChargePower());
        tv_repeatable.setHint(timePeriod.getDefaultRepeatText());
        tv_repeatable.setText(timePeriod.getRepeatText());

    }

    /**
     * Work mode 0 is load first, 1 is battery first and 2 is smart self-use. Any other value
     * leaves all three icons as they are.
     */
    private void showSelectMode() {
        int selectIndex = timePeriod.getSelectWorkMode();
        if (selectIndex == 0) {
            iv_load_select.setImageResource(R.drawable.ic_select_2);
            iv_battery_select.setImageResource(R.drawable.ic_unselect_2);
            iv_smart_self_use_select.setImageResource(R.drawable.ic_unselect_2);
        } else if (selectIndex == 1) {
            iv_load_select.setImageResource(R.drawable.ic_unselect_2);
            iv_battery_select.setImageResource(R.drawable.ic_select_2);
            iv_smart_self_use_select.setImageResource(R.drawable.ic_unselect_2);
        } else if (selectIndex == 2) {
            iv_load_select.setImageResource(R.drawable.ic_unselect_2);
            iv_battery_select.setImageResource(R.drawable.ic_unselect_2);
            iv_smart_self_use_select.setImageResource(R.drawable.ic_select_2);
        }
    }

    private int dischargePowerValue;
    private int chargePowerValue;
    private Veta2000WorkModeViewModel veta2000WorkModeViewModel;

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields bound in initView.
        if (v == ll_time_period) {
            //时间段
            showTimePeriodPickerDialog();
        } else if (v == iv_load_select) {
            //负载优先
            if (timePeriod.getSelectWorkMode() != 0) {
                timePeriod.setSelectWorkMode(0);
                showSelectMode();
            }
        } else if (v == iv_battery_select) {
            //电池优先
            if (timePeriod.getSelectWorkMode() != 1) {
                timePeriod.setSelectWorkMode(1);
                showSelectMode();
            }
        } else if (v == iv_battery_question) {
            //电池优先提示
            showHint(getString(R.string.battery_first_mode), getString(R.string.battery_first_mode_tip));
        } else if (v == iv_load_question) {
            //负载优先提示
            showHint(getString(R.string.load_first_mode), getString(R.string.load_first_mode_tip));
        } else if (v == iv_smart_self_use_question) {
            //智能自用
            //自用模式
            showHint(getString(R.string.smart_ct), getString(R.string.nexa2000_smart_self_use_tip));
        } else if (v == iv_smart_self_use_select) {
            //智能自用模式
            if (timePeriod.getSelectWorkMode() != 2) {
                timePeriod.setSelectWorkMode(2);
                showSelectMode();
            }
        } else if (v == ll_repeatable) {
            // The dialog opens with the current repeat list. The list it returns replaces the
            // whole list, and only the repeat text is refreshed.
            WorkModeRepeatSelectDialog.show(getSupportFragmentManager(),
                    timePeriod.getRepeatList(), new WorkModeRepeatSelectDialog.OnSelectRepeatValuesListener() {
                        @Override
                        public void onSelect(List<String> repeatValues) {
                            timePeriod.setRepeatList(repeatValues);
                            tv_repeatable.setText(timePeriod.getRepeatText());
                        }
                    }
            );
        }
    }

    private void showHint(String title, String content) {
        showIKnowDialog(title, content);
    }

    private void showIKnowDialog(String title, String content) {
        IKnowDialog2.show(getSupportFragmentManager(), title, content);
    }


    /**
     * The picker opens at the period's current start and end. Its choice is stored without any
     * range check, because the check waits until confirm.
     */
    private void showTimePeriodPickerDialog() {
        Pair<Integer, Integer> startTime = timePeriod.getShowStartTime();
        Pair<Integer, Integer> endTime = timePeriod.getShowEndTime();
        int selectStartHour = startTime.first;
        int selectStartMinutes = startTime.second;
        int selectEndHour = endTime.first;
        int selectEndMinutes = endTime.second;
        TimePeriodPickerDialog.show(getSupportFragmentManager(), selectStartHour, selectStartMinutes, selectEndHour, selectEndMinutes, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int startHour, int startMinutes, int endHour, int endMinutes) {
                timePeriod.setStartTime(Pair.create(startHour, startMinutes));
                timePeriod.setEndTime(Pair.create(endHour, endMinutes));
                tv_time_period.setText(timePeriod.getTimePeriodText());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_tou_set;
    }
}
