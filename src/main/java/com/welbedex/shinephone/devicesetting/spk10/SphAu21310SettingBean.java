/*
 * Reuses the 21300 bean unchanged, overriding nothing.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

public class SphAu21310SettingBean extends SphAu21300SettingBean {

    public SphAu21310SettingBean(Context c, String key) {
        super(c, key);
    }
}
