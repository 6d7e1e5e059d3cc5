/*
 * Enumerates four chart time granularities, each carrying an int code, and turns a granularity
 * plus a date into a string using one of DateUtils' shared formatters: yyyy_format for MONTH,
 * yyyy_MM_format for DAY and yyyy_MM_dd_format for HOUR.
 */
package com.welbedex.shinephone.server.bean.pid.chart;

import com.welbedex.shinephone.server.activity.pid.DateUtils;

import java.util.Date;

public enum ChartTimeType {

    HOUR(0),
    DAY(1),
    MONTH(2),
    YEAR(3);
    
    /**
     * Public and non-final, so callers can read the code for a granularity (0 to 3) and could also
     * overwrite it.
     */
    public int type;

    private ChartTimeType(int type) {
        this.type = type;
    }

    public static String getTimeString(ChartTimeType timeType, Date date) {
        String timeFormart = "";
        switch (timeType){
            // YEAR matches no formatter and returns the initial empty string unchanged.
            case YEAR:
                break;
            case MONTH:
                timeFormart = DateUtils.yyyy_format.format(date);
                break;
            case DAY:
                timeFormart = DateUtils.yyyy_MM_format.format(date);
                break;
            case HOUR:
                timeFormart = DateUtils.yyyy_MM_dd_format.format(date);
                break;
        }

        return timeFormart;

    }
}
