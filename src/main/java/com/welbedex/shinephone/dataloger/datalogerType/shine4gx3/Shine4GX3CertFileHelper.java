/*
 * Static file helpers for the Shine4G-X3 certificate flow. resolveCertFile copies a picked
 * document into the cache. isSupportedSignedCertFileName and isFileSizeValid check that copy, and
 * prepareSignedCertUploadFile copies it again under the name the server expects. For the
 * certificate request, downloadUrlToFile fetches it into a file and saveToDownloads publishes that
 * file in Downloads. Every write except saveToDownloads goes through the private copy method.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Files of the Shine4G-X3 certificate flow: the picked signed certificate, the downloaded
 * certificate request and its copy in Downloads.
 */
public final class Shine4GX3CertFileHelper {
    /** Largest certificate file accepted for upload. */
    private static final long MAX_FILE_SIZE = 5L * 1024 * 1024;
    /**
     * Compared against the lowercased name. ".tar.gz" is listed although ".gz" would also match
     * it.
     */
    private static final String[] SIGNED_CERT_SUFFIXES = {".zip", ".tar", ".tar.gz", ".tgz", ".tar.bz2", ".bz2", ".gz"};

    private Shine4GX3CertFileHelper() {
    }

    /**
     * MAX_FILE_SIZE is 5 × 1024 × 1024 = 5,242,880 bytes, so a file of exactly that size passes
     * and one byte more fails. A null or empty file fails, and so does one that does not exist,
     * because File.length reports 0 for it.
     */
    public static boolean isFileSizeValid(File file) {
        return file != null && file.length() > 0 && file.length() <= MAX_FILE_SIZE;
    }

    public static boolean isSupportedSignedCertFileName(String name) {
        if (TextUtils.isEmpty(name)) return false;
        // Locale.US keeps the lowercasing independent of the device language. For example,
        // "CERT.TAR.GZ" becomes "cert.tar.gz" and matches.
        String lower = name.toLowerCase(Locale.US);
        for (String suffix : SIGNED_CERT_SUFFIXES) {
            if (lower.endsWith(suffix)) return true;
        }
        return false;
    }

    /** A copy of the picked file under the name the server expects ("SNcer.zip"). */
    public static File prepareSignedCertUploadFile(File certFile, String datalogSn) throws IOException {
        // The copy goes beside the picked file, under the name built by Shine4GX3CertApi from the
        // datalogger serial.
        File target = new File(certFile.getParentFile(), Shine4GX3CertApi.buildSignedCertServerFileName(datalogSn));
        // When the picked file already has the server name, copying would read and truncate the
        // same file, so it is returned unchanged.
        if (!target.getAbsolutePath().equals(certFile.getAbsolutePath())) {
            try (InputStream in = new FileInputStream(certFile)) {
                copy(in, target);
            }
        }
        return target;
    }

    /** Copies the picked document into the cache, keeping its display name. */
    public static File resolveCertFile(Context context, Uri uri) throws IOException {
        String name = null;
        // Any failure while querying the display name is ignored, and the name then comes from the
        // URI below.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) name = cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        // Falls back to the URI's last path segment when the provider gave no display name.
        if (TextUtils.isEmpty(name)) name = uri.getLastPathSegment();
        File dir = new File(context.getCacheDir(), "shine4gx3_cert_import");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        // getName drops any directory part of the display name, so the copy lands directly in the
        // import folder.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("cannot open " + uri);
            // copy truncates an existing file of the same name.
            copy(in, file);
        }
        return file;
    }

    /** The last path segment of the URL without its query, or null. */
    public static String fileNameFromDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        // Uri parsing keeps the query out of the segment. For example, ".../req/ABC.tar.bz2?sig=x"
        // yields "ABC.tar.bz2".
        String path = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? null : path;
    }

    /** Downloads the URL into the file and returns the bytes written. */
    public static long downloadUrlToFile(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 15 seconds to connect and 30 seconds for each read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200, such as 404, throws with the code in the message before
            // any body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return copy(in, file);
            }
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }

    /** Copies the file (the certificate request, a .tar.bz2) into the public Downloads folder under the given name. */
    public static void saveToDownloads(Context context, File file, String fileName) throws IOException {
        OutputStream out;
        // From Android 10 the file goes through MediaStore Downloads. Older versions write
        // straight into the public Downloads directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            // The MIME type is fixed to bzip2, whatever file is passed.
            values.put(MediaStore.Downloads.MIME_TYPE, "application/x-bzip2");
            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // insert may return null instead of throwing, so null is turned into an IOException.
            if (uri == null) throw new IOException("cannot create " + fileName);
            out = context.getContentResolver().openOutputStream(uri);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            out = new FileOutputStream(new File(dir, fileName));
        }
        // openOutputStream can also return null, and that case is handled the same way.
        if (out == null) throw new IOException("cannot write " + fileName);
        try (InputStream in = new FileInputStream(file); OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) o.write(buffer, 0, n);
        }
    }

    public static void deleteQuietly(File file) {
        // The result of delete is ignored, so a file that cannot be deleted stays without any
        // error.
        if (file != null && file.exists()) file.delete();
    }

    /**
     * Truncates target, writes everything from in, and returns the byte count; for example, 20,000
     * bytes arrive as reads of 8192, 8192 and 3616 and 20000 is returned. It closes only its own
     * output, so the caller must close in.
     */
    private static long copy(InputStream in, File target) throws IOException {
        long total = 0;
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
        }
        return total;
    }
}
