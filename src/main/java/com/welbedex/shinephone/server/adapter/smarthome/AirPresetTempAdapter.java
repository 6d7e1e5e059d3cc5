/*
 * Draws one vertical bar per hour for the preset temperature, with the value as text and the hour
 * under it. Each bar is registered as a child view, so a tap on it reaches the item child click
 * listener of the hosting screen.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.AirPreTempBean;
import com.welbedex.shinephone.view.VerticalProgressBar;

import java.util.List;

/**
 * The preset temperature of each hour as a bar (16 to 30 ℃) with the hour under it; tapping a
 * bar changes it.
 */
public class AirPresetTempAdapter extends BaseQuickAdapter<AirPreTempBean, BaseViewHolder> {

    /**
     * The context argument is neither stored nor used.
     */
    public AirPresetTempAdapter(Context context, int layoutResId, List<AirPreTempBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirPreTempBean item) {
        helper.setText(R.id.tv_temp, item.getTemp() + "℃");
        helper.setText(R.id.tv_hour, item.getTime());
        VerticalProgressBar bar = helper.getView(R.id.progreebar_temp);
        // The range is set again on every bind because row views are recycled. With ends 16 and
        // 30, a preset of 23 fills the bar halfway, since (23 − 16) / 14 = 0.5.
        bar.setMinValue(16);
        bar.setMaxValue(30);
        // A null or empty temperature skips setProgress. Any other value must parse as a float.
        if (!TextUtils.isEmpty(item.getTemp())) bar.setProgress(Float.parseFloat(item.getTemp()));
        helper.addOnClickListener(R.id.progreebar_temp);
    }
}
