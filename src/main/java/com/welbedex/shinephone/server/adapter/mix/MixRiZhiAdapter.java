/*
 * Renders each alarm log entry into the fixed item_mix_rizhi layout through chained setters on the
 * view holder.
 */
package com.welbedex.shinephone.server.adapter.mix;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.mix.MixRiZhiBean;

import java.util.List;

/**
 * A device's alarm log: event code and name, device serial and time per row.
 */
public class MixRiZhiAdapter extends BaseQuickAdapter<MixRiZhiBean, BaseViewHolder> {

    public MixRiZhiAdapter(List<MixRiZhiBean> data) {
        super(R.layout.item_mix_rizhi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixRiZhiBean item) {
        // Code and name are joined by one space, so event id 301 with the name "Grid fault" reads
        // "301 Grid fault"; a null part prints as "null".
        helper.setText(R.id.tvEventName, item.getEventId() + " " + item.getEventName())
                .setText(R.id.tvSn, item.getDeviceSerialNum())
                .setText(R.id.tvTime, item.getOccurTime());
    }
}
