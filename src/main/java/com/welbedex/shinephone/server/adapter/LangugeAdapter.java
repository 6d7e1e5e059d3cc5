/*
 * Shows a list of strings with one selected entry, marked with a check image and a highlight
 * colour. toggle replaces the selection and redraws every row. getIndex reports the last toggled
 * position, or a value stored through setIndex.
 */
package com.welbedex.shinephone.server.adapter;

import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;

public class LangugeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Last position passed to toggle or set through setIndex. Binding does not read it, so
     * changing it alone does not change which row looks selected.
     */
    private int index = 0;
    /**
     * Maps a selected position to its string. toggle clears it first, so it holds at most one
     * entry.
     */
    private SparseArray<String> saveChecked = new SparseArray<>();

    public LangugeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LangugeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public LangugeAdapter(List<String> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvText, item);
        // The position is found by value, so when strings are duplicated every copy resolves to
        // the first occurrence and shares that row's selection state.
        int position = getData().indexOf(item);
        if (saveChecked.get(position) != null) {
            helper.setImageResource(R.id.ivSelect, R.drawable.timing_selected);
            helper.setTextColor(R.id.tvText, ContextCompat.getColor(mContext, R.color.headerView));
        }else{
            helper.setTextColor(R.id.tvText, ContextCompat.getColor(mContext, R.color.title_1));
            // Resource id 0 clears the check image on rows that are not selected, because a
            // recycled row may still show it.
            helper.setImageResource(R.id.ivSelect, 0);
        }
    }

    /**
     * Clears and then adds the entry, so selection is single-choice, and it redraws every row so
     * the old row loses its mark.
     */
    public void toggle(int position, String s) {
        saveChecked.clear();
        saveChecked.put(position, s);
        index = position;
        notifyDataSetChanged();
    }

    public SparseArray<String> getSaveChecked() {
        return saveChecked;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
