/*
 * Shows a web page in a WebView, with a progress bar that tracks loading, back navigation through
 * the page history, and an optional question button that opens PutinV2Activity after a
 * confirmation dialog. start puts the address in the intent, initData reads it into webUrl, and
 * initView sets up the WebView and loads it.
 */
package com.welbedex.shinephone.server.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.PutinV2Activity;
import com.welbedex.shinephone.util.Cons;

public class ManualInfoActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * Intent extra key shared by start and initData.
     */
    private static final String KEY_WEB_URL = "key_web_url";
    private ProgressBar pb_progress;

    private WebView web;
    private LinearLayout ll_question;

    /**
     * web链接
     */
    private String webUrl;

    /**
     * Entry point for callers; a null or empty webUrl opens the screen without loading any page.
     */
    public static void start(Context context, String webUrl) {
        Intent starter = new Intent(context, ManualInfoActivity.class);
        starter.putExtra(KEY_WEB_URL, webUrl);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        pb_progress = findViewById(R.id.pb_progress);
        web = findViewById(R.id.web);
        ll_question = findViewById(R.id.ll_question);
        // The question button is hidden when Cons.isflag is set or adding questions is turned off;
        // the click handler checks addQuestion again.
        if (Cons.isflag || !Cons.addQuestion) {
            ll_question.setVisibility(View.GONE);
        }
        ll_question.setOnClickListener(this);
        initWeb();
        setTitleText(getString(R.string.commondata_title));
        // webUrl is set in initData, so a page is loaded here only if initData has already run and
        // found a non-empty value.
        if (!TextUtils.isEmpty(webUrl)) {
            web.loadUrl(webUrl);
        }
    }

    private void initWeb() {
        WebSettings webSetting = web.getSettings();
        // Compatibility mode lets a secure page load some plain HTTP content. JavaScript and DOM
        // storage are on for the page's scripts, and wide viewport with overview mode fits the
        // page to the screen width.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSaveFormData(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //支持缩放
        webSetting.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSetting.setDisplayZoomControls(false);


        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb_progress.setProgress(newProgress);
                // The bar is hidden at 100; onPageStarted shows it again for the next page, and
                // onPageFinished hides it as well.
                if (newProgress == 100) {
                    pb_progress.setVisibility(View.GONE);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_progress.setVisibility(View.GONE);
            }


        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra(KEY_WEB_URL);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and leaves the screen only
        // when there is no history; web is null-checked because it is set only in initView.
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_info;
    }

    @Override
    public void onClick(View v) {
        if (v == ll_question) {
            // Checked again because the flag is static state that may have changed after initView
            // decided the button's visibility.
            if (!Cons.addQuestion) return;
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)//设置图标
                    .setTitle(R.string.reminder)
                    .setMessage(R.string.userdata_dialog_title)
                    .setNegativeButton(R.string.all_no, null)
                    .setPositiveButton(R.string.all_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ManualInfoActivity.this, PutinV2Activity.class);
                            startActivity(intent);
                        }
                    }).create().show();
        }
    }
}
