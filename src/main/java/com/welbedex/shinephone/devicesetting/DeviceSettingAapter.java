/*
 * Builds a vertical LinearLayout of setting rows from a list of DeviceSettingModel, with no view
 * recycling. Each model gets its own view holder, chosen by its itemType, and viewHolders keeps
 * each holder at the same index as its model. Typed input comes back through onInput into
 * OneInputItem.value, while checks and "next" taps go to the owner's listeners. replaceData
 * rebuilds every row, notifyDataSetChanged rebinds the existing rows in place, and the other
 * methods toggle row visibility or manage footer TextViews found by tag.
 */
package com.welbedex.shinephone.devicesetting;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.common.control2.viewholder3.BaseViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.DateViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.DynamoViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.GroupSelectViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.InputTextViewHolder3;
import com.welbedex.shinephone.common.control2.viewholder3.ItemNextViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.PickOneStyle2ViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.PickOneViewHolder3;
import com.welbedex.shinephone.common.control2.viewholder3.SphPeriodModelViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.TouPeriodModelViewHolder;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingAapter implements BaseViewHolder.OnItemInputListener {
    private List<DeviceSettingModel> datas;
    private OnItemClickLisener onItemClickLisener;
    private OnItemCheckListener onItemCheckListener;
    private Context context;
    private LinearLayout linearLayout;
    /**
     * Index i here matches index i in datas because addViews appends the two in the same order.
     * Models added later without replaceData have no row.
     */
    private List<BaseViewHolder<DeviceSettingModel>> viewHolders = new ArrayList<>();
    /**
     * Check events are dropped while no outer listener is set.
     */
    private final BaseViewHolder.OnItemCheckListener itemCheckListener = (position, value) -> {

        if (onItemCheckListener != null) {
            onItemCheckListener.checkListener(position, value);
        }

    };
    /**
     * onItemClickLisener is null until setOnItemClickLisener is called, and taps before then are
     * ignored.
     */
    private final BaseViewHolder.OnItemNextListener onItemNextListener = (position) -> {
        if (onItemClickLisener != null) {
            onItemClickLisener.onItemclickLisener(position);
        }
    };

    /**
     * Rows are built at once, so linearLayout must be non-null whenever models is non-null.
     */
    public DeviceSettingAapter(Context context, LinearLayout linearLayout, List<DeviceSettingModel> models, OnItemCheckListener listener) {
        this.datas = models;
        this.context = context;
        this.linearLayout = linearLayout;
        this.onItemCheckListener = listener;
        addViews();
    }


    public void setOnItemClickLisener(OnItemClickLisener onItemClickLisener) {
        this.onItemClickLisener = onItemClickLisener;
    }


    /**
     * removeAllViews also removes any footer views, so they have to be added again. Without a
     * layout, only the list is swapped.
     */
    public void replaceData(List<DeviceSettingModel> data) {
        this.datas = data;
        if (this.linearLayout != null) {
            linearLayout.removeAllViews();
            viewHolders.clear();
            addViews();
        }
    }

    private void addViews() {
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel model = datas.get(i);
            // An unsupported itemType throws in getViewHolder, leaving the rows built before it
            // already in the layout.
            BaseViewHolder viewHolder = getViewHolder(i, getItemViewType(i));
            viewHolder.bindViewHolder(model, i);
            viewHolders.add((BaseViewHolder<DeviceSettingModel>) viewHolder);
            linearLayout.addView(viewHolder.getItemtView());
        }
    }


    /**
     * Returns the live list and creates an empty one the first time if none was set. Changes to it
     * appear only after notifyDataSetChanged or replaceData.
     */
    public List<DeviceSettingModel> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * Rebinds only models that already have a holder, and holder types are not re-chosen. A model
     * whose itemType changed is bound into its old holder, and extra models are skipped.
     */
    public void notifyDataSetChanged() {
        if (this.linearLayout != null) {
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel model = datas.get(i);
                if (i < viewHolders.size()) {
                    BaseViewHolder<DeviceSettingModel> viewHolder = viewHolders.get(i);
                    viewHolder.bindViewHolder(model, i);
                }
            }
        }
    }


    // Maps the model's itemType to the matching view holder
    private <T extends DeviceSettingModel> BaseViewHolder<T> getViewHolder(int position, int viewType) {
        // Types 3 (input) and 1/2 (pick-one, with the type passed on) are checked first. Only
        // types 3, 1, 2, 5, 16, 4 and 6 get the check listener, 11 gets the next listener, and 7
        // and 10 get neither; type 3 also reports typed text back through onInput.
        if (viewType == 3) {
            return new InputTextViewHolder3<>(context, position, itemCheckListener, this);
        } else if (viewType == 1 || viewType == 2) {
            return new PickOneViewHolder3<>(context, position, viewType, itemCheckListener);
        } else if (viewType == 5) {
            return new SphPeriodModelViewHolder<>(context, position, itemCheckListener);
        } else if (viewType == 16) {
            return new TouPeriodModelViewHolder<>(context, position, itemCheckListener);
        } else if (viewType == 4) {
            return new DateViewHolder<>(context, position, itemCheckListener);
        } else if (viewType == 6) {
            return new DynamoViewHolder<>(context, position, itemCheckListener);
        } else if (viewType == 7) {
            return new GroupSelectViewHolder<>(context, position);
        } else if (viewType == 10) {
            return new PickOneStyle2ViewHolder<>(context, position);
        } else if (viewType == 11) {
            return new ItemNextViewHolder<>(context, position, onItemNextListener);
        } else {
            throw new IllegalArgumentException("Unsupported view type: " + viewType);
        }
    }

    /**
     * The fallback to 3 is never reached from addViews, which passes only positions inside the
     * list.
     */
    private int getItemViewType(int position) {
        if (position < this.datas.size()) {
            return datas.get(position).itemType;
        } else {
            return 3;
        }
    }


    @Override
    public void onInput(int itemPos, String charseq) {
        if (datas == null) {
            return;
        }
        // Positions outside the list are ignored. For example, itemPos 5 with five models does
        // nothing.
        if (itemPos < 0 || itemPos >= datas.size()) {
            return;
        }
        DeviceSettingModel model = datas.get(itemPos);
        // Input for a model that is not a OneInputItem is dropped.
        if (model instanceof OneInputItem) {
            OneInputItem oneInputItem = (OneInputItem) model;
            oneInputItem.value = charseq;
        }
    }

    /**
     * Positions follow model order, since the rows were built in that order; an out-of-range index
     * does nothing.
     */
    public void hideItemByPosition(int i) {
        if (i >= 0 && i < viewHolders.size()) {
            viewHolders.get(i).getItemtView().setVisibility(View.GONE);
        }
    }

    public void showAllItems() {
        for (BaseViewHolder<DeviceSettingModel> viewHolder : viewHolders) {
            viewHolder.getItemtView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keys match through List.contains, so every model whose key equals any entry is hidden,
     * including several models that share one key.
     */
    public void hideItemViewByKeys(List<String> keys) {
        for (int i = 0; i < datas.size(); i++) {
            if (keys.contains(datas.get(i).key)) {
                if (i < viewHolders.size()) {
                    viewHolders.get(i).getItemtView().setVisibility(View.GONE);
                }
            }
        }
    }

    public void showItemViewByKeys(List<String> keys) {
        for (int i = 0; i < datas.size(); i++) {
            if (keys.contains(datas.get(i).key)) {
                if (i < viewHolders.size()) {
                    viewHolders.get(i).getItemtView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public interface OnItemCheckListener {
        void checkListener(int position, boolean value);
    }

    public interface OnItemClickLisener {
        void onItemclickLisener(int position);
    }

    /**
     * If any child already has an equal tag, the new TextView is not added, so repeated calls with
     * one tag add just one footer, placed after the rows.
     */
    public void addFooterView(TextView tv, String tag) {
        boolean hasFooterView = false;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            Object tagStr = view.getTag();
            if (tagStr != null && tagStr.equals(tag)) {
                hasFooterView = true;
            }
        }
        if (!hasFooterView) {
            tv.setTag(tag);
            linearLayout.addView(tv);
        }
    }

    /**
     * Only the first child with the tag is updated, and it is cast to TextView. With no match,
     * nothing changes.
     */
    public void upFooterViewContent(String tag, String content) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            Object tagStr = view.getTag();
            if (tagStr != null && tagStr.equals(tag)) {
                ((TextView) view).setText(content);
                return;
            }
        }
    }
}
