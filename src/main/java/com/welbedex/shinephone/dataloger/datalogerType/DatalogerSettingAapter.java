/*
 * Builds a settings form in a plain LinearLayout: for each DeviceSettingModel it creates a view
 * holder chosen by itemType, binds it and appends its view. Holders are kept in data order, so
 * index i in datas matches index i in viewHolders, and the rebind, show/hide and onInput paths
 * rely on that. Single-input rows report typed text back through onInput.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.common.control2.viewholder3.BaseViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.DualInputTextViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.InputTextViewHolder3;
import com.welbedex.shinephone.common.control2.viewholder3.PickOneViewHolder3;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;

import java.util.ArrayList;
import java.util.List;

public class DatalogerSettingAapter implements BaseViewHolder.OnItemInputListener {


    private LinearLayout linearLayout;
    private Context context;
    private List<DeviceSettingModel> datas;
    private BaseViewHolder.OnItemCheckListener onItemCheckListener;

    private List<BaseViewHolder<DeviceSettingModel>> viewHolders;

    /**
     * Views are built at once, so linearLayout must be non-null here whenever datas is non-null,
     * or addViews throws.
     */
    public DatalogerSettingAapter(Context context, LinearLayout linearLayout, List<DeviceSettingModel> datas, BaseViewHolder.OnItemCheckListener onItemCheckListener) {
        viewHolders = new ArrayList<>();
        this.datas = datas;
        this.context = context;
        this.linearLayout = linearLayout;
        this.onItemCheckListener = onItemCheckListener;
        addViews();
    }

    /**
     * Full rebuild: every child view, including any tip added by createHeaderView, is removed and
     * holders are recreated, while a null layout changes only the list reference.
     */
    public void replaceData(List<DeviceSettingModel> dataList) {
        this.datas = dataList;
        if (linearLayout != null) {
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
            DeviceSettingModel settingModel = datas.get(i);
            // An unsupported itemType throws from getViewHolder and stops the rows after it from
            // being added.
            BaseViewHolder holder = getViewHolder(i, getItemViewType(i));
            holder.bindViewHolder(settingModel, i);
            viewHolders.add(holder);
            linearLayout.addView(holder.getItemtView());
        }
    }

    /**
     * Creates an empty list on demand so callers never get null; rows added to it stay unshown
     * until replaceData rebuilds.
     */
    public List<DeviceSettingModel> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * Rebinds existing holders in place and creates no views. Items at or past the current holder
     * count are skipped until replaceData.
     */
    public void notifyDataSetChanged() {
        if (linearLayout != null) {
            int childCount = viewHolders.size();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel model = datas.get(i);
                if (i < childCount) {
                    viewHolders.get(i).bindViewHolder(model, i);
                }
            }
        }
    }

    /**
     * 13 yields a dual-input holder, 3 a single-input holder that reports back through onInput,
     * and 1 or 2 a pick-one holder that also receives the type.
     */
    private <T extends DeviceSettingModel> BaseViewHolder<T> getViewHolder(int position, int viewtype) {
        if (viewtype == 13) { //两个输入框
            return new DualInputTextViewHolder<>(context, position, onItemCheckListener);
        } else if (viewtype == 3) { //一个输入框
            return new InputTextViewHolder3<>(context, position, onItemCheckListener, this);
        } else if (viewtype == 1 || viewtype == 2) {
            return new PickOneViewHolder3<>(context, position, viewtype, onItemCheckListener);
        } else {
            throw new IllegalArgumentException("Unsupported view type: " + viewtype);
        }
    }

    private int getItemViewType(int position) {
        return position < datas.size() ? datas.get(position).itemType : 1;
    }


    /**
     * Matches each model's key against the list and hides the holder view at the same index. Keys
     * absent from the data are ignored, and hidden rows keep their place for showItemViewByKeys.
     */
    public void hideItemViewByKeys(List<String> list) {
        for (int i = 0; i < datas.size(); i++) {
            if (list.contains(datas.get(i).key)) {
                if (i < viewHolders.size()) {
                    viewHolders.get(i).getItemtView().setVisibility(View.GONE);
                }
            }
        }
    }

    public void showItemViewByKeys(List<String> list) {
        for (int i = 0; i < datas.size(); i++) {
            if (list.contains(datas.get(i).key)) {
                if (i < viewHolders.size()) {
                    viewHolders.get(i).getItemtView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds a small tip at the top of the form, tagged with key so a given key is added only once.
     */
    public void createHeaderView(String tips, String key) {
        TextView tvTips = new TextView(context);
        tvTips.setText(tips);
        tvTips.setTextColor(ContextCompat.getColor(context, R.color.title_3));
        tvTips.setTextSize(12);
        tvTips.setPadding(10, 10, 10, 10);
        addHeaderView(tvTips, key);
    }

    private void addHeaderView(TextView tvTips, String tag) {
        boolean flagAdd = false;
        // Checks every child's tag, and an equals match with tag suppresses the insert, so
        // repeated calls with one key do nothing.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            Object object = view.getTag();
            if (object != null) {
                if (object.equals(tag)) {
                    flagAdd = true;
                }
            }
        }
        if (!flagAdd) {
            tvTips.setTag(tag);
            // Index 0 puts the tip above all rows; holder indexes are unaffected because
            // viewHolders is kept apart from the layout's children.
            linearLayout.addView(tvTips, 0);
        }
    }

    @Override
    public void onInput(int pos, String value) {
        // pos must be a valid index into datas, and only OneInputItem models store the text.
        DeviceSettingModel model = datas.get(pos);
        if (model instanceof OneInputItem) {
            OneInputItem oneInputItem = (OneInputItem) model;
            oneInputItem.value = value;
        }
    }
}
