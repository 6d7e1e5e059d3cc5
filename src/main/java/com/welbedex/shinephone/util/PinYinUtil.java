package com.welbedex.shinephone.util;

import android.icu.text.Transliterator;

/**
 * Pinyin (no tones, no spaces) of names, for sorting and filtering.
 */
public class PinYinUtil {
    private static Transliterator transliterator;

    public static String getPinYin(String text) {
        if (text == null) return "";
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return transliterator.transliterate(text).replace(" ", "");
    }

    /** The lower-case pinyin of text when it holds Chinese characters, otherwise "-1". */
    public static String isPinYin(String text) {
        if (text == null || !text.matches(".*\\p{IsHan}.*")) return "-1";
        return getPinYin(text).toLowerCase();
    }
}
