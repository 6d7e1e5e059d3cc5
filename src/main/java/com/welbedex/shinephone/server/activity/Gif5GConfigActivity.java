package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ToobarTitleBinding;

/**
 * The datalogger did not come online during the dual-band setup: says how long was waited and
 * what to check; Retry goes back to the choice of configuration method.
 */
public class Gif5GConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config_result);
        ToobarTitleBinding header = ToobarTitleBinding.bind(findViewById(R.id.headerView));
        header.tvTitle.setText(R.string.datalog_mode_dual_band);
        ((TextView) findViewById(R.id.tv_result)).setText(R.string.datalog_config_failed);
        ((TextView) findViewById(R.id.tv_result_detail)).setText(getString(R.string.datalog_5g_timeout, getIntent().getStringExtra("time_long")));
        findViewById(R.id.btn_retry).setOnClickListener(v -> {
            startActivity(new Intent(this, DatalogConfig5GToolActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
    }
}
