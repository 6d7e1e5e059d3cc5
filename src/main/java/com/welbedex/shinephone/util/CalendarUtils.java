/*
 * Returns the current year from the device's default calendar and time zone.
 */
package com.welbedex.shinephone.util;

import java.util.Calendar;

public class CalendarUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
