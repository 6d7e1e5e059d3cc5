/*
 * onCreate builds the detail grid and the Settings/Edit menu, then registers with EventBus.
 * EventBus delivers the sticky device to onMessageEvent, which stores it, drops Settings for zones
 * below 100 and fills the details. Name and remark edits arrive as events and update the held
 * device, and a delete event closes the screen. A menu tap re-posts the device as sticky before
 * opening the next screen, so that screen receives the same device.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityOssUserDeticalTotalV2Binding;
import com.welbedex.shinephone.oss.adapter.OssSetTotalAdapter;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.bean.OssDeviceDeticalBean;
import com.welbedex.shinephone.oss.ossactivity.allmanagermenu.BottomMenu;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditRemarkSucessMsg;
import com.welbedex.shinephone.util.Cons;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * An OSS device (sticky OssDeviceAllBean): serial number, alias, remark, datalogger, user and plant,
 * and its actions: settings (OSSSetNew1Activity) and edit or delete (OssDeviceEditActivity), which
 * get the same sticky device.
 */
public class OssDeviceDeticalTotalV2Activity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {

    private ActivityOssUserDeticalTotalV2Binding binding;
    /**
     * Null until the sticky device arrives. Every handler that reads it checks for null first.
     */
    private OssDeviceAllBean mBean;
    private OssSetTotalAdapter mAdapter;
    private OssSetTotalAdapter mMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOssUserDeticalTotalV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headerView.tvTitle.setText(R.string.设备详情);
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        // The server-jump link is not used on this screen.
        binding.tvJumpServer.setVisibility(View.GONE);
        binding.rvDetail.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new OssSetTotalAdapter(this, new ArrayList<>());
        binding.rvDetail.setAdapter(mAdapter);
        List<OssDeviceDeticalBean> menu = new ArrayList<>();
        menu.add(BottomMenu.SETTINGS.createBean(this));
        menu.add(BottomMenu.EDIT.createBean(this));
        // The menu is one row with one column per entry. Removing Settings later leaves this
        // column count at 2.
        binding.rvEdit.setLayoutManager(new GridLayoutManager(this, menu.size()));
        mMenuAdapter = new OssSetTotalAdapter(this, menu);
        binding.rvEdit.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClickListener(this);
        // Registration comes last because a sticky event is delivered during register and uses
        // both adapters, which must already exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OssDeviceAllBean bean) {
        mBean = bean;
        // the older list's tab types (3 to 6) are no device zone: OSSSetNew1Activity has no
        // settings for them
        if (bean.getDeviceTypeZone() < 100
                && mMenuAdapter.getDatas().removeIf(b -> BottomMenu.fromKey(b.getKey()) == BottomMenu.SETTINGS)) {
            // removeIf returns true only if Settings was still present, so a repeated sticky event
            // neither refreshes the grid again nor brings Settings back.
            mMenuAdapter.notifyDataSetChanged();
        }
        showDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEdit(DeviceEditNameSucessMsg msg) {
        // Edits that arrive before the device are ignored.
        if (mBean == null) return;
        mBean.setAlias(msg.getName());
        showDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEdit(DeviceEditRemarkSucessMsg msg) {
        if (mBean == null) return;
        mBean.setRemark(msg.getRemark());
        showDevice();
    }

    /** The device was deleted: its detail closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editDelete(DeleteDiviceMsg msg) {
        finish();
    }

    private void showDevice() {
        // The names and values arrays are parallel and give five rows, label i showing value i.
        String[] names = {getString(R.string.dataloggers_list_serial), getString(R.string.inverterdevicedata_alias),
                getString(R.string.备注), getString(R.string.所属采集器), getString(R.string.所属用户)};
        String[] values = {mBean.getSerialNum(), mBean.getAlias(), mBean.getRemark(), mBean.getDataLogSn(), mBean.getUserName()};
        List<OssDeviceDeticalBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            OssDeviceDeticalBean bean = new OssDeviceDeticalBean(0);
            bean.setName1(names[i]);
            bean.setValue1(values[i]);
            list.add(bean);
        }
        mAdapter.addAll(list, true);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (mBean == null) return;
        // A browse account only gets a toast and cannot open settings or edit.
        if (Cons.mOssLoginBean.isBrowseAccount()) {
            toast(R.string.all_experience);
            return;
        }
        // Re-posted so the opened screen gets this device, including name and remark changes made
        // while it was shown here.
        EventBus.getDefault().postSticky(mBean);
        // The entry is resolved by its key, not by position, so taps still map correctly after
        // Settings has been removed.
        BottomMenu menu = BottomMenu.fromKey(mMenuAdapter.getDatas().get(position).getKey());
        jumpTo(menu == BottomMenu.SETTINGS ? OSSSetNew1Activity.class : OssDeviceEditActivity.class, false);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
