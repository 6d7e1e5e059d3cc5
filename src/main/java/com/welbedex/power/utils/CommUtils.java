package com.welbedex.power.utils;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.shinephone.util.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small conversions of the power-station screens and requests.
 */
public class CommUtils {

    /** The app's language code, as the servers take it ("lan"). */
    public static String getLan() {
        return String.valueOf(MyUtils.getLanguage(BaseApplication.getBaseApplication()));
    }

    /** Now, as the data requests name their time: yyyy-MM-dd HH:mm:ss. */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Now, in milliseconds, as a setting request's time stamp. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Celsius to Fahrenheit, rounded. */
    public static int getF(int celsius) {
        return Math.round(celsius * 9f / 5f + 32);
    }

    /** The 16 bits of a status word, highest first. */
    public static String intToBit(int value) {
        StringBuilder bits = new StringBuilder(Integer.toBinaryString(value & 0xFFFF));
        while (bits.length() < 16) {
            bits.insert(0, '0');
        }
        return bits.toString();
    }

    /** How many bits are set in a text of bits. */
    public static int strQuantity(String bits) {
        int count = 0;
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                count++;
            }
        }
        return count;
    }
}
