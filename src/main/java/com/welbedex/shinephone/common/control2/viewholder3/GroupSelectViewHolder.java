package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.view.SettingChooseNoCheckView;

/**
 * Shows a single choice setting from a OneSelectItem in a view without a checkbox. Binding marks
 * the item as checked, so it always counts as selected. The current value is turned into an index
 * for the view, and selecting an entry writes that entry's value back into the item.
 */
public class GroupSelectViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private SettingChooseNoCheckView chooseView;
    private View itemView;


    public GroupSelectViewHolder(Context context, int positon) {
        super(context, positon);
        itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_oneselect_group, null, false);
        chooseView = itemView.findViewById(R.id.view_choose_setting);

    }


    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        final OneSelectItem oneSelectItem = (OneSelectItem) t;

        String[] items = oneSelectItem.getSelectItemTitles();
        chooseView.setmItems(items);
        chooseView.setTitle(oneSelectItem.title);
        // There is no checkbox to toggle, so binding sets the flag directly and the item is
        // treated as checked whenever it is shown.
        oneSelectItem.isCheck = true;
        // Maps the chosen index back into selectItems, so the titles array must follow that list's
        // order.
        chooseView.setOnitemChooseLiseners(index -> oneSelectItem.oneChooseValue = oneSelectItem.selectItems.get(index).value);

        int index = oneSelectItem.getIndexByValue(oneSelectItem.oneChooseValue);
        chooseView.setValue_index(index);
    }


}
