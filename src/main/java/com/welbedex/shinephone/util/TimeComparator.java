package com.welbedex.shinephone.util;

import java.util.Comparator;

/**
 * Orders the time keys of a day chart ("HH:mm", e.g. "09:05" before "10:00"; longer keys by
 * their last five characters), so the points follow the time of day whatever order the JSON
 * object gives its keys.
 */
public class TimeComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return minutes(a) - minutes(b);
    }

    private static int minutes(String time) {
        String hm = time.length() > 5 ? time.substring(time.length() - 5) : time;
        try {
            String[] parts = hm.split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
