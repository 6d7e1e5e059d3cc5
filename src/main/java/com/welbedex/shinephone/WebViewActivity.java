/*
 * Reads the extras once in onCreate, enables JavaScript and keeps navigation inside the WebView
 * with a plain WebViewClient. For the privacy page the title is fixed; otherwise the chrome client
 * copies each page's title into the header as pages load.
 */
package com.welbedex.shinephone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welbedex.shinephone.base.BaseActivity;

/**
 * A web page or bundled HTML file ("web_url"): the privacy policy ("isPrivacy") under its title,
 * other pages under their own title. Back goes back through the page's history first.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        TextView tvTitle = findViewById(R.id.tvTitle);
        boolean isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        // Set before loading so the fixed title shows at once; the title callback below leaves it
        // alone when isPrivacy is true.
        if (isPrivacy) tvTitle.setText(R.string.shinephone_pricy);
        // The on-screen back button closes the activity directly, without walking the page
        // history.
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With its own WebViewClient, link clicks load in this view instead of being handed to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs for each page loaded, so following a link updates the header.
                if (!isPrivacy) tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
