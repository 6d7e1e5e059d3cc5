/*
 * A process-wide registry of the activities in a configuration flow, so the whole flow can be
 * closed at once. Activities register themselves (ChargeConfigBaseActivity does so in onCreate)
 * and are held through weak references, so the registry does not keep them alive.
 * finishAllActivities finishes whichever are still alive and empties the list.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BleConfigManager {
    private List<WeakReference<Activity>> activityStack = new ArrayList<>();

    private static BleConfigManager instance;

    private BleConfigManager() {
    }

    /**
     * Built on first use; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized BleConfigManager getInstance() {
        if (instance == null) {
            instance = new BleConfigManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(new WeakReference<>(activity));
    }

    /**
     * Removes only the first entry that points to this activity, and the break ends the loop
     * straight after the removal.
     */
    public void removeActivity(Activity activity) {
        for (WeakReference<Activity> activityRef : activityStack) {
            if (activityRef.get() == activity) {
                activityStack.remove(activityRef);
                break;
            }
        }
    }

    public void finishAllActivities() {
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i).get();
            // Entries whose activity has been garbage-collected return null and are skipped.
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

}
