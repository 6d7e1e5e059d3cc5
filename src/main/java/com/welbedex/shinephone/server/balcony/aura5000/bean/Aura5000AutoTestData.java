/*
 * Holds one automatic-test record for a device: its step, its status and six data strings. It can
 * join those strings into display text with one item per line. It also reads a text flag that
 * marks the record as a grid-alarm item.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

import android.text.TextUtils;

public class Aura5000AutoTestData {

    private String deviceSn;
    private String autoTestStep;
    private String autoTestStatus;
    private String data1;
    private String data2;
    private String data3;
    private String data4;
    private String data5;
    private String data6;
    /**
     * 是否为「电网报警」子项
     */
    private String isA32;

    /**
     * Trims first, then accepts "true" in any case or "1"; for example " 1 " gives true, and null,
     * empty or "0" give false.
     */
    public boolean isGridAlarm() {
        if (TextUtils.isEmpty(isA32)) {
            return false;
        }
        String v = isA32.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getAutoTestStep() {
        return autoTestStep;
    }

    public String getAutoTestStatus() {
        return autoTestStatus;
    }

    /**
     * Joins only data1 to data3, while getDataText joins all six.
     */
    public String getTimeText() {
        return joinNonEmpty(data1, data2, data3);
    }

    public String getDataText() {
        return joinNonEmpty(data1, data2, data3, data4, data5, data6);
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getData3() {
        return data3;
    }

    public String getData4() {
        return data4;
    }

    public String getData5() {
        return data5;
    }

    public String getData6() {
        return data6;
    }

    /**
     * Skips null and empty values and puts a newline only between kept values. For example ("a",
     * null, "b") gives "a\nb", and all-empty input gives "".
     */
    private String joinNonEmpty(String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }
}
