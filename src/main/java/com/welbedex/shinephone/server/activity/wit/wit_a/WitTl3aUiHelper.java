/*
 * Fills a device card and its energy charts from status, overview and chart-data beans, keeping no
 * state of its own between calls. applyStatus turns parsed power readings into labels, battery
 * progress and the direction of animated flow lines. applyOverview builds a header row plus
 * today/total rows for a list adapter. applyBatChart chooses the SOC line, charge/discharge line
 * or bar chart by tab and battery type, and records in a caller-owned ChartState which chart is
 * showing with its series titles and units. Each chart gets a FlexboxLayout legend whose
 * checkboxes show or hide matching data sets.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.flexbox.FlexboxLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ItemFragment1v3EnergyWitBinding;
import com.welbedex.shinephone.databinding.ItemFragment1v3WitTl3aBinding;
import com.welbedex.shinephone.server.activity.wit.WitDualLoadHelper;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.ChartLegend;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public final class WitTl3aUiHelper {

    private WitTl3aUiHelper() {
    }

    /**
     * Does nothing if any argument is null, leaving the views as they were. Each animated line is
     * either started with a direction or stopped on every call, so repeated refreshes never leave
     * a stale flow running.
     */
    public static void applyStatus(Context context, ItemFragment1v3WitTl3aBinding binding, WitStatusBean witStatusBean) {
        if (context == null || binding == null || witStatusBean == null) {
            return;
        }
        String uwLoadPvInv = witStatusBean.getUwLoadPvInverter();
        String powerUnit = witStatusBean.getUnit();
        // uwLoadPvInverter 为 "0" 时隐藏光伏逆变器相关视图，否则显示并启动向左流动动画
        if ("0".equals(uwLoadPvInv)) {
            binding.vPlaceholder2.setVisibility(View.GONE);
            binding.ivTl3a2.setVisibility(View.GONE);
            binding.divTl3a2.setVisibility(View.GONE);
            binding.divTl3aPpv.setVisibility(View.GONE);
            binding.ivPpvTl3a.setVisibility(View.GONE);
        } else {
            binding.vPlaceholder2.setVisibility(View.VISIBLE);
            binding.ivTl3a2.setVisibility(View.VISIBLE);
            binding.divTl3a2.setVisibility(View.VISIBLE);
            binding.divTl3aPpv.setVisibility(View.VISIBLE);
            binding.ivPpvTl3a.setVisibility(View.VISIBLE);
            // Both PV lines get the same flow here; when hidden they are only set to GONE and are
            // not stopped.
            setLeftFlow(binding.divTl3a2);
            setLeftFlow(binding.divTl3aPpv);
        }
        // batPower 正值为放电（向下流动），负值为充电（向上流动），0 时停止动画
        float pPAccharging = (float) WitDualLoadHelper.parsePower(witStatusBean.getBatPower());
        // Only the magnitude is shown, and the sign picks the label. If the parsed value is -150,
        // the text uses the charge-power string with 150.0 and the top flow. A zero value still
        // shows the charge label, with 0.0.
        float pPaccharging2wx = Math.abs(pPAccharging);
        String batPowerTxt;
        if (pPAccharging > 0.0f) {
            batPowerTxt = context.getString(R.string.m266放电功率) + ":" + pPaccharging2wx + powerUnit;
            setBottomFlow(binding.divBatTl3a);
        } else if (pPAccharging == 0f) {
            batPowerTxt = context.getString(R.string.m265充电功率) + ":" + pPaccharging2wx + powerUnit;
            stopAnim(binding.divBatTl3a);
        } else {
            batPowerTxt = context.getString(R.string.m265充电功率) + ":" + pPaccharging2wx + powerUnit;
            setTopFlow(binding.divBatTl3a);
        }
        binding.tvTl3aDischarge.setText(batPowerTxt);

        String soc = witStatusBean.getSOC();
        float socf = (float) WitDualLoadHelper.parsePower(soc);
        // The label shows the raw SOC string, while both progress views use the parsed number. The
        // ProgressBar takes an int, so 57.6 becomes 58 through Math.round.
        String socTxt = context.getString(R.string.storage_percent2) + ":" + soc + "%";
        binding.tvTl3aSoc.setText(socTxt);
        binding.bvTl3aBat.setProgress(socf);
        binding.pbTl3aBat.setProgress(Math.round(socf));

        String pactouser = witStatusBean.getPactouser();
        float pactouserf = (float) WitDualLoadHelper.parsePower(pactouser);
        String pactogrid = witStatusBean.getPactogrid();
        float pactogridf = (float) WitDualLoadHelper.parsePower(pactogrid);
        String gridHint;
        // Import is checked before export, so if both values parse positive, the import label and
        // bottom flow win. The label text uses the raw strings, not the parsed floats.
        if (pactouserf > 0) {
            gridHint = context.getString(R.string.m261取电功率) + ":" + pactouser + powerUnit;
            setBottomFlow(binding.divTl3aGridOther1);
            setBottomFlow(binding.divTl3aGridOther2);
            setBottomFlow(binding.divGridOther3Tl3a);
        } else if (pactogridf > 0) {
            gridHint = context.getString(R.string.m262馈电功率) + ":" + pactogrid + powerUnit;
            setTopFlow(binding.divTl3aGridOther1);
            setTopFlow(binding.divTl3aGridOther2);
            setTopFlow(binding.divGridOther3Tl3a);
        } else {
            // With neither direction positive, the export label is shown with the raw export value
            // and all three grid lines are stopped.
            gridHint = context.getString(R.string.m262馈电功率) + ":" + pactogrid + powerUnit;
            stopAnim(binding.divTl3aGridOther1);
            stopAnim(binding.divTl3aGridOther2);
            stopAnim(binding.divGridOther3Tl3a);
        }
        binding.tvTl3aGrid.setText(gridHint);

        float pLocalLoad = (float) WitDualLoadHelper.parsePower(witStatusBean.getpLocalLoad());
        // In dual-load mode the on-grid and backup loads are summed instead of using the
        // local-load field. The result only drives the load animation; the load text is set by
        // applyPlainLoadDisplay.
        float pLocalLoadSys = WitDualLoadHelper.isDualLoadMode(witStatusBean)
                ? (float) (WitDualLoadHelper.parsePower(witStatusBean.getOnGridLoad()) + WitDualLoadHelper.parsePower(witStatusBean.getBackUpGridLoad()))
                : pLocalLoad;
        if (pLocalLoadSys > 0) {
            setRightFlow(binding.divLoadTl3a);
        } else {
            stopAnim(binding.divLoadTl3a);
        }

        // The PV power string and the unit are joined first and then substituted whole into the
        // single %s.
        String sPPv = String.format(context.getString(R.string.m光伏逆变器功率) +":%s", witStatusBean.getPpv()+powerUnit);
        binding.tvPpvInvTl3a.setText(sPPv);

        WitDualLoadHelper.applyPlainLoadDisplay(context, witStatusBean, binding.ivLoadTl3a, binding.tvLoadPowerTl3a,
                binding.clLoadDual, binding.tvSysOngridLoad, binding.tvSysBackupLoad, R.string.m负载功率, powerUnit);

        // Both status strings are resolved even when the device is marked lost; they are then only
        // shown if the lost flag is not the string "true".
        String offgridStatus = ValueUtils.getGridStatus(context, witStatusBean.getOffgridStatus());
        String loadGridTxt = ValueUtils.getBatStatus(context, witStatusBean.getBatStatus());
        if ("true".equals(witStatusBean.getLost())) {
            binding.tvTl3aGridStatus.setText("-");
            binding.tvTl3BatStatus.setText("-");
        } else {
            binding.tvTl3aGridStatus.setText(offgridStatus);
            binding.tvTl3BatStatus.setText(loadGridTxt);
        }
    }

    /**
     * Returns early on any null argument. Otherwise the adapter's whole list is replaced with four
     * rows: one header, then battery discharge, charge and local load.
     */
    public static void applyOverview(Context context, Fragment1v3OverviewAdapter adapter, WitOverviewBean witOverviewBean) {
        if (context == null || adapter == null || witOverviewBean == null) {
            return;
        }
        List<String> gridItems = new ArrayList<>();
        // Each entry is "today/total" built from the raw bean strings, in the same order as the
        // titles added below.
        gridItems.add(witOverviewBean.getEdischarge1Today() + "/" + witOverviewBean.getEdischarge1Total());
        gridItems.add(witOverviewBean.getEchargeToday() + "/" + witOverviewBean.getEchargeTotal());
        gridItems.add(witOverviewBean.getElocalLoadToday() + "/" + witOverviewBean.getElocalLoadTotal());

        List<String> gridTitles = new ArrayList<>();
        gridTitles.add(context.getString(R.string.m177电池放电));
        gridTitles.add(context.getString(R.string.m1261Charged));
        gridTitles.add(context.getString(R.string.m62));

        List<StorageOverviewBean> storageOverviewBeans = new ArrayList<>();

        // The header row uses a different background colour and a content line naming the two
        // columns with the kWh unit.
        StorageOverviewBean storageOverviewBean2 = new StorageOverviewBean();
        storageOverviewBean2.setColorId(R.color.note_bg_white);
        storageOverviewBean2.setTitle(context.getString(R.string.m58));
        storageOverviewBean2.setContent(String.format("%s/%s(kWh)",
                context.getString(R.string.m63),
                context.getString(R.string.m64)));
        storageOverviewBeans.add(storageOverviewBean2);

        // Both lists get three entries above, so the loop adds three rows. If they ever differed
        // in length, only the header would be shown.
        if (gridTitles.size() == gridItems.size()){
            for (int i = 0; i < gridTitles.size(); i++) {
                StorageOverviewBean storageOverviewBean = new StorageOverviewBean();
                storageOverviewBean.setColorId(R.color.content_bg_white);
                storageOverviewBean.setTitle(gridTitles.get(i));
                storageOverviewBean.setContent(gridItems.get(i));
                storageOverviewBeans.add(storageOverviewBean);
            }
        }
        adapter.replaceData(storageOverviewBeans);
    }

    /**
     * Returns without touching any view when the context, binding, SOC chart data or state is
     * null. A non-empty batType from the chart data overrides the batTypeForLine argument. Tab 0
     * shows the SOC line when the type is "1" and the charge/discharge line otherwise. Tab 1 draws
     * the bar chart, and any other tab value changes nothing.
     */
    public static void applyBatChart(Context context, ItemFragment1v3EnergyWitBinding energyBinding,
                                     WitChartDataBean witChartDataBean, int batITab, String batTypeForLine,
                                     ChartState state) {
        if (null == context || null == energyBinding || null == witChartDataBean
                || null == witChartDataBean.witSocChartData) {
            return;
        }
        if (state == null) {
            return;
        }
        String batType = witChartDataBean.witSocChartData.getBatType();
        if (null != batType && !batType.isEmpty()) {
            batTypeForLine = batType;
        }
        if (batITab == 0) {
            if ("1".equals(batTypeForLine)) {
                // Visibility is set before the data method runs, because that method only records
                // the chart in state when it is VISIBLE.
                energyBinding.lineCSocChargeEnWix.setVisibility(View.GONE);
                energyBinding.lineCSocEnWix.setVisibility(View.VISIBLE);
                applySocChartData(context, energyBinding, witChartDataBean, state);
            } else {
                energyBinding.lineCSocChargeEnWix.setVisibility(View.VISIBLE);
                energyBinding.lineCSocEnWix.setVisibility(View.GONE);
                applyChargeChartData(context, energyBinding, witChartDataBean, state);
            }
        } else if (batITab == 1) {
            applyChargeBarData(context, energyBinding, witChartDataBean, state);
        }
    }

    /**
     * Draws one SOC series with a percent axis. A null SOC list becomes an empty series, and a
     * null x-label list makes every x label empty. The non-null list must be an ArrayList because
     * of the cast.
     */
    private static void applySocChartData(Context context, ItemFragment1v3EnergyWitBinding energyBinding,
                                          WitChartDataBean witChartDataBean, ChartState state) {
        List<Entry> soclist = witChartDataBean.witSocChartData.getSoclist();
        List<ArrayList<Entry>> lineDatas = new ArrayList<>();
        lineDatas.add(null == soclist ? new ArrayList<>() : (ArrayList<Entry>) soclist);
        // Five colours are declared, but only the first entry is used for the single series and
        // its legend.
        int[] colorsWit = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self,
                R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        List<String> xDatas = witChartDataBean.witSocChartData.getxDatas() != null
                ? witChartDataBean.witSocChartData.getxDatas() : new ArrayList<>();
        ValueFormatter xValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x value is truncated to an index. With 24 labels, 3.7 shows label 3,
                // while 24 or -1 shows an empty string.
                return value >= xDatas.size() || value < 0 ? "" : xDatas.get((int) value);
            }
        };
        LineChart lineChartSoc = energyBinding.lineCSocEnWix;
        if (lineChartSoc.getVisibility() == View.VISIBLE) {
            // nowChart is left unchanged if this chart is hidden, so it keeps whatever an earlier
            // call stored.
            state.nowChart = lineChartSoc;
        }
        state.xTitles = new ArrayList<>();
        state.xTitles.add("soc");
        // Five "%" units are listed even though only one series is drawn.
        state.units = Arrays.asList("%", "%", "%", "%", "%");
        ChartUtils.initLineChart(context, lineChartSoc, true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white,
                "%", xValueFormatter, new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Rounds to one decimal: 45.67 becomes round(456.7) = 457, then 45.7,
                        // shown as "45.7%".
                        return Math.round(value * 10) / 10f + "%";
                    }
                }, false);
        int[] colors = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55,
                R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        String[] socChartTitles = new String[]{"soc"};
        ChartUtils.setLineChartData(context, lineChartSoc, lineDatas, colorsWit, colors,
                1, R.color.highLightColor, socChartTitles);
        buildLineLegend(context, energyBinding.witSocLenged, lineChartSoc, socChartTitles, colorsWit, colors);
    }

    /**
     * Draws the charge and discharge power series in that order. The order must match
     * chargeLineLabels, because legend index i toggles data set i.
     */
    private static void applyChargeChartData(Context context, ItemFragment1v3EnergyWitBinding energyBinding,
                                             WitChartDataBean witChartDataBean, ChartState state) {
        List<Entry> echarge1Todaylist = witChartDataBean.witSocChartData.getEcharge1Todaylist();
        List<Entry> edischarge1Todaylist = witChartDataBean.witSocChartData.getEdischarge1Todaylist();
        List<ArrayList<Entry>> lineDatas = new ArrayList<>();
        lineDatas.add(null == echarge1Todaylist ? new ArrayList<>() : (ArrayList<Entry>) echarge1Todaylist);
        lineDatas.add(null == edischarge1Todaylist ? new ArrayList<>() : (ArrayList<Entry>) edischarge1Todaylist);
        int[] colorsWit = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self,
                R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        List<String> xDatas = witChartDataBean.witSocChartData.getxDatas() != null
                ? witChartDataBean.witSocChartData.getxDatas() : new ArrayList<>();
        ValueFormatter xValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value >= xDatas.size() || value < 0 ? "" : xDatas.get((int) value);
            }
        };
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Math.round returns an int, which is cast to float before dividing by 10 so the
                // decimal survives: 12.34 gives 123, then 12.3W.
                return (float) Math.round(value * 10) / 10 + "W";
            }
        };
        LineChart lineChartCharge = energyBinding.lineCSocChargeEnWix;
        ChartUtils.initLineChart(context, lineChartCharge, true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true,
                R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                "W", xValueFormatter, valueFormatter, false);
        int[] colors = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55,
                R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        String[] chargeLineLabels = new String[]{context.getString(R.string.m265充电功率),
                context.getString(R.string.m266放电功率)};
        if (lineChartCharge.getVisibility() == View.VISIBLE) {
            state.nowChart = lineChartCharge;
        }
        // xTitles and units are parallel to the two data sets: charge first, discharge second.
        state.xTitles = Arrays.asList(chargeLineLabels);
        state.units = Arrays.asList("W", "W");
        ChartUtils.setLineChartData(context, lineChartCharge, lineDatas, colorsWit, colors,
                2, R.color.highLightColor, chargeLineLabels);
        buildLineLegend(context, energyBinding.witBatLenged, lineChartCharge, chargeLineLabels, colorsWit, colors);
    }

    /**
     * Draws charged and discharged energy as two bar series labelled with cdsTitle. The chart's
     * built-in legend is turned off because the custom FlexboxLayout legend below replaces it.
     */
    private static void applyChargeBarData(Context context, ItemFragment1v3EnergyWitBinding energyBinding,
                                           WitChartDataBean witChartDataBean, ChartState state) {
        List<String> cdsTitle = witChartDataBean.witSocChartData.getCdsTitle();
        initSocBarChart(context, energyBinding.barCBatEnWit, cdsTitle);
        energyBinding.barCBatEnWit.getLegend().setEnabled(false);
        // A raw List holding the two series lists. A null series is replaced by an empty list, so
        // the bar count stays at two.
        List polyline = new ArrayList<>();
        polyline.add(witChartDataBean.witSocChartData.getCd_chargeList() != null
                ? witChartDataBean.witSocChartData.getCd_chargeList() : new ArrayList());
        polyline.add(witChartDataBean.witSocChartData.getCd_disChargeList() != null
                ? witChartDataBean.witSocChartData.getCd_disChargeList() : new ArrayList());
        String[] socInfo = new String[]{context.getString(R.string.m1261Charged),
                context.getString(R.string.m1260Discharged)};
        BarChart barChartWit = energyBinding.barCBatEnWit;
        // Visibility is not changed here, so nowChart is only updated when the bar chart is
        // already visible.
        if (barChartWit.getVisibility() == View.VISIBLE) {
            state.nowChart = barChartWit;
        }
        state.xTitles = Arrays.asList(socInfo);
        state.units = Arrays.asList("kWh", "kWh");
        int[] colorsWit = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self,
                R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        // The full-strength colours are passed as both colour arrays here, while the legend below
        // still uses the faded set for its unchecked state.
        SmartHomeUtil.setManyBarChartData(context, barChartWit, polyline, colorsWit, colorsWit,
                2, socInfo);
        int[] colors = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55,
                R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        // This writes into the same legend container as the charge line chart; each build clears
        // the container first, so only the most recent chart's legend remains.
        buildBarLegend(context, energyBinding.witBatLenged, barChartWit, socInfo, colorsWit, colors);
    }

    /**
     * Clearing first keeps repeated refreshes from stacking duplicate legends. The titles must be
     * no more numerous than the chart's data sets or the colour arrays, since index i is used in
     * all three.
     */
    private static void buildLineLegend(Context context, FlexboxLayout legendRoot, LineChart lineChart,
                                        String[] titles, int[] colorsWit5, int[] colorsWitAlpha) {
        legendRoot.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(titles[i]);
            legend.setCbstyle(createLegendSelector(context, colorsWit5[i], colorsWitAlpha[i]));
            // The loop index is copied into a final local so each listener toggles its own data
            // set. The listener's position argument is ignored.
            final int index = i;
            legend.setLisener((position, enable) -> {
                LineData d = lineChart.getLineData();
                // The check guards against a chart that has no line data yet; a toggle then does
                // nothing.
                if (null != d) {
                    d.getDataSetByIndex(index).setVisible(enable);
                    lineChart.invalidate();
                }
            });
            legendRoot.addView(legend);
        }
    }

    /**
     * Same as the line legend, but it toggles bar data sets. Clicks before any bar data exists are
     * ignored.
     */
    private static void buildBarLegend(Context context, FlexboxLayout legendRoot, BarChart barChart,
                                       String[] titles, int[] colorsWit5, int[] colorsWitAlpha) {
        legendRoot.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(titles[i]);
            legend.setCbstyle(createLegendSelector(context, colorsWit5[i], colorsWitAlpha[i]));
            final int index = i;
            legend.setLisener((position, enable) -> {
                BarData bd = barChart.getBarData();
                if (null != bd) {
                    bd.getDataSetByIndex(index).setVisible(enable);
                    barChart.invalidate();
                }
            });
            legendRoot.addView(legend);
        }
    }

    /**
     * Builds the legend checkbox drawable from two same-sized shapes: the full colour when checked
     * and the faded colour otherwise.
     */
    private static StateListDrawable createLegendSelector(Context context, int colorRes, int colorAlphaRes) {
        GradientDrawable checkedDrawable = new CustomViewShape(context).setShape(1)
                .setColor(colorRes).setSize(3, 3).create();
        GradientDrawable uncheckedDrawable = new CustomViewShape(context).setShape(1)
                .setColor(colorAlphaRes).setSize(3, 3).create();
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        // The empty state set matches every state, and StateListDrawable uses the first match, so
        // it must be added after the checked state.
        selector.addState(new int[]{}, uncheckedDrawable);
        return selector;
    }

    /**
     * Public so the bar chart can be set up on its own. A null label list is replaced by an empty
     * one, which makes every x label empty. The y formatter rounds to one decimal with a kWh
     * suffix, so 3.46 shows "3.5kWh".
     */
    public static void initSocBarChart(Context context, BarChart chart, List<String> xDatas) {
        final List<String> safeXDatas = xDatas != null ? xDatas : new ArrayList<>();
        ChartUtils.initBarChart(context, chart, true, R.color.note_bg_white, R.color.grid_bg_white
                , R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, "kWh", new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return value >= safeXDatas.size() || value < 0 ? "" : safeXDatas.get((int) value);
                    }
                }, new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return Math.round(value * 10) / 10f + "kWh";
                    }
                }, true, true);
    }

    /**
     * Each flow helper sets a direction code and animation type 2 before starting, so the view
     * draws with the new settings. setRightFlow, setBottomFlow and setTopFlow differ only in the
     * direction code.
     */
    private static void setLeftFlow(DirectionAnimView animView) {
        animView.setDirection(3);
        animView.setType(2);
        animView.startAnimation();
    }

    private static void setRightFlow(DirectionAnimView animView){
        animView.setDirection(1);
        animView.setType(2);
        animView.startAnimation();
    }

    private static void setBottomFlow(DirectionAnimView animView) {
        animView.setDirection(4);
        animView.setType(2);
        animView.startAnimation();
    }

    private static void setTopFlow(DirectionAnimView animView) {
        animView.setDirection(2);
        animView.setType(2);
        animView.startAnimation();
    }

    /**
     * Sets type 1 before stopping, so a stopped line is drawn differently from a moving one.
     */
    private static void stopAnim(DirectionAnimView animView) {
        animView.setType(1);
        animView.stopAnimation();
    }

    /**
     * Mutable output shared with the caller and overwritten by the chart methods on each call.
     * xTitles and units follow the order of the drawn data sets. nowChart holds the last chart
     * that was visible when data was applied.
     */
    public static class ChartState {
        public List<String> xTitles = new ArrayList<>();
        public List<String> units = new ArrayList<>();
        public Chart<?> nowChart;
    }
}
