/*
 * Shows the device's chart in a white card, with a child time selector that picks the granularity
 * and the date. Each selection stores that choice in the activity-scoped Aura5000InfoViewModel and
 * requests a new chart for the ViewModel's device SN. The result comes back through the chart
 * LiveData, whose observer dismisses the loading dialog. On success it refreshes or swaps the
 * child chart: a line chart for HOUR and a bar chart for every other type. For YEAR it also writes
 * the covered range into the selector.
 */
package com.welbedex.shinephone.server.balcony.aura5000.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000InfoViewModel;
import com.welbedex.shinephone.server.balcony.plug.fragment.TimeSelect3Fragment;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000ChartFragment extends Fragment implements IFragmentRefreshListener {


    private Aura5000InfoViewModel aura5000InfoViewModel;
    private LinearLayout ll_root;
    private View view_point;
    private TimeSelect3Fragment timeSelect3Fragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aura5000_chart, container, false);
        initData();
        initView(view);
        return view;
    }


    private void initView(View view) {
        ll_root = view.findViewById(R.id.ll_root);
        view_point = view.findViewById(R.id.view_point);
        ll_root.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12f));
        view_point.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 20f));

        // Each selection shows the loading dialog, stores the chosen type and date in the shared
        // ViewModel, then requests the chart; the chart observer dismisses the dialog.
        timeSelect3Fragment = TimeSelect3Fragment.newInstance(new TimeSelect3Fragment.OnSelectListener() {
            @Override
            public void onSelect() {
                Mydialog.Show(requireActivity());
                aura5000InfoViewModel.setSelectDateType(getDateType());
                aura5000InfoViewModel.setSelectDate(timeSelect3Fragment.getSelectDate());
                refresh();
            }
        });
        // The selector is added from code into fragment_time_select_3 and kept in a field, because
        // getDateType, refresh and refreshChartUI read its type and date.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_time_select_3, timeSelect3Fragment).commitAllowingStateLoss();
    }

    @DateType
    private int getDateType() {
        // Maps the selector's ChartTimeType to the DateType ints passed to the ViewModel, e.g.
        // MONTH becomes 2; any other type throws.
        switch (timeSelect3Fragment.getChartTimeType()) {
            case HOUR:
                return DateType.HOUR;
            case DAY:
                return DateType.DAY;
            case MONTH:
                return DateType.MONTH;
            case YEAR:
                return DateType.YEAR;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Int constants 0 to 3 that the ViewModel receives as the date type.
     */
    @IntDef({DateType.HOUR, DateType.DAY, DateType.MONTH, DateType.YEAR})
    public @interface DateType {
        int HOUR = 0;
        int DAY = 1;
        int MONTH = 2;
        int YEAR = 3;
    }

    private void initData() {
        aura5000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Aura5000InfoViewModel.class);
        aura5000InfoViewModel.getChartsLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> result) {
                // Dismissed on every result, errors included, so the loading dialog from onSelect
                // does not stay up; a non-null second leaves the current chart unchanged.
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshChartUI(result.first);
                }
            }
        });
    }

    private void refreshChartUI(ChartListDataModelV4 chartListDataModel) {
        // 每次切换加载条柱图 或者 折线图，子碎片
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        // HOUR uses a line chart and every other type a bar chart; an existing child of the right
        // kind is refreshed in place, otherwise a new one holding the data replaces it.
        if (timeSelect3Fragment.getChartTimeType() == ChartTimeType.HOUR) {
            if (fragment instanceof LineChartFragmentV4) {
                ((LineChartFragmentV4) fragment).refresh(chartListDataModel);
            } else {
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, LineChartFragmentV4.newInstance(chartListDataModel)).commitAllowingStateLoss();
            }
        } else {
            if (fragment instanceof BarChartFragmentV4) {
                ((BarChartFragmentV4) fragment).refresh(chartListDataModel);
            } else {
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, BarChartFragmentV4.newInstance(chartListDataModel)).commitAllowingStateLoss();
            }
            // 如果是年，设置时间范围
            if (timeSelect3Fragment.getChartTimeType() == ChartTimeType.YEAR) {
                String[] timeList = chartListDataModel.getTimeList();
                timeSelect3Fragment.setDateText(String.format("%s-%s", timeList[0], timeList[timeList.length - 1]));
            }
        }
    }

    @Override
    public void refresh() {
        // Uses the selector's current type and date with the ViewModel's device SN; the result
        // returns through the chart observer set in initData. initView must have run first, since
        // timeSelect3Fragment is created there.
        @DateType int dateType = getDateType();
        aura5000InfoViewModel.getChart(aura5000InfoViewModel.getDeviceSn(), dateType, timeSelect3Fragment.getSelectDate());
    }
}
