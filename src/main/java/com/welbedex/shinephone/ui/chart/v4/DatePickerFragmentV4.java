/*
 * Shows a date-picker dialog, optionally bounded by a minimum and/or maximum date, that can hide
 * the day spinner or both the day and month spinners so only a month or a year is picked, and
 * passes the result on as a `Date`. The static `show` methods build the fragment, set its fields
 * and show it. `onCreateDialog` then reads those fields to configure the dialog. When the user
 * confirms, `onDateSet` turns the picker's year, month and day into a `Date` for the listener.
 */
package com.welbedex.shinephone.ui.chart.v4;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragmentV4 extends DialogFragment implements DatePickerDialog.OnDateSetListener{


    private OnDateSetListener listener;

    private Long maxDateLong;
    private Long minDateLong;

    private int selectDateType = SelectDateType.DAY;


    /**
     * Bounds only the maximum date; the minimum is left open.
     */
    public static DatePickerFragmentV4 show(FragmentManager fragmentManager, Long maxDateLong, @SelectDateType int selectDateType, OnDateSetListener listener) {
        return show(fragmentManager, maxDateLong, null, selectDateType, listener);
    }

    public static DatePickerFragmentV4 showLimitMinDate(FragmentManager fragmentManager, Long minDateLong, @SelectDateType int selectDateType, OnDateSetListener listener) {
        return show(fragmentManager, null, minDateLong, selectDateType, listener);
    }

    /**
     * Fields are set before `show` so that `onCreateDialog` can read them; the class name is used
     * as the fragment tag.
     */
    public static DatePickerFragmentV4 show(FragmentManager fragmentManager, Long maxDateLong, Long minDateLong, @SelectDateType int selectDateType, OnDateSetListener listener) {
        DatePickerFragmentV4 fragment = new DatePickerFragmentV4();
        fragment.listener = listener;
        fragment.maxDateLong = maxDateLong;
        fragment.minDateLong = minDateLong;
        fragment.selectDateType = selectDateType;
        fragment.show(fragmentManager, DatePickerFragmentV4.class.getName());
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog opens on today's date in the default time zone.
        final Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Spinner-style theme when month or year only is picked, so the day/month spinners can be hidden
        int theme = selectDateType == SelectDateType.DAY ? 0 : AlertDialog.THEME_HOLO_LIGHT;

        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), theme, this, year, month, day);

        // A null bound means no limit; the values are milliseconds since the epoch, as
        // `DatePicker.setMinDate` and `setMaxDate` expect.
        if (minDateLong != null){
            dialog.getDatePicker().setMinDate(minDateLong);
        }
        if (maxDateLong != null){
            dialog.getDatePicker().setMaxDate(maxDateLong);
        }


        // Relies on the constant order DAY < MONTH < YEAR: MONTH (1) hides only the day spinner,
        // while YEAR (2) passes both checks and hides day and month.
        if (selectDateType > SelectDateType.DAY){
            hideDay(dialog.getDatePicker());
        }
        if (selectDateType > SelectDateType.MONTH){
            hideMonth(dialog.getDatePicker());
        }
        return dialog;
    }

    private void hideDay(DatePicker datePicker){
        // Looks up the platform's internal spinner id by name; a result of 0 means it was not
        // found, and nothing is hidden.
        int  daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (daySpinnerId != 0){
            View daySpinner = datePicker.findViewById(daySpinnerId);
            daySpinner.setVisibility(View.GONE);
        }
    }

    private void hideMonth(DatePicker datePicker){
        int  monthSpinnerId =  Resources.getSystem().getIdentifier("month", "id", "android");
        if (monthSpinnerId != 0){
            View daySpinner = datePicker.findViewById(monthSpinnerId);
            daySpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day are replaced, so the current time of day stays. With the day
        // hidden, `dayOfMonth` is whatever the picker still holds. `month` is zero-based, as
        // `Calendar` expects.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        listener.onDateSet(calendar.getTime());
    }


    /**
     * The numeric order of these values matters, because `onCreateDialog` compares them with `>`.
     */
    @IntDef({SelectDateType.DAY, SelectDateType.MONTH, SelectDateType.YEAR})
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectDateType{
        int DAY = 0;
        int MONTH = 1;
        int YEAR = 2;
    }

    public interface OnDateSetListener{
        void onDateSet(Date date);
    }
}
