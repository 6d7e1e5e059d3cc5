/*
 * Draws the home-screen system panel for one storage device and keeps it up to date. The panel has
 * an animated power-flow diagram (PV, battery, grid, load, generator or AC-coupled inverter), a
 * today/total energy list, a tabbed line/bar chart and two energy-proportion bars. onCreateView
 * inflates the layout, wires the listeners and subscribes to an activity-scoped SphViewModel.
 * getData then asks that model for status, overview, warnings and chart data, and each LiveData
 * observer pushes its result back into the matching view setter. Live updates from freshVppStatus
 * go through the same setAnimByStatus path. The last status bean, showSoc, nowChart and the legend
 * title/unit lists are shared between these paths.
 */
package com.welbedex.shinephone.server.fragment.home.sph;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.SphSysViewBinding;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.sph10k.SphResourceByStatus;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.server.bean.sph10k.SphOverviewBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.chart.ChartDataActivity;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.chart.ComparisonChartModel;
import com.welbedex.shinephone.server.fragment.home.ISysView;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.ChartLegendView;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.websocket.AppPage;
import com.welbedex.shinephone.websocket.VppDeviceData;
import com.welbedex.shinephone.websocket.VppDeviceDataPaser;
import com.welbedex.shinephone.websocket.WebSocketHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Screen section for one device. Callers get it through getInstance and drive it through the
 * ISysView lifecycle calls.
 */
public class SphSysView implements ISysView{

    /**
     * Must be a FragmentActivity. initData, setImage and the warning click cast it to
     * FragmentActivity or Activity.
     */
    private Context context;
    private View rootView;
    private ShineDeviceBean device;
    private SphSysViewBinding bindView;
    private SystemOperationInfoPopup infoPopup;
    /**
     * Latest status shown. It feeds the PV tooltip and is the base that freshVppStatus passes to
     * the VPP parser.
     */
    private Sph10kStatusBean sph10kStatusBean;
    private Fragment1v3OverviewAdapter overviewAdapter;
    private SphViewModel viewModel;
    /**
     * Supplies the status title TextView and the VPP device type checked before starting live
     * data.
     */
    private Fragment1V3.HeaderViewHolder holder;
    /**
     * The chart currently visible, either the line chart or the bar chart. It is handed to the
     * full-screen chart activity.
     */
    private Chart nowChart;
    /**
     * Filled by addLegends in data-set order, together with units, so the full-screen view gets
     * matching titles and units by index.
     */
    private List<String> xTitles = new ArrayList<>();
    private List<String> units = new ArrayList<>();
    /**
     * Set from the battery type in setAnimByStatus. It decides whether initTab builds three tabs
     * (with SOC) or two.
     */
    public boolean showSoc;
    private String plantId;
    /**
     * Text opened by the data-detail icon. It stays empty until the first status arrives, so the
     * click does nothing before then.
     */
    public String sph10kDataDetail="";

    /**
     * Returns a new instance on every call. Nothing is cached.
     */
    public static SphSysView getInstance(Context context, ShineDeviceBean device, String plantId, Fragment1V3.HeaderViewHolder holder){
        return new SphSysView(context,device,plantId,holder);
    }

