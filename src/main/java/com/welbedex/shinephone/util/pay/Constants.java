/*
 * Holds the app identifiers for WeChat Pay and Alipay.
 */
package com.welbedex.shinephone.util.pay;

public class Constants {
    //微信支付APP_ID
    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
    //支付宝 appid
    public static final String APP_ID_ALIPAY = "YOUR_ALIPAY_APP_ID";
}
