/*
 * Binds a list of server parameter titles as stroked gray chips. The text colour marks whether
 * each bean is selected.
 */
package com.welbedex.shinephone.server.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.ServerParamBean;

import java.util.List;

public class ServerParamAllAdapter extends BaseQuickAdapter<ServerParamBean, BaseViewHolder> {
    public ServerParamAllAdapter(int layoutResId, List<ServerParamBean> data) {
        super(layoutResId, data);
    }

    /**
     * Convenience constructor that fixes the row layout to item_oss_param_act.
     */
    public ServerParamAllAdapter(List<ServerParamBean> data){
        super(R.layout.item_oss_param_act, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerParamBean item) {
        TextView title = helper.getView(R.id.tvTitle);
        title.setText(item.getTitle());
        // Sets the same background for every chip, so only the text colour tells selected chips
        // apart.
        title.setBackgroundResource(R.drawable.bg_gray_stroke);
        // Both branches set a colour, so a recycled chip never keeps the previous row's colour.
        if(item.isSelect()){
            title.setTextColor(ContextCompat.getColor(mContext, R.color.headerView));
        }else{
            title.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        }
    }
}
