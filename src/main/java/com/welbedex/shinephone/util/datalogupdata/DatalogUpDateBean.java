package com.welbedex.shinephone.util.datalogupdata;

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

    public static class DownFileBean {
        private String downUrl;
        private String fileName;
        private String filePath;
        private String savePath;
        private boolean isDownloaded;

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getSavePath() {
            return savePath;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public boolean getIsDownloaded() {
            return isDownloaded;
        }

        public void setIsDownloaded(boolean isDownloaded) {
            this.isDownloaded = isDownloaded;
        }
    }
}
