package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ToobarTitleBinding;

/**
 * Configuration method 2 of a dual-band setup (2.4 GHz + 5 GHz): tells the user to turn on the
 * router's 2.4 GHz band and put the datalogger in setup, then waits for it to come online
 * (DatalogConfig5GWaitActivity).
 */
public class DatalogConfig5GNext1Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config_result);
        ToobarTitleBinding header = ToobarTitleBinding.bind(findViewById(R.id.headerView));
        header.tvTitle.setText(R.string.datalog_mode_dual_band);
        header.toolbar.setNavigationIcon(R.drawable.icon_return);
        header.toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_result)).setText(R.string.datalog_5g_guide);
        findViewById(R.id.btn_retry).setVisibility(View.GONE);
        Button next = findViewById(R.id.btn_done);
        next.setText(R.string.下一步);
        next.setOnClickListener(v -> jumpTo(DatalogConfig5GWaitActivity.class, true));
    }
}
