package com.welbedex.shinephone.util.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number field take at most the given count of digits after the decimal point, e.g. with 4
 * "0.1234" may be typed but not "0.12345".
 */
public class DecimalPlaceInputFilter implements InputFilter {
    private final int decimalPlaces;

    public DecimalPlaceInputFilter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point >= 0 && (decimalPlaces <= 0 || result.length() - point - 1 > decimalPlaces)) {
            return "";
        }
        return null;
    }
}
