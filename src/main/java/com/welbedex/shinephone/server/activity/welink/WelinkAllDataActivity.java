/*
 * Shows a device's detail chart and a list of chart values. initData reads the device and plant
 * ids from the intent. It passes them to a WelinkDetailChartFragment added into fl_chart, together
 * with device type "sph" and an all-data flag. updateLineChartData turns the first series of a
 * ChartBean into key/value rows, puts a header row on top and replaces the adapter's data.
 */
package com.welbedex.shinephone.server.activity.welink;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kAllDataView;
import com.welbedex.shinephone.server.activity.welink.fragment.WelinkDetailChartFragment;
import com.welbedex.shinephone.server.activity.welink.presenter.WelinkAllDataPresenter;
import com.welbedex.shinephone.server.adapter.DataAdapter;
import com.welbedex.shinephone.server.bean.wit.ChartValueBean;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class WelinkAllDataActivity extends NewBaseActivity<WelinkAllDataPresenter> implements Sph10kAllDataView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private Fragment sphDataFragment;
    private FragmentTransaction transaction;
    private String deviceId;
    private String plantId;
    private DataAdapter adapter;


    @Override
    protected WelinkAllDataPresenter createPresenter() {
        return new WelinkAllDataPresenter(this, this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.设备详情);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The adapter starts empty; updateLineChartData later swaps in the rows.
        adapter = new DataAdapter(R.layout.item_chart_data, new ArrayList<>());
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Either id is null if its extra is absent, and it is passed to the fragment unchanged.
        deviceId = getIntent().getStringExtra("device_id");
        plantId = getIntent().getStringExtra("plant_id");
        sphDataFragment = new WelinkDetailChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("device_devicetype", "sph");
        bundle.putString("plant_id", plantId);
        bundle.putBoolean("isAllData", true);
        sphDataFragment.setArguments(bundle);
        //开启事务
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_chart, sphDataFragment);
        transaction.commit();
    }

    public void updateLineChartData(ChartBean chartBean) {
        List<String> xdata = chartBean.getxDatas().getxLabel();
        List<ChartBean.YaxisData> yaxisData = chartBean.getDatas();
        // With no series the method returns without touching the list, so any earlier rows stay.
        if (yaxisData.size() > 0) {
            List<Float> yValues = yaxisData.get(0).getDatas();
            List<ChartValueBean> chartValueBeanList = new ArrayList<>();
            // Rows follow the x labels, so yValues must be at least as long as xdata or get(i)
            // throws. For labels [a, b] and values [1.0, 2.5] the rows are a with "1.0" and b with
            // "2.5".
            for (int i = 0; i < xdata.size(); i++) {
                ChartValueBean dataBean = new ChartValueBean();
                dataBean.setKey(xdata.get(i));
                // String concatenation turns the Float into text, so 2.5f becomes "2.5" and a null
                // entry becomes "null".
                dataBean.setValue("" + yValues.get(i));
                chartValueBeanList.add(dataBean);
            }
            ChartValueBean dataBean1 = new ChartValueBean();
            dataBean1.setKey(getString(R.string.m4));
            dataBean1.setValue(getString(R.string.m5));
            // Inserting at index 0 puts the header pair above the data rows, so two labels give
            // three rows.
            chartValueBeanList.add(0, dataBean1);
            adapter.replaceData(chartValueBeanList);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wittl3a_chart_alldata;
    }

    /**
     * The permission and error callbacks do nothing on this screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String msg) {

    }
}
