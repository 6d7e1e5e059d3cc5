/*
 * Binds each login record into the caller's row layout as BaseQuickAdapter draws the row, copying
 * the login time, the phone model, and the IP and address into three text views.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.AcountMessageBean;

import java.util.List;

/**
 * Rows of the login records: time, device, address and place.
 */
public class AcountMessageAdapter extends BaseQuickAdapter<AcountMessageBean, BaseViewHolder> {

    public AcountMessageAdapter(int layoutResId, List<AcountMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AcountMessageBean item) {
        helper.setText(R.id.tv_time, item.getLoginTime());
        helper.setText(R.id.tv_title, item.getPhoneModel());
        // IP and address share one view, joined by a single space.
        helper.setText(R.id.tv_content, item.getIp() + " " + item.getAddress());
    }
}
