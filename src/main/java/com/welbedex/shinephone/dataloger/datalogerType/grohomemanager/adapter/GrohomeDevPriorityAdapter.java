/*
 * Binds SubLoadDevModel items in a draggable list, showing each name plus a priority badge
 * numbered from the row's position. Numbering starts at 2, and badge colors alternate between two
 * pairs. Each pair is a full color for text and border and a matching fill color.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.SubLoadDevModel;

import java.util.List;

public class GrohomeDevPriorityAdapter extends BaseItemDraggableAdapter<SubLoadDevModel, BaseViewHolder> {

    public GrohomeDevPriorityAdapter(int layoutResId, @Nullable List<SubLoadDevModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubLoadDevModel item) {
        helper.setText(R.id.tv_name, item.name);

        TextView tv_priority = helper.getView(R.id.tv_priority);
        tv_priority.setGravity(Gravity.CENTER);
        // The number comes from the current adapter position, not from the model, so it is
        // recomputed on every bind. Position 0 shows priority 2 and position 1 shows priority 3.
        tv_priority.setText(mContext.getString(R.string.priority) + (helper.getAdapterPosition() + 2));

        //设置颜色
        @ColorRes int[] priorityColors = new int[]{R.color.priority_2, R.color.priority_3};
        @ColorRes int[] priorityColors20 = new int[]{R.color.priority_2_p20, R.color.priority_3_p20};

        // Position modulo 2 alternates the palette: positions 0, 1 and 2 use priority_2,
        // priority_3 and priority_2.
        int colorIndex = helper.getAdapterPosition() % priorityColors.length;
        int color = priorityColors[colorIndex];
        int color20 = priorityColors20[colorIndex];

        // Padding is in raw pixels, while the radius and stroke below come from dimension
        // resources converted to pixels.
        tv_priority.setPadding(5, 5, 5, 5);
        tv_priority.setTextColor(ContextCompat.getColor(mContext, color));

        GradientDrawable bg = new GradientDrawable();
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.xa5);
        int strokeWidth = mContext.getResources().getDimensionPixelSize(R.dimen.xa2);
        bg.setCornerRadius(radius);
        bg.setStroke(strokeWidth, ContextCompat.getColor(mContext, color));
        bg.setColor(ContextCompat.getColor(mContext, color20));
        tv_priority.setBackground(bg);
    }
}
