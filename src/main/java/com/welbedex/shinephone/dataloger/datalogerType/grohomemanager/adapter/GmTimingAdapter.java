/*
 * Renders ChargeSchedule rows whose visible fields depend on the device type given at
 * construction. convert parses the period mode and labels it together with the repeat rule. When
 * WifiTypeEnum.isWilanX2ProTouDevice holds, each mode shows or hides the SOC, charge and discharge
 * rows; otherwise modes 0 and 3 blank both powers. A second pass, keyed on type 75, rewrites a
 * "-1" power before all values are written with their units.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GMValueUtils;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.ChargeSchedule;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.WifiTypeEnum;
import com.welbedex.shinephone.view.CustomViewShape;

public class GmTimingAdapter extends BaseQuickAdapter<ChargeSchedule, BaseViewHolder> {

    /**
     * Fixed at construction, this type picks the mode label, the visibility rules and how "-1"
     * powers are shown.
     */
    private int datalogerType;

    public GmTimingAdapter(int layoutResId, int datalogerType) {
        super(layoutResId);
        this.datalogerType = datalogerType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeSchedule item) {
        helper.setText(R.id.tv_time, String.format("%s - %s", item.getStartTime(), item.getEndTime()));
        int enableRes = "1".equals(item.getEnable()) ? R.drawable.checkbox_on : R.drawable.checkbox_off;
        helper.setImageResource(R.id.iv_enable, enableRes);

        // The period mode must be a decimal integer string, because parseInt throws on null or
        // other text. The resulting int drives both the label and the switch below.
        int periodMode = Integer.parseInt(item.getPeriodMode());

        helper.setText(R.id.tv_task, String.format("%s | %s",
                GMValueUtils.getPeriodMode(periodMode, datalogerType),
                GMValueUtils.getRepeatRule(item.getRepeatRule())));

        String pcharge = item.getPcharge();
        String pdischarge = item.getPdischarge();
        String demandReadySOC = item.getDemandReadySOC();

        boolean wilanX2ProTouDevice = WifiTypeEnum.isWilanX2ProTouDevice(datalogerType);
        if (wilanX2ProTouDevice) {
            //wilan-x2pro
            MyUtils.showAllView(helper.getView(R.id.v_divider));
            // Each case sets all three detail rows explicitly, and mode 3 also hides the divider.
            // Values outside 0 to 3 match no case and leave visibility as it was.
            switch (periodMode) {
                case 0:
                    MyUtils.showAllView(helper.getView(R.id.ll_demand_ready_soc));
                    MyUtils.hideAllView2(View.GONE, helper.getView(R.id.ll_pcharge), helper.getView(R.id.ll_dispcharge));
                    break;
                case 1:
                    //充电且不放电
                    MyUtils.showAllView(helper.getView(R.id.ll_pcharge));
                    MyUtils.hideAllView2(View.GONE, helper.getView(R.id.ll_demand_ready_soc), helper.getView(R.id.ll_dispcharge));
                    break;
                case 2:
                    MyUtils.showAllView(helper.getView(R.id.ll_demand_ready_soc), helper.getView(R.id.ll_dispcharge));
                    MyUtils.hideAllView2(View.GONE, helper.getView(R.id.ll_pcharge));
                    break;
                case 3:
                    //待机模式不显示其他信息
                    MyUtils.hideAllView2(View.GONE, helper.getView(R.id.v_divider), helper.getView(R.id.ll_demand_ready_soc), helper.getView(R.id.ll_pcharge), helper.getView(R.id.ll_dispcharge));
                    break;
            }
        } else {
            // Here the rows stay as laid out, so modes 0 and 3 show "-" in place of powers; with
            // the unit appended below, that reads "-W".
            if (periodMode == 0 || periodMode == 3) {
                pcharge = "-";
                pdischarge = "-";
            }
        }

        // Runs after the mode step, so a "-" set there is left alone and only a raw "-1" is
        // replaced. Example: type 75 with pcharge "-1" shows the R.string.m189额定功率 text followed
        // by "W"; any other type shows "-W".
        if (datalogerType == 75) {
            if ("-1".equals(pcharge)) {
                pcharge = mContext.getString(R.string.m189额定功率);
            }
            if ("-1".equals(pdischarge)) {
                pdischarge = mContext.getString(R.string.m189额定功率);
            }
        } else {
            if ("-1".equals(pcharge)) {
                pcharge = "-";
            }
            if ("-1".equals(pdischarge)) {
                pdischarge = "-";
            }
        }

        // demandReadySOC is written unchanged in every branch, even when its row is hidden.
        helper.setText(R.id.tv_demandreadysoc, demandReadySOC + "%");
        helper.setText(R.id.tv_pcharge, pcharge + "W");
        helper.setText(R.id.tv_dispcharge, pdischarge + "W");

        helper.addOnClickListener(R.id.content, R.id.tv_delete, R.id.iv_enable);
        View rightView = helper.getView(R.id.right);
        rightView.setBackground(new CustomViewShape(mContext)
                .setRadius(15)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.red)
                .create());
    }
}
