/*
 * Shows the user's devices from DeviceManager, leaving out those typed "ameter" or "load", and
 * turns a tap into the next step of building a PV linkage or a scene. pick() copies the chosen
 * device's id, type and name into a bean for LinkageDetailV2Activity when addType is 1, and into
 * one for DevSettingActivity otherwise. The screen stays registered on EventBus from onCreate
 * until onDestroy. While the next screen is on top, a FreshLinkageMsg or MessageScenesLinkageBean
 * posted from there finishes this screen as well.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.server.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.manager.DeviceManager;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's smart-home devices: for a new PV linkage (addType 1, opens the linkage
 * with the chosen ammeter) or for a scene (addType 2, opens the device's setting for the scene).
 * Closes once the linkage is saved or the device setting comes back.
 */
public class MyAllDeviceActivity extends BaseActivity {
    /**
     * Read once in onCreate and checked only in pick(). Only the value 1 leads to the linkage
     * screen, so 2 and any other value take the scene branch.
     */
    private int addType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_device);
        // Registration lasts until onDestroy rather than onPause, so the subscribers below still
        // receive events while this screen sits behind the one it opened.
        EventBus.getDefault().register(this);
        // A missing extra counts as 1, the linkage flow.
        addType = getIntent().getIntExtra("addType", 1);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.m396选择要添加的设备));

        // Only the filtered copy is shown. A device whose type is null passes the check, because a
        // null type equals neither constant.
        List<GroDeviceBean> devices = new ArrayList<>();
        for (GroDeviceBean device : DeviceManager.getInstance().getDeviceBeans()) {
            String type = device.getDevType();
            if (!"ameter".equals(type) && !"load".equals(type)) devices.add(device);
        }
        BaseQuickAdapter<GroDeviceBean, BaseViewHolder> adapter = new BaseQuickAdapter<GroDeviceBean, BaseViewHolder>(R.layout.item_my_all_device, devices) {
            @Override
            protected void convert(BaseViewHolder helper, GroDeviceBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_type, item.getRoomName());
            }
        };
        // The empty layout appears inside rvDevice when no device is left after filtering.
        adapter.setEmptyView(R.layout.comment_empty_view, (RecyclerView) findViewById(R.id.rvDevice));
        // The position indexes devices, the same list the adapter was built with. Nothing changes
        // that list afterwards, so a row and its device stay matched.
        adapter.setOnItemClickListener((a, view, position) -> pick(devices.get(position)));
        RecyclerView rvDevice = findViewById(R.id.rvDevice);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(adapter);
    }

    private void pick(GroDeviceBean device) {
        if (addType == 1) {
            PvLinkageBean.DeviceBean deviceBean = new PvLinkageBean.DeviceBean();
            deviceBean.setDevId(device.getDevId());
            deviceBean.setDevType(device.getDevType());
            deviceBean.setDevName(device.getName());
            Intent intent = new Intent(this, LinkageDetailV2Activity.class);
            // Copies every extra this screen was started with, addType included, so the linkage
            // screen receives the caller's context plus the device.
            intent.putExtras(getIntent());
            intent.putExtra("deviceBean", deviceBean);
            startActivity(intent);
        } else {
            SceneLinkageDevSettingBean bean = new SceneLinkageDevSettingBean();
            bean.setDevId(device.getDevId());
            bean.setDevType(device.getDevType());
            bean.setDevName(device.getName());
            // A scene device added here starts with the link type "open".
            bean.setLinkType("open");
            Intent intent = new Intent(this, DevSettingActivity.class);
            intent.putExtra("settingBean", bean);
            intent.putExtra("sceneName", getIntent().getStringExtra("sceneName"));
            intent.putExtra("addType", addType);
            // The caller's "activity" extra is forwarded under the other key, "activityName".
            intent.putExtra("activityName", getIntent().getStringExtra("activity"));
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread. The content of the message is ignored, because any scene
     * message only means the flow is finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScenes(MessageScenesLinkageBean bean) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkage(FreshLinkageMsg msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // finish() on it.
        EventBus.getDefault().unregister(this);
    }
}
