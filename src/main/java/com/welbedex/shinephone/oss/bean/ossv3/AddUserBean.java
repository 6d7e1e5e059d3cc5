package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * The user the OSS one-click add created (postOssAddNewUser).
 */
public class AddUserBean {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
