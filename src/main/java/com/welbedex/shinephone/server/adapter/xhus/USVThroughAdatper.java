package com.welbedex.shinephone.server.adapter.xhus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.adapter.ossv2.ReportFields;
import com.welbedex.shinephone.server.bean.xhus.USVThroughBean;

import java.util.List;

/**
 * Rows of the US ride-through settings: title, the value (typed in, kept in the row's showValue)
 * and its unit.
 */
public class USVThroughAdatper extends BaseQuickAdapter<USVThroughBean, BaseViewHolder> {

    public USVThroughAdatper(int layoutResId, List<USVThroughBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, USVThroughBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvUnit, item.getUnit());
        ReportFields.bind(helper.getView(R.id.etValue), item.getShowValue(), item::setShowValue);
    }
}
