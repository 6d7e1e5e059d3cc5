package com.welbedex.shinephone.util;

import android.content.Context;

import com.welbedex.shinephone.R;

/**
 * Weather helpers and the browse-only test.
 */
public class MyUtilsV2 {

    /** The language tag the weather service gets. */
    public static String getLanguage(Context context) {
        return LanguageUtils.getLan(context);
    }

    /** A browse-only (demo or sub) account is logged in. */
    public static boolean isGuest() {
        return Cons.isflag;
    }

    /** The icon of a weather condition code: 1xx sun and clouds, 3xx rain, 4xx snow, else haze. */
    public static int getWeatherIconByCondCode(String code) {
        int c;
        try {
            c = Integer.parseInt(code);
        } catch (Exception e) {
            return R.drawable.weather_cloudy;
        }
        if (c == 100 || c == 150) return R.drawable.weather_sunny;
        if (c < 300) return R.drawable.weather_cloudy;
        if (c < 400) return R.drawable.weather_rain;
        if (c < 500) return R.drawable.weather_snow;
        return R.drawable.weather_cloudy;
    }
}
