/*
 * Shows one row per boost mode, with its icon resource, name and description taken directly from
 * the bean. The adapter holds no selection state and registers no click handling of its own.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.GroBoostModeBean;

import java.util.List;

public class BoostModeAdapter extends BaseQuickAdapter<GroBoostModeBean, BaseViewHolder> {

    public BoostModeAdapter(int layoutResId, @Nullable List<GroBoostModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroBoostModeBean item) {
        helper.setImageResource(R.id.iv_mode_icon, item.getRes());
        helper.setText(R.id.tv_mode_name, item.getTitile());
        helper.setText(R.id.tv_mode_detail, item.getDes());
    }
}
