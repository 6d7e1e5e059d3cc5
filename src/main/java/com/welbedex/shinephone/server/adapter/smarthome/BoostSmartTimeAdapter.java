/*
 * Renders timed schedule entries: a "start~end" line and a second line that joins an optional
 * temperature with a repeat description. The cycle string is split on underscores. Its first field
 * chooses one-shot ("0") or weekly ("1"), and the rest are per-day flags matched by order to
 * SmartHomeUtil.getWeeks. tempSensor, "0" by default and changed through setTempSensor, decides
 * whether the temperature appears. Rows only show a new value once they are rebound.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.LoadSmartInfoBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;

public class BoostSmartTimeAdapter extends BaseQuickAdapter<LoadSmartInfoBean, BaseViewHolder> {

    /**
     * Only the value "1" turns on the temperature text; any other value hides it.
     */
    private String tempSensor = "0";
    public BoostSmartTimeAdapter(int layoutResId, List<LoadSmartInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadSmartInfoBean item) {
        String startTime = item.getStime();
        String endTime = item.getEtime();
        String temp = item.getTemp();
        String cycle = item.getCycle();
        String weekDays;
        helper.setText(R.id.tv_timing, startTime + "~" + endTime);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(cycle)) {
            // Example: "1_1_0_1_0_0_0_0" has first field 1, so it is weekly, and flags are set at
            // positions 1 and 3. The week names at indices 0 and 2 are appended, each followed by
            // a comma.
            String[] split = cycle.split("_");
            if (split.length > 0) {
                String weekDay = split[0];
                // A first field other than "0" or "1" leaves the builder empty, so no repeat part
                // is shown.
                switch (weekDay) {
                    case "0":
                        builder = new StringBuilder(mContext.getString(R.string.m单次));
                        break;
                    case "1":
                        int times = 0;
                        for (int i = 1; i < split.length; i++) {
                            String weekItem = split[i];
                            if (String.valueOf(weekItem).equals("1")) {
                                times++;
                            }
                        }
                        // When every day field is "1" the list collapses to the every-day string.
                        // A bare "1" with no day fields also lands here, since zero flags equals
                        // zero fields.
                        if (times == split.length - 1) {
                            builder = new StringBuilder(mContext.getString(R.string.m186每天));
                        } else {
                            for (int i = 1; i < split.length; i++) {
                                String weekItem = split[i];
                                if (String.valueOf(weekItem).equals("1")) {
                                    // Field i maps to week name i-1, so field 1 is the first entry
                                    // of getWeeks.
                                    builder.append(SmartHomeUtil.getWeeks(mContext).get(i - 1));
                                    builder.append(",");
                                }
                            }
                        }
                        break;
                }
            }
        }
        boolean isShowTemp = "1".equals(tempSensor);
        weekDays = "";
        if (isShowTemp) {
            //温度
            weekDays = mContext.getString(R.string.m1216温度_ios) + ":" + temp + "℃ ";
        }
        String cycleStr = builder.toString();
        if(!TextUtils.isEmpty(cycleStr)){
            //重复
            if(cycleStr.endsWith(",")){
                weekDays = weekDays+ mContext.getString(R.string.m399重复) + ":" + cycleStr.substring(0, cycleStr.length() - 1);
            }else{
                weekDays = weekDays+ mContext.getString(R.string.m399重复) + ":" + cycleStr;
            }
        }

        // When neither part applies this sets an empty string, which clears text left in a
        // recycled view.
        helper.setText(R.id.tv_repeat, weekDays);


    }

    public String getTempSensor() {
        return tempSensor;
    }

    public void setTempSensor(String tempSensor) {
        this.tempSensor = tempSensor;
    }
}
