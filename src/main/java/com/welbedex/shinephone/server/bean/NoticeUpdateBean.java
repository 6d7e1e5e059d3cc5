package com.welbedex.shinephone.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The app's update file (ShineApplication.mUpdateUrl): the newest build of the big and of the
 * small version set (code, name, size), the change log by language and the APK address.
 */
public class NoticeUpdateBean {
    private int version_code_big;
    private String version_name_big;
    private String file_size_big;
    private int version_code_small;
    private String version_name_small;
    private String file_size_small;
    private VersionLogBean version_log;
    private String download_url;

    public int getVersion_code_big() {
        return version_code_big;
    }

    public String getVersion_name_big() {
        return version_name_big;
    }

    public String getFile_size_big() {
        return file_size_big;
    }

    public int getVersion_code_small() {
        return version_code_small;
    }

    public String getVersion_name_small() {
        return version_name_small;
    }

    public String getFile_size_small() {
        return file_size_small;
    }

    public VersionLogBean getVersion_log() {
        return version_log;
    }

    public String getDownload_url() {
        return download_url;
    }

    public static class VersionLogBean {
        @SerializedName("default")
        private String defaultX;
        private String zh_CN;

        public String getDefaultX() {
            return defaultX;
        }

        public String getZh_CN() {
            return zh_CN;
        }
    }
}
