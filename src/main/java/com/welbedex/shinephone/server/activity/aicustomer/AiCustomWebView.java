package com.welbedex.shinephone.server.activity.aicustomer;

import android.content.Context;
import android.content.Intent;

import com.welbedex.shinephone.web.WebActivity;

public class AiCustomWebView extends WebActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AiCustomWebView.class);
        intent.putExtra("key_web_url", url);
        context.startActivity(intent);
    }

    @Override
    protected boolean interceptUrl(String url) {
        if (url.equals("js://back")) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
