/*
 * Loads the address from the "webString" extra into a WebView with JavaScript turned on. The
 * header shows each page's title once that page finishes loading. Back moves through the WebView's
 * own history before it leaves the screen.
 */
package com.welbedex.shinephone.server.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;

/**
 * A web page of the OSS side (banner link, income calculation): extra "webString" is the address
 * (webType 1: a URL); the title is the page's own.
 */
public class CompanyActivity extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        TextView tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The title is set in onPageFinished, so it follows every page the user moves to, not only
        // the first one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tvTitle.setText(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra("webString");
        // A missing or empty extra leaves the WebView blank and loads nothing.
        if (url != null && !url.isEmpty()) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while one exists; the screen closes only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
