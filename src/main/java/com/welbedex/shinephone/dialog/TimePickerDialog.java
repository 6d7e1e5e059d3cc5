package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A 24-hour time picker shown as a dialog fragment, opened at the given hour and minute; the
 * chosen time goes to the listener when the user confirms.
 */
public class TimePickerDialog extends DialogFragment {
    private int hour;
    private int minute;
    private android.app.TimePickerDialog.OnTimeSetListener listener;

    public static void show(FragmentManager fragmentManager, int hour, int minute, android.app.TimePickerDialog.OnTimeSetListener listener) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.hour = hour;
        dialog.minute = minute;
        dialog.listener = listener;
        dialog.show(fragmentManager, TimePickerDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(requireContext(), (view, hourOfDay, minuteOfHour) -> {
            if (listener != null) listener.onTimeSet(view, hourOfDay, minuteOfHour);
        }, hour, minute, true);
    }
}
