/*
 * Shows power-triggered tasks, one detail line per row. Each row is numbered by its position, and
 * the line is built from the power direction, a comparison sign, the threshold in watts and the
 * target on or off state. When tempSensor is "1", the temperature is added as well.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.LoadPowerBean;

import java.util.List;

public class BoostTaskAdapter extends BaseQuickAdapter<LoadPowerBean, BaseViewHolder> {

    private String tempSensor = "0";
    public BoostTaskAdapter(int layoutResId, List<LoadPowerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadPowerBean item) {
        int position = helper.getAdapterPosition();
        // The number is the adapter position plus one, not a value from the item, so rows read 1,
        // 2, 3 in list order and only renumber when rebound.
        helper.setText(R.id.tv_task_name, mContext.getString(R.string.任务) + (position + 1));

        String powerType = item.getPowerType();
        String power = item.getPower();
        String status = item.getStatus();
        String temp = item.getTemp();
        String time = item.getTime();
        String type = item.getType();
        // Example: powerType "1", type "greater", power "500" and status "1" give the take-power
        // label + ">500W  " + the on label. Any type other than greater or less prints "=". The
        // temperature is added only if tempSensor is "1" and temp is non-empty.
        helper.setText(R.id.tv_task_detail, ("1".equals(powerType) ? mContext.getString(R.string.m261取电功率) : mContext.getString(R.string.m262馈电功率))
                + ("greater".equals(type) ? ">" : ("less".equals(type) ? "<" : "=")) + power + "W  " + ("1".equals(status)?mContext.getString(R.string.m183开启):mContext.getString(R.string.m184关闭))
                + " " + (!"1".equals(tempSensor) || TextUtils.isEmpty(temp)?"":(mContext.getString(R.string.m1216温度_ios)+ temp + "℃")));

    }

    public String getTempSensor() {
        return tempSensor;
    }

    public void setTempSensor(String tempSensor) {
        this.tempSensor = tempSensor;
    }
}
