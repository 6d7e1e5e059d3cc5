package com.welbedex.power.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of texts, one of them picked.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows these texts and picks the one at index; wrap: whether the wheel goes round.
     */
    public void setDisplayedValuesAndPickedIndex(String[] values, int index, boolean wrap) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(index);
        setWrapSelectorWheel(wrap);
    }

    /** Tells the listener this picker, the index picked before and the one picked now. */
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    /** A listener told of this picker's changes (a class, so a lambda still means NumberPicker's). */
    public abstract static class OnValueChangeListener {
        public abstract void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /** The text picked. */
    public String getContentByCurrValue() {
        return getDisplayedValues()[getValue()];
    }
}
