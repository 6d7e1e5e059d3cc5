/*
 * Shows a bottom sheet where the user picks a start date and an end date, each on year, month and
 * day wheels, and passes the six numbers to a callback on confirm. The static show method fills
 * the date fields before the fragment is shown. onCreateDialog then inflates the layout and calls
 * initView, which loads the wheels from those fields. Year wheel indices count from 1970 and month
 * and day indices from 0, so each read or write adds or subtracts these offsets. Changing a year
 * or month rebuilds the matching day wheel for the new month length, and confirm copies all six
 * wheel values back into the fields before calling the listener.
 */
package com.welbedex.shinephone.server.charge.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DialogTimeDurationPickerBinding;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.ViewUtils;

public class TimeDurationPickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateDialog; initView and onClick rely on it being set.
     */
    private DialogTimeDurationPickerBinding binding;
    /**
     * Date fields hold calendar values: the year, the month as 1 to 12 and the day from 1. The
     * year and month listeners keep them in step with the wheels, but the day fields are only
     * refreshed on confirm.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private OnDatePeriodSelectListener listener;

    /**
     * The fields are assigned on the new instance before show, so they are in place when
     * onCreateDialog later runs initView.
     */
    public static void show(FragmentManager fragmentManager, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, OnDatePeriodSelectListener listener) {
        TimeDurationPickerDialog dialog = new TimeDurationPickerDialog();
        dialog.startYear = startYear;
        dialog.startMonth = startMonth;
        dialog.startDay = startDay;

        dialog.endYear = endYear;
        dialog.endMonth = endMonth;
        dialog.endDay = endDay;

        dialog.listener = listener;
        dialog.show(fragmentManager, TimeDurationPickerDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        binding = DialogTimeDurationPickerBinding.inflate(LayoutInflater.from(requireContext()));

        initView();

        // initView runs first so the wheels are already filled when the layout is attached.
        dialog.setContentView(binding.getRoot());

        // 禁用滑动消失功能
        BottomSheetBehavior<?> behavior = dialog.getBehavior();
        behavior.setHideable(false);
        behavior.setDraggable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The parent of the inflated root is the sheet container; making it transparent lets the
        // white rounded corners set in initView show through.
        View bottomSheet = (View) binding.getRoot().getParent();
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        return dialog;

    }

    private void initView() {

        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);

        // Only the top corners are rounded, at 24; the bottom corners are square.
        binding.getRoot().setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));
        binding.tvCancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        binding.tvConfirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));

        // Wheel index is year minus 1970, so 2024 selects index 54; the wheel holds 100 years,
        // 1970 to 2069.
        initNumberPicker(binding.npStartYear, startYear - 1970, dateDisPlayedYears());
        initNumberPicker(binding.npStartMonth, startMonth - 1, dateDisPlayedMonths());
        // The day list is sized from the starting year and month, so February 2024 gives 29
        // entries, and startDay 15 selects index 14.
        initNumberPicker(binding.npStartDay, startDay - 1, dateDisplayedValues(startYear, startMonth));

        initNumberPicker(binding.npEndYear, endYear - 1970, dateDisPlayedYears());
        initNumberPicker(binding.npEndMonth, endMonth - 1, dateDisPlayedMonths());
        initNumberPicker(binding.npEndDay, endDay - 1, dateDisplayedValues(endYear, endMonth));

        // setSelectionDividerHeight exists from API 29. On those versions the built-in divider is
        // hidden and the two indicator views get a tinted rounded background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.npStartYear.setSelectionDividerHeight(0);
            binding.npStartMonth.setSelectionDividerHeight(0);
            binding.npStartDay.setSelectionDividerHeight(0);

            binding.npEndYear.setSelectionDividerHeight(0);
            binding.npEndMonth.setSelectionDividerHeight(0);
            binding.npEndDay.setSelectionDividerHeight(0);

            binding.viewIndicatorTop.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6f));
            binding.viewIndicatorBottom.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6f));
        }

        // Each change rebuilds the day wheel at index 0, so the chosen day falls back to 1. This
        // keeps the day index inside the new month length, for example when moving from 31 days to
        // 28.
        binding.npStartYear.setOnValueChangedListener((picker, oldVal, newVal) -> {
            startYear = newVal + 1970;
            initNumberPicker(binding.npStartDay, 0, dateDisplayedValues(startYear, startMonth));
        });

        binding.npStartMonth.setOnValueChangedListener((picker, oldVal, newVal) -> {
            startMonth = newVal + 1;
            initNumberPicker(binding.npStartDay, 0, dateDisplayedValues(startYear, startMonth));
        });

        binding.npEndYear.setOnValueChangedListener((picker, oldVal, newVal) -> {
            endYear = newVal + 1970;
            initNumberPicker(binding.npEndDay, 0, dateDisplayedValues(endYear, endMonth));
        });

        binding.npEndMonth.setOnValueChangedListener((picker, oldVal, newVal) -> {
            endMonth = newVal + 1;
            initNumberPicker(binding.npEndDay, 0, dateDisplayedValues(endYear, endMonth));
        });

    }

    /**
     * The old labels are cleared before the range changes, so an array sized for the previous
     * range (say 31 days) is never paired with a new range (say 28). The new labels are set last,
     * once min and max match data.length.
     */
    private void initNumberPicker(NumberPicker np, int value, String[] data) {
        np.setDisplayedValues(null);
        np.setMinValue(0); // 设置可选最小值
        np.setMaxValue(data.length - 1); // 设置可选最大值
        np.setValue(value);
        np.setWrapSelectorWheel(true); // 设置是否滑动切换更多需要的值
        np.setDisplayedValues(data); // 设置所有数据
    }

    /**
     * Builds one label per day of the month, for example 28 for February 2023 and 29 for February
     * 2024. The labels are 1 to n, plus a day suffix when LanguageUtils reports language 0.
     */
    private String[] dateDisplayedValues(int year, int month) {
        int days = 31;
        switch (month) {
            case 2:
                days = 28;
                if (DateUtils.isLeapYear(year)) {
                    days = 29;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }

        String[] displayedValues = new String[days];
        for (int i = 0; i < displayedValues.length; i++) {
            displayedValues[i] = String.valueOf(i + 1);
            if (LanguageUtils.getLanguage(requireContext()) == 0) {
                displayedValues[i] = displayedValues[i] + getString(R.string.m358日);
            }
        }
        return displayedValues;
    }

    /**
     * Wheel index i stands for month i plus 1, so the array needs 12 entries in calendar order. It
     * comes from the months resource, or is built as 1 to 12 with a month suffix for language 0.
     */
    private String[] dateDisPlayedMonths() {

        String[] displayedValues = getResources().getStringArray(R.array.months);
        if (LanguageUtils.getLanguage(requireContext()) == 0) {
            displayedValues = new String[12];
            for (int i = 0; i < displayedValues.length; i++) {
                displayedValues[i] = (i + 1) + getString(R.string.m359月);
            }
        }
        return displayedValues;
    }

    /**
     * Label i is year 1970 plus i, for 100 entries ending at 2069. Language 0 adds a year suffix.
     */
    private String[] dateDisPlayedYears() {
        String[] displayedValues = new String[100];
        for (int i = 0; i < displayedValues.length; i++) {
            displayedValues[i] = String.valueOf(i + 1970);
            if (LanguageUtils.getLanguage(requireContext()) == 0) {
                displayedValues[i] = displayedValues[i] + getString(R.string.m360年);
            }
        }
        return displayedValues;
    }

    @Override
    public void onClick(View v) {

        // Cancel closes the sheet without calling the listener.
        if (v == binding.tvCancel) {

            dismissAllowingStateLoss();

        } else if (v == binding.tvConfirm) {

            if (listener != null) {
                // Values are read from the wheels and not the fields, because the day wheels have
                // no change listener and their fields would be stale. Nothing checks that the end
                // comes after the start.
                startYear = binding.npStartYear.getValue() + 1970;
                startMonth = binding.npStartMonth.getValue() + 1;
                startDay = binding.npStartDay.getValue() + 1;

                endYear = binding.npEndYear.getValue() + 1970;
                endMonth = binding.npEndMonth.getValue() + 1;
                endDay = binding.npEndDay.getValue() + 1;

                listener.onDatePeriodSelect(startYear, startMonth, startDay, endYear, endMonth, endDay);
            }

            // The sheet closes whether or not a listener was set; the state-loss variant does not
            // fail if state has already been saved.
            dismissAllowingStateLoss();

        }

    }

    /**
     * Receives calendar years, months as 1 to 12 and days from 1.
     */
    public interface OnDatePeriodSelectListener {
        void onDatePeriodSelect(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);
    }
}
