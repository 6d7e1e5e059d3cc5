/*
 * Shows each timing with its time, a repeat text and its action, followed by a switch image. The
 * repeat text depends on loopType and the action on cKey. Taps on the switch go to the item child
 * click listener, which has to update status and rebind the row before the picture changes.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.DeviceTimingBean;

import java.util.List;

/**
 * A device's timings: the time, how it repeats and what it sets (cKey "onoff": on or off, "temp":
 * a temperature), with a switch that turns the timing on or off.
 */
public class DeviceTimingAdapter extends BaseQuickAdapter<DeviceTimingBean, BaseViewHolder> {
    /**
     * Seven day-name resources, indexed like the characters of the loop mask.
     */
    private static final int[] DAYS = {R.string.m35, R.string.m36, R.string.m37, R.string.m38, R.string.m39, R.string.m40, R.string.m41};

    public DeviceTimingAdapter(int layoutResId, List<DeviceTimingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTimingBean item) {
        helper.setText(R.id.tv_time, item.getTimeValue());
        StringBuilder repeat = new StringBuilder();
        // loopType "0" means every day, and "1" with a mask lists the marked days. Anything else,
        // including "1" with a null mask, is shown as a single run.
        if ("0".equals(item.getLoopType())) {
            repeat.append(mContext.getString(R.string.m186每天));
        } else if ("1".equals(item.getLoopType()) && item.getLoopValue() != null) {
            // Mask "0100010" gives the second and sixth day names. Characters past the seventh are
            // ignored.
            for (int i = 0; i < item.getLoopValue().length() && i < DAYS.length; i++) {
                if (item.getLoopValue().charAt(i) == '1') repeat.append(mContext.getString(DAYS[i])).append(" ");
            }
        } else {
            repeat.append(mContext.getString(R.string.m384单次));
        }
        // Any cKey other than "onoff" is treated as a temperature setting, so its value is printed
        // with a degree sign.
        String action = "onoff".equals(item.getcKey())
                ? mContext.getString("1".equals(item.getcValue()) ? R.string.m开启 : R.string.m关闭)
                : mContext.getString(R.string.m设置温度) + " " + item.getcValue() + "℃";
        helper.setText(R.id.tv_repeat, repeat.toString().trim() + "  " + action);
        // Only status 1 shows the switch as on.
        helper.setImageResource(R.id.iv_switch, item.getStatus() == 1 ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        helper.addOnClickListener(R.id.iv_switch);
    }
}
