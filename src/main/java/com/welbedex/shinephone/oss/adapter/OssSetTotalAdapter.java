/*
 * Shows a mixed list of detail cells through two item view delegates chosen by the bean's type.
 * Every type other than 4 gets the name/value layout, and type 4 gets the icon-and-label menu
 * layout. The two type tests are exact complements, so each cell matches exactly one delegate. The
 * cells live in the adapter's own mDatas, which addAll refills before redrawing the whole list.
 */
package com.welbedex.shinephone.oss.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssDeviceDeticalBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The cells of the OSS user and plant details: name/value rows, and the action buttons (type 4).
 */
public class OssSetTotalAdapter extends MultiItemTypeAdapter<OssDeviceDeticalBean> {

    public OssSetTotalAdapter(Context context, List<OssDeviceDeticalBean> datas) {
        super(context, datas);
        // The name/value delegate reads only name1 and value1; value2 and the icon id are not
        // shown on these rows.
        addItemViewDelegate(new ItemViewDelegate<OssDeviceDeticalBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_oss_set_total_detail;
            }

            @Override
            public boolean isForViewType(OssDeviceDeticalBean item, int position) {
                // This test must stay the exact complement of the menu delegate's test below, so
                // that every cell matches one delegate.
                return item.getType() != 4;
            }

            @Override
            public void convert(ViewHolder holder, OssDeviceDeticalBean bean, int position) {
                holder.setText(R.id.tvName, bean.getName1());
                holder.setText(R.id.tvValue, bean.getValue1());
            }
        });
        addItemViewDelegate(new ItemViewDelegate<OssDeviceDeticalBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_oss_set_total_menu;
            }

            @Override
            public boolean isForViewType(OssDeviceDeticalBean item, int position) {
                return item.getType() == 4;
            }

            @Override
            public void convert(ViewHolder holder, OssDeviceDeticalBean bean, int position) {
                ((ImageView) holder.getView(R.id.ivIcon)).setImageResource(bean.getImgResId());
                // Menu cells take their label from value2, not name1, so a type-4 bean filled only
                // through setName1 shows no label.
                holder.setText(R.id.tvName, bean.getValue2());
            }
        });
    }

    /** Adds the cells; with isClear the old ones go first. */
    public void addAll(List<OssDeviceDeticalBean> list, boolean isClear) {
        // With isClear false the new cells go after the old ones; for example, two cells plus
        // addAll of three gives five.
        if (isClear) mDatas.clear();
        mDatas.addAll(list);
        // A full refresh is used because the change may be a clear and an add at once.
        notifyDataSetChanged();
    }
}
