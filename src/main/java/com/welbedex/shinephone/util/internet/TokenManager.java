/*
 * Saves and reads one token string in the private SharedPreferences file named by SP_TOKEN_NAME,
 * under the key CHARGE_SERVER_TOKEN.
 */
package com.welbedex.shinephone.util.internet;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenManager {

    public static final String SP_TOKEN_NAME = "token";//储存到本地的标识

    public static final String CHARGE_SERVER_TOKEN = "chargeToken";//token键值

    public static void saveToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SP_TOKEN_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CHARGE_SERVER_TOKEN, token);
        // commit writes synchronously, so the token is stored before saveToken returns.
        editor.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_TOKEN_NAME, Context.MODE_PRIVATE);
        // Falls back to the given default when saveToken has never run.
        return preferences.getString(CHARGE_SERVER_TOKEN, "");
    }
}
