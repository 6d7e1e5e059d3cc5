/*
 * Handles Firebase Cloud Messaging callbacks. onCreate registers a high-importance notification
 * channel on Android O and later, which the notifications built here post to. onNewToken forwards
 * a refreshed token to FcmUtil.sendToServer only while the user is logged in as an OSS user.
 * onMessageReceived acts only when the app's process is in the foreground and the message carries
 * a notification payload with a non-empty title and body; it then posts a notification that opens
 * WelcomeActivity with the message's data as extras.
 */
package com.welbedex.shinephone.fcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.util.Cons;

import java.util.List;
import java.util.Map;

/**
 * 消息通知逻辑
 *  app在前台运行时，通知内容在onMessageReceived(RemoteMessage remoteMessage)中处理，
 *  由应用自行弹出通知栏消息，点击后打开WelcomeActivity
 */
public class ShineFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "ShinePhone_Channel_Id";
    private static final String CHANNEL_NAME = "ShinePhone_Channel_Name";

    @Override
    public void onCreate() {
        super.onCreate();
        createChannel();
    }

    private void createChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing ID on every service start is allowed; the system
            // keeps the first-created channel's importance and vibration settings.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400});
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onNewToken(String token) {
        // When either condition fails, the new token is dropped here.
        if(Cons.isLogin&& ShineApplication.getInstance().isOssUser()){
            FcmUtil.sendToServer(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        //如果app在前台运行
        if(isAppForeground()){
            RemoteMessage.Notification notification = message.getNotification();
            if (notification != null) {
                String title = notification.getTitle();
                String content = notification.getBody();

                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    return;
                }

                showCustomNotification(title, content,message.getData());
            }
        }

    }

    /**
     * Counts only the process whose name equals the package name, so a secondary process of the
     * app never qualifies; IMPORTANCE_FOREGROUND excludes visible-but-not-focused states.
     */
    private boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(getPackageName()) &&
                        process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showCustomNotification(String title, String content,Map<String, String> extras) {
        Intent intent = new Intent(this, WelcomeActivity.class);
        Bundle bundle = new Bundle();
        // Every data entry becomes a string extra so WelcomeActivity can read the push data from
        // its launch intent.
        for (String key:extras.keySet()){
            bundle.putString(key, extras.get(key));
        }
        // Each notification uses request code 0 and FLAG_UPDATE_CURRENT for the same activity, so
        // they share one PendingIntent whose extras are those of the latest message.
        intent.putExtras(bundle);

        // 配置 PendingIntent 属性
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 创建自定义通知
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel ID must match the one created in onCreate, or the notification does not show
        // on Android O and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher) // 设置小图标
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // The millisecond time cast to int serves as a fresh ID, so notifications stack instead of
        // replacing one another, unless two arrive in the same millisecond.
        manager.notify((int) System.currentTimeMillis(), mBuilder.build());
        Log.d("shinephone_push","showCustomNotification");
    }
}
