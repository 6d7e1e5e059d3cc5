package com.welbedex.shinephone.server.listener;

/**
 * Hands a text result back to the caller.
 */
public interface OnHandlerStrListener {
    void handlerDealStr(String msg);
}
