/*
 * Callbacks, extending BaseView, through which an update flow reports its version check and
 * download start, progress, error and finish.
 */
package com.welbedex.shinephone.dataloger.bleconfig.view;

import com.welbedex.shinephone.base.BaseView;

public interface BleWifix2UpdateView extends BaseView {

    void getCheckVersionStart();

    void noNewVersion();

    void getCheckFinish();

    void startDownLoad();

    void downloadProgress(float inc, int count, int length);

    void downloadError();

    void downloadFinish();

}
