/*
 * Binds SelectPlantBean rows to a plant-picker grid cell and turns the beans' selection flags into
 * the id string the debug-mode screen sends.
 */
package com.welbedex.shinephone.server.activity.debugmodel;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;

public class DebugModelPlantAdapter extends BaseQuickAdapter<SelectPlantBean, BaseViewHolder> {
    public DebugModelPlantAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPlantBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        imageView.setImageResource(R.drawable.ic_plant);
        helper.setText(R.id.tv_plant_name, item.getPlantName());
        ImageView select = helper.getView(R.id.ivNowIcon);
        // The checkbox icon only mirrors the bean flag, so whoever toggles the flag must call
        // notifyItemChanged to redraw it.
        if (item.isSelect()) {
            select.setImageResource(R.drawable.checkbox2_checked);
        } else {
            select.setImageResource(R.drawable.checkbox2_uncheck);
        }
        String plantImgName = item.getPlantImgName();
        String accountName = Cons.userBean.accountName;
        GlideUtils.getInstance().showImageContext(mContext, R.drawable.ic_plant, R.drawable.ic_plant, R.drawable.ic_plant, imageView);
    }

    /**
     * Joins the ids of flagged beans in list order with commas and cuts the trailing comma. For
     * example, flags on ids 12 and 40 give "12,40". With nothing flagged, or an empty list, it
     * returns an empty string, which callers treat as no selection.
     */
    public String getSelectPlantIds() {
        StringBuilder sb = new StringBuilder();
        for (SelectPlantBean selectPlantBean : getData()) {
            if (selectPlantBean.isSelect()) {
                sb.append(selectPlantBean.getPlantId()).append(",");
            }
        }
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }
}
