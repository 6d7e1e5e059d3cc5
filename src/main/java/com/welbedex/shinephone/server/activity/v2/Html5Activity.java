/*
 * Shows a web page given by an HtmlJumpBean (title and URL), passed as a serializable extra.
 * JavaScript is enabled for the page, and links stay inside the view. The back key walks back
 * through the page history before it closes the screen.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;

/**
 * A web page inside the app, under its title; back goes back through the page's history first.
 */
public class Html5Activity extends BaseActivity {

    private WebView webView;

    public static void jumpAction(Context context, HtmlJumpBean bean) {
        Intent intent = new Intent(context, Html5Activity.class);
        // The bean travels as a serializable extra under "bean"; the activity reads it back under
        // the same key.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        HtmlJumpBean bean = (HtmlJumpBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tvTitle)).setText(bean.getTitle());
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, clicked links load in this view instead of opening an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bean.getUrl());
    }

    @Override
    public void onBackPressed() {
        // Only when the page has no history left does back fall through to finishing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
