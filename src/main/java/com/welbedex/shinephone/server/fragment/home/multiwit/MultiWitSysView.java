/*
 * Builds one home-screen panel for a single storage device and adds it to a container the caller
 * supplies. The panel has an animated power-flow diagram covering PV, battery, grid, load and
 * generator port, a today/total energy list, a quick-setup banner and a tabbed chart area that
 * switches between a line chart and a bar chart. onCreateView inflates the binding, then runs the
 * list, view, chart and LiveData setup before getData sends requests. getData returns early until
 * both viewModel and bindView exist, so that order matters. Results come back through
 * MultiWitViewModel LiveData observers bound to the host activity, and onDestroyView removes them;
 * xTitles, units and nowChart are shared by the chart renderers and the full-screen button.
 */
package com.welbedex.shinephone.server.fragment.home.multiwit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.databinding.MultiWitStatusViewBinding;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.server.chart.ChartDataActivity;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.home.ISysView;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.ChartLegend;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements ISysView, so the host fragment drives this panel through onCreateView, refreshData,
 * resetInfo and onDestroyView instead of owning its views directly.
 */
public class MultiWitSysView implements ISysView {

    public static final int MULTI_WIT = 18;

    private View rootView;
    private Context context;

    private MultiWitStatusViewBinding bindView;

    /**
     * Whichever chart was last made visible by showLineChart or showBarChart; the full-screen
     * button passes this chart on.
     */
    private Chart nowChart;
    /**
     * Series labels of the last chart drawn, rebuilt by setLineChartData and setBarChartData in
     * series order, and passed to the full-screen chart screen together with units.
     */
    private List<String> xTitles = new ArrayList<>();
    /**
     * Unit of each series, kept index-aligned with xTitles.
     */
    private List<String> units = new ArrayList<>();

    private Fragment1v3OverviewAdapter overviewAdapter;
    private MultiWitViewModel viewModel;

    /**
     * Device whose serial number is sent with every request; replaced by resetInfo.
     */
    private ShineDeviceBean device;
    private String plantId;
    /**
     * Header holder owned by the host fragment; setAnimByStatus writes the system status text into
     * its mTvSysTitle1Status.
     */
    private Fragment1V3.HeaderViewHolder holder;

    /**
     * Every call creates a new instance; no views exist until onCreateView runs.
     */
    public static MultiWitSysView getInstance(Context context, ShineDeviceBean device, String plantId, Fragment1V3.HeaderViewHolder holder){
        return new MultiWitSysView(context, device, plantId, holder);
    }

    private MultiWitSysView(Context context, ShineDeviceBean device, String plantId, Fragment1V3.HeaderViewHolder holder){
        this.context = context;
        this.device = device;
        this.plantId = plantId;
        this.holder = holder;
    }

