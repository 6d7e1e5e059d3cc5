/*
 * Binds each message kind to a row and registers the switch image as a child view, so taps on it
 * reach the item child click listener rather than the row click. The switch picture follows isOpen
 * only at bind time.
 */
package com.welbedex.shinephone.server.adapter.messagecenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;

import java.util.List;

/**
 * One row per message kind: icon, title and its on/off switch (a child click).
 */
public class MessageManagerAdapter extends BaseQuickAdapter<AllMessageBean, BaseViewHolder> {

    public MessageManagerAdapter(int layoutResId, List<AllMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMessageBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_onoff, item.isOpen() ? R.drawable.switch_blue_on : R.drawable.switch_off);
        // The handler of this click has to change isOpen and rebind the row before the switch
        // picture changes.
        helper.addOnClickListener(R.id.iv_onoff);
    }
}
