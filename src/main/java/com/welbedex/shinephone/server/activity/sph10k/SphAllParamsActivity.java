/*
 * Shows a device's identification parameters as label/value rows in a RecyclerView, with five
 * footer tabs that each open SphParamBySortActivity for one group. initViews first runs initTitle,
 * which copies the launch extras into the presenter, then builds placeholder rows and the footer.
 * initData, also wired to pull-to-refresh, asks the presenter for device info, and showDeviceInfo,
 * the view callback, rebuilds the rows with the returned values. The footer holder reads deviceId,
 * sphType and device from that same presenter when a tab is tapped, so those presenter fields are
 * state shared between the screen and its footer.
 */
package com.welbedex.shinephone.server.activity.sph10k;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.sph10k.presenter.SphAllParamsPresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kAllParamsView;
import com.welbedex.shinephone.server.adapter.DeviceInfoAdpter;
import com.welbedex.shinephone.server.bean.DeviceParamBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kDeviceInfoBean;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class SphAllParamsActivity extends NewBaseActivity<SphAllParamsPresenter> implements Sph10kAllParamsView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rlv_data)
    RecyclerView rvData;

    private DeviceInfoAdpter infoAdpter;

    private FootViewHolder footViewHolder;

    /**
     * Stores the id and device under the keys that initTitle reads back.
     */
    public static void start(Context context, String deviceId, String device) {
        Intent intent = new Intent(context, SphAllParamsActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected SphAllParamsPresenter createPresenter() {
        return new SphAllParamsPresenter(this, this);
    }

    /**
     * Only the back arrow is bound here; footer taps go to FootViewHolder instead.
     */
    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

        }
    }

    @Override
    protected void initViews() {
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reruns initData, the same path as the first load.
        mSwipeRefresh.setOnRefreshListener(this::initData);
        initTitle();

        // Row labels; their order must match the values array in showDeviceInfo because rows are
        // paired by index.
        String[] sorts = new String[]{
                getString(R.string.序列号),
                getString(R.string.inverterdevicedata_port),
                getString(R.string.inverterdevicedata_model),
                getString(R.string.m189额定功率),
                getString(R.string.inverterdevicedata_property),
                getString(R.string.inverterdevicedata_pattern),
        };

        // Each row starts with an empty value so the labels show before the first response
        // arrives.
        List<DeviceParamBean> list = new ArrayList<>();
        for (int i = 0; i < sorts.length; i++) {
            String sort = sorts[i];
            DeviceParamBean bean = new DeviceParamBean(sort, "");
            list.add(bean);
        }

        infoAdpter = new DeviceInfoAdpter(R.layout.item_device_param, list);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        getResources().getDimensionPixelSize(R.dimen.xa1);

        // Inflating with rvData as parent but not attaching gives the footer layout params suited
        // to the list; the adapter then adds it as a footer itself.
        View footView = LayoutInflater.from(this).inflate(R.layout.sph10k_param_foot, rvData, false);
        // The holder gets the presenter, not the activity, and reads its fields at tap time, so it
        // sees any later change to deviceId or device.
        footViewHolder = new FootViewHolder(presenter);
        // Binds the holder's fields and clicks against the footer view only, not the activity's
        // layout.
        ButterKnife.bind(footViewHolder, footView);
        infoAdpter.addFooterView(footView);
        rvData.setAdapter(infoAdpter);
    }

    private void initTitle() {
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        presenter.sphType = getIntent().getStringExtra("sphType");
        presenter.device = getIntent().getStringExtra("device");
        tvTitle.setText(presenter.deviceId);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initData() {
        // Hides the refresh spinner before the request is made rather than after the response.
        mSwipeRefresh.setRefreshing(false);
        presenter.getSphInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sph_all_params;
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Receives the device info and rebuilds all six rows from it.
     */
    @Override
    public void showDeviceInfo(Sph10kDeviceInfoBean bean) {
        String[] sorts = new String[]{
                getString(R.string.序列号),
                getString(R.string.inverterdevicedata_port),
                getString(R.string.inverterdevicedata_model),
                getString(R.string.m189额定功率),
                getString(R.string.inverterdevicedata_property),
                getString(R.string.inverterdevicedata_pattern),
        };
        // Six values, index-aligned with sorts: index 4 shows the firmware version shortened by
        // formatFwVersion.
        String[] devices = new String[]{
                bean.deviceSn,
                bean.dataLogSn,
                bean.deviceModel,
                bean.pmax,
                formatFwVersion(bean.fwVersion),
                bean.model,
        };

        List<DeviceParamBean> list = new ArrayList<>();
        for (int i = 0; i < sorts.length; i++) {
            String sort = sorts[i];
            DeviceParamBean deviceBean = new DeviceParamBean(sort, devices[i]);
            list.add(deviceBean);
        }
        // Replaces the list rows in the adapter; the footer was added separately and is not part
        // of this list.
        infoAdpter.replaceData(list);
    }

    /**
     * Keeps the text before the first slash, so "abc/def" gives "abc". A slash at index 0, as in
     * "/abc", fails the i > 0 test, so the string is returned whole; null and empty input are
     * returned as given.
     */
    private String formatFwVersion(String fwVersion) {
        if (!TextUtils.isEmpty(fwVersion)) {
            int i = fwVersion.indexOf('/');
            if (i > 0) {
                return fwVersion.substring(0, i);
            }
        }
        return fwVersion;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Holder for the inflated footer; initViews binds it with ButterKnife.bind and keeps it in
     * footViewHolder, so its bindings last as long as the activity.
     */
    public static class FootViewHolder {
        @BindView(R.id.tv_inverter)
        TextView tvInverter;
        @BindView(R.id.tv_solar)
        TextView tvSolar;
        @BindView(R.id.tv_grid)
        TextView tvGrid;
        @BindView(R.id.tv_battery)
        TextView tvBattery;
        @BindView(R.id.tv_load)
        TextView tvLoad;

        private SphAllParamsPresenter presenter;

        public FootViewHolder(SphAllParamsPresenter presenter) {
            this.presenter = presenter;
        }

        @OnClick({R.id.tv_inverter, R.id.tv_solar, R.id.tv_grid, R.id.tv_battery, R.id.tv_load})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_inverter:
                    SphParamBySortActivity.start(presenter.context, presenter.deviceId, "inverter", presenter.sphType, tvInverter.getText().toString(), presenter.device);
                    break;
                case R.id.tv_solar:
                    SphParamBySortActivity.start(presenter.context, presenter.deviceId, "solar", presenter.sphType, tvSolar.getText().toString(), presenter.device);
                    break;
                case R.id.tv_grid:
                    SphParamBySortActivity.start(presenter.context, presenter.deviceId, "grid", presenter.sphType, tvGrid.getText().toString(), presenter.device);
                    break;
                case R.id.tv_battery:
                    SphParamBySortActivity.start(presenter.context, presenter.deviceId, "battery", presenter.sphType, tvBattery.getText().toString(), presenter.device);
                    break;
                case R.id.tv_load:
                    SphParamBySortActivity.start(presenter.context, presenter.deviceId, "load", presenter.sphType, tvLoad.getText().toString(), presenter.device);
                    break;
            }
        }
    }
}
