/*
 * Shows one WIT device's details and a two-column grid of its latest readings, with the presenter
 * doing the loading. start passes deviceId and witType as extras, and the presenter's constructor
 * reads witType to choose the rows. initTitle copies deviceId into the presenter, which must
 * happen before initData's two requests because both send it as witSn. The presenter calls
 * showDeviceInfo and freshData when its responses arrive, and the grid adapter is built on the
 * presenter's own beans list.
 */
package com.welbedex.shinephone.server.activity.wit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.List;

public class WitAllParamsActivity extends NewBaseActivity<WitAllParamsPresenter> implements WitAllParamsView {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.tv_snValue)
    TextView tvSnValue;
    @BindView(R.id.tv_modelValue)
    TextView tvModelValue;
    @BindView(R.id.tv_communication_versionValue)
    TextView tvCommunicationValue;
    @BindView(R.id.tv_communication_version)
    TextView tvComm;
    @BindView(R.id.tv_versionValue)
    TextView tvVersionValue;

    @BindView(R.id.tv_portValue)
    TextView tvPortValue;
    @BindView(R.id.tv_modeValue)
    TextView tvModeValue;

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    private WitParamAdapter mAdapter;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_Power)
    TextView tvPower;
    @BindView(R.id.tv_powerValue)
    TextView tvPowerValue;

    /**
     * A witType of "220" selects the three-battery row set in the presenter; any other value,
     * including null, selects the single-battery set.
     */
    public static void start(Context mContext,String deviceId,String witType){
        Intent intent = new Intent(mContext, WitAllParamsActivity.class);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("witType",witType);
        mContext.startActivity(intent);
    }

    @Override
    protected WitAllParamsPresenter createPresenter() {
        return new WitAllParamsPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_witall_params;
    }

    @Override
    protected void initViews() {
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // A pull-to-refresh gesture reruns initData, which repeats both requests.
        mSwipeRefresh.setOnRefreshListener(this::initData);

        // The label is the rated-power string followed by "(kW)". The value set in showDeviceInfo
        // carries no unit of its own.
        String value = String.format("%s(%s)",getString(R.string.m189额定功率),"kW");
        tvPower.setText(value);
        initTitle();
        rvData.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter receives presenter.beans, so values the presenter writes into those beans
        // show up when freshData redraws the grid.
        mAdapter = new WitParamAdapter(R.layout.item_storage_sp5k_detical, presenter.beans);
        rvData.setAdapter(mAdapter);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
        }
    }

    /**
     * Must run before initData, because the presenter's requests read deviceId and a null deviceId
     * would be sent as witSn.
     */
    private void initTitle() {
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        tvTitle.setText(presenter.deviceId);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initData() {
        // Stops the pull-to-refresh spinner straight away; Mydialog, shown by each request, acts
        // as the loading indicator instead.
        mSwipeRefresh.setRefreshing(false);
        presenter.getWITInfo();
        presenter.getWITLastUpdateData();
    }

    @Override
    public void showDeviceInfo(WitDeviceInfoBean bean) {
        tvSnValue.setText(bean.getDeviceSn());
        tvModelValue.setText(bean.getDeviceModel());
        tvVersionValue.setText(bean.getFwVersion());
        tvCommunicationValue.setText(bean.getComVersion());
        tvPortValue.setText(bean.getPortName());
        tvModeValue.setText(bean.getModule());

        // Pmax is shown exactly as received, with no parsing or rounding.
        tvPowerValue.setText(bean.getPmax());
    }

    @Override
    public void freshData() {
        // Redraws the grid from presenter.beans after the presenter has filled in the values for
        // each key.
        mAdapter.replaceData(presenter.beans);
    }

    /**
     * Errors and value lists from the view interface are ignored on this screen.
     */
    @Override
    public void showError(String str) {

    }

    @Override
    public void showValue(List<String> list) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    public static class WitParamAdapter extends BaseQuickAdapter<WitParamBean, BaseViewHolder> {
        public WitParamAdapter(int layoutResId, List<WitParamBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WitParamBean item) {
            helper.setText(R.id.tvName, item.title);
            // Joins the value and the unit with no space, so "12.5" and "kWh" become "12.5kWh".
            // Before any data arrives, the value is "", so only the unit is shown.
            helper.setText(R.id.tvValue, item.value + item.unit);
        }
    }
}
