package com.welbedex.shinephone.server.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly and hands each message to it, so a pending
 * message does not keep a closed screen alive.
 */
public class NoLeakHandler<T extends BaseHandlerCallBack> extends Handler {
    private final WeakReference<T> owner;

    public NoLeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T callBack = owner.get();
        if (callBack != null) {
            callBack.callBack(msg);
        }
    }
}
