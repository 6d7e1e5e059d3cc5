package com.welbedex.shinephone.server.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A value picked on a chart.
 */
public interface OnEmptyListener {
    void onEmpty(Entry e, Highlight highlight);
}
