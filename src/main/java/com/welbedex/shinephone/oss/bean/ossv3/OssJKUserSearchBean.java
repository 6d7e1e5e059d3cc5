package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * Sticky event that opens the OSS user list (jumpType 0, with the account name searched) or the
 * user search (1).
 */
public class OssJKUserSearchBean {
    private int jumpType;
    private String accountName;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
