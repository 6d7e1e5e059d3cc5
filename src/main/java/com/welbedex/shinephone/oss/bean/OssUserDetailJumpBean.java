/*
 * Carries one chosen row to a detail screen. jumpType says which of the two row fields applies,
 * and serverId says which server the row came from. Nothing here ties the fields together, so
 * check jumpType before reading either row field, since the other may be null.
 */
package com.welbedex.shinephone.oss.bean;

import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssUserManagerBean;

/**
 * Sticky event that opens the OSS user (jumpType 0) or plant (1) detail with the row chosen and its
 * server.
 */
public class OssUserDetailJumpBean {
    private int jumpType;
    private int serverId;
    /**
     * The setter stores the reference it is given, so later changes to that row object show
     * through here.
     */
    private OssUserManagerBean.Pager.Data userBean;
    private OssPlantManagerBean.Pager.Data plantBean;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public OssUserManagerBean.Pager.Data getUserBean() {
        return userBean;
    }

    public void setUserBean(OssUserManagerBean.Pager.Data userBean) {
        this.userBean = userBean;
    }

    public OssPlantManagerBean.Pager.Data getPlantBean() {
        return plantBean;
    }

    public void setPlantBean(OssPlantManagerBean.Pager.Data plantBean) {
        this.plantBean = plantBean;
    }
}
