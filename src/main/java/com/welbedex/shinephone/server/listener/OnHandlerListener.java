package com.welbedex.shinephone.server.listener;

/**
 * Hands a result code and its text back to the caller.
 */
public interface OnHandlerListener {
    void handlerDeal(int result, String msg);
}
