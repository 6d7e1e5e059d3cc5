package com.welbedex.shinephone.server.listener;

/**
 * The row checked in a list.
 */
public interface MyOnCheckedChangeListener {
    void index(int pos);
}
