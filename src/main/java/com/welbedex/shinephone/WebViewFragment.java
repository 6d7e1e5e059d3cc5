/*
 * Builds its WebView in code in onCreateView. A URL handed to openWebView before the view exists
 * is kept in pendingUrl, loaded at creation and preferred over the url argument. goBack lets the
 * host route a back press into the page history first.
 */
package com.welbedex.shinephone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A web page in a fragment: the URL of the "url" argument, or one handed to openWebView later.
 */
public class WebViewFragment extends Fragment {
    private WebView webView;
    private String pendingUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // pendingUrl wins over the argument; e.g. calling openWebView("a") before creation with
        // the argument "b" loads "a".
        String url = pendingUrl != null ? pendingUrl : getArguments() == null ? null : getArguments().getString("url");
        // A null or empty URL leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public void openWebView(String url) {
        if (webView == null) {
            // Only the last URL before creation is kept; passing null clears an earlier one, so
            // the argument is used instead.
            pendingUrl = url;
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * @return true when the page went back in its own history
     */
    public boolean goBack() {
        // Returns false when the view is not created yet or the page has no history, so the caller
        // can handle back itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Same as goBack, with the result dropped.
     */
    public void pageBack() {
        goBack();
    }
}
