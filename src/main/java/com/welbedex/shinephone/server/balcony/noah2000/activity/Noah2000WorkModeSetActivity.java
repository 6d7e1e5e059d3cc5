/*
 * Edits one scheduled time period of a device and saves it. The period arrives as a serializable
 * Intent extra and is changed in place as the user picks a time range, one of three modes, an
 * output power and repeat values. The confirm button first checks the time range locally, then
 * asks the ViewModel to save. The result string decides whether the screen closes, marks the time
 * error, or passes the message on. A second ViewModel reports whether a smart CT is bound, and the
 * smart CT mode row is shown or hidden to match.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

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
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.TimePeriod;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.server.balcony.dialog.WorkModeRepeatSelectDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.view.TextSeekBar;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

public class Noah2000WorkModeSetActivity extends BaseBalconyActivity implements View.OnClickListener {

    private LinearLayout ll_time_period;
    private TextSeekBar tsk_system_output_power;
    private TextView tv_time_period;
    private TextView tv_time_period_error_tipe;
    private TimePeriod timePeriod;
    private static final String KEY_TIME_PERIOD = "key_time_period";
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private String deviceSn;
    private Noah2000WorkModeViewModel noah2000WorkModeViewModel;
    private LinearLayout ll_load_first;
    private LinearLayout ll_battery_first;
    private ImageView iv_load_select;
    private ImageView iv_battery_select;
    private ImageView iv_load_question;
    private ImageView iv_battery_question;
    private LinearLayout ll_repeatable;
    private TextView tv_repeatable;
    private LinearLayout ll_head;
    private LinearLayout llSmartCt;
    private ImageView ivCtQuestion;
    private ImageView ivCtSelect;
    private ShellyViewModel viewModel;


    /**
     * The period must be Serializable to travel in the Intent. initData reads both extras back
     * with the same keys.
     */
    public static void start(Context context, String deviceSn, TimePeriod timePeriod) {
        Intent intent = new Intent(context, Noah2000WorkModeSetActivity.class);
        intent.putExtra(KEY_TIME_PERIOD, timePeriod);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Every handler uses timePeriod, so the screen needs a non-null period. The list screen
        // passes either a row's period or a new default instance.
        timePeriod = (TimePeriod) getIntent().getSerializableExtra(KEY_TIME_PERIOD);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        noah2000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000WorkModeViewModel.class);
        // There are three outcomes. A null result means the period was saved: the success monitor
        // is notified, which the list screen reloads on, and this screen closes. An empty string
        // is treated as a time-range error and only colours the tip. Any other text is passed on
        // as the message.
        noah2000WorkModeViewModel.getSetTimePeriodLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                    finish();
                } else if (errorMsg.isEmpty()) {
                    showTimeError();
                } else {
                    T.toast(errorMsg);
                }
            }
        });
        // A separate ViewModel is asked, via isHaveCt, about this serial. The observed value shows
        // the smart CT row when true and hides it when false. The row is found in initView, so the
        // value must not arrive before initView runs.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ShellyViewModel.class);
        viewModel.isBindDeviceLiveData.observe(this, isBind -> llSmartCt.setVisibility(isBind ? View.VISIBLE : View.GONE));
        viewModel.isHaveCt(deviceSn);
    }

    /**
     * Only turns the tip red. Nothing in this screen resets the colour, so it stays red after the
     * range is corrected.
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
        ll_repeatable = findViewById(R.id.ll_repeatable);
        tv_repeatable = findViewById(R.id.tv_repeatable);
        ll_head = findViewById(R.id.ll_head);
        llSmartCt = findViewById(R.id.ll_smart_ct);
        ivCtQuestion = findViewById(R.id.iv_ct_question);
        ivCtSelect = findViewById(R.id.iv_ct_select);
        ll_head.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_load_first.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_battery_first.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        llSmartCt.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_time_period.setOnClickListener(this);
        iv_load_select.setOnClickListener(this);
        iv_battery_select.setOnClickListener(this);
        iv_battery_question.setOnClickListener(this);
        iv_load_question.setOnClickListener(this);
        ll_repeatable.setOnClickListener(this);
        ivCtQuestion.setOnClickListener(this);
        ivCtSelect.setOnClickListener(this);
        setRightText(getString(R.string.mYes_ios), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isEndTimeGreatStartTime returns false, the tip turns red and no request is
                // sent.
                if (!timePeriod.isEndTimeGreatStartTime()) {
                    showTimeError();
                    return;
                }
                Mydialog.Show(Noah2000WorkModeSetActivity.this);
                noah2000WorkModeViewModel.setNoah2000TimePeriod(deviceSn, timePeriod);
            }
        });
        tsk_system_output_power.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                // Changing the power also forces load-first, because performClick runs onClick for
                // iv_load_select. For example, with mode 1 and the bar moved to 600, loadPower
                // becomes 600, the mode becomes 0, and the icons are redrawn.
                timePeriod.setLoadPower(value);
                iv_load_select.performClick();
            }
        });
        setTitleText(getString(R.string.work_mode));
        // show reads timePeriod, which initData sets, so initData must have run before initView
        // reaches this call.
        show();
    }

    private void show() {
        // The hints carry the default texts and are seen only while the matching text is empty.
        tv_time_period.setHint(timePeriod.getDefaultTimePeriodText());
        tv_time_period.setText(timePeriod.getTimePeriodText());
        showSelectMode();
        tsk_system_output_power.setValue(timePeriod.getLoadPower());
        tv_repeatable.setHint(timePeriod.getDefaultRepeatText());
        tv_repeatable.setText(timePeriod.getRepeatText());
    }

    private void showSelectMode() {
        // Mode 0 selects the load icon, 1 the battery icon and 2 the smart CT icon, leaving the
        // other two unselected. Any other value leaves all three icons as they were.
        int selectWorkMode = timePeriod.getSelectWorkMode();
        if (selectWorkMode == 0) {
            iv_load_select.setImageResource(R.drawable.ic_select_2);
            iv_battery_select.setImageResource(R.drawable.ic_unselect_2);
            ivCtSelect.setImageResource(R.drawable.ic_unselect_2);
        } else if (selectWorkMode == 1) {
            iv_load_select.setImageResource(R.drawable.ic_unselect_2);
            iv_battery_select.setImageResource(R.drawable.ic_select_2);
            ivCtSelect.setImageResource(R.drawable.ic_unselect_2);
        } else if (selectWorkMode == 2) {
            iv_load_select.setImageResource(R.drawable.ic_unselect_2);
            iv_battery_select.setImageResource(R.drawable.ic_unselect_2);
            ivCtSelect.setImageResource(R.drawable.ic_select_2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_2000_work_mode_set;
    }

    @Override
    public void onClick(View v) {
        if (v == ll_time_period) {
            showTimePeriodPickerDialog();
        } else if (v == iv_load_select) {
            // 判断当前点击的主要模式是不是一样，不一样就点击
            if (timePeriod.getSelectWorkMode() != 0) {
                // The mode lives only on the period until it is saved. Tapping the mode already
                // selected changes nothing.
                timePeriod.setSelectWorkMode(0);
                showSelectMode();
            }
        } else if (v == iv_battery_select) {
            // 判断当前点击的主要模式是不是一样，不一样就点击
            if (timePeriod.getSelectWorkMode() != 1) {
                timePeriod.setSelectWorkMode(1);
                showSelectMode();
            }
        } else if (v == ivCtSelect) {
            // 判断当前点击的主要模式是不是一样，不一样就点击
            if (timePeriod.getSelectWorkMode() != 2) {
                timePeriod.setSelectWorkMode(2);
                showSelectMode();
            }
        }else if (v == iv_battery_question) {
            // Each of the three question icons opens a dialog with a title and a tip; nothing on
            // the period changes.
            showIKnowDialog(getString(R.string.battery_first_mode), getString(R.string.battery_first_mode_tip));
        } else if (v == iv_load_question) {
            showIKnowDialog(getString(R.string.load_first_mode), getString(R.string.load_first_mode_tip));
        } else if(v == ivCtQuestion){
            showIKnowDialog(getString(R.string.smart_ct), getString(R.string.nexa2000_smart_self_use_tip));
        } else if (v == ll_repeatable) {
            // The dialog starts from the current repeat list. A selection replaces that list and
            // the label text, and it is sent only when the user confirms.
            WorkModeRepeatSelectDialog.show(getSupportFragmentManager(), timePeriod.getRepeatList(), new WorkModeRepeatSelectDialog.OnSelectRepeatValuesListener() {
                @Override
                public void onSelect(List<String> values) {
                    timePeriod.setRepeatList(values);
                    tv_repeatable.setText(timePeriod.getRepeatText());
                }
            });
        }
    }

    private void showIKnowDialog(String title, String hint) {
        IKnowDialog2.show(getSupportFragmentManager(), title, hint);
    }

    private void showTimePeriodPickerDialog() {
        // The picker opens on the period's shown start and end, split into hour and minute. For
        // example, a start pair of (8, 30) becomes startHourValue 8 and startMinuteValue 30.
        Pair<Integer, Integer> showStartTime = timePeriod.getShowStartTime();
        Pair<Integer, Integer> showEndTime = timePeriod.getShowEndTime();
        int startHourValue = showStartTime.first;
        int startMinuteValue = showStartTime.second;
        int endHourValue = showEndTime.first;
        int endMinuteValue = showEndTime.second;
        TimePeriodPickerDialog.show(getSupportFragmentManager(), startHourValue, startMinuteValue, endHourValue, endMinuteValue, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int startHour, int startMinutes, int endHour, int endMinutes) {
                // Start and end are set together and the label is redrawn. The red error tip is
                // not reset here.
                timePeriod.setStartTime(Pair.create(startHour, startMinutes));
                timePeriod.setEndTime(Pair.create(endHour, endMinutes));
                tv_time_period.setText(timePeriod.getTimePeriodText());
            }
        });
    }
}
