package com.welbedex.shinephone.oss.bean.ossv3;

import android.content.Context;

import java.util.List;

/**
 * One device setting an OSS user sends (OssUtils.ossSetNew1): device, setting id, device type and
 * the values in order; the context shows the progress while it is sent.
 */
public class OssSetNew1Bean {
    private final Context context;
    private String serialNum;
    private String type;
    private int deviceType;
    private List<String> params;

    public OssSetNew1Bean(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }
}
