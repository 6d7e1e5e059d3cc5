/*
 * Lets a holder ask a fragment to reload its data.
 */
package com.welbedex.shinephone.server.balcony.aura5000.fragment;

public interface IFragmentRefreshListener {
    void refresh();
}
