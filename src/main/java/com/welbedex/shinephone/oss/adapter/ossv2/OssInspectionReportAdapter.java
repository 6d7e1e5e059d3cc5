package com.welbedex.shinephone.oss.adapter.ossv2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv2.OssInspectionReportBean;

import java.util.List;

/**
 * The devices of an inspection report: serial number and model edited in place, and a delete
 * button (iv_delete, an item child click).
 */
public class OssInspectionReportAdapter extends BaseQuickAdapter<OssInspectionReportBean.Product, BaseViewHolder> {

    public OssInspectionReportAdapter(int layoutResId, List<OssInspectionReportBean.Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssInspectionReportBean.Product item) {
        helper.setText(R.id.tv_index, String.valueOf(item.getIndex()));
        helper.addOnClickListener(R.id.iv_delete);
        ReportFields.bind(helper.getView(R.id.et_device_sn), item.getDeviceSN(), item::setDeviceSN);
        ReportFields.bind(helper.getView(R.id.et_pnumber), item.getModel(), item::setModel);
    }
}
