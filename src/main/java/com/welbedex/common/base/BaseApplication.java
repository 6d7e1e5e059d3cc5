package com.welbedex.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base of the common and power modules: keeps the application and the activities that
 * are alive, the one the user saw last at the end.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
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
        });
    }

    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    /**
     * The activities that are alive, the one in front last.
     */
    public static List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * The activity in front, or null while none is alive.
     */
    public static Activity getContext() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
