package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.WebViewActivity;

/**
 * 第三方服务授权 from the Me tab: the server's H5 page ("web_url", built on
 * Urlsutil.grantAuthorization with the account, time zone and language) where the user lets smart
 * speakers and other third-party services reach the account; the page's own title is shown.
 */
public class SpeakViewActivity extends WebViewActivity {
}
