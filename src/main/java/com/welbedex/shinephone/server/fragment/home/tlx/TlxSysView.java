/*
 * Renders a home-screen panel for one device: a power-flow diagram, a list of today and total
 * energy figures, a warning count, and a chart with three tabs. onCreateView inflates the binding
 * and must run first, because every other method reads bindView. initData then gets a TlxViewModel
 * scoped to the hosting FragmentActivity, observes its LiveData and calls requestData. requestData
 * asks for status, the energy overview, warnings and the chart for the selected tab, and each
 * reply reaches the screen through an observer. The latest status is kept in mixBean, which the
 * detail popup, battery drawing, battery chart requests and VPP merging all read.
 */
package com.welbedex.shinephone.server.fragment.home.tlx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.TlxSysViewBinding;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyOverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.chart.ChartDataActivity;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.home.ISysView;
import com.welbedex.shinephone.server.fragment.tlx.TlxFreshFragment;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.ChartLegendView;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.websocket.AppPage;
import com.welbedex.shinephone.websocket.VppDeviceData;
import com.welbedex.shinephone.websocket.VppDeviceDataPaser;
import com.welbedex.shinephone.websocket.VppDeviceStatusEnum;
import com.welbedex.shinephone.websocket.WebSocketHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TlxSysView implements ISysView {

    private final Context context;
    private ShineDeviceBean device;
    private String plantId;
    /**
     * Supplied by the caller; its mTvSysTitle1Status shows the status title, and its VPP device
     * enum decides whether a websocket feed is started.
     */
    private final Fragment1V3.HeaderViewHolder holder;
    private View rootView;
    private TlxSysViewBinding bindView;
    private Animation animAlpha1, animAlpha2, animAlpha3;
    private TlxViewModel viewModel;
    /**
     * Series labels and units of the chart now shown; addLegends rebuilds both lists and the
     * full-screen button passes them on.
     */
    private final List<String> xTitles = new ArrayList<>();
    private final List<String> units = new ArrayList<>();
    /**
     * Points at whichever of the line or bar chart is visible, so the full-screen view opens the
     * chart the user is looking at.
     */
    private Chart nowChart;
    /**
     * Last status applied by setAnimByStatus; it stays null until the first status arrives, and
     * freshVppStatus merges VPP data into it.
     */
    private MixStatusBean mixBean;
    private Fragment1v3OverviewAdapter overviewAdapter;

    private TlxSysView(Context context, ShineDeviceBean item, String plantId, Fragment1V3.HeaderViewHolder holder) {
        this.context = context;
        this.device = item;
        this.plantId = plantId;
        this.holder = holder;
    }

    /**
     * Each call builds a new instance; nothing is cached or reused.
     */
    public static TlxSysView getInstance(Context context, ShineDeviceBean item, String plantId, Fragment1V3.HeaderViewHolder holder) {
        return new TlxSysView(context, item, plantId, holder);
    }

    @Override
    public void onCreateView(ViewGroup container) {
        // If the view already exists and is attached, it is only detached from its parent and the
        // method returns; in that case nothing is inflated or added to the given container.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return;
        }

        bindView = TlxSysViewBinding.inflate(
                LayoutInflater.from(context),
                container,
                false);
        rootView = bindView.getRoot();
        rootView.setTag(19);
        // Setup order matters: initViews, initChart and the overview list need bindView, and
        // initData must come last because it starts requests whose observers write into those
        // views.
        container.addView(rootView);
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
        // The observers were registered with the activity as lifecycle owner, so they would
        // otherwise stay active until the activity is destroyed and keep writing into a detached
        // view.
        if (viewModel != null && context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            viewModel.getStatusLiveData().removeObservers(fragmentActivity);
            viewModel.getOverviewLiveData().removeObservers(fragmentActivity);
            viewModel.getWarnLiveData().removeObservers(fragmentActivity);
            viewModel.getChartLiveData().removeObservers(fragmentActivity);
            viewModel.getFnlLiveData().removeObservers(fragmentActivity);
            viewModel.getSocLiveData().removeObservers(fragmentActivity);
            viewModel.getCdsLiveData().removeObservers(fragmentActivity);
        }
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void resetInfo(ShineDeviceBean item, String plantId) {
        // Only the quick-setup panel is updated here; new data for the new device is loaded only
        // when refreshData is called.
        this.device = item;
        this.plantId = plantId;
        setQuickSetDevice();
    }

    @Override
    public void refreshData() {
        requestData();
    }

    private void initOverviewList() {
        List<StorageOverviewBean> data = new ArrayList<>();
        overviewAdapter = new Fragment1v3OverviewAdapter(data);
        bindView.overview.rvStorageOverview.setLayoutManager(new LinearLayoutManager(context));
        bindView.overview.rvStorageOverview.setAdapter(overviewAdapter);
        // Fills the list with empty placeholder rows so it has its layout before the first
        // overview reply arrives.
        setRvStorageOverview(null);
    }

    /**
     * Builds a header row followed by one "today/total" row per energy figure. With a null bean
     * there are five value rows with empty values; with a bean where isMasterOne is true, the two
     * grid and local-load rows are left out, leaving three.
     */
    private void setRvStorageOverview(MixEnergyOverviewBean bean) {
        List<StorageOverviewBean> data = new ArrayList<>();
        String title = context.getString(R.string.m58);
        String unit = String.format("%s/%s(kWh)", context.getString(R.string.m63), context.getString(R.string.m64));
        data.add(new StorageOverviewBean(title, unit, R.color.note_bg_white));
        addOverview(data, R.string.m59, bean == null ? "" : bean.getEpvToday(), bean == null ? "" : bean.getEpvTotal());
        addOverview(data, R.string.m177电池放电, bean == null ? "" : bean.getEdischargeToday(), bean == null ? "" : bean.getEdischargeTotal());
        // A null bean counts as "not master" here, so the placeholder list includes every row.
        if (bean == null || !bean.isMasterOne()) {
            addOverview(data, R.string.m213馈回电网, bean == null ? "" : bean.getEtoGridToday(), bean == null ? "" : bean.getEtogridTotal());
            addOverview(data, R.string.m62, bean == null ? "" : bean.getElocalLoadToday(), bean == null ? "" : bean.getElocalLoadTotal());
        }
        addOverview(data, R.string.mSpf5k_充电电量, bean == null ? "" : bean.getEchargetoday(), bean == null ? "" : bean.getEchargetotal());
        overviewAdapter.replaceData(data);
    }

    private void addOverview(List<StorageOverviewBean> data, int resTitle, String val, String all) {
        // Null values turn into empty text, so a row with val "12.5" and all null reads "12.5/",
        // and two nulls give "/".
        data.add(new StorageOverviewBean(context.getString(resTitle), (val == null ? "" : val) + "/" + (all == null ? "" : all), R.color.content_bg_white));
    }

    private void initViews() {
        // The three alpha animations are loaded once and shared by every flow-arrow triplet; each
        // triplet gets them in the same order, 1, 2 and 3.
        animAlpha1 = AnimationUtils.loadAnimation(context, R.anim.mix_alpha_1);
        animAlpha2 = AnimationUtils.loadAnimation(context, R.anim.mix_alpha_2);
        animAlpha3 = AnimationUtils.loadAnimation(context, R.anim.mix_alpha_3);

        // mixBean is read when the click happens, not when the listener is set, so the popup shows
        // the latest status, or a null bean before the first one arrives.
        bindView.tlxSys.ivSysMixDetail.setOnClickListener(v -> MyControl.textClick(bindView.tlxSys.ivSysMixDetail, MixUtil.tlxStorageDetial(mixBean, context)));
        // The warning badge, its text and its icon all open the same event list.
        bindView.tlxSys.vSysMixWarn.setOnClickListener(this::openWarnings);
        bindView.tlxSys.tvSysMixWarn.setOnClickListener(this::openWarnings);
        bindView.tlxSys.ivSysMixWarn.setOnClickListener(this::openWarnings);
        bindView.quickSetup.llQuickSetup.setBackground(new CustomViewShape(context).setLinearGradient(R.color.color_008DE7, R.color.white1).create());
        setQuickSetDevice();
    }

    private void setQuickSetDevice() {
        // Urlsutil decides from the device whether the quick-setup panel applies; when it does,
        // the panel is bound to the current device.
        if (Urlsutil.shouldShowQuickSetup(device)) {
            bindView.quickSetup.llQuickSetup.setVisibility(View.VISIBLE);
            bindView.quickSetup.qstSetup.setDevice(device);
        } else {
            bindView.quickSetup.llQuickSetup.setVisibility(View.GONE);
        }
    }

    private void openWarnings(View view) {
        // When no warning reply has arrived yet, or it has no event list, an empty string is
        // passed instead of JSON.
        String json = "";
        if (viewModel != null && viewModel.getWarnLiveData().getValue() != null) {
            List<OVUserCenterDataBean.EventMessBeanListBean> beanList = viewModel.getWarnLiveData().getValue().getEventMessBeanList();
            if (beanList != null) {
                json = new Gson().toJson(beanList);
            }
        }
        // The event screen is opened only when the context is an Activity; with any other context
        // the click does nothing.
        if (context instanceof Activity) {
            OverViewEventActivity.jumpActivity((Activity) context, json);
        }
    }

    private void initChart() {
        String[] titles = new String[]{context.getString(R.string.m491功率) + "|" + context.getString(R.string.m201电量), "SOC", context.getString(R.string.m充放电过去式)};
        // Old tabs and listeners are cleared first, so running this again does not add a second
        // set of tabs or make one selection trigger two callbacks.
        bindView.plantDetailChart.tabHead.removeAllTabs();
        bindView.plantDetailChart.tabHead.clearOnTabSelectedListeners();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = bindView.plantDetailChart.tabHead.newTab();
            // The first tab is selected while the tabs are added, before the listener is attached,
            // so setup does not call onChartTabSelected or start a request.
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
        // data type 0 is the day view, 3 the total view
        bindView.plantDetailChart.dtv.setListener(dataType -> {
            // The day, month, year and total switch only affects the energy tab; on the SOC and
            // charge or discharge tabs it is ignored.
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() != 0) {
                return;
            }
            bindView.plantDetailChart.dateChooseView.setVisibility(dataType == 3 ? View.GONE : View.VISIBLE);
            if (dataType != 3) {
                bindView.plantDetailChart.dateChooseView.setReset();
            }
            bindView.plantDetailChart.dateChooseView.setDateType(dataType);
            // Only the day view draws a line chart; every other data type uses the bar chart. This
            // listener switches the chart but sends no request itself.
            if (dataType == 0) {
                showLineChart();
            } else {
                showBarChart();
            }
        });
        bindView.plantDetailChart.dateChooseView.setListener((paramChoose, paramString) -> {
            // A date change reloads the energy chart only when the energy tab is selected, using
            // the date text from the chooser.
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() == 0) {
                requestEnergyChart(paramString);
            }
        });

        // Passes the legend lists and the chart object as they are when the click happens.
        bindView.plantDetailChart.ivWitFull.setOnClickListener(v -> ChartDataActivity.start(context, xTitles, units, nowChart));
        showLineChart();
        showEnergyTabUi();
    }

    private void onChartTabSelected(int index) {
        // A loading dialog is shown for every tab switch; requestEnergyChart shows it again for
        // tab 0.
        Mydialog.Show(context);
        if (index == 0) {
            showEnergyTabUi();
            // Returning to the energy tab always resets it to the day view and a line chart before
            // the request, whatever type was chosen before.
            bindView.plantDetailChart.dtv.setChooseDate(0);
            bindView.plantDetailChart.dateChooseView.setDateType(0);
            showLineChart();
            requestEnergyChart(bindView.plantDetailChart.dateChooseView.getDateString());
        } else if (index == 1) {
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

    private void showSocTabUi() {
        // These tabs have no date controls and no energy breakdown, and the dry-contact and power
        // rows filled by setEnergyData are hidden as well.
        bindView.plantDetailChart.dtv.setVisibility(View.GONE);
        bindView.plantDetailChart.dateChooseView.setVisibility(View.GONE);
        bindView.itemEnergyProportion.getRoot().setVisibility(View.GONE);
        bindView.plantDetailChart.llDry.setVisibility(View.GONE);
        bindView.plantDetailChart.tvFluxPowerEnMix.setVisibility(View.GONE);
        bindView.plantDetailChart.tvRealTimePowerEnMix.setVisibility(View.GONE);
    }

    private void showCdsTabUi() {
        // The charge or discharge tab needs exactly the same controls hidden as the SOC tab.
        showSocTabUi();
    }

    private void requestEnergyChart(String dateText) {
        // initChart runs before initData, so early listener calls arrive while viewModel is still
        // null and are ignored here.
        if (viewModel == null) {
            return;
        }
        Mydialog.Show(context);
        // The current data type goes with the date, so the same date text gives day, month, year
        // or total data depending on the switch.
        viewModel.refreshEnergy(plantId, device.getDeviceSn(), dateText,
                bindView.plantDetailChart.dtv.getDataType(), LanguageUtils.getLan(context));
    }

    private void requestBatChart(boolean showSoc) {
        if (viewModel == null) {
            return;
        }
        // Battery charts always ask for the current day formatted as yyyy-MM-dd; there is no date
        // picker on these tabs.
        String date = MyControl.getFormatDate("yyyy-MM-dd", new Date());
        // The cluster count comes from the last status, so it can differ before and after the
        // first status reply.
        int batNum = MixUtil.getBatClusterNum(mixBean);
        viewModel.refreshBatChart(plantId, device.getDeviceSn(), date, showSoc, batNum);
    }

    private void showLineChart() {
        bindView.plantDetailChart.linechart.setVisibility(View.VISIBLE);
        // INVISIBLE instead of GONE keeps the hidden chart's space, so switching charts does not
        // shift the layout.
        bindView.plantDetailChart.barchart.setVisibility(View.INVISIBLE);
        nowChart = bindView.plantDetailChart.linechart;
    }

    private void showBarChart() {
        bindView.plantDetailChart.linechart.setVisibility(View.INVISIBLE);
        bindView.plantDetailChart.barchart.setVisibility(View.VISIBLE);
        nowChart = bindView.plantDetailChart.barchart;
    }

    private void initData() {
        // The context must be a FragmentActivity; any other context makes this cast throw.
        final FragmentActivity fragmentActivity = (FragmentActivity) context;
        // Scoped to the activity, so each view of this type in the same activity gets the same
        // TlxViewModel instance and its LiveData.
        viewModel = new ViewModelProvider(fragmentActivity, new ViewModelProvider.NewInstanceFactory()).get(TlxViewModel.class);
        viewModel.getStatusLiveData().observe(fragmentActivity, this::setAnimByStatus);
        viewModel.getOverviewLiveData().observe(fragmentActivity, this::setRvStorageOverview);
        viewModel.getWarnLiveData().observe(fragmentActivity, overviewBean -> {
            if (overviewBean != null) {
                bindView.tlxSys.tvSysMixWarn.setText(String.valueOf(overviewBean.getAlarmValue()));
            }
        });
        viewModel.getChartLiveData().observe(fragmentActivity, bean -> {
            // Energy chart replies that arrive after the user has left the energy tab are dropped,
            // so they cannot overwrite the SOC or charge chart.
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() != 0) {
                return;
            }
            // The current data type decides how the reply is drawn: type 0 as a line chart,
            // anything else as bars, matching the chart shown by the data-type listener.
            if (bindView.plantDetailChart.dtv.getDataType() == 0) {
                setLineChartData(bean);
            } else {
                setBarChartData(bean);
            }
        });
        viewModel.getSocLiveData().observe(fragmentActivity, bean -> {
            // The SOC and charge or discharge replies are drawn only when their own tab is
            // selected.
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() == 1) {
                setLineChartData(bean);
            }
        });
        viewModel.getCdsLiveData().observe(fragmentActivity, bean -> {
            if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() == 2) {
                setBarChartData(bean);
            }
        });
        viewModel.getFnlLiveData().observe(fragmentActivity, this::setEnergyData);
        requestData();
    }

    private void requestData() {
        // Nothing is requested before initData has created the view model or when no device is
        // set.
        if (viewModel == null || device == null) {
            return;
        }
        viewModel.getSystemStatus(plantId, device.getDeviceSn());
        viewModel.refreshEnergyOverview(plantId, device.getDeviceSn());
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context));

        int index = bindView.plantDetailChart.tabHead.getSelectedTabPosition();
        // A position of -1, meaning no tab is selected, is treated like the energy tab.
        if (index <= 0) {
            requestEnergyChart(bindView.plantDetailChart.dateChooseView.getDateString());
        } else if (index == 1) {
            requestBatChart(true);
        } else {
            requestBatChart(false);
        }
    }

    public void freshVppStatus(VppDeviceData vppDevice) {
        // The parser merges the VPP data with the last known status; a null result leaves the
        // screen as it is.
        MixStatusBean bean = VppDeviceDataPaser.parserTlxMix(vppDevice,mixBean);
        if (bean != null) {
            setAnimByStatus(bean);
        }
    }

    private void setAnimByStatus(MixStatusBean bean) {
        if (bean == null) {
            return;
        }
        // Stored before anything else because setBattery and later detail clicks read mixBean
        // rather than the argument.
        this.mixBean = bean;
        // All flow animations are reset first, so each branch below starts from an idle diagram
        // and only restarts the flows that have power.
        animMixNo();
        updateFresh(bean);
        String priority = priorityText(bean.getPriorityChoose());
        String title;
        String color;
        // A lost value containing "lost" wins over every work mode: the offline title is shown and
        // the diagram stays idle.
        if (!TextUtils.isEmpty(bean.getLost()) && bean.getLost().contains("lost")) {
            title = context.getString(R.string.不在线);
            color = "#aaaaaa";
        } else if (bean.getUwSysWorkMode() == 3) {
            title = context.getString(R.string.all_Fault);
            title = TextUtils.isEmpty(priority) ? title : title + "(" + priority + ")";
            animMixError();
            color = "#ae8a13";
        } else {
            // With dType "2" and work mode 0, a waiting title is shown without a priority suffix,
            // and the flow animation is not resumed.
            if ("2".equals(bean.getdType()) && bean.getUwSysWorkMode() == 0) {
                title = waitingTitle(bean);
            } else {
                // Statuses from VPP are named through VppDeviceStatusEnum; other statuses use
                // MixUtil's text for the same work mode.
                title = bean.isFromVpp() ? VppDeviceStatusEnum.getByCode(bean.getUwSysWorkMode()).getDescription() : MixUtil.getTLXHStatusText(bean.getUwSysWorkMode(), context);
                title = TextUtils.isEmpty(priority) ? title : title + "(" + priority + ")";
                animMixYes();
            }
            color = "#666666";
        }
        holder.mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(color, title)));
        setBattery(bean);
        setBatWorkStatus(bean);
        bindView.tlxSys.tvSysMixPV.setText(power(R.string.m260光伏功率, bean.getPpv()));
        // Flow arrows run only for strictly positive power; zero or negative values show idle
        // dots.
        if (bean.getPpv() > 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }
        bindView.tlxSys.tvSysMixHome.setText(power(R.string.m211用电功率, bean.getpLocalLoad()));
        if (bean.getpLocalLoad() > 0) {
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }
        setGrid(bean);

        // In master-one mode the home and grid parts of the diagram are hidden and the PV output
        // power text is shown instead.
        if (bean.isMasterOne()) {
            MyUtils.hideAllView(View.INVISIBLE,
                    bindView.tlxSys.ivSysMixHome, bindView.tlxSys.tvSysMixHome,
                    bindView.tlxSys.ivMixPoint21, bindView.tlxSys.ivMixPoint22, bindView.tlxSys.ivMixPoint23,
                    bindView.tlxSys.ivMixRight21, bindView.tlxSys.ivMixRight22, bindView.tlxSys.ivMixRight23,
                    bindView.tlxSys.ivSysMixGrid, bindView.tlxSys.tvSysMixGrid,
                    bindView.tlxSys.ivMixPoint31, bindView.tlxSys.ivMixPoint32, bindView.tlxSys.ivMixPoint33,
                    bindView.tlxSys.ivMixDown31, bindView.tlxSys.ivMixDown32, bindView.tlxSys.ivMixDown33,
                    bindView.tlxSys.ivMixUp31, bindView.tlxSys.ivMixUp32, bindView.tlxSys.ivMixUp33);
            bindView.tlxSys.tvPvOutputPower.setVisibility(View.VISIBLE);
            bindView.tlxSys.tvPvOutputPower.setText(bean.getPvOutputPowerText());
        } else {
            // Only the icons and labels are shown again here; which home and grid arrows appear is
            // still decided by setGrid and the load animation above.
            MyUtils.showAllView(bindView.tlxSys.ivSysMixHome, bindView.tlxSys.tvSysMixHome, bindView.tlxSys.ivSysMixGrid, bindView.tlxSys.tvSysMixGrid);
            bindView.tlxSys.tvPvOutputPower.setVisibility(View.GONE);
        }
        // The VPP feed is started on every status update for devices that support it, not just
        // once.
        if (WebSocketHelper.isSupportVpp(holder.getVppDeviceEnum())) {
            WebSocketHelper.startGetVppData(device.getDeviceSn(), AppPage.Fragment1V3);
        }
    }

    private String waitingTitle(MixStatusBean bean) {
        // The prePto value "1" adds "(PTO)" and "0" adds a manual-shutdown note; any other value,
        // including null, gives the plain waiting text.
        if ("1".equals(bean.getPrePto())) {
            return context.getString(R.string.all_Waiting) + "(PTO)";
        }
        if ("0".equals(bean.getPrePto())) {
            return context.getString(R.string.all_Waiting) + "(" + context.getString(R.string.manualshutdown) + ")";
        }
        return context.getString(R.string.all_Waiting);
    }

    private String priorityText(String value) {
        String priority = null;
        if ("0".equals(value)) {
            priority = context.getString(R.string.m208负载优先);
        } else if ("1".equals(value)) {
            priority = context.getString(R.string.m209电池优先);
        } else if ("2".equals(value)) {
            priority = context.getString(R.string.m210电网优先);
        } else if ("4".equals(value)) {
            priority = context.getString(R.string.idle_charge_mode);
        } else if ("6".equals(value)) {
            priority = context.getString(R.string.idle_mode_option);
        }
        // Unknown codes and null give an empty string, which the callers use to leave out the
        // parentheses.
        return priority == null ? "" : priority;
    }

    private void updateFresh(MixStatusBean bean) {
        Fragment fragment = bindView.tlxSys.fcvFresh.getFragment();
        // The device parameters are passed only when the fragment container holds a
        // TlxFreshFragment; the refresh button is shown only when getIsRefreshBtnShow is "1".
        if (fragment instanceof TlxFreshFragment) {
            ((TlxFreshFragment) fragment).setParam(plantId, device.getDeviceSn());
            ((TlxFreshFragment) fragment).isFresh("1".equals(bean.getIsRefreshBtnShow()));
        }
    }

    private void setCenterImage(int resId) {
        // Casts the context to Activity, so this view needs an activity context.
        GlideUtils.getInstance().showImageAct((Activity) context, resId, resId, resId, bindView.tlxSys.ivSysMixIconCircle);
    }

    private void setBattery(MixStatusBean bean) {
        // Reads mixBean, which setAnimByStatus has just set to this same bean.
        if (mixBean.isShineWiLanLTESync()) {
            bindView.tlxSys.tvSysMixBat.setVisibility(View.INVISIBLE);
            bindView.tlxSys.bvSysMixBat.setVisibility(View.GONE);
            bindView.tlxSys.rpBarSysMixCircle.setProgress(0);
            bindView.tlxSys.ivMixBat.setVisibility(View.VISIBLE);
        } else if ("3".equals(bean.getBdcStatus()) && "6".equals(bean.getdType())) {
            bindView.tlxSys.tvSysMixBat.setText("SOC1:" + bean.getSoc1() + "%" + "\nSOC2:" + bean.getSoc2() + "%");
            bindView.tlxSys.bvSysMixBat.setVisibility(View.GONE);
            bindView.tlxSys.ivMixBat.setVisibility(View.VISIBLE);
            bindView.tlxSys.rpBarSysMixCircle.setProgress(0);
        } else {
            bindView.tlxSys.tvSysMixBat.setText(MixUtil.setHtml(new HtmlBean("SOC", "#666666", bean.getSOC(), "%")));
            bindView.tlxSys.ivMixBat.setVisibility(View.GONE);
            bindView.tlxSys.bvSysMixBat.setVisibility(View.VISIBLE);
            // An SOC of "57.6" sets the bar to 57.6 and the ring to 58 after rounding; a null or
            // non-numeric SOC gives 0 for both.
            bindView.tlxSys.bvSysMixBat.setProgress(safeFloat(bean.getSOC()));
            bindView.tlxSys.rpBarSysMixCircle.setProgress(Math.round(safeFloat(bean.getSOC())));
        }
        float val1 = 0;
        String disChargeStr = bean.getPdisCharge();
        val1 = safeFloat(disChargeStr);

        // Charging wins when both powers are positive; otherwise a positive discharge is shown;
        // otherwise the discharge label is shown with 0.00 and the idle dots.
        if (bean.getChargePower() > 0) {
            bindView.tlxSys.tvSysMixBatPower.setText(power(R.string.m265充电功率, bean.getChargePower()));
            animMixCharge();
        } else if (val1 > 0) {
            bindView.tlxSys.tvSysMixBatPower.setText(power(R.string.m266放电功率, val1));
            animMixDisCharge();
        } else {
            bindView.tlxSys.tvSysMixBatPower.setText(power(R.string.m266放电功率, 0));
            animMixNoCharge();
        }
    }

    private void setBatWorkStatus(MixStatusBean tlxDataBean) {
        // Zero clusters show "--", one cluster shows the first BDC's work status, and more than
        // one hides the status line.
        int bat = MixUtil.getBatClusterNum(tlxDataBean);

        if (bat == 0) {
            bindView.tlxSys.tvTl3hBatStatus.setVisibility(View.VISIBLE);
            bindView.tlxSys.tvTl3hBatStatus.setText(context.getString(R.string.bat_status) + ":--");
        } else if (bat == 1) {
            String batWorkStatusStr = MixUtil.getBdcWorkStatusText(tlxDataBean.getBdc1WorkStatus(), context);
            bindView.tlxSys.tvTl3hBatStatus.setVisibility(View.VISIBLE);
            bindView.tlxSys.tvTl3hBatStatus.setText(context.getString(R.string.bat_status) + ":" + batWorkStatusStr);

        } else {
            bindView.tlxSys.tvTl3hBatStatus.setVisibility(View.GONE);
        }
        // Runs after setBattery, so this visibility for tvSysMixBat replaces the one set there,
        // including INVISIBLE in the LTE-sync case when the count is at most 1.
        bindView.tlxSys.tvSysMixBat.setVisibility(bat > 1 ? View.GONE : View.VISIBLE);
    }

    private void setGrid(MixStatusBean bean) {
        // dType "2" with work mode 2 removes the whole grid branch of the diagram, arrows and dots
        // included.
        if ("2".equals(bean.getdType()) && bean.getUwSysWorkMode() == 2) {
            MyUtils.hideAllView(View.GONE,
                    bindView.tlxSys.ivSysMixGrid,
                    bindView.tlxSys.groupUp3,
                    bindView.tlxSys.groupDown3,
                    bindView.tlxSys.groupPoint3,
                    bindView.tlxSys.tvSysMixGrid);
        } else {
            MyUtils.showAllView(bindView.tlxSys.ivSysMixGrid, bindView.tlxSys.tvSysMixGrid);
            // Export to the grid is checked first, so when both values are positive only the
            // export is shown.
            if (bean.getPactogrid() > 0) {
                bindView.tlxSys.tvSysMixGrid.setText(power(R.string.m1262馈回电网过去式, bean.getPactogrid()));
                animMixPacToGrid();
            } else if (bean.getPactouser() > 0) {
                bindView.tlxSys.tvSysMixGrid.setText(power(R.string.m261取电功率, bean.getPactouser()));
                animMixGridToPac();
            } else {
                bindView.tlxSys.tvSysMixGrid.setText(power(R.string.m1262馈回电网过去式, 0));
                animMixNoGrid();
            }
        }
    }

    private CharSequence power(int titleStrRes, float power) {
        String title = context.getString(titleStrRes);
        // Always two decimals, so 1.5 becomes "1.50" kW; with no locale given, the decimal
        // separator follows the device's default locale.
        String tlxValue = String.format("%.2f", power);
        return MixUtil.setHtml(new HtmlBean(title, "#666666", tlxValue, "kW"));
    }

    private float safeFloat(String val) {
        // Null input throws inside parseFloat and lands in the catch, so null, empty or text like
        // "abc" all give 0.
        try {
            return Float.parseFloat(val);
        } catch (Exception e) {
            return 0;
        }
    }

    private void animMixCharge() {
        // Charging shows the left arrow group and discharging the right; the opposite group and
        // the idle dots are hidden, and its animations are cleared so they stop running.
        MyUtils.clearAnim(bindView.tlxSys.ivMixRight41, bindView.tlxSys.ivMixRight42, bindView.tlxSys.ivMixRight43);
        MyUtils.hideAllView(View.INVISIBLE, bindView.tlxSys.groupRight4, bindView.tlxSys.groupPoint4);
        MyUtils.showAllView(bindView.tlxSys.groupLeft4);
        // The left arrows get the three animations from 43 down to 41, the opposite order to the
        // discharge arrows, so the two flows run in opposite directions.
        bindView.tlxSys.ivMixLeft43.startAnimation(animAlpha1);
        bindView.tlxSys.ivMixLeft42.startAnimation(animAlpha2);
        bindView.tlxSys.ivMixLeft41.startAnimation(animAlpha3);
    }

    private void animMixDisCharge() {
        MyUtils.clearAnim(bindView.tlxSys.ivMixLeft43, bindView.tlxSys.ivMixLeft42, bindView.tlxSys.ivMixLeft41);
        MyUtils.hideAllView(View.INVISIBLE, bindView.tlxSys.groupLeft4, bindView.tlxSys.groupPoint4);
        MyUtils.showAllView(bindView.tlxSys.groupRight4);
        bindView.tlxSys.ivMixRight41.startAnimation(animAlpha1);
        bindView.tlxSys.ivMixRight42.startAnimation(animAlpha2);
        bindView.tlxSys.ivMixRight43.startAnimation(animAlpha3);
    }

    private void animMixNoCharge() {
        MyUtils.clearAnim(
                bindView.tlxSys.ivMixRight41,
                bindView.tlxSys.ivMixRight42,
                bindView.tlxSys.ivMixRight43,
                bindView.tlxSys.ivMixLeft43,
                bindView.tlxSys.ivMixLeft42,
                bindView.tlxSys.ivMixLeft41);
        // With no battery flow, both arrow groups are hidden and only the idle dots are left.
        MyUtils.hideAllView(View.INVISIBLE, bindView.tlxSys.groupLeft4, bindView.tlxSys.groupRight4);
        MyUtils.showAllView(bindView.tlxSys.groupPoint4);
    }

    private void animMixPpv() {
        MyUtils.hideAllView(View.INVISIBLE, bindView.tlxSys.groupPoint1);
        MyUtils.showAllView(bindView.tlxSys.groupDown1);
        bindView.tlxSys.ivMixDown11.startAnimation(animAlpha1);
        bindView.tlxSys.ivMixDown12.startAnimation(animAlpha2);
        bindView.tlxSys.ivMixDown13.startAnimation(animAlpha3);
        int pvIcon = R.drawable.plant_solar;
        // The PV icon is loaded again each time PV power is positive.
        setImage(pvIcon, bindView.tlxSys.ivSysMixPV);
    }

    private void animMixNoPpv() {
        MyUtils.clearAnim(bindView.tlxSys.ivMixDown11, bindView.tlxSys.ivMixDown12, bindView.tlxSys.ivMixDown13);
        MyUtils.hideAllView(View.GONE, bindView.tlxSys.groupDown1);
        MyUtils.showAllView(bindView.tlxSys.groupPoint1);
    }

    private void animMixUserLoad() {
        MyUtils.hideAllView(View.INVISIBLE, bindView.tlxSys.groupPoint2);
        MyUtils.showAllView(bindView.tlxSys.groupRight2);
        bindView.tlxSys.ivMixRight21.startAnimation(animAlpha1);
        bindView.tlxSys.ivMixRight22.startAnimation(animAlpha2);
        bindView.tlxSys.ivMixRight23.startAnimation(animAlpha3);
    }

    private void animMixNoLoad() {
        MyUtils.clearAnim(bindView.tlxSys.ivMixRight21, bindView.tlxSys.ivMixRight22, bindView.tlxSys.ivMixRight23);
        MyUtils.hideAllView(View.GONE, bindView.tlxSys.groupRight2);
        MyUtils.showAllView(bindView.tlxSys.groupPoint2);
    }

    private void animMixPacToGrid() {
        MyUtils.clearAnim(bindView.tlxSys.ivMixUp33, bindView.tlxSys.ivMixUp32, bindView.tlxSys.ivMixUp31);
        // Export shows the down arrows and hides the up arrows and the idle dots; the grid-to-home
        // case below does the reverse.
        MyUtils.hideAllView(View.INVISIBLE,
                bindView.tlxSys.ivMixUp33, bindView.tlxSys.ivMixUp32, bindView.tlxSys.ivMixUp31,
                bindView.tlxSys.ivMixPoint31, bindView.tlxSys.ivMixPoint32, bindView.tlxSys.ivMixPoint33);
        MyUtils.showAllView(bindView.tlxSys.ivMixDown31, bindView.tlxSys.ivMixDown32, bindView.tlxSys.ivMixDown33);
        bindView.tlxSys.ivMixDown31.startAnimation(animAlpha1);
        bindView.tlxSys.ivMixDown32.startAnimation(animAlpha2);
        bindView.tlxSys.ivMixDown33.startAnimation(animAlpha3);
    }

    private void animMixGridToPac() {
        MyUtils.clearAnim(bindView.tlxSys.ivMixDown31, bindView.tlxSys.ivMixDown32, bindView.tlxSys.ivMixDown33);
        MyUtils.hideAllView(View.INVISIBLE,
                bindView.tlxSys.ivMixDown31, bindView.tlxSys.ivMixDown32, bindView.tlxSys.ivMixDown33,
                bindView.tlxSys.ivMixPoint31, bindView.tlxSys.ivMixPoint32, bindView.tlxSys.ivMixPoint33);
        MyUtils.showAllView(bindView.tlxSys.ivMixUp33, bindView.tlxSys.ivMixUp32, bindView.tlxSys.ivMixUp31);
        bindView.tlxSys.ivMixUp33.startAnimation(animAlpha1);
        bindView.tlxSys.ivMixUp32.startAnimation(animAlpha2);
        bindView.tlxSys.ivMixUp31.startAnimation(animAlpha3);
    }

    private void animMixNoGrid() {
        MyUtils.clearAnim(bindView.tlxSys.ivMixUp33, bindView.tlxSys.ivMixUp32, bindView.tlxSys.ivMixUp31,
                bindView.tlxSys.ivMixDown31, bindView.tlxSys.ivMixDown32, bindView.tlxSys.ivMixDown33);
        // Idle grid hides both arrow sets with GONE and leaves only the three dots.
        MyUtils.hideAllView(View.GONE,
                bindView.tlxSys.ivMixDown31, bindView.tlxSys.ivMixDown32, bindView.tlxSys.ivMixDown33,
                bindView.tlxSys.ivMixUp33, bindView.tlxSys.ivMixUp32, bindView.tlxSys.ivMixUp31);
        MyUtils.showAllView(bindView.tlxSys.ivMixPoint31, bindView.tlxSys.ivMixPoint32, bindView.tlxSys.ivMixPoint33);
    }

    private void animMixNo() {
        // The center Lottie animation is paused and hidden here; only animMixYes shows and resumes
        // it.
        bindView.tlxSys.lottSysMix.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, bindView.tlxSys.lottSysMix);
        setCenterImage(R.drawable.plant_road);
        // Resets all four flows at once, so a status update starts from a fully idle diagram.
        animMixNoCharge();
        animMixNoPpv();
        animMixNoGrid();
        animMixNoLoad();
    }

    private void animMixError() {
        bindView.tlxSys.lottSysMix.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, bindView.tlxSys.lottSysMix);
        setCenterImage(R.drawable.plant_error);
    }

    private void animMixYes() {
        MyUtils.showAllView(bindView.tlxSys.lottSysMix);
        bindView.tlxSys.lottSysMix.resumeAnimation();
        setCenterImage(R.drawable.plant_road);
    }

    private void setImage(int resId, ImageView view) {
        GlideUtils.getInstance().showImageAct((Activity) context, resId, resId, resId, view);
    }

    private void setEnergyData(MixEnergyProBean proBean) {
        if (proBean == null) {
            return;
        }
        // Energy breakdown replies that arrive while another tab is selected are dropped, because
        // that panel is hidden there.
        if (bindView.plantDetailChart.tabHead.getSelectedTabPosition() != 0) {
            return;
        }
        // A missing NewBean is replaced by a default instance, so the getters below run without a
        // null check.
        MixEnergyProBean.NewBean nbean = proBean.getNewBean() == null ? new MixEnergyProBean.NewBean() : proBean.getNewBean();
        boolean isDay = bindView.plantDetailChart.dtv.getDataType() == 0;
        // The dry-contact row appears only in the day view and only when its status is positive.
        bindView.plantDetailChart.llDry.setVisibility(nbean.getDryContactStatus() > 0 && isDay ? View.VISIBLE : View.GONE);
        // The export-limit row is shown only for a positive limit, but its text is set either way.
        bindView.plantDetailChart.tvFluxPowerEnMix.setVisibility(nbean.getExportLimit() > 0 ? View.VISIBLE : View.GONE);
        bindView.plantDetailChart.tvRealTimePowerEnMix.setVisibility(View.VISIBLE);
        bindView.plantDetailChart.tvFluxPowerEnMix.setText(context.getString(R.string.m防逆流功率设置值) + ":" + nbean.getExportLimitPower2());
        bindView.plantDetailChart.tvRealTimePowerEnMix.setText(context.getString(R.string.m光伏实时功率) + ":" + nbean.getPac());
        // The same unit from the reply is added to every energy value, and the ratio fields are
        // shown as they arrive.
        String unit = proBean.getUnit();
        bindView.itemEnergyProportion.tvEpvEnMix.setText(proBean.geteCharge() + unit);
        bindView.itemEnergyProportion.tvEpv1EnMix.setText(proBean.geteChargeToday1() + unit);
        bindView.itemEnergyProportion.tvEpv2EnMix.setText(proBean.geteAcCharge() + unit);
        bindView.itemEnergyProportion.tvEpv1PerEnMix.setText(proBean.getRatio1());
        bindView.itemEnergyProportion.tvEpv2PerEnMix.setText(proBean.getRatio2());

        bindView.itemEnergyProportion.tvSelfEnMix.setText(proBean.getElocalLoad() + unit);
        bindView.itemEnergyProportion.tvSelf1EnMix.setText(proBean.geteChargeToday2() + unit);
        bindView.itemEnergyProportion.tvSelf2EnMix.setText(proBean.getEtouser() + unit);
        bindView.itemEnergyProportion.tvSelf1PerEnMix.setText(proBean.getRatio3());
        bindView.itemEnergyProportion.tvSelf2PerEnMix.setText(proBean.getRatio4());
        setProgress(bindView.itemEnergyProportion.pBarEpvEnMix, proBean.getRatio1());
        setProgress(bindView.itemEnergyProportion.pBarSelfEnMix, proBean.getRatio3());
        // Builds one line listing two sources, each as value plus unit followed by "/" and a
        // ratio, joined by "+" inside parentheses.
        String t = context.getString(R.string.m264来自) + ":"
                + "(" + context.getString(R.string.m592_s) + ":"
                + proBean.geteChargeToday() + unit
                + "/" + proBean.getRatio6() + "+"
                + context.getString(R.string.mm42) + ":"
                + proBean.getEcharge1() + unit
                + "/" + proBean.getRatio5()
                + ")";
        bindView.itemEnergyProportion.tvSelf3EnMix.setText(t);
    }

    private void setProgress(ProgressBar progressBar, String ratio) {
        // A null ratio counts as "0"; a "%" sign is removed, so "35%" becomes 35.
        String sRatio = ratio == null ? "0" : ratio;
        sRatio = sRatio.replace("%", "");
        float value = safeFloat(sRatio);
        // Zero, negative and unreadable ratios empty both the primary and the secondary progress.
        if (value <= 0) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            return;
        }
        // The primary progress is always set full and the secondary one carries the ratio: with a
        // max of 100, 35 gives 35. Values over 100 are not capped.
        progressBar.setProgress(progressBar.getMax());
        progressBar.setSecondaryProgress(Math.round(progressBar.getMax() * value / 100));
    }

    private void setLineChartData(ChartBean bean) {
        // The legend is cleared before the null check, so a null reply leaves neither old legend
        // entries nor old chart data.
        bindView.plantDetailChart.lenged.clear();
        if (bean == null) {
            ChartUtils.clearLineChartData(bindView.plantDetailChart.linechart);
            return;
        }
        ChartUtils.initLineChart(context, bean, bindView.plantDetailChart.linechart);
        ChartUtils.setlinechartData(context, bean, bindView.plantDetailChart.linechart);
        bindView.plantDetailChart.linechart.getLegend().setEnabled(false);
        // The bottom offset is set after the data is applied, and the built-in legend is turned
        // off because the custom legend below replaces it.
        bindView.plantDetailChart.linechart.setExtraBottomOffset(0X00);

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
        bindView.plantDetailChart.barchart.setExtraBottomOffset(0X00);
        addLegends(bean, false);
    }

    private void addLegends(ChartBean bean, final boolean line) {
        // The full-screen lists are rebuilt from scratch for each new chart, in the same order as
        // the series.
        xTitles.clear();
        units.clear();
        List<ChartLegendView.Item> items = new ArrayList<>();
        for (int i = 0; i < bean.getDatas().size(); i++) {
            // Each series must be a ChartBean.YaxisData; any other type makes this cast throw.
            ChartBean.YaxisData yData = (ChartBean.YaxisData) bean.getDatas().get(i);
            xTitles.add(yData.getLabel());
            units.add(yData.getUnit());
            // Set for every series, so the unit label ends up showing the unit of the last series.
            bindView.plantDetailChart.tvPowerUnit.setText(yData.getUnit());
            items.add(new ChartLegendView.Item(yData.getLabel(), yData.getColor()));
        }
        // The legend index is used directly as the data set index; a missing set is ignored, and
        // invalidate redraws the chart with the set shown or hidden.
        bindView.plantDetailChart.lenged.setOnLegendCheckListener((i, isCheck) -> {
            if (line) {
                LineData toggleData = bindView.plantDetailChart.linechart.getLineData();
                if (toggleData == null || toggleData.getDataSetByIndex(i) == null) {
                    return;
                }
                toggleData.getDataSetByIndex(i).setVisible(isCheck);
                bindView.plantDetailChart.linechart.invalidate();
            } else {
                BarData toggleData = bindView.plantDetailChart.barchart.getBarData();
                if (toggleData == null || toggleData.getDataSetByIndex(i) == null) {
                    return;
                }
                toggleData.getDataSetByIndex(i).setVisible(isCheck);
                bindView.plantDetailChart.barchart.invalidate();
            }
        });
        bindView.plantDetailChart.lenged.setItems(items);
    }
}
