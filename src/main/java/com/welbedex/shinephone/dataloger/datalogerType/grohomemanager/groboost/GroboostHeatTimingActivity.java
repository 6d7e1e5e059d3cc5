/*
 * Adds one heating timing period, or edits an existing one, for the load given by loadId, then
 * writes the whole period list for that load to the data logger. The caller passes in the existing
 * periods as a serialized array along with a position. initData either picks the entry at that
 * position or builds a default that covers the full day. The picker and input dialogs change the
 * schedule's time, repeat rule and the displayed power and temperature. Save copies the displayed
 * values into the model, validates them, and sends every period as param1..paramN under a key
 * chosen by loadId. A successful write posts an EventBus event and closes the screen.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityBoostHeatingTimingBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GMValueUtils;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.GroboostTimingModel;
import com.welbedex.shinephone.dialog.InputDialog3;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.ui.PickerDialog2;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.CustomViewShape;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 加热定时
 */
public class GroboostHeatTimingActivity extends BaseActivity {
    private ActivityBoostHeatingTimingBinding binding;
    private static final String KEY_TIME_PERIOD_LIST = "key_time_period_list";
    private GrohomeManagerViewModel controlParamViewModel;
    private String datalogSn = "";
    private boolean isAdd;//标识是添加的定时任务，还是修改已有的定时任务
    /**
     * The period being edited. In edit mode it is the same object as an element of timePeriodList,
     * so changes to it also change the array that Save sends.
     */
    private GroboostTimingModel chargeSchedule;
    /**
     * Every existing period for this load, as delivered by the caller; it does not include a newly
     * added entry until Save.
     */
    private GroboostTimingModel[] timePeriodList;
    private String title = "";
    /**
     * Chooses both the parameter key used on save and whether the target-power field can be
     * edited; it defaults to 1 when the extra is absent.
     */
    private int loadId;

