/*
 * Shows a storage system's charts in three tabs: power and energy with a date and time-type
 * selector, SOC, and charge/discharge. Nothing is fetched, and the view stays hidden, until
 * refresh supplies a device bean. After that, refresh, a tab change or a new selection in the time
 * selector all go through refreshChartData, which asks this fragment's StorageSyncViewModel for
 * either power-production or battery data. The LiveData observers dismiss the loading dialog, then
 * swap or update the child chart fragment and, for power data, fill the self-use and grid
 * breakdown card. xTitles, units and nowChart track the chart on screen so the full-screen button
 * can open it in ChartDataActivity.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welbedex.shinephone.server.fragment.home.IRefreshListener;
import com.welbedex.shinephone.server.fragment.home.TimeSelect2Fragment;
import com.welbedex.shinephone.server.fragment.home.sync.storage.model.StorageSyncPowerProductionChart;
import com.welbedex.shinephone.server.fragment.home.sync.storage.viewmodel.StorageSyncViewModel;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StorageSyncChartFragment extends BaseFragmentV2 implements IRefreshListener, TabLayout.OnTabSelectedListener {
    /**
     * These are the tag values stored on the three tabs; the code reads them back with getTag
     * instead of relying on tab positions.
     */
    public @interface Tab {
        int POWER_ENERGY = 0;
        int SOC = 1;
        int CHARGE_DISCHARGE = 2;
    }

    private View root;
    private StorageSyncViewModel storageSyncViewModel;
    private TabLayout tl_tab;
    private TextView tv_system_output;
    private ProgressBar pb_system_output;
    private ProgressBar pb_load_consumption;
    private ConstraintLayout cl_progressbar;
    private TextView tv_system_output_self_use_percent;
    private TextView tv_system_output_self_use_value;
    private TextView tv_system_output_to_grid_percent;
    private TextView tv_system_output_to_grid_value;
    private TextView tv_load_consumption;
    private TextView tv_load_consumption_self_use_percent;
    private TextView tv_load_consumption_self_use_value;
    private TextView tv_load_consumption_from_grid_percent;
    private TextView tv_load_consumption_from_grid_value;
    private TimeSelect2Fragment timeSelect2Fragment;
    /**
     * Set by refresh. refreshChartData reads the plant id and meter serial from it, so no fetch
     * may run before the first refresh.
     */
    ShineDeviceBean bean;

    /**
     * Series names and units of the chart on screen, in series order. refreshChartUI rebuilds them
     * and they are passed to ChartDataActivity for the full-screen view.
     */
    public List<String> xTitles = new ArrayList<>();
    public List<String> units = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_storage_sync_chart, container, false);
        // initData registers the observers before initView sets up the tabs and time selector that
        // can trigger requests.
        initData();
        initView(root);
        return root;
    }

    private void initData() {
        // With this fragment as owner, the view model is scoped to this fragment: it survives
        // configuration changes but is separate from the one the overview fragment gets.
        storageSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(StorageSyncViewModel.class);
        // Bound to the view lifecycle, so results are delivered only while this fragment's view
        // exists.
        storageSyncViewModel.getPowerProductionChartLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<StorageSyncPowerProductionChart, String>>() {
            @Override
            public void onChanged(Pair<StorageSyncPowerProductionChart, String> result) {
                // The dialog is dismissed on failure too, and in that case the chart keeps showing
                // its previous data.
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshPowerProductionUI(result.first);
                }
            }
        });
        storageSyncViewModel.getBatteryChartLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshBatteryUI(result.first);
                }

            }
        });

    }

    private void refreshBatteryUI(ChartListDataModelV4 chartListDataModel) {
        // The SOC tab draws a line chart and the charge/discharge tab draws bars. The breakdown
        // card belongs to the power tab only, so it is hidden here.
        refreshChartUI(isInSocTab(), chartListDataModel);
        cl_progressbar.setVisibility(View.GONE);
    }

    /**
     * isLine: show a line chart, otherwise a bar chart
     */
    private void refreshChartUI(boolean isLine, ChartListDataModelV4 chartListDataModelV4) {

        // The existing child chart fragment is reused when it is already of the wanted kind, so
        // new data refreshes it in place instead of replacing it.
        Fragment fragmentById = this.getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (isLine) {
            if (fragmentById instanceof LineChartFragmentV4) {
                ((LineChartFragmentV4) fragmentById).refresh(chartListDataModelV4);
                // nowChart is updated on every path so the full-screen button always opens the
                // chart currently shown.
                nowChart = ((LineChartFragmentV4) fragmentById).getChart();
            } else {
                fragmentById = LineChartFragmentV4.newInstance(chartListDataModelV4);
                nowChart = ((LineChartFragmentV4) fragmentById).getChart();
                // commitAllowingStateLoss lets the swap go through even after state was saved, in
                // which case the swap is not kept on restore.
                this.getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, fragmentById).commitAllowingStateLoss();
            }

        } else {
            if (fragmentById instanceof BarChartFragmentV4) {
                nowChart = ((BarChartFragmentV4) fragmentById).getChart();

                ((BarChartFragmentV4) fragmentById).refresh(chartListDataModelV4);
            } else {
                // This is the same swap as in the line branch, but for bar charts.
                fragmentById = BarChartFragmentV4.newInstance(chartListDataModelV4);
                nowChart = ((BarChartFragmentV4) fragmentById).getChart();

                this.getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, fragmentById).commitAllowingStateLoss();
            }
        }

        // Each y series yields one title and one unit. For example, two series "PV" in kW and
        // "Load" in kW give xTitles [PV, Load] and units [kW, kW].
        ChartListDataModelV4.ChartYDataList[] yData = chartListDataModelV4.getChartData();

        // The lists are cleared first so they do not grow across refreshes.
        xTitles.clear();
        units.clear();
        for (ChartListDataModelV4.ChartYDataList dataList : yData) {
            String unit = dataList.getUnit();
            String typeName = dataList.getTypeName();
            xTitles.add(typeName);
            units.add(unit);
        }

    }

    /**
     * Chart widget of the child fragment last shown, handed to the full-screen view.
     */
    public Chart nowChart;

    private void refreshPowerProductionUI(StorageSyncPowerProductionChart powerProductionChart) {
        // A null result maps to a null chart model and to the HOUR case, so the line chart is
        // chosen.
        ChartListDataModelV4 chartListDataModelV4 = powerProductionChart==null ?null :powerProductionChart.getChartListDataModel();
        // HOUR data is drawn as a line and every other time type as bars.
        refreshChartUI((powerProductionChart == null ? ChartTimeType.HOUR :powerProductionChart.getChartTimeType()) == ChartTimeType.HOUR, chartListDataModelV4);

        if (powerProductionChart != null) {
            // The breakdown card is shown only for power data; refreshBatteryUI hides it again.
            cl_progressbar.setVisibility(View.VISIBLE);
            // the block lost its layout request while the card was gone, so its ConstraintLayout takes it in only when it asks again
            cl_progressbar.getChildAt(0).requestLayout();
            // The model supplies these values as ready-made display strings, so no formatting
            // happens here.
            tv_system_output.setText(powerProductionChart.getSystemOutputText());
            tv_system_output_self_use_value.setText(powerProductionChart.getSystemOutputSelfUseText());
            tv_system_output_to_grid_value.setText(powerProductionChart.getSystemOutputToGridText());

            tv_load_consumption.setText(powerProductionChart.getLoadConsumptionText());
            tv_load_consumption_self_use_value.setText(powerProductionChart.getLoadConsumptionSelfUseText());
            tv_load_consumption_from_grid_value.setText(powerProductionChart.getLoadConsumptionFromGridText());

            tv_system_output_self_use_percent.setText(powerProductionChart.getSystemOutputSelfUsePercentText());
            tv_system_output_to_grid_percent.setText(powerProductionChart.getSystemOutputToGridPercentText());
            tv_load_consumption_self_use_percent.setText(powerProductionChart.getLoadConsumptionSelfUsePercentText());
            tv_load_consumption_from_grid_percent.setText(powerProductionChart.getLoadConsumptionFromGridPercentText());

            // 无数值时进度条清空，有数值时主进度条填满，次进度条显示自用占比
            if (powerProductionChart.isSystemOutputZero()) {
                pb_system_output.setProgress(0);
                pb_system_output.setSecondaryProgress(0);
            } else {
                pb_system_output.setProgress(pb_system_output.getMax());
                // The cast truncates the percent, so for example 73.6 becomes 73.
                pb_system_output.setSecondaryProgress((int) powerProductionChart.getSystemOutputSelfUsePercent());
            }

            if (powerProductionChart.isLoadConsumptionZero()) {
                pb_load_consumption.setProgress(0);
                pb_load_consumption.setSecondaryProgress(0);
            } else {
                pb_load_consumption.setProgress(pb_load_consumption.getMax());
                pb_load_consumption.setSecondaryProgress((int) powerProductionChart.getLoadConsumptionSelfUsePercent());
            }
        }
    }

    private void initView(View root) {
        // The view stays hidden until refresh supplies a device, so no empty chart shows before
        // then.
        root.setVisibility(View.GONE);

        tl_tab = root.findViewById(R.id.tl_tab);

        cl_progressbar = root.findViewById(R.id.cl_progressbar);
        tv_system_output = root.findViewById(R.id.tv_system_output);
        tv_system_output_self_use_percent = root.findViewById(R.id.tv_system_output_self_use_percent);
        tv_system_output_self_use_value = root.findViewById(R.id.tv_system_output_self_use_value);
        tv_system_output_to_grid_percent = root.findViewById(R.id.tv_system_output_to_grid_percent);
        tv_system_output_to_grid_value = root.findViewById(R.id.tv_system_output_to_grid_value);
        pb_system_output = root.findViewById(R.id.pb_system_output);

        tv_load_consumption = root.findViewById(R.id.tv_load_consumption);
        tv_load_consumption_self_use_percent = root.findViewById(R.id.tv_load_consumption_self_use_percent);
        tv_load_consumption_self_use_value = root.findViewById(R.id.tv_load_consumption_self_use_value);
        tv_load_consumption_from_grid_percent = root.findViewById(R.id.tv_load_consumption_from_grid_percent);
        tv_load_consumption_from_grid_value = root.findViewById(R.id.tv_load_consumption_from_grid_value);
        pb_load_consumption = root.findViewById(R.id.pb_load_consumption);

        // The first tab is added as selected before the listener is attached, so this initial
        // selection does not start a fetch before refresh has set bean.
        tl_tab.addTab(tl_tab.newTab().setText(getString(R.string.m491功率) + "|" + getString(R.string.m201电量)).setTag(Tab.POWER_ENERGY), true);
        tl_tab.addTab(tl_tab.newTab().setText("SOC").setTag(Tab.SOC));
        tl_tab.addTab(tl_tab.newTab().setText(getString(R.string.m充放电)).setTag(Tab.CHARGE_DISCHARGE));
        tl_tab.addOnTabSelectedListener(this);

        // Changing the date or time type refetches for the current tab. The full-chart button
        // opens ChartDataActivity with the titles, units and chart now on screen.
        timeSelect2Fragment = TimeSelect2Fragment.newInstance(new TimeSelect2Fragment.OnSelectListener() {
            @Override
            public void onSelect() {
                refreshChartData();
            }
        }, new TimeSelect2Fragment.OnChartFullListener() {
            @Override
            public void onChartFullClick() {
                ChartDataActivity.start(getContext(), xTitles, units, nowChart);
            }
        });
        this.getChildFragmentManager().beginTransaction().replace(R.id.fragment_time_select_2, timeSelect2Fragment).commitAllowingStateLoss();
    }

    /**
     * Called by the host with a device: it stores the device, reveals the view, shows the loading
     * dialog and fetches data for the selected tab.
     */
    @Override
    public void refresh(ShineDeviceBean bean) {
        this.bean = bean;
        root.setVisibility(View.VISIBLE);
        Mydialog.Show(requireContext());
        refreshChartData();
    }

    public void refreshChartData() {
        // Reads the selected tab's tag rather than its position; the cast unboxes the stored
        // Integer.
        int currentTab = (int) tl_tab.getTabAt(tl_tab.getSelectedTabPosition()).getTag();
        if (currentTab == Tab.POWER_ENERGY) {
            Mydialog.Show(requireContext());
            // The power request uses the date and time type currently chosen in the time selector.
            storageSyncViewModel.getPowerProductionChartData(bean.getPlantId(), bean.getAmmerSn(), timeSelect2Fragment.getSelectDate(), timeSelect2Fragment.getChartTimeType());
        } else {
            Mydialog.Show(requireContext());
            // Battery data always uses the current date, which is why the time selector is hidden
            // on these tabs. isInSocTab chooses between SOC and charge/discharge data.
            storageSyncViewModel.getBatteryChartData(bean.getPlantId(), bean.getAmmerSn(), new Date(), isInSocTab());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if ((int) tab.getTag() == Tab.POWER_ENERGY) {
            timeSelect2Fragment.setVisibility(View.VISIBLE);
        } else {
            timeSelect2Fragment.setVisibility(View.GONE);
        }
        // Every tab selection refetches. Reselecting the current tab does nothing, because
        // onTabReselected is empty.
        refreshChartData();
    }

    private boolean isInSocTab() {
        return (int) tl_tab.getTabAt(tl_tab.getSelectedTabPosition()).getTag() == Tab.SOC;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
