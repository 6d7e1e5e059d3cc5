/*
 * Fills the three-tier inverter cards of an overview screen from server beans: a power-flow
 * diagram, a grid of energy totals, and a power or energy chart with a clickable legend.
 * applyStatus reads one status bean and drives the diagram through a MixAnimController. Each flow
 * direction is picked from the sign or size of a parsed power value. applyOverview builds the rows
 * for an adapter. applyEnergyChart and applyBatChart draw the charts and record the drawn chart,
 * the series titles and the units in a shared ChartState. The battery chart is handed to
 * WitTl3aUiHelper.
 */
package com.welbedex.shinephone.server.activity.wit.wit_h;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ItemFragment1v3EnergyWitBinding;
import com.welbedex.shinephone.databinding.ItemFragment1v3SysWithBinding;
import com.welbedex.shinephone.server.activity.wit.WitDualLoadHelper;
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aUiHelper;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.ChartLegend;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only helper. The private constructor keeps it from being instantiated.
 */
public final class WitTl3hUiHelper {
    private WitTl3hUiHelper() {
    }

    /**
     * Drives the system diagram from one status bean and returns silently if any argument is null.
     * The context must be an Activity, because image loading casts it to one.
     */
    public static void applyStatus(Context context,
                                   ItemFragment1v3SysWithBinding viewBinding,
                                   WitStatusBean witStatusBean) {
        if (context == null || viewBinding == null || witStatusBean == null) {
            return;
        }
        // The controller only wraps the binding, so creating a new one on each call carries no
        // animation state between refreshes.
        MixAnimController animController = new MixAnimController(viewBinding);
        viewBinding.ivSysMixDetail.setVisibility(View.INVISIBLE);
        viewBinding.tvTl3hGridStatus.setVisibility(View.VISIBLE);
        viewBinding.tvTl3hBatStatus.setVisibility(View.VISIBLE);
        viewBinding.ivSysMixIcon.setImageResource(R.drawable.wit_tl3);
        String lost = witStatusBean.getLost();
        int statusCode = 0;
        try {
            // A status that is empty or not an integer falls back to 0. That gives it the normal
            // running look, so "abc" renders like status 0.
            statusCode = !TextUtils.isEmpty(witStatusBean.getStatus()) ? Integer.parseInt(witStatusBean.getStatus()) : 0;
        } catch (NumberFormatException ignored) {
        }

        // A lost connection overrides the status code: the animation is paused and hidden and the
        // offline ring is shown, whatever the status is.
        if ("true".equals(lost)) {
            viewBinding.lottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, viewBinding.lottSysMix);
            setImage(context, R.drawable.plant_offline, viewBinding.ivSysMixIconCircle);
        } else {
            // Codes 0, 1, 2 and 4 run the animation with the normal ring, 3 shows the error ring,
            // and any other code, such as 7, shows the offline ring.
            switch (statusCode) {
                case 0:
                case 1:
                case 2:
                    MyUtils.showAllView(viewBinding.lottSysMix);
                    viewBinding.lottSysMix.resumeAnimation();
                    setImage(context, R.drawable.plant_road, viewBinding.ivSysMixIconCircle);
                    break;
                case 3:
                    viewBinding.lottSysMix.pauseAnimation();
                    MyUtils.hideAllView(View.INVISIBLE, viewBinding.lottSysMix);
                    setImage(context, R.drawable.plant_error, viewBinding.ivSysMixIconCircle);
                    break;
                case 4:
                    MyUtils.showAllView(viewBinding.lottSysMix);
                    viewBinding.lottSysMix.resumeAnimation();
                    setImage(context, R.drawable.plant_road, viewBinding.ivSysMixIconCircle);
                    break;
                default:
                    viewBinding.lottSysMix.pauseAnimation();
                    MyUtils.hideAllView(View.INVISIBLE, viewBinding.lottSysMix);
                    setImage(context, R.drawable.plant_offline, viewBinding.ivSysMixIconCircle);
                    break;
            }
        }

        // PV flow starts at 0.1 kW rather than above zero, so a reading of 0.05 shows no flow
        // while 0.1 does.
        if ((float) WitDualLoadHelper.parsePower(witStatusBean.getPpv()) >= 0.1f) {
            animController.animMixPpv();
        } else {
            animController.animMixNoPpv();
        }

