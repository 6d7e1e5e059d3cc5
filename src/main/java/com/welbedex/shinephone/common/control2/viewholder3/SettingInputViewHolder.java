/*
 * Renders a setting row with one input field. The constructor inflates the row once. Each bind
 * copies a OneInputItem's title, unit, range or scale, check state and value into the input view.
 * Check toggles go to the shared listener with the bound position, while typed text is written
 * straight back into the item's value field, so the model holds what was typed.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.view.SettingInputView;

public class SettingInputViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    private final View itemView;
    private final SettingInputView inputView;

    private final OnItemCheckListener onItemCheckListener;

    public SettingInputViewHolder(Context context, int position, OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        // Inflated with a null parent, so the root's layout params are not applied here; the
        // caller decides where the returned view is attached.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_input_view,null,false);
        inputView = itemView.findViewById(R.id.view_input_setting);

    }
    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        // The cast assumes only OneInputItem entries reach this holder; any other model type
        // throws ClassCastException here.
        OneInputItem oneInputItem = (OneInputItem) t;
        inputView.setTitle(oneInputItem.title);
        inputView.showCheck(true);
        inputView.showTitle(true);
        inputView.setUnit(oneInputItem.rangeS);
        inputView.showUnit(true);
        inputView.setRange(oneInputItem.range);
        // A scale is applied only when the range text is null or empty; with a non-empty range the
        // scale is left as it was.
        if(TextUtils.isEmpty(oneInputItem.range)){
            inputView.setScale(oneInputItem.scale);
        }
        inputView.setCheck(oneInputItem.isCheck);
        inputView.setItemEnable(oneInputItem.enable);

        // Each bind installs a listener that reports the position passed to that bind.
        inputView.setListeners((view, ischeck) -> {
            onItemCheckListener.onCheck(position,ischeck);
        });
        inputView.setTextChangeLiseners(content -> {
            oneInputItem.value = content;
        });
        inputView.setValue(oneInputItem.value);
    }
}
