/*
 * Shows a charger's parameters as key and value text, with each item cast to ParamsSetBean. Types
 * 1 and 2 share one layout, and convert binds both in the same way.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ParamsSetBean;

import java.util.List;

/**
 * A charger's parameter rows (ParamsSetBean): title and value; type 1 rows can be tapped to edit.
 */
public class ParamsSetAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Callback that takes a checked state and a row position.
     */
    public interface OnChildCheckLiseners {
        void oncheck(boolean check, int position);
    }

    private final OnChildCheckLiseners liseners;

    public ParamsSetAdapter(List<MultiItemEntity> data, OnChildCheckLiseners liseners) {
        super(data);
        this.liseners = liseners;
        addItemType(1, R.layout.item_charge_params);
        addItemType(2, R.layout.item_charge_params);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every item must be a ParamsSetBean; any other MultiItemEntity makes this cast throw
        // ClassCastException.
        ParamsSetBean bean = (ParamsSetBean) item;
        helper.setText(R.id.tv_key, bean.getKey());
        // A null value shows as an empty cell. Any other value, whatever its type, is turned to
        // text by String.valueOf.
        helper.setText(R.id.tv_value, bean.getValue() == null ? "" : String.valueOf(bean.getValue()));
    }
}
