package com.welbedex.shinephone.server.activity.pid;

import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;

/**
 * The chart date picker of the PID and sync chart screens: the same picker as the v4 charts
 * (day, month or year; no date after the given maximum).
 */
public class DatePickerFragment extends DatePickerFragmentV4 {
}
