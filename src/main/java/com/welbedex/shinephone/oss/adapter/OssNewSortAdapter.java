/*
 * Highlights one column of the sort pop-up by row position, using a position that the owner sets
 * and reads. In convert a row's title takes the headerView colour when its adapter position equals
 * that position, and title_1 otherwise.
 */
package com.welbedex.shinephone.oss.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssSortBean;

import java.util.List;

/**
 * The sort columns of the OSS lists' sort pop-up; the chosen one is highlighted.
 */
public class OssNewSortAdapter extends BaseQuickAdapter<OssSortBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first column is highlighted until another is set.
     */
    private int selected_pos;

    public OssNewSortAdapter(int layoutResId, List<OssSortBean> data) {
        super(layoutResId, data);
    }

    public int getSelected_pos() {
        return selected_pos;
    }

    public void setSelected_pos(int selected_pos) {
        // Setting the position does not redraw the rows; the caller has to notify the adapter for
        // the colours to change.
        this.selected_pos = selected_pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, OssSortBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The match uses the adapter position, so it follows the row's place in the list, not the
        // bean.
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,
                helper.getAdapterPosition() == selected_pos ? R.color.headerView : R.color.title_1));
    }
}
