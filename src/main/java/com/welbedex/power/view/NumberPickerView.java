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

    /** The text picked. */
    public String getContentByCurrValue() {
        return getDisplayedValues()[getValue()];
    }
}
