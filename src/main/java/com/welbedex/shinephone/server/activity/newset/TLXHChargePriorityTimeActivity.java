/*
 * Edits nine charge-priority time segments of one device and sends the selected segment to the
 * server. onCreate must call init before initIntent: parsing the "defaultJson" extra and building
 * default rows read enableAOptions, enableBOptions and mAdapter, which would otherwise still be
 * null. Each segment string becomes one row bean. The time, option and weekday dialogs change
 * those beans in place and refresh the adapter. On confirm, the row stored by index() becomes a
 * type key plus param strings posted through the view model, and the result code it publishes goes
 * to TlxServerHandler.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityTlxhchargePriorityTimeBinding;
import com.welbedex.shinephone.server.adapter.newset.TLXHToolTimerAdapter;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.server.balcony.dialog.WorkModeRepeatSelectDialog;
import com.welbedex.shinephone.server.bean.TlxSetBean;
import com.welbedex.shinephone.server.bean.v2.TLXHChargePriorityBean;
import com.welbedex.shinephone.server.bean.v2.TLXHSelectOption;
import com.welbedex.shinephone.server.handler.TlxServerHandler;
import com.welbedex.shinephone.server.listener.MyOnCheckedChangeListener;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TLXHChargePriorityTimeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, MyOnCheckedChangeListener {

    private ActivityTlxhchargePriorityTimeBinding binding;
    private TLXHChargePriorityTimeViewModel viewModel;

    private TLXHToolTimerAdapter mAdapter;
    /**
     * Separates start and end clock in a row's timePeriod, as in "08:05~17:30"; splitTimePeriod
     * and the picker callback both rely on it.
     */
    private final String splitStr = "~";

    /**
     * Server type keys in row order, so types[mPosCheck] names the segment of the chosen row; init
     * fills it in the same order parseDefaultJson reads the segments.
     */
    private String[] types;
    /**
     * Option codes are 0, 1, 2, 4 and 6, not list positions, so lookups go by value through
     * findOptionByValue and indexOfOptionValue.
     */
    private List<TLXHSelectOption> enableAOptions;
    private List<TLXHSelectOption> enableBOptions;
    private String sn;
    /**
     * Set from functionFlag in parseDefaultJson; it decides whether rows get a weekday field and
     * whether a weekday parameter is sent.
     */
    private boolean showWeekSelect;
    private final int mTimeNum = 9;
    /**
     * Position of the checked row; -1 means none is chosen, and sendServerTLXNew then refuses to
     * send.
     */
    private int mPosCheck = -1;
    /**
     * Indexed by day number minus one, so day "1" uses the first entry and "7" the last.
     */
    private final int[] weekNameRes = new int[]{
            R.string.m386周一,
            R.string.m387周二,
            R.string.m388周三,
            R.string.m389周四,
            R.string.m390周五,
            R.string.m391周六,
            R.string.m392周日
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTlxhchargePriorityTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(TLXHChargePriorityTimeViewModel.class);
        initObserver();

        init();
        initIntent();
    }

    private void initObserver() {
        // Every result code, including -1 for failure, closes the progress dialog opened in
        // sendServerTLXNew and is sent as the message code to a fresh TlxServerHandler.
        viewModel.setResultLiveData.observe(this, integer -> {
            if (integer == null) {
                return;
            }
            Mydialog.Dismiss();
            TlxServerHandler handler = new TlxServerHandler(this, false);
            handler.sendEmptyMessage(integer);
        });
    }

    private void initIntent() {
        // Without an intent the title stays null and jsonStr empty, so parseDefaultJson returns
        // null and initData builds default rows.
        String title = null;
        String jsonStr = "";

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            jsonStr = intent.getStringExtra("defaultJson");
            sn = intent.getStringExtra("sn");
        }

        binding.headerView.tvTitle.setText(title);
        binding.headerView.tvRight.setText(R.string.all_ok);

        List<TLXHChargePriorityBean> defaultDataList = parseDefaultJson(jsonStr);
        initData(defaultDataList);
    }

    /**
     * Expects {"result":1,"obj":{"tlxSetBean":{...}}}; any other shape or any parse exception
     * returns null, which makes initData fall back to defaults.
     */
    private List<TLXHChargePriorityBean> parseDefaultJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject jo = new JSONObject(jsonStr);
            int result = jo.getInt("result");
            if (result != 1) {
                return null;
            }

            JSONObject objJo = jo.getJSONObject("obj");
            if (objJo == null) {
                return null;
            }

            JSONObject tlxSetBeanJo = objJo.getJSONObject("tlxSetBean");
            // The raw value is read first so a numeric 1 and the string "1" both enable weekday
            // selection, because String.valueOf(1) is "1".
            Object functionFlagObj = tlxSetBeanJo.opt("functionFlag");
            if (functionFlagObj != null) {
                showWeekSelect = "1".equals(String.valueOf(functionFlagObj));
            }
            String tlxSetBeanStr = tlxSetBeanJo.toString();

            TlxSetBean tlxSetBean = new Gson().fromJson(tlxSetBeanStr, TlxSetBean.class);
            // The flag from the Gson-mapped bean is a second chance when the raw value was absent
            // or not "1".
            if (!showWeekSelect) {
                showWeekSelect = tlxSetBean.getFunctionFlag() == 1;
            }
            // The adapter learns the mode before any row is built.
            mAdapter.setShowWeekSelect(showWeekSelect);

            int maxSegmentNum = mTimeNum;
            String[] segments = new String[]{
                    tlxSetBean.getTime_segment1(),
                    tlxSetBean.getTime_segment2(),
                    tlxSetBean.getTime_segment3(),
                    tlxSetBean.getTime_segment4(),
                    tlxSetBean.getTime_segment5(),
                    tlxSetBean.getTime_segment6(),
                    tlxSetBean.getTime_segment7(),
                    tlxSetBean.getTime_segment8(),
                    tlxSetBean.getTime_segment9(),
            };

            List<TLXHChargePriorityBean> dataList = new ArrayList<>(maxSegmentNum);
            int index = 1;
            // Every one of the nine segments yields a row numbered 1 to 9; a null or empty segment
            // yields a default row rather than being skipped.
            for (String segment : segments) {
                dataList.add(parseSegment(segment, index));
                index++;
            }
            return dataList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Segment layout is A_start_end_B with an optional fifth weekday mask part; fewer than four
     * parts keeps the default bean. For "2_x_y_1" the A option with value 2 (third in the list)
     * and the B option with value 1 are chosen.
     */
    private TLXHChargePriorityBean parseSegment(String segment, int timeNum) {
        TLXHChargePriorityBean bean = createDefaultBean(timeNum);
        if (TextUtils.isEmpty(segment)) {
            return bean;
        }

        String[] segArray = segment.split("_");
        if (segArray.length < 4) {
            return bean;
        }

        // Times and both integers are computed before anything is set, so a non-numeric A or B
        // leaves the bean fully default. A bad weekday mask fails only after period and options
        // are already stored.
        try {
            String startTime = normalizeClock(APPDateUtils.timeFormat(segArray[1]));
            String endTime = normalizeClock(APPDateUtils.timeFormat(segArray[2]));

            int isEnableAValue = Integer.parseInt(segArray[0]);
            int isEnableBValue = Integer.parseInt(segArray[3]);

            bean.setTimePeriod(startTime + splitStr + endTime);
            // A code not in the list falls back to the first option, whose value is 0.
            TLXHSelectOption enableAOption = findOptionByValue(enableAOptions, isEnableAValue);
            TLXHSelectOption enableBOption = findOptionByValue(enableBOptions, isEnableBValue);
            bean.setIsEnableAIndex(enableAOption.getValue());
            bean.setIsEnableBIndex(enableBOption.getValue());
            bean.setIsEnableA(enableAOption.getTitle());
            bean.setIsEnableB(enableBOption.getTitle());

            if (showWeekSelect && segArray.length >= 5) {
                int weekMask = Integer.parseInt(segArray[4]);
                applyWeekMask(bean, weekMask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Default row: first A option (value 0), second B option (value 1), period 00:00~00:00, and
     * with weekday mode an empty day list showing the "please select" text.
     */
    private TLXHChargePriorityBean createDefaultBean(int timeNum) {
        TLXHChargePriorityBean bean = new TLXHChargePriorityBean();
        bean.setTimeNum(timeNum);
        TLXHSelectOption defaultEnableA = enableAOptions.get(0);
        TLXHSelectOption defaultEnableB = enableBOptions.get(1);
        bean.setIsEnableA(defaultEnableA.getTitle());
        bean.setIsEnableB(defaultEnableB.getTitle());
        bean.setIsEnableAIndex(defaultEnableA.getValue());
        bean.setIsEnableBIndex(defaultEnableB.getValue());
        bean.setTimePeriod("00:00" + splitStr + "00:00");
        bean.setShowWeekSelect(showWeekSelect);
        if (showWeekSelect) {
            bean.setWeekDays(new ArrayList<>());
            bean.setWeekText(getString(R.string.m225请选择));
        }
        return bean;
    }

    /**
     * Bit i of the mask means day i+1. Mask 5 (binary 101) gives ["1","3"]; mask 127 sets all
     * seven bits and collapses to ["0"]. Zero or a negative mask leaves the list empty, and bits
     * above the seventh are ignored.
     */
    private void applyWeekMask(TLXHChargePriorityBean bean, int functionFlag) {
        List<String> weekDays = new ArrayList<>();
        if (functionFlag > 0) {
            for (int i = 0; i < 7; i++) {
                int bit = 1 << i;
                if ((functionFlag & bit) != 0) {
                    weekDays.add(String.valueOf(i + 1));
                }
            }
            // all seven days are stored as "0" (daily)
            if (weekDays.size() == 7) {
                weekDays.clear();
                weekDays.add("0");
            }
        }
        bean.setWeekDays(weekDays);
        bean.setWeekText(formatWeekText(weekDays));
        bean.setShowWeekSelect(true);
    }

    /**
     * Joins weekday names with a full-width comma. ["3","1"] is sorted to ["1","3"] and shows the
     * first and third weekNameRes strings. Entries outside 1 to 7 or not numeric are skipped, so
     * the result can be an empty string.
     */
    private String formatWeekText(List<String> weekDays) {
        if (weekDays == null || weekDays.isEmpty()) {
            return getString(R.string.m225请选择);
        }
        // "0" or a full set of 1 to 7 both show the daily text.
        if (weekDays.contains("0") || isAllWeekDaysSelected(weekDays)) {
            return getString(R.string.implemented_daily);
        }

        List<String> sorted = sortWeekDays(weekDays);
        if (sorted.isEmpty()) {
            return getString(R.string.m225请选择);
        }

        StringBuilder sb = new StringBuilder();
        for (String day : sorted) {
            try {
                int idx = Integer.parseInt(day) - 1;
                if (idx < 0 || idx >= weekNameRes.length) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("，");
                }
                sb.append(getString(weekNameRes[idx]));
            } catch (Exception ignore) {
                // ignore invalid day value
            }
        }
        return sb.toString();
    }

    /**
     * True only when each day from "1" to "7" is present; a size check alone would accept
     * duplicates.
     */
    private boolean isAllWeekDaysSelected(List<String> weekDays) {
        if (weekDays == null || weekDays.size() < 7) {
            return false;
        }
        for (int day = 1; day <= 7; day++) {
            if (!weekDays.contains(String.valueOf(day))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops empty and duplicate entries and sorts numerically, so ["5","2","5"] becomes ["2","5"].
     * Entries that cannot be parsed compare as equal and keep their relative order. Any "0" or a
     * full week returns just ["0"].
     */
    private List<String> sortWeekDays(List<String> weekDays) {
        List<String> result = new ArrayList<>();
        if (weekDays == null || weekDays.isEmpty()) {
            return result;
        }
        if (weekDays.contains("0") || isAllWeekDaysSelected(weekDays)) {
            result.add("0");
            return result;
        }

        for (String day : weekDays) {
            if (!TextUtils.isEmpty(day) && !result.contains(day)) {
                result.add(day);
            }
        }
        Collections.sort(result, (o1, o2) -> {
            try {
                return Integer.parseInt(o1) - Integer.parseInt(o2);
            } catch (Exception e) {
                return 0;
            }
        });
        return result;
    }

    /**
     * The server gets explicit day numbers, so the "0" daily marker is expanded to all seven.
     * ["5","2","5"] becomes "2,5", and an empty list becomes "".
     */
    private String buildWeekParam(List<String> weekDays) {
        if (weekDays == null || weekDays.isEmpty()) {
            return "";
        }
        if (weekDays.contains("0") || isAllWeekDaysSelected(weekDays)) {
            return "1,2,3,4,5,6,7";
        }

        List<String> sorted = sortWeekDays(weekDays);
        if (sorted.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String day : sorted) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(day);
        }
        return sb.toString();
    }

    /**
     * Any value without a colon, including null, becomes "00:00", so later splits on ":" always
     * yield two parts.
     */
    private String normalizeClock(String clock) {
        if (TextUtils.isEmpty(clock) || !clock.contains(":")) {
            return "00:00";
        }
        return clock;
    }

    /**
     * Clamps the parsed value to 0..max by passing max + 1 as the size: "75" with max 59 gives 59,
     * "-4" gives 0. Non-numeric text returns defValue.
     */
    private int parseIntSafe(String value, int defValue, int max) {
        try {
            int val = Integer.parseInt(value);
            return clampIndex(val, max + 1);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Returns {startHour, startMinute, endHour, endMinute} as strings without padding, so
     * "8:05~17:30" gives {"8","05","17","30"}. A missing or separator-less period is treated as
     * 00:00~00:00.
     */
    private String[] splitTimePeriod(String timePeriod) {
        String defaultPeriod = "00:00" + splitStr + "00:00";
        if (TextUtils.isEmpty(timePeriod) || !timePeriod.contains(splitStr)) {
            timePeriod = defaultPeriod;
        }

        String[] split = timePeriod.split(splitStr);
        String startTime = normalizeClock(split.length > 0 ? split[0] : null);
        String endTime = normalizeClock(split.length > 1 ? split[1] : null);

        String[] startSplit = startTime.split(":");
        String[] endSplit = endTime.split(":");
        return new String[]{
                startSplit.length > 0 ? startSplit[0] : "00",
                startSplit.length > 1 ? startSplit[1] : "00",
                endSplit.length > 0 ? endSplit[0] : "00",
                endSplit.length > 1 ? endSplit[1] : "00",
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void init() {

        // These keys must match the order of the segments in parseDefaultJson and the row
        // positions in the adapter.
        types = new String[]{
                "time_segment1",
                "time_segment2",
                "time_segment3",
                "time_segment4",
                "time_segment5",
                "time_segment6",
                "time_segment7",
                "time_segment8",
                "time_segment9",
        };

        enableAOptions = Arrays.asList(
                new TLXHSelectOption(getString(R.string.m208负载优先), 0),
                new TLXHSelectOption(getString(R.string.m209电池优先), 1),
                new TLXHSelectOption(getString(R.string.m210电网优先), 2),
                new TLXHSelectOption(getString(R.string.idle_charge_mode), 4),
                new TLXHSelectOption(getString(R.string.idle_mode_option), 6)
        );
        enableBOptions = Arrays.asList(
                new TLXHSelectOption(getString(R.string.m89禁止), 0),
                new TLXHSelectOption(getString(R.string.m88使能), 1)
        );

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TLXHToolTimerAdapter(R.layout.item_timer_set_new, new ArrayList<>(), this);
        binding.recyclerView.setAdapter(mAdapter);
        // The footer is inflated against the list's parent for layout parameters but not attached
        // there; addFooterView adds it to the list.
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_tlxhcharge_priority, (ViewGroup) binding.recyclerView.getParent(), false);
        Button btnOK = footView.findViewById(R.id.btnOK);
        mAdapter.addFooterView(footView);

        mAdapter.setOnItemChildClickListener(this);

        // The header confirm text and the footer button both run the same send path.
        binding.headerView.ivLeft.setOnClickListener(this::onViewClicked);
        binding.headerView.tvRight.setOnClickListener(this::onViewClicked);
        btnOK.setOnClickListener(this::onViewClicked);
    }

    /**
     * A null or empty list, as from a failed parse, is replaced by nine default rows numbered 1 to
     * 9.
     */
    private void initData(List<TLXHChargePriorityBean> list) {
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            for (int i = 0; i < mTimeNum; i++) {
                TLXHChargePriorityBean bean = createDefaultBean(i + 1);
                list.add(bean);
            }
        }
        mAdapter.replaceData(list);
    }


    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.ivLeft) {
                finish();
        } else if (id == R.id.tvRight || id == R.id.btnOK) {
            sendServerTLXNew();
        }
    }

    private void sendServerTLXNew() {
        if (mPosCheck == -1) {
            toast(R.string.m257请选择设置值);
            return;
        }

        // The row comes from the stored checked position, and the same index selects the type key
        // in types.
        TLXHChargePriorityBean item = mAdapter.getData().get(mPosCheck);
        // In weekday mode a row with no days chosen is rejected before any request is made.
        if (showWeekSelect && (item.getWeekDays() == null || item.getWeekDays().isEmpty())) {
            toast(R.string.please_select_setting_options);
            return;
        }

        String[] periodSplit = splitTimePeriod(item.getTimePeriod());
        // The progress dialog stays up until the view model publishes a result and the observer
        // dismisses it.
        Mydialog.Show(this);
        if (showWeekSelect) {
            // Parameter order is A value, start hour, start minute, end hour, end minute, B value,
            // then optionally the weekday list; the view model numbers them param1 to param6, or
            // param7 for the weekdays.
            viewModel.setChargePriorityTime(
                    sn,
                    types[mPosCheck],
                    String.valueOf(item.getIsEnableAIndex()),
                    periodSplit[0],
                    periodSplit[1],
                    periodSplit[2],
                    periodSplit[3],
                    String.valueOf(item.getIsEnableBIndex()),
                    buildWeekParam(item.getWeekDays())
            );
        } else {
            viewModel.setChargePriorityTime(
                    sn,
                    types[mPosCheck],
                    String.valueOf(item.getIsEnableAIndex()),
                    periodSplit[0],
                    periodSplit[1],
                    periodSplit[2],
                    periodSplit[3],
                    String.valueOf(item.getIsEnableBIndex())
            );
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches by the id of the clicked child view inside the row.
        if (adapter == mAdapter) {
            int i = view.getId();
            if (i == R.id.tvTimer) {
                showTimePeriodPickerDialog(position);

            } else if (i == R.id.ivEnableaHint) {
                showEnableAHintDialog(position);

            } else if (i == R.id.tvEnablea) {
                showDialog(mAdapter, position, 0);

            } else if (i == R.id.tvEnableb) {
                showDialog(mAdapter, position, 1);

            }  else if (i == R.id.tvWeek) {
                showWeekSelectDialog(position);

            }
        }
    }

    private void showTimePeriodPickerDialog(int position) {
        TLXHChargePriorityBean item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        String[] split = splitTimePeriod(item.getTimePeriod());

        // Current values are clamped to valid clock ranges before the picker opens, so a stored
        // "75" minute starts the picker at 59.
        int startHour = parseIntSafe(split[0], 0, 23);
        int startMinute = parseIntSafe(split[1], 0, 59);
        int endHour = parseIntSafe(split[2], 0, 23);
        int endMinute = parseIntSafe(split[3], 0, 59);

        TimePeriodPickerDialog.show(getSupportFragmentManager(), startHour, startMinute, endHour, endMinute,
                (startH, startM, endH, endM) -> {
                    // Zero-pads the picked values, so 8, 5, 17, 30 becomes "08:05~17:30".
                    String newTimePeriod = String.format("%02d:%02d%s%02d:%02d", startH, startM, splitStr, endH, endM);
                    item.setTimePeriod(newTimePeriod);
                    mAdapter.notifyDataSetChanged();
                });
    }

    private void showWeekSelectDialog(int position) {
        TLXHChargePriorityBean item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }

        // The dialog gets a copy, and the row's days change only when the result callback runs.
        ArrayList<String> selected = new ArrayList<>(item.getWeekDays());
        WorkModeRepeatSelectDialog.show(getSupportFragmentManager(), selected, false, true, result -> {
            // Normalizing here stores a full week as ["0"] and keeps the text and the later
            // weekday parameter consistent.
            List<String> sorted = sortWeekDays(result);
            item.setWeekDays(sorted);
            item.setWeekText(formatWeekText(sorted));
            mAdapter.notifyDataSetChanged();
        });
    }

    private void showEnableAHintDialog(int position) {
        TLXHChargePriorityBean item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        String title = item.getIsEnableA();
        String hintContent = null;
        // Only A values 4 and 6 have a hint text; for every other value no dialog opens.
        switch (item.getIsEnableAIndex()) {
            case 4:
                hintContent = getString(R.string.idle_charge_mode_hint);
                break;
            case 6:
                hintContent = getString(R.string.idle_mode_hint);
                break;
            default:
                return;
        }
        new HintDialogV2.Builder()
                .title(title)
                .hint(hintContent)
                .confirmText(getString(R.string.all_ok))
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    /**
     * clickType 0 edits the A option and 1 the B option. The parameter named mAdapter is the
     * adapter the caller passes in, and it is the one refreshed afterwards.
     */
    public void showDialog(TLXHToolTimerAdapter mAdapter, int position, int clickType) {
        TLXHChargePriorityBean item = mAdapter.getItem(position);
        List<TLXHSelectOption> dataList = clickType == 0 ? enableAOptions : enableBOptions;
        int currentValue = clickType == 0 ? item.getIsEnableAIndex() : item.getIsEnableBIndex();
        // Preselects the current value's position; an unknown value preselects the first entry.
        int selectedIndex = indexOfOptionValue(dataList, currentValue);

        PickerDialog.show(getSupportFragmentManager(), getString(R.string.m225请选择), toTitles(dataList), selectedIndex, (value, index) -> {
            // The picker index maps back to an option because the titles came from this same list
            // in the same order.
            TLXHSelectOption selectedOption = dataList.get(index);
            if (clickType == 0) {
                item.setIsEnableA(selectedOption.getTitle());
                item.setIsEnableAIndex(selectedOption.getValue());
            } else {
                item.setIsEnableB(selectedOption.getTitle());
                item.setIsEnableBIndex(selectedOption.getValue());
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private String[] toTitles(List<TLXHSelectOption> options) {
        String[] titles = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            titles[i] = options.get(i).getTitle();
        }
        return titles;
    }

    /**
     * Returns a list position for the picker, unlike findOptionByValue, which returns the option;
     * both fall back to the first entry.
     */
    private int indexOfOptionValue(List<TLXHSelectOption> options, int targetValue) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getValue() == targetValue) {
                return i;
            }
        }
        return 0;
    }

    private TLXHSelectOption findOptionByValue(List<TLXHSelectOption> options, int value) {
        for (TLXHSelectOption option : options) {
            if (option.getValue() == value) {
                return option;
            }
        }
        return options.get(0);
    }


    /**
     * Stores the checked row that sendServerTLXNew will send and redraws the rows so the checked
     * state updates.
     */
    @Override
    public void index(int pos) {
        mPosCheck = pos;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Limits a value to 0..size-1: (75, 60) gives 59 and (-3, 60) gives 0.
     */
    private int clampIndex(int index, int size) {
        if (index < 0) {
            return 0;
        } else if (index >= size) {
            return size - 1;
        }
        return index;
    }
}
