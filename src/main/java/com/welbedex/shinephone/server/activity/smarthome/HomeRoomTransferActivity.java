/*
 * Moves one device to a room the user picks. The rooms are a copy of the list held by
 * SmartHomeDataManager. The device arrives as a sticky HomeRoomTransBean, which also preselects
 * the device's current room. Confirming posts a transferDevice request; on a zero code it posts a
 * TransferDevMsg naming the target room and closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.HomeRoomTransferDeviceAdapter;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves a device (the sticky HomeRoomTransBean) to another of the user's rooms. The moved device
 * goes out as TransferDevMsg with its new room.
 */
public class HomeRoomTransferActivity extends BaseActivity {
    private HomeRoomTransferDeviceAdapter adapter;
    /**
     * Null until the sticky event arrives, and transfer() does nothing while it is null.
     */
    private HomeRoomTransBean device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_room_transfer);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m转移设备));
        setHeaderTvRight(header, getString(R.string.about_cache_ok), v -> transfer());
        // A new list is made, so the adapter does not hold the manager's own list object.
        List<HomeRoomBean> rooms = new ArrayList<>(SmartHomeDataManager.getInstance().getHoomRoomList());
        adapter = new HomeRoomTransferDeviceAdapter(R.layout.item_home_room_transfer, rooms);
        RecyclerView rvRoom = findViewById(R.id.rv_room);
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setAdapter(adapter);
        // Tapping a row only marks it as selected; nothing is sent until the header's confirm
        // button is pressed.
        adapter.setOnItemClickListener((a, view, position) -> adapter.setSelectItem(position));
        // Registering must come last. A waiting sticky event is delivered during register(), and
        // its handler reads the adapter, which must already exist.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventTransRoomBean(HomeRoomTransBean bean) {
        device = bean;
        // Removed after use so that a later subscriber to the same type does not receive this
        // device again.
        EventBus.getDefault().removeStickyEvent(bean);
        // Selects the row whose id equals the device's current room. If no row matches, nothing is
        // preselected; if several match, the last one wins.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId() == bean.getRoomId()) adapter.setSelectItem(i);
        }
    }

    private void transfer() {
        HomeRoomBean room = adapter.getNowItem();
        // A transfer needs both a device and a selected room; without either, the confirm button
        // does nothing.
        if (device == null || room == null) return;
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", "transferDevice");
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", device.getDevId());
        map.put("devType", device.getDevType());
        map.put("roomId", room.getId());
        map.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("code") == 0) {
                        TransferDevMsg msg = new TransferDevMsg();
                        // The room id is sent in the message as a string.
                        msg.setRoomId(String.valueOf(room.getId()));
                        msg.setRoomName(room.getName());
                        EventBus.getDefault().post(msg);
                        toast(R.string.all_success);
                        finish();
                    } else {
                        // A non-zero code shows the server's "data" text and leaves the screen
                        // open.
                        T.make(object.optString("data"), HomeRoomTransferActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in onCreate, so the bus stops holding and calling this activity.
        EventBus.getDefault().unregister(this);
    }
}
