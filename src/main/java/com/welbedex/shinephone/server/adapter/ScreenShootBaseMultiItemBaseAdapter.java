/*
 * Lets a screenshot-capable adapter use one row layout per item type. Subclasses register each
 * type with addItemType, getDefItemViewType reads the type from the item, and
 * onCreateDefViewHolder inflates the layout registered for it.
 */
package com.welbedex.shinephone.server.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A screenshot-capable list adapter with one row layout per item type.
 */
public abstract class ScreenShootBaseMultiItemBaseAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends ScreenShootBaseAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public ScreenShootBaseMultiItemBaseAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // An unregistered type maps to 0 in the SparseIntArray, so every type in the data must be
        // added first.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
