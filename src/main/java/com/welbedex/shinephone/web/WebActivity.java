/*
 * Hosts a WebView whose settings and clients initView sets up before it loads the URL from the
 * intent; a missing or empty URL leaves the view blank. Navigation, file-chooser requests and the
 * first load go through overridable hooks (interceptUrl, showFileChooser, addJs), which by default
 * intercept nothing, decline the chooser and add no bridge. The title bar shows the intent's
 * title, or else the title the page reports. Back steps through the page history before it closes
 * the screen.
 */
package com.welbedex.shinephone.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;

/**
 * A web page in the app: the URL of "key_web_url", the title of "key_web_title" or else the page's
 * own, a progress bar, and hooks for subclasses (URL interception, JS bridges, file choosing).
 */
public class WebActivity extends BaseBalconyActivity {
    public static final String KEY_WEB_URL = "key_web_url";
    public static final String KEY_WEB_TITLE = "key_web_title";
    protected WebView web;
    private ProgressBar pb_progress;
    private String title;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra(KEY_WEB_TITLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        web = findViewById(R.id.web);
        pb_progress = findViewById(R.id.pb_progress);
        findViewById(R.id.title).setVisibility(isShowTitle() ? View.VISIBLE : View.GONE);
        // A missing title shows as empty text until the page reports its own.
        setTitleText(title == null ? "" : title);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the URL itself; returning true stops the
                // load, so a subclass that returns true must handle the URL.
                return interceptUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pb_progress.setVisibility(View.GONE);
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's title fills the bar only when the intent gave no title or an empty
                // one.
                if (TextUtils.isEmpty(title)) {
                    setTitleText(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // When the hook returns false the WebView treats the chooser as not handled;
                // FileWebActivity returns true and answers the callback later.
                return showFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
        // Bridges are added before the first load so the page can find them.
        addJs(web);
        String url = getIntent().getStringExtra(KEY_WEB_URL);
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        }
    }

    /**
     * @return true when the subclass handled the URL and the page must not load it
     */
    protected boolean interceptUrl(String url) {
        return false;
    }

    protected boolean isShowTitle() {
        return true;
    }

    protected void addJs(WebView webView) {
    }

    protected boolean showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // web is checked for null in case back is pressed before initView has assigned it.
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
