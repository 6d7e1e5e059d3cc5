/*
 * Shows a line chart for one inverter at one data level on one day, with previous/next arrows and
 * a filter popup to change the inverter and level. newInstance sets the fields before the view
 * exists. onCreateView builds the ViewModel, observes its result, and starts the filter request
 * and the first load. Every change of date or selection goes through refresh, which updates the
 * date label and asks the ViewModel to load; each observed result replaces the chart child
 * fragment. ProductionFragment reuses this flow by overriding the data type, date step, pattern,
 * load and chart.
 */
package com.welbedex.shinephone.server.activity.welink.panel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.welink.panel.PanelDataFilterPopup;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelDataFilterModel;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelDataViewModel;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The panel data's daily performance curve: the chosen inverter's data at the chosen level
 * (inverter, string or panel) over a day.
 */
public class DailyPerformanceCurveFragment extends Fragment {
    protected String plantId;
    protected PanelDataFilterModel.SelectContent selectContent;
    protected PanelDataViewModel panelDataViewModel;
    /**
     * Starts at the current moment and is changed only by moveDate, which never moves it past the
     * present.
     */
    protected final Calendar date = Calendar.getInstance();
    private TextView tvDate;

    public static DailyPerformanceCurveFragment newInstance(String plantId, PanelDataFilterModel.SelectContent selectContent) {
        DailyPerformanceCurveFragment fragment = new DailyPerformanceCurveFragment();
        fragment.plantId = plantId;
        fragment.selectContent = selectContent;
        return fragment;
    }

    /** 0: the daily curve; 1: production. */
    protected int getDataType() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_panel_chart, container, false);
        // The module grid container is not used on this page, so it is hidden.
        root.findViewById(R.id.fl_module).setVisibility(View.GONE);
        panelDataViewModel = new ViewModelProvider(this).get(PanelDataViewModel.class);
        panelDataViewModel.setPlantId(plantId);
        tvDate = root.findViewById(R.id.tv_date);
        TextView tvFilter = root.findViewById(R.id.tv_filter);
        tvFilter.setText(selectContent.getInverterSn());
        root.findViewById(R.id.iv_pre).setOnClickListener(v -> moveDate(-1));
        root.findViewById(R.id.iv_next).setOnClickListener(v -> moveDate(1));
        root.findViewById(R.id.ll_filter).setOnClickListener(v -> {
            // The filter choices arrive asynchronously after getFilter, and taps before then do
            // nothing.
            if (panelDataViewModel.getFilterModel() != null) {
                // The popup receives a copy, so leaving it without confirming keeps the current
                // selection; only the callback replaces it and reloads.
                PanelDataFilterPopup.show(requireContext(), root.getHeight(), v, panelDataViewModel.getFilterModel(), selectContent.cloneMe(), select -> {
                    selectContent = select;
                    tvFilter.setText(select.getInverterSn());
                    refresh();
                }, null);
            }
        });
        panelDataViewModel.getPanelDataLiveData().observe(getViewLifecycleOwner(), result -> {
            // A non-null second means failure. An empty message fails silently, any other message
            // is toasted, and the previous chart stays.
            if (result.second != null) {
                if (!TextUtils.isEmpty(result.second)) T.toast(result.second);
                return;
            }
            // Allowing state loss keeps a reply that arrives after the state is saved from
            // throwing on commit.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_chart, createChart(result.first)).commitAllowingStateLoss();
        });
        // The data type is passed so the filter choices match this page; production asks with 1.
        panelDataViewModel.getFilter(getDataType());
        refresh();
        return root;
    }

    private void moveDate(int step) {
        Calendar next = (Calendar) date.clone();
        next.add(getDateField(), step);
        // The move is refused if it would land after now: on today's date the next arrow does
        // nothing, and on a monthly page the same holds in the current month.
        if (next.after(Calendar.getInstance())) return;
        date.setTime(next.getTime());
        refresh();
    }

    protected int getDateField() {
        return Calendar.DAY_OF_MONTH;
    }

    protected String getDatePattern() {
        return "yyyy-MM-dd";
    }

    protected String getDateStr() {
        // Locale.US keeps Western digits whatever the device locale, since this string is both
        // shown and sent as the request date.
        return new SimpleDateFormat(getDatePattern(), Locale.US).format(date.getTime());
    }

    protected void refresh() {
        tvDate.setText(getDateStr());
        load();
    }

    protected void load() {
        panelDataViewModel.getDailyPerformanceCurve(selectContent.getInverterSn(), selectContent.getDataLevel(), getDateStr());
    }

    protected Fragment createChart(ChartListDataModelV4 model) {
        return LineChartFragmentV4.newInstance(model);
    }
}
