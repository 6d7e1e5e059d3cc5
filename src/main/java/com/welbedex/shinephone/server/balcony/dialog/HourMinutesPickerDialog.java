/*
 * Presents a bottom-sheet picker with hour and minute wheels that can start no earlier than a
 * given minimum time. show stores the initial time, the minimum and the listener on a new
 * fragment; onCreateDialog inflates the layout, and initView builds the string arrays displayHours
 * and displayMinutes and binds them to the two NumberPickers. Picker values are indexes into those
 * arrays, so every read converts back through Integer.parseInt. Changing the hour rebuilds the
 * minute list, because only the minimum hour has a shortened minute range. Confirm reports the
 * selected pair to the listener and dismisses.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 时分选择器
 */
public class HourMinutesPickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private NumberPicker np_hour;
    private NumberPicker np_minutes;
    private int initialHour;
    private int initialMinutes;
    private HourMinutesPickerDialog.OnTimeSelectListener listener;
    private String[] displayHours;
    private String[] displayMinutes;
    /**
     * First is the earliest hour and second the earliest minute within that hour; the default (0,
     * 0) allows the whole day.
     */
    private Pair<Integer, Integer> minHourMinute = Pair.create(0,0);

    public interface OnTimeSelectListener {
        void onTimeSelect(int hour, int minutes);
    }

    /**
     * Overload with no lower limit, passing (0, 0) as the minimum.
     */
    public static void show(FragmentManager fragmentManager, int initialHour, int initialMinute, HourMinutesPickerDialog.OnTimeSelectListener listener) {
        show(fragmentManager, initialHour, initialMinute, Pair.create(0, 0), listener);
    }

    public static void show(FragmentManager fragmentManager, int initialHour, int initialMinute, Pair<Integer, Integer> minHourMinute, HourMinutesPickerDialog.OnTimeSelectListener listener) {
        HourMinutesPickerDialog hourMinutesPickerDialog = new HourMinutesPickerDialog();
        hourMinutesPickerDialog.initialHour = initialHour;
        hourMinutesPickerDialog.initialMinutes = initialMinute;
        hourMinutesPickerDialog.minHourMinute = minHourMinute;
        hourMinutesPickerDialog.listener = listener;
        hourMinutesPickerDialog.show(fragmentManager, HourMinutesPickerDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 创建BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 设置BottomSheet的内容视图
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_hour_minutes_picker, null, false);
        initView(view);
        bottomSheetDialog.setContentView(view);
        // The sheet can be neither swiped away nor dragged, and STATE_EXPANDED shows it fully at
        // once.
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        np_hour = view.findViewById(R.id.np_hour);
        np_minutes = view.findViewById(R.id.np_minutes);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        //背景
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));

        //初始化时
        initDisplayHours();
        // The wheel is positioned by finding the initial hour in displayHours; an hour below the
        // minimum is not found, so it falls back to index 0, the earliest allowed hour.
        initNumberPicker(np_hour, indexValue(initialHour, displayHours), displayHours);

        //初始化分钟
        initDisplayMinutes(initialHour);
        // The minute list is built for the initial hour, so at the minimum hour a minute before
        // the minimum likewise falls back to index 0.
        initNumberPicker(np_minutes, indexValue(initialMinutes, displayMinutes), displayMinutes);

        // setSelectionDividerHeight exists only from Android Q, so on older versions the default
        // dividers stay and the indicator view keeps its layout background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            np_hour.setSelectionDividerHeight(0);
            np_minutes.setSelectionDividerHeight(0);
            View viewById = view.findViewById(R.id.view_indicator);
            viewById.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6));
        }

        //添加监听
        np_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is an index, so the hour is read back from the displayed string; with
                // minimum hour 8, index 2 gives "10".
                int hour = Integer.parseInt(displayHours[newVal]);
                //当前小时变化之后重新初始分钟
                initDisplayMinutes(hour);
                // After each hour change the minute wheel resets to its first entry, because the
                // old index may be missing from the new list or stand for a different minute.
                initNumberPicker(np_minutes, 0, displayMinutes);
            }
        });
    }

    /**
     * Linear search for the index whose text parses to showValue; returns 0 when nothing matches.
     */
    private int indexValue(int showValue, String[] displayHours) {
        for (int i = 0; i < displayHours.length; i++) {
            if (Integer.parseInt(displayHours[i]) == showValue) {
                return i;
            }
        }
        return 0;
    }

    private void initDisplayMinutes(int currentHour) {
        Integer minHour = minHourMinute.first;
        Integer minMinute = minHourMinute.second;
        // Example with minimum (8, 30): hour 8 gets 60 - 30 = 30 entries, "30" to "59", and any
        // other hour gets 60 entries, "00" to "59". The Integer minHour is unboxed for the
        // comparison.
        int minutesSize = minHour == currentHour ? 60 - minMinute : 60;
        displayMinutes = new String[minutesSize];
        for (int i = 0; i < displayMinutes.length; i++) {
            int minutes = minHour == currentHour ? minMinute + i : i;
            // Values under 10 get a leading zero, so every entry shows two digits.
            displayMinutes[i] = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        }
    }

    private void initDisplayHours() {
        Integer minHour = minHourMinute.first;
        // Hours run from the minimum up to 23; a minimum of 8 gives 24 - 8 = 16 entries, "08" to
        // "23".
        displayHours = new String[24 - minHour];
        for (int i = 0; i < displayHours.length; i++) {
            int hour = minHour + i;
            displayHours[i] = hour < 10 ? "0" + hour : String.valueOf(hour);
        }
    }

    private void initNumberPicker(NumberPicker numberPicker, int value, String[] display) {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(display.length - 1);
        numberPicker.setValue(value);
        // Wrapping lets the wheel scroll past the last entry back to the first.
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setDisplayedValues(display);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                // Both wheel values are indexes, mapped back through the current arrays to the
                // real hour and minute.
                int hour = Integer.parseInt(displayHours[np_hour.getValue()]);
                int minutes = Integer.parseInt(displayMinutes[np_minutes.getValue()]);
                listener.onTimeSelect(hour, minutes);
            }
            // Dismisses after reporting; with no listener, confirm just closes the sheet.
            dismissAllowingStateLoss();
        }
    }
}
