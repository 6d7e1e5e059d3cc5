/*
 * Full-screen chart page for one device. It embeds a WitTl3AChartFragment and lists the chart's
 * points as key/value rows in a RecyclerView. initData reads "deviceId" and "witType" from the
 * intent and adds the fragment to fl_chart. The two public update methods rebuild the row list
 * from a WitTl3AChartBean, either from line points or from bar points. Each rebuild puts a header
 * row first.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.adapter.DataAdapter;
import com.welbedex.shinephone.server.bean.wit.ChartValueBean;
import com.welbedex.shinephone.server.bean.wit.WitTl3AChartBean;
import com.welbedex.shinephone.server.fragment.wit.WitTl3AChartFragment;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class WitTl3AChartAllDataActivity extends NewBaseActivity<WitTl3AChartAllDataPresenter> implements WitTl3AChartAllDataView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private FragmentTransaction transaction;
    private Fragment witTl3aFragment;
    private String deviceId;
    private String witType;

    private DataAdapter adapter;

    @Override
    protected WitTl3AChartAllDataPresenter createPresenter() {
        return new WitTl3AChartAllDataPresenter(this, this);
    }


    @Override
    protected void initViews() {
        tvTitle.setText(R.string.设备详情);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The adapter starts with an empty list; each update swaps in a new list through
        // replaceData.
        adapter = new DataAdapter(R.layout.item_chart_data, new ArrayList<ChartValueBean>());
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wittl3a_chart_alldata;
    }


    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        witType = getIntent().getStringExtra("witType");
        // The second argument is true here, while the detail screen builds the same fragment with
        // false.
        witTl3aFragment = new WitTl3AChartFragment(deviceId,true,witType);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_chart, witTl3aFragment);
        transaction.commit();
    }

    /**
     * Pairs each x label with the Y value at the same index, so the line data must hold at least
     * as many points as xDatas. For example, labels ["00:00","01:00"] with Y values 1.5 and 2.0
     * give rows ("00:00","1.5") and ("01:00","2.0"). The header then makes three rows in all.
     */
    public void updateLineChartData(WitTl3AChartBean witTl3AChartBean) {
        List<String> xDatas = witTl3AChartBean.getxDatas();
        List<Entry> dataList = witTl3AChartBean.getLineChartData();

        List<ChartValueBean> values = new ArrayList<>();
        for (int i = 0; i < xDatas.size(); i++) {
            ChartValueBean bean = new ChartValueBean();
            bean.setKey(xDatas.get(i));
            // Concatenating the float with "" gives its Java text form, so 2 appears as "2.0".
            bean.setValue(dataList.get(i).getY()+"");
            values.add(bean);
        }

        // The header is inserted at index 0 after the loop, so it sits above every data row.
        ChartValueBean bean = new ChartValueBean();
        bean.setKey(getString(R.string.m4));
        bean.setValue(getString(R.string.m5));
        values.add(0,bean);
        adapter.replaceData(values);
    }

    /**
     * Same row building as the line version, but it reads Y values from the bar entries; the list
     * again needs one entry per x label.
     */
    public void updateBarChartData(WitTl3AChartBean witTl3AChartBean) {
        List<String> xDatas = witTl3AChartBean.getxDatas();
        List<BarEntry> dataList = witTl3AChartBean.getBarChartData();

        List<ChartValueBean> values = new ArrayList<>();
        for (int i = 0; i < xDatas.size(); i++) {
            ChartValueBean bean = new ChartValueBean();
            bean.setKey(xDatas.get(i));
            bean.setValue(dataList.get(i).getY()+"");
            values.add(bean);
        }

        ChartValueBean bean = new ChartValueBean();
        bean.setKey(getString(R.string.m4));
        bean.setValue(getString(R.string.m5));
        values.add(0,bean);
        adapter.replaceData(values);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Errors passed to this screen are ignored.
     */
    @Override
    public void showError(String error) {

    }

}
