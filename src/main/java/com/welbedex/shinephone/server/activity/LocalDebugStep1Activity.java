package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.mintool.ToolSelectActivity;
import com.welbedex.shinephone.util.Position;

/**
 * First step of the local debug tool: the phone joins the hotspot of the inverter's Wi-Fi stick
 * (Wi-Fi settings), then Next opens the tool list.
 */
public class LocalDebugStep1Activity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_debug_step1);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m240本地调试工具));
        findViewById(R.id.btnWifi).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnWifi) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
            jumpTo(ToolSelectActivity.class, false);
        }
    }
}
