/*
 * Screen that lists the devices under a datalogger and lets the user refresh the list or delete a
 * device. initData shows a progress dialog and asks the presenter for the list. showDevList stops
 * the pull-to-refresh spinner, closes the dialog, updates the count label and replaces the
 * adapter's rows. Deleting a row shows the dialog and asks the presenter to delete that device. A
 * successful delete reloads the list, and the dialog is closed again when the new list arrives in
 * showDevList.
 */
package com.welbedex.shinephone.server.activity.wilanx2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.DeviceAdapter;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.List;

public class WilanDeviceActivity extends NewBaseActivity<WilanX2DevicePresenter> implements WilanX2DeviceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rlv_device)
    RecyclerView rlvDevice;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srfRefresh;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;

    private DeviceAdapter adapter;


    /**
     * Stores the serial under the lowercase extra key datalogsn, which any reader of the intent
     * must use exactly.
     */
    public static void start(Context context, String datalogsn) {
        Intent intent = new Intent(context, WilanDeviceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        context.startActivity(intent);
    }

    @Override
    protected WilanX2DevicePresenter createPresenter() {
        return new WilanX2DevicePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wilanx2_device;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());

        tvTitle.setText(R.string.m284设备列表);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        adapter = new DeviceAdapter(R.layout.viewholder_grohome_manager_device);
        rlvDevice.setLayoutManager(new LinearLayoutManager(this));
        rlvDevice.setAdapter(adapter);
        // Adds 12dp of transparent spacing between rows instead of a visible divider line.
        rlvDevice.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, android.R.color.transparent, ViewUtils.dp2px(this, 12)));

        // The lambda's adapter parameter shadows the field, hence this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            WilanDevBean bean = this.adapter.getData().get(i);
            // The tip icon is handled first and returns, so tapping it never starts a delete.
            if (view.getId() == R.id.iv_slave_status_tip) {
                showSlaveStatusTipDialog();
                return;
            }
            if (view.getId() == R.id.tv_delete) {
                Mydialog.Show(this);
                // Both serial and type are passed, so the presenter can identify the device by
                // more than its serial.
                presenter.delShineWilanDeviceBySn(bean.deviceSn, bean.deviceType);
            }
        });

        // Pull-to-refresh reloads without the progress dialog, and the spinner is stopped in
        // showDevList or getDevListFail.
        srfRefresh.setOnRefreshListener(() -> presenter.getShineWilanDeviceList());
    }

    @Override
    protected void initData() {
        Mydialog.Show(this);
        presenter.getShineWilanDeviceList();
    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void showDevList(List<WilanDevBean> newList) {
        if (srfRefresh != null) {
            srfRefresh.setRefreshing(false);
        }
        Mydialog.Dismiss();
        // For example, with three devices the label reads the added-devices text followed by (3).
        String format = String.format("%s(%s)", getString(R.string.added_dev), newList.size());
        tvAddNum.setText(format);
        // The whole list is replaced, so a row removed on the server disappears after the reload.
        adapter.replaceData(newList);
    }

    @Override
    public void getDevListFail() {
        if (srfRefresh != null) {
            srfRefresh.setRefreshing(false);
        }
    }

    @Override
    public void delSuccess() {
        // The list is fetched again instead of removing the row locally, so the list and the count
        // match the server.
        presenter.getShineWilanDeviceList();
    }

    @Override
    public void delFail() {
        toast(R.string.all_failed);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * The OK button has a null listener, so pressing it only closes the dialog.
     */
    private void showSlaveStatusTipDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.mod_parallel_slave_online_status_tip)
                .setPositiveButton(R.string.all_ok, null)
                .show();
    }
}
