/*
 * Reads an error code and two language versions of the error name from the launching intent and
 * shows them under a fixed failure heading. The two buttons either restart at the choice of
 * configuration mode or end the flow.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.databinding.ToobarTitleBinding;

/**
 * A datalogger configuration failed: shows the error code and what went wrong (in Chinese or
 * English, as the app's language); Retry starts the configuration again, Done leaves it.
 */
public class DatalogAPConfigErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config_result);
        ToobarTitleBinding header = ToobarTitleBinding.bind(findViewById(R.id.headerView));
        header.tvTitle.setText(R.string.config_datalog);
        ((TextView) findViewById(R.id.tv_result)).setText(R.string.datalog_config_failed);
        Intent intent = getIntent();
        // A getLanguage() value of 0 selects the "errorNameCn" extra; any other value selects
        // "errorNameEn".
        String name = getLanguage() == 0 ? intent.getStringExtra("errorNameCn") : intent.getStringExtra("errorNameEn");
        // A missing code or name is shown as empty text, so the detail is the label, ": " and a
        // newline rather than the word null.
        String code = intent.getStringExtra("errorCode");
        ((TextView) findViewById(R.id.tv_result_detail)).setText(getString(R.string.error_code) + ": "
                + (TextUtils.isEmpty(code) ? "" : code) + "\n" + (TextUtils.isEmpty(name) ? "" : name));
        findViewById(R.id.btn_retry).setOnClickListener(v -> {
            // Retry opens a new DatalogStep2ModActivity with no extras and closes this screen, so
            // that screen reuses the configuration already stored in ConfigValues.
            startActivity(new Intent(this, DatalogStep2ModActivity.class));
            finish();
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            // Done finishes this screen first and then calls ConfigUtils.clearActivity.
            finish();
            ConfigUtils.clearActivity();
        });
    }
}
