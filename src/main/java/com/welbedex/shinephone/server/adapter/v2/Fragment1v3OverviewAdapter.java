/*
 * Binds each overview bean to one grid row (item_fragment1v3_overview_row). The row gets the
 * bean's title and content texts, and a background colour resolved from the bean's colour resource
 * id against the adapter's context.
 */
package com.welbedex.shinephone.server.adapter.v2;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;

import java.util.List;

/**
 * The energy overview grid of a system on the plant home: one row per figure, "today/total".
 */
public class Fragment1v3OverviewAdapter extends BaseQuickAdapter<StorageOverviewBean, BaseViewHolder> {
    public Fragment1v3OverviewAdapter(List<StorageOverviewBean> data) {
        super(R.layout.item_fragment1v3_overview_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageOverviewBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        // A colour id of 0 means no colour. The background is then cleared, so a recycled row does
        // not keep the colour of the item it showed before.
        if (item.getColorId() != 0) {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, item.getColorId()));
        } else {
            helper.itemView.setBackgroundResource(0);
        }
    }
}
