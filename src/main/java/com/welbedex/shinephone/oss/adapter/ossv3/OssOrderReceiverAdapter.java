package com.welbedex.shinephone.oss.adapter.ossv3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;

import java.util.List;

/**
 * The receivers (or the copy recipient) chosen for a work order, and the "add" placeholder (type
 * 1); a chosen one has a remove button (flCancel, an item child click).
 */
public class OssOrderReceiverAdapter extends BaseQuickAdapter<OssEngineerBean, BaseViewHolder> {

    public OssOrderReceiverAdapter(List<OssEngineerBean> data) {
        super(R.layout.item_oss_order_receiver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssEngineerBean item) {
        boolean company = item.getEngineerType() == 2;
        String name = company ? item.getCompanyName() : item.getName();
        if (item.getType() != 1 && item.getJobId() != null) name = String.format("%s(%s)", name, item.getJobId());
        helper.setText(R.id.tvName, name);
        helper.setGone(R.id.flCancel, item.getType() != 1);
        helper.addOnClickListener(R.id.flCancel);
    }
}
