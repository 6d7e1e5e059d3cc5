/*
 * Takes the typed serial number and shows in tvResult the string that AppUtils.validateWebbox
 * returns for it, each time the button is pressed.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.AppUtils;

/**
 * Looks up a datalogger's check code from its serial number, as the add-datalogger screens fill it
 * in after a scan.
 */
public class OssToolsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_tools);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getString(R.string.m查询采集器校验码));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        EditText etValue = findViewById(R.id.etValue);
        etValue.setHint(R.string.dataloggers_list_serial);
        TextView tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.btnOk).setOnClickListener(v -> {
            // Trimmed, so spaces around a pasted serial number don't reach validateWebbox.
            String sn = etValue.getText().toString().trim();
            // A blank serial number shows a toast and leaves the last result on screen.
            if (TextUtils.isEmpty(sn)) {
                toast(R.string.dataloggers_add_no_number);
                return;
            }
            // Each press replaces the earlier result.
            tvResult.setText(AppUtils.validateWebbox(sn));
        });
    }
}
