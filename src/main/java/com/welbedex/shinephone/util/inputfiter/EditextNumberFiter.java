/*
 * Limits digits typed after a decimal point in an Android text field to at most scale, or blocks
 * the point entirely when scale is zero.
 */
package com.welbedex.shinephone.util.inputfiter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class EditextNumberFiter implements InputFilter {

    private int scale=0;

    public EditextNumberFiter(int scale) {
        this.scale = scale;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With scale zero, only a lone "." insertion is dropped; anything else passes.
        if (scale==0){
            if(".".contentEquals(source)){
                return "";
            }
            return source;
        }

        String dStr = dest.toString();
        int index = dStr.indexOf(".");
        // No point, or a point at position zero, leaves input unrestricted.
        if (index <= 0){
            return source;
        }
        // part from the decimal point on, including the point itself
        String s = dStr.substring(index);
        if (TextUtils.isEmpty(s)){
            return source;
        }
        // The substring counts the point, so with scale 2, "1.2" (".2", length 2) still accepts a
        // digit, but "1.23" (length 3) rejects every further insertion.
        if (s.length() > scale){
            return "";
        }
        return source;
    }
}
