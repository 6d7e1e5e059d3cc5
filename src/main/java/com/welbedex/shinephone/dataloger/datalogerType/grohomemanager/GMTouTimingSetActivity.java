/*
 * Edits one period of a time-of-use charge schedule for the datalogger whose serial comes in the
 * intent, then submits the whole period list through a view model. onCreate reads the extras,
 * wires the save button, pickers and field focus rules, then loads the selected period or builds a
 * default one and fills the form. The chargeSchedule field is the shared state: the time, repeat
 * and work-mode pickers write into it directly, and the save handler copies the typed numbers into
 * it before sending. The work mode, together with whether the device type counts as a WilanX2Pro
 * TOU device, decides which of the SOC and power fields are editable and what placeholder text
 * they show.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityTouTimingSetBinding;
import com.welbedex.shinephone.dataloger.datalogerType.ITouTimingViewModel;
import com.welbedex.shinephone.dataloger.datalogerType.TouTimingViewModelFactory;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.ChargeSchedule;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.ui.PickerDialog2;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.WifiTypeEnum;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one schedule period; it must be opened through startSetting so that every extra read
 * in initItent and initData is present.
 */
public class GMTouTimingSetActivity extends BaseActivity {

    /**
     * Intent key for the serializable ChargeSchedule array holding every period already on the
     * device.
     */
    private static final String KEY_TIME_PERIOD_LIST = "key_time_period_list";
    private String datalogSn = "";
    private int datalogerType;
    private boolean isAdd;
    /**
     * Periods read from the intent; when a position is given, chargeSchedule points to one of
     * these same objects, so edits change the array entry in place.
     */
    private ChargeSchedule[] timePeriodList;
    /**
     * Period being edited or added; it is never null once initData has run, which every click
     * handler relies on.
     */
    private ChargeSchedule chargeSchedule;

    private ITouTimingViewModel viewModel;
    private ActivityTouTimingSetBinding binding;

