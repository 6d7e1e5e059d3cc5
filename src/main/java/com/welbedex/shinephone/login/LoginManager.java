/*
 * Logs in again with the first stored login history entry, and sends the user to LoginActivity
 * when no entry exists or the server login fails. The constructor stores the activity, the server
 * URL and an optional listener. toLoginServer reads the history from SQLite through a callback,
 * then passes the trimmed credentials to ServerLoginUtils.serverLogin.
 */
package com.welbedex.shinephone.login;

import android.app.Activity;
import android.content.Intent;

import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Urlsutil;

public class LoginManager {

    private Activity context;
    private String serverurl;
    private LoginToserverLisener loginToserverLisener;

    public LoginManager(Activity activity,LoginToserverLisener loginToserverLisener){
        this.context =activity;
        // The URL is read once here, so this instance keeps using it even if Urlsutil later
        // returns another one.
        this.serverurl = Urlsutil.GetUrl();
        this.loginToserverLisener = loginToserverLisener;
    }

    public void toLoginServer() {
        SqliteUtil.inquirylogin(list -> {
            // A null or empty history means there are no saved credentials, so the user goes
            // straight to the login screen.
            if (list!=null&&list.size()>0){
                LoginHistoryBean loginHistoryBean = list.get(0);
                // Only the first history entry is used. Its username and password are trimmed
                // before sending.
                ServerLoginUtils.serverLogin(5,context,serverurl,loginHistoryBean.getUsername().trim(),
                        loginHistoryBean.getPwd().trim(),new LoginListener() {
                            @Override
                            public void serverLoginSuccess() {
                                // The listener may be null, and then a successful login has no
                                // further effect here.
                                if(loginToserverLisener !=null) {
                                    loginToserverLisener.success();
                                }
                            }

                            //登录失败
                            @Override
                            public void serverLoginFail(String loginMode, String error) {
                                // finish() closes this activity so Back does not return to it from
                                // the login screen.
                                context.startActivity(new Intent(context, LoginActivity.class));
                                context.finish();
                            }

                            @Override
                            public void ossLoginFail(String loginMode, String error) {
                                //登录失败
                            }

                            @Override
                            public void ossloginSuccess() {}
                        });
            }else {
                context.startActivity(new Intent(context, LoginActivity.class));
                context.finish();
            }
        });
    }

    /**
     * Reports success only; failures are handled by opening LoginActivity.
     */
    public interface LoginToserverLisener{
        void success();
    }
}
