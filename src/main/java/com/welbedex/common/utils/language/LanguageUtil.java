package com.welbedex.common.utils.language;

import android.content.Context;

import com.welbedex.shinephone.util.LanUtils;

/**
 * The power module's name for the app language: the context in the language the user chose.
 */
public class LanguageUtil {
    public static Context getNewLocalContext(Context context) {
        return LanUtils.getNewLocalContext(context);
    }
}