    public static void startSetting(Context context, String title, boolean isAdd, String datalogSn, GroboostTimingModel[] timePeriodList, int position, int loadId) {
        Intent intent = new Intent(context, GroboostHeatTimingActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("isAdd", isAdd);
        //当前设置的定时任务的标题
        intent.putExtra("title", title);
        // Sent as a Serializable extra and read back in initData with getSerializableExtra.
        intent.putExtra(KEY_TIME_PERIOD_LIST, timePeriodList);
        //如果是修复定时任务，则position传入对应的index值
        intent.putExtra("position", position);
        intent.putExtra("loadId", loadId);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        binding = ActivityBoostHeatingTimingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initItent();
        initTitle();
        initViews();
        // initData runs last because it creates chargeSchedule and registers the result observers.
        // The click listeners set up earlier only use them when tapped.
        initData();
    }

    private void initTitle() {
        title = getIntent().getStringExtra("title");
        binding.headerView.tvTitle.setText(title);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Power and temperature are kept only as view text until Save; "-" is the
                // placeholder that initData shows for an empty value.
                String powValue = binding.tvTargetPower.getText().toString();
                String tempValue = binding.tvTemp.getText().toString();
                // The range check uses the displayed power text, before the placeholder filter
                // below runs.
                if (!ValueUtils.valueIsRang("[0,6000000]", powValue)) {
                    toast(R.string.please_input_correct_parameter);
                    return;
                }
                // Skipping "-" keeps the model's own value, which is "" for a new entry, so the
                // placeholder itself is never stored.
                if (!TextUtils.isEmpty(powValue)&&!"-".equals(powValue))
                    chargeSchedule.setTargetPower(powValue);
                if (!TextUtils.isEmpty(tempValue)&&!"-".equals(tempValue))
                    chargeSchedule.setTemp(tempValue);
                // Completeness is checked first, then the model checks the period against the
                // existing array; each failure shows its own toast and sends nothing.
                if (isContentComplete()) {
                    if (chargeSchedule.checkInputAvailable(timePeriodList)) {
                        Mydialog.Show(GroboostHeatTimingActivity.this);
                        // Copied into an ArrayList because Arrays.asList is fixed-size and add
                        // would throw UnsupportedOperationException. In edit mode the edited entry
                        // is already in the array, so only an add appends one.
                        List<GroboostTimingModel> targetList = new ArrayList<>(Arrays.asList(timePeriodList));
                        if (isAdd) {
                            targetList.add(chargeSchedule);
                        }
                        String loadKey;
                        // Only 1 and 2 have their own keys; 3 and any other value use
                        // boostHeatAssuranceTime3.
                        if (loadId == 1) {
                            loadKey = "boostHeatAssuranceTime1";
                        } else if (loadId == 2) {
                            loadKey = "boostHeatAssuranceTime2";
                        } else {
                            loadKey = "boostHeatAssuranceTime3";
                        }
                        controlParamViewModel.setDatalogerValue(datalogSn, 5, loadKey, getParamSetTimePeriod(targetList));

                    } else {
                        T.toast(R.string.please_set_available_time_period);
                    }
                } else
                    toast(R.string.input_range_value);
            }
        });
    }

    /**
     * Numbers the keys from 1 in list order: a list of three periods becomes param1, param2 and
     * param3, each holding that period's toParam string. An empty list gives an empty map.
     */
    private Map<String, String> getParamSetTimePeriod(List<GroboostTimingModel> timePeriodList) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < timePeriodList.size(); i++) {
            String phpParam = timePeriodList.get(i).toParam();
            map.put("param" + (i + 1), phpParam);
        }
        return map;
    }

    /**
     * 判断内容是否被完整填写
     */
    public boolean isContentComplete() {
        // Only start time, end time and repeat rule are required; target power and temperature may
        // stay empty.
        return !TextUtils.isEmpty(chargeSchedule.getStartTime())
                && !TextUtils.isEmpty(chargeSchedule.getEndTime())
                && !TextUtils.isEmpty(chargeSchedule.getRepeatRule());
    }

    private void initViews() {
        binding.headerView.ivBack.setOnClickListener(view -> finish());
        binding.llTimePeriod.setOnClickListener(view -> showTimePeriodPickerDialog());
        binding.llRepeat.setOnClickListener(view -> showRepeatTypeDialog());

        binding.tvTargetPower.setOnClickListener(v -> {
            // Target power can be edited only when loadId is not 2 or 3; for those loads the field
            // keeps its initial text.
            if(loadId!=3&&loadId!=2){
                showDialog(binding.tvPowerTips.getText().toString(), binding.tvTargetPower, "0~6000000", "[0,6000000]", "W");
            }
        });
        // The temperature dialog gets empty range strings, so any limit comes from
        // ValueUtils.valueIsRang's handling of an empty range.
        binding.tvTemp.setOnClickListener(v -> showDialog(binding.tvTempTitle.getText().toString(), binding.tvTemp, "", "", "℃"));
        binding.headerView.tvRight.setText(R.string.m182保存);
        binding.headerView.tvRight.setVisibility(View.VISIBLE);
        binding.tvPowerTips.setOnClickListener(v -> {
            new CircleDialog.Builder()
                    .setTitle(binding.tvPowerTips.getText().toString())
                    .setWidth(0.8f)
                    .setText(getString(R.string.target_power_tips))
                    .setPositive(getString(R.string.all_ok), view -> {
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        });
        GradientDrawable gradientDrawable = new CustomViewShape(mContext)
                .setShape(0)
                .setColor(R.color.white_background)
                .setRadius(15)
                .create();
        binding.llContent.setBackground(gradientDrawable);

        binding.tvTargetPower.setHint("0~6000000");
    }


    /**
     * Writes the accepted value only to the given TextView; the model is updated from that text
     * when Save is tapped.
     */
    private void showDialog(String title, TextView textView, String rangeS, String range, String unit) {

        new InputDialog3.Builder()
                .setTitle(title)
                .setValue(textView.getText().toString())
                .setNegativeTitle(getString(R.string.all_no))
                .setPositiveTitle(getString(R.string.all_ok))
                .setOnNegativeLisener(() -> {
                })
                .setPositiveLisener(value -> {
                    // A value the range check rejects leaves the old text in place and shows the
                    // out-of-range toast.
                    if (!ValueUtils.valueIsRang(range, value)) {
                        toast(R.string.m620超出设置范围);
                        return;
                    }
                    textView.setText(value);
                }).setRange(range)
                .setRangeS(rangeS)
                .setUnit(unit)
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .create().show(getSupportFragmentManager(), "devName");
    }

    private void initItent() {
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        datalogSn = getIntent().getStringExtra("datalogSn");
        loadId = getIntent().getIntExtra("loadId", 1);
    }

    private void initData() {
        timePeriodList = (GroboostTimingModel[]) getIntent().getSerializableExtra(KEY_TIME_PERIOD_LIST);
        int position = getIntent().getIntExtra("position", -1);
        // A position of -1, the default when the extra is missing, or an empty or null array falls
        // through to the new default entry below.
        if (timePeriodList != null && timePeriodList.length > 0 && position > -1) {
            chargeSchedule = timePeriodList[position];
        }
        // Default for a new period: the whole day from 00:00 to 23:59, enabled, with repeat rule
        // "1" (Monday only in the repeat dialog's numbering).
        if (chargeSchedule == null) {
            chargeSchedule = new GroboostTimingModel();
            chargeSchedule.setStartTime("00:00");
            chargeSchedule.setEndTime("23:59");
            chargeSchedule.setEnable("1");
            chargeSchedule.setRepeatRule("1");
            chargeSchedule.setTemp("");
            chargeSchedule.setTargetPower("");


        }

        String timePeriodStr = String.format("%s - %s", chargeSchedule.getStartTime(), chargeSchedule.getEndTime());
        String enable = chargeSchedule.getEnable();
        String repeat = GMValueUtils.getRepeatRule(chargeSchedule.getRepeatRule());
        String targetPower = chargeSchedule.getTargetPower();
        String temp = chargeSchedule.getTemp();
        // Empty power or temperature is shown as "-", and Save filters that placeholder out again.
        if (TextUtils.isEmpty(targetPower)) {
            targetPower = "-";
        }
        if (TextUtils.isEmpty(temp)) {
            temp = "-";
        }
        binding.tvTimePeriod.setText(timePeriodStr);
        binding.tvRepeat.setText(repeat);
        binding.tvTargetPower.setText(targetPower);
        binding.tvTemp.setText(temp);

        // Result path for control-value writes: success closes the screen without posting an
        // event.
        controlParamViewModel.getSetControlValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String string) {
                Mydialog.Dismiss();
                if ("200".equals(string)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    finish();
                } else if ("504".equals(string)) {
                    T.toast( getString(R.string.inverterset_set_interver_no_online));
                } else {
                    T.toast(getString(R.string.m363设置失败));
                }
            }
        });
        controlParamViewModel.getSetParamValueLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            // A write result tagged 1 only shows a toast and keeps the screen open. Any other tag
            // closes on success and first posts an empty GroboostTimingModel on EventBus.
            if (pair.first == 1) {
                if ("200".equals(pair.second)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                } else if ("504".equals(pair.second)) {
                    T.toast( getString(R.string.inverterset_set_interver_no_online));
                } else {
                    T.toast(getString(R.string.m363设置失败));
                }
            } else {
                if ("200".equals(pair.second)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    EventBus.getDefault().post(new GroboostTimingModel());
                    finish();
                } else if ("504".equals(pair.second)) {
                    T.toast( getString(R.string.inverterset_set_interver_no_online));
                } else {
                    T.toast(getString(R.string.m363设置失败));
                }
            }
        });
    }

    private void showTimePeriodPickerDialog() {
        // Splits "HH:mm" into numbers to preset the picker, for example "08:30" gives 8 and 30.
        // Text that is empty or has no colon starts the picker at 0:00.
        String startTimeStr = chargeSchedule.getStartTime();
        String endTimeStr = chargeSchedule.getEndTime();

        final int selectedHourOfDayForStart;
        final int selectedMinuteForStart;
        final int selectedHourOfDayForEnd;
        final int selectedMinuteForEnd;

        if (null != chargeSchedule && !TextUtils.isEmpty(startTimeStr) && startTimeStr.contains(":")) {
            final String[] split = startTimeStr.split(":");
            selectedHourOfDayForStart = Integer.parseInt(split[0]);
            selectedMinuteForStart = Integer.parseInt(split[1]);
        } else {
            selectedHourOfDayForStart = 0;
            selectedMinuteForStart = 0;
        }

        if (null != chargeSchedule && !TextUtils.isEmpty(endTimeStr) && endTimeStr.contains(":")) {
            final String[] split = endTimeStr.split(":");
            selectedHourOfDayForEnd = Integer.parseInt(split[0]);
            selectedMinuteForEnd = Integer.parseInt(split[1]);
        } else {
            selectedHourOfDayForEnd = 0;
            selectedMinuteForEnd = 0;
        }

        TimePeriodPickerDialog.show(getSupportFragmentManager(), selectedHourOfDayForStart, selectedMinuteForStart, selectedHourOfDayForEnd, selectedMinuteForEnd, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int hourOfDayForStart, int minuteForStart, int hourOfDayForEnd, int minuteForEnd) {
                // Zero-pads the picked values back into "HH:mm", for example 7 and 5 become
                // "07:05". The model is updated at once, while the list is only sent on Save.
                final String startTimeStr = String.format("%02d:%02d", hourOfDayForStart, minuteForStart);
                final String endTimeStr = String.format("%02d:%02d", hourOfDayForEnd, minuteForEnd);

                chargeSchedule.setStartTime(startTimeStr);
                chargeSchedule.setEndTime(endTimeStr);
                binding.tvTimePeriod.setText(startTimeStr + "-" + endTimeStr);
            }
        });
    }

    private void showRepeatTypeDialog() {
        // Days are numbered 1 for Monday through 7 for Sunday; the repeat rule stores the chosen
        // numbers as a comma-separated string.
        List<Pair<String, Integer>> mOptions = new ArrayList<>();
        mOptions.add(Pair.create(getString(R.string.monday_execute), 1));
        mOptions.add(Pair.create(getString(R.string.tuesday_execute), 2));
        mOptions.add(Pair.create(getString(R.string.wednesday_execute), 3));
        mOptions.add(Pair.create(getString(R.string.thursday_execute), 4));
        mOptions.add(Pair.create(getString(R.string.friday_execute), 5));
        mOptions.add(Pair.create(getString(R.string.saturday_execute), 6));
        mOptions.add(Pair.create(getString(R.string.sunday_execute), 7));
        String[] names = new String[mOptions.size()];
        List<Integer> selectedOptions = new ArrayList<>();
        if (null != chargeSchedule) {
            for (int i = 0; i < mOptions.size(); i++) {
                Pair<String, Integer> option = mOptions.get(i);
                names[i] = option.first;
                if (!TextUtils.isEmpty(chargeSchedule.getRepeatRule())) {
                    // A plain substring test on the rule works because every day number is a
                    // single digit: "1,3,5" preselects Monday, Wednesday and Friday.
                    if (chargeSchedule.getRepeatRule().contains(String.valueOf(option.second))) {
                        selectedOptions.add(i);
                    }
                }
            }
        }
        int[] selectedList = new int[selectedOptions.size()];
        for (int i = 0; i < selectedOptions.size(); i++) {
            selectedList[i] = selectedOptions.get(i);
        }
        PickerDialog2.Companion.showMultiple(getSupportFragmentManager(), getString(R.string.m399重复), names, selectedList, selectedOptionsIndexes -> {
            StringBuilder sb = new StringBuilder();
            // Rebuilds the rule in the order the indexes are returned, for example indexes 0, 2
            // and 4 become "1,3,5". Choosing no days gives "", which isContentComplete then
            // rejects on Save.
            for (int i = 0; i < selectedOptionsIndexes.size(); i++) {
                Pair<String, Integer> option = mOptions.get(selectedOptionsIndexes.get(i));
                String value = option.first;
                sb.append(option.second);
                if (i != selectedOptionsIndexes.size() - 1) {
                    sb.append(",");
                }
            }

            // The label is derived from the new rule string, which is then stored on the model;
            // the rule is sent only when Save is tapped.
            binding.tvRepeat.setText(GMValueUtils.getRepeatRule(sb.toString()));
            chargeSchedule.setRepeatRule(sb.toString());

        });

    }
}
