// Stand-in for uCrop's UCropActivity (see UCrop): a screen without a view that saves the source
// image, uncropped, to the destination and returns it, or returns UCrop.RESULT_ERROR with the
// cause. Large images are scaled down by powers of two to at most 4096 pixels a side.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Finishes inside onCreate with no crop view, unlike uCrop, whose screen lets the user crop first.
 * The source is opened twice, first to read only its size and then to decode it at a halving
 * factor: a 10000-pixel side gives factor 4, so 2500 pixels.
 */
public class UCropActivity extends Activity {
    private static final int MAX_SIDE = 4096;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || destination == null) throw new IOException("Missing source or destination");
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream s = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(s, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            Bitmap bitmap;
            try (InputStream s = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(s, null, options);
            }
            if (bitmap == null) throw new IOException("Can't read the image " + source);
            String format = intent.getStringExtra(UCrop.EXTRA_FORMAT);
            try (OutputStream out = getContentResolver().openOutputStream(destination)) {
                if (out == null) throw new IOException("Can't write " + destination);
                bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                        intent.getIntExtra(UCrop.EXTRA_QUALITY, 90), out);
            } finally {
                bitmap.recycle();
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
