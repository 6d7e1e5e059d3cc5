/*
 * Shows each engineer in one row of the given layout as a single text made of the name and the job
 * id.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;

import java.util.List;

/**
 * The engineers a new work order can go to: "name(jobId)" a row.
 */
public class OssEngineerAdapter extends BaseQuickAdapter<OssEngineerBean, BaseViewHolder> {

    public OssEngineerAdapter(int layoutResId, List<OssEngineerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssEngineerBean item) {
        // String.format prints a null part as "null", so an engineer with no job id shows as
        // "name(null)".
        helper.setText(R.id.tvName, String.format("%s(%s)", item.getName(), item.getJobId()));
    }
}
