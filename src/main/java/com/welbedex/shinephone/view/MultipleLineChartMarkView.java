/*
 * An MPAndroidChart marker that, for a highlighted entry, shows the x label and one line per
 * visible data set with its value at that x. refreshContent formats the label with the injected
 * formatter, then dispatches on the chart type. The line and bar helpers match entries by integer
 * x, but they turn the highlighted x into an integer differently. The two offset methods lift the
 * marker above the point, at its left or right edge.
 */
package com.welbedex.shinephone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MultipleLineChartMarkView extends Marker {
    //Separately, the time of the x-axis is converted
    private ValueFormatter xValueFormatter;

    private String unit;

    private TextView tvDate, tvValue;


    /**
     * The formatter must not be null, because refreshContent calls it directly. The unit is
     * appended right after each value, with no space.
     */
    public MultipleLineChartMarkView(Context context, ValueFormatter valueFormatter, String unit) {
        super(context, R.layout.layout_multiple_line_mark_view);
        tvDate = findViewById(R.id.tv_date);
        tvValue = findViewById(R.id.tv_value);
        this.unit = unit;
        xValueFormatter = valueFormatter;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            Chart chartView = getChartView();
            // With no chart attached, only the base refresh runs and the texts stay unchanged.
            if (chartView == null) {
                super.refreshContent(e, highlight);
                return;
            }
            chartView.getXAxis();
            String markX = xValueFormatter.getFormattedValue(e.getX());
            // An empty formatted label leaves the previous date text in place.
            if (!TextUtils.isEmpty(markX))
                tvDate.setText(markX);

            // Chart types other than line or bar get the date updated, but the value text stays
            // unchanged.
            if (chartView instanceof LineChart) {
                LineChart lineChart = (LineChart) chartView;
                refreshLineChart(lineChart, e);
            } else if (chartView instanceof BarChart) {
                BarChart barChart = (BarChart) chartView;
                refreshBarChart(barChart, e);
            }
            super.refreshContent(e, highlight);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void refreshLineChart(LineChart lineChart, Entry e) {
        LineData lineData = lineChart.getLineData();
        if (lineData == null) return;
        List<ILineDataSet> dataSets = lineData.getDataSets();
        StringBuilder sb = new StringBuilder();
        // Line charts round the highlighted x, so 2.6 becomes 3, while refreshBarChart truncates
        // it to 2. Entries are compared by truncated x, so an entry at 3.4 matches index 3.
        int xIndex = Math.round(e.getX());
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet lineSet = (LineDataSet) dataSets.get(i);
            if (!lineSet.isVisible()) {
                continue;
            }
            Entry LineEntry = null;
            List<Entry> values = lineSet.getValues();
            // The whole list is scanned with no break, so if several entries share the same
            // truncated x, the last one wins.
            for (Entry entry : values) {
                if ((int) entry.getX() == xIndex) {
                    LineEntry = entry;
                }
            }
            if (LineEntry != null) {
                // The value is rounded to two decimals and printed with "%.2f" in the default
                // locale. For example, label "A", y 1.234 and unit "kW" give "A 1.23kW".
                String value = String.format("%.2f", MyUtils.roundDoubleScale(LineEntry.getY(), 2));
                sb.append(lineSet.getLabel()).append(" ").append(value).append(unit);
                if (i != dataSets.size() - 1)
                    sb.append("\n");
            }


        }
        tvValue.setText(sb.toString());
    }

    private void refreshBarChart(BarChart barChart, Entry e) {
        BarData barData = barChart.getBarData();
        if (barData == null) return;
        List<IBarDataSet> dataSets = barData.getDataSets();
        StringBuilder sb = new StringBuilder();
        // Truncation, unlike the rounding used for line charts: a highlighted x of 2.6 selects
        // entries at 2.
        int xIndex = (int) e.getX();
        for (int i = 0; i < dataSets.size(); i++) {
            BarDataSet barSet = (BarDataSet) dataSets.get(i);
            if (!barSet.isVisible()) continue;
            BarEntry barEntry = null;
            List<BarEntry> values = barSet.getValues();
            for (BarEntry entry : values) {
                if ((int) entry.getX() == xIndex) {
                    barEntry = entry;
                }
            }
            if (barEntry != null) {
                String value = String.format("%.2f", MyUtils.roundDoubleScale(barEntry.getY(), 2));
                sb.append(barSet.getLabel()).append(" ").append(value).append(unit);
                if (i != dataSets.size() - 1)
                    sb.append("\n");
            }


        }
        tvValue.setText(sb.toString());
    }


    @Override
    public MPPointF getOffset() {

        // Moves the marker up by its own height, so its bottom-left corner sits on the highlighted
        // point.
        return new MPPointF(0, -getHeight());
    }

    @Override
    public MPPointF getOffsetRight() {
        // Moves the marker left by its width and up by its height, so its bottom-right corner sits
        // on the point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
