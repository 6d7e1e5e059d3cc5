/*
 * Shows a day's panel power as a line chart with the module grid below it for one time of that
 * chart. Each chart point carries the module list for its time as extra data. Touching a point, or
 * the arrival of a new chart, hands that list to the child module fragment; a new chart sends its
 * last point. Changes of date or of the datalogger/inverter filter go through refresh, which
 * reloads through the ViewModel. PanelProductionFragment reuses this flow by overriding the value
 * type, date step, pattern, load and chart.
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
import com.welbedex.shinephone.server.activity.welink.panel.PanelViewFilterPopup;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelModuleModel;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelViewFilterModel;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelViewModel;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The panel view's power tab: the plant's (or the chosen devices') panel power over a day, and
 * the modules on their layout grid with the power at the time touched on the chart (the last
 * time at first).
 */
public class PanelPowerFragment extends Fragment {
    protected String plantId;
    protected PanelViewModel panelViewModel;
    protected final Calendar date = Calendar.getInstance();
    /**
     * Stays null until the filter popup returns a choice; null means the whole plant.
     */
    private PanelViewFilterModel.SelectSn selectSn;
    /**
     * Created once per view and kept so that showModules can push each time's modules into it.
     */
    private PanelModuleFragment moduleFragment;
    private TextView tvDate;

    public static PanelPowerFragment newInstance(String plantId) {
        PanelPowerFragment fragment = new PanelPowerFragment();
        fragment.plantId = plantId;
        return fragment;
    }

    /** 0: power; 1: energy. */
    protected int getValueType() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_panel_chart, container, false);
        panelViewModel = new ViewModelProvider(this).get(PanelViewModel.class);
        panelViewModel.setPlantId(plantId);
        tvDate = root.findViewById(R.id.tv_date);
        root.findViewById(R.id.iv_pre).setOnClickListener(v -> moveDate(-1));
        root.findViewById(R.id.iv_next).setOnClickListener(v -> moveDate(1));
        root.findViewById(R.id.ll_filter).setOnClickListener(v -> {
            if (panelViewModel.getFilterModels() != null) {
                PanelViewFilterPopup.show(requireContext(), root.getHeight(), v, panelViewModel.getFilterModels(), selectSn, select -> {
                    selectSn = select;
                    refresh();
                }, null);
            }
        });
        moduleFragment = PanelModuleFragment.newInstance(getValueType() == 1, getValueType());
        getChildFragmentManager().beginTransaction().replace(R.id.fl_module, moduleFragment).commit();
        panelViewModel.getPanelViewLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result.second != null) {
                if (!TextUtils.isEmpty(result.second)) T.toast(result.second);
                return;
            }
            showChart(result.first);
        });
        panelViewModel.getFilter();
        refresh();
        return root;
    }

    private void moveDate(int step) {
        Calendar next = (Calendar) date.clone();
        next.add(getDateField(), step);
        // The move is refused if it would land after now, so on today's date the next arrow does
        // nothing.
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
        return new SimpleDateFormat(getDatePattern(), Locale.US).format(date.getTime());
    }

    /** The chosen inverters, or all devices of the chosen datalogger; empty for the whole plant. */
    protected String getSnList() {
        // No selection gives "" (whole plant). Picked inverters A and B give "A,B", and with none
        // picked every device of the chosen datalogger is sent instead.
        if (selectSn == null) return "";
        List<String> sns = selectSn.getSelectInverterSns().isEmpty() ? selectSn.getAllDeviceSns() : selectSn.getSelectInverterSns();
        return TextUtils.join(",", sns);
    }

    public void refresh() {
        // refresh is public and also called from the production page's observer, so it is skipped
        // until onCreateView has set tvDate.
        if (tvDate == null) return;
        tvDate.setText(getDateStr());
        load();
    }

    protected void load() {
        panelViewModel.getPanelPower(getSnList(), getDateStr());
    }

    protected Fragment createChart(ChartListDataModelV4 model) {
        LineChartFragmentV4 chart = LineChartFragmentV4.newInstance(model);
        // Touching a point sends its time and extra data to showModules.
        chart.setOnChartValueSelectListener(this::showModules);
        return chart;
    }

    @SuppressWarnings("unchecked")
    private void showModules(String time, Object extraData) {
        // Extra data that is not a list, such as null, leaves the module grid unchanged.
        if (extraData instanceof List) {
            moduleFragment.refresh(time, (List<PanelModuleModel>) extraData);
        }
    }

    private void showChart(ChartListDataModelV4 model) {
        getChildFragmentManager().beginTransaction().replace(R.id.fl_chart, createChart(model)).commitAllowingStateLoss();
        String[] times = model.getTimeList();
        Object[] extraData = model.getExtraData();
        // Only the last time is shown at first; an empty time list or a module fragment without a
        // view skips it. The extra data array is indexed with the times' last index, so the two
        // arrays are read as aligned.
        if (times.length > 0 && moduleFragment.getView() != null) {
            showModules(times[times.length - 1], extraData[times.length - 1]);
        }
    }
}
