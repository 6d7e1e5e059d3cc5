/*
 * Lets the user add or edit one time-of-use period of a data logger, then sends the whole period
 * list back to the server. startSetting passes the logger serial, the add flag, a title, the
 * existing periods and a position. onCreate reads these, and initData either picks the period at
 * that position or builds a default one into touTime. The picker dialogs and the text fields all
 * edit touTime, and which fields are enabled depends on its mode. Saving validates the input,
 * merges touTime into the list and calls the view model, whose LiveData result the observer turns
 * into a toast, an EventBus post and finish.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityTouTimingSetBinding;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXTouTime;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShineMaster4GXTouTimingSetActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized array of all existing periods; initData reads it back
     * with the same key.
     */
    private static final String KEY_TIME_PERIOD_LIST = "key_time_period_list";
    /**
     * Posted on the default EventBus as a plain String after a save returns "200", so other
     * screens can react to the new period list.
     */
    public static final String SHINE_MASTER_4GX_TOU_SET_SUCCESS = "SHINE_MASTER_4GX_TOU_SET_SUCCESS";

    private ActivityTouTimingSetBinding binding;
    private String datalogSn = "";
    /**
     * True when the edited period is appended to the list on save; when false, touTime is an
     * element of timePeriodList and is changed in place.
     */
    private boolean isAdd = false;

    /**
     * All periods of the logger as received. The full list, not just touTime, is what gets sent on
     * save.
     */
    private ShineMaster4GXTouTime[] timePeriodList;

    private ShineMaster4GXViewModel viewModel;

    /**
     * The period being edited, shared by refreshUi, the three dialogs and saveTouTime; initData
     * always leaves it non-null.
     */
    private ShineMaster4GXTouTime touTime;

    /**
     * Starts this screen. position picks the period to edit; -1, or a null or empty array, makes
     * initData create a default period instead. The array travels as a Serializable extra.
     */
    public static void startSetting(Context context,
                                    String title,
                                    boolean isAdd,
                                    String datalogSn,
                                    ShineMaster4GXTouTime[] timePeriodList,
                                    int position) {
        Intent intent = new Intent(context, ShineMaster4GXTouTimingSetActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("title", title);
        intent.putExtra(KEY_TIME_PERIOD_LIST, timePeriodList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTouTimingSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ShineMaster4GXViewModel.class);

        // initData must run last: it fills touTime and calls refreshUi, which writes into views
        // that initTitle and initViews have already set up.
        initIntent();
        initTitle();
        initViews();
        initData();
    }

    private void initIntent() {
        this.isAdd = getIntent().getBooleanExtra("isAdd", false);
        datalogSn = getIntent().getStringExtra("datalogSn");
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        binding.headerView.tvTitle.setText(title);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The right header button is the save action for this screen.
        binding.headerView.tvRight.setText(R.string.m182保存);
        binding.headerView.tvRight.setVisibility(View.VISIBLE);
        binding.headerView.tvRight.setOnClickListener(v -> saveTouTime());
    }

    /**
     * Reads the three text fields, validates them against the current mode, writes them into
     * touTime and sends the whole list. Example in mode 1: charge power "5000" passes [0,6000000],
     * the disabled discharge field holding "-1" skips its check and stays "-1", and demand ready
     * SOC becomes "" because its field is disabled.
     */
    private void saveTouTime() {
        String demandReadySOC = binding.tvDemandReadySOC.getText().toString();
        String pcharge = binding.tvPcharge.getText().toString();
        String pdischarge = binding.tvPdischarge.getText().toString();

        // Only enabled fields are range-checked. The work mode decides which fields are enabled,
        // so text left in a disabled field, or the unset marker "-1", skips validation.
        if (binding.tvPcharge.isEnabled() && !"-1".equals(pcharge)
                && !ValueUtils.valueIsRang("[0,6000000]", pcharge)) {
            toast(R.string.please_input_correct_parameter);
            return;
        }

        if (binding.tvPdischarge.isEnabled() && !"-1".equals(pdischarge)
                && !ValueUtils.valueIsRang("[0,6000000]", pdischarge)) {
            toast(R.string.please_input_correct_parameter);
            return;
        }

        // Demand ready SOC is stored as "" whenever its field is disabled, blank, "-" or "-1". A
        // value is only range-checked against 0..100 when one is given.
        if (binding.tvDemandReadySOC.isEnabled()) {
            if (!TextUtils.isEmpty(demandReadySOC) && !"-".equals(demandReadySOC)
                    && !"-1".equals(demandReadySOC)) {
                touTime.setDemandReadySoc(demandReadySOC);
                if (!ValueUtils.valueIsRang("[0,100]", demandReadySOC)) {
                    toast(R.string.please_input_correct_parameter);
                    return;
                }
            } else {
                touTime.setDemandReadySoc("");
            }
        } else {
            touTime.setDemandReadySoc("");
        }

        int workMode = touTime.getMode();
        // Blank or "-" input is replaced by the unset marker "-1", so both power values are
        // non-empty by the time isContentComplete checks them.
        pcharge = isValidValue(pcharge) ? pcharge : "-1";
        pdischarge = isValidValue(pdischarge) ? pdischarge : "-1";
        touTime.setPcharge(pcharge);
        touTime.setPdischarge(pdischarge);
        // The view model applies these same two calls to every period in the list before it builds
        // the request.
        touTime.ensureSetDefaults();
        touTime.applyRepeatRuleForSet();

        if (!isContentComplete()) {
            toast(R.string.input_range_value);
            return;
        }

        // The model checks touTime against the existing periods passed in; if the check fails,
        // nothing is sent.
        if (!touTime.checkInputAvailable(timePeriodList)) {
            T.toast(R.string.please_set_available_time_period);
            return;
        }

        // A mutable copy of the array. When editing, touTime is the same object as
        // timePeriodList[position], so the list already holds the changes and only an add needs
        // the append.
        List<ShineMaster4GXTouTime> list = new ArrayList<>(Arrays.asList(timePeriodList));

        if (isAdd) {
            list.add(touTime);
        }

        // The loading dialog stays up until the touSetDataLiveData observer in initData dismisses
        // it. Action 2 comes back as the first value of the result pair.
        Mydialog.Show(this);
        viewModel.setTouTimeList(datalogSn, 2, list);
    }

    /**
     * False for null, "" or the placeholder "-". The marker "-1" counts as valid.
     */
    private boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value) && !"-".equals(value);
    }

    /**
     * Checks the fields the request needs: both times, at least one repeat day and both power
     * strings. A null repeat list counts as incomplete.
     */
    private boolean isContentComplete() {
        if (TextUtils.isEmpty(touTime.getStartTime())) return false;
        if (TextUtils.isEmpty(touTime.getEndTime())) return false;
        if (touTime.getRepeatRule() == null || touTime.getRepeatRule().isEmpty()) return false;
        if (TextUtils.isEmpty(touTime.getPcharge())) return false;
        return !TextUtils.isEmpty(touTime.getPdischarge());
    }

    private void initViews() {
        binding.headerView.ivBack.setOnClickListener(v -> finish());

        binding.llTimePeriod.setOnClickListener(v -> showTimePeriodPickerDialog());

        binding.llRepeat.setOnClickListener(v -> showRepeatTypeDialog());

        binding.llWorkMode.setOnClickListener(v -> showWorkModeDialog());

        // Rounded white card drawn behind the form content.
        android.graphics.drawable.GradientDrawable shapeDrawable = new CustomViewShape(mContext)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(15)
                .create();
        binding.llContent.setBackground(shapeDrawable);

        // The hints show the ranges saveTouTime enforces: 0 to 100 for SOC and 0 to 6000000 for
        // the two power values.
        binding.tvDemandReadySOC.setHint("0~100");
        binding.tvPcharge.setHint("0~6000000");
        binding.tvPdischarge.setHint("0~6000000");
    }

    private void initData() {
        // When the array is non-empty and position is above -1, position is used directly as the
        // index. A position of -1 leaves touTime null, so a default period is built.
        timePeriodList = (ShineMaster4GXTouTime[]) getIntent().getSerializableExtra(KEY_TIME_PERIOD_LIST);
        int position = getIntent().getIntExtra("position", -1);

        if (timePeriodList != null && timePeriodList.length > 0 && position > -1) {
            touTime = timePeriodList[position];
        }

        // Defaults for a new period: the whole day from 00:00 to 23:59, enabled, mode 0, repeat
        // flag 0 with days 1 to 5, and "-1" as the unset marker for both powers and demand ready
        // SOC.
        if (touTime == null) {
            touTime = new ShineMaster4GXTouTime();
            touTime.setStartTime("00:00");
            touTime.setEndTime("23:59");
            touTime.setEnable(1);
            touTime.setMode(0);
            touTime.setRepeatRuleFlag(0);
            touTime.setRepeatRule(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5)));
            touTime.setPcharge("-1");
            touTime.setPdischarge("-1");
            touTime.setDemandReadySoc("-1");
            touTime.setChargeStopSoc("");
        } else {
            // Empty stored values are shown as "-1", the same marker saveTouTime treats as unset.
            String pcharge = touTime.getPcharge();
            String pdischarge = touTime.getPdischarge();
            String demandReadySOC = touTime.getDemandReadySoc();
            if (TextUtils.isEmpty(pcharge)) touTime.setPcharge("-1");
            if (TextUtils.isEmpty(pdischarge)) touTime.setPdischarge("-1");
            if (TextUtils.isEmpty(demandReadySOC)) touTime.setDemandReadySoc("-1");
        }

        refreshUi();

        // Only the status string in pair.second is checked. "200" shows a success toast, posts the
        // event and closes; "504" gets its own message; anything else, including "", shows the
        // generic failure text.
        viewModel.getTouSetDataLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            if ("200".equals(pair.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
                EventBus.getDefault().post(SHINE_MASTER_4GX_TOU_SET_SUCCESS);
                finish();
            } else if ("504".equals(pair.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });
    }

    /**
     * Sets the enable states before the text, so each field is greyed or active as soon as its
     * stored value appears. The time row reads "start - end".
     */
    private void refreshUi() {

        String time = String.format("%s - %s",touTime.getStartTime(), touTime.getEndTime());

        int workMode = touTime.getMode();

        setDemandReadySocEnable(workMode);
        setChargePowerEnable(workMode);
        setDisChargePowerEnable(workMode);

        binding.tvTimePeriod.setText(time);
        binding.tvRepeat.setText(ShineMaster4GXValueUtils.getRepeatRule(touTime.getRepeatRule()));
        binding.tvWorkMode.setText(ShineMaster4GXValueUtils.getPeriodMode(workMode));

        binding.tvDemandReadySOC.setText(touTime.getDemandReadySoc());

        binding.tvPcharge.setText(touTime.getPcharge());
        binding.tvPdischarge.setText(touTime.getPdischarge());
    }

    /**
     * Parses "HH:mm" into numbers for the picker, so "08:30" gives 8 and 30. A null time, or one
     * without a colon, starts the picker at 0:00.
     */
    private void showTimePeriodPickerDialog() {
        String startTime = touTime.getStartTime();
        String endTime = touTime.getEndTime();

        int startHour = 0, startMinute = 0;
        int endHour = 0, endMinute = 0;

        if (!TextUtils.isEmpty(startTime) && startTime.contains(":")) {
            String[] parts = startTime.split(":");
            startHour = Integer.parseInt(parts[0]);
            startMinute = Integer.parseInt(parts[1]);
        }

        if (!TextUtils.isEmpty(endTime) && endTime.contains(":")) {
            String[] parts = endTime.split(":");
            endHour = Integer.parseInt(parts[0]);
            endMinute = Integer.parseInt(parts[1]);
        }

        TimePeriodPickerDialog.show(getSupportFragmentManager(), startHour, startMinute, endHour, endMinute,
                (newStartHour, newStartMinute, newEndHour, newEndMinute) -> {
                    // Zero-pads the picked values, so 7 and 5 become "07:05", matching the format
                    // of the defaults.
                    String newStartTime = String.format("%02d:%02d", newStartHour, newStartMinute);
                    String newEndTime = String.format("%02d:%02d", newEndHour, newEndMinute);
                    touTime.setStartTime(newStartTime);
                    touTime.setEndTime(newEndTime);
                    String newTimePeriod = newStartTime + "-" + newEndTime;
                    binding.tvTimePeriod.setText(newTimePeriod);
                });
    }

    private void showRepeatTypeDialog() {
        // Passes a copy so the dialog cannot change touTime's list; touTime is only updated in the
        // callback.
        List<Integer> currentRepeatRule = touTime.getRepeatRule() == null
                ? new ArrayList<>() : new ArrayList<>(touTime.getRepeatRule());

        ShineMaster4GXRepeatRuleDialog.Companion.show(getSupportFragmentManager(), getString(R.string.m399重复),
                touTime.getRepeatRuleFlag(),
                currentRepeatRule,
                (repeatRuleFlag, repeatRuleList) -> {
                    touTime.setRepeatRuleFlag(repeatRuleFlag);
                    touTime.setRepeatRule(repeatRuleList);
                    binding.tvRepeat.setText(ShineMaster4GXValueUtils.getRepeatRule(repeatRuleList));
                });
    }

    private void showWorkModeDialog() {
        // Pairs of label and mode value; the picker index maps back to the mode value through this
        // list.
        List<Pair<String, Integer>> workModeList = new ArrayList<>();
        workModeList.add(Pair.create(getString(R.string.load_first), 0));
        workModeList.add(Pair.create(getString(R.string.battery_first), 1));
        workModeList.add(Pair.create(getString(R.string.m210电网优先), 2));
        workModeList.add(Pair.create(getString(R.string.standby_mode), 5));

        String[] items = new String[workModeList.size()];
        // Stays 0, the first entry, when touTime's mode is not one of the listed values.
        int selectedIndex = 0;

        for (int i = 0; i < workModeList.size(); i++) {

            Pair<String, Integer> workModePair = workModeList.get(i);

            items[i] = workModePair.first;

            if (workModePair.second == touTime.getMode()) {
                selectedIndex = i;
            }
        }

        PickerDialogV2.show(getSupportFragmentManager(),
                getString(R.string.work_mode),
                items,
                selectedIndex,
                (selectedItem, index) -> {
                    binding.tvWorkMode.setText(selectedItem);

                    // Stores the mode and applies the new field enable states right away. It then
                    // reloads the three fields from touTime, which drops any text typed since the
                    // last save.
                    int workModeValue = workModeList.get(index).second;
                    touTime.setMode(workModeValue);
                    setDemandReadySocEnable(workModeValue);
                    setChargePowerEnable(workModeValue);
                    setDisChargePowerEnable(workModeValue);

                    binding.tvDemandReadySOC.setText(touTime.getDemandReadySoc());
                    binding.tvPcharge.setText(touTime.getPcharge());
                    binding.tvPdischarge.setText(touTime.getPdischarge());
                });
    }

    /**
     * Demand ready SOC is editable only in modes 0 and 2. In other modes the title, value and unit
     * are greyed to 0.4 alpha and focus is blocked, so the field cannot be typed in.
     */
    private void setDemandReadySocEnable(int workModeValue) {
        boolean isEnable = (workModeValue == 0) || (workModeValue == 2);
        float titleAlpha = isEnable ? 1.0f : 0.4f;
        float contentAlpha = isEnable ? 1.0f : 0.4f;

        binding.tvSocTitle.setAlpha(titleAlpha);
        binding.tvDemandReadySOC.setAlpha(contentAlpha);
        binding.tvSocUnit.setAlpha(isEnable ? 1.0f : 0.4f);

        binding.tvDemandReadySOC.setEnabled(isEnable);
        binding.tvDemandReadySOC.setFocusable(isEnable);
        binding.tvDemandReadySOC.setFocusableInTouchMode(isEnable);
    }

    /**
     * Charge power is editable only in mode 1; in other modes it is greyed and focus is blocked in
     * the same way.
     */
    private void setChargePowerEnable(int workModeValue) {
        boolean isEnable = (workModeValue == 1);
        float titleAlpha = isEnable ? 1.0f : 0.4f;
        float contentAlpha = isEnable ? 1.0f : 0.4f;

        binding.tvPchargeTitle.setAlpha(titleAlpha);
        binding.tvPcharge.setAlpha(contentAlpha);
        binding.tvChargeUnit.setAlpha(isEnable ? 1.0f : 0.4f);

        binding.tvPcharge.setEnabled(isEnable);
        binding.tvPcharge.setFocusable(isEnable);
        binding.tvPcharge.setFocusableInTouchMode(isEnable);
    }

    /**
     * Discharge power follows the same rule as demand ready SOC: it is editable in modes 0 and 2
     * only.
     */
    private void setDisChargePowerEnable(int workModeValue) {
        boolean isEnable = (workModeValue == 0) || (workModeValue == 2);
        float titleAlpha = isEnable ? 1.0f : 0.4f;
        float contentAlpha = isEnable ? 1.0f : 0.4f;

        binding.tvPdischargeTitle.setAlpha(titleAlpha);
        binding.tvPdischarge.setAlpha(contentAlpha);
        binding.tvPdischargeUnit.setAlpha(isEnable ? 1.0f : 0.4f);

        binding.tvPdischarge.setEnabled(isEnable);
        binding.tvPdischarge.setFocusable(isEnable);
        binding.tvPdischarge.setFocusableInTouchMode(isEnable);
    }
}
