/*
 * Shows the details of one off-grid box, whose serial arrives as the "deviceSn" extra of the
 * launching intent. initViews binds the views and sets up two lists: a four-row base list with
 * empty values and a two-column grid that starts empty. initData and a pull-to-refresh both show
 * the loading dialog and ask the presenter for base data. The presenter then calls back
 * getOffGridSuccess, which fills the base rows, and on success goes on to fetch the remaining
 * parameters, delivered through getOtherSuccess. Every success and failure callback stops the
 * refresh spinner.
 */
package com.welbedex.shinephone.server.activity.offgridbox;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.offgridbox.bean.OffGridBoxBase;
import com.welbedex.shinephone.server.adapter.BatInfoAdapter;
import com.welbedex.shinephone.server.bean.DeviceInfoBean;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

public class OffGridBoxActivity extends NewBaseActivity<OffGridBoxPrenter> implements OffGridBoxView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rv_base)
    RecyclerView rvBase;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;

    private LinearLayoutManager baseManager;
    private GridLayoutManager mOtherGridLayoutManager;

    private List<DeviceInfoBean> otherlist = new ArrayList<>();
    private BatInfoAdapter InverterOtherDataAdapter;
    private BatInfoAdapter mInverterDataAdapter;


    /**
     * Stores the serial under "deviceSn", the key OffGridBoxPrenter reads from this activity's
     * intent in its constructor.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OffGridBoxActivity.class);
        intent.putExtra("deviceSn", id);

        context.startActivity(intent);
    }

    @Override
    protected OffGridBoxPrenter createPresenter() {
        // The activity is passed as both context and view; the presenter casts the context to
        // Activity to read the intent extra.
        return new OffGridBoxPrenter(this, this);
    }

    @Override
    protected void initViews() {
        // Binding must come first because the three init methods below use the bound views.
        ButterKnife.bind(this);
        initHeaderView();
        initRvOther();
        initBase();
    }

    /**
     * The four rows are created in a fixed order (number, model, property, SN) with empty values,
     * and getOffGridSuccess later fills them by index, so this order must match baseData there.
     */
    private void initBase() {
        String[] baseTitles = new String[]{
                getString(R.string.inverterdevicedata_number),
                getString(R.string.inverterdevicedata_model),
                getString(R.string.inverterdevicedata_property),
                getString(R.string.inverter_sn)
        };
        ArrayList<DeviceInfoBean> basedataBeans = new ArrayList<>();
        for (int i = 0; i < baseTitles.length; i++) {
            String s = baseTitles[i];
            DeviceInfoBean bean = new DeviceInfoBean();
            bean.setTitle(s);
            bean.setValue("");
            basedataBeans.add(bean);
        }
        baseManager = new LinearLayoutManager(this);
        mInverterDataAdapter = new BatInfoAdapter(R.layout.item_off_grid_box_info, basedataBeans);

        rvBase.setLayoutManager(baseManager);
        rvBase.setAdapter(mInverterDataAdapter);


    }

    private void initRvOther() {
        // Two columns; the adapter wraps otherlist, which stays empty until getOtherSuccess
        // supplies rows.
        mOtherGridLayoutManager = new GridLayoutManager(this, 2);
        InverterOtherDataAdapter = new BatInfoAdapter(R.layout.item_bdc_info, otherlist);

        rvOther.setLayoutManager(mOtherGridLayoutManager);
        rvOther.setAdapter(InverterOtherDataAdapter);

    }


    private void initHeaderView() {
        initToobar(toolbar);
        tvTitle.setText(R.string.off_grid_box);
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // A refresh repeats the whole load: the presenter fetches base data first and chains the
        // parameter request only when that succeeds.
        mSwipeRefresh.setOnRefreshListener(() -> {
            Mydialog.Show(OffGridBoxActivity.this);
            presenter.getBoxBase();
        });

    }

    @Override
    protected void initData() {
        Mydialog.Show(OffGridBoxActivity.this);
        presenter.getBoxBase();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_off_grid_box;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getOffGridSuccess(OffGridBoxBase base) {
        // The null check guards the case where the view was not bound when a response arrives.
        if (null != mSwipeRefresh)
            mSwipeRefresh.setRefreshing(false);
        Mydialog.Dismiss();

        String dataLogSn = base.dataLogSn;
        // Entries map by position onto the rows built in initBase: deviceSn to number, deviceModel
        // to model, fwVersion to property, parentSn to SN.
        String[] baseData = new String[]{
                base.deviceSn + "",
                base.deviceModel + "",
                base.fwVersion,
                base.parentSn + ""
        };

        List<DeviceInfoBean> data = mInverterDataAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DeviceInfoBean bean = data.get(i);
            // The i < 4 guard keeps any row past the fourth from indexing beyond baseData's four
            // entries.
            if (i < 4) {
                bean.setValue(baseData[i]);
            }
        }
        mInverterDataAdapter.notifyDataSetChanged();

    }

    @Override
    public void getOffGridFail() {
        // Only the spinner is stopped here; the presenter dismisses the dialog itself on its
        // failure paths.
        if (null != mSwipeRefresh)
            mSwipeRefresh.setRefreshing(false);

    }

    @Override
    public void getOtherSuccess(List<DeviceInfoBean> list) {
        if (null != mSwipeRefresh)
            mSwipeRefresh.setRefreshing(false);
        Mydialog.Dismiss();

        // The grid's content is replaced with the presenter's freshly built list, in the row order
        // the presenter chose.
        InverterOtherDataAdapter.replaceData(list);
    }

    @Override
    public void getOtherFail() {
        if (null != mSwipeRefresh)
            mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
