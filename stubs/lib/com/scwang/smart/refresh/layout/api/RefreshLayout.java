/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smart.refresh.layout): the served
 * 2.x builds are compiled against the old support library and can't load on AndroidX.
 */
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
