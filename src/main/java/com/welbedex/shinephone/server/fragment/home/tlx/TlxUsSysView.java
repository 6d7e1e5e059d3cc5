/*
 * Builds the system header view for one device and keeps it in step with data from an
 * activity-scoped view model. The header has an energy overview list, a power-flow diagram with
 * status text, a quick-setup panel and a three-tab chart. onCreateView inflates the binding and
 * wires the views, then initData subscribes to the view model's LiveData streams and fires the
 * first requests; each observer writes its result into the bound views. Chart observers drop
 * results meant for a tab that is not selected. The fields mixBean, nowChart, xTitles and units
 * carry state between the status popup, VPP updates and the full-screen chart. bindView only
 * exists after onCreateView, so that call must come before the others.
 */
package com.welbedex.shinephone.server.fragment.home.tlx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.TlxUsSysViewBinding;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyOverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.chart.ChartDataActivity;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.home.ISysView;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.ChartLegendView;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.websocket.AppPage;
import com.welbedex.shinephone.websocket.VppDeviceData;
import com.welbedex.shinephone.websocket.VppDeviceDataPaser;
import com.welbedex.shinephone.websocket.WebSocketHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TlxUsSysView implements ISysView {

    /**
     * Used both for resources and, by cast, as the FragmentActivity that owns the view model and
     * the LiveData observers, and as the Activity passed to Glide.
     */
    private final Context context;
    private View rootView;
    private ShineDeviceBean device;
    private final Fragment1V3.HeaderViewHolder holder;
    /**
     * Latest status received, or null before the first one. It feeds the detail popup and is the
     * base that VPP socket data is merged onto.
     */
    private MixStatusBean mixBean;
    private String plantId;
    private TlxUsSysViewBinding bindView;
    /**
     * Labels and units of the datasets currently drawn. addLegends rebuilds them, and the
     * full-screen chart button passes them on.
     */
    private final List<String> xTitles = new ArrayList<>();
    private final List<String> units = new ArrayList<>();
    private Fragment1v3OverviewAdapter overviewAdapter;
    /**
     * Whichever of the line or bar chart is visible right now; the full-screen button hands it to
     * ChartDataActivity.
     */
    private Chart nowChart;
    private TlxViewModel viewModel;

    private TlxUsSysView(Context context, ShineDeviceBean device, String plantId, Fragment1V3.HeaderViewHolder holder) {
        this.context = context;
        this.device = device;
        this.plantId = plantId;
        this.holder = holder;
    }

    public static TlxUsSysView getInstance(Context context, ShineDeviceBean deviceBean, String plantId, Fragment1V3.HeaderViewHolder holder) {
        return new TlxUsSysView(context, deviceBean, plantId, holder);
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        // If the view already exists and is attached, the call only detaches it and returns.
        // Nothing is inflated or re-added on that path.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return;
        }
        bindView = TlxUsSysViewBinding.inflate(LayoutInflater.from(context), parent, false);
        rootView = bindView.getRoot();
        rootView.setTag(200);
        parent.addView(rootView);

        // Writes the serial into a static field shared beyond this class. The value is overwritten
        // on every create and on every resetInfo.
        Fragment1Field.mixSn = device.getDeviceSn();
        // The order matters: initData's observers use the adapter and the chart views set up here,
        // and requestData reads the selected tab and the date chooser.
        initOverviewList();
        initViews();
        initChart();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // removeObservers(owner) removes every observer bound to that activity on each stream, not
        // just the ones this class added.
        if (viewModel != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            viewModel.getStatusLiveData().removeObservers(activity);
            viewModel.getOverviewLiveData().removeObservers(activity);
            viewModel.getWarnLiveData().removeObservers(activity);
            viewModel.getChartLiveData().removeObservers(activity);
            viewModel.getFnlLiveData().removeObservers(activity);
            viewModel.getSocLiveData().removeObservers(activity);
            viewModel.getCdsLiveData().removeObservers(activity);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void resetInfo(ShineDeviceBean device, String plantId) {
        this.device = device;
        this.plantId = plantId;
        Fragment1Field.mixSn = device.getDeviceSn();
        setQuickSetDevice();
    }

    @Override
    public void refreshData() {
        requestData();
    }

    private void initOverviewList() {
        // The adapter starts empty. Passing null fills in placeholder rows so the list has its
        // layout before any data arrives.
        overviewAdapter = new Fragment1v3OverviewAdapter(new ArrayList<>());
        bindView.overview.rvStorageOverview.setLayoutManager(new LinearLayoutManager(context));
        bindView.overview.rvStorageOverview.setAdapter(overviewAdapter);
        setRvStorageOverview(null);
    }

    /**
     * Builds a header row and then one "today/total" row per metric. With null input every value
     * row reads "/". When isMasterOne is true, two rows are left out, giving four rows instead of
     * six.
     */
    private void setRvStorageOverview(MixEnergyOverviewBean overviewBean) {
        List<StorageOverviewBean> list = new ArrayList<>();
        list.add(new StorageOverviewBean(context.getString(R.string.m58),
                String.format("%s/%s(kWh)", context.getString(R.string.m63), context.getString(R.string.m64)),
                R.color.note_bg_white));
        addOverview(list, R.string.m59, overviewBean == null ? "" : overviewBean.getEpvToday(),
                overviewBean == null ? "" : overviewBean.getEpvTotal());
        addOverview(list, R.string.m177电池放电, overviewBean == null ? "" : overviewBean.getEdischargeToday(),
                overviewBean == null ? "" : overviewBean.getEdischargeTotal());
        // The null check comes first, so the placeholder layout always includes these two rows.
        if (overviewBean == null || !overviewBean.isMasterOne()) {
            addOverview(list, R.string.m213馈回电网, overviewBean == null ? "" : overviewBean.getEtoGridToday(),
                    overviewBean == null ? "" : overviewBean.getEtogridTotal());
            addOverview(list, R.string.m62, overviewBean == null ? "" : overviewBean.getElocalLoadToday(),
                    overviewBean == null ? "" : overviewBean.getElocalLoadTotal());
        }
        addOverview(list, R.string.mSpf5k_充电电量, overviewBean == null ? "" : overviewBean.getEchargetoday(),
                overviewBean == null ? "" : overviewBean.getEchargetotal());
        overviewAdapter.replaceData(list);
    }

    /**
     * A null part becomes empty, so today "1.2" with total null shows "1.2/". Value rows use a
     * different background colour from the header row.
     */
    private void addOverview(List<StorageOverviewBean> list, int titleRes, String today, String total) {
        list.add(new StorageOverviewBean(context.getString(titleRes),
                (today == null ? "" : today) + "/" + (total == null ? "" : total),
                R.color.content_bg_white));
    }

    private void initViews() {
        bindView.itemEnergyProportion.tvEpvNoteEnMix.setText(R.string.system_output);
        // The popup text is built from mixBean when clicked, so it shows whatever status was last
        // received, which is null before the first one.
        bindView.usSys.ivSysMixDetail.setOnClickListener(v -> MyControl.textClick(bindView.usSys.ivSysMixDetail, MixUtil.mixStorageDetial(mixBean, context)));
        bindView.usSys.vSysMixWarn.setOnClickListener(v -> holder.jumpWarn());
        bindView.quickSetup.llQuickSetup.setBackground(new CustomViewShape(context).setLinearGradient(
                R.color.color_008DE7, R.color.white1).create());
        setQuickSetDevice();
    }

    /**
     * Called from initViews and again from resetInfo, so the panel's visibility and device follow
     * device changes.
     */
    private void setQuickSetDevice() {
        if (Urlsutil.shouldShowQuickSetup(device)) {
            bindView.quickSetup.llQuickSetup.setVisibility(View.VISIBLE);
            bindView.quickSetup.qstSetup.setDevice(device);
        } else {
            bindView.quickSetup.llQuickSetup.setVisibility(View.GONE);
        }
    }

    /**
     * Tab 0 shows power or energy over a chosen date range, tab 1 shows SOC as a line chart, and
     * tab 2 shows charge and discharge as a bar chart.
     */
    private void initChart() {
        String[] titles = {context.getString(R.string.m491功率) + "|" + context.getString(R.string.m201电量),
                "SOC", context.getString(R.string.m充放电过去式)};
        // Clearing old tabs and listeners first keeps repeated setup from stacking duplicate tabs
        // or callbacks.
        bindView.plantDetailChart.tabHead.removeAllTabs();
        bindView.plantDetailChart.tabHead.clearOnTabSelectedListeners();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = bindView.plantDetailChart.tabHead.newTab();
            // Tab 0 is selected while it is added. The listener is attached only after the loop,
            // so this first selection does not call onChartTabSelected.
            bindView.plantDetailChart.tabHead.addTab(tab, i == 0);
            tab.setText(titles[i]);
            tab.setTag(bindView.plantDetailChart.tabHead);
        }
        bindView.plantDetailChart.tabHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onChartTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        bindView.plantDetailChart.dtv.setChooseDate(0);
        // Date-type changes only matter on tab 0. Type 3 hides the date chooser, type 0 uses the
        // line chart and any other type uses the bar chart. For example, type 2 shows and resets
        // the chooser, sets its type and switches to the bar chart. No request is made here.
        bindView.plantDetailChart.dtv.setListener(dataType -> {
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() != 0) {
                return;
            }
            bindView.plantDetailChart.dateChooseView.setVisibility(dataType == 3 ? View.GONE : View.VISIBLE);
            if (dataType != 3) {
                bindView.plantDetailChart.dateChooseView.setReset();
            }
            bindView.plantDetailChart.dateChooseView.setDateType(dataType);
            if (dataType == 0) {
                showLineChart();
            } else {
                showBarChart();
            }
        });
        // The date chooser drives the energy request, and only while tab 0 is active.
        bindView.plantDetailChart.dateChooseView.setListener((dataType, dateFormat) -> {
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() == 0) {
                requestEnergyChart(dateFormat);
            }
        });
        bindView.plantDetailChart.ivWitFull.setOnClickListener(v ->
                ChartDataActivity.start(context, xTitles, units, nowChart));
        // Sets the starting layout to match tab 0, which was selected without a callback.
        showLineChart();
        showEnergyTabUi();
    }

    /**
     * The progress dialog is shown before the request for every tab.
     */
    private void onChartTabSelected(int position) {
        Mydialog.Show(context);
        if (position == 0) {
            showEnergyTabUi();
            // Returning to tab 0 resets the date type to 0 and the line chart, whatever range was
            // picked before.
            bindView.plantDetailChart.dtv.setChooseDate(0);
            bindView.plantDetailChart.dateChooseView.setDateType(0);
            showLineChart();
            requestEnergyChart(bindView.plantDetailChart.dateChooseView.getDateString());
        } else if (position == 1) {
            showSocTabUi();
            showLineChart();
            requestBatChart(true);
        } else {
            showCdsTabUi();
            showBarChart();
            requestBatChart(false);
        }
    }

    private void showEnergyTabUi() {
        bindView.plantDetailChart.dtv.setVisibility(View.VISIBLE);
        bindView.plantDetailChart.dateChooseView.setVisibility(View.VISIBLE);
        bindView.itemEnergyProportion.getRoot().setVisibility(View.VISIBLE);
        bindView.plantDetailChart.llDry.setVisibility(View.GONE);
    }

    /**
     * Hides the date controls, the proportion card and the two power labels. Only setEnergyData
     * shows those labels again, and it does so only on tab 0.
     */
    private void showSocTabUi() {
        bindView.plantDetailChart.dtv.setVisibility(View.GONE);
        bindView.plantDetailChart.dateChooseView.setVisibility(View.GONE);
        bindView.itemEnergyProportion.getRoot().setVisibility(View.GONE);
        bindView.plantDetailChart.llDry.setVisibility(View.GONE);
        bindView.plantDetailChart.tvFluxPowerEnMix.setVisibility(View.GONE);
        bindView.plantDetailChart.tvRealTimePowerEnMix.setVisibility(View.GONE);
    }

    /**
     * The charge and discharge tab shares the SOC tab's layout; only the chart type differs.
     */
    private void showCdsTabUi() {
        showSocTabUi();
    }

    /**
     * Does nothing before initData has created the view model. It sends the chooser's date, the
     * current date type and the app language, and the result comes back through the chart
     * LiveData.
     */
    private void requestEnergyChart(String dateString) {
        if (viewModel == null) {
            return;
        }
        Mydialog.Show(context);
        viewModel.refreshUsEnergy(plantId, device.getDeviceSn(), dateString,
                bindView.plantDetailChart.dtv.getDataType(), LanguageUtils.getLan(context));
    }

    /**
     * Always asks for today's date as "yyyy-MM-dd". The flag is passed through as is, and results
     * are read from the SOC or CDS stream according to the selected tab.
     */
    private void requestBatChart(boolean isSoc) {
        if (viewModel == null) {
            return;
        }
        String dateString = MyControl.getFormatDate("yyyy-MM-dd", new Date());
        viewModel.refreshUsBatChart(plantId, device.getDeviceSn(), dateString, isSoc);
    }

    /**
     * The hidden chart is set INVISIBLE rather than GONE, so it keeps its layout space and the two
     * charts swap without the layout shifting.
     */
    private void showLineChart() {
        bindView.plantDetailChart.linechart.setVisibility(View.VISIBLE);
        bindView.plantDetailChart.barchart.setVisibility(View.INVISIBLE);
        nowChart = bindView.plantDetailChart.linechart;
    }

    private void showBarChart() {
        bindView.plantDetailChart.linechart.setVisibility(View.INVISIBLE);
        bindView.plantDetailChart.barchart.setVisibility(View.VISIBLE);
        nowChart = bindView.plantDetailChart.barchart;
    }

    private void initData() {
        // The cast requires the context to be a FragmentActivity; any other context throws here.
        FragmentActivity activity = (FragmentActivity) context;
        // Scoped to the activity, so every view in the same activity that uses this provider gets
        // the same TlxViewModel instance.
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(TlxViewModel.class);
        viewModel.getStatusLiveData().observe(activity, this::setAnimByStatus);
        viewModel.getOverviewLiveData().observe(activity, this::setRvStorageOverview);
        viewModel.getWarnLiveData().observe(activity, warnBean -> {
            if (warnBean != null) {
                bindView.usSys.tvSysMixWarn.setText(String.valueOf(warnBean.getAlarmValue()));
            }
        });
        // Energy results are ignored unless tab 0 is selected. Date type 0 draws a line chart; any
        // other type draws a bar chart.
        viewModel.getChartLiveData().observe(activity, chartBean -> {
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() != 0) {
                return;
            }
            if (bindView.plantDetailChart.dtv.getDataType() == 0) {
                setLineChartData(chartBean);
            } else {
                setBarChartData(chartBean);
            }
        });
        viewModel.getSocLiveData().observe(activity, chartBean -> {
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() == 1) {
                setLineChartData(chartBean);
            }
        });
        viewModel.getCdsLiveData().observe(activity, chartBean -> {
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() == 2) {
                setBarChartData(chartBean);
            }
        });
        viewModel.getFnlLiveData().observe(activity, this::setEnergyData);
        // The first requests are sent only after all observers are registered, so their results
        // reach the views.
        requestData();
        // Live VPP data over the socket starts only for device kinds the helper accepts. Updates
        // come back through freshVppStatus.
        if (WebSocketHelper.isSupportVpp(holder.getVppDeviceEnum())) {
            WebSocketHelper.startGetVppData(device.getDeviceSn(), AppPage.Fragment1V3);
        }
    }

    private void requestData() {
        // This guard makes refreshData a no-op until initData has run.
        if (viewModel == null || device == null) {
            return;
        }
        viewModel.getSystemStatus(plantId, device.getDeviceSn());
        viewModel.refreshEnergyOverview(plantId, device.getDeviceSn());
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context));
        int position = bindView.plantDetailChart.tabHead.getSelectedTabPosition();
        // A position of 0 or below, including -1 when no tab is selected, falls back to the energy
        // chart.
        if (position <= 0) {
            requestEnergyChart(bindView.plantDetailChart.dateChooseView.getDateString());
        } else if (position == 1) {
            requestBatChart(true);
        } else {
            requestBatChart(false);
        }
    }

    /**
     * Merges socket data onto the last known status. A null parse result leaves the view
     * unchanged.
     */
    public void freshVppStatus(VppDeviceData vppData) {
        MixStatusBean statusBean = VppDeviceDataPaser.parserTlxMix(vppData, mixBean);
        if (statusBean != null) {
            setAnimByStatus(statusBean);
        }
    }

    /**
     * Null input is ignored. Otherwise the method stores the status, resets the icons to the
     * offline look, then picks the status text, colour and animation. A "lost" marker is checked
     * first and wins over every work mode. For example, lost empty, work mode 3 and priority "2"
     * gives the fault text plus the grid-first label in parentheses, coloured #ae8a13, with the
     * error icon.
     */
    private void setAnimByStatus(MixStatusBean statusBean) {
        if (statusBean == null) {
            return;
        }
        mixBean = statusBean;
        animMixNo();
        int uwSysWorkMode = statusBean.getUwSysWorkMode();
        String dType = statusBean.getdType();
        String priorityChoose = priorityText(statusBean.getPriorityChoose());
        String lost = statusBean.getLost();
        String note;
        String color;
        if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
            note = context.getString(R.string.不在线);
            color = "#aaaaaa";
        } else if (statusBean.getUwSysWorkMode() == 3) {
            note = context.getString(R.string.m204SysFault模式) + "(" + priorityChoose + ")";
            animMixError();
            color = "#ae8a13";
        } else if ("2".equals(dType) && uwSysWorkMode == 0) {
            note = waitingTitle(statusBean);
            color = "#666666";
        } else {
            note = MixUtil.getTLXHStatusText(uwSysWorkMode, context);
            if (!TextUtils.isEmpty(priorityChoose)) {
                note = note + "(" + priorityChoose + ")";
            }
            color = "#666666";
            animMixYes();
        }
        holder.mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(color, note)));

        // The PV flow runs only for a power above zero; zero or a negative value stops it.
        if (statusBean.getPpv() > 0) {
            bindView.usSys.divPpv.setBottomFlow();
        } else {
            bindView.usSys.divPpv.stopAnim();
        }
        bindView.usSys.tvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(
                context.getString(R.string.m260光伏功率), "#666666", statusBean.getPpv() + "", "kW")));

        // Export is checked before import, so if both are positive the export value is shown. For
        // example, with export 0 and import 1.5, the import label shows 1.5 kW and the flow runs
        // right. If both are zero, the export label shows "0.0".
        if (statusBean.getPactogrid() > 0) {
            bindView.usSys.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    context.getString(R.string.m1262馈回电网过去式), "#666666", statusBean.getPactogrid() + "", "kW")));
            bindView.usSys.divGrid.setLeftFlow();
        } else if (statusBean.getPactouser() > 0) {
            bindView.usSys.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    context.getString(R.string.m261取电功率), "#666666", statusBean.getPactouser() + "", "kW")));
            bindView.usSys.divGrid.setRightFlow();
        } else {
            bindView.usSys.tvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                    context.getString(R.string.m1262馈回电网过去式), "#666666", "0.0", "kW")));
            bindView.usSys.divGrid.stopAnim();
        }

        if (statusBean.getpLocalLoad() > 0) {
            bindView.usSys.divHome.setRightFlow();
        } else {
            bindView.usSys.divHome.stopAnim();
        }
        bindView.usSys.tvSysMixHome.setText(MixUtil.setHtml(new HtmlBean(
                context.getString(R.string.m211用电功率), "#666666", statusBean.getpLocalLoad() + "", "kW")));

        // The flow branches above may have restarted animations. Running animMixNo again keeps an
        // offline device fully still.
        if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
            animMixNo();
        }
    }

    /**
     * A pre-PTO value of "1" adds "PTO" in parentheses, "0" adds the manual-shutdown text, and any
     * other value, including null, gives the plain waiting text.
     */
    private String waitingTitle(MixStatusBean statusBean) {
        if ("1".equals(statusBean.getPrePto())) {
            return String.format("%s(%s)", context.getString(R.string.all_Waiting), "PTO");
        }
        if ("0".equals(statusBean.getPrePto())) {
            return String.format("%s(%s)", context.getString(R.string.all_Waiting),
                    context.getString(R.string.manualshutdown));
        }
        return context.getString(R.string.all_Waiting);
    }

    /**
     * Maps priority codes "0" to "4" to labels. Any other value, including null, gives an empty
     * string, and the callers then add no parentheses.
     */
    private String priorityText(String priorityChoose) {
        if ("0".equals(priorityChoose)) {
            return context.getString(R.string.self_consumption);
        }
        if ("2".equals(priorityChoose)) {
            return context.getString(R.string.grid_first);
        }
        if ("3".equals(priorityChoose)) {
            return context.getString(R.string.solar_only_backup);
        }
        if ("1".equals(priorityChoose)) {
            return context.getString(R.string.m209电池优先_ios);
        }
        if ("4".equals(priorityChoose)) {
            return context.getString(R.string.idle_charge_from_clipped_solar);
        }
        return "";
    }

    /**
     * Stops and hides the Lottie animation and shows the error icons. The flow lines are left as
     * they were.
     */
    private void animMixError() {
        bindView.usSys.lottSysMix.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, bindView.usSys.lottSysMix);
        setImage(R.drawable.plant_error, bindView.usSys.ivSysMixIconCircle);
        setImage(R.drawable.plant_storage, bindView.usSys.ivSysMixIcon);
    }

    /**
     * Stops the Lottie animation and all three flow lines and shows the offline icons. It runs at
     * the start of every status update as a baseline.
     */
    private void animMixNo() {
        bindView.usSys.lottSysMix.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, bindView.usSys.lottSysMix);
        setImage(R.drawable.plant_offline, bindView.usSys.ivSysMixIconCircle);
        bindView.usSys.divPpv.stopAnim();
        bindView.usSys.divHome.stopAnim();
        bindView.usSys.divGrid.stopAnim();
        setImage(R.drawable.plant_storage_offline, bindView.usSys.ivSysMixIcon);
    }

    private void animMixYes() {
        MyUtils.showAllView(bindView.usSys.lottSysMix);
        bindView.usSys.lottSysMix.resumeAnimation();
        setImage(R.drawable.plant_road, bindView.usSys.ivSysMixIconCircle);
        setImage(R.drawable.plant_storage, bindView.usSys.ivSysMixIcon);
    }

    private void setImage(int resId, ImageView imageView) {
        // The same drawable is used as the image, the placeholder and the error image. The cast
        // needs the context to be an Activity.
        GlideUtils.getInstance().showImageAct((Activity) context, resId, resId, resId, imageView);
    }

    /**
     * Results are dropped when tab 0 is not selected, so the proportion card and power labels stay
     * hidden on the other tabs.
     */
    private void setEnergyData(MixEnergyProBean value) {
        if (value == null || bindView.plantDetailChart.tabHead.getSelectedTabPosition() != 0) {
            return;
        }
        // A missing nested bean is replaced with a fresh one, so the getters below can still be
        // called.
        MixEnergyProBean.NewBean newBean = value.getNewBean() == null
                ? new MixEnergyProBean.NewBean() : value.getNewBean();
        bindView.plantDetailChart.llDry.setVisibility(newBean.getDryContactStatus() > 0 ? View.VISIBLE : View.GONE);
        bindView.plantDetailChart.tvFluxPowerEnMix.setVisibility(newBean.getExportLimit() > 0 ? View.VISIBLE : View.GONE);
        bindView.plantDetailChart.tvRealTimePowerEnMix.setVisibility(View.VISIBLE);
        bindView.plantDetailChart.tvFluxPowerEnMix.setText(context.getString(R.string.m防逆流功率设置值) + ":" + newBean.getExportLimitPower2());
        bindView.plantDetailChart.tvRealTimePowerEnMix.setText(context.getString(R.string.m光伏实时功率) + ":" + newBean.getPac());

        // A null unit becomes empty and is added after each energy value, so "12.5" with unit
        // "kWh" shows "12.5kWh".
        String unit = value.getUnit() == null ? "" : value.getUnit();
        bindView.itemEnergyProportion.tvEpvEnMix.setText(nullToEmpty(value.geteCharge()) + unit);
        bindView.itemEnergyProportion.tvEpv1EnMix.setText(nullToEmpty(value.geteChargeToday1()) + unit);
        bindView.itemEnergyProportion.tvEpv2EnMix.setText(nullToEmpty(value.geteAcCharge()) + unit);
        bindView.itemEnergyProportion.tvEpv1PerEnMix.setText(nullToEmpty(value.getRatio1()));
        bindView.itemEnergyProportion.tvEpv2PerEnMix.setText(nullToEmpty(value.getRatio2()));
        bindView.itemEnergyProportion.tvSelfEnMix.setText(nullToEmpty(value.getElocalLoad()) + unit);
        bindView.itemEnergyProportion.tvSelf1EnMix.setText(nullToEmpty(value.geteChargeToday2()) + unit);
        bindView.itemEnergyProportion.tvSelf2EnMix.setText(nullToEmpty(value.getEtouser()) + unit);
        bindView.itemEnergyProportion.tvSelf1PerEnMix.setText(nullToEmpty(value.getRatio3()));
        bindView.itemEnergyProportion.tvSelf2PerEnMix.setText(nullToEmpty(value.getRatio4()));
        setUsProgress(bindView.itemEnergyProportion.pBarEpvEnMix, value.getRatio1(), value.getRatio2());
        setUsProgress(bindView.itemEnergyProportion.pBarSelfEnMix, value.getRatio3(), value.getRatio4());

        // Numeric text is normalised through Double, so "3" becomes "3.0". Null, empty or
        // non-numeric text makes parseDouble throw, and the raw text, or empty, is kept instead.
        String fromGrid = value.getEcharge1();
        try {
            fromGrid = String.valueOf(Double.parseDouble(nullToEmpty(fromGrid)));
        } catch (Exception ignore) {
            fromGrid = nullToEmpty(fromGrid);
        }
        bindView.itemEnergyProportion.tvSelf3EnMix.setText(context.getString(R.string.m264来自) + ":("
                + context.getString(R.string.m592_s) + ":" + nullToEmpty(value.geteChargeToday()) + unit + "/"
                + nullToEmpty(value.getRatio6()) + "+" + context.getString(R.string.mm42) + ":" + fromGrid + unit + "/"
                + nullToEmpty(value.getRatio5()) + ")");
    }

    /**
     * Strips "%" and scales by 0.01, so "40%" gives 0.4. The primary bar is filled to max and the
     * secondary bar to round(max × 0.4), which is 40 when max is 100. The second value only
     * matters in the all-zero check, which empties both bars.
     */
    private void setUsProgress(ProgressBar progressBar, String percent1, String percent2) {
        float v1 = safeFloat(percent1 == null ? "0" : percent1.replace("%", "")) * 0.01f;
        float v2 = safeFloat(percent2 == null ? "0" : percent2.replace("%", "")) * 0.01f;
        if (v1 == 0 && v2 == 0) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            return;
        }
        progressBar.setProgress(progressBar.getMax());
        progressBar.setSecondaryProgress(Math.round(progressBar.getMax() * v1));
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Any parse failure, null included, gives 0, so bad ratio text draws as an empty share.
     */
    private float safeFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0F;
        }
    }

    /**
     * The legend is cleared before anything else, so a null bean leaves an empty chart with no
     * stale legend.
     */
    private void setLineChartData(ChartBean bean) {
        bindView.plantDetailChart.lenged.clear();
        if (bean == null) {
            ChartUtils.clearLineChartData(bindView.plantDetailChart.linechart);
            return;
        }
        ChartUtils.initLineChart(context, bean, bindView.plantDetailChart.linechart);
        ChartUtils.setlinechartData(context, bean, bindView.plantDetailChart.linechart);
        bindView.plantDetailChart.linechart.getLegend().setEnabled(false);
        bindView.plantDetailChart.linechart.setExtraBottomOffset(0f);
        addLegends(bean, true);
    }

    private void setBarChartData(ChartBean bean) {
        bindView.plantDetailChart.lenged.clear();
        if (bean == null) {
            ChartUtils.clearBarChartData(bindView.plantDetailChart.barchart);
            return;
        }
        ChartUtils.initBarChart(context, bean, bindView.plantDetailChart.barchart);
        ChartUtils.setBarChartData(context, bean, bindView.plantDetailChart.barchart);
        bindView.plantDetailChart.barchart.getLegend().setEnabled(false);
        bindView.plantDetailChart.barchart.setExtraBottomOffset(0f);
        addLegends(bean, false);
    }

    /**
     * Rebuilds the labels and units the full-screen chart reads. The unit text ends up showing the
     * last dataset's unit.
     */
    private void addLegends(ChartBean bean, boolean isLine) {
        xTitles.clear();
        units.clear();
        List<ChartLegendView.Item> items = new ArrayList<>();
        for (int i = 0; i < bean.getDatas().size(); i++) {
            ChartBean.YaxisData data = bean.getDatas().get(i);
            xTitles.add(data.getLabel());
            units.add(data.getUnit());
            bindView.plantDetailChart.tvPowerUnit.setText(data.getUnit());
            items.add(new ChartLegendView.Item(data.getLabel(), data.getColor()));
        }
        // The legend index is used directly as the chart's dataset index. A missing chart data
        // object or an out-of-range index leaves the chart unchanged. The listener is replaced on
        // each call, so isLine always matches the chart last drawn.
        bindView.plantDetailChart.lenged.setOnLegendCheckListener((index, checked) -> {
            if (isLine) {
                LineData lineData = bindView.plantDetailChart.linechart.getLineData();
                if (lineData == null || lineData.getDataSetByIndex(index) == null) {
                    return;
                }
                lineData.getDataSetByIndex(index).setVisible(checked);
                bindView.plantDetailChart.linechart.invalidate();
            } else {
                BarData barData = bindView.plantDetailChart.barchart.getBarData();
                if (barData == null || barData.getDataSetByIndex(index) == null) {
                    return;
                }
                barData.getDataSetByIndex(index).setVisible(checked);
                bindView.plantDetailChart.barchart.invalidate();
            }
        });
        bindView.plantDetailChart.lenged.setItems(items);
    }
}
