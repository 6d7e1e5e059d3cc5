/*
 * Fills each cell of a charging session summary with an icon, a title and the figure's text.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargeDataBean;

import java.util.List;

/**
 * The figures of a charging session (energy, cost, time, rate, current, voltage), one cell each.
 */
public class ChargeDataAdapter extends BaseQuickAdapter<ChargeDataBean, BaseViewHolder> {

    public ChargeDataAdapter(int layoutResId, List<ChargeDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeDataBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        helper.setText(R.id.tv_title, item.getTitleRes());
        // The content is shown exactly as the bean holds it; this adapter does no formatting and
        // no null handling.
        helper.setText(R.id.tv_content, item.getContent());
    }
}
