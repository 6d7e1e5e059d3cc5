/*
 * Keeps only the ASCII letters a to z, A to Z and the digits 0 to 9 from typed or pasted text;
 * every other character, including accented letters, is dropped.
 */
package com.welbedex.shinephone.util.inputfiter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters and digits into a text field.
 */
public class LetterNumberFiter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) kept.append(c);
        }
        // null accepts the input unchanged; otherwise only the kept characters are inserted, e.g.
        // "a-1" becomes "a1".
        return kept.length() == end - start ? null : kept;
    }
}
