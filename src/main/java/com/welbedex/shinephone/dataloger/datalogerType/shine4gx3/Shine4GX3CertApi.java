/*
 * Runs a remote certificate workflow for a datalogger over HTTP. It asks the server to generate a
 * certificate request, polls until that request exists, fetches and decrypts its download URL, and
 * uploads a signed certificate back. Each public entry point trims and validates the serial, then
 * builds a URL that carries datalogSn and lan as query parameters. Form requests go through
 * postCertFormRequest, which attaches stored login cookies and a User-Agent. JSON replies are read
 * leniently, and several shapes of success, msg and result count as success. Poll and upload
 * callbacks are posted to the main thread through one static Handler; the generate, check and URL
 * callbacks are called directly from the request callbacks.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.XUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

/**
 * 新版 4G/X3 证书相关远程命令接口。
 */
public final class Shine4GX3CertApi {

    /**
     * Delay between poll attempts. With 20 attempts there are at most 19 waits, so about 57
     * seconds of waiting plus request time pass before a timeout.
     */
    public static final int POLL_INTERVAL_MS = 3_000;
    /**
     * Total number of requests, counting the first one. onProgress reports them as 1 to 20.
     */
    public static final int POLL_MAX_ATTEMPTS = 20;

    private static final String TAG = "Shine4GX3Cert";
    /**
     * The whole serial must be 1 to 32 letters, digits, underscores or hyphens. For example,
     * "AB12-3_x" passes, "AB 12" fails on the space, and a 33-character serial fails on length.
     */
    private static final Pattern DATALOG_SN_PATTERN = Pattern.compile("^[A-Za-z0-9_-]{1,32}$");
    private static final String OP_SEND_COMMAND = "sendDatalogCommand";
    /**
     * The op parameter already opens the query string, so appendQueryParam can always prefix every
     * further parameter with '&'.
     */
    private static final String PATH_SEND_DATALOG_COMMAND = "/newDatalogAPI.do?op=" + OP_SEND_COMMAND;
    private static final String OP_GET_CER_REQ = "getDatalogCerReq";
    private static final String PATH_GET_CER_REQ = "/newDatalogAPI.do?op=" + OP_GET_CER_REQ;
    private static final String OP_IMPORT_CER = "importDatalogCer";
    private static final String PATH_IMPORT_CER = "/newDatalogAPI.do?op=" + OP_IMPORT_CER;
    /**
     * Bound to the main looper. It delivers poll and upload callbacks and schedules the delayed
     * poll retries.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Used only by postCertFormRequest; the multipart upload goes through XUtil.UpLoadFile and
     * does not set this executor.
     */
    private static final PriorityExecutor CERT_EXECUTOR = new PriorityExecutor(2, true);

    private Shine4GX3CertApi() {
    }

    /**
     * A null or empty serial gives "cer_req". Otherwise the serial is joined with no separator, so
     * "ABC123" gives "ABC123cer_req".
     */
    public static String buildCertRequestFileName(String datalogSn) {
        return TextUtils.isEmpty(datalogSn) ? "cer_req" : datalogSn + "cer_req";
    }

    /**
     * Same rule as the request name: "ABC123" gives "ABC123cer.zip", and an empty serial gives
     * "cer.zip".
     */
    public static String buildSignedCertServerFileName(String datalogSn) {
        return TextUtils.isEmpty(datalogSn) ? "cer.zip" : datalogSn + "cer.zip";
    }

    /**
     * A null or empty serial falls back to "datalog". The timestamp uses the device time zone with
     * Locale.US digits, so the name contains spaces and colons.
     */
    public static String buildCertRequestDisplayFileName(String datalogSn) {
        String safeSn = TextUtils.isEmpty(datalogSn) ? "datalog" : datalogSn;
        // UI 展示给用户看的文件名。
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return safeSn + " Certificate Request " + time + ".tar.bz2";
    }

