package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.Collections;

/**
 * 增值服务 (maintenance): the extension services offered in the app's language; a service opens
 * its page.
 */
public class MaintenanceActivity extends LinkListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintenanceActivity.class));
    }

    @Override
    protected int titleRes() {
        return R.string.fragment3_maintenance;
    }

    @Override
    protected void loadFirst() {
        load(new Urlsutil().getExtensionList + getLanguage(), Collections.emptyMap());
    }
}
