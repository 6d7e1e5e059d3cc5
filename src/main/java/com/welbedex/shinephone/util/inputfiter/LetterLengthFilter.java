/*
 * Caps the UTF-8 size of a field's text at max bytes, cutting inserted text at the last whole
 * character that still fits. An ASCII letter takes 1 byte and a Chinese character 3.
 */
package com.welbedex.shinephone.util.inputfiter;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Limits a text field to max bytes (UTF-8), the room a device keeps for the value.
 */
public class LetterLengthFilter implements InputFilter {
    private final int max;

    public LetterLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left for the new text after the unchanged text before and after the edit.
        int keep = max - bytes(dest.subSequence(0, dstart)) - bytes(dest.subSequence(dend, dest.length()));
        CharSequence added = source.subSequence(start, end);
        // Returning null accepts the whole insertion unchanged.
        if (bytes(added) <= keep) return null;
        int i = 0;
        while (i < added.length() && bytes(added.subSequence(0, i + 1)) <= keep) i++;
        // A lone high surrogate encodes as a one-byte '?', so the loop can stop right after it;
        // stepping back keeps an emoji from being split in half.
        if (i > 0 && Character.isHighSurrogate(added.charAt(i - 1))) i--;
        return added.subSequence(0, i);
    }

    private static int bytes(CharSequence s) {
        return s.toString().getBytes(StandardCharsets.UTF_8).length;
    }
}
