/*
 * Shows one or more numeric series as a bar chart, or an empty-state image when there is nothing
 * to draw. onCreateView binds the views, decodes the JSON string stored under CHART_DATA into a
 * ChartBean and passes it to refresh, which callers can also invoke later with new data. refresh
 * chooses between the chart and the empty image from the first series. initChart then sets up the
 * marker and axes, and setchartData builds one data set per series, groups them when there are
 * several, and redraws. clearChart drops the chart's values but keeps its setup.
 */
package com.welbedex.shinephone.chart;

import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.MultipleLineChartMarkView;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */
public class BarChartFragment extends BaseChartFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView; all four view fields are null before that call
     * and after the binding is undone.
     */
    @BindView(R.id.line_chart)
    BarChart barChart;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.iv_data_empty)
    ImageView ivDataEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bar_chart_fragment, container, false);
        // Binding must come before the lines below, because setNoDataText and refresh use the
        // bound views.
        ButterKnife.bind(this, view);
        barChart.setNoDataText("");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives a null string, which Gson turns into a null bean, so refresh
            // shows the empty image.
            String chart_data = arguments.getString(CHART_DATA);
            ChartBean chartBean = new Gson().fromJson(chart_data, ChartBean.class);
            refresh(chartBean);
        }
        return view;
    }

    public void refresh(ChartBean chartBean) {
        // Only the first series is checked for emptiness and supplies the unit; later series are
        // drawn but never inspected here.
        if (chartBean == null || chartBean.getDatas().size() <= 0) {
            llChart.setVisibility(View.GONE);
            ivDataEmpty.setVisibility(View.VISIBLE);
            return;
        }
        String unit = chartBean.getDatas().get(0).getUnit();
        List<Float> datas = chartBean.getDatas().get(0).getDatas();
        // An empty first series hides the chart and skips drawing.
        if (datas != null && datas.size() > 0) {
            llChart.setVisibility(View.VISIBLE);
            ivDataEmpty.setVisibility(View.GONE);
        } else {
            llChart.setVisibility(View.GONE);
            ivDataEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvUnit.setText(unit);
        showChartData(chartBean);
    }

    private void showChartData(ChartBean chartBean) {
        initChart(chartBean);
        setchartData(chartBean);
    }

    /**
     * Configures the marker and both axes; it reads only the labels and the first series' unit,
     * not the values.
     */
    private void initChart(ChartBean chartBean) {
        List<String> xLabels = chartBean.getxDatas().getxLabel();
        String unit = "";
        if (chartBean.getDatas().size() > 0) {
            unit = chartBean.getDatas().get(0).getUnit();
        }
        ValueFormatter xFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an x position to its label by truncating it to an index. With labels [a, b,
                // c], 1.7 gives b, while 3 or -0.5 gives nothing.
                if (value >= xLabels.size() || value < 0) {
                    return "";
                }
                return xLabels.get((int) value);
            }
        };
        // The marker gets the same formatter and unit, so its popup names points the same way the
        // axis does.
        MultipleLineChartMarkView markerView = new MultipleLineChartMarkView(requireContext(), xFormatter, unit);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(true);// 设置是否可以触摸
        barChart.setDragEnabled(true);// 是否可以拖拽
        barChart.setScaleEnabled(true);// 是否可以缩放
        barChart.setPinchZoom(true);
        barChart.setMarker(markerView);// 设置标签
        barChart.animateY(1000);
        barChart.setNoDataText("");
        barChart.setExtraBottomOffset(10);// 设置底部偏移
        markerView.setChartView(barChart);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴的位置
        xAxis.setEnabled(true);// 设置是否显示X轴
        xAxis.setDrawAxisLine(true);// 是否绘制轴线
        xAxis.setDrawGridLines(false);// 设置竖线
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.strokeColor));// 设置网格线的颜色
        xAxis.setDrawLabels(true);// 是否显示X坐标轴上的刻度，默认是true
        xAxis.setGranularity(1f);// 设置X轴坐标之间的最小间隔
        xAxis.setAxisLineWidth(1f);// 单位dp，设置X轴宽度
        xAxis.setGridLineWidth(0.5f);// 网格线的宽度
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bg_white));// 设置字颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.strokeColor));
        xAxis.setValueFormatter(xFormatter);

        YAxis leftY = barChart.getAxisLeft(); // 获得左侧坐标轴
        leftY.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bg_white));// 坐标轴字体颜色
        leftY.setDrawAxisLine(true);// 是否绘制坐标轴的线
        leftY.setDrawGridLines(false);// 是否绘制网格线
        leftY.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.strokeColor));// 设置轴线的颜色
        // The left axis always starts at zero, whatever the data.
        leftY.setAxisMinimum(0);// 最小值
        leftY.setAxisLineWidth(1f);// 单位dp，设置Y轴宽度
        leftY.setGridLineWidth(0.5f);// 网格线的宽度
        leftY.setGridColor(ContextCompat.getColor(getContext(), R.color.strokeColor));// 网格线的颜色
        leftY.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Axis labels are rounded to two decimal places.
                        return MyUtils.roundDouble2String(value, 2);
                    }
                }
        );

        YAxis rightY = barChart.getAxisRight();// 获得右侧坐标轴
        rightY.setEnabled(false);
    }

    /**
     * Builds one BarDataSet per series, each indexed by label position, then sizes and groups the
     * bars.
     */
    private void setchartData(ChartBean chartBean) {
        List<String> values = chartBean.getxDatas().getxLabel();
        List<ChartBean.YaxisData> datas = chartBean.getDatas();

        BarData barData = new BarData();
        barData.setHighlightEnabled(true);

        // xLength becomes the axis maximum when bars are grouped. groupWidth is overwritten for
        // each series, so after the loop it holds the last series' value count.
        float xLength = values.size() + 0.0f;
        float groupWidth = values.size();
        for (int z = 0; z < datas.size(); z++) {
            ChartBean.YaxisData b = datas.get(z);
            List<Float> value = b.getDatas();
            groupWidth = value.size();
            List<BarEntry> entries = new ArrayList<BarEntry>();
            // The loop runs over the label count, so each series must have at least that many
            // values, none of them null, or get and unboxing throw.
            for (int i = 0; i < values.size(); i++) {
                String currentX = values.get(i);
                Float currentY = value.get(i);
                BarEntry barEntry = new BarEntry(i, currentY);
                entries.add(barEntry);
            }
            BarDataSet barDataSet = new BarDataSet(entries, b.getLabel());
            barDataSet.setDrawIcons(false);
            barDataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.chart_green_click_line));// 点击提示线的颜色
            // The series color is used as a color resource id and resolved here.
            barDataSet.setColor(ContextCompat.getColor(getContext(), b.getColor()));// 柱子的颜色
            barDataSet.setValueTextSize(9f);
            barDataSet.setFormLineWidth(1f);
            barDataSet.setDrawValues(false);
            barDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            barDataSet.setFormSize(15.f);
            barData.addDataSet(barDataSet);
        }
        // Data must be on the chart before getBarData and groupBars below read it.
        barChart.setData(barData);
        barData.notifyDataChanged();
        // 设置图例
        Legend legend = barChart.getLegend();
        legend.setEnabled(true);
        legend.setWordWrapEnabled(true);// 设置当前图例的可以伸缩
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormLineWidth(2f);
        legend.setTextSize(11f);// 设置字的大小
        legend.setTextColor(ContextCompat.getColor(getContext(), R.color.black));// 设置颜色
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); // 设置图例在X轴的下边
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); // 设置图例水平居中
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //设置柱子宽度，分组项间隔
        float groupSpace = 0.4f; //分组项之间的间隔
        float barSpace = 0.05f; //组内每个柱子间的间隔
        float barWidth = 0.6f;
        // Several series share each unit of x: one group spans exactly 1, because groupSpace = 1 -
        // (barWidth + barSpace) × count. Two series give 0.2-wide bars and 1 - 0.25 × 2 = 0.5
        // space; four give 0.1-wide bars and 1 - 0.15 × 4 = 0.4. A single series keeps 0.6-wide
        // bars and is not grouped.
        if (datas.size() > 1) {
            if (datas.size() >= 4) {
                barWidth = 0.1f;
            } else {
                barWidth = 0.2f;
            }
            groupSpace = 1 - (barWidth + barSpace) * datas.size();
        }
        XAxis xAxis = barChart.getXAxis();
        BarData data = barChart.getBarData();
        data.setBarWidth(barWidth); //设置柱子宽度
        // Grouping starts at x 0 and the axis runs from 0 to the label count, so group i fills [i,
        // i+1]. Its centered label sits at i + 0.5, which the formatter truncates back to i.
        if (datas.size() > 1) { // 多个柱状的情况
            xAxis.setCenterAxisLabels(true);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(xLength);
            //设置柱子组合的宽度=多个柱子宽度+柱子间间隔+分组项间隔
            barChart.groupBars(0f, groupSpace, barSpace);//分组
        }
        // Above 20 points only about half the labels are requested: 31 points ask for 31 / 2 = 15.
        if (groupWidth > 20) {
            xAxis.setLabelCount((int) groupWidth / 2);
        } else {
            xAxis.setLabelCount((int) groupWidth);
        }
        barChart.notifyDataSetChanged();
        barChart.animateX(1000);
        // Clears any highlight left over from earlier data.
        barChart.highlightValue(null);
        barChart.invalidate();
    }

    /**
     * Guarded because the view is null before binding, and the chart has no bar data until
     * setchartData has run.
     */
    @Override
    public void clearChart() {
        super.clearChart();
        if (barChart != null && barChart.getBarData() != null) {
            barChart.clearValues();
        }
    }
}
