/*
 * Fills one row per phase impedance with its title and value, in a layout the caller chooses. The
 * value goes through the orDashes helper of MaxCheckIVAdapter, so every check screen shows the
 * same placeholder.
 */
package com.welbedex.shinephone.server.adapter.max;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyRSTBean;

import java.util.List;

/**
 * The phase impedances (R, S, T).
 */
public class MaxCheckOneKeyRSTAdapter extends BaseQuickAdapter<MaxCheckOneKeyRSTBean, BaseViewHolder> {

    public MaxCheckOneKeyRSTAdapter(int layoutResId, List<MaxCheckOneKeyRSTBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxCheckOneKeyRSTBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // A null value prints "--" rather than leaving the cell empty.
        helper.setText(R.id.tvValue, MaxCheckIVAdapter.orDashes(item.getValue()));
    }
}
