package com.welbedex.shinephone.util.v2;

import android.app.Activity;
import android.content.Intent;

import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.websocket.WebSocketHelper;

import org.xutils.http.cookie.DbCookieStore;

/**
 * Logging out of the end-user server.
 */
public class LogoutUtil {

    /**
     * Ends the session (live data socket, session cookie, the account's messages), turns auto-login
     * off and opens the login screen on a new task.
     */
    public static void logout(Activity activity) {
        WebSocketHelper.stopWebSocket();
        DbCookieStore.INSTANCE.removeAll();
        MessageManager.getStance().clearMessage();
        Cons.isLogin = false;
        SharedPreferencesUnit.getInstance(activity).putInt(Constant.AUTO_LOGIN, 0);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * An OSS user who opened an end user's plants leaves them and is back on the OSS screen that
     * opened them.
     */
    public static void oss2ServerLogout(Activity activity) {
        WebSocketHelper.stopWebSocket();
        activity.finish();
    }
}
