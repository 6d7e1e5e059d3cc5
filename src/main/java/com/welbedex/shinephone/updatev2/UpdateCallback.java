package com.welbedex.shinephone.updatev2;

/**
 * Follows one check of UpdateAppManager.checkNewApp: before and after the request, the update file
 * turned into the version offered, and whether a newer one is there.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public void onBefore() {
    }

    public void onAfter() {
    }

    /** The check found no newer build, or failed (error then tells why). */
    public void noNewApp(String error) {
    }
}
