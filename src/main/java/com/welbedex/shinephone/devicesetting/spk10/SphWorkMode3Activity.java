/*
 * Lets the user view, read back and write a device's season_enable setting: an on/off flag, a
 * display season index, three season date ranges in MM-DD form and a seven-bit weekday mask, all
 * carried as one comma-separated param1 string. On start the value comes from the defaultJson
 * extra, and the header's read button fetches it from the device through the view model. Both
 * paths go through parseAndBindUi, which resets the fields and pushes them into the switches and
 * text views. Picking a date also writes the touching endpoint of the neighbouring season, so the
 * three ranges stay chained in a loop. Save validates the values, builds param1, sends it, and on
 * success stores it back into defaultJson and requests fresh device data.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivitySphWorkMode3Binding;
import com.welbedex.shinephone.devicesetting.spk10.dialog.MonthDayPickerDialog;
import com.welbedex.shinephone.devicesetting.spk10.viewmodel.Sph10kSetViewModel;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.Mydialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 季节划分与星期生效设置，读/设 season_enable 的 param1。
 *
 * param1 = 是否启用季节,默认季节(对应显示页),
 * 第一季节开始(MM-DD),第一季节结束(MM-DD),
 * 第二季节开始(MM-DD),第二季节结束(MM-DD),
 * 第三季节开始(MM-DD),第三季节结束(MM-DD),
 * 星期掩码(int, bit0..bit6)
 */
