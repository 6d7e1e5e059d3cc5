/*
 * Hosts the online customer-service web page and adds the native parts that page needs: file
 * picking for upload fields and opening downloads outside the WebView. When the page asks for a
 * file, showFileChooser keeps its callback and picks an image, video or document picker from the
 * first accepted type. Each picker path ends by handing that callback one chosen URI or null.
 * Image and video picks first go through a runtime permission request.
 */
package com.welbedex.shinephone.server.activity.overview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.web.WebActivity;

//在线客服
public class OnlineCustomerV2Activity extends WebActivity {

    /**
     * Pending upload callback from the latest chooser request; the permission and picker callbacks
     * read it after showFileChooser has returned.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected boolean showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // Only the first accepted type decides: "image/png" opens the photo picker, "video/mp4"
        // the video picker, and "application/pdf" the document picker.
        if (acceptTypes.length > 0) {
            String acceptType = acceptTypes[0];
            if (acceptType.contains("image")) {
                RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            fromTheAlbum("image/*");
                        } else {
                            // A denied permission still answers the page with null so its upload
                            // request is closed.
                            OnlineCustomerV2Activity.this.filePathCallback.onReceiveValue(null);
                        }
                    }
                });
            } else if (acceptType.contains("video")) {
                RequestPermissionHub.requestVideoPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            fromTheAlbum("video/*");
                        } else {
                            OnlineCustomerV2Activity.this.filePathCallback.onReceiveValue(null);
                        }
                    }
                });
            } else {
                fromDocument();
            }
        }
        // Returning true tells the WebView this activity handles the chooser and will call
        // filePathCallback itself.
        return true;
    }

    private void fromDocument() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ActivityBridge.startActivity(this, intent, new ActivityBridge.OnActivityForResult() {
            @Override
            public void onActivityForResult(@NonNull Context context, int resultCode, @NonNull Intent data) {
                if (resultCode == RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{data.getData()});
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
        });
    }

    private void fromTheAlbum(String imageType) {
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setDataAndType(imageType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageType);
        ActivityBridge.startActivity(this, getAlbum, new ActivityBridge.OnActivityForResult() {
            @Override
            public void onActivityForResult(@NonNull Context context, int resultCode, @NonNull Intent data) {
                if (resultCode == RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{data.getData()});
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
        });
    }

    public static void start(@NonNull Context context, @NonNull String oUrl) {
        // An empty or null URL starts nothing.
        if (TextUtils.isEmpty(oUrl)) {
            return;
        }
        String key_web_url = oUrl;
        Intent intent = new Intent(context, OnlineCustomerV2Activity.class);
        intent.putExtra("key_web_url", key_web_url);
        intent.putExtra("key_web_title", context.getString(R.string.m在线客服));
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        // Download links are not loaded in the WebView; each one goes to downloadFile.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadFile(url);
            }
        });
    }

    private void downloadFile(String downloadUrl) {
        // The "http" prefix check accepts both http and https URLs.
        if (downloadUrl != null && (downloadUrl.startsWith("http"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Starting only when some app can handle the view intent avoids
            // ActivityNotFoundException.
            boolean result = intent.resolveActivity(this.getPackageManager()) != null;

            if (result) {
                this.startActivity(intent);
            }
        }
    }

}
