/*
 * Binds each switchable device in the constructor's list to one item_storage_change row, showing
 * its alias and its serial number.
 */
package com.welbedex.shinephone.server.adapter.v2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.StorageChangeBean;

import java.util.List;

/**
 * The devices the plant home header can switch to: alias and serial.
 */
public class StorageChangeAdapter extends BaseQuickAdapter<StorageChangeBean, BaseViewHolder> {
    public StorageChangeAdapter(List<StorageChangeBean> data) {
        super(R.layout.item_storage_change, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageChangeBean item) {
        helper.setText(R.id.tvAlias, item.getAlias());
        // A null serial is turned into an empty string before it reaches the view.
        helper.setText(R.id.tvSn, item.getSn() == null ? "" : item.getSn());
    }
}
