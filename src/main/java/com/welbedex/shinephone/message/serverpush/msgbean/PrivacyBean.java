package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 隐私政策 (type 2): the policy version code, title and text in Chinese and English, and its page.
 */
public class PrivacyBean extends BilingualMsg {
    private String code;

    public String getCode() {
        return code;
    }
}
