/*
 * Turns the data delivered through the Sph10kCallback methods into what the header views of
 * Fragment1V3 show for this inverter type: a status picture with power-flow arrows, a detail text
 * block, an energy overview list, power or energy charts with tappable legends, battery SOC or
 * charge/discharge charts, and PV and self-use ratio bars. Most methods write straight into the
 * shared HeaderViewHolder, and several also set holder state that other code reads: showSoc,
 * sph10kDataDetail, nowChart, xTitles and units. showStatusAnim sets showSoc from the battery
 * type, and showSocChartData branches on it, so the status call should come before the SOC chart
 * call for the branch to match the current device. Numeric fields arrive as strings and are parsed
 * with Float.parseFloat or Integer.parseInt, so non-numeric values throw.
 */
package com.welbedex.shinephone.server.plantDetailAssist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.sph10k.SphResourceByStatus;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.server.bean.sph10k.SphChartDataBean;
import com.welbedex.shinephone.server.bean.sph10k.SphOverviewBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.internet_callback.sph10k.Sph10kCallback;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.ChartLegend;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Holds only the constructor references and a fixed colour table; anything that must outlive a
 * single callback is stored on the holder instead.
 */
public class Sph10kRequestResult implements Sph10kCallback {

    public Context context;
    /**
     * Owner of every view drawn here and of the shared chart state (nowChart, xTitles, units,
     * showSoc) that the methods below overwrite.
     */
    public Fragment1V3.HeaderViewHolder mHolder;
    /**
     * Value colours for the HTML labels; index 0 is the one passed to MixUtil.setHtml for the
     * solar power text.
     */
    private String[] mMixColors = new String[]{"#666666", "#35C961", "#f53232", "#f53232", "#f53232"};
    /**
     * Supplies the device type code that decides whether the detail text lists two or three PV
     * inputs.
     */
    public ShineDeviceBean device;

    /**
     * Stores references only; nothing is drawn until a callback method runs, and device is
     * dereferenced later in sphSysDataDetail, so it must not be null by then.
     */
    public Sph10kRequestResult(Context context, Fragment1V3.HeaderViewHolder holder, ShineDeviceBean device) {
        this.context = context;
        mHolder = holder;
        this.device = device;
    }

