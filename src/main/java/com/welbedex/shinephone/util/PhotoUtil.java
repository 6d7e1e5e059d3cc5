package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.download.ShareFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Taking a photo, picking one from the gallery and cropping it (UCrop; the result comes back to
 * the activity under UCrop.REQUEST_CROP).
 */
public class PhotoUtil {

    /** A new empty image file in the app's pictures directory. */
    public static File getFile() throws IOException {
        File dir = ShineApplication.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = ShineApplication.context.getFilesDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!file.exists() && !file.createNewFile()) throw new IOException("cannot create " + file);
        return file;
    }

    /** A content URI for the file that the camera app may write to. */
    public static Uri getImageUri(Context context, File file) {
        return FileProvider.getUriForFile(context, ShareFileUtils.authority, file);
    }

    public static void takePicture(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCrop(Activity activity, Uri source, Uri destination) {
        UCrop.of(source, destination).withAspectRatio(1, 1).start(activity);
    }

    /** Crops a picked image into a new file and answers that file's URI. */
    public static Uri startCropImageAct(Activity activity, Uri source) throws IOException {
        Uri destination = Uri.fromFile(getFile());
        startCrop(activity, source, destination);
        return destination;
    }

    /** Copies the content behind uri into the app's cache and answers the copy's path. */
    public static String getFilePathFromURI(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return file.getAbsolutePath();
    }
}
