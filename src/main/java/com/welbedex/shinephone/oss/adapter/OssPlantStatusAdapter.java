/*
 * Lists the status filters with their device counts. A row is highlighted either by its bean's own
 * selected flag or by matching a position the owner sets.
 */
package com.welbedex.shinephone.oss.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceStatusBean;

import java.util.List;

/**
 * The status filters of the OSS lists' status pop-up with their counts; the chosen one is
 * highlighted.
 */
public class OssPlantStatusAdapter extends BaseQuickAdapter<OssDeviceStatusBean, BaseViewHolder> {
    /**
     * -1 matches no row, so at first only the beans' own flags highlight anything.
     */
    private int selected_pos = -1;

    public OssPlantStatusAdapter(int layoutResId, List<OssDeviceStatusBean> data) {
        super(layoutResId, data);
    }

    public void setSelected_pos(int selected_pos) {
        // Setting the position does not redraw the rows; the caller has to notify the adapter.
        this.selected_pos = selected_pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, OssDeviceStatusBean item) {
        // Example: title "Online" with 12 devices reads "Online(12)".
        helper.setText(R.id.tv_title, String.format("%s(%d)", item.getTitle(), item.getDeviceNum()));
        // Either source highlights a row, so a bean flagged selected stays highlighted even when
        // selected_pos points at another row.
        boolean selected = item.isSelected() || helper.getAdapterPosition() == selected_pos;
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, selected ? R.color.headerView : R.color.title_1));
    }
}
