/*
 * Shows one PID device from the OSS device list as a two-column grid of serial number, alias,
 * type, owner and connection status. A one-item menu below the grid deletes the device. The serial
 * number arrives as the KEY_SN extra from start() and is handed to PidOssViewModel, and the screen
 * only observes the view model's two LiveData. Mydialog is shown before the first load and before
 * a delete, and each observer dismisses it. Through EventBus, a deletion posted anywhere closes
 * the screen and a rename reloads the information.
 */
package com.welbedex.shinephone.oss.pid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityOssUserDeticalTotalV2Binding;
import com.welbedex.shinephone.oss.adapter.OssSetTotalAdapter;
import com.welbedex.shinephone.oss.bean.OssDeviceDeticalBean;
import com.welbedex.shinephone.oss.ossactivity.allmanagermenu.BottomMenu;
import com.welbedex.shinephone.oss.pid.model.PidOssDeviceInfo;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A PID box of the OSS device list: its information from the server (PidOssViewModel), and delete.
 */
public class PidOssDeviceInfoActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {
    private static final String KEY_SN = "key_sn";

    private ActivityOssUserDeticalTotalV2Binding binding;
    private PidOssViewModel viewModel;
    private OssSetTotalAdapter mAdapter;

    /**
     * The serial number put here is the only value the screen reads from its intent.
     */
    public static void start(Context context, String sn) {
        Intent intent = new Intent(context, PidOssDeviceInfoActivity.class);
        intent.putExtra(KEY_SN, sn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOssUserDeticalTotalV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headerView.tvTitle.setText(R.string.设备详情);
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.tvJumpServer.setVisibility(View.GONE);
        binding.rvDetail.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new OssSetTotalAdapter(this, new ArrayList<>());
        binding.rvDetail.setAdapter(mAdapter);
        // The menu holds only the delete entry, so onItemClick does not need to look at the
        // position.
        List<OssDeviceDeticalBean> menu = new ArrayList<>();
        menu.add(BottomMenu.DELETE.createBean(this));
        binding.rvEdit.setLayoutManager(new GridLayoutManager(this, 1));
        OssSetTotalAdapter menuAdapter = new OssSetTotalAdapter(this, menu);
        binding.rvEdit.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);

        viewModel = new ViewModelProvider(this).get(PidOssViewModel.class);
        // Set before any request below is made.
        viewModel.setDeviceSn(getIntent().getStringExtra(KEY_SN));
        // pair.first carries the device information; when it is null the cells already shown stay
        // as they were.
        viewModel.getPidInfoLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            if (pair.first != null) showInfo(pair.first);
        });
        // A null message means the delete succeeded. Any string is a failure, and an empty string
        // is shown as the generic failure text.
        viewModel.getPidDeleteLiveData().observe(this, msg -> {
            Mydialog.Dismiss();
            if (msg == null) {
                T.make(getString(R.string.all_success), this);
                // This screen is subscribed as well, so onDeleteDevice also receives the message
                // and calls finish.
                EventBus.getDefault().post(new DeleteDiviceMsg(viewModel.getDeviceSn()));
                finish();
            } else {
                T.make(msg.isEmpty() ? getString(R.string.all_failed) : msg, this);
            }
        });
        EventBus.getDefault().register(this);
        Mydialog.Show(this);
        viewModel.getPidInfo(getLanguage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showInfo(PidOssDeviceInfo info) {
        // names and values are parallel arrays: index i of one labels index i of the other, so
        // both must keep the same five entries in the same order.
        String[] names = {getString(R.string.dataloggers_list_serial), getString(R.string.inverterdevicedata_alias),
                getString(R.string.m506类型), getString(R.string.所属用户), getString(R.string.m505状态)};
        // The connection status carries its own string resource id, which is resolved here.
        String[] values = {info.getSerialNum(), info.getAlias(), info.getDeviceTypeText(), info.getUserName(),
                getString(info.getConnectStatus().statusTextResId)};
        List<OssDeviceDeticalBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            OssDeviceDeticalBean bean = new OssDeviceDeticalBean(0);
            bean.setName1(names[i]);
            bean.setValue1(values[i]);
            list.add(bean);
        }
        // All five cells go to the adapter in one call, both on the first load and on each reload
        // after a rename.
        mAdapter.addAll(list, true);
    }

    /** Deleted elsewhere: the screen closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeleteDiviceMsg msg) {
        finish();
    }

    /** Renamed elsewhere: the information is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeviceEditNameSucessMsg msg) {
        // Reloads with the current language, and the info observer redraws the cells.
        viewModel.getPidInfo(getLanguage());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The delete request goes out only from the positive button; the negative button just
        // closes the dialog.
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.dataloggers_declte_prompt))
                .setPositive(getString(R.string.all_ok), v -> {
                    Mydialog.Show(this);
                    viewModel.delete(getLanguage());
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }
}
