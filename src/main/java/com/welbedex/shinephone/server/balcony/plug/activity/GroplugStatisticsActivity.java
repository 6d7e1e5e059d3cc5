/*
 * Shows the statistics chart for one plug, with a time-selection fragment choosing the date and
 * the period. Every load, whether the first one, a swipe or a new selection, calls getChartData
 * with the selector's current date and period; the chart observer then stops both progress
 * indicators and redraws. Hourly data is drawn as a line chart and every other period as a bar
 * chart, reusing the fragment already in the container when it is of the right kind.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.plug.fragment.TimeSelect3Fragment;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugViewModel;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 智能插座-统计
 *
 */
public class GroplugStatisticsActivity extends BaseBalconyActivity {
    /**
     * Intent extra holding the plug serial; start writes it and initData reads it back.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private SwipeRefreshLayout srl_refresh;
    private LinearLayout ll_content;

    public static void start(Context context, String groplugSn) {
        Intent intent = new Intent(context, GroplugStatisticsActivity.class);
        intent.putExtra(KEY_DEVICE_SN, groplugSn);
        context.startActivity(intent);
    }

    private String deviceSn;
    /**
     * Source of the date and period for each request, and of the chart kind chosen in
     * refreshChartUI.
     */
    private TimeSelect3Fragment timeSelect3Fragment;
    private GroplugViewModel groplugViewModel;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        deviceSn = intent.getStringExtra(KEY_DEVICE_SN);

        groplugViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugViewModel.class);
        groplugViewModel.getChartsLiveData().observe(this, new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> result) {
                // Both the loading dialog and the swipe spinner are stopped, whichever started the
                // load; on an error the previous chart stays.
                Mydialog.Dismiss();
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
                String errMsg = result.second;
                if (errMsg == null) {
                    refreshChartUI(result.first);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        srl_refresh = findViewById(R.id.srl_refresh);
        ll_content = findViewById(R.id.ll_content);

        setTitleText(getString(R.string.m437统计));

        srl_refresh.setColorSchemeResources(R.color.headerView);
        // A swipe reloads without the loading dialog, since the spinner already shows progress.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshChartData();
            }
        });

        ll_content.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));

        timeSelect3Fragment = TimeSelect3Fragment.newInstance(new TimeSelect3Fragment.OnSelectListener() {
            @Override
            public void onSelect() {
                // A new date or period shows the loading dialog before reloading.
                Mydialog.Show(GroplugStatisticsActivity.this);
                refreshChartData();
            }
        });
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the risk of losing the transaction on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_time_select_3, timeSelect3Fragment).commitAllowingStateLoss();

        Mydialog.Show(this);
        refreshChartData();
    }

    private void refreshChartData() {
        // The date and period are read from the selector at call time, so each load uses the
        // latest selection.
        groplugViewModel.getChartData(deviceSn, timeSelect3Fragment.getSelectDate(), timeSelect3Fragment.getChartTimeType());
    }

    private void refreshChartUI(ChartListDataModelV4 chartListDataModel) {
        // Null on the first result, so the first draw always replaces the container with a new
        // chart fragment.
        Fragment fragmentChart = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
        // HOUR gets a line chart, any other period a bar chart; a fragment of the wrong kind is
        // replaced rather than refreshed.
        if (timeSelect3Fragment.getChartTimeType() == ChartTimeType.HOUR) {
            if (fragmentChart instanceof LineChartFragmentV4) {
                ((LineChartFragmentV4) fragmentChart).refresh(chartListDataModel);
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chart, LineChartFragmentV4.newInstance(chartListDataModel)).commitAllowingStateLoss();
            }
        } else {
            if (fragmentChart instanceof BarChartFragmentV4) {
                ((BarChartFragmentV4) fragmentChart).refresh(chartListDataModel);
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chart, BarChartFragmentV4.newInstance(chartListDataModel)).commitAllowingStateLoss();
            }

            // For a yearly view the date text becomes the first and last time labels joined by a
            // dash, e.g. labels A, B, C give "A-C".
            if (timeSelect3Fragment.getChartTimeType() == ChartTimeType.YEAR) {
                String[] timeList = chartListDataModel.getTimeList();
                timeSelect3Fragment.setDateText(String.format("%s-%s",timeList[0],timeList[timeList.length-1]));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groplug_statistics;
    }
}
