/*
 * Base callback for the datalog update check: every hook is empty except hasNewVersion, which by
 * default asks the manager to show its dialog fragment.
 */
package com.welbedex.shinephone.util.datalogupdata;

public class DataLogUpdateCallback {

    protected void noNewVirsion(String errorMessage){
    }

    protected void hasNewVersion(DatalogUpDateBean updateApp, DatalogUpdataManager updateAppManager){
        updateAppManager.showDialogFragment();
    }

    protected void onBefore() {
    }

    protected void onServerError() {
    }


    protected void onAfter() {
    }

}
