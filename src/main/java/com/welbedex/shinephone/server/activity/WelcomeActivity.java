package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.fcm.FcmUtil;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.OssLoginUtils;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

/**
 * The launcher: shows the splash, then logs in again with the remembered account (login type 4,
 * no toasts; a failure opens the login screen) or opens the login screen. A push notification
 * opens this screen with its extras, which the home screen handles after login.
 */
public class WelcomeActivity extends BaseActivity {

    private static final long SPLASH_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("pushType")) {
            FcmUtil.fcmPushBundle = extras;
        }
        handler.postDelayed(this::next, SPLASH_MILLIS);
    }

    private void next() {
        if (SharedPreferencesUnit.getInstance(this).getInt(Constant.AUTO_LOGIN) != 1) {
            toLogin();
            return;
        }
        SqliteUtil.inquirylogin(list -> {
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getPwd())) {
                autoLogin(list.get(0).getUsername(), list.get(0).getPwd());
            } else {
                toLogin();
            }
        });
    }

    /**
     * An end user (auto-login type 1) logs in to the server kept from the last login; an OSS user
     * goes through the OSS login first.
     */
    private void autoLogin(String userName, String password) {
        LoginListener listener = new LoginListener() {
            @Override
            public void ossloginSuccess() {
            }

            @Override
            public void ossLoginFail(String code, String msg) {
            }

            @Override
            public void serverLoginSuccess() {
            }

            @Override
            public void serverLoginFail(String code, String msg) {
            }
        };
        if (SharedPreferencesUnit.getInstance(this).getInt(Constant.AUTO_LOGIN_TYPE) == 1) {
            ServerLoginUtils.serverLogin(4, this, SqliteUtil.inquiryurl(), userName, password, listener);
        } else {
            OssLoginUtils.userLogin(4, this, userName, password, listener, "0");
        }
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
