/*
 * Describes a batch of downloads: an ordered list of files, each with its URL, its file name and
 * the directory it is saved in, together with the HttpManager that fetches them. DownloadUtils
 * fills it, and DatalogUpDateBean.DownFileBean extends the inner type with a saved path and a
 * downloaded flag.
 */
package com.welbedex.shinephone.util.download;

import com.welbedex.shinephone.updatev2.HttpManager;

import java.util.List;

/**
 * Files to download one after another (each its URL, file name and the directory it is saved in)
 * and what fetches them.
 */
public class FileDownBean {
    /**
     * What fetches every file of the batch.
     */
    private HttpManager httpManager;
    /**
     * The files are fetched in this list order.
     */
    private List<DownFileBean> downFileBeans;

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public List<DownFileBean> getDownFileBeans() {
        return downFileBeans;
    }

    public void setDownFileBeans(List<DownFileBean> downFileBeans) {
        this.downFileBeans = downFileBeans;
    }

    /**
     * One file to fetch; it is saved as savePath plus fileName.
     */
    public static class DownFileBean {
        private String downUrl;
        private String fileName;
        /**
         * A directory, not a full file path.
         */
        private String savePath;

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

        public String getSavePath() {
            return savePath;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }
    }
}
