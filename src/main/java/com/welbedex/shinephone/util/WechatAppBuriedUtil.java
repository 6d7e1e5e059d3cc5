package com.welbedex.shinephone.util;

import android.content.Context;

import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.Map;

/**
 * Counts the showings and taps of the WeChat mini-program promotion on the server (freq_1 register
 * page, freq_2/freq_3 register dialog shown/tapped, freq_5/freq_6 push dialog shown/tapped).
 */
public class WechatAppBuriedUtil {

    public static void saveWeChatCount(Context context, final String freq) {
        PostUtil.postNoErrorMsg(Urlsutil.saveWeChatCount(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", SmartHomeUtil.getUserName());
                params.put("freq", freq);
            }

            @Override
            public void success(String json) {
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }
}
