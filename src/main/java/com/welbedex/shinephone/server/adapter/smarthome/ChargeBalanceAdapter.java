/*
 * Lists charging time sections. Each row is named by its position and shows its time plus the
 * repeat days and power, with the content area and the delete button registered as child click
 * targets.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.charge.bean.ChargeBalanceBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;

public class ChargeBalanceAdapter extends BaseQuickAdapter<ChargeBalanceBean, BaseViewHolder> {
    public ChargeBalanceAdapter(int layoutResId, List<ChargeBalanceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBalanceBean item) {
        int adapterPosition = helper.getAdapterPosition();
        //名称
        String timeSection = mContext.getString(R.string.m222时间段) + (adapterPosition + 1);
        // The displayed name is written back into the bean. Position 0 gives the section label +
        // "1", and the name changes whenever the row is rebound at another position.
        item.setName(timeSection);
        helper.setText(R.id.tvName, timeSection);
        //设置时间
        String time = item.getTime();
        // An empty time leaves the view's existing text in place.
        if(!TextUtils.isEmpty(time)){
            helper.setText(R.id.tv_time, time);
        }

        String loop = item.getLoop();
        String weekByLoop = SmartHomeUtil.getWeekByLoop(mContext, loop);
        //设置循环和功率
        String power = item.getPower()+"KW";
        // Example: a loop that SmartHomeUtil turns into W and power 7 give "W | 7KW".
        String text = weekByLoop + " | " + power;
        if (!TextUtils.isEmpty(text)) {
            helper.setText(R.id.tv_power,text);
        }
        // Both the row content and the delete button report through the child-click listener, so
        // the host tells edit from delete by view id.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
