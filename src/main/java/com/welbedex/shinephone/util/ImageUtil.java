package com.welbedex.shinephone.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Paths of picked images, saving to the gallery, and keeping bitmaps within a memory budget.
 */
public class ImageUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        try {
            return PhotoUtil.getFilePathFromURI(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void insertAlbum(Context context, String fileName, File file) throws FileNotFoundException {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
    }

    /** The bitmap, scaled down if it takes more than maxKb, as a mutable bitmap. */
    public static Bitmap qualityCompress1(Bitmap bitmap, int maxKb) {
        int kb = bitmap.getByteCount() / 1024;
        if (kb > maxKb && maxKb > 0) {
            double scale = Math.sqrt((double) maxKb / kb);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        return bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
