/*
 * Callback run once a silent re-login after session expiry succeeds.
 */
package com.welbedex.shinephone.login.expired;

public interface IExpiredLoginListener {
    void loginSuccess();
}
