package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * Sticky event that opens the OSS user list (jumpType 0) or user search (1).
 */
public class OssJKUserSearchBean {
    private int jumpType;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
