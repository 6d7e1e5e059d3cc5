package com.welbedex.shinephone.server.adapter.max;

import com.welbedex.shinephone.server.bean.max.MaxCheckIVBean;

import java.util.List;

/**
 * The I-V rows of the 1500 V inverters: one per PV string (PV1 ... PV32).
 */
public class MaxCheckIV1500Adapter extends MaxCheckIVAdapter {

    public MaxCheckIV1500Adapter(int layoutResId, List<MaxCheckIVBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected String title(MaxCheckIVBean item) {
        return "PV" + item.getTitle();
    }
}