public class SphWorkMode3Activity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back in onCreate and initTitle, so both sides
     * must use the same constants.
     */
    private static final String EXTRA_DEVICE_ID = "deviceId";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DEFAULT_JSON = "defaultJson";

    // 季节日期索引常量
    private static final int S1_START = 0;
    private static final int S1_END = 1;
    private static final int S2_START = 2;
    private static final int S2_END = 3;
    private static final int S3_START = 4;
    private static final int S3_END = 5;

    /**
     * A leap reference year lets 02-29 resolve to a real day and makes day-of-year run from 1 to
     * 366, e.g. 03-01 maps to 31 + 29 + 1 = 61.
     */
    private static final int SEASON_BASE_YEAR = 2024;
    /**
     * Length of the yearly loop that the three seasons must cover together.
     */
    private static final int DAYS_IN_LEAP_YEAR = 366;

    private ActivitySphWorkMode3Binding binding;
    private Sph10kSetViewModel viewModel;
    private String deviceId;
    private String defaultJson;

    /**
     * Kept in step with swSeasonEnable by its listener and by parseAndBindUi; save re-reads the
     * switch before building param1.
     */
    private boolean seasonEnable;
    private int displaySeason;    // 0/1/2 对应 第1/2/3季度
    /**
     * Indexed by S1_START..S3_END; null means no date is chosen yet, and dates set by the picker
     * or by parsing are zero-padded.
     */
    private final String[] seasonDates = new String[6]; // MM-DD
    private final boolean[] weekEnabled = new boolean[7]; // index 0..6 对应 swWeek1..swWeek7

    /**
     * Holds the last param1 that was parsed or sent; it keeps untouched fields when saving with
     * seasons off and is copied into defaultJson after a successful set.
     */
    private String loadedParam1;

    /**
     * Filled by bindViews and aligned index-for-index with weekEnabled and seasonDates.
     */
    private final Switch[] weekSwitches = new Switch[7];
    private final TextView[] dateViews = new TextView[6];

    /**
     * The JSON passed here seeds the screen through its season_enable entry; the title is optional
     * and has a fallback.
     */
    public static void start(Context context, String deviceId, String title, String defaultJson) {
        Intent intent = new Intent(context, SphWorkMode3Activity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DEFAULT_JSON, defaultJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySphWorkMode3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        defaultJson = getIntent().getStringExtra(EXTRA_DEFAULT_JSON);
        // The view model is scoped to this activity, and its live data feeds the observers
        // registered below.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Sph10kSetViewModel.class);

        // Order matters: the arrays must be filled before listeners use them, and listeners are
        // installed before parsing, so the setChecked calls during parsing also run them and keep
        // the fields consistent.
        bindViews();
        initTitle();
        initObservers();
        initListeners();

        // Null when defaultJson is empty, unparsable or lacks the key; parsing then shows
        // defaults: seasons off, first season, no dates, no weekdays.
        String init = getValueFromJson("season_enable");
        parseAndBindUi(init);
    }

    private void bindViews() {
        weekSwitches[0] = binding.swWeek1;
        weekSwitches[1] = binding.swWeek2;
        weekSwitches[2] = binding.swWeek3;
        weekSwitches[3] = binding.swWeek4;
        weekSwitches[4] = binding.swWeek5;
        weekSwitches[5] = binding.swWeek6;
        weekSwitches[6] = binding.swWeek7;

        dateViews[S1_START] = binding.tvSeason1Start;
        dateViews[S1_END] = binding.tvSeason1End;
        dateViews[S2_START] = binding.tvSeason2Start;
        dateViews[S2_END] = binding.tvSeason2End;
        dateViews[S3_START] = binding.tvSeason3Start;
        dateViews[S3_END] = binding.tvSeason3End;
    }

    private void initTitle() {
        String initialTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // With no title extra, the title is the TOU setting string followed by "2".
        if (TextUtils.isEmpty(initialTitle)) {
            initialTitle = getString(R.string.tou_set) + "2";
        }
        binding.headerView.tvTitle.setText(initialTitle);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.tvRight.setText(R.string.m370读取);
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvRight.setOnClickListener(v -> {
            // The progress dialog shown here is dismissed in the read observer, whatever the
            // outcome.
            Mydialog.Show(this);
            viewModel.readType(deviceId, "season_enable");
        });
    }

    private void initObservers() {
        viewModel.getReadLiveData().observe(this, p -> {
            Mydialog.Dismiss();
            ReadTypeBean bean = p.second;
            // Failure covers a missing bean, a result other than 1, or a missing obj; message
            // codes 501 and 502 get specific texts, and any other case gets the generic
            // read-failed text.
            if (bean == null || bean.getResult() != 1 || bean.getObj() == null) {
                String msg = getString(R.string.m376读取失败);
                if (bean != null) {
                    if ("501".equals(bean.getMsg())) {
                        msg = getString(R.string.inverterset_set_interver_no_online);
                    } else if ("502".equals(bean.getMsg())) {
                        msg = getString(R.string.inverterset_set_no_facility);
                    }
                }
                toast(msg);
                return;
            }
            toast(R.string.read_succeeded);
            String param1 = bean.getObj().getParam1();
            // Parsing first updates loadedParam1 and the UI, then the same string is merged into
            // defaultJson so it matches the device.
            parseAndBindUi(param1);
            updateDefaultJson(param1);
        });

        viewModel.setLiveData.observe(this, triple -> {
            Mydialog.Dismiss();
            // A second element equal to "true" means success; loadedParam1 was set in save just
            // before sending, so it holds the value that was just written.
            if ("true".equals(triple.getSecond())) {
                toast(R.string.m设置成功);
                updateDefaultJson(loadedParam1);
                // Re-fetches device data; the getDeviceLiveData observer replaces defaultJson with
                // it and ignores empty replies.
                viewModel.getSPHSetDeviceData(deviceId);
            } else {
                toast(R.string.m244设置失败_ios);
            }
        });

        viewModel.getDeviceLiveData.observe(this, json -> {
            if (!TextUtils.isEmpty(json)) {
                defaultJson = json;
            }
        });
    }

    private void initListeners() {
        binding.swSeasonEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            seasonEnable = isChecked;
            // Hiding the modules keeps their values in memory, so turning the switch back on shows
            // the earlier choices.
            updateSeasonModulesVisibility(isChecked);
        });

        binding.llDisplaySeason.setOnClickListener(v -> showDisplaySeasonPicker());
        binding.ivDisplaySeasonTip.setOnClickListener(v ->
                new HintDialogV2.Builder()
                        .title(getString(R.string.sph_display_season))
                        .hint(getString(R.string.sph_display_season_hint))
                        .createDialog()
                        .show(getSupportFragmentManager(), HintDialogV2.class.getName()));
        binding.ivSeasonSelectTip.setOnClickListener(v ->
                new HintDialogV2.Builder()
                        .title(getString(R.string.温馨提示))
                        .hint(getString(R.string.sph_season_select_hint))
                        .createDialog()
                        .show(getSupportFragmentManager(), HintDialogV2.class.getName()));

        // 季节时间：选定某一端后同步相邻段的对应端
        binding.llSeason1Start.setOnClickListener(v -> showDatePicker(S1_START, R.string.sph_start_month));
        binding.llSeason1End.setOnClickListener(v -> showDatePicker(S1_END, R.string.sph_end_month));
        binding.llSeason2Start.setOnClickListener(v -> showDatePicker(S2_START, R.string.sph_start_month));
        binding.llSeason2End.setOnClickListener(v -> showDatePicker(S2_END, R.string.sph_end_month));
        binding.llSeason3Start.setOnClickListener(v -> showDatePicker(S3_START, R.string.sph_start_month));
        binding.llSeason3End.setOnClickListener(v -> showDatePicker(S3_END, R.string.sph_end_month));

        for (int i = 0; i < weekSwitches.length; i++) {
            // The loop index is copied into a final local so each lambda writes its own weekday
            // slot.
            int index = i;
            weekSwitches[i].setOnCheckedChangeListener((buttonView, isChecked) -> {
                weekEnabled[index] = isChecked;
            });
        }

        binding.btnSave.setOnClickListener(v -> save());
    }

    private void updateSeasonModulesVisibility(boolean enable) {
        // The display season, season dates and weekday groups are shown only while seasons are
        // enabled.
        int visibility = enable ? View.VISIBLE : View.GONE;
        binding.llDisplaySeason.setVisibility(visibility);
        binding.llSeasonSelect.setVisibility(visibility);
        binding.llWeekSelect.setVisibility(visibility);
    }

    private void showDisplaySeasonPicker() {
        String[] items = {
                getString(R.string.sph_quarter_1),
                getString(R.string.sph_quarter_2),
                getString(R.string.sph_quarter_3),
        };
        // The current displaySeason is preselected, and the chosen position (0 to 2) is stored as
        // is.
        PickerDialog.show(getSupportFragmentManager(),
                getString(R.string.sph_display_season),
                items, displaySeason,
                false,
                (item, position) -> {
                    displaySeason = position;
                    refreshDisplaySeason();
                });
    }

    private void showDatePicker(int index, int titleRes) {
        // The picker starts from the stored date; an empty or unparsable value falls back to
        // January 1.
        String cur = seasonDates[index];
        int month = 1;
        int day = 1;
        if (!TextUtils.isEmpty(cur) && cur.contains("-")) {
            String[] parts = cur.split("-");
            if (parts.length == 2) {
                try {
                    month = Integer.parseInt(parts[0]);
                    day = Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        MonthDayPickerDialog.show(getSupportFragmentManager(),
                getString(titleRes),
                month, day,
                (m, d) -> setLinkedDate(index, formatMonthDay(m, d)));
    }

    /**
     * 关联季节日期联动：选定第i季度的某一端后，自动同步其相邻段的对应端。
     * - s1start 变 → s3end 同步；   s1end 变 → s2start 同步
     * - s2start 变 → s1end 同步；   s2end 变 → s3start 同步
     * - s3start 变 → s2end 同步；   s3end 变 → s1start 同步
     */
    private void setLinkedDate(int index, String newDate) {
        // Example: picking 05-01 for S1_END also sets S2_START to 05-01, so season 2 starts on the
        // day season 1 ends.
        seasonDates[index] = newDate;
        int linked = linkedIndex(index);
        seasonDates[linked] = newDate;
        refreshDateViews();
    }

    /**
     * The pairs are symmetric: each season's end is tied to the next season's start, and season
     * 3's end wraps to season 1's start. An unknown index maps to itself, so only that slot
     * changes.
     */
    private int linkedIndex(int index) {
        switch (index) {
            case S1_START:
                return S3_END;
            case S1_END:
                return S2_START;
            case S2_START:
                return S1_END;
            case S2_END:
                return S3_START;
            case S3_START:
                return S2_END;
            case S3_END:
                return S1_START;
        }
        return index;
    }

    private void save() {
        // The switch is read again here rather than trusting the field.
        seasonEnable = binding.swSeasonEnable.isChecked();
        String param1;
        if (seasonEnable) {
            // All six dates must be chosen before anything is validated or sent.
            for (String date : seasonDates) {
                if (TextUtils.isEmpty(date)) {
                    toast(R.string.sph_please_select_all_season_dates);
                    return;
                }
            }
            // 三段闭环校验：三段正向弧长之和 = 366 天，且每段长度 ≥ 1 天
            if (!isSeasonYearLoopValid()) {
                toast(R.string.sph_season_year_loop_invalid);
                return;
            }
            // Weekday flags are re-read from the switches so the mask matches what is shown.
            for (int i = 0; i < weekSwitches.length; i++) {
                weekEnabled[i] = weekSwitches[i].isChecked();
            }
            param1 = buildParam1();
        } else {
            // When seasons are off, only the first field of the loaded value is switched to 0 and
            // the stored seasons and weekdays are kept; the current UI is used only if nothing was
            // loaded.
            param1 = buildParam1FromLoaded(false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("param1", param1);
        // Set before the reply arrives, because the set observer copies this value into
        // defaultJson on success.
        loadedParam1 = param1;
        Mydialog.Show(this);
        viewModel.sphSet("season_enable", deviceId, map);
    }

    /** 在已加载参数上只更新首字段，保留其余季节与星期配置；无已加载参数时按当前界面生成。 */
    private String buildParam1FromLoaded(boolean enable) {
        // Example: "1,2,01-01,...,127" becomes "0,2,01-01,...,127", and every field is trimmed on
        // the way.
        if (!TextUtils.isEmpty(loadedParam1)) {
            String[] parts = loadedParam1.split(",");
            if (parts.length >= 1) {
                parts[0] = enable ? "1" : "0";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < parts.length; i++) {
                    if (i > 0) sb.append(",");
                    sb.append(parts[i].trim());
                }
                return sb.toString();
            }
        }
        return buildParam1();
    }

    /**
     * 三段闭环校验：s1→s2→s3 接棒正向覆盖 = 366 天，且每段 ≥1 天。
     */
    private boolean isSeasonYearLoopValid() {
        // Worked example: 01-01→04-30 gives 121-1 = 120, 04-30→08-31 gives 244-121 = 123, and
        // 08-31→01-01 wraps to (1-244+366)%366 = 123, for a total of 366, which passes.
        int a = forwardArcDays(seasonDates[S1_START], seasonDates[S1_END]);
        int b = forwardArcDays(seasonDates[S2_START], seasonDates[S2_END]);
        int c = forwardArcDays(seasonDates[S3_START], seasonDates[S3_END]);
        // A zero arc means the start equals the end, so a season of length zero is rejected.
        if (a <= 0 || b <= 0 || c <= 0) return false;
        return a + b + c == DAYS_IN_LEAP_YEAR;
    }

    /** 计算 fromMd 到 toMd 的正向弧长天数（模 366）。 */
    private int forwardArcDays(String fromMd, String toMd) {
        int from = toDayOfYear(fromMd);
        int to = toDayOfYear(toMd);
        // Adding 366 before the modulo keeps the result non-negative when a season wraps past year
        // end.
        return (to - from + DAYS_IN_LEAP_YEAR) % DAYS_IN_LEAP_YEAR;
    }

    /**
     * Expects an "M-D" string; callers pass only non-empty dates. clear() removes the current time
     * so that only the given date counts.
     */
    private int toDayOfYear(String mmdd) {
        String[] parts = mmdd.split("-");
        int m = Integer.parseInt(parts[0]);
        int d = Integer.parseInt(parts[1]);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(SEASON_BASE_YEAR, m - 1, d);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    private String buildParam1() {
        StringBuilder sb = new StringBuilder();
        // The field order must match the layout in the class comment; null dates become empty
        // fields between the commas.
        sb.append(seasonEnable ? "1" : "0").append(",");
        sb.append(displaySeason).append(",");
        sb.append(orEmpty(seasonDates[S1_START])).append(",");
        sb.append(orEmpty(seasonDates[S1_END])).append(",");
        sb.append(orEmpty(seasonDates[S2_START])).append(",");
        sb.append(orEmpty(seasonDates[S2_END])).append(",");
        sb.append(orEmpty(seasonDates[S3_START])).append(",");
        sb.append(orEmpty(seasonDates[S3_END])).append(",");
        sb.append(weekMaskToInt());
        return sb.toString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Bit i is set when weekSwitches[i] is on, e.g. the first and third switches on give 1 | 4 =
     * 5.
     */
    private int weekMaskToInt() {
        int mask = 0;
        for (int i = 0; i < 7; i++) {
            if (weekEnabled[i]) {
                mask |= (1 << i);
            }
        }
        return mask;
    }

    private void parseAndBindUi(String param1) {
        // Every field is reset first, so missing or short input leaves defaults rather than
        // earlier values; with fewer than 9 fields, the content is ignored.
        loadedParam1 = param1;
        seasonEnable = false;
        displaySeason = 0;
        Arrays.fill(seasonDates, null);
        Arrays.fill(weekEnabled, false);

        if (!TextUtils.isEmpty(param1)) {
            String[] parts = param1.split(",");
            if (parts.length >= 9) {
                seasonEnable = "1".equals(parts[0].trim());
                try {
                    // A non-numeric display index falls back to the first season, the same as an
                    // out-of-range one.
                    displaySeason = Integer.parseInt(parts[1].trim());
                } catch (NumberFormatException e) {
                    displaySeason = 0;
                }
                // displaySeason 超出 [0,2] 时重置为 0
                if (displaySeason < 0 || displaySeason > 2) {
                    displaySeason = 0;
                }
                for (int i = 0; i < 6; i++) {
                    String val = parts[2 + i].trim();
                    // Dates that fail validation become null and show the "please select"
                    // placeholder.
                    seasonDates[i] = normalizeMonthDay(val);
                }
                try {
                    // An unparsable mask leaves all weekdays off, as set by the reset above.
                    int mask = Integer.parseInt(parts[8].trim());
                    for (int i = 0; i < 7; i++) {
                        weekEnabled[i] = (mask & (1 << i)) != 0;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        // setChecked runs the listeners installed earlier, which write back the same values and
        // set visibility.
        binding.swSeasonEnable.setChecked(seasonEnable);
        updateSeasonModulesVisibility(seasonEnable);
        refreshDisplaySeason();
        refreshDateViews();
        for (int i = 0; i < weekSwitches.length; i++) {
            weekSwitches[i].setChecked(weekEnabled[i]);
        }
    }

    private void refreshDisplaySeason() {
        int[] resIds = {R.string.sph_quarter_1, R.string.sph_quarter_2, R.string.sph_quarter_3};
        // Clamping keeps the array index within 0 to 2 even if displaySeason holds another value.
        int idx = Math.max(0, Math.min(2, displaySeason));
        binding.tvDisplaySeason.setText(resIds[idx]);
    }

    private void refreshDateViews() {
        // Chosen dates use the darker colour, while empty slots show placeholder text in the
        // lighter one.
        int textColorFilled = ContextCompat.getColor(this, R.color.text_33);
        int textColorEmpty = ContextCompat.getColor(this, R.color.text_99);
        for (int i = 0; i < dateViews.length; i++) {
            String val = seasonDates[i];
            if (TextUtils.isEmpty(val)) {
                dateViews[i].setText(R.string.m225请选择);
                dateViews[i].setTextColor(textColorEmpty);
            } else {
                dateViews[i].setText(val);
                dateViews[i].setTextColor(textColorFilled);
            }
        }
    }

    /**
     * Returns null for empty or unparsable JSON and for a missing key.
     */
    private String getValueFromJson(String key) {
        try {
            if (TextUtils.isEmpty(defaultJson)) return null;
            JSONObject json = new JSONObject(defaultJson);
            return json.optString(key, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Merges into the existing JSON so other keys survive; if defaultJson cannot be parsed, the
     * exception is caught and defaultJson stays unchanged.
     */
    private void updateDefaultJson(String param1) {
        try {
            JSONObject json = TextUtils.isEmpty(defaultJson) ? new JSONObject() : new JSONObject(defaultJson);
            json.put("season_enable", param1);
            defaultJson = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is, e.g. month 3, day 5 gives
     * "03-05".
     */
    private static String formatMonthDay(int month, int day) {
        return String.format(Locale.US, "%02d-%02d", month, day);
    }

    /** 把任意 MM-DD 规范化为 zero-padded 形式，非法返回 null。 */
    private static String normalizeMonthDay(String val) {
        if (!isValidMonthDay(val)) return null;
        String[] mmdd = val.split("-");
        try {
            int m = Integer.parseInt(mmdd[0].trim());
            int d = Integer.parseInt(mmdd[1].trim());
            return formatMonthDay(m, d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Accepts exactly two numeric parts, with the month from 1 to 12 and the day from 1 to 31; the
     * day range is the same for every month.
     */
    private static boolean isValidMonthDay(String val) {
        if (TextUtils.isEmpty(val) || !val.contains("-")) return false;
        String[] parts = val.split("-");
        if (parts.length != 2) return false;
        try {
            int month = Integer.parseInt(parts[0]);
            int day = Integer.parseInt(parts[1]);
            return month >= 1 && month <= 12 && day >= 1 && day <= 31;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
