/*
 * Web screen for the smart-schedule page, built on WebActivity. start opens it with a URL stored
 * under key_web_url. addJs exposes an AndroidToJs bridge to the page as smartScheduleAppForJsApi.
 * Closing the screen posts a DatalogerOpera event on the default EventBus.
 */
package com.welbedex.shinephone.server.activity.overview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.web.WebActivity;

import org.greenrobot.eventbus.EventBus;

public class SmartScheduleWebViewActivityV2 extends WebActivity {


    public static  final String CREATE_PLAN = "add";

    public static void start(Context context,String webUrl) {
        Intent intent = new Intent(context, SmartScheduleWebViewActivityV2.class);
        intent.putExtra("key_web_url",webUrl);
        context.startActivity(intent);
    }


    @Override
    protected void addJs(WebView webView) {
        webView.addJavascriptInterface(new AndroidToJs(), "smartScheduleAppForJsApi");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so subscribers hear of it each time this screen is
        // destroyed.
        EventBus.getDefault().post(new DatalogerOpera());
    }

    public final class AndroidToJs {

        @JavascriptInterface
        public void setEditPlanVisible( boolean visible) {
            // The page calls this off the UI thread, so the change is posted to the WebView; when
            // visible is true the right text shows the modify-plan label and a tap calls
            // getCreatePlanPageForAPPApi in the page, otherwise the text is cleared and taps do
            // nothing.
            web.post(new Runnable() {
                @Override
                public void run() {
                    setRightText(visible ? getString(R.string.modify_plan) : "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (visible) {
                                web.evaluateJavascript("javascript:getCreatePlanPageForAPPApi()", null);
                            }
                        }
                    });
                }
            });
        }


    }
}
