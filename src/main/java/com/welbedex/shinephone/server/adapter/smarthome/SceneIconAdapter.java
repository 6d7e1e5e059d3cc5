/*
 * Shows a grid of scene icons in which one can be selected. The selected item gets the light blue
 * background and its icon from the pick-icon map, while the others get the light_ray background
 * and the open-icon map, both looked up by icon name. The selected flag lives on each bean, and
 * mSelectedPos records which index holds it.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SceneIconBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import java.util.List;

public class SceneIconAdapter extends BaseQuickAdapter<SceneIconBean, BaseViewHolder> {

    /**
     * -1 means no icon is selected yet, so the first call to setmSelectedPos has no old flag to
     * clear.
     */
    private int mSelectedPos = -1;

    public SceneIconAdapter(int layoutResId, List<SceneIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneIconBean item) {
        String iconName = item.getIconName();
        if (item.isSelected()) {
            //当前选中
            helper.setBackgroundRes(R.id.rlIcon, R.drawable.shape_light_blue_bg);
            helper.setImageResource(R.id.ivIcon, SmartHomeConstant.getmScenesPickIcons().get(iconName));
        } else {
            //当前未选中
            helper.setBackgroundRes(R.id.rlIcon, R.drawable.shape_light_ray_bg);
            helper.setImageResource(R.id.ivIcon, SmartHomeConstant.getmScenesOpenIcons().get(iconName));
        }
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Clears the old item's flag, sets the new one, then refreshes the whole list. The null checks
     * cover a position with no item, and no refresh happens when the new item is already selected.
     */
    public void setmSelectedPos(int mSelectedPos) {
        if (this.mSelectedPos >= 0) {
            SceneIconBean old = this.getItem(this.mSelectedPos);
            if (old != null) {
                old.setSelected(false);
            }
        }
        this.mSelectedPos = mSelectedPos;
        SceneIconBean item = this.getItem(this.mSelectedPos);
        if (item != null) {
            if (!item.isSelected()) {
                item.setSelected(true);
                notifyDataSetChanged();
            }
        }
    }
}
