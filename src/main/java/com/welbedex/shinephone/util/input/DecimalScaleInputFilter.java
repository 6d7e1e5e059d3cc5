/*
 * Limits how many digits an EditText accepts after the decimal point by refusing any edit whose
 * resulting text would exceed the scale; a negative scale means no limit. The scale can be given
 * directly or parsed from range text by parseScaleFromRange. The static apply helpers replace all
 * of a field's existing filters, and one variant sets an initial value while the filter is
 * switched off.
 */
package com.welbedex.shinephone.util.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

public class DecimalScaleInputFilter implements InputFilter {

    /**
     * Any negative scale counts as unlimited, as hasScaleLimit checks.
     */
    public static final int NO_LIMIT = -1;

    private final int scale;
    /**
     * When false the filter accepts every edit, so apply can place a preset value without it being
     * refused.
     */
    private final boolean enable;

    public DecimalScaleInputFilter(int scale) {
        this(scale, true);
    }

    public DecimalScaleInputFilter(int scale, boolean enable) {
        this.scale = scale;
        this.enable = enable;
    }

    public static void apply(EditText editText, int scale, CharSequence value) {
        if (!hasScaleLimit(scale)) {
            editText.setFilters(new InputFilter[]{});
            editText.setText(value);
            if (editText.getText() != null) {
                editText.setSelection(editText.getText().length());
            }
        } else {
            // The disabled filter goes in before setText so the initial value is never refused,
            // then the enabled one takes over for typing.
            editText.setFilters(new InputFilter[]{new DecimalScaleInputFilter(scale, false)});
            editText.setText(value);
            editText.setFilters(new InputFilter[]{new DecimalScaleInputFilter(scale, true)});
            if (editText.getText() != null) {
                editText.setSelection(editText.getText().length());
            }
        }
    }

    public static void apply(EditText editText, int scale) {
        if (!hasScaleLimit(scale)) {
            editText.setFilters(new InputFilter[]{});
        } else {
            editText.setFilters(new InputFilter[]{new DecimalScaleInputFilter(scale, true)});
        }
    }

    public static int parseScaleFromRange(String rangeText) {
        if (TextUtils.isEmpty(rangeText))
            return NO_LIMIT;
        // Example "[0,99.99]": last comma at 2, substring(3, 8) drops the final character to give
        // "99.99", whose dot at 2 yields 5 - 1 - 2 = 2 decimals; text ending in its comma gives
        // NO_LIMIT.
        int lastIndexEnd = rangeText.lastIndexOf(',');
        if (lastIndexEnd < 0 || lastIndexEnd >= rangeText.length() - 1)
            return NO_LIMIT;
        int start = lastIndexEnd + 1;
        int length = rangeText.length() - 1;
        String end = rangeText.substring(start, length);
        // 取小数位
        int decimalIndex = end.indexOf('.');
        if (decimalIndex >= 0) {
            return end.length() - 1 - decimalIndex;
        }
        return 0;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (enable && hasScaleLimit(scale)) {
            // Rebuilds the text as it would read after the edit; returning "" cancels the edit,
            // null keeps it.
            String destStr = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            if (scale == 0) {
                // 整数位查找小数点
                for (int i = 0; i < destStr.length(); i++) {
                    char ch = destStr.charAt(i);
                    if (ch == '.' || ch == ',') {
                        return "";
                    }
                }
            } else {
                // 小数位查找小数点
                int decimalIndex = destStr.indexOf('.');
                if (decimalIndex >= 0) {
                    // E.g. scale 2 and "12.345": dot at 2, diff 6 - 2 - 1 = 3, so the edit is
                    // refused.
                    int diff = destStr.length() - decimalIndex - 1;
                    if (diff > scale){
                        return "";
                    }
                }
            }
        }
        return null;
    }

    public static boolean hasScaleLimit(int scale) {
        return scale >= 0;
    }
}
