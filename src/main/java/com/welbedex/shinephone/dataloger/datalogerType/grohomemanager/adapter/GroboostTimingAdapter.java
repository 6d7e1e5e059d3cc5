/*
 * Binds each GroboostTimingModel to a list row showing its time range, enable checkbox,
 * repeat-rule label, target power in W and temperature in ℃. It also registers the row's tappable
 * children with the base adapter.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GMValueUtils;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.GroboostTimingModel;
import com.welbedex.shinephone.view.CustomViewShape;

public class GroboostTimingAdapter extends BaseQuickAdapter<GroboostTimingModel, BaseViewHolder> {

    public GroboostTimingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroboostTimingModel item) {
        helper.setText(R.id.tv_time, String.format("%s - %s", item.getStartTime(), item.getEndTime()));
        // Only the exact string "1" shows the checked box; anything else, null included, shows
        // unchecked.
        int enableRes = "1".equals(item.getEnable()) ? R.drawable.checkbox_on : R.drawable.checkbox_off;
        helper.setImageResource(R.id.iv_enable, enableRes);

        helper.setText(R.id.tv_task, String.format("%s", GMValueUtils.getRepeatRule(item.getRepeatRule())));

        helper.setText(R.id.tv_target_power, item.getTargetPower() + "W");
        helper.setText(R.id.tv_temp, item.getTemp() + "℃");

        // Clicks on the body, delete button and checkbox go to the adapter's item-child click
        // listener. The right-side view gets a background built with radius 15 and the red color.
        helper.addOnClickListener(R.id.content, R.id.tv_delete, R.id.iv_enable);
        View rightView = helper.getView(R.id.right);
        rightView.setBackground(new CustomViewShape(mContext)
                .setRadius(15)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.red)
                .create());
    }
}
