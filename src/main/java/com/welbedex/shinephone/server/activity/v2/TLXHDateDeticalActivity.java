/*
 * Draws one day of a TLX-H as three line curves on a chart built in code. Prev and next move the
 * shown day, but never past today. For each day one request per curve type goes out in parallel.
 * Each reply fills its own slot in the shared series list and then redraws all series. Subclasses
 * can swap the URL, the types and the reply field through the three protected hooks.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The day of a TLX-H on a whole screen: inverter, load (user side) and grid power as three curves,
 * day by day. The device is "id".
 */
public class TLXHDateDeticalActivity extends BaseActivity {
    /** Curve types of the day request: inverter power, user side power, grid side power. */
    private static final String[] TYPES = {"7", "8", "9"};
    /**
     * An English locale keeps the date text in ASCII digits for the request.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Holds the day on screen; load() and the reply check both format this value.
     */
    private final Calendar date = Calendar.getInstance();
    /**
     * One series per curve type, indexed like the types array.
     */
    private final List<ArrayList<Entry>> lines = new ArrayList<>();
    private String deviceId;
    private TextView txData;
    private LineChart lineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxh_date_detical);
        deviceId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tvTitle)).setText(deviceId);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        txData = findViewById(R.id.txData);
        findViewById(R.id.tv_prev).setOnClickListener(v -> move(-1));
        findViewById(R.id.tv_next).setOnClickListener(v -> move(1));
        lineChart = new LineChart(this);
        LinearLayout chartsview = findViewById(R.id.chartsview);
        chartsview.addView(lineChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The chart is set up once here; each later load only replaces its data.
        MyUtils.initLineChart(this, lineChart, 0, "W", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true,
                R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        load();
    }

    /** The day request of the family. */
    protected String getDayUrl() {
        return Urlsutil.postTlxData_xh();
    }

    /** The curve types of the day request. */
    protected String[] getTypes() {
        return TYPES;
    }

    /** The curve in the day reply. */
    protected JSONObject getCurve(JSONObject reply) {
        return reply.optJSONObject("invPacData");
    }

    /**
     * Works on a copy so the shown day stays unchanged when the move is refused. From today, +1
     * lands after now and is ignored.
     */
    private void move(int days) {
        Calendar moved = (Calendar) date.clone();
        moved.add(Calendar.DAY_OF_MONTH, days);
        if (moved.after(Calendar.getInstance())) return;
        date.setTime(moved.getTime());
        load();
    }

    private void load() {
        String day = sdf.format(date.getTime());
        txData.setText(day);
        lines.clear();
        // Read once per load; overriding getTypes changes the number of requests and series
        // together.
        String[] types = getTypes();
        for (int i = 0; i < types.length; i++) {
            // Every slot starts empty, so replies can be set by index in any order.
            lines.add(new ArrayList<>());
        }
        for (int i = 0; i < types.length; i++) {
            // Captures this request's slot index for use inside the callback.
            final int series = i;
            // Parameters are appended with "&", so the URL from getDayUrl must already carry a
            // query string.
            GetUtil.get(getDayUrl() + "&id=" + deviceId + "&date=" + day + "&type=" + types[i], new GetUtil.GetListener() {
                @Override
                public void success(String json) {
                    // A reply for a day the user has already left is dropped, so late answers
                    // never mix into the new day's chart.
                    if (!day.equals(sdf.format(date.getTime()))) return;
                    try {
                        List<ArrayList<Entry>> one = new ArrayList<>();
                        one.add(new ArrayList<>());
                        // The parser fills a one-element holder, whose single list becomes this
                        // type's series.
                        MyUtils.parseLineChart1Data(one, getCurve(new JSONObject(json)), 1);
                        lines.set(series, one.get(0));
                        // The three colours follow the types order: inverter, user side, grid
                        // side.
                        MyUtils.setLineChartData(TLXHDateDeticalActivity.this, lineChart, lines,
                                new int[]{R.color.chart_green_click_line, R.color.chart_yellow_click_line, R.color.power_blue},
                                new int[]{R.color.highLightColor}, types.length, R.color.note_bg_white);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String json) {
                }
            });
        }
    }
}
