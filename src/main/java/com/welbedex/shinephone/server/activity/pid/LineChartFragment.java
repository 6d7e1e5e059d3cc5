/*
 * Draws a single series of a ChartListDataModel as a line chart. Data may arrive through
 * newInstance or later through refresh. Both paths store it, and the chart is drawn once the views
 * exist. The x axis uses point indexes, and a formatter turns each index back into that point's
 * time text.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.pid.chart.ChartListDataModel;
import com.welbedex.shinephone.server.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The line chart of the PID detail: one series of the chosen type over time, its unit above it.
 * With no points it shows the empty image instead.
 */
public class LineChartFragment extends BaseFragment implements IChartRefreshListener {
    private LineChart lineChart;
    private TextView tvUnit;
    private View ivDataEmpty;
    private ChartListDataModel data;
    private String unit;
    private String name;

    /**
     * The data is held in fields rather than arguments, and onCreateView draws from these fields.
     */
    public static LineChartFragment newInstance(ChartListDataModel data, String unit, String name) {
        LineChartFragment fragment = new LineChartFragment();
        fragment.data = data;
        fragment.unit = unit;
        fragment.name = name;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.line_chart_fragment, container, false);
        lineChart = view.findViewById(R.id.line_chart);
        tvUnit = view.findViewById(R.id.tv_unit);
        ivDataEmpty = view.findViewById(R.id.iv_data_empty);
        // The empty image takes over when there are no points, so the chart's own no-data text is
        // blanked.
        lineChart.setNoDataText("");
        lineChart.getDescription().setEnabled(false);
        refresh(data, unit, name);
        return view;
    }

    @Override
    public void refresh(ChartListDataModel chartListDataModel, String unit, String name) {
        this.data = chartListDataModel;
        this.unit = unit;
        this.name = name;
        // Before onCreateView the values are only stored, and onCreateView draws them later.
        if (lineChart == null) return;
        tvUnit.setText(unit);
        // A null model or a null list counts as empty: the chart hides and the empty image shows.
        List<ChartListDataModel.ChartDataModel> points = chartListDataModel == null || chartListDataModel.getDataList() == null
                ? new ArrayList<>() : chartListDataModel.getDataList();
        boolean empty = points.isEmpty();
        lineChart.setVisibility(empty ? View.GONE : View.VISIBLE);
        ivDataEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        final List<String> times = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            times.add(points.get(i).getTime());
            entries.add(new Entry(i, points.get(i).getValue()));
        }
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns an axis value back into a point index by truncating it. With 3 points, 2.5
                // gives the time of point 2, while 3 or -1 give an empty label.
                return value >= times.size() || value < 0 ? "" : times.get((int) value);
            }
        });
        // The legend reads name(unit), for example "Voltage(V)". invalidate redraws with the new
        // data.
        lineChart.setData(new LineData(new LineDataSet(entries, name + "(" + unit + ")")));
        lineChart.invalidate();
    }
}
