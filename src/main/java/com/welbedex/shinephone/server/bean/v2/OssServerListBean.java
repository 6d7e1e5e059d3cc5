package com.welbedex.shinephone.server.bean.v2;

/**
 * One end-user server of the OSS login reply ("obj.serverList"): its Chinese and English name and
 * its address.
 */
public class OssServerListBean {
    private int id;
    private String cnName;
    private String enName;
    private String url;

    public int getId() {
        return id;
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public String getUrl() {
        return url;
    }
}
