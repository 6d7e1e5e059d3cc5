package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DualOptionViewHolderBinding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.DualSelectItem;
import com.welbedex.shinephone.ui.PickerDialog;
import com.hjq.toast.Toaster;

/**
 * Shows a setting row with two drop-down choices, each picked from its own option list through a
 * PickerDialog and backed by a DualSelectItem. Each choice is shown by turning its stored value
 * into an index in its list, with a placeholder when no option matches. Picking an option stores
 * that option's value in the item and reports the row as checked. An info icon is shown only when
 * the item carries instruction text.
 */
public class DualOptionViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private OnItemCheckListener onItemCheckListener;


    private DualOptionViewHolderBinding binding;
    private String itemTitleInstralation;
    private String choiseinstralation;

    public DualOptionViewHolder(Context context, int positon, int resId, OnItemCheckListener onItemCheckListener) {
        super(context, positon);
        this.onItemCheckListener = onItemCheckListener;
        View itemView = LayoutInflater.from(context).inflate(R.layout.dual_option_view_holder, null, false);
        binding = DualOptionViewHolderBinding.bind(itemView);
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewHolder(T t, int position) {
        final DualSelectItem dualSelectItem = (DualSelectItem) t;
        binding.tvName.setText(dualSelectItem.title);
        binding.ivCheck.setImageResource(dualSelectItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        // The field is updated only when text is present, so an item without it keeps the text
        // from an earlier bind.
        if (!TextUtils.isEmpty(dualSelectItem.itemInstralation)) {
            itemTitleInstralation = dualSelectItem.itemInstralation;
        }
        if (!TextUtils.isEmpty(dualSelectItem.itemInstralation)) {
            binding.ivTitleInfo.setVisibility(View.VISIBLE);
        } else {
            binding.ivTitleInfo.setVisibility(View.GONE);
        }
        int firstIndex = dualSelectItem.getOptionOneIndexByValue(dualSelectItem.optionOneValue);
        // A null list, or an index outside 0 to size-1 (for example -1 when no option has the
        // stored value), shows the placeholder string instead.
        if (dualSelectItem.optionOneItems == null || firstIndex >= dualSelectItem.optionOneItems.size() || firstIndex < 0) {
            binding.tvValueFirst.setText(context.getString(R.string.m225请选择));
        } else {
            binding.tvValueFirst.setText(dualSelectItem.optionOneItems.get(firstIndex).title);
        }
        // firstIndex is captured at bind time, so the dialog opens at that index until the row is
        // bound again, even after a new pick.
        binding.clPickFirst.setOnClickListener(v -> {
            // An empty or null list shows a "no data" toast and opens no dialog.
            if (dualSelectItem.optionOneItems == null || dualSelectItem.optionOneItems.isEmpty()) {
                Toaster.show(R.string.m188暂无数据);
                return;
            }
            String[] items = dualSelectItem.getOptionOneItemTitles();
            PickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), dualSelectItem.title, items, firstIndex, false, (pickerName, idx) -> {
                binding.tvValueFirst.setText(pickerName);
                // The dialog index maps back into optionOneItems, assuming the titles array is in
                // the same order as the list.
                dualSelectItem.optionOneValue = dualSelectItem.optionOneItems.get(idx).value;
                onItemCheckListener.onCheck(position, true);
            });
        });
        // The second choice follows the same rules as the first, using optionTwoItems and
        // optionTwoValue.
        int secondIndex = dualSelectItem.getOptionTwoIndexByValue(dualSelectItem.optionTwoValue);
        if (dualSelectItem.optionTwoItems == null || secondIndex >= dualSelectItem.optionTwoItems.size() || secondIndex < 0) {
            binding.tvValueSecond.setText(context.getString(R.string.m225请选择));
        } else {
            binding.tvValueSecond.setText(dualSelectItem.optionTwoItems.get(secondIndex).title);
        }
        binding.clPickSecond.setOnClickListener(v -> {
            if (dualSelectItem.optionTwoItems == null || dualSelectItem.optionTwoItems.isEmpty()) {
                Toaster.show(R.string.m188暂无数据);
                return;
            }
            String[] items = dualSelectItem.getOptionTwoTitles();
            PickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), dualSelectItem.title, items, secondIndex, false, (pickerName, idx) -> {
                binding.tvValueSecond.setText(pickerName);
                dualSelectItem.optionTwoValue = dualSelectItem.optionTwoItems.get(idx).value;
                onItemCheckListener.onCheck(position, true);
            });
        });
    }


}
