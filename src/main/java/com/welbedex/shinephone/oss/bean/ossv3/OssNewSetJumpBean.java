package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;

/**
 * A setting jump of the OSS side: on top of the server's jump, the OSS device it is for.
 */
public class OssNewSetJumpBean extends NewSetJumpBean {
    private OssDeviceAllBean bean;

    public OssDeviceAllBean getBean() {
        return bean;
    }

    public void setBean(OssDeviceAllBean bean) {
        this.bean = bean;
    }
}
