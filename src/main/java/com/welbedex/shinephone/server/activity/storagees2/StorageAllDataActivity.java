/*
 * Shows a device's full chart data: a chart fragment chosen by storage type fills the upper frame,
 * and a list below can show the chart points as label/value rows. initData reads device_id,
 * plant_id and storage_type from the launching intent. Types 6 to 9 get the Spf6000 chart fragment
 * with extra storage type and dtc arguments. Any other value, including the default 0 when the
 * extra is absent, gets the ES2 chart fragment. updateLineChartData turns the first series of a
 * chart bean into rows, with a header row placed first.
 */
package com.welbedex.shinephone.server.activity.storagees2;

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
import com.welbedex.shinephone.server.activity.spf6000.Spf6000ChartFragment;
import com.welbedex.shinephone.server.activity.storagees2.presenter.StorageAllDataPresenter;
import com.welbedex.shinephone.server.activity.storagees2.view.SacolarChartDataView;
import com.welbedex.shinephone.server.adapter.DataAdapter;
import com.welbedex.shinephone.server.bean.wit.ChartValueBean;
import com.welbedex.shinephone.server.fragment.storagees2.StorageES2ChartFragment;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class StorageAllDataActivity extends NewBaseActivity<StorageAllDataPresenter> implements SacolarChartDataView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * The transaction and fragment are kept as fields but are only used inside initData.
     */
    private FragmentTransaction transaction;
    private Fragment dataFragment;
    private String deviceId;
    private String plantId;
    private int storageType;
    private DataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wittl3a_chart_alldata;
    }

    @Override
    protected StorageAllDataPresenter createPresenter() {
        return new StorageAllDataPresenter(this, this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.设备详情);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The adapter starts empty; rows appear only once updateLineChartData replaces its data.
        adapter = new DataAdapter(R.layout.item_chart_data, new ArrayList<ChartValueBean>());
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
    }


    /**
     * Only the back arrow is bound here, and a click on it closes the screen.
     */
    @OnClick(R.id.ivLeft)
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
        //type= 6,7,8,9   走spf6000 的折线图
        storageType = getIntent().getIntExtra("storage_type", 0);
        // Storage types 6, 7, 8 and 9 take the Spf6000 chart; for example, type 7 lands here while
        // type 5 goes to the ES2 chart.
        if (storageType == 6 || storageType == 7 || storageType == 8 || storageType == 9) {
            deviceId = getIntent().getStringExtra("device_id");
            plantId = getIntent().getStringExtra("plant_id");
            dataFragment = new Spf6000ChartFragment();
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            // device_devicetype is fixed to sph in both branches, whatever the storage type.
            bundle.putString("device_devicetype", "sph");
            bundle.putString("plant_id", plantId);
            bundle.putInt("storage_type", storageType);
            bundle.putBoolean("isAllData", true);
            bundle.putString("dtc", getIntent().getStringExtra("dtc"));
            dataFragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            // commit() is asynchronous, so the fragment may not yet be attached to fl_chart when
            // initData returns.
            transaction.add(R.id.fl_chart, dataFragment);
            transaction.commit();
        } else {
            deviceId = getIntent().getStringExtra("device_id");
            plantId = getIntent().getStringExtra("plant_id");
            dataFragment = new StorageES2ChartFragment();
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            // This branch passes neither storage_type nor dtc; the ES2 fragment receives only the
            // ids, device type and isAllData flag.
            bundle.putString("device_devicetype", "sph");
            bundle.putString("plant_id", plantId);
            bundle.putBoolean("isAllData", true);
            dataFragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_chart, dataFragment);
            transaction.commit();
        }

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Builds rows by pairing each x label with the value at the same index of the first series
     * only; any other series are ignored. When there are no series, the list is left unchanged.
     */
    public void updateLineChartData(ChartBean chartBean) {
        List<String> lables = chartBean.getxDatas().getxLabel();
        List<ChartBean.YaxisData> datas = chartBean.getDatas();
        if (datas.size() > 0) {
            List<?> values0 = datas.get(0).getDatas();
            //动态表格
            List<ChartValueBean> dataList = new ArrayList<>();

            for (int i = 0; i < lables.size(); i++) {
                ChartValueBean bean = new ChartValueBean();
                bean.setKey(lables.get(i));
                // Values become text by string concatenation, so a null value shows as the word
                // null.
                bean.setValue(values0.get(i) + "");
                dataList.add(bean);
            }

            ChartValueBean bean = new ChartValueBean();
            bean.setKey(getString(R.string.m4));
            bean.setValue(getString(R.string.m5));

            // The header row is inserted at index 0 after the loop, so 3 labels end as 4 rows with
            // the header first.
            dataList.add(0, bean);

            adapter.replaceData(dataList);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }
}
