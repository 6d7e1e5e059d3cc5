/*
 * Draws a `ChartListDataModelV4` as an MPAndroidChart line chart, with one dataset for each
 * visible series. When the model has more than one series, a legend child fragment is shown.
 * Tapping a point fills a marker with each series' value at that point. The flow is: `newInstance`
 * stores the model and flags, then `onCreateView` → `initView` → `initChartView` (styling and
 * listeners) → `showChartData` (builds the data) → `showLegend`. `refresh` swaps in a new model
 * and rebuilds the chart, and the legend's callback re-runs `showChartData`. X values are indexes
 * into the model's time list, and the axis formatter, the selection listener and the data building
 * all rely on that.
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

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class LineChartFragmentV4 extends Fragment implements IChartRefreshListenerV4 {

    private TextView tvUnit;
    private LineChart lineChart;
    private ImageView iv_chart_info;

    /**
     * Hidden by default; fill is on by default.
     */
    private boolean isShowChartInfoButton;
    private boolean isFill = true;

    private ChartListDataModelV4 chartListDataModel;

    private OnChartValueSelectListenerV4 onChartValueSelectListener;
    /**
     * X index of the last selected point; `refresh` resets it to 0.
     */
    private int selectTimePosition;


    public LineChartFragmentV4(){
    }

    private LineChartFragmentV4(ChartListDataModelV4 chartListDataModel){
        this.chartListDataModel = chartListDataModel;
    }

    public void setOnChartValueSelectListener(OnChartValueSelectListenerV4 onChartValueSelectListener) {
        this.onChartValueSelectListener = onChartValueSelectListener;
    }

    public static LineChartFragmentV4 newInstance(ChartListDataModelV4 chartListDataModel){
        return newInstance(chartListDataModel,false);
    }
    /**
     * This factory never shows the info button.
     */
    public static LineChartFragmentV4 newInstanceWithFill(ChartListDataModelV4 chartListDataModel, boolean isFill){
        return newInstance(chartListDataModel, false, isFill);
    }

    /**
     * Fill stays on for this overload.
     */
    public static LineChartFragmentV4 newInstance(ChartListDataModelV4 chartListDataModel, boolean isShowChartInfoButton){
        return newInstance(chartListDataModel, isShowChartInfoButton, true);
    }

    public static LineChartFragmentV4 newInstance(ChartListDataModelV4 chartListDataModel, boolean isShowChartInfoButton, boolean isFill){
        LineChartFragmentV4 fragmentV3 = new LineChartFragmentV4(chartListDataModel);
        fragmentV3.isShowChartInfoButton = isShowChartInfoButton;
        fragmentV3.isFill = isFill;
        return fragmentV3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_line_chart_v4, container, false);
        initView(root);
        return root;
    }

    private void initView(View root){
        tvUnit = root.findViewById(R.id.tv_unit);
        lineChart = root.findViewById(R.id.line_chart);

        iv_chart_info = root.findViewById(R.id.iv_chart_info);
        // The info button opens `ChartInfoActivityV4` for the same model that is charted here.
        if (isShowChartInfoButton){
            iv_chart_info.setVisibility(View.VISIBLE);
            iv_chart_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChartInfoActivityV4.start(v.getContext(),chartListDataModel);
                }
            });
        }else {
            iv_chart_info.setVisibility(View.GONE);
        }
        initChartView();
        showChartData();
    }

    private void initChartView(){
        // One marker view is created and reused; the selection listener replaces its data on each
        // tap.
        ChartMarkerViewV4 chartMarkerView = new ChartMarkerViewV4(requireContext());

        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        // Zooming is horizontal only; the Y axis keeps its scale.
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setNoDataText(getString(R.string.no_chart_data_available));

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                List<ChartMarkerViewDataV4.ChartDataValue> dataValueList = new ArrayList<>();
                // The entry's x is the time index, because `showChartData` creates entries with x
                // = array index.
                selectTimePosition = (int) e.getX();


                // Only series marked as shown are listed, matching the series that were plotted.
                List<ChartListDataModelV4.ChartYDataList> showYDataList = new ArrayList<>();
                for (ChartListDataModelV4.ChartYDataList yDataList : chartListDataModel.getChartData()){
                    if (yDataList.isShow()){
                        showYDataList.add(yDataList);
                    }
                }


                for (int i = 0; i < showYDataList.size(); i++) {
                    ChartListDataModelV4.ChartYDataList yDataList = showYDataList.get(i);
                    // Series with no value at this index are left out of the marker. For example,
                    // if series A has index 3 in its null list, selecting x=3 lists only the other
                    // series.
                    if (!yDataList.getNullIndex().contains(selectTimePosition)){
                        float value = yDataList.getYChartData()[selectTimePosition];
                        ChartMarkerViewDataV4.ChartDataValue dataValue = new ChartMarkerViewDataV4.ChartDataValue(yDataList.getColorInt(), yDataList.getTypeName(), ValueUtils.formatDoubleDot(value));
                        dataValue.setUnit(yDataList.getUnit());
                        dataValueList.add(dataValue);
                    }
                }

                // The time label and the extra data are read from arrays indexed the same way as
                // the series values.
                ChartMarkerViewDataV4 viewDataV3 = new ChartMarkerViewDataV4(chartListDataModel.getTimeList()[selectTimePosition], dataValueList.toArray(new ChartMarkerViewDataV4.ChartDataValue[]{}));
                chartMarkerView.setMarkerViewData(viewDataV3);

                if (onChartValueSelectListener != null){
                    onChartValueSelectListener.onChartValueSelect(chartListDataModel.getTimeList()[selectTimePosition], chartListDataModel.getExtraData()[selectTimePosition]);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        chartMarkerView.setChartView(lineChart);
        lineChart.setMarker(chartMarkerView);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(getResources().getColor(R.color.color_F2F2F2));
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_F2F2F2));
        xAxis.setTextColor(getResources().getColor(R.color.note_bg_white));
        // A granularity of 1 keeps the axis labels on whole indexes, so each label maps to one
        // time entry.
        xAxis.setGranularity(1);
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an x index to its time label; an index outside the array, such as -1 or the
                // array length, gets an empty label.
                int size = chartListDataModel.getTimeList().length;
                int position = (int) value;
                if (position < size && position >= 0) {
                    return chartListDataModel.getTimeList()[position];
                } else {
                    return "";
                }
            }
        });

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getResources().getColor(R.color.color_F2F2F2));
        yAxis.setAxisLineColor(getResources().getColor(R.color.color_F2F2F2));
        yAxis.setDrawLabels(true);
        yAxis.setTextColor(getResources().getColor(R.color.note_bg_white));
        // Starts at 0, but `showChartData` lowers it when the data has negative values. A top
        // space of 35% leaves headroom above the highest point.
        yAxis.setAxisMinimum(0);
        yAxis.setSpaceTop(35f);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ValueUtils.formatDoubleDot(value);
            }
        });
    }

    private void showChartData(){
        // With no model, no time labels or no data, the chart is cleared so it shows the no-data
        // text, any legend is removed and the unit label is blanked.
        if (chartListDataModel == null || chartListDataModel.isTimeListEmpty() || chartListDataModel.isDataListEmpty()){
            lineChart.setData(null);
            lineChart.invalidate();
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_legend);
            if (fragment != null){
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            tvUnit.setText("");
            return;
        }
        tvUnit.setText(chartListDataModel.getUnit());
        // Clears any old highlight so it does not point at an index in data that has been
        // replaced.
        lineChart.highlightValue(null);


        String[] xValue = chartListDataModel.getTimeList();
        ChartListDataModelV4.ChartYDataList[] yDataList = chartListDataModel.getChartData();

        final LineData data = new LineData();
        data.setHighlightEnabled(true);


        for (ChartListDataModelV4.ChartYDataList dataList : yDataList){
            List<Entry> values = new ArrayList<>();
            // Hidden or empty series get no dataset at all; they are not added as empty datasets.
            if (!dataList.isShow() || dataList.isChartDataListEmpty()){
                continue;
            }
            List<Integer> nullIndex = dataList.getNullIndex();
            // Each value becomes an entry at x = its index. Indexes listed as null are left out
            // rather than drawn as zero.
            for (int j = 0; j < dataList.getYChartData().length; j++) {
                if (!nullIndex.contains(j)){
                    float yValue = dataList.getYChartData()[j];
                    Entry entry = new Entry(j,yValue);
                    values.add(entry);
                }
            }

            LineDataSet lineDataSet = new LineDataSet(values,dataList.getTypeName());

            lineDataSet.setDrawCircles(false);
            lineDataSet.setCircleColor(dataList.getColorInt());
            if (isFill){
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillColor(dataList.getColorInt());
                lineDataSet.setFillAlpha(100);
            }else {
                lineDataSet.setDrawFilled(false);
            }
            lineDataSet.setHighLightColor(getResources().getColor(R.color.color_378FFA));
            lineDataSet.setDrawVerticalHighlightIndicator(true);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.enableDashedHighlightLine(4,4,0);
            lineDataSet.setHighlightLineWidth(0.8f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setColor(dataList.getColorInt());
            // Line mode 1 is stepped, 2 is a cubic Bezier curve, and any other value is linear.
            int model = dataList.getLineMode();
            if (model == 1){
                lineDataSet.setMode(LineDataSet.Mode.STEPPED);
            }else if (model == 2){
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            } else {
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            }
            data.addDataSet(lineDataSet);
        }
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(0f);
        // The X range covers the whole time list whatever points are missing. For example, 24
        // labels give a range of 0 to 23.
        xAxis.setAxisMaximum(xValue.length-1);
        YAxis yAxis = lineChart.getAxisLeft();
        // The floor is 0 unless the data goes below it. For example, a minimum of -5 moves the
        // axis start to -5.
        yAxis.setAxisMinimum(data.getYMin() < 0 ? data.getYMin() : 0f);

        // The chart's own legend is off; the child legend fragment takes its place.
        lineChart.getLegend().setEnabled(false);
        lineChart.setData(data);
        lineChart.invalidate();
        lineChart.animateXY(1000,1000);

        showLegend();
    }

    private void showLegend(){
        // Counts every series, hidden ones included, so the legend stays visible while series are
        // toggled off.
        int dataSetCount = chartListDataModel.getChartData().length;
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_legend);
        if (dataSetCount > 1){
            // An existing legend is refreshed in place. Otherwise a new one is added, and its
            // callback redraws this chart when it changes the model.
            if (fragment instanceof ChartLegendFragmentV4){
                ((ChartLegendFragmentV4) fragment).refresh(chartListDataModel);
            }else {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fragment_legend, ChartLegendFragmentV4.newInstance(chartListDataModel, new IChartRefreshListenerV4() {
                            @Override
                            public void refresh(ChartListDataModelV4 chartListDataModel) {
                                showChartData();
                            }
                        }))
                        .commitAllowingStateLoss();
            }
        }else if (fragment != null){
            // With one series or fewer, any legend left from an earlier model is removed.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }


    @Override
    public void refresh(ChartListDataModelV4 chartListDataModel) {
        // Resets the selection; `showChartData` also clears the old highlight before rebuilding.
        this.chartListDataModel = chartListDataModel;
        selectTimePosition = 0;
        showChartData();
    }

    /**
     * Returns null until `onCreateView` has run.
     */
    public Chart getChart(){
        return lineChart;
    }
}
