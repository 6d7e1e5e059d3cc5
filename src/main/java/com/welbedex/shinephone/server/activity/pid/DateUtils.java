/*
 * Converts between Date values, epoch milliseconds and text through shared static SimpleDateFormat
 * instances, and does calendar arithmetic with Calendar in the device's default time zone. Each
 * formatting helper wraps one formatter. The parsing helpers return the current moment instead of
 * throwing when the text does not match. The two time-list builders produce "HH:mm" labels at a
 * fixed step from midnight, up to a cap taken either from the live clock or from a parsed device
 * timestamp.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /**
     * Every pattern below is pinned to Locale.US so that digits and separators do not follow the
     * device language. The time zone is the default one, so the same millisecond value can print
     * differently on devices set to different zones.
     */
    public static SimpleDateFormat yyyy_format = new SimpleDateFormat("yyyy",  Locale.US);
    public static SimpleDateFormat yyyy_MM_format = new SimpleDateFormat("yyyy-MM",  Locale.US);
    public static SimpleDateFormat yyyy_MM_dd_format = new SimpleDateFormat("yyyy-MM-dd",  Locale.US);
    public static SimpleDateFormat yyyyMMddformat = new SimpleDateFormat("yyyyMMdd",  Locale.US);
    public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.US);
    public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss_format_2 = new SimpleDateFormat("yyyy-MM-dd HHmmss",  Locale.US);
    public static SimpleDateFormat yyyy_MM_dd_HH_mm_format = new SimpleDateFormat("yyyy-MM-dd HH:mm",  Locale.US);
    public static SimpleDateFormat HH_mm_format = new SimpleDateFormat("HHmm",  Locale.US);
    public static SimpleDateFormat HH_mm_ss_format = new SimpleDateFormat("HHmmss",  Locale.US);
    public static SimpleDateFormat MM_dd_HH_mm_format = new SimpleDateFormat("MM-dd HHmm", Locale.US);
    public static SimpleDateFormat HH_mm_ss_SSS_format = new SimpleDateFormat("HHmmssSSS", Locale.US);
    public static SimpleDateFormat HH_mm_format_2 = new SimpleDateFormat("HH:mm", Locale.US);

    public static String yyyy_format(Date date){
        return yyyy_format.format(date);
    }
    public static String yyyy_MM_format(Date date) {
        return yyyy_MM_format.format(date);
    }

    public static String yyyy_MM_dd_format(Date date) {
        return yyyy_MM_dd_format.format(date);
    }
    public static String yyyy_MM_dd_format(Long time){
        return yyyy_MM_dd_format.format(new Date(time));
    }
    public static String yyyy_MM_dd_hh_mm_ss_format(Date date){
        return yyyy_MM_dd_HH_mm_ss_format.format(date);
    }

    public static String yyyy_MM_dd_hh_mm_ss_format(Long time){
        return yyyy_MM_dd_hh_mm_ss_format(new Date(time));
    }

    public static String yyyy_MM_dd_HH_mm_ss_format_2(Long time){
        return yyyy_MM_dd_HH_mm_ss_format_2.format(new Date(time));
    }

    public static String HH_mm_format(Date date) {
        return HH_mm_format.format(date);
    }

    public static String HH_mm_format2(Date date){
        return HH_mm_format_2.format(date);
    }

    /**
     * Fields missing from the "HHmm" pattern default to the epoch day, so only the hour and minute
     * of a successful parse are meaningful. On a ParseException it returns the current moment
     * instead, whose date part differs from the parsed case.
     */
    public static Date from_HH_mm_format(String dateStr) {
        try {
            return HH_mm_format.parse(dateStr);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String MM_dd_HH_mm_format(Date date) {
        return MM_dd_HH_mm_format.format(date);
    }

    public static String HH_mm_ss_format(Date date) {
        return HH_mm_ss_format.format(date);
    }

    public static String yyyy_MM_dd_HH_mm_format(Date date){
        return yyyy_MM_dd_HH_mm_format.format(date);
    }

    /**
     * Never returns null for unmatched text; it falls back to the current moment.
     * getTimeListFromServerTime depends on this fallback.
     */
    public static Date from_yyyy_MM_dd_HH_mm_ss_format(String dateStr){
        try {
            return yyyy_MM_dd_HH_mm_ss_format.parse(dateStr);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static Date from_yyyy_MM_dd_HH_mm_ss_format_2(String dateStr) {
        try {
            return yyyy_MM_dd_HH_mm_ss_format_2.parse(dateStr);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static Date from_yyyy_MM_dd_format(String dateStr) {
        try {
            return yyyy_MM_dd_format.parse(dateStr);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String HH_mm_ss_SSS_format(Date date) {
        return HH_mm_ss_SSS_format.format(date);
    }

    public static String getCurrentDate() {
        return yyyy_MM_dd_format.format(new Date());
    }

    public static String getDate(){
        return yyyyMMddformat.format(new Date());
    }

    /**
     * Goes through addDateDays, so month and year boundaries roll over.
     */
    public static String getYesterdayDate(){
        Date date = new Date();
        date = addDateDays(date, -1);
        return yyyy_MM_dd_format.format(date);
    }

    /**
     * Calendar.add carries overflow into larger fields, so one day back from the first of a month
     * lands on the last day of the previous month. count may be negative.
     */
    public static Date addDateDays(Date date, int count) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, count);
        return calendar.getTime();
    }

    /**
     * If the source day does not exist in the target month, Calendar.add clamps it to that month's
     * last day.
     */
    public static Date addDateMonths(Date date, int count) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, count);
        return calendar.getTime();
    }

    public static Date addDateYears(Date date, int count) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, count);
        return calendar.getTime();
    }

    /**
     * The Calendar only turns the timestamp into a Date. The pattern and the zone of the output
     * come entirely from the formatter passed in.
     */
    public static String convertDate(Long timeStamp, SimpleDateFormat dateTimeFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return dateTimeFormat.format(calendar.getTime());
    }

    /**
     * getActualMaximum accounts for month length and leap years, so the result is between 28 and
     * 31.
     */
    public static int getDaysOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getActualMaximum(Calendar.DATE);
    }

    /**
     * Uses the formatter declared just below. All static fields are initialized before any static
     * method can run.
     */
    public static String yyyy_MM_dd_HH_mm_ss_SSS_format(long time){
        return yyyy_MM_dd_HH_mm_ss_SSS_format.format(new Date(time));
    }

    public static final SimpleDateFormat yyyy_MM_dd_HH_mm_ss_SSS_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    /**
     * The date argument only chooses the cap. For today the last label is at or before the current
     * clock time; for any other day the list runs toward 23:59. Example: intervalMin 15 at 01:20
     * today gives maxValue 80, so minutes 0, 15, 30, 45, 60 and 75 become 00:00 through 01:15.
     * intervalMin must be positive, since the loop ends only when minuteOfDay passes maxValue.
     */
    public static List<String> getTimeList(int intervalMin, Date date){
        List<String> timeList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Hour and minute come from the live clock, not from date.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int maxValue = isToday(date) ? hour * 60 + minute : 23 * 60 + 59;
        for (int minuteOfDay = 0; minuteOfDay <= maxValue; minuteOfDay += intervalMin) {
            timeList.add(String.format("%02d:%02d", minuteOfDay / 60, minuteOfDay % 60));
        }
        return timeList;
    }

    /**
     * Caps the list at the hour and minute of a device timestamp instead of the local clock. A
     * null or empty string keeps the full day, so a step of 60 gives 24 labels, 00:00 to 23:00.
     * Unparseable text falls back to the current moment, which caps the list at now.
     */
    public static List<String> getTimeListFromServerTime(int intervalMin, String deviceNormalTimeStr){
        List<String> timeList = new ArrayList<>();
        int maxValue = 23 * 60 + 59;
        if (!TextUtils.isEmpty(deviceNormalTimeStr)) {
            Calendar calendar = Calendar.getInstance();
            Date deviceNormalTime = DateUtils.from_yyyy_MM_dd_HH_mm_ss_format(deviceNormalTimeStr);
            calendar.setTime(deviceNormalTime);
            maxValue = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        }
        for (int minuteOfDay = 0; minuteOfDay <= maxValue; minuteOfDay += intervalMin) {
            timeList.add(String.format("%02d:%02d", minuteOfDay / 60, minuteOfDay % 60));
        }
        return timeList;
    }

    /**
     * Compares year, month and day of month in the default time zone. Two moments minutes apart on
     * either side of midnight therefore differ.
     */
    public static boolean isToday(Date date) {
        Calendar dateCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        return todayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.MONTH) == dateCalendar.get(Calendar.MONTH)
                && todayCalendar.get(Calendar.DAY_OF_MONTH) == dateCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A year is leap when it is divisible by 4 but not by 100, or when it is divisible by 400. A
     * century year is therefore leap only in the second case.
     */
    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Gives the hour after the current one on a 24-hour clock, wrapping 23 to 0. At 14:xx it
     * returns 15.
     */
    public static int lastNextHour() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour == 23) {
            return 0;
        }
        return hour + 1;
    }
}
