package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.fcm.ShineFirebaseMessagingService;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's push service as FCM drives it: a new token of a logged-in installer goes to the
 * server, and a message that comes while the app is in front is shown as a notification that
 * opens the app with the message's data.
 */
public class FcmPushTest extends JobTest {

    @Test
    public void registersTheTokenAndShowsAMessage() {
        logInFromLauncher("installer2", "Oss12345", OssJKV2Activity.class);
        ShineFirebaseMessagingService service = Robolectric.setupService(ShineFirebaseMessagingService.class);
        service.onNewToken("fcm-token-42");
        run.waitFor("token registered", () -> "fcm-token-42".equals(run.server.accounts.get("installer2").pushToken));

        // The app is in front, as the system reports it while a screen of the app shows.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo();
        app.processName = RuntimeEnvironment.getApplication().getPackageName();
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(app));
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Grid fault");
        push.putString("gcm.n.body", "INV0000001 lost the grid");
        push.putString("msgType", "0");
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Grid fault", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("0", open.getStringExtra("msgType"));
    }
}
