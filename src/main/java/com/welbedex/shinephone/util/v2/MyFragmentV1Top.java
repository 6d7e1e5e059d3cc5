package com.welbedex.shinephone.util.v2;

import android.text.TextUtils;

import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;

import java.util.Comparator;

/**
 * Orders the plant's devices for the home list: pinned devices (with a pin time) first, the
 * latest pinned first; the others keep their order.
 */
public class MyFragmentV1Top implements Comparator<ShineDeviceBean> {
    @Override
    public int compare(ShineDeviceBean a, ShineDeviceBean b) {
        long ta = pinTime(a);
        long tb = pinTime(b);
        return Long.compare(tb, ta);
    }

    private static long pinTime(ShineDeviceBean bean) {
        try {
            return TextUtils.isEmpty(bean.getTimeId()) ? 0 : Long.parseLong(bean.getTimeId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
