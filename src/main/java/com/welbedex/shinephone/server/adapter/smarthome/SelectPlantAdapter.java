/*
 * Lists plants with a check icon on the selected one. Selection is held both in each bean's select
 * flag and in nowSelect. setSelectItem updates both, while convert refreshes nowSelect whenever it
 * binds a selected bean.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;

import java.util.List;

public class SelectPlantAdapter extends BaseQuickAdapter<SelectPlantBean, BaseViewHolder> {
    /**
     * -1 means no selected row has been bound or set yet.
     */
    private int nowSelect = -1;

    public SelectPlantAdapter(int layoutResId, List<SelectPlantBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPlantBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageResource(R.drawable.image_plant);

        helper.setText(R.id.tv_plant_name, item.getPlantName());
        //是否显示右边的勾
        ImageView ivSelectIcon = helper.getView(R.id.ivNowIcon);
        if (item.isSelect()) {
            ivSelectIcon.setImageResource(R.drawable.sec);
            // nowSelect is only written when a selected row is bound and is never cleared by
            // unselected rows, so it holds the last selected row drawn.
            nowSelect = helper.getAdapterPosition();
        } else {
            ivSelectIcon.setImageResource(R.drawable.unsec);
        }

    }

    public SelectPlantBean getNowItem() {
        // Falls back to index 0 when nowSelect is -1 or past the end; e.g. nowSelect 5 with 3
        // items returns item 0.
        return getItem(nowSelect < 0 || nowSelect > getItemCount() - 1 ? 0 : nowSelect);
    }

    public int getNowSelect() {
        return nowSelect;
    }

    public void setSelectItem(int postion) {
        // Out-of-range positions are ignored and leave every flag unchanged.
        if (postion < 0 || postion > getItemCount() - 1) {
            return;
        }
        // Every flag is cleared first so exactly one bean ends up selected, then the whole list is
        // redrawn.
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setSelect(false);
        }
        getItem(postion).setSelect(true);
        nowSelect = postion;
        notifyDataSetChanged();
    }
}
