package com.welbedex.shinephone.oss.adapter.ossv2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText of a report row (or any list row) and the row's field in step: the field's
 * text is shown, and what the user types is written back to the row the view shows now.
 */
public class ReportFields {

    public interface Setter {
        void set(String value);
    }

    /** A watcher that hands each text typed to setter. */
    public static TextWatcher onText(Setter setter) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString());
            }
        };
    }

    public static void bind(EditText editText, String value, Setter setter) {
        if (editText == null) return;
        Object old = editText.getTag();
        if (old instanceof TextWatcher) editText.removeTextChangedListener((TextWatcher) old);
        editText.setText(value);
        TextWatcher watcher = onText(setter);
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
