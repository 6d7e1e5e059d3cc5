package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 升级 (type 4): the newest app version (big and small), its priority ("1" also for small
 * versions), size, download address and the change log in Chinese and English.
 */
public class UpVersionBean extends BaseMsg {
    private String version_name_big;
    private String version_name_small;
    private String priority;
    private String file_size_big;
    private String download_url;
    private String zh_CN;
    private String en_US;

    public String getVersion_name_big() {
        return version_name_big;
    }

    public String getVersion_name_small() {
        return version_name_small;
    }

    public String getPriority() {
        return priority;
    }

    public String getFile_size_big() {
        return file_size_big;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getZh_CN() {
        return zh_CN;
    }

    public String getEn_US() {
        return en_US;
    }
}
