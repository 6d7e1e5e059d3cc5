package com.welbedex.shinephone.util;

import android.content.Context;

import java.util.Locale;

/**
 * The app's languages. The number of a language (its index in TAGS) and its tag are what the
 * servers get as "language"; 0 is Chinese, 1 English.
 */
public class LanguageUtils {
    /** Language tags in the order of their numbers. */
    public static final String[] TAGS = {"zh", "en", "fr", "ja", "it", "nl", "tr", "pl", "el", "de",
            "pt", "es", "vi", "hu", "zh-TW", "ko", "th", "cs", "ru", "zh-HK"};
    /** Each language's name in itself, in the same order. */
    public static final String[] NAMES = {"简体中文", "English", "Français", "日本語", "Italiano", "Nederlands",
            "Türkçe", "Polski", "Ελληνικά", "Deutsch", "Português", "Español", "Tiếng Việt", "Magyar", "繁體中文",
            "한국어", "ไทย", "Čeština", "Русский", "繁體中文(香港)"};

    /** The number of the language the context shows (English for one the app lacks). */
    public static int getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String lan = locale.getLanguage();
        if ("zh".equals(lan)) {
            String country = locale.getCountry();
            if ("TW".equals(country) || "MO".equals(country)) return 14;
            if ("HK".equals(country)) return 19;
            return 0;
        }
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(lan)) return i;
        }
        return 1;
    }

    /** The tag of the language the context shows, e.g. "en". */
    public static String getLan(Context context) {
        return TAGS[getLanguage(context)];
    }
}
