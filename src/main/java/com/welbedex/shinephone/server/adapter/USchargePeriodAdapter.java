package com.welbedex.shinephone.server.adapter;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.USChargePriorityBean;

import java.util.ArrayList;

/**
 * The charge periods of one TLX-H US season: period, mode and execution type, and a switch that
 * enables the period. The switch reports the row's adapter position (1 is the first period, the
 * list has a header).
 */
public class USchargePeriodAdapter extends BaseQuickAdapter<USChargePriorityBean, BaseViewHolder> {

    public interface OnChildCheckLiseners {
        void oncheck(boolean check, int position);
    }

    private final OnChildCheckLiseners liseners;

    public USchargePeriodAdapter(int layoutResId, OnChildCheckLiseners liseners) {
        super(layoutResId, new ArrayList<>());
        this.liseners = liseners;
    }

    @Override
    protected void convert(BaseViewHolder helper, USChargePriorityBean item) {
        helper.setText(R.id.tv_time, item.getTimePeriod());
        String mode = item.getIsEnableA();
        if (item.getIsEnableWeek() != null) {
            mode = mode + " / " + item.getIsEnableWeek();
        }
        helper.setText(R.id.tv_mode, mode);
        SwitchCompat swEnable = helper.getView(R.id.sw_enable);
        swEnable.setOnCheckedChangeListener(null);
        swEnable.setChecked(item.getIsEnableBIndex() == 1);
        swEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed() && liseners != null) {
                liseners.oncheck(isChecked, helper.getAdapterPosition());
            }
        });
    }
}
