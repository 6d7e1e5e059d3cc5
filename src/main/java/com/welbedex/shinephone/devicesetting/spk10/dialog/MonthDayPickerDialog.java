/*
 * Shows a bottom sheet where the user picks a month and a day of the month on two NumberPickers,
 * and passes the choice to a listener when Confirm is tapped. The static show method clamps the
 * inputs and stores them in fields, then onCreateDialog builds the view through initView. Changing
 * the month rebuilds the day list so its length matches the new month. The pickers hold 0-based
 * indices, which are turned into 1-based values only when the choice is delivered.
 */
package com.welbedex.shinephone.devicesetting.spk10.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class MonthDayPickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private String title;
    private int initialMonth = 1;
    private int initialDay = 1;
    private OnMonthDaySelectListener listener;

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    private String[] displayMonths;
    private String[] displayDays;

    public static void show(FragmentManager fragmentManager, String title, int initialMonth, int initialDay, OnMonthDaySelectListener listener) {
        MonthDayPickerDialog dialog = new MonthDayPickerDialog();
        dialog.title = title;
        // The month is clamped to 1..12 here, but the day only gets a lower bound, because its
        // upper bound depends on the month and is applied in initView. For example, month 4 with
        // day 31 opens on April 30.
        dialog.initialMonth = Math.max(1, Math.min(12, initialMonth));
        dialog.initialDay = Math.max(1, initialDay);
        dialog.listener = listener;
        dialog.show(fragmentManager, MonthDayPickerDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener cannot be restored after recreation, so the sheet closes instead of
        // offering a confirm button that has nowhere to deliver the choice.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The view is inflated with no parent; after setContentView its parent is the sheet
        // container, which the background step below relies on.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_month_day_picker, null, false);
        initView(view);
        dialog.setContentView(view);
        // The sheet cannot be swiped down or dragged, and it opens fully expanded.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        npMonth = root.findViewById(R.id.np_month);
        npDay = root.findViewById(R.id.np_day);

        tvTitle.setText(title);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));
        tvCancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tvConfirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));

        // The months must be set up first, because the day list is built from initialMonth before
        // the day picker is filled.
        initDisplayMonths();
        initNumberPicker(npMonth, initialMonth - 1, displayMonths);
        initDisplayDays(initialMonth);
        // Day 31 in a 30-day month gives index min(30, 29) = 29, which is day 30.
        int initialDayIndex = Math.min(initialDay - 1, displayDays.length - 1);
        initNumberPicker(npDay, Math.max(0, initialDayIndex), displayDays);

        // setSelectionDividerHeight exists only from API 29, so the dividers and the indicator
        // shape are set only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            npMonth.setSelectionDividerHeight(0);
            npDay.setSelectionDividerHeight(0);
            root.findViewById(R.id.view_indicator).setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6f));
        }

        // newVal is a 0-based index, so the month is newVal + 1. The old day index is kept if it
        // fits the new list; otherwise it moves to the last day, so March 31 (index 30) becomes
        // February 29 (index 28).
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int dayValue = npDay.getValue();
            initDisplayDays(newVal + 1);
            int safeDay = Math.min(dayValue, displayDays.length - 1);
            initNumberPicker(npDay, Math.max(0, safeDay), displayDays);
        });
    }

    private void initDisplayMonths() {
        displayMonths = new String[12];
        for (int i = 0; i < displayMonths.length; i++) {
            displayMonths[i] = getString(R.string.sph_month_unit, i + 1);
        }
    }

    private void initDisplayDays(int month) {
        int size = daysInMonth(month);
        displayDays = new String[size];
        for (int i = 0; i < displayDays.length; i++) {
            displayDays[i] = getString(R.string.sph_day_unit, i + 1);
        }
    }

    /**
     * The displayed values are cleared before the range changes so that the old array is never
     * read with the new bounds, for example when a 31-entry list shrinks to 29.
     */
    private void initNumberPicker(NumberPicker picker, int value, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // The value is clamped again, so an index past the end selects the last entry.
        picker.setValue(Math.min(value, values.length - 1));
        picker.setWrapSelectorWheel(true);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the stored views.
        if (v == tvCancel) {
            dismissAllowingStateLoss();
            return;
        }
        if (v == tvConfirm) {
            if (listener != null) {
                // The 0-based picker indices become 1-based values, so index 0 means January or
                // day 1.
                int month = npMonth.getValue() + 1;
                int day = npDay.getValue() + 1;
                listener.onMonthDaySelect(month, day);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * February always has 29 days, so February 29 can be picked whatever the year. Any other
     * value, including one outside 1..12, gets 31.
     */
    private int daysInMonth(int month) {
        switch (month) {
            case 2:
                return 29;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Both arguments are 1-based: month is 1..12 and day is 1 up to that month's length.
     */
    public interface OnMonthDaySelectListener {
        void onMonthDaySelect(int month, int day);
    }
}
