/*
 * Lists the panels still waiting for a place on the optimizer layout, one item_tigo_panel row per
 * SeatBean, showing its label and optimizer id.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qfdqc.views.seattable.SeatBean;
import com.welbedex.shinephone.R;

import java.util.List;

/**
 * The panels not yet placed on the optimizer layout: label and optimizer id.
 */
public class TigoPanelListAdapter extends BaseQuickAdapter<SeatBean, BaseViewHolder> {
    public TigoPanelListAdapter(List<SeatBean> data) {
        super(R.layout.item_tigo_panel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeatBean item) {
        helper.setText(R.id.tvLabel, item.getLabel());
        // A panel with no optimizer id shows an empty cell.
        helper.setText(R.id.tvOptimizer, item.getOptimezerId() == null ? "" : item.getOptimezerId());
    }
}
