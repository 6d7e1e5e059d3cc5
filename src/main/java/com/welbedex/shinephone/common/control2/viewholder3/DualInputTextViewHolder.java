package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DualInputTextViewHolder2Binding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.DoubleInputItem;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;

/**
 * Shows a setting row with two numeric fields, each with its own subtitle and range text, backed
 * by a DoubleInputItem. bindViewHolder fills both fields from value and value2, limits decimals
 * from each range, and attaches watchers that copy every edit back to the item. Focus entering
 * either field reports the row as checked, and tapping the checkbox moves focus to the first
 * field, which reports it the same way. The watchers from the last bind are kept in fields so a
 * rebind can detach them before refilling the fields.
 */
public class DualInputTextViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private OnItemCheckListener onItemCheckListener;

    private DualInputTextViewHolder2Binding binding;

    private TextWatcher watcher1;
    private TextWatcher watcher2;

    public DualInputTextViewHolder(Context context, int positon, OnItemCheckListener onItemCheckListener) {
        super(context, positon);
        this.onItemCheckListener = onItemCheckListener;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dual_input_text_view_holder2, null, false);
        binding = DualInputTextViewHolder2Binding.bind(inflate);
        initViews();
    }

    private void initViews() {
        // Both fields get the same light 1px stroke with 4 corner radius; this is set once here,
        // not on each bind.
        binding.etInputText.setBackground(ViewUtils.createStrokeShape(context, ContextCompat.getColor(context, R.color.color_EDEEF0), 1f, 4f));
        binding.etInputText2.setBackground(ViewUtils.createStrokeShape(context, ContextCompat.getColor(context, R.color.color_EDEEF0), 1f, 4f));
    }

    @Override
    public void bindViewHolder(T t, int position) {
        final DoubleInputItem oneInputItem = (DoubleInputItem) t;
        binding.tvTitle1.setText(oneInputItem.subtitle1);
        binding.tvTitle2.setText(oneInputItem.subtitle2);
        binding.tvName.setText(oneInputItem.title);
        binding.ivCheck.setImageResource(oneInputItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        binding.ivCheck.setVisibility(View.VISIBLE);
        // An unchecked row gives up focus in both fields, so neither keeps the cursor.
        if (!oneInputItem.isCheck) {
            binding.etInputText.clearFocus();
            binding.etInputText2.clearFocus();
        }
        binding.tvInputRange.setText(oneInputItem.rangeS);
        // The decimal scale for the first field comes from range; the second field uses range2 the
        // same way further down.
        int scale1 = DecimalScaleInputFilter.parseScaleFromRange(oneInputItem.range);
        // The old watchers come off before the fields are refilled. Otherwise the text put in for
        // the new item would be written into the item from the previous bind. watcher1 and
        // watcher2 are always set together, so checking one covers both.
        if (watcher1 != null) {
            binding.etInputText.removeTextChangedListener(watcher1);
            binding.etInputText2.removeTextChangedListener(watcher2);
        }
        DecimalScaleInputFilter.apply(binding.etInputText, scale1, oneInputItem.value);
        // Moves the cursor to the end of the text just filled in.
        binding.etInputText.setSelection(binding.etInputText.getText().toString().length());
        watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies every change into the model as it happens, so the item always holds the
                // current text, including an empty string.
                oneInputItem.value = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.etInputText.addTextChangedListener(watcher1);
        // Focus listeners are set again on each bind, so they report the current position.
        binding.etInputText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onItemCheckListener.onCheck(position, true);
            }
        });
        binding.tvInputRange2.setText(oneInputItem.rangeS2);
        int scale2 = DecimalScaleInputFilter.parseScaleFromRange(oneInputItem.range2);
        DecimalScaleInputFilter.apply(binding.etInputText2, scale2, oneInputItem.value2);
        binding.etInputText2.setSelection(binding.etInputText2.getText().toString().length());
        // 0: integer input, 1: decimal input
        if (oneInputItem.inputType == 0) {
            binding.etInputText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (oneInputItem.inputType == 1) {
            binding.etInputText2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oneInputItem.value2 = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.etInputText2.addTextChangedListener(watcher2);
        binding.etInputText2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onItemCheckListener.onCheck(position, true);
            }
        });
        // Requesting focus on the first field fires its focus listener, which reports the row as
        // checked.
        binding.ivCheck.setOnClickListener(v -> {
            binding.etInputText.requestFocus();
        });

    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }
}
