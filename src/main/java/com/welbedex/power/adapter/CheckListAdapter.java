package com.welbedex.power.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.power.R;

import java.util.List;

/**
 * A list to pick one entry from (power_item_wifi): each row shows its label, the current entry a
 * check mark; a tap on the row comes as a child click.
 */
public abstract class CheckListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    protected String current;

    protected CheckListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract String key(T item);

    protected abstract String label(T item);

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_name, label(item));
        helper.setVisible(R.id.iv_check, key(item) != null && key(item).equals(current));
        helper.addOnClickListener(R.id.ll_item);
    }
}
