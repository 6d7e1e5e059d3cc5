package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.DynamoItem;
import com.welbedex.shinephone.view.SettingChooseView;

/**
 * Shows three stacked choice views for a DynamoItem: the dynamo, grid and welink settings. Each
 * view gets its titles and a title, and selecting an entry writes that entry's value into the
 * matching field of the item. Only the first view shows a checkbox, and toggling it reports that
 * check state to the owner. All three views take their check state from the item's single isCheck
 * flag.
 */
public class DynamoViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private SettingChooseView dychooseView;
    private SettingChooseView gridChooseView;
    private SettingChooseView welinkChooseView;
    private View itemView;
    private final OnItemCheckListener onItemCheckListener;


    public DynamoViewHolder(Context context, int positon, OnItemCheckListener onItemCheckListener) {
        super(context, positon);
        this.onItemCheckListener = onItemCheckListener;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_dynamo, null, false);
        // The three views are looked up once here and reused on every bind.
        dychooseView = itemView.findViewById(R.id.view_choose_start_setting);
        gridChooseView = itemView.findViewById(R.id.view_choose_grid_setting);
        welinkChooseView = itemView.findViewById(R.id.view_choose_welink_setting);
    }


    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        final DynamoItem dynamoItem = (DynamoItem) t;

        String[] items = dynamoItem.getDynamoItemTitles();
        dychooseView.setmItems(items);
        dychooseView.setTitle(dynamoItem.dynamoTitle);
        dychooseView.showCheck(true);
        dychooseView.showTitle(true);
        dychooseView.setCheck(dynamoItem.isCheck);
        // The chosen index is turned back into a value by looking it up in dynamoItems, so the
        // titles array must follow that list's order.
        dychooseView.setOnitemChooseLiseners(index -> dynamoItem.dynamoValue = dynamoItem.dynamoItems.get(index).value);
        // Only this view reports checks; it passes on the toggled state, which can be true or
        // false, unlike the other holders that always report true.
        dychooseView.setListeners((view, is) -> onItemCheckListener.onCheck(position, is));


        String[] gridItems = dynamoItem.getGridItemTitles();
        gridChooseView.setmItems(gridItems);
        gridChooseView.setTitle(dynamoItem.gridTitle);
        // The grid and welink views hide their checkbox but still receive isCheck, so they follow
        // the dynamo view's state.
        gridChooseView.showCheck(false);
        gridChooseView.showTitle(true);
        gridChooseView.setCheck(dynamoItem.isCheck);
        gridChooseView.setOnitemChooseLiseners(index -> dynamoItem.gridValue = dynamoItem.gridItems.get(index).value);

        //weilink
        String[] weilinkItems = dynamoItem.getWelinkItemTitles();
        welinkChooseView.setmItems(weilinkItems);
        welinkChooseView.setTitle(dynamoItem.welinkTitle);
        welinkChooseView.showCheck(false);
        welinkChooseView.showTitle(true);
        welinkChooseView.setCheck(dynamoItem.isCheck);
        welinkChooseView.setOnitemChooseLiseners(index -> dynamoItem.weilinkValue = dynamoItem.welinkItems.get(index).value);


        // Indexes are set after setmItems, so each index applies to the titles just given to its
        // view.
        dychooseView.setValue_index(dynamoItem.getDynamoIndexByValue(dynamoItem.dynamoValue));
        gridChooseView.setValue_index(dynamoItem.getGridIndexByValue(dynamoItem.gridValue));
        welinkChooseView.setValue_index(dynamoItem.getWelinkIndexByValue(dynamoItem.weilinkValue));
    }


}
