package com.welbedex.power.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker of the newer setting dialogs, telling its own type to the value listener.
 */
public class NumberPickerViewV2 extends NumberPickerView {

    public NumberPickerViewV2(Context context) {
        super(context);
    }

    public NumberPickerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerViewV2 picker, int oldVal, int newVal);
    }
}
