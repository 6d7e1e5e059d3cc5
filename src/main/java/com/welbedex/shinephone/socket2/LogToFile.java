package com.welbedex.shinephone.socket2;

import com.welbedex.local.ApplicationImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The log of the local (hotspot) links: written one file a day (com.welbedex.local.LogToFile),
 * shared by day.
 */
public final class LogToFile {
    private static final LogToFile INSTANCE = new LogToFile();
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static LogToFile instance() {
        return INSTANCE;
    }

    public void addLogToFile(String str) {
        com.welbedex.local.LogToFile.instance().addLogToFile(str);
    }

    /**
     * The log of daysAgo days ago (0 today); null when there is none and create is false.
     */
    public File getShareLogFile(int daysAgo, boolean create) {
        File dir = new File(ApplicationImpl.INSTANCE().getFilesDir(), "local_log");
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - daysAgo * DAY));
        File file = new File(dir, name + ".txt");
        if (file.exists() || create && (dir.exists() || dir.mkdirs())) {
            return file;
        }
        return null;
    }
}
