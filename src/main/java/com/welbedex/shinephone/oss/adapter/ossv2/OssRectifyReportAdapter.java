package com.welbedex.shinephone.oss.adapter.ossv2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv2.OssRectifyReportBean;

import java.util.List;

/**
 * The devices of a rectification report: one card a device, its fields edited in place, and a delete
 * button (iv_delete, an item child click).
 */
public class OssRectifyReportAdapter extends BaseQuickAdapter<OssRectifyReportBean.Product, BaseViewHolder> {

    public OssRectifyReportAdapter(int layoutResId, List<OssRectifyReportBean.Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssRectifyReportBean.Product item) {
        bindRow(helper, item);
    }

    /** Fills a device card of a rectification or repair report (the repair rows have the same fields). */
    static void bindRow(BaseViewHolder helper, OssRectifyReportBean.Product item) {
        helper.setText(R.id.tv_index, String.valueOf(item.getIndex()));
        helper.addOnClickListener(R.id.iv_delete);
        ReportFields.bind(helper.getView(R.id.et_sn), item.getDeviceSN(), item::setDeviceSN);
        ReportFields.bind(helper.getView(R.id.et_model), item.getModel(), item::setModel);
        ReportFields.bind(helper.getView(R.id.et_software_version), item.getSoftwareVersion(), item::setSoftwareVersion);
        ReportFields.bind(helper.getView(R.id.et_fault_description), item.getDescription(), item::setDescription);
        ReportFields.bind(helper.getView(R.id.et_processing_method), item.getDealWith(), item::setDealWith);
        ReportFields.bind(helper.getView(R.id.et_replace_accessories), item.getAccessories(), item::setAccessories);
        ReportFields.bind(helper.getView(R.id.et_repair_finish), item.getFinish(), item::setFinish);
        ReportFields.bind(helper.getView(R.id.et_mptt_number), item.getMpttNumber(), item::setMpttNumber);
    }
}
