/*
 * Binds air-conditioner entries into a list and keeps one of them marked as selected, with an
 * "add" entry drawn in a different way. The selection is stored in two places: nowSelectPosition
 * and each bean's selected flag. setNowSelectPosition keeps the two in step, convert reads only
 * the flag, and replaceData applies the selection again after new data arrives.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.AirConditionBean;

import java.util.Collection;
import java.util.List;

public class AirConditionListAdapter extends BaseQuickAdapter<AirConditionBean.DataBean, BaseViewHolder> {

    /**
     * Index of the selected bean, or -1 before anything has been selected.
     */
    private int nowSelectPosition=-1;

    public AirConditionListAdapter(int layoutResId, @Nullable List<AirConditionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirConditionBean.DataBean item) {
        // An add entry shows only the ll_add block, labelled with the bean's name. A regular entry
        // shows only the container, and a selected one gets a different background drawable.
        if (!item.isAddItem()) {
            helper.setVisible(R.id.rl_item_container, true);
            helper.setVisible(R.id.ll_add, false);
            String title = item.getName();
            LinearLayout rlItemContainer = helper.getView(R.id.rl_item_container);
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView tvType = helper.getView(R.id.tv_type);
            if (item.isSelected()) {
                rlItemContainer.setBackgroundResource(R.drawable.shape_white_translate40_corner_bg);
            } else {
                rlItemContainer.setBackgroundResource(R.drawable.shape_white_translate10_corner_bg);
            }
            ivIcon.setImageResource(R.drawable.air_conditioning_white);
            tvType.setText(title);
        } else {
            helper.setVisible(R.id.rl_item_container, false);
            helper.setVisible(R.id.ll_add, true);
            ImageView ivAdd = helper.getView(R.id.iv_add);
            ivAdd.setImageResource(R.drawable.add);
            helper.setText(R.id.tv_add, item.getName());
        }
    }

    public int getNowSelectPosition() {
        return nowSelectPosition;
    }

    public void setNowSelectPosition(int nowSelectPosition) {
        // Positions at or beyond getItemCount() are ignored. The old bean is cleared before the
        // index moves; if that old bean comes back null, the method returns early and the index
        // stays unchanged. A refresh happens only when the target bean flips to selected, and that
        // single notifyDataSetChanged redraws both changes.
        if (nowSelectPosition < getItemCount()) {
            try {
                if (this.nowSelectPosition != nowSelectPosition) {
                    //上一个数据的选中更改
                    int oldPosition = this.nowSelectPosition;
                    if (oldPosition >= 0 && oldPosition < getItemCount()) {
                        AirConditionBean.DataBean oldBean = getItem(this.nowSelectPosition);
                        if (oldBean == null) return;
                        oldBean.setSelected(false);
                    }
                    this.nowSelectPosition = nowSelectPosition;
                }
                AirConditionBean.DataBean airBean = getItem(this.nowSelectPosition);
                if (airBean != null && !airBean.isSelected()) {
                    airBean.setSelected(true);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void replaceData(@NonNull Collection<? extends AirConditionBean.DataBean> data) {
        super.replaceData(data);
        // 选中位置仍在新数据范围内则保留，否则定位0
        int nowPosition = nowSelectPosition;
        // Example: a selection of 3 with four new items stays at 3. A selection of 3 with two new
        // items, or a selection of -1, falls back to 0. setNowSelectPosition then skips clearing
        // the out-of-range old index and marks item 0.
        if (this.nowSelectPosition >= 0 && this.nowSelectPosition < data.size()) {
            if (this.nowSelectPosition != -1)
                nowPosition = this.nowSelectPosition;
        } else {
            nowPosition = 0;
        }
        setNowSelectPosition(nowPosition);
    }
}
