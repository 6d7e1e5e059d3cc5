/*
 * Binds a mixed parameter list: type 1 rows show a section title, while types 2 and 3 share a
 * key/value layout, and type 3 also tints its key with the headerView color. convert leaves items
 * of any other type unbound.
 */
package com.welbedex.shinephone.server.activity.storagees2;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.storagees2.bean.StorageES2Bean;

import java.util.List;

public class ScolarES2Adapter extends BaseMultiItemQuickAdapter<StorageES2Bean, BaseViewHolder> {
    public ScolarES2Adapter(List<StorageES2Bean> data) {
        super(data);
        // Types 2 and 3 register the same layout but remain separate view types, so a key tinted
        // for type 3 is not recycled into a type 2 row, which never sets its color.
        addItemType(1, R.layout.item_params_title);
        addItemType(2, R.layout.item_base_param);
        addItemType(3, R.layout.item_base_param);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageES2Bean item) {
        switch (item.type) {
            case 1:
                helper.setText(R.id.tv_title, item.title);
                break;
            case 2:
                helper.setText(R.id.tv_key, item.title);
                helper.setText(R.id.tv_value, item.value);
                break;
            case 3:
                helper.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.headerView));
                helper.setText(R.id.tv_key, item.title);
                helper.setText(R.id.tv_value, item.value);
                break;
        }
    }
}
