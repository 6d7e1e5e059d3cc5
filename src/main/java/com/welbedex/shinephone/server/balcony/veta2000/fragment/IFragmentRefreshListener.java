/*
 * Single-method contract a fragment implements so it can be told to reload its data.
 */
package com.welbedex.shinephone.server.balcony.veta2000.fragment;

public interface IFragmentRefreshListener {


    void refresh();
}
