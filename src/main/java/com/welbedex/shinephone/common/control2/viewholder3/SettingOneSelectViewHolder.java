/*
 * Renders a single-choice setting row backed by a OneSelectItem. The item's titles become the
 * choices, and a chosen index is mapped back to a value through selectItems. The view type given
 * at construction picks between a plain selector with its check box hidden and a styled selector
 * whose check box reports to the shared listener. On both paths oneChooseValue is updated on each
 * choice, and the selector is then set to the index that matches the stored value.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.view.SettingChooseView;

public class SettingOneSelectViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    private final View itemView;
    private final SettingChooseView chooseView;

    private final OnItemCheckListener onItemCheckListener;
    /**
     * Fixed for the holder's lifetime: 1 selects the plain variant in bindViewHolder, and any
     * other value selects the checkable one.
     */
    private final int itemViewType;

    public SettingOneSelectViewHolder(Context context, int position,int itemViewType, OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.itemViewType = itemViewType;
        this.onItemCheckListener = onItemCheckListener;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_oneselect,null,false);
        chooseView = itemView.findViewById(R.id.view_choose_setting);

    }
    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        OneSelectItem oneSelectItem = (OneSelectItem) t;
        String[] strings = oneSelectItem.getSelectItemTitles();
        chooseView.setmItems(strings);
        chooseView.setTitle(oneSelectItem.title);
        chooseView.showTitle(true);
        chooseView.showUnit(true);
        chooseView.setUnit(oneSelectItem.rangeS);
        // Applied before the type-1 branch, so for type 1 the view receives the item's earlier
        // check state while the model is then set to checked.
        chooseView.setCheck(oneSelectItem.isCheck);

        // view type 1: plain single selector without a check box
        if(itemViewType == 1){
            chooseView.showCheck(false);
            oneSelectItem.isCheck = true;
            chooseView.setOnitemChooseLiseners(index -> {
                // The index is a position in selectItems: choosing the third title stores
                // selectItems.get(2).value.
                oneSelectItem.oneChooseValue = oneSelectItem.selectItems.get(index).value;
            });
        }else {
            chooseView.setStyle(1);
            chooseView.showCheck(true);
            chooseView.setListeners((view, ischeck) -> {
                onItemCheckListener.onCheck(position,ischeck);
            });
            chooseView.setOnitemChooseLiseners(index -> {
                oneSelectItem.oneChooseValue = oneSelectItem.selectItems.get(index).value;
            });
            chooseView.requestFocus();
        }

        // Converts the stored value back to a list index so the selector shows the current choice
        // after a rebind.
        chooseView.setValue_index(oneSelectItem.getIndexByValue(oneSelectItem.oneChooseValue));

    }
}
