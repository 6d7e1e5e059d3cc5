/*
 * Keeps one period's start, end, repeat cycle and temperature in four string fields, seeds them
 * from an optional LoadSmartInfoBean JSON extra and redraws the three value rows through show()
 * after every change. The time row chains two pickers, start then end. The repeat row sends the
 * cycle to RePeatActivity as loopType and loopValue extras and rebuilds it from the reply in
 * onActivityResult. done() returns nothing until both times and a cycle are set, then hands the
 * values back along with the caller's own action and position.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.smarthome.LoadSmartInfoBean;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.view.CustomPickView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A period of a GroBoost load's smart mode: from a start to an end time, the days it repeats on
 * and, with a temperature sensor ("tempSensor" "1"), the temperature to hold up to "maxTemp".
 * Adds (action 1) or replaces the period at "position" (action 2) on the screen that opened it.
 */
public class BoostTimingActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult tell the RePeatActivity reply apart from any other
     * result.
     */
    private static final int REQUEST_REPEAT = 1;
    private TextView tvTime, tvRepeat, tvTemp;
    /**
     * The period being edited: times as "HH:mm", cycle as "type_d1_..._d7", temp as whole degrees;
     * any of them is null until loaded or picked.
     */
    private String sTime, eTime, cycle, temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_timing);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.定时设置));
        setHeaderTvRight(header, getString(R.string.all_ok), v -> done());
        tvTime = findViewById(R.id.tv_time);
        tvRepeat = findViewById(R.id.tv_repeat);
        tvTemp = findViewById(R.id.tv_temp);
        // With no JSON extra the screen starts empty, as for a new period; with one, its values
        // are loaded for editing.
        String json = getIntent().getStringExtra("LoadSmartInfoBean");
        if (json != null) {
            LoadSmartInfoBean bean = new Gson().fromJson(json, LoadSmartInfoBean.class);
            sTime = bean.getStime();
            eTime = bean.getEtime();
            cycle = bean.getCycle();
            temp = bean.getTemp();
        }
        // The temperature row is hidden unless "tempSensor" is exactly "1", so its click listener
        // below can only fire when a sensor is present.
        findViewById(R.id.ll_temp).setVisibility("1".equals(getIntent().getStringExtra("tempSensor")) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_time).setOnClickListener(v -> pickTime(true));
        findViewById(R.id.ll_repeat).setOnClickListener(v -> {
            Intent intent = new Intent(this, RePeatActivity.class);
            // A cycle is passed only when it has more than its type digit. For example
            // "1_1_0_1_0_1_0_0" goes out as loopType "1" and loopValue "1010100", the same form
            // onActivityResult reads back.
            if (cycle != null && cycle.length() > 2) {
                intent.putExtra("loopType", cycle.startsWith("0") ? "-1" : "1");
                intent.putExtra("loopValue", cycle.substring(2).replace("_", ""));
            }
            startActivityForResult(intent, REQUEST_REPEAT);
        });
        findViewById(R.id.ll_temp).setOnClickListener(v -> pickTemp());
        show();
    }

    private void show() {
        // Both times show together, for example "07:30~22:00"; an empty start blanks the row.
        tvTime.setText(TextUtils.isEmpty(sTime) ? "" : sTime + "~" + eTime);
        StringBuilder repeat = new StringBuilder();
        // Type "0" means a single run and shows one label no matter what day flags follow; a null
        // cycle leaves the row blank.
        if (cycle != null && cycle.startsWith("0")) {
            repeat.append(getString(R.string.m384单次));
        } else if (cycle != null) {
            int[] days = {R.string.m35, R.string.m36, R.string.m37, R.string.m38, R.string.m39, R.string.m40, R.string.m41};
            String[] flags = cycle.split("_");
            // Flag i (from 1) picks day string i-1, and the loop stops after seven flags. For
            // example "1_1_0_1_0_1_0_0" lists the first, third and fifth day strings,
            // comma-separated.
            for (int i = 1; i < flags.length && i <= days.length; i++) {
                if ("1".equals(flags[i])) repeat.append(repeat.length() > 0 ? "," : "").append(getString(days[i - 1]));
            }
        }
        tvRepeat.setText(repeat);
        tvTemp.setText(TextUtils.isEmpty(temp) ? "" : temp + "℃");
    }

    /** The start time, then the end time. */
    private void pickTime(boolean start) {
        new TimePickerBuilder(this, (date, v) -> {
            // Locale.US keeps ASCII digits whatever the device locale; 7:05 pm becomes "19:05".
            String time = new SimpleDateFormat("HH:mm", Locale.US).format(date);
            if (start) {
                sTime = time;
                // sTime is already stored when the end picker opens, but the row only refreshes
                // once an end time is picked.
                pickTime(false);
            } else {
                eTime = time;
                show();
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build().show();
    }

    private void pickTemp() {
        int max = 75;
        String maxTemp = getIntent().getStringExtra("maxTemp");
        // The limit is truncated to whole degrees, e.g. maxTemp "60.5" gives 60 and a list of 30
        // to 60 with 31 entries; without it the list ends at 75.
        if (!TextUtils.isEmpty(maxTemp)) max = (int) Float.parseFloat(maxTemp);
        List<String> temps = new ArrayList<>();
        for (int t = 30; t <= max; t++) temps.add(String.valueOf(t));
        CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
            @Override
            public void onSelectedListener(int options1, int options2, int options3) {
                // options1 indexes the list, so index 0 is 30 degrees.
                temp = temps.get(options1);
                show();
            }

            @Override
            public void onTimeSelectedListener(Date date) {
            }
        });
    }

    private void done() {
        if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(eTime)) {
            toast(R.string.m394时间未设置);
            return;
        }
        if (TextUtils.isEmpty(cycle)) {
            toast(R.string.m395重复类型未设置);
            return;
        }
        Intent result = new Intent();
        result.putExtra("sTime", sTime);
        result.putExtra("eTime", eTime);
        // temp may be null, for instance when no sensor row was shown.
        result.putExtra("temp", temp);
        result.putExtra("cycle", cycle);
        // Action defaults to 1 (add) and position to -1 when the caller sent none, so the caller
        // can tell an add from a replace.
        result.putExtra("action", getIntent().getIntExtra("action", 1));
        result.putExtra("position", getIntent().getIntExtra("position", -1));
        setResult(RESULT_OK, result);
        finish();
    }

    /** The repeat as "type_d1_..._d7": type 0 once, 1 on the flagged days. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_REPEAT || resultCode != RESULT_OK || data == null) return;
        String loopValue = data.getStringExtra("loopValue");
        // An empty reply value counts as "1111111", every day flagged.
        if (TextUtils.isEmpty(loopValue)) loopValue = "1111111";
        // Only loopType "-1" maps to type 0 (once); any other value, including a missing one, maps
        // to type 1.
        StringBuilder builder = new StringBuilder("-1".equals(data.getStringExtra("loopType")) ? "0" : "1");
        for (char day : loopValue.toCharArray()) builder.append('_').append(day);
        cycle = builder.toString();
        show();
    }
}