    /**
     * Sets the system state picture, the flow animation, the coloured status title, the detail
     * text and the SOC flag, then lets the holder rebuild its tabs. A lost flag containing "true"
     * wins over any status code and selects the offline resource (-1); otherwise status 3 selects
     * the error picture, and any other code the running picture with the Lottie animation resumed.
     */
    @Override
    public void showStatusAnim(Sph10kStatusBean mSph10kStatusBean) {
        LogUtil.i("设置系统动画");
        DeviceStatus statusBean;
        String lost = mSph10kStatusBean.getLost();
        // Parsed before the lost check, so sysStatus must be a numeric string even for a device
        // reported as lost; a non-number throws NumberFormatException out of this callback.
        int sysStatus = Integer.parseInt(mSph10kStatusBean.getSysStatus());
        // contains is used rather than equals, so any lost text that includes "true" counts as
        // offline; a null or empty value counts as online.
        if (!TextUtils.isEmpty(lost) && lost.contains("true")) {
            statusBean = SphResourceByStatus.getSysResourceByIdentifier(-1);
            mHolder.lottSysSph10k.pauseAnimation();
            // INVISIBLE rather than GONE, so the animation view keeps its space in the layout.
            MyUtils.hideAllView(View.INVISIBLE, mHolder.lottSysSph10k);
            mHolder.setImage(R.drawable.plant_offline, mHolder.ivSysSph10kCircle);
        } else {
            statusBean = SphResourceByStatus.getSysResourceByIdentifier(sysStatus);
            if (sysStatus == 3) {
                mHolder.lottSysSph10k.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, mHolder.lottSysSph10k);
                mHolder.setImage(R.drawable.plant_error, mHolder.ivSysSph10kCircle);
            } else {
                MyUtils.showAllView(mHolder.lottSysSph10k);
                mHolder.lottSysSph10k.resumeAnimation();
                mHolder.setImage(R.drawable.plant_road, mHolder.ivSysSph10kCircle);
            }
        }
        // Each part of setSph10kAnim parses a status string; a failure there is only logged, so
        // the status title, detail text and tab update below still run, while the flow sections
        // after the failing field keep their previous state.
        try {
            setSph10kAnim(mSph10kStatusBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system status label and the text from statusBean are joined as "label: status" and
        // coloured with statusBean's colour resource through SpanableStringUtils.
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(context.getString(R.string.m系统状态)).append(": ").append(context.getString(statusBean.statusText))
                .setmTextColor(ContextCompat.getColor(context, statusBean.statusColorRes)).create();
        mHolder.mTvSysTitle1Status.setText(builder);

        mHolder.sph10kDataDetail = sphSysDataDetail(mSph10kStatusBean);
        String wBatteryType = mSph10kStatusBean.getwBatteryType();
        // showSoc is true only for battery type "2" or "0"; any other value, null included, gives
        // false because equals is called on the literal.
        mHolder.showSoc = "2".equals(wBatteryType) || "0".equals(wBatteryType);
        mHolder.showSphTabItem();
    }

    /**
     * Rebuilds the overview list as one header row plus four rows in fixed order (generation,
     * discharged, charged, exported to grid), each shown as "today/total"; a null bean leaves the
     * adapter's previous rows in place.
     */
    @Override
    public void showOverviewData(SphOverviewBean sphOverviewBean) {
        if (sphOverviewBean != null) {
            List<String> valueList = new ArrayList<>();
            //发电量
            String epvToday = sphOverviewBean.getEpvToday();
            String epvTotal = sphOverviewBean.getEpvTotal();
            // Plain concatenation: with today 3.2 and total 1520 the row reads "3.2/1520"; the kWh
            // unit appears once, in the header row.
            String valueText1 = epvToday + "/" + epvTotal;
            valueList.add(valueText1);
            //放电量
            String disChargeToday = sphOverviewBean.geteDisChargeToday();
            String disChargeTotal = sphOverviewBean.geteDisChargeTotal();
            String valueText2 = disChargeToday + "/" + disChargeTotal;
            valueList.add(valueText2);
            //充电量
            String eChargeToday = sphOverviewBean.geteChargeToday();
            String eChargeTotal = sphOverviewBean.geteChargeTotal();
            String valueText3 = eChargeToday + "/" + eChargeTotal;
            valueList.add(valueText3);
            //馈回电网
            String eToGridToday = sphOverviewBean.geteToGridToday();
            String eToGridTotal = sphOverviewBean.geteToGridTotal();
            String valueText4 = eToGridToday + "/" + eToGridTotal;
            valueList.add(valueText4);

            // Titles are added in the same order as valueList, because the rows below pair them by
            // index.
            List<String> mTitleList = new ArrayList<>();
            mTitleList.add(context.getString(R.string.m59));
            mTitleList.add(context.getString(R.string.m1260Discharged));
            mTitleList.add(context.getString(R.string.m1261Charged));
            mTitleList.add(context.getString(R.string.m217馈回电网));

            List<StorageOverviewBean> mOverviewList = new ArrayList<>();
            StorageOverviewBean headerBean = new StorageOverviewBean();
            headerBean.setColorId(R.color.note_bg_white);
            headerBean.setTitle(context.getString(R.string.m58));
            String today = context.getString(R.string.m63);
            String total = context.getString(R.string.m64);
            headerBean.setContent(String.format("%s/%s(kWh)",today,total));
            mOverviewList.add(headerBean);

            // Both lists have four entries here, so the rows are added; if one list gained an
            // entry without the other, only the header row would be shown.
            if (mTitleList.size() == valueList.size()) {
                for (int i = 0; i < mTitleList.size(); i++) {
                    StorageOverviewBean overviewBean = new StorageOverviewBean();
                    overviewBean.setColorId(R.color.content_bg_white);
                    overviewBean.setTitle(mTitleList.get(i));
                    overviewBean.setContent(valueList.get(i));
                    mOverviewList.add(overviewBean);
                }
            }
            mHolder.mV3OverviewAdapter.replaceData(mOverviewList);
        }
    }

    /**
     * dataType "0" draws the power line chart from powerChartData; "1" to "3" draw the energy bar
     * chart from energyChartData; any other value draws no chart but still updates the summary
     * views from energyChartData. A null dataType throws NullPointerException at the switch.
     */
    @Override
    public void showPowerChartData(SphChartDataBean sphChartDataBean, String dataType) {
        LogUtil.i("设置实时功率图表");
        switch (dataType) {
            case "0":
                setWitLineChart(sphChartDataBean);
                break;
            case "1":
            case "2":
            case "3":
                setEnergyBarChart(sphChartDataBean);
                break;
        }
        //设置文字和自定义view
        setSelfViews(dataType, sphChartDataBean);
    }

    /**
     * Selects the same sub-bean the chart used: "0" reads powerChartData and every other value
     * reads energyChartData, so the matching sub-bean must be non-null for the given type.
     */
    private void setSelfViews(String dataType, SphChartDataBean sphChartDataBean) {
        if ("0".equals(dataType)) {
            SphChartDataBean.SphPowerChartData powerChartData = sphChartDataBean.powerChartData;
            //设置PV章节的数据和view
            updatePpvViews(powerChartData.geteCharge(), powerChartData.geteChargeToday1(), powerChartData.geteAcCharge());
            //设置自用的数据和view
            updateSelfViews(powerChartData.getElocalLoad(), powerChartData.geteChargeToday2(), powerChartData.getEtouser());
        } else {
            SphChartDataBean.SphEnergyChartData energyChartData = sphChartDataBean.energyChartData;

            //设置PV章节的数据和view
            updatePpvViews(energyChartData.geteCharge(), energyChartData.geteChargeToday1(), energyChartData.geteAcCharge());
            //设置自用的数据和view
            updateSelfViews(energyChartData.getElocalLoad(), energyChartData.geteChargeToday2(), energyChartData.getEtouser());
        }
    }

    /**
     * Draws five bar series on barChartWit and rebuilds the legend row beneath it. The series
     * index links entriesList, names, colors and the legend position, so the order of entriesList
     * (PV, to grid, local load, to user, self use) must stay aligned with the names array.
     */
    private void setEnergyBarChart(final SphChartDataBean sphChartDataBean) {
        final SphChartDataBean.SphEnergyChartData chartData = sphChartDataBean.energyChartData;
        final List<String> xDatas = chartData.getxDatas();
        List<BarEntry> ppvList = chartData.getPpvList();
        List<BarEntry> pacToGridList = chartData.getPacToGridList();
        List<BarEntry> elocalLoadList = chartData.getElocalLoadList();
        List<BarEntry> switchList = chartData.getPacToUserList();
        List<BarEntry> pselfList = chartData.getPselfList();
        // This order fixes the data set indexes that legend taps later toggle through
        // getDataSetByIndex.
        List<List<BarEntry>> entriesList = new ArrayList<>();
        entriesList.add(ppvList);
        entriesList.add(pacToGridList);
        entriesList.add(elocalLoadList);
        entriesList.add(switchList);
        entriesList.add(pselfList);
        ValueFormatter xValueFormatter;
        ValueFormatter yValueFormatter;

        // Maps an x value to its label by truncating it to an index: 2.7 shows xDatas[2], and
        // values outside 0 to size-1 give an empty label instead of throwing.
        xValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0 && value < xDatas.size()) {
                    return xDatas.get((int) value);
                }
                return "";
            }
        };
        yValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds to one decimal: 12.345 becomes 123.45, rounds to 123 and is divided back
                // to 12.3, shown as "12.3kWh".
                float v = Math.round(value * 10) / 10f;
                return v + "kWh";
            }
        };

        ChartUtils.initBarChart(context, mHolder.barChartWit, true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, "kWh",
                xValueFormatter, yValueFormatter, false, false);

        String[] names = new String[]{context.getString(R.string.m592_s),context.getString(R.string.m213馈回电网),
                context.getString(R.string.m62),context.getString(R.string.m214电网取电),context.getString(R.string.m216自发自用)};
        String[] units = new String[]{"kWh","kWh","kWh","kWh","kWh"};
        // nowChart is moved to this chart only while it is visible; a hidden chart leaves the
        // holder's current chart unchanged.
        if (mHolder.barChartWit.getVisibility() == View.VISIBLE){
            mHolder.nowChart = mHolder.barChartWit;
        }

        // xTitles and units are index-paired with the series names, five entries each.
        mHolder.xTitles = Arrays.asList(names);
        mHolder.units = Arrays.asList(units);

        final int[] colors = new int[]{R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid,R.color.wit_chart_import_grid};
        // The full-colour array is passed for both colour arguments; the 55 variants below are
        // used only for the legend's unchecked dots.
        SmartHomeUtil.setManyBarChartData(context, mHolder.barChartWit, entriesList, colors, colors, entriesList.size(), names);

        final int[] colors55 = new int[]{R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55,R.color.wit_chart_import_grid_55};
        // Old legend items are removed first, since each call adds five new ones.
        mHolder.witLenged.removeAllViews();
        // The fixed count of five matches names, colors and colors55; changing the series count
        // means changing all of them together.
        for (int i = 0; i < 5; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(names[i]);
            GradientDrawable checkDrawable = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(colors[i])
                    .setSize(3, 3)
                    .create();
            GradientDrawable checkoutDrawable = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(colors55[i])
                    .setSize(3, 3)
                    .create();
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The checked state is added before the empty state set, because StateListDrawable
            // uses the first matching entry and an empty set matches every state; in reverse order
            // the checked dot would never show.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkDrawable);
            stateListDrawable.addState(new int[]{}, checkoutDrawable);
            legend.setCbstyle(stateListDrawable);
            // position is the index set on the legend above and is used directly as the data set
            // index; the null check skips the toggle while the chart has no data.
            legend.setLisener((position, isCheck) -> {
                BarData barData = mHolder.barChartWit.getBarData();
                if (barData != null) {
                    barData.getDataSetByIndex(position).setVisible(isCheck);
                    mHolder.barChartWit.invalidate();
                }
            });
            mHolder.witLenged.addView(legend);
        }
    }

    /**
     * Draws five power line series (PV, to grid, local load, to user, self use) on lineChartWit in
     * kW and rebuilds the same tappable legend row that the bar chart uses.
     */
    private void setWitLineChart(SphChartDataBean sphChartDataBean) {
        ValueFormatter xValueFormatter;
        ValueFormatter yValueFormatter;
        mHolder.setLineCEnMixUnit("W");
        final SphChartDataBean.SphPowerChartData powerChartData = sphChartDataBean.powerChartData;

        List<Entry> ppvLineList = powerChartData.getPpvList();
        List<Entry> pacToGridLineList = powerChartData.getPacToGridList();
        List<Entry> elocalLoadLineList = powerChartData.getElocalLoadList();
        List<Entry> switchLineList = powerChartData.getPacToUserList();
        List<Entry> pselfLineList = powerChartData.getPselfList();

        List<ArrayList<Entry>> lineChartEntryLists = new ArrayList<>();
        // The getters must return ArrayList instances; any other List implementation fails these
        // casts with ClassCastException.
        lineChartEntryLists.add((ArrayList<Entry>) ppvLineList);
        lineChartEntryLists.add((ArrayList<Entry>) pacToGridLineList);
        lineChartEntryLists.add((ArrayList<Entry>) elocalLoadLineList);
        lineChartEntryLists.add((ArrayList<Entry>) switchLineList);
        lineChartEntryLists.add((ArrayList<Entry>) pselfLineList);
        final List<String> xDatas = powerChartData.getxDatas();

        xValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Same index lookup as the bar chart: the float is truncated, and anything from
                // size upward or below zero yields an empty label.
                if (value >= xDatas.size() || value < 0) {
                    return "";
                } else {
                    return xDatas.get((int) value);
                }

            }
        };
        yValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Two decimals through MyUtils.roundDouble2String, followed by "kW".
                return MyUtils.roundDouble2String(value, 2) + "kW";
            }
        };

        ChartUtils.initLineChart(context, mHolder.lineChartWit, true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, "kW", xValueFormatter, yValueFormatter, false);

        final int[] colors = new int[]{R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid,R.color.wit_chart_import_grid};
        final int[] colors55 = new int[]{R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55,R.color.wit_chart_import_grid_55};
        String[] names = new String[]{context.getString(R.string.m592_s),context.getString(R.string.m213馈回电网),
                context.getString(R.string.m62),context.getString(R.string.m214电网取电),context.getString(R.string.m216自发自用)};
        String[] units = new String[]{"kW","kW","kW","kW","kW"};

        if (mHolder.lineChartWit.getVisibility() == View.VISIBLE){
            mHolder.nowChart = mHolder.lineChartWit;
        }

        mHolder.xTitles = Arrays.asList(names);
        mHolder.units = Arrays.asList(units);
        // The series count 5 is passed explicitly and must match the number of lists and the
        // lengths of the names and colour arrays.
        ChartUtils.setLineChartData(context, mHolder.lineChartWit, lineChartEntryLists, colors, colors55, 5, R.color.highLightColor, names);
        mHolder.witLenged.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(names[i]);
            GradientDrawable checkDrawable = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(colors[i])
                    .setSize(3, 3)
                    .create();
            GradientDrawable checkoutDrawable = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(colors55[i])
                    .setSize(3, 3)
                    .create();
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkDrawable);
            stateListDrawable.addState(new int[]{}, checkoutDrawable);
            legend.setCbstyle(stateListDrawable);
            // Toggles visibility of the line data set at the legend's position and redraws; with
            // no line data yet, the tap does nothing.
            legend.setLisener((position, isCheck) -> {
                LineData lineData = mHolder.lineChartWit.getLineData();
                if (lineData != null) {
                    lineData.getDataSetByIndex(position).setVisible(isCheck);
                    mHolder.lineChartWit.invalidate();
                }
            });
            mHolder.witLenged.addView(legend);
        }
    }

    /**
     * Fills the PV summary: the PV total, its self-used part and its exported part as kWh texts,
     * two percentages, and a two-layer progress bar. As the inline examples show, eChargeToday is
     * the PV total, eChargeToday1 the self-used share and eAcCharge the exported share.
     */
    public void updatePpvViews(String eChargeToday, String eChargeToday1, String eAcCharge) {
        // All three strings are parsed up front, so each must be numeric; null or empty input
        // throws here before the TextUtils checks below are reached.
        float today1 = Float.parseFloat(eChargeToday1);
        float eChargeToday2 = Float.parseFloat(eChargeToday);
        float eAcCharge2 = Float.parseFloat(eAcCharge);

        if (!TextUtils.isEmpty(eChargeToday)) {//PV：  4.17 kwh
            String pv = eChargeToday + "kWh";
            mHolder.tvOverviewPpvWit.setText(pv);
        }

        if (!TextUtils.isEmpty(eChargeToday1)) {//自用：   4.13 kwh
            String eChargeToday1s = eChargeToday1 + "kWh";
            mHolder.tvSelfValue.setText(eChargeToday1s);
        }
        if (!TextUtils.isEmpty(eAcCharge)) {//馈网：   0.04kwh

            String eAcCharges = eAcCharge + "kWh";
            mHolder.tvExportGridWit.setText(eAcCharges);
        }

        // ValueUtils.mathPercent receives the PV total and the self-used value, and its result is
        // the first percentage; the second is 100 minus it, formatted by MyUtils.double2String, so
        // a first value of 99.0 leaves 1.0 for the second.
        float selfPPv = ValueUtils.mathPercent(eChargeToday2, today1);
        String selfPvs = selfPPv + "%";
        String percent = MyUtils.double2String(100 - selfPPv, 1) + "%";
        // A zero PV total resets both labels to "0%" and empties the bar, returning before the
        // ratio below is computed with a zero divisor.
        if (eChargeToday2 == 0) {
            mHolder.tvPpvOverviewWit.setText("0%");
            mHolder.tvExportGridPerWit.setText("0%");
            mHolder.pbPpvwit.setProgress(0);
            mHolder.pbPpvwit.setSecondaryProgress(0);
            return;
        }
        mHolder.tvPpvOverviewWit.setText(selfPvs);
        mHolder.tvExportGridPerWit.setText(percent);

        // Primary progress is always full and stands for the whole PV total; the secondary layer
        // marks the self-used share on top of it.
        mHolder.pbPpvwit.setProgress(mHolder.pbPpvwit.getMax());

        // Self-used over total, scaled to the bar maximum: with 4.13 of 4.17 kWh and a maximum of
        // 100, 0.990 x 100 = 99.04, rounded to 99.
        float toNetRatio = ((Float.parseFloat(eChargeToday1) / eChargeToday2) * mHolder.pbPpvwit.getMax());
        mHolder.pbPpvwit.setSecondaryProgress(Math.round(toNetRatio));
    }

    /**
     * Same layout as updatePpvViews for the consumption side: elocalLoad is the total load,
     * eChargeToday2 the self-used part, and eChargeToday3 the value from getEtouser.
     */
    public void updateSelfViews(String elocalLoad, String eChargeToday2, String eChargeToday3) {
        // As above, all three must be numeric strings; eChargeToday3 is parsed too, so it must
        // also be numeric.
        float loadTodayF = Float.parseFloat(elocalLoad); //负载值
        float eChargeTodayF2 = Float.parseFloat(eChargeToday2); //自发自用
        float eChargeTodayF3 = Float.parseFloat(eChargeToday3);//自用2
        if (!TextUtils.isEmpty(elocalLoad)) {
            String loadToday = elocalLoad + "kWh";// 23.55 kwh
            mHolder.tvLoadValueWit.setText(loadToday);
        }
        if (!TextUtils.isEmpty(eChargeToday2)) {
            String eChargeToday22 = eChargeToday2 + "kWh";// 自用： 4.13 kwh
            mHolder.tvSelf1EnWit.setText(eChargeToday22);
        }
        if (!TextUtils.isEmpty(eChargeToday3)) {
            String eChargeToday3s = eChargeToday3 + "kWh";// 自用： 4.13 kwh
            mHolder.tvSelf2EnWix.setText(eChargeToday3s);
        }

        // The load total and self-used value go to mathPercent; the second label shows 100 minus
        // the result.
        float selfPPv = ValueUtils.mathPercent(loadTodayF, eChargeTodayF2);
        String selfPvs = selfPPv + "%";
        String percent = MyUtils.double2String(100 - selfPPv, 1) + "%";
        // Zero load shows "0%" twice and clears the bar, returning before the ratio is computed
        // with a zero divisor.
        if (loadTodayF == 0) {
            mHolder.tvSelf1PerEnWit.setText("0%");//自用：  18%
            mHolder.tvSelf2PerEnWix.setText("0%");// 自用：  82%
            mHolder.pbLoadWit.setProgress(0);
            mHolder.pbLoadWit.setSecondaryProgress(0);
            return;
        }

        mHolder.tvSelf1PerEnWit.setText(selfPvs);//自用：  18%
        mHolder.tvSelf2PerEnWix.setText(percent);// 自用：  82%

        mHolder.pbLoadWit.setProgress(mHolder.pbLoadWit.getMax());

        // Worked with the inline figures: 4.13 self-used of 23.55 kWh load is 0.1754; times a
        // maximum of 100 that gives 17.54, rounded to 18, matching the 18% / 82% split in the
        // comments.
        float toNetRatio = ((Float.parseFloat(eChargeToday2) / loadTodayF) * mHolder.pbLoadWit.getMax());
        mHolder.pbLoadWit.setSecondaryProgress(Math.round(toNetRatio));
    }

    /**
     * Picks the battery chart from the selected tab of tabHeadWit and the holder's showSoc flag
     * set by showStatusAnim. With showSoc, tab 1 shows the SOC line chart (hiding
     * lineCSocChargeEnWit) and tab 2 the charge bars, while other tabs draw nothing. Without
     * showSoc, the charge bars are drawn whatever tab is selected.
     */
    @Override
    public void showSocChartData(SphChartDataBean sphChartDataBean) {
        int selectedTabPosition = mHolder.tabHeadWit.getSelectedTabPosition();
        if (mHolder.showSoc) {
            switch (selectedTabPosition) {
                case 1:
                    mHolder.lineCSocChargeEnWit.setVisibility(View.GONE);
                    mHolder.lineCSocEnWit.setVisibility(View.VISIBLE);
                    setSocChartData(sphChartDataBean);
                    break;
                case 2:
                    setChargeBarData(sphChartDataBean);
                    break;
            }
        } else {
            setChargeBarData(sphChartDataBean);
        }

    }

    /**
     * Draws charged and discharged energy as two bar series on barCBatEnWit, with a custom
     * two-item legend in witBatlenged in place of the chart's own legend.
     */
    private void setChargeBarData(SphChartDataBean sphChartDataBean) {
        List<BarEntry> chargeList = sphChartDataBean.socChartData.getChargeList();
        List<BarEntry> disChargeList = sphChartDataBean.socChartData.getDisChargeList();
        List<String> xChargeDatas = sphChartDataBean.socChartData.getxChargeDatas();
        mHolder.initSocBarChart(xChargeDatas);
        List<List<BarEntry>> batteryEntryList = new ArrayList<>();
        batteryEntryList.add(chargeList);
        batteryEntryList.add(disChargeList);
        String[] names = new String[]{context.getString(R.string.m1261Charged),context.getString(R.string.m1260Discharged)};
        String[] units = new String[]{"kWh","kWh"};
        if (mHolder.barCBatEnWit.getVisibility() == View.VISIBLE){
            mHolder.nowChart = mHolder.barCBatEnWit;
        }

        mHolder.xTitles = Arrays.asList(names);
        mHolder.units = Arrays.asList(units);
        // The built-in legend is turned off because the ChartLegend row below provides the
        // toggling.
        mHolder.barCBatEnWit.getLegend().setEnabled(false);
        //状态图例数量同步，状态图标颜色更换
        int[] colors = new int[]{R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid,R.color.wit_chart_import_grid};
        // Only the first two entries of each five-entry colour array are used, index 0 for charged
        // and index 1 for discharged, because the series count passed below is 2.
        int[] colors55 = new int[]{R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55,R.color.wit_chart_import_grid_55};
        SmartHomeUtil.setManyBarChartData(context, mHolder.barCBatEnWit, batteryEntryList, colors, colors, 2, names);
        mHolder.witBatlenged.removeAllViews();

        // The loop bound 2 matches the two series; positions 0 and 1 are the data set indexes the
        // listener toggles.
        for (int i = 0; i < 2; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(names[i]);
            GradientDrawable checkDrawable = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(colors[i])
                    .setSize(3, 3)
                    .create();
            GradientDrawable checkoutDrawable = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(colors55[i])
                    .setSize(3, 3)
                    .create();
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkDrawable);
            stateListDrawable.addState(new int[]{}, checkoutDrawable);
            legend.setCbstyle(stateListDrawable);

            legend.setLisener((position, isCheck) -> {
                BarData barData = mHolder.barCBatEnWit.getBarData();
                if (barData != null) {
                    barData.getDataSetByIndex(position).setVisible(isCheck);
                    mHolder.barCBatEnWit.invalidate();
                }
            });
            mHolder.witBatlenged.addView(legend);
        }
    }

    /**
     * Draws the state of charge as one line series on lineCSocEnWit with a one-item legend, and
     * replaces xTitles and units with the single pair "soc" and "%".
     */
    private void setSocChartData(SphChartDataBean sphChartDataBean) {

        List<Entry> socList = sphChartDataBean.socChartData.getSoclist();
        List<ArrayList<Entry>> lineChartEntryLists = new ArrayList<>();
        // Same ArrayList requirement as the power line chart; a different List implementation
        // fails this cast.
        lineChartEntryLists.add((ArrayList<Entry>) socList);
        int[] colors = new int[]{R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid,R.color.wit_chart_import_grid};

        final List<String> xDatas = sphChartDataBean.socChartData.getxSocDatas();
        final ValueFormatter xValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Out-of-range x values give an empty label; inside the range, the float is
                // truncated to an index.
                if (value >= xDatas.size() ||value < 0) {
                    return "";
                } else {
                    return xDatas.get((int) value);
                }
            }
        };

        if (mHolder.lineCSocEnWit.getVisibility() == View.VISIBLE){
            mHolder.nowChart = mHolder.lineCSocEnWit;
        }

        // Fresh one-entry lists replace the five- or two-entry ones left by the other charts.
        mHolder.xTitles = new ArrayList<>();
        mHolder.xTitles.add("soc");
        mHolder.units = new ArrayList<>();
        mHolder.units.add("%");


        ValueFormatter yValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Math.round returns a long, which is cast to float before dividing by 10, so
                // 56.78 becomes 567.8, rounds to 568 and shows as "56.8%".
                value = (float) (Math.round(value * 10)) / 10;
                return value + "%";
            }
        };
        ChartUtils.initLineChart(context, mHolder.lineCSocEnWit, true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, "%", xValueFormatter, yValueFormatter, false);

        int[] colorIds55 = new int[]{R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55,R.color.wit_chart_import_grid_55};
        String[] name2 = new String[]{"soc"};
        // With a series count of 1, only colors[0] and colorIds55[0] are used.
        ChartUtils.setLineChartData(context, mHolder.lineCSocEnWit, lineChartEntryLists, colors, colorIds55, 1, R.color.highLightColor, name2);
        mHolder.witSocLenged.removeAllViews();
        ChartLegend legend = new ChartLegend(context);
        legend.setPosition(0);
        legend.setLegendEnable(true);
        legend.setLabel(name2[0]);
        GradientDrawable checkDrawable = new CustomViewShape(context)
                .setShape(GradientDrawable.OVAL)
                .setColor(colors[0])
                .setSize(3, 3)
                .create();
        GradientDrawable checkoutDrawable = new CustomViewShape(context)
                .setShape(GradientDrawable.OVAL)
                .setColor(colorIds55[0])
                .setSize(3, 3)
                .create();
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkDrawable);
        stateListDrawable.addState(new int[]{}, checkoutDrawable);
        legend.setCbstyle(stateListDrawable);
        // Toggles the single SOC data set at position 0 and redraws; nothing happens while the
        // chart has no line data.
        legend.setLisener((position, isCheck) -> {
            LineData lineData = mHolder.lineCSocEnWit.getLineData();
            if (lineData != null) {
                lineData.getDataSetByIndex(position).setVisible(isCheck);
                mHolder.lineCSocEnWit.invalidate();
            }
        });
        mHolder.witSocLenged.addView(legend);
    }

    /**
     * Drives the power-flow diagram. For PV, grid, battery, load and generator, it parses the live
     * power, starts or stops the flow arrows by direction, and writes the value text. Each parse
     * throws on a non-numeric string, which leaves the sections after it unchanged; showStatusAnim
     * catches this.
     */
    public void setSph10kAnim(Sph10kStatusBean mSph10kStatusBean) throws Exception {
        mHolder.mIvSysMixIcon.setImageResource(R.drawable.wit_tl3);
        //--------------------------------------------太阳能-------------------------------------------------
        String ppv = mSph10kStatusBean.getPpv();
        float ppvF = Float.parseFloat(ppv);
        // PV arrows run only from 0.1 kW upward, so a smaller reading such as 0.05 counts as no
        // production.
        if (ppvF >= 0.1f) {
            mHolder.divPpvSph10k.setRightFlow();
        } else {
            mHolder.divPpvSph10k.stopAnim();
        }
        String textPpv = context.getString(R.string.inverterdps_pv);
        // The raw ppv string is shown, not the parsed float.
        mHolder.tvSph10kSolarPower.setText(MixUtil.setHtml(new HtmlBean(textPpv, mMixColors[0], ppv + "", "kW")));
        // ---------------------------------------------电网-------------------------------------------------
        String pacToUserStr = mSph10kStatusBean.getPacToUser();
        float pacToUserF = Float.parseFloat(pacToUserStr);
        String pacToGridStr = mSph10kStatusBean.getPacToGrid();
        float pacToGridF = Float.parseFloat(pacToGridStr);
        String textGrid;
        // Import is checked first, so if both values are positive, the label shows import and the
        // arrow flows left. When neither is positive, the export value is still shown, with the
        // arrow stopped.
        if (pacToUserF > 0) {
            textGrid = context.getString(R.string.import_power) + ":" + pacToUserStr + "kW";
            mHolder.divGridSph10k.setLeftFlow();
        } else if (pacToGridF > 0) {
            textGrid = context.getString(R.string.export_power) + ":" + pacToGridStr + "kW";
            mHolder.divGridSph10k.setRightFlow();
        } else {
            textGrid = context.getString(R.string.export_power) + ":" + pacToGridStr + "kW";
            mHolder.divGridSph10k.stopAnim();
        }
        mHolder.tvSph10kGridPower.setText(textGrid);
        //---------------------------------------------电池-------------------------------------------------
        String pDisChargeStr = mSph10kStatusBean.getpDisCharge1();
        String pChargeStr = mSph10kStatusBean.getpCharge1();
        float pDisChargeF = Float.parseFloat(pDisChargeStr);
        float pChargeF = Float.parseFloat(pChargeStr);
        String textBat;
        // Absolute values drive both the direction test and the text, so a discharge of -1.5 is
        // treated and shown as 1.5kW; discharge wins when both are non-zero.
        pDisChargeF = Math.abs(pDisChargeF);
        pChargeF = Math.abs(pChargeF);
        if (pDisChargeF > 0) {
            // The float is concatenated rather than the string, so "1.50" from the bean appears as
            // "1.5kW".
            textBat = context.getString(R.string.m266放电功率) + ":" + (pDisChargeF) + "kW";
            mHolder.divBatSph10k1.setRightFlow();
            mHolder.divBatSph10k2.setTopFlow();
        } else if (pChargeF > 0) {
            textBat = context.getString(R.string.m265充电功率) + ":" + (pChargeF) + "kW";
            mHolder.divBatSph10k1.setLeftFlow();
            mHolder.divBatSph10k2.setBottomFlow();
        } else {
            textBat = context.getString(R.string.m265充电功率) + ":" + (pChargeF) + "kW";
            mHolder.divBatSph10k1.stopAnim();
            mHolder.divBatSph10k2.stopAnim();
        }
        mHolder.tvSph10kBatPower.setText(textBat);
        //电池soc值
        String socStr = mSph10kStatusBean.getSOC();
        float socF = Float.parseFloat(socStr);
        // The text uses the raw SOC string, while the two battery widgets get the float and its
        // rounded value: 67.6 shows as "67.6%" in the text and as 68 on pbSph10kBat.
        String textSoc = context.getString(R.string.重复22) + ":" + socStr + "%";
        mHolder.tvSph10kSoc.setText(textSoc);
        mHolder.bvSph10kBat.setProgress(socF);
        mHolder.pbSph10kBat.setProgress(Math.round(socF));

        // ---------------------------------------------负载-------------------------------------------------
        float pLocalLoadF = Float.parseFloat(mSph10kStatusBean.getpLocalLoad());
        // Load arrows run only for a positive load; zero or a negative value stops both segments.
        if (pLocalLoadF > 0) {
            mHolder.divloadSph10k1.setRightFlow();
            mHolder.divloadSph10k2.setBottomFlow();
        } else {
            mHolder.divloadSph10k1.stopAnim();
            mHolder.divloadSph10k2.stopAnim();
        }
        //负载功率
        String textLoad = String.format(context.getString(R.string.m211用电功率) + ":%s", mSph10kStatusBean.getpLocalLoad()+"kW");
        mHolder.tvSph10kLoadPower.setText(textLoad);
        // ---------------------------------------------发电机-------------------------------------------------
        String getpVbat = mSph10kStatusBean.getGenPower();
        float genPower = Float.parseFloat(getpVbat);
        if (genPower > 0) {
            mHolder.divDynamoPower.setTopFlow();
        } else {
            mHolder.divDynamoPower.stopAnim();
        }
        String genPowerStr = String.format(context.getString(R.string.gen_power)+":%s", getpVbat+"kW");
        mHolder.tvDynamo.setText(genPowerStr);
    }


    /**
     * Builds the multi-line detail text stored on the holder: one "label:valueunit" entry per
     * reading, each followed by a blank line. Device type code 21304 or 21305 lists two PV inputs;
     * any other code lists three. A null bean still produces every line, with 0.0 as the value.
     */
    public String sphSysDataDetail(Sph10kStatusBean mSph10kStatusBean) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isF = false;
        // device must be non-null here; equals is called on the literal, so a null code simply
        // selects the three-input list.
        if ("21304".equals(device.getDtc()) || "21305".equals(device.getDtc())) {
            isF = true;
        }
        // When the bean is null, every ternary below falls back to 0.0d, which appendLine prints
        // as "0.0".
        boolean hasData = mSph10kStatusBean != null;
        if (isF) {
            appendLine(stringBuilder, R.string.m192第一路PV电压, hasData ? mSph10kStatusBean.getVpv1() : 0.0d, "V");
            appendLine(stringBuilder, R.string.m193第一路PV功率, hasData ? mSph10kStatusBean.getPpv1() : 0.0d, "kW");
            appendLine(stringBuilder, R.string.m194第二路PV电压, hasData ? mSph10kStatusBean.getVpv2() : 0.0d, "V");
            appendLine(stringBuilder, R.string.m195第二路PV功率, hasData ? mSph10kStatusBean.getPpv2() : 0.0d, "kW");
        } else {
            appendLine(stringBuilder, R.string.m192第一路PV电压, hasData ? mSph10kStatusBean.getVpv1() : 0.0d, "V");
            appendLine(stringBuilder, R.string.m193第一路PV功率, hasData ? mSph10kStatusBean.getPpv1() : 0.0d, "kW");
            appendLine(stringBuilder, R.string.m194第二路PV电压, hasData ? mSph10kStatusBean.getVpv2() : 0.0d, "V");
            appendLine(stringBuilder, R.string.m195第二路PV功率, hasData ? mSph10kStatusBean.getPpv2() : 0.0d, "kW");
            appendLine(stringBuilder, R.string.第三路PV电压, hasData ? mSph10kStatusBean.getVpv3() : 0.0d, "V");
            appendLine(stringBuilder, R.string.第三路PV功率, hasData ? mSph10kStatusBean.getPpv3() : 0.0d, "kW");
        }

        appendLine(stringBuilder, R.string.m196电池电压, hasData ? mSph10kStatusBean.getvBat() : 0.0d, "V");

        appendLine(stringBuilder, R.string.m197电网电压, hasData ? mSph10kStatusBean.getvAc1() : 0.0d, "V");
        appendLine(stringBuilder, R.string.m198电网频率, hasData ? mSph10kStatusBean.getfAc() : 0.0d, "Hz");

        appendLine(stringBuilder, R.string.m离网电压, hasData ? mSph10kStatusBean.getUpsVac1() : 0.0d, "V");
        appendLine(stringBuilder, R.string.m离网频率, hasData ? mSph10kStatusBean.getUpsFac() : 0.0d, "Hz");
        // The two load power lines use W, while the PV power lines use kW.
        appendLine(stringBuilder, R.string.backup_load_power, hasData ? mSph10kStatusBean.getBackUpLoadPower() : 0.0d, "W");
        appendLine(stringBuilder, R.string.ongrid_load_power, hasData ? mSph10kStatusBean.getOnGridLoadPower() : 0.0d, "W");

        return stringBuilder.toString();
    }

    /**
     * Appends the label, a colon, the value through String.valueOf and the unit, then two
     * newlines: a value of 50.0 with unit "Hz" gives the label followed by ":50.0Hz" and a blank
     * line.
     */
    private void appendLine(StringBuilder sb, int resId,Object value,String unit) {
        sb.append(context.getString(resId))
                .append(":")
                .append(value)
                .append(unit)
                .append("\n\n");
    }
}
