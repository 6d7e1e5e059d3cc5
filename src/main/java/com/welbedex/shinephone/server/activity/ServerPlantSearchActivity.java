/*
 * Round-trips three search fields. The caller's current filters are prefilled from the extras, and
 * the search button returns all three, trimmed, with RESULT_OK. Leaving with the back arrow
 * finishes without setting a result.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Position;

/**
 * Filters the plant list by plant name, nominal power and device serial number; the filters come
 * in and go back as the extras plantName, nominalPower and serialNum.
 */
public class ServerPlantSearchActivity extends BaseActivity {
    private EditText etPlantName;
    private EditText etPower;
    private EditText etSerialNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_plant_search);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getString(R.string.电站搜索));
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        etPlantName = findViewById(R.id.etPlantName);
        etPower = findViewById(R.id.etPower);
        etSerialNum = findViewById(R.id.etSerialNum);
        // A missing extra leaves its field empty, so a first search starts blank.
        etPlantName.setText(getIntent().getStringExtra("plantName"));
        etPower.setText(getIntent().getStringExtra("nominalPower"));
        etSerialNum.setText(getIntent().getStringExtra("serialNum"));
        findViewById(R.id.btnSearch).setOnClickListener(v -> {
            // Every key is always put, even when its field is empty, so one result carries all
            // three filters.
            Intent data = new Intent();
            data.putExtra("plantName", etPlantName.getText().toString().trim());
            data.putExtra("nominalPower", etPower.getText().toString().trim());
            data.putExtra("serialNum", etSerialNum.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
