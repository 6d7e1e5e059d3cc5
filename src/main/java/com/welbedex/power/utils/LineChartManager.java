/*
 * Keeps a sliding window of at most 60 entries whose x values run from 0 to size-1. Each new value
 * is appended at the right end; once the window is full, the oldest point is dropped and the rest
 * shift left by one. Every change pushes the list back into the data set and redraws the chart.
 */
package com.welbedex.power.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The live power line of a device page: one point a second, the last minute shown. Type 0 draws
 * the input power (green), type 1 the output power (blue).
 */
public class LineChartManager {
    private static final int MAX_POINTS = 60;
    private final LineChart lineChart;
    private final List<Entry> entries = new ArrayList<>();
    private final LineDataSet dataSet;

    public LineChartManager(Context context, LineChart lineChart, int type) {
        this.lineChart = lineChart;
        dataSet = new LineDataSet(entries, type == 0 ? "input" : "output");
        dataSet.setColor(type == 0 ? Color.parseColor("#73C832") : Color.parseColor("#1B8EF8"));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setData(new LineData(dataSet));
    }

    public void addLineData(float value) {
        // At 60 points, index 0 is removed and every x is decremented, so the remaining x values
        // run 0..58 before the new entry takes x = 59; e.g. the point at x = 1 moves to 0.
        if (entries.size() == MAX_POINTS) {
            entries.remove(0);
            for (Entry entry : entries) {
                entry.setX(entry.getX() - 1);
            }
        }
        // The new entry's x equals the count before adding, so it lands right after the last
        // point.
        entries.add(new Entry(entries.size(), value));
        refresh();
    }

    public void clearLineData() {
        entries.clear();
        refresh();
    }

    /**
     * Both the LineData and the chart are told of the change before invalidate(), so axis ranges
     * are recalculated for the new values.
     */
    private void refresh() {
        dataSet.setValues(entries);
        lineChart.getData().notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }
}
