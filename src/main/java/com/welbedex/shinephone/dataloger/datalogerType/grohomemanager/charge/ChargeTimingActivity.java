/*
 * Edits one charging time period for a charger gun and sends the whole period list for that gun to
 * the datalogger. startSetting puts the serial, add flag, title, current period array, edit index
 * and gun number into the Intent. onCreate reads these, builds the screen and loads either the
 * chosen period or a default one into chargeSchedule. The time, repeat and value dialogs all write
 * into chargeSchedule or its text views. Save validates those values, scales power and energy by
 * 1000, and hands every period to the view model as param1..paramN. Two LiveData observers report
 * the result and close the screen on success.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge;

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
import com.welbedex.shinephone.databinding.ActivityChargeTimingBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GMValueUtils;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.ChargeTimingModel;
import com.welbedex.shinephone.dialog.InputDialog3;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.ui.PickerDialog2;
import com.welbedex.shinephone.util.MathUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 充电计时详情
 */
public class ChargeTimingActivity extends BaseActivity {
    private ActivityChargeTimingBinding binding;
    /**
     * When true, Save appends chargeSchedule to the end of the list instead of relying on it
     * already being an element of the list.
     */
    private boolean isAdd;
    private GrohomeManagerViewModel controlParamViewModel;
    private String datalogSn = "";
    /**
     * startSetting and initData must use the same key for the period array.
     */
    private static final String KEY_TIME_PERIOD_LIST = "key_time_period_list";
    private String title = "";
    /**
     * The gun number taken from the Intent. On Save, 1 selects the chargerGunTime1 key and any
     * other value selects chargerGunTime2.
     */
    private int loadId;
    //时间段配置对象
    private ChargeTimingModel chargeSchedule;
    //时间段配置对象列表
    private ChargeTimingModel[] timePeriodList;
    /**
     * position is the index in timePeriodList of the entry to edit. A negative value, or a null or
     * empty array, makes the screen start from a default period. initData reads the array back
     * with getSerializableExtra and casts it to ChargeTimingModel[].
     */
    public static void startSetting(Context context, String title, boolean isAdd, String datalogSn, ChargeTimingModel[] timePeriodList, int position, int loadId) {
        Intent intent = new Intent(context, ChargeTimingActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("title", title);
        intent.putExtra(KEY_TIME_PERIOD_LIST, timePeriodList);
        intent.putExtra("position", position);
        intent.putExtra("loadId", loadId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before initData registers its observers and before Save can
        // call setDatalogerValue.
        controlParamViewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        binding = ActivityChargeTimingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initItent runs first so that datalogSn, isAdd and loadId are set before the Save
        // listener can use them.
        initItent();
        initTitle();
        initViews();
        initData();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        title = getIntent().getStringExtra("title");
        binding.headerView.tvTitle.setText(title);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts hold - when no value is set, because initData shows that placeholder
                // for empty fields.
                String power = binding.tvMaximumPower.getText().toString();//最大功率 单位kw
                String energy = binding.tvMaxEle.getText().toString();//最大电量单位kwh
                // Only the power text goes through this range check. The energy text is checked
                // only against the exact string 0 below.
                boolean valueIsRang = ValueUtils.valueIsRang("[0.000,6000.000]", power);
                if (!valueIsRang) {
                    toast(R.string.please_input_correct_parameter);
                    return;
                }
                // The comparison is on text, so only the literal string 0 is refused here.
                if ("0".equals(power)) {
                    T.toast(R.string.error_charge_power_positive);
                    return;
                }
                if ("0".equals(energy)) {
                    T.toast(R.string.error_charge_capacity_positive);
                    return;
                }

                // Empty or - is stored as 0. Any other value is parsed, passed to
                // MathUtils.multiply with 1000, and stored through String.valueOf of the double
                // result, which always contains a decimal point or an exponent. These writes
                // happen before the completeness and availability checks, so chargeSchedule keeps
                // the new values even when those checks fail.
                if (TextUtils.isEmpty(power) || "-".equals(power)) {
                    chargeSchedule.setPcharge("0");
                } else {
                    double multiply = MathUtils.multiply(Double.parseDouble(power), 1000, 0);
                    chargeSchedule.setPcharge(String.valueOf(multiply));
                }
                if (TextUtils.isEmpty(energy) || "-".equals(energy)) {
                    chargeSchedule.setEcharge("0");
                } else {
                    double multiply = MathUtils.multiply(Double.parseDouble(energy), 1000, 0);
                    chargeSchedule.setEcharge(String.valueOf(multiply));
                }
                if (isContentComplete()) {
                    if (chargeSchedule.checkInputAvailable(timePeriodList)) {
                        // The loading dialog shown here is dismissed by whichever observer set up
                        // in initData fires next.
                        Mydialog.Show(ChargeTimingActivity.this);
                        // When editing, chargeSchedule is the element of timePeriodList itself, so
                        // the edits are already in this copy of the list. When adding, it is
                        // appended last.
                        List<ChargeTimingModel> data = new ArrayList<>(Arrays.asList(timePeriodList));
                        if (isAdd) {
                            data.add(chargeSchedule);
                        }
                        //3格式化成 param1  param2 param3
                        String type;
                        if (loadId == 1) {
                            type = "chargerGunTime1";
                        } else {
                            type = "chargerGunTime2";
                        }
                        Map<String, String> paramSetTimePeriod = getParamSetTimePeriod(data);
                        controlParamViewModel.setDatalogerValue(datalogSn, 6, type, paramSetTimePeriod);
                    } else {
                        T.toast(R.string.please_set_available_time_period);
                    }
                } else {
                    toast(R.string.input_range_value);
                }
            }
        });
    }

    /**
     * Keys are 1-based and follow list order, so three periods give param1, param2 and param3,
     * each set to that period's toParam text. An empty list gives an empty map.
     */
    private Map<String, String> getParamSetTimePeriod(List<ChargeTimingModel> data) {
        Map<String, String> param = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            ChargeTimingModel timePeriodModel = data.get(i);
            String timeStr = timePeriodModel.toParam();
            param.put("param" + (i + 1), timeStr);
        }
        return param;
    }

    /**
     * Checks only start time, end time and repeat rule. Power and energy are handled separately in
     * the Save listener.
     */
    public boolean isContentComplete() {
        return !TextUtils.isEmpty(chargeSchedule.getStartTime()) &&
                !TextUtils.isEmpty(chargeSchedule.getEndTime()) &&
                !TextUtils.isEmpty(chargeSchedule.getRepeatRule());
    }

    private void initViews() {
        binding.headerView.ivBack.setOnClickListener(v -> finish());
        //选择时间段
        binding.llTimePeriod.setOnClickListener(v -> showTimePeriodPickerDialog());
        //选择重复
        binding.llRepeat.setOnClickListener(v -> showRepeatTypeDialog());
        // The dialog title comes from the power label's text. The confirmed value is written into
        // tvMaximumPower, and Save reads it from there.
        binding.tvMaximumPower.setOnClickListener(v -> {
            showDialog(binding.tvMaxPower.getText().toString(), "[0.000,6000.000]", "0~6000", "kW", binding.tvMaximumPower);
        });
        // Unlike the power dialog, energy passes empty strings for both the range and the range
        // hint.
        binding.tvMaxEle.setOnClickListener(v -> {
            showDialog(binding.tvMaxCharging.getText().toString(), "", "", "kWh",binding.tvMaxEle);
        });
        binding.headerView.tvRight.setText(R.string.m182保存);
        binding.headerView.tvRight.setVisibility(View.VISIBLE);
        final GradientDrawable timePeriodDrawable = new CustomViewShape(mContext)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(15.0f)
                .create();
        binding.llContent.setBackground(timePeriodDrawable);
        binding.tvMaximumPower.setHint(  "0~6000");
    }
    /**
     * Opens a decimal number input filled with the text view's current text. On confirm, the value
     * is checked again with ValueUtils.valueIsRang. Only a passing value replaces the text; a
     * failing one shows a toast and leaves the text unchanged. Cancel does nothing.
     */
    private void showDialog(String title, String range, String rangeS, String unit, TextView textView) {
        InputDialog3 inputDialog = new InputDialog3.Builder().setTitle(title)
                .setValue(textView.getText().toString())
                .setNegativeTitle(getString(R.string.all_no))
                .setPositiveTitle(getString(R.string.all_ok))
                .setUnit(unit)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRangeS(rangeS)
                .setRange(range)
                .setOnNegativeLisener(() -> {
                })
                .setPositiveLisener(value -> {
                    if (!ValueUtils.valueIsRang(range, value)) {
                        toast(R.string.m620超出设置范围);
                        return;
                    }
                    textView.setText(value);
                }).create();
        inputDialog.show(getSupportFragmentManager(), "devName");
    }

    private void initItent() {
        // Each extra falls back when absent: isAdd to false, loadId to 0 and datalogSn to null,
        // which replaces the field's empty-string default.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        datalogSn = getIntent().getStringExtra("datalogSn");
        loadId = getIntent().getIntExtra("loadId", 0);
    }
    private void initData() {
        Intent intent = getIntent();
        timePeriodList = (ChargeTimingModel[]) intent.getSerializableExtra(KEY_TIME_PERIOD_LIST);
        int position = getIntent().getIntExtra("position", -1);
        // position defaults to -1 when absent, which leaves chargeSchedule null so that a default
        // period is built. A non-negative position must be below the array length.
        if (timePeriodList != null && timePeriodList.length > 0 && position > -1) {
            chargeSchedule = timePeriodList[position];
        }
        //若对象为NULL, 则初始化一个默认的对象
        if (chargeSchedule == null) {
            // The default is a whole-day period from 00:00 to 23:59, enabled, with repeat rule 1.
            // The repeat dialog maps code 1 to its first entry. Empty power and energy strings
            // show as - below.
            chargeSchedule = new ChargeTimingModel();
            chargeSchedule.setStartTime("00:00");
            chargeSchedule.setEndTime("23:59");
            //可用性默认使能
            chargeSchedule.setEnable("1");
            chargeSchedule.setRepeatRule("1");
            chargeSchedule.setPcharge("");
            chargeSchedule.setEcharge("");
        }
        // This shows the period with spaces around the dash, while the time picker callback writes
        // it without spaces.
        String timePeriod = String.format("%s - %s", chargeSchedule.getStartTime(), chargeSchedule.getEndTime());
        String availability =  chargeSchedule.getEnable();
        String repertRule = GMValueUtils.getRepeatRule(chargeSchedule.getRepeatRule());
        String maxPower = chargeSchedule.getPcharge();
        String maxEle = chargeSchedule.getEcharge();
        // Empty stored values show as -, and Save turns - back into 0.
        if (TextUtils.isEmpty(maxPower)) {
            maxPower = "-";
        }
        if (TextUtils.isEmpty(maxEle)) {
            maxEle = "-";
        }
        binding.tvTimePeriod.setText(timePeriod);
        binding.tvRepeat.setText(repertRule);
        binding.tvMaximumPower.setText(maxPower);
        binding.tvMaxEle.setText(maxEle);
        // The loading dialog is dismissed first. Code 200 shows success and closes the screen, 504
        // shows the offline message, and any other code, including null, shows a failure toast.
        controlParamViewModel.getSetControlValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                Mydialog.Dismiss();
                //设置成功
                if ("200".equals(code)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    finish();
                    return;
                }
                if ("504".equals(code)) {
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                    return;
                }
                T.toast(getString(R.string.m363设置失败));
            }
        });
        // pair.first tells the two outcomes apart. When it is 1, only a toast is shown. For any
        // other value, 200 also posts a new empty ChargeTimingModel on the default EventBus and
        // closes the screen; 504 and other codes only show a toast.
        controlParamViewModel.getSetParamValueLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            if (pair.first == 1) {
                if ("200".equals(pair.second)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    return;
                }
                if ("504".equals(pair.second)) {
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                    return;
                }
                T.toast(getString(R.string.m363设置失败));
            } else {
                if ("200".equals(pair.second)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    EventBus.getDefault().post(new ChargeTimingModel());
                    finish();
                    return;
                }
                if ("504".equals(pair.second)) {
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                    return;
                }
                T.toast(getString(R.string.m363设置失败));
            }

        });
    }

    /**
     * 显示时间段选择器对话框
     */
    private void showTimePeriodPickerDialog() {
        String startTime = chargeSchedule.getStartTime();
        String endTime = chargeSchedule.getEndTime();
        int startHour = 0, startMinute = 0;
        int endHour = 0, endMinute = 0;
        
        // Times are expected as hour:minute text, so 07:30 gives hour 7 and minute 30. An empty
        // value or one without a colon leaves that end at 00:00.
        if (chargeSchedule != null && !TextUtils.isEmpty(startTime) && startTime.contains(":")) {
            String[] startTimeText = startTime.split(":");
            startHour = Integer.parseInt(startTimeText[0]);
            startMinute = Integer.parseInt(startTimeText[1]);
        }
        
        if (chargeSchedule != null && !TextUtils.isEmpty(endTime) && endTime.contains(":")) {
            String[] endTimeText = endTime.split(":");
            endHour = Integer.parseInt(endTimeText[0]);
            endMinute = Integer.parseInt(endTimeText[1]);
        }
        
        // The picker opens at the period already stored, or at 00:00 for a missing end.
        TimePeriodPickerDialog.show(
            getSupportFragmentManager(),
            startHour, startMinute,
            endHour, endMinute,
            new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
                @Override
                public void onnTimePeriodSelect(int startHour, int startMinutes, int endHour, int endMinutes) {
                    // 设置开始时间和结束时间
                    String startTimeText = String.format("%02d:%02d", startHour, startMinutes);
                    // %02d pads single digits, so hour 7 and minute 5 become 07:05.
                    String endTimeText = String.format("%02d:%02d", endHour, endMinutes);
                    
                    // Writes into the shared chargeSchedule, which Save reads later.
                    chargeSchedule.setStartTime(startTimeText);
                    chargeSchedule.setEndTime(endTimeText);
                    
                    // 更新UI
                    binding.tvTimePeriod.setText(startTimeText + "-" + endTimeText);
                }
            }
        );
    }

    /**
     * 显示重复类型选择对话框
     */
    private void showRepeatTypeDialog() {
        //与协议类型定义一致
        List<Pair<String, Integer>> weeks = new ArrayList<>();
        // The seven labels are paired in list order with codes 1 to 7. The repeat rule stores
        // these codes separated by commas.
        weeks.add(Pair.create(getString(R.string.monday_execute), 1));
        weeks.add(Pair.create(getString(R.string.tuesday_execute), 2));
        weeks.add(Pair.create(getString(R.string.wednesday_execute), 3));
        weeks.add(Pair.create(getString(R.string.thursday_execute), 4));
        weeks.add(Pair.create(getString(R.string.friday_execute), 5));
        weeks.add(Pair.create(getString(R.string.saturday_execute), 6));
        weeks.add(Pair.create(getString(R.string.sunday_execute), 7));
        //重复的文字
        String[] repeats = new String[weeks.size()];
        //已经设置的提醒
        List<Integer> setRepeat = new ArrayList<>();
        // Preselection is a substring test on the rule text, so rule 1,3 checks the first and
        // third entries. All codes are single digits from 1 to 7, so one code never matches inside
        // another.
        if (chargeSchedule != null) {
            for (int i = 0; i < weeks.size(); i++) {
                Pair<String, Integer> pair = weeks.get(i);
                repeats[i] = pair.first;
                if (!TextUtils.isEmpty(chargeSchedule.getRepeatRule()) &&
                        chargeSchedule.getRepeatRule().contains(String.valueOf(pair.second))) {
                    //value 是确定的，所以直接使用
                    setRepeat.add(i);
                }
            }
        }

        // Converts the preselected list indices into the int array the picker takes.
        int[] checked = new int[setRepeat.size()];
        for (int i = 0; i < setRepeat.size(); i++) {
            checked[i] = setRepeat.get(i);
        }
        PickerDialog2.Companion.showMultiple(getSupportFragmentManager(),
                getString(R.string.m399重复),
                repeats,
                checked,
                selectedItems -> {
                    // Builds the rule from the chosen indices in the order selectedItems gives
                    // them, so indices 0 and 4 give 1,5. Choosing nothing gives an empty rule,
                    // which then makes isContentComplete fail on Save.
                    StringBuilder repeatStr = new StringBuilder();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        Pair<String, Integer> pair = weeks.get(selectedItems.get(i));
                        String s = pair.first;
                        repeatStr.append(pair.second);
                        if (i != selectedItems.size() - 1) {
                            repeatStr.append(",");
                        }
                    }
                    binding.tvRepeat.setText(GMValueUtils.getRepeatRule(repeatStr.toString()));
                    chargeSchedule.setRepeatRule(repeatStr.toString());
                }
        );
    }
}
