/*
 * Holds a battery snapshot: the report time, a temperature type and one Battery entry per item of
 * batter. getUpdateTimeText places the stored time into the app's update-time format string.
 */
package com.welbedex.shinephone.server.balcony.bean;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

public class Noah2000BatteryInfo {

    private String time;
    private Battery[] batter;
    private String tempType;

    public Battery[] getBatter() {
        return batter;
    }

    public void setBatter(Battery[] batter) {
        this.batter = batter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpdateTimeText() {
        // The time is not parsed. Its text is passed unchanged as the format argument.
        return ShineApplication.getAppString(R.string.update_time_format, time);
    }

    public String getTempType() {
        return tempType;
    }

    public void setTempType(String tempType) {
        this.tempType = tempType;
    }

    /**
     * temp, serialNum and soc are kept as strings, so callers must convert temp and soc before
     * doing any arithmetic.
     */
    public static class Battery {
        private String temp;
        private String serialNum;
        private String soc;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }
    }


}
