/*
 * Drives a dataloger certificate workflow on one screen: generating a certificate request on the
 * device, saving that request file into Downloads, and importing a signed certificate file for
 * upload. An integer page mode picks which layout and buttons applyPageMode shows, and click
 * handlers and API callbacks change the mode and then call applyPageMode again. API calls go
 * through Shine4GX3CertApi, file work runs on one background executor, and results are posted to a
 * main-looper Handler before they touch views or the progress dialog. onDestroy dismisses the
 * dialogs, drops pending posts and shuts the executor down.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityShine4gx3CertGenerateBinding;
import com.welbedex.shinephone.util.T;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shine 4GX3 证书生成/导入/下载页。
 */
public class Shine4GX3CertGenerateActivity extends BaseActivity {

    private static final String TAG = "Shine4GX3Cert";

    /**
     * Intent extra keys; start() writes both and onCreate reads both back.
     */
    public static final String EXTRA_DATALOG_SN = "datalogSn";
    public static final String EXTRA_PAGE_MODE = "pageMode";

    /**
     * Page modes for mPageMode; any value outside these falls to the generate layout through the
     * default branch of applyPageMode.
     */
    public static final int PAGE_MODE_GENERATE = 0;
    public static final int PAGE_MODE_DOWNLOAD_SUCCESS = 1;
    public static final int PAGE_MODE_UPLOAD = 2;
    public static final int PAGE_MODE_GENERATE_SUCCESS = 3;
    public static final int PAGE_MODE_GENERATE_FAILED = 4;
    /** 文件下载/保存失败 */
    public static final int PAGE_MODE_DOWNLOAD_FAILED = 5;
    /** 上传成功页 */
    public static final int PAGE_MODE_UPLOAD_SUCCESS = 6;
    /** 文件保存成功页 */
    public static final int PAGE_MODE_DOWNLOAD_FILE_SUCCESS = 7;
    private ActivityShine4gx3CertGenerateBinding binding;

    /**
     * Bound to the main looper, so API and executor results posted here run on the UI thread,
     * where views and dialogs may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so file checks and downloads run one at a time in the order they are
     * submitted.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Never null after onCreate; a missing extra becomes an empty string, which
     * Shine4GX3CertManager treats as no serial and ignores.
     */
    private String mDatalogSn;
    private int mPageMode;

    /**
     * Holds at most one progress dialog, since showGeneratingDialog dismisses the old one first;
     * it is null when none is shown, and progress updates are then dropped.
     */
    private Shine4GX3CertGeneratingDialog mGeneratingDialog;

    /** 下载前的保存二次确认弹窗 */
    private Shine4GX3CertDownloadConfirmDialog mDownloadConfirmDialog;