    @Override
    public void onCreateView(ViewGroup viewGroup) {
        // If the root view is already attached, this call only detaches it and returns without
        // re-inflating, so an attached panel cannot be added twice.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return;
        }
        // attachToRoot is false and the view is added explicitly on the next lines, so rootView's
        // parent is exactly viewGroup.
        bindView = MultiWitStatusViewBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        rootView = bindView.getRoot();
        viewGroup.addView(rootView);
        // The init steps below must run before getData: initData creates viewModel, and getData
        // does nothing while viewModel is null.
        initOverViewList();
        initViews();
        initChart();
        initData();
        getData();
    }

    @Override
    public void onDestroyView() {
        // Removing the observers matters because they are bound to the activity lifecycle, not to
        // this view. They would keep firing into detached views, and a re-created panel would add
        // a second set on the same activity-scoped ViewModel.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (viewModel != null) {
            // Observers were registered with the activity as owner, so they can only be removed
            // when the context is a FragmentActivity.
            if (context instanceof FragmentActivity){
                FragmentActivity activity = (FragmentActivity) context;
                viewModel.getStatusLiveData().removeObservers(activity);
                viewModel.getOverviewLiveData().removeObservers(activity);
                viewModel.getWarnLiveData().removeObservers(activity);
                viewModel.getChartLiveData().removeObservers(activity);
                viewModel.getFnlLiveData().removeObservers(activity);
                viewModel.getSocLiveData().removeObservers(activity);
                viewModel.getCdChargeLiveData().removeObservers(activity);
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void refreshData() {
        getData();
    }

    /**
     * Only updates the quick-setup banner; data for the new device or plant is fetched on the next
     * refreshData or getData call.
     */
    @Override
    public void resetInfo(ShineDeviceBean device, String plantId) {
        this.device = device;
        this.plantId = plantId;
        setQuickSetDevice();
    }

    //初始化列表
    private void initOverViewList() {
        // The adapter starts empty and is filled by setRvStorageOverview each time the overview
        // LiveData emits.
        overviewAdapter = new Fragment1v3OverviewAdapter(new ArrayList<>());
        bindView.overview.rvStorageOverview.setLayoutManager(new LinearLayoutManager(context));
        bindView.overview.rvStorageOverview.setAdapter(overviewAdapter);
        // Passing null returns at once, so the list stays empty until the first overview result
        // arrives.
        setRvStorageOverview(null);
    }

    /**
     * Builds a header row followed by one row per energy category, each showing today and total
     * values, then replaces the adapter contents wholesale.
     */
    private void setRvStorageOverview(MultiWitModel overviewBean) {
        if (overviewBean == null) {
            return;
        }
        // Row order must match the titles below one-to-one: PV, local load, to grid, to user,
        // charge, discharge, generator produced and generator consumed.
        List<String> dataList = getOverViewContents(overviewBean);

        List<String> titles = new ArrayList<>();
        titles.add(context.getString(R.string.m59));
        titles.add(context.getString(R.string.m62));
        titles.add(context.getString(R.string.m213馈回电网));
        titles.add(context.getString(R.string.m214电网取电));
        titles.add(context.getString(R.string.bat_charging));
        titles.add(context.getString(R.string.bat_discharging));
        titles.add(context.getString(R.string.gen_generation));
        titles.add(context.getString(R.string.gen_consumption));

        List<StorageOverviewBean> overviewBeanList = new ArrayList<>();

        StorageOverviewBean headerBean = new StorageOverviewBean();
        headerBean.setColorId(R.color.note_bg_white);
        headerBean.setTitle(context.getString(R.string.m58));
        String tdy = context.getString(R.string.m63);
        String all = context.getString(R.string.m64);
        // Header content reads as today/total with a kWh unit, which tells the reader how to parse
        // each row's slash-joined value.
        headerBean.setContent(String.format("%s/%s(kWh)", tdy, all));
        overviewBeanList.add(headerBean);
        // Both lists hold eight entries. If they ever differ in size, only the header row is shown
        // rather than pairing titles with the wrong values.
        if (titles.size() == dataList.size()) {
            for (int i = 0; i < titles.size(); i++) {
                StorageOverviewBean bean = new StorageOverviewBean();
                bean.setColorId(R.color.content_bg_white);
                bean.setTitle(titles.get(i));
                bean.setContent(dataList.get(i));
                overviewBeanList.add(bean);
            }
        }

        overviewAdapter.replaceData(overviewBeanList);

    }

    /**
     * Joins each today value and total value with a slash by string concatenation. For example,
     * epvToday 12.5 and epvTotal 3400 give "12.5/3400", and a null getter result appears as the
     * text "null".
     */
    private static List<String> getOverViewContents(MultiWitModel overviewBean) {
        List<String> dataList = new ArrayList<>();
        dataList.add(overviewBean.getEpvToday() + "/" + overviewBean.getEpvTotal());
        dataList.add(overviewBean.getElocalLoadToday() + "/" + overviewBean.getElocalLoadTotal());
        dataList.add(overviewBean.getEtoGridToday() + "/" + overviewBean.getEtoGridTotal());
        dataList.add(overviewBean.getEtoUserToday() + "/" + overviewBean.getEtoUserTotal());
        dataList.add(overviewBean.getChargeToday() + "/" + overviewBean.getChargeTotal());
        dataList.add(overviewBean.getDischargeToday() + "/" + overviewBean.getDischargeTotal());
        dataList.add(overviewBean.getGenProductEnergyToday() + "/" + overviewBean.getGenProductEnergyTotal());
        dataList.add(overviewBean.getGenConsumeEnergyToday() + "/" + overviewBean.getGenConsumeEnergyTotal());
        return dataList;
    }

    private void initChart() {
        String msg = context.getString(R.string.m491功率) + "|" + context.getString(R.string.m201电量);
        // Tab 0 is the combined power/energy chart, tab 1 is SOC and tab 2 is charge/discharge;
        // onTabSelected switches on these positions.
        String[] strs = {msg, "SOC", context.getString(R.string.m充放电)};
        // Captured before the tabs are cleared so that rebuilding the tabs keeps the previous
        // selection. On first setup this is -1, and TabLayout selects the first tab added because
        // the tab list is empty.
        int click = bindView.plantDetailChart.tabHead.getSelectedTabPosition();
        bindView.plantDetailChart.tabHead.removeAllTabs();
        for (int i = 0; i < strs.length; i++) {
            TabLayout.Tab tab1 = bindView.plantDetailChart.tabHead.newTab();
            if (i == click) {
                bindView.plantDetailChart.tabHead.addTab(tab1, true);
            } else {
                bindView.plantDetailChart.tabHead.addTab(tab1);
            }
            tab1.setText(strs[i]);
            tab1.setTag(bindView.plantDetailChart.tabHead);
        }
        // Registered after the tabs are added, so the selection made while building the tabs does
        // not trigger a data request.
        bindView.plantDetailChart.tabHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tabs 0 and 1 draw line charts and tab 2 draws bars. The SOC dropdown is shown
                // only for tab 1.
                if (position == 0 || position == 1) {
                    showLineChart();
                } else {
                    showBarChart();
                }
                bindView.plantDetailChart.dropdownLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                Mydialog.Show(context);
                // Tab 0 resets the period selector and date chooser to type 0 and sends no request
                // here. Tabs 1 and 2 request battery chart data, with the flag true for SOC.
                if (position == 0) {
                    bindView.plantDetailChart.dtv.setVisibility(View.VISIBLE);
                    bindView.plantDetailChart.dateChooseView.setVisibility(View.VISIBLE);
                    bindView.plantDetailChart.dtv.setChooseDate(0);
                    bindView.plantDetailChart.dateChooseView.setDateType(0);
                } else {
                    bindView.plantDetailChart.dtv.setVisibility(View.GONE);
                    bindView.plantDetailChart.dateChooseView.setVisibility(View.GONE);
                    // The reply arrives through socLiveData when the flag is true and through
                    // cdChargeLiveData otherwise, according to the observers in initData.
                    viewModel.getWITBatChart(plantId, device.getDeviceSn(), bindView.plantDetailChart.dateChooseView.getDateString(), position == 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Period type from dtv; type 3 hides the date chooser, every other type resets it. Only
        // type 0 uses the line chart.
        bindView.plantDetailChart.dtv.setListener(mode -> {
            if (3 == mode) {
                bindView.plantDetailChart.dateChooseView.setVisibility(View.GONE);
            } else {
                bindView.plantDetailChart.dateChooseView.setVisibility(View.VISIBLE);
                bindView.plantDetailChart.dateChooseView.setReset();
            }
            bindView.plantDetailChart.dateChooseView.setDateType(mode);
            if (mode == 0) {
                showLineChart();
            } else {
                showBarChart();
            }
        });
        // A date pick refetches the energy chart for the current dtv type; the chart observer
        // later dismisses the dialog and picks line or bar from the same type.
        bindView.plantDetailChart.dateChooseView.setListener((calendar, date) -> {
            Mydialog.Show(context);
            viewModel.refreshEnergy(date, bindView.plantDetailChart.dtv.getDataType(), device.getDeviceSn(), LanguageUtils.getLan(context));
        });
        showLineChart();
        // Merges the selected SOC series into one chart: each selected key's y-series are appended
        // in selection order. The x labels come from the last selected key. An empty selection
        // yields a bean with an empty series list.
        bindView.plantDetailChart.dropdownLayout.setOnMultiSelectListener((datas, selects) -> {
            LinkedHashMap<String, ChartBean> chartMap = viewModel.getSocLiveData().getValue();
            // No SOC data has been loaded yet, so there is nothing to merge.
            if (chartMap == null) {
                return;
            }
            ChartBean chartBean = new ChartBean();
            List<ChartBean.YaxisData> yaxisData = new ArrayList<>();
            for (int i = 0; i < selects.size(); i++) {
                ChartBean chartBean1 = chartMap.get(selects.get(i));
                yaxisData.addAll(chartBean1.getDatas());
                chartBean.setxDatas(chartBean1.getxDatas());
            }
            chartBean.setDatas(yaxisData);
            setLineChartData(chartBean);
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden chart's layout space, so the chart area does not
     * resize when switching.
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

    /**
     * Visibility and the device shown in the banner both follow Urlsutil.shouldShowQuickSetup for
     * the current device.
     */
    private void setQuickSetDevice() {
        if (Urlsutil.shouldShowQuickSetup(device)){
            bindView.quickSetup.llQuickSetup.setVisibility(View.VISIBLE);
            bindView.quickSetup.qstSetup.setDevice(device);
        }else {
            bindView.quickSetup.llQuickSetup.setVisibility(View.GONE);
        }
    }

    private void initViews(){
        // Gives the quick-setup container a gradient background between two colour resources.
        bindView.quickSetup.llQuickSetup.setBackground(new CustomViewShape(context).setLinearGradient(R.color.color_008DE7, R.color.white1).create());
        setQuickSetDevice();
        bindView.micxhSys.ivSysPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        bindView.plantDetailChart.dtv.setChooseDate(0);
        // Opens the full-screen chart using the labels and units from the most recent
        // setLineChartData or setBarChartData call and whichever chart is currently visible.
        bindView.plantDetailChart.ivWitFull.setOnClickListener(view -> {
            ChartDataActivity.start(context, xTitles, units, nowChart);
        });
        // Does nothing until a warning result exists. The event list is passed to the next screen
        // as JSON, or as an empty string when the list is null.
        bindView.micxhSys.llWarn.setOnClickListener(v -> {
            if (viewModel.getWarnLiveData().getValue() != null) {
                List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList = viewModel.getWarnLiveData().getValue().getEventMessBeanList();
                String eventMess = "";
                if (null != eventMessBeanList) {
                    eventMess = new Gson().toJson(eventMessBeanList);
                }
                if (context != null) {
                    OverViewEventActivity.jumpActivity((Activity) context, eventMess);
                }
            }
        });
    }

    /**
     * Requires context to be a FragmentActivity. The ViewModel is scoped to the activity, so any
     * other panel in the same activity that asks for MultiWitViewModel gets the same instance and
     * LiveData.
     */
    private void initData() {
        FragmentActivity activity = (FragmentActivity) context;
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(MultiWitViewModel.class);
        // Each status update redraws the power-flow diagram and the header status text.
        viewModel.getStatusLiveData().observe(activity, this::setAnimByStatus);
        viewModel.getOverviewLiveData().observe(activity, this::setRvStorageOverview);
        viewModel.getWarnLiveData().observe(activity, warn -> {
            if (warn != null) {
                int totalEvent = warn.getAlarmValue();
                bindView.micxhSys.tvSysWarn.setText(String.valueOf(totalEvent));
            }
        });
        // Used for the energy chart requested by getData and by the date chooser. The dialog shown
        // before the request is dismissed here, and dtv's current type decides line or bar.
        viewModel.getChartLiveData().observe(activity, bean -> {
            Mydialog.Dismiss();
            if (bindView.plantDetailChart.dtv.getDataType() == 0) {
                setLineChartData(bean);
            } else {
                setBarChartData(bean);
            }
        });
        // A missing inner bean is replaced by a default one, so the visibility checks below run on
        // default values instead of being skipped.
        viewModel.getFnlLiveData().observe(activity, bean -> {
            if (bean != null) {
                MixEnergyProBean.NewBean newBean = bean.getNewBean();
                if (newBean == null) {
                    newBean = new MixEnergyProBean.NewBean();
                }
                // The dry-contact row shows only when the status is positive and the period type
                // is 0; it is never re-shown for other period types.
                if (newBean.getDryContactStatus() <= 0) {
                    MyUtils.hideAllView(View.GONE, bindView.plantDetailChart.llDry);
                } else {
                    if (bindView.plantDetailChart.dtv.getDataType() == 0) {
                        MyUtils.showAllView(bindView.plantDetailChart.llDry);
                    }
                }
                // The export-limit text shows only for a positive limit, but its text is set
                // either way.
                if (newBean.getExportLimit() <= 0) {
                    MyUtils.hideAllView(View.GONE, bindView.plantDetailChart.tvFluxPowerEnMix);
                } else {
                    MyUtils.showAllView(bindView.plantDetailChart.tvFluxPowerEnMix);
                }
                bindView.plantDetailChart.tvRealTimePowerEnMix.setVisibility(View.VISIBLE);
                bindView.plantDetailChart.tvFluxPowerEnMix.setText(context.getString(R.string.m防逆流功率设置值) + ":" + newBean.getExportLimitPower2());
                bindView.plantDetailChart.tvRealTimePowerEnMix.setText(context.getString(R.string.m光伏实时功率) + ":" + newBean.getPac());
            }
        });
        // Loads the SOC series into the dropdown, preselects and titles the first key, and draws
        // only that series. For example, keys [A, B] select A and plot A alone.
        viewModel.getSocLiveData().observe(activity, dataMap -> {
            if (dataMap != null && !dataMap.isEmpty()) {
                List<String> keys = new ArrayList<>(dataMap.keySet());
                bindView.plantDetailChart.dropdownLayout.setDataListWithSelection(new ArrayList<>(keys), new ArrayList<>(Collections.singletonList(keys.get(0))));
                bindView.plantDetailChart.dropdownLayout.setTitle(keys.get(0));
                setLineChartData(dataMap.get(keys.get(0)));
            }
        });
        // Charge/discharge results always go to the bar chart, independent of dtv's type.
        viewModel.getCdChargeLiveData().observe(activity, bean -> {
            if (bean != null) {
                setBarChartData(bean);
            }
        });
    }

    /**
     * Fires the status, energy overview, plant overview and energy chart requests. Each result
     * returns through the observers registered in initData.
     */
    private void getData() {
        // Guards against calls before onCreateView has run initData or when no device is set.
        if (null == viewModel || null == device || null == bindView) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        Mydialog.Show(activity);
        viewModel.getMultiWITStatusData(plantId, device.getDeviceSn());
        Mydialog.Show(activity);
        viewModel.refreshEnergyOverviewTlxh(plantId, device.getDeviceSn());
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context));
        Mydialog.Show(context);
        // Uses the date and period type currently shown, so a refresh redraws the same chart
        // period.
        viewModel.refreshEnergy(bindView.plantDetailChart.dateChooseView.getDateString(), bindView.plantDetailChart.dtv.getDataType(), device.getDeviceSn(), LanguageUtils.getLan(context));
    }

    /**
     * Resets every animation first, writes the header status, then lets showAnim restart only the
     * flows that the current values call for.
     */
    private void setAnimByStatus(WitStatusBean bean) {
        //动画初始化
        animInit();
        // The header uses a substring test: any lost value containing "true" forces status -1
        // before the status lookup. showAnim instead compares lost to "true" exactly.
        final String lost = bean.getLost();
        int status = Integer.parseInt(bean.getStatus());
        if (!TextUtils.isEmpty(lost) && lost.contains("true")) {
            status = -1;
        }
        // Maps the numeric status to a colour and a string resource, which are combined into the
        // HTML status line.
        DeviceStatus deviceStatus = GetResourceByStatus.getWitStatus(status, context);
        String color = deviceStatus.colors;
        int titleStr = deviceStatus.statusText;
        holder.mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m系统状态), color, context.getString(titleStr), "")));
        showAnim(bean);
    }

    /**
     * Sets each branch of the diagram from the status bean. Power fields are parsed as floats, and
     * the sign of each value picks both the label and the flow direction.
     */
    private void showAnim(WitStatusBean bean) {
        final String lost = bean.getLost();
        int status = Integer.parseInt(bean.getStatus());
        // Offline branch: stops the centre animation, shows the offline image and also resets the
        // generator-port icon.
        if ("true".equals(lost)) {
            //离线状态
            bindView.micxhSys.lottSys.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, bindView.micxhSys.lottSys);
            setImage(R.drawable.plant_offline, bindView.micxhSys.ivSysCircle);
            setImage(R.drawable.wit_oil, bindView.micxhSys.ivOil);
        } else {
            // Statuses 0, 1, 2 and 4 run the centre animation, 3 shows the error image, and any
            // other value is drawn as offline.
            if (status == 0 || status == 1 || status == 2) {
                MyUtils.showAllView(bindView.micxhSys.lottSys);
                bindView.micxhSys.lottSys.resumeAnimation();
                setImage(R.drawable.plant_road, bindView.micxhSys.ivSysCircle);
            } else if (status == 3) {
                //警告状态
                bindView.micxhSys.lottSys.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, bindView.micxhSys.lottSys);
                setImage(R.drawable.plant_error, bindView.micxhSys.ivSysCircle);
            } else if (status == 4) {
                //等候
                MyUtils.showAllView(bindView.micxhSys.lottSys);
                bindView.micxhSys.lottSys.resumeAnimation();
                setImage(R.drawable.plant_road, bindView.micxhSys.ivSysCircle);
            } else {
                //离线状态
                bindView.micxhSys.lottSys.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, bindView.micxhSys.lottSys);
                setImage(R.drawable.plant_offline, bindView.micxhSys.ivSysCircle);
            }
        }

        //光伏
        String ppv = bean.getPowerOfPhotovoltaic();
        // PV flow runs only at 0.1 kW or more; for example "0.05" stops the flow while the text
        // still shows 0.05.
        if (Float.parseFloat(ppv) >= 0.1f) {
            bindView.micxhSys.divPpv.setRightFlow();
        } else {
            bindView.micxhSys.divPpv.stopAnim();
        }
        bindView.micxhSys.tvSolarPower.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.fragment1_ppv), "#666666", "" + ppv, "kW")));

        //电池
        int batNum = parseBatNum(bean.getBatNum());
        // parseBatNum gives 0 for empty or non-numeric input, so such values are treated like a
        // single battery.
        boolean hasMultiBattery = batNum > 1;

        // 多电池时显示电池数量
        if (hasMultiBattery) {
            bindView.micxhSys.tvBatNum.setVisibility(View.VISIBLE);
            String batNumText = String.format(context.getString(R.string.bat_number) + ":%s", bean.getBatNum());
            bindView.micxhSys.tvBatNum.setText(batNumText);
        } else {
            bindView.micxhSys.tvBatNum.setVisibility(View.GONE);
        }

        // 电池 SOC 文本
        String batSocText = buildBatSocText(context, bean);
        // Hidden when buildBatSocText returns empty, which happens when no battery is enabled.
        if (TextUtils.isEmpty(batSocText)) {
            bindView.micxhSys.tvBatSoc.setVisibility(View.GONE);
        } else {
            bindView.micxhSys.tvBatSoc.setVisibility(View.VISIBLE);
            bindView.micxhSys.tvBatSoc.setText(batSocText);
        }

        // Multiple batteries show a plain icon and a zeroed progress bar. A single battery shows
        // its SOC on both the rounded progress bar and the battery view; for example 57.6 gives
        // progress 58.
        if (hasMultiBattery) {
            // 多电池：显示电池图标，隐藏单电池 SOC 视图
            bindView.micxhSys.ivBatIcon.setVisibility(View.VISIBLE);
            bindView.micxhSys.bvBat.setVisibility(View.GONE);
            bindView.micxhSys.pbBat.setProgress(0);
        } else {
            bindView.micxhSys.ivBatIcon.setVisibility(View.GONE);
            bindView.micxhSys.bvBat.setVisibility(View.VISIBLE);
            float batSoc = getPriorityBatSoc(bean);
            bindView.micxhSys.pbBat.setProgress(Math.round(batSoc));
            bindView.micxhSys.bvBat.setProgress(batSoc);
        }

        //电池功率
        float bp = Float.parseFloat(bean.getPowerOfBattery());
        // With multiple batteries the label is total power. With a single battery a negative value
        // uses the charge label and a positive or zero value the discharge label. The magnitude is
        // shown in both cases, so -1.5 reads as 1.5 kW.
        if (hasMultiBattery) {
            bindView.micxhSys.tvBatPower.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.total_power), "#666666", "" + Math.abs(bp), "kW")));
        } else {
            int powerTextId = bp < 0 ? R.string.m265充电功率 : R.string.m266放电功率;
            bindView.micxhSys.tvBatPower.setText(MixUtil.setHtml(new HtmlBean(context.getString(powerTextId), "#666666", "" + Math.abs(bp), "kW")));
        }

        // Positive battery power animates top/right, negative animates bottom/left, and zero stops
        // all three battery flows.
        if (bp > 0) {
            bindView.micxhSys.divBat2.setTopFlow();
            bindView.micxhSys.divBat1.setRightFlow();
            bindView.micxhSys.divBat11.setRightFlow();
        } else if (bp < 0) {
            bindView.micxhSys.divBat2.setBottomFlow();
            bindView.micxhSys.divBat1.setLeftFlow();
            bindView.micxhSys.divBat11.setLeftFlow();
        } else {
            bindView.micxhSys.divBat2.stopAnim();
            bindView.micxhSys.divBat1.stopAnim();
            bindView.micxhSys.divBat11.stopAnim();
        }

        //电网
        float inGridPower = Float.parseFloat(bean.getPowerOfGrid());
        // Only the magnitude is displayed; the sign chooses the label.
        String inGridPowerStr = String.valueOf(Math.abs(inGridPower));
        String inGridStr = context.getString(R.string.m1262馈回电网过去式);
        int img = R.drawable.plant_grid;
        // A positive grid value uses the take-power label and a left flow, and a negative one uses
        // the feed-in label and a right flow. For example 2.3 shows "2.3" under take power, and
        // exactly 0 shows "0.0" with the offline grid image.
        if (inGridPower > 0) {
            bindView.micxhSys.divGrid.setLeftFlow();
            String outGridStr = context.getString(R.string.m261取电功率);
            bindView.micxhSys.tvGridPower.setText(MixUtil.setHtml(new HtmlBean(outGridStr, "#666666", "" + inGridPowerStr, "kW")));
        } else if (inGridPower < 0) {
            bindView.micxhSys.divGrid.setRightFlow();
            bindView.micxhSys.tvGridPower.setText(MixUtil.setHtml(new HtmlBean(inGridStr, "#666666", "" + inGridPowerStr, "kW")));
        } else {
            bindView.micxhSys.divGrid.stopAnim();
            bindView.micxhSys.tvGridPower.setText(MixUtil.setHtml(new HtmlBean(inGridStr, "#666666", "0.0", "kW")));
            // Zero grid power swaps in the offline grid image before it is loaded below.
            img = R.drawable.plant_grid_offline;
        }
        GlideUtils.getInstance().showImageAct((Activity) context, img, img, img, bindView.micxhSys.ivSysGrid);

        //负载
        String load = bean.getPowerOfLoad();
        // Load flows animate only for positive load; the text shows the raw string either way.
        if (Float.parseFloat(load) > 0) {
            bindView.micxhSys.divLoad1.setRightFlow();
            bindView.micxhSys.divLoad11.setRightFlow();
            bindView.micxhSys.divLoad2.setBottomFlow();
        } else {
            bindView.micxhSys.divLoad1.stopAnim();
            bindView.micxhSys.divLoad11.stopAnim();
            bindView.micxhSys.divLoad2.stopAnim();
        }
        bindView.micxhSys.tvLoadPower.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.power_consumption), "#666666", "" + load, "kW")));

        // 发电机动力圈
        float genPower = Float.parseFloat(bean.getPowerOfGen());
        // Shown as a magnitude, like grid power.
        String genPowerStr = String.valueOf(Math.abs(genPower));
        String type = bean.getUwGenPortDevType();
        // A positive generator-port power shows the icon, flow and text. Port types "0" and "1"
        // flow upward and every other type flows downward; non-positive power hides the branch.
        if (genPower > 0) {
            MyUtils.showAllView(bindView.micxhSys.ivOil, bindView.micxhSys.divDynamo,
                    bindView.micxhSys.tvDynamo);
            if ("0".equals(type) || "1".equals(type)) {
                bindView.micxhSys.divDynamo.setTopFlow();
            } else {
                bindView.micxhSys.divDynamo.setBottomFlow();
            }
        } else {
            bindView.micxhSys.divDynamo.stopAnim();
            bindView.micxhSys.ivOil.setVisibility(View.GONE);
            bindView.micxhSys.divDynamo.setVisibility(View.GONE);
            bindView.micxhSys.tvDynamo.setVisibility(View.INVISIBLE);
        }
        // Default label; the switch below replaces it for port types "0", "1" and "2", so any
        // other type keeps this label and the previous icon.
        bindView.micxhSys.tvDynamo.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.oil_power), "#666666", "" + genPowerStr, "kW")));
        switch (type) {
            case "0":
                setImage(R.drawable.wit_oil_online, bindView.micxhSys.ivOil);
                bindView.micxhSys.tvDynamo.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.gen_power), "#666666", "" + genPowerStr, "kW")));
                break;
            case "1":
                setImage(R.drawable.plant_inveter, bindView.micxhSys.ivOil);
                bindView.micxhSys.tvDynamo.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.ext_pv_inverter_power), "#666666", "" + genPowerStr, "kW")));
                break;
            case "2":
                bindView.micxhSys.tvDynamo.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.smart_load_power), "#666666", "" + genPowerStr, "kW")));
                setImage(R.drawable.plant_load, bindView.micxhSys.ivOil);
                break;
        }
        // Resetting the height to WRAP_CONTENT and pre-measuring lets the generator group's height
        // follow children whose visibility just changed.
        ViewGroup.LayoutParams params = bindView.micxhSys.sysDynaGroup.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bindView.micxhSys.sysDynaGroup.setLayoutParams(params);
        }
        ViewUtils.preMeasureView(bindView.micxhSys.sysDynaGroup);
    }

    /**
     * Loads a drawable resource into the view through GlideUtils, passing the same id in all three
     * image slots.
     */
    public void setImage(int drawbleId, ImageView imageView) {
        GlideUtils.getInstance().showImageAct((Activity) context, drawbleId, drawbleId, drawbleId, imageView);
    }

    /**
     * Returns the diagram to its idle state: centre animation paused and hidden, offline image
     * shown and all nine flows stopped. Later status updates therefore never inherit a flow from
     * the previous one.
     */
    private void animInit() {
        bindView.micxhSys.lottSys.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, bindView.micxhSys.lottSys);
        GlideUtils.getInstance().showImageAct((Activity) context, R.drawable.plant_offline, R.drawable.plant_offline, R.drawable.plant_offline, bindView.micxhSys.ivSysCircle);
        bindView.micxhSys.divPpv.stopAnim();
        bindView.micxhSys.divGrid.stopAnim();
        bindView.micxhSys.divBat1.stopAnim();
        bindView.micxhSys.divBat11.stopAnim();
        bindView.micxhSys.divBat2.stopAnim();
        bindView.micxhSys.divDynamo.stopAnim();
        bindView.micxhSys.divLoad1.stopAnim();
        bindView.micxhSys.divLoad11.stopAnim();
        bindView.micxhSys.divLoad2.stopAnim();
        // The system icon depends only on device.is5608(), not on status.
        if (device.is5608()){
            GlideUtils.getInstance().showImageAct((Activity) context, R.drawable.ic_cabinet_integrated, R.drawable.ic_cabinet_integrated, R.drawable.ic_cabinet_integrated, bindView.micxhSys.ivSysIcon);
        }else {
            GlideUtils.getInstance().showImageAct((Activity) context, R.drawable.plant_storage_offline, R.drawable.plant_storage_offline, R.drawable.plant_storage_offline, bindView.micxhSys.ivSysIcon);
        }
    }

    /**
     * Redraws the line chart and its legend from a ChartBean. Null clears the chart, and the
     * legend is emptied in both cases.
     */
    private void setLineChartData(ChartBean bean) {
        bindView.plantDetailChart.lenged.removeAllViews();
        if (bean == null) {
            ChartUtils.clearLineChartData(bindView.plantDetailChart.linechart);
            return;
        }
        ChartUtils.initLineChart(context, bean, bindView.plantDetailChart.linechart);
        ChartUtils.setlinechartData(context, bean, bindView.plantDetailChart.linechart);
        // Cleared here so the full-screen labels match the chart just drawn and do not include
        // earlier series.
        xTitles.clear();
        units.clear();
        // Legend entry i is tied to dataset index i, so series order in the bean must match the
        // order ChartUtils adds datasets.
        for (int i = 0; i < bean.getDatas().size(); i++) {
            String lable = bean.getDatas().get(i).getLabel();
            int color = bean.getDatas().get(i).getColor();
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(lable);
            xTitles.add(lable);
            units.add(bean.getDatas().get(i).getUnit());
            // Set on every pass, so the unit text ends up as the last series' unit.
            bindView.plantDetailChart.tvPowerUnit.setText(bean.getDatas().get(i).getUnit());
            // The checked and default states use identical ovals, so the legend marker looks the
            // same whether or not the series is hidden.
            GradientDrawable drawable1 = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            GradientDrawable drawable2 = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            StateListDrawable selectorDrawable = new StateListDrawable();
            selectorDrawable.addState(new int[]{android.R.attr.state_checked}, drawable1);
            selectorDrawable.addState(new int[]{}, drawable2);
            legend.setCbstyle(selectorDrawable);
            // Toggling a legend entry shows or hides the matching dataset and redraws the chart.
            legend.setLisener((position, isCheck) -> {
                bindView.plantDetailChart.linechart.getLineData().getDataSetByIndex(position).setVisible(isCheck);
                bindView.plantDetailChart.linechart.invalidate();
            });
            bindView.plantDetailChart.lenged.addView(legend);
        }
    }

    /**
     * Same flow as setLineChartData, but targets the bar chart and its bar data.
     */
    private void setBarChartData(ChartBean bean) {
        bindView.plantDetailChart.lenged.removeAllViews();
        if (bean == null) {
            ChartUtils.clearBarChartData(bindView.plantDetailChart.barchart);
            return;
        }
        ChartUtils.initBarChart(context, bean, bindView.plantDetailChart.barchart);
        ChartUtils.setBarChartData(context, bean, bindView.plantDetailChart.barchart);
        xTitles.clear();
        units.clear();
        for (int i = 0; i < bean.getDatas().size(); i++) {
            String title = bean.getDatas().get(i).getLabel();
            int color = bean.getDatas().get(i).getColor();
            ChartLegend legend = new ChartLegend(context);
            legend.setPosition(i);
            legend.setLegendEnable(true);
            legend.setLabel(title);
            xTitles.add(title);
            units.add(bean.getDatas().get(i).getUnit());
            bindView.plantDetailChart.tvPowerUnit.setText(bean.getDatas().get(i).getUnit());
            GradientDrawable drawable1 = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            GradientDrawable drawable2 = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            StateListDrawable selectorDrawable = new StateListDrawable();
            selectorDrawable.addState(new int[]{android.R.attr.state_checked}, drawable1);
            selectorDrawable.addState(new int[]{}, drawable2);
            legend.setCbstyle(selectorDrawable);
            // Hides or shows the matching bar dataset and redraws, using the same index mapping as
            // the legend.
            legend.setLisener((position, isCheck) -> {
                bindView.plantDetailChart.barchart.getBarData().getDataSetByIndex(position).setVisible(isCheck);
                bindView.plantDetailChart.barchart.invalidate();
            });
            bindView.plantDetailChart.lenged.addView(legend);
        }
    }

    /**
     * 根据电池使能状态构建 SOC 文本显示
     * - 1个电池：单行 SOC 文本
     * - 多个电池：每个使能电池一行
     */
    private static String buildBatSocText(Context context, WitStatusBean bean) {
        // A battery counts as enabled only when its flag equals the string "1" exactly.
        boolean bat1Enable = "1".equals(bean.getBatEnable1());
        boolean bat2Enable = "1".equals(bean.getBatEnable2());
        boolean bat3Enable = "1".equals(bean.getBatEnable3());
        // For example, batteries 1 and 3 enabled gives 2, producing two lines separated by a
        // newline.
        int enableCount = (bat1Enable ? 1 : 0) + (bat2Enable ? 1 : 0) + (bat3Enable ? 1 : 0);

        if (enableCount == 0) {
            return "";
        }
        if (enableCount == 1) {
            String soc = "";
            if (bat1Enable) {
                soc = bean.getSoc();
            } else if (bat2Enable) {
                soc = bean.getSoc2();
            } else {
                soc = bean.getSoc3();
            }
            // With exactly one enabled battery, that battery's SOC goes into the single-line
            // format, and an empty SOC becomes "".
            return context.getString(R.string.bat_soc_single, TextUtils.isEmpty(soc) ? "" : soc);
        }

        // Lines are appended in battery order 1, 2, 3, skipping disabled batteries.
        StringBuilder sb = new StringBuilder();
        if (bat1Enable) {
            appendSocPart(sb, context, 1, bean.getSoc());
        }
        if (bat2Enable) {
            appendSocPart(sb, context, 2, bean.getSoc2());
        }
        if (bat3Enable) {
            appendSocPart(sb, context, 3, bean.getSoc3());
        }
        return sb.toString();
    }

    /**
     * 获取单电池模式下用于进度条的优先 SOC（按 Bat1->Bat2->Bat3 顺序）
     */
    private static float getPriorityBatSoc(WitStatusBean bean) {
        // Only the first enabled battery in that order is used. For example, with only battery 2
        // enabled and soc2 "57.6", the result is 57.6.
        String soc = null;
        if ("1".equals(bean.getBatEnable1())) {
            soc = bean.getSoc();
        } else if ("1".equals(bean.getBatEnable2())) {
            soc = bean.getSoc2();
        } else if ("1".equals(bean.getBatEnable3())) {
            soc = bean.getSoc3();
        }
        // No battery enabled, an empty SOC or unparsable text all give 0.
        if (TextUtils.isEmpty(soc)) {
            return 0f;
        }
        try {
            return Float.parseFloat(soc);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Converts the battery count text to an int, for example "3" to 3; null, empty or non-numeric
     * input gives 0.
     */
    private static int parseBatNum(String batNumStr) {
        try {
            if (!TextUtils.isEmpty(batNumStr)) {
                return Integer.parseInt(batNumStr);
            }
        } catch (NumberFormatException ignore) {
        }
        return 0;
    }

    /**
     * Adds one formatted SOC line for the given battery number, writing an empty SOC as "".
     */
    private static void appendSocPart(StringBuilder sb, Context context, int batIndex, String soc) {
        // A newline goes before every line except the first, so the text has no trailing line
        // break.
        if (sb.length() > 0) {
            sb.append("\n");
        }
        String socText = TextUtils.isEmpty(soc) ? "" : soc;
        sb.append(context.getString(R.string.bat_soc_item, batIndex, socText));
    }

}
