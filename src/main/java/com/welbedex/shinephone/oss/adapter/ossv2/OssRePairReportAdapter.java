package com.welbedex.shinephone.oss.adapter.ossv2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.oss.bean.ossv2.OssRepairReportBean;

import java.util.List;

/**
 * The devices of a repair report: one card a device, its fields edited in place, and a delete
 * button (iv_delete, an item child click).
 */
public class OssRePairReportAdapter extends BaseQuickAdapter<OssRepairReportBean.Product, BaseViewHolder> {

    public OssRePairReportAdapter(int layoutResId, List<OssRepairReportBean.Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssRepairReportBean.Product item) {
        OssRectifyReportAdapter.bindRow(helper, item);
    }
}
