/*
 * Shows a bottom sheet with four wheels for picking a start and end month and day, then reports
 * the choice to a listener. show() creates the fragment, stores the 1-based dates and listener in
 * fields, and displays it. onCreateDialog fills the days-per-month table and builds the wheels,
 * and changing a month wheel rebuilds that side's day wheel for the new month. Confirm converts
 * the 0-based wheel positions back to 1-based values. The start is not required to come before the
 * end.
 */
package com.welbedex.shinephone.server.charge.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.ViewUtils;

public class DateSegmentPickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;
    private NumberPicker np_start_month;
    private NumberPicker np_start_day;
    private NumberPicker np_end_month;
    private NumberPicker np_end_day;
    /**
     * Days per month indexed by month minus one; February is given 29 so its 29th can always be
     * picked.
     */
    private final int[] dataSources = new int[12];
    private int startMonth;
    private int startDay;
    private int endMonth;
    private int endDay;
    private OnDatePeriodSelectListener listener;

    /**
     * Months and days are 1-based: (3, 15) selects March 15th, which the wheels hold as positions
     * 2 and 14.
     */
    public static void show(FragmentManager fragmentManager,
                            int startMonth, int startDay,
                            int endMonth, int endDay,
                            OnDatePeriodSelectListener listener) {
        DateSegmentPickerDialog dialog = new DateSegmentPickerDialog();
        dialog.startMonth = startMonth;
        dialog.startDay = startDay;
        dialog.endMonth = endMonth;
        dialog.endDay = endDay;
        dialog.listener = listener;
        dialog.show(fragmentManager, DateSegmentPickerDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (listener == null) {
            // Recreated by the system without the dates and listener passed to show; close it.
            dismissAllowingStateLoss();
            return dialog;
        }
        // initData must run before initView, because building the day wheels reads dataSources.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_date_segment_picker, null, false);

        initData();
        initView(view);

        dialog.setContentView(view);
        // Not hideable, not draggable and forced expanded, so the sheet opens at full height and
        // cannot be swiped closed.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View)view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initData() {
        //每月天数
        dataSources[0] = 31;
        dataSources[1] = 29;
        dataSources[2] = 31;
        dataSources[3] = 30;
        dataSources[4] = 31;
        dataSources[5] = 30;
        dataSources[6] = 31;
        dataSources[7] = 31;
        dataSources[8] = 30;
        dataSources[9] = 31;
        dataSources[10] = 30;
        dataSources[11] = 31;
    }

    private void initView(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        np_start_month = view.findViewById(R.id.np_start_month);
        np_start_day = view.findViewById(R.id.np_start_day);
        np_end_month = view.findViewById(R.id.np_end_month);
        np_end_day = view.findViewById(R.id.np_end_day);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));

        String[] months = getResources().getStringArray(R.array.months);
        initNumberPicker(np_start_month, startMonth - 1, months);
        initNumberPicker(np_start_day, startDay - 1, dateDisplayedValues(startMonth));
        initNumberPicker(np_end_month, endMonth - 1, months);
        initNumberPicker(np_end_day, endDay - 1, dateDisplayedValues(endMonth));
        // setSelectionDividerHeight exists only from Android Q; older versions keep the default
        // dividers and the indicator views' layout backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            np_start_month.setSelectionDividerHeight(0);
            np_start_day.setSelectionDividerHeight(0);
            np_end_month.setSelectionDividerHeight(0);
            np_end_day.setSelectionDividerHeight(0);
            view.findViewById(R.id.view_indicator_top).setBackground(
                    ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6));
            view.findViewById(R.id.view_indicator_bottom).setBackground(
                    ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6));
        }

        np_start_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is a 0-based month position, hence the +1; the day resets to the first
                // entry, so moving from January 31 to April gives a 30-entry wheel on day 1 rather
                // than an index past its end.
                initNumberPicker(np_start_day, 0, dateDisplayedValues(newVal + 1));
            }
        });

        np_end_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                initNumberPicker(np_end_day, 0, dateDisplayedValues(newVal + 1));
            }
        });
    }

    private void initNumberPicker(NumberPicker numberPicker, int value, String[] displayedValues) {
        // Displayed values are cleared first because NumberPicker rejects a range longer than the
        // current array: growing from 30 to 31 days with the old array still set would fail in
        // setMaxValue.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayedValues.length - 1);
        numberPicker.setValue(value);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setDisplayedValues(displayedValues);
    }

    private String[] dateDisplayedValues(int month) {
        //根据月份获得对应的天数
        int currentDays = dataSources[month-1];
        String[] values = new String[currentDays];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(i + 1);
            // For language code 0 each number gets a day suffix string appended; other languages
            // show the bare number.
            if (LanguageUtils.getLanguage(requireContext()) == 0) {
                values[i] += getString(R.string.m358日);
            }
        }
        return values;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                // Wheel positions are 0-based, so position 0 becomes day 1 and month 1; the fields
                // are updated before the listener is called.
                startMonth = np_start_month.getValue() + 1;
                startDay = np_start_day.getValue() + 1;
                endMonth = np_end_month.getValue() + 1;
                endDay = np_end_day.getValue() + 1;
                listener.onDatePeriodSelect(startMonth, startDay, endMonth, endDay);
            }
            // Dismisses without throwing if the fragment's state has already been saved, and
            // closes even when no listener is set.
            dismissAllowingStateLoss();
        }
    }

    public interface OnDatePeriodSelectListener {
        void onDatePeriodSelect(int startMonth, int startDay, int endMonth, int endDay);
    }
}
