package com.welbedex.shinephone.server.adapter.flow;

import com.welbedex.shinephone.server.bean.flow.FlowMainBean;

import java.util.List;

/**
 * The dataloggers chosen for a renewal (rows as FlowAccountAdapter shows them).
 */
public class FlowMainAdapter extends FlowAccountAdapter {

    public FlowMainAdapter(List<FlowMainBean> data) {
        super(data);
    }

    public FlowMainAdapter(int layoutResId, List<FlowMainBean> data) {
        super(layoutResId, data);
    }
}
