/*
 * Lists chargers with the same add-tile layout as the charging head list, plus single selection
 * held in the items' checked flags. setNowSelectPosition unchecks the previous item and checks the
 * new one. Passing the current position again keeps it checked rather than clearing it.
 * replaceData reselects the previous index if the new data still has it, otherwise index 0.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.Collection;
import java.util.List;

public class ChargingMainListAdapter extends BaseQuickAdapter<ChargingBean.DataBean, BaseViewHolder> {
    /**
     * -1 until a selection is first made.
     */
    private int nowSelectPosition = -1;

    public ChargingMainListAdapter(List<ChargingBean.DataBean> data) {
        super(R.layout.item_charging_main_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingBean.DataBean item) {
        LinearLayout rl_item_container = helper.getView(R.id.rl_item_container);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_type = helper.getView(R.id.tv_type);
        LinearLayout ll_add = helper.getView(R.id.ll_add);
        ImageView iv_add = helper.getView(R.id.iv_add);
        TextView tv_add = helper.getView(R.id.tv_add);

        String name = item.getName();
        // The last adapter position is drawn as the add tile; the bean there is not shown.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            MyUtils.hideAllView(View.GONE, rl_item_container);
            MyUtils.showAllView(ll_add);
            iv_add.setImageResource(R.drawable.add);
            tv_add.setText(mContext.getText(R.string.DataloggersAct_add));
        } else {
            MyUtils.hideAllView(View.GONE, ll_add);
            MyUtils.showAllView(rl_item_container);
            if (item.isChecked()) {
                rl_item_container.setBackgroundResource(R.drawable.shape_white_translate40_corner_bg);
            } else {
                rl_item_container.setBackgroundResource(R.drawable.shape_white_translate10_corner_bg);
            }
            tv_type.setText(name);
            iv_icon.setImageResource(R.drawable.charging_pile_icon);
        }
    }

    public int getNowSelectPosition() {
        return nowSelectPosition;
    }

    public void setNowSelectPosition(int nowSelectPosition) {
        // Positions at or beyond getItemCount are ignored.
        if (nowSelectPosition < getItemCount()) {
            try {
                if (this.nowSelectPosition != nowSelectPosition) {
                    if (this.nowSelectPosition >= 0 && this.nowSelectPosition < getItemCount()) {
                        ChargingBean.DataBean item = getItem(this.nowSelectPosition);
                        // If the old index gives no bean, the method returns before updating the
                        // field, so the selection stays where it was.
                        if (null == item) return;
                        item.setChecked(false);
                    }
                    this.nowSelectPosition = nowSelectPosition;
                }
                // Runs for both a new position and the same one, so a list whose item at the kept
                // index arrives unchecked gets checked again.
                ChargingBean.DataBean item = getItem(this.nowSelectPosition);
                if (item != null) {
                    if (!item.isChecked()) {
                        item.setChecked(true);
                        // The refresh happens only when the flag actually flips.
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void replaceData(Collection<? extends ChargingBean.DataBean> data) {
        super.replaceData(data);
        // Example: with 1 selected and 3 new items, index 1 is kept and rechecked. With 4 selected
        // and 3 new items, selection falls to 0, which then passes through the same bounds check.
        setNowSelectPosition((nowSelectPosition >= 0 && nowSelectPosition < data.size()) ? nowSelectPosition : 0);
    }
}
