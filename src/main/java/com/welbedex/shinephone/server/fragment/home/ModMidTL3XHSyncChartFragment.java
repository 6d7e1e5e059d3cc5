/*
 * Shows a three-tab chart card for a device whose bean passes isModMidTl3xhSync, and keeps the
 * card hidden for any other bean. refresh stores the bean, then asks the ViewModel for the
 * inverter list and for the chart of the selected tab. Three LiveData observers close the progress
 * dialog and redraw only when the error half of the result is null. The power/energy tab reads its
 * date and time type from TimeSelect2Fragment, while the SOC and charge/discharge tabs request
 * battery data for the current date. The SOC tab also sends the inverter serials picked in a
 * multi-select dropdown that is inserted at runtime. refresh needs onCreateView to have run,
 * because it uses root, tl_tab and the ViewModel.
 */
package com.welbedex.shinephone.server.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.chart.ChartDataActivity;
import com.welbedex.shinephone.server.fragment.home.model.ModMidTL3XHSyncPowerProductionChart;
import com.welbedex.shinephone.server.fragment.home.viewmodel.ModMidTL3XHSyncViewModel;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DropdownLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ModMidTL3XHSyncChartFragment extends BaseFragmentV2 implements IRefreshListener, TabLayout.OnTabSelectedListener, View.OnClickListener   {

    /**
     * Inflated card, hidden in initView and shown only by refresh for a qualifying bean.
     */
    private View root;
    private TabLayout tl_tab;
    private TextView tv_inverter_sn;
    private LinearLayout ll_inverter_sn;
    private ConstraintLayout cl_progressbar;
    private TextView tv_system_output;
    private TextView tv_system_output_self_use_percent;
    private TextView tv_system_output_self_use_value;
    private TextView tv_system_output_to_grid_percent;
    private TextView tv_system_output_to_grid_value;

    private TextView tv_load_consumption;
    private TextView tv_load_consumption_self_use_percent;
    private TextView tv_load_consumption_self_use_value;
    private TextView tv_load_consumption_from_grid_percent;
    private TextView tv_load_consumption_from_grid_value;

    /**
     * Last bean passed to refresh. refreshChartData and updateSocDropdownSelection read its plant
     * id and serials with no null check, so refresh must have stored a non-null bean first.
     */
    ShineDeviceBean bean;
    /**
     * Supplies the selected date and ChartTimeType for the power/energy request. Its two callbacks
     * reload the chart and open the detail screen.
     */
    private TimeSelect2Fragment timeSelect2Fragment;

    // 添加进度条引用
    private ProgressBar pb_system_output;
    private ProgressBar pb_load_consumption;

    private ModMidTL3XHSyncViewModel modMidTL3XHSyncViewModel;

    /**
     * Parallel lists with one entry per Y series of the last drawn chart, cleared on every redraw.
     * They are handed with nowChart to ChartDataActivity.
     */
    public List<String> xTitles = new ArrayList<>();
    public List<String> units = new ArrayList<>();
    public Chart nowChart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mod_mid_tl3_xh_sync_chart, container, false);
        // initData runs before initView, so the observers are attached before any tab or
        // time-selector callback can start a request.
        initData();
        initView(root);
        return root;
    }

    private void initData() {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so this fragment gets its
        // own instance and does not share it with the overview fragment.
        modMidTL3XHSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ModMidTL3XHSyncViewModel.class);

        // Each result pairs data with an error string. The dialog is dismissed in both cases, but
        // the chart is redrawn only on success, so a failure leaves the previous chart in place.
        modMidTL3XHSyncViewModel.getPowerProductionChartLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ModMidTL3XHSyncPowerProductionChart, String>>() {
            @Override
            public void onChanged(Pair<ModMidTL3XHSyncPowerProductionChart, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshPowerProductionUI(result.first);
                }
            }
        });

        // On success the dropdown is synced first. The chart is then reloaded unless
        // isClickSelectInverterList is set, so the SOC tab, which returns early while no inverters
        // are known, can request its chart once serials exist.
        modMidTL3XHSyncViewModel.getInverterListLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<List<String>, String>>() {
            @Override
            public void onChanged(Pair<List<String>, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    updateSocDropdownSelection();
                    if (!isClickSelectInverterList) {
                        refreshChartData();
                    }
                }
                // Cleared after every result, errors included, so a set flag suppresses only one
                // reload.
                isClickSelectInverterList = false;
            }
        });

        // The battery result serves both the SOC and the charge/discharge tabs, so the dropdown is
        // re-synced after the redraw.
        modMidTL3XHSyncViewModel.getBatteryChartLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshBatteryUI(result.first);
                    updateSocDropdownSelection();
                }
            }
        });
    }

    /**
     * Draws a line chart on the SOC tab and a bar chart on the charge/discharge tab. It hides the
     * production/consumption block, which only the power/energy tab fills.
     */
    private void refreshBatteryUI(ChartListDataModelV4 chartListDataModel) {
        refreshChartUI(isInSocTab(), chartListDataModel);
        cl_progressbar.setVisibility(View.GONE);
    }

    /**
     * Reuses the child in R.id.fragment_chart when it already has the wanted type and calls
     * refresh on it. Otherwise it swaps in a new instance, so switching between line and bar
     * replaces the fragment. commitAllowingStateLoss lets a late result replace the child without
     * throwing after state has been saved.
     */
    private void refreshChartUI(boolean isShowLineChart, ChartListDataModelV4 chartListDataModel) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (isShowLineChart) {
            if (fragment instanceof LineChartFragmentV4) {
                LineChartFragmentV4 f = (LineChartFragmentV4) fragment;
                f.refresh(chartListDataModel);
                nowChart = f.getChart();
            } else {
                LineChartFragmentV4 f =  LineChartFragmentV4.newInstance(chartListDataModel);
                nowChart = f.getChart();
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart,
                        f).commitAllowingStateLoss();
            }
        } else {
            if (fragment instanceof BarChartFragmentV4) {
                BarChartFragmentV4 f = (BarChartFragmentV4) fragment;
                nowChart = f.getChart();
                f.refresh(chartListDataModel);
            } else {
                BarChartFragmentV4 f =  BarChartFragmentV4.newInstance(chartListDataModel);
                nowChart = f.getChart();
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart,
                        f).commitAllowingStateLoss();
            }
        }

        // The lists are cleared before the null check, so a null model leaves both empty. For
        // example, series named A (unit kW) and B (unit kWh) give xTitles [A, B] and units [kW,
        // kWh].
        xTitles.clear();
        units.clear();
        if (chartListDataModel == null) {
            return;
        }
        ChartListDataModelV4.ChartYDataList[] chartYData = chartListDataModel.getChartData();
        for (ChartListDataModelV4.ChartYDataList chartYDatum : chartYData) {
            String unitStr = chartYDatum.getUnit();
            String typeName = chartYDatum.getTypeName();
            xTitles.add(typeName);
            units.add(unitStr);
        }
    }

    /**
     * A null model still redraws, as an empty HOUR line chart, and leaves the texts and bars
     * untouched. For a non-null model, ChartTimeType.HOUR selects the line chart and every other
     * type selects the bar chart.
     */
    private void refreshPowerProductionUI(ModMidTL3XHSyncPowerProductionChart modMidTL3XHSyncPowerProductionChart) {
        ChartListDataModelV4 chartListDataModelV4 = modMidTL3XHSyncPowerProductionChart == null ? null : modMidTL3XHSyncPowerProductionChart.getChartListDataModel();
        ChartTimeType chartTimeType = modMidTL3XHSyncPowerProductionChart == null ? ChartTimeType.HOUR : modMidTL3XHSyncPowerProductionChart.getChartTimeType();
        refreshChartUI(chartTimeType == ChartTimeType.HOUR, chartListDataModelV4);

        if (modMidTL3XHSyncPowerProductionChart != null) {
            // The block is shown only here, once production data exists. refreshBatteryUI hides it
            // again when the tab changes.
            cl_progressbar.setVisibility(View.VISIBLE);
            // the block lost its layout request while the card was gone, so its ConstraintLayout takes it in only when it asks again
            cl_progressbar.getChildAt(0).requestLayout();
            tv_system_output.setText(modMidTL3XHSyncPowerProductionChart.getSystemOutputText());
            tv_system_output_self_use_value.setText(modMidTL3XHSyncPowerProductionChart.getSystemOutputSelfUseText());
            tv_system_output_to_grid_value.setText(modMidTL3XHSyncPowerProductionChart.getSystemOutputToGridText());

            tv_load_consumption.setText(modMidTL3XHSyncPowerProductionChart.getLoadConsumptionText());
            tv_load_consumption_self_use_value.setText(modMidTL3XHSyncPowerProductionChart.getLoadConsumptionSelfUseText());
            tv_load_consumption_from_grid_value.setText(modMidTL3XHSyncPowerProductionChart.getLoadConsumptionFromGridText());

            tv_system_output_self_use_percent.setText(modMidTL3XHSyncPowerProductionChart.getSystemOutputSelfUsePercentText());
            tv_system_output_to_grid_percent.setText(modMidTL3XHSyncPowerProductionChart.getSystemOutputToGridPercentText());

            tv_load_consumption_self_use_percent.setText(modMidTL3XHSyncPowerProductionChart.getLoadConsumptionSelfUsePercentText());
            tv_load_consumption_from_grid_percent.setText(modMidTL3XHSyncPowerProductionChart.getLoadConsumptionFromGridPercentText());

            // 处理系统输出百分比显示
            if (modMidTL3XHSyncPowerProductionChart.isSystemOutputZero()) {
                // A zero total empties the bar completely rather than showing a full primary bar
                // with no self-use share.
                pb_system_output.setProgress(0);
                pb_system_output.setSecondaryProgress(0);
            } else {
                // 直接使用系统输出自用的百分比
                pb_system_output.setProgress(pb_system_output.getMax());
                pb_system_output.setSecondaryProgress((int) modMidTL3XHSyncPowerProductionChart.getSystemOutputSelfUsePercent());
            }

            // 处理负载消耗百分比显示
            if (modMidTL3XHSyncPowerProductionChart.isLoadConsumptionZero()) {
                pb_load_consumption.setProgress(0);
                pb_load_consumption.setSecondaryProgress(0);
            } else {
                // 直接使用负载消耗自用的百分比
                pb_load_consumption.setProgress(pb_load_consumption.getMax());
                pb_load_consumption.setSecondaryProgress((int) modMidTL3XHSyncPowerProductionChart.getLoadConsumptionSelfUsePercent());
            }
        }
    }

    private void initView(View root) {
        // Hidden until refresh confirms that the bean qualifies.
        root.setVisibility(View.GONE);
        tl_tab = (TabLayout) root.findViewById(R.id.tl_tab);

        ll_inverter_sn = (LinearLayout) root.findViewById(R.id.ll_inverter_sn);
        tv_inverter_sn = (TextView) root.findViewById(R.id.tv_inverter_sn);
        cl_progressbar = (ConstraintLayout) root.findViewById(R.id.cl_progressbar);

        tv_system_output = (TextView) root.findViewById(R.id.tv_system_output);
        tv_system_output_self_use_percent = (TextView) root.findViewById(R.id.tv_system_output_self_use_percent);
        tv_system_output_self_use_value = (TextView) root.findViewById(R.id.tv_system_output_self_use_value);
        tv_system_output_to_grid_percent = (TextView) root.findViewById(R.id.tv_system_output_to_grid_percent);
        tv_system_output_to_grid_value = (TextView) root.findViewById(R.id.tv_system_output_to_grid_value);

        pb_system_output = (ProgressBar) root.findViewById(R.id.pb_system_output);

        tv_load_consumption = (TextView) root.findViewById(R.id.tv_load_consumption);
        tv_load_consumption_self_use_percent = (TextView) root.findViewById(R.id.tv_load_consumption_self_use_percent);
        tv_load_consumption_self_use_value = (TextView) root.findViewById(R.id.tv_load_consumption_self_use_value);
        tv_load_consumption_from_grid_percent = (TextView) root.findViewById(R.id.tv_load_consumption_from_grid_percent);
        tv_load_consumption_from_grid_value = (TextView) root.findViewById(R.id.tv_load_consumption_from_grid_value);

        pb_load_consumption = (ProgressBar) root.findViewById(R.id.pb_load_consumption);

        // Must run after the layout is inflated, because the dropdown is positioned relative to
        // fragment_chart inside root.
        initSocDropdown(root);

        ll_inverter_sn.setVisibility(View.GONE);
        // The first tab is selected while being added, before the listener is attached. So setup
        // triggers no onTabSelected and no request. Every tab gets an Integer tag, which the (int)
        // casts elsewhere rely on.
        tl_tab.addTab(tl_tab.newTab().setText(getString(R.string.m491功率) + "|" + getString(R.string.m201电量)).
                setTag(Tab.POWER_ENERGY), true);

        tl_tab.addTab(tl_tab.newTab().setText("SOC").setTag(Tab.SOC));
        tl_tab.addTab(tl_tab.newTab().setText(getString(R.string.m充放电)).setTag(Tab.CHARGE_DISCHARGE));
        tl_tab.addOnTabSelectedListener(this);

        // The first callback reloads the chart when the date or time type changes. The second
        // opens the detail screen with the current titles, units and chart.
        timeSelect2Fragment = TimeSelect2Fragment.newInstance(this::refreshChartData,
                () -> ChartDataActivity.start(getContext(), xTitles, units, nowChart));
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_time_select_2,
                timeSelect2Fragment).commitAllowingStateLoss();

    }

    /**
     * Stays null when root is not a LinearLayout, so every use checks for null.
     */
    private DropdownLayout dropdownSocSn;

    /**
     * Adds the SOC serial picker just before fragment_chart. Its height is 26dp converted to
     * pixels, so a density of 3 gives 78px. The picker starts hidden and is shown only on the SOC
     * tab.
     */
    private void initSocDropdown(View root) {
        // 直接使用传入的root作为父容器
        if (!(root instanceof LinearLayout)) {
            return;
        }
        
        LinearLayout parentLayout = (LinearLayout) root;

        // 创建DropdownLayout实例
        dropdownSocSn = new DropdownLayout(requireContext());
        dropdownSocSn.setVisibility(View.GONE);
        dropdownSocSn.setTitle(getString(R.string.m225请选择));
        dropdownSocSn.setMultiSelect(true);
        
        // 设置布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) (getResources().getDisplayMetrics().density * 26)
        );
        layoutParams.gravity = Gravity.END;
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.xa10);
        layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.xa20));

        // 将下拉选择器添加到布局中
        // 找到fragment_chart的位置，将其插入到它之前
        int fragmentChartIndex = parentLayout.indexOfChild(parentLayout.findViewById(R.id.fragment_chart));
        parentLayout.addView(dropdownSocSn, fragmentChartIndex, layoutParams);
        
        // 设置样式
        dropdownSocSn.setBackground(
                ViewUtils.createStrokeShape(requireContext(), Color.parseColor("#14000000"), 1, 20));
        
        // 设置多选监听器
        dropdownSocSn.setOnMultiSelectListener((allItems, selectedItems) -> {
            // An empty selection is ignored, so the ViewModel keeps its previous serials and no
            // request goes out.
            if (selectedItems.isEmpty()) {
                return;
            }
            // 更新选中状态并刷新SOC图表
            modMidTL3XHSyncViewModel.setSelectSOCInverterSns(selectedItems);
            modMidTL3XHSyncViewModel.refreshSocChartSelection(selectedItems);
        });
    }

    /**
     * When true, the next inverter-list result skips the chart reload. The observer clears it
     * after each result.
     */
    boolean isClickSelectInverterList;
    /**
     * Works only on the SOC tab and only when inverters are known. With no stored selection it
     * defaults to the bean's device serial if the list contains it, otherwise to the first
     * inverter. For example, list [A, B] with bean serial C gives [A]. The default is written back
     * to the ViewModel so the next request sends it.
     */
    private void updateSocDropdownSelection() {
        if (!isInSocTab() || dropdownSocSn == null) {
            return;
        }

            List<String> inverterList = modMidTL3XHSyncViewModel.getInverterList();
            if (inverterList == null || inverterList.isEmpty()) {
                return;
            }



            List<String> selectSOCInverterSns = modMidTL3XHSyncViewModel.getSelectSOCInverterSns();

            if (selectSOCInverterSns == null || selectSOCInverterSns.isEmpty()) {
                if (!TextUtils.isEmpty(bean.getDeviceSn()) && inverterList.contains(bean.getDeviceSn())) {
                    selectSOCInverterSns = Collections.singletonList(bean.getDeviceSn());
                } else {
                    selectSOCInverterSns = Collections.singletonList(inverterList.get(0));
                }
                // 同步选中值给viewModel
                modMidTL3XHSyncViewModel.setSelectSOCInverterSns(selectSOCInverterSns);
            }

            // 设置下拉数据源和选中值
            dropdownSocSn.setDataListWithSelection(
                    new ArrayList<>(inverterList),
                    new ArrayList<>(selectSOCInverterSns)
            );
            if (!selectSOCInverterSns.isEmpty()) {
                // The title shows only the first selected serial, even when several are selected.
                dropdownSocSn.setTitle(selectSOCInverterSns.get(0));
            }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void refresh(ShineDeviceBean bean) {
        // Stored before the check, so a non-qualifying or null bean also replaces the previous
        // one.
        this.bean = bean;
        if (bean != null && bean.isModMidTl3xhSync()) {
            root.setVisibility(View.VISIBLE);
            Mydialog.Show(requireContext());
            // The inverter list and the chart are requested together. When the list arrives, its
            // observer may request the chart again.
            modMidTL3XHSyncViewModel.getInverterList(bean.getPlantId(), bean.getDatalogSn());
            refreshChartData();
        } else {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * The selected tab's tag chooses the request. Power/energy sends the time selector's date and
     * type, while SOC and charge/discharge always send the current date. Charge/discharge passes
     * null serials. SOC returns early, with no dialog, only when both the selection and the
     * inverter list are empty. With a known list but no selection, it still sends the null or
     * empty selection.
     */
    public void refreshChartData() {
        TabLayout.Tab tab = tl_tab.getTabAt(tl_tab.getSelectedTabPosition());
        int currentTab = (int) tab.getTag();
        if (currentTab == Tab.POWER_ENERGY) {
            Mydialog.Show(requireContext());
            modMidTL3XHSyncViewModel.getPowerProductionChartData(bean.getPlantId(), bean.getDatalogSn(), timeSelect2Fragment.getSelectDate(), timeSelect2Fragment.getChartTimeType());
        } else {
            boolean isSoc = isInSocTab();
            if (isSoc) {
                List<String> selectSOCInverterSns = modMidTL3XHSyncViewModel.getSelectSOCInverterSns();
                if (selectSOCInverterSns == null || selectSOCInverterSns.isEmpty()) {
                    List<String> inverterList = modMidTL3XHSyncViewModel.getInverterList();
                    if (inverterList == null || inverterList.isEmpty()) {
                        return;
                    }
                }
            }

            Mydialog.Show(requireContext());
            modMidTL3XHSyncViewModel.getBatteryChartData(bean.getPlantId(),
                    bean.getDeviceSn(),
                    isSoc ? modMidTL3XHSyncViewModel.getSelectSOCInverterSns() : null,
                    new Date(), isSoc);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Both selectors are hidden first, so the charge/discharge tab shows neither and each
        // other tab shows only its own.
        timeSelect2Fragment.setVisibility(View.GONE);
        if (dropdownSocSn != null) {
            dropdownSocSn.setVisibility(View.GONE);
        }

        int tag = (int) tab.getTag();
        switch (tag) {
            case Tab.POWER_ENERGY:
                timeSelect2Fragment.setVisibility(View.VISIBLE);
                break;
            case Tab.SOC:
                if (dropdownSocSn != null) {
                    dropdownSocSn.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Every tab change reloads data. The dropdown's items are synced later, when the battery
        // or inverter-list result arrives.
        refreshChartData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Int constants used as the tabs' tags. Interface fields are implicitly static final, so they
     * can serve as switch case labels.
     */
    public @interface Tab {
        int POWER_ENERGY = 0;
        int SOC = 1;
        int CHARGE_DISCHARGE = 2;
    }

    /**
     * Reads the selected tab's Integer tag, so tl_tab must have a selected tab with a tag.
     */
    private boolean isInSocTab() {
        TabLayout.Tab tab = tl_tab.getTabAt(tl_tab.getSelectedTabPosition());
        return (int) tab.getTag() == Tab.SOC;
    }
}
