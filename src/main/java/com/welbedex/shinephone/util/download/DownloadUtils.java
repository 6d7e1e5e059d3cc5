/*
 * Builds the download list for a set of URLs, all saved under the app's external "download"
 * folder, and starts fetching them from the first URL with UpdateAppHttpUtil.
 */
package com.welbedex.shinephone.util.download;

import android.content.Context;

import com.welbedex.shinephone.updatev2.UpdateAppHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads files one after the other into the app's download folder (FileDownLoadManager).
 */
public class DownloadUtils {

    public static void downloadFileByService(Context context, List<String> urls, FileDownLoadManager.DownloadCallback callback) {
        // The folder path ends with a separator, and every file goes into this same folder.
        String savePath = new File(context.getExternalFilesDir(null), "download").getAbsolutePath() + File.separator;
        List<FileDownBean.DownFileBean> files = new ArrayList<>();
        for (String url : urls) {
            FileDownBean.DownFileBean file = new FileDownBean.DownFileBean();
            file.setDownUrl(url);
            // The name is the text after the last '/', e.g. ".../fw/a.bin" gives "a.bin"; two URLs
            // ending in the same name save to the same file.
            file.setFileName(url.substring(url.lastIndexOf('/') + 1));
            file.setSavePath(savePath);
            files.add(file);
        }
        FileDownBean bean = new FileDownBean();
        // UpdateAppHttpUtil is the HttpManager that fetches every file.
        bean.setHttpManager(new UpdateAppHttpUtil());
        bean.setDownFileBeans(files);
        callback.onStart();
        new FileDownLoadManager(bean, context).startDownload(callback, 0);
    }
}
