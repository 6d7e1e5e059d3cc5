/*
 * Fetches the online customer-service chat address from the server and opens it. terminalUser
 * calls Mydialog.Show, then posts a form filled in by Params, and on success parses the JSON reply
 * into OnlineServerUrlBean. A result of 1 stores the web URL in the shared
 * Constant.onlineServerAddress, then starts OnlineCustomerV2Activity with it. Any other result
 * shows the reply's message instead.
 */
package com.welbedex.shinephone.custom;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.activity.overview.OnlineCustomerV2Activity;
import com.welbedex.shinephone.server.bean.OnlineServerUrlBean;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

public class OnlineCustom {

    /**
     * @param context 上下文
     */
    public static void terminalUser(final Context context, String userName, String chatLang) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getChatOnlineUrl(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // appType, state and accountType are fixed; only serverUrl, taken from the
                // context's host, and chatLang vary between calls.
                params.put("appType", "0");
                params.put("serverUrl", Urlsutil.getHostUrl(context));
                params.put("state", "1");
                params.put("accountType", String.valueOf(0));
                params.put("chatLang", chatLang);
            }

            @Override
            public void success(String json) {
                // Any exception while parsing or reading the reply is caught and only printed, so
                // nothing opens. This covers a null bean from an empty body and a null obj.
                try {
                    Gson gson = new Gson();
                    OnlineServerUrlBean bean = gson.fromJson(json, OnlineServerUrlBean.class);
                    if (bean.getResult() == 1) {
                        Constant.onlineServerAddress = bean.getObj().getWebUrl();
                        OnlineCustomerV2Activity.start(context, Constant.onlineServerAddress);
                    } else {
                        T.toast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String erroMsg) {

            }
        });
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top instead of
     * stacking a copy, and the extra hide is always true.
     */
    private static void jumToClass(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("hide", true);
        context.startActivity(intent);
    }

}
