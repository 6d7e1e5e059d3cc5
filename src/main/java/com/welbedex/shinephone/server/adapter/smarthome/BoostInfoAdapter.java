/*
 * Shows title and value pairs, one per row. A single dash replaces any empty or null title or
 * value, so no field is left blank.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.BoostInfoBean;

import java.util.List;

public class BoostInfoAdapter extends BaseQuickAdapter<BoostInfoBean, BaseViewHolder> {
    public BoostInfoAdapter(int layoutResId, @Nullable List<BoostInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoostInfoBean item) {
        TextView tvValue = helper.getView(R.id.tv_info_value);
        TextView tvTitle = helper.getView(R.id.tv_info_title);
        // Each field is checked on its own, so a row can show a real title beside a dash value, or
        // the other way round.
        if(!TextUtils.isEmpty(item.getContent())){
            tvValue.setText(item.getContent());
        }else{
            tvValue.setText("-");
        }
        if(!TextUtils.isEmpty(item.getTitle())){
            tvTitle.setText(item.getTitle());
        }else{
            tvTitle.setText("-");
        }

    }
}
