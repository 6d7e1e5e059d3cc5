/*
 * Supports the on-site diagnosis screens with Wi-Fi settings prompts, checks of write replies
 * through ModbusUtil.modbus, MPAndroidChart setup, and a JSON cache for curves and result beans.
 * Line charts are filled by setLineChartDataSpe or setLineChartDataSpeColor, which turn colours
 * into ARGB ints and pass them to setLines; setLines builds one set per curve and can cap the y
 * axis through setMaxY. clearDataSetByIndex, replaceDataSet and setMaxY work on the data setLines
 * installed, so it must be set first. saveList and getEntryList round-trip curves as plain [x, y]
 * pairs through Gson.
 */
package com.welbedex.shinephone.util.max;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyISOBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyRSTBean;
import com.welbedex.shinephone.server.listener.OnEmptyListener;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the on-site tools.
 */
public class MaxUtil {

    /**
     * Asks (with the message) to open the phone's Wi-Fi settings; Cancel closes the prompt.
     */
    public static void showJumpWifiSetCancel(FragmentActivity act, String message) {
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.温馨提示))
                .setText(message)
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setNegative(act.getString(R.string.all_no), null)
                .setPositive(act.getString(R.string.all_ok), v -> act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .show(act.getSupportFragmentManager());
    }

    /**
     * Asks (with the message) to open the phone's Wi-Fi settings; OK opens them.
     */
    public static void showJumpWifiSet(FragmentActivity act, String message) {
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.温馨提示))
                .setText(message)
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setPositive(act.getString(R.string.all_ok), v -> act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .show(act.getSupportFragmentManager());
    }

    /**
     * A whole, right write reply (6 or 16) of the tool (ModbusUtil).
     */
    public static boolean checkReceiverFull(byte[] frame) {
        // modbus has already rejected short frames, a wrong length field, a bad CRC and exception
        // replies, so only the packet's shape is left to check.
        byte[] rtu = ModbusUtil.modbus(frame);
        // Eight bytes are the address, the function, two 2-byte fields and the CRC, which is the
        // size of both the 6 echo and the 16 reply.
        return rtu != null && rtu.length == 8 && (rtu[1] == 6 || rtu[1] == 16);
    }

    /**
     * A right reply to a 16 (write registers); a wrong one says so.
     */
    public static boolean isCheckFull10(Context context, byte[] frame) {
        byte[] rtu = ModbusUtil.modbus(frame);
        // Only function 16 passes here; a 6 reply of the same length counts as failed.
        boolean ok = rtu != null && rtu.length == 8 && rtu[1] == 16;
        if (!ok) {
            T.make(R.string.all_failed, context);
        }
        return ok;
    }

    // ---------------------------------------------------------------- one-key diagnosis charts

    /**
     * MyUtils.initLineChart, with the x values (the diagnosis curves' volts) labelled as they are;
     * a tapped point goes to the listener.
     */
    public static void initLineChart(Context context, LineChart chart, int xType, String unit, boolean drawXGrid,
                                     int xGridColor, boolean drawYGrid, int yGridColor, boolean touch, int textColor,
                                     int xAxisColor, int yAxisColor, int highlightColor, boolean legend,
                                     int xTitle, int yTitle, OnEmptyListener listener) {
        MyUtils.initLineChart(context, chart, xType, unit, drawXGrid, xGridColor, drawYGrid, yGridColor, touch, textColor,
                xAxisColor, yAxisColor, highlightColor, legend, xTitle, yTitle);
        // Null makes MPAndroidChart put back its default formatter, so the axis shows the raw x
        // number and replaces any formatter set by MyUtils.initLineChart.
        chart.getXAxis().setValueFormatter(null);
        onSelect(chart, listener);
    }

    /**
     * MyUtils.initBarChart; a tapped bar goes to the listener (if any).
     */
    public static void initBarChart(Context context, BarChart chart, String unit, boolean drawXGrid, int textColor,
                                    int xAxisColor, int yAxisColor, boolean drawYGrid, int yGridColor, boolean touch,
                                    int xGridColor, int highlightColor, OnEmptyListener listener) {
        MyUtils.initBarChart(context, chart, unit, drawXGrid, textColor, xAxisColor, yAxisColor, drawYGrid, yGridColor,
                touch, xGridColor, highlightColor);
        onSelect(chart, listener);
    }

    private static void onSelect(BarLineChartBase<?> chart, OnEmptyListener listener) {
        // Without a listener, the chart's existing selection listener is left in place.
        if (listener == null) return;
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                listener.onEmpty(e, h);
            }

            // A deselection is not passed on to the listener.
            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * The first count curves, colours as colour resources; with maxY the y axis ends a little
     * above the highest drawn point.
     */
    public static void setLineChartDataSpe(Context context, LineChart chart, List<ArrayList<Entry>> list, int[] colors,
                                           int[] highlightColors, int count, int noteColor, boolean maxY) {
        int[] values = new int[colors.length];
        // Resource ids become ARGB ints here; noteColor likewise becomes the one highlight colour
        // shared by every curve.
        for (int i = 0; i < colors.length; i++) values[i] = MyUtils.getColor(context, colors[i]);
        setLines(chart, list, values, count, MyUtils.getColor(context, noteColor), maxY);
    }

    /**
     * As setLineChartDataSpe, colours as "#rrggbb".
     */
    public static void setLineChartDataSpeColor(Context context, LineChart chart, List<ArrayList<Entry>> list, String[] colors,
                                                String[] highlightColors, int count, int noteColor, boolean maxY) {
        int[] values = new int[colors.length];
        // Color.parseColor throws IllegalArgumentException on a malformed string, before the
        // chart's data is touched.
        for (int i = 0; i < colors.length; i++) values[i] = Color.parseColor(colors[i]);
        setLines(chart, list, values, count, MyUtils.getColor(context, noteColor), maxY);
    }

    private static void setLines(LineChart chart, List<ArrayList<Entry>> list, int[] colors, int count, int highlight, boolean maxY) {
        List<ILineDataSet> sets = new ArrayList<>();
        // Stops at count or at the end of list, whichever comes first: count 3 with 2 curves draws
        // 2.
        for (int i = 0; i < count && i < list.size(); i++) {
            // The points are copied, so clearing or refilling the source list later does not
            // change the drawn curve until replaceDataSet copies it again.
            LineDataSet set = new LineDataSet(new ArrayList<>(list.get(i)), "");
            // Fewer colours than curves wrap around: with 2 colours, curve 2 takes colour 0.
            set.setColor(colors[i % colors.length]);
            set.setHighLightColor(highlight);
            set.setDrawValues(false);
            set.setDrawCircles(false);
            sets.add(set);
        }
        // The whole data is replaced, so curves emptied earlier by clearDataSetByIndex are drawn
        // again from list.
        chart.setData(new LineData(sets));
        // setMaxY reads the data just set, so it must come after setData and before the redraw.
        if (maxY) setMaxY(chart, true);
        chart.invalidate();
    }

    /**
     * The y axis ends at the highest point of the drawn curves (10% above it with margin); no
     * points: automatic.
     */
    public static void setMaxY(LineChart chart, boolean margin) {
        // NaN means no point seen yet; empty sets are skipped so their unset y maximum takes no
        // part, and getData() must already be non-null.
        float max = Float.NaN;
        for (ILineDataSet set : chart.getData().getDataSets()) {
            if (set.getEntryCount() > 0) max = Float.isNaN(max) ? set.getYMax() : Math.max(max, set.getYMax());
        }
        // A highest point of 50 with margin gives an axis top of 55; a highest point of 0 or below
        // leaves the top automatic, as no points do.
        if (Float.isNaN(max) || max <= 0) {
            chart.getAxisLeft().resetAxisMaximum();
        } else {
            chart.getAxisLeft().setAxisMaximum(margin ? max * 1.1f : max);
        }
    }

    public static void setBarChartData(Context context, BarChart chart, List<List<BarEntry>> list, int[] colors,
                                       int[] highlightColors, int count) {
        MyUtils.setBarChartData(context, chart, list, colors, highlightColors, count);
    }

    /**
     * Hides curve index (its points emptied; the other curves keep their indexes).
     */
    public static void clearDataSetByIndex(LineChart chart, int index) {
        // An empty list, rather than removing the set, keeps its slot for replaceDataSet to fill
        // later.
        setSet(chart, index, new ArrayList<>());
    }

    /**
     * Draws curve index again from list.
     */
    public static void replaceDataSet(LineChart chart, List<ArrayList<Entry>> list, int index) {
        // An index past the end of list does nothing; the chart's data must already hold a set at
        // index.
        if (list != null && list.size() > index) setSet(chart, index, new ArrayList<>(list.get(index)));
    }

    /**
     * getDataSetByIndex returns the interface type, hence the unchecked cast; sets built by
     * setLines are LineDataSet, a DataSet<Entry>.
     */
    @SuppressWarnings("unchecked")
    private static void setSet(LineChart chart, int index, List<Entry> values) {
        ((DataSet<Entry>) chart.getData().getDataSetByIndex(index)).setValues(values);
        // notifyDataChanged recomputes the data's minimum and maximum, notifyDataSetChanged refits
        // the axes to them, and invalidate redraws; without the first two the axes keep the old
        // range.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * y at x on the line through (x1, y1) and (x2, y2).
     */
    public static float getValueByPos(float x1, float y1, float x2, float y2, float x) {
        // A vertical segment has no single y, so y1 is returned instead of dividing by zero.
        if (x2 == x1) return y1;
        // (0, 0) to (10, 20) at x 5 gives 0 + 20 * 5 / 10 = 10; an x outside the segment
        // extrapolates along the line.
        return y1 + (y2 - y1) * (x - x1) / (x2 - x1);
    }

    // ---------------------------------------------------------------- one-key diagnosis cache

    /**
     * Curves as JSON: [[[x, y], ...], ...].
     */
    public static String saveList(List<ArrayList<Entry>> list) {
        // Only x and y of each entry are kept: two curves of one point each give
        // [[[1.0,2.0]],[[3.0,4.0]]].
        return new Gson().toJson(points(list));
    }

    public static String saveBarList(List<List<BarEntry>> list) {
        // Bars take the same pair form, so a stacked bar is saved as its total y and comes back
        // from getBarEntryList as a plain bar.
        return new Gson().toJson(points(list));
    }

    /**
     * The wildcards let Entry and BarEntry curves share one converter.
     */
    private static List<List<float[]>> points(List<? extends List<? extends Entry>> list) {
        List<List<float[]>> out = new ArrayList<>();
        for (List<? extends Entry> curve : list) {
            List<float[]> points = new ArrayList<>();
            for (Entry e : curve) points.add(new float[]{e.getX(), e.getY()});
            out.add(points);
        }
        return out;
    }

    private static List<List<float[]>> points(String json) {
        // Empty text, or JSON that Gson cannot parse, gives null, so a damaged cache reads as no
        // cache.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, new TypeToken<List<List<float[]>>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The curves saveList wrote, or null.
     */
    public static List<ArrayList<Entry>> getEntryList(String json) {
        List<List<float[]>> lists = points(json);
        if (lists == null) return null;
        List<ArrayList<Entry>> out = new ArrayList<>();
        for (List<float[]> points : lists) {
            ArrayList<Entry> curve = new ArrayList<>();
            // Each stored point must have at least two numbers, as saveList writes them; a shorter
            // array throws ArrayIndexOutOfBoundsException.
            for (float[] p : points) curve.add(new Entry(p[0], p[1]));
            out.add(curve);
        }
        return out;
    }

    public static List<List<BarEntry>> getBarEntryList(String json) {
        List<List<float[]>> lists = points(json);
        if (lists == null) return null;
        List<List<BarEntry>> out = new ArrayList<>();
        for (List<float[]> points : lists) {
            List<BarEntry> bars = new ArrayList<>();
            for (float[] p : points) bars.add(new BarEntry(p[0], p[1]));
            out.add(bars);
        }
        return out;
    }

    public static String saveRSTBean(List<MaxCheckOneKeyRSTBean> list) {
        return new Gson().toJson(list);
    }

    public static List<MaxCheckOneKeyRSTBean> getRSTBean(String json) {
        // Empty text gives null, but unlike getEntryList a malformed string is not caught: Gson's
        // JsonSyntaxException reaches the caller.
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, new TypeToken<List<MaxCheckOneKeyRSTBean>>() {
        }.getType());
    }

    public static String saveISOBean(MaxCheckOneKeyISOBean bean) {
        return new Gson().toJson(bean);
    }

    public static MaxCheckOneKeyISOBean getISOBean(String json) {
        // As in getRSTBean, empty text gives null and malformed JSON throws.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MaxCheckOneKeyISOBean.class);
    }
}
