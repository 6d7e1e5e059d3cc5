/*
 * Shows a storage's parameters, taken only from the launching intent's extras, as a two-column
 * grid of name and value cells. The rows are first built as a map from label resource to value.
 * That map is then turned into one map per cell, keyed "name" and "value", which
 * StorageSp5kDeticalAdapter draws with item_storage_sp5k_detical. Nothing is fetched here, so the
 * grid shows exactly what the caller passed.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.StorageSp5kDeticalAdapter;
import com.welbedex.shinephone.util.Position;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of an SP storage, as its detail screen hands them over (the extras "serialNum",
 * "alias", "datalogSn", "modelText", "fwVersion", "StorageType", "capacity", "vBat", "vac",
 * "normalPower", "activePower" and "apparentPower"), one name and value per cell.
 */
public class StoragedevicedataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_device_data);
        Bundle extras = getIntent().getExtras();
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, extras.getString("alias"));
        // LinkedHashMap keeps insertion order, so the cells appear in the order of the put calls
        // below, each keyed by its label's resource id.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.string.m459序列号, extras.getString("serialNum"));
        rows.put(R.string.inverterdevicedata_alias, extras.getString("alias"));
        rows.put(R.string.采集器序列号, extras.getString("datalogSn"));
        rows.put(R.string.inverterdevicedata_model, extras.getString("StorageType"));
        rows.put(R.string.inverterdevicedata_pattern, extras.getString("modelText"));
        rows.put(R.string.inverterdevicedata_property, extras.getString("fwVersion"));
        // Capacity, battery voltage, grid voltage and rated power get their unit appended here;
        // active and apparent power are shown as passed.
        rows.put(R.string.storage_percent, extras.getString("capacity") + "%");
        rows.put(R.string.m196电池电压, extras.getString("vBat") + "V");
        rows.put(R.string.m市电电压, extras.getString("vac") + "V");
        rows.put(R.string.m189额定功率, extras.getString("normalPower") + "W");
        rows.put(R.string.m487有功功率, extras.getString("activePower"));
        rows.put(R.string.视在功率, extras.getString("apparentPower"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            Map<String, String> cell = new LinkedHashMap<>();
            cell.put("name", getString(row.getKey()));
            cell.put("value", row.getValue());
            list.add(cell);
        }
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        // Two columns, so the twelve cells fill six rows, read left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new StorageSp5kDeticalAdapter(R.layout.item_storage_sp5k_detical, list));
    }
}
