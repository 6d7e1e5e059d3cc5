/*
 * Shows a firmware version taken from the "version" extra, or from
 * DatalogUpdataUtils.datalogerUpdata when the extra is absent. It reuses the shared result layout,
 * with the two buttons relabelled Upgrade and Skip. Skip picks its next screen by whether the
 * launching intent carries "ip".
 */
package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ap.APConfigSetWifiActivity;
import com.welbedex.shinephone.databinding.ToobarTitleBinding;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;

/**
 * On the datalogger's hotspot, a newer firmware (downloaded before) is ready: Upgrade sends it
 * (DatalogStep2ApUpdataActivity), Skip goes on to the Wi-Fi settings.
 */
public class DatalogUpdataShowActivity extends BaseActivity {

    public static void start(Context context, String version) {
        Intent starter = new Intent(context, DatalogUpdataShowActivity.class);
        starter.putExtra("version", version);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config_result);
        ToobarTitleBinding header = ToobarTitleBinding.bind(findViewById(R.id.headerView));
        header.tvTitle.setText(R.string.datalog_updata);
        header.toolbar.setNavigationIcon(R.drawable.icon_return);
        header.toolbar.setNavigationOnClickListener(v -> finish());
        String version = getIntent().getStringExtra("version");
        // The extra takes priority; the stored update record's getVersion2 is used only when the
        // extra is missing and the record exists.
        if (version == null && DatalogUpdataUtils.datalogerUpdata != null) {
            version = DatalogUpdataUtils.datalogerUpdata.getVersion2();
        }
        ((TextView) findViewById(R.id.tv_result)).setText(R.string.datalog_updata);
        ((TextView) findViewById(R.id.tv_result_detail)).setText(getString(R.string.版本号) + ": " + version);
        Button upgrade = findViewById(R.id.btn_retry);
        upgrade.setText(R.string.datalog_updata);
        // Upgrade opens DatalogStep2ApUpdataActivity through the jumpTo helper inherited from
        // BaseActivity.
        upgrade.setOnClickListener(v -> jumpTo(DatalogStep2ApUpdataActivity.class, true));
        Button skip = findViewById(R.id.btn_done);
        skip.setText(R.string.m504跳过);
        skip.setOnClickListener(v -> {
            Intent intent = getIntent();
            // A launch carrying "ip" forwards all of its extras unchanged to
            // DataLogStep3ApConfigWifiActivity. A launch through start, which puts only "version",
            // goes to APConfigSetWifiActivity instead.
            if (intent.hasExtra("ip")) {
                Intent next = new Intent(this, DataLogStep3ApConfigWifiActivity.class);
                next.putExtras(intent);
                startActivity(next);
            } else {
                APConfigSetWifiActivity.start(this);
            }
            // Either way this screen finishes, so Back from the Wi-Fi settings does not return to
            // it.
            finish();
        });
    }
}
