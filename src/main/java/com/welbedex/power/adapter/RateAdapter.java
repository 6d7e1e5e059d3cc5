package com.welbedex.power.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.power.R;
import com.welbedex.power.bean.PvLinkageTaskBean;

import java.util.List;

/**
 * The time slots of a smart-PV schedule: time and charge power; the row (left) opens it, the
 * delete button removes it.
 */
public class RateAdapter extends BaseQuickAdapter<PvLinkageTaskBean.TaskInfo.ItemListBean, BaseViewHolder> {
    private final Context context;

    public RateAdapter(List<PvLinkageTaskBean.TaskInfo.ItemListBean> data, Context context) {
        super(R.layout.power_item_rate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PvLinkageTaskBean.TaskInfo.ItemListBean item) {
        helper.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
        helper.setText(R.id.tv_rate, context.getString(R.string.power_充电功率) + " " + item.getChargePower() + "W");
        helper.addOnClickListener(R.id.left, R.id.tv_delete);
    }
}
