/*
 * Lists rooms as transfer targets, each with its image, its name and a check icon on the row whose
 * bean is marked selected. nowSelect records the selected position, both from setSelectItem and
 * whenever convert binds a selected row. getNowItem reads that position back and falls back to the
 * first row.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class HomeRoomTransferDeviceAdapter extends BaseQuickAdapter<HomeRoomBean, BaseViewHolder> {
    private int nowSelect = -1;

    public HomeRoomTransferDeviceAdapter(int layoutResId, List<HomeRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeRoomBean item) {
        ImageView ivRoomImg = helper.getView(R.id.ivRoomImg);
        // The CDN address is switched from http to https before Glide loads it.
        String url = item.getCdn().replace("http://", "https://");
        GlideUtils.getInstance().showImageContext(mContext, url, ivRoomImg);
        helper.setText(R.id.tvNowText, item.getName());
        View tvIcon = helper.getView(R.id.ivNowIcon);
        boolean isSelect = item.isSelect();
        if (isSelect) {
            MyUtils.showAllView(tvIcon);
            // Updated during binding, so it holds the last selected row that was bound.
            nowSelect = helper.getAdapterPosition();
        } else {
            MyUtils.hideAllView(View.GONE, tvIcon);
        }
    }

    public HomeRoomBean getNowItem() {
        int position = nowSelect;
        // The initial -1, or an index past the end after the data shrinks, falls back to position
        // 0.
        if (position < 0 || position > getItemCount() - 1) {
            position = 0;
        }
        return getItem(position);
    }

    public void setSelectItem(int postion) {
        // Out-of-range positions are ignored. Otherwise every flag is cleared first, so exactly
        // one bean ends up selected before the full redraw.
        if (postion < 0 || postion > getItemCount() - 1) return;
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setSelect(false);
        }
        getItem(postion).setSelect(true);
        nowSelect = postion;
        notifyDataSetChanged();
    }
}
