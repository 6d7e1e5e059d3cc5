/*
 * Combines a numeric edit field and a single-choice picker in one row for an ActivePowerItem.
 * Handlers set in initViews report each text change through onInput and a tap-triggered focus
 * through onCheck, using the base holder's position. bindViewHolder fills the title, check box,
 * range hint and choice text, chooses the input filter by key and wires the picker. A pick stores
 * the option's value in the item's oneChooseValue and reports the row as checked, so the typed
 * text goes to the listener while the choice lives in the item.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ItemSelectInputBinding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.ActivePowerItem;
import com.welbedex.shinephone.server.popup.GeneralPop;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;

public class SelectInputViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    private BaseViewHolder.OnItemCheckListener onItemCheckListener;
    private BaseViewHolder.OnItemInputListener onItemInputListener;
    /**
     * Raised on a touch-down and cleared after the focus listener reports the check, so focus
     * reached by a tap is reported once and focus from requestFocus alone is not.
     */
    private boolean isTouched = false;
    private ItemSelectInputBinding binding;

    public SelectInputViewHolder(Context context, int position, BaseViewHolder.OnItemCheckListener onItemCheckListener,
                                 BaseViewHolder.OnItemInputListener onItemInputListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        this.onItemInputListener = onItemInputListener;
        binding = ItemSelectInputBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.item_select_input, null, false));
        initViews();
    }

    private void initViews() {
        // Returning false keeps the field's own touch handling; the listener only marks that a tap
        // began.
        binding.etInputValue.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouched = true;
            }
            return false;
        });
        binding.etInputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The full current text is sent on every change, one call per keystroke.
                if (onItemInputListener != null) {
                    onItemInputListener.onInput(position, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etInputValue.setOnFocusChangeListener((view, hasFocus) -> {
            if (isTouched && hasFocus) {
                if (onItemCheckListener != null) {
                    onItemCheckListener.onCheck(position, true);
                }
                isTouched = false;
            }
        });

        // The check box reports the check itself after moving focus, since the focus listener only
        // acts after a tap on the field.
        binding.ivCheck.setOnClickListener(view -> {
            binding.etInputValue.requestFocus();
            if (onItemCheckListener != null) {
                onItemCheckListener.onCheck(position, true);
            }
        });
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewHolder(T data, int position) {
        ActivePowerItem activePowerItem = (ActivePowerItem) data;
        binding.tvName.setText(activePowerItem.title);
        binding.ivCheck.setImageResource(activePowerItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        binding.ivCheck.setVisibility(View.VISIBLE);
        binding.tvInputRange.setText(activePowerItem.rangeS);
        // Only these two keys use a fixed scale of 1; others take the scale parsed from the item's
        // range.
        if (activePowerItem.key.equals("demand_mange_chg_power_limit")
                || activePowerItem.key.equals("demand_mange_dischg_power_limit")) {
            DecimalScaleInputFilter.apply(binding.etInputValue, 1, activePowerItem.value);
        } else {
            DecimalScaleInputFilter.apply(binding.etInputValue, DecimalScaleInputFilter.parseScaleFromRange(activePowerItem.range), activePowerItem.value);
        }

        // parallel_num accepts whole numbers only, through a number keyboard limited to the digits
        // 0 to 9.
        if (activePowerItem.key.equals("parallel_num")) {
            binding.etInputValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etInputValue.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        String itemInstralation = activePowerItem.itemInstralation;
        binding.ivItemInfo.setVisibility(TextUtils.isEmpty(itemInstralation) ? View.GONE : View.VISIBLE);
        binding.ivItemInfo.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(itemInstralation)) {
                new GeneralPop(context).showBelow(view, itemInstralation);
            }
        });
        binding.etInputValue.setSelection(binding.etInputValue.getText().toString().length());
        // An unchecked row drops focus so the cursor is not left in it.
        if (!activePowerItem.isCheck) {
            binding.etInputValue.clearFocus();
        }
        // A null choice clears the text. A non-null choice whose index lies outside selectItems
        // leaves the text as it was.
        int pos = activePowerItem.getIndexByValue(activePowerItem.oneChooseValue);
        if (activePowerItem.oneChooseValue == null) {
            binding.tvSelect.setText("");
        } else {
            if (activePowerItem.selectItems != null && pos < activePowerItem.selectItems.size() && pos >= 0) {
                binding.tvSelect.setText(activePowerItem.selectItems.get(pos).title);
            }
        }
        binding.llSelect.setOnClickListener(view -> {
            // With no options the tap does nothing, and no message is shown.
            if (activePowerItem.selectItems == null || activePowerItem.selectItems.isEmpty()) {
                return;
            }
            // pos from this bind is the picker's starting index, and the cast needs the context to
            // be a FragmentActivity.
            PickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), activePowerItem.title,
                    activePowerItem.getSelectItemTitles(),
                    pos, false, (title, position1) -> {
                        binding.tvSelect.setText(title);
                        // position1 indexes the same selectItems list the titles were built from,
                        // so the shown title and the stored value match.
                        activePowerItem.oneChooseValue = activePowerItem.selectItems.get(position1).value;
                        binding.ivItemInfo.setVisibility(TextUtils.isEmpty(itemInstralation) ? View.GONE : View.VISIBLE);
                        onItemCheckListener.onCheck(position, true);
                    });
        });
        binding.ivItemInfo.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(itemInstralation)) {
                new GeneralPop(context).showBelow(view, itemInstralation);
            }
        });
        // Tapping the check box only reports the check. This replaces the handler set in
        // initViews, so after a bind the tap no longer moves focus into the field.
        binding.ivCheck.setOnClickListener(view -> {
            onItemCheckListener.onCheck(position, true);
        });
    }
}
