/*
 * Shows an SPH chart full-screen with its values as a two-column table. initData places a
 * SphDeviceDetailChartFragment in fl_chart, passing it the device and plant ids from the Intent.
 * updateLineChartData turns the first data series of a ChartBean into header-plus-value rows for
 * the RecyclerView's adapter, replacing whatever the table showed before.
 */
package com.welbedex.shinephone.server.activity.sph10k;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.sph10k.fragment.SphDeviceDetailChartFragment;
import com.welbedex.shinephone.server.activity.sph10k.presenter.Sph10kAllDataPresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kAllDataView;
import com.welbedex.shinephone.server.adapter.DataAdapter;
import com.welbedex.shinephone.server.bean.wit.ChartValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The SPH chart on a whole screen ("device_id", "plant_id") with its values as a table below: the
 * chart fragment loads the data and hands each result here.
 */
public class Sph10kAllDataActivity extends NewBaseActivity<Sph10kAllDataPresenter> implements Sph10kAllDataView {
    /**
     * Created in initViews with an empty list, so updateLineChartData needs initViews to have run
     * first. Each call replaces the adapter's whole content.
     */
    private DataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wittl3a_chart_alldata;
    }

    @Override
    protected Sph10kAllDataPresenter createPresenter() {
        return new Sph10kAllDataPresenter(this, this);
    }

    @Override
    protected void initViews() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.设备详情);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        // Starts empty; the table stays blank until the first chart result arrives.
        adapter = new DataAdapter(R.layout.item_chart_data, new ArrayList<>());
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        SphDeviceDetailChartFragment fragment = new SphDeviceDetailChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", getIntent().getStringExtra("device_id"));
        // Passes a fixed type "sph" and isAllData true alongside the two ids from the Intent.
        bundle.putString("device_devicetype", "sph");
        bundle.putString("plant_id", getIntent().getStringExtra("plant_id"));
        bundle.putBoolean("isAllData", true);
        fragment.setArguments(bundle);
        // commit is asynchronous, so the fragment is attached after initData returns, not during
        // it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chart, fragment).commit();
    }

    /**
     * The first curve as a table: a header row, then each x label with its value.
     */
    public void updateLineChartData(ChartBean chartBean) {
        // With no series, the table keeps its previous rows and the x labels are not read.
        if (chartBean.getDatas().isEmpty()) return;
        List<String> labels = chartBean.getxDatas().getxLabel();
        // Only the first series becomes rows; any further series are ignored.
        List<?> values = chartBean.getDatas().get(0).getDatas();
        List<ChartValueBean> rows = new ArrayList<>();
        // The header row uses the two string resources as column titles, so the adapter always
        // receives at least one row when data exists.
        ChartValueBean header = new ChartValueBean();
        header.setKey(getString(R.string.m4));
        header.setValue(getString(R.string.m5));
        rows.add(header);
        // Stops at the shorter list. For example, 24 labels and 20 values give 20 rows plus the
        // header.
        for (int i = 0; i < labels.size() && i < values.size(); i++) {
            ChartValueBean row = new ChartValueBean();
            row.setKey(labels.get(i));
            // String.valueOf turns a null entry into "null" and a number into its default text,
            // for example 3.5 into "3.5".
            row.setValue(String.valueOf(values.get(i)));
            rows.add(row);
        }
        adapter.replaceData(rows);
    }

    @Override
    public void showError(String error) {
    }
}
