/*
 * Draws a ChartListDataModelV4 as bars in an MPAndroidChart BarChart. onCreateView sets up the
 * chart, its marker and an x-axis formatter that turns indexes into time labels, then calls
 * showChartData. refresh swaps the model later and redraws once the view exists. showChartData
 * makes one data set per shown, non-empty series with x equal to the array index, groups them when
 * there are several, and asks showLegend for a child legend fragment whose callback redraws.
 * Touching a bar rounds its x back to an index and fills the marker with every shown series' value
 * there.
 */
package com.welbedex.shinephone.ui.chart.v4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of the shown series of a ChartListDataModelV4 (grouped when there are several), with
 * a marker for the touched bar, a legend for several series and an optional chart info button.
 */
public class BarChartFragmentV4 extends Fragment implements IChartRefreshListenerV4 {
    private TextView tvUnit;
    private BarChart barChart;
    private ChartMarkerViewV4 markerView;
    private ChartListDataModelV4 chartListDataModel;
    private boolean isShowChartInfoButton;

    public static BarChartFragmentV4 newInstance(ChartListDataModelV4 chartListDataModel) {
        return newInstance(chartListDataModel, false);
    }

    public static BarChartFragmentV4 newInstance(ChartListDataModelV4 chartListDataModel, boolean isShowChartInfoButton) {
        BarChartFragmentV4 fragment = new BarChartFragmentV4();
        fragment.chartListDataModel = chartListDataModel;
        fragment.isShowChartInfoButton = isShowChartInfoButton;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bar_chart_v4, container, false);
        tvUnit = root.findViewById(R.id.tv_unit);
        barChart = root.findViewById(R.id.bar_chart);
        ImageView ivChartInfo = root.findViewById(R.id.iv_chart_info);
        ivChartInfo.setVisibility(isShowChartInfoButton ? View.VISIBLE : View.GONE);
        ivChartInfo.setOnClickListener(v -> ChartInfoActivityV4.start(v.getContext(), chartListDataModel));
        markerView = new ChartMarkerViewV4(requireContext());
        // The marker uses the chart view to keep itself within the chart's bounds.
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);
        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        // The library legend stays off; showLegend puts a ChartLegendFragmentV4 in
        // R.id.fragment_legend instead.
        barChart.getLegend().setEnabled(false);
        barChart.setNoDataText(getString(R.string.no_chart_data_available));
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // grouped bars stand around their time index (groupBars below): the nearest
                // index is theirs
                showMarker(Math.round(e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels appear only at whole indexes, the positions of the time list.
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Out-of-range positions, such as a grouped chart's left edge at -0.5, get an
                // empty label.
                int position = Math.round(value);
                String[] timeList = chartListDataModel.getTimeList();
                return position >= 0 && position < timeList.length ? timeList[position] : "";
            }
        });
        showChartData();
        return root;
    }

    private void showMarker(int position) {
        List<ChartMarkerViewDataV4.ChartDataValue> values = new ArrayList<>();
        for (ChartListDataModelV4.ChartYDataList yDataList : chartListDataModel.getChartData()) {
            // A series is left out when it is hidden, when it is shorter than the position, or
            // when the position is among its null indexes.
            if (yDataList.isShow() && position < yDataList.getYChartData().length && !yDataList.getNullIndex().contains(position)) {
                ChartMarkerViewDataV4.ChartDataValue value = new ChartMarkerViewDataV4.ChartDataValue(yDataList.getColorInt(),
                        yDataList.getTypeName(), ValueUtils.formatDoubleDot(yDataList.getYChartData()[position]));
                value.setUnit(yDataList.getUnit());
                values.add(value);
            }
        }
        // The position comes from a drawn bar, so it is within a series' length; the time list
        // must be at least that long.
        markerView.setMarkerViewData(new ChartMarkerViewDataV4(chartListDataModel.getTimeList()[position],
                values.toArray(new ChartMarkerViewDataV4.ChartDataValue[0])));
    }

    private void showChartData() {
        // With no model, or no times or data, the chart is emptied, which shows the no-data text,
        // and the unit is cleared. The legend is left as it was.
        if (chartListDataModel == null || chartListDataModel.isTimeListEmpty() || chartListDataModel.isDataListEmpty()) {
            barChart.setData(null);
            barChart.invalidate();
            tvUnit.setText("");
            return;
        }
        tvUnit.setText(chartListDataModel.getUnit());
        // Clears any highlight so a marker from the previous data is not left showing.
        barChart.highlightValue(null);
        BarData data = new BarData();
        for (ChartListDataModelV4.ChartYDataList yDataList : chartListDataModel.getChartData()) {
            if (!yDataList.isShow() || yDataList.isChartDataListEmpty()) {
                continue;
            }
            List<BarEntry> entries = new ArrayList<>();
            // x is the array index, the same number the axis formatter and the marker look up in
            // the time list.
            for (int i = 0; i < yDataList.getYChartData().length; i++) {
                entries.add(new BarEntry(i, yDataList.getYChartData()[i]));
            }
            BarDataSet dataSet = new BarDataSet(entries, yDataList.getTypeName());
            dataSet.setColor(yDataList.getColorInt());
            dataSet.setDrawValues(false);
            data.addDataSet(dataSet);
        }
        int count = data.getDataSetCount();
        if (count > 1) {
            // groupBars makes each group groupSpace + count * (barWidth + barSpace) wide: 0.2 +
            // count * 0.8 / count = 1, one x unit. Starting at -0.5, the group of index i spans
            // i-0.5 to i+0.5. With two series the bars of index 0 sit at -0.2 and 0.2, which
            // Math.round in the selection listener maps back to 0.
            float barWidth = 0.8f / count;
            data.setBarWidth(barWidth);
            data.groupBars(-0.5f, 0.2f, 0f);
        } else {
            // A single set is not grouped, so its bars stay centred on their indexes.
            data.setBarWidth(0.6f);
        }
        // The axis starts at 0 so bars rise from zero, and reaches below it only for negative
        // data: a lowest value of -3 gives -3.
        barChart.getAxisLeft().setAxisMinimum(data.getYMin() < 0 ? data.getYMin() : 0f);
        barChart.setData(data);
        barChart.invalidate();
        showLegend();
    }

    private void showLegend() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_legend);
        // Counts every series, shown or hidden, so hiding series through the legend keeps the
        // legend in place.
        if (chartListDataModel.getChartData().length > 1) {
            // An existing legend is refreshed rather than added a second time; its callback
            // redraws through showChartData with this fragment's current model.
            if (fragment instanceof ChartLegendFragmentV4) {
                ((ChartLegendFragmentV4) fragment).refresh(chartListDataModel);
            } else {
                // commitAllowingStateLoss lets refresh change the legend even after the activity
                // has saved its state.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fragment_legend, ChartLegendFragmentV4.newInstance(chartListDataModel, model -> showChartData()))
                        .commitAllowingStateLoss();
            }
        } else if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void refresh(ChartListDataModelV4 chartListDataModel) {
        this.chartListDataModel = chartListDataModel;
        // Before onCreateView the model is only stored; onCreateView draws it later.
        if (barChart != null) {
            showChartData();
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public Chart getChart() {
        return barChart;
    }
}
