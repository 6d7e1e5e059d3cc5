package com.welbedex.shinephone.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.WechatAppBuriedUtil;

/**
 * 微信小程序推广条 on the register page: a tap is counted (freq_3, as the register dialog's button)
 * and opens the WeChat mini program.
 */
public class WechatAdView extends AppCompatTextView {

    public WechatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.wechat_app_ad);
        setOnClickListener(v -> {
            WechatAppBuriedUtil.saveWeChatCount(context, "freq_3");
            AppUtils.startWxMiniProgram((Activity) context);
        });
    }
}
