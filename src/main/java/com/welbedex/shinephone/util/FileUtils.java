package com.welbedex.shinephone.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files written from streams, and lookups in unpacked firmware packages.
 */
public class FileUtils {

    /** Writes the stream to file and answers its path, or "" when that fails. */
    public static String fileOut(InputStream in, File file) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The first file or directory named name under dir (searched depth first), or null. */
    public static File findFileByName(String name, File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            if (f.getName().equals(name)) return f;
            File found = f.isDirectory() ? findFileByName(name, f) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The first file under dir whose name ends with suffix, or null. */
    public static File findFileBySuffix(String suffix, File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(suffix)) return f;
            File found = f.isDirectory() ? findFileBySuffix(suffix, f) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The directory downloaded datalogger firmware goes to. */
    public static String getFilePath(Activity activity) {
        File dir = new File(activity.getExternalFilesDir(null), "datalogger");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
