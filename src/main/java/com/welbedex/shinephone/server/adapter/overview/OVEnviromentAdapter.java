/*
 * Binds one environmental benefit per row: the icon resource, the value followed by its unit, and
 * a note line.
 */
package com.welbedex.shinephone.server.adapter.overview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.overview.OVEnviromentBean;

import java.util.List;

/**
 * The environmental benefit rows (CO2, coal, trees): icon, value with unit, and note.
 */
public class OVEnviromentAdapter extends BaseQuickAdapter<OVEnviromentBean, BaseViewHolder> {
    public OVEnviromentAdapter(int layoutResId, List<OVEnviromentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVEnviromentBean item) {
        helper.setImageResource(R.id.ivIcon, item.getResIconId());
        // A null value becomes an empty string, so content null with unit "kg" shows just "kg".
        // The unit is not checked, and a null unit prints as "null".
        helper.setText(R.id.tvContent, (item.getContent() == null ? "" : item.getContent()) + item.getUnit());
        helper.setText(R.id.tvNote, item.getNote());
    }
}
