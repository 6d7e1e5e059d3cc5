/*
 * Registers and unregisters this device's Firebase Cloud Messaging token with the server.
 * bindFcmTokenToServer fetches the current token from FirebaseMessaging and passes it to
 * sendToServer, which posts it with the app language and, only when the server answers result 1,
 * caches it in shared preferences under KEY_FCM_TOKEN. unbindToServer reads that cached token
 * back, asks the server to delete it and clears the cache, so it sends nothing unless a token is
 * cached. A separate helper restarts the app through its launcher intent.
 */
package com.welbedex.shinephone.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public final class FcmUtil {
    private static final String KEY_FCM_TOKEN="key_fcm_token";
    public static Bundle fcmPushBundle;

    public static void bindFcmTokenToServer(){
       FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
           @Override
           public void onComplete(Task<String> task) {
               // A failed token fetch is only logged; nothing here retries it.
               if(!task.isSuccessful()){
                   Log.d("shinephone_push","onComplete: token=获取token失败");
                   return;
               }

               // Get new FCM registration token
               String token = task.getResult();
               Log.d("shinephone_push","onComplete: token received");
               sendToServer(token);

           }
       });
    }

    /**
     * Also called directly with refreshed tokens; the token is final because the anonymous
     * listener captures it.
     */
    public static void sendToServer(final String token){
        PostUtil.post(OssUrls.loginOssSaveDeviceTokenByPhone(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("googleDeviceToken", token);
                params.put("language",LanguageUtils.getLan(ShineApplication.getInstance()));
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    // optInt gives 0 when result is missing, which takes the failure branch.
                    int result = object.optInt("result");
                    if (result == 1){
                        Log.d("shinephone_push","绑定成功");
                        // Caching only on success means unbindToServer later deletes exactly the
                        // token the server accepted.
                        SharedPreferencesUnit.getInstance(ShineApplication.getInstance()).put(KEY_FCM_TOKEN,token);
                    }else {
                        Log.d("shinephone_push","绑定失败");
                    }
                } catch (Exception e) {
                    Log.d("shinephone_push","绑定失败");
                }
            }

            // Login errors are ignored, so the token is not cached and a later unbind sends
            // nothing.
            @Override
            public void LoginError(String str) {

            }
        });
    }

    public static void unbindToServer(){
        final String token =  SharedPreferencesUnit.getInstance(ShineApplication.getInstance()).getDefNull(KEY_FCM_TOKEN);
        // TextUtils.isEmpty covers both null and the empty string written on unbind.
        if (TextUtils.isEmpty(token)){
            return;
        }
        PostUtil.post(OssUrls.logoutDelDeviceTokenByPhone(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceToken", token);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    int result = object.optInt("result");
                    if (result == 1){
                        Log.d("shinephone_push","解绑成功");
                    }else {
                        Log.d("shinephone_push","解绑失败");
                    }
                } catch (Exception e) {
                    Log.d("shinephone_push","解绑失败");
                }
            }

            @Override
            public void LoginError(String str) {

            }
        });

        // The cache is cleared right after the request is queued, not when the reply arrives, so a
        // failed unbind is not retried with this token.
        SharedPreferencesUnit.getInstance(ShineApplication.getInstance()).put(KEY_FCM_TOKEN,"");
    }

    /**
     * 模拟从桌面图标启动应用
     */
    public static void simulateLaunchFromLauncher(Context context) {
        try {
            // 获取LAUNCHER类型Activity的Intent
            Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

            if (launcherIntent == null) {
                Log.d("shinephone_push", "获取Launcher Intent失败：未配置LAUNCHER Activity");
                return;
            }

            // 重置Intent标志位，避免历史残留
            launcherIntent.setFlags(0);
            // 强制新建独立Task（模拟真实桌面图标启动）
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 执行启动
            context.startActivity(launcherIntent);
            Log.d("shinephone_push", "模拟桌面点击Icon成功");

        } catch (Exception e) {
            // Any failure to start, such as ActivityNotFoundException, is logged and swallowed.
            Log.e("shinephone_push", "模拟启动失败：" + e.getMessage(), e);
        }
    }
}
