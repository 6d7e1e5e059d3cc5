/*
 * Creates image files in the app's own external Pictures folder and converts between File and Uri
 * for them. createImageFile passes that folder to createFile, which makes a unique name from
 * genereteImageRandomFileName, which in turn mixes the clock with a random UUID hash. fileToUri
 * and uriToFile map files to Uris and back, and saveBitmapToDisk writes a bitmap as JPEG into one
 * fixed file through BitmapUtils.
 */
package com.welbedex.shinephone.util.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.welbedex.shinephone.util.PhotoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

public class ImagePathUtils {
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPG_FILE_SUFFIX = "jpg";


    public static File createImageFile(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and createFile then
        // returns null.
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File fileUri = createFile(file, JPEG_FILE_PREFIX, JPG_FILE_SUFFIX);
        return fileUri;
    }

    public static File createFile(File pictureDir , String prefix, String suffix) {
        if (pictureDir == null) return null;
        // mkdirs also creates any missing parent folders, and its result is not checked.
        if (!pictureDir.exists() || !pictureDir.isDirectory()) {
            pictureDir.mkdirs();
        }
        // A clock value of 1000 and a hash of -42 give "IMG_1000_42.jpg".
        String fileName = String.format("%s%s.%s", prefix, genereteImageRandomFileName(), suffix);
        File fileUri = new File(pictureDir, fileName);

        // A fresh name normally does not exist yet, so the empty file is created here; if
        // createNewFile throws, the File is still returned.
        if (!fileUri.exists()) {
            try {
                fileUri.createNewFile();
            } catch (IOException e) {
            }
        }
        return fileUri;
    }

    public static String genereteImageRandomFileName() {
        // Two calls in the same millisecond still differ through the UUID hash part.
        return String.format(Locale.US, "%d_%d", System.currentTimeMillis(), Math.abs(generateUUID().hashCode()));
    }

    /**
     * 生成一个唯一的uuid字符串
     */
    public static String generateUUID () {
        return UUID.randomUUID().toString();
    }

    public static Uri fileToUri(Context context, File file) {
        Uri uri;
        // From Android N, apps may not expose file Uris to other apps, so a content Uri comes from
        // FileProvider. Its authority must equal the package name plus ".fileProvider", or
        // getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    /**
     * 把 Uri 转换成 File
     * @param context
     * @param uri
     * @return
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri maps straight to its path. A content Uri is resolved through PhotoUtil, and
        // an empty result or an IOException gives null, as does any other scheme.
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            return new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT) ) {
            try {
                String srcFilePath = PhotoUtil.getFilePathFromURI(context, uri);
                if (!TextUtils.isEmpty(srcFilePath))
                    return new File(srcFilePath);
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * 保存 bitmap 到临时文件，并返回文件路径
     * @param context
     * @param bitmap
     * @return
     */
    public static File saveBitmapToDisk(Context context, Bitmap bitmap) {
        File pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictureDir == null) return null;
        if (!pictureDir.exists() || !pictureDir.isDirectory()) {
            pictureDir.mkdirs();
        }
        // The name is always "IMG_temp.jpg", so each call overwrites the bitmap from the previous
        // call.
        String fileName = String.format("%s%s.%s", JPEG_FILE_PREFIX, "temp", JPG_FILE_SUFFIX);
        File fileUri = new File(pictureDir, fileName);

        if (!fileUri.exists()) {
            try {
                fileUri.createNewFile();
            } catch (IOException e) {
            }
        }

        try {
            // Writes JPEG at quality 90. A FileNotFoundException makes the method return null
            // instead of the file.
            BitmapUtils.writeBitmapToUri(context, bitmap, Uri.fromFile(fileUri), Bitmap.CompressFormat.JPEG, 90);
            return fileUri;
        } catch (FileNotFoundException e) {
            return null;
        }

    }
}
