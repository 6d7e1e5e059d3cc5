/*
 * Provides one lazily created MaxConfigUtil, built on the first getInstance call and returned
 * again on later calls.
 */
package com.welbedex.shinephone.util.max;

public class MaxConfigUtil {

    private static MaxConfigUtil mInstance;

    private MaxConfigUtil() {
    }

    public static MaxConfigUtil getInstance() {
        if (mInstance == null) {
            mInstance = new MaxConfigUtil();
        }
        return mInstance;
    }

    public void setTrunOnOrOff(int value, SocketClientUtil mClientUtil){}
}
