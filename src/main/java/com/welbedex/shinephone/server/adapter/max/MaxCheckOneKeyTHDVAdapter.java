/*
 * Shows one row per phase with a colour swatch, a title and the distortion as a percentage, in a
 * layout the caller chooses. No view in the row is registered for clicks.
 */
package com.welbedex.shinephone.server.adapter.max;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyTHDVBean;

import java.util.List;

/**
 * The total voltage harmonic distortion of each phase, in %.
 */
public class MaxCheckOneKeyTHDVAdapter extends BaseQuickAdapter<MaxCheckOneKeyTHDVBean, BaseViewHolder> {

    public MaxCheckOneKeyTHDVAdapter(int layoutResId, List<MaxCheckOneKeyTHDVBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxCheckOneKeyTHDVBean item) {
        // getImgColorId gives a colour resource id, so ContextCompat resolves it against the
        // adapter's context before the swatch is painted.
        helper.getView(R.id.ivColor).setBackgroundColor(ContextCompat.getColor(mContext, item.getImgColorId()));
        helper.setText(R.id.tvTitle, item.getTitle());
        // The percent sign is added even when the value is missing, so the cell reads "--%".
        helper.setText(R.id.tvValue, MaxCheckIVAdapter.orDashes(item.getValue()) + "%");
    }
}
