/*
 * Asks the smart-home server, through send(), for the remotes of the controller devSn. It then
 * lets a tap switch the controller to one of them. onCreate sends "remoteList"; the reply fills
 * the adapter and marks the remote the server reports as current. A tap sends "setRemote" with the
 * item's name, and the mark moves to that row only after the server answers with code 0. Both
 * requests are posted to the same URL and share the same reply handling, with remote telling them
 * apart.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.AirConditionListAdapter;
import com.welbedex.shinephone.server.bean.smarthome.AirConditionBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses which air conditioner remote the infrared controller ("devSn") sends as: the remotes
 * the server knows, the current one marked; a tap sets it.
 */
public class ResetRemoteActivity extends BaseActivity {
    /**
     * Created in onCreate before any request goes out, so the reply handler can always use it.
     */
    private AirConditionListAdapter adapter;
    /**
     * Sent to the server as "devId". It is null when the extra is missing.
     */
    private String devSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_remote);
        devSn = getIntent().getStringExtra("devSn");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.smarthome_remote));
        adapter = new AirConditionListAdapter(R.layout.item_air_condition_list, new ArrayList<>());
        RecyclerView rvRemote = findViewById(R.id.rv_remote);
        rvRemote.setLayoutManager(new LinearLayoutManager(this));
        rvRemote.setAdapter(adapter);
        // The position travels with the request, so the selection mark changes only after the
        // server accepts the new remote.
        adapter.setOnItemClickListener((a, view, position) -> send("setRemote", adapter.getItem(position).getName(), position));
        // A null remote and position -1 mark a list request.
        send("remoteList", null, -1);
    }

    /** Lists the remotes (remoteList) or sets one (setRemote). */
    private void send(String cmd, String remote, int position) {
        Mydialog.Show(this);
        // A LinkedHashMap keeps the keys in insertion order in the JSON body.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", cmd);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", devSn);
        // Only "setRemote" carries a remote name.
        if (remote != null) map.put("remote", remote);
        map.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Any nonzero code shows the "data" text as the message. Otherwise the branch
                    // is chosen by whether a remote was sent, not by cmd.
                    if (object.getInt("code") != 0) {
                        T.make(object.optString("data"), ResetRemoteActivity.this);
                    } else if (remote != null) {
                        adapter.setNowSelectPosition(position);
                        toast(R.string.all_success);
                    } else {
                        // Expects "data" to hold "remotes", an array of names, and "remote", the
                        // current one. optString gives an empty string when "remote" is absent.
                        JSONArray data = object.getJSONObject("data").getJSONArray("remotes");
                        String current = object.getJSONObject("data").optString("remote");
                        List<AirConditionBean.DataBean> remotes = new ArrayList<>();
                        // Stays 0 when no name matches, so the first row is marked. For remotes
                        // ["A","B","C"] with current "B", the loop sets it to 1. If a name appears
                        // twice, the last match wins.
                        int selected = 0;
                        for (int i = 0; i < data.length(); i++) {
                            AirConditionBean.DataBean bean = new AirConditionBean.DataBean();
                            bean.setName(data.getString(i));
                            if (bean.getName().equals(current)) selected = i;
                            remotes.add(bean);
                        }
                        adapter.replaceData(remotes);
                        // The data is replaced before the mark is set, so the position refers to
                        // the new list.
                        adapter.setNowSelectPosition(selected);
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
