/*
 * Builds and drives a home-screen system panel for one device. On first attach it inflates a
 * binding into the given container, sets up the overview list, status views, power and energy
 * charts and quick setup, then gets a ViewModel scoped to the hosting FragmentActivity and
 * observes its live data. Each observer maps one data set onto the views: status into flow
 * animations and a status line on the header holder, overview into a four-row adapter, chart data
 * into the line or bar chart chosen by the selected data type, and proportion data into progress
 * bars and text. refreshData repeats the initial requests, and onDestroyView detaches the view and
 * removes the activity-owned observers.
 */
package com.welbedex.shinephone.server.fragment.home.xhct;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.XhCtSysViewBinding;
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
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.ChartLegend;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.List;

public class XhctSysView implements ISysView {
    /**
     * Tag put on the root view in onCreateView so the container can recognise this panel's view.
     */
    public static final int XH_CT = 6;
    /**
     * Null until the first onCreateView, and reset to null by onDestroyView so the next
     * onCreateView inflates a fresh binding.
     */
    private View rootView;
    private Context context;
    // 页面View
    private XhCtSysViewBinding bindView;
    private XhctViewModel viewModel;
    /**
     * Header of the hosting fragment; the status line is written here rather than into this
     * panel's binding.
     */
    private Fragment1V3.HeaderViewHolder holder;

    private ShineDeviceBean device;
    private String plantId;
    private Fragment1v3OverviewAdapter overviewAdapter;
    /**
     * Whichever chart was made visible last by showLineChart or showBarChart; handed to the
     * full-screen chart screen.
     */
    private Chart nowChart;
    private MixStatusBean mixBean;
    /**
     * Filled in step with units by the chart setters, so index i of both lists describes data set
     * i of the current chart.
     */
    private List<String> xTitles = new ArrayList<>(); // 保存曲线名
    private List<String> units = new ArrayList<>(); // 保存曲线单位
    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static XhctSysView getInstance(Context context, ShineDeviceBean device, String plantId, Fragment1V3.HeaderViewHolder holder) {
        return new XhctSysView(context,device,plantId, holder);
    }

    /**
     * Only stores the arguments; no view work happens until onCreateView.
     */
    public XhctSysView(Context context, ShineDeviceBean device, String plantId, Fragment1V3.HeaderViewHolder holder) {
        this.context = context;
        this.device = device;
        this.plantId = plantId;
        this.holder = holder;
    }

