package com.welbedex.shinephone.server.handler;

import android.os.Message;

/**
 * Receives the messages of a handler that holds its owner weakly.
 */
public interface BaseHandlerCallBack {
    void callBack(Message msg);
}
