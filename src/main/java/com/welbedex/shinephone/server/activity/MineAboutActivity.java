/*
 * Shows the installed version name, prefixed with "V", read from the package manager. The update
 * button shows a progress dialog and then starts MyUtils.checkUpdate with the about-screen
 * constant.
 */
package com.welbedex.shinephone.server.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;

/**
 * About the app: its version, and checking for a newer one.
 */
public class MineAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.about_system);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        // The app looks up its own package, so the catch only logs, and tvVersion keeps the
        // layout's text if the lookup fails.
        try {
            ((TextView) findViewById(R.id.tvVersion)).setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btnUpdate).setOnClickListener(v -> {
            Mydialog.Show(this, "");
            MyUtils.checkUpdate(this, Constant.AboutActivity_Updata, 0);
        });
    }
}
