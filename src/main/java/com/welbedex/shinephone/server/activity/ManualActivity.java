/*
 * Lists the products that have an installation manual, loaded with the app's language as a
 * "language" parameter. A tapped product opens its "url" in ManualInfoActivity rather than the
 * base class's web page.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.service.ManualInfoActivity;
import com.welbedex.shinephone.util.Urlsutil;

import org.json.JSONObject;

import java.util.Collections;

/**
 * 安装手册: the products with an installation manual; a product opens its manual page.
 */
public class ManualActivity extends LinkListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManualActivity.class));
    }

    @Override
    protected int titleRes() {
        return R.string.InfoCenterAct_install;
    }

    @Override
    protected void loadFirst() {
        // getLanguage is turned into a String because the request parameters are a
        // String-to-String map.
        load(new Urlsutil().getMoreProductList, Collections.singletonMap("language", String.valueOf(getLanguage())));
    }

    @Override
    protected void onItem(JSONObject item) {
        ManualInfoActivity.start(this, item.optString("url"));
    }
}
