/*
 * Shows one or more series as a line chart built from a JSON-encoded ChartBean, or an empty-state
 * image when there is nothing to plot. onCreateView parses the "chart_data" argument and hands it
 * to refresh, which toggles the chart and empty views and then calls initChart before
 * setchartData, so the axes, formatter and marker are set up before the data sets are attached.
 * One x-axis formatter feeds both the axis labels and the marker, so both show the label at an
 * entry's index. The isAllowNegative flag switches between an axis symmetric around zero with
 * straight lines shaded to zero, and a zero-based axis with smoothed curves.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.MultipleLineChartMarkView;

import java.util.ArrayList;
import java.util.List;

public class LineChartFragment extends BaseChartFragment {

    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.iv_data_empty)
    ImageView ivDataEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.line_chart_fragment, container, false);
        // Binding must happen before any view field is used below, since lineChart and the other
        // views are null until then.
        ButterKnife.bind(this, view);
        // An empty no-data text keeps the chart blank instead of showing a message while no data
        // set is attached.
        lineChart.setNoDataText("");
        Bundle arguments = getArguments();
        // Without arguments nothing is drawn here, and refresh is the only other way to load data.
        if (arguments != null) {
            String data = arguments.getString("chart_data");
            Gson gson = new Gson();
            // Gson returns null for a null string, which refresh then handles as the empty case.
            ChartBean chartBean = gson.fromJson(data, ChartBean.class);
            refresh(chartBean);
        }
        return view;
    }

    /**
     * Public entry for new data; calling it again on the same view redraws the chart with the new
     * bean.
     */
    public void refresh(ChartBean chartBean) {
        // A null bean or one with no series hides the chart layout and shows the empty image;
        // nothing else is reset, so an earlier chart stays inside the hidden layout.
        if (chartBean == null || chartBean.getDatas().size() <= 0) {
            llChart.setVisibility(View.GONE);
            ivDataEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // The unit label is taken from the first series only, and units of the other series are
        // not shown.
        String unit = chartBean.getDatas().get(0).getUnit();
        tvUnit.setText(unit);
        llChart.setVisibility(View.VISIBLE);
        ivDataEmpty.setVisibility(View.GONE);
        showChartData(chartBean);
    }

    private void showChartData(ChartBean chartBean) {
        initChart(chartBean);
        setchartData(chartBean);
    }

    private void initChart(final ChartBean chartBean) {
        final List<String> xLabels = chartBean.getxDatas().getxLabel();
        String unit = chartBean.getDatas().size() > 0 ? chartBean.getDatas().get(0).getUnit() : "";

        // Maps an x value to a label by truncating it to an index: with 3 labels, 1.7 gives label
        // 1, while 3.0 or -0.5 give empty text, so the axis never reads outside the list.
        ValueFormatter xAxisFormat = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= xLabels.size()) {
                    return "";
                }
                if (value < 0) {
                    return "";
                }
                return xLabels.get((int) value);
            }
        };

        // The marker gets the same formatter and the first series' unit, so its popup names the
        // same x label the axis shows.
        MultipleLineChartMarkView markView = new MultipleLineChartMarkView(requireContext(), xAxisFormat, unit);


        //  不绘制网格背景
        lineChart.setDrawGridBackground(false);
        //  折线图标签 名字 描述
        lineChart.getDescription().setEnabled(false);//不显示

        //  是否可以拖拽
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);// 是否可以缩放
        //以x和y轴为准缩放
        lineChart.setPinchZoom(true);
        // Marker and chart are linked both ways: the chart draws the marker when a value is
        // highlighted, and the marker keeps the chart for its layout.
        lineChart.setMarker(markView);
        markView.setChartView(lineChart);

        //  MPAndroidChart第三方框架 获取X轴
        XAxis xAxis = lineChart.getXAxis();
        //  设置 坐标轴 显示的位置,默认是显示在上面的
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);

        xAxis.setDrawGridLines(true); // 网格线
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.strokeColor)); // 网格线
        xAxis.setDrawLabels(true); // 标签

        xAxis.setAxisLineWidth(1);//坐标轴线宽
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bg_white));
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.strokeColor));//坐标轴颜色

        xAxis.setValueFormatter(xAxisFormat);

        // MPAndroidChart第三方框架  获取左边的轴线
        YAxis leftAxis = lineChart.getAxisLeft();

        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bg_white));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.strokeColor));//坐标轴颜色

        // With negatives allowed the axis is made symmetric so the zero line sits in the middle of
        // the chart.
        if (chartBean.isAllowNegative()) {
            // Tracks the largest absolute value across all series, skipping null series and null
            // points.
            float maxAbs = 0f;
            if (chartBean.getDatas() != null) {
                for (ChartBean.YaxisData d : chartBean.getDatas()) {
                    if (d.getDatas() == null) continue;
                    for (Float v : d.getDatas()) {
                        if (v == null) continue;
                        maxAbs = Math.max(maxAbs, Math.abs(v));
                    }
                }
            }
            // Pads the range by 10% with a floor of 1 so an all-zero or tiny series still has a
            // visible span: a largest magnitude of 4 gives -4.4..4.4, while 0.5 gives -1..1.
            float bound = maxAbs < 1f ? 1f : maxAbs * 1.1f;
            leftAxis.setAxisMinimum(-bound);
            leftAxis.setAxisMaximum(bound);
            leftAxis.setDrawZeroLine(true);
            leftAxis.setZeroLineWidth(1.5f);
            leftAxis.setZeroLineColor(ContextCompat.getColor(getContext(), R.color.title_2));
        } else {
            // Otherwise the axis starts at zero and its top follows the data; resetting the
            // maximum drops a fixed maximum left by an earlier negative-mode render on the same
            // chart.
            leftAxis.resetAxisMaximum();
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawZeroLine(false);
        }

        leftAxis.setAxisLineWidth(1);//坐标轴线宽
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.strokeColor)); // 网格线

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyUtils.roundDouble2String(value, 2);
            }
        });

        YAxis rightAxis = lineChart.getAxisRight();

        // Only the left axis carries values.
        rightAxis.setEnabled(false);
    }

    /**
     * Builds one data set per series with entries at x = 0..xLabels.size()-1, so the x label list
     * sets how many points every line has.
     */
    private void setchartData(ChartBean chartBean) {
        List<String> xLabels = chartBean.getxDatas().getxLabel();
        List<ChartBean.YaxisData> datas = chartBean.getDatas();
        /**折线图*/


        LineData data = new LineData();
        data.setHighlightEnabled(true);

        for (ChartBean.YaxisData yaxisData : datas) {

            List<Float> values = yaxisData.getDatas();
            List<Entry> lineEntries = new ArrayList<>();

            // Each series needs at least as many values as there are x labels; surplus values are
            // not plotted, so 5 labels with 7 values plot only the first 5.
            for (int index = 0; index < xLabels.size(); index++) {
                Float raw = values.get(index);
                lineEntries.add(new Entry(index, raw));
            }

            // 3.单条线 类
            // 一个LineDataSet就是一条线
            LineDataSet lineDataSet = new LineDataSet(lineEntries, yaxisData.getLabel());

            lineDataSet.setDrawIcons(false);
            lineDataSet.setDrawCircles(false); // 不绘制曲线值的圆点
            lineDataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.chart_green_click_line)); // 十字线横纵的颜色
            // getColor() holds a color resource id, resolved here for the line and again below for
            // the fill.
            lineDataSet.setColor(ContextCompat.getColor(getContext(), yaxisData.getColor())); // 折线 颜色
            lineDataSet.setLineWidth(1.5f); // 设置曲线的宽度
            lineDataSet.setDrawCircleHole(false);//不绘制空心圆
            lineDataSet.setValueTextSize(9f); //设置显示 数值的文字大小
            lineDataSet.setFormLineWidth(1f);
            lineDataSet.setDrawValues(false);//设置不显示数据
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));//设置虚线样式
            lineDataSet.setFormSize(15.f);

            // Negative mode draws straight segments and shades each line toward y = 0, because the
            // fill formatter returns 0 as the fill base; alpha 50 is out of 255.
            if (chartBean.isAllowNegative()) {
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillAlpha(50);
                lineDataSet.setFillColor(ContextCompat.getColor(getContext(), yaxisData.getColor()));
                lineDataSet.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return 0f;
                    }
                });
            } else {
                // Non-negative mode draws smoothed curves with a faint fill; on API 18 and above
                // the same resource id is loaded as a drawable for the fill, below that it is used
                // as a plain color.
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineDataSet.setCubicIntensity(0.5f);
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillAlpha(10);
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), yaxisData.getColor())); // 填充色
                } else {
                    lineDataSet.setFillColor(ContextCompat.getColor(getContext(), yaxisData.getColor())); // 填充色
                }
            }
            data.addDataSet(lineDataSet);
        }


        // 4.设置线的集合
        lineChart.setData(data);
        // Recalculates the data's bounds after all sets are added; the chart's
        // notifyDataSetChanged below then updates axes and legend from them.
        data.notifyDataChanged();
        /**图例的设置*/
        Legend l = lineChart.getLegend();
        l.setEnabled(true);
        l.setWordWrapEnabled(true);// 是否启用图例换行
        l.setForm(Legend.LegendForm.LINE);
        l.setFormLineWidth(2f);//设置线宽
        l.setTextSize(11f);//设置文字大小
        l.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置到图表的下方
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//设置居中
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 显示在比例图上（底部横向显示）
        lineChart.notifyDataSetChanged();
        // Draws the lines in over 1000 ms along the x axis.
        lineChart.animateX(1000);
        // Clears any highlight from earlier data so the marker is not left on a stale point.
        lineChart.highlightValue(null);
        lineChart.invalidate();
    }

    @Override
    public void clearChart() {
        // The base class clears first; values are removed only when the chart is bound and has
        // data, so a call before onCreateView or a repeated call does nothing here.
        super.clearChart();
        if (lineChart != null && lineChart.getData() != null) {
            lineChart.clearValues();
        }
    }
}