    /**
     * Accepted types for the document picker; the trailing wildcard lets any file through, so the
     * format is checked later by file name in onCertFilePicked.
     */
    private static final String[] CERT_MIME_TYPES = {
            "application/zip",
            "application/x-tar",
            "application/gzip",
            "application/x-bzip2",
            "application/octet-stream",
            "*/*"
    };

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; a cancelled picker yields a null uri, which is ignored.
     */
    private final ActivityResultLauncher<String[]> pickFileLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
                if (uri != null) {
                    onCertFilePicked(uri);
                }
            });

    /**
     * pageMode should be one of the PAGE_MODE constants; it only sets the first layout shown.
     */
    public static void start(Context context, String datalogSn, int pageMode) {
        Intent intent = new Intent(context, Shine4GX3CertGenerateActivity.class);
        intent.putExtra(EXTRA_DATALOG_SN, datalogSn);
        intent.putExtra(EXTRA_PAGE_MODE, pageMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShine4gx3CertGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing serial is turned into an empty string so later string operations and
        // concatenations never see null.
        mDatalogSn = getIntent().getStringExtra(EXTRA_DATALOG_SN);
        if (mDatalogSn == null) {
            mDatalogSn = "";
        }
        // Defaults to the generate page when the caller gave no mode.
        mPageMode = getIntent().getIntExtra(EXTRA_PAGE_MODE, PAGE_MODE_GENERATE);

        binding.headerTitle.ivBack.setOnClickListener(v -> finish());
        binding.btnStart.setOnClickListener(v -> onStartButtonClick());
        binding.btnDownloadFile.setOnClickListener(v -> onDownloadFileClick());
        binding.btnRetry.setOnClickListener(v -> onRetryButtonClick());

        // Runs after the listeners are set, so the first visible button already responds.
        applyPageMode();
    }

    /**
     * Hides every section and button first so each mode shows only its own views; this matters
     * because the mode changes several times within one activity instance.
     */
    private void applyPageMode() {
        binding.layoutGenerate.setVisibility(View.GONE);
        binding.layoutGenerateSuccess.setVisibility(View.GONE);
        binding.layoutDownloadSuccess.setVisibility(View.GONE);
        binding.layoutCertFailed.setVisibility(View.GONE);
        binding.btnStart.setVisibility(View.GONE);
        binding.btnDownloadFile.setVisibility(View.GONE);
        binding.btnRetry.setVisibility(View.GONE);
        // Made visible again on every call because upload-success mode hides it, and later modes
        // that reuse the success layout need it back.
        binding.tvGenerateSuccessDesc.setVisibility(View.VISIBLE);

        switch (mPageMode) {
            case PAGE_MODE_DOWNLOAD_SUCCESS:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_download_page_title);
                binding.layoutDownloadSuccess.setVisibility(View.VISIBLE);
                binding.btnDownloadFile.setText(R.string.shine4g_x3_cert_export);
                binding.btnDownloadFile.setVisibility(View.VISIBLE);
                break;
            case PAGE_MODE_UPLOAD:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_upload_page_title);
                binding.layoutGenerate.setVisibility(View.VISIBLE);
                binding.tvPrimary.setText(R.string.shine4g_x3_cert_upload_ready);
                binding.tvSecondary.setText(R.string.shine4g_x3_cert_upload_hint);
                binding.btnStart.setText(R.string.shine4g_x3_cert_upload_start);
                applyPrimaryButtonStyle();
                binding.btnStart.setVisibility(View.VISIBLE);
                break;
            case PAGE_MODE_GENERATE_SUCCESS:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_generate);
                binding.layoutGenerateSuccess.setVisibility(View.VISIBLE);
                binding.tvGenerateSuccessTitle.setText(R.string.shine4g_x3_cert_generate_success);
                binding.tvGenerateSuccessDesc.setText(R.string.shine4g_x3_cert_generate_success_desc);
                binding.btnStart.setText(R.string.shine4g_x3_cert_go_download);
                // Generate-success mode uses the outline style; the other modes that show btnStart
                // call applyPrimaryButtonStyle so the outline style does not stay after a mode
                // switch.
                binding.btnStart.setBackgroundResource(R.drawable.shape_shine4gx3_btn_outline);
                binding.btnStart.setTextColor(ContextCompat.getColor(this, R.color.color_007AFF));
                binding.btnStart.setVisibility(View.VISIBLE);
                break;
            case PAGE_MODE_GENERATE_FAILED:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_generate);
                binding.layoutCertFailed.setVisibility(View.VISIBLE);
                binding.tvCertFailedTitle.setText(R.string.shine4g_x3_cert_generate_failed_title);
                binding.btnRetry.setVisibility(View.VISIBLE);
                break;
            case PAGE_MODE_DOWNLOAD_FAILED:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_download_page_title);
                binding.layoutCertFailed.setVisibility(View.VISIBLE);
                binding.tvCertFailedTitle.setText(R.string.shine4g_x3_cert_download_failed_title);
                binding.btnRetry.setVisibility(View.VISIBLE);
                break;
            case PAGE_MODE_UPLOAD_SUCCESS:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_upload_page_title);
                binding.layoutGenerateSuccess.setVisibility(View.VISIBLE);
                binding.tvGenerateSuccessTitle.setText(R.string.shine4g_x3_cert_upload_success);
                // 仅标题，无正文描述
                binding.tvGenerateSuccessDesc.setVisibility(View.GONE);
                break;
            // Like upload success, this mode shows no action button, so only the back arrow leaves
            // the page.
            case PAGE_MODE_DOWNLOAD_FILE_SUCCESS:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_download_page_title);
                binding.layoutGenerateSuccess.setVisibility(View.VISIBLE);
                binding.tvGenerateSuccessTitle.setText(R.string.shine4g_x3_cert_save_success);
                binding.tvGenerateSuccessDesc.setText(R.string.shine4g_x3_cert_save_success_desc);
                break;
            case PAGE_MODE_GENERATE:
            default:
                binding.headerTitle.tvTitle.setText(R.string.shine4g_x3_cert_generate);
                binding.layoutGenerate.setVisibility(View.VISIBLE);
                binding.tvPrimary.setText(R.string.shine4g_x3_cert_generate_ready);
                binding.tvSecondary.setText(R.string.shine4g_x3_cert_generate_hint);
                binding.btnStart.setText(R.string.shine4g_x3_cert_generate_start);
                applyPrimaryButtonStyle();
                binding.btnStart.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void applyPrimaryButtonStyle() {
        binding.btnStart.setBackgroundResource(R.drawable.shape_shine4gx3_btn_primary);
        binding.btnStart.setTextColor(ContextCompat.getColor(this, android.R.color.white));
    }

    /**
     * Dispatches by mode: generate success moves to the download page with no API call, upload
     * opens the file picker, and any other mode starts generation.
     */
    private void onStartButtonClick() {
        if (mPageMode == PAGE_MODE_GENERATE_SUCCESS) {
            // 生成成功页：切换为下载成功页
            mPageMode = PAGE_MODE_DOWNLOAD_SUCCESS;
            applyPageMode();
            return;
        }
        if (mPageMode == PAGE_MODE_UPLOAD) {
            pickFileLauncher.launch(CERT_MIME_TYPES);
            return;
        }
        startGenerateCert();
    }

    /**
     * Retry is only visible in the two failed modes; a click in any other mode does nothing.
     */
    private void onRetryButtonClick() {
        if (mPageMode == PAGE_MODE_DOWNLOAD_FAILED) {
            requestDownloadFileWithConfirm();
            return;
        }
        if (mPageMode == PAGE_MODE_GENERATE_FAILED) {
            startGenerateCert();
        }
    }

    private void onDownloadFileClick() {
        requestDownloadFileWithConfirm();
    }

    /**
     * Replaces any open confirm dialog. Confirm starts the download of this URL, while cancel only
     * shows a save-failed toast and leaves the page as it is. commitAllowingStateLoss lets the
     * dialog be added even if the callback arrives after state has been saved.
     */
    private void showDownloadConfirmDialog(String downloadUrl) {
        dismissDownloadConfirmDialog();
        mDownloadConfirmDialog = new Shine4GX3CertDownloadConfirmDialog();
        mDownloadConfirmDialog.setListener(new Shine4GX3CertDownloadConfirmDialog.Listener() {
            @Override
            public void onConfirmSave() {
                startDownloadCertRequestFile(downloadUrl);
            }

            @Override
            public void onCancelSave() {
                T.make(R.string.shine4g_x3_cert_save_failed,
                        Shine4GX3CertGenerateActivity.this);
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(mDownloadConfirmDialog, "shine4gx3_cert_download_confirm")
                .commitAllowingStateLoss();
    }

    private void dismissDownloadConfirmDialog() {
        if (mDownloadConfirmDialog != null) {
            mDownloadConfirmDialog.dismissAllowingStateLoss();
            mDownloadConfirmDialog = null;
        }
    }

    /**
     * Resolving and checking the picked file run on the executor, off the main thread. The file
     * name is checked before the size, and each outcome is posted back as an invalid-format toast,
     * a too-large toast or a call to startUploadCert. Any exception becomes the upload-failed
     * toast.
     */
    private void onCertFilePicked(Uri uri) {
        mExecutor.execute(() -> {
            try {
                File certFile = Shine4GX3CertFileHelper.resolveCertFile(this, uri);
                String fileName = certFile.getName();
                Log.i(TAG, "import file picked: " + fileName + ", size=" + certFile.length());
                if (!Shine4GX3CertFileHelper.isSupportedSignedCertFileName(fileName)) {
                    Log.w(TAG, "import rejected, unsupported format: " + fileName);
                    mHandler.post(() -> T.make(
                            R.string.shine4g_x3_cert_upload_file_invalid,
                            Shine4GX3CertGenerateActivity.this));
                    return;
                }
                if (!Shine4GX3CertFileHelper.isFileSizeValid(certFile)) {
                    mHandler.post(() -> T.make(
                            R.string.shine4g_x3_cert_upload_file_too_large,
                            Shine4GX3CertGenerateActivity.this));
                    return;
                }
                mHandler.post(() -> startUploadCert(certFile));
            } catch (Exception e) {
                mHandler.post(() -> T.make(
                        R.string.shine4g_x3_cert_upload_failed,
                        Shine4GX3CertGenerateActivity.this));
            }
        });
    }

    /**
     * Progress goes 10 when the command is sent, 20 once it is accepted, 20–95 while polling, and
     * 100 when the file is ready. A command error dismisses the dialog and shows the failed page
     * with the server message.
     */
    private void startGenerateCert() {
        showGeneratingDialog(0);
        updateGeneratingProgress(10);
        Shine4GX3CertApi.sendGenerateCertCommand(mDatalogSn, new Shine4GX3CertApi.Callback() {
            @Override
            public void onSuccess() {
                mHandler.post(() -> {
                    updateGeneratingProgress(20);
                    pollCertRequestAfterCommand();
                });
            }

            @Override
            public void onError(String message) {
                mHandler.post(() -> {
                    dismissGeneratingDialog();
                    showGenerateFailedPage(message);
                });
            }
        });
    }

    /** 发送生成指令成功后轮询证书申请文件，文件就绪后再进入生成完成页 */
    private void pollCertRequestAfterCommand() {
        Shine4GX3CertApi.pollCertRequestUntilReady(mDatalogSn, new Shine4GX3CertApi.CertRequestPollCallback() {
            @Override
            public void onProgress(int attempt, int maxAttempts) {
                // Integer arithmetic: attempt 3 of 10 gives 20 + 225/10 = 42. Math.max avoids
                // division by zero when maxAttempts is 0, and the cap of 95 keeps 100 for onReady.
                int progress = 20 + (attempt * 75 / Math.max(1, maxAttempts));
                updateGeneratingProgress(Math.min(95, progress));
            }

            @Override
            public void onReady() {
                mHandler.post(() -> {
                    updateGeneratingProgress(100);
                    dismissGeneratingDialog();
                    // Stores the generated flag for this serial before the success page is shown.
                    Shine4GX3CertManager.setCertGenerated(
                            Shine4GX3CertGenerateActivity.this, mDatalogSn, true);
                    T.make(R.string.shine4g_x3_cert_generate_success,
                            Shine4GX3CertGenerateActivity.this);
                    showGenerateSuccessPage();
                });
            }

            @Override
            public void onTimeout(String message) {
                mHandler.post(() -> {
                    dismissGeneratingDialog();
                    showGenerateFailedPage(message);
                });
            }
        });
    }

    private void showGenerateSuccessPage() {
        mPageMode = PAGE_MODE_GENERATE_SUCCESS;
        applyPageMode();
    }

    /**
     * Messages saying the file does not exist or is not ready get the fixed timeout text. Any
     * other message goes through resolveFailedDesc. The English checks use Locale.US lower-casing,
     * so they ignore case on any device locale; the Chinese phrase is matched on the original
     * text.
     */
    private void showGenerateFailedPage(String serverMessage) {
        int descRes = R.string.shine4g_x3_cert_generate_failed_desc;
        if (!TextUtils.isEmpty(serverMessage)) {
            String lower = serverMessage.toLowerCase(Locale.US);
            if (serverMessage.contains("文件不存在")
                    || lower.contains("not exist")
                    || lower.contains("not ready")) {
                descRes = R.string.shine4g_x3_cert_generate_timeout;
            }
        }
        binding.tvCertFailedDesc.setText(descRes == R.string.shine4g_x3_cert_generate_timeout
                ? getString(descRes) : resolveFailedDesc(serverMessage, descRes));
        mPageMode = PAGE_MODE_GENERATE_FAILED;
        applyPageMode();
    }

    /**
     * Shows the error through the mapper, which gives a toast or similar, and also writes the
     * resolved description into the failed layout.
     */
    private void showDownloadFailedPage(String serverMessage) {
        showCertApiError(serverMessage, R.string.shine4g_x3_cert_download_failed);
        binding.tvCertFailedDesc.setText(
                resolveFailedDesc(serverMessage, R.string.shine4g_x3_cert_download_failed));
        mPageMode = PAGE_MODE_DOWNLOAD_FAILED;
        applyPageMode();
    }

    /**
     * When the mapper returns the fallback, meaning no mapping matched, a non-empty server message
     * is shown raw. For example, an unmapped "abc" shows "abc", and null shows the fallback
     * string.
     */
    private CharSequence resolveFailedDesc(String serverMessage, int fallbackResId) {
        int mappedResId = Shine4GX3CertErrorMapper.mapMessage(this, serverMessage, fallbackResId);
        if (mappedResId == fallbackResId && !TextUtils.isEmpty(serverMessage)) {
            return serverMessage;
        }
        return getString(mappedResId);
    }

    /**
     * Server messages about delivery to the collector or an automatic restart are replaced by the
     * local hint string; other non-empty messages are shown as they are.
     */
    private String resolveUploadSuccessToast(String serverMessage) {
        if (TextUtils.isEmpty(serverMessage)) {
            return getString(R.string.shine4g_x3_cert_upload_success);
        }
        if (serverMessage.contains("下发至采集器") || serverMessage.contains("自动重启")) {
            return getString(R.string.shine4g_x3_cert_upload_success_hint);
        }
        return serverMessage;
    }

    /**
     * Dialog mode 1 is used here, while generation uses 0 and download uses 2. On success the page
     * switches to upload success and shows a toast; on error only an error message is shown and
     * the upload page stays.
     */
    private void startUploadCert(File certFile) {
        showGeneratingDialog(1);
        updateGeneratingProgress(0);
        Shine4GX3CertApi.uploadSignedCert(mDatalogSn, certFile, new Shine4GX3CertApi.UploadCallback() {
            @Override
            public void onProgress(int percent) {
                updateGeneratingProgress(percent);
            }

            @Override
            public void onSuccess(String message) {
                mHandler.post(() -> {
                    updateGeneratingProgress(100);
                    dismissGeneratingDialog();
                    mPageMode = PAGE_MODE_UPLOAD_SUCCESS;
                    applyPageMode();
                    T.make(resolveUploadSuccessToast(message),
                            Shine4GX3CertGenerateActivity.this);
                });
            }

            @Override
            public void onError(String message) {
                mHandler.post(() -> {
                    dismissGeneratingDialog();
                    showCertApiError(message, R.string.shine4g_x3_cert_upload_failed);
                });
            }
        });
    }


    /**
     * 获取证书申请文件下载地址，成功后弹出保存确认弹窗。
     */
    private void requestDownloadFileWithConfirm() {
        // Any error is shown as the need-to-generate message, whatever the server returned.
        Shine4GX3CertApi.getCertRequestDownloadUrl(mDatalogSn, new Shine4GX3CertApi.CertRequestUrlCallback() {
            @Override
            public void onSuccess(String downloadUrl) {
                mHandler.post(() -> showDownloadConfirmDialog(downloadUrl));
            }

            @Override
            public void onError(String message) {
                mHandler.post(() -> showDownloadFailedPage(
                        getString(R.string.shine4g_x3_cert_download_need_generate)));
            }
        });
    }

    private void startDownloadCertRequestFile(String downloadUrl) {
        showGeneratingDialog(2);
        updateGeneratingProgress(10);
        downloadCertRequestFile(downloadUrl);
    }

    /**
     * Checks run on the main thread. An empty URL or a cache directory that cannot be created
     * leads to the failed page with a null message, which resolves to the download-failed fallback
     * text. The file name comes from the URL, or is built from the serial when the URL gives none,
     * and any old file with that name is deleted first.
     */
    private void downloadCertRequestFile(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            dismissGeneratingDialog();
            showDownloadFailedPage(null);
            return;
        }
        File certDir = new File(getCacheDir(), "shine4gx3_cert");
        if (!certDir.exists() && !certDir.mkdirs()) {
            dismissGeneratingDialog();
            showDownloadFailedPage(null);
            return;
        }
        String fileName = Shine4GX3CertFileHelper.fileNameFromDownloadUrl(downloadUrl);
        if (TextUtils.isEmpty(fileName)) {
            fileName = Shine4GX3CertApi.buildCertRequestFileName(mDatalogSn);
        }
        File certFile = new File(certDir, fileName);
        if (certFile.exists()) {
            certFile.delete();
        }
        // An effectively final copy, because fileName may be reassigned above and so cannot be
        // captured by the lambda.
        String finalFileName = fileName;
        mExecutor.execute(() -> {
            try {
                Log.i(TAG, "downloadCertRequestFile url=" + downloadUrl
                        + ", target=" + certFile.getAbsolutePath());
                // The download itself runs inside this log call, so removing the log statement
                // would also remove the download.
                Log.i(TAG, "downloadCertRequestFile done size="
                        + Shine4GX3CertFileHelper.downloadUrlToFile(downloadUrl, certFile));
                Shine4GX3CertFileHelper.saveToDownloads(this, certFile, finalFileName);
                // The cache copy is deleted once it has been saved to Downloads, and it is also
                // deleted on the failure path.
                Shine4GX3CertFileHelper.deleteQuietly(certFile);
                mHandler.post(() -> {
                    updateGeneratingProgress(100);
                    dismissGeneratingDialog();
                    mPageMode = PAGE_MODE_DOWNLOAD_FILE_SUCCESS;
                    applyPageMode();
                    T.make(R.string.shine4g_x3_cert_save_success, this);
                });
            } catch (Exception e) {
                Log.e(TAG, "downloadCertRequestFile failed", e);
                Shine4GX3CertFileHelper.deleteQuietly(certFile);
                mHandler.post(() -> {
                    dismissGeneratingDialog();
                    // The exception message may be null, and showDownloadFailedPage then falls
                    // back to the download-failed text.
                    showDownloadFailedPage(e.getMessage());
                });
            }
        });
    }

    private void showGeneratingDialog(int mode) {
        dismissGeneratingDialog();
        mGeneratingDialog = Shine4GX3CertGeneratingDialog.newInstance(mode);
        mGeneratingDialog.show(getSupportFragmentManager(), "shine4gx3_cert_generating");
    }

    private void updateGeneratingProgress(int progress) {
        if (mGeneratingDialog != null) {
            mGeneratingDialog.setProgress(progress);
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception that a plain dismiss throws after
     * onSaveInstanceState; clearing the field makes later progress updates no-ops.
     */
    private void dismissGeneratingDialog() {
        if (mGeneratingDialog != null) {
            mGeneratingDialog.dismissAllowingStateLoss();
            mGeneratingDialog = null;
        }
    }

    private void showCertApiError(String serverMessage, int fallbackResId) {
        Shine4GX3CertErrorMapper.show(this, serverMessage, fallbackResId);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed first. Queued posts are then removed so nothing touches views
        // after destruction, and shutdownNow stops queued work and tries to interrupt the running
        // task.
        dismissGeneratingDialog();
        dismissDownloadConfirmDialog();
        mHandler.removeCallbacksAndMessages(null);
        mExecutor.shutdownNow();
        super.onDestroy();
    }
}
