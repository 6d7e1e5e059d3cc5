/*
 * A DialogFragment that wraps the platform DatePickerDialog. It is set up with a mode, a result
 * listener, an optional maximum date and an optional preselected yyyy-MM-dd date. onCreateDialog
 * opens the picker at that date and hides the day spinner, or both the day and month spinners, for
 * coarser modes. onDateSet then turns the chosen fields back into a Date for the listener.
 */
package com.welbedex.shinephone.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DatePickDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * 0 day, 1 month, 2 year, 3 total, matching SelectDateType.
     */
    public int dateType;
    private OnDateSetListener listener;
    /**
     * A value of 0 means no upper limit.
     */
    private Long maxDateLong;
    /**
     * Expected in yyyy-MM-dd form. If it is empty, the picker opens on today.
     */
    private String selectDate;

    /**
     * @param dateType 0日期，1 月，2年，3总
     */
    public DatePickDialog(int dateType, OnDateSetListener listener, Long maxDateLong, String selectDate) {
        this.dateType = dateType;
        this.listener = listener;
        this.maxDateLong = maxDateLong;
        this.selectDate = selectDate;
    }

    /** Used by the fragment manager when it recreates the dialog. */
    public DatePickDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After a recreation, the fields set by the constructor are gone. The fragment is closed
        // and a plain dialog is returned so creation can still finish.
        if (listener == null) {
            // Recreated by the system without the listener and dates passed in; close it.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        int mode = 0;
        if (dateType != 0) {
            // Month, year and total modes request the Holo light dialog theme. Mode 0 keeps the
            // default theme.
            mode = DatePickerDialog.THEME_HOLO_LIGHT;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", getResources().getConfiguration().locale);
        final Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(selectDate)) {
            calendar.setTime(new Date());
        } else {
            try {
                // If parsing fails, the calendar keeps the current time from getInstance, so the
                // picker opens on today.
                calendar.setTime(Objects.requireNonNull(sdf.parse(selectDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), mode, this, yy, mm, dd);
        if (maxDateLong != 0) {
            datePicker.getDatePicker().setMaxDate(maxDateLong);
        }
        DatePicker picker = datePicker.getDatePicker();
        if (dateType > 0) {
            // Modes 1 and up hide the day spinner. Modes 2 and up also hide the month spinner, so
            // year and total show only the year.
            hideDay(picker);
        }
        if (dateType > 1) {
            hideMonth(picker);
        }
        return datePicker;
    }


    private void hideDay(DatePicker datePicker) {
        // Looks up the platform's internal "day" id. If the id or the view is not found, the
        // spinner stays visible.
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (daySpinnerId != 0) {
            View daySpinner = datePicker.findViewById(daySpinnerId);
            if (daySpinner != null) {
                daySpinner.setVisibility(View.GONE);
            }
        }
    }

    private void hideMonth(DatePicker datePicker) {
        int monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android");
        if (monthSpinnerId != 0) {
            View monthSpinner = datePicker.findViewById(monthSpinnerId);
            if (monthSpinner != null) {
                monthSpinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based, as the picker reports it. The time of day stays at the current
        // clock time from getInstance. Hidden spinners still pass their values, so month mode
        // keeps the day the picker held.
        calendar.set(year, month, dayOfMonth);
        if (listener != null) {
            listener.onDateSet(calendar.getTime());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(Date date);
    }

    public static class SelectDateType {
        public static final int DAY = 0;
        public static final int MONTH = 1;
        public static final int YEAR = 2;
        public static final int TOTAL = 3;

    }
}
