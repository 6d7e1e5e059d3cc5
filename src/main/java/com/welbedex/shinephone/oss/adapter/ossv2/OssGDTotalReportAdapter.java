package com.welbedex.shinephone.oss.adapter.ossv2;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv2.OssGDTotalReportBean;

import java.util.List;

/**
 * The fields of a training or "other" service report: a one-line field (type 0) or a text area
 * with a hint (type 1); what is typed goes into the row's content.
 */
public class OssGDTotalReportAdapter extends BaseMultiItemQuickAdapter<OssGDTotalReportBean, BaseViewHolder> {

    public OssGDTotalReportAdapter(List<OssGDTotalReportBean> data) {
        super(data);
        addItemType(0, R.layout.item_gd_report_line);
        addItemType(1, R.layout.item_gd_report_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssGDTotalReportBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        if (item.getItemType() == 1) ((EditText) helper.getView(R.id.etContent)).setHint(item.getHintText());
        ReportFields.bind(helper.getView(R.id.etContent), item.getContent(), item::setContent);
    }
}
