/*
 * Two outcomes only: onSuccess carries nothing, and onFail carries the cause.
 */
package com.galrenex.app.blesdk.bleservice;

/** Result of IBleService.connectDevice. */
public interface IBleCallBack {
    void onSuccess();

    void onFail(Throwable throwable);
}
