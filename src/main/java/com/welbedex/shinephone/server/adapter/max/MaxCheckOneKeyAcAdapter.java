package com.welbedex.shinephone.server.adapter.max;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyAcBean;

import java.util.List;

/**
 * The AC line-voltage rows (RS, ST, TR): value at the touched X and the peak; a click on the row
 * (llTotal) hides or shows its curve.
 */
public class MaxCheckOneKeyAcAdapter extends BaseQuickAdapter<MaxCheckOneKeyAcBean, BaseViewHolder> {

    public MaxCheckOneKeyAcAdapter(int layoutResId, List<MaxCheckOneKeyAcBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxCheckOneKeyAcBean item) {
        helper.getView(R.id.ivColor).setBackgroundColor(item.isSelect() ? ContextCompat.getColor(mContext, item.getImgColorId()) : Color.GRAY);
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvValue, MaxCheckIVAdapter.orDashes(item.getAcValue()));
        helper.setText(R.id.tvMaxValue, String.format("(%s , %s)", MaxCheckIVAdapter.orDashes(item.getMaxXValue()), MaxCheckIVAdapter.orDashes(item.getMaxYValue())));
        helper.addOnClickListener(R.id.llTotal);
    }
}
