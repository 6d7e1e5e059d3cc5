/*
 * Shows a device's parameters in the caller's row layout, writing each item's title to tv_key and
 * its value to tv_value as each row binds.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.DeviceParamBean;

import java.util.List;

/**
 * A device's parameters, one title and value per row.
 */
public class DeviceInfoAdpter extends BaseQuickAdapter<DeviceParamBean, BaseViewHolder> {

    public DeviceInfoAdpter(int layoutResId, List<DeviceParamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceParamBean item) {
        // setText returns the holder, so both views are set in one chain.
        helper.setText(R.id.tv_key, item.title).setText(R.id.tv_value, item.value);
    }
}
