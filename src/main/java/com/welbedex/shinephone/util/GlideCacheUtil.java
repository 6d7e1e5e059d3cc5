/*
 * Reports the disk size of Glide's photo cache and clears Glide's caches through one shared
 * instance.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        double kb = (dir == null ? 0 : folderSize(dir)) / 1024.0;
        // Below 1024 KB the size is shown in KB, otherwise in MB: 2,621,440 bytes is 2560 KB,
        // shown as "2.50MB".
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        return String.format(Locale.US, "%.2fMB", kb / 1024);
    }

    public void clearImageAllCache(Context context) {
        Context app = context.getApplicationContext();
        // Glide clears memory only on the main thread and disk only off it. From another thread,
        // only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private static long folderSize(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += folderSize(f);
        return size;
    }
}
