/*
 * Reads an image through the content resolver in two passes: the first decodes only its size, the
 * second decodes the pixels at a power-of-two sample size chosen from that size. The sample size
 * is returned with the bitmap, so callers can map its pixels back to the full-size image. Writing
 * compresses a bitmap straight into the stream the resolver opens for a URI, and that stream is
 * closed whether or not compression succeeds.
 */
package com.welbedex.shinephone.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads an image down-sampled to a size bound, and writes a bitmap to a URI.
 */
public class BitmapUtils {

    /**
     * Each pixel of bitmap stands for sampleSize by sampleSize pixels of the source, so a size or
     * position in bitmap times sampleSize gives it in the full image.
     */
    public static class BitmapSampled {
        public final Bitmap bitmap;
        public final int sampleSize;

        BitmapSampled(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    /** Decodes the image with the largest power-of-two sample size that keeps it over the bound. */
    public static BitmapSampled decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
            // stream is used up by this pass, so the URI is opened again for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // The sample doubles only while both sides stay at or above the bound after the next
            // halving; e.g. 4000x3000 with bound 1000x1000 gives sample 2, because 4000/4 = 1000
            // passes but 3000/4 = 750 stops it, and an image already under the bound keeps sample
            // 1.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return new BitmapSampled(BitmapFactory.decodeStream(in, null, options), sample);
            }
        } catch (Exception e) {
            // Any failure, such as a missing URI or a read error, becomes an unchecked exception
            // that carries the URI.
            throw new RuntimeException("Failed to load sampled bitmap: " + uri, e);
        }
    }

    public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format,
                                        int quality) throws FileNotFoundException {
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        // The resolver can return null instead of throwing, so that case is reported as
        // FileNotFoundException too.
        if (out == null) throw new FileNotFoundException(uri.toString());
        try {
            bitmap.compress(format, quality, out);
        } finally {
            // Errors from closing are ignored, so an exception from compress is the one that
            // reaches the caller.
            try {
                out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
