package com.welbedex.shinephone.login;

/**
 * Result of a login: the OSS step first, then the end-user server. Codes are the servers' own
 * ("-1" network failure, "502" wrong password, "507" locked ...).
 */
public interface LoginListener {
    void ossloginSuccess();

    void ossLoginFail(String code, String msg);

    void serverLoginSuccess();

    void serverLoginFail(String code, String msg);
}
