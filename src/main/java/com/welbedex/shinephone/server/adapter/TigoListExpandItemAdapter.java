/*
 * Binds one cell per panel in the horizontal nested list, showing its label, an image alpha taken
 * from the bean, and a border only while the bean is selected.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;
import com.qfdqc.views.seattable.SeatBean;

import java.util.List;

public class TigoListExpandItemAdapter extends BaseQuickAdapter<SeatBean, BaseViewHolder> {

    public TigoListExpandItemAdapter(int layoutResId, List<SeatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeatBean item) {
        ImageView ivPanel = helper.getView(R.id.ivPanel);
        View v = helper.getView(R.id.vBorder);
        helper.setText(R.id.tvPower, String.valueOf(item.getLabel()));
        ivPanel.setAlpha(item.getAlpha());
        // The border is hidden as INVISIBLE, not GONE, so the cell keeps the same size when the
        // selection moves.
        if (item.isSelect()) {
            MyUtils.showAllView(v);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, v);
        }

    }
}
