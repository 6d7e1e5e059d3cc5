/*
 * Edits one backflow time period, chosen by index from the full list passed by the list screen,
 * and saves it by writing that whole list to the device. The edited period is the very element of
 * the array, so the time, repeat and work mode pickers change it in place before Save sends the
 * array through GrohomeManagerViewModel.setTimePeriodList. Save first checks the period against
 * the whole array. The set LiveData then either finishes with RESULT_OK, which makes the list
 * screen re-read, or shows an error and keeps the screen open.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerTimePeriod;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrohomeManagerBackflowTimePeriodSetActivity extends BaseActivityV2 implements View.OnClickListener {

    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private static final String KEY_TIME_PERIOD_LIST = "key_time_period_list";
    private static final String KEY_POSITION = "key_position";

    private GrohomeManagerTimePeriod[] timePeriodList;
    private GrohomeManagerTimePeriod timePeriod;

    private LinearLayout ll_content;
    private LinearLayout ll_time_period;
    private LinearLayout ll_repeat;
    private LinearLayout ll_work_mode;

    private TextView tv_time_period;
    private TextView tv_repeat;
    private TextView tv_work_mode;
    private GrohomeManagerViewModel grohomeManagerViewModel;
    private String datalogSn;

    /**
     * Packs the serial number, the whole list as an array and the index of the entry to edit. The
     * array is read back with getSerializableExtra, so its elements must be serializable.
     */
    public static Intent getIntent(Context context, String datalogSn, GrohomeManagerTimePeriod[] timePeriodList, int position) {
        Intent intent = new Intent(context, GrohomeManagerBackflowTimePeriodSetActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, datalogSn);
        intent.putExtra(KEY_TIME_PERIOD_LIST, timePeriodList);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }

    @Override
    protected void initData() {
        datalogSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        timePeriodList = (GrohomeManagerTimePeriod[]) getIntent().getSerializableExtra(KEY_TIME_PERIOD_LIST);
        // A missing index falls back to 0. setEnable(1) is applied at once, so any saved period,
        // new or existing, is sent with that value.
        timePeriod = timePeriodList[getIntent().getIntExtra(KEY_POSITION, 0)];
        timePeriod.setEnable(1);
        grohomeManagerViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        // Only a success (null message) closes the screen with RESULT_OK. A 504 is reported as
        // device offline and other errors as a set failure, and the edits stay in place for
        // another try.
        grohomeManagerViewModel.getSetControlValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                Mydialog.Dismiss();

                if (msg == null) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if ("504".equals(msg)) {
                        T.toast(getString(R.string.inverterset_set_interver_no_online));
                    } else {
                        T.toast(getString(R.string.m363设置失败));
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.backflow_enable_set));
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_time_period = (LinearLayout) findViewById(R.id.ll_time_period);
        ll_repeat = (LinearLayout) findViewById(R.id.ll_repeat);
        ll_work_mode = (LinearLayout) findViewById(R.id.ll_work_mode);
        tv_time_period = (TextView) findViewById(R.id.tv_time_period);
        tv_repeat = (TextView) findViewById(R.id.tv_repeat);
        tv_work_mode = (TextView) findViewById(R.id.tv_work_mode);

        ll_content.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));

        ll_time_period.setOnClickListener(this);
        ll_repeat.setOnClickListener(this);
        ll_work_mode.setOnClickListener(this);

        setRightText(getString(R.string.m182保存), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation uses the whole array, which includes the edited period at its own
                // index.
                if (!timePeriod.checkInputAvailable(timePeriodList)) {
                    T.toast(R.string.please_set_available_time_period);
                    return;
                }

                Mydialog.Show(v.getContext());
                // Arrays.asList wraps the array, so the list sent holds the same entries in their
                // original order, with the edit at its position.
                grohomeManagerViewModel.setTimePeriodList(datalogSn, Arrays.asList(timePeriodList));
            }
        });

        // A newly added period shows its default values only as hints, so the fields look empty
        // until the user picks something; existing periods show their values as text.
        if (timePeriod.isAdd()) {
            tv_time_period.setHint(timePeriod.getTimePeriodText());
            tv_repeat.setHint(timePeriod.getRepeatTypeText());
            tv_work_mode.setHint(timePeriod.getWorkModeText());
        } else {
            tv_time_period.setText(timePeriod.getTimePeriodText());
            tv_repeat.setText(timePeriod.getRepeatTypeText());
            tv_work_mode.setText(timePeriod.getWorkModeText());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ll_time_period) {
            //选择时间段
            showTimePeriodPickerDialog();
        } else if (v == ll_repeat) {
            showRepeatTypeDialog();
            //选择重复模式
        } else if (v == ll_work_mode) {
            showWorkModeDialog();
            //选择工作模式
        }
    }

    /**
     * Work mode keys 0 to 4 map to the five options in list order. The picker opens on the option
     * whose key matches the current mode; for example, mode 3 preselects the fourth entry, and an
     * unmatched mode falls back to the first. The selected position is mapped back to its key
     * before it is stored.
     */
    private void showWorkModeDialog() {
        List<Pair<String, Integer>> textAndKeys = new ArrayList<>();
        textAndKeys.add(Pair.create(getString(R.string.load_first), 0));
        textAndKeys.add(Pair.create(getString(R.string.battery_first), 1));
        textAndKeys.add(Pair.create(getString(R.string.m210电网优先), 2));
        textAndKeys.add(Pair.create(getString(R.string.solar_only_backup), 3));
        textAndKeys.add(Pair.create(getString(R.string.idle_charge_from_clipped_solar), 4));

        String[] texts = new String[textAndKeys.size()];
        int checkIndex = 0;
        for (int index = 0; index < textAndKeys.size(); index++) {
            Pair<String, Integer> keyTextPair = textAndKeys.get(index);
            texts[index] = keyTextPair.first;
            if (keyTextPair.second.intValue() == timePeriod.getWorkMode()) {
                checkIndex = index;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.work_mode),
                texts, checkIndex, new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String selectValue, int position) {
                        timePeriod.setWorkMode(textAndKeys.get(position).second);
                        tv_work_mode.setText(selectValue);
                    }
                });
    }

    /**
     * Repeat keys 0 to 6 are the weekdays starting from Monday, and 7 is every day. Preselection
     * and mapping back work as in showWorkModeDialog, with index 0 as the fallback.
     */
    private void showRepeatTypeDialog() {
        List<Pair<String, Integer>> textAndKeys = new ArrayList<>();
        textAndKeys.add(Pair.create(getString(R.string.monday_execute), 0));
        textAndKeys.add(Pair.create(getString(R.string.tuesday_execute), 1));
        textAndKeys.add(Pair.create(getString(R.string.wednesday_execute), 2));
        textAndKeys.add(Pair.create(getString(R.string.thursday_execute), 3));
        textAndKeys.add(Pair.create(getString(R.string.friday_execute), 4));
        textAndKeys.add(Pair.create(getString(R.string.saturday_execute), 5));
        textAndKeys.add(Pair.create(getString(R.string.sunday_execute), 6));
        textAndKeys.add(Pair.create(getString(R.string.everyday_execute), 7));

        String[] texts = new String[textAndKeys.size()];
        int checkIndex = 0;
        for (int index = 0; index < textAndKeys.size(); index++) {
            Pair<String, Integer> keyTextPair = textAndKeys.get(index);
            texts[index] = keyTextPair.first;
            if (keyTextPair.second.intValue() == timePeriod.getRepeatType()) {
                checkIndex = index;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.m重复),
                texts, checkIndex, new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String selectValue, int position) {
                        timePeriod.setRepeatType(textAndKeys.get(position).second);
                        tv_repeat.setText(selectValue);
                    }
                });
    }

    /**
     * The picker starts from the period's current start and end hour/minute pairs, and a selection
     * overwrites both and refreshes the shown range. The range is not checked here; that happens
     * on Save.
     */
    private void showTimePeriodPickerDialog() {
        Pair<Integer, Integer> startTime = timePeriod.getStartTime();
        Pair<Integer, Integer> endTime = timePeriod.getEndTime();
        int startHours = startTime.first;
        int startMinutes = startTime.second;
        int endHours = endTime.first;
        int endMinutes = endTime.second;
        TimePeriodPickerDialog.show(getSupportFragmentManager(), startHours, startMinutes, endHours, endMinutes, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int startHours, int startMinutes, int endHours, int endMinutes) {
                timePeriod.setStartTime(Pair.create(startHours, startMinutes));
                timePeriod.setEndTime(Pair.create(endHours, endMinutes));

                tv_time_period.setText(timePeriod.getTimePeriodText());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grohome_manager_backflow_time_period_set;
    }
}
