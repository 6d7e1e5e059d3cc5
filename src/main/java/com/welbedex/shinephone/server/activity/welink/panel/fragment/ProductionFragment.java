/*
 * Reuses the daily curve page's flow with a monthly step. The arrows move by month, the date
 * string is yyyy-MM, the filter is requested with data type 1, and the result is drawn as bars.
 */
package com.welbedex.shinephone.server.activity.welink.panel.fragment;

import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelDataFilterModel;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;

import java.util.Calendar;

/**
 * The panel data's production: the chosen inverter's energy at the chosen level, per day of a
 * month, as bars.
 */
public class ProductionFragment extends DailyPerformanceCurveFragment {

    public static ProductionFragment newInstance(String plantId, PanelDataFilterModel.SelectContent selectContent) {
        ProductionFragment fragment = new ProductionFragment();
        fragment.plantId = plantId;
        fragment.selectContent = selectContent;
        return fragment;
    }

    @Override
    protected int getDataType() {
        // Passed to getFilter in onCreateView; PanelDataFilterModel.create leaves out the panel
        // level for data type 1.
        return 1;
    }

    @Override
    protected int getDateField() {
        // Moving by month together with the yyyy-MM pattern makes each arrow press load the
        // neighbouring month.
        return Calendar.MONTH;
    }

    @Override
    protected String getDatePattern() {
        return "yyyy-MM";
    }

    @Override
    protected void load() {
        panelDataViewModel.getProduction(selectContent.getInverterSn(), 0, selectContent.getDataLevel(), getDateStr());
    }

    @Override
    protected Fragment createChart(ChartListDataModelV4 model) {
        return BarChartFragmentV4.newInstance(model);
    }
}
