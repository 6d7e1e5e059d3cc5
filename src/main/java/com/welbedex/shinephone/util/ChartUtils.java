/*
 * Configures MPAndroidChart combined, bar and line charts and fills them with data through static
 * helpers that keep no state of their own; every setting lives on the chart passed in. Most chart
 * kinds come as a pair: an init method styles axes, legend, marker and value formatters, and a
 * matching set method builds data sets from entries or from a ChartBean, then fixes axis range,
 * label count and bar grouping. Call init before set, because the set methods rely on the
 * formatters and axis settings init leaves on the chart. The ChartBean overloads clear the chart
 * instead when the bean, its x labels or its series list is null.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.util.chart.LineChartFillFormatter;
import com.welbedex.shinephone.view.MultipleLineChartMarkView;
import com.welbedex.shinephone.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static methods; int color and drawable arguments are resource ids resolved through
 * ContextCompat, which throws when an id does not exist.
 */
public class ChartUtils {
    /**
     * Styles a combined chart whose bars use the left y axis and whose line uses the right one,
     * matching what generateBarData and generateLineData produce. Both y axes and the x axis start
     * at 0; setCombinedChart later replaces the x minimum with its own value.
     */
    public static void initCombinedChart(Context context, CombinedChart mChart, boolean isTouchEnable,
                                         int XYTextColorId, int XAxisLineColorId, int yGridLineColorId,
                                         boolean hasYLeftAxis, boolean hasYRightAxis,
                                         int yAxisColor,
                                         boolean hasXGrid, int xGridColor,
                                         int heighLightColor,ValueFormatter yLeftormatter,ValueFormatter yRightformatter,ValueFormatter xFormatter) {
        // Each resource id is resolved to a color once here, so the axis setup below works with
        // plain color values.
        int XYTextColor = ContextCompat.getColor(context, XYTextColorId);
        int XAxisLineColor = ContextCompat.getColor(context, XAxisLineColorId);
        int yGridColor = ContextCompat.getColor(context, yGridLineColorId);
        int yAxisColer = ContextCompat.getColor(context, yAxisColor);
        int xGridColer = ContextCompat.getColor(context, xGridColor);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(isTouchEnable); // 设置是否可以触摸
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);

        // Bars are drawn first and lines after, so a line stays visible on top of the bars it
        // shares x positions with.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // The right axis draws no grid, so horizontal grid lines come only from the left axis that
        // the bars use.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setValueFormatter(yRightformatter);
        rightAxis.setDrawAxisLine(hasYLeftAxis);
        rightAxis.setAxisLineColor(yAxisColer);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setTextColor(XYTextColor);
        rightAxis.setGridColor(yGridColor);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(yLeftormatter);
        leftAxis.setDrawAxisLine(hasYLeftAxis);
        leftAxis.setAxisLineColor(yAxisColer);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(XYTextColor);
        leftAxis.setGridColor(yGridColor);

