/*
 * A RelativeLayout that inflates a bound widget layout into itself and exposes setters for a round
 * progress bar, the current power text, the rated power text, a title and the rated-power row's
 * visibility. Each setter writes straight to a bound child view, so every call requires the
 * binding created in the constructor.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.welbedex.shinephone.databinding.RagtepowerPowerWidgetBinding;

public class DeviceWidgetView extends RelativeLayout {

    private RagtepowerPowerWidgetBinding binding;

    public DeviceWidgetView(Context context) {
        this(context, null);
    }

    public DeviceWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
    }

    private void bindView(Context context) {
        // Passing true attaches the inflated layout directly under this view.
        binding = RagtepowerPowerWidgetBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setCricleProgressColor(int color) {
        binding.roundProgressBar1.setCricleProgressColor(color);
    }

    public void setCircleProgressPro(int pro) {
        // Hands the value to the progress bar's animated setter.
        binding.roundProgressBar1.setProgressAnim(pro);
    }

    public void setCurrentPower(SpannableStringBuilder span) {
        binding.tvCurrentPower.setText(span);
    }

    public void setRatePower(String span) {
        binding.tvRatePower.setText(span);
    }


    public void setPowerTitle(String span) {
        binding.tvPowerTitle.setText(span);
    }

    //设置额定功率显示隐藏
    public void setRatePowerVisible(int visible){
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        binding.rlRatepower.setVisibility(visible);
    }

}
