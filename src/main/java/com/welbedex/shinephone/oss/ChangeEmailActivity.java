package com.welbedex.shinephone.oss;

/**
 * Changes the OSS user's e-mail address, confirmed by a code sent to the current one.
 */
public class ChangeEmailActivity extends ChangePhoneActivity {

    @Override
    protected boolean isPhone() {
        return false;
    }
}
