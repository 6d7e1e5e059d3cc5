/*
 * Shows the saved voltage harmonic results as a three-series bar chart and as text. The list
 * stored under "max_onekey_last_data3" becomes one bar entry list per phase. Each entry of the
 * first phase gives one text line: its order number and the values of all three phases.
 */
package com.welbedex.shinephone.server.activity.max;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.max.MaxUtil;

import java.util.List;

/**
 * The voltage harmonics of the last one-key diagnosis (saved by MaxCheckOneKey1500Activity), per
 * order and phase R, S, T.
 */
public class MaxCheckOneKeyTHDVDetailsActivity extends BaseActivity {
    /**
     * One color per phase, in list order. The same array is passed twice to setBarChartData.
     */
    private final int[] colors = {R.color.max_iv_graph_linechart1, R.color.max_iv_graph_linechart2, R.color.max_iv_graph_linechart3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_check_one_key_thdv_details);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.max_thdv_details));
        BarChart chart = findViewById(R.id.barChartTHDV);
        MaxUtil.initBarChart(this, chart, "%", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, null);
        List<List<BarEntry>> bars = MaxUtil.getBarEntryList(SqliteUtil.getListJson("max_onekey_last_data3"));
        // If no data is stored or fewer than three phases are present, the chart and the text are
        // left empty.
        if (bars == null || bars.size() < 3) {
            return;
        }
        MaxUtil.setBarChartData(this, chart, bars, colors, colors, 3);
        StringBuilder text = new StringBuilder();
        // Order numbers come from the first phase's x values; the int cast drops any fraction.
        for (int i = 0; i < bars.get(0).size(); i++) {
            text.append(getString(R.string.max_thdv_order, (int) bars.get(0).get(i).getX(), value(bars, 0, i),
                    value(bars, 1, i), value(bars, 2, i))).append('\n');
        }
        ((TextView) findViewById(R.id.tvValue)).setText(text);
    }

    /**
     * Returns the phase's y value at index i as text, or "--" when that phase is shorter. For
     * example, a phase with 3 entries asked for i = 4 gives "--".
     */
    private static String value(List<List<BarEntry>> bars, int phase, int i) {
        return bars.get(phase).size() > i ? String.valueOf(bars.get(phase).get(i).getY()) : "--";
    }
}
