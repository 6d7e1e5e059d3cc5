package com.welbedex.shinephone.server.adapter.v2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;

import java.util.List;

/**
 * The plant's tips (as the home marquee shows them): design power far from the inverters', or no
 * location yet.
 */
public class ErrDialogAdapter extends BaseQuickAdapter<TipViewBean, BaseViewHolder> {

    public ErrDialogAdapter(List<TipViewBean> data) {
        super(R.layout.item_err_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TipViewBean item) {
        helper.setText(R.id.tvContent, item.getType() == TipViewBean.TYPE_POWER
                ? R.string.m555您填写的电站设计功率与逆变器的功率偏差较大 : R.string.m554您尚未填写位置信息);
    }
}
