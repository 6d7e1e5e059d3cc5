/*
 * Shows a power-production chart for a PV sync device together with two summary bars: one splits
 * system output into self use and to-grid, the other splits load consumption into self use and
 * from-grid. onCreateView first attaches an observer to a fragment-scoped PvSyncViewModel, then
 * binds the views and installs a time-selector child fragment. refresh stores the device and
 * requests data, and the selector requests again on each new selection; both paths go through
 * refreshChartData. When the ViewModel answers, the observer dismisses the progress dialog and, on
 * success, updates or swaps the child chart fragment and fills the summary views.
 */
package com.welbedex.shinephone.server.fragment.home.sync.pv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncPowerProductionChart;
import com.welbedex.shinephone.server.fragment.home.sync.pv.viewmodel.PvSyncViewModel;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

public class PvSyncChartFragment extends BaseFragmentV2 implements IRefreshListener {
    private View root;
    private TabLayout tl_tab;
    private TimeSelect2Fragment timeSelect2Fragment;
    /**
     * Set by refresh. refreshChartData reads its plant id and getAmmerSn value, so refresh must
     * run before the time selector can trigger a request.
     */
    ShineDeviceBean bean;
    /**
     * Chart of the child chart fragment last chosen by refreshChartUI; handed to ChartDataActivity
     * for the full-screen view.
     */
    public Chart nowChart;
    private PvSyncViewModel pvSyncViewModel;

    private ConstraintLayout cl_progressbar;
    private TextView tv_system_output;
    private TextView tv_system_output_self_use_percent;
    private TextView tv_system_output_self_use_value;
    private TextView tv_system_output_to_grid_percent;
    private TextView tv_system_output_to_grid_value;
    private ProgressBar pb_system_output;
    private TextView tv_load_consumption;
    private TextView tv_load_consumption_self_use_percent;
    private TextView tv_load_consumption_self_use_value;
    private TextView tv_load_consumption_from_grid_percent;
    private TextView tv_load_consumption_from_grid_value;
    private ProgressBar pb_load_consumption;


    /**
     * Parallel lists with one entry per Y series in chart order: the series type name and its
     * unit. Both are rebuilt on each chart refresh and passed to ChartDataActivity.
     */
    public List<String> xTitles = new ArrayList<>();
    public List<String> units = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_pv_sync_chart, container, false);

        initData();
        initView(root);

        return root;
    }

    private void initData() {
        // Passing this fragment as owner with NewInstanceFactory gives it its own PvSyncViewModel,
        // separate from the one the energy overview fragment creates the same way.
        pvSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PvSyncViewModel.class);
        pvSyncViewModel.getPowerProductionChartLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<PvSyncPowerProductionChart, String>>() {
            @Override
            public void onChanged(Pair<PvSyncPowerProductionChart, String> pvSyncPowerProductionChartStringPair) {
                // The dialog is dismissed on failures as well. A non-null second marks an error,
                // and in that case the previous chart and figures stay on screen.
                Mydialog.Dismiss();
                if (pvSyncPowerProductionChartStringPair.second == null) {
                    refreshPowerProductionUI(pvSyncPowerProductionChartStringPair.first);
                }
            }
        });
    }

    /**
     * HOUR data is drawn as a line chart and every other time type as a bar chart. If the chart
     * container already holds a fragment of the wanted kind it is refreshed in place; otherwise a
     * new one replaces whatever is there, so moving to or from HOUR swaps the fragment type.
     */
    private void refreshChartUI(boolean isLineChart, ChartListDataModelV4 chartListDataModel) {

        Fragment chartFragment = getChildFragmentManager().findFragmentById(R.id.fragment_chart);

        if (isLineChart) {
            if (chartFragment instanceof LineChartFragmentV4) {
                LineChartFragmentV4 lineChartFragmentV4 = (LineChartFragmentV4) chartFragment;
                lineChartFragmentV4.refresh(chartListDataModel);
                nowChart = lineChartFragmentV4.getChart();
            } else {
                LineChartFragmentV4 lineChartFragment = LineChartFragmentV4.newInstance(chartListDataModel);
                nowChart = lineChartFragment.getChart();
                // commitAllowingStateLoss lets the swap proceed even after the fragment state has
                // been saved, at the cost of losing the transaction if that state is later
                // restored.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, lineChartFragment).commitAllowingStateLoss();
            }
        } else {
            if (chartFragment instanceof BarChartFragmentV4) {
                BarChartFragmentV4 barChartFragmentV4 = (BarChartFragmentV4) chartFragment;
                nowChart = barChartFragmentV4.getChart();
                barChartFragmentV4.refresh(chartListDataModel);
            } else {
                BarChartFragmentV4 barChartFragment = BarChartFragmentV4.newInstance(chartListDataModel);
                nowChart = barChartFragment.getChart();
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, barChartFragment).commitAllowingStateLoss();
            }
        }

        // The lists are cleared before refilling so they match only the current model; for
        // example, two series yield two index-aligned entries in each list.
        final ChartListDataModelV4.ChartYDataList[] chartData = chartListDataModel.getChartData();
        xTitles.clear();
        units.clear();

        for (ChartListDataModelV4.ChartYDataList list : chartData) {
            String unit = list.getUnit();
            String typeName = list.getTypeName();
            xTitles.add(typeName);
            units.add(unit);
        }
    }

    private void refreshPowerProductionUI(PvSyncPowerProductionChart powerProductionChart) {

        ChartListDataModelV4 chartListDataModel = powerProductionChart == null ? null : powerProductionChart.getChartListDataModel();
        // The time type decides line versus bar, and the model itself is passed on unchanged.
        refreshChartUI((powerProductionChart == null ? ChartTimeType.HOUR : powerProductionChart.getChartTimeType()) == ChartTimeType.HOUR, chartListDataModel);


        // The summary block is made visible only when a chart object arrives.
        if (powerProductionChart != null) {
            cl_progressbar.setVisibility(View.VISIBLE);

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

            // A zero system output empties the bar. Otherwise the primary progress is set to the
            // bar's max and the secondary progress to the self-use percent, which the int cast
            // truncates, for example 62.8 becomes 62.
            if (powerProductionChart.isSystemOutputZero()) {
                pb_system_output.setProgress(0);
                pb_system_output.setSecondaryProgress(0);
            } else {
                pb_system_output.setProgress(pb_system_output.getMax());
                pb_system_output.setSecondaryProgress((int) powerProductionChart.getSystemOutputSelfUsePercent());
            }

            // Load consumption uses the same scheme, with the secondary progress set to the load
            // self-use percent.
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

        // A single tab, selected when added, whose label joins two strings with "|".
        tl_tab.addTab(tl_tab.newTab().setText(getString(R.string.m491功率) + "|" + getString(R.string.m201电量)), true);
        // The select listener reloads data for the newly chosen date and time type. The
        // full-screen listener opens ChartDataActivity with the lists and chart that the last
        // refreshChartUI left.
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
        // The selector must be in place before refreshChartData runs, since that method reads its
        // date and time type.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_time_select_2, timeSelect2Fragment).commitAllowingStateLoss();
    }

    @Override
    public void refresh(ShineDeviceBean bean) {
        this.bean = bean;
        Mydialog.Show(requireContext());
        refreshChartData();

    }

    public void refreshChartData() {
        Mydialog.Show(requireContext());
        // The observer set up in initData dismisses the dialog shown here once the ViewModel
        // answers.
        pvSyncViewModel.getPowerProductionChartData(bean.getPlantId(), bean.getAmmerSn(), timeSelect2Fragment.getSelectDate(), timeSelect2Fragment.getChartTimeType());
    }
}
