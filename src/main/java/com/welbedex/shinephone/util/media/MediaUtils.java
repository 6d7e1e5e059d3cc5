/*
 * Saves a bitmap as a PNG into a "ShinePhone" folder under the shared Pictures collection,
 * choosing the method by Android version. Before Q it writes a file straight to the public folder
 * and broadcasts a media scan so the gallery shows the image. From Q onward it inserts a pending
 * MediaStore row, streams the PNG into it, then clears the pending flag and the expiry.
 * getBitmapFileDir gives an absolute path for the first method and a relative path for the second.
 */
package com.welbedex.shinephone.util.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The class MediaUtils is used to save the image to the gallery.
 */
public class MediaUtils {
    /**
     * 保存bitmap图片到相册中
     *
     * @param bitmap
     * @return
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        // A null bitmap returns false without touching storage.
        if (bitmap == null) return false;

        boolean result = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            result = saveImageToGallery(context, bitmap);
        } else {
            result = saveImageToGalleryQ(context, bitmap);
        }

        return result;
    }


    private static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String dirPath = getBitmapFileDir();
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            // mkdir creates only the last folder level, so the public Pictures folder must already
            // exist or the save fails.
            if (!appDir.mkdir()) {
                return false;
            }
        }
        // The file is named by the current time in milliseconds. Two saves in the same millisecond
        // share a name.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        boolean isSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. The result is true only if
            // the compress call succeeded.
            isSuccess = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);

        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    private static boolean saveImageToGalleryQ(Context context, Bitmap image) {
        long mImageTime = System.currentTimeMillis();
        String imageName = System.currentTimeMillis() + ".png";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, getBitmapFileDir());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // MediaStore dates are in seconds. For example, 1,500 ms becomes 1.
        values.put(MediaStore.Images.Media.DATE_ADDED, mImageTime / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, mImageTime / 1000);
        // An expiry one day ahead lets the media provider delete the row if it is left pending.
        long expiresTime = mImageTime + DateUtils.DAY_IN_MILLIS;
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (expiresTime) / 1000);

        // While IS_PENDING is 1, other apps cannot see the half-written image.
        int IS_PENDING = 1;
        values.put(MediaStore.Images.Media.IS_PENDING, IS_PENDING);
        ContentResolver resolver = context.getContentResolver();
        Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream fos = resolver.openOutputStream(insert);
            boolean compressed = image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            if (!compressed) {
                return false;
            }
            // clear() ensures the update changes only the pending flag and the expiry.
            values.clear();
            IS_PENDING = 0;
            values.put(MediaStore.Images.Media.IS_PENDING, IS_PENDING);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(insert, values, null, null);
            return true;
        } catch (Exception e) {
            // The delete(Uri, Bundle) overload exists only from Android R, so on Q the pending row
            // is left to expire.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(insert, null);
            }
            return false;
        }
    }

    private static String getBitmapFileDir() {
        // Before Q this is an absolute path, such as the public Pictures folder plus
        // "/ShinePhone". From Q it is "Pictures/ShinePhone", the relative form that RELATIVE_PATH
        // expects.
        String appDir = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                : Environment.DIRECTORY_PICTURES;
        appDir = appDir + File.separator + "ShinePhone";
        return appDir;
    }
}
