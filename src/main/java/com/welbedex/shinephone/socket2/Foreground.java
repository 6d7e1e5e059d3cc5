/*
 * Keeps a weak reference to the activity resumed last, so getTopActivity can hand out the current
 * screen without holding a finished one in memory. The first getInstance call, which LocalManager
 * makes when it creates the client, registers the singleton for lifecycle callbacks. Activities
 * resumed before that are not seen until they resume again.
 */
package com.welbedex.shinephone.socket2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welbedex.shinephone.ShineApplication;

import java.lang.ref.WeakReference;

/**
 * The screen in front: follows the app's activities from the first getInstance on.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    private WeakReference<Activity> top = new WeakReference<>(null);

    public static synchronized Foreground getInstance() {
        if (instance == null) {
            instance = new Foreground();
            ((Application) ShineApplication.context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the recorded one, since another may
        // have resumed in between.
        if (top.get() == activity) top = new WeakReference<>(null);
    }
}
