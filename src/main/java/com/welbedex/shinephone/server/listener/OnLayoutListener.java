package com.welbedex.shinephone.server.listener;

import com.qfdqc.views.seattable.SeatBean;

/**
 * A panel picked in the panel layout.
 */
public interface OnLayoutListener {
    void select(SeatBean bean);
}
