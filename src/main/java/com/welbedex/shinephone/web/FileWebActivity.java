/*
 * Lets pages shown by WebActivity attach files: when a file input asks for a chooser,
 * showFileChooser keeps the page's callback in filePathCallback and opens the picker intent built
 * from the page's parameters. onActivityResult then hands the picker's result back through that
 * callback and clears it, so at most one callback waits at a time.
 */
package com.welbedex.shinephone.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A web page (url, title) whose forms may attach files: a file input opens the system picker and
 * hands the chosen files to the page.
 */
public class FileWebActivity extends WebActivity {
    private static final int REQUEST_FILE = 1001;
    private ValueCallback<Uri[]> filePathCallback;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, FileWebActivity.class);
        intent.putExtra(KEY_WEB_URL, url);
        intent.putExtra(KEY_WEB_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected boolean showFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // A chooser that is still waiting is answered with null, the cancel value, before the new
        // callback replaces it.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        startActivityForResult(params.createIntent(), REQUEST_FILE);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && filePathCallback != null) {
            // parseResult gives null when the picker was cancelled, so the page hears a cancel.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
