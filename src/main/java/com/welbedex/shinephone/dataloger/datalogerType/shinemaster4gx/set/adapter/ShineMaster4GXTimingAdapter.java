/*
 * Binds each ShineMaster4GXTouTime to one row of a BaseQuickAdapter list: the time range, an
 * enable checkbox image, a mode and repeat summary, and the charge, discharge and SOC values.
 * Values that do not apply to the period's mode are replaced by a dash before the units are
 * appended. Taps on the row's content, delete and enable views are forwarded as child clicks to
 * the adapter's listener.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.ShineMaster4GXValueUtils;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXTouTime;
import com.welbedex.shinephone.view.CustomViewShape;

public class ShineMaster4GXTimingAdapter extends BaseQuickAdapter<ShineMaster4GXTouTime, BaseViewHolder> {

    public ShineMaster4GXTimingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShineMaster4GXTouTime touTime) {
        helper.setText(R.id.tv_time, String.format("%s - %s", touTime.getStartTime(), touTime.getEndTime()));
        int enableResId = touTime.isEnable() ? R.drawable.checkbox_on : R.drawable.checkbox_off;
        helper.setImageResource(R.id.iv_enable, enableResId);

        int timePeriodMode = touTime.getMode();
        String pCharge = touTime.getPcharge();
        String pDisCharge = touTime.getPdischarge();
        String demandReadySoc = touTime.getDemandReadySoc();
        String placeholder = "-";
        // Modes 0 and 2 hide the charge power, mode 1 hides the discharge power and SOC, and mode
        // 3 hides all three, while any other mode shows the raw values; for example mode 1 with
        // pcharge "3000" renders "3000W", "-W" and "-%".
        switch (timePeriodMode) {
            case 0:
                pCharge = placeholder;
                break;
            case 1:
                pDisCharge = placeholder;
                demandReadySoc = placeholder;
                break;
            case 2:
                pCharge = placeholder;
                break;
            case 3:
                pDisCharge = placeholder;
                pCharge = placeholder;
                demandReadySoc = "-";
                break;
        }
        // After the mode rules, a "-1" in either power value is also shown as a dash.
        if ("-1".equals(pCharge)) {
            pCharge = placeholder;
        }
        if ("-1".equals(pDisCharge)) {
            pDisCharge = placeholder;
        }
        helper.setText(R.id.tv_task, String.format("%s | %s", ShineMaster4GXValueUtils.getPeriodMode(timePeriodMode), ShineMaster4GXValueUtils.getRepeatRule(touTime.getRepeatRule())));
        helper.setText(R.id.tv_demandreadysoc, demandReadySoc + "%");
        helper.setText(R.id.tv_pcharge, pCharge + "W");
        helper.setText(R.id.tv_dispcharge, pDisCharge + "W");
        helper.addOnClickListener(R.id.content, R.id.tv_delete, R.id.iv_enable);

        helper.getView(R.id.right).setBackground(new CustomViewShape(mContext).setRadius(15.0F).setShape(0).setColor(R.color.red).create());
    }

}