    @Override
    public void onCreateView(ViewGroup containerView) {
        // If the root is still attached, this call only detaches it and builds nothing. Otherwise
        // a new binding is inflated, added to the container and wired up.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            // Inflated with attachToRoot false and added explicitly below, so the view is added to
            // the container exactly once.
            bindView = XhCtSysViewBinding.inflate(LayoutInflater.from(context), containerView, false);
            rootView = bindView.getRoot();
            rootView.setTag(XH_CT);
            containerView.addView(rootView);
            // Order matters: the adapter must exist before the overview observer can call
            // setRvStorageOverview, and initViews selects data type 0 before initData reads the
            // type and date string for the first chart request.
            initOverViewList();
            initViews();
            initChart();
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Observers are registered with the activity as owner, so they would keep firing into this
        // panel after its view is gone; all five are removed here. The ViewModel field itself is
        // kept.
        if (viewModel != null) {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                viewModel.getStatusLiveData().removeObservers(activity);
                viewModel.getOverviewLiveData().removeObservers(activity);
                viewModel.getWarnLiveData().removeObservers(activity);
                viewModel.getChartLiveData().removeObservers(activity);
                viewModel.getFnlLiveData().removeObservers(activity);
            }
        }
        // Cleared so the next onCreateView inflates a new binding instead of only detaching.
        rootView = null;
    }

    @Override
    public View getView() {
        return rootView;
    }


    @Override
    public void resetInfo(ShineDeviceBean device, String plantId) {
        // Only stores the new device and plant; no data is fetched here, but the next refreshData
        // uses them.
        this.device = device;
        this.plantId = plantId;
        if (bindView != null) {
            bindView.quickSetup.qstSetup.setDevice(device);
        }
        setQuickSetDevice();
    }

    @Override
    public void refreshData() {
        // viewModel is set only in initData, so nothing is requested before the first
        // onCreateView.
        if (viewModel == null) return;
        FragmentActivity activity = (FragmentActivity) context;
        Mydialog.Show(activity);
        // Same requests as the initial load in initData. The chart request reads the current date
        // string and data type, so a refresh keeps what the user selected.
        viewModel.getSystemStatusKWxect(plantId, device.getDeviceSn());
        Mydialog.Show(activity);
        viewModel.refreshEnergyOverviewTlxh(plantId,device.getDeviceSn());
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context));
        Mydialog.Show(context);
        viewModel.refreshEnergy(bindView.plantDetailChart.dateChooseView.getDateString(),
                bindView.plantDetailChart.dtv.getDataType(),
                device.getDeviceSn(),
                LanguageUtils.getLan(context));
    }

    private void initOverViewList() {
        // Starts empty and is then filled with placeholder rows from a null bean, so the table
        // shows its titles before any data arrives.
        overviewAdapter = new Fragment1v3OverviewAdapter(new ArrayList<>());
        bindView.overview.rvStorageOverview.setLayoutManager(new LinearLayoutManager(context));
        bindView.overview.rvStorageOverview.setAdapter(overviewAdapter);
        setRvStorageOverview(null);
    }

    /**
     * Builds four rows: a header row with its own background colour, then PV, energy to grid and
     * local load, each as "today/total". A missing or empty value becomes an empty string; for
     * example epvToday "3.2" with an empty epvTotal gives "3.2/", and a null bean gives "/" in
     * each of the three value rows.
     */
    private void setRvStorageOverview(MixEnergyOverviewBean mixEnergyOverviewBean) {
        List<StorageOverviewBean> data = new ArrayList<>();
        String title = context.getString(R.string.m58);
        // Header row's value column names the today and total columns, followed by the kWh unit.
        String format = String.format("%s/%s(kWh)",
                context.getString(R.string.m63),
                context.getString(R.string.m64)
        );
        data.add(
                new StorageOverviewBean(title, format, R.color.note_bg_white)
        );

        String title2 = context.getString(R.string.m59);
        String format2 = String.format("%s/%s",
                mixEnergyOverviewBean != null && !TextUtils.isEmpty(mixEnergyOverviewBean.getEpvToday()) ? mixEnergyOverviewBean.getEpvToday() : "",
                mixEnergyOverviewBean != null && !TextUtils.isEmpty(mixEnergyOverviewBean.getEpvTotal()) ? mixEnergyOverviewBean.getEpvTotal() : ""
        );
        data.add(
                new StorageOverviewBean(title2, format2, R.color.content_bg_white)
        );

        String title23 = context.getString(R.string.m213馈回电网);
        String format3 = String.format("%s/%s",
                mixEnergyOverviewBean != null && !TextUtils.isEmpty(mixEnergyOverviewBean.getEtoGridToday()) ? mixEnergyOverviewBean.getEtoGridToday() : "",
                mixEnergyOverviewBean != null && !TextUtils.isEmpty(mixEnergyOverviewBean.getEtogridTotal()) ? mixEnergyOverviewBean.getEtogridTotal() : ""
        );
        data.add(
                new StorageOverviewBean(title23, format3, R.color.content_bg_white)
        );

        String title233 = context.getString(R.string.m62);
        String format33 = String.format("%s/%s",
                mixEnergyOverviewBean != null && !TextUtils.isEmpty(mixEnergyOverviewBean.getElocalLoadToday()) ? mixEnergyOverviewBean.getElocalLoadToday() : "",
                mixEnergyOverviewBean != null && !TextUtils.isEmpty(mixEnergyOverviewBean.getElocalLoadTotal()) ? mixEnergyOverviewBean.getElocalLoadTotal() : ""
        );
        data.add(
                new StorageOverviewBean(title233, format33, R.color.content_bg_white)
        );

        // Replaces the whole list on every update rather than merging rows.
        overviewAdapter.replaceData(data);
    }

    //初始化曲线表
    private void initChart() {
        // One tab whose label joins the two strings with "|".
        String lineName = context.getString(R.string.m491功率)+"|"+context.getString(R.string.m201电量);
        TabLayout.Tab tab = bindView.plantDetailChart.tabHead.newTab();
        tab.setText(lineName);
        // Added with setSelected false, so adding it triggers no tab selection.
        bindView.plantDetailChart.tabHead.addTab(tab,false);

        // Type 3 hides the date chooser; any other type shows it and resets it. Type 0 shows the
        // line chart and every other type the bar chart. This listener issues no data request
        // itself.
        bindView.plantDetailChart.dtv.setListener(dataType -> {
            if(3 == dataType){
                bindView.plantDetailChart.dateChooseView.setVisibility(View.GONE);
            } else {
                bindView.plantDetailChart.dateChooseView.setVisibility(View.VISIBLE);
                bindView.plantDetailChart.dateChooseView.setReset();
            }
            bindView.plantDetailChart.dateChooseView.setDateType(dataType);
            if (dataType == 0) {
                // 功率曲线
                showLineChart();
            } else {
                // 电量数据
                showBarChart();
            }
        });
        // Each date pick reloads chart data for the newly picked date and the currently selected
        // data type.
        bindView.plantDetailChart.dateChooseView.setListener((date, dateString) -> {
            Mydialog.Show(context);
            //选中日期后刷新曲线数据
            viewModel.refreshEnergy(dateString, bindView.plantDetailChart.dtv.getDataType(), device.getDeviceSn(), LanguageUtils.getLan(context));
        });
        // Starts on the line chart, matching data type 0 chosen in initViews.
        showLineChart();
    }

    //显示功率曲线,隐藏电量曲线
    private void showLineChart() {
        bindView.plantDetailChart.linechart.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden chart's layout space, so switching does not shift the layout.
        bindView.plantDetailChart.barchart.setVisibility(View.INVISIBLE);
        // Tracked so the full-screen button opens the chart that is on screen.
        nowChart = bindView.plantDetailChart.linechart;
    }

    //显示电量曲线,隐藏功率曲线
    private void showBarChart() {
        bindView.plantDetailChart.linechart.setVisibility(View.INVISIBLE);
        bindView.plantDetailChart.barchart.setVisibility(View.VISIBLE);
        nowChart = bindView.plantDetailChart.barchart;
    }
    private void initViews() {

        // Popup text is built from mixBean at click time, so it reflects the latest status;
        // mixBean is null until the first status arrives.
        bindView.micxhSys.ivSysPop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String text = MixUtil.mixStorageDetial_KW_et(mixBean, context);
                MyControl.textClick(bindView.micxhSys.ivSysPop,text);
            }
        });
        // Selects data type 0 before initData reads getDataType for the first chart request.
        bindView.plantDetailChart.dtv.setChooseDate(0);
        //点击最大化按钮
        bindView.plantDetailChart.ivWitFull.setOnClickListener(view -> {
            // Passes the current titles, units and visible chart, as last filled by
            // setLineChartData or setBarChartData.
            ChartDataActivity.start(context, xTitles, units, nowChart);
        });
        //点击设备异常
        bindView.micxhSys.vSysDeviceWarn.setOnClickListener(view -> {
            // Opens the event screen only once warning data has loaded. A null event list is sent
            // as an empty string instead of JSON, and the context is cast to Activity.
            if (viewModel.getWarnLiveData().getValue() != null) {
                List<OVUserCenterDataBean.EventMessBeanListBean> list = viewModel.getWarnLiveData().getValue().getEventMessBeanList();
                String json = list != null ? new Gson().toJson(list) : "";
                if (context != null) {
                    OverViewEventActivity.jumpActivity((Activity) context, json);
                }
            }
        });
        // Gradient background for the quick-setup block.
        bindView.quickSetup.llQuickSetup.setBackground(new CustomViewShape(context)
                .setLinearGradient(R.color.color_008DE7,R.color.white1)
                .create());
        setQuickSetDevice();
    }

    private void setQuickSetDevice(){
        // Urlsutil decides visibility; the device is passed to the quick-setup view only when the
        // block is shown.
        if (Urlsutil.shouldShowQuickSetup(device)) {
            bindView.quickSetup.llQuickSetup.setVisibility(View.VISIBLE);
            bindView.quickSetup.qstSetup.setDevice(device);
        } else {
            bindView.quickSetup.llQuickSetup.setVisibility(View.GONE);
        }
    }

    //初始化ViewModel
    private void initData() {
        FragmentActivity activity = (FragmentActivity) context;
        // Scoped to the activity with NewInstanceFactory, so a rebuilt view gets the same
        // ViewModel and its last values.
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(XhctViewModel.class);
        // Status and overview observers are registered before their requests. LiveData also
        // delivers the latest value when an observer is added, so observers added after a request
        // still receive its result.
        viewModel.getStatusLiveData().observe(activity, this::setAnimByStatus);
        viewModel.getOverviewLiveData().observe(activity, this::setRvStorageOverview);
        Mydialog.Show(activity);
        viewModel.getSystemStatusKWxect(plantId, device.getDeviceSn());
        Mydialog.Show(activity);
        viewModel.refreshEnergyOverviewTlxh(plantId,device.getDeviceSn());
        viewModel.getWarnLiveData().observe(activity, text -> {
            if (text != null) {
                int alarmValue = text.getAlarmValue();
                bindView.micxhSys.tvSysDeviceWarn.setText(String.valueOf(alarmValue));
            }
        });
        viewModel.getChartLiveData().observe(activity, chartBean -> {
            // The chart type is chosen from the data type selected when the result arrives, not
            // when it was requested.
            if (bindView.plantDetailChart.dtv.getDataType() == 0) {
                setLineChartData(chartBean);
            } else {
                setBarChartData(chartBean);
            }
        });
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context));
        Mydialog.Show(context);
        viewModel.refreshEnergy(bindView.plantDetailChart.dateChooseView.getDateString(),
                bindView.plantDetailChart.dtv.getDataType(),
                device.getDeviceSn(),
                LanguageUtils.getLan(context));
        // A null NewBean is replaced by a default instance so the getters below still run.
        viewModel.getFnlLiveData().observe(activity, result -> {
            if (result != null) {
                MixEnergyProBean.NewBean fnlResult = result.getNewBean();
                if (fnlResult == null) {
                    fnlResult = new MixEnergyProBean.NewBean();
                }
                // Dry contact is hidden when its status is 0 or less, and shown only when the
                // status is positive and the line chart type is selected. For example, status 1
                // with a bar type matches neither branch and leaves visibility as it was.
                if (fnlResult.getDryContactStatus() <= 0) {
                    // 隐藏干接点
                    MyUtils.hideAllView(View.GONE, bindView.plantDetailChart.llDry);
                } else if (bindView.plantDetailChart.dtv.getDataType() == 0) {
                    MyUtils.showAllView(bindView.plantDetailChart.llDry);
                }
                // Export-limit text is shown only for a positive limit.
                if (fnlResult.getExportLimit() <= 0) {
                    // 隐藏防逆流
                    MyUtils.hideAllView(View.GONE, bindView.plantDetailChart.tvFluxPowerEnMix);
                } else {
                    MyUtils.showAllView(bindView.plantDetailChart.tvFluxPowerEnMix);
                }
                
                // Real-time PV power is shown whenever this result arrives, unlike the two rows
                // above.
                bindView.plantDetailChart.tvRealTimePowerEnMix.setVisibility(View.VISIBLE);
                //防逆流功率
                bindView.plantDetailChart.tvFluxPowerEnMix.setText(context.getString(R.string.m防逆流功率设置值) + ":" + fnlResult.getExportLimitPower2());
                //实时功率
                bindView.plantDetailChart.tvRealTimePowerEnMix.setText(context.getString(R.string.m光伏实时功率) + ":" + fnlResult.getPac() );
                
                // Fills the energy proportion block from the same result.
                setEnergyData(result);
            }
        });
    }

    /**
     * 能源占比
     *
     * @param result
     */
    private void setEnergyData(MixEnergyProBean result) {
        // Each ratio is parsed after removing "%" and scaled to a fraction, for example "25.5%"
        // gives 25.5 and then 0.255. A ratio that does not parse as a float after this makes
        // Float.parseFloat throw.
        String epUnit = result.getUnit();
        float ratio = Float.parseFloat(result.getRatio1().replace("%", "")) * 0.01f;
        float ratio2 = Float.parseFloat(result.getRatio2().replace("%", "")) * 0.01f;
        float ratio3 = Float.parseFloat(result.getRatio3().replace("%", "")) * 0.01f;
        float ratio4 = Float.parseFloat(result.getRatio4().replace("%", "")) * 0.01f;
        // eCharge is parsed to float and then joined with the unit, so "12" is shown as "12.0"
        // plus the unit.
        float sumTo = Float.parseFloat(result.geteCharge());
        bindView.itemEnergyProportion.tvEpvEnMix.setText(sumTo + epUnit);
        String charge1Val = result.geteChargeToday1();
        String charge2Val = result.geteAcCharge();
        MyUtils.mathPercent(sumTo, charge1Val);
        MyUtils.mathPercent(sumTo, charge2Val);
        bindView.itemEnergyProportion.tvEpv1EnMix.setText(charge1Val + epUnit);
        bindView.itemEnergyProportion.tvEpv2EnMix.setText(charge2Val + epUnit);
        // The percentage labels show the raw ratio strings, including "%".
        bindView.itemEnergyProportion.tvEpv1PerEnMix.setText(result.getRatio1());
        bindView.itemEnergyProportion.tvEpv2PerEnMix.setText(result.getRatio2());

        // When both shares are zero the bar is emptied. Otherwise the primary progress fills to
        // max and the secondary marks the first share; for example max 100 and ratio 0.255 give
        // round(25.5) = 26.
        if (ratio == 0 && ratio2 == 0) {
            bindView.itemEnergyProportion.pBarEpvEnMix.setProgress(0);
            bindView.itemEnergyProportion.pBarEpvEnMix.setSecondaryProgress(0);
        } else {
            int progress1 = Math.round(bindView.itemEnergyProportion.pBarEpvEnMix.getMax() * ratio);
            bindView.itemEnergyProportion.pBarEpvEnMix.setProgress(bindView.itemEnergyProportion.pBarEpvEnMix.getMax());
            bindView.itemEnergyProportion.pBarEpvEnMix.setSecondaryProgress(progress1);
        }

        // 负载
        float self = Float.parseFloat(result.getElocalLoad());
        bindView.itemEnergyProportion.tvSelfEnMix.setText(self + epUnit);
        String self1 = result.geteChargeToday2();
        String self2 = result.getEtouser();
        MyUtils.mathPercent(self, self1);
        MyUtils.mathPercent(self, self2);
        bindView.itemEnergyProportion.tvSelf1EnMix.setText(self1 + epUnit);
        bindView.itemEnergyProportion.tvSelf2EnMix.setText(self2 + epUnit);

        bindView.itemEnergyProportion.tvSelf1PerEnMix.setText(result.getRatio3());
        bindView.itemEnergyProportion.tvSelf2PerEnMix.setText(result.getRatio4());
        // Same bar rule as above, using ratio3 for the secondary, for example max 100 and ratio3
        // 0.4 give 40.
        if (ratio3 == 0 && ratio4 == 0) {
            bindView.itemEnergyProportion.pBarSelfEnMix.setProgress(0);
            bindView.itemEnergyProportion.pBarSelfEnMix.setSecondaryProgress(0);
        } else {
            int progress3 = Math.round(bindView.itemEnergyProportion.pBarSelfEnMix.getMax() * ratio3);
            bindView.itemEnergyProportion.pBarSelfEnMix.setProgress(bindView.itemEnergyProportion.pBarSelfEnMix.getMax());
            bindView.itemEnergyProportion.pBarSelfEnMix.setSecondaryProgress(progress3);
        }

        Float.parseFloat(self1);
        // Parsed to double and turned back into a string, so "5" is shown as "5.0".
        double eCharg1 = Double.parseDouble(result.getEcharge1());
        String disco = eCharg1 + "";
        String textLeft = result.geteChargeToday();
        String textRight = disco;
        // Produces "(label:today unit/ratio6+label:charge unit/ratio5)", and the line below puts a
        // "from" label in front.
        String textCenter = "(" + context.getString(R.string.m592_s) + ":" + textLeft + epUnit + "/" + result.getRatio6() + "+" + context.getString(R.string.mm42)
                + ":" + textRight + epUnit + "/" + result.getRatio5() + ")";
        String ret = context.getString(R.string.m264来自) + ":" + textCenter;
        bindView.itemEnergyProportion.tvSelf3EnMix.setText(String.valueOf(ret));
    }

    // 实时状态
    private void setAnimByStatus(MixStatusBean bean) {
        // Stored for the popup. animInit runs first so that only the animations suited to the new
        // state are restarted below.
        mixBean = bean;
        animInit();
        int dSysStatus = mixBean.getUwSysWorkMode();
        String type = mixBean.getdType();
        String lost = mixBean.getLost();
        String stateStr;
        String color = "";

        // States are checked in order: offline when lost contains "lost", then fault when work
        // mode is 3, then waiting for type "2" with mode 0, and otherwise text from MixUtil. In
        // the waiting branch color stays empty.
        if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
            stateStr = context.getString(R.string.不在线);
            color = "#aaaaaa";
        } else if (mixBean.getUwSysWorkMode() == 3) {
            stateStr = context.getString(R.string.m204SysFault模式);
            bindView.micxhSys.lottSysDevice.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, bindView.micxhSys.lottSysDevice);
            GlideUtils.getInstance().showImageAct((Activity) context, R.drawable.plant_error, R.drawable.plant_error, R.drawable.plant_error, bindView.micxhSys.ivSysCircle);
            GlideUtils.getInstance().showImageAct((Activity) context, R.drawable.plant_storage, R.drawable.plant_storage, R.drawable.plant_storage, bindView.micxhSys.lottSysDeviceIcon);
            color = "#ae8a13";
        } else {
            // Waiting text depends on prePto: "1" adds a PTO suffix, "0" adds a manual-shutdown
            // suffix, and any other value shows plain waiting. The device animation stays hidden
            // from animInit.
            if("2".equals(type) && dSysStatus == 0) {
                String preData = mixBean.getPrePto();
                String preDataShow = "1".equals(preData) ? String.format("%s(%s)", context.getString(R.string.all_Waiting), "PTO") : "0".equals(preData) ? String.format("%s(%s)", context.getString(R.string.all_Waiting), context.getString(R.string.manualshutdown)) : context.getString(R.string.all_Waiting);
                // 等待状态的几种显示
                stateStr = preDataShow;
            } else {
                // Only this branch shows and resumes the device animation and loads the normal
                // circle image.
                stateStr = MixUtil.getTLXHStatusText(dSysStatus, context);
                MyUtils.showAllView(bindView.micxhSys.lottSysDevice);
                color = "#666666";
                bindView.micxhSys.lottSysDevice.resumeAnimation();
                GlideUtils.getInstance().showImageAct((Activity) context, R.drawable.plant_road, R.drawable.plant_road, R.drawable.plant_road, bindView.micxhSys.ivSysCircle);
                GlideUtils.getInstance().showImageAct((Activity) context, R.drawable.plant_storage, R.drawable.plant_storage, R.drawable.plant_storage, bindView.micxhSys.lottSysDeviceIcon);
            }
        }
        // The status text goes to the fragment header, not to this panel.
        holder.mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(color, stateStr)));
        // Reset so the value lines below all use the same colour whatever the state.
        color = "#666666";
        //光伏功率
        String pv = "" + bean.getPpv();
        bindView.micxhSys.tvSysPpv.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m260光伏功率), color, pv, "kW")));
        // PV flow runs only for positive PV power.
        if (bean.getPpv() > 0) {
            bindView.micxhSys.divPpvPower.setBottomFlow();
        } else {
            bindView.micxhSys.divPpvPower.stopAnim();
        }
        //负载功率
        if (bean.getpLocalLoad() > 0) {
            bindView.micxhSys.divLoad.setRightFlow();
        } else {
            bindView.micxhSys.divLoad.stopAnim();
        }
        //负载功率文字显示
        String load = "" + bean.getpLocalLoad();
        bindView.micxhSys.tvSysLoad.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m211用电功率), color, load, "kW")));
        // For type "2" with mode 2 the whole grid group is hidden and its text is not updated.
        if("2".equals(type) && dSysStatus == 2) {
            bindView.micxhSys.ivSysGrid.setVisibility(View.GONE);
            bindView.micxhSys.divGridPower.setVisibility(View.GONE);
            bindView.micxhSys.tvSysGrid.setVisibility(View.GONE);
        } else {
            bindView.micxhSys.ivSysGrid.setVisibility(View.VISIBLE);
            bindView.micxhSys.divGridPower.setVisibility(View.VISIBLE);
            bindView.micxhSys.tvSysGrid.setVisibility(View.VISIBLE);

            // Export to grid takes priority over import when both are positive. When both are
            // zero, "0.0" is shown and the flow stops.
            if (bean.getPactogrid() > 0) {
                bindView.micxhSys.tvSysGrid.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m1262馈回电网过去式), color, "" + bean.getPactogrid(), "kW")));
                bindView.micxhSys.divGridPower.setLeftFlow();
            } else if (bean.getPactouser() > 0) {
                bindView.micxhSys.tvSysGrid.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m261取电功率), color, "" + bean.getPactouser(), "kW")));
                bindView.micxhSys.divGridPower.setRightFlow();
            } else {
                bindView.micxhSys.tvSysGrid.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.m1262馈回电网过去式), color, "0.0", "kW")));
                bindView.micxhSys.divGridPower.stopAnim();
            }
        }
        // Mode 0 overwrites the grid and load text set above with "--kW" as plain text, whatever
        // the type.
        if(dSysStatus == 0) {
            bindView.micxhSys.tvSysGrid.setText(String.format("%s:%s", context.getString(R.string.m1262馈回电网过去式), "--kW"));
            bindView.micxhSys.tvSysLoad.setText(String.format("%s:%s", context.getString(R.string.m211用电功率), "--kW"));
        }
        // Offline stops again any flows the power checks above may have started, so an offline
        // device shows no movement.
        if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
            animInit();
        }
    }

    // 停止所有动画
    private void animInit() {
        // Pauses and hides the device animation and stops all three power-flow lines.
        bindView.micxhSys.lottSysDevice.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, bindView.micxhSys.lottSysDevice);
        bindView.micxhSys.divPpvPower.stopAnim();
        bindView.micxhSys.divGridPower.stopAnim();
        bindView.micxhSys.divLoad.stopAnim();
    }

    //重置功率曲线数据
    private void setLineChartData(ChartBean bean) {
        // The legend is cleared first, so old entries vanish even for null data. Null only clears
        // the chart and leaves xTitles and units as they were.
        bindView.plantDetailChart.lenged.removeAllViews();
        if (bean == null) {
            ChartUtils.clearLineChartData(bindView.plantDetailChart.linechart);
            return;
        }
        ChartUtils.initLineChart(context, bean, bindView.plantDetailChart.linechart);
        ChartUtils.setlinechartData(context, bean, bindView.plantDetailChart.linechart);
        // Rebuilt from scratch so their indices match the new data sets.
        xTitles.clear();
        units.clear();
        for (int i = 0; i < bean.getDatas().size(); i++) {
            ChartBean.YaxisData yAxisData = bean.getDatas().get(i);
            String txt = yAxisData.getLabel();
            int color = yAxisData.getColor();
            ChartLegend itemTime = new ChartLegend(context);
            itemTime.setPosition(i);
            itemTime.setLegendEnable(true);
            itemTime.setLabel(txt);
            xTitles.add(txt);
            units.add(yAxisData.getUnit());
            // Overwritten on each pass, so the label ends up showing the unit of the last data
            // set.
            bindView.plantDetailChart.tvPowerUnit.setText(yAxisData.getUnit());

            // Both states get the same dot, so checking or unchecking a legend entry does not
            // change its icon.
            GradientDrawable selectRectangle = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            GradientDrawable unRectangle = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectRectangle);// 选中图片
            stateListDrawable.addState(new int[]{}, unRectangle);// 默认图片
            itemTime.setCbstyle(stateListDrawable);
            // The position set above is used as the data set index, so toggling entry i shows or
            // hides data set i and redraws the chart.
            itemTime.setLisener(new ChartLegend.OnCheckLisener() {
                @Override
                public void oncheck(int positon, boolean checked) {
                    bindView.plantDetailChart.linechart.getLineData().getDataSetByIndex(positon).setVisible(checked);
                    bindView.plantDetailChart.linechart.invalidate();
                }
            });
            bindView.plantDetailChart.lenged.addView(itemTime);
        }
    }

    //重置电量曲线数据
    private void setBarChartData(ChartBean bean) {
        // Same steps as setLineChartData, applied to the bar chart and its bar data.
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
            ChartBean.YaxisData yAxisData = bean.getDatas().get(i);
            String txt = yAxisData.getLabel();
            int color = yAxisData.getColor();
            ChartLegend itemTime = new ChartLegend(context);
            itemTime.setPosition(i);
            itemTime.setLegendEnable(true);
            itemTime.setLabel(txt);
            xTitles.add(txt);
            units.add(yAxisData.getUnit());
            bindView.plantDetailChart.tvPowerUnit.setText(yAxisData.getUnit());

            GradientDrawable selectRectangle = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            GradientDrawable unRectangle = new CustomViewShape(context).setShape(GradientDrawable.OVAL).setColor(color).setSize(3, 3).create();
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectRectangle);// 选中图片
            stateListDrawable.addState(new int[]{}, unRectangle);// 默认图片
            itemTime.setCbstyle(stateListDrawable);
            itemTime.setLisener(new ChartLegend.OnCheckLisener() {
                @Override
                public void oncheck(int positon, boolean checked) {
                    // Toggling entry i shows or hides bar data set i, then redraws.
                    bindView.plantDetailChart.barchart.getBarData().getDataSetByIndex(positon).setVisible(checked);
                    bindView.plantDetailChart.barchart.invalidate();
                }
            });
            bindView.plantDetailChart.lenged.addView(itemTime);
        }
    }
}
