package com.welbedex.shinephone.view.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;

import java.util.List;

/**
 * The home marquee: shows the plant's tips one after another (type 1: the design power is far
 * from the inverters' power; any other: the plant's location is missing).
 */
public class LooperMarqueeView extends ViewFlipper {

    public LooperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setTipList(List<TipViewBean> tips) {
        stopFlipping();
        removeAllViews();
        for (TipViewBean tip : tips) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setSingleLine();
            text.setText(tip.getType() == TipViewBean.TYPE_POWER ? R.string.m555您填写的电站设计功率与逆变器的功率偏差较大 : R.string.m554您尚未填写位置信息);
            addView(text);
        }
        if (tips.size() > 1) {
            startFlipping();
        }
    }
}
