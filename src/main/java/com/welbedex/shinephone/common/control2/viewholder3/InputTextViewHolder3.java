/*
 * Renders one numeric setting row for a OneInputItem: a title, a check box, a range hint, an info
 * icon and an edit field. Listeners wired once in the constructor report every text change through
 * onInput and report selection through onCheck, using the position held by the base holder.
 * bindViewHolder fills the views from the item and picks the input filter and keyboard by the
 * item's key. Touch-down and focus events share the isTouched flag, so a tap on the field marks
 * the row as checked once.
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

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.InputTextViewHolder3Binding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.server.popup.GeneralPop;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;

public class InputTextViewHolder3<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    private BaseViewHolder.OnItemCheckListener onItemCheckListener;
    private BaseViewHolder.OnItemInputListener onItemInputListener;

    /**
     * Set by a touch-down on the edit field and cleared once the focus listener has acted on it.
     * As a result, only focus gained from a user tap reports a check; focus gained from
     * requestFocus alone does not.
     */
    private boolean isTouched = false;
    private InputTextViewHolder3Binding binding;

    public InputTextViewHolder3(Context context, int position, BaseViewHolder.OnItemCheckListener onItemCheckListener,
                                BaseViewHolder.OnItemInputListener onItemInputListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        this.onItemInputListener = onItemInputListener;

        // The layout is inflated with no parent; getItemtView hands out its root for the caller to
        // place.
        binding = InputTextViewHolder3Binding.bind(
                LayoutInflater.from(context).inflate(R.layout.input_text_view_holder3, null, false));
        initViews();
    }

    private void initViews() {
        binding.etInputText.setBackground(ViewUtils.createStrokeShape(context,
                ContextCompat.getColor(context, R.color.color_EDEEF0), 1f, 4f));

        // Returning false lets the edit field handle the touch as usual; the listener only records
        // that a tap started.
        binding.etInputText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouched = true;
            }
            return false;
        });
        binding.etInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires for every change to the field's text, so the listener receives the whole
                // current text on each keystroke, not only the final value.
                if (onItemInputListener != null) {
                    onItemInputListener.onInput(position, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etInputText.setOnFocusChangeListener((view, hasFocus) -> {
            if (isTouched && hasFocus) {
                if (onItemCheckListener != null) {
                    onItemCheckListener.onCheck(position, true);
                }
                isTouched = false;
            }
        });

        // Tapping the check box moves focus into the field and reports the check itself, rather
        // than relying on the focus listener, which only acts after a tap on the field.
        binding.ivCheck.setOnClickListener(view -> {
            binding.etInputText.requestFocus();
            if (onItemCheckListener != null) {
                onItemCheckListener.onCheck(position, true);
            }
        });

    }

    @Override
    public void bindViewHolder(T data, int position) {
        OneInputItem oneInputItem = (OneInputItem) data;
        binding.tvName.setText(oneInputItem.title);
        binding.ivCheck.setImageResource(oneInputItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        binding.ivCheck.setVisibility(View.VISIBLE);
        binding.tvInputRange.setText(oneInputItem.rangeS);
        // These three keys get a fixed scale of 1 for the input filter; every other key takes the
        // scale parsed from the item's range. Both paths pass the item's value.
        if (oneInputItem.key.equals("demand_mange_chg_power_limit")
                || oneInputItem.key.equals("demand_mange_dischg_power_limit")
                || oneInputItem.key.equals("backflowPower")) {
            DecimalScaleInputFilter.apply(binding.etInputText, 1, oneInputItem.value);
        } else {
            DecimalScaleInputFilter.apply(binding.etInputText, DecimalScaleInputFilter.parseScaleFromRange(oneInputItem.range), oneInputItem.value);
        }
        // For these keys the field switches to a number keyboard that accepts only the digits 0 to
        // 9, so no sign or decimal point can be typed.
        if (oneInputItem.key.equals("parallel_num") || oneInputItem.key.equals("demandReadySOC") || oneInputItem.key.equals("onGridACChargeCutoffSOC")) {
            binding.etInputText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etInputText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        String itemInstralation = oneInputItem.itemInstralation;
        // The info icon shows only when the item has explanatory text, and the click handler
        // checks it again before opening the popup under the icon.
        binding.ivItemInfo.setVisibility(TextUtils.isEmpty(itemInstralation) ? View.GONE : View.VISIBLE);
        binding.ivItemInfo.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(itemInstralation)) {
                new GeneralPop(context).showBelow(view, itemInstralation);
            }
        });
        // Places the cursor after the last character of the current text.
        binding.etInputText.setSelection(binding.etInputText.getText().toString().length());
        // Rows that are not checked give up focus so the cursor does not stay in an unselected
        // row.
        if (!oneInputItem.isCheck) {
            binding.etInputText.clearFocus();
        }
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }
}
