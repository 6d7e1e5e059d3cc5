/*
 * Shows room names as a single-select list: the selected room is coloured with headerView and the
 * others with note_bg_white. nowSelectPosition mirrors the beans' select flag.
 * setNowSelectPosition clears the old row's flag and sets the new one, and replaceData keeps the
 * previous index when it still fits the new data, otherwise 0.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;

import java.util.Collection;
import java.util.List;

public class HoomRoomAdapter extends BaseQuickAdapter<HomeRoomBean, BaseViewHolder> {
    private int nowSelectPosition = -1;

    public HoomRoomAdapter(int layoutResId, List<HomeRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoomBean item) {
        TextView tvRoom = helper.getView(R.id.tvRoom);
        int color = item.isSelect() ? R.color.headerView : R.color.note_bg_white;
        tvRoom.setTextColor(ContextCompat.getColor(mContext, color));
        tvRoom.setText(item.getName());
    }

    public int getNowSelectPosition() {
        return nowSelectPosition;
    }

    public void setNowSelectPosition(int position) {
        // Positions at or past the end are ignored, leaving the current selection as it was.
        if (position >= getItemCount()) return;
        try {
            if (nowSelectPosition != position) {
                if (nowSelectPosition >= 0 && nowSelectPosition < getItemCount()) {
                    getItem(nowSelectPosition).setSelect(false);
                }
                nowSelectPosition = position;
            }
            HomeRoomBean item = getItem(nowSelectPosition);
            // notifyDataSetChanged runs only when the flag actually changes, so reselecting an
            // already flagged row does not redraw.
            if (!item.isSelect()) {
                item.setSelect(true);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void replaceData(Collection<? extends HomeRoomBean> data) {
        super.replaceData(data);
        int newPostion;
        // For example, with index 3 selected and a new list of two rooms, the selection moves to
        // 0; with five rooms it stays at 3.
        if (nowSelectPosition >= 0 && nowSelectPosition < data.size()) {
            newPostion = nowSelectPosition;
        } else {
            newPostion = 0;

        }
        setNowSelectPosition(newPostion);
    }
}
