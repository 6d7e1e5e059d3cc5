package com.welbedex.shinephone.server.bean;

/**
 * An account given access to a datalogger: the record's id and the account.
 */
public class AuthUser {
    private String id;
    private String secondaryAccount;

    public String getId() {
        return id;
    }

    public String getSecondaryAccount() {
        return secondaryAccount;
    }
}
