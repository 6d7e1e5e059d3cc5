// Stand-in for baseAdapter (com.zhy.adapter, ListView side): a ListView adapter with one row layout.
package com.zhy.adapter.abslistview;

import android.content.Context;

import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            public int getItemViewLayoutId() {
                return layoutId;
            }

            public boolean isForViewType(T item, int position) {
                return true;
            }

            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }
        });
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);
}
