// Stand-in for Android-PickerView (com.bigkoo.pickerview): wheels for the date and time fields the
// builder's type flags turn on (year, month, day, hour, minute, second), starting at now.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The years are fixed at 1900 to 2100 here. The library uses the same defaults, but its
     * builder's setRangDate can change them.
     */
    private static final int FIRST_YEAR = 1900, LAST_YEAR = 2100;
    private final WheelView[] fieldWheels = new WheelView[6];
    private Calendar start;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    private static List<String> range(int from, int to) {
        List<String> values = new ArrayList<>();
        for (int i = from; i <= to; i++) values.add(i < 10 ? "0" + i : String.valueOf(i));
        return values;
    }

    /** Wheel index 0 of each field stands for this value. */
    private static int first(int field) {
        return field == 0 ? FIRST_YEAR : field == 2 ? 1 : 0;
    }

    @Override
    protected void addWheels() {
        // The wheels always start at the current time, whatever date the builder was given. In the
        // library, TimePickerBuilder.setDate picks the starting date.
        start = Calendar.getInstance();
        int[] last = {LAST_YEAR, 12, 31, 23, 59, 59};
        for (int f = 0; f < 6; f++) {
            if (!options.type[f]) continue;
            WheelView wheel = addWheel(f);
            wheel.setItems(range(f == 1 ? 1 : first(f), last[f]));
            wheel.setValue(start.get(FIELDS[f]) - first(f));
            fieldWheels[f] = wheel;
            if (f < 2) wheel.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        }
        fitDays();
    }

    /** Keeps the day wheel within the chosen month's length. */
    private void fitDays() {
        if (fieldWheels[2] == null) return;
        Calendar c = selected();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = fieldWheels[2].getValue();
        fieldWheels[2].setItems(range(1, days));
        fieldWheels[2].setValue(Math.min(day, days - 1));
    }

    private Calendar selected() {
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int day = start.get(Calendar.DAY_OF_MONTH);
        for (int f = 0; f < 6; f++) {
            if (fieldWheels[f] == null) continue;
            if (f == 2) day = fieldWheels[f].getValue() + 1;
            else c.set(FIELDS[f], fieldWheels[f].getValue() + first(f));
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    protected void onSubmit(View submit) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected().getTime(), submit);
    }
}