        // The marker is attached only when touch is enabled; heighLightColor is handed to it for
        // the highlight it shows.
        if (isTouchEnable) {
            MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view,heighLightColor);
            mv.setChartView(mChart); // For bounds control
            mChart.setMarker(mv); // Set the marker to the chart
        }
        mChart.animateY(1000);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(hasXGrid);
        xAxis.setGridColor(xGridColer);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        // Granularity 1 keeps the label interval at one x unit or more, so with a minimum of 0
        // xFormatter is asked for whole positions such as 0, 1, 2.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(XYTextColor);
        xAxis.setAxisLineColor(XAxisLineColor);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(xFormatter);
    }


    /**
     * Applies combined data after fixing the x range: the minimum is the caller's minX and the
     * maximum is the largest x in the data plus 0.25, so entries up to x 6 give an axis ending at
     * 6.25, leaving a margin after the last point. invalidate then redraws with the new data.
     */
    public static void setCombinedChart(CombinedChart mChart, CombinedData data, float minX) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setAxisMinimum(minX);
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * Wraps the entries in one cubic-curved line set bound to the right y axis, with values drawn
     * at size 10 in valueColor; every color argument is a resource id. The returned LineData holds
     * only this set, ready to be placed in a CombinedData.
     */
    public static LineData generateLineData(Context context, List<Entry> data, int lineColorId,
                                            int circeleColor, int paintColor, int valueColor,
                                            String label) {

        LineData d = new LineData();
        LineDataSet set = new LineDataSet(data, label);
        set.setColor(ContextCompat.getColor(context, lineColorId));
        set.setLineWidth(1f);
        set.setCircleColor(ContextCompat.getColor(context, circeleColor));
        set.setCircleRadius(2f);
        set.setFillColor(ContextCompat.getColor(context, paintColor));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(ContextCompat.getColor(context, valueColor));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        return d;
    }

    /**
     * Builds one bar set bound to the left y axis with values hidden; the 0.75 bar width means
     * bars at x 0 and 1 leave a 0.25 gap between them.
     */
    public static BarData generateBarData(Context context, List<BarEntry> data, int colorId, String label) {

        BarDataSet set1 = new BarDataSet(data, label);
        set1.setColor(ContextCompat.getColor(context, colorId));
        set1.setValueTextColor(ContextCompat.getColor(context, colorId));
        set1.setValueTextSize(10f);
        set1.setDrawValues(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        float barWidth = 0.75f;

        BarData d = new BarData(set1);
        d.setBarWidth(barWidth);

        return d;
    }

    /**
     * Styles a bar chart that uses only the left y axis, starting at 0; the right axis is disabled
     * at the end. With touch enabled a MultipleLineChartMarkView receives xFormatter and unit for
     * the values it shows.
     */
    public static void initBarChart(
            Context context,
            BarChart mChart,
            boolean isTouchEnable,
            int XYTextColorId,
            int XAxisLineColorId,
            int yGridLineColorId,
            boolean hasYAxis,
            int yAxisColor,
            boolean hasXGrid, int xGridColor,
            int heighLightColor,
            String unit,
            ValueFormatter xFormatter,
            ValueFormatter yLeftformatter,
            boolean showLegend,
            boolean isRotation) {

        int XYTextColor = ContextCompat.getColor(context, XYTextColorId);
        int XAxisLineColor = ContextCompat.getColor(context, XAxisLineColorId);
        int yGridColor = ContextCompat.getColor(context, yGridLineColorId);
        int yAxisColer = ContextCompat.getColor(context, yAxisColor);
        int xGridColer = ContextCompat.getColor(context, xGridColor);

        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(isTouchEnable); // 设置是否可以触摸

        // Dragging and zoom are switched on here but respond only while touch is enabled above.
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);

        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        if (isTouchEnable) {
            MultipleLineChartMarkView mv = new MultipleLineChartMarkView(context, xFormatter, unit);
            mv.setChartView(mChart); // For bounds control
            mChart.setMarker(mv); // Set the marker to the chart
        }

        mChart.animateY(1000);

        Legend l = mChart.getLegend();
        // showLegend decides whether the legend is drawn; the other legend settings still apply to
        // it.
        l.setEnabled(showLegend);
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(5f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(hasXGrid);
        xAxis.setGridColor(xGridColer);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(XYTextColor);
        xAxis.setAxisLineColor(XAxisLineColor);
        xAxis.setDrawLabels(true);
        // Labels sit under each bar's own x position; setBarChartData switches centering on for
        // grouped bars.
        xAxis.setCenterAxisLabels(false);
        xAxis.setValueFormatter(xFormatter);
        // isRotation tilts x labels by 20 degrees, which gives long labels more room.
        if (isRotation){
            xAxis.setLabelRotationAngle(20);
        }

        YAxis leftAxis = mChart.getAxisLeft();
        // The left axis starts at 0 so bar heights are measured from the baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(yLeftformatter);
        leftAxis.setDrawAxisLine(hasYAxis);
        leftAxis.setAxisLineColor(yAxisColer);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(XYTextColor);
        leftAxis.setGridColor(yGridColor);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Shows one bar per x label with heights parsed from yDatas. When the chart already has a data
     * set, its first set gets the new values in place and keeps its styling, and both the data and
     * the chart are told they changed; otherwise parserChart builds a new set.
     */
    public static void setBarChart(Context context, BarChart mChart,
                                   List<String> xDatas,
                                   List<String> yDatas) {

        if (mChart.getData() != null && mChart.getBarData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) mChart.getBarData().getDataSetByIndex(0);
            barDataSet.setValues(parserData1(xDatas,yDatas));
            mChart.getBarData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            mChart.setData(parserChart(context,xDatas,yDatas));
        }

        // Bar width, animation and fit-bars run after either path, so reused and new data are
        // sized the same way.
        float barWidth = 0.75f;
        mChart.getBarData().setBarWidth(barWidth);
        mChart.animateY(1000);
        mChart.setFitBars(true); // make the x-axis fit exactly all bars
        mChart.invalidate();
    }

    /**
     * Pairs position i with Float.parseFloat(yDatas.get(i)) for each index of xDatas, so xDatas
     * only sets the count and x runs 0, 1, 2 and so on. yDatas must be at least as long and each
     * string numeric, or get or parseFloat throws; extra yDatas items are ignored. xDatas of size
     * 3 with yDatas "1.5", "2", "0" give (0,1.5), (1,2), (2,0).
     */
    private static ArrayList<BarEntry> parserData1(List<String> xDatas, List<String> yDatas) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < xDatas.size(); i++) {
            float size = Float.parseFloat(yDatas.get(i));
            BarEntry barEntry = new BarEntry(i, size);
            values.add(barEntry);
        }
        return values;
    }


    /**
     * 生成一个数据
     */
    protected static BarData parserChart(Context context, List<String> xDatas, List<String> yDatas) {
        // Builds a single unlabeled set from parserData1, green bars with values hidden, and
        // returns it as new BarData.
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

        ArrayList<BarEntry> yValues = parserData1(xDatas, yDatas);

        BarDataSet bDataSet1 = new BarDataSet(yValues, "");

        bDataSet1.setDrawIcons(false);
        bDataSet1.setColor(ContextCompat.getColor(context, R.color.chart_green_normal));
        bDataSet1.setValueTextColor(ContextCompat.getColor(context, R.color.white));
        bDataSet1.setValueTextSize(10f);
        bDataSet1.setDrawValues(false);
        dataSets.add(bDataSet1);
        BarData bData = new BarData(dataSets);

        return bData;
    }

    /**
     * Styles a line chart that uses only the left y axis, starting at 0, and attaches a
     * MultipleLineChartMarkView with the x formatter and unit when touch is enabled. No x range or
     * label count is set here; setLineChartData fixes those from the data.
     */
    public static void initLineChart(
            Context context, LineChart mLineChart,
            boolean hasXGrid, int xGridColor,
            boolean hasYAxis, int yAxixColor,
            boolean isTouchEnable, int XYTextColorId, int XAxisLineColorId, int yGridLineColorId,
            String unit, ValueFormatter xAxisFormatter, ValueFormatter yAxisFormatter,boolean isLegend) {

        int XYTextColor = ContextCompat.getColor(context, XYTextColorId);
        int XAxisLineColor = ContextCompat.getColor(context, XAxisLineColorId);
        int yGridColor = ContextCompat.getColor(context, yGridLineColorId);
        int xGridColer = ContextCompat.getColor(context, xGridColor);
        int yAxixColer = ContextCompat.getColor(context, yAxixColor);

        mLineChart.setDrawGridBackground(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(isTouchEnable); // 设置是否可以触摸

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);

        if (isTouchEnable) {
            MultipleLineChartMarkView mv = new MultipleLineChartMarkView(context, xAxisFormatter, unit);
            // For bounds control
            mv.setChartView(mLineChart);
            // Set the marker to the chart
            mLineChart.setMarker(mv);
        }


        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(hasXGrid);
        xAxis.setGridColor(xGridColer);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(XYTextColor);
        xAxis.setAxisLineColor(XAxisLineColor);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setTextColor(XYTextColor);
        leftAxis.setDrawAxisLine(hasYAxis);
        leftAxis.setAxisLineColor(yAxixColer);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        // Granularity 0.01 lets the left axis step down to hundredths, so a range such as 0 to
        // 0.05 still gets distinct labels.
        leftAxis.setGranularity(0.01f);
        leftAxis.setGridColor(yGridColor);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The x animation runs over 1000 ms.
        mLineChart.animateX(1000);

        Legend l = mLineChart.getLegend();
        // isLegend decides whether the legend is shown; circle forms mark each series.
        l.setEnabled(isLegend);
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        mLineChart.invalidate();
    }

    /**
     * Replaces the chart data with len line sets, set i built from yVals.get(i), linescolers[i],
     * paintcolors[i] and labels[i], so each list and array needs at least len items. The x range
     * and label count come from the first series only. With yVals empty nothing changes; with its
     * first series empty the chart is cleared instead.
     */
    public static void setLineChartData(Context context, LineChart mLineChart,
                                        List<ArrayList<Entry>> yVals,
                                        int[] linescolers,
                                        int[] paintcolors,
                                        int len,
                                        int higColor, String[] labels) {
        // A null chart or null yVals leaves everything untouched.
        if (mLineChart != null && yVals != null) {
            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            LineData data = mLineChart.getData();
            // Any current highlight is dropped before the data is swapped, so no marker stays on
            // an entry of the old data.
            mLineChart.highlightValues(null);
            if (yVals.size() > 0) {
                if (yVals.get(0).size() > 0) {
                    // min and max are the x of the first and last entries of the first series,
                    // which relies on those entries being ordered by x: x from 0 to 23 makes the
                    // axis span exactly 0 to 23.
                    float min = yVals.get(0).get(0).getX();
                    float max = yVals.get(0).get(yVals.get(0).size() - 1).getX();

                    float count = yVals.get(0).size();

                    for (int i = 0; i < len; i++) {
                        LineDataSet set = new LineDataSet(yVals.get(i), labels[i]);

                        set.setDrawIcons(false);
                        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                        /**
                         * 设置折线图弯曲程度
                         */
                        set.setCubicIntensity(0.5f);
                        // Points have no circles and values are hidden, so only the curve and its
                        // fill are drawn.
                        set.setDrawCircles(false);
                        set.setHighLightColor(ContextCompat.getColor(context, higColor));
                        set.setColor(ContextCompat.getColor(context, linescolers[i]));
                        set.setLineWidth(1f);
                        set.setDrawCircleHole(false);
                        set.setValueTextSize(9f);
                        // Filling is enabled with fill alpha 10; the drawable path below sets its
                        // own alpha on the drawable.
                        set.setDrawFilled(true);
                        set.setFillAlpha(10);

                        set.setFormLineWidth(1f);
                        set.setDrawValues(false);
                        set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                        set.setFormSize(15f);
                        // On API 18 and above the area under the line uses the paintcolors
                        // drawable at alpha 30; below that a plain fill color from the same
                        // resource is used.
                        if (Utils.getSDKInt() >= 18) {
                            Drawable drawable = ContextCompat.getDrawable(context, paintcolors[i]);
                            drawable.setAlpha(30);
                            set.setFillDrawable(drawable);
                        } else {
                            set.setFillColor(ContextCompat.getColor(context, paintcolors[i]));
                        }
                        set.setFillFormatter(new LineChartFillFormatter());
                        dataSets.add(set);
                    }
                    LineData lineData = new LineData(dataSets);
                    mLineChart.setData(lineData);

                    // The x range is set after setData, and notifyDataSetChanged then recomputes
                    // the chart's bounds with it.
                    mLineChart.getXAxis().setAxisMinimum(min);
                    mLineChart.getXAxis().setAxisMaximum(max);

                    lineData.notifyDataChanged();
                    mLineChart.notifyDataSetChanged();

                    XAxis xAxis = mLineChart.getXAxis();
                    // At most 8 x labels: 24 points give 8 labels, 5 points give 5.
                    if (count > 8) {
                        xAxis.setLabelCount(8);
                    } else {
                        xAxis.setLabelCount((int) count);
                    }
                    mLineChart.animateX(1000);
                    mLineChart.invalidate();
                } else {
                    // An empty first series empties the chart rather than leaving the old lines on
                    // screen.
                    mLineChart.clear();
                    if (mLineChart.getLineData() != null) {
                        mLineChart.clearValues();
                    }
                    mLineChart.invalidate();
                }
            }
        }
    }

    /**
     * Prepares a line chart for ChartBean data: the x formatter maps positions to the bean's x
     * labels, the marker shows them with the unit of the first series, or an empty unit when there
     * is none, and y labels are rounded to 2 decimals by MyUtils. The formatter keeps this bean's
     * label list, so labels shown later come from it even if setlinechartData gets another bean.
     */
    public static void initLineChart(Context context, ChartBean barChartBean, LineChart mLineChart) {
        if (barChartBean == null
                || barChartBean.getxDatas() == null
                || barChartBean.getxDatas().getxLabel() == null
                || barChartBean.getDatas() == null) {
            clearLineChartData(mLineChart);
            return;
        }
        List<String> xData = barChartBean.getxDatas().getxLabel();
        // Unit stays empty when the bean has no series, so the marker then shows values without a
        // unit.
        String unit = "";
        if (barChartBean.getDatas().size() > 0) {
            unit = barChartBean.getDatas().get(0).getUnit();
        }
        // xAxis的数据格式化
        ValueFormatter xAxisFormatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int count = xData.size();
                if (count == 0) {
                    return "";
                }
                // Rounds to the nearest index and gives a label only when value is within 0.01 of
                // it: 2.004 returns xData[2], while 2.5 rounds to 3 but lies 0.5 away and returns
                // an empty string, as do positions below 0 or at or beyond the label count.
                int index = Math.round(value);
                if (index >= 0 && index < count) {
                    // 添加一个精度检查，确保我们只在值非常接近整数时才显示标签
                    // 这样可以避免因浮点数精度问题导致的重复显示
                    float diff = Math.abs(value - index);
                    if (diff > 0.01f) { // 允许微小的浮点数误差
                        return "";
                    }
                    return xData.get(index);
                } else {
                    return "";
                }
            }
        };
        // The marker reuses the same x formatter, so a highlighted point shows the same label as
        // the axis.
        MultipleLineChartMarkView mv = new MultipleLineChartMarkView(context, xAxisFormatter, unit);

        mLineChart.setDrawGridBackground(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);

        // The marker is attached before the chart view is set on it; both steps are needed for it
        // to draw within the chart.
        mLineChart.setMarker(mv);
        // For bounds control
        mv.setChartView(mLineChart);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        // Left axis labels are rounded to 2 decimals, so 3.14159 shows as the string MyUtils
        // returns for 3.14.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyUtils.roundDouble2String(value, 2);
            }
        });

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Builds one line set per series in the bean, skipping series whose data list is null, and
     * replaces the chart data. Each entry's x is its position in the x labels, so points line up
     * with the formatter set by initLineChart. Only indices below both the label count and the
     * series length are read.
     */
    public static void setlinechartData(Context context, ChartBean barChartBean, LineChart mLineChart) {
        if (barChartBean == null
                || barChartBean.getxDatas() == null
                || barChartBean.getxDatas().getxLabel() == null
                || barChartBean.getDatas() == null) {
            clearLineChartData(mLineChart);
            return;
        }
        List<String> xData = barChartBean.getxDatas().getxLabel();
        List<ChartBean.YaxisData> yaxisData = barChartBean.getDatas();

        LineData lineData = new LineData();
        lineData.setHighlightEnabled(true);

        for (ChartBean.YaxisData yaxis : yaxisData) {
            List<Float> yData = yaxis.getDatas();
            if (yData == null) {
                continue;
            }
            List<Integer> nullIndex = yaxis.getNullIndex();
            List<Entry> yValues = new ArrayList<Entry>();
            for (int i = 0; i < xData.size() && i < yData.size(); i++) {
                // Positions listed in nullIndex or holding null are left out: 10 labels and 10
                // values with nullIndex [3] give 9 entries at x 0 to 2 and 4 to 9.
                if (nullIndex == null || !nullIndex.contains(i)) { //如果数据是无效的就不添加
                    Float aFloat = yData.get(i);
                    if (aFloat != null) {
                        yValues.add(new Entry(i, aFloat));
                    }
                }
            }
            LineDataSet set = new LineDataSet(yValues, yaxis.getLabel());

            set.setDrawIcons(false);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            /**
             * 设置折线图弯曲程度
             */
            set.setCubicIntensity(0.5f);
            set.setDrawCircles(false);
            set.setHighLightColor(ContextCompat.getColor(context, R.color.chart_green_click_line));
            // The series color id serves as the line color and, on API 18 and above, as the fill
            // drawable at alpha 30.
            set.setColor(ContextCompat.getColor(context, yaxis.getColor()));
            set.setLineWidth(1f);
            set.setDrawCircleHole(false);
            set.setValueTextSize(9f);
            set.setDrawFilled(true);
            set.setFillAlpha(10);
            set.setFormLineWidth(1f);
            set.setDrawValues(false);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set.setFormSize(15f);
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(context, yaxis.getColor());
                drawable.setAlpha(30);
                set.setFillDrawable(drawable);
            } else {
                set.setFillColor(ContextCompat.getColor(context, yaxis.getColor()));
            }

            lineData.addDataSet(set);
        }

        // setData installs the new sets, and notifyDataChanged recalculates the min and max the
        // axes use.
        mLineChart.setData(lineData);

        lineData.notifyDataChanged();
        Legend l = mLineChart.getLegend();
        // The bean decides whether the legend shows; short line forms match the line sets.
        l.setEnabled(barChartBean.isLegend());
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.LINE);
        l.setFormLineWidth(2f);
        l.setTextSize(11f);
        l.setTextColor(ContextCompat.getColor(context, R.color.black));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        // Adds 10 dp of space below the chart content, under the axis labels and the bottom
        // legend.
        mLineChart.setExtraBottomOffset(10f);

        // With labels present the axis spans 0 to count - 1, so the first and last points touch
        // the edges. Up to 8 labels are forced to exactly count, one per position: 5 labels sit at
        // 0, 1, 2, 3, 4. More ask for about 8 unforced labels kept on whole positions by
        // granularity 1. With no labels the axis keeps its earlier range.
        int count = xData.size();
        if (count > 0) {
            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(count - 1);
            //设置步幅为1
            xAxis.setGranularity(1f);
            if(count > 8){
                xAxis.setLabelCount(8, false);
            }else {
                xAxis.setLabelCount(count, true);
            }
        }

        mLineChart.notifyDataSetChanged();
        mLineChart.animateX(1000);
        // The highlight is cleared again after the new data, so the marker does not point at an
        // entry that may be gone.
        mLineChart.highlightValue(null);
        mLineChart.invalidate();
    }


    /**
     * Prepares a bar chart for ChartBean data with the same formatter, marker and y rounding
     * scheme as the line overload, but without grid lines on either axis. The x formatter keeps
     * this bean's label list for later calls. An empty no-data text leaves a chart without data
     * blank.
     */
    public static void initBarChart(Context context, ChartBean barChartBean, BarChart mBarChart) {
        if (barChartBean == null
                || barChartBean.getxDatas() == null
                || barChartBean.getxDatas().getxLabel() == null
                || barChartBean.getDatas() == null) {
            clearBarChartData(mBarChart);
            return;
        }
        List<String> xData = barChartBean.getxDatas().getxLabel();
        String unit = "";
        if (!barChartBean.getDatas().isEmpty()) {
            unit = barChartBean.getDatas().get(0).getUnit();
        }
        // xAxis的数据格式化
        ValueFormatter xAxisFormatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Casting truncates, so any value from i up to but not including i + 1 shows label
                // i: 2.0 and 2.5 both give xData[2]. Centered group labels at 0.5, 1.5 and so on
                // therefore land on the right label; values below 0 or at or beyond the label
                // count give an empty string.
                if (value >= xData.size() || value < 0) {
                    return "";
                } else {
                    return xData.get((int) value);
                }
            }
        };
        MultipleLineChartMarkView mv = new MultipleLineChartMarkView(context, xAxisFormatter, unit);

        mBarChart.setDrawGridBackground(false);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setTouchEnabled(true); // 设置是否可以触摸

        // enable scaling and dragging
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(true);
        mBarChart.setPinchZoom(true);

        mBarChart.setMarker(mv);
        mBarChart.animateY(1000);
        mBarChart.setNoDataText("");
        // For bounds control
        mv.setChartView(mBarChart);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));
        xAxis.setValueFormatter(xAxisFormatter);
        // Only the first label is checked: longer than 5 characters turns all labels 45 degrees,
        // so "Monday" tilts while "Mon" stays flat.
        if (!xData.isEmpty()) {
            xAxis.setLabelRotationAngle(xData.get(0).length() > 5 ? 45f : 0f);
        }

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyUtils.roundDouble2String(value, 2);
            }
        });

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Builds one bar set per series with a non-null data list, replaces the chart data, then sizes
     * and groups the bars by how many sets were added. Each set gets exactly one entry per x
     * label, so all sets have the same length. Labels come from the formatter initBarChart left on
     * the axis.
     */
    public static void setBarChartData(Context context, ChartBean barChartBean, BarChart mBarChart) {
        if (barChartBean == null
                || barChartBean.getxDatas() == null
                || barChartBean.getxDatas().getxLabel() == null
                || barChartBean.getDatas() == null) {
            clearBarChartData(mBarChart);
            return;
        }
        // 创建 barData 并设置属性
        List<String> xData = barChartBean.getxDatas().getxLabel();
        List<ChartBean.YaxisData> yaxisData = barChartBean.getDatas();

        BarData barData = new BarData();
        barData.setHighlightEnabled(true);
        int barCount = xData.size();
        // maxX equals the label count, the right edge of the last group when each group is one x
        // unit wide.
        float maxX = barCount;

        for (ChartBean.YaxisData yaxis : yaxisData) {
            List<Float> yData = yaxis.getDatas();
            if (yData == null) {
                continue;
            }
            // 设置BarEntry集合数据
            List<BarEntry> yValues = new ArrayList<BarEntry>();
            for (int i = 0; i < xData.size(); i++) {
                String xValue = xData.get(i);
                Float yValue = 0f;
                // A missing or null value becomes a 0-height bar: 3 values against 5 labels give
                // bars at x 0 to 4 with the last two at 0.
                if (i < yData.size()) {
                    yValue = yData.get(i);
                }
                if (yValue == null) {
                    yValue = 0f;
                }
                BarEntry entry = new BarEntry(i, yValue);
                yValues.add(entry);
            }


            // 创建 dataSet
            BarDataSet barDataSet = new BarDataSet(yValues, yaxis.getLabel());
            barDataSet.setDrawIcons(false);

            // The highlight uses the series' own color at alpha 250, so a tapped bar stays close
            // to its normal color.
            barDataSet.setHighLightColor(ContextCompat.getColor(context, yaxis.getColor()));
            barDataSet.setHighLightAlpha(250);
            barDataSet.setColor(ContextCompat.getColor(context, yaxis.getColor()));
            barDataSet.setValueTextSize(9f);
            barDataSet.setFormLineWidth(1f);
            // 设置是否显示数值
            barDataSet.setDrawValues(false);
            barDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            barDataSet.setFormSize(15f);
            barData.addDataSet(barDataSet);

        }

        // Data goes in before the legend and widths are set; the legend reads the new sets' labels
        // and colors.
        mBarChart.setData(barData);
        barData.notifyDataChanged();
        mBarChart.invalidate();

        Legend l = mBarChart.getLegend();
        l.setEnabled(barChartBean.isLegend());
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormLineWidth(2f);
        l.setTextSize(11f);
        l.setTextColor(ContextCompat.getColor(context, R.color.black));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        //1、设置barData的barWidth
        float barWidth ;
        float groupSpace ;
        float barSpace;
        // Counts only the data sets actually added. Widths are chosen so a group fills one x unit:
        // two sets give 1 - (0.20 + 0.05) * 2 = 0.5 of space, three give 0.25, and four give
        // 1 - 0.10 * 4 = 0.6.
        int dataSetCount = barData.getDataSetCount();
        if (dataSetCount > 1) {
            barSpace = 0.05f;
            if (dataSetCount >= 4) {
                barWidth = 0.10f;
                barSpace = 0.0f;
            } else {
                barWidth = 0.20f;
            }
            groupSpace = 1.0f - (barWidth + barSpace) * dataSetCount;
        } else {
            // A single set keeps 0.6-wide bars centered on each x; groupSpace and barSpace go
            // unused then because no grouping happens.
            barWidth = 0.6f;
            barSpace = 0.05f;
            groupSpace = 0.4f;
        }
        XAxis xAxis = mBarChart.getXAxis();
        // Width is set on the chart's current data, which is the barData just installed.
        mBarChart.getBarData().setBarWidth(barWidth);

        //多个数据集的时候
        if (dataSetCount > 1) {
            // groupBars starts at x 0 and makes each group groupSpace + (barWidth + barSpace) *
            // count = 1 x unit wide, so group i covers i to i + 1 and centered labels fall at i +
            // 0.5; the range 0 to maxX, e.g. 0 to 3 for 3 labels, shows every group.
            xAxis.setCenterAxisLabels(true);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(maxX);
            mBarChart.groupBars(0f, groupSpace, barSpace);
        }
        //设置X轴的刻度数
        if (barCount > 20) {
            // More than 20 bars get half as many labels: 30 bars give 15, while 12 bars give 12.
            xAxis.setLabelCount(barCount / 2);
        } else {
            xAxis.setLabelCount(barCount);
        }
        // notifyDataSetChanged recomputes the axes after grouping moved the bars; highlights are
        // then cleared and the chart redrawn.
        mBarChart.notifyDataSetChanged();
        mBarChart.animateX(1000);
        mBarChart.highlightValue(null);
        mBarChart.invalidate();
    }

    /**
     * Applies the same base styling as the ChartBean overload but attaches no marker and no x
     * formatter, so x labels show the default formatting of the raw positions unless the caller
     * sets one.
     */
    public static void initBarChart(Context context, BarChart mBarChart) {
        mBarChart.setDrawGridBackground(false);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setTouchEnabled(true); // 设置是否可以触摸

        // enable scaling and dragging
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(true);
        mBarChart.setPinchZoom(true);

        mBarChart.animateY(1000);
        // An empty no-data text leaves a chart without data blank.
        mBarChart.setNoDataText("");

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyUtils.roundDouble2String(value, 2);
            }
        });

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Base line chart styling without marker or x formatter; unlike the other line setups, scaling
     * is turned off here while dragging stays on.
     */
    public static void initLineChart(Context context, LineChart mLineChart) {
        mLineChart.setDrawGridBackground(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸

        // enable dragging, disable scaling
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(true);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.strokeColor));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.strokeColor));
        // Y labels are rounded to 2 decimals by MyUtils, as in the other simple setups.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyUtils.roundDouble2String(value, 2);
            }
        });

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    //清除图表数据
    public static void clearLineChartData(LineChart lineChart) {
        // A null chart is ignored; otherwise clear drops its data and redraws.
        if (lineChart != null) {
            lineChart.clear();
        }
    }

    public static void clearBarChartData(BarChart barChart) {
        // Used by the ChartBean bar methods when the bean or its lists are missing; a null chart
        // is ignored, and with the empty no-data text set by initBarChart the cleared chart
        // appears blank.
        if (barChart != null) {
            barChart.clear();
        }
    }


}
