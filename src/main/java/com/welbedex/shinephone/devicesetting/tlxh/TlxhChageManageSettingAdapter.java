/*
 * Binds setting rows to their views by item type for a list adapter built on
 * BaseMultiItemQuickAdapter. Select rows (types 1, 2 and 7) and the input row (type 3) are cast to
 * OneSelectItem or OneInputItem and shown from the model. The rows keep that same model object
 * current: choices and typed text are written back into it, and each row stores its view in
 * settingView. Check-box toggles on types 2 and 3 are not applied here; they go, with the row's
 * position, to the OnItemCheckListener given at construction.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.view.SettingChooseNoCheckView;
import com.welbedex.shinephone.view.SettingChooseView;
import com.welbedex.shinephone.view.SettingInputView;

import java.util.List;

public class TlxhChageManageSettingAdapter extends BaseMultiItemQuickAdapter<DeviceSettingModel, BaseViewHolder> {


    /**
     * Receives the adapter position of a row whose check box changed and its new state; the
     * receiver decides how the other rows' check flags change.
     */
    public interface OnItemCheckListener {
        void checkListener(int pos, boolean hasCheck);
    }

    OnItemCheckListener onItemCheckListener;

    public TlxhChageManageSettingAdapter(List<DeviceSettingModel> data, OnItemCheckListener onItemCheckListener) {
        super(data);
        // Types 1 and 2 share one layout; types 4, 5 and 6 get layouts, but convert binds nothing
        // for them, so their rows show the layout as inflated.
        addItemType(1, R.layout.item_set_solar);
        addItemType(2, R.layout.item_set_solar);
        addItemType(3, R.layout.item_set_lock);
        addItemType(5, R.layout.item_setting_input);
        addItemType(4, R.layout.item_servergd_detail_content0);
        addItemType(6, R.layout.item_servergd_detail_content2);
        addItemType(7, R.layout.item_setting_date);

        this.onItemCheckListener = onItemCheckListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSettingModel item) {
        switch (item.itemType) {

            case 1: {
                // Select row without a visible check box: it shows the stored check flag and then
                // marks the model checked, so a lookup over isCheck can find it even though the
                // user cannot toggle it.
                SettingChooseView view = helper.getView(R.id.viewMeter);
                OneSelectItem oneSelect = (OneSelectItem) item;
                view.setmItems(oneSelect.getSelectItemTitles());
                view.setTitle(item.title);
                view.showCheck(false);
                view.showTitle(true);
                view.setCheck(item.isCheck);
                item.isCheck = true;
                item.settingView = view;
                // Index i is used on selectItems, so the titles and the items must share one
                // order; the model keeps the option's value, not its title.
                view.setOnitemChooseLiseners(i -> {
                    OneSelectItem oneSelectItem = (OneSelectItem) item;
                    oneSelectItem.oneChooseValue = oneSelectItem.selectItems.get(i).value;
                });
                // The shown option is looked up from the stored value, so a value set by a read or
                // by parsing appears once the row is bound again.
                view.setValue_index(oneSelect.getIndexByValue(oneSelect.oneChooseValue));
            }
            break;

            case 2: {
                SettingChooseView view = helper.getView(R.id.viewMeter);
                OneSelectItem oneSelect = (OneSelectItem) item;
                view.setmItems(oneSelect.getSelectItemTitles());
                view.setTitle(item.title);
                // Same as type 1 but with a check box. Toggling reports the row's current adapter
                // position rather than the position at bind time, and leaves isCheck for the
                // listener's owner to set.
                view.showCheck(true);
                view.showTitle(true);
                view.setCheck(item.isCheck);
                view.setListeners((buttonView, isChecked) -> {
                    onItemCheckListener.checkListener(helper.getAdapterPosition(), isChecked);
                });
                view.setOnitemChooseLiseners(i -> {
                    OneSelectItem oneSelectItem = (OneSelectItem) item;
                    oneSelectItem.oneChooseValue = oneSelectItem.selectItems.get(i).value;
                });
                item.settingView = view;
                view.setValue_index(oneSelect.getIndexByValue(oneSelect.oneChooseValue));
            }
            break;


            case 7: {
                // The date layout is bound as a choose view without a check box, and the model is
                // always marked checked on bind.
                SettingChooseNoCheckView view = helper.getView(R.id.viewMeter);
                OneSelectItem oneSelect = (OneSelectItem) item;
                view.setmItems(oneSelect.getSelectItemTitles());
                view.setTitle(item.title);
                item.settingView = view;
                item.isCheck = true;
                view.setOnitemChooseLiseners(i -> {
                    OneSelectItem oneSelectItem = (OneSelectItem) item;
                    oneSelectItem.oneChooseValue = oneSelectItem.selectItems.get(i).value;
                });
                view.setValue_index(oneSelect.getIndexByValue(oneSelect.oneChooseValue));
            }
            break;

            case 3: {
                // Input row: rangeS is shown as the unit text and range is passed to the view.
                // Typed text is written straight into the model's value as a string, with no
                // parsing here.
                SettingInputView view = helper.getView(R.id.view_click);
                OneInputItem oneInput = (OneInputItem) item;
                view.setTitle(oneInput.title);
                view.showCheck(true);
                view.showTitle(true);
                item.settingView = view;
                view.setUnit(oneInput.rangeS);
                view.showUnit(true);
                view.setRange(oneInput.range);
                view.setCheck(oneInput.isCheck);
                view.setItemEnable(oneInput.enable);
                view.setListeners((buttonView, isChecked) -> {
                    onItemCheckListener.checkListener(helper.getAdapterPosition(), isChecked);
                });
                view.setTextChangeLiseners(value -> {
                    OneInputItem oneInputItem = (OneInputItem) item;
                    oneInputItem.value = value;
                });
                view.setValue(oneInput.value);
            }
            break;

            default:
                break;
        }


    }
}
