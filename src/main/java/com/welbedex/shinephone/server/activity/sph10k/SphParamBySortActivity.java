/*
 * Shows one category of a device's parameters (load, grid, solar, inverter or battery, picked by
 * the "sort" extra) as a list. start() packs the extras, and initData() then copies deviceId into
 * the presenter and reads the title and sort. Next it fills the list with placeholder rows built
 * from the matching presenter map, and after that it asks the presenter for all parameters. The
 * presenter answers through showDatas() with five lists, and only the one matching the current
 * sort is shown. Pull-to-refresh reruns initData() end to end.
 */
package com.welbedex.shinephone.server.activity.sph10k;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.sph10k.presenter.Sph10kParamSortPresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kParamsSortView;
import com.welbedex.shinephone.server.adapter.DeviceInfoAdpter;
import com.welbedex.shinephone.server.bean.DeviceParamBean;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SphParamBySortActivity extends NewBaseActivity<Sph10kParamSortPresenter> implements Sph10kParamsSortView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ll_base_param)
    LinearLayout llBaseParam;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rlv_data)
    RecyclerView rvData;


    /**
     * These five values are matched against the "sort" extra. Any other value matches no case, so
     * showDataBySort() and showDatas() both leave the list as it is.
     */
    public static final String TYPE_LOAD = "load";
    public static final String TYPE_GRID = "grid";
    public static final String TYPE_SOLAR = "solar";
    public static final String TYPE_INVERTER = "inverter";
    public static final String TYPE_BATTERY = "battery";

    /**
     * initData() overwrites this default with the "sort" extra. That extra must be non-null,
     * because switching on a null String throws NullPointerException.
     */
    private String type = TYPE_INVERTER;

    private String title;


    /**
     * The extra keys written here must match the ones read back in initTitle() and initData().
     */
    public static void start(Context context, String deviceId, String sort, String sphType, String title, String device) {
        Intent intent = new Intent(context, SphParamBySortActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("sort", sort);
        intent.putExtra("sphType", sphType);
        intent.putExtra("title", title);
        intent.putExtra("device", device);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sph_all_params;
    }

    @Override
    protected Sph10kParamSortPresenter createPresenter() {
        return new Sph10kParamSortPresenter(this, this);
    }

    /**
     * Built in initViews(). Its contents are replaced wholesale by showList() and showDatas(),
     * never appended to.
     */
    private DeviceInfoAdpter infoAdpter;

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
        llBaseParam.setVisibility(View.GONE);

        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // A refresh reruns all of initData(), which stops the spinner at once and sends a fresh
        // request.
        mSwipeRefresh.setOnRefreshListener(this::initData);

        infoAdpter = new DeviceInfoAdpter(R.layout.item_device_params, new ArrayList<>());

        rvData.setLayoutManager(new LinearLayoutManager(this));
        // The divider thickness comes from the xa1 dimension, already converted to pixels.
        int h = getResources().getDimensionPixelSize(R.dimen.xa1);
        rvData.addItemDecoration(new LinearDivider(this, 1, h, ContextCompat.getColor(this, R.color.gray)));
        rvData.setAdapter(infoAdpter);

        tvTitle.setText(title);
    }

    @Override
    protected void initData() {
        // The spinner is stopped before the request is sent, so it does not wait for the response.
        mSwipeRefresh.setRefreshing(false);
        initTitle();
        // type must be set before showDataBySort() and before the presenter's answer reaches
        // showDatas(), since both switch on it.
        type = getIntent().getStringExtra("sort");
        showDataBySort();
        // Runs after the placeholders are shown, so the labels are visible while the values load.
        presenter.getSphAllParams();
    }

    /**
     * Shows each value of the matching presenter map as a row with an empty value, as a
     * placeholder until showDatas() delivers real data.
     */
    private void showDataBySort() {
        switch (type) {
            case TYPE_LOAD:
                showList(presenter.loadDataMap.values());
                break;
            case TYPE_GRID:
                showList(presenter.gridDataMap.values());
                break;
            case TYPE_SOLAR:
                showList(presenter.ppvDataMap.values());
                break;
            case TYPE_INVERTER:
                showList(presenter.inverterDataMap.values());
                break;
            case TYPE_BATTERY:
                showList(presenter.batDataMap.values());
                break;
        }
    }


    private void initTitle() {
        // The presenter needs deviceId before getSphAllParams() runs, and initData() calls this
        // method first to ensure that.
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * The loop variable holds map values, not keys. Each becomes the first field of a
     * DeviceParamBean whose second field is empty, and an empty collection clears the list.
     */
    private void showList(Collection<String> values) {
        List<DeviceParamBean> list = new ArrayList<>();
        for (String key : values) {
            list.add(new DeviceParamBean(key, ""));
        }
        infoAdpter.replaceData(list);
    }

    @Override
    public void showDatas(List<DeviceParamBean> loadVlues, List<DeviceParamBean> gridVlues, List<DeviceParamBean> solarVlues, List<DeviceParamBean> inverterVlues, List<DeviceParamBean> batteryVlues) {
        switch (type) {
            case TYPE_LOAD:
                infoAdpter.replaceData(loadVlues);
                break;
            case TYPE_GRID:
                infoAdpter.replaceData(gridVlues);
                break;
            case TYPE_SOLAR:
                infoAdpter.replaceData(solarVlues);
                break;
            case TYPE_INVERTER:
                infoAdpter.replaceData(inverterVlues);
                break;
            case TYPE_BATTERY:
                infoAdpter.replaceData(batteryVlues);
                break;
        }
    }

    /**
     * Errors are ignored, so whatever the list already shows stays on screen.
     */
    @Override
    public void showError(String error) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
