/*
 * Fetches a device's protection parameters by serial number and shows every key of the reply's obj
 * as one name/value row. A reply whose result is not 1, and any parsing failure, both produce the
 * same read-failed toast and leave the list as it was. The waiting dialog is dismissed on success
 * and on error.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.InverterOtherDataAdapter;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the grid protection parameters a device runs with (name and value), as the server reads
 * them for its serial number ("sn").
 */
public class ProtectParamActivity extends BaseActivity {
    private InverterOtherDataAdapter mAdapter;
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxset);
        // The serial number is read once here and sent as serialNum by load.
        sn = getIntent().getStringExtra("sn");
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.保护参数));
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InverterOtherDataAdapter(R.layout.inverter_device_other_data_item, new ArrayList<>());
        mAdapter.setItemCount(Integer.MAX_VALUE);
        recyclerView.setAdapter(mAdapter);
        load();
    }

    private void load() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.getProtectionParameters(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") != 1) {
                        toast(R.string.m376读取失败);
                        return;
                    }
                    JSONObject obj = object.getJSONObject("obj");
                    List<Map<String, String>> rows = new ArrayList<>();
                    // Each key of obj becomes a single-entry map with the key as the name and its
                    // optString value as the text. For example, {"vacMax":"264"} gives one row,
                    // vacMax with 264. Rows appear in the order keys() yields them.
                    for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                        String name = it.next();
                        rows.add(Collections.singletonMap(name, obj.optString(name)));
                    }
                    mAdapter.replaceData(rows);
                } catch (Exception e) {
                    // Malformed JSON or a missing obj is reported the same way as a failed read.
                    toast(R.string.m376读取失败);
                }
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
            }
        });
    }
}
