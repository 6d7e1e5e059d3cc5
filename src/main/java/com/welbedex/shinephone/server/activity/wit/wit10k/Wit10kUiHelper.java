/*
 * Maps device status, overview and chart data onto the views of a system diagram and an energy
 * card. applyStatus drives the flow diagram from a WitStatusBean: icons, flow animations and
 * labelled kW values for PV, battery, grid, load and generator port. applyOverview fills the
 * overview adapter, and applyEnergyChart and applyBatChart draw the card's shared line or bar
 * chart. The chart paths record the chart in use, its series titles and units in the caller's
 * WitTl3aUiHelper.ChartState, then rebuild the ChartLegendView so each legend item toggles the
 * data set at its index. Image loading casts the Context to Activity, so callers must pass an
 * Activity.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.databinding.ItemFragment1v3EnergyWit10kBinding;
import com.welbedex.shinephone.databinding.Wit10kSysBinding;
import com.welbedex.shinephone.devicesetting.wit.wit10k.WitConfigUtils;
import com.welbedex.shinephone.server.activity.wit.WitDualLoadHelper;
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aUiHelper;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.ChartLegendView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WIT10K UI 辅助工具类
 * <p>
 * 负责将状态数据映射到 View
 */
public final class Wit10kUiHelper {

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private Wit10kUiHelper() {
    }

    /**
     * Redraws every part of the system diagram from one status snapshot; later calls overwrite all
     * texts, images and animation states set by earlier ones. shineDeviceBean is optional and only
     * picks the header icon, while the other four arguments are required.
     */
    public static void applyStatus(Context context,
                                   Wit10kSysBinding sysBinding,
                                   Fragment1V3.HeaderViewHolder headerViewHolder,
                                   WitStatusBean witStatusBean,
                                   ShineDeviceBean shineDeviceBean) {
        // shineDeviceBean is not checked here because a null device just selects the default
        // header icon below.
        if (context == null || sysBinding == null || witStatusBean == null || headerViewHolder == null) {
            return;
        }
        // The device type code comes from the dtc string; a non-empty dtc that
        // WitConfigUtils.isWit5608 accepts switches the header to the cabinet image, otherwise the
        // wit_tl3 image is used.
        if (shineDeviceBean != null && !TextUtils.isEmpty(shineDeviceBean.getDtc())
                && WitConfigUtils.isWit5608(Integer.parseInt(shineDeviceBean.getDtc()))) {
            headerViewHolder.mIvSysMixIcon.setImageResource(R.drawable.ic_cabinet_integrated);
        } else {
            headerViewHolder.mIvSysMixIcon.setImageResource(R.drawable.wit_tl3);
        }
        // An empty or non-numeric status string leaves statusValue at 0, which the switch below
        // treats like 1 and 2, so the flow animation runs.
        int statusValue = 0;
        String lost = witStatusBean.getLost();
        try {
            if (!TextUtils.isEmpty(witStatusBean.getStatus())) {
                statusValue = Integer.parseInt(witStatusBean.getStatus());
            }
        } catch (NumberFormatException ignored) {
            statusValue = 0;
        }

        // Read before the lost check because both the generator-port animation direction and the
        // label switch at the end depend on it.
        String genPortType = witStatusBean.getUwGenPortDevType();
        // Only the exact string "true" counts as lost; in that case the status value is ignored,
        // the Lottie animation is paused and hidden, and the generator icon is reset to wit_oil.
        if ("true".equals(lost)) {
            sysBinding.lottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, sysBinding.lottSysMix);
            setImage(context, R.drawable.plant_offline, sysBinding.ivSysMixIconCircle);
            setImage(context, R.drawable.wit_oil, sysBinding.clOilTarget.ivOilAnim);
        } else {
            // Statuses 0, 1, 2 and 4 show and resume the animation with plant_road; 3 hides it
            // with plant_error; any other value hides it with plant_offline. INVISIBLE rather than
            // GONE keeps the layout from shifting.
            switch (statusValue) {
                case 0:
                case 1:
                case 2:
                    MyUtils.showAllView(sysBinding.lottSysMix);
                    sysBinding.lottSysMix.resumeAnimation();
                    setImage(context, R.drawable.plant_road, sysBinding.ivSysMixIconCircle);
                    break;
                case 3:
                    sysBinding.lottSysMix.pauseAnimation();
                    MyUtils.hideAllView(View.INVISIBLE, sysBinding.lottSysMix);
                    setImage(context, R.drawable.plant_error, sysBinding.ivSysMixIconCircle);
                    break;
                case 4:
                    MyUtils.showAllView(sysBinding.lottSysMix);
                    sysBinding.lottSysMix.resumeAnimation();
                    setImage(context, R.drawable.plant_road, sysBinding.ivSysMixIconCircle);
                    break;
                default:
                    sysBinding.lottSysMix.pauseAnimation();
                    MyUtils.hideAllView(View.INVISIBLE, sysBinding.lottSysMix);
                    setImage(context, R.drawable.plant_offline, sysBinding.ivSysMixIconCircle);
                    break;
            }
        }

