package com.welbedex.shinephone.server.interfaces;

import android.content.Context;

/**
 * Outcome of adding a datalogger to a plant: added, refused by the server (its message), or no
 * answer.
 */
public interface IDatalogAddCallback {
    void addDatalogSuccess(Context context);

    void addDatalogFail(Context context, String msg);

    void netWorkError();
}