    /**
     * 下发生成证书请求命令。
     */
    public static void sendGenerateCertCommand(String datalogSn, Callback callback) {
        // With a null callback there is nowhere to report a result, so no request is sent at all.
        if (callback == null) {
            return;
        }

        // Trimming comes before validation, so " ABC123 " is accepted as "ABC123". Null becomes ""
        // and then fails the check.
        String safeDatalogSn = normalizeDatalogSn(datalogSn);
        if (!isValidDatalogSn(safeDatalogSn)) {
            callback.onError("invalid datalogSn format");
            return;
        }
        String url = buildDatalogSnUrl(PATH_SEND_DATALOG_COMMAND, safeDatalogSn);
        // Only logs the account and plant. Nothing from it is added to the request.
        logGenerateRequestContext(safeDatalogSn, url);
        // The form body is empty; the serial and language travel in the URL built above.
        postDatalogSnRequest(
                url,
                responseBody -> {
                    Log.i(TAG, "url=" + url);
                    Log.i(TAG, "responseBody=" + responseBody);
                    LogUtil.i("shine4gx3_cert_generate_resp:" + responseBody);
                    if (TextUtils.isEmpty(responseBody)) {
                        callback.onError("empty response, url=" + url);
                        return;
                    }
                    // An HTML page in place of JSON is reported as a lost session, so the caller
                    // never sees a JSON parse error for it.
                    if (responseBody.contains("<!DOCTYPE") || responseBody.contains("<html")) {
                        callback.onError("login expired or html page, url=" + url);
                        return;
                    }
                    // Success needs both the root and any data payload to report success;
                    // parseSimpleResponse applies the detailed rules.
                    parseSimpleResponse(responseBody, url, new InnerCallback() {
                        @Override
                        public void onParsedSuccess() {
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(String failedUrl, String message, boolean allowFallback) {
                            callback.onError(message);
                        }
                    });
                },
                callback::onError
        );
    }

    /**
     * 查询证书请求文件是否生成完成。
     */
    public static void checkCertRequestReady(String datalogSn, Callback callback) {
        // Same guard as the generate command: with a null callback the check is skipped entirely.
        if (callback == null) {
            return;
        }

        String safeDatalogSn = normalizeDatalogSn(datalogSn);
        if (!isValidDatalogSn(safeDatalogSn)) {
            callback.onError("invalid datalogSn format");
            return;
        }
        // Uses the same getDatalogCerReq endpoint as getCertRequestDownloadUrl. Here "ready" only
        // means the reply has success, msg 200 and a non-empty data field; the data is not
        // decrypted.
        requestGetDatalogCerReq(
                safeDatalogSn,
                response -> {
                    Log.i(TAG, "checkCertRequestReady response=" + response);
                    LogUtil.i("shine4gx3_cert_poll_resp:" + response);
                    // The failure messages decide whether polling continues. "login expired or
                    // html page" and "parse error: ..." stop the poller. "empty response",
                    // "certificate request file not ready" or a server msg lets it retry.
                    parseCertRequestPollResponse(response, new InnerCallback() {
                        @Override
                        public void onParsedSuccess() {
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(String failedUrl, String message, boolean allowFallback) {
                            callback.onError(message);
                        }
                    });
                },
                callback::onError
        );
    }

    /**
     * Starts at attempt 0, so the first progress report is 1 of 20.
     */
    public static void pollCertRequestUntilReady(String datalogSn, CertRequestPollCallback callback) {
        pollCertRequestUntilReady(datalogSn, 0, callback);
    }

    /**
     * Calls the same endpoint as checkCertRequestReady, but also decrypts the data field into a
     * URL for the caller.
     */
    public static void getCertRequestDownloadUrl(String datalogSn, CertRequestUrlCallback callback) {
        if (callback == null) {
            return;
        }

        String safeDatalogSn = normalizeDatalogSn(datalogSn);
        if (!isValidDatalogSn(safeDatalogSn)) {
            callback.onError("invalid datalogSn format");
            return;
        }
        requestGetDatalogCerReq(
                safeDatalogSn,
                response -> {
                    Log.i(TAG, "getCertRequestDownloadUrl response=" + response);
                    LogUtil.i("shine4gx3_cert_req_resp:" + response);
                    try {
                        if (TextUtils.isEmpty(response)) {
                            callback.onError("empty response");
                            return;
                        }
                        if (response.contains("<!DOCTYPE") || response.contains("<html")) {
                            callback.onError("login expired or html page");
                            return;
                        }

                        JSONObject root = new JSONObject(response);
                        // This check already requires a non-empty data value. It reports the
                        // server's message when the request is not generated yet.
                        if (!isCertRequestGenerated(root)) {
                            callback.onError(extractMessage(root));
                            return;
                        }
                        String data = root.optString("data", "");
                        // Data that is empty or the literal text "null" has nothing to decrypt, so
                        // the server message is passed on instead.
                        if (TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data)) {
                            callback.onError(extractMessage(root));
                            return;
                        }

                        // A separate try keeps decryption failures apart from JSON failures, so
                        // the error text says which step failed.
                        try {
                            // The data field holds an encrypted value; Shine4GX3CertCrypto turns
                            // it into the download URL.
                            String downloadUrl = Shine4GX3CertCrypto.resolveDownloadUrl(data);
                            Log.i(TAG, "getCertRequestDownloadUrl decrypted url=" + downloadUrl);
                            callback.onSuccess(downloadUrl);
                        } catch (Exception e) {
                            Log.e(TAG, "decrypt download url failed", e);
                            callback.onError("decrypt download url failed: " + e.getMessage());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "parse getCertRequestDownloadUrl error", e);
                        callback.onError("parse error: " + e.getMessage());
                    }
                },
                callback::onError
        );
    }

    /**
     * onProgress runs before each attempt. Exactly one of onReady or onTimeout ends the poll. All
     * three are posted to the main thread.
     */
    public interface CertRequestPollCallback {
        void onProgress(int currentTimes, int maxTimes);

        void onReady();

        void onTimeout(String errorMsg);
    }

    /**
     * Results of getCertRequestDownloadUrl, delivered directly from the request callback and not
     * through MAIN_HANDLER.
     */
    public interface CertRequestUrlCallback {
        void onSuccess(String downloadUrl);

        void onError(String errorMsg);
    }

    /**
     * 上传联网证书
     */
    public static void uploadSignedCert(String datalogSn, File certFile, UploadCallback callback) {
        // With a null callback nothing is checked and nothing is uploaded.
        if (callback == null) {
            return;
        }

        String safeDatalogSn = normalizeDatalogSn(datalogSn);
        if (!isValidDatalogSn(safeDatalogSn)) {
            callback.onError("invalid datalogSn format");
            return;
        }
        // The file must exist and be a regular file before its size and name are checked. A
        // directory path is rejected here.
        if (certFile == null || !certFile.exists() || !certFile.isFile()) {
            callback.onError("certificate file not found");
            return;
        }
        // The size and file-name rules live in Shine4GX3CertFileHelper. Both run on the file the
        // caller picked.
        if (!Shine4GX3CertFileHelper.isFileSizeValid(certFile)) {
            callback.onError("file size exceeds limit");
            return;
        }
        if (!Shine4GX3CertFileHelper.isSupportedSignedCertFileName(certFile.getName())) {
            callback.onError("unsupported certificate file format");
            return;
        }

        File uploadFile;
        try {
            // The upload uses the returned file, whose name becomes the multipart file name. If
            // preparation throws, its message goes straight to the caller.
            uploadFile = Shine4GX3CertFileHelper.prepareSignedCertUploadFile(certFile, safeDatalogSn);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            return;
        }

        // The serial and lan are sent twice: in this URL and again as multipart form fields.
        final String url = buildDatalogSnUrl(PATH_IMPORT_CER, safeDatalogSn);
        final String multipartFileName = uploadFile.getName();
        Log.i(
                TAG,
                "uploadSignedCert url=" + url
                        + ", datalogSn=" + safeDatalogSn
                        + ", localFile=" + certFile.getName()
                        + ", multipartFileName=" + multipartFileName
                        + ", size=" + uploadFile.length()
        );
        LogUtil.i("shine4gx3_cert_upload_url:" + url);
        LogUtil.i("shine4gx3_cert_upload_params:datalogSn=" + safeDatalogSn
                + ",file=" + multipartFileName
                + ",size=" + uploadFile.length());

        // Progress 10 is queued before any network work. onStarted then moves it to 30, onLoading
        // reports the transfer percent, and a server reply posts 90 before the final result.
        MAIN_HANDLER.post(() -> callback.onProgress(10));

        uploadImportMultipart(url, safeDatalogSn, new MultipartFile(uploadFile), multipartFileName,
                new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The server has answered once the upload succeeds, but the body must still pass
                // parseSimpleResponse before onSuccess is posted.
                MAIN_HANDLER.post(() -> callback.onProgress(90));
                Log.i(TAG, "upload response=" + result);
                LogUtil.i("shine4gx3_cert_upload_resp:" + result);
                // Read from the raw body before parsing, so success can carry the server's msg
                // text. It is empty if the body is not JSON.
                String successMessage = extractSuccessMessage(result);
                parseSimpleResponse(result, url, new InnerCallback() {
                    @Override
                    public void onParsedSuccess() {
                        MAIN_HANDLER.post(() -> callback.onSuccess(successMessage));
                    }

                    @Override
                    public void onFailure(String failedUrl, String message, boolean allowFallback) {
                        MAIN_HANDLER.post(() -> callback.onError(message));
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A null exception, or one with an empty message, falls back to a text that
                // includes the URL.
                String err = ex == null ? "upload failed" : ex.getMessage();
                Log.e(TAG, "upload error url=" + url + ", err=" + err, ex);
                LogUtil.i("shine4gx3_cert_upload_err:" + err);
                MAIN_HANDLER.post(() -> callback.onError(TextUtils.isEmpty(err) ? "upload failed, url=" + url : err));
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                // A cancelled upload is reported through onError; there is no separate cancel
                // callback.
                MAIN_HANDLER.post(() -> callback.onError("upload cancelled"));
            }

            @Override
            public void onFinished() {
                // no-op
            }

            @Override
            public void onWaiting() {
                // no-op
            }

            @Override
            public void onStarted() {
                MAIN_HANDLER.post(() -> callback.onProgress(30));
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // A zero or unknown total would divide by zero, so no progress is reported then.
                if (total <= 0) {
                    return;
                }
                // Example: 512 of 2048 bytes gives 25. A finished transfer gives 100, capped to
                // 99, so 100 never appears before the server answers.
                int percent = (int) Math.min(99, (current * 100) / total);
                MAIN_HANDLER.post(() -> callback.onProgress(percent));
            }
        });
    }

    /**
     * Every method is posted to the main thread through MAIN_HANDLER.
     */
    public interface UploadCallback {
        void onProgress(int progress);

        void onSuccess(String message);

        void onError(String errorMsg);
    }

    /**
     * Each failed attempt schedules the next one on MAIN_HANDLER after POLL_INTERVAL_MS. Later
     * requests therefore start from the main thread, while the first starts on the caller's
     * thread.
     */
    private static void pollCertRequestUntilReady(String datalogSn, int attempt, CertRequestPollCallback callback) {
        if (callback == null) {
            return;
        }

        // attempt counts from 0 but is shown counting from 1.
        MAIN_HANDLER.post(() -> callback.onProgress(attempt + 1, POLL_MAX_ATTEMPTS));
        checkCertRequestReady(
                datalogSn,
                new Callback() {
                    @Override
                    public void onSuccess() {
                        MAIN_HANDLER.post(callback::onReady);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Example: attempt 18 fails with "not ready", and 19 < 20, so attempt 19
                        // runs. When attempt 19 fails, 20 < 20 is false, so onTimeout fires after
                        // 20 requests. A non-retryable error such as "network unavailable" stops
                        // at once.
                        boolean canRetry = !isNonRetryablePollError(errorMsg) && attempt + 1 < POLL_MAX_ATTEMPTS;
                        if (!canRetry) {
                            // An empty error text is replaced by a default "not ready" message, so
                            // onTimeout always gets some text.
                            MAIN_HANDLER.post(() -> callback.onTimeout(
                                    TextUtils.isEmpty(errorMsg) ? "certificate request file not ready" : errorMsg
                            ));
                            return;
                        }
                        MAIN_HANDLER.postDelayed(
                                () -> pollCertRequestUntilReady(datalogSn, attempt + 1, callback),
                                POLL_INTERVAL_MS
                        );
                    }
                }
        );
    }

    /**
     * Success may be the boolean true or the text "true". msg may be the text "200" or the number
     * 200. Besides those two, data must be non-empty and not the literal "null".
     */
    private static boolean isCertRequestGenerated(JSONObject root) {
        if (root == null) {
            return false;
        }
        boolean success = root.optBoolean("success", false) || "true".equalsIgnoreCase(root.optString("success", ""));
        String msg = root.optString("msg", "");
        // optInt also turns the text "200" into 200, so either msg form passes.
        int msgCode = root.optInt("msg", -1);
        boolean msgOk = "200".equals(msg) || msgCode == 200;
        if (!success || !msgOk) {
            return false;
        }
        String data = root.optString("data", "");
        return !TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data);
    }

    /**
     * Matches the texts this class produces ("invalid datalogSn format", "login expired or html
     * page", "parse error: ...", "network unavailable") and server messages about permission in
     * English or Chinese. The text is lowercased with Locale.US first, so "Permission" matches
     * too. Anything else, including "request cancelled" and timeouts, is retried.
     */
    private static boolean isNonRetryablePollError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return false;
        }
        String lower = errorMsg.toLowerCase(Locale.US);
        return lower.contains("permission")
                || lower.contains("invalid datalogsn format")
                || lower.contains("login expired")
                || lower.contains("html page")
                || lower.contains("parse error")
                || lower.contains("network unavailable")
                || errorMsg.contains("权限");
    }

    /**
     * The result is base URL + path with op, then "&datalogSn=...&lan=...". For example, the
     * serial ABC123 with language 0 ends in "&datalogSn=ABC123&lan=0".
     */
    private static String buildDatalogSnUrl(String path, String datalogSn) {
        StringBuilder urlBuilder = new StringBuilder(Urlsutil.GetUrl());
        urlBuilder.append(path);
        appendQueryParam(urlBuilder, "datalogSn", datalogSn);
        appendQueryParam(urlBuilder, "lan", getLanParam());
        return urlBuilder.toString();
    }

    private static String getLanParam() {
        // Language index 0 maps to "0"; any other index maps to "1".
        return LanguageUtils.getLanguage(ShineApplication.context) == 0 ? "0" : "1";
    }

    /**
     * Values are URL-encoded as UTF-8, and null becomes an empty value. Every Java platform must
     * support UTF-8, so the raw-append branch is not expected to run.
     */
    private static void appendQueryParam(StringBuilder urlBuilder, String key, String value) {
        try {
            urlBuilder.append('&')
                    .append(key)
                    .append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            urlBuilder.append('&')
                    .append(key)
                    .append('=')
                    .append(value == null ? "" : value);
        }
    }

    /**
     * Shared by checkCertRequestReady and getCertRequestDownloadUrl, so both hit the same op with
     * the same URL shape.
     */
    private static void requestGetDatalogCerReq(String datalogSn, ResponseConsumer consumer, ErrorConsumer errorConsumer) {
        String url = buildDatalogSnUrl(PATH_GET_CER_REQ, datalogSn);
        Log.i(TAG, "getDatalogCerReq url=" + url + ", datalogSn=" + datalogSn);
        LogUtil.i("shine4gx3_cert_req_url:" + url);
        postDatalogSnRequest(url, consumer, errorConsumer);
    }

    /**
     * Sends no form fields: the empty consumer leaves the map empty, and everything the server
     * needs is in the URL.
     */
    private static void postDatalogSnRequest(String url, ResponseConsumer consumer, ErrorConsumer errorConsumer) {
        postCertFormRequest(
                url,
                params -> {
                },
                consumer,
                errorConsumer
        );
    }

    private static void postCertFormRequest(
            String url,
            FormParamConsumer paramConsumer,
            ResponseConsumer consumer,
            ErrorConsumer errorConsumer
    ) {
        // This failure is reported synchronously on the caller's thread before any request is
        // built. The poller treats it as non-retryable.
        if (!XUtil.isNetworkAvailable()) {
            errorConsumer.onError("network unavailable");
            return;
        }

        RequestParams params = new RequestParams(url);
        // datalogSn、lan 等字段通过 URL 查询参数携带。
        params.setMethod(HttpMethod.POST);
        // All requests share one executor of two threads.
        params.setExecutor(CERT_EXECUTOR);
        // Connect and read timeouts of 90 seconds each. A poll attempt can therefore take far
        // longer than POLL_INTERVAL_MS.
        params.setConnectTimeout(90_000);
        params.setReadTimeout(90_000);
        Map<String, String> formParams = new HashMap<>();
        // Fields are collected into a plain map and then copied into the request parameters.
        paramConsumer.apply(formParams);
        for (Map.Entry<String, String> entry : formParams.entrySet()) {
            params.addParameter(entry.getKey(), entry.getValue());
        }
        // Headers go on only after the URL is fixed, because the cookie lookup depends on that
        // URL.
        applySessionHeaders(params, url);
        x.http().post(
                params,
                new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        consumer.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A null exception, or one with an empty message, becomes "network/login
                        // error".
                        String msg = ex == null ? "network/login error" : ex.getMessage();
                        errorConsumer.onError(TextUtils.isEmpty(msg) ? "network/login error" : msg);
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                        errorConsumer.onError("request cancelled");
                    }

                    @Override
                    public void onFinished() {
                        // no-op
                    }
                }
        );
    }

    /**
     * Runs the network and file checks, then sends the file as the "file" part with datalogSn and
     * lan as fields through XUtil.UpLoadFile.
     */
    private static void uploadImportMultipart(String url,
                                              String datalogSn,
                                              MultipartFile uploadFile,
                                              String multipartFileName,
                                              org.xutils.common.Callback.ProgressCallback<String> callback) {
        // Errors here are reported through the same ProgressCallback.onError, which posts them to
        // the main thread.
        if (!XUtil.isNetworkAvailable()) {
            if (callback != null) {
                callback.onError(new IllegalStateException("network unavailable"), false);
            }
            return;
        }
        // A zero-length file is rejected here as well as a missing one, before any upload starts.
        if (uploadFile == null || !uploadFile.exists() || uploadFile.length() <= 0) {
            if (callback != null) {
                callback.onError(new IllegalStateException("file is empty"), false);
            }
            return;
        }

        // 文件作为 "file" part 上传，datalogSn、lan 一并作为表单字段提交。
        Map<String, Object> params = new HashMap<>();
        params.put("datalogSn", datalogSn);
        params.put("lan", getLanParam());
        params.put("file", uploadFile.getFile());
        Log.i(TAG, "uploadImportMultipart XUtil.UpLoadFile"
                + ", url=" + url
                + ", datalogSn=" + datalogSn
                + ", partName=" + "file"
                + ", localPath=" + uploadFile.getFile().getAbsolutePath()
                + ", fileName=" + multipartFileName
                + ", fileSize=" + uploadFile.length());
        XUtil.UpLoadFile(
                url,
                params,
                callback
        );
    }

    /**
     * The empty check also covers null before the pattern is applied.
     */
    private static boolean isValidDatalogSn(String datalogSn) {
        return !TextUtils.isEmpty(datalogSn) && DATALOG_SN_PATTERN.matcher(datalogSn).matches();
    }

    /**
     * Null and empty both become "". Other values are only trimmed; their case and inner
     * characters are kept.
     */
    private static String normalizeDatalogSn(String datalogSn) {
        if (TextUtils.isEmpty(datalogSn)) {
            return "";
        }
        return datalogSn.trim();
    }

    private static void applySessionHeaders(RequestParams params, String url) {
        // 手工带上登录 Cookie 和 UA。
        String cookieHeader = buildCookieHeader(url);
        if (!TextUtils.isEmpty(cookieHeader)) {
            params.addHeader("Cookie", cookieHeader);
            Log.i(TAG, "request cookie attached");
            LogUtil.i("shine4gx3_cert_cookie:attached");
        }
        params.addHeader("User-Agent", SystemUtil.getDefaultUserAgent());
    }

    /**
     * Looks in three tiers and stops at the first that yields anything: cookies stored for the
     * exact URI, then those for the site root "/", then every unexpired stored cookie whose domain
     * fits the host. Any exception returns whatever was built so far, which may be empty.
     */
    private static String buildCookieHeader(String url) {
        StringBuilder builder = new StringBuilder();
        try {
            URI uri = URI.create(url);
            appendHttpCookies(builder, DbCookieStore.INSTANCE.get(uri));
            if (builder.length() == 0) {
                // The root URI keeps the scheme, host and port and drops the path, query and
                // fragment. An absent port stays -1.
                URI rootUri = new URI(uri.getScheme(), null, uri.getHost(), uri.getPort(), "/", null, null);
                appendHttpCookies(builder, DbCookieStore.INSTANCE.get(rootUri));
            }
            if (builder.length() == 0) {
                // 按 host/domain 做宽松兜底匹配。
                String requestHost = uri.getHost();
                for (HttpCookie cookie : DbCookieStore.INSTANCE.getCookies()) {
                    if (cookie == null || cookie.hasExpired()) {
                        continue;
                    }
                    if (matchesRequestHost(requestHost, cookie)) {
                        appendCookiePart(builder, cookie.getName(), cookie.getValue());
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "buildCookieHeader failed, url=" + url, e);
        }
        return builder.toString();
    }

    private static void appendHttpCookies(StringBuilder builder, List<HttpCookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        for (HttpCookie cookie : cookies) {
            if (cookie == null || cookie.hasExpired()) {
                continue;
            }
            appendCookiePart(builder, cookie.getName(), cookie.getValue());
        }
    }

    /**
     * A leading dot is dropped first. ".example.com" then matches "example.com" and
     * "api.example.com" but not "badexample.com". A cookie with no domain matches only when it is
     * named JSESSIONID.
     */
    private static boolean matchesRequestHost(String requestHost, HttpCookie cookie) {
        if (TextUtils.isEmpty(requestHost) || cookie == null) {
            return false;
        }
        String domain = cookie.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return "JSESSIONID".equalsIgnoreCase(cookie.getName());
        }
        String normalizedDomain = domain.startsWith(".") ? domain.substring(1) : domain;
        return requestHost.equalsIgnoreCase(normalizedDomain)
                || requestHost.endsWith("." + normalizedDomain);
    }

    /**
     * Joins parts with "; ", as in "JSESSIONID=x; lang=en". A cookie with no name or a null value
     * is skipped; an empty value is kept as "k=".
     */
    private static void appendCookiePart(StringBuilder builder, String name, String value) {
        if (TextUtils.isEmpty(name) || value == null) {
            return;
        }
        if (builder.length() > 0) {
            builder.append("; ");
        }
        builder.append(name).append('=').append(value);
    }

    /**
     * Wraps a File so exists() and length() give false and 0 for null instead of throwing.
     */
    private static final class MultipartFile {
        private final File file;

        MultipartFile(File file) {
            this.file = file;
        }

        boolean exists() {
            return file != null && file.exists();
        }

        long length() {
            return file == null ? 0L : file.length();
        }

        File getFile() {
            return file;
        }
    }

    private static void logGenerateRequestContext(String datalogSn, String url) {
        String loginAccount = normalizeLoginAccountName(resolveLoginAccountName());
        // A null or empty Cons.plant is logged as nothing, and the plantId part is then left out
        // of both log lines.
        String plantId = TextUtils.isEmpty(Cons.plant) ? "" : Cons.plant;
        Log.i(TAG, "sendGenerateCertCommand url=" + url
                + ", datalogSn=" + datalogSn
                + ", loginAccount=" + loginAccount
                + (TextUtils.isEmpty(plantId) ? "" : ", plantId=" + plantId));
        LogUtil.i("shine4gx3_cert_generate_url:" + url);
        LogUtil.i("shine4gx3_cert_generate_params:datalogSn=" + datalogSn
                + ",loginAccount=" + loginAccount
                + (TextUtils.isEmpty(plantId) ? "" : ",plantId=" + plantId));
    }

    /**
     * Falls back to the active name when the account name is empty. Without a user bean the result
     * is "".
     */
    private static String resolveLoginAccountName() {
        if (Cons.userBean == null) {
            return "";
        }
        String accountName = Cons.userBean.getAccountName();
        if (TextUtils.isEmpty(accountName)) {
            accountName = Cons.userBean.getActiveName();
        }
        return accountName == null ? "" : accountName;
    }

    private static String normalizeLoginAccountName(String loginAccount) {
        if (TextUtils.isEmpty(loginAccount)) {
            return "";
        }
        // Removes a case-insensitive five-character "SHINE" prefix. "shineAB" gives "AB", and
        // "SHINE" alone gives "".
        if (loginAccount.regionMatches(true, 0, "SHINE", 0, 5)) {
            return loginAccount.substring(5);
        }
        return loginAccount;
    }

    private interface FormParamConsumer {
        void apply(Map<String, String> params);
    }

    /**
     * Used by the generate and check calls and by the poller internally. Exactly one method is
     * called per request.
     */
    public interface Callback {
        void onSuccess();

        void onError(String errorMsg);
    }

    private interface ResponseConsumer {
        void onResponse(String responseBody);
    }

    private interface ErrorConsumer {
        void onError(String errorMsg);
    }

    private interface InnerCallback {
        void onParsedSuccess();

        void onFailure(String failedUrl, String message, boolean hasParsedMessage);
    }

    /**
     * Has three outcomes. A generated request means success. A valid JSON reply that is not ready
     * gives the server's message or a default. Empty, HTML or unparsable bodies give fixed texts
     * that the poller checks.
     */
    private static void parseCertRequestPollResponse(String response, InnerCallback callback) {
        try {
            if (TextUtils.isEmpty(response)) {
                // An empty body is reported as "empty response", which isNonRetryablePollError
                // does not match, so polling continues.
                callback.onFailure("", "empty response", true);
                return;
            }
            if (response.contains("<!DOCTYPE") || response.contains("<html")) {
                callback.onFailure("", "login expired or html page", false);
                return;
            }

            JSONObject root = new JSONObject(response);
            if (isCertRequestGenerated(root)) {
                callback.onParsedSuccess();
                return;
            }
            String message = extractMessage(root);
            callback.onFailure("", TextUtils.isEmpty(message) ? "certificate request file not ready" : message, true);
        } catch (Exception e) {
            Log.e(TAG, "parseCertRequestPollResponse error, raw=" + response, e);
            callback.onFailure("", "parse error: " + e.getMessage(), false);
        }
    }

    /**
     * Checks the root status first, then the data payload. A non-JSON body lands in the catch
     * block, with a message that carries the URL and the whole body.
     */
    private static void parseSimpleResponse(String response, String url, InnerCallback callback) {
        try {
            JSONObject root = new JSONObject(response);
            if (!isRootSuccess(root)) {
                String err = extractMessage(root);
                callback.onFailure(url, TextUtils.isEmpty(err) ? "request failed, url=" + url : err, true);
                return;
            }

            if (isDataSuccess(root)) {
                callback.onParsedSuccess();
            } else {
                String err = getDataMessage(root);
                callback.onFailure(
                        url,
                        TextUtils.isEmpty(err) ? "command failed, url=" + url + ", body=" + response : err,
                        true
                );
            }
        } catch (Exception e) {
            Log.e(TAG, "parse error url=" + url + ", raw=" + response, e);
            callback.onFailure(url, "parse error: " + e.getMessage() + ", url=" + url + ", body=" + response, true);
        }
    }

    /**
     * Any one of five forms counts as success: success is true or "true", result is 1, or msg is
     * "200" or 200.
     */
    private static boolean isRootSuccess(JSONObject root) {
        return root.optBoolean("success", false)
                || "true".equalsIgnoreCase(root.optString("success", ""))
                || root.optInt("result", -1) == 1
                || "200".equals(root.optString("msg", ""))
                || root.optInt("msg", -1) == 200;
    }

    /**
     * Missing or null data counts as success. Data given as an object, or as text that parses as
     * an object, fails only when it has a success key that is not true, "true" or result 1. Other
     * text succeeds only if it contains "command sent"; "offline" fails.
     */
    private static boolean isDataSuccess(JSONObject root) {
        if (!root.has("data") || root.isNull("data")) {
            return true;
        }

        Object data = root.opt("data");
        if (data instanceof JSONObject) {
            JSONObject dataObj = (JSONObject) data;
            if (!dataObj.has("success")) {
                return true;
            }
            return dataObj.optBoolean("success", false)
                    || "true".equalsIgnoreCase(dataObj.optString("success", ""))
                    || dataObj.optInt("result", -1) == 1;
        }

        String dataText = String.valueOf(data);
        if (TextUtils.isEmpty(dataText) || "null".equalsIgnoreCase(dataText)) {
            return true;
        }

        try {
            JSONObject dataObj = new JSONObject(dataText);
            if (!dataObj.has("success")) {
                return true;
            }
            return dataObj.optBoolean("success", false)
                    || "true".equalsIgnoreCase(dataObj.optString("success", ""))
                    || dataObj.optInt("result", -1) == 1;
        } catch (Exception ignore) {
            return dataText.contains("command sent");
        }
    }

    /**
     * Reads the message from the data object when there is one. It falls back to the root message
     * when data is absent, "null" or not JSON.
     */
    private static String getDataMessage(JSONObject root) {
        Object data = root.opt("data");
        if (data instanceof JSONObject) {
            return extractMessage((JSONObject) data);
        }
        String dataText = String.valueOf(data);
        if (!TextUtils.isEmpty(dataText) && !"null".equalsIgnoreCase(dataText)) {
            try {
                return extractMessage(new JSONObject(dataText));
            } catch (Exception ignore) {
                return extractMessage(root);
            }
        }
        return extractMessage(root);
    }

    /**
     * Empty or non-JSON bodies give "", so the upload success message may be empty.
     */
    private static String extractSuccessMessage(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                return "";
            }
            return extractMessage(new JSONObject(response));
        } catch (Exception e) {
            Log.w(TAG, "extract upload success message failed, raw=" + response, e);
            return "";
        }
    }

    /**
     * Prefers msg. If msg is itself JSON with its own msg, the inner one wins, so
     * "{\"msg\":\"busy\"}" gives "busy". Otherwise it uses message, and "" when both are empty or
     * "null".
     */
    private static String extractMessage(JSONObject json) {
        String msg = json.optString("msg", "");
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            String nestedMsg = extractNestedMessage(msg);
            return TextUtils.isEmpty(nestedMsg) ? msg : nestedMsg;
        }
        String detail = json.optString("message", "");
        return !TextUtils.isEmpty(detail) && !"null".equalsIgnoreCase(detail) ? detail : "";
    }

    private static String extractNestedMessage(String msg) {
        // Only text that starts with '{' is tried as JSON. Plain messages skip parsing and return
        // "", so the caller keeps the outer msg.
        if (TextUtils.isEmpty(msg) || !msg.startsWith("{")) {
            return "";
        }
        try {
            String nestedMsg = new JSONObject(msg).optString("msg", "");
            return TextUtils.isEmpty(nestedMsg) || "null".equalsIgnoreCase(nestedMsg) ? "" : nestedMsg;
        } catch (Exception ignore) {
            return "";
        }
    }
}
