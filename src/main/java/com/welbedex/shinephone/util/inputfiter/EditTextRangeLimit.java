/*
 * Installs one InputFilter that keeps an edit only if the resulting text is a partial or complete
 * number within [min, max] with at most decimalPlaces digits after the point, replacing any
 * filters the field had.
 */
package com.welbedex.shinephone.util.inputfiter;

import android.text.InputFilter;
import android.widget.EditText;

import java.math.BigDecimal;

public class EditTextRangeLimit {
    public static void setRangeLimit(EditText editText, double min, double max, int decimalPlaces) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String newText = (dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend));
            if (newText.isEmpty()) {
                return null;
            }
            // A lone "-" or "." is let through so a value can be started.
            if (newText.equals("-")) {
                return null;
            }
            if (newText.equals(".")) {
                return null;
            }
            if (countChar(newText, '.') > 1) {
                return "";
            }
            if (countChar(newText, '-') > 1) {
                return "";
            }
            // A minus sign is accepted only as the first character.
            if (newText.contains("-") && !newText.startsWith("-")) {
                return "";
            }
            if (newText.contains(".")) {
                String[] split = newText.split("\\.");
                if (split.length > 1 && split[1].length() > decimalPlaces) {
                    return "";
                }
            }
            try {
                BigDecimal value = new BigDecimal(newText);
                BigDecimal minValue = BigDecimal.valueOf(min);
                BigDecimal maxValue = BigDecimal.valueOf(max);
                // Example min 0, max 100, one decimal place: "100.5" passes the digit check but
                // exceeds max, so it is refused; text BigDecimal cannot parse also ends in the
                // refusal below.
                if (value.compareTo(minValue) >= 0 && value.compareTo(maxValue) <= 0) {
                    return null;
                }
            } catch (Exception e) {
            }
            return "";
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    private static int countChar(String str, char ch) {
        int count = 0;
        for (char c : str.toCharArray()) {
            if (c == ch) {
                count++;
            }
        }
        return count;
    }
}