    private SphSysView(Context context, ShineDeviceBean shineDeviceBean,String plantId,Fragment1V3.HeaderViewHolder holder) {
        this.context = context;
        device = shineDeviceBean;
        this.plantId = plantId;
        this.holder = holder;
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        // If the view already sits in a parent, it is only detached and nothing is reloaded.
        // Otherwise, even when an older rootView exists but is detached, a new layout is inflated
        // and the full setup runs.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            // Inflated without attaching and then added explicitly, so the parent holds exactly
            // one copy of this root.
            bindView = SphSysViewBinding.inflate(LayoutInflater.from(context),parent,false);
            rootView = bindView.getRoot();
            parent.addView(rootView);
            // Order matters. initData creates viewModel, and getData calls into it, so getData
            // must run after initData or it would hit a null model.
            initOverViewList();
            initViews();
            initChart();
            initData();
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        // Observers were registered with the activity as owner, not with this view. Without this
        // step they would keep updating views that are no longer shown.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if(viewModel!=null){
            if(context instanceof FragmentActivity){
                // removeObservers(owner) drops every observer registered with that owner on each
                // LiveData. Because the model is activity-scoped, this includes any other
                // observers the same activity attached to these streams.
                viewModel.getStatusLiveData().removeObservers((FragmentActivity) context);
                viewModel.getOverviewLiveData().removeObservers((FragmentActivity) context);
                viewModel.getCdChargeLiveData().removeObservers((FragmentActivity) context);
                viewModel.getSocLiveData().removeObservers((FragmentActivity) context);
                viewModel.getComparisonLiveData().removeObservers((FragmentActivity) context);
                viewModel.getChartLiveData().removeObservers((FragmentActivity) context);
                viewModel.getWarnLiveData().removeObservers((FragmentActivity) context);
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void refreshData(){
        // A reload goes back to the first tab, whose chart getData requests.
        bindView.plantDetailChart.tabHead.getTabAt(0).select();
        // When another tab was selected, the select call above also fires onTabSelected, which
        // shows the loading dialog and resets the chart date type before these requests are sent.
        getData();
    }

    @Override
    public void resetInfo(ShineDeviceBean shineDeviceBean,String plantId){
        // Only swaps the device and plant used by later requests and refreshes the quick-setup
        // area. No data is fetched here.
        device = shineDeviceBean;
        this.plantId = plantId;
        setQuickSetDevice();
    }

    private void initOverViewList() {
        overviewAdapter = new Fragment1v3OverviewAdapter(new ArrayList<>());
        bindView.overview.rvStorageOverview.setLayoutManager(new LinearLayoutManager(context));
        bindView.overview.rvStorageOverview.setAdapter(overviewAdapter);
        // A null overview is ignored by setRvStorageOverview, so the list stays empty until the
        // overview LiveData delivers.
        setRvStorageOverview(null);
    }

    /**
     * Builds one header row, followed by four "today/total" rows paired with their titles by
     * index.
     */
    private void setRvStorageOverview(SphOverviewBean witOverviewBean) {
        if (witOverviewBean != null) {
            final List<String> mOverViewContents = getOverViewContents(witOverviewBean);
            final List<String> mOverViewTitles = new ArrayList<>();
            mOverViewTitles.add(context.getString(R.string.m59));
            mOverViewTitles.add(context.getString(R.string.m1260Discharged));
            mOverViewTitles.add(context.getString(R.string.m1261Charged));
            mOverViewTitles.add(context.getString(R.string.m217馈回电网));
            List<StorageOverviewBean> storageOverviews = new ArrayList<>();
            StorageOverviewBean storageOverviewBean = new StorageOverviewBean();
            storageOverviewBean.setColorId(R.color.note_bg_white);
            storageOverviewBean.setTitle(context.getString(R.string.m58));
            String format = String.format("%s/%s(kWh)",context.getString(R.string.m63),context.getString(R.string.m64));
            storageOverviewBean.setContent(format);
            storageOverviews.add(storageOverviewBean);
            // Both lists always hold four entries, so the rows are added. If they ever differed,
            // only the header row would be shown.
            if (mOverViewTitles.size() == mOverViewContents.size()) {
                for (int i = 0; i < mOverViewTitles.size(); i++) {
                    StorageOverviewBean storageOverviewBean2 = new StorageOverviewBean();
                    storageOverviewBean2.setColorId(R.color.content_bg_white);
                    storageOverviewBean2.setTitle(mOverViewTitles.get(i));
                    storageOverviewBean2.setContent(mOverViewContents.get(i));
                    storageOverviews.add(storageOverviewBean2);
                }
            }
            overviewAdapter.replaceData(storageOverviews);
        }
    }

    /**
     * Each entry is the today value, a slash, then the total value. For example, a PV today of 3.2
     * and a total of 1500 give "3.2/1500". The order matches the four titles in
     * setRvStorageOverview.
     */
    private static List<String> getOverViewContents(SphOverviewBean witOverviewBean) {
        List<String> mTabDatas = new ArrayList<>();
        mTabDatas.add(witOverviewBean.getEpvToday() + "/" + witOverviewBean.getEpvTotal());
        mTabDatas.add(witOverviewBean.geteDisChargeToday() + "/" + witOverviewBean.geteDisChargeTotal());
        mTabDatas.add(witOverviewBean.geteChargeToday() + "/" + witOverviewBean.geteChargeTotal());
        mTabDatas.add(witOverviewBean.geteToGridToday() + "/" + witOverviewBean.geteToGridTotal());
        return mTabDatas;
    }

    private void initChart() {
        // Date-type changes pick the chart kind. Type 0 uses the line chart and every other type
        // uses the bar chart. Type 3 also hides the date chooser, while other types show it and
        // reset it.
        bindView.plantDetailChart.dtv.setListener(type -> {
            if (3 == type) {
                bindView.plantDetailChart.dateChooseView.setVisibility(View.GONE);
            } else {
                bindView.plantDetailChart.dateChooseView.setVisibility(View.VISIBLE);
                bindView.plantDetailChart.dateChooseView.setReset();
            }
            bindView.plantDetailChart.dateChooseView.setDateType(type);
            if (type == 0) {
                showLineChart();
            }else {
                showBarChart();
            }
        });
        // Each date pick shows a loading dialog and requests chart data for the chosen date and
        // the current date type. The chart observer in initData dismisses the dialog.
        bindView.plantDetailChart.dateChooseView.setListener((s, data) -> {
                Mydialog.Show(context);
                String formatDate = bindView.plantDetailChart.dateChooseView.getParserDateString();
                viewModel.getEnergyProdAndConsData(formatDate, data, bindView.plantDetailChart.dtv.getDataType(), plantId, device.getDeviceSn());
        });
        // Starts on the line chart, matching the data type 0 that initViews selects.
        showLineChart();
    }

    private void showLineChart() {
        // INVISIBLE rather than GONE keeps both charts in the layout, so switching does not move
        // the surrounding views.
        bindView.plantDetailChart.linechart.setVisibility(View.VISIBLE);
        bindView.plantDetailChart.barchart.setVisibility(View.INVISIBLE);
        nowChart=bindView.plantDetailChart.linechart;
    }

    private void showBarChart() {
        bindView.plantDetailChart.linechart.setVisibility(View.INVISIBLE);
        bindView.plantDetailChart.barchart.setVisibility(View.VISIBLE);
        nowChart=bindView.plantDetailChart.barchart;
    }

    private void initViews() {
        //隐藏交流耦合的图标
        hideAcCouple();
        // The PV tooltip icon starts hidden.
        bindView.micxhSys.ivPvPowerTip.setVisibility(View.GONE);
        //太阳能箭头的提示
        bindView.micxhSys.ivPvPowerTip.setOnClickListener(v->{
            // Reads the last status bean. A missing bean or an unparsable value becomes 0, and
            // each value is formatted with MyUtils.roundDouble2String(value, 2) plus "kW".
            double storagePw = sph10kStatusBean!=null?parseFloatSafe(sph10kStatusBean.getStoragePpv(),0):0;
            double pvInvPw = sph10kStatusBean!=null?parseFloatSafe(sph10kStatusBean.getPex(),0):0;
            String storageName = ShineApplication.getContext().getString(R.string.photovol_power_of_energy_storage);
            String pvName = ShineApplication.getContext().getString(R.string.pv_inverter_power);
            String storageValue = MyUtils.roundDouble2String(storagePw,2)+"kW";
            String pvValue = MyUtils.roundDouble2String(pvInvPw,2)+"kW";
            SystemOperationInfoPopup.Resource comStorage = new SystemOperationInfoPopup.Resource(storageName,storageValue);
            SystemOperationInfoPopup.Resource comPvInv = new SystemOperationInfoPopup.Resource(pvName,pvValue);
            // The popup is kept in a field so freshVppStatus can refresh its two values while it
            // is open.
            infoPopup = SystemOperationInfoPopup.show(context,Arrays.asList(comStorage,comPvInv),bindView.micxhSys.ivPvPowerTip);
            if(infoPopup!=null){
                // Clearing the field on dismiss makes freshVppStatus stop pushing updates to a
                // closed popup.
                infoPopup.setOnDismissListener(()->infoPopup=null);
            }
        });
        //快速设置渐变色
        bindView.quickSetup.llQuickSetup.setBackground(new CustomViewShape(context)
                .setLinearGradient(R.color.color_008DE7, R.color.white1).create());
        // Shows or hides the quick-setup block for the current device.
        setQuickSetDevice();
        //数据查看
        bindView.micxhSys.ivSysSph10kDetail.setOnClickListener(view -> {
            if(!TextUtils.isEmpty(sph10kDataDetail)) {
                MyControl.textClick(bindView.micxhSys.ivSysSph10kDetail, sph10kDataDetail);
            }
        });

        // Data type 0 is selected first, in step with the line chart that initChart shows.
        bindView.plantDetailChart.dtv.setChooseDate(0);

        // Passes the live title and unit lists, which addLegends rebuilds on every chart load,
        // along with whichever chart is visible at click time.
        bindView.plantDetailChart.ivWitFull.setOnClickListener(v ->
                ChartDataActivity.start(context, xTitles, units, nowChart));


        //设备告警点击
        bindView.micxhSys.vSysSph10kWarn.setOnClickListener(view -> {
            // Does nothing until the warning LiveData has a value.
            if (viewModel.getWarnLiveData().getValue() != null) {
                List<OVUserCenterDataBean.EventMessBeanListBean> mDatas = viewModel.getWarnLiveData().getValue().getEventMessBeanList();
                String messList = "";
                if(mDatas!=null){
                    // The event list is sent to the next screen as a JSON string. It stays an
                    // empty string when the list is null.
                    messList = new Gson().toJson(mDatas);
                }
                if (context != null) {
                    OverViewEventActivity.jumpActivity((Activity) context, messList);
                }
            }
        });
        // showSoc is still false at this point, so two tabs are built. setAnimByStatus rebuilds
        // them once the battery type is known.
        initTab();
    }

    private void setQuickSetDevice(){
        // The quick-setup panel gets the device only when it is visible.
        if(Urlsutil.shouldShowQuickSetup(device)){
            bindView.quickSetup.llQuickSetup.setVisibility(View.VISIBLE);
            bindView.quickSetup.qstSetup.setDevice(device);
        }else{
            bindView.quickSetup.llQuickSetup.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The ViewModel is scoped to the activity, so every user of the same provider and activity
        // shares one SphViewModel and its LiveData.
        FragmentActivity activity = ((FragmentActivity) context);
        viewModel = new ViewModelProvider(activity).get(SphViewModel.class);
        // Status results drive the flow diagram, the title, the detail text and the SOC tab
        // choice.
        viewModel.getStatusLiveData().observe(activity,this::setAnimByStatus);
        viewModel.getOverviewLiveData().observe(activity,this::setRvStorageOverview);

        viewModel.getWarnLiveData().observe(activity, witWarnBean -> {
            if (witWarnBean != null) {
                // The warning badge shows the alarm count as plain text. A null warning bean
                // leaves the previous count.
                int warnSize = witWarnBean.getAlarmValue();
                bindView.micxhSys.tvSysSph10kWarn.setText(String.valueOf(warnSize));
            }
        });

        viewModel.getChartLiveData().observe(activity,chartBean -> {
            // Dismisses the dialog opened by a date pick. It then chooses line or bar data with
            // the same data-type rule that initChart uses.
            Mydialog.Dismiss();
            int dataType = bindView.plantDetailChart.dtv.getDataType();
            if (dataType == 0) {
                setLineChartData(chartBean);
            } else {
                setBarChartData(chartBean);
            }
        });

        //SOC，线性显示
        viewModel.getSocLiveData().observe(activity,chartBean -> {
            // Used by the SOC tab. A null result shows a toast and then clears the line chart
            // through setLineChartData.
            if (chartBean == null) {
                T.toast(R.string.获取数据失败);
            }
            setLineChartData(chartBean);
        });
        //充放电，柱子显示
        viewModel.getCdChargeLiveData().observe(activity,chartBean -> {
            // Used by the charge/discharge tab. A null result shows a toast and clears the bar
            // chart.
            if (chartBean == null) {
                T.toast(R.string.获取数据失败);
            }
            setBarChartData(chartBean);
        });

        viewModel.getComparisonLiveData().observe(activity,comparisonChartModel -> {
            // Fills the two energy-proportion bars. A null model leaves them unchanged.
            if (comparisonChartModel != null) {
                setSelfViews(comparisonChartModel);
            }
        });
    }

    private void getData(){
        //系统
        viewModel.getSph10kStatusData(plantId,device.getDeviceSn());
        //数据
        viewModel.getEnergyOverview(plantId,device.getDeviceSn());
        //告警
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context));
        //图表
        String fromDate = bindView.plantDetailChart.dateChooseView.getParserDateString();
        // The chart request passes the date chooser's current parsed date as both of its first two
        // arguments.
        String toDate = bindView.plantDetailChart.dateChooseView.getParserDateString();
        // The data type comes from the date-type view, so the chart matches whatever type is
        // currently selected.
        viewModel.getEnergyProdAndConsData(fromDate,toDate,bindView.plantDetailChart.dtv.getDataType(),plantId,device.getDeviceSn());
    }

    public void freshVppStatus(VppDeviceData data){
        // The previous bean is passed to the parser together with the pushed data. The result goes
        // through setAnimByStatus, which also stores it as the current bean.
        Sph10kStatusBean sph10kStatusBean = VppDeviceDataPaser.parserSph10k(data,this.sph10kStatusBean);
        setAnimByStatus(sph10kStatusBean);
        //刷新箭头的弹出框
        if(infoPopup!=null) {
            // Same value building as the tooltip click handler, but applied to the open popup
            // instead of creating a new one.
            double storagePw = sph10kStatusBean!=null?parseFloatSafe(sph10kStatusBean.getStoragePpv(),0):0;
            double pvInvPw = sph10kStatusBean!=null?parseFloatSafe(sph10kStatusBean.getPex(),0):0;
            String storageName = ShineApplication.getContext().getString(R.string.photovol_power_of_energy_storage);
            String pvName = ShineApplication.getContext().getString(R.string.pv_inverter_power);
            String storageValue = MyUtils.roundDouble2String(storagePw,2)+"kW";
            String pvValue = MyUtils.roundDouble2String(pvInvPw,2)+"kW";
            SystemOperationInfoPopup.Resource comStorage = new SystemOperationInfoPopup.Resource(storageName,storageValue);
            SystemOperationInfoPopup.Resource comPvInv = new SystemOperationInfoPopup.Resource(pvName,pvValue);
            infoPopup.updateData(Arrays.asList(comStorage,comPvInv));
        }
    }

    private void setAnimByStatus(Sph10kStatusBean sph10kStatusBean) {
        // Stored before the null check, so a null status also makes the tooltip fall back to 0
        // values.
        this.sph10kStatusBean = sph10kStatusBean;
        LogUtil.i("设置系统动画");
        // A null status leaves the diagram, title and detail text as they were.
        if(sph10kStatusBean==null) return;
        String lost = sph10kStatusBean.getLost();
        // Stays 0 when the status string is empty or not a whole number, for example "3.0".
        int sysStatus = 0;
        try {
            String temp = sph10kStatusBean.getSysStatus();
            if(!TextUtils.isEmpty(temp)) {
                sysStatus = Integer.parseInt(temp);
            }
        } catch (NumberFormatException ignored) {
        }
        DeviceStatus sysResourceByIdentifier;
        // Any lost value containing "true" takes precedence over sysStatus. It shows the resource
        // for -1, stops and hides the animation, and shows the offline circle.
        if (!TextUtils.isEmpty(lost)&&lost.contains("true")) {
            sysResourceByIdentifier = SphResourceByStatus.getSysResourceByIdentifier(-1);
            bindView.micxhSys.lottSysSph10k.pauseAnimation();
            // 隐藏动画
            MyUtils.hideAllView(View.INVISIBLE,bindView.micxhSys.lottSysSph10k);
            setImage(R.drawable.plant_offline,bindView.micxhSys.ivSysSph10kCircle);
        } else {
            sysResourceByIdentifier = SphResourceByStatus.getSysResourceByIdentifier(sysStatus);
            // Status 3 also stops and hides the animation but shows the error circle. Every other
            // status shows the animation and resumes it.
            if (sysStatus == 3) {
                bindView.micxhSys.lottSysSph10k.pauseAnimation();
                // 隐藏动画
                MyUtils.hideAllView(View.INVISIBLE,bindView.micxhSys.lottSysSph10k);
                setImage(R.drawable.plant_error,bindView.micxhSys.ivSysSph10kCircle);
            } else {
                MyUtils.showAllView(bindView.micxhSys.lottSysSph10k);
                bindView.micxhSys.lottSysSph10k.resumeAnimation();
                setImage(R.drawable.plant_road,bindView.micxhSys.ivSysSph10kCircle);
            }
        }
        // The diagram update is wrapped so that an exception inside it does not stop the title,
        // detail text and tab updates below.
        try {
            showAnim(sph10kStatusBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds "system status: <text>" using the status text and color resource chosen above.
        SpannableStringBuilder builder = SpanableStringUtils
                .getSpanableBuilder(context.getString(R.string.m系统状态))
                .append(": ")
                .append(context.getString(sysResourceByIdentifier.statusText))
                .setmTextColor(ContextCompat.getColor(context,sysResourceByIdentifier.statusColorRes))
                .create();
        //显示优先级
        if(!TextUtils.isEmpty(sph10kStatusBean.getPriorityChoose())){
            builder.append("(")
                    .append(SphResourceByStatus.getPriorityText(sph10kStatusBean.getPriorityChoose(),context))
                    .append(")");
        }
        holder.mTvSysTitle1Status.setText(builder);
        // The detail text is refreshed on every status so the detail icon always shows the latest
        // readings.
        sph10kDataDetail = sphSysDataDetail(sph10kStatusBean);
        String wBatteryType = sph10kStatusBean.getwBatteryType();
        // Battery types "2" and "0" show SOC. Any other value, including null, shows battery
        // voltage instead.
        showSoc = "2".equals(wBatteryType) || "0".equals(wBatteryType);
        // Must run after showSoc is set, because initTab builds two or three tabs from it. The
        // tabs are rebuilt only when their number has to change.
        if (bindView.plantDetailChart.tabHead.getTabCount() != (showSoc ? 3 : 2)) {
            initTab();
        }
        // Exactly one of the SOC and voltage texts is visible at a time.
        if (showSoc) {
            bindView. micxhSys.tvSph10kSoc.setVisibility(View.VISIBLE);
            bindView.micxhSys.tvSph10kVol.setVisibility(View.GONE);
        } else {
            bindView.micxhSys.tvSph10kSoc.setVisibility(View.GONE);
            bindView.micxhSys.tvSph10kVol.setVisibility(View.VISIBLE);
        }

        // Runs on every status update, including those from freshVppStatus, whenever the holder's
        // device type supports VPP.
        if(WebSocketHelper.isSupportVpp(holder.getVppDeviceEnum())){
            WebSocketHelper.startGetVppData(device.getDeviceSn(), AppPage.Fragment1V3);
        }
        // Measures the system group again after its visibilities may have changed.
        ViewUtils.preMeasureView(bindView.micxhSys.sphSysGroup);
    }

    private void showAcCouple1() {
        // AC-couple layout 1 uses the single connector divWn from the inverter. The direct grid
        // line stays visible and the four-segment route is hidden.
        bindView.micxhSys.tvAcCouplePower.setVisibility(View.VISIBLE);
        bindView.micxhSys.ivInverter.setVisibility(View.VISIBLE);
        bindView.micxhSys.divWn.setVisibility(View.VISIBLE);
        bindView.micxhSys.divWn1.setVisibility(View.GONE);
        bindView.micxhSys.divWn2.setVisibility(View.GONE);
        bindView.micxhSys.divWn3.setVisibility(View.GONE);
        bindView.micxhSys.divWn4.setVisibility(View.GONE);
        bindView.micxhSys.divGridSph10k.setVisibility(View.VISIBLE);
        // 显示逆变器,隐藏发电机
        updateViewsByInverterVisibility(true);
    }

    private void showAcCouple2(){
        // AC-couple layout 2 routes through divWn1 to divWn4. divWn and the direct grid line are
        // made INVISIBLE, so they keep their space without drawing.
        bindView.micxhSys.tvAcCouplePower.setVisibility(View.VISIBLE);
        bindView.micxhSys.ivInverter.setVisibility(View.VISIBLE);
        bindView.micxhSys.divWn.setVisibility(View.INVISIBLE);
        bindView.micxhSys.divWn1.setVisibility(View.VISIBLE);
        bindView.micxhSys.divWn2.setVisibility(View.VISIBLE);
        bindView.micxhSys.divWn3.setVisibility(View.VISIBLE);
        bindView.micxhSys.divWn4.setVisibility(View.VISIBLE);
        bindView.micxhSys.divGridSph10k.setVisibility(View.INVISIBLE);
        // 显示逆变器,隐藏发电机
        updateViewsByInverterVisibility(true);
    }

    private void hideAcCouple(){
        // No AC coupling: the inverter icon and its text are GONE and the direct grid line is
        // shown.
        bindView.micxhSys.tvAcCouplePower.setVisibility(View.GONE);
        bindView.micxhSys.ivInverter.setVisibility(View.GONE);
        bindView.micxhSys.divWn.setVisibility(View.INVISIBLE);
        bindView.micxhSys.divWn1.setVisibility(View.GONE);
        bindView.micxhSys.divWn2.setVisibility(View.GONE);
        bindView.micxhSys.divWn3.setVisibility(View.GONE);
        bindView.micxhSys.divWn4.setVisibility(View.GONE);
        bindView.micxhSys.divGridSph10k.setVisibility(View.VISIBLE);
        // 显示发电机,隐藏逆变器
        updateViewsByInverterVisibility(false);
    }

    // 封装重复的 VISIBLE/INVISIBLE 覆盖逻辑
    private void updateViewsByInverterVisibility(boolean isInverterMode) {
        // 逆变器模式：显示逆变器相关视图，隐藏发电机；非逆变器模式：反之
        int idSphDynaVisibility = isInverterMode ? View.INVISIBLE : View.VISIBLE;
        // Battery and load lines come in two sets. The Sph10k set is drawn when the generator is
        // shown, and the NoDyna set is drawn in inverter mode.
        int idSphBatLoadVisibility = isInverterMode ? View.INVISIBLE : View.VISIBLE;
        int idSphBatLoadNoDynaVisibility = isInverterMode ? View.VISIBLE : View.INVISIBLE;

        // The generator icon, its line and its text always switch together.
        bindView.micxhSys.ivSysDyna.setVisibility(idSphDynaVisibility);
        bindView.micxhSys.divDynamoPower.setVisibility(idSphDynaVisibility);
        bindView. micxhSys.tvDynamo.setVisibility(idSphDynaVisibility);

        bindView.micxhSys.divBatSph10k1.setVisibility(idSphBatLoadVisibility);
        bindView. micxhSys.divBatSph10k2.setVisibility(idSphBatLoadVisibility);
        bindView.micxhSys.divLoadSph10k1.setVisibility(idSphBatLoadVisibility);
        bindView.micxhSys.divLoadSph10k2.setVisibility(idSphBatLoadVisibility);

        bindView.micxhSys.divBatNoDyna1.setVisibility(idSphBatLoadNoDynaVisibility);
        bindView.micxhSys.divBatNoDyna2.setVisibility(idSphBatLoadNoDynaVisibility);
        bindView.micxhSys.divLoadNoDyna1.setVisibility(idSphBatLoadNoDynaVisibility);
        bindView.micxhSys. divLoadNoDyna2.setVisibility(idSphBatLoadNoDynaVisibility);

        // 停止隐藏视图的动画
        if (isInverterMode) {
            // 逆变器模式：停止发电机相关/未使用的动画
            bindView.micxhSys.divDynamoPower.stopAnim();
            bindView.micxhSys.divBatSph10k1.stopAnim();
            bindView.micxhSys.divBatSph10k2.stopAnim();
            bindView.micxhSys.divLoadSph10k1.stopAnim();
            bindView.micxhSys.divLoadSph10k2.stopAnim();
        } else {
            // 非逆变器模式：停止逆变器相关/未使用的动画
            bindView.micxhSys.divBatNoDyna1.stopAnim();
            bindView.micxhSys.divBatNoDyna2.stopAnim();
            bindView.micxhSys.divLoadNoDyna1.stopAnim();
            bindView.micxhSys.divLoadNoDyna2.stopAnim();
        }
    }

    private void initTab() {
        // The first tab title joins the power and energy labels with "|".
        String tab1 = context.getString(R.string.m491功率) + "|" + context.getString(R.string.m201电量);
        String tabSoc = "SOC";
        String tabCdc = context.getString(R.string.m充放电);
        final String[] arr = {tab1,tabSoc,tabCdc};
        final String[] arr2 = {tab1, tabCdc};
        String[] tabTitles = arr;
        // Without SOC the tabs are [power|energy, charge/discharge]. With SOC they are
        // [power|energy, SOC, charge/discharge].
        if (!this.showSoc) {
            tabTitles = arr2;
        }
        // Old tabs and listeners are removed first so that repeated rebuilds do not stack
        // listeners or duplicate tabs.
        bindView.plantDetailChart.tabHead.removeAllTabs();
        bindView.plantDetailChart.tabHead.clearOnTabSelectedListeners();
        for (String tabTitle : tabTitles) {
            // Tabs are added before the listener is attached, so the automatic selection of the
            // first tab added does not send a request.
            TabLayout.Tab tab = bindView.plantDetailChart.tabHead.newTab();
            bindView.plantDetailChart.tabHead.addTab(tab);
            tab.setText(tabTitle);
            tab.setTag(bindView.plantDetailChart.tabHead);
        }
        bindView.plantDetailChart.tabHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The energy-proportion block belongs to the first tab only.
                bindView.itemEnergyProportion.getRoot().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Tab 0 and the SOC tab use the line chart. The charge/discharge tab uses the bar
                // chart, which is position 1 without SOC and position 2 with it.
                if (position == 0) {
                    showLineChart();
                } else if (position == 1) {
                    if (showSoc) {
                        showLineChart();
                    } else {
                        showBarChart();
                    }
                } else {
                    showBarChart();
                }

                Mydialog.Show(context);
                // Tab 0 restores the date-type view and the date chooser at type 0. The other tabs
                // hide both and request battery data for the chooser's current date.
                if (position == 0) {
                    bindView.plantDetailChart.dtv.setVisibility(View.VISIBLE);
                    bindView.plantDetailChart.dateChooseView.setVisibility(View.VISIBLE);
                    bindView.plantDetailChart.dtv.setChooseDate(0);
                    bindView.plantDetailChart.dateChooseView.setDateType(0);
                } else {
                    bindView.plantDetailChart.dtv.setVisibility(View.GONE);
                    bindView.plantDetailChart.dateChooseView.setVisibility(View.GONE);
                    // True only for the SOC tab. For example, with showSoc false, position 1 gives
                    // false and charge/discharge data is requested.
                    boolean showSocChart = showSoc && position == 1;
                    viewModel.getSphBatChart(plantId, device.getDeviceSn(), bindView.plantDetailChart.dateChooseView.getParserDateString(), showSocChart);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Power strings are in kW. parseToWatts turns them into whole watts so the flow thresholds can
     * compare integers.
     */
    private void showAnim(Sph10kStatusBean sph10kStatusBean) {
        String genPower = sph10kStatusBean.getGenPower();
        int genPowerwatt = parseToWatts(genPower);

        String pexTotal = sph10kStatusBean.getPexTotal();
        int wind1Watt = parseToWatts(pexTotal);

        String acL1ActivePowerStr = sph10kStatusBean.getAcL1ActivePower();
        int wind2Watt = parseToWatts(acL1ActivePowerStr);

        // Only when HOLD10348 is "1" is the AC power text rewritten. Otherwise it keeps its
        // previous text.
        if ("1".equals(sph10kStatusBean.getHOLD10348())) {
            String acPower = context.getString(R.string.ryh_ACpower) + ":" + sph10kStatusBean.getAcPower() + "kW";
            bindView.micxhSys.tvAcPower.setText(acPower);
        }
        // power feed to grid
        String pacToGrid = sph10kStatusBean.getCTL1ActivePower();
        int wind3watt = parseToWatts(pacToGrid);
        int lcdIconDisplay = sph10kStatusBean.getLcdIconDisplay();
        // Shift binds tighter than &, so these read bit 2 and bit 8 of the icon flags. For
        // example, 260 (binary 100000100) gives ac = 1 and ac2 = 1, and the ac branch wins because
        // it is tested first.
        int ac = lcdIconDisplay >> 2 & 1;
        int ac2 = lcdIconDisplay >> 8 & 1;
        // Only these device types can show AC coupling. Every other device gets hideAcCouple.
        if (device.is21300() || device.is21310() || device.is21304() || device.is21308() || device.is21309() || device.is21305()) {
            if (ac == 1) {
                String mAcCouInvPower = context.getString(R.string.ac_couple_inverter_power) + ":" + absKwString(genPower) + "kW";
                bindView.micxhSys.tvAcCouplePower.setText(mAcCouInvPower);
                showAcCouple1();
                // Uses a 100 W dead band. A generator power of "0.15" is 150 W and animates;
                // "0.08" is 80 W and stops.
                if (genPowerwatt > 100) {
                    bindView.micxhSys.divWn.setBottomFlow();
                } else {
                    bindView.micxhSys.divWn.stopAnim();
                }
            } else if (ac2 == 1) {
                String mAcCouInvPower = context.getString(R.string.ac_couple_inverter_power) + ":" + absKwString(pexTotal) + "kW";
                bindView.micxhSys.tvAcCouplePower.setText(mAcCouInvPower);
                showAcCouple2();
                // pexTotal above 100 W animates the inverter-to-SPH route. Otherwise the whole
                // route stops and the direct grid line is shown.
                if (wind1Watt > 100) {//逆变器流向变压器
                    bindView.micxhSys.divWn1.setRightFlow();
                    //变压器流向sph
                    bindView.micxhSys.divWn2.setBottomFlow();
                    // Any grid CT power from -100 W upward flows left. Only below -100 W does the
                    // L1 AC power, with its own ±100 W dead band, decide the direction.
                    if (wind3watt >= -100) {//变压器流向电网
                        bindView.micxhSys.divWn3.setLeftFlow();
                    } else {
                        if (wind2Watt > 100) {//变压器流向电网
                            bindView.micxhSys.divWn3.setLeftFlow();
                        } else if (wind2Watt < -100) {//电网流向变压器
                            bindView.micxhSys.divWn3.setRightFlow();
                        } else {
                            bindView.micxhSys.divWn3.stopAnim();
                        }
                    }
                    // The last segment follows the sign of the CT power with a ±100 W dead band.
                    // For example, "-0.05" is -50 W and stops.
                    if (wind3watt > 100) {
                        // 负载用电
                        bindView.micxhSys.divWn4.setLeftFlow();
                    } else if (wind3watt < -100) {
                        // 电网用电
                        bindView.micxhSys.divWn4.setRightFlow();
                    } else {
                        bindView.micxhSys.divWn4.stopAnim();
                    }
                } else {
                    bindView.micxhSys.divWn1.stopAnim();
                    bindView.micxhSys.divWn2.stopAnim();
                    bindView.micxhSys.divWn3.stopAnim();
                    bindView.micxhSys.divWn4.stopAnim();
                    // With no inverter flow, the last two route segments are removed and the plain
                    // grid line replaces them.
                    bindView.micxhSys.divWn3.setVisibility(View.GONE);
                    bindView.micxhSys.divWn4.setVisibility(View.GONE);
                    bindView.micxhSys.divGridSph10k.setVisibility(View.VISIBLE);
                }
            } else {
                hideAcCouple();
            }
        } else {
            hideAcCouple();
        }
        bindView.micxhSys.ivSysSph10kIcon.setImageResource(R.drawable.plant_sph10k);
        String mPpv = sph10kStatusBean.getPpv();
        int mPpvI = parseToWatts(mPpv);
        // Any value that rounds to at least 1 W animates PV. For example, "0.0004" rounds to 0 W
        // and stops.
        if (mPpvI > 0) {
            bindView.micxhSys.divPpvSph10k.setRightFlow();
        } else {
            bindView.micxhSys.divPpvSph10k.stopAnim();
        }
        String inverterdpspv = context.getString(R.string.inverterdps_pv);
        // The label and the unsigned value are rendered as HTML by MixUtil.setHtml.
        bindView.micxhSys.tvSph10kSolarPower.setText(MixUtil.setHtml(new HtmlBean(inverterdpspv,"#666666",absKwString(mPpv),"kW")));

        //电网电量
        boolean nfc =  "1".equals(sph10kStatusBean.getHOLD10348());
        boolean show =  device.is21300() || device.is21310() || device.is21304()
                || device.is21308() || device.is21309() || device.is21305();
        String grid;
        int gridFlotBit = 0;
        // The CT L1 power drives the grid text only when HOLD10348 is not "1", AC-couple layout 2
        // is active and the device type is listed. A positive value means import and a negative
        // value means export.
        if (!nfc && ac2 == 1 && show) {
            if (wind3watt > 0) {
                //进电网
                String formatImport = context.getString(R.string.import_power) + ":" + absKwString(pacToGrid) + "kW";
                grid = formatImport;
                gridFlotBit = 1;
            } else if (wind3watt < 0) {
                //出电网
                String formatExport = context.getString(R.string.export_power) + ":" + absKwString(pacToGrid) + "kW";
                grid = formatExport;
                gridFlotBit = 2;
            } else {
                //0
                String formatExport = context.getString(R.string.export_power) + ":" + absKwString(pacToGrid) + "kW";
                grid = formatExport;
                // Zero power is still labelled as export, showing the value 0.
                gridFlotBit = 0;
            }
        }else {
            // pacToUser 与 pacToGrid 只显示其一
            String pacToUser = sph10kStatusBean.getPacToUser();
            int pacToUserI = parseToWatts(pacToUser);
            // pacToGrid is reused for the grid field, so the text below shows that field rather
            // than the CT value.
            pacToGrid = sph10kStatusBean.getPacToGrid();
            int pacToGridI = parseToWatts(pacToGrid);
            // Import is checked first. For example, pacToUser "1.2" with pacToGrid "0.5" shows
            // import 1.2 kW with a left flow.
            if (pacToUserI > 0) {
                String format = context.getString(R.string.import_power) + ":" + absKwString(pacToUser) + "kW";
                grid = format;
                gridFlotBit = 1;
            } else if (pacToGridI > 0) {
                String formatExport = context.getString(R.string.export_power) + ":" + absKwString(pacToGrid) + "kW";
                grid = formatExport;
                gridFlotBit = 2;
            } else {
                String formatExport = context.getString(R.string.export_power) + ":" + absKwString(pacToGrid) + "kW";
                grid = formatExport;
                gridFlotBit = 0;
            }
        }
        // 0 stops the grid line, 1 (import) flows left and 2 (export) flows right.
        if (gridFlotBit == 0) {
            bindView.micxhSys.divGridSph10k.stopAnim();
        } else if (gridFlotBit == 1) {
            bindView.micxhSys.divGridSph10k.setLeftFlow();
        } else {
            bindView.micxhSys.divGridSph10k.setRightFlow();
        }
        bindView.micxhSys.tvSph10kGridPower.setText(grid);

        String pDisCharge = sph10kStatusBean.getpDisCharge1();
        String pCharge = sph10kStatusBean.getpCharge1();
        int pDisChargeI = parseToWatts(pDisCharge);
        int pChargeI = parseToWatts(pCharge);
        String bat;
        // Signs are dropped, so only non-zero magnitude matters. Discharge wins when both values
        // are non-zero.
        int absKw = Math.abs(pDisChargeI);
        int absKw1 = Math.abs(pChargeI);
        if (absKw > 0) {
            // For example, "1.5" becomes 1500 W, and wattsToDisplay turns it back into 1.5 before
            // formatting.
            String format = context.getString(R.string.m266放电功率) + ":" + wattsToDisplay(absKw) + "kW";
            bat = format;
            // Both battery line sets get the direction. Only the set made visible by
            // updateViewsByInverterVisibility is seen.
            bindView.micxhSys.divBatSph10k1.setRightFlow();
            bindView.micxhSys.divBatSph10k2.setTopFlow();
            bindView.micxhSys.divBatNoDyna1.setTopFlow();
            bindView.micxhSys.divBatNoDyna2.setRightFlow();
        } else if (absKw1 > 0) {
            String format = context.getString(R.string.m265充电功率) + ":" + wattsToDisplay(absKw1) + "kW";
            bat = format;
            bindView.micxhSys.divBatSph10k1.setLeftFlow();
            bindView.micxhSys.divBatSph10k2.setBottomFlow();
            bindView.micxhSys.divBatNoDyna1.setBottomFlow();
            bindView.micxhSys.divBatNoDyna2.setLeftFlow();
        } else {
            // With no battery flow, the charge label is shown with 0kW.
            bat = context.getString(R.string.m265充电功率) + ":0kW";
            bindView.micxhSys.divBatSph10k1.stopAnim();
            bindView.micxhSys.divBatSph10k2.stopAnim();
            bindView.micxhSys.divBatNoDyna1.stopAnim();
            bindView.micxhSys.divBatNoDyna2.stopAnim();
        }

        bindView.micxhSys.tvSph10kBatPower.setText(bat);

        String soc = sph10kStatusBean.getSOC();
        float socf = parseFloatSafe(soc,0);
        // The text shows the raw SOC string. The progress bars use the parsed value, which is 0
        // when the string is not a number.
        String formatSoc = context.getString(R.string.重复22) + ":" + soc + "%";
        bindView.micxhSys.tvSph10kSoc.setText(formatSoc);
        String formatVol = context.getString(R.string.m电池电压) + ":" + sph10kStatusBean.getBmsBatteryVolt() + "V";
        bindView.micxhSys.tvSph10kVol.setText(formatVol);
        bindView.micxhSys.bvSph10kBat.setProgress(socf);
        // The integer bar gets the rounded value. For example, 57.6 becomes 58.
        bindView.micxhSys.pbSph10kBat.setProgress(Math.round(socf));
        //sph loadPower
        int pLocalLoadI = parseToWatts(sph10kStatusBean.getpLocalLoad());
        // The load animates for at least 1 W after rounding. Both load line sets follow the same
        // direction.
        if (pLocalLoadI > 0) {
            bindView.micxhSys.divLoadSph10k1.setRightFlow();
            bindView.micxhSys.divLoadSph10k2.setBottomFlow();
            bindView.micxhSys.divLoadNoDyna1.setBottomFlow();
            bindView.micxhSys.divLoadNoDyna2.setRightFlow();
        } else {
            bindView.micxhSys.divLoadSph10k1.stopAnim();
            bindView.micxhSys.divLoadSph10k2.stopAnim();
            bindView.micxhSys.divLoadNoDyna1.stopAnim();
            bindView.micxhSys.divLoadNoDyna2.stopAnim();
        }
        String pLocalLoad = absKwString(sph10kStatusBean.getpLocalLoad());
        // The value goes through absKwString, so a negative load is shown without its sign.
        String loadPower = String.format(context.getString(R.string.m211用电功率) + ":%s", pLocalLoad + "kW");
        bindView.micxhSys.tvSph10kLoadPower.setText(loadPower);
        // The generator line animates above 0 W, unlike the 100 W threshold used for the AC-couple
        // connector.
        if (genPowerwatt > 0) {
            bindView.micxhSys.divDynamoPower.setTopFlow();
        } else {
            bindView.micxhSys.divDynamoPower.stopAnim();
        }
        String mGenPower = absKwString(genPower);
        String genPower2 = String.format(context.getString(R.string.gen_power) + ":%s", mGenPower + "kW");
        bindView.micxhSys.tvDynamo.setText(genPower2);
    }

    /**
     * Converts a kW string to rounded watts. For example, " 2.345 " gives 2345 and "-0.1" gives
     * -100; null, blank or non-numeric text gives 0. Math.round(float) clamps at the int range, so
     * huge values saturate instead of wrapping.
     */
    private int parseToWatts(String kiloWattStr) {
        if (kiloWattStr == null || kiloWattStr.trim().isEmpty()) {
            return 0;
        }
        try {
            float kiloWattValue = Float.parseFloat(kiloWattStr.trim());
            return Math.round(kiloWattValue * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String wattsToDisplay(int watts) {
        // Float division, so 1500 W gives 1.5 and not 1.
        float kiloWatt = (float) watts / 1000;
        return MyUtils.roundDouble2String(kiloWatt, 2);
    }

    /**
     * Returns the magnitude as Float text. For example, "-1.5" gives "1.5", "2" gives "2.0" and
     * "12345678" gives "1.2345678E7". Null or blank gives "0", and non-numeric text is returned
     * unchanged.
     */
    private String absKwString(String val) {
        if (val == null || val.trim().isEmpty()) {
            return "0";
        }
        try {
            return String.valueOf(Math.abs(Float.parseFloat(val.trim())));
        } catch (NumberFormatException e) {
            return val;
        }
    }

    /**
     * Parses after trimming. Null, blank or unparsable text returns defaultValue.
     */
    private float parseFloatSafe(String str, float defaultValue) {
        if (str == null || str.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Passes the same resource id in all three image slots of GlideUtils.showImageAct.
     */
    public void setImage(int resId, ImageView iv) {
        GlideUtils.getInstance().showImageAct((Activity) context, resId, resId, resId, iv);
    }

    /**
     * The first bar takes the charge total with its two parts. The second bar takes the local load
     * with the to-user and to-grid parts.
     */
    private void setSelfViews(ComparisonChartModel compareChart) {
        updatePpvViews(compareChart.geteCharge(),compareChart.geteChargeToday1(),compareChart.geteAcCharge());
        updateSelfViews(compareChart.getElocalLoad(),compareChart.geteChargeToday2(),compareChart.getEtouser());
    }

    /**
     * Each text is updated only when its value is non-empty. An empty value keeps the previous
     * text, while the percentages below still treat it as 0.
     */
    public void updatePpvViews(String geteCharge,String epv1,String epv2){
        float epv1F = parseFloatSafe(epv1,0);
        float epvF = parseFloatSafe(geteCharge,0);
        float epv2F = parseFloatSafe(epv2,0);

        if (!TextUtils.isEmpty(geteCharge)) {
            String setEpvToday = geteCharge + "kWh";
            bindView.itemEnergyProportion.tvEpvEnMix.setText(setEpvToday);
        }
        if (!TextUtils.isEmpty(epv1)) {
            String setEpv1Today = epv1 + "kWh";
            bindView.itemEnergyProportion.tvEpv1EnMix.setText(setEpv1Today);
        }
        if (!TextUtils.isEmpty(epv2)) {
            String setEpv2Today = epv2 + "kWh";
            bindView.itemEnergyProportion.tvEpv2EnMix.setText(setEpv2Today);
        }

        //设置比例值，以及进度条数值
        float mathPercent = ValueUtils.mathPercent(epvF, epv1F);
        String epv1Per = mathPercent + "%";
        // The second share is 100 minus the first, formatted by MyUtils.double2String with 1 as
        // its second argument.
        String epv2Per = MyUtils.double2String(100 - mathPercent, 1) + "%";
        // A zero total shows 0% for both shares and empty bars, which also avoids dividing by zero
        // below.
        if (epvF == 0) {
            bindView.itemEnergyProportion.tvEpv1PerEnMix.setText("0%");
            bindView.itemEnergyProportion.tvEpv2PerEnMix.setText("0%");
            bindView.itemEnergyProportion.pBarEpvEnMix.setProgress(0);
            bindView.itemEnergyProportion.pBarEpvEnMix.setSecondaryProgress(0);
        } else {
            bindView.itemEnergyProportion.tvEpv1PerEnMix.setText(epv1Per);
            bindView.itemEnergyProportion.tvEpv2PerEnMix.setText(epv2Per);
            bindView.itemEnergyProportion.pBarEpvEnMix.setProgress(bindView.itemEnergyProportion.pBarEpvEnMix.getMax());
            // The primary progress fills the bar and the secondary marks the first part's share.
            // For example, max 100, total 10 and part 4 give 40.
            float secondaryProgress =(epv1F / epvF * bindView.itemEnergyProportion.pBarEpvEnMix.getMax());
            bindView.itemEnergyProportion.pBarEpvEnMix.setSecondaryProgress(Math.round(secondaryProgress));
        }
    }

    /**
     * Same layout rules as updatePpvViews, applied to the second proportion bar: the total is the
     * local load and the first part is the to-user value.
     */
    public void updateSelfViews(String geteLcl,String epvToUser,String epvToGrid){
        float epvToUserF = parseFloatSafe(epvToUser,0);
        float geteLclF = parseFloatSafe(geteLcl,0);
        float epvToGridF = parseFloatSafe(epvToGrid,0);

        if (!TextUtils.isEmpty(geteLcl)) {
            String setEpvToday = geteLcl + "kWh";
            bindView.itemEnergyProportion.tvSelfEnMix.setText(setEpvToday);
        }
        if (!TextUtils.isEmpty(epvToUser)) {
            String setEpv1Today = epvToUser + "kWh";
            bindView.itemEnergyProportion.tvSelf1EnMix.setText(setEpv1Today);
        }
        if (!TextUtils.isEmpty(epvToGrid)) {
            String setEpv2Today = epvToGrid + "kWh";
            bindView.itemEnergyProportion.tvSelf2EnMix.setText(setEpv2Today);
        }

        //设置比例值，以及进度条数值
        float mathPercent = ValueUtils.mathPercent(geteLclF, epvToUserF);
        String epv1Per = mathPercent + "%";
        String epv2Per = MyUtils.double2String(100 - mathPercent, 1) + "%";
        // A zero local load gives 0% shares and empty bars instead of a division by zero.
        if (geteLclF == 0) {
            bindView.itemEnergyProportion.tvSelf1PerEnMix.setText("0%");
            bindView.itemEnergyProportion.tvSelf2PerEnMix.setText("0%");
            bindView.itemEnergyProportion.pBarSelfEnMix.setProgress(0);
            bindView.itemEnergyProportion.pBarSelfEnMix.setSecondaryProgress(0);
        } else {
            bindView.itemEnergyProportion.tvSelf1PerEnMix.setText(epv1Per);
            bindView.itemEnergyProportion.tvSelf2PerEnMix.setText(epv2Per);
            bindView.itemEnergyProportion.pBarSelfEnMix.setProgress(bindView.itemEnergyProportion.pBarSelfEnMix.getMax());
            // For example, a local load of 8 with 6 to the user on a bar with max 100 gives a
            // secondary progress of 75.
            float secondaryProgress = (epvToUserF / geteLclF * bindView.itemEnergyProportion.pBarSelfEnMix.getMax());
            bindView.itemEnergyProportion.pBarSelfEnMix.setSecondaryProgress(Math.round(secondaryProgress));
        }
    }


    private void setLineChartData(ChartBean chartBean) {
        // The legend is cleared before every load, so a failed load leaves no stale legend
        // entries.
        bindView.plantDetailChart.lenged.clear();
        // Data sets, x data and x labels must all be present. Otherwise the chart is cleared
        // rather than drawn.
        if (chartBean != null &&
                chartBean.getDatas() != null &&
                chartBean.getxDatas() != null &&
                chartBean.getxDatas().getxLabel() != null) {
            ChartUtils.initLineChart(context, chartBean, bindView.plantDetailChart.linechart);
            ChartUtils.setlinechartData(context, chartBean, bindView.plantDetailChart.linechart);
            addLegends(chartBean, true);
        } else {
            ChartUtils.clearLineChartData(bindView.plantDetailChart.linechart);
        }
    }

    private void setBarChartData(ChartBean chartBean) {
        // Same checks as the line chart. Missing pieces clear the bar chart instead.
        bindView.plantDetailChart.lenged.clear();
        if (chartBean != null &&
                chartBean.getDatas() != null &&
                chartBean.getxDatas() != null &&
                chartBean.getxDatas().getxLabel() != null) {
            ChartUtils.initBarChart(context, chartBean, bindView.plantDetailChart.barchart);
            ChartUtils.setBarChartData(context, chartBean, bindView.plantDetailChart.barchart);
            addLegends(chartBean, false);
        } else {
            ChartUtils.clearBarChartData(bindView.plantDetailChart.barchart);
        }
    }

    private void addLegends(ChartBean chartBean, boolean isLineChart) {
        // The title and unit lists are rebuilt in data-set order, keeping them index-aligned for
        // the full-screen chart.
        xTitles.clear();
        units.clear();
        List<ChartLegendView.Item> list = new ArrayList<>();
        for (int i = 0; i < chartBean.getDatas().size(); i++) {
            ChartBean.YaxisData data = chartBean.getDatas().get(i);
            String title=data.getLabel();
            xTitles.add(title);
            units.add(data.getUnit());
            // Overwritten for each data set, so the unit label ends up showing the last set's
            // unit. An empty list leaves it unchanged.
            bindView.plantDetailChart.tvPowerUnit.setText(data.getUnit());
            list.add(new ChartLegendView.Item(title, data.getColor()));
        }
        // Toggling a legend item hides or shows the data set at the same index, which relies on
        // the legend order matching the chart's data-set order.
        bindView.plantDetailChart.lenged.setOnLegendCheckListener((position, checked) -> {
            if (isLineChart) {
                LineData lineData = bindView.plantDetailChart.linechart.getLineData();
                if (lineData != null) {
                    ILineDataSet set = lineData.getDataSetByIndex(position);
                    if (set != null) {
                        set.setVisible(checked);
                        bindView.plantDetailChart.linechart.invalidate();
                    }
                }
            } else {
                BarData barData = bindView.plantDetailChart.barchart.getBarData();
                if (barData != null) {
                    IBarDataSet set = barData.getDataSetByIndex(position);
                    if (set != null) {
                        set.setVisible(checked);
                        bindView.plantDetailChart.barchart.invalidate();
                    }
                }
            }
        });
        bindView.plantDetailChart.lenged.setItems(list);
    }

    /**
     * Builds "label:value unit" lines separated by blank lines. The third PV string is left out
     * for 21304 and 21305, and the two load-power lines appear only when is21300To21399 is true. A
     * null bean produces the same layout with zero placeholders.
     */
    public String sphSysDataDetail(Sph10kStatusBean statusBean) {
        StringBuilder dataDetail = new StringBuilder();
        if(statusBean!=null) {
            dataDetail.append(context.getString(R.string.m192第一路PV电压));
            dataDetail.append(":");
            dataDetail.append(statusBean.getVpv1());
            dataDetail.append("V\n\n");

            dataDetail.append(context.getString(R.string.m193第一路PV功率));
            dataDetail.append(":");
            dataDetail.append(statusBean.getPpv1());
            dataDetail.append("kW\n\n");

            dataDetail.append(context.getString(R.string.m194第二路PV电压));
            dataDetail.append(":");
            dataDetail.append(statusBean.getVpv2());
            dataDetail.append("V\n\n");
            dataDetail.append(context.getString(R.string.m195第二路PV功率));
            dataDetail.append(":");
            dataDetail.append(statusBean.getPpv2());
            dataDetail.append("kW\n\n");

            // This device check must match the one in the null branch so both layouts list the
            // same lines.
            if (!device.is21304() && !device.is21305()) {
                dataDetail.append(context.getString(R.string.第三路PV电压));
                dataDetail.append(":");
                dataDetail.append(statusBean.getVpv3());
                dataDetail.append("V\n\n");
                dataDetail.append(context.getString(R.string.第三路PV功率));
                dataDetail.append(":");
                dataDetail.append(statusBean.getPpv3());
                dataDetail.append("kW\n\n");
            }

            dataDetail.append(context.getString(R.string.m196电池电压));
            dataDetail.append(":");
            dataDetail.append(statusBean.getvBat());
            dataDetail.append("V\n\n");
            dataDetail.append(context.getString(R.string.m197电网电压));
            dataDetail.append(":");
            dataDetail.append(statusBean.getvAc1());
            dataDetail.append("V\n\n");
            dataDetail.append(context.getString(R.string.m198电网频率));
            dataDetail.append(":");
            dataDetail.append(statusBean.getfAc());
            dataDetail.append("Hz\n\n");
            dataDetail.append(context.getString(R.string.m离网电压));
            dataDetail.append(":");
            dataDetail.append(statusBean.getUpsVac1());
            dataDetail.append("V\n\n");
            dataDetail.append(context.getString(R.string.m离网频率));
            dataDetail.append(":");
            dataDetail.append(statusBean.getUpsFac());
            dataDetail.append("Hz\n\n");

            if (device.is21300To21399()) {
                dataDetail.append(context.getString(R.string.backup_load_power));
                dataDetail.append(":");
                dataDetail.append(statusBean.getBackUpLoadPower());
                dataDetail.append("W\n\n");
                dataDetail.append(context.getString(R.string.ongrid_load_power));
                dataDetail.append(":");
                dataDetail.append(statusBean.getOnGridLoadPower());
                // The final load line ends with a single newline, which avoids a trailing blank
                // line.
                dataDetail.append("W\n");
            }
        }else{
            dataDetail.append(context.getString(R.string.m192第一路PV电压));
            dataDetail.append(":0.0V\n\n");

            dataDetail.append(context.getString(R.string.m193第一路PV功率));
            dataDetail.append(":0.0kW\n\n");

            dataDetail.append(context.getString(R.string.m194第二路PV电压));
            dataDetail.append(":0.0V\n\n");
            dataDetail.append(context.getString(R.string.m195第二路PV功率));
            dataDetail.append(":0.0kW\n\n");

            if (!device.is21304() && !device.is21305()) {
                dataDetail.append(context.getString(R.string.第三路PV电压));
                dataDetail.append(":0.0V\n\n");
                dataDetail.append(context.getString(R.string.第三路PV功率));
                dataDetail.append(":0.0kW\n\n");
            }

            dataDetail.append(context.getString(R.string.m196电池电压));
            dataDetail.append(":0.0V\n\n");
            dataDetail.append(context.getString(R.string.m197电网电压));
            dataDetail.append(":0.0V\n\n");
            dataDetail.append(context.getString(R.string.m198电网频率));
            dataDetail.append(":0.0Hz\n\n");
            dataDetail.append(context.getString(R.string.m离网电压));
            dataDetail.append(":0.0V\n\n");
            dataDetail.append(context.getString(R.string.m离网频率));
            dataDetail.append(":0.0Hz\n\n");

            if (device.is21300To21399()) {
                dataDetail.append(context.getString(R.string.backup_load_power));
                dataDetail.append(":0.0W\n\n");
                dataDetail.append(context.getString(R.string.ongrid_load_power));
                dataDetail.append(":0.0W\n");
            }
        }
        return dataDetail.toString();
    }

    /**
     * Runs onDestroyView to detach the view and drop observers, then releases the binding and
     * root. A later onCreateView therefore inflates a new layout and loads everything again.
     */
    public void cleanup() {
        // 清理观察者
        onDestroyView();
        // 置空binding（彻底释放）
        if (bindView != null) {
            bindView  = null;
        }
        // 置空rootView
        if (rootView != null) {
            rootView = null;
        }
    }
}
