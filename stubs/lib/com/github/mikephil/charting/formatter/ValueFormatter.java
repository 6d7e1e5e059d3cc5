// Stand-in for MPAndroidChart's ValueFormatter (not served): turns an axis or entry value into text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