    /**
     * Packs the arguments into extras; currentIndex becomes "position", and initData treats -1 or
     * below as no existing period, so a default period is built instead.
     */
    public static void startSetting(Context context, String title, boolean add, String datalogSn, ChargeSchedule[] timePeriodList, int currentIndex, int datalogerType) {
        Intent intent = new Intent(context, GMTouTimingSetActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("isAdd", add);
        intent.putExtra("title", title);
        intent.putExtra(KEY_TIME_PERIOD_LIST, timePeriodList);
        intent.putExtra("datalogerType", datalogerType);
        intent.putExtra("position", currentIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTouTimingSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extras must be read first, because initData and the save handler both depend on
        // datalogerType and isAdd.
        initItent();
        initTitle();
        initViews();
        initData();
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        binding.headerView.tvTitle.setText(title);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Save handler: checks the typed values, writes them into chargeSchedule, then sends every
        // period, with the new one appended in add mode.
        binding.headerView.tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String demandReadySOCStr = binding.tvDemandReadySOC.getText().toString();
                String pchargeStr = binding.tvPcharge.getText().toString();
                String pdischargeStr = binding.tvPdischarge.getText().toString();
                // The range is checked only while the field is enabled and does not show the
                // rated-power label. Disabled fields may hold "-" or the label, which would
                // never pass.
                String ratedPowerLabel = String.format("%s(%s)", getString(R.string.m189额定功率), getString(R.string.default_value));
                if (binding.tvPcharge.isEnabled() && !ratedPowerLabel.equals(pchargeStr)) {
                    if (!ValueUtils.valueIsRang("[0,6000000]", pchargeStr)) {
                        toast(R.string.please_input_correct_parameter);
                        return;
                    }
                }
                if (binding.tvPdischarge.isEnabled() && !ratedPowerLabel.equals(pdischargeStr)) {
                    if (!ValueUtils.valueIsRang("[0,6000000]", pdischargeStr)) {
                        toast(R.string.please_input_correct_parameter);
                        return;
                    }
                }
                // An empty SOC or the "-" placeholder is stored as an empty string; any other text
                // is stored first and then range-checked, so for example "150" is stored and then
                // rejected with a toast.
                if (!TextUtils.isEmpty(demandReadySOCStr) && !"-".equals(demandReadySOCStr)) {
                    chargeSchedule.setDemandReadySOC(demandReadySOCStr);
                    if (!ValueUtils.valueIsRang("[0,100]", demandReadySOCStr)) {
                        toast(R.string.please_input_correct_parameter);
                        return;
                    }
                } else {
                    chargeSchedule.setDemandReadySOC("");
                }
                // Work mode 0 picks the fallback power below: a non-X2Pro device in mode 0 gets
                // "6000000", in any other mode it gets "-1", and an X2Pro device always gets "-1".
                int periodMode = Integer.parseInt(chargeSchedule.getPeriodMode());
                int casParpam = periodMode == 0 ? 1 : 0;
                boolean isWilanX2ProTouDevice = WifiTypeEnum.isWilanX2ProTouDevice(datalogerType);
                // Power written when the field holds no valid number
                String newPchargeStr = "-1", newPdischargeStr = "-1";
                if (!isWilanX2ProTouDevice) {
                    newPchargeStr = casParpam != 0 ? "6000000" : "-1";
                    newPdischargeStr = casParpam != 0 ? "6000000" : "-1";
                }
                // A field showing "-", the rated-power label or nothing fails isValidValue, so the
                // fallback is stored; for example "-" in mode 0 on a non-X2Pro device becomes
                // "6000000", which initData shows again as "-".
                chargeSchedule.setPcharge(isValidValue(pchargeStr) ? pchargeStr : newPchargeStr);
                chargeSchedule.setPdischarge(isValidValue(pdischargeStr) ? pdischargeStr : newPdischargeStr);
                // Runs after the powers are set, so a period with an empty repeat rule, for
                // example one where the user cleared every weekday, is still rejected here before
                // anything is sent.
                if (!isContentComplete()) {
                    toast(R.string.input_range_value);
                    return;
                }
                List<ChargeSchedule> chargeScheduleList = new ArrayList<>();
                // Checks the edited period against the existing list before the progress dialog
                // opens, so a rejected period leaves no dialog to dismiss.
                if (!chargeSchedule.checkInputAvailable(timePeriodList)) {
                    T.toast(R.string.please_set_available_time_period);
                    return;
                }
                Mydialog.Show(GMTouTimingSetActivity.this);
                // In edit mode the edited object is already inside timePeriodList, so only add
                // mode appends it, as the last entry.
                chargeScheduleList.addAll(Arrays.asList(timePeriodList));
                if (isAdd) {
                    chargeScheduleList.add(chargeSchedule);
                }
                // The outcome arrives later through the LiveData observed in initData, which also
                // dismisses the progress dialog shown above.
                viewModel.setTouTiming(datalogSn, 2, "touModeTimeSet", getParamSetTimePeriod(chargeScheduleList));
            }
        });
    }

    /**
     * Accepts an optional minus sign, digits and an optional decimal part: "1500", "-1" and "2.5"
     * pass, while ".5", "1e3", "-" and the rated-power label fail.
     */
    private boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value)&&!"-".equals(value)&&value.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Turns the list into 1-based keys in list order, each holding toParam of its period; three
     * periods give param1, param2 and param3.
     */
    private Map<String, String> getParamSetTimePeriod(List<ChargeSchedule> chargeScheduleList) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < chargeScheduleList.size(); i++) {
            ChargeSchedule chargeSchedule = chargeScheduleList.get(i);
            String param = chargeSchedule.toParam();
            params.put("param" + (i + 1), param);
        }
        return params;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing value fails the check just as an empty
     * string does.
     */
    public boolean isContentComplete() {
        if (TextUtils.isEmpty(chargeSchedule.getStartTime()) ||
                TextUtils.isEmpty(chargeSchedule.getEndTime()) ||
                TextUtils.isEmpty(chargeSchedule.getRepeatRule()) ||
                TextUtils.isEmpty(chargeSchedule.getPeriodMode())) {
            return false;
        }
        return true;
    }

    /**
     * Wires the header, the three picker rows and the field hints; the hint ranges match the
     * limits checked on save.
     */
    private void initViews() {
        binding.headerView.ivBack.setOnClickListener(v -> finish());
        binding.llTimePeriod.setOnClickListener(v -> showTimePeriodPickerDialog());
        binding.llRepeat.setOnClickListener(v -> showRepeatTypeDialog());
        binding.llWorkMode.setOnClickListener(v -> showWorkModeDialog());
        binding.headerView.tvRight.setText(R.string.m182保存);
        binding.headerView.tvRight.setVisibility(View.VISIBLE);
        GradientDrawable gra = new CustomViewShape(mContext)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(15)
                .create();
        binding.llContent.setBackground(gra);
        binding.tvDemandReadySOC.setHint("0~100");
        binding.tvPcharge.setHint("0~6000000");
        binding.tvPdischarge.setHint("0~6000000");
        // On focus the "-" placeholder is cleared so the user types into an empty field; any other
        // text keeps its content and the cursor moves to the end.
        binding.tvDemandReadySOC.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (binding.tvDemandReadySOC.getText().toString().equals("-")) {
                    binding.tvDemandReadySOC.setText("");
                } else {
                    binding.tvDemandReadySOC.setSelection(binding.tvDemandReadySOC.getText().length());
                }
            }
        });
        // Any non-numeric text, such as "-" or the rated-power label, is cleared on focus, and the
        // unit is shown again because initData hides it while the label is shown.
        binding.tvPcharge.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!binding.tvPcharge.getText().toString().matches("-?\\d+(\\.\\d+)?")) {
                    binding.tvPcharge.setText("");
                    binding.tvChargeUnit.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPcharge.setSelection(binding.tvPcharge.getText().length());
                }
            }
        });
        binding.tvPdischarge.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!binding.tvPdischarge.getText().toString().matches("-?\\d+(\\.\\d+)?")) {
                    binding.tvPdischarge.setText("");
                    binding.tvPdischargeUnit.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPdischarge.setSelection(binding.tvPdischarge.getText().length());
                }
            }
        });
    }

    /**
     * A missing datalogerType defaults to 0, and datalogSn is null if the extra is absent.
     */
    private void initItent() {
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        datalogSn = getIntent().getStringExtra("datalogSn");
        datalogerType = getIntent().getIntExtra("datalogerType", 0);
    }

    /**
     * Also creates the view model, so no save can be sent before this has run.
     */
    private void initData() {
        timePeriodList = (ChargeSchedule[]) getIntent().getSerializableExtra(KEY_TIME_PERIOD_LIST);
        int index = getIntent().getIntExtra("position", -1);
        // A position of -1 or an empty array leaves chargeSchedule null, and a default period is
        // then built below.
        if (timePeriodList != null && timePeriodList.length >0 && index > -1) {
            chargeSchedule = timePeriodList[index];
        }
        boolean isWilanX2ProTouDevice = WifiTypeEnum.isWilanX2ProTouDevice(datalogerType);
        if (isWilanX2ProTouDevice) {
            // X2Pro default: the whole day 00:00 to 23:59, enabled, work mode 0, repeat rule "1",
            // SOC "8", and empty powers that fail isValidValue on save and so become "-1".
            if (chargeSchedule == null) {
                chargeSchedule = new ChargeSchedule();
                chargeSchedule.setStartTime("00:00");
                chargeSchedule.setEndTime("23:59");
                chargeSchedule.setEnable("1");
                chargeSchedule.setPeriodMode("0");
                chargeSchedule.setRepeatRule("1");
                chargeSchedule.setPcharge("");
                chargeSchedule.setPdischarge("");
                chargeSchedule.setDemandReadySOC("8");
            }
        } else {
            // Non-X2Pro default matches the X2Pro one except for an empty SOC and "-" placeholders
            // for both powers.
            if (chargeSchedule == null) {
                chargeSchedule = new ChargeSchedule();
                chargeSchedule.setStartTime("00:00");
                chargeSchedule.setEndTime("23:59");
                chargeSchedule.setEnable("1");
                chargeSchedule.setPeriodMode("0");
                chargeSchedule.setRepeatRule("1");
                chargeSchedule.setDemandReadySOC("");
                chargeSchedule.setPcharge("-");
                chargeSchedule.setPdischarge("-");
            }
        }
        String timePeriod = String.format("%s - %s", chargeSchedule.getStartTime(), chargeSchedule.getEndTime());
        int workMode = Integer.parseInt(chargeSchedule.getPeriodMode());
        String modeText = GMValueUtils.getPeriodMode(workMode, datalogerType);
        // The enable state must be set before the texts below, because the save handler and the
        // focus listeners read isEnabled.
        setDemandReadySocEnable(workMode);
        setChargePowerEnable(workMode);
        setDisChargePowerEnable(workMode);
        String repeatText = GMValueUtils.getRepeatRule(chargeSchedule.getRepeatRule());
        String demandReadySOC = chargeSchedule.getDemandReadySOC();
        String pchargeStr = chargeSchedule.getPcharge();
        String pdischargeStr = chargeSchedule.getPdischarge();
        binding.tvTimePeriod.setText(timePeriod);
        binding.tvRepeat.setText(repeatText);
        binding.tvWorkMode.setText(modeText);
        binding.tvDemandReadySOC.setText(demandReadySOC);
        // On X2Pro a stored "-1" is shown as the rated-power label with its unit hidden; the save
        // check skips this label and the fallback turns it back into "-1".
        if (isWilanX2ProTouDevice) {
            if ("-1".equals(pchargeStr)) {
                pchargeStr = String.format("%s(%s)", getString(R.string.m189额定功率), getString(R.string.default_value));
                binding.tvChargeUnit.setVisibility(View.GONE);
            }
            if ("-1".equals(pdischargeStr)) {
                pdischargeStr = String.format("%s(%s)", getString(R.string.m189额定功率), getString(R.string.default_value));
                binding.tvPdischargeUnit.setVisibility(View.GONE);
            }
            binding.tvPcharge.setText(pchargeStr);
            binding.tvPdischarge.setText(pdischargeStr);
        } else {
            // A stored "-1" is never written to the field, so the field keeps whatever text it
            // already had.
            if (!"-1".equals(pchargeStr)) {
                binding.tvPcharge.setText(pchargeStr);
            }
            if (!"-1".equals(pdischargeStr)) {
                binding.tvPdischarge.setText(pdischargeStr);
            }
            // A stored "6000000" in mode 0 is the fallback written on save, so it is shown as "-"
            // rather than as a number.
            if ("6000000".equals(pchargeStr) && workMode == 0) {
                binding.tvPcharge.setText("-");
            }
            if ("6000000".equals(pdischargeStr) && workMode == 0) {
                binding.tvPdischarge.setText("-");
            }
            // Modes 0 and 3 disable both power fields, so both show "-" whatever was stored, which
            // also covers the mode 0 case above.
            if (workMode == 3 || workMode == 0) {
                binding.tvPcharge.setText("-");
                binding.tvPdischarge.setText("-");
            }
        }
        viewModel = TouTimingViewModelFactory.createTouTimingViewModel(this, datalogerType);
        // The first value of the pair picks the behaviour: when it is 1, a result only shows a
        // toast; for any other value a "200" also closes the screen. A "504" shows the offline
        // message in both cases.
        viewModel.getTouSetDataLiveData().observe(this, stringStringPair -> {
            Mydialog.Dismiss();
            if (stringStringPair.first == 1) {
                if ("200".equals(stringStringPair.second)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                } else if ("504".equals(stringStringPair.second)) {
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                } else {
                    T.toast((getString(R.string.m363设置失败)));
                }
            } else {
                if ("200".equals(stringStringPair.second)) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    finish();
                } else if ("504".equals(stringStringPair.second)) {
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                } else {
                    T.toast(getString(R.string.m363设置失败));
                }
            }
        });
    }

    /**
     * Parses "HH:mm" into numbers for the picker's starting values; a missing or colon-less time
     * starts at 0.
     */
    private void showTimePeriodPickerDialog() {
        String startTime1 = chargeSchedule.getStartTime();
        String endTime2 = chargeSchedule.getEndTime();
        int hour1 = 0, minute1 = 0, hour2 = 0, minute2 = 0;
        if (chargeSchedule != null && !TextUtils.isEmpty(startTime1) && startTime1.contains(":")) {
            String[] split = startTime1.split(":");
            hour1 = Integer.parseInt(split[0]);
            minute1 = Integer.parseInt(split[1]);
        }
        if (chargeSchedule != null && !TextUtils.isEmpty(endTime2) && endTime2.contains(":")) {
            String[] split = endTime2.split(":");
            hour2 = Integer.parseInt(split[0]);
            minute2 = Integer.parseInt(split[1]);
        }
        TimePeriodPickerDialog.show(getSupportFragmentManager(), hour1, minute1, hour2, minute2, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int hour1, int minute1, int hour2, int minute2) {
                // Pads to two digits, so a pick of 7:05 to 9:30 is stored as "07:05" and "09:30".
                String startTime = String.format("%02d:%02d", hour1, minute1);
                String endTime = String.format("%02d:%02d", hour2, minute2);
                chargeSchedule.setStartTime(startTime);
                chargeSchedule.setEndTime(endTime);
                binding.tvTimePeriod.setText(startTime + "-" + endTime);
            }
        });
    }

    /**
     * Offers the seven weekdays, numbered 1 for Monday through 7 for Sunday, as a multiple-choice
     * list.
     */
    private void showRepeatTypeDialog() {
        List<Pair<String, Integer>> items = new ArrayList<>();
        items.add(Pair.create(getString(R.string.monday_execute), 1));
        items.add(Pair.create(getString(R.string.tuesday_execute), 2));
        items.add(Pair.create(getString(R.string.wednesday_execute), 3));
        items.add(Pair.create(getString(R.string.thursday_execute), 4));
        items.add(Pair.create(getString(R.string.friday_execute), 5));
        items.add(Pair.create(getString(R.string.saturday_execute), 6));
        items.add(Pair.create(getString(R.string.sunday_execute), 7));
        String[] itemArray = new String[items.size()];
        List<Integer> checkedList = new ArrayList<>();
        if (chargeSchedule != null) {
            for (int i = 0; i < items.size(); i++) {
                Pair<String, Integer> item = items.get(i);
                itemArray[i] = item.first;
                if (!TextUtils.isEmpty(chargeSchedule.getRepeatRule())) {
                    // Pre-checks a day when its number occurs anywhere in the rule text, so a rule
                    // of "1,3" checks Monday and Wednesday.
                    if (chargeSchedule.getRepeatRule().contains(String.valueOf(item.second))) {
                        checkedList.add(i);
                    }
                }
            }
        }
        int[] checkedIndexes = new int[checkedList.size()];
        for (int i = 0; i < checkedList.size(); i++) {
            checkedIndexes[i] = checkedList.get(i);
        }
        PickerDialog2.Companion.showMultiple(getSupportFragmentManager(), getString(R.string.m399重复), itemArray, checkedIndexes, (List<Integer> checkedIndexes1) -> {
            StringBuilder indexsStr = new StringBuilder();
            // Joins the chosen day numbers with commas in the order the dialog returns them, so
            // indexes 0, 2 and 6 give "1,3,7"; choosing nothing gives "", which isContentComplete
            // rejects on save.
            for (int i = 0; i < checkedIndexes1.size(); i++) {
                Pair<String, Integer> item1 = items.get(checkedIndexes1.get(i));
                String text = item1.first;
                indexsStr.append(item1.second);
                if (i != checkedIndexes1.size() - 1) {
                    indexsStr.append(",");
                }
            }
            binding.tvRepeat.setText(GMValueUtils.getRepeatRule(indexsStr.toString()));
            chargeSchedule.setRepeatRule(indexsStr.toString());
        });
    }

    /**
     * Mode values are 0 to 3; only the label for mode 1 depends on the device type.
     */
    private void showWorkModeDialog() {
        List<Pair<String, Integer>> items = new ArrayList<>();
        items.add(Pair.create(getString(R.string.load_first), 0));
        if (WifiTypeEnum.isWilanX2ProTouDevice(datalogerType)) {
            items.add(Pair.create(getString(R.string.battery_first), 1));
        } else {
            items.add(Pair.create(getString(R.string.storage_first), 1));
        }
        items.add(Pair.create(getString(R.string.m210电网优先), 2));
        items.add(Pair.create(getString(R.string.standby_mode), 3));
        String[] itemArray = new String[items.size()];
        // Stays at 0, the first entry, when the stored mode is empty or matches no item.
        int itemIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            Pair<String, Integer> item = items.get(i);
            itemArray[i] = item.first;
            if (!TextUtils.isEmpty(chargeSchedule.getPeriodMode())) {
                if (item.second == Integer.parseInt(chargeSchedule.getPeriodMode())) {
                    itemIndex = i;
                }
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.work_mode), itemArray, itemIndex, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String s, int i) {
                binding.tvWorkMode.setText(s);
                int workMode = items.get(i).second;
                chargeSchedule.setPeriodMode(String.valueOf(workMode));
                setDemandReadySocEnable(workMode);
                setChargePowerEnable(workMode);
                setDisChargePowerEnable(workMode);
                // The SOC field is refilled from the stored value, so unsaved typing is replaced;
                // a non-X2Pro device with the field disabled shows "-" instead.
                String demandReadySOC = binding.tvDemandReadySOC.isEnabled()?chargeSchedule.getDemandReadySOC():(WifiTypeEnum.isWilanX2ProTouDevice(datalogerType)?chargeSchedule.getDemandReadySOC():"-");
                binding.tvDemandReadySOC.setText(demandReadySOC);
                boolean isChargeEnabled = binding.tvPcharge.isEnabled();
                String pcharge = chargeSchedule.getPcharge();
                // The no-power check runs before "6000000" is turned into "-", so an enabled field
                // with a stored "6000000" shows "-", while a stored "-1" or "-" shows an empty
                // field.
                boolean noPower1 = ("-1".equals(pcharge)||"-".equals(pcharge));
                if (!WifiTypeEnum.isWilanX2ProTouDevice(datalogerType)){
                    if ("6000000".equals(pcharge) ) {
                        pcharge = "-";
                    }
                    if (isChargeEnabled) {
                        binding.tvPcharge.setText(noPower1? "" : pcharge);
                    } else {
                        binding.tvPcharge.setText("-");
                    }
                }
                boolean isDischargeEnabled = binding.tvPdischarge.isEnabled();
                String pdischarge = chargeSchedule.getPdischarge();
                boolean noPower = ("-1".equals(pdischarge)||"-".equals(pdischarge));
                // Only non-X2Pro devices rewrite the discharge text here; on X2Pro both power
                // fields keep their current text.
                if (!WifiTypeEnum.isWilanX2ProTouDevice(datalogerType)) {
                    if ("6000000".equals(pdischarge)) {
                        pdischarge = "-";
                    }
                    if (isDischargeEnabled) {
                        binding.tvPdischarge.setText(noPower ? "" : pdischarge);
                    } else {
                        binding.tvPdischarge.setText("-");
                    }
                }
            }
        });
    }

    /**
     * Disabled rows are dimmed to 40% opacity and made unfocusable, which also stops the SOC focus
     * listener from firing.
     */
    private void setDemandReadySocEnable(int workMode) {
        boolean isEnable = isEnable(workMode);
        if (isEnable) {
            binding.tvSocTitle.setAlpha(1f);
            binding.tvDemandReadySOC.setAlpha(1f);
            binding.tvSocUnit.setAlpha(1f);
        } else {
            binding.tvSocTitle.setAlpha(0.4f);
            binding.tvDemandReadySOC.setAlpha(0.4f);
            binding.tvSocUnit.setAlpha(0.4f);
        }
        binding.tvDemandReadySOC.setEnabled(isEnable);
        binding.tvDemandReadySOC.setFocusable(isEnable);
        binding.tvDemandReadySOC.setFocusableInTouchMode(isEnable);
    }

    /**
     * X2Pro enables the SOC field in modes 0 and 2, other devices in modes 0, 1 and 2; mode 3
     * always disables it, and a mode outside 0 to 3 reaches the final return true.
     */
    private boolean isEnable(int workMode) {
        if (WifiTypeEnum.isWilanX2ProTouDevice(datalogerType)) {
            switch (workMode){
                case 0: return true;
                case 1: return false;
                case 2: return true;
                case 3: return false;
            };
        }else {
            switch (workMode){
                case 0: return true;
                case 1: return true;
                case 2: return true;
                case 3: return false;
            };
        }
       return true;
    }

    /**
     * Charge power can be edited only in mode 1 on X2Pro, and in modes 1 and 2 on other devices; a
     * mode outside 0 to 3 enables it.
     */
    private void setChargePowerEnable(int workMode) {
        boolean isEnable = false;
        if (WifiTypeEnum.isWilanX2ProTouDevice(datalogerType)) {
            if (workMode == 0) {
                isEnable = false;
            } else if (workMode == 1) {
                isEnable = true;
            } else if (workMode == 2) {
                isEnable = false;
            } else if (workMode == 3) {
                isEnable = false;
            } else {
                isEnable = true;
            }
        } else {
            if (workMode == 0) {
                isEnable = false;
            } else if (workMode == 1) {
                isEnable = true;
            } else if (workMode == 2) {
                isEnable = true;
            } else if (workMode == 3) {
                isEnable = false;
            } else {
                isEnable = true;
            }
        }

        if (isEnable) {
            binding.tvPchargeTitle.setAlpha(1f);
            binding.tvPcharge.setAlpha(1f);
            binding.tvChargeUnit.setAlpha(1f);
        } else {
            binding.tvPchargeTitle.setAlpha(0.4f);
            binding.tvPcharge.setAlpha(0.4f);
            binding.tvChargeUnit.setAlpha(0.4f);
        }
        binding.tvPcharge.setEnabled(isEnable);
        binding.tvPcharge.setFocusable(isEnable);
        binding.tvPcharge.setFocusableInTouchMode(isEnable);
    }

    /**
     * Discharge power can be edited only in mode 2 on X2Pro, and in modes 1 and 2 on other
     * devices; a mode outside 0 to 3 enables it.
     */
    private void setDisChargePowerEnable(int workMode) {
        boolean isEnable = false;
        if (WifiTypeEnum.isWilanX2ProTouDevice(datalogerType)) {
            if (workMode == 0) {
                isEnable = false;
            } else if (workMode == 1) {
                isEnable = false;
            } else if (workMode == 2) {
                isEnable = true;
            } else if (workMode == 3) {
                isEnable = false;
            } else {
                isEnable = true;
            }
        } else {
            if (workMode == 0) {
                isEnable = false;
            } else if (workMode == 1) {
                isEnable = true;
            } else if (workMode == 2) {
                isEnable = true;
            } else if (workMode == 3) {
                isEnable = false;
            } else {
                isEnable = true;
            }
        }
        if (isEnable) {
            binding.tvPdischargeTitle.setAlpha(1f);
            binding.tvPdischarge.setAlpha(1f);
            binding.tvPdischargeUnit.setAlpha(1f);
        } else {
            binding.tvPdischargeTitle.setAlpha(0.4f);
            binding.tvPdischarge.setAlpha(0.4f);
            binding.tvPdischargeUnit.setAlpha(0.4f);
        }
        // Enabled state is what the save check and showWorkModeDialog read, so it must be set even
        // when only the opacity appears to change.
        binding.tvPdischarge.setEnabled(isEnable);
        binding.tvPdischarge.setFocusable(isEnable);
        binding.tvPdischarge.setFocusableInTouchMode(isEnable);
    }

}
