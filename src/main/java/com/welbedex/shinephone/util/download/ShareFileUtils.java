/*
 * Opens the system share chooser for a single file. The file is exposed through a FileProvider
 * content URI with a read grant, and its MIME type is looked up from the file name's extension,
 * falling back to a wildcard type when no extension or no known mapping exists.
 */
package com.welbedex.shinephone.util.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.AppUtils;

import java.io.File;

public class ShareFileUtils {

    /**
     * Computed once when the class loads, from the application package name; getUriForFile fails
     * unless a provider with exactly this authority is declared.
     */
    public static final String authority = AppUtils.getPackageName(ShineApplication.getInstance()) + ".fileProvider";

    public static void shareFile(Context context, File file) {
        // Any failure, such as a file outside the provider's configured paths or no activity to
        // handle the chooser, is printed and swallowed, and the caller gets no signal.
        try {
            Uri uri = FileProvider.getUriForFile(context, authority, file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(getMIMEType(file));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share file"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getMIMEType(File file) {

        String suffix = "";
        String type = "";
        String fName = file.getName();

        /* 取得扩展名 */
        String end = MimeTypeMap.getFileExtensionFromUrl(fName);
        // For report.pdf the extension is pdf, which maps to application/pdf; a name without an
        // extension yields an empty string and skips the lookup.
        if (end != null) {
            suffix = end;
        }

        if (!suffix.equals("")) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(suffix);
        }
        // An unknown extension makes getMimeTypeFromExtension return null, which is replaced here
        // by the wildcard type.
        if (type == null || type.equals("")) {
            type = "*/*";
        }
        return type;
    }

}
