/*
 * Shows a bottom sheet where the user picks a start and an end time, each as an hour and a minute
 * on its own wheel. show() puts the four starting values and the listener straight into fields of
 * a new instance, and onCreateDialog() later reads them to build the wheels. Confirm copies the
 * four wheel values back into those fields and hands them to the listener. Cancel and confirm both
 * close the sheet, but only confirm calls the listener.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * Each wheel's value is its index into a zero-padded label array, so the value is the hour or
 * minute number itself.
 */
public class TimePeriodPickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private NumberPicker np_start_hour;
    private NumberPicker np_start_minutes;
    private NumberPicker np_end_hour;
    private NumberPicker np_end_minutes;
    private int startHour;
    private int startMinutes;
    private int endHour;
    private int endMinutes;
    private OnTimePeriodSelectListener listener;

    /**
     * The arguments go into plain fields rather than a Bundle, so they last only as long as this
     * instance does.
     */
    public static void show(FragmentManager fragmentManager, int startHour, int startMinutes, int endHour, int endMinutes, OnTimePeriodSelectListener listener) {
        TimePeriodPickerDialog timePeriodPickerDialog = new TimePeriodPickerDialog();
        timePeriodPickerDialog.startHour = startHour;
        timePeriodPickerDialog.startMinutes = startMinutes;
        timePeriodPickerDialog.endHour = endHour;
        timePeriodPickerDialog.endMinutes = endMinutes;
        timePeriodPickerDialog.listener = listener;
        timePeriodPickerDialog.show(fragmentManager, TimePeriodPickerDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created instance has no listener to deliver a selection to, so close it.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The sheet cannot be hidden or dragged and opens fully expanded, so only the two buttons
        // close it.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_time_period_picker, null, false);
        initView(contentView);
        dialog.setContentView(contentView);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View contentView) {
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        np_start_hour = contentView.findViewById(R.id.np_start_hour);
        np_start_minutes = contentView.findViewById(R.id.np_start_minutes);
        np_end_hour = contentView.findViewById(R.id.np_end_hour);
        np_end_minutes = contentView.findViewById(R.id.np_end_minutes);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        contentView.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24.0F, 24.0F, 0.0F, 0.0F));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12.0F));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12.0F));

        // Hours use a 24-entry array (range 0 to 23) and minutes a 60-entry array (range 0 to 59).
        initNumberPicker(np_start_hour, startHour, hourDisplayedValues());
        initNumberPicker(np_start_minutes, startMinutes, minutesDisplayedValues());
        initNumberPicker(np_end_hour, endHour, hourDisplayedValues());
        initNumberPicker(np_end_minutes, endMinutes, minutesDisplayedValues());

        // setSelectionDividerHeight exists only from API 29. There the built-in divider is hidden
        // and the two indicator views get a shape instead. Below API 29 both are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            np_start_hour.setSelectionDividerHeight(0);
            np_start_minutes.setSelectionDividerHeight(0);
            np_end_hour.setSelectionDividerHeight(0);
            np_end_minutes.setSelectionDividerHeight(0);
            contentView.findViewById(R.id.view_indicator_top).setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6.0F));
            contentView.findViewById(R.id.view_indicator_bottom).setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14000000), 6.0F));
        }
    }

    /**
     * The range is set before setDisplayedValues because NumberPicker needs the array to cover max
     * minus min plus one entries. With 0 to length-1 the two always match.
     */
    private void initNumberPicker(NumberPicker numberPicker, int value, String[] displayedValues) {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayedValues.length - 1);
        numberPicker.setValue(value);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setDisplayedValues(displayedValues);
    }

    /**
     * Pads single digits to two characters, for example 7 becomes "07" and 15 stays "15". Index i
     * always holds hour i.
     */
    private String[] hourDisplayedValues() {
        String[] hourArr = new String[24];
        for (int i = 0; i < 24; i++) {
            hourArr[i] = i < 10 ? ("0" + i) : String.valueOf(i);
        }
        return hourArr;
    }

    /**
     * Uses the same padding as the hours, for example 5 becomes "05", and covers 0 to 59.
     */
    private String[] minutesDisplayedValues() {
        String[] minutesArr = new String[60];
        for (int i = 0; i < 60; i++) {
            minutesArr[i] = i < 10 ? ("0" + i) : String.valueOf(i);
        }
        return minutesArr;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                // The picked values replace the starting fields and go to the listener exactly as
                // picked. Nothing compares start with end, so an end before the start is passed on
                // unchanged.
                startHour = np_start_hour.getValue();
                startMinutes = np_start_minutes.getValue();
                endHour = np_end_hour.getValue();
                endMinutes = np_end_minutes.getValue();
                listener.onnTimePeriodSelect(startHour, startMinutes, endHour, endMinutes);
            }
            // dismissAllowingStateLoss still closes the sheet when the host's state has already
            // been saved.
            dismissAllowingStateLoss();
        }
    }

    public interface OnTimePeriodSelectListener {

        void onnTimePeriodSelect(int startHour, int startMinutes, int endHour, int endMinutes);
    }
}
