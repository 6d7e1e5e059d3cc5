package com.welbedex.shinephone.server.activity.welink.panel.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;

import java.util.Calendar;

/**
 * The panel view's production tab: panel energy per day of a month, month of a year or year, as
 * bars, with the modules' energy on their grid; the module grid's day/month/year tabs choose the
 * range.
 */
public class PanelProductionFragment extends PanelPowerFragment {
    private int dateType;

    public static PanelProductionFragment newInstance(String plantId) {
        PanelProductionFragment fragment = new PanelProductionFragment();
        fragment.plantId = plantId;
        return fragment;
    }

    @Override
    protected int getValueType() {
        return 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        panelViewModel.getDateTypeLiveData().observe(getViewLifecycleOwner(), type -> {
            dateType = type;
            refresh();
        });
    }

    @Override
    protected int getDateField() {
        return dateType == 0 ? Calendar.MONTH : Calendar.YEAR;
    }

    @Override
    protected String getDatePattern() {
        return dateType == 0 ? "yyyy-MM" : "yyyy";
    }

    @Override
    protected void load() {
        panelViewModel.getPanelProduction(getSnList(), dateType, getDateStr());
    }

    @Override
    protected Fragment createChart(ChartListDataModelV4 model) {
        return BarChartFragmentV4.newInstance(model);
    }
}
