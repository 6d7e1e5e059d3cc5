/*
 * Carries a single mutable string tag and nothing else.
 */
package com.welbedex.shinephone.bluetooth.eventbus;

public class BleRetryConnect {

    public String tag;

}
