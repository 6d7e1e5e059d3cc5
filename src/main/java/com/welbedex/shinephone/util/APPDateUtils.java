/*
 * Formats Date values into fixed text patterns, parses the compact eight-digit form, and opens
 * Android date and time pickers that report the choice through the three callback interfaces at
 * the end. The format methods share the static formatters below, while the pickers build
 * zero-padded strings by hand. showTotalTime opens a time picker once a date is picked, so its
 * listener fires once per picker.
 */
package com.welbedex.shinephone.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.view.DatePickDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class APPDateUtils {
    /**
     * Each formatter is built once with the default locale and shared by the static methods. hhmm
     * uses HH, so times print on a 24-hour clock: 3:05 pm prints as 15:05.
     */
    public final static SimpleDateFormat yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat yyyymmdd = new SimpleDateFormat("yyyyMMdd");
    public final static SimpleDateFormat yyyymm = new SimpleDateFormat("yyyy-MM");
    public final static SimpleDateFormat yyyy = new SimpleDateFormat("yyyy");
    public final static SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");

    public static String getCurrentDate() {
        return yyyy_mm_dd.format(new Date());
    }

    public static String getPwdDate() {
        return yyyymmdd.format(new Date());
    }

    public static String formatyyyyMMdd(Date date) {
        return yyyymmdd.format(date);
    }

    public static String format_yyyy_MM_dd(Date date) {
        return yyyy_mm_dd.format(date);
    }

    public static String formatyyyyMM(Date date) {
        return yyyymm.format(date);
    }

    public static String formatyyyy(Date date) {
        return yyyy.format(date);
    }

    /**
     * Text that can't be parsed gives the current moment instead of an error.
     */
    public static Date yyyyMMdd(String date) {
        try {
            return yyyymmdd.parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String HH_mm_format2(Date date) {
        return hhmm.format(date);
    }

    /**
     * 选择日期和时间
     *
     * @param mContext
     * @param listeners
     */
    public static void showTotalTime(Context mContext, final SeletctTimeListeners listeners) {

        final Calendar calendar = Calendar.getInstance();
        final StringBuilder stringBuilder = new StringBuilder();
        new DatePickerDialog(mContext, (view, year, month, day) -> {
            // The picker's month is zero-based, hence month + 1, and single digits get a leading
            // zero, so month 2 and day 7 become 03 and 07. The current clock time is appended, so
            // the first callback already carries a full date-time string.
            stringBuilder.append(year).append("-").append(month + 1 < 10 ? "0" + (month + 1) : month + 1).append("-").append(day < 10 ? "0" + day : day).append(" ").append(new SimpleDateFormat("HH:mm:ss").format(new Date()));
            listeners.seleted(stringBuilder.toString());
            new TimePickerDialog(mContext, (view1, hourOfDay, minute) -> {
                // The time picker gives no seconds, so they come from the calendar taken when
                // showTotalTime was called.
                int second = calendar.get(Calendar.SECOND);
                try {
                    // Index 10 is the length of yyyy-MM-dd with a four-digit year. Cutting from
                    // there removes the earlier time before the picked hour and minute are
                    // written, and the listener is then called a second time.
                    stringBuilder.replace(10, stringBuilder.length(), "").append(" ").append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay).append(":").append(minute < 10 ? "0" + minute : minute).append(":").append(second < 10 ? "0" + second : second);
                    listeners.seleted(stringBuilder.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true) {
                @Override
                protected void onStop() {
                }
            }.show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)) {
            @Override
            protected void onStop() {
            }
        }.show();

    }

    /**
     * 日期选择的对话框
     *
     * @param context  上下文
     * @param listener 回调接口
     * @throws Exception
     */
    public static void showTimepickViews(Context context, String selectDate, final ImplSelectTimeListener listener) throws Exception {
        // A non-empty selectDate that isn't in yyyy-MM-dd form makes parse throw ParseException
        // out of this method. An empty or null selectDate opens the picker on today.
        final SimpleDateFormat parseSdf = new SimpleDateFormat("yyyy-MM-dd", context.getResources().getConfiguration().locale);
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(selectDate)) {
            calendar.setTime(new Date());
        } else {
            calendar.setTime(parseSdf.parse(selectDate));
        }
        DatePickerDialog picker = new DatePickerDialog(context, (view, year, month, day) -> {
            StringBuilder m = new StringBuilder();
            m.append(year).append("-").append(month + 1 < 10 ? "0" + (month + 1) : month + 1)
                    .append("-").append(day < 10 ? "0" + day : day);
            String selectDate1 = m.toString();
            Date date = new Date();
            // The parsed Date is the start of that day in the default time zone. If parsing fails,
            // date keeps the current moment and the listener still fires.
            try {
                date = parseSdf.parse(selectDate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            listener.seletedListener(selectDate1, date);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)) {
            @Override
            protected void onStop() {
            }
        };
        // Days after today can't be picked.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * 显示时间选择的对话框
     *
     * @param activity 当前页面
     * @param type     选择类型
     * @param listener 回调事件处理
     */
    public static void showDatePickDialog(FragmentActivity activity, int type, String selectDate, final
    ImplSelectTimeListener listener) {
        DatePickDialog datePickDialog = new DatePickDialog(type, selected -> {
            // The returned Date is also formatted as yyyy-MM-dd in the configuration locale, so
            // the listener gets both forms.
            String dayTime = new SimpleDateFormat("yyyy-MM-dd", activity.getResources().getConfiguration().locale).format(selected);
            listener.seletedListener(dayTime, selected);
        }, System.currentTimeMillis(), selectDate);
        datePickDialog.show(activity.getSupportFragmentManager(), "date");
    }

    public static void showTimepickDialogViews(Context context, int mHour, int mMinute, final SelectedTimeListeners listener) {
        // Opens a 24-hour picker in the Holo light theme, starting at mHour and mMinute, and
        // passes the chosen hour and minute straight on.
        TimePickerDialog dialog = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT, (view, hourOfDay, minute) -> listener.choosetime(hourOfDay, minute), mHour, mMinute, true) {
            @Override
            protected void onStop() {
            }
        };
        dialog.show();
    }

    public interface ImplSelectTimeListener {
        void seletedListener(String _Date, Date date);
    }

    public interface SelectedTimeListeners {
        void choosetime(int hour, int minute);
    }

    public interface SeletctTimeListeners {
        void seleted(String date);
    }
    public static String timeFormat(String s) {
        // 使用split方法分割字符串
        String[] parts = s.split(":");
        // Pads H:m text, so 9:5 becomes 09:05. Parts after a second colon are ignored, text
        // without a colon throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        // 使用String.format方法来确保两位数格式
        return String.format("%02d:%02d", hours, minutes);
    }
}