        // PV flow starts at 0.1 kW, so a reading of 0.05 stops the animation even though the label
        // still shows 0.05.
        float ppvValue = (float) WitDualLoadHelper.parsePower(witStatusBean.getPpv());
        if (ppvValue >= 0.1f) {
            sysBinding.ivPpvAnim.setBottomFlow();
        } else {
            sysBinding.ivPpvAnim.stopAnim();
        }
        // The label shows the raw ppv string from the bean, not the parsed float, so its
        // formatting is whatever the server sent.
        sysBinding.tvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(
                context.getString(R.string.fragment1_ppv),
                "#666666",
                witStatusBean.getPpv() + "",
                "kW")));

        // The "%s" is appended after the localized label, so a null battery count prints as
        // "null".
        String batNumText = String.format(context.getString(R.string.bat_number) + ":%s", witStatusBean.getBatNum());
        sysBinding.tvSysMixBat.setText(batNumText);
        // An empty result means no battery is enabled, and the SOC line is removed with GONE
        // instead of showing blank text.
        String batSocText = buildBatSocText(context, witStatusBean);
        if (TextUtils.isEmpty(batSocText)) {
            sysBinding.tvSysMixBatSoc.setVisibility(View.GONE);
        } else {
            sysBinding.tvSysMixBatSoc.setVisibility(View.VISIBLE);
            sysBinding.tvSysMixBatSoc.setText(batSocText);
        }
        // The circular progress bar is always reset to 0 on each call.
        sysBinding.rpBarSysMixCircle.setProgress(Math.round(0f));
        // The sign of the total battery power picks the flow direction while the label shows its
        // magnitude: -1.5 prints "1.5" and runs the left flow, 2.0 runs the right flow, and 0
        // stops it.
        float batteryPower = (float) WitDualLoadHelper.parsePower(witStatusBean.getBatPowerTotal());
        sysBinding.tvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                context.getString(R.string.bat_total_power),
                "#666666",
                Math.abs(batteryPower) + "",
                "kW")));
        if (batteryPower > 0f) {
            sysBinding.ivBatAnim.setRightFlow();
        } else if (batteryPower < 0f) {
            sysBinding.ivBatAnim.setLeftFlow();
        } else {
            sysBinding.ivBatAnim.stopAnim();
        }

        // Both grid values are shown as magnitudes; their sign only matters in the branch tests
        // below.
        float pactToGrid = (float) WitDualLoadHelper.parsePower(witStatusBean.getPactogrid());
        float pactToUser = (float) WitDualLoadHelper.parsePower(witStatusBean.getPactouser());
        String pactToGridValue = String.valueOf(Math.abs(pactToGrid));
        String pactToUserValue = String.valueOf(Math.abs(pactToUser));

        String gridLabel = context.getString(R.string.m1262馈回电网过去式);
        int gridIcon = R.drawable.plant_grid;
        // Import wins over export: with pactToUser 2.0 and pactToGrid 0.5 only the import label
        // and top flow appear. When neither is positive, the export label is shown with a fixed
        // "0.0" and the offline grid icon.
        if (pactToUser > 0f) {
            sysBinding.ivGridAnim.setTopFlow();
            String importPowerLabel = context.getString(R.string.m261取电功率);
            sysBinding.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    importPowerLabel,
                    "#666666",
                    pactToUserValue + "",
                    "kW")));
        } else if (pactToGrid > 0f) {
            sysBinding.ivGridAnim.setBottomFlow();
            sysBinding.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    gridLabel,
                    "#666666",
                    pactToGridValue + "",
                    "kW")));
        } else {
            sysBinding.ivGridAnim.stopAnim();
            sysBinding.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    gridLabel,
                    "#666666",
                    "0.0",
                    "kW")));
            gridIcon = R.drawable.plant_grid_offline;
        }
        // The grid icon is loaded after the branches so that gridIcon, changed only in the zero
        // branch, holds the final choice.
        GlideUtils.getInstance().showImageAct((Activity) context, gridIcon, gridIcon, gridIcon, sysBinding.ivSysMixGrid);

        // Load defaults to pLocalLoad1; in dual-load mode it is replaced by onGridLoad plus
        // backUpGridLoad, for example 1.2 + 0.8 = 2.0 kW.
        float homeLoadPower = (float) WitDualLoadHelper.parsePower(witStatusBean.getpLocalLoad1());
        if (WitDualLoadHelper.isDualLoadMode(witStatusBean)) {
            homeLoadPower = (float) (WitDualLoadHelper.parsePower(witStatusBean.getOnGridLoad())
                    + WitDualLoadHelper.parsePower(witStatusBean.getBackUpGridLoad()));
        }
        String homeLoadValue = String.valueOf(Math.abs(homeLoadPower));
        // WitDualLoadHelper.applyHtmlLoadDisplay fills the home load icon, the combined value and
        // the separate on-grid and backup views, using the magnitude computed above.
        WitDualLoadHelper.applyHtmlLoadDisplay(context, witStatusBean, sysBinding.clLoadTarget.ivSysMixHome, sysBinding.clLoadTarget.tvSysMixHome, sysBinding.clLoadTarget.clLoadDual, sysBinding.clLoadTarget.tvSysOngridLoad, sysBinding.clLoadTarget.tvSysBackupLoad, R.string.power_consumption, homeLoadValue, "kW");
        // The animation uses the signed value, so a negative total stops the flow even though the
        // label shows its magnitude.
        if (homeLoadPower > 0f) {
            sysBinding.ivHomeAnim.setRightTopFlow();
        } else {
            sysBinding.ivHomeAnim.setRightTopStop();
        }

        float oilPower = (float) WitDualLoadHelper.parsePower(witStatusBean.getGenPower());
        String oilPowerValue = String.valueOf(Math.abs(oilPower));
        // For port types "0" and "1" the generator flow runs left-top, for all other types,
        // including null, it runs right-bottom; zero or negative power stops it.
        if (oilPower > 0f) {
            if ("0".equals(genPortType) || "1".equals(genPortType)) {
                sysBinding.davOilAnim.setLeftTopFlow();
            } else {
                sysBinding.davOilAnim.setRightBottomFlow();
            }
        } else {
            sysBinding.davOilAnim.setLeftTopStop();
        }
        // Generic label written first; the switch below replaces it for known port types, so the
        // default case keeps this text.
        sysBinding.clOilTarget.tvOilPower.setText(MixUtil.setHtml(new HtmlBean(
                context.getString(R.string.oil_power),
                "#666666",
                oilPowerValue + "",
                "kW")));

        // A switch on a null String throws NullPointerException, so null is mapped to "" and falls
        // to the default case.
        if (genPortType == null) {
            genPortType = "";
        }
        // Type "1" shows the inverter image with the external PV label, "0" the online generator
        // image with the generator label, and "2" the load image with the smart load label. Any
        // other type leaves the image from earlier in this call or a previous one.
        switch (genPortType) {
            case "1":
                setImage(context, R.drawable.plant_inveter, sysBinding.clOilTarget.ivOilAnim);
                sysBinding.clOilTarget.tvOilPower.setText(MixUtil.setHtml(new HtmlBean(
                        context.getString(R.string.ext_pv_inverter_power),
                        "#666666",
                        oilPowerValue + "",
                        "kW")));
                break;
            case "0":
                setImage(context, R.drawable.wit_oil_online, sysBinding.clOilTarget.ivOilAnim);
                sysBinding.clOilTarget.tvOilPower.setText(MixUtil.setHtml(new HtmlBean(
                        context.getString(R.string.gen_power),
                        "#666666",
                        oilPowerValue + "",
                        "kW")));
                break;
            case "2":
                sysBinding.clOilTarget.tvOilPower.setText(MixUtil.setHtml(new HtmlBean(
                        context.getString(R.string.smart_load_power),
                        "#666666",
                        oilPowerValue + "",
                        "kW")));
                setImage(context, R.drawable.plant_load, sysBinding.clOilTarget.ivOilAnim);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the warning text; a null binding or message leaves the previous text, while an empty
     * message clears it.
     */
    public static void applyAlarm(Wit10kSysBinding sysBinding, String message) {
        if (sysBinding == null || message == null) {
            return;
        }
        sysBinding.tvSysMixWarn.setText(message);
    }

    /**
     * Replaces the adapter's rows with one header row and five today/total rows in a fixed order:
     * PV, system charge, system discharge, export to grid and local load.
     */
    public static void applyOverview(Context context,
                                     Fragment1v3OverviewAdapter adapter,
                                     WitOverviewBean overviewBean) {
        if (context == null || adapter == null || overviewBean == null) {
            return;
        }
        // Each entry joins the two bean values with "/", for example "3.2/1540.7"; null getters
        // become the text "null".
        List<String> valueList = new ArrayList<>();
        valueList.add(overviewBean.getEpvToday() + "/" + overviewBean.getEpvTotal());
        valueList.add(overviewBean.geteSystemChargeToday() + "/" + overviewBean.geteSystemeChargeTotal());
        valueList.add(overviewBean.geteSystemDischargeToday() + "/" + overviewBean.geteSystemDischargeTotal());
        valueList.add(overviewBean.getEtoGridToday() + "/" + overviewBean.getEtogridTotal());
        valueList.add(overviewBean.getElocalLoadToday() + "/" + overviewBean.getElocalLoadTotal());
        List<String> titleList = new ArrayList<>();
        titleList.add(context.getString(R.string.m59));
        titleList.add(context.getString(R.string.system_charge));
        titleList.add(context.getString(R.string.system_discharge));
        titleList.add(context.getString(R.string.m217馈回电网_ios));
        titleList.add(context.getString(R.string.m62));
        // The header row uses the note background colour and a "today/total(kWh)" caption built
        // from two localized words, so data rows carry no unit.
        List<StorageOverviewBean> energyOverViewBeanList = new ArrayList<>();
        StorageOverviewBean energyOverViewBean = new StorageOverviewBean();
        energyOverViewBean.setColorId(R.color.note_bg_white);
        energyOverViewBean.setTitle(context.getString(R.string.m58));
        String todayStr = context.getString(R.string.m63);
        String totalStr = context.getString(R.string.m64);
        energyOverViewBean.setContent(String.format("%s/%s(kWh)", todayStr, totalStr));
        energyOverViewBeanList.add(energyOverViewBean);
        // Both lists are filled with five items just above, so the check always passes and titles
        // and values pair by index.
        if (titleList.size() == valueList.size()) {
            for (int i = 0; i < titleList.size(); i++) {
                energyOverViewBean = new StorageOverviewBean();
                energyOverViewBean.setColorId(R.color.content_bg_white);
                energyOverViewBean.setTitle(titleList.get(i));
                energyOverViewBean.setContent(valueList.get(i));
                energyOverViewBeanList.add(energyOverViewBean);
            }
        }
        // Called even when the bean holds no values, so old rows are always replaced.
        adapter.replaceData(energyOverViewBeanList);
    }

    /**
     * Chooses between the power line chart and the energy bar chart for the energy card.
     * chartDateType "0" selects the line chart; any other value, including null, selects the bar
     * chart.
     */
    public static void applyEnergyChart(Context context,
                                        ItemFragment1v3EnergyWit10kBinding pvLayoutViwe,
                                        WitChartDataBean bean,
                                        String chartDateType,
                                        String dtc,
                                        WitTl3aUiHelper.ChartState chartState) {
        if (context == null || pvLayoutViwe == null || bean == null || chartState == null) {
            return;
        }
        // The extra generator power series is only added when dtc parses and
        // WitConfigUtils.isSupportGenPowerChart accepts it; an empty or non-numeric dtc falls back
        // to no extra series.
        boolean hasGenPowerColumn = false;
        try {
            if (!TextUtils.isEmpty(dtc)) {
                hasGenPowerColumn = WitConfigUtils.isSupportGenPowerChart(Integer.parseInt(dtc));
            }
        } catch (NumberFormatException ignored) {
            hasGenPowerColumn = false;
        }
        if ("0".equals(chartDateType)) {
            applyPowerLineChart(context, pvLayoutViwe, bean, hasGenPowerColumn, chartState);
        } else {
            applyEnergyBarChart(context, pvLayoutViwe, bean, hasGenPowerColumn, chartState);
        }
    }

    /**
     * Draws a battery chart from Wit10kBatChartData: type 1 draws the SOC line chart and type 2
     * the charge bar chart. Other types, or a missing chart for the chosen type, leave the views
     * unchanged.
     */
    public static void applyBatChart(Context context,
                                     ItemFragment1v3EnergyWit10kBinding pvLayoutViwe,
                                     Wit10kBatChartData chartData,
                                     int type,
                                     WitTl3aUiHelper.ChartState chartState) {
        if (context == null || pvLayoutViwe == null || chartData == null || chartState == null) {
            return;
        }
        // Only the SOC path forces the line chart visible and hides the bar chart; the charge path
        // leaves visibility to the caller.
        if (type == 1 && chartData.getSocChart() != null) {
            pvLayoutViwe.linechartWit.setVisibility(View.VISIBLE);
            pvLayoutViwe.barchartWit.setVisibility(View.GONE);
            showSocLineChart(context, pvLayoutViwe, chartData.getSocChart(), chartState);
        } else if (type == 2 && chartData.getChargeChart() != null) {
            showChargeBarChart(context, pvLayoutViwe, chartData.getChargeChart(), chartState);
        }
    }

    /**
     * Builds the power line chart from chartDataBean.powerChartData and also fills the PV and
     * self-use summary views above it. Returns without changes when that field is null.
     */
    private static void applyPowerLineChart(Context context,
                                            ItemFragment1v3EnergyWit10kBinding pvLayoutViwe,
                                            WitChartDataBean chartDataBean,
                                            boolean hasGenPowerColumn,
                                            WitTl3aUiHelper.ChartState chartState) {
        WitChartDataBean.WitPowerChartData chartData = chartDataBean.powerChartData;
        if (chartData == null) {
            return;
        }
        List<Entry> epv = chartData.getPpvList();
        List<Entry> eLocalLoadList = chartData.getElocalLoadList();
        List<Entry> backUpLoadList = chartData.getPacToUserList();
        List<Entry> bFeedIntoGridList = chartData.getBatPowerList();
        List<Entry> eFeedIntoGridList = chartData.getPacToGridList();
        List<Entry> pselfList = chartData.getPselfList();
        List<Entry> genPowerList = chartData.getGenPowerList();
        // Series order must match the colour, title and unit lists below: PV, local load, self
        // use, to grid, to user, battery power, and generator power when enabled. Null lists
        // become empty series so indexes never shift.
        List<ArrayList<Entry>> listData = new ArrayList<>();
        listData.add(epv == null ? new ArrayList<Entry>() : (ArrayList<Entry>) epv);
        listData.add(eLocalLoadList == null ? new ArrayList<Entry>() : (ArrayList<Entry>) eLocalLoadList);
        listData.add(pselfList == null ? new ArrayList<Entry>() : (ArrayList<Entry>) pselfList);
        listData.add(eFeedIntoGridList == null ? new ArrayList<Entry>() : (ArrayList<Entry>) eFeedIntoGridList);
        listData.add(backUpLoadList == null ? new ArrayList<Entry>() : (ArrayList<Entry>) backUpLoadList);
        listData.add(bFeedIntoGridList == null ? new ArrayList<Entry>() : (ArrayList<Entry>) bFeedIntoGridList);
        if (hasGenPowerColumn) {
            listData.add(genPowerList == null ? new ArrayList<Entry>() : (ArrayList<Entry>) genPowerList);
        }

        // Summary values come from the same powerChartData, so the summary rows refresh together
        // with the chart.
        updatePpvViews(pvLayoutViwe, chartData.geteCharge(), chartData.geteChargeToday1(), chartData.geteAcCharge());
        updateSelfViews(pvLayoutViwe, chartData.getElocalLoad(), chartData.geteChargeToday2(), chartData.getEtouser());

        // Shared by the axis formatter closure; a null list is replaced with an empty one so the
        // formatter can index it without a null check.
        final List<String> xDatas = chartData.getxDatas() != null ? chartData.getxDatas() : new ArrayList<>();
        ValueFormatter xAxisValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // X values outside 0 to size-1 print nothing; others are truncated to an index, so
                // 2.7 shows the label at index 2.
                if ((value >= xDatas.size()) || (value < 0)) {
                    return "";
                }
                return xDatas.get((int) value);
            }
        };

        pvLayoutViwe.tvPowerUnit.setText("kW");
        // Y labels go through MyUtils.roundDouble2String with a precision argument of 2.
        ValueFormatter yAxisValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + MyUtils.roundDouble2String(value, 2);
            }
        };

        LineChart lineChart = pvLayoutViwe.linechartWit;
        ChartUtils.initLineChart(context, lineChart, true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, "kW", xAxisValueFormatter, yAxisValueFormatter, false);
        // Clears any fixed left-axis minimum so the minimum is derived from the data and negative
        // values stay visible below zero.
        lineChart.getAxisLeft().resetAxisMinimum();

        // Copied into mutable lists because Arrays.asList has a fixed size and the generator entry
        // may be appended below.
        List<Integer> colors = Arrays.asList(
                R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self,
                R.color.wit_chart_export_grid, R.color.wit_chart_import_grid, R.color.charge_bat_chart);
        List<Integer> colorss = new ArrayList<>(colors);

        List<Integer> transparnenColor = Arrays.asList(
                R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55,
                R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55, R.color.charge_bat_chart_44);
        List<Integer> transparnenColors = new ArrayList<>(transparnenColor);
        List<String> fragment1PowerChartTitles = Arrays.asList(context.getString(R.string.m592_s),
                context.getString(R.string.m62),
                context.getString(R.string.m216自发自用),
                context.getString(R.string.m1262馈回电网过去式),
                context.getString(R.string.m263电网取电_ios),
                context.getString(R.string.bat_power));
        List<String> xTitles = new ArrayList<>(fragment1PowerChartTitles);
        List<String> units = Arrays.asList("kW", "kW", "kW", "kW", "kW", "kW");
        List<String> unit = new ArrayList<>(units);

        // Appends one colour, faded colour, title and unit together so all four lists stay the
        // same length as listData, six or seven.
        if (hasGenPowerColumn) {
            colorss.add(R.color.wit_chart_gen);
            transparnenColors.add(R.color.wit_chart_gen_55);
            xTitles.add(context.getString(R.string.ryh_gen_port_active_power));
            unit.add("kW");
        }
        // The chart helpers take int arrays, so the boxed colour ids are unboxed here in the same
        // order.
        int[] coloRes = new int[colorss.size()];
        for (int i = 0; i < colorss.size(); i++) {
            coloRes[i] = colorss.get(i);
        }
        int[] coloResTr = new int[transparnenColors.size()];
        for (int i = 0; i < transparnenColors.size(); i++) {
            coloResTr[i] = transparnenColors.get(i);
        }
        String[] xTitlesa = xTitles.toArray(new String[xTitles.size()]);
        // nowChart is updated only when the line chart is visible, but titles and units are always
        // replaced with this chart's lists.
        if (lineChart.getVisibility() == View.VISIBLE) {
            chartState.nowChart = lineChart;
        }
        chartState.xTitles = xTitles;
        chartState.units = unit;
        // listData.size() is passed as the series count, matching the colour and title arrays
        // built above.
        ChartUtils.setLineChartData(context, lineChart, listData, coloRes, coloResTr, listData.size(),
                R.color.highLightColor, xTitlesa);
        // Legend entries pair title i with colour i, and each checkbox toggles data set i of this
        // line chart.
        buildLineLegend(pvLayoutViwe.witLenged, lineChart, xTitlesa, coloRes);
    }

    /**
     * Builds the energy bar chart from chartDataBean.energyChartData with seven fixed series: PV,
     * local load, self use, to grid, to user, charge and discharge. Returns without changes when
     * that field is null.
     */
    private static void applyEnergyBarChart(Context context,
                                            ItemFragment1v3EnergyWit10kBinding pvLayoutViwe,
                                            WitChartDataBean chartDataBean,
                                            boolean hasGenPowerColumn,
                                            WitTl3aUiHelper.ChartState chartState) {
        WitChartDataBean.WitEnergyChartData chartData = chartDataBean.energyChartData;
        if (chartData == null) {
            return;
        }
        // Null series become empty lists so each later series keeps its index for colours, titles
        // and legend toggling.
        List<List<BarEntry>> listData = new ArrayList<>();
        listData.add(chartData.getPpvList() != null ? chartData.getPpvList() : new ArrayList<>());
        listData.add(chartData.getElocalLoadList() != null ? chartData.getElocalLoadList() : new ArrayList<>());
        listData.add(chartData.getPselfList() != null ? chartData.getPselfList() : new ArrayList<>());
        listData.add(chartData.getPacToGridList() != null ? chartData.getPacToGridList() : new ArrayList<>());
        listData.add(chartData.getPacToUserList() != null ? chartData.getPacToUserList() : new ArrayList<>());
        listData.add(chartData.getEchargeList() != null ? chartData.getEchargeList() : new ArrayList<>());
        listData.add(chartData.getEdischargeList() != null ? chartData.getEdischargeList() : new ArrayList<>());
        final List<String> xTitles = chartData.getxDatas() != null ? chartData.getxDatas() : new ArrayList<>();
        ValueFormatter xFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ((value >= xTitles.size()) || (value < 0)) {
                    return "";
                }
                return xTitles.get((int) value);
            }
        };
        pvLayoutViwe.tvPowerUnit.setText("kWh");
        ValueFormatter yFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds to one decimal: 3.46 becomes Math.round(34.6) = 35, divided by 10f gives
                // 3.5.
                return "" + Math.round(value * 10) / 10f;
            }
        };

        BarChart barChart = pvLayoutViwe.barchartWit;
        ChartUtils.initBarChart(context, barChart, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, "kWh", xFormatter, yFormatter, false, false);

        // Seven titles, colours and units in the same order as listData; adding a series means
        // adding to all four lists.
        List<String> strings = Arrays.asList(context.getString(R.string.m592_s),
                context.getString(R.string.m62),
                context.getString(R.string.m216自发自用),
                context.getString(R.string.m1262馈回电网过去式),
                context.getString(R.string.m263电网取电_ios),
                context.getString(R.string.m1261Charged),
                context.getString(R.string.m1260Discharged));
        List<String> elecChartTitlesString = new ArrayList<>(strings);
        List<Integer> colors = Arrays.asList(R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self, R.color.wit_chart_export_grid, R.color.wit_chart_import_grid, R.color.charge_bat_chart, R.color.bat_discharge_chart);
        ArrayList<Integer> coloArray = new ArrayList<>(colors);
        List<String> units = Arrays.asList("kWh", "kWh", "kWh", "kWh", "kWh", "kWh", "kWh");
        ArrayList<String> unitsa = new ArrayList<>(units);
        String[] xTitlesa = elecChartTitlesString.toArray(new String[elecChartTitlesString.size()]);
        int[] coloArrays = new int[coloArray.size()];
        for (int i = 0; i < coloArray.size(); i++) {
            coloArrays[i] = coloArray.get(i);
        }
        // As with the line chart, nowChart changes only if the bar chart is visible, while titles
        // and units are always replaced.
        if (barChart.getVisibility() == View.VISIBLE) {
            chartState.nowChart = barChart;
        }
        chartState.xTitles = elecChartTitlesString;
        chartState.units = unitsa;
        // The same colour array is passed for both colour arguments, and the series count comes
        // from listData.
        SmartHomeUtil.setManyBarChartData(context, barChart, listData, coloArrays, coloArrays, listData.size(), xTitlesa);
        buildBarLegend(pvLayoutViwe.witLenged, barChart, xTitlesa, coloArrays);
    }

    /**
     * Draws the SOC line chart from a server ChartBean and rebuilds titles, units and legend from
     * its data sets. A bean without x labels clears the line chart instead and leaves chartState
     * unchanged.
     */
    private static void showSocLineChart(Context context, ItemFragment1v3EnergyWit10kBinding pvLayoutViwe, ChartBean chartBean, WitTl3aUiHelper.ChartState chartState) {
        // An empty x label list still counts as valid here, unlike the charge bar chart, which
        // also requires at least one label.
        if (chartBean != null && chartBean.getxDatas() != null && chartBean.getxDatas().getxLabel() != null) {
            chartState.nowChart = pvLayoutViwe.linechartWit;
            // Fresh lists are assigned so entries from a previous chart never stay in the state;
            // titles and units are filled in data set order.
            chartState.xTitles = new ArrayList<>();
            chartState.units = new ArrayList<>();
            List<ChartBean.YaxisData> datas = chartBean.getDatas();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    chartState.xTitles.add(datas.get(i).getLabel());
                    chartState.units.add(datas.get(i).getUnit());
                }
            }
            // The unit text takes the first data set's unit; with no data sets the previous unit
            // text stays.
            if (!chartState.units.isEmpty()) {
                pvLayoutViwe.tvPowerUnit.setText(chartState.units.get(0));
            }
            // The chart is initialised before data is set, and the legend is built last so its
            // indexes match the data sets just added.
            ChartUtils.initLineChart(context, chartBean, pvLayoutViwe.linechartWit);
            ChartUtils.setlinechartData(context, chartBean, pvLayoutViwe.linechartWit);
            if (datas != null) {
                List<ChartLegendView.Item> legendItems = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    ChartBean.YaxisData yaxisData = datas.get(i);
                    legendItems.add(new ChartLegendView.Item(yaxisData.getLabel(), yaxisData.getColor()));
                }
                addChartLegend(pvLayoutViwe.witLenged, pvLayoutViwe.linechartWit, legendItems);
            }
        } else {
            ChartUtils.clearLineChartData(pvLayoutViwe.linechartWit);
        }
    }

    /**
     * Draws the battery charge bar chart from a ChartBean, filling chartState and the legend like
     * the SOC chart. A missing or empty x label list clears the bar chart instead and leaves
     * chartState unchanged.
     */
    private static void showChargeBarChart(Context context, ItemFragment1v3EnergyWit10kBinding pvLayoutViwe, ChartBean chartBean, WitTl3aUiHelper.ChartState chartState) {
        if (chartBean != null && chartBean.getxDatas() != null && chartBean.getxDatas().getxLabel() != null && !chartBean.getxDatas().getxLabel().isEmpty()) {
            chartState.nowChart = pvLayoutViwe.barchartWit;
            chartState.xTitles = new ArrayList<>();
            chartState.units = new ArrayList<>();
            List<ChartBean.YaxisData> datas = chartBean.getDatas();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    chartState.xTitles.add(datas.get(i).getLabel());
                    chartState.units.add(datas.get(i).getUnit());
                }
            }
            if (!chartState.units.isEmpty()) {
                pvLayoutViwe.tvPowerUnit.setText(chartState.units.get(0));
            }
            ChartUtils.initBarChart(context, chartBean, pvLayoutViwe.barchartWit);
            // Set after initBarChart so the 25 degree label rotation is the last one applied
            // before the data is drawn.
            pvLayoutViwe.barchartWit.getXAxis().setLabelRotationAngle(25.0f);
            ChartUtils.setBarChartData(context, chartBean, pvLayoutViwe.barchartWit);
            // The chart's own legend is turned off because the ChartLegendView below lists the
            // same data sets.
            pvLayoutViwe.barchartWit.getLegend().setEnabled(false);
            if (datas != null) {
                List<ChartLegendView.Item> legendItems = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    ChartBean.YaxisData yaxisData = datas.get(i);
                    legendItems.add(new ChartLegendView.Item(yaxisData.getLabel(), yaxisData.getColor()));
                }
                addChartLegend(pvLayoutViwe.witLenged, pvLayoutViwe.barchartWit, legendItems);
            }
        } else {
            ChartUtils.clearBarChartData(pvLayoutViwe.barchartWit);
        }
    }

    /**
     * Binds the shared legend view to this line chart: ticking item index shows or hides the data
     * set at that index and redraws. The listener reads the chart's data at click time, so it
     * follows later data changes.
     */
    private static void addChartLegend(ChartLegendView legendView, LineChart lineChart, List<ChartLegendView.Item> items) {
        legendView.setOnLegendCheckListener((index, checked) -> {
            LineData lineData = lineChart.getLineData();
            if (lineData == null) {
                return;
            }
            // Indexes without a data set, for example a legend longer than the data, are ignored.
            ILineDataSet dataSetByIndex = lineData.getDataSetByIndex(index);
            if (dataSetByIndex == null) {
                return;
            }
            dataSetByIndex.setVisible(checked);
            lineChart.invalidate();
        });
        legendView.setItems(items);
    }

    /**
     * Bar chart version of the legend binding, with the same index-to-data-set mapping and null
     * checks.
     */
    private static void addChartLegend(ChartLegendView legendView, BarChart barChart, List<ChartLegendView.Item> items) {
        legendView.setOnLegendCheckListener((index, checked) -> {
            BarData barData = barChart.getBarData();
            if (barData == null) {
                return;
            }
            IBarDataSet dataSetByIndex = barData.getDataSetByIndex(index);
            if (dataSetByIndex == null) {
                return;
            }
            dataSetByIndex.setVisible(checked);
            barChart.invalidate();
        });
        legendView.setItems(items);
    }

    /**
     * Fills the PV row: the PV total, the self-use amount and the third value as kWh texts, plus
     * the self-use percentage, its remainder and a two-layer progress bar.
     */
    private static void updatePpvViews(ItemFragment1v3EnergyWit10kBinding viewBinding, String ePvCharge, String eSelfCharge, String eExportGrid) {
        float ppv = (float) WitDualLoadHelper.parsePower(ePvCharge);
        float self = (float) WitDualLoadHelper.parsePower(eSelfCharge);
        WitDualLoadHelper.parsePower(eExportGrid);

        // Empty strings leave the previous text in place rather than showing "kWh" alone.
        if (!TextUtils.isEmpty(ePvCharge)) {
            viewBinding.tvOverviewPpvWit.setText(ePvCharge + "kWh");
        }
        if (!TextUtils.isEmpty(eSelfCharge)) {
            viewBinding.tvSelfValue.setText(eSelfCharge + "kWh");
        }

        if (!TextUtils.isEmpty(eExportGrid)) {
            viewBinding.tvExportGridWit.setText(eExportGrid + "kWh");
        }
        // The second percentage is 100 minus the first, formatted through MyUtils.double2String
        // with 2 as its second argument.
        float selfOverPpv = ValueUtils.mathPercent(ppv, self);
        String selfPer = selfOverPpv + "%";
        String exportPer = MyUtils.double2String(100 - selfOverPpv, 2) + "%";
        // A zero PV total resets both percentages to "0%" and both bar layers to 0, which also
        // keeps the self/ppv division below from running with a zero divisor.
        if (ppv == 0) {
            viewBinding.tvPpvOverviewWit.setText("0%");
            viewBinding.tvExportGridPerWit.setText("0%");
            viewBinding.pbPpvWit.setProgress(0);
            viewBinding.pbPpvWit.setSecondaryProgress(0);
        } else {
            viewBinding.tvPpvOverviewWit.setText(selfPer);
            viewBinding.tvExportGridPerWit.setText(exportPer);
            // The primary layer is always full and the secondary layer shows the self share: self
            // 3 of ppv 12 with max 100 gives 25.
            viewBinding.pbPpvWit.setProgress(viewBinding.pbPpvWit.getMax());
            float pbSecondary = (self / ppv) * viewBinding.pbPpvWit.getMax();
            viewBinding.pbPpvWit.setSecondaryProgress(Math.round(pbSecondary));
        }
    }

    /**
     * Same layout as the PV row for the load row: load total, two kWh values, a percentage pair
     * where the second is 100 minus the first, and a progress bar whose secondary layer is
     * eChargeToday1 over load.
     */
    private static void updateSelfViews(ItemFragment1v3EnergyWit10kBinding viewBinding, String eLocalLoad, String eChargeToday1, String eChargeToday2) {
        float load = (float) WitDualLoadHelper.parsePower(eLocalLoad);
        float self = (float) WitDualLoadHelper.parsePower(eChargeToday1);
        WitDualLoadHelper.parsePower(eChargeToday2);

        if (!TextUtils.isEmpty(eLocalLoad)) {
            viewBinding.tvLoadValueWit.setText(eLocalLoad + "kWh");
        }
        if (!TextUtils.isEmpty(eChargeToday1)) {
            viewBinding.tvSelf1EnWit.setText(eChargeToday1 + "kWh");
        }

        if (!TextUtils.isEmpty(eChargeToday2)) {
            viewBinding.tvSelf2EnWix.setText(eChargeToday2 + "kWh");
        }
        float bufferOverLoad = ValueUtils.mathPercent(load, self);
        String selfPer = bufferOverLoad + "%";
        String msloadPer = MyUtils.double2String(100 - bufferOverLoad, 2) + "%";
        // A zero load resets the texts and bar to zero and skips the division, for example load 8
        // and value 2 with max 100 would otherwise give a secondary progress of 25.
        if (load == 0) {
            viewBinding.tvSelf1PerEnWit.setText("0%");
            viewBinding.tvSelf2PerEnWix.setText("0%");
            viewBinding.pbLoadWit.setProgress(0);
            viewBinding.pbLoadWit.setSecondaryProgress(0);
        } else {
            viewBinding.tvSelf1PerEnWit.setText(selfPer);
            viewBinding.tvSelf2PerEnWix.setText(msloadPer);
            viewBinding.pbLoadWit.setProgress(viewBinding.pbLoadWit.getMax());
            float pbSecondary = (self / load) * viewBinding.pbLoadWit.getMax();
            viewBinding.pbLoadWit.setSecondaryProgress(Math.round(pbSecondary));
        }
    }

    /**
     * Pairs titles and colours by index; colors must be at least as long as xTitles.
     */
    private static void buildLineLegend(ChartLegendView legendView, LineChart lineChart, String[] xTitles, int[] colors) {
        List<ChartLegendView.Item> items = new ArrayList<>();
        for (int i = 0; i < xTitles.length; i++) {
            items.add(new ChartLegendView.Item(xTitles[i], colors[i]));
        }
        addChartLegend(legendView, lineChart, items);
    }

    /**
     * Bar counterpart of buildLineLegend, with the same index pairing.
     */
    private static void buildBarLegend(ChartLegendView legendView, BarChart barChart, String[] xTitles, int[] colors) {
        List<ChartLegendView.Item> items = new ArrayList<>();
        for (int i = 0; i < xTitles.length; i++) {
            items.add(new ChartLegendView.Item(xTitles[i], colors[i]));
        }
        addChartLegend(legendView, barChart, items);
    }

    /**
     * Loads a drawable through GlideUtils, using the same resource as placeholder, error and final
     * image.
     */
    private static void setImage(Context context, int resId, ImageView imageView) {
        GlideUtils.getInstance().showImageAct((Activity) context, resId, resId, resId, imageView);
    }

    /**
     * Builds the SOC text from the three battery enable flags, where only the string "1" counts as
     * enabled. No enabled battery returns "", one uses the single format, and more than one
     * returns one indexed line per enabled battery.
     */
    private static String buildBatSocText(Context context, WitStatusBean witStatusBean) {
        boolean bat1 = "1".equals(witStatusBean.getBatEnable1());
        boolean bat2 = "1".equals(witStatusBean.getBatEnable2());
        boolean bat3 = "1".equals(witStatusBean.getBatEnable3());
        int count = (bat1 ? 1 : 0) + (bat2 ? 1 : 0) + (bat3 ? 1 : 0);
        if (count == 0) {
            return "";
        }
        // With one battery the value comes from whichever flag is set, checked in order 1, 2, 3;
        // an empty SOC becomes "" rather than null before formatting.
        if (count == 1) {
            String value = "";
            if (bat1) {
                value = witStatusBean.getSoc();
            } else if (bat2) {
                value = witStatusBean.getSoc2();
            } else {
                value = witStatusBean.getSoc3();
            }
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            return context.getString(R.string.bat_soc_single, value);
        }
        // Lines keep battery order and their real index: with batteries 1 and 3 enabled the text
        // has two lines numbered 1 and 3.
        StringBuilder builder = new StringBuilder();
        if (bat1) {
            appendSocPart(builder, context, 1, witStatusBean.getSoc());
        }
        if (bat2) {
            appendSocPart(builder, context, 2, witStatusBean.getSoc2());
        }
        if (bat3) {
            appendSocPart(builder, context, 3, witStatusBean.getSoc3());
        }
        return builder.toString();
    }

    /**
     * Appends one bat_soc_item line for a battery index and SOC value.
     */
    private static void appendSocPart(StringBuilder builder, Context context, int index, String value) {
        // The newline goes before every line except the first, so the result has no leading or
        // trailing line break.
        if (builder.length() > 0) {
            builder.append("\n");
        }
        // A null or empty SOC is formatted as "", so the line still appears with its index.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        builder.append(context.getString(R.string.bat_soc_item, index, value));
    }
}
