/*
 * Binds FlowMainBean rows in a draggable list, showing the datalog serial, a date under the
 * traffic expiration label, and a checkbox that mirrors the bean's check flag.
 */
package com.welbedex.shinephone.server.adapter.flow;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.flow.FlowMainBean;

import java.util.List;

public class FlowAccountAdapter extends BaseItemDraggableAdapter<FlowMainBean, BaseViewHolder> {

    public FlowAccountAdapter(List<FlowMainBean> data) {
        super(R.layout.item_flow_main_account, data);
    }
    public FlowAccountAdapter( int layoutResId, List<FlowMainBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowMainBean item) {
        helper.setText(R.id.time,mContext.getString(R.string.traffic_expiration_time)+":");
        helper.setText(R.id.tvSn,item.getDatalogSn());
        helper.setText(R.id.tvLastTime,item.getProductDate());
        helper.setChecked(R.id.checkbox,item.isCheck());
        // Registers the row content and the delete button as child-click targets, so taps on them
        // reach the adapter's item-child click listener with this row's position.
        helper.addOnClickListener(R.id.content,R.id.tv_delete);

    }
}
