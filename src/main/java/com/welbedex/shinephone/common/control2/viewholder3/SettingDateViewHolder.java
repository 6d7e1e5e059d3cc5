/*
 * Shows a OneDateItem through a SettingDateView with its title and check box turned on. Check
 * changes are passed on with the view's own checked state rather than a fixed true. A picked date
 * is written straight into the item's date field.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.view.SettingDateView;

public class SettingDateViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    private final OnItemCheckListener onItemCheckListener;
    private final View itemView;
    private final SettingDateView dateSettingView;

    public SettingDateViewHolder(Context context, int position, OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_date, null, false);
        dateSettingView = (SettingDateView) itemView.findViewById(R.id.view_date_setting);
    }


    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        // The cast means this holder must only be given OneDateItem data.
        OneDateItem dateItem = (OneDateItem) t;
        dateSettingView.showTitle(true);
        dateSettingView.showCheck(true);
        dateSettingView.setTitle(dateItem.title);
        dateSettingView.setCheck(dateItem.isCheck);
        dateSettingView.setListeners((v, isCheck) -> {
            onItemCheckListener.onCheck(position, isCheck);
        });
        dateSettingView.setOnDateLisener(date -> {
            dateItem.date = date;
        });
        // The stored date is shown after both listeners are in place.
        dateSettingView.setValue(dateItem.date);
    }
}
