/*
 * Binds SubLoadDevModel items in a draggable list, showing each name and a priority badge numbered
 * from the row's position. Every row uses the same priority_1 color pair: the full color for text
 * and border, and the _p20 variant for the fill.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.SubLoadDevModel;

import java.util.List;

public class ManagePriorityAdapter extends BaseItemDraggableAdapter<SubLoadDevModel, BaseViewHolder> {

    public ManagePriorityAdapter(int layoutResId, @Nullable List<SubLoadDevModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubLoadDevModel item) {
        helper.setText(R.id.tv_name, item.name);

        TextView tv_priority = helper.getView(R.id.tv_priority);
        // Numbering is position plus one, so the first row reads priority 1. It is recomputed on
        // each bind rather than stored in the model.
        tv_priority.setText(mContext.getString(R.string.priority) + (helper.getAdapterPosition() + 1));
        //设置颜色
        @ColorRes int color = R.color.priority_1;
        @ColorRes int color20 = R.color.priority_1_p20;
        tv_priority.setTextColor(ContextCompat.getColor(mContext, color));

        // A new drawable is built on each bind, so rows share no background state.
        GradientDrawable bg = new GradientDrawable();
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.xa5);
        int strokeWidth = mContext.getResources().getDimensionPixelSize(R.dimen.xa2);
        bg.setCornerRadius(radius);
        bg.setStroke(strokeWidth, ContextCompat.getColor(mContext, color));
        bg.setColor(ContextCompat.getColor(mContext, color20));
        tv_priority.setBackground(bg);
    }
}
