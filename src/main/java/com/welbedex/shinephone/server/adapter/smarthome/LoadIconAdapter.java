/*
 * Shows a grid of load icons in which at most one position is selected; selectedPos holds it, and
 * -1 means none. setSelectedPos and clearSelected both rebind every row. convert then compares
 * each row's adapter position with selectedPos to choose the background and the icon.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.LoadIconBean;
import com.welbedex.shinephone.util.GlideUtils;

import java.util.List;

/**
 * A grid of load icons, one of which can be selected (coloured; the others grey). A slot with a
 * picture path shows that picture.
 */
public class LoadIconAdapter extends BaseQuickAdapter<LoadIconBean, BaseViewHolder> {
    private int selectedPos = -1;

    public LoadIconAdapter(int layoutResId, List<LoadIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadIconBean item) {
        // getAdapterPosition is the RecyclerView adapter position, so selectedPos has to be given
        // in those same positions.
        boolean selected = helper.getAdapterPosition() == selectedPos;
        helper.setText(R.id.tv_name, item.iconName);
        helper.setBackgroundRes(R.id.ll_icon, selected ? R.drawable.shape_light_blue_bg : R.drawable.shape_light_ray_bg);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // A row with a picture path loads that picture through GlideUtils whatever its selection,
        // so such a row never switches to its grey icon.
        if (!TextUtils.isEmpty(item.path)) {
            GlideUtils.getInstance().showImageAct(mContext, item.iconRes, item.iconRes, item.path, ivIcon);
        } else {
            ivIcon.setImageResource(selected ? item.iconRes : item.iconResGray);
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        // A full refresh is needed because both the previously selected row and the newly selected
        // row must be rebound.
        notifyDataSetChanged();
    }

    public void clearSelected() {
        setSelectedPos(-1);
    }
}
