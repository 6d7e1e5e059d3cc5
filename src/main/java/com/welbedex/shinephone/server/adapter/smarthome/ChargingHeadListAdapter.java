/*
 * Lists charging heads with an add tile at the end. The last adapter position is always drawn as
 * the add tile, whatever bean sits there. Every other row shows the bean's name, a fixed icon, and
 * a brighter or dimmer background depending on isChecked.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingHeadBean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class ChargingHeadListAdapter extends BaseQuickAdapter<ChargingHeadBean.DataBean, BaseViewHolder> {
    public ChargingHeadListAdapter(List<ChargingHeadBean.DataBean> data) {
        super(R.layout.item_paddle_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingHeadBean.DataBean item) {
        LinearLayout rl_item_container = helper.getView(R.id.rl_item_container);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_type = helper.getView(R.id.tv_type);
        LinearLayout ll_add = helper.getView(R.id.ll_add);
        ImageView iv_add = helper.getView(R.id.iv_add);
        TextView tv_add = helper.getView(R.id.tv_add);

        String nodeId = item.getDevType();
        String name = item.getName();
        // Only the final position becomes the add tile, so the bean in that slot has none of its
        // fields shown.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            // Both containers are switched on every bind because views are recycled; a view last
            // used as the add tile would otherwise keep the device row hidden.
            MyUtils.hideAllView(View.GONE, rl_item_container);
            MyUtils.showAllView(ll_add);
            iv_add.setImageResource(R.drawable.add);
            tv_add.setText(mContext.getText(R.string.DataloggersAct_add));
        } else {
            MyUtils.hideAllView(View.GONE, ll_add);
            MyUtils.showAllView(rl_item_container);
            // Checked rows get the 40-level translucent background and unchecked rows the 10-level
            // one.
            if (item.isChecked()) {
                rl_item_container.setBackgroundResource(R.drawable.shape_white_translate40_corner_bg);
            } else {
                rl_item_container.setBackgroundResource(R.drawable.shape_white_translate10_corner_bg);
            }
            tv_type.setText(name);
            iv_icon.setImageResource(R.drawable.tuya_charging_pile_icon);
        }
    }
}
