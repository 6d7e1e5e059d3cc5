/*
 * Mirrors each local-communication log line to Logcat and appends it to the current day's file,
 * prefixed with its time to the millisecond. The one shared instance is synchronized, so lines
 * from concurrent threads are written whole.
 */
package com.welbedex.local;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the local (BLE/Wi-Fi) communication: one file a day under files/local_log.
 */
public final class LogToFile {
    private static final LogToFile INSTANCE = new LogToFile();

    public static LogToFile instance() {
        return INSTANCE;
    }

    public synchronized void addLogToFile(String str) {
        Log.d("Local_log", String.valueOf(str));
        Application app = ApplicationImpl.INSTANCE();
        // Without an application only Logcat gets the line.
        if (app == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(app.getFilesDir(), "local_log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
        // Append mode keeps the day's earlier lines; a failed write is swallowed so logging does
        // not throw.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + str + "\n");
        } catch (Exception ignored) {
        }
    }
}
