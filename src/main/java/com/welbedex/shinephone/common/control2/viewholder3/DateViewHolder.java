package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DateSettingView2Binding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.util.APPDateUtils;

/**
 * Shows a date setting row with a checkbox, a title and the chosen date, backed by a OneDateItem.
 * Tapping either the checkbox or the date area reports the row as checked, and the date area also
 * opens a date picker. The picked date is written into the item and shown right away.
 */
public class DateViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private OnItemCheckListener onItemCheckListener;

    public interface OnDateLisener {
        void ondateChoose(String date);
    }

    private DateSettingView2Binding binding;

    public DateViewHolder(Context context, int positon, OnItemCheckListener onItemCheckListene) {
        super(context, positon);
        this.onItemCheckListener = onItemCheckListene;
        // Inflated without a parent, so the owner attaches the returned root view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.date_setting_view2, null, false);
        binding = DateSettingView2Binding.bind(view);
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewHolder(T t, int position) {
        // The model must be a OneDateItem, or the cast throws ClassCastException.
        OneDateItem dateItem = (OneDateItem) t;
        binding.ivCheck.setImageResource(dateItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        binding.tvItemTitle.setText(dateItem.title);
        binding.tvSelect.setText(dateItem.date);
        // The listeners are replaced on each bind, so they always report the position passed to
        // the latest bind.
        binding.ivCheck.setOnClickListener(v -> {
            onItemCheckListener.onCheck(position, true);
        });
        binding.llChooseContent.setOnClickListener(v -> {
            showDate(dateItem);
            onItemCheckListener.onCheck(position, true);
        });
    }

    private void showDate(final OneDateItem dateItem) {
        // The callback updates the model and the label together, so the item holds the new date
        // without a rebind.
        APPDateUtils.showTotalTime(context, date -> {
            dateItem.date = date;
            binding.tvSelect.setText(dateItem.date);
        });
    }

}
