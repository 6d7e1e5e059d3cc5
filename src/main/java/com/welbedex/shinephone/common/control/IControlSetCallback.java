/*
 * Hands a confirmed setting value from a setting fragment to its host.
 */
package com.welbedex.shinephone.common.control;

public interface IControlSetCallback {

    void onControlSet(String value);
}
