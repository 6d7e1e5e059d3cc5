package com.welbedex.shinephone.util;

/**
 * The URL that tells whether the datalogger being configured is online, kept between the
 * configuration screens.
 */
public class FragUtil {
    public static String dataLogUrl;
}
