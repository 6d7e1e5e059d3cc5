package com.welbedex.shinephone.util.datalogupdata;

import com.welbedex.shinephone.util.download.FileDownBean;

import java.util.List;

/**
 * A datalogger firmware update to fetch: the files (each with its URL, name, where it is saved
 * and whether it is there already), where they go and what fetches them.
 */
public class DatalogUpDateBean {
    private boolean update;
    private String targetPath;
    private DatalogUpDataHttpUtil httpManager;
    private List<DownFileBean> downFileBeans;

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public DatalogUpDataHttpUtil getHttpManager() {
        return httpManager;
    }

    public void setHttpManager(DatalogUpDataHttpUtil httpManager) {
        this.httpManager = httpManager;
    }

    public List<DownFileBean> getDownFileBeans() {
        return downFileBeans;
    }

    public void setDownFileBeans(List<DownFileBean> downFileBeans) {
        this.downFileBeans = downFileBeans;
    }

    /** A file to fetch (URL, name, directory), with where it is saved and whether it is there already. */
    public static class DownFileBean extends FileDownBean.DownFileBean {
        private String filePath;
        private boolean isDownloaded;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public boolean getIsDownloaded() {
            return isDownloaded;
        }

        public void setIsDownloaded(boolean isDownloaded) {
            this.isDownloaded = isDownloaded;
        }
    }
}
