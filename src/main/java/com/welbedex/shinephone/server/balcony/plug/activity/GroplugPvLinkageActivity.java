/*
 * Edits the photovoltaic linkage settings of one plug, identified by the device serial passed in
 * the launching Intent: the associated meter, a daily time window, a repeat cycle, two grid power
 * thresholds and an on/off switch. initData registers two LiveData observers on the view model and
 * then starts a load, and the load result is drawn into the rows by refreshUi. Each row click
 * opens a dialog whose callback changes the linkage object from the view model's getGroplugInfo()
 * in memory and redraws, so nothing is sent until Save. Save checks the linkage, submits it, and a
 * successful submit reloads the data from the view model.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.balcony.dialog.InputTextDialog;
import com.welbedex.shinephone.server.balcony.dialog.MultipleSelectionDialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugInfo;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class GroplugPvLinkageActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * Intent extra key written by start() and read back in initData, so both must use this same
     * constant.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    private LinearLayout ll_content;
    private LinearLayout ll_associated_meter;
    private LinearLayout ll_time;
    private LinearLayout ll_repeat;
    private LinearLayout ll_condition_setting;
    private LinearLayout ll_to_grid;
    private LinearLayout ll_from_grid;

    private TextView tv_time;
    private TextView tv_repeat;
    private TextView tv_associated_meter;
    private TextView tv_to_grid_power;
    private TextView tv_from_grid_power;

    private ImageView iv_pv_linkage_switch;

    private GroplugViewModel groplugViewModel;
    private String deviceSn;

    /**
     * 启动
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, GroplugPvLinkageActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groplug_pv_linkage;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        groplugViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugViewModel.class);
        // Handles the result of a submit: the progress dialog shown by Save is dismissed first,
        // and a null error message means success, after which refresh() reloads so the screen
        // shows the stored values rather than the local edits.
        groplugViewModel.getSetParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                Mydialog.Dismiss();
                if (typeAndErrorMsg.second == null) {
                    T.toast(getString(R.string.successfully_set));
                    // 刷新
                    refresh();
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });
        // Handles the result of a load; refresh() shows the progress dialog that this observer
        // dismisses.
        groplugViewModel.getGroplugInfoLiveData().observe(this, new Observer<Pair<GroplugInfo, String>>() {
            @Override
            public void onChanged(Pair<GroplugInfo, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    GroplugInfo groplugInfo = result.first;
                    // A successful load with no device info closes the screen. When result.second
                    // is non-null, the screen is closed too.
                    if (groplugInfo == null) {
                        finish();
                    } else {
                        // 无光伏联动时， 用默认数据创建
                        if (groplugInfo.getGroplugLinkage() == null) {
                            // When the device has no linkage yet, a default one is built from the
                            // serial and the meter list, so every later handler can call
                            // getGroplugLinkage() without a null check.
                            groplugInfo.setGroplugLinkage(GroplugInfo.GroplugPvLinkage.createNew(deviceSn, groplugInfo.getAmmeterList()));
                        }
                        // 刷新界面
                        refreshUi(groplugInfo);
                    }
                } else {
                    finish();
                }
            }
        });
        // Runs after both observers are registered, so the first load result is delivered to the
        // handler above.
        refresh();
    }

    private void refresh() {
        Mydialog.Show(this);
        groplugViewModel.getGroplugInfo(deviceSn);
    }

    /**
     * Expects the linkage to be non-null, which the load handler guarantees. The switch shows on
     * only for an enable value of exactly 1; any other value shows off. Powers are stored as text
     * and get a "W" suffix, so "300" is shown as "300W".
     */
    private void refreshUi(GroplugInfo groplugInfo) {
        GroplugInfo.GroplugPvLinkage linkage = groplugInfo.getGroplugLinkage();
        if (linkage.getLinkageEnable() == 1) {
            iv_pv_linkage_switch.setImageResource(R.drawable.checkbox_on);
        } else {
            iv_pv_linkage_switch.setImageResource(R.drawable.checkbox_off);
        }
        tv_associated_meter.setText(groplugInfo.getAmmeterName());
        tv_time.setText(linkage.getTimePeriodText());
        tv_repeat.setText(linkage.getRepeatText());
        tv_to_grid_power.setText(MessageFormat.format("{0}W", linkage.getToGridPower()));
        tv_from_grid_power.setText(MessageFormat.format("{0}W", linkage.getFromGridPower()));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.photovoltaic_linkage_setting));

        ll_content = findViewById(R.id.ll_content);
        ll_associated_meter = findViewById(R.id.ll_associated_meter);
        ll_time = findViewById(R.id.ll_time);
        ll_repeat = findViewById(R.id.ll_repeat);
        ll_condition_setting = findViewById(R.id.ll_condition_setting);
        ll_to_grid = findViewById(R.id.ll_to_grid);
        ll_from_grid = findViewById(R.id.ll_from_grid);

        tv_time = findViewById(R.id.tv_time);
        tv_repeat = findViewById(R.id.tv_repeat);
        tv_associated_meter = findViewById(R.id.tv_associated_meter);
        tv_to_grid_power = findViewById(R.id.tv_to_grid_power);
        tv_from_grid_power = findViewById(R.id.tv_from_grid_power);

        iv_pv_linkage_switch = findViewById(R.id.iv_pv_linkage_switch);

        // Gives both card containers a white background with a 12 corner radius.
        ll_content.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        ll_condition_setting.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));

        ll_associated_meter.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_repeat.setOnClickListener(this);
        ll_to_grid.setOnClickListener(this);
        ll_from_grid.setOnClickListener(this);
        iv_pv_linkage_switch.setOnClickListener(this);

        // Save handler. It works on the same in-memory linkage that the row dialogs edit.
        setRightText(getString(R.string.m182保存), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GroplugInfo groplugInfo = groplugViewModel.getGroplugInfo();
                GroplugInfo.GroplugPvLinkage linkage = groplugInfo.getGroplugLinkage();

                // With no meter chosen or an incomplete time window, Save returns silently with no
                // message; only the time order check below shows a toast.
                if (!linkage.hasAmmeter()) {
                    return;
                }
                if (!linkage.isInputTimePeriodFinish()) {
                    return;
                }

                // 结束时间必须大于开始时间
                if (!linkage.isEndTimeGreatStartTime()) {
                    T.toast(getString(R.string.note_end_time_need_greater_start_time));
                    return;
                }

                Mydialog.Show(GroplugPvLinkageActivity.this);

                // Submits under the action name "updateGroPlugLinkage"; the outcome arrives in the
                // setParamLiveData observer, which dismisses the dialog shown just above.
                groplugViewModel.setGroplugParam(deviceSn, "updateGroPlugLinkage", linkage.getSubmitParam());

            }
        });
    }

    /**
     * Dispatches by comparing the clicked view with the stored row references. Every branch edits
     * the linkage locally and redraws.
     */
    @Override
    public void onClick(View v) {
        final GroplugInfo groplugInfo = groplugViewModel.getGroplugInfo();
        final GroplugInfo.GroplugPvLinkage linkage = groplugInfo.getGroplugLinkage();

        if (v == ll_time) {
            showTimePickerDialog(groplugInfo);
        } else if (v == ll_repeat) {
            showRepeatTypeDialog(groplugInfo);
        } else if (v == ll_associated_meter) {
            selectAmmeter(groplugInfo);
        } else if (v == ll_to_grid) {
            showInputDialog(
                    getString(R.string.to_grid_greater),
                    getString(R.string.to_grid_greater_hint),
                    linkage.getToGridPower(),
                    new InputTextDialog.OnValueChangeListener() {
                        @Override
                        public void onValueChange(String value) {
                            // An empty entry is ignored, so the previous threshold is kept; the
                            // dialog limits the entry to six characters.
                            if (TextUtils.isEmpty(value))
                                return;
                            linkage.setToGridPower(value);
                            // 刷新界面
                            refreshUi(groplugInfo);
                        }
                    }
            );
        } else if (v == ll_from_grid) {
            showInputDialog(
                    getString(R.string.from_grid_greater),
                    getString(R.string.from_grid_greater_hint),
                    linkage.getFromGridPower(),
                    new InputTextDialog.OnValueChangeListener() {
                        @Override
                        public void onValueChange(String value) {
                            // Same rule as the to-grid threshold: empty input leaves the old value
                            // in place.
                            if (TextUtils.isEmpty(value))
                                return;
                            linkage.setFromGridPower(value);
                            // 刷新界面
                            refreshUi(groplugInfo);
                        }
                    }
            );
        } else if (v == iv_pv_linkage_switch) {
            // Only flips the local flag; the device is not changed until Save is pressed.
            groplugInfo.getGroplugLinkage().switchPvLinkageEnable();
            // 刷新界面
            refreshUi(groplugInfo);
        }
    }

    /**
     * Builds the picker items from the meter list in order and preselects the meter whose
     * datalogger serial matches the linkage; initIndex stays -1 when none matches.
     */
    private void selectAmmeter(GroplugInfo groplugInfo) {
        List<GroplugInfo.Ammeter> ammeterList = groplugInfo.getAmmeterList();
        final GroplugInfo.GroplugPvLinkage linkage = groplugInfo.getGroplugLinkage();
        final int size = ammeterList.size();
        String[] items = new String[size];
        int initIndex = -1;
        for (int i = 0; i < size; i++) {
            GroplugInfo.Ammeter ammeter = ammeterList.get(i);
            items[i] = ammeter.getShowName();
            if (ammeter.getDataLogSn().equals(linkage.getMeterDatalogSn())) {
                initIndex = i;
            }
        }

        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.meter_associated), items, initIndex, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int pos) {
                // The picker position indexes the same list the items were built from, so pos maps
                // straight back to the meter.
                GroplugInfo.Ammeter ammeter = ammeterList.get(pos);
                // The combined meter key joins serial, address and device type with underscores,
                // e.g. serial "X1", address 3 and type 2 give "X1_3_2"; the three parts are also
                // stored separately.
                linkage.setMeter(ammeter.getDataLogSn() + "_" + ammeter.getAddress() + "_" + ammeter.getDeviceType());
                linkage.setMeterDatalogSn(ammeter.getDataLogSn());
                linkage.setMeterAddress(ammeter.getAddress());
                linkage.setMeterDeviceTypeInt(ammeter.getDeviceType());
                // 刷新界面
                refreshUi(groplugInfo);
            }
        });
    }

    /**
     * Shared by both threshold rows: the dialog is prefilled with the current value, shows the
     * unit "W" and allows at most six characters.
     */
    private void showInputDialog(String title, String hint, String current, InputTextDialog.OnValueChangeListener onValueChangeListener) {
        InputTextDialog.Builder builder = new InputTextDialog.Builder();
        InputTextDialog dialog = builder
                .title(title)
                .hint(hint)
                .maxLength(6)
                .unit("W")
                .value(current)
                .inputType(0)
                .listener(onValueChangeListener)
                .createDialog();

        dialog.show(getSupportFragmentManager(), InputTextDialog.class.getName());
    }

    /**
     * Cycle mode "0" means run once, "1" means every day, and "2" means chosen weekdays, which are
     * kept in the cycle text.
     */
    private void showRepeatTypeDialog(final GroplugInfo groplugInfo) {

        final GroplugInfo.GroplugPvLinkage linkage = groplugInfo.getGroplugLinkage();

        String dateTypeText = linkage.getCycleMode();
        String reserve = linkage.getCycleText();

        // Picker positions: 0 is run once, and 1 to 7 are Monday to Sunday.
        List<Pair<String, Integer>> repeatList = new ArrayList<>();
        repeatList.add(Pair.create(getString(R.string.execute_only_once), 0));
        repeatList.add(Pair.create(getString(R.string.monday_execute), 1));
        repeatList.add(Pair.create(getString(R.string.tuesday_execute), 2));
        repeatList.add(Pair.create(getString(R.string.wednesday_execute), 3));
        repeatList.add(Pair.create(getString(R.string.thursday_execute), 4));
        repeatList.add(Pair.create(getString(R.string.friday_execute), 5));
        repeatList.add(Pair.create(getString(R.string.saturday_execute), 6));
        repeatList.add(Pair.create(getString(R.string.sunday_execute), 7));


        String[] items = new String[repeatList.size()];
        for (int i = 0; i < repeatList.size(); i++) {
            Pair<String, Integer> pair = repeatList.get(i);
            items[i] = pair.first;
        }

        List<Integer> selected = new ArrayList<>();
        List<Integer> disableList = new ArrayList<>();
        // Position 0 is passed to the dialog in the disabled list.
        disableList.add(0);
        if ("0".equals(dateTypeText)) {
            selected.add(0);
        } else if ("1".equals(dateTypeText)) {
            // 如果是每周，则默认全部
            selected.add(1);
            selected.add(2);
            selected.add(3);
            selected.add(4);
            selected.add(5);
            selected.add(6);
            selected.add(7);
        } else if ("2".equals(dateTypeText)) {
            // The cycle text holds seven underscore-separated flags, Sunday first and then Monday
            // to Saturday, so "1_1_0_0_0_0_0" preselects Sunday (7) and Monday (1). Text of any
            // other length preselects nothing.
            String[] split = reserve.split("_");
            if (split.length == 7) {
                if ("1".equals(split[1])) {
                    selected.add(1);
                }
                if ("1".equals(split[2])) {
                    selected.add(2);
                }
                if ("1".equals(split[3])) {
                    selected.add(3);
                }
                if ("1".equals(split[4])) {
                    selected.add(4);
                }
                if ("1".equals(split[5])) {
                    selected.add(5);
                }
                if ("1".equals(split[6])) {
                    selected.add(6);
                }
                if ("1".equals(split[0])) {
                    selected.add(7);
                }
            }
        }

        MultipleSelectionDialog.show(getSupportFragmentManager(), getString(R.string.repeatable), items, selected, disableList, new MultipleSelectionDialog.OnSelectItemsListener() {
            @Override
            public void onSelect(List<Integer> selectPositions) {
                // Only position 0 selected becomes mode "0" with all flags cleared. Seven
                // positions without 0 means every weekday, so it becomes mode "1" rather than a
                // custom list.
                if (selectPositions.size() == 1 && selectPositions.get(0) == 0) {
                    linkage.setCycleMode("0");
                    linkage.setCycleText("0_0_0_0_0_0_0");
                } else if (selectPositions.size() == 7 && !selectPositions.contains(0)) {
                    linkage.setCycleMode("1");
                    linkage.setCycleText("1_1_1_1_1_1_1");
                } else {
                    // Any other non-empty choice becomes mode "2"; position 0 mixed with days is
                    // ignored by the loop. An empty choice changes nothing but still redraws.
                    if (!selectPositions.isEmpty()) {
                        linkage.setCycleMode("2");
                        String w1 = "0";
                        String w2 = "0";
                        String w3 = "0";
                        String w4 = "0";
                        String w5 = "0";
                        String w6 = "0";
                        String w7 = "0";
                        for (Integer position : selectPositions) {
                            if (position == 1) {
                                w1 = "1";
                            } else if (position == 2) {
                                w2 = "1";
                            } else if (position == 3) {
                                w3 = "1";
                            } else if (position == 4) {
                                w4 = "1";
                            } else if (position == 5) {
                                w5 = "1";
                            } else if (position == 6) {
                                w6 = "1";
                            } else if (position == 7) {
                                w7 = "1";
                            }
                        }
                        // Writes the flags back in the Sunday-first order read above, e.g. Monday
                        // and Wednesday give "0_1_0_1_0_0_0".
                        linkage.setCycleText(w7 + "_" + w1 + "_" + w2 + "_" + w3 + "_" + w4 + "_" + w5 + "_" + w6);
                    }
                }
                // 刷新界面
                refreshUi(groplugInfo);
            }
        });
    }

    /**
     * Opens the time window picker on the stored "H:mm" values split at the colon, or on 00:00 to
     * 23:59 when a time is empty.
     */
    private void showTimePickerDialog(final GroplugInfo groplugInfo) {

        final GroplugInfo.GroplugPvLinkage linkage = groplugInfo.getGroplugLinkage();
        String startTime = linkage.getStartTime();
        String endTime = linkage.getEndTime();

        int initHs = 0;
        int initMs = 0;
        int initHe = 23;
        int initMe = 59;
        if (!TextUtils.isEmpty(startTime)) {
            String[] split = startTime.split(":");
            initHs = Integer.parseInt(split[0]);
            initMs = Integer.parseInt(split[1]);
        }
        if (!TextUtils.isEmpty(endTime)) {
            String[] split = endTime.split(":");
            initHe = Integer.parseInt(split[0]);
            initMe = Integer.parseInt(split[1]);
        }
        TimePeriodPickerDialog.show(getSupportFragmentManager(), initHs, initMs, initHe, initMe, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int hoursStart, int minutesStart, int hoursEnd, int minutesEnd) {
                // No order check happens here; an end time not after the start is only rejected
                // when Save is pressed.
                linkage.setStartTime(getTimeText(hoursStart, minutesStart));
                linkage.setEndTime(getTimeText(hoursEnd, minutesEnd));

                // 刷新界面
                refreshUi(groplugInfo);
            }
        });
    }

    /**
     * Pads hours and minutes to two digits, e.g. (7, 5) gives "07:05" and (14, 30) gives "14:30",
     * matching the "H:mm" form that is parsed when the picker opens.
     */
    private String getTimeText(int hours, int minute) {
        return String.format("%s:%s", hours >= 10 ? String.valueOf(hours) : "0" + hours, minute >= 10 ? String.valueOf(minute) : "0" + minute);
    }

}
