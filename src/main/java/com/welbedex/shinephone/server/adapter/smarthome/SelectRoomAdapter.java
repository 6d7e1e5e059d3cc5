/*
 * Lists rooms with two layouts keyed by item type, 1 for selected and 0 for unselected. Selection
 * is therefore shown by changing a bean's type and redrawing, not by editing views in convert.
 * nowSelectPosition tracks the one selected row. setNowSelectPosition toggles it off when the same
 * row is picked again; otherwise it resets the previous row and marks the new one. replaceData
 * reapplies the stored index to new data.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;

import java.util.Collection;
import java.util.List;

public class SelectRoomAdapter extends BaseMultiItemQuickAdapter<HomeRoomBean, BaseViewHolder> {
    /**
     * -1 means no room is selected.
     */
    private int nowSelectPosition = -1;

    public SelectRoomAdapter(List<HomeRoomBean> data) {
        super(data);
        // 已经选中
        addItemType(1, R.layout.item_select_room);
        // 没有选中
        addItemType(0, R.layout.item_select_room_off);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoomBean item) {
        helper.setText(R.id.tv_room_name, item.getName());
    }

    public int getNowSelectPosition() {
        return nowSelectPosition;
    }

    public void setNowSelectPosition(int nowSelectPosition) {
        // -1 and positions past the end are ignored without changing state.
        if (nowSelectPosition == -1 || nowSelectPosition >= getItemCount()) {
            return;
        }
        try {
            // 判断选中position是不是当前选中的，如果是需要处理
            if (this.nowSelectPosition == nowSelectPosition) {
                // Toggle case: with room 2 selected, selecting 2 again sets its type to 0 and the
                // index to -1.
                HomeRoomBean item = getItem(nowSelectPosition);
                item.setSelect(false);
                item.setItemType(0);
                this.nowSelectPosition = -1;
                notifyDataSetChanged();
                return;
            }
            // 先处理之前有没有位置，如果有需要处理成默认样式
            if (this.nowSelectPosition >= 0 && this.nowSelectPosition < getItemCount()) {
                // The previous row is reset without its own refresh; the redraw comes from the
                // notify below when the new row changes.
                HomeRoomBean lastItem = getItem(this.nowSelectPosition);
                lastItem.setSelect(false);
                lastItem.setItemType(0);
            }
            // 然后处理当前的
            this.nowSelectPosition = nowSelectPosition;
            HomeRoomBean nowItem = getItem(this.nowSelectPosition);
            // The row is marked and the list redrawn only when the bean is not already selected.
            if (!nowItem.isSelect()) {
                nowItem.setSelect(true);
                nowItem.setItemType(1);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so callers see a normal return.
            e.printStackTrace();
        }
    }

    @Override
    public void replaceData(Collection<? extends HomeRoomBean> data) {
        // The stored index is cleared first, so an in-range index is selected again instead of
        // being toggled off, and an out-of-range one leaves nothing selected.
        super.replaceData(data);
        // 防止更新过后数组变小成为数组越界
        int position = nowSelectPosition >= 0 && nowSelectPosition < data.size() ? nowSelectPosition : -1;
        nowSelectPosition = -1;
        setNowSelectPosition(position);
    }
}
