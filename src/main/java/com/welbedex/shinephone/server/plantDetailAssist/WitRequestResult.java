/*
 * Renders WIT device results delivered through the WitRequestCallback methods into the views of a
 * Fragment1V3.HeaderViewHolder: the status line and flow animations, the overview table, and the
 * power, energy, SOC and charge charts. The constructor stores the context, holder, witType and
 * device, and witType then routes each callback to a tl3a or a tl3h variant. Every chart setter
 * builds its datasets, axis formatters and a row of checkable ChartLegend views, and also
 * overwrites the holder's shared nowChart, xTitles and units fields, so those fields describe
 * whichever chart setter ran last. Numeric values arrive as strings and are parsed with
 * Float.parseFloat or Integer.parseInt, so non-numeric input throws.
 */
package com.welbedex.shinephone.server.plantDetailAssist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.wit.wit10k.WitConfigUtils;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.internet_callback.WitRequestCallback;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.ChartLegend;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class WitRequestResult implements WitRequestCallback {

    /**
     * Status colours. Index 0 serves as the offline colour, as the fallback when a status is at or
     * beyond the array length, and as the value colour for every tl3h text. Statuses 0 to 4 index
     * the array directly, so status 1 takes the second entry.
     */
    private String[] mMixColors = {"#666666", "#35C961", "#f53232", "#f53232", "#f53232"};
    public Context context;
    public Fragment1V3.HeaderViewHolder mHolder;
    private String witType;
    private ShineDeviceBean device;

    /**
     * Stores references only. witType decides every later routing choice, and device is read only
     * for its dtc in the tl3h animation.
     */
    public WitRequestResult(Context context, Fragment1V3.HeaderViewHolder holder, String witType, ShineDeviceBean device) {

        this.context = context;
        this.mHolder = holder;
        this.witType = witType;
        this.device = device;
    }

    /**
     * Sets the system status line, then the device-specific animation. A lost text containing
     * "true" takes priority and shows the offline string in colour index 0. Otherwise the integer
     * status picks both the colour and, through GetResourceByStatus, the status text: status 2
     * gives mMixColors[2], and status 7 falls back to index 0. The status parse sits outside the
     * try, so a non-numeric status throws to the caller, while failures inside the animation
     * methods are only printed.
     */
    @Override
    public void showStatusAnim(WitStatusBean witStatusBean) {
        LogUtil.i("设置系统动画");

        String isLost = witStatusBean.getLost();
        int status = Integer.parseInt(witStatusBean.getStatus());

        String runStatus;
        String color;
        if (!TextUtils.isEmpty(isLost) && isLost.contains("true")) {
            runStatus = context.getString(R.string.不在线);
            color = mMixColors[0];

        } else {
            color = status < mMixColors.length ? mMixColors[status] : mMixColors[0];
            runStatus = context.getString(GetResourceByStatus.getWitStatus(status, context).statusText);
        }
        mHolder.mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m系统状态), color, runStatus, "")));
        try {
            // Only the exact witType "tl3a" takes the tl3a layout. Every other value, including
            // null, goes to the tl3h animation.
            if ("tl3a".equals(witType)) {
                setTl3aAnim(witStatusBean);
            } else {
                setTl3hAnim(witStatusBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the overview table. The test here is the reverse of showStatusAnim: only "tl3h" gets
     * the four-row tl3h table, and every other witType gets the tl3a table. An unrecognised type
     * therefore pairs a tl3a table with a tl3h animation. Exceptions from either builder are
     * printed, and the table keeps its previous rows.
     */
    @Override
    public void showOverviewData(WitOverviewBean witOverviewBean) {
        LogUtil.i("设置概览数据");
        try {
            if ("tl3h".equals(witType)) {
                setTl3hOverview(witOverviewBean);
            } else {
                setTl3aOverview(witOverviewBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Tag "0" draws the realtime power line chart from powerChartData. Tags "1" to "3" share one
     * energy bar builder that reads energyChartData, so their differences must already be in that
     * data. Any other tag is ignored.
     */
    @Override
    public void showPowerChartData(WitChartDataBean witChartBean, String tag) {
        LogUtil.i("设置实时功率图表");
        switch (tag) {
            case "0":
                //实时功率
                setWitLineChart(witChartBean);
                break;
            case "1":
            case "2":
            case "3":
                //日月年
                setEnergyBarChart(witChartBean);
                break;
        }
    }

    /**
     * Maps the selected tab to a chart. For tl3a the index is shifted by one, so tab 0 becomes
     * case 1 and tab 1 becomes case 2. For other types, tab 1 is case 1, tab 2 is case 2, and tab
     * 0 draws nothing here. In case 1, visibility is switched before drawing, so the visibility
     * check inside the setter already sees the chart that was just shown.
     */
    @Override
    public void showSocChartData(WitChartDataBean witChartBean) {
        int position = mHolder.tabHeadWit.getSelectedTabPosition();
        if ("tl3a".equals(witType)) {
            position += 1;
        }

        switch (position) {
            case 1:
                if ("1".equals(witChartBean.witSocChartData.getBatType())) {
                    mHolder.lineCSocChargeEnWit.setVisibility(View.GONE);
                    mHolder.lineCSocEnWit.setVisibility(View.VISIBLE);
                    setSocChartData(witChartBean);
                } else {
                    mHolder.lineCSocChargeEnWit.setVisibility(View.VISIBLE);
                    mHolder.lineCSocEnWit.setVisibility(View.GONE);
                    setChargeChartData(witChartBean);
                }
                break;
            case 2:
                setChargeBarData(witChartBean);
                break;
        }

    }

    /**
     * Draws a single SOC line from witSocChartData. The list is cast to ArrayList, so the bean
     * must return an ArrayList or a ClassCastException follows. titles has one element, so only
     * the first entry of each colour array is used and the legend loop runs once.
     */
    private void setSocChartData(WitChartDataBean witChartBean) {
        List<Entry> soclist = witChartBean.witSocChartData.getSoclist();
        List<ArrayList<Entry>> datas = new ArrayList<>();
        datas.add((ArrayList<Entry>) soclist);
        int[] chartColor = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        final List<String> xDatas = witChartBean.witSocChartData.getxDatas();
        // Turns an x-axis position into its label by truncating the float to an index into xDatas.
        // With 24 labels, 23.7 gives xDatas.get(23), while 24 or -1 give an empty label instead of
        // an index error.
        ValueFormatter xformatter = new ValueFormatter() {


            @Override
            public String getFormattedValue(float value) {
                if (value >= xDatas.size() || value < 0) {
                    return "";
                } else {
                    return xDatas.get((int) value);
                }
            }
        };
        // nowChart changes only when this chart is visible, so drawing into a hidden chart keeps
        // the previous current chart. xTitles and units below are overwritten either way.
        if (mHolder.lineCSocEnWit.getVisibility() == View.VISIBLE) {
            mHolder.nowChart = mHolder.lineCSocEnWit;
        }
        mHolder.xTitles = new ArrayList<>();
        mHolder.xTitles.add("soc");
        String[] titles = {"soc"};
        String[] units = {"%", "%", "%", "%", "%"};
        mHolder.units = Arrays.asList(units);
        // Rounds to one decimal before adding the unit: 56.78 gives round(567.8) = 568, then 56.8,
        // shown as "56.8%".
        ValueFormatter yformatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                value = Math.round(value * 10) / 10f;
                return value + "%";
            }
        };
        ChartUtils.initLineChart(context, mHolder.lineCSocEnWit, true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, "%",
                xformatter, yformatter, false);
        int[] cbStyleColor = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        // The series count 1 matches the single list in datas and the single title.
        ChartUtils.setLineChartData(context, mHolder.lineCSocEnWit, datas, chartColor, cbStyleColor, 1, R.color.highLightColor, titles);
        mHolder.witSocLenged.removeAllViews();

        // Builds one checkable legend per series. The checked state uses the chartColor entry and
        // the default state the cbStyleColor entry at the same index. Index i of chartColor,
        // cbStyleColor and titles must therefore describe the same series.
        for (int i = 0; i < titles.length; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(titles[i]);
            GradientDrawable cbSelectBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(chartColor[i])
                    .setSize(3, 3).create();

            GradientDrawable cbCheckBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(cbStyleColor[i])
                    .setSize(3, 3).create();

            StateListDrawable cbStyle = new StateListDrawable();
            cbStyle.addState(new int[]{android.R.attr.state_checked}, cbSelectBg);
            cbStyle.addState(new int[]{}, cbCheckBg);
            legend.setCbstyle(cbStyle);
            // Toggling a legend shows or hides the dataset at the legend's position. Datasets were
            // added in titles order, so pos i maps to titles[i]. Nothing happens while the chart
            // has no data.
            legend.setLisener((pos, isCheck) -> {
                LineData lineData = mHolder.lineCSocEnWit.getLineData();
                if (lineData != null) {
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(pos);
                    iLineDataSet.setVisible(isCheck);
                    mHolder.lineCSocEnWit.invalidate();
                }
            });
            mHolder.witSocLenged.addView(legend);
        }
    }

    /**
     * Draws charge and discharge power as two lines on lineCSocChargeEnWit, in that order,
     * matching the two titles and the first two colours. Both lists are cast to ArrayList, like
     * the SOC list.
     */
    private void setChargeChartData(WitChartDataBean witChartBean) {
        List<Entry> cdlist = witChartBean.witSocChartData.getEcharge1Todaylist();
        List<Entry> fdList = witChartBean.witSocChartData.getEdischarge1Todaylist();
        List<ArrayList<Entry>> datas = new ArrayList<>();
        datas.add((ArrayList<Entry>) cdlist);
        datas.add((ArrayList<Entry>) fdList);
        int[] chartColor = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        final List<String> xDatas = witChartBean.witSocChartData.getxDatas();
        ValueFormatter xformatter = new ValueFormatter() {


            @Override
            public String getFormattedValue(float value) {
                if (value >= xDatas.size() || value < 0) {
                    return "";
                } else {
                    return xDatas.get((int) value);
                }
            }
        };
        ValueFormatter yformatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Same one-decimal rounding as the SOC axis, labelled in W: 1234.56 becomes
                // 1234.6W.
                value = Math.round(value * 10) / 10f;
                return value + "W";
            }
        };
        ChartUtils.initLineChart(context, mHolder.lineCSocChargeEnWit, true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, "W",
                xformatter, yformatter, false);
        int[] cbStyleColor = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        String[] titles = {context.getString(R.string.m265充电功率), context.getString(R.string.m266放电功率)};

        if (mHolder.lineCSocChargeEnWit.getVisibility() == View.VISIBLE) {
            mHolder.nowChart = mHolder.lineCSocChargeEnWit;
        }
        // xTitles and units now describe the two power series, replacing whatever the last chart
        // setter left.
        mHolder.xTitles = Arrays.asList(titles);
        String[] units = {"W", "W"};
        mHolder.units = Arrays.asList(units);
        ChartUtils.setLineChartData(context, mHolder.lineCSocChargeEnWit, datas, chartColor, cbStyleColor, 2, R.color.highLightColor, titles);
        // This method and setChargeBarData both rebuild their legends in witBatlenged, so the one
        // that ran last owns that legend row and its listeners.
        mHolder.witBatlenged.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(titles[i]);
            GradientDrawable cbSelectBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(chartColor[i])
                    .setSize(3, 3).create();

            GradientDrawable cbCheckBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(cbStyleColor[i])
                    .setSize(3, 3).create();

            StateListDrawable cbStyle = new StateListDrawable();
            cbStyle.addState(new int[]{android.R.attr.state_checked}, cbSelectBg);
            cbStyle.addState(new int[]{}, cbCheckBg);
            legend.setCbstyle(cbStyle);
            legend.setLisener((pos, isCheck) -> {
                LineData lineData = mHolder.lineCSocChargeEnWit.getLineData();
                if (lineData != null) {
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(pos);
                    iLineDataSet.setVisible(isCheck);
                    mHolder.lineCSocChargeEnWit.invalidate();
                }
            });
            mHolder.witBatlenged.addView(legend);
        }
    }

    /**
     * Draws charged and discharged energy as grouped bars. Bar x labels come from cdsTitle through
     * the holder's initSocBarChart, which runs before any data is set. The chart's built-in legend
     * is disabled, and the ChartLegend row built below serves instead.
     */
    private void setChargeBarData(WitChartDataBean witChartBean) {
        List<BarEntry> cd_chargeList = witChartBean.witSocChartData.getCd_chargeList();
        List<BarEntry> cd_disChargeList = witChartBean.witSocChartData.getCd_disChargeList();

        List<String> cdsTitle = witChartBean.witSocChartData.getCdsTitle();
        mHolder.initSocBarChart(cdsTitle);
        mHolder.barCBatEnWit.getLegend().setEnabled(false);
        List<List<BarEntry>> barDatas = new ArrayList<>();
        barDatas.add(cd_chargeList);
        barDatas.add(cd_disChargeList);
        String[] titles = {context.getString(R.string.m1261Charged), context.getString(R.string.m1260Discharged)};

        if (mHolder.barCBatEnWit.getVisibility() == View.VISIBLE) {
            mHolder.nowChart = mHolder.barCBatEnWit;
        }
        mHolder.xTitles = Arrays.asList(titles);
        String[] units = {"kWh", "kWh"};
        mHolder.units = Arrays.asList(units);
        int[] chartColor = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        // chartColor is passed for both colour arguments, so the bars use one colour set, while
        // the legend dots still use cbStyleColor for their unchecked state.
        SmartHomeUtil.setManyBarChartData(context, mHolder.barCBatEnWit, barDatas, chartColor, chartColor, 2, titles);
        int[] cbStyleColor = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        mHolder.witBatlenged.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(titles[i]);
            GradientDrawable cbSelectBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(chartColor[i])
                    .setSize(3, 3).create();

            GradientDrawable cbCheckBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(cbStyleColor[i])
                    .setSize(3, 3).create();

            StateListDrawable cbStyle = new StateListDrawable();
            cbStyle.addState(new int[]{android.R.attr.state_checked}, cbSelectBg);
            cbStyle.addState(new int[]{}, cbCheckBg);
            legend.setCbstyle(cbStyle);
            legend.setLisener((pos, isCheck) -> {
                BarData barData = mHolder.barCBatEnWit.getBarData();
                if (barData != null) {
                    // Indexes the bar datasets by legend position; the charged list was added
                    // first and the discharged list second.
                    IBarDataSet iBarDataSet = barData.getDataSetByIndex(pos);
                    iBarDataSet.setVisible(isCheck);
                    mHolder.barCBatEnWit.invalidate();
                }
            });
            mHolder.witBatlenged.addView(legend);
        }
    }


    /**
     * Realtime power line chart with five series in the order ppvList, elocalLoadList, pselfList,
     * pacToGridList, pacToUserList. The same order is used for titles and both colour arrays, and
     * the legend index relies on it. Before charting, it refreshes the two summary panels from
     * strings in powerChartData.
     */
    private void setWitLineChart(WitChartDataBean witChartBean) {
        mHolder.setLineCEnMixUnit("W");
        WitChartDataBean.WitPowerChartData powerChartData = witChartBean.powerChartData;
        List<Entry> ppvList = powerChartData.getPpvList();
        List<Entry> elocalLoadList = powerChartData.getElocalLoadList();
        List<Entry> pacToUserList = powerChartData.getPacToUserList();
        powerChartData.getBatPowerList();
        List<Entry> pacToGridList = powerChartData.getPacToGridList();
        List<Entry> pselfList = powerChartData.getPselfList();
        List<ArrayList<Entry>> datas = new ArrayList<>();
        datas.add((ArrayList<Entry>) ppvList);
        datas.add((ArrayList<Entry>) elocalLoadList);
        datas.add((ArrayList<Entry>) pselfList);
        datas.add((ArrayList<Entry>) pacToGridList);
        datas.add((ArrayList<Entry>) pacToUserList);

        String eCharge = powerChartData.geteCharge();
        String eChargeToday1 = powerChartData.geteChargeToday1();
        String eAcCharge = powerChartData.geteAcCharge();
        // Argument mapping: eCharge is shown as the panel total, eChargeToday1 as the first share
        // and eAcCharge as the second share.
        updatePpvViews(eCharge, eChargeToday1, eAcCharge);
        String elocalLoad = powerChartData.getElocalLoad();
        String eChargeToday2 = powerChartData.geteChargeToday2();
        String etouser = powerChartData.getEtouser();
        // Likewise, elocalLoad is the load panel total, eChargeToday2 its first share and etouser
        // its second share.
        updateSelfViews(elocalLoad, eChargeToday2, etouser);
        final List<String> xDatas = powerChartData.getxDatas();
        ValueFormatter xformatter = new ValueFormatter() {


            @Override
            public String getFormattedValue(float value) {
                if (value >= xDatas.size() || value < 0) {
                    return "";
                } else {
                    return xDatas.get((int) value);
                }
            }
        };
        // Y labels use two decimals through MyUtils.roundDouble2String, where the other charts in
        // this class round to one decimal.
        ValueFormatter yformatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return MyUtils.roundDouble2String(value, 2) + "kW";
            }
        };
        ChartUtils.initLineChart(context, mHolder.lineChartWit, true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, "kW",
                xformatter, yformatter, false);

        int[] chartColor = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        int[] cbStyleColor = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        String[] titles = {context.getString(R.string.m592_s), context.getString(R.string.m62), context.getString(R.string.m216自发自用), context.getString(R.string.m1262馈回电网过去式), context.getString(R.string.m263电网取电_ios)};
        if (mHolder.lineChartWit.getVisibility() == View.VISIBLE) {
            mHolder.nowChart = mHolder.lineChartWit;
        }
        mHolder.xTitles = Arrays.asList(titles);
        String[] units = {"kW", "kW", "kW", "kW", "kW"};
        mHolder.units = Arrays.asList(units);
        // The series count 5 matches the five lists in datas and the five titles.
        ChartUtils.setLineChartData(context, mHolder.lineChartWit, datas, chartColor, cbStyleColor, 5, R.color.highLightColor, titles);
        // witLenged is shared with setEnergyBarChart, so moving between the power tab and the
        // energy tabs rebuilds this row for the chart just drawn.
        mHolder.witLenged.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(titles[i]);
            GradientDrawable cbSelectBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(chartColor[i])
                    .setSize(3, 3).create();

            GradientDrawable cbCheckBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(cbStyleColor[i])
                    .setSize(3, 3).create();

            StateListDrawable cbStyle = new StateListDrawable();
            cbStyle.addState(new int[]{android.R.attr.state_checked}, cbSelectBg);
            cbStyle.addState(new int[]{}, cbCheckBg);
            legend.setCbstyle(cbStyle);
            legend.setLisener((pos, isCheck) -> {
                LineData lineData = mHolder.lineChartWit.getLineData();
                if (lineData != null) {
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(pos);
                    iLineDataSet.setVisible(isCheck);
                    mHolder.lineChartWit.invalidate();
                }
            });
            mHolder.witLenged.addView(legend);
        }


    }

    /**
     * Energy bars for tags "1" to "3", with the same five series order as the power chart. Values
     * are labelled in kWh and rounded to one decimal: 3.46 gives round(34.6) = 35, then 3.5kWh.
     */
    private void setEnergyBarChart(WitChartDataBean witChartBean) {
        WitChartDataBean.WitEnergyChartData energyChartData = witChartBean.energyChartData;
        List<BarEntry> ppvList = energyChartData.getPpvList();
        List<BarEntry> elocalLoadList = energyChartData.getElocalLoadList();
        List<BarEntry> pselfList = energyChartData.getPselfList();
        List<BarEntry> pacToGridList = energyChartData.getPacToGridList();
        List<BarEntry> pacToUserList = energyChartData.getPacToUserList();
        List<List<BarEntry>> barDatas = new ArrayList<>();
        barDatas.add(ppvList);
        barDatas.add(elocalLoadList);
        barDatas.add(pselfList);
        barDatas.add(pacToGridList);
        barDatas.add(pacToUserList);
        String[] titles = {context.getString(R.string.m592_s), context.getString(R.string.m62), context.getString(R.string.m216自发自用), context.getString(R.string.m1262馈回电网过去式), context.getString(R.string.m263电网取电_ios)};

        final List<String> xDatas = energyChartData.getxDatas();
        ValueFormatter xformatter2 = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= xDatas.size() || value < 0) {
                    return "";
                } else {
                    return xDatas.get((int) value);
                }
            }
        };
        ValueFormatter yformatter2 = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                value = Math.round(value * 10) / 10f;
                return value + "kWh";
            }
        };
        // The bar chart is configured with its formatters before setManyBarChartData fills it
        // below.
        ChartUtils.initBarChart(context, mHolder.barChartWit, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                R.color.highLightColor, "kWh", xformatter2, yformatter2, false, false);


        if (mHolder.barChartWit.getVisibility() == View.VISIBLE) {
            mHolder.nowChart = mHolder.barChartWit;
        }
        mHolder.xTitles = Arrays.asList(titles);
        String[] units = {"kWh", "kWh", "kWh", "kWh", "kWh"};
        mHolder.units = Arrays.asList(units);
        int[] chartColor = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        int[] cbStyleColor = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55, R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        // The series count 5 matches the five lists added to barDatas.
        SmartHomeUtil.setManyBarChartData(context, mHolder.barChartWit, barDatas, chartColor, chartColor, 5, titles);

        mHolder.witLenged.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(titles[i]);
            GradientDrawable cbSelectBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(chartColor[i])
                    .setSize(3, 3).create();

            GradientDrawable cbCheckBg = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(cbStyleColor[i])
                    .setSize(3, 3).create();

            StateListDrawable cbStyle = new StateListDrawable();
            cbStyle.addState(new int[]{android.R.attr.state_checked}, cbSelectBg);
            cbStyle.addState(new int[]{}, cbCheckBg);
            legend.setCbstyle(cbStyle);
            legend.setLisener((pos, isCheck) -> {
                BarData barData = mHolder.barChartWit.getBarData();
                if (barData != null) {
                    IBarDataSet iBarDataSet = barData.getDataSetByIndex(pos);
                    iBarDataSet.setVisible(isCheck);
                    mHolder.barChartWit.invalidate();
                }
            });
            mHolder.witLenged.addView(legend);
        }
    }


    /**
     * Fills the PV summary panel. All three strings are parsed first, so each must be numeric, or
     * a NumberFormatException leaves the whole panel unchanged. The first share's percent comes
     * from ValueUtils.mathPercent(total, share), and the second percent is 100 minus that value,
     * formatted to two decimals.
     */
    public void updatePpvViews(String totalPPV, String selfConsumption, String gridGeneration) {
        float selfConsumptionFloat = Float.parseFloat(selfConsumption);
        float totalPPVFloat = Float.parseFloat(totalPPV);
        Float.parseFloat(gridGeneration);

        // 更新文本信息
        if (!TextUtils.isEmpty(totalPPV)) {
            mHolder.tvOverviewPpvWit.setText(totalPPV + "kWh");
        }
        if (!TextUtils.isEmpty(selfConsumption)) {
            mHolder.tvSelfValue.setText(selfConsumption + "kWh");
        }
        if (!TextUtils.isEmpty(gridGeneration)) {
            mHolder.tvExportGridWit.setText(gridGeneration + "kWh");
        }

        // 计算百分比
        float selfConsumptionPer = ValueUtils.mathPercent(totalPPVFloat, selfConsumptionFloat);
        String selfConsumptionPerStr = selfConsumptionPer + "%";
        double gridGenerationPer = 100 - selfConsumptionPer;
        String gridGenerationPerStr = MyUtils.double2String((float)gridGenerationPer, 2)  + "%";

        // 如果总功率为0
        if (totalPPVFloat == 0) {
            mHolder.tvPpvOverviewWit.setText("0%");
            mHolder.tvExportGridPerWit.setText("0%");
            mHolder.pbPpvwit.setProgress(0);
            mHolder.pbPpvwit.setSecondaryProgress(0);
        } else {
            mHolder.tvPpvOverviewWit.setText(selfConsumptionPerStr);
            mHolder.tvExportGridPerWit.setText(gridGenerationPerStr);

            // 设置进度条
            mHolder.pbPpvwit.setProgress(mHolder.pbPpvwit.getMax());
            // The primary layer is filled to max, and the secondary layer marks the first share's
            // part of the total. Share "3", total "12" and max 100 give round(3 / 12 × 100) = 25.
            mHolder.pbPpvwit.setSecondaryProgress(Math.round(Float.parseFloat(selfConsumption) / totalPPVFloat * (float) mHolder.pbPpvwit.getMax()));
        }
    }

    /**
     * Same layout for the load panel. The load total is the divisor, the first share gets
     * mathPercent(load, share), and the second share gets 100 minus that. A zero load sets both
     * texts to "0%" and both progress layers to 0. All three inputs must parse as floats.
     */
    public void updateSelfViews(String loadPower, String gridGeneration, String totalPPV) {
        float loadPowerFloat = Float.parseFloat(loadPower);
        float gridGenerationFloat = Float.parseFloat(gridGeneration);
        Float.parseFloat(totalPPV);

        if (!TextUtils.isEmpty(loadPower)) {
            mHolder.tvLoadValueWit.setText(loadPower + "kWh");
        }
        if (!TextUtils.isEmpty(gridGeneration)) {
            mHolder.tvSelf1EnWit.setText(gridGeneration + "kWh");
        }
        if (!TextUtils.isEmpty(totalPPV)) {
            mHolder.tvSelf2EnWix.setText(totalPPV + "kWh");
        }


        // 计算百分比
        float selfConsumptionPer = ValueUtils.mathPercent(loadPowerFloat, gridGenerationFloat);
        String selfConsumptionPerStr = selfConsumptionPer + "%";
        double gridGenerationPer = 100 - selfConsumptionPer;
        String gridGenerationPerStr = MyUtils.double2String((float)gridGenerationPer, 2)  + "%";

        if (loadPowerFloat == 0) {
            mHolder.tvSelf1PerEnWit.setText("0%");
            mHolder.tvSelf2PerEnWix.setText("0%");
            mHolder.pbLoadWit.setProgress(0);
            mHolder.pbLoadWit.setSecondaryProgress(0);
        } else {
            mHolder.tvSelf1PerEnWit.setText(selfConsumptionPerStr);
            mHolder.tvSelf2PerEnWix.setText(gridGenerationPerStr);

            // 设置进度条
            mHolder.pbLoadWit.setProgress(mHolder.pbLoadWit.getMax());
            // Share "1.5", load "6" and max 100 give round(1.5 / 6 × 100) = 25 for the secondary
            // layer.
            mHolder.pbLoadWit.setSecondaryProgress(Math.round(Float.parseFloat(gridGeneration) / loadPowerFloat * mHolder.pbLoadWit.getMax()));
        }
    }


    /**
     * Drives the tl3a diagram. PV views are hidden only when getUwLoadPvInverter returns exactly
     * "0"; "0.0" still shows them with flows running. The battery flow follows the sign of
     * batPower. Above zero, it shows the discharge label and one direction. Below zero, it shows
     * the charge label with the absolute value and the opposite direction. At exactly zero, it
     * shows the charge label with the flow stopped. For example, "-1.5" gives the charge label
     * with ":1.5" plus the unit.
     */
    public void setTl3aAnim(WitStatusBean witStatusBean) {
        String ppvValue = witStatusBean.getUwLoadPvInverter();
        String unit = witStatusBean.getUnit();
        if ("0".equals(ppvValue)) {
            mHolder.vPlaceholder2.setVisibility(View.GONE);
            mHolder.ivTl3a2.setVisibility(View.GONE);
            mHolder.divTl3a2.setVisibility(View.GONE);
            mHolder.divTl3aPpv.setVisibility(View.GONE);
            mHolder.ivPpvTl3a.setVisibility(View.GONE);
        } else {
            mHolder.vPlaceholder2.setVisibility(View.VISIBLE);
            mHolder.ivTl3a2.setVisibility(View.VISIBLE);
            mHolder.divTl3a2.setVisibility(View.VISIBLE);
            mHolder.divTl3aPpv.setVisibility(View.VISIBLE);
            mHolder.ivPpvTl3a.setVisibility(View.VISIBLE);
            setLeftFlow(mHolder.divTl3a2);
            setLeftFlow(mHolder.divTl3aPpv);
        }

        float batPower = Float.parseFloat(witStatusBean.getBatPower());
        float absBatPower = Math.abs(batPower);
        String content;
        if (batPower > 0) {
            content = context.getString(R.string.m266放电功率) + ":" + absBatPower + unit;
            setBottomFlow(mHolder.divBatTl3a);
        } else if (batPower == 0) {
            content = context.getString(R.string.m265充电功率) + ":" + absBatPower + unit;
            stopAnim(mHolder.divBatTl3a);
        } else {
            content = context.getString(R.string.m265充电功率) + ":" + absBatPower + unit;
            setTopFlow(mHolder.divBatTl3a);
        }
        mHolder.tvTl3aDischarge.setText(content);
        String soc = witStatusBean.getSOC();
        float socValue = Float.parseFloat(soc);
        content = context.getString(R.string.storage_percent2) + ":" + soc + "%";
        mHolder.tvTl3aSoc.setText(content);
        // The battery view takes the float SOC, and the progress bar takes it rounded: 57.6
        // becomes 58.
        mHolder.bvTl3aBat.setProgress(socValue);
        mHolder.pbTl3aBat.setProgress(Math.round(socValue));

        String pacToUser = witStatusBean.getPactouser();
        float pacToUserValue = Float.parseFloat(pacToUser);
        String pacToGrid = witStatusBean.getPactogrid();
        float pacToGridValue = Float.parseFloat(pacToGrid);
        // Import is checked first. A positive pactouser sets the grid flows one way even if
        // pactogrid is also positive. A positive pactogrid reverses the flows only when pactouser
        // is not positive. When neither is positive, the flows stop and the feed-in label shows
        // pactogrid unchanged.
        if (pacToUserValue > 0) {
            content = context.getString(R.string.m261取电功率) + ":" + pacToUser + unit;
            setBottomFlow(mHolder.divTl3aGridOther1);
            setBottomFlow(mHolder.divTl3aGridOther2);
            setBottomFlow(mHolder.divTl3aGridOther3);
        } else if (pacToGridValue > 0) {
            content = context.getString(R.string.m262馈电功率) + ":" + pacToGrid + unit;
            setTopFlow(mHolder.divTl3aGridOther1);
            setTopFlow(mHolder.divTl3aGridOther2);
            setTopFlow(mHolder.divTl3aGridOther3);
        } else {
            content = context.getString(R.string.m262馈电功率) + ":" + pacToGrid + unit;
            stopAnim(mHolder.divTl3aGridOther1);
            stopAnim(mHolder.divTl3aGridOther2);
            stopAnim(mHolder.divTl3aGridOther3);
        }
        mHolder.tvTl3aGrid.setText(content);


        float loadPower = Float.parseFloat(witStatusBean.getpLocalLoad());
        // The load flow runs only for a positive local load; zero or a negative value stops it.
        if (loadPower > 0) {
            setRightFlow(mHolder.divLoadTl3a);
        } else {
            stopAnim(mHolder.divLoadTl3a);
        }
        // The format string is the resource text followed by ":%s", filled with the PV value and
        // the unit.
        content = String.format(context.getString(R.string.m光伏逆变器功率) + ":%s", witStatusBean.getPpv() + unit);
        mHolder.tvPPVInvTl3a.setText(content);

        content = String.format(context.getString(R.string.m负载功率) + ":%s", witStatusBean.getpLocalLoad() + unit);
        mHolder.tvLoadPowerTl3a.setText(content);
        String gridStatus = ValueUtils.getGridStatus(context, witStatusBean.getOffgridStatus());
        String batStatus = ValueUtils.getBatStatus(context, witStatusBean.getBatStatus());
        // Grid and battery status texts are shown only when this test on the lost text passes;
        // otherwise both labels read "-".
        if (!"true".contains(witStatusBean.getLost())) {
            mHolder.tv_tl3a_grid_status.setText(gridStatus);
            mHolder.tv_tl3_bat_status.setText(batStatus);

        } else {
            mHolder.tv_tl3a_grid_status.setText("-");
            mHolder.tv_tl3_bat_status.setText("-");

        }

    }

    /**
     * Drives the tl3h diagram. The device icon depends on whether the numeric dtc passes
     * WitConfigUtils.isWit5608, and an empty dtc skips that parse. Then the lost text decides the
     * ring image and whether mLottSysMix runs; here it is tested by exact equality with "true",
     * unlike the contains test in showStatusAnim. If the text is not "true", the status code
     * decides instead.
     */
    public void setTl3hAnim(WitStatusBean witStatusBean) throws Exception {
        if (!TextUtils.isEmpty(device.getDtc()) && WitConfigUtils.isWit5608(Integer.parseInt(device.getDtc()))) {
            mHolder.mIvSysMixIcon.setImageResource(R.drawable.ic_cabinet_integrated);
        } else {
            mHolder.mIvSysMixIcon.setImageResource(R.drawable.wit_tl3);
        }
        String isLost = witStatusBean.getLost();
        int status = Integer.parseInt(witStatusBean.getStatus());
        if ("true".equals(isLost)) {
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            mHolder.setImage(R.drawable.plant_offline, mHolder.mIvSysMixIconCircle);
        } else {
            // Statuses 0, 1, 2 and 4 resume the animation with the running image. Status 3 pauses
            // it with the error image. Any other code is shown like an offline device.
            if (status == 0 || status == 1 || status == 2) {
                MyUtils.showAllView(mHolder.mLottSysMix);
                mHolder.mLottSysMix.resumeAnimation();
                mHolder.setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);
            } else if (status == 3) {
                mHolder.mLottSysMix.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
                mHolder.setImage(R.drawable.plant_error, mHolder.mIvSysMixIconCircle);
            } else if (status == 4) {
                MyUtils.showAllView(mHolder.mLottSysMix);
                mHolder.mLottSysMix.resumeAnimation();
                mHolder.setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);
            } else {
                mHolder.mLottSysMix.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
                mHolder.setImage(R.drawable.plant_offline, mHolder.mIvSysMixIconCircle);
            }
        }

        String ppv = witStatusBean.getPpv();
        float ppvFloat = Float.parseFloat(ppv);
        // The PV flow starts at 0.1 or above, so a reading such as 0.05 counts as no PV.
        if (ppvFloat >= 0.1f) {
            mHolder.animMixPpv();
        } else {
            mHolder.animMixNoPpv();
        }
        mHolder.mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.fragment1_ppv), mMixColors[0], ppv + "", "kW")));
        // MyUtils.getIntString formats the SOC text, while the battery view takes the float SOC
        // and the ring takes its rounded value.
        mHolder.mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.重复22), mMixColors[0], "" + MyUtils.getIntString(witStatusBean.getSOC()), "%")));
        float socValue = Float.parseFloat(witStatusBean.getSOC());
        mHolder.mBvSysMixBat.setProgress(socValue);
        mHolder.mRpBarSysMixCircle.setProgress(Math.round(socValue));
        String batPower = witStatusBean.getBatPower();
        float batPowerFloat = Float.parseFloat(batPower);
        // A positive batPower runs the discharge animation and shows the value as given. Zero or a
        // negative value shows the charge label with the absolute value, and the charge animation
        // runs only for a strictly negative value: "-2.3" shows 2.3 kW with animMixCharge.
        if (batPowerFloat > 0) {
            mHolder.mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m266放电功率), mMixColors[0], batPower + "", "kW")));
            mHolder.animMixDisCharge();
        } else {
            if (batPowerFloat < 0) {
                mHolder.animMixCharge();
            } else {
                mHolder.animMixNoCharge();
            }
            mHolder.mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m265充电功率), mMixColors[0], String.valueOf(Math.abs(batPowerFloat)), "kW")));
        }

        String pacToGrid = witStatusBean.getPactogrid();
        String pacToUser = witStatusBean.getPactouser();
        float pacToGridFloat = Float.parseFloat(pacToGrid);
        float pacToUserFloat = Float.parseFloat(pacToUser);
        int resID = R.drawable.plant_grid;
        String content;
        // Export is checked before import, the reverse of the tl3a order. When neither is
        // positive, the text shows "0.0" and the grid icon switches to the offline drawable that
        // Glide loads below.
        if (pacToGridFloat > 0) {
            mHolder.animMixPacToGrid();
            content = context.getString(R.string.m1262馈回电网过去式);
            mHolder.mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(content, mMixColors[0], pacToGrid + "", "kW")));
        } else if (pacToUserFloat > 0) {
            mHolder.animMixGridToPac();
            content = context.getString(R.string.m261取电功率);
            mHolder.mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(content, mMixColors[0], pacToUser + "", "kW")));

        } else {
            mHolder.animMixNoGrid();
            content = context.getString(R.string.m1262馈回电网过去式);
            mHolder.mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(content, mMixColors[0], "0.0", "kW")));

            resID = R.drawable.plant_grid_offline;
        }

        // The context is cast to Activity, so this path needs the callback to be built with an
        // Activity. Otherwise the cast throws, the remaining updates are skipped, and
        // showStatusAnim prints the exception.
        GlideUtils.getInstance().showImageAct((Activity) context, resID, resID,
                resID, mHolder.mIvSysAmterGrid);

        String localLoad = witStatusBean.getpLocalLoad();
        if (Float.parseFloat(localLoad) > 0) {
            mHolder.animMixUserLoad();
        } else {
            mHolder.animMixNoLoad();
        }
        mHolder.mTvSysMixHome.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m211用电功率), mMixColors[0], localLoad + "", "kW")));
        // Status texts come from ValueUtils only when this test on the lost text passes; otherwise
        // each label shows its title followed by ":-".
        if (!"true".contains(isLost)) {

            String gridStatus = ValueUtils.getGridStatus(context, witStatusBean.getOffgridStatus());
            mHolder.tv_tl3h_grid_status.setText(gridStatus);
            String batStatus = ValueUtils.getBatStatus(context, witStatusBean.getBatStatus());
            mHolder.tv_tl3h_bat_status.setText(batStatus);
        } else {
            String gridStatus = context.getString(R.string.connected_off_grid_state) + ":-";
            mHolder.tv_tl3h_grid_status.setText(gridStatus);
            String batStatus = context.getString(R.string.bat_status) + ":-";
            mHolder.tv_tl3h_bat_status.setText(batStatus);

        }

    }


    /**
     * Rebuilds the tl3a overview from a header row (today/total in kWh) and three rows whose
     * content is "today/total", such as "1.2/350.0". A null bean leaves the adapter untouched;
     * otherwise the full list goes to mV3OverviewAdapter.replaceData.
     */
    public void setTl3aOverview(WitOverviewBean witOverviewBean) {
        if (witOverviewBean != null) {
            List<String> contentList = new ArrayList<>();
            contentList.add(witOverviewBean.getEdischarge1Today() + "/" + witOverviewBean.getEdischarge1Total());
            contentList.add(witOverviewBean.getEchargeToday() + "/" + witOverviewBean.getEchargeTotal());
            contentList.add(witOverviewBean.getElocalLoadToday() + "/" + witOverviewBean.getElocalLoadTotal());

            List<String> titles = new ArrayList<>();
            titles.add(context.getString(R.string.m177电池放电));
            titles.add(context.getString(R.string.m1261Charged));
            titles.add(context.getString(R.string.m62));

            List<StorageOverviewBean> mData = new ArrayList<>();
            StorageOverviewBean overviewBean = new StorageOverviewBean();
            overviewBean.setColorId(R.color.note_bg_white);
            overviewBean.setTitle(context.getString(R.string.m58));
            overviewBean.setContent(String.format("%s/%s(kWh)", context.getString(R.string.m63), context.getString(R.string.m64)));
            mData.add(overviewBean);
            // Rows pair titles and contents by index, and this check guards that pairing. With the
            // lists built above the sizes match, so every row is added.
            if (titles.size() == contentList.size()) {
                for (int i = 0; i < titles.size(); i++) {
                    StorageOverviewBean overviewBean2 = new StorageOverviewBean();
                    overviewBean2.setColorId(R.color.content_bg_white);
                    overviewBean2.setTitle(titles.get(i));
                    overviewBean2.setContent(contentList.get(i));
                    mData.add(overviewBean2);
                }
            }
            mHolder.mV3OverviewAdapter.replaceData(mData);
        }
    }

    /**
     * Same table for tl3h, with PV, discharge, export and load rows. Runtime errors reach the
     * catch in showOverviewData.
     */
    public void setTl3hOverview(WitOverviewBean witOverviewBean) throws Exception {
        if (witOverviewBean != null) {
            List<String> contentList = new ArrayList<>();
            contentList.add(witOverviewBean.getEpvToday() + "/" + witOverviewBean.getEpvTotal());
            contentList.add(witOverviewBean.getEdischarge1Today() + "/" + witOverviewBean.getEdischarge1Total());
            contentList.add(witOverviewBean.getEtoGridToday() + "/" + witOverviewBean.getEtogridTotal());
            contentList.add(witOverviewBean.getElocalLoadToday() + "/" + witOverviewBean.getElocalLoadTotal());

            List<String> titles = new ArrayList<>();
            titles.add(context.getString(R.string.m59));
            titles.add(context.getString(R.string.m177电池放电));
            titles.add(context.getString(R.string.m217馈回电网_ios));
            titles.add(context.getString(R.string.m62));

            List<StorageOverviewBean> mData = new ArrayList<>();
            StorageOverviewBean overviewBean = new StorageOverviewBean();
            overviewBean.setColorId(R.color.note_bg_white);
            overviewBean.setTitle(context.getString(R.string.m58));
            overviewBean.setContent(String.format("%s/%s(kWh)", context.getString(R.string.m63), context.getString(R.string.m64)));
            mData.add(overviewBean);
            if (titles.size() == contentList.size()) {
                for (int i = 0; i < titles.size(); i++) {
                    StorageOverviewBean overviewBean2 = new StorageOverviewBean();
                    overviewBean2.setColorId(R.color.content_bg_white);
                    overviewBean2.setTitle(titles.get(i));
                    overviewBean2.setContent(contentList.get(i));
                    mData.add(overviewBean2);
                }
            }
            mHolder.mV3OverviewAdapter.replaceData(mData);
        }
    }

    /**
     * Each flow helper sets a direction code, sets type 2 and then starts the view. The four
     * helpers differ only in the direction code (3, 1, 4 and 2), so a new direction should keep
     * the same setDirection, setType, start order.
     */
    public void setLeftFlow(DirectionAnimView animView) {
        animView.setDirection(3);
        animView.setType(2);
        animView.startAnimation();
    }

    public void setRightFlow(DirectionAnimView animView) {
        animView.setDirection(1);
        animView.setType(2);
        animView.startAnimation();
    }

    public void setBottomFlow(DirectionAnimView animView) {
        animView.setDirection(4);
        animView.setType(2);
        animView.startAnimation();
    }

    public void setTopFlow(DirectionAnimView animView) {
        animView.setDirection(2);
        animView.setType(2);
        animView.startAnimation();
    }

    /**
     * Stopping sets type 1 before stopAnimation, the counterpart of the type 2 set by every start
     * helper.
     */
    public void stopAnim(DirectionAnimView animView) {
        animView.setType(1);
        animView.stopAnimation();
    }


}
