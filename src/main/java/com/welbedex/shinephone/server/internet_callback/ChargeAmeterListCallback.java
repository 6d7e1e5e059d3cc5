package com.welbedex.shinephone.server.internet_callback;

import com.welbedex.shinephone.server.charge.bean.ChargeAmeter;

import java.util.List;

/**
 * The meters a charger can read.
 */
public interface ChargeAmeterListCallback {
    void showAmeterList(List<ChargeAmeter> list);
}
