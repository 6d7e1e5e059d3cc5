/*
 * Renders a single-choice setting row for a OneSelectItem: title, check box, current choice and
 * two info icons, one for the row and one for the chosen option. bindViewHolder fills the views
 * from the item and wires the handlers. Choosing from PickerDialog stores the option's value in
 * the item's oneChooseValue, updates the shown text and reports the row as checked through
 * onCheck. The two instralation fields hold the texts that the info icon handlers read at click
 * time, so they follow later picks without a rebind.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.PickOneViewHolder2Binding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.popup.GeneralPop;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.hjq.toast.Toaster;

public class PickOneViewHolder3<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    /**
     * A value of 1 hides the check box. It is read only in initViews, so the holder keeps that
     * choice for its whole life.
     */
    private int itemViewType;

    private BaseViewHolder.OnItemCheckListener onItemCheckListener;

    private String itemTitleInstralation;
    private String choiseinstralation;
    private PickOneViewHolder2Binding binding;

    public PickOneViewHolder3(Context context, int position, int itemViewType, BaseViewHolder.OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.itemViewType = itemViewType;
        this.onItemCheckListener = onItemCheckListener;
        binding = PickOneViewHolder2Binding.bind(
                LayoutInflater.from(context).inflate(R.layout.pick_one_view_holder2, null, false));
        initViews();
    }

    private void initViews() {
        binding.clPick.setBackground(ViewUtils.createStrokeShape(context,
                ContextCompat.getColor(context, R.color.color_EDEEF0), 1f, 4f));

        if (itemViewType == 1) {
            binding.ivCheck.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindViewHolder(T data, int position) {
        OneSelectItem oneSelectItem = (OneSelectItem) data;
        binding.tvName.setText(oneSelectItem.title);
        binding.ivCheck.setImageResource(oneSelectItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        // The stored title help text is replaced only by a non-empty one. When the new item has
        // none, the old text stays, but the icon below is hidden, so it cannot be opened.
        if (!TextUtils.isEmpty(oneSelectItem.itemInstralation)) {
            this.itemTitleInstralation = oneSelectItem.itemInstralation;
        }
        boolean isEmpty = TextUtils.isEmpty(oneSelectItem.itemInstralation);
        if (!isEmpty) {
            binding.ivTitleInfo.setVisibility(View.VISIBLE);
        } else {
            binding.ivTitleInfo.setVisibility(View.GONE);
        }

        // pos is computed once here and is also the initial index handed to the picker on every
        // later tap.
        int pos = oneSelectItem.getIndexByValue(oneSelectItem.oneChooseValue);

        // A null choice shows the m225请选择 prompt. A non-null choice whose index falls outside
        // selectItems shows the same prompt and hides the option info icon.
        if (oneSelectItem.oneChooseValue == null) {
            binding.tvValue.setText(context.getString(R.string.m225请选择));
        } else {
            if (oneSelectItem.selectItems != null && pos >= 0 && pos < oneSelectItem.selectItems.size()) {
                binding.tvValue.setText(oneSelectItem.selectItems.get(pos).title);
                this.choiseinstralation = oneSelectItem.selectItems.get(pos).selectItemInstralation;
                binding.ivSelectInfo.setVisibility(TextUtils.isEmpty(choiseinstralation) ? View.GONE : View.VISIBLE);
            } else {
                binding.tvValue.setText(context.getString(R.string.m225请选择));
                binding.ivSelectInfo.setVisibility(View.GONE);
            }
        }

        binding.clPick.setOnClickListener(view -> {

            // With no options there is nothing to pick, so a toast with m188暂无数据 is shown instead
            // of the dialog.
            if (oneSelectItem.selectItems == null || oneSelectItem.selectItems.isEmpty()) {
                Toaster.show(R.string.m188暂无数据);
                return;
            }
            // The cast requires the context to be a FragmentActivity that owns a support fragment
            // manager.
            PickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                    oneSelectItem.title,
                    oneSelectItem.getSelectItemTitles(),
                    pos, false, (title, index) -> {
                        binding.tvValue.setText(title);
                        // index comes from the titles built from selectItems, so it selects the
                        // matching option's value and help text.
                        oneSelectItem.oneChooseValue = oneSelectItem.selectItems.get(index).value;
                        this.choiseinstralation = oneSelectItem.selectItems.get(index).selectItemInstralation;
                        binding.ivSelectInfo.setVisibility(TextUtils.isEmpty(choiseinstralation) ? View.GONE : View.VISIBLE);
                        onItemCheckListener.onCheck(position, true);
                    });
        });

        binding.ivSelectInfo.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(choiseinstralation)) {
                new GeneralPop(context).showBelow(view, choiseinstralation);
            }

        });
        binding.ivTitleInfo.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(PickOneViewHolder3.this.itemTitleInstralation)) {
                new GeneralPop(context).showBelow(view, PickOneViewHolder3.this.itemTitleInstralation);
            }
        });

        // Tapping the check box only reports the check; it does not open the picker.
        binding.ivCheck.setOnClickListener(view -> {
            onItemCheckListener.onCheck(position, true);
        });
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }
}
