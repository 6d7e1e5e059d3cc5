/*
 * Loads the current name of one load from the "loadJson" array into an edit field, and marks its
 * current room in a room list taken from SmartHomeDataManager. Saving runs two requests in order:
 * save() renames the load, and only when that reports result 1 does moveRoom() send a
 * transferDevice command. The screen closes after the move succeeds, or straight after the rename
 * when no other room is chosen. Failures show the server text and keep the screen open.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.HoomRoomAdapter;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The name of a GroBoost load ("loadId" in "loadJson") and the room it is in ("roomId"). Saving
 * renames the load and moves it, and hands both out (DevEditNameBean, TransferDevMsg).
 */
public class BoostRoomActivity extends BaseActivity {
    /**
     * Device id of the load; it is sent as devId in both the rename request and the move request.
     */
    private String loadId;
    private EditText etName;
    private HoomRoomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_room);
        loadId = getIntent().getStringExtra("loadId");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.smarthome_device_name));
        setHeaderTvRight(header, getString(R.string.m182保存), v -> save());
        etName = findViewById(R.id.et_name);
        try {
            // Each array entry is parsed into a LoadBean. When several entries share loadId the
            // last one's name stays, and a parse error leaves the field as it was laid out.
            JSONArray loads = new JSONArray(getIntent().getStringExtra("loadJson"));
            for (int i = 0; i < loads.length(); i++) {
                LoadBean load = new Gson().fromJson(loads.getJSONObject(i).toString(), LoadBean.class);
                if (loadId.equals(load.getDevId())) etName.setText(load.getLoadName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new ArrayList copies the manager's list, so the adapter works on its own list.
        List<HomeRoomBean> rooms = new ArrayList<>(SmartHomeDataManager.getInstance().getHoomRoomList());
        adapter = new HoomRoomAdapter(R.layout.item_home_room, rooms);
        RecyclerView rvRoom = findViewById(R.id.rv_room);
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setAdapter(adapter);
        // A tap only changes the selection; nothing is sent until save.
        adapter.setOnItemClickListener((a, view, position) -> adapter.setNowSelectPosition(position));
        String roomId = getIntent().getStringExtra("roomId");
        // Ids are compared as strings: room id 3 matches a "roomId" extra of "3". With no match,
        // no selection call is made here.
        for (int i = 0; i < rooms.size(); i++) {
            if (String.valueOf(rooms.get(i).getId()).equals(roomId)) adapter.setNowSelectPosition(i);
        }
    }

    private void save() {
        // The name is trimmed first, so a name of only spaces counts as blank and nothing is sent.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.all_blank);
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(SmartHomeUrlUtil.updateBoostLoadName(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", loadId);
                // Sent as form params, unlike the JSON body used by moveRoom().
                params.put("loadName", name);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only result 1 counts as renamed. Any other value shows "msg", and the room
                    // is not moved.
                    if (object.optInt("result") != 1) {
                        T.make(object.optString("msg"), BoostRoomActivity.this);
                        return;
                    }
                    DevEditNameBean bean = new DevEditNameBean();
                    bean.setDevId(loadId);
                    bean.setName(name);
                    // Posted before the move is tried, so listeners see the new name even if the
                    // move later fails.
                    EventBus.getDefault().post(bean);
                    moveRoom();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    /** Moves the load into the chosen room, when one is chosen and it is another room. */
    private void moveRoom() {
        // A negative position means no room is chosen. A selected room with id 3 and a "roomId"
        // extra of "3" also returns early, since nothing would change.
        int position = adapter.getNowSelectPosition();
        HomeRoomBean room = position >= 0 ? adapter.getItem(position) : null;
        if (room == null || String.valueOf(room.getId()).equals(getIntent().getStringExtra("roomId"))) {
            finish();
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", "transferDevice");
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", loadId);
        map.put("devType", "load");
        map.put("roomId", room.getId());
        // The body is a LinkedHashMap, so the keys go out in this order.
        map.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing "code" defaults to -1, so only an explicit 0 counts as moved.
                    if (object.optInt("code", -1) != 0) {
                        T.make(object.optString("data"), BoostRoomActivity.this);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed posts nothing and leaves the screen open.
                    return;
                }
                TransferDevMsg msg = new TransferDevMsg();
                // The room id is sent as a string, which matches how "roomId" arrives in this
                // screen's intent.
                msg.setRoomId(String.valueOf(room.getId()));
                msg.setRoomName(room.getName());
                EventBus.getDefault().post(msg);
                finish();
            }

            @Override
            public void error(String error) {
                // The request's error text is shown, and the screen stays open for another try.
                T.make(error, BoostRoomActivity.this);
            }
        });
    }
}
