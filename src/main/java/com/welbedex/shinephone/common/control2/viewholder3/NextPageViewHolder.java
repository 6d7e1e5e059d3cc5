/*
 * Shows a tappable row holding the item's title and reports the bound position through onNext when
 * the row is clicked. Views are looked up once in the constructor and kept in final fields, so
 * each bind only updates the text and the click handler.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

public class NextPageViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    private final OnItemNextListener onItemNextListener;

    private final View itemView;
    private final TextView tvTitle;

    public NextPageViewHolder(Context context, int position, OnItemNextListener onItemNextListener) {
        super(context, position);
        this.onItemNextListener = onItemNextListener;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_next_view, null, false);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }


    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        tvTitle.setText(t.title);
        // With a null listener the tap does nothing.
        itemView.setOnClickListener(view -> {
            if (onItemNextListener != null) {
                onItemNextListener.onNext(position);
            }
        });
    }
}
