/*
 * Shows the meters of the logged-in account in a list and adds a tapped meter to the smart home
 * with a JSON request. onCreate reads the already-added meters from the intent, sets up the
 * adapter and starts load(), which fills the adapter from the server. A tap calls add(); on
 * success it records the meter in added, refreshes the rows and posts a DeviceAddOrDelMsg. The
 * list added is shared by the row renderer and the tap handler, so it decides both the label and
 * whether a tap does anything.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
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
 * Adds a meter of the user's plants to the smart home: lists the account's meters, marks those
 * already added ("ammeterList"), and adds a tapped one (DeviceAddOrDelMsg type 0 reloads home).
 */
public class AmmeterListActivity extends BaseActivity {
    /**
     * Meters already in the smart home. List.contains compares with AmmeterBean.equals, so the row
     * labels and the tap filtering depend on that method.
     */
    private List<AmmeterBean> added;
    private BaseQuickAdapter<AmmeterBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ammeter_list);
        added = getIntent().getParcelableArrayListExtra("ammeterList");
        // A missing extra becomes an empty list, so contains() below is never called on null and
        // every meter counts as not added.
        if (added == null) added = new ArrayList<>();
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m添加电表));
        // Starts empty; load() replaces its data once the server answers.
        adapter = new BaseQuickAdapter<AmmeterBean, BaseViewHolder>(R.layout.item_my_all_device, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AmmeterBean item) {
                helper.setText(R.id.tv_name, item.getDeviceSn());
                // An empty string is set for meters not yet added so that a recycled row does not
                // keep another meter's label.
                helper.setText(R.id.tv_type, added.contains(item) ? getString(R.string.smarthome_meter_added) : "");
            }
        };
        RecyclerView rvAmmeter = findViewById(R.id.rv_ammeter);
        rvAmmeter.setLayoutManager(new LinearLayoutManager(this));
        rvAmmeter.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            AmmeterBean ammeter = adapter.getItem(position);
            // A tap on a meter that is already added does nothing, and no request is sent.
            if (!added.contains(ammeter)) add(ammeter);
        });
        load();
    }

    private void load() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postGetUserAmmeterList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The account name comes from the shared Cons.userBean, which must be set before
                // this screen loads.
                params.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    // optJSONArray returns null when "obj" is absent or not an array. The loop
                    // guard then yields an empty list and the adapter is cleared.
                    JSONArray obj = new JSONObject(json).optJSONArray("obj");
                    List<AmmeterBean> ammeters = new ArrayList<>();
                    for (int i = 0; obj != null && i < obj.length(); i++) {
                        ammeters.add(new Gson().fromJson(obj.getJSONObject(i).toString(), AmmeterBean.class));
                    }
                    adapter.replaceData(ammeters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    private void add(AmmeterBean ammeter) {
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order, so the body goes out as userId, devId (the
        // meter serial), devType "ameter", name and lan.
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", ammeter.getDeviceSn());
        map.put("devType", "ameter");
        map.put("name", ammeter.getDeviceName());
        map.put("lan", MyUpdateUtils.getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAddDeviceSuccess(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt throws if "code" is missing, which lands in the catch with no message
                    // shown. Only code 0 counts as added.
                    if (object.getInt("code") == 0) {
                        // Recording the meter before notifyDataSetChanged lets convert() mark its
                        // row as added and turns later taps on it into no-ops.
                        added.add(ammeter);
                        adapter.notifyDataSetChanged();
                        DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
                        // Type 0, together with devType and devId, tells subscribers which device
                        // was added.
                        msg.setType(0);
                        msg.setDevType("ameter");
                        msg.setDevId(ammeter.getDeviceSn());
                        EventBus.getDefault().post(msg);
                        toast(R.string.添加成功);
                    } else {
                        // For any other code the server's "data" text is shown and the meter stays
                        // unadded, so it can be tapped again.
                        T.make(object.optString("data"), AmmeterListActivity.this);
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
}