        // The PV label shows the raw server string, not the parsed number.
        viewBinding.tvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(
                context.getString(R.string.fragment1_ppv),
                "#666666",
                witStatusBean.getPpv() + "",
                "kW")));
        viewBinding.tvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(
                context.getString(R.string.重复22),
                "#666666",
                MyUtils.getIntString(witStatusBean.getSOC()) + "",
                "%")));
        // The same parsed SOC sets both indicators. The circular bar gets it rounded to an int, so
        // 57.6 becomes 58.
        float soc = (float) WitDualLoadHelper.parsePower(witStatusBean.getSOC());
        viewBinding.bvSysMixBat.setProgress(soc);
        viewBinding.rpBarSysMixCircle.setProgress(Math.round(soc));

        String batPower = witStatusBean.getBatPower();
        float batPowerFloat = (float) WitDualLoadHelper.parsePower(batPower);
        // A positive battery power means discharge and is shown as given. A negative power means
        // charge and is shown as its absolute value under the charge label, so -2.5 is shown as
        // 2.5 kW. Zero stops the flow but still uses the charge label, shown as 0.0.
        if (batPowerFloat > 0) {
            viewBinding.tvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                    context.getString(R.string.m266放电功率),
                    "#666666",
                    batPower + "",
                    "kW")));
            animController.animBatDisCharge();
        } else {
            if (batPowerFloat < 0) {
                animController.animBatCharge();
            } else {
                animController.animBatNoCharge();
            }
            viewBinding.tvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                    context.getString(R.string.m265充电功率),
                    "#666666",
                    String.valueOf(Math.abs(batPowerFloat)),
                    "kW")));
        }

        String pactogrid = witStatusBean.getPactogrid();
        String pactouser = witStatusBean.getPactouser();
        float pactogridFloat = (float) WitDualLoadHelper.parsePower(pactogrid);
        float pactouserFloat = (float) WitDualLoadHelper.parsePower(pactouser);
        String gridPowerString;
        int gridImg;
        // Export is checked first, so if both export and import are positive only export is shown.
        // If neither is positive, the label reads export with "0.0" and the icon switches to the
        // offline grid image.
        if (pactogridFloat > 0) {
            gridPowerString = context.getString(R.string.m1262馈回电网过去式);
            gridImg = R.drawable.plant_grid;
            animController.animMixPacToGrid();
            viewBinding.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    gridPowerString,
                    "#666666",
                    pactogrid + "",
                    "kW")));
        } else if (pactouserFloat > 0) {
            gridPowerString = context.getString(R.string.m261取电功率);
            gridImg = R.drawable.plant_grid;
            animController.animMixGridToPac();
            viewBinding.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    gridPowerString,
                    "#666666",
                    pactouser + "",
                    "kW")));
        } else {
            gridPowerString = context.getString(R.string.m1262馈回电网过去式);
            gridImg = R.drawable.plant_grid_offline;
            animController.animMixNoGrid();
            viewBinding.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    gridPowerString,
                    "#666666",
                    "0.0",
                    "kW")));
        }
        // The grid icon is loaded once here, after the branch has chosen it, and the same resource
        // is passed for the placeholder, error and final image.
        GlideUtils.getInstance().showImageAct((Activity) context, gridImg, gridImg, gridImg, viewBinding.ivSysMixGrid);

        float homeLoad = (float) WitDualLoadHelper.parsePower(witStatusBean.getpLocalLoad());
        float homeLoadAnim = homeLoad;
        // In dual-load mode the flow follows the sum of on-grid and backup load instead of the
        // local load, so 1.2 + 0.8 = 2.0 kW starts the load flow.
        if (WitDualLoadHelper.isDualLoadMode(witStatusBean)) {
            homeLoadAnim = (float) (WitDualLoadHelper.parsePower(witStatusBean.getOnGridLoad())
                    + WitDualLoadHelper.parsePower(witStatusBean.getBackUpGridLoad()));
        }
        if (homeLoadAnim > 0) {
            animController.animBatUserLoad();
        } else {
            animController.animMixNoLoad();
        }

        // The load icon and text, including the split on-grid/backup layout, are set by the shared
        // helper. Only the flow animation is decided in this method.
        WitDualLoadHelper.applyHtmlLoadDisplay(context, witStatusBean,
                viewBinding.ivSysMixHome, viewBinding.tvSysMixHome, viewBinding.clLoadDual,
                viewBinding.tvSysOngridLoad, viewBinding.tvSysBackupLoad, R.string.m211用电功率, "kW");

        // When the connection is lost, both status lines keep their labels but show "-" as the
        // value.
        if (!"true".equals(lost)) {
            viewBinding.tvTl3hGridStatus.setText(ValueUtils.getGridStatus(context, witStatusBean.getOffgridStatus()));
            viewBinding.tvTl3hBatStatus.setText(ValueUtils.getBatStatus(context, witStatusBean.getBatStatus()));
        } else {
            viewBinding.tvTl3hGridStatus.setText(context.getString(R.string.connected_off_grid_state) + ":-");
            viewBinding.tvTl3hBatStatus.setText(context.getString(R.string.bat_status) + ":-");
        }
    }

    /**
     * Loads a drawable with the same resource for placeholder, error and final image. It casts the
     * context to Activity, so callers must pass one.
     */
    private static void setImage(Context context, int img, ImageView imageView) {
        GlideUtils.getInstance().showImageAct((Activity) context, img, img, img, imageView);
    }

    /**
     * Maps each flow state to one direction call on one divider view of the diagram: PV, battery,
     * load or grid. applyStatus calls one method per divider on each refresh, so every divider
     * ends each refresh with a defined state.
     */
    private static final class MixAnimController {
        private final ItemFragment1v3SysWithBinding binding;

        MixAnimController(ItemFragment1v3SysWithBinding binding) {
            this.binding = binding;
        }

        /**
         * Besides starting the flow, this also sets the solar icon, using the binding's own
         * context for the image load.
         */
        void animMixPpv() {
            binding.divPpv.setBottomFlow();
            setImage(binding.getRoot().getContext(), R.drawable.plant_solar, binding.ivSysMixPV);
        }

        void animMixNoPpv() {
            binding.divPpv.stopAnim();
        }

        /**
         * Charging flows left and discharging flows right on the battery divider. These directions
         * pair with the sign check in applyStatus.
         */
        void animBatCharge() {
            binding.divBat.setLeftFlow();
        }

        void animBatDisCharge() {
            binding.divBat.setRightFlow();
        }

        void animBatNoCharge() {
            binding.divBat.stopAnim();
        }

        void animBatUserLoad() {
            binding.divLoad.setRightFlow();
        }

        void animMixNoLoad() {
            binding.divLoad.stopAnim();
        }

        /**
         * Export flows down the grid divider and import flows up, matching the export-first choice
         * in applyStatus.
         */
        void animMixPacToGrid() {
            binding.divGrid.setBottomFlow();
        }

        void animMixGridToPac() {
            binding.divGrid.setTopFlow();
        }

        void animMixNoGrid() {
            binding.divGrid.stopAnim();
        }
    }

    /**
     * Builds the energy overview list: a header row with a unit caption, then four rows in the
     * form "today/total". The adapter's data is replaced, not appended. Null arguments leave it
     * unchanged.
     */
    public static void applyOverview(Context context,
                                     Fragment1v3OverviewAdapter adapter,
                                     WitOverviewBean witOverviewBean) {
        if (context == null || adapter == null || witOverviewBean == null) {
            return;
        }

        // Each value joins the server strings as they are, so a null field shows as "null" in the
        // text. The order here must match the titles below: PV, battery discharge, export to grid,
        // local load.
        List<String> datas = new ArrayList<>();
        datas.add(witOverviewBean.getEpvToday() + "/" + witOverviewBean.getEpvTotal());
        datas.add(witOverviewBean.getEdischarge1Today() + "/" + witOverviewBean.getEdischarge1Total());
        datas.add(witOverviewBean.getEtoGridToday() + "/" + witOverviewBean.getEtogridTotal());
        datas.add(witOverviewBean.getElocalLoadToday() + "/" + witOverviewBean.getElocalLoadTotal());

        List<String> title = new ArrayList<>();
        title.add(context.getString(R.string.m59));
        title.add(context.getString(R.string.m177电池放电));
        title.add(context.getString(R.string.m217馈回电网_ios));
        title.add(context.getString(R.string.m62));

        List<StorageOverviewBean> beans = new ArrayList<>();
        StorageOverviewBean overviewBean0 = new StorageOverviewBean();
        overviewBean0.setColorId(R.color.note_bg_white);
        overviewBean0.setTitle(context.getString(R.string.m58));
        // The header content joins two localized words with "/" and appends the kWh unit, for
        // example "Today/Total(kWh)".
        overviewBean0.setContent(String.format(
                "%s/%s(kWh)",
                context.getString(R.string.m63),
                context.getString(R.string.m64)));
        beans.add(overviewBean0);

        // Rows are added only when titles and values pair one to one. If a row is added to one
        // list but not the other, only the header is shown.
        if (title.size() == datas.size()) {
            for (int i = 0; i < title.size(); i++) {
                StorageOverviewBean bean = new StorageOverviewBean();
                bean.setColorId(R.color.content_bg_white);
                bean.setTitle(title.get(i));
                bean.setContent(datas.get(i));
                beans.add(bean);
            }
        }
        adapter.replaceData(beans);
    }

    /**
     * A date type of "0" selects the intraday power line chart. Any other value, including null,
     * selects the energy bar chart. Null context, binding, bean or state returns early.
     */
    public static void applyEnergyChart(Context context,
                                        ItemFragment1v3EnergyWitBinding viewBinding,
                                        WitChartDataBean witChartBean,
                                        String selectedDateType,
                                        WitTl3aUiHelper.ChartState chartState) {
        if (context == null || viewBinding == null || witChartBean == null || chartState == null) {
            return;
        }

        if ("0".equals(selectedDateType)) {
            applyPowerLineChart(context, viewBinding, witChartBean, chartState);
        } else {
            applyEnergyBarChart(context, viewBinding, witChartBean, chartState);
        }
    }

    /**
     * Converts this screen's tab position to the battery chart index used by WitTl3aUiHelper: 1
     * maps to 0 and 2 maps to 1. Any other position draws nothing. Null checks are left to the
     * delegate.
     */
    public static void applyBatChart(Context context,
                                     ItemFragment1v3EnergyWitBinding viewBinding,
                                     WitChartDataBean chartBean,
                                     int tab3Position,
                                     String selectedDateType,
                                     WitTl3aUiHelper.ChartState chartState) {
        if (tab3Position == 1) {
            WitTl3aUiHelper.applyBatChart(context, viewBinding, chartBean, 0, selectedDateType, chartState);
        } else if (tab3Position == 2) {
            WitTl3aUiHelper.applyBatChart(context, viewBinding, chartBean, 1, selectedDateType, chartState);
        }
    }

    /**
     * Draws the five power series, fills the PV and load summary tiles, and updates the shared
     * chart state. It does nothing when the bean has no power data.
     */
    private static void applyPowerLineChart(Context context,
                                            ItemFragment1v3EnergyWitBinding viewBinding,
                                            WitChartDataBean witChartBean,
                                            WitTl3aUiHelper.ChartState chartState) {
        WitChartDataBean.WitPowerChartData data = witChartBean.powerChartData;
        if (data == null) {
            return;
        }

        List<Entry> pvList = data.getPpvList();
        List<Entry> loadList = data.getElocalLoadList();
        List<Entry> selfList = data.getPacToUserList();
        List<Entry> gridList = data.getPacToGridList();
        List<Entry> etgList = data.getPselfList();

        // The series order is PV, load, self use, export, import, which is the order of the colour
        // and title arrays below and of the legend positions. The variable names do not match the
        // getters they hold, so go by the getter. A non-null list is cast to ArrayList, so the
        // bean must hold ArrayList instances. A missing list becomes an empty series so the
        // indexes stay aligned.
        List<ArrayList<Entry>> datas = new ArrayList<>();
        datas.add(pvList != null ? (ArrayList<Entry>) pvList : new ArrayList<>());
        datas.add(loadList != null ? (ArrayList<Entry>) loadList : new ArrayList<>());
        datas.add(etgList != null ? (ArrayList<Entry>) etgList : new ArrayList<>());
        datas.add(gridList != null ? (ArrayList<Entry>) gridList : new ArrayList<>());
        datas.add(selfList != null ? (ArrayList<Entry>) selfList : new ArrayList<>());

        // The PV tile gets eCharge as its total, eChargeToday1 as the self-used part and eAcCharge
        // as export. The load tile gets elocalLoad as its total, eChargeToday2 and etouser.
        updatePpvViews(viewBinding, data.geteCharge(), data.geteChargeToday1(), data.geteAcCharge());
        updateSelfViews(viewBinding, data.getElocalLoad(), data.geteChargeToday2(), data.getEtouser());

        final List<String> xDatas = data.getxDatas() != null ? data.getxDatas() : new ArrayList<>();
        // The x value is used as an index into the labels, and values outside the list give an
        // empty label. With 24 labels, 24.0 or -1.0 shows nothing and 5.7 shows label 5.
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value >= xDatas.size() || value < 0 ? "" : xDatas.get((int) value);
            }
        };

        ValueFormatter yAxisValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyUtils.roundDouble2String(value, 2) + "kW";
            }
        };

        LineChart lineChart = viewBinding.linechartWit;
        ChartUtils.initLineChart(context, lineChart, true, R.color.grid_bg_white, true,
                R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, "kW", formatter, yAxisValueFormatter, false);

        int[] isColorId = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self,
                R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        int[] isRColorId = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55,
                R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        String[] isTitile = {
                context.getString(R.string.m592_s),
                context.getString(R.string.m62),
                context.getString(R.string.m216自发自用),
                context.getString(R.string.m1262馈回电网过去式),
                context.getString(R.string.m263电网取电_ios)
        };

        // The chart is recorded as current only when it is visible, so a hidden chart leaves the
        // previous value in place. Titles and units are set every time and run parallel to the
        // five series.
        if (lineChart.getVisibility() == View.VISIBLE) {
            chartState.nowChart = lineChart;
        }
        chartState.xTitles = Arrays.asList(isTitile);
        chartState.units = Arrays.asList("kW", "kW", "kW", "kW", "kW");
        // The 5 is the number of series, which must equal the length of the data, colour and title
        // arrays.
        ChartUtils.setLineChartData(context, lineChart, datas, isColorId, isRColorId, 5,
                R.color.highLightColor, isTitile);
        buildLineLegend(context, viewBinding.witLenged, lineChart, isTitile, isColorId, isRColorId);
    }

    /**
     * Draws daily or longer energy totals as grouped bars with the same five series as the line
     * chart, and does nothing when the bean has no energy data. The summary tiles are left
     * unchanged here.
     */
    private static void applyEnergyBarChart(Context context,
                                            ItemFragment1v3EnergyWitBinding viewBinding,
                                            WitChartDataBean witChartBean,
                                            WitTl3aUiHelper.ChartState chartState) {
        WitChartDataBean.WitEnergyChartData chartData = witChartBean.energyChartData;
        if (chartData == null) {
            return;
        }

        // The raw list holds the five series in the same order as istitles and colorPositive. A
        // missing series becomes an empty list so later indexes do not shift.
        List energyDatas = new ArrayList<>();
        energyDatas.add(chartData.getPpvList() != null ? chartData.getPpvList() : new ArrayList());
        energyDatas.add(chartData.getElocalLoadList() != null ? chartData.getElocalLoadList() : new ArrayList());
        energyDatas.add(chartData.getPselfList() != null ? chartData.getPselfList() : new ArrayList());
        energyDatas.add(chartData.getPacToGridList() != null ? chartData.getPacToGridList() : new ArrayList());
        energyDatas.add(chartData.getPacToUserList() != null ? chartData.getPacToUserList() : new ArrayList());

        final List<String> xDatas = chartData.getxDatas() != null ? chartData.getxDatas() : new ArrayList<>();
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value >= xDatas.size() || value < 0 ? "" : xDatas.get((int) value);
            }
        };

        // Labels are rounded to one decimal: 3.46 becomes 34.6, rounds to 35 and shows as 3.5kWh.
        ValueFormatter yAxisValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Math.round(value * 10.0f) / 10.0f + "kWh";
            }
        };

        BarChart barChart = viewBinding.barchartWit;
        ChartUtils.initBarChart(context, barChart, true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white, true,
                R.color.grid_bg_white, true, R.color.grid_bg_white,
                R.color.highLightColor, "kWh", formatter, yAxisValueFormatter, false, false);

        String[] istitles = {
                context.getString(R.string.m592_s),
                context.getString(R.string.m62),
                context.getString(R.string.m216自发自用),
                context.getString(R.string.m1262馈回电网过去式),
                context.getString(R.string.m263电网取电_ios)
        };

        if (barChart.getVisibility() == View.VISIBLE) {
            chartState.nowChart = barChart;
        }
        chartState.xTitles = Arrays.asList(istitles);
        chartState.units = Arrays.asList("kWh", "kWh", "kWh", "kWh", "kWh");

        int[] colorPositive = {R.color.wit_chart_ppv, R.color.wit_chart_load, R.color.wit_chart_self,
                R.color.wit_chart_export_grid, R.color.wit_chart_import_grid};
        // The same colour array is passed for both colour parameters. The faded colours are only
        // used by the legend.
        SmartHomeUtil.setManyBarChartData(context, barChart, energyDatas, colorPositive, colorPositive,
                5, istitles);
        buildBarLegend(context, viewBinding.witLenged, barChart, istitles, colorPositive);
    }

    /**
     * Fills the PV tile from three energy strings. An empty string leaves its text view unchanged,
     * while the percentages and bar are always recomputed. The export value is parsed but the
     * result is not used. Only the raw string is shown.
     */
    private static void updatePpvViews(ItemFragment1v3EnergyWitBinding binding,
                                       String totalPwString,
                                       String selfString,
                                       String acToGridString) {
        float totalPw = (float) WitDualLoadHelper.parsePower(totalPwString);
        float self = (float) WitDualLoadHelper.parsePower(selfString);
        WitDualLoadHelper.parsePower(acToGridString);

        if (!TextUtils.isEmpty(totalPwString)) {
            binding.tvOverviewPpvWit.setText(totalPwString + "kWh");
        }
        if (!TextUtils.isEmpty(selfString)) {
            binding.tvSelfValue.setText(selfString + "kWh");
        }
        if (!TextUtils.isEmpty(acToGridString)) {
            binding.tvExportGridWit.setText(acToGridString + "kWh");
        }

        // The export percentage is 100 minus the self-use percentage, formatted to two decimals.
        float selfPercent = ValueUtils.mathPercent(totalPw, self);
        String selfPerValue = selfPercent + "%";
        String selfUsePerValue = MyUtils.double2String(100 - selfPercent, 2) + "%";

        // A zero total shows 0% and empty bars instead of computing a ratio over zero.
        if (totalPw == 0) {
            binding.tvPpvOverviewWit.setText("0%");
            binding.tvExportGridPerWit.setText("0%");
            binding.pbPpvWit.setProgress(0);
            binding.pbPpvWit.setSecondaryProgress(0);
        } else {
            binding.tvPpvOverviewWit.setText(selfPerValue);
            binding.tvExportGridPerWit.setText(selfUsePerValue);
            // The primary bar is filled to show the whole total, and the secondary bar shows the
            // self-used share. For example, total 10, self 4 and max 100 give a secondary progress
            // of 40.
            binding.pbPpvWit.setProgress(binding.pbPpvWit.getMax());
            float p = self / totalPw * binding.pbPpvWit.getMax();
            binding.pbPpvWit.setSecondaryProgress(Math.round(p));
        }
    }

    /**
     * Fills the load tile the same way as the PV tile. The load total is the base, and the second
     * value's share goes to the secondary bar. The third value is only displayed.
     */
    private static void updateSelfViews(ItemFragment1v3EnergyWitBinding binding,
                                        String selfString,
                                        String selfConString,
                                        String outGridString) {
        float self = (float) WitDualLoadHelper.parsePower(selfString);
        float selfCon = (float) WitDualLoadHelper.parsePower(selfConString);

        if (!TextUtils.isEmpty(selfString)) {
            binding.tvLoadValueWit.setText(selfString + "kWh");
        }
        if (!TextUtils.isEmpty(selfConString)) {
            binding.tvSelf1EnWit.setText(selfConString + "kWh");
        }
        if (!TextUtils.isEmpty(outGridString)) {
            binding.tvSelf2EnWix.setText(outGridString + "kWh");
        }

        float selfPercent = ValueUtils.mathPercent(self, selfCon);
        String selfPerValue = selfPercent + "%";
        String selfUsePerValue = MyUtils.double2String(100 - selfPercent, 2) + "%";

        // A zero load total shows 0% and clears both bars, so no ratio is computed over zero.
        if (self == 0) {
            binding.tvSelf1PerEnWit.setText("0%");
            binding.tvSelf2PerEnWix.setText("0%");
            binding.pbLoadWit.setProgress(0);
            binding.pbLoadWit.setSecondaryProgress(0);
        } else {
            binding.tvSelf1PerEnWit.setText(selfPerValue);
            binding.tvSelf2PerEnWix.setText(selfUsePerValue);
            binding.pbLoadWit.setProgress(binding.pbLoadWit.getMax());
            // For example, load 8 and part 2 with a max of 100 give 2 / 8 * 100 = 25 for the
            // secondary progress.
            float p = selfCon / self * binding.pbLoadWit.getMax();
            binding.pbLoadWit.setSecondaryProgress(Math.round(p));
        }
    }

    /**
     * Rebuilds the legend from scratch, one checkable entry per title, so earlier entries never
     * pile up. The colour arrays must be at least as long as the titles.
     */
    private static void buildLineLegend(Context context,
                                        ViewGroup legendContainer,
                                        LineChart lineChart,
                                        String[] isTitile,
                                        int[] isColorId,
                                        int[] isRColorId) {
        legendContainer.removeAllViews();
        for (int i = 0; i < isTitile.length; i++) {
            ChartLegend chartLegend = new ChartLegend(context);
            chartLegend.setPosition(i);
            chartLegend.setLegendEnable(true);
            chartLegend.setLabel(isTitile[i]);

            // The checked state uses the full series colour and the unchecked state uses the faded
            // one. The checked-state entry is added first so the state list matches it before the
            // empty fallback.
            GradientDrawable shapeSelect = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(isColorId[i])
                    .setSize(3, 3)
                    .create();
            GradientDrawable shapeNoSelect = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(isRColorId[i])
                    .setSize(3, 3)
                    .create();

            StateListDrawable cbstyle = new StateListDrawable();
            cbstyle.addState(new int[]{android.R.attr.state_checked}, shapeSelect);
            cbstyle.addState(new int[]{}, shapeNoSelect);
            chartLegend.setCbstyle(cbstyle);

            // The legend position is used as the data set index, so legend order and series order
            // must stay the same. Unchecking hides that line and redraws the chart. Nothing
            // happens if the chart has no data yet.
            chartLegend.setLisener((position, enable) -> {
                LineData lineData = lineChart.getLineData();
                if (lineData != null) {
                    lineData.getDataSetByIndex(position).setVisible(enable);
                    lineChart.invalidate();
                }
            });
            legendContainer.addView(chartLegend);
        }
    }

    /**
     * Builds the bar legend the same way as the line legend, but the faded colours are fixed here.
     * They follow PV, load, self, export, import and must stay aligned with the colours passed in.
     */
    private static void buildBarLegend(Context context,
                                       ViewGroup legendContainer,
                                       BarChart barChart,
                                       String[] isTitile,
                                       int[] isColorId) {
        int[] isRColorId = {R.color.wit_chart_ppv_55, R.color.wit_chart_load_55, R.color.wit_chart_self_55,
                R.color.wit_chart_export_grid_55, R.color.wit_chart_import_grid_55};
        legendContainer.removeAllViews();
        for (int i = 0; i < isTitile.length; i++) {
            ChartLegend chartLegend = new ChartLegend(context);
            chartLegend.setPosition(i);
            chartLegend.setLegendEnable(true);
            chartLegend.setLabel(isTitile[i]);

            GradientDrawable shapeSelect = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(isColorId[i])
                    .setSize(3, 3)
                    .create();
            GradientDrawable shapeNoSelect = new CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(isRColorId[i])
                    .setSize(3, 3)
                    .create();

            StateListDrawable cbstyle = new StateListDrawable();
            cbstyle.addState(new int[]{android.R.attr.state_checked}, shapeSelect);
            cbstyle.addState(new int[]{}, shapeNoSelect);
            chartLegend.setCbstyle(cbstyle);

            // Toggles the bar series at the legend's position and redraws. Nothing happens until
            // the chart has bar data.
            chartLegend.setLisener((position, enable) -> {
                BarData barData = barChart.getBarData();
                if (barData != null) {
                    barData.getDataSetByIndex(position).setVisible(enable);
                    barChart.invalidate();
                }
            });
            legendContainer.addView(chartLegend);
        }
    }
}
