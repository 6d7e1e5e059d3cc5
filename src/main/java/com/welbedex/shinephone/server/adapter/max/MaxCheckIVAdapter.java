package com.welbedex.shinephone.server.adapter.max;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.max.MaxCheckIVBean;

import java.util.List;

/**
 * The I-V (P-V) curve rows: colour, number, (x , y) at the touched X and the maximum; a row whose
 * curve is hidden is greyed (a click on the row toggles it).
 */
public class MaxCheckIVAdapter extends BaseQuickAdapter<MaxCheckIVBean, BaseViewHolder> {

    public MaxCheckIVAdapter(int layoutResId, List<MaxCheckIVBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxCheckIVBean item) {
        helper.getView(R.id.ivColor).setBackgroundColor(item.isSelect() ? item.getImgColorId() : Color.GRAY);
        helper.setText(R.id.tvTitle, title(item));
        helper.setText(R.id.tvValue, String.format("(%s%s , %s%s)", orDashes(item.getxValue()), item.getxUnit(), orDashes(item.getyValue()), item.getyUnit()));
        helper.setText(R.id.tvMaxValue, String.format("(%s%s , %s%s)", orDashes(item.getxMaxValue()), item.getxUnit(), orDashes(item.getyMaxValue()), item.getyUnit()));
    }

    protected String title(MaxCheckIVBean item) {
        return item.getTitle();
    }

    static String orDashes(String s) {
        return s == null ? "--" : s;
    }
}
