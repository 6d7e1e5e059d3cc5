/*
 * Builds a summary line for each scene: when it runs and what it does to one device. The device
 * serial and the weekday names come in through the constructor and do not change. convert reads
 * the scene's time, its weekday mask and its linkage entries, and joins them with spaces.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;

import java.util.List;

/**
 * The scenes one device ("devSn") takes part in: each scene's name, its time when it has one
 * (with its weekdays, named by weeks, when given) and what it does to the device.
 */
public class DeviceSettingAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {
    private final String devSn;
    private final List<String> weeks;

    /**
     * The context argument is not stored. weeks must list day names in the same order as the
     * characters of the loop mask.
     */
    public DeviceSettingAdapter(Context context, int layoutResId, List<ScenesBean.DataBean> data, String devSn, List<String> weeks) {
        super(layoutResId, data);
        this.devSn = devSn;
        this.weeks = weeks;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        StringBuilder action = new StringBuilder();
        if (item.getTimeValue() != null) action.append(item.getTimeValue()).append(" ");
        String loop = item.getLoopValue();
        // Each '1' in the mask picks the day name at the same index. The loop stops at the shorter
        // of the mask and the list, so mask "1010000" with seven names adds the first and the
        // third.
        for (int i = 0; loop != null && i < loop.length() && i < weeks.size(); i++) {
            if (loop.charAt(i) == '1') action.append(weeks.get(i)).append(" ");
        }
        if (item.getConf() != null) {
            for (SceneLinkageDevSettingBean bean : item.getConf()) {
                // Only entries for this device count; several matching entries append several
                // words, and a null devSn matches none.
                if (devSn != null && devSn.equals(bean.getDevId())) {
                    // Any link type other than "shut", null included, is shown as switched on.
                    action.append(mContext.getString("shut".equals(bean.getLinkType()) ? R.string.m关闭 : R.string.m开启));
                }
            }
        }
        // trim removes the trailing space that the appends leave behind.
        helper.setText(R.id.tv_action, action.toString().trim());
    }
}
