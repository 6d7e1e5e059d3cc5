package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.DeviceInfoBean;

import java.util.List;

/**
 * Title and value rows of a device's data (battery, off-grid box, device data sections); the row
 * layout is the caller's, with tv_title and tv_value.
 */
public class BatInfoAdapter extends BaseQuickAdapter<DeviceInfoBean, BaseViewHolder> {

    public BatInfoAdapter(int layoutResId, List<DeviceInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfoBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_value, item.value);
    }
}
