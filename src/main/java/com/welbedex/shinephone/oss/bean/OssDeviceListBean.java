/*
 * Holds the display texts, device type and status code of one row of the older OSS device list. It
 * has getters only, so the values cannot be changed through this class once filled.
 */
package com.welbedex.shinephone.oss.bean;

/**
 * One row of the older OSS device list: its texts, device type and status.
 */
public class OssDeviceListBean {
    private String tvSn;
    private String tvAlias;
    private String tvDatalogTitle;
    private String tvDatalogContent;
    private String tvType;
    private String tvLost;
    /**
     * deviceType and status are raw ints to which this class gives no meaning or range.
     */
    private int deviceType;
    private int status;

    public String getTvSn() {
        return tvSn;
    }

    public String getTvAlias() {
        return tvAlias;
    }

    public String getTvDatalogTitle() {
        return tvDatalogTitle;
    }

    public String getTvDatalogContent() {
        return tvDatalogContent;
    }

    public String getTvType() {
        return tvType;
    }

    public String getTvLost() {
        return tvLost;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getStatus() {
        return status;
    }
}
