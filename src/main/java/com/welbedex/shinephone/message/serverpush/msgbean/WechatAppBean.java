package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 微信小程序 (type 5): the code of the mini-program promotion; a newer code shows it again.
 */
public class WechatAppBean extends BaseMsg {
    private String code;

    public String getCode() {
        return code;
    }
}
