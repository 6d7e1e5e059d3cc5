package com.welbedex.shinephone.login.phonelogin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One account tied to a phone number (checkLoginVerificationCode's "obj" list): its name and the
 * password the phone login sends for it; ischecked marks the one picked on the chooser screen.
 */
public class Account implements Parcelable {
    private String accountName;
    private String password;
    private boolean ischecked;

    protected Account(Parcel in) {
        accountName = in.readString();
        password = in.readString();
        ischecked = in.readByte() != 0;
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(password);
        dest.writeByte((byte) (ischecked ? 1 : 0));
    }
}
